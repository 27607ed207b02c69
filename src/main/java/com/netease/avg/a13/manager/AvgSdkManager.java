/*
 * Sets four static listener fields on NTAvg so the game player can call back into the app, and
 * calling init again just replaces them. Payment goes to RechargeManager, image loading to
 * ImageLoadManager, game progress to the DBCacheManager cache, play state to NTAvg.IS_PLAYING, and
 * app pages and dialogs to A13FragmentManager and ServiceUnavailableDialog.
 */
package com.netease.avg.a13.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.netease.avg.a13.db.entity.GameConfigBean;
import com.netease.avg.a13.fragment.teen.TeenFindPwFragment;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.bean.ServiceAavailableBean;
import com.netease.avg.sdk.inteface.OnDataOperateListener;
import com.netease.avg.sdk.inteface.OnGamePlayListener;
import com.netease.avg.sdk.view.ServiceUnavailableDialog;

/**
 * Starts the game player SDK for the app: hands it the app's payment, image loading, offline
 * game cache and pages, through the listeners the player calls (NTAvg's listeners).
 */
public class AvgSdkManager {

    public static void init() {
        NTAvg.mOnA13PayListener = new NTAvg.OnA13PayListener() {
            @Override
            public void init(Activity activity) {
                // The payment methods are fetched ahead, so a charge from the game opens at once.
                RechargeManager.getInstance().getChargeMethod(null);
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                // Back from a payment app: the order of a charge under way is checked.
                RechargeManager.getInstance().doCheckOrderStatus();
            }
        };
        NTAvg.mOnImageLoadListener = new NTAvg.OnImageLoadListener() {
            @Override
            public void displayImage(Context context, ImageView imageView, String url) {
                ImageLoadManager.getInstance().loadUrlImage(context, url, imageView);
            }
        };
        NTAvg.mOnDataOperateListener = new OnDataOperateListener() {
            @Override
            public com.netease.avg.sdk.db.entity.GameConfigBean getGameConfigBean(int gameId) {
                GameConfigBean bean = DBCacheManager.getInstance().getGameConfigBean(gameId);
                if (bean == null) {
                    return null;
                }
                // The SDK has its own GameConfigBean class, so the app's cached record is copied
                // into it field by field; a game with no cached record gives null instead.
                com.netease.avg.sdk.db.entity.GameConfigBean sdkBean = new com.netease.avg.sdk.db.entity.GameConfigBean();
                sdkBean.gameId = bean.gameId;
                sdkBean.status = bean.status;
                sdkBean.hasNew = bean.hasNew;
                sdkBean.hasPlay = bean.hasPlay;
                return sdkBean;
            }

            @Override
            public void updateGameConfigBean(com.netease.avg.sdk.db.entity.GameConfigBean sdkBean) {
                // Only hasNew and hasPlay are written back, and status keeps its cached value. If
                // the game has no cached record, the update is dropped rather than creating one.
                GameConfigBean bean = DBCacheManager.getInstance().getGameConfigBean(sdkBean.gameId);
                if (bean != null) {
                    bean.hasNew = sdkBean.hasNew;
                    bean.hasPlay = sdkBean.hasPlay;
                    DBCacheManager.getInstance().updateOneBean(bean, 0, true);
                }
            }
        };
        NTAvg.mOnGamePlayListener = new OnGamePlayListener() {
            @Override
            public void playStart(int gameId) {
                // IS_PLAYING is one static flag, so it follows the last start or stop of any game,
                // whatever gameId is passed.
                NTAvg.IS_PLAYING = true;
            }

            @Override
            public void playStop(int gameId) {
                NTAvg.IS_PLAYING = false;
            }

            // The type argument is not read here, so every call opens the password page, whatever
            // its value.
            @Override
            public void openAppPage(int type, Activity activity) {
                // 0: the teen-mode password was forgotten.
                A13FragmentManager.getInstance().startActivity(activity, new TeenFindPwFragment());
            }

            @Override
            public void showServiceUnavailable(Activity activity, ServiceAavailableBean bean) {
                // The bean is not passed on, so the same dialog shows for any answer.
                new ServiceUnavailableDialog(activity).show();
            }
        };
    }
}
