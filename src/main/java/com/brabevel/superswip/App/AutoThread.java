package com.brabevel.superswip.App;

import android.content.Context;

import com.brabevel.superswip.AD.MyApp;
import com.brabevel.superswip.Bean.FreshNum;
import com.brabevel.superswip.Util.DataUtil;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionAsSDK;

import org.greenrobot.eventbus.EventBus;

/**
 * Swipes at once and then again after each pause, in the saved direction along its path, until
 * stopped. While paused it swipes nothing.
 */
public class AutoThread extends Thread {
    /** The pause between two swipes. */
    public static final long PAUSE_MS = 3000;
    private static final long SWIP_MS = 300;
    private final Object mLock = new Object();
    private boolean mPaused;
    private boolean mStopped;
    private int mCount;

    @Override
    public void run() {
        Context context = MyApp.getContext();
        synchronized (mLock) {
            while (!mStopped) {
                if (mPaused) {
                    waitLock(0);
                    continue;
                }
                String direct = DataUtil.getReadDirect(context);
                if (ActionAsSDK.getInstance().swip(DataUtil.getSwipPathX0(context, direct), DataUtil.getSwipPathY0(context, direct),
                        DataUtil.getSwipPathX1(context, direct), DataUtil.getSwipPathY1(context, direct), SWIP_MS)) {
                    mCount++;
                    EventBus.getDefault().post(new FreshNum(String.valueOf(mCount)));
                }
                waitLock(PAUSE_MS);
            }
        }
    }

    private void waitLock(long ms) {
        try {
            mLock.wait(ms);
        } catch (InterruptedException e) {
            mStopped = true;
        }
    }

    public void pauseThread() {
        synchronized (mLock) {
            mPaused = true;
        }
    }

    /** Goes on at once with the next swipe. */
    public void resumeThread() {
        synchronized (mLock) {
            mPaused = false;
            mLock.notifyAll();
        }
    }

    public void stopThread() {
        synchronized (mLock) {
            mStopped = true;
            mLock.notifyAll();
        }
    }
}
