// Small stand-in for the chart library: how a BarChart draws its x labels (always under the bars).
package com.github.mikephil.charting.components;

public class XAxis {

    public enum XAxisPosition { BOTTOM }

    private boolean drawGridLines = true;
    private float textSize = 10;

    /**
     * The argument is ignored and labels always sit under the bars, while MPAndroidChart places
     * them by this setting and defaults to TOP.
     */
    public void setPosition(XAxisPosition position) {
        // BOTTOM is the only position there is
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public boolean isDrawGridLines() {
        return drawGridLines;
    }

    public float getTextSize() {
        return textSize;
    }
}
