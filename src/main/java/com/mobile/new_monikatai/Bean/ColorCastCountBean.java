/*
 * Holds one colour and caste count row. The id, name and count are all kept as strings, and the
 * count is never parsed into a number.
 */
package com.mobile.new_monikatai.Bean;

public class ColorCastCountBean {
    String Color_Cast_ID;
    String Color_Cast_Name;
    String Color_Cast_Count;

    public String getColor_Cast_ID() {
        return Color_Cast_ID;
    }

    public void setColor_Cast_ID(String color_Cast_ID) {
        Color_Cast_ID = color_Cast_ID;
    }

    public String getColor_Cast_Name() {
        return Color_Cast_Name;
    }

    public void setColor_Cast_Name(String color_Cast_Name) {
        Color_Cast_Name = color_Cast_Name;
    }

    public String getColor_Cast_Count() {
        return Color_Cast_Count;
    }

    public void setColor_Cast_Count(String color_Cast_Count) {
        Color_Cast_Count = color_Cast_Count;
    }

    /**
     * The only constructor, so all three values must be given when the bean is created.
     */
    public ColorCastCountBean(String color_Cast_ID, String color_Cast_Name, String color_Cast_Count) {

        Color_Cast_ID = color_Cast_ID;
        Color_Cast_Name = color_Cast_Name;
        Color_Cast_Count = color_Cast_Count;
    }
}
