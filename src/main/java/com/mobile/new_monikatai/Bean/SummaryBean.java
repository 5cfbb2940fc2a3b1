/*
 * Holds one summary row, such as a name with a total, together with optional yadibhag, constno,
 * house number, section and bhag numbers. Its five constructors take different subsets in
 * different orders, and any field not passed stays null. bhagNo is filled only through its setter.
 */
package com.mobile.new_monikatai.Bean;

public class SummaryBean {
    String name, constno, yadibhag, total_qty , house_no, bhagNo;
    String sectionNo;

    /**
     * Takes yadibhag first and sectionNo last, and this is the only constructor that sets
     * house_no.
     */
    public SummaryBean(String yadibhag, String name, String total_qty, String house_no, String constno,
            String sectionNo) {
        this.yadibhag = yadibhag;
        this.name = name;
        this.total_qty = total_qty;
        this.house_no = house_no;
        this.constno = constno;
        this.sectionNo = sectionNo;
    }

    public String getBhagNo() {
        return bhagNo;
    }

    public void setBhagNo(String bhagNo) {
        this.bhagNo = bhagNo;
    }

    public String getSectionNo() {
        return sectionNo;
    }

    public void setSectionNo(String sectionNo) {
        this.sectionNo = sectionNo;
    }


    /**
     * Arguments run yadibhag, name, total, constno, which leaves house_no and sectionNo null.
     */
    public SummaryBean(String yadibhag, String name, String total_qty, String constno) {
        this.yadibhag = yadibhag;
        this.name = name;
        this.total_qty = total_qty;
        this.constno = constno;
    }

    /**
     * Here name comes first and yadibhag fourth, unlike the six-argument form, so call sites must
     * match this order exactly.
     */
    public SummaryBean(String name, String total_qty, String sectionno, String yadibhag, String constno) {
        this.name = name;
        this.total_qty = total_qty;
        this.sectionNo = sectionno;
        this.yadibhag = yadibhag;
        this.constno = constno;
    }

    /**
     * The third argument is stored in yadibhag, not bhagNo.
     */
    public SummaryBean(String name, String total_qty , String bhagno) {
        this.name = name;
        this.total_qty = total_qty;
        this.yadibhag = bhagno;
    }

    public String getHouse_no() {
        return house_no;
    }

    public void setHouse_no(String house_no) {
        this.house_no = house_no;
    }

    /**
     * Sets only name and total.
     */
    public SummaryBean(String name, String total_qty) {
        this.name = name;
        this.total_qty = total_qty;
    }

    public String getName() {
        return name;
    }


    public void setName(String name) {
        this.name = name;
    }

    public String getConstno() {
        return constno;
    }

    public void setConstno(String constno) {
        this.constno = constno;
    }

    public String getYadibhag() {
        return yadibhag;
    }

    public void setYadibhag(String yadibhag) {
        this.yadibhag = yadibhag;
    }

    public String getTotal_qty() {
        return total_qty;
    }

    public void setTotal_qty(String total_qty) {
        this.total_qty = total_qty;
    }

    /**
     * The text includes name, constno, yadibhag and total but omits house_no, sectionNo and
     * bhagNo.
     */
    @Override
    public String toString() {
        return "SummaryBean{" +
                "name='" + name + '\'' +
                ", constno='" + constno + '\'' +
                ", yadibhag='" + yadibhag + '\'' +
                ", total_qty='" + total_qty + '\'' +
                '}';
    }
}
