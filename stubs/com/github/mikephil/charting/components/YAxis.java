// Small stand-in for the chart library: whether and how a BarChart draws a value axis at one side.
package com.github.mikephil.charting.components;

public class YAxis {

    private boolean enabled = true;
    private boolean drawAxisLine = true;
    private float textSize = 10;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isDrawAxisLine() {
        return drawAxisLine;
    }

    public float getTextSize() {
        return textSize;
    }
}
