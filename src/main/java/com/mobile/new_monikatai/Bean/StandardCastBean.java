/*
 * Holds one standard caste entry with Unicode and English names, a serial number, and a public
 * selected flag used for selection in lists.
 */
package com.mobile.new_monikatai.Bean;

public class StandardCastBean {
    String castname_u;
    String castname_e;
    String srno;
    /**
     * Defaults to false, because the constructor does not set it.
     */
    public boolean selected;

    public StandardCastBean(String castname_u, String castname_e, String srno) {
        this.castname_u = castname_u;
        this.castname_e = castname_e;
        this.srno = srno;
    }

    public String getCastname_u() {
        return castname_u;
    }

    public void setCastname_u(String castname_u) {
        this.castname_u = castname_u;
    }

    public String getCastname_e() {
        return castname_e;
    }

    public void setCastname_e(String castname_e) {
        this.castname_e = castname_e;
    }

    public String getSrno() {
        return srno;
    }

    public void setSrno(String srno) {
        this.srno = srno;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
