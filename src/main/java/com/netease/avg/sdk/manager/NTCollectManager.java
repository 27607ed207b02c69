/*
 * Sends a favorite or unfavorite request for a topic or game and reports the outcome to a
 * listener. userCollect first checks the login; when the user is logged out it opens the login
 * prompt and sends nothing. Otherwise it builds the item URL, serializes a Favorite as the JSON
 * body and PUTs it asynchronously through OkHttpManager. The callback maps a network failure or a
 * state code other than 200000 to fail, and code 200000 to success.
 */
package com.netease.avg.sdk.manager;

import android.app.Activity;

import com.google.gson.Gson;
import com.netease.avg.sdk.AvgSdkUtils;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.bean.BaseBean;
import com.netease.avg.sdk.net.OkHttpManager;
import com.netease.avg.sdk.net.ResultCallback;
import com.netease.avg.sdk.util.CommonUtil;

public class NTCollectManager {

    public static final int TYPE_TOPIC = 1;
    public static final int TYPE_GAME = 2;

    private NTCollectManager() {
    }

    public static final NTCollectManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    public void userCollect(String tag, Activity activity, int type, boolean isCollect, int id, UserFavoriteListener userFavoriteListener) {
        if (!NTAvg.getLoginStatus()) {
            AvgSdkUtils.showLogin("collect");
            return;
        }
        String url;
        // Only TYPE_TOPIC picks the topic path; any other type, TYPE_GAME included, goes to the
        // game path. For example, type 1 and id 42 give .../topic/42/favorite before checkUrl.
        if (type == TYPE_TOPIC) {
            url = "http://api-host.example/avg-portal-api/topic/" + id + "/favorite";

        } else {
            url = "http://api-host.example/avg-portal-api/game/" + id + "/favorite";
        }
        url = CommonUtil.checkUrl(url);

        Favorite favorite = new Favorite(isCollect);
        // Gson skips null fields by default, so with no session id or page type set, the body is
        // {"isFavorite":true} or {"isFavorite":false}.
        String gradeJsonStr = new Gson().toJson(favorite);
        OkHttpManager.getInstance().putAsyn(url, gradeJsonStr, new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String message) {
                if (userFavoriteListener != null) {
                    userFavoriteListener.fail(message);
                }
            }

            @Override
            public void onResponse(BaseBean bean) {
                // 200000 is the only success code; fail receives the server message only when both
                // the bean and its state exist.
                if (bean == null || bean.getState() == null || bean.getState().getCode() != 200000) {
                    if (userFavoriteListener != null && bean != null && bean.getState() != null) {
                        userFavoriteListener.fail(bean.getState().getMessage());
                    }
                } else {
                    if (userFavoriteListener != null) {
                        userFavoriteListener.success(bean.getState().getMessage());
                    }
                }
            }
        });
    }

    public static class LazyHolder {
        private static final NTCollectManager INSTANCE = new NTCollectManager();

        private LazyHolder() {
        }
    }

    /**
     * Request body; userCollect sets only isFavorite, and the other fields stay null unless their
     * setters are called.
     */
    public class Favorite {
        private String sessionId;

        public boolean isFavorite;

        private String pageDetailType;

        public Favorite(boolean isFavorite) {
            this.isFavorite = isFavorite;
        }

        public void setFavorite(boolean favorite) {
            isFavorite = favorite;
        }

        public void setPageDetailType(String pageDetailType) {
            this.pageDetailType = pageDetailType;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }
    }

    public interface UserFavoriteListener {
        void success(String msg);

        void fail(String msg);
    }

}
