/*
 * Holds either a name and id pair or two integer colour values, depending on which constructor is
 * used. Fields that the chosen constructor does not set keep their defaults, null for the strings
 * and 0 for the ints.
 */
package com.mobile.new_monikatai.Bean;

public class DataModel {


    public String name;
    public String id;

    public int colorid;
    public int drwcolor;

    public DataModel(String name, String id) {
        this.id = id;
        this.name = name;
    }

    public DataModel(int colorid, int drwcolor) {
        this.colorid = colorid;
        this.drwcolor = drwcolor;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
    public int getColorid() {
        return colorid;
    }

    public void setColorid(int colorid) {
        this.colorid = colorid;
    }

    public int getDrwcolor() {
        return drwcolor;
    }

    public void setDrwcolor(int drwcolor) {
        this.drwcolor = drwcolor;
    }

    /**
     * Returns the same field as getName.
     */
    public String getname(){
        return name;
    }

}
