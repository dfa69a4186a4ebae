package com.brabevel.superswip.AD;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xiaoyi.intentsdklibrary.Bean.TopClickType;
import com.xiaoyi.intentsdklibrary.Bean.TopClickTypeBean;
import com.xiaoyi.intentsdklibrary.KeyClickBean;
import com.xiaoyi.intentsdklibrary.PathViewBean;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionAsSDK;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.xiaoyi.intentsdklibrary.SDK.Event.EvenSDK;
import com.xiaoyi.intentsdklibrary.SDK.FloatView.PathViewSDK;
import com.xiaoyi.intentsdklibrary.SDK.SDK;
import com.brabevel.superswip.App.AutoThread;
import com.brabevel.superswip.App.ControkeyBean;
import com.brabevel.superswip.App.StopReadBean;
import com.brabevel.superswip.Bean.FreshNum;
import com.brabevel.superswip.Bean.InitFloatBean;
import com.brabevel.superswip.Bean.SetFloatBean;
import com.brabevel.superswip.Bean.TimeBeanSqlUtil;
import com.brabevel.superswip.FloatSDK.ChangViewBean;
import com.brabevel.superswip.FloatSDK.FloatUtil;
import com.brabevel.superswip.FloatSDK.FloatWindow;
import com.brabevel.superswip.R;
import com.brabevel.superswip.Util.DataUtil;
import com.brabevel.superswip.Util.FloatManager;
import com.brabevel.superswip.wxapi.PhoneUtil;
import com.brabevel.superswip.wxapi.YYPaySDK;
import com.brabevel.yyhttplibrary.Core.YYHttpSDK;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Application singleton that owns the volume-key listeners, the floating "actionRead" window and
 * the AutoThread lifecycle, all driven through EventBus events.
 */
public class MyApp extends Application{

