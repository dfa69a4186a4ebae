package com.brabevel.superswip.FloatSDK;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Floating windows over other apps, kept by tag. With move type 2 the user drags the window, and
 * when let go it slides to the nearer side of the screen in the move style's time.
 */
public class FloatWindow {
    private static final Map<String, FloatWindow> sWindows = new HashMap<>();
    private final WindowManager mWindowManager;
    private final WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
    private final View mView;
    private boolean mAdded;

    private FloatWindow(Builder builder) {
        mWindowManager = (WindowManager) builder.mContext.getSystemService(Context.WINDOW_SERVICE);
        mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mParams.format = PixelFormat.TRANSLUCENT;
        mParams.gravity = Gravity.TOP | Gravity.START;
        mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.y = builder.mContext.getResources().getDisplayMetrics().heightPixels / 3;
        mParams.setTitle(builder.mTag);
        if (builder.mMoveType == 2) {
            DragLayout layout = new DragLayout(builder.mContext, builder.mDuration, builder.mInterpolator);
            layout.addView(builder.mView);
            mView = layout;
        } else {
            mView = builder.mView;
        }
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static FloatWindow get(String tag) {
        return sWindows.get(tag);
    }

    public static void destroy(String tag) {
        FloatWindow window = sWindows.remove(tag);
        if (window != null && window.mAdded) {
            window.mAdded = false;
            window.mWindowManager.removeView(window.mView);
        }
    }

    public void show() {
        if (!mAdded) {
            mWindowManager.addView(mView, mParams);
            mAdded = true;
        }
        mView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        mView.setVisibility(View.GONE);
    }

    /** Holds the view; takes over a touch once it moves further than a tap, anywhere on the view. */
    private class DragLayout extends FrameLayout {
        private final long mDuration;
        private final TimeInterpolator mInterpolator;
        private float mDownX, mDownY;
        private int mStartX, mStartY;

        DragLayout(Context context, long duration, TimeInterpolator interpolator) {
            super(context);
            mDuration = duration;
            mInterpolator = interpolator;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                mStartX = mParams.x;
                mStartY = mParams.y;
                return false;
            }
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            return event.getAction() == MotionEvent.ACTION_MOVE
                    && Math.hypot(event.getRawX() - mDownX, event.getRawY() - mDownY) > slop;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    mParams.x = mStartX + (int) (event.getRawX() - mDownX);
                    mParams.y = mStartY + (int) (event.getRawY() - mDownY);
                    mWindowManager.updateViewLayout(this, mParams);
                    break;
                case MotionEvent.ACTION_UP:
                    slideToSide();
                    break;
            }
            return true;
        }

        private void slideToSide() {
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            int end = mParams.x + getWidth() / 2 < screenWidth / 2 ? 0 : screenWidth - getWidth();
            ValueAnimator animator = ValueAnimator.ofInt(mParams.x, end);
            animator.setDuration(mDuration);
            animator.setInterpolator(mInterpolator);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mParams.x = (int) animation.getAnimatedValue();
                    if (mAdded) {
                        mWindowManager.updateViewLayout(DragLayout.this, mParams);
                    }
                }
            });
            animator.start();
        }
    }

    public static class Builder {
        private final Context mContext;
        private View mView;
        private String mTag;
        private int mMoveType;
        private long mDuration;
        private TimeInterpolator mInterpolator;

        private Builder(Context context) {
            mContext = context;
        }

        public Builder setView(View view) {
            mView = view;
            return this;
        }

        public Builder setTag(String tag) {
            mTag = tag;
            return this;
        }

        /** 2: the user may drag the window. */
        public Builder setMoveType(int moveType) {
            mMoveType = moveType;
            return this;
        }

        /** The window is a system overlay, so it shows on the desktop and over every app. */
        public Builder setDesktopShow(boolean desktopShow) {
            return this;
        }

        /** How the window slides to the side when let go. */
        public Builder setMoveStyle(long duration, TimeInterpolator interpolator) {
            mDuration = duration;
            mInterpolator = interpolator;
            return this;
        }

        public void build() {
            sWindows.put(mTag, new FloatWindow(this));
        }
    }
}
