/*
 * Central helper for screen navigation, fragment transactions, full-screen image viewing and game
 * launch. Screens are opened by storing a fragment in the static sCurrentFragment and then
 * starting a host activity, so a fragment reaches its activity only through that shared field and
 * not through the intent. Fragment add and replace work on whatever activity AppConfig.sActivity
 * holds at call time. One shared instance, reached through getInstance, also keeps click
 * timestamps used to drop rapid repeat taps, plus the currently shown save popup and dialogs. init
 * must run before any ForbidInfoFragment launch, because mHandler is assigned only there.
 */
package com.netease.avg.a13.manager;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import avg.album.AlbumSaver;
import avg.listener.LongClickListener;
import avg.listener.PageChangeListener;
import avg.memory.MemoryManager;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.bean.ImageInfo;

import com.netease.a14.AVG;
import com.netease.avg.a13.A13FragmentActivity;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.GlideApp;
import com.netease.avg.a13.HorizontalA13FragmentActivity;
import com.netease.avg.a13.PlatformFragmentActivity;
import com.netease.avg.a13.QiyuPermissionDialog;
import com.netease.avg.a13.R;
import com.netease.avg.a13.RechargeActivity;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.avg_log.log.LogProxy;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.BigCardBean;
import com.netease.avg.a13.common.dialog.BigCardDialog;
import com.netease.avg.a13.common.dialog.BigPicDialog;
import com.netease.avg.a13.common.view.BottomPopView;
import com.netease.avg.a13.db.entity.GameConfigBean;
import com.netease.avg.a13.fragment.FirstOpenFragment;
import com.netease.avg.a13.fragment.ForbidInfoFragment;
import com.netease.avg.a13.fragment.MainFragment;
import com.netease.avg.a13.fragment.dynamic.add.AddProductUrlFragment;
import com.netease.avg.a13.fragment.dynamic.add.AddThemeFragment;
import com.netease.avg.a13.fragment.dynamic.add.AtUserFragment;
import com.netease.avg.a13.fragment.dynamic.detail.DynamicActivity;
import com.netease.avg.a13.fragment.dynamic.detail.MainDynamicDetailFragment;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.fragment.game.ShareActivity;
import com.netease.avg.a13.fragment.login.DeleteAccountNewFragment;
import com.netease.avg.a13.fragment.person.PersonActivity;
import com.netease.avg.a13.fragment.usercenter.AccountBindFragment;
import com.netease.avg.a13.fragment.usercenter.AccountBindFragment2;
import com.netease.avg.a13.fragment.usercenter.PlatformAgreeFragment;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.StatusBarUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.bean.PageParamBean;
import com.netease.avg.sdk.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class A13FragmentManager {

    private FragmentManager mFragmentManager;
    /**
     * Hand-off slot between a launcher method and the activity it starts. Each start method below
     * overwrites it just before startActivity, so only the most recently launched fragment is held
     * here.
     */
    public static Fragment sCurrentFragment;
    /**
     * Created by init on the calling thread's looper; stays null until init runs, and the delayed
     * ForbidInfoFragment launch dereferences it.
     */
    private static Handler mHandler;
    /**
     * Time of the last accepted playGame call, compared with a 2000 ms window.
     */
    public long mLastClickTime;
    /**
     * One timestamp shared by the AddThemeFragment and AtUserFragment checks. For example,
     * AddThemeFragment opened at t=10000 followed by AtUserFragment at t=10300 is dropped, since
     * 300 is under that check's 400 ms window.
     */
    private long mLastOpenTime;
    /**
     * The single bottom popup currently offered for saving a previewed image; set back to null
     * once it is dismissed.
     */
    private PopupWindow mSavePopView = null;
    /**
     * Copy of the stored permission-request marker string, updated when the user accepts the
     * storage explanation dialog.
     */
    private String mPermissionInfo;
    private AlertDialog mNoNetDialog;
    private AlertDialog mPlayMobileNetDialog;

    public static Fragment getCurrentFragment() {
        return sCurrentFragment;
    }

    public static void setCurrentFragment(Fragment sCurrentFragment) {
        A13FragmentManager.sCurrentFragment = sCurrentFragment;
    }

    private A13FragmentManager() {
    }

    /**
     * The holder class is loaded on first access, so the instance is created lazily and exactly
     * once by the JVM's class initialisation.
     */
    public static A13FragmentManager getInstance() {
        return A13FragmentManager.SingletonHolder.sInstance;
    }

    public static void init() {
        mHandler = new Handler();
    }

    public static class SingletonHolder {
        private static A13FragmentManager sInstance = new A13FragmentManager();

        private SingletonHolder() {
        }
    }

    /**
     * Hides the keyboard tied to the focused view before finishing, so it does not stay on screen
     * over the activity beneath.
     */
    public void popTopFragment(Activity activity) {
        if (activity != null) {
            CommonUtil.hideSoftInput(activity.getCurrentFocus(), activity);
            activity.finish();
        }
    }

    /**
     * Returns to the newest account-bind screen: closes every activity opened above the one that
     * holds it, then pops the screens added over AccountBindFragment2 in that activity's
     * container (the phone and password change steps, each added with its own back-stack entry).
     * Nothing is closed when no account-bind screen is open.
     */
    public void popToAccountBindFragment() {
        // Works on a copy so indices stay fixed while activities are finished during the loop.
        List<Activity> activities = new ArrayList<>(com.netease.avg.a13.Application.list);
        // Walks from the newest activity backwards, so the topmost matching screen is the one
        // kept.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity instanceof FragmentActivity) {
                FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
                List<Fragment> fragments = manager.getFragments();
                // Only the first fragment registered in that activity's manager decides whether it
                // is an account-bind host.
                if (!fragments.isEmpty() && (fragments.get(0) instanceof AccountBindFragment
                        || fragments.get(0) instanceof AccountBindFragment2)) {
                    // Finishes every activity above index i, newest first.
                    for (int j = activities.size() - 1; j > i; j--) {
                        activities.get(j).finish();
                    }
                    // A stopped activity below has saved its state and can pop nothing.
                    while (!manager.isStateSaved() && !(manager.findFragmentById(R.id.container) instanceof AccountBindFragment)
                            && !(manager.findFragmentById(R.id.container) instanceof AccountBindFragment2)
                            && manager.popBackStackImmediate()) {
                    }
                    // Stops after the first match, so older account-bind screens further down are
                    // left untouched.
                    return;
                }
            }
        }
    }

    /**
     * Picks the host activity for a fragment and applies per-type gates before launching. A null
     * context or fragment does nothing. Most fragments open in A13FragmentActivity with a plain
     * startActivity.
     */
    public void startActivity(final Context context, final Fragment fragment) {
        if (context != null && fragment != null) {
            if (fragment instanceof AddProductUrlFragment) {
                // Adding a product link needs a connection; with none, a toast is shown and
                // nothing opens.
                if (NetWorkUtils.getNetWorkType(context) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接");
                    return;
                }
            }
            if (fragment instanceof AddThemeFragment) {
                // Math.abs keeps the check working if the clock moves backwards; opens within 1000
                // ms of the last accepted one are ignored.
                if (Math.abs(System.currentTimeMillis() - mLastOpenTime) < 1000) {
                    return;
                }
                mLastOpenTime = System.currentTimeMillis();
            }
            if (fragment instanceof AtUserFragment) {
                if (Math.abs(System.currentTimeMillis() - mLastOpenTime) < 400) {
                    return;
                }
                mLastOpenTime = System.currentTimeMillis();
            }
            if (fragment instanceof ForbidInfoFragment) {
                // Only the first ForbidInfoFragment request logs the user out and opens the
                // screen. The flag is never cleared here, so later requests return without doing
                // anything.
                if (!AppConfig.HAD_SHOW_ERROR) {
                    AppConfig.HAD_SHOW_ERROR = true;
                    CommonUtil.loginOut();
                    // The screen opens 200 ms after logout. Any exception while starting it is
                    // swallowed, so the request can fail without a message.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Intent intent = new Intent();
                                intent.setClass(context, A13FragmentActivity.class);
                                setCurrentFragment(fragment);
                                context.startActivity(intent);
                            } catch (Exception e) {

                            }
                        }
                    }, 200);
                }
                // Returns whether or not the screen was scheduled, so a ForbidInfoFragment never
                // reaches the generic launch below.
                return;
            }
            if (fragment instanceof PlatformAgreeFragment) {
                // Before the agreement is accepted this fragment opens in
                // PlatformFragmentActivity. Afterwards it falls through to the normal
                // A13FragmentActivity launch.
                if (!PreferenceUtil.getHadAgreeAgreement()) {
                    Intent intent = new Intent();
                    intent.setClass(context, PlatformFragmentActivity.class);
                    setCurrentFragment(fragment);
                    context.startActivity(intent);
                    return;
                }
            }
            // Launched for a result with request code 0, so the caller's onActivityResult is
            // invoked when it closes. The cast requires context to be an Activity; any other
            // Context throws ClassCastException.
            if (fragment instanceof DeleteAccountNewFragment) {
                Intent intent = new Intent();
                intent.setClass(context, A13FragmentActivity.class);
                setCurrentFragment(fragment);
                ((Activity)context).startActivityForResult(intent, 0);
            } else {
                Intent intent = new Intent();
                intent.setClass(context, A13FragmentActivity.class);
                setCurrentFragment(fragment);
                context.startActivity(intent);
            }
        }
    }


    /**
     * Same hand-off as the default launch, but hosted by HorizontalA13FragmentActivity.
     */
    public void startHorizontalActivity(Context context, Fragment fragment) {
        if (context != null && fragment != null) {
            Intent intent = new Intent();
            intent.setClass(context, HorizontalA13FragmentActivity.class);
            setCurrentFragment(fragment);
            context.startActivity(intent);
        }
    }

    public void startShareActivity(Context context, Fragment fragment) {
        if (context != null && fragment != null) {
            Intent intent = new Intent();
            // Dynamic detail pages get their own host activity; every other shared fragment uses
            // ShareActivity.
            if (fragment instanceof MainDynamicDetailFragment) {
                intent.setClass(context, DynamicActivity.class);
            } else {
                intent.setClass(context, ShareActivity.class);
            }
            setCurrentFragment(fragment);
            context.startActivity(intent);
        }
    }

    public void startPersonActivity(Context context, Fragment fragment) {
        if (context != null && fragment != null) {
            Intent intent = new Intent();
            intent.setClass(context, PersonActivity.class);
            setCurrentFragment(fragment);
            context.startActivity(intent);
        }
    }

    public void startRechargeActivity(Context context, Fragment fragment) {
        if (context != null && fragment != null) {
            Intent intent = new Intent();
            intent.setClass(context, RechargeActivity.class);
            setCurrentFragment(fragment);
            context.startActivity(intent);
        }
    }


    /**
     * Adds a fragment on top of the container of AppConfig.sActivity, which must be a
     * FragmentActivity, or the cast throws. The status bar is made translucent only for
     * GameDetailFragment and reset for all others.
     */
    public void addFragment(int containerId, BaseFragment fragment, boolean toBackStack) {
        if (fragment instanceof GameDetailFragment) {
            StatusBarUtil.setTranslucentStatus(AppConfig.sActivity, true);
        } else {
            StatusBarUtil.setTranslucentStatus(AppConfig.sActivity, false);
        }
        // Re-read on every call, so the transaction always targets the activity current at that
        // moment.
        mFragmentManager = ((FragmentActivity) (AppConfig.sActivity)).getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        // MainFragment and FirstOpenFragment appear without the slide-in animation; every other
        // fragment slides in from the right.
        if (!(fragment instanceof MainFragment) && !(fragment instanceof FirstOpenFragment)) {
            fragmentTransaction.setCustomAnimations(R.anim.fragment_right_in, R.anim.fragment_right_out);
        }
        fragmentTransaction.add(containerId, fragment);
        if (toBackStack) {
            // A null back-stack name means the entry can be popped only in order, not by name.
            fragmentTransaction.addToBackStack(null);
        }
        // Only MainFragment may commit after state is saved, and only when getAllowStateLoss()
        // returns 0 or more. Other fragments use commit, which throws IllegalStateException if the
        // activity has already saved its state.
        if (fragment instanceof MainFragment && AppTokenUtil.getAllowStateLoss() >= 0) {
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            fragmentTransaction.commit();
        }
    }

    /**
     * Like addFragment, but replace removes the fragments already in the container first. It
     * always commits allowing state loss, so a call after onSaveInstanceState does not throw, but
     * the change can be lost on restore.
     */
    public void replaceFragment(int containerId, BaseFragment fragment, boolean toBackStack) {
        if (fragment instanceof GameDetailFragment) {
            StatusBarUtil.setTranslucentStatus(AppConfig.sActivity, true);
        } else {
            StatusBarUtil.setTranslucentStatus(AppConfig.sActivity, false);
        }
        mFragmentManager = ((FragmentActivity) (AppConfig.sActivity)).getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        if (!(fragment instanceof MainFragment) && !(fragment instanceof FirstOpenFragment)) {
            fragmentTransaction.setCustomAnimations(R.anim.fragment_right_in, R.anim.fragment_right_out);
        }
        fragmentTransaction.replace(containerId, fragment);
        if (toBackStack) {
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Shows a list of cards full screen. If sUseNewOpenBadgeDialog is -2, BigPicDialog is used;
     * any other value goes through ImagePreview, where a long press offers saving the image.
     */
    public void openBiPicActivityNew(Activity activity, View currentView, List<BigCardBean> data, int startIndex, boolean allowVoiceAutoPlay) {
        if (activity != null && currentView != null && data != null) {
            if (AppConfig.sUseNewOpenBadgeDialog == -2) {
                BigPicDialog bigPicDialog = new BigPicDialog(activity, data, startIndex);
                bigPicDialog.show();
            } else {
                List<ImageInfo> imageInfoList = new ArrayList<>();
                // Cards that are null or have an empty URL are skipped. Positions passed to the
                // long-press callback therefore count only kept entries: data [a, null, c] gives a
                // two-item list, and c is position 1.
                for (BigCardBean bigCardBean : data) {
                    if (bigCardBean != null && !TextUtils.isEmpty(bigCardBean.getCardUrl())) {
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.setOriginUrl(bigCardBean.getCardUrl());
                        imageInfoList.add(imageInfo);
                    }
                }
                ImagePreview.m().K(activity).V(startIndex).
                        T(imageInfoList).X(ImagePreview.LoadStrategy.AlwaysOrigin).R("易次元")
                        .j0(300).N(true).i0(allowVoiceAutoPlay).O(false).P(false).
                        Q(R.drawable.topic_default_new).G(new LongClickListener() {
                    @Override
                    public boolean onLongClick(final Activity activity, View view, final int position) {
                        try {
                            BottomPopView bottomPopView = new BottomPopView(activity, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    switch (v.getId()){
                                        case R.id.save_pic:
                                            Runnable task = new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Runs only while the popup is still open, so a save
                                                    // that finishes after the popup was cancelled does
                                                    // nothing. The popup is dismissed after the save
                                                    // call.
                                                    if (mSavePopView != null) {
                                                        // 保存图片到相册
                                                        AlbumSaver.saveImage(activity.getApplicationContext(), imageInfoList.get(position).getOriginUrl(), true);
                                                        mSavePopView.dismiss();
                                                        mSavePopView = null;
                                                    }
                                                }
                                            };
                                            // If read permission is already held the image is
                                            // saved at once; otherwise the branch depends on the
                                            // platform level, since runtime permissions exist from
                                            // API 23.
                                            boolean granted = ContextCompat.checkSelfPermission(activity,
                                                    Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                                            if (granted) {
                                                task.run();
                                            } else if (Build.VERSION.SDK_INT >= 23) {
                                                mPermissionInfo = PreferenceUtil.getPermissionInfo();
                                                // The marker contains "1" once the ok branch below
                                                // has run before. With that, and with the system no
                                                // longer suggesting a rationale, no prompt is tried;
                                                // the user is told to grant storage access in
                                                // settings instead.
                                                if (mPermissionInfo.contains("1") &&
                                                        !activity.shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                                    ToastUtil.getInstance().toast(
                                                            "没有储存访问权限，请到\"设置-应用管理-权限-存储\"选项中，允许访问你的手机存储");
                                                    return;
                                                }
                                                // An explanation dialog comes before the system
                                                // prompt. Cancel does nothing, so the save popup
                                                // stays open.
                                                new QiyuPermissionDialog(activity, new QiyuPermissionDialog.ClickListener() {
                                                    @Override
                                                    public void cancel() {

                                                    }

                                                    @Override
                                                    public void ok() {
                                                        // Records that the explanation was accepted, which
                                                        // enables the settings toast above on later
                                                        // attempts.
                                                        mPermissionInfo = mPermissionInfo + "1";
                                                        PreferenceUtil.setPermissionInfo(mPermissionInfo);
                                                        // The task is handed to isGrantExternalRW as well as
                                                        // run here when access is already granted at this
                                                        // point.
                                                        boolean grantExternalRW = CommonUtil.isGrantExternalRW(activity, task);
                                                        if (grantExternalRW) {
                                                            task.run();
                                                        }
                                                    }
                                                }, "请求的储存访问权限，将用于保存作品或社区内容里提供的图片/视频、AI绘图生成的图片、与客服沟通提供证明等功能").show();
                                            } else {
                                                // Below API 23 no explanation dialog is shown; the
                                                // same grant check decides whether to save now.
                                                boolean grantExternalRW = CommonUtil.isGrantExternalRW(activity, task);
                                                if (grantExternalRW) {
                                                    task.run();
                                                }
                                            }
                                            break;
                                        case R.id.cancel:
                                            if (mSavePopView != null) {
                                                mSavePopView.dismiss();
                                                mSavePopView = null;
                                            }
                                            break;
                                    }
                                }
                            });

                            // The popup is stored in the shared field before it is shown; the save
                            // and cancel handlers above both look it up there.
                            mSavePopView = CommonUtil.getSharePopupView(activity, bottomPopView);
                            CommonUtil.setBackgroundAlphaAnimation(activity, true);
                            mSavePopView.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        } catch (Exception e) {

                        }
                        // Returns true even when building or showing the popup threw, since the
                        // exception is swallowed above.
                        return true;
                    }
                }).k0();
            }
        }
    }

    /**
     * Full-screen preview for mall images. It passes the page-change listener, the current cookie
     * and client info, and sets no long-press handler, so there is no save option here.
     */
    public void showMallBigPic(Activity activity, List<ImageInfo> imageInfoList, int startIndex, PageChangeListener listener) {
        if (activity != null && imageInfoList != null) {
            ImagePreview.m().K(activity).V(startIndex).
                    T(imageInfoList).X(ImagePreview.LoadStrategy.AlwaysOrigin).R("易次元")
                    .j0(300).N(true).O(false).P(false).Q(R.drawable.default_drawable).Z(1).g0(false).H(listener).L(CommonUtil.getCookie()).I(ClientInfoManager.getClientInfo(0)).G(null).k0();
        }
    }

    /**
     * Keeps voice auto-play off by passing false to the five-argument overload.
     */
    public void openBiPicActivityNew(Activity activity, View currentView, List<BigCardBean> data, int position) {
        openBiPicActivityNew(activity, currentView, data, position, false);
    }

    /**
     * Opens the card dialog at startIndex; only activity and data are null-checked.
     */
    public void openBigPicActivity(final Activity activity, final View currentView, final List<BigCardBean> data, int startIndex) {
        if (activity != null && data != null) {
            BigCardDialog bigCardDialog = new BigCardDialog(activity, data, startIndex);
            bigCardDialog.show();
        }
    }

    /**
     * Uses an empty preview parameter.
     */
    public void playGame(final Activity activity, int gameId, String gameName, PageParamBean pageParamBean) {
        playGame(activity, gameId, gameName, "", pageParamBean);
    }

    /**
     * Starts a game after a storage-permission check, a 2000 ms repeat guard and a network check.
     * With no connection a settings dialog is shown instead of the game. On mobile data the user
     * must confirm, unless the stored config has status 2. The logging buffer is flushed at the
     * end in every case past the guards.
     */
    public void playGame(final Activity activity, int gameId, String gameName, String previewParam, PageParamBean pageParamBean) {
        // Without storage access nothing happens; null is passed as the follow-up task, so the
        // game is not started after a later grant.
        if (!CommonUtil.isGrantExternalRW(activity, null)) {
            return;
        }
        if (activity != null && !TextUtils.isEmpty(gameName)) {
            // The timestamp is updated even when a dialog is shown instead of the game, so taps
            // within 2000 ms of that are ignored too.
            if (Math.abs(System.currentTimeMillis() - mLastClickTime) <= 2000) {
                return;
            }
            AVG.sLoginTimes = 0;
            mLastClickTime = System.currentTimeMillis();
            // Memory trim and image-cache clearing are done only when sRecyclerMemory is set;
            // failures are ignored so they never block the launch.
            if (AppConfig.sRecyclerMemory) {
                try {
                    MemoryManager.getInstance().trimMemory();
                    GlideApp.get(activity).clearMemory();
                } catch (Exception e) {

                }
            }
            GameConfigBean gameConfigBean = DBCacheManager.getInstance().getGameConfigBean1(gameId);
            // A config with status 2 sets play-online mode 0; a missing config or any other status
            // sets 1.
            if (gameConfigBean != null && gameConfigBean.getStatus() == 2) {
                NTAvg.setPlayOnline(0);
                L.error("cache_game", "1");
            } else {
                NTAvg.setPlayOnline(1);
            }

            if (NetWorkUtils.getNetWorkType(activity) == NetWorkUtils.NetWorkType.NONE) {
                mNoNetDialog = new AlertDialog.Builder(activity)
                        .setTitle("网络提示")
                        .setMessage("网络未连接")
                        .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                            // Opens the system settings screen so the user can turn on a network.
                            public void onClick(DialogInterface dialog, int whichButton) {
                                Intent mIntent = new Intent(
                                        android.provider.Settings.ACTION_SETTINGS);
                                activity.startActivity(mIntent);
                            }
                        }).setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        }).create();
                mNoNetDialog.show();
                // The dialog buttons can be looked up only after show(). The try guards against a
                // null button when recolouring.
                try {
                    Button btnPositive = mNoNetDialog.findViewById(android.R.id.button1);
                    Button btnNegative = mNoNetDialog.findViewById(android.R.id.button2);
                    btnPositive.setTextColor(Color.parseColor("#FF7CC0"));
                    btnNegative.setTextColor(Color.parseColor("#999999"));
                } catch (Exception e) {

                }
            } else if (NetWorkUtils.getNetWorkType(activity) == NetWorkUtils.NetWorkType.MOBILE &&
                    (gameConfigBean == null || gameConfigBean.status != 2)) {

                mPlayMobileNetDialog = new AlertDialog.Builder(activity)
                        .setTitle("网络提示")
                        .setMessage("当前为非wifi环境，是否确定继续开始？")
                        .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // The game starts only if the user chooses to continue on mobile
                                // data.
                                NTAvg.playGame(activity, gameId, gameName, previewParam, null);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        }).create();
                mPlayMobileNetDialog.show();
                try {
                    Button btnPositive = mPlayMobileNetDialog.findViewById(android.R.id.button1);
                    Button btnNegative = mPlayMobileNetDialog.findViewById(android.R.id.button2);
                    btnPositive.setTextColor(Color.parseColor("#FF7CC0"));
                    btnNegative.setTextColor(Color.parseColor("#999999"));
                } catch (Exception e) {

                }
            } else {
                // Reached on non-mobile connections, or on mobile data when the config has status
                // 2.
                NTAvg.playGame(activity, gameId, gameName, previewParam, null);
            }
            try {
                // Flush errors are logged, not rethrown, so they cannot undo or block a launch
                // already started.
                LogProxy.loganFlush();
            } catch (Exception e) {
                L.error("logan", "playGame flush error: %s", e.getMessage());
            }
        }
    }
}