    public static final String BIND_VOLUME_UP = "vlume_up";
    public static final String BIND_VOLUME_UP_LONG = "vlume_up_long";
    public static final String BIND_VOLUME_DOWN = "vlume_down";
    public static final String BIND_VOLUME_DOWN_LONG = "vlume_down_long";
    private List<Activity> activityList = new LinkedList<>();
    private static MyApp instance;
    private static Context mContext;
    public static int mWidth;
    public static int mHeight;
    private static View mStyle01;
    private static View mStyle02;
    private static View mStyle03;
    private static ImageView mBtExit;
    private static LinearLayout mBtLeft;
    private static LinearLayout mBtRight;
    private static LinearLayout mBtDown;
    private static LinearLayout mBtUp;
    private AutoThread mAutoThread;
    private static RelativeLayout mReadMainLayout;
    private static ImageView mImgDirect;
    private static TextView mNum;
    /**
     * Holds the long-press value while a volume key is down. Clearing it on release makes an
     * already scheduled long-press post do nothing.
     */
    private String mKeyDownFlag = "";
    private boolean mHasInitPath;
    private Handler mHandler;
    private Runnable mLongPressCheck;
    private boolean mHasSet;
    private static final String TAG = "MyApp";

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mContext = getApplicationContext();
        EventBus.getDefault().register(this);
    }

    public static MyApp getInstance() {
        return instance;
    }

    public static Context getContext() {
        return mContext;
    }


    /**
     * SDK setup that is safe to call more than once: only the first call initialises YYSDK and
     * YYPerUtils, and the remaining steps run on every call.
     */
    public void init() {
        if(!mHasSet){
            mHasSet = true;
            YYSDK.getInstance().init(this);
            YYPerUtils.initContext(this);
        }
        // All steps share one try, so an exception in any of them skips every later step,
        // including the key listeners and the pay SDK.
        try {
            setWidthAndHeight();
            TimeBeanSqlUtil.getInstance().initDbHelp(this);
            YYHttpSDK.getInstance().init(getContext(), ADSDK.nowCheckVersion, PhoneUtil.getIMEI(getContext()));
            setListen();
            YYPaySDK.getInstance().init(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Maps raw volume key events to ControkeyBean values and turns screen-off into a stop request.
     */
    private void setListen() {
        EvenSDK.getInstance().setOnKeyClickListener(new EvenSDK.OnKeyClickListener() {
            @Override
            public void onResult(KeyClickBean keyClickBean) {
                if (keyClickBean != null) {
                    switch (keyClickBean.getKeyClickType()) {
                        case Volume_Up_Action_Down:
                            // The long value is stored now and posted only if the key is still
                            // down when startCheck's delay runs out.
                            mKeyDownFlag = BIND_VOLUME_UP_LONG;
                            startCheck();
                            break;
                        case Volume_Up_Action_Up:
                            // Release always posts the short-press value, even when the long-press
                            // value was already posted for the same press.
                            EventBus.getDefault().post(new ControkeyBean(BIND_VOLUME_UP));
                            mKeyDownFlag = "";
                            break;

                        case Volume_Down_Action_Down:
                            mKeyDownFlag = BIND_VOLUME_DOWN_LONG;
                            startCheck();
                            break;
                        case Volume_Down_Action_Up:
                            EventBus.getDefault().post(new ControkeyBean(BIND_VOLUME_DOWN));
                            mKeyDownFlag = "";
                            break;

                    }
                }
            }
        });

        EvenSDK.getInstance().setOnScreenListener(getContext(), new EvenSDK.onScreenEventListener() {
            @Override
            public void onResult(EvenSDK.ScreenType screenType) {
                switch (screenType){
                    case SCREEN_OFF:
                        // A null time bean is fine here because the stop branch of the
                        // StopReadBean handler never reads it.
                        EventBus.getDefault().post(new StopReadBean(true,null));
                        break;
                }
            }
        });
    }

    // Treats a key still held after one second as a long press
    private void startCheck() {
        // The no-argument Handler binds to the looper of whichever thread makes the first call.
        // Without a looper it throws, and the catch silently skips the check.
        try{
            if(mHandler == null){
                mHandler = new Handler();
            }
            // Only the latest press may fire, so any pending check from an earlier press is
            // cancelled.
            if(mLongPressCheck != null){
                mHandler.removeCallbacks(mLongPressCheck);
            }
            mLongPressCheck = new Runnable() {
                @Override
                public void run() {
                    // The flag is read when the delay ends, not when it was posted. A release
                    // inside the second leaves it empty.
                    if (!TextUtils.isEmpty(mKeyDownFlag))
                        EventBus.getDefault().post(new ControkeyBean(mKeyDownFlag));
                }
            };
            mHandler.postDelayed(mLongPressCheck,1000);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void initAD() {
        try {
            ADSDK.getInstance().init(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resolveProvideFile() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= 24) {
            builder.detectFileUriExposure();
        }
    }


    /**
     * Screen size is captured only when init runs and is not refreshed afterwards, for example
     * after rotation.
     */
    private void setWidthAndHeight() {
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        mHeight = display.getHeight();
        mWidth = display.getWidth();
    }

    // 添加Activity到容器中
    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * Finishes every registered Activity and then ends the process, so code after exit() does not
     * run.
     */
    public void exit() {
        try {
            for (Activity activity : activityList) {
                activity.finish();
            }
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SetFloatBean bean) {
        // Only the read float type is handled; any other type falls through both switches and does
        // nothing.
        InitFloatBean.FloatType floatType = bean.getFloatType();
        boolean isShow = bean.isShow();
        if (isShow) {
            switch (floatType) {
                case read:
                    FloatUtil.setRead(true);
                    if (FloatWindow.get("actionRead") != null) {
                        FloatWindow.get("actionRead").show();
                    } else {
                        // The window does not exist yet. Building it through InitFloatBean shows
                        // or hides it from the saved open-read setting, not from isShow.
                        EventBus.getDefault().post(new InitFloatBean(floatType));
                    }
                    break;
            }
        } else {
            switch (floatType) {
                case read:
                    FloatUtil.setRead(false);
                    if (FloatWindow.get("actionRead") != null) {
                        FloatWindow.get("actionRead").hide();
                    } else {
                        EventBus.getDefault().post(new InitFloatBean(floatType));
                    }
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(InitFloatBean bean) {
        switch (bean.getFloatType()) {
            case read:
                setReadView("actionRead");
                break;
        }
    }

    /**
     * Builds the floating control window for the given tag and wires its buttons. Exceptions are
     * caught, so a failure leaves no window.
     */
    private void setReadView(String tag) {
        try {
            // Destroying first stops a rebuild from leaving two windows with the same tag.
            FloatWindow.destroy(tag);
            View view = View.inflate(getContext(), R.layout.float_auto_read, null);
            mStyle01 = view.findViewById(R.id.style1_layout);
            mStyle02 = view.findViewById(R.id.style2_layout);
            mStyle03 = view.findViewById(R.id.style3_layout);

            // Menu styles 0 to 2 pick which sub-layout supplies the buttons. Any other value
            // leaves the button fields as they were. If those are null, the listener calls below
            // throw and the window is not built.
            int menuStyle = DataUtil.getMenuStyle(getContext());
            switch (menuStyle) {
                case 0:
                    mStyle01.setVisibility(View.VISIBLE);
                    mStyle02.setVisibility(View.GONE);
                    mStyle03.setVisibility(View.GONE);
                    mBtUp = mStyle01.findViewById(R.id.bt_up);
                    mBtRight = mStyle01.findViewById(R.id.bt_right);
                    mBtLeft = mStyle01.findViewById(R.id.bt_left);
                    mBtDown = mStyle01.findViewById(R.id.bt_down);
                    mBtExit = mStyle01.findViewById(R.id.id_exit);
                    break;
                case 1:
                    mStyle01.setVisibility(View.GONE);
                    mStyle02.setVisibility(View.VISIBLE);
                    mStyle03.setVisibility(View.GONE);
                    mBtUp = mStyle02.findViewById(R.id.bt_up);
                    mBtRight = mStyle02.findViewById(R.id.bt_right);
                    mBtLeft = mStyle02.findViewById(R.id.bt_left);
                    mBtDown = mStyle02.findViewById(R.id.bt_down);
                    mBtExit = mStyle02.findViewById(R.id.id_exit);
                    break;
                case 2:
                    mStyle01.setVisibility(View.GONE);
                    mStyle02.setVisibility(View.GONE);
                    mStyle03.setVisibility(View.VISIBLE);
                    mBtUp = mStyle03.findViewById(R.id.bt_up);
                    mBtRight = mStyle03.findViewById(R.id.bt_right);
                    mBtLeft = mStyle03.findViewById(R.id.bt_left);
                    mBtDown = mStyle03.findViewById(R.id.bt_down);
                    mBtExit = mStyle03.findViewById(R.id.id_exit);
                    break;
            }
            // These views come from the root layout, so they are shared by all three menu styles.
            mNum = view.findViewById(R.id.id_num);
            mReadMainLayout = view.findViewById(R.id.id_record_layout);
            mImgDirect = view.findViewById(R.id.img_direct);
            // Tapping the running view acts as a stop: the menu comes back, the thread ends and
            // the counter is cleared.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mReadMainLayout.setVisibility(View.GONE);
                    int menuStyle = DataUtil.getMenuStyle(getContext());
                    switch (menuStyle) {
                        case 0:
                            mStyle01.setVisibility(View.VISIBLE);
                            mStyle02.setVisibility(View.GONE);
                            mStyle03.setVisibility(View.GONE);
                            break;
                        case 1:
                            mStyle01.setVisibility(View.GONE);
                            mStyle02.setVisibility(View.VISIBLE);
                            mStyle03.setVisibility(View.GONE);
                            break;
                        case 2:
                            mStyle01.setVisibility(View.GONE);
                            mStyle02.setVisibility(View.GONE);
                            mStyle03.setVisibility(View.VISIBLE);
                            break;
                    }
                    // The pause flag is cleared before stopping, so a stopped run never carries a
                    // paused state into the next start.
                    SDK.pause = false;
                    stopThread();
                    SDK.isRunning = false;
                    if (mNum != null) {
                        mNum.setText("");
                        mNum.setVisibility(View.GONE);
                    }
                }
            });

            mBtUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    swipMethod("up",R.drawable.s_up);
                }
            });
            mBtDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    swipMethod("down",R.drawable.s_down);
                }
            });
            mBtLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    swipMethod("left",R.drawable.s_left);
                }
            });
            mBtRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    swipMethod("right",R.drawable.s_right);
                }
            });
            mBtExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new StopReadBean(true, null));
                }
            });

            FloatWindow.with(getApplicationContext())
                    .setView(view)
                    .setTag(tag)
                    .setMoveType(2)
                    .setDesktopShow(true)
                    .setMoveStyle(500L, new AccelerateInterpolator()).build();
            // Visibility follows the saved open-read setting, whatever event caused this rebuild.
            if (DataUtil.getOpenRead(getContext())) {
                FloatManager.show(InitFloatBean.FloatType.read);
            } else {
                FloatManager.hide(InitFloatBean.FloatType.read);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts swiping in one direction: the float switches from the menu to the running layout, and
     * the arrow shows the direction.
     */
    private void swipMethod(String direct, int imageRes) {
        // The direction is saved before the permission check, so it persists even when the start
        // is refused.
        DataUtil.setReadDirect(getContext(), direct);
        if (!ActionAsSDK.getInstance().checkAs(getContext())) {
            ToastUtil.warning("请先开启无障碍权限！");
            ActionNormalSDK.getInstance().gotoAssibilityPermissionSetting(getContext());
            return;
        }

        if (mReadMainLayout != null)
            mReadMainLayout.setVisibility(View.VISIBLE);
        if (mStyle01 != null)
            mStyle01.setVisibility(View.GONE);
        if (mStyle02 != null)
            mStyle02.setVisibility(View.GONE);
        if (mStyle03 != null)
            mStyle03.setVisibility(View.GONE);

        if (mImgDirect != null)
            mImgDirect.setImageResource(imageRes);

        startThread();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangViewBean bean) {
        try {
            switch (bean.getViewName()) {
                case "actionReadAlph":
                    break;
                case "actionReadBig":
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FreshNum num) {
        // Counter updates are dropped until setReadView has created the counter view.
        if (mNum != null)
            mNum.setText(num.getValue());
    }

    /**
     * Pause, resume or stop requests from the floating controls.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TopClickTypeBean topClickTypeBean) {
        switch (topClickTypeBean.getTopClickType()) {
            case PAUSE:
                SDK.pause = true;
                ToastUtil.warning("暂停");
                pauseThread();
                break;
            case RESUME:
                // Resume only continues an existing paused thread. In every other case a new
                // thread is started, which repeats the permission checks.
                if (SDK.pause && mAutoThread != null) {
                    SDK.pause = false;
                    ToastUtil.success("恢复动作");
                    resumeThread();
                } else {
                    ToastUtil.success("开始动作");
                    startThread();
                }
                break;
            case EXIT:
                // The same stop sequence as tapping the float, plus persisting open-read as false
                // and hiding the window.
                SDK.pause = false;
                stopThread();
                SDK.isRunning = false;
                ToastUtil.warning("已停止滑动");
                if (mNum != null) {
                    mNum.setText("");
                    mNum.setVisibility(View.GONE);
                }
                DataUtil.setOpenRead(getContext(), false);
                FloatManager.hide(InitFloatBean.FloatType.read);
                break;
        }
    }

    /**
     * Both the accessibility check and hasOp must pass. On failure the user is sent to the setting
     * and start must be triggered again.
     */
    public void startThread() {
        if (!ActionAsSDK.getInstance().checkAs(getContext())) {
            ToastUtil.warning("请先开启无障碍权限！");
            ActionNormalSDK.getInstance().gotoAssibilityPermissionSetting(getContext());
            return;
        }

        if (!YYPerUtils.hasOp()) {
            YYPerUtils.openOp();
            ToastUtil.warning("请先打开悬浮球！");
            return;
        }
        ActionNormalSDK.getInstance().wakeUp(this);
        ActionAsSDK.getInstance().init(this);
        if (mNum != null) {
            mNum.setVisibility(View.VISIBLE);
        }
        // isRunning is set before start() so the new thread already sees it as true.
        SDK.isRunning = true;
        // A thread still running is stopped first, so it cannot go on swiping unreferenced.
        stopThread();
        mAutoThread = new AutoThread();
        mAutoThread.start();
    }

    public void pauseThread() {
        if (mAutoThread != null)
            mAutoThread.pauseThread();
    }

    public void resumeThread() {
        if (mAutoThread != null)
            mAutoThread.resumeThread();
    }

    public void stopThread() {
        try {
            if (mAutoThread != null)
                mAutoThread.stopThread();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Cleared even if stopping throws, so a later RESUME starts a fresh thread instead of
            // resuming a dead one.
            mAutoThread = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ControkeyBean controkeyBean) {
        String keyValue = controkeyBean.getKeyValue();
        // Only a long volume-down press is acted on here, and it becomes a stop request.
        switch (keyValue) {
            case BIND_VOLUME_DOWN_LONG:
                EventBus.getDefault().post(new StopReadBean(true,null));
                break;
        }
    }

    /**
     * Stop routes through the EXIT handler. A start request must carry a non-null time bean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StopReadBean stopReadBean) {
        boolean stop = stopReadBean.isStop();
        if (stop) {
            DataUtil.setOpenRead(getContext(), false);
            EventBus.getDefault().post(new TopClickTypeBean(TopClickType.EXIT, ""));
        } else {
            DataUtil.setOpenRead(getContext(), true);
            FloatManager.show(InitFloatBean.FloatType.read);
            String action_direct = stopReadBean.getTimeBean().getAction_direct();
            // An unrecognised direction still shows the float and saves open-read as true, but
            // starts no swiping.
            switch (action_direct){
                case "up":
                    swipMethod("up",R.drawable.s_up);
                    break;
                case "down":
                    swipMethod("down",R.drawable.s_down);
                    break;
                case "left":
                    swipMethod("left",R.drawable.s_left);
                    break;
                case "right":
                    swipMethod("right",R.drawable.s_right);
                    break;
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PathViewBean pathViewBean) {
        try {
            if (DataUtil.getShowPath(this)) {
                // PathViewSDK is initialised at most once, and only after hasOp returns true. All
                // exceptions here are swallowed without a trace.
                if (YYPerUtils.hasOp() && !mHasInitPath) {
                    mHasInitPath = true;
                    PathViewSDK.getInstance().init(getContext());
                }
                PathViewSDK.getInstance().show(getContext(), pathViewBean.getPath(), 200);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Re-applies the saved menu style to the existing window. setReadView must have run first,
     * because the style views are used here without null checks and outside any try.
     */
    public void freshMenuStyle() {
        int menuStyle = DataUtil.getMenuStyle(getContext());
        switch (menuStyle) {
            case 0:
                mStyle01.setVisibility(View.VISIBLE);
                mStyle02.setVisibility(View.GONE);
                mStyle03.setVisibility(View.GONE);
                mBtUp = mStyle01.findViewById(R.id.bt_up);
                mBtRight = mStyle01.findViewById(R.id.bt_right);
                mBtLeft = mStyle01.findViewById(R.id.bt_left);
                mBtDown = mStyle01.findViewById(R.id.bt_down);
                mBtExit = mStyle01.findViewById(R.id.id_exit);
                break;
            case 1:
                mStyle01.setVisibility(View.GONE);
                mStyle02.setVisibility(View.VISIBLE);
                mStyle03.setVisibility(View.GONE);
                mBtUp = mStyle02.findViewById(R.id.bt_up);
                mBtRight = mStyle02.findViewById(R.id.bt_right);
                mBtLeft = mStyle02.findViewById(R.id.bt_left);
                mBtDown = mStyle02.findViewById(R.id.bt_down);
                mBtExit = mStyle02.findViewById(R.id.id_exit);
                break;
            case 2:
                mStyle01.setVisibility(View.GONE);
                mStyle02.setVisibility(View.GONE);
                mStyle03.setVisibility(View.VISIBLE);
                mBtUp = mStyle03.findViewById(R.id.bt_up);
                mBtRight = mStyle03.findViewById(R.id.bt_right);
                mBtLeft = mStyle03.findViewById(R.id.bt_left);
                mBtDown = mStyle03.findViewById(R.id.bt_down);
                mBtExit = mStyle03.findViewById(R.id.id_exit);
                break;
        }
        // Listeners are attached again because the button fields may now point at another style's
        // views.
        mBtUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipMethod("up",R.drawable.s_up);
            }
        });
        mBtDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipMethod("down",R.drawable.s_down);
            }
        });
        mBtLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipMethod("left",R.drawable.s_left);
            }
        });
        mBtRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipMethod("right",R.drawable.s_right);
            }
        });
        mBtExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new StopReadBean(true, null));
            }
        });
    }

    /**
     * The start-time check runs on a background executor, off the main thread.
     */
    public void checkTime() {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                AlarmUtil.checkStartTime();
            }
        });
    }
}
