/*
 * Maps corner points from a ZXing decode into drawing coordinates, scaling between camera size and
 * view size, then swapping or flipping axes by orientation and mirroring. The array overload
 * applies the single-point overload to each element in order.
 */
package com.mobile.new_monikatai.Activity;

import android.graphics.Point;
import android.graphics.PointF;

import com.google.zxing.ResultPoint;
import com.mobile.new_monikatai.camera.Orientation;

public class QRToViewPointTransformer {

    public QRToViewPointTransformer() {

    }

    public PointF[] transform(ResultPoint[] points, boolean isMirrorCamera, Orientation cameraOrientation, Point cameraSize, Point viewSize) {

        PointF[] transformedPoints = new PointF[points.length];
        int index = 0;
        for (ResultPoint point : points) {
            transformedPoints[index] = transform(point, isMirrorCamera, cameraOrientation, cameraSize, viewSize);
            index++;
        }
        return transformedPoints;
    }

    public PointF transform(ResultPoint point, boolean isMirrorCamera, Orientation cameraOrientation, Point cameraSize, Point viewSize) {

        PointF transformedPoint = null;
        float viewWidth = viewSize.x;
        float viewHeight = viewSize.y;
        if (cameraOrientation == Orientation.PORTRAIT) {

            // In portrait the axes swap. With view (100,200) and camera (300,400), previewX is 1.5
            // and previewY is 4, so point (10,20) becomes ((200-20)*1.5, 10*4) = (270,40).
            float previewX = (float) cameraSize.x / viewHeight;
            float previewY = (float) cameraSize.y / viewWidth;
            transformedPoint = new PointF((viewHeight - point.getY()) * previewX, point.getX() * previewY);
            if (isMirrorCamera) {

                transformedPoint.y = cameraSize.y - transformedPoint.y;
            }
        } else if (cameraOrientation == Orientation.LANDSCAPE) {

            float previewX = (float) cameraSize.x / viewWidth;
            float previewY = (float) cameraSize.y / viewHeight;
            transformedPoint = new PointF(cameraSize.x - point.getX() * previewX, cameraSize.y - point.getY() * previewY);
            if (isMirrorCamera) {

                transformedPoint.x = cameraSize.x - transformedPoint.x;
            }
        }
        // Any orientation other than these two returns null.
        return transformedPoint;
    }
}
