// Small stand-in for the chart library: the values of a pie series (GraphActivity builds one but draws none).
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet {

    private final List<Entry> entries;
    private final String label;
    private float valueTextSize = 10;
    private int[] colors;

    public PieDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }
}
