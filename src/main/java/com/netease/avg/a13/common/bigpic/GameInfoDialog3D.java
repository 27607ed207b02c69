/*
 * Shows a full-width, transparent dialog with game details and share, exit and back actions, built
 * in two network steps. onCreate calls checkGameStatus, which fetches the brief record. Only when
 * that record has a positive latest version id does it store the mode and call loadGameInfo.
 * loadGameInfo fetches the platform menu and builds the views on the activity's UI thread. The
 * share button opens a bottom popup whose buttons run mShareListener, which fills a ShareInfoBean
 * per channel, logs the start and hands off to the sharing helpers. Results come back through the
 * IUiListener callbacks or an EventBus ShareImgEvent, both tied to mShareRequestId.
 */
package com.netease.avg.a13.common.bigpic;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.netease.a13.util.ToastUtil;
import com.netease.avg.a13.R;
import com.netease.avg.a13.event.CloseAvg3DPageEvent;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.sdk.AvgSdkUtils;
import com.netease.avg.sdk.Config;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.bean.BriefBean;
import com.netease.avg.sdk.bean.GameInfoBean;
import com.netease.avg.sdk.bean.ShareInfoBean;
import com.netease.avg.sdk.event.ShareImgEvent;
import com.netease.avg.sdk.manager.A13SdkLogManager;
import com.netease.avg.sdk.util.CommonUtil;
import com.netease.avg.sdk.view.BottomShareView;
import com.netease.avg.sdk.view.GameInfoView;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own IUiListener so CommonUtil.shareQQ can report results back here. It is also an
 * EventBus subscriber between onCreate and dismiss.
 */
public class GameInfoDialog3D extends Dialog implements IUiListener {

    private Activity mContext;

    private int mGameId;

    private GameInfoView mGameInfoDialog;

    /**
     * Mode passed to GameInfoView. It keeps 3 unless the brief response supplies one before
     * loadGameInfo runs.
     */
    private int mGameMode = 3;

    private GameInfoBean mGameInfoBean;

    private boolean isHorizontal;

    private Listener mListener;

    private boolean mFromWx = false;

    /**
     * -1 means no share in progress. Each share branch sets 0 to 4 before logging, and
     * shareSuccess puts it back to -1.
     */
    private int mShareType = -1;
    /**
     * Built once in initShareListener and handed to BottomShareView, so initShareListener must run
     * before the first share click creates the popup.
     */
    private View.OnClickListener mShareListener;
    /**
     * Created lazily on the first share click and reused afterwards. The listener branches call
     * dismiss on it, which relies on the popup existing by the time its buttons are clicked.
     */
    private PopupWindow mSharePopView;
    /**
     * Hidden view that holds the loaded cover. The share bitmaps are built from it, so it must be
     * added before any share branch runs.
     */
    private ImageView mGameImageView;
    /**
     * Session id from CommonUtil.getShareSession. The start log and shareSuccess both use it, so
     * the two records share one id.
     */
    private String mShareSession = "";
    private Bitmap bitmap = null;
    /**
     * Hidden container passed to AvgSdkUtils.shareGameImg. It stays null until loadGameInfo's UI
     * work has run.
     */
    private LinearLayout mGameInfoLayout = null;
    private FrameLayout mWindowContainer;
    /**
     * Null or empty means the share was started from this dialog's own popup. Non-empty means it
     * came from a ShareImgEvent, and results are reported with AvgSdkUtils.shareResult instead of
     * being logged.
     */
    private String mShareRequestId;

    /**
     * Only stores the arguments; no request is made and no view is touched until onCreate.
     */
    public GameInfoDialog3D(Activity context, int gameId, boolean isHorizontal,
        Listener listener) {
        super(context);
        this.mContext = context;
        this.mGameId = gameId;
        this.isHorizontal = isHorizontal;
        this.mListener = listener;
    }

