/*
 * A plain holder for a colour and caste entry with a name, an id, an optional total and a
 * yadi_bhag value. Both constructors leave yadi_bhag to be set through its setter.
 */
package com.mobile.new_monikatai.Bean;

public class ColorBean {

    String color_cast_Name;
    String yadi_bhag;
    String color_cast_id;
    String color_cast__total;

    /**
     * The two-argument form leaves the total null.
     */
    public ColorBean(String color_cast_Name, String color_cast_id) {
        this.color_cast_Name = color_cast_Name;
        this.color_cast_id = color_cast_id;
    }
    public ColorBean( String color_cast_Name, String color_cast_id,String color_cast__total) {
        this.color_cast_Name = color_cast_Name;
        this.color_cast_id = color_cast_id;
        this.color_cast__total = color_cast__total;
    }
    public String getColor_cast_Name() {
        return color_cast_Name;
    }

    public void setColor_cast_Name(String color_cast_Name) {
        this.color_cast_Name = color_cast_Name;
    }

    public String getYadi_bhag() {
        return yadi_bhag;
    }

    public void setYadi_bhag(String yadi_bhag) {
        this.yadi_bhag = yadi_bhag;
    }

    public String getColor_cast_id() {
        return color_cast_id;
    }

    public void setColor_cast_id(String color_cast_id) {
        this.color_cast_id = color_cast_id;
    }

    public String getColor_cast__total() {
        return color_cast__total;
    }

    public void setColor_cast__total(String color_cast__total) {
        this.color_cast__total = color_cast__total;
    }

    /**
     * The text omits yadi_bhag, so two beans that differ only there print the same.
     */
    @Override
    public String toString() {
        return "ColorBean{" +
                "color_cast_Name='" + color_cast_Name + '\'' +
                ", color_cast_id='" + color_cast_id + '\'' +
                ", color_cast__total='" + color_cast__total + '\'' +
                '}';
    }
}
