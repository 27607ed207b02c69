package com.netease.avg.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.netease.avg.a13.Application;
import com.netease.avg.a13.R;
import com.netease.avg.a13.fragment.usercenter.AppealAccountFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.AvgBuyGoodsCallbackParam;
import com.netease.avg.sdk.bean.AvgBuyGoodsParam;
import com.netease.avg.sdk.bean.PayMethodBean;
import com.netease.avg.sdk.bean.Constant;
import com.netease.avg.sdk.bean.ServiceAavailableBean;
import com.netease.avg.sdk.event.ServiceUnavailableEvent;
import com.netease.avg.sdk.event.ShareImgEvent;
import com.netease.avg.sdk.net.OkHttpManager;
import com.netease.avg.sdk.net.ResultCallback;
import com.netease.avg.sdk.view.ForbidDialog;
import com.netease.avg.sdk.view.GameSharePopDialog;
import com.netease.avg.sdk.db.ArchiveDaoUtil;
import com.netease.avg.sdk.db.entity.ArchiveDataBean;
import com.netease.avg.sdk.event.AvgBuyGoodsEvent;
import com.netease.avg.sdk.inteface.CopyOldArchiveListener;
import com.netease.avg.sdk.util.ArchiveUtil;
import com.netease.avg.sdk.util.SDCardUtil;
import com.netease.avg.sdk.util.XThreadPoolExecutor;

import com.netease.ntunisdk.base.ShareInfo;

import org.cocos2dx.lib.AVGEngineApi;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Bridge between the game engine and the app: answers to the engine's calls (callBackToNative,
 * built by buildSimpleResponse), charging, sharing, login and archive helpers the player uses.
 */
public class AvgSdkUtils {

    private static final String TAG = "AvgSdkUtils";

    /** Told the result of a purchase started by a web game. */
    public interface OnStartBuyResultListener {
        void onResult(String code, String response);
    }

    /** Runs the player's background jobs (in order; the priority argument is not used for ordering). */
    public static XThreadPoolExecutor pool = new XThreadPoolExecutor(2, 4, 30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());
    public static boolean doCrash = false;
    public static int mGameId = 0;
    public static int mGameVersion = 0;
    public static int sCrashReportGameId = 0;
    public static Dialog sDialog;
    public static String sPayRewardVideoAdRequestId = "";
    public static boolean sShareGameWX = false;
    public static int sLeftSlideExitGame = 0;
    public static PayMethodBean mPayMethodBean = new PayMethodBean();

    public static void initGameInfo(int gameId, int gameVersion) {
        mGameId = gameId;
        mGameVersion = gameVersion;
    }

    public static void setLeftSlideExitGame(int exit) {
        sLeftSlideExitGame = exit;
    }

    /** {"code":code,"data":data} for the engine; code 0 is success. */
    public static String buildSimpleResponse(int code) {
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        return new Gson().toJson(map);
    }

    public static String buildSimpleResponse(String data) {
        Map<String, Object> map = new HashMap<>();
        map.put("code", 0);
        map.put("data", data == null ? "" : data);
        return new Gson().toJson(map);
    }

    public static String buildSimpleResponse(AvgBuyGoodsCallbackParam param) {
        Map<String, Object> map = new HashMap<>();
        map.put("code", param == null ? -1 : param.getResult());
        map.put("data", param == null ? "" : param);
        return new Gson().toJson(map);
    }

    /** Hands the engine the answer to its call method (requestId identifies the call). */
    public static void callBackToNative(String method, String requestId, String response) {
        Log.i(TAG, "callBackToNative " + method + " " + requestId);
        AVGEngineApi.SDK2CppCommendApi(method, response, requestId);
    }

    /** The engine's mall request: param is the goods (AvgBuyGoodsParam JSON); the player answers avgShoppingResult. */
    public static void avgShopping(String param, String requestId) {
        EventBus.getDefault().post(new AvgBuyGoodsEvent(new Gson().fromJson(param, AvgBuyGoodsParam.class), requestId));
    }

