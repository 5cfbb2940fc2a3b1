/*
 * Draws a filled yellow dot of radius 10 at each point given to setPoints, over whatever the base
 * view renders. The point array is shared between the two: setPoints replaces it and requests a
 * redraw, and draw reads it on the next pass, drawing nothing while it is null.
 */
package com.mobile.new_monikatai.Activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

public class PointsOverlayView extends View {

    private Paint paint;
    PointF[] points;

    public PointsOverlayView(Context context) {
        super(context);
        init();
    }

    public PointsOverlayView(Context context, AttributeSet attrs) {

        super(context, attrs);
        init();
    }

    public PointsOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setColor(Color.YELLOW);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setPoints(PointF[] points) {

        this.points = points;
        // invalidate schedules a fresh draw pass so the new dots appear without waiting for
        // another layout change.
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {

        super.draw(canvas);

        if (points == null) {
            return;
        }
        for (PointF point : points) {
            canvas.drawCircle(point.x, point.y, 10, paint);
        }
    }
}
