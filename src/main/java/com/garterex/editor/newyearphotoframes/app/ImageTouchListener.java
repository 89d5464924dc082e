/*
 * Pans and pinch-zooms an ImageView by rewriting its image matrix on every touch event. Each
 * gesture starts from a snapshot in savedMatrix and applies the whole offset or scale measured
 * since that snapshot, so errors from small moves do not add up. The view must use the matrix
 * scale type for setImageMatrix to take effect.
 */
package com.garterex.editor.newyearphotoframes.app;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Moves the photo with one finger and zooms it with two, through the ImageView's matrix.
 */
public class ImageTouchListener implements View.OnTouchListener {
    static final int NONE = 0, DRAG = 1, ZOOM = 2;

    Matrix matrix = new Matrix();
    Matrix savedMatrix = new Matrix();
    PointF start = new PointF();
    PointF mid = new PointF();
    float oldDistance;
    int mode = NONE;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ImageView view = (ImageView) v;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Starting from the view's current matrix keeps the photo where it already is when
                // a new gesture begins, instead of jumping back.
                matrix.set(view.getImageMatrix());
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                mode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The distance between the first two fingers is the reference for the scale:
                // fingers 100 px apart that spread to 200 px give a scale of 2.
                oldDistance = spacing(event);
                savedMatrix.set(matrix);
                mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                mode = ZOOM;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.set(savedMatrix);
                    // The offset is measured from the down point, not from the last move: a down
                    // at (100,100) and a move to (150,130) shift the snapshot by (50,30).
                    matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
                } else if (mode == ZOOM) {
                    float scale = spacing(event) / oldDistance;
                    matrix.set(savedMatrix);
                    // Scales about the midpoint fixed at pointer-down, so the point between the
                    // fingers stays in place.
                    matrix.postScale(scale, scale, mid.x, mid.y);
                }
                break;
            case MotionEvent.ACTION_UP:
            // Lifting any finger ends the gesture. The finger left on screen does not drag until a
            // new ACTION_DOWN arrives.
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                break;
        }
        view.setImageMatrix(matrix);
        // Returning true consumes every event, so the view keeps receiving the rest of the
        // gesture.
        return true;
    }

    private float spacing(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
