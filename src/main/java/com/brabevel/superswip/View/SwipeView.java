package com.brabevel.superswip.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a swipe path as its start point (green) and end point (red) joined by a line. The user
 * drags either point.
 */
public class SwipeView extends View {
    private static final int RADIUS = 40;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mX0, mY0, mX1, mY1;
    /** 0 or 1 while that point is dragged, else -1. */
    private int mDragged = -1;

    public SwipeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStrokeWidth(8);
    }

    public void setData(int x0, int y0, int x1, int y1) {
        mX0 = x0;
        mY0 = y0;
        mX1 = x1;
        mY1 = y1;
        invalidate();
    }

    public int getCenterX0() {
        return mX0;
    }

    public int getCenterY0() {
        return mY0;
    }

    public int getCenterX1() {
        return mX1;
    }

    public int getCenterY1() {
        return mY1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setColor(Color.GRAY);
        canvas.drawLine(mX0, mY0, mX1, mY1, mPaint);
        mPaint.setColor(Color.rgb(0x43, 0xA0, 0x47));
        canvas.drawCircle(mX0, mY0, RADIUS, mPaint);
        mPaint.setColor(Color.rgb(0xE5, 0x39, 0x35));
        canvas.drawCircle(mX1, mY1, RADIUS, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                double d0 = Math.hypot(x - mX0, y - mY0);
                double d1 = Math.hypot(x - mX1, y - mY1);
                mDragged = Math.min(d0, d1) > RADIUS * 2 ? -1 : d0 <= d1 ? 0 : 1;
                return mDragged >= 0;
            case MotionEvent.ACTION_MOVE:
                if (mDragged == 0) {
                    setData(x, y, mX1, mY1);
                } else if (mDragged == 1) {
                    setData(mX0, mY0, x, y);
                }
                return true;
            default:
                mDragged = -1;
                return true;
        }
    }
}
