/*
 * Holds the display fields of one voter search row as strings. They are set through the
 * constructor and read by the search adapter for display, row tags and filtering. Each field has a
 * plain getter and setter with no checks.
 */
package com.mobile.new_monikatai.Activity;

public class SearchVoter {

    private String name;
    private String Srno;
    private String AgeSex;
    private String Constno;
    private String yadibhag;
    private String uniname;

    public String getSrno() {
        return Srno;
    }

    public void setSrno(String srno) {
        this.Srno = srno;
    }

    public String getAgeSex() {
        return AgeSex;
    }

    public void setAgeSex(String AgeSex) {
        this.AgeSex = AgeSex;
    }

    public String getConstno() {
        return Constno;
    }

    public void setConstno(String constno) {
        this.Constno = constno;
    }

    public String getYadibhag() {
        return yadibhag;
    }

    public void setYadibhag(String yadibhag) {
        this.yadibhag = yadibhag;
    }

    public String getUniname() {
        return uniname;
    }

    public void setUniname(String uniname) {
        this.uniname = uniname;
    }

    /**
     * The fifth argument, sernono, is stored in yadibhag. The order is name, srno, ageSex,
     * constno, yadibhag, uniname, which is the order the adapter's filter uses when it copies a
     * row.
     */
    public SearchVoter(String name, String sr, String ageSex, String constno, String sernono, String uniname) {
        this.name = name;
        Srno = sr;
        AgeSex = ageSex;
        Constno = constno;
        yadibhag = sernono;
        this.uniname = uniname;
    }

    public String getName() {
        return name;
    }

    public void setName(String planetName) {
        this.name = planetName;
    }

}