    /**
     * Sends the game id as a string query parameter. Failure is ignored, so on failure the dialog
     * shows no game content.
     */
    private void checkGameStatus(final Activity context, int gameId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("gameId", gameId + "");
        OkHttpManager.getInstance().getAsyn(
            "http://games.example/avg-portal-api/game/brief", params, new ResultCallback<BriefBean>() {
                @Override
                public void onFailure(String result) {
                }

                @Override
                public void onResponse(BriefBean response) {
                    try {
                        // Each link of the chain is checked because only the first entry is read.
                        // An empty list or a version id of 0 or less stops the flow here.
                        if (response != null
                            && response.getData() != null
                            && response.getData().size() > 0
                            && response.getData().get(0) != null
                            && response.getData().get(0).getLatestVersionId() > 0) {
                            // The mode is stored before loadGameInfo so the GameInfoView it
                            // creates gets the server mode rather than the default 3.
                            mGameMode = response.getData().get(0).getMode();
                            loadGameInfo();
                        }
                    } catch (Exception e) {
                    }
                }
            });
    }

    /**
     * Carries the game id in the path and sends no parameters. A response with null data is
     * ignored, and failure shows the result string as a toast.
     */
    private void loadGameInfo() {
        int gameId = mGameId;
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn(
            "http://games.example/avg-portal-api/game/" + gameId + "/platform-menu", params,
            new ResultCallback<GameInfoBean>() {
                @Override
                public void onFailure(String result) {
                    ToastUtil.getInstance().toast(result);
                }

                @Override
                public void onResponse(GameInfoBean response) {
                    if (response != null && response.getData() != null) {
                        // Stored before posting the UI work, because both the Runnable and
                        // mShareListener read the bean from this field.
                        mGameInfoBean = response;
                        try {
                            // View changes are posted to the activity's UI thread. Any exception
                            // in posting is swallowed, which leaves the dialog empty.
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Reused if it already exists, so a second response keeps the
                                    // same view with the first bean.
                                    if (mGameInfoDialog == null) {
                                        mGameInfoDialog = new GameInfoView(mContext, mGameInfoBean,
                                            isHorizontal, mGameMode, false);
                                    }
                                    // Clearing the container first keeps repeated responses from
                                    // stacking duplicate views.
                                    mWindowContainer.removeAllViews();
                                    mWindowContainer.addView(mGameInfoDialog);
                                    float a = 162.0F;
                                    float b = 192.0F;
                                    // The width is 162/192 of the display width, capped at 540sp.
                                    // A 1920-pixel display gives 1920*162/192 = 1620, which is
                                    // then capped. A 600-pixel display gives 506, which is kept if
                                    // under the cap.
                                    int ddwidth = (int) (mContext.getWindowManager().getDefaultDisplay().getWidth() * a / b);
                                    if (ddwidth >= CommonUtil.sp2px(mContext, 540)) {
                                        ddwidth = CommonUtil.sp2px(mContext, 540);
                                    }
                                    // In portrait the computed width is replaced by a fixed 275sp.
                                    if (!isHorizontal) {
                                        ddwidth = CommonUtil.sp2px(mContext, 275);
                                    }
                                    // The width and centring are only applied when the view
                                    // already has FrameLayout params.
                                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mGameInfoDialog.getLayoutParams();
                                    if (lp != null) {
                                        lp.width = ddwidth;
                                        lp.gravity = Gravity.CENTER;
                                        mGameInfoDialog.setLayoutParams(lp);
                                    }

                                    // A fresh view is made on each response, sized 121 by 68 sp.
                                    mGameImageView = new ImageView(mContext);
                                    FrameLayout.LayoutParams layoutParams =
                                        new FrameLayout.LayoutParams(
                                            CommonUtil.sp2px(mContext, 121),
                                            CommonUtil.sp2px(mContext, 68));

                                    mGameImageView.setLayoutParams(layoutParams);
                                    ImageLoadManager.getInstance().loadGameSecondImage(mContext,
                                        mGameInfoBean.getData().getCover(), mGameImageView);
                                    // Kept INVISIBLE rather than GONE, so it is still measured and
                                    // laid out while hidden.
                                    mGameImageView.setVisibility(View.INVISIBLE);
                                    mWindowContainer.addView(mGameImageView);
                                    FrameLayout.LayoutParams llLp = new FrameLayout.LayoutParams(
                                        FrameLayout.LayoutParams.MATCH_PARENT,
                                        FrameLayout.LayoutParams.MATCH_PARENT);
                                    // Fills the container and starts GONE.
                                    // AvgSdkUtils.shareGameImg receives it later as the layout to
                                    // share.
                                    mGameInfoLayout = new LinearLayout(mContext);
                                    mGameInfoLayout.setLayoutParams(llLp);
                                    mGameInfoLayout.setGravity(Gravity.CENTER);
                                    mGameInfoLayout.setOrientation(LinearLayout.VERTICAL);
                                    mGameInfoLayout.setVisibility(View.GONE);
                                    // The empty listener makes the layout clickable, so taps on it
                                    // are consumed.
                                    mGameInfoLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    });
                                    mWindowContainer.addView(mGameInfoLayout);
                                    mGameInfoDialog.setShareListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The popup is built from mShareListener on first use,
                                            // which is why initShareListener runs in onCreate.
                                            if (mSharePopView == null) {
                                                // 初始化SharePopupWindow
                                                BottomShareView shareView =
                                                    new BottomShareView(mContext,
                                                        mShareListener);
                                                mSharePopView =
                                                    CommonUtil.getSharePopupView(mContext,
                                                        shareView);
                                            }
                                            if (mSharePopView != null) {
                                                // Dims the activity to 0.3 alpha while the popup
                                                // shows. The popup is anchored to the activity's
                                                // decor view, not to this dialog.
                                                CommonUtil.setBackgroundAlpha(mContext, 0.3f);
                                                mSharePopView.showAtLocation(mContext.getWindow()
                                                    .getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                            }
                                            // Closing the dialog also unregisters it from
                                            // EventBus, so ShareImgEvent no longer reaches it
                                            // while the popup is open.
                                            dismiss();
                                        }
                                    });
                                    mGameInfoDialog.setExitListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Posts the game id so subscribers elsewhere can close
                                            // the matching page before this dialog goes away.
                                            EventBus.getDefault().post(
                                                new CloseAvg3DPageEvent(mGameId));
                                            dismiss();
                                        }
                                    });
                                    mGameInfoDialog.setBackListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dismiss();
                                        }
                                    });
                                }
                            });
                        } catch (Exception e) {

                        }
                    }
                }
            });
    }

    // 自定义dismiss()方法，若需要添加其他处理，亦可由此实现
    @Override
    public void dismiss() {
        // The isRegistered check makes repeated dismiss calls harmless for EventBus.
        // mListener.onDismiss still runs on every call.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mListener != null) {
            mListener.onDismiss();
        }
        super.dismiss();
    }

    /**
     * Of the three methods, only onDismiss is invoked in this class.
     */
    public interface Listener {
        void ok();

        void cancel();

        void onDismiss();
    }

    /**
     * Cancel and error report 0 only for SDK-requested shares. For shares started from the popup
     * they do nothing.
     */
    @Override
    public void onCancel() {
        if (!TextUtils.isEmpty(mShareRequestId)) {
            AvgSdkUtils.shareResult(mShareRequestId, 0);
        }
    }

    @Override
    public void onComplete(Object o) {
        // An SDK-requested share reports 1. A share from the popup has its request id cleared
        // before shareQQ and is logged by shareSuccess instead.
        if (!TextUtils.isEmpty(mShareRequestId)) {
            AvgSdkUtils.shareResult(mShareRequestId, 1);
        } else {
            shareSuccess();
        }
    }

    @Override
    public void onError(UiError uiError) {
        if (!TextUtils.isEmpty(mShareRequestId)) {
            AvgSdkUtils.shareResult(mShareRequestId, 0);
        }
    }

    @Override
    public void onWarning(int errorCode) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.game_info_dialog_3d);

        mContext.getWindowManager().getDefaultDisplay();

        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        // Only the width is forced to MATCH_PARENT; the height keeps the window's default.
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(p); // 设置生效
        getWindow().setBackgroundDrawableResource(
            android.R.color.transparent); // 用来设置对话框窗口的透明背景
        getWindow().setGravity(Gravity.CENTER); // 设置对话框的位置
        mWindowContainer = (FrameLayout) findViewById(R.id.window_container);
        // Starts the asynchronous load chain. The container lookup above must come first, because
        // the UI Runnable writes into mWindowContainer.
        checkGameStatus(mContext, mGameId);
        initShareListener();
        // Guarded so a second onCreate does not register twice. dismiss is the matching
        // unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShareImgEvent event) {
        // Events without an image are dropped, and mShareRequestId stays unchanged.
        if (event == null || TextUtils.isEmpty(event.mImg)) {
            return;
        }
        // mGameInfoLayout is null if loadGameInfo's UI work has not run yet.
        AvgSdkUtils.shareGameImg(mContext, mGameInfoLayout, mGameId, NTAvg.sGameName, event.mImg,
            event.mRequestId);
        // Set after the share call, so a callback fired during shareGameImg itself would still see
        // the previous request id.
        mShareRequestId = event.mRequestId;
    }

    public long mLastTime;

    /**
     * Writes the completion log with the same session and type as the start log, then resets the
     * type.
     */
    public void shareSuccess() {
        // Calls within 1000 ms of the last accepted one are ignored. mLastTime starts at 0, so the
        // first call always passes. Math.abs also lets a backwards clock step pass.
        if (Math.abs(System.currentTimeMillis() - mLastTime) < 1000) {
            return;
        }
        mLastTime = System.currentTimeMillis();
        // The fifth log argument is 1 when logged in and 0 otherwise, as in the start log.
        if (!UserInfo.isIsLogin()) {
            A13SdkLogManager.getInstance().logShare(0, mGameId, mShareType, 1, 0, mShareSession);
            mShareType = -1;
        } else {
            A13SdkLogManager.getInstance().logShare(0, mGameId, mShareType, 1, 1, mShareSession);
            mShareType = -1;
        }
    }

    @Override
    public void show() {
        // Showing a dialog for a finishing or destroyed activity fails, so show is silently
        // skipped then.
        if (mContext != null && !mContext.isFinishing() && !mContext.isDestroyed()) {
            super.show();
        }
    }

    private void initShareListener() {
        mShareListener = new View.OnClickListener() {
            public void onClick(View v) {
                // Clicks before the platform menu response arrive do nothing.
                if (mGameInfoBean == null) {
                    return;
                }
                ShareInfoBean shareInfoBean = new ShareInfoBean();
                // The wx and wxp branches check CommonUtil.isWxInstall first. If it is not
                // installed they toast and return before any logging or session change.
                if (v.getId() == R.id.wx) {
                    //微信好友
                    if (CommonUtil.isWxInstall(mContext.getApplicationContext())) {
                        mShareType = 0;
                        // Built from mGameImageView, so it shows whatever cover has loaded into
                        // that hidden view so far.
                        bitmap = CommonUtil.buildWxBitmap(mContext, mGameImageView);
                        shareInfoBean.setShareChannel(Config.NT_SHARE_TYPE_WEIXIN_FRIEND);
                        shareInfoBean.setTitle(
                            "《" + mGameInfoBean.getData().getGameName() + "》| 幻读：星河互动阅读平台");
                        shareInfoBean.setText(mGameInfoBean.getData().getDescription());
                        shareInfoBean.setDesc("");
                        shareInfoBean.setLink(CommonUtil.checkUrl("http://games.example/game/detail/" + mGameInfoBean.getData().getId() + Config.WX_TAG));
                        shareInfoBean.setShareThumb(bitmap);
                        // The popup is dismissed only after the bean is filled, on each sharing
                        // branch.
                        mSharePopView.dismiss();
                        mFromWx = true;
                    } else {
                        ToastUtil.getInstance().toast("未安装微信客户端");
                        return;
                    }
                } else if (v.getId() == R.id.wxp) {
                    //微信朋友圈
                    if (CommonUtil.isWxInstall(mContext.getApplicationContext())) {
                        mShareType = 1;
                        bitmap = CommonUtil.buildWxBitmap(mContext, mGameImageView);
                        shareInfoBean.setShareChannel(Config.NT_SHARE_TYPE_WEIXIN_TIMELINE);
                        shareInfoBean.setTitle(
                            "《" + mGameInfoBean.getData().getGameName() + "》| 幻读：星河互动阅读平台");
                        shareInfoBean.setText("");
                        shareInfoBean.setDesc("");
                        shareInfoBean.setLink(CommonUtil.checkUrl("http://games.example/game/detail/" + mGameInfoBean.getData().getId() + Config.WXP_TAG));

                        shareInfoBean.setShareThumb(bitmap);
                        mSharePopView.dismiss();
                        mFromWx = true;
                    } else {
                        ToastUtil.getInstance().toast("未安装微信客户端");
                        return;
                    }
                } else if (v.getId() == R.id.qqhy) {
                    // The qqhy and qqzn branches pass the cover URL through setImage and leave the
                    // thumbnail null.
                    mShareType = 2;
                    //qq好友
                    shareInfoBean.setShareChannel(Config.NT_SHARE_TYPE_QQ);
                    shareInfoBean.setTitle(
                        "《" + mGameInfoBean.getData().getGameName() + "》" + "这么好的作品，不能只有我一个人入坑!");
                    shareInfoBean.setText(mGameInfoBean.getData().getDescription());
                    shareInfoBean.setDesc("");
                    shareInfoBean.setImage(mGameInfoBean.getData().getCover());
                    shareInfoBean.setLink(
                        CommonUtil.checkUrl("http://games.example/game/detail/" + mGameInfoBean.getData().getId() + Config.QQ_TAG));
                    shareInfoBean.setShareThumb(null);
                    mSharePopView.dismiss();
                } else if (v.getId() == R.id.qqzn) {
                    mShareType = 3;
                    //qq空间
                    shareInfoBean.setShareChannel(Config.NT_SHARE_TYPE_QZONE);
                    shareInfoBean.setTitle(
                        "《" + mGameInfoBean.getData().getGameName() + "》" + "这么好的作品，不能只有我一个人入坑!");
                    shareInfoBean.setText(mGameInfoBean.getData().getDescription());
                    shareInfoBean.setDesc("");
                    shareInfoBean.setImage(mGameInfoBean.getData().getCover());
                    shareInfoBean.setLink(
                        CommonUtil.checkUrl("http://games.example/game/detail/" + mGameInfoBean.getData().getId() + Config.QQP_TAG));
                    shareInfoBean.setShareThumb(null);
                    mSharePopView.dismiss();
                } else if (v.getId() == R.id.wb) {
                    // The wb branch needs no install check here because the check comes at
                    // dispatch. The link is embedded inside the text, and the title stays empty.
                    mShareType = 4;
                    //新浪微博
                    bitmap = CommonUtil.buildSinaBitmap(mContext, mGameImageView);
                    shareInfoBean.setShareChannel(Config.NT_SHARE_TYPE_WEIBO);
                    shareInfoBean.setText(
                        "不管别人的故事多精彩，这次我要做主角！来 #星河幻读# 体验《"
                            + mGameInfoBean.getData().getGameName() + "》吧! 传送门:"
                            + CommonUtil.checkUrl("http://games.example/game/detail/" + mGameInfoBean.getData().getId() + Config.WB_TAG));
                    shareInfoBean.setTitle("");
                    shareInfoBean.setDesc("");
                    shareInfoBean.setShareThumb(bitmap);
                    mSharePopView.dismiss();
                } else {
                    // Any other id, including cancel_share, returns without logging. Only
                    // cancel_share also closes the popup.
                    if (v.getId() == R.id.cancel_share) {
                        mSharePopView.dismiss();
                    }
                    return;
                }
                //记录分享日志
                mShareSession = CommonUtil.getShareSession();
                if (UserInfo.isIsLogin()) {
                    // The fourth argument is 0 here and 1 in shareSuccess, which separates start
                    // records from completion records.
                    A13SdkLogManager.getInstance().logShare(0, mGameId, mShareType, 0, 1,
                        mShareSession);
                } else {
                    A13SdkLogManager.getInstance().logShare(0, mGameId, mShareType, 0, 0,
                        mShareSession);
                }

                if (v.getId() == R.id.wb) {
                    // Unlike WeChat, a missing client is found only after the start log was
                    // written.
                    if (CommonUtil.isWbInstall(mContext.getApplicationContext())) {
                        CommonUtil.shareWB(mContext, shareInfoBean.getText(),
                            shareInfoBean.getShareThumb());
                    } else {
                        ToastUtil.getInstance().toast("未安装微博客户端");
                    }
                } else if (v.getId() == R.id.qqhy || v.getId() == R.id.qqzn) {
                    if (CommonUtil.isQqInstall(mContext.getApplicationContext())) {
                        // Clearing the id routes this share's onComplete to shareSuccess instead
                        // of AvgSdkUtils.shareResult.
                        mShareRequestId = null;
                        CommonUtil.shareQQ(mContext, shareInfoBean, GameInfoDialog3D.this);
                    } else {
                        ToastUtil.getInstance().toast("未安装qq客户端");
                    }
                } else {
                    // Reached only by the wx and wxp branches, whose own channel setting selects
                    // the target; the first argument is always 1.
                    CommonUtil.shareWx(1, mContext, shareInfoBean);
                }
            }
        };
    }
}