    /**
     * The engine's purchase of goods: the running player shows its charge dialog (with the video-ad
     * offer when the server has one), which answers avgStartBuy.
     */
    public static void avgStartBuy(String param, String requestId) {
        if (Application.sResumeActivity instanceof NativePlayGameActivity) {
            NativePlayGameActivity activity = (NativePlayGameActivity) Application.sResumeActivity;
            AvgBuyGoodsEvent event = new AvgBuyGoodsEvent(new Gson().fromJson(param, AvgBuyGoodsParam.class), requestId);
            OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/slideshow/game/mall/video/ad/config",
                    new HashMap<String, String>(), new ChargeAdCallback(activity, activity.mGameMode == 1, event));
        } else {
            callBackToNative("avgStartBuy", requestId, buildSimpleResponse(-1));
        }
    }

    public static void shareResult(String requestId, int result) {
        callBackToNative("avgShareResult", requestId, buildSimpleResponse(result));
    }

    /** Opens the app's charge page for the coins the game needs. */
    public static void avgStartCharge(int coins, Activity activity) {
        CommonUtil.goRechargeActivity(activity);
    }

    public static void avgStartCharge(String coins, Activity activity) {
        CommonUtil.goRechargeActivity(activity);
    }

    /** A purchase of a web game: without a payment service it answers unpaid (-1). */
    public static void avgStartBuy_webGL(AvgBuyGoodsParam goods, OnStartBuyResultListener listener) {
        if (listener != null) {
            listener.onResult("-1", buildSimpleResponse(-1));
        }
    }

    /**
     * Asks the server whether the service is paused; a pause is posted as ServiceUnavailableEvent,
     * which the main screen and the player show.
     */
    public static void checkServiceAvailable() {
        OkHttpManager.getInstance().getAsyn(Constant.SERVICE_AVAILABLE, null, new ResultCallback<ServiceAavailableBean>() {
            @Override
            public void onResponse(ServiceAavailableBean response) {
                if (response != null && response.getIsStop() == 1) {
                    EventBus.getDefault().post(new ServiceUnavailableEvent(response));
                }
            }
        });
    }

    /** Asks for a login from inside the player. */
    public static void showLogin(String from) {
        ToastUtil.getInstance().toast("请先登录");
    }

    public static void stopRePlayGame() {
    }

    public static void loadRewardVideoAdA(Activity activity, int type) {
    }

    /** Reports the end of a reward video to the engine (code below 0 when it was not watched). */
    public static void showRewardVideoAdResult(Activity activity, String requestId, int type, int code) {
        callBackToNative("avgShowRewardVideoAd", TextUtils.isEmpty(requestId) ? sPayRewardVideoAdRequestId : requestId,
                buildSimpleResponse(code));
    }

    public static void openNativeAppStore(Activity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            ToastUtil.getInstance().toast("无法打开应用市场");
        }
    }

    /**
     * The ban notice for a ban code (show 1): a frozen account or a refused review offers an appeal,
     * an offline notice a new login; the other codes are only acknowledged.
     */
    public static void showForbidDialog(final Activity activity, int show, int code, String message, String userId) {
        if (show != 1 || activity == null || activity.isFinishing()) {
            return;
        }
        final Dialog[] dialog = new Dialog[1];
        dialog[0] = new ForbidDialog(activity, new ForbidDialog.Listener() {
            @Override
            public void cancel(int code) {
                dialog[0].dismiss();
            }

            @Override
            public void ok(int code, String userId) {
                dialog[0].dismiss();
                if (code == 511014 || code == 511016) {
                    A13FragmentManager.getInstance().startActivity(activity, new AppealAccountFragment(userId));
                } else if (code == 511015) {
                    LoginManager.getInstance().loginIn(activity);
                }
            }
        }, code, message, userId);
        dialog[0].show();
    }

    /**
     * The engine's request to share a picture of the game (img, the picture's file): the running
     * player offers it on the share sheet, and the share's outcome answers avgShareResult.
     */
    public static void avgShareImg(String img, String requestId) {
        EventBus.getDefault().post(new ShareImgEvent(img, requestId));
    }

    /**
     * Offers the engine's picture, with the game info view under it, on the share sheet
     * (GameSharePopDialog, kept in sDialog while it shows). WeChat's outcome is told when the
     * player comes back (sShareGameWX), QQ's by the player as the QQ listener, a cancel here.
     */
    public static void shareGameImg(Context context, View gameInfoView, final int gameId, final String gameName,
                                    String img, final String requestId) {
        Bitmap picture = TextUtils.isEmpty(img) ? null : BitmapFactory.decodeFile(img);
        boolean hasInfo = gameInfoView != null && gameInfoView.getWidth() > 0 && gameInfoView.getHeight() > 0;
        int width = picture != null ? picture.getWidth() : hasInfo ? gameInfoView.getWidth() : 0;
        int infoHeight = hasInfo ? gameInfoView.getHeight() * width / gameInfoView.getWidth() : 0;
        if (!(context instanceof Activity) || width <= 0) {
            shareResult(requestId, 0);
            return;
        }
        final Bitmap bitmap = Bitmap.createBitmap(width, (picture != null ? picture.getHeight() : 0) + infoHeight,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (picture != null) {
            canvas.drawBitmap(picture, 0, 0, null);
            canvas.translate(0, picture.getHeight());
        }
        if (hasInfo) {
            canvas.scale((float) width / gameInfoView.getWidth(), (float) width / gameInfoView.getWidth());
            gameInfoView.draw(canvas);
        }
        String path = SDCardUtil.saveToSdCard(bitmap, "game_" + gameId + "_" + System.currentTimeMillis());
        final Activity activity = (Activity) context;
        final Dialog dialog = new GameSharePopDialog(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sDialog != null) {
                    sDialog.dismiss();
                }
                int id = v.getId();
                ShareInfo info = new ShareInfo();
                info.setTitle("《" + gameName + "》");
                info.setShareThumb(bitmap);
                if (id == R.id.wx || id == R.id.wxp) {
                    info.setLink(CommonUtil.checkUrl("http://api.example/game/detail/" + gameId
                            + (id == R.id.wx ? Config.WX_TAG : Config.WXP_TAG)));
                    sShareGameWX = CommonUtil.isWxInstall(activity);
                    CommonUtil.shareWx(id == R.id.wx ? 1 : 2, activity, info);
                } else if (id == R.id.qqhy || id == R.id.qqzn) {
                    info.setLink(CommonUtil.checkUrl("http://api.example/game/detail/" + gameId
                            + (id == R.id.qqhy ? Config.QQ_TAG : Config.QQP_TAG)));
                    CommonUtil.shareQQ(activity, info, activity);
                } else if (id == R.id.wb) {
                    CommonUtil.shareWB(activity, "《" + gameName + "》 " + CommonUtil.checkUrl(
                            "http://api.example/game/detail/" + gameId + Config.WB_TAG), bitmap);
                } else {
                    shareResult(requestId, 0);
                }
            }
        }, path);
        sDialog = dialog;
        dialog.show();
    }

    /** All saved archives of the current engine user. */
    public static List<ArchiveDataBean> getAllGameSaveList() {
        if (com.netease.avg.a13.AppConfig.sApplication == null) {
            return new ArrayList<>();
        }
        return ArchiveUtil.getAllArchiveList(new ArchiveDaoUtil(com.netease.avg.a13.AppConfig.sApplication));
    }

    /** Copies the archives of an older login to the current user. */
    public static void copyOldArchive(String requestId, List list, CopyOldArchiveListener listener) {
        if (com.netease.avg.a13.AppConfig.sApplication == null || list == null) {
            if (listener != null) {
                listener.copyOldArchiveFinish(requestId, false);
            }
            return;
        }
        ArchiveUtil.copyOldArchive(requestId, UserInfo.getUIdEngine(), (List<ArchiveDataBean>) list, listener,
                new ArchiveDaoUtil(com.netease.avg.a13.AppConfig.sApplication));
    }
}
