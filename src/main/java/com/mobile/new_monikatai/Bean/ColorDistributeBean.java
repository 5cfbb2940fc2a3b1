/*
 * Holds one voter's serial number within a part, full name, colour number and part number, plus a
 * selected flag for list selection. It has two separate part number fields, partno and PartNo,
 * each with its own getter and setter.
 */
package com.mobile.new_monikatai.Bean;

public class ColorDistributeBean {
    public String Srnoinpart;
    public String FullName_Unicode;
    public String colourno;

    public String getPartno() {
        return partno;
    }

    public void setPartno(String partno) {
        this.partno = partno;
    }

    /**
     * Lowercase partno is the field the four-argument constructor fills, and it is read through
     * getPartno.
     */
    public String partno;

    public String getPartNo() {
        return PartNo;
    }

    public void setPartNo(String partNo) {
        PartNo = partNo;
    }

    /**
     * Capitalised PartNo is filled only through setPartNo, and it stays null otherwise.
     */
    public String PartNo;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Defaults to false, and neither constructor sets it.
     */
    public boolean selected;

    public ColorDistributeBean(){}
    public ColorDistributeBean(String srnoinpart, String fullName_Unicode, String colourno,String partno) {
        Srnoinpart = srnoinpart;
        FullName_Unicode = fullName_Unicode;
        this.colourno = colourno;

        this.partno = partno;
    }

    public String getSrnoinpart() {
        return Srnoinpart;
    }

    public void setSrnoinpart(String srnoinpart) {
        Srnoinpart = srnoinpart;
    }

    public String getFullName_Unicode() {
        return FullName_Unicode;
    }

    public void setFullName_Unicode(String fullName_Unicode) {
        FullName_Unicode = fullName_Unicode;
    }

    public String getColourno() {
        return colourno;
    }

    public void setColourno(String colourno) {
        this.colourno = colourno;
    }

    /**
     * Leaves out both part number fields and the selected flag.
     */
    @Override
    public String toString() {
        return "ColorDistributeBean [Srnoinpart=" + Srnoinpart + ", FullName_Unicode=" + FullName_Unicode
                + ", colourno=" + colourno + "]";
    }
}
