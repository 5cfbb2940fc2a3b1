// Small stand-in for the chart library's bar chart: a View that draws one bar per entry of its data (height in
// proportion to the value, coloured from its data set, x labels under the bars, the description at the bottom
// right), scrolls sideways by drag when more x positions than the visible range are given, and tells its listener
// which bar a tap hit.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;

import java.util.List;

public class BarChart extends View {

    private static final float BAR_SPACE = 0.2f; // part of each x slot left empty between bars

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    private String description = "";
    private float descriptionTextSize = 9;
    private boolean drawGridBackground = true;
    private boolean dragEnabled = true;
    private float visibleXRange;
    private OnChartValueSelectedListener listener;
    private float scrollOffset;
    private float downX, lastX;
    private boolean dragged;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(BarData data) {
        this.data = data;
        scrollOffset = 0;
        invalidate();
    }

    public void setDescription(String desc) {
        description = desc == null ? "" : desc;
        invalidate();
    }

    public void setDescriptionTextSize(float size) {
        descriptionTextSize = size;
        invalidate();
    }

    /**
     * Redraws at once and ignores both durations, unlike MPAndroidChart, which animates the bars
     * growing in over them.
     */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        listener = l;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
        invalidate();
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    // at most this many x positions fit across the chart; the rest are reached by dragging
    public void setVisibleXRange(float range) {
        visibleXRange = range;
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    private float px(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    private int xCount() {
        int n = data.getXVals().size();
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                n = Math.max(n, e.getXIndex() + 1);
            }
        }
        return n;
    }

    private float maxValue() {
        float max = 0;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                max = Math.max(max, e.getVal());
            }
        }
        return max;
    }

    private float axisWidth(YAxis axis) {
        if (!axis.isEnabled()) {
            return px(4);
        }
        paint.setTextSize(px(axis.getTextSize()));
        return paint.measureText(label(maxValue())) + px(8);
    }

    private float plotLeft() {
        return axisWidth(axisLeft);
    }

    private float plotRight() {
        return getWidth() - axisWidth(axisRight);
    }

    private float plotBottom() {
        float bottom = getHeight() - px(xAxis.getTextSize()) - px(6);
        return description.isEmpty() ? bottom : bottom - px(descriptionTextSize) - px(4);
    }

    private float slotWidth() {
        int n = xCount();
        float shown = visibleXRange > 0 ? Math.min(n, visibleXRange) : n;
        return (plotRight() - plotLeft()) / Math.max(1, shown);
    }

    private float maxScroll() {
        return Math.max(0, slotWidth() * xCount() - (plotRight() - plotLeft()));
    }

    // left edge of the bar of series d at x position i
    private float barLeft(int i, int d) {
        float slot = slotWidth();
        float barWidth = slot * (1 - BAR_SPACE) / data.getDataSets().size();
        return plotLeft() - scrollOffset + i * slot + slot * BAR_SPACE / 2 + d * barWidth;
    }

    private float barWidth() {
        return slotWidth() * (1 - BAR_SPACE) / data.getDataSets().size();
    }

    private static String label(float v) {
        return v == (long) v ? String.valueOf((long) v) : String.valueOf(v);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data this stub draws nothing, where MPAndroidChart draws its no-data message.
        if (data == null) {
            return;
        }
        float left = plotLeft(), right = plotRight(), bottom = plotBottom();
        float top = px(4) + px(data.getDataSets().isEmpty() ? 0 : data.getDataSets().get(0).getValueTextSize());
        float max = maxValue();
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, bottom, paint);
        }
        canvas.save();
        canvas.clipRect(left, 0, right, getHeight());
        float slot = slotWidth();
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < xCount(); i++) {
            float x = plotLeft() - scrollOffset + i * slot;
            if (xAxis.isDrawGridLines()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(x, top, x, bottom, paint);
            }
            if (i < data.getXVals().size()) {
                paint.setColor(Color.DKGRAY);
                paint.setTextSize(px(xAxis.getTextSize()));
                canvas.drawText(data.getXVals().get(i), x + slot / 2, bottom + px(xAxis.getTextSize()) + px(2), paint);
            }
        }
        List<BarDataSet> sets = data.getDataSets();
        for (int d = 0; d < sets.size(); d++) {
            BarDataSet set = sets.get(d);
            List<BarEntry> entries = set.getEntries();
            for (int k = 0; k < entries.size(); k++) {
                BarEntry e = entries.get(k);
                float h = max > 0 ? Math.max(0, e.getVal()) / max * (bottom - top) : 0;
                float x = barLeft(e.getXIndex(), d), w = barWidth();
                if (h > px(2)) {
                    paint.setColor(set.getBarShadowColor());
                    paint.setAlpha(60);
                    canvas.drawRect(x + px(2), bottom - h + px(2), x + w + px(2), bottom, paint);
                }
                paint.setColor(set.getColor(k));
                canvas.drawRect(x, bottom - h, x + w, bottom, paint);
                paint.setColor(Color.BLACK);
                paint.setTextSize(px(set.getValueTextSize()));
                canvas.drawText(label(e.getVal()), x + w / 2, bottom - h - px(2), paint);
            }
        }
        canvas.restore();
        drawAxis(canvas, axisLeft, left, top, bottom, max, Paint.Align.RIGHT, left - px(4));
        drawAxis(canvas, axisRight, right, top, bottom, max, Paint.Align.LEFT, right + px(4));
        if (!description.isEmpty()) {
            paint.setColor(Color.BLACK);
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setTextSize(px(descriptionTextSize));
            canvas.drawText(description, getWidth() - px(4), getHeight() - px(4), paint);
        }
    }

    // the value scale at one side: 0 at the bottom, the largest value at the top
    private void drawAxis(Canvas canvas, YAxis axis, float x, float top, float bottom, float max, Paint.Align align, float textX) {
        if (!axis.isEnabled()) {
            return;
        }
        paint.setColor(Color.DKGRAY);
        if (axis.isDrawAxisLine()) {
            canvas.drawLine(x, top, x, bottom, paint);
        }
        paint.setTextAlign(align);
        paint.setTextSize(px(axis.getTextSize()));
        // Only 0 and the largest value are labelled here, while MPAndroidChart spreads several
        // labels and grid lines across the axis.
        canvas.drawText("0", textX, bottom, paint);
        canvas.drawText(label(max), textX, top + px(axis.getTextSize()), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null) {
            return super.onTouchEvent(event);
        }
        // Only drags and taps are handled: the library's pinch zoom, double-tap zoom and fling are
        // missing, and a tapped bar is not drawn highlighted.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragged = true;
                }
                if (dragEnabled && dragged) {
                    scrollOffset = Math.max(0, Math.min(maxScroll(), scrollOffset + lastX - event.getX()));
                    invalidate();
                }
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    select(event.getX());
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void select(float x) {
        if (listener == null) {
            return;
        }
        List<BarDataSet> sets = data.getDataSets();
        if (x >= plotLeft() && x <= plotRight()) {
            for (int d = 0; d < sets.size(); d++) {
                for (BarEntry e : sets.get(d).getEntries()) {
                    float left = barLeft(e.getXIndex(), d);
                    if (x >= left && x <= left + barWidth()) {
                        listener.onValueSelected(e, d, new Highlight(e.getXIndex(), d));
                        return;
                    }
                }
            }
        }
        listener.onNothingSelected();
    }
}
