// Small stand-in for the chart library: the bars of one series, with the colours and text size the chart draws them in.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet {

    private final List<BarEntry> entries;
    private final String label;
    private float valueTextSize = 10;
    /**
     * MPAndroidChart's default bar shadow colour is rgb(215, 215, 215), not this one.
     */
    private int barShadowColor = 0x40000000;
    private int[] colors = {0xFF8CEAFF};

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setBarShadowColor(int color) {
        barShadowColor = color;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public List<BarEntry> getEntries() {
        return entries;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public int getBarShadowColor() {
        return barShadowColor;
    }

    // the colour of the i-th bar: the colours are used in turn
    public int getColor(int i) {
        return colors[i % colors.length];
    }
}
