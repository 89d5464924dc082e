/*
 * An ImageView that moves itself. A touch selects it and shows a cyan border, and movement beyond
 * the touch slop drags it by raw screen offsets. An up without a drag calls performClick. The
 * static current field points at the sticker touched last. disableAll only hides the border, and
 * the next touch shows it again.
 */
package com.garterex.editor.newyearphotoframes.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * A sticker on the picture: shows its bitmap, follows a dragging finger and draws a border while
 * it is selected. A tap without a drag is a click.
 */
public class applicationstickerclipart extends ImageView {
    /**
     * Shared by all stickers; select replaces it on every down.
     */
    public static applicationstickerclipart current;

    boolean showBorder = true;
    boolean moved;
    float lastX, lastY;
    int touchSlop;
    Paint borderPaint = new Paint();

    public applicationstickerclipart(Context context, Bitmap bitmap) {
        super(context);
        setImageBitmap(bitmap);
        // Movement smaller than the system touch slop still counts as a tap.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4);
        borderPaint.setColor(Color.CYAN);
    }

    /**
     * Takes the selection border off.
     */
    public void disableAll() {
        showBorder = false;
        invalidate();
    }

    protected void select() {
        current = this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showBorder) {
            // Inset by 2 px, half of the 4 px stroke, so the whole border lies inside the view's
            // bounds.
            canvas.drawRect(2, 2, getWidth() - 2, getHeight() - 2, borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                select();
                showBorder = true;
                moved = false;
                // Raw screen coordinates are used because setX and setY move the view itself, and
                // coordinates relative to the view would shift with every step.
                lastX = event.getRawX();
                lastY = event.getRawY();
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - lastX;
                float dy = event.getRawY() - lastY;
                // Once moved is true, every later move is followed, however small. From a down at
                // (10,10), a move to (110,60) passes the slop and shifts the view by (100,50).
                if (moved || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    moved = true;
                    setX(getX() + dx);
                    setY(getY() + dy);
                    // The last point is updated only while moving, so small steps below the slop
                    // add up until together they exceed it.
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    performClick();
                }
                break;
        }
        // Consuming every event makes the view receive the moves and the up that follow the down.
        return true;
    }
}
