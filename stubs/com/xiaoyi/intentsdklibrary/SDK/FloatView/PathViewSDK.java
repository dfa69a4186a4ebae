package com.xiaoyi.intentsdklibrary.SDK.FloatView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;

/**
 * Stand-in for the intent SDK library: draws the path of each stroke on a full-screen overlay
 * that lets touches through.
 */
public class PathViewSDK {
    private static final PathViewSDK INSTANCE = new PathViewSDK();
    private PathView mPathView;

    public static PathViewSDK getInstance() {
        return INSTANCE;
    }

    /** Adds the overlay; needs the permission to draw over other apps. */
    public void init(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        params.setTitle("PathView");
        mPathView = new PathView(context);
        windowManager.addView(mPathView, params);
    }

    /** Shows the path for the given milliseconds. */
    public void show(Context context, Path path, long ms) {
        final PathView view = mPathView;
        view.mPath = path;
        view.invalidate();
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (view.mPath == path) {
                    view.mPath = null;
                    view.invalidate();
                }
            }
        }, ms);
    }

    static class PathView extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Path mPath;

        PathView(Context context) {
            super(context);
            mPaint.setColor(Color.RED);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(12);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (mPath != null) {
                canvas.drawPath(mPath, mPaint);
            }
        }
    }
}
