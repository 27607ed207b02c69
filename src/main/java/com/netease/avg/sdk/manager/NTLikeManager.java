/*
 * Sends a like or unlike request for a topic or game and reports the result through a listener.
 * userLike first checks the login through UserInfo; when the user is logged out it shows the login
 * prompt and sends nothing. Otherwise it builds the item URL, serializes a Like as JSON, PUTs it
 * asynchronously through OkHttpManager and maps the response to success or fail.
 */
package com.netease.avg.sdk.manager;

import android.app.Activity;

import com.google.gson.Gson;
import com.netease.avg.sdk.AvgSdkUtils;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.bean.BaseBean;
import com.netease.avg.sdk.net.OkHttpManager;
import com.netease.avg.sdk.net.ResultCallback;
import com.netease.avg.sdk.util.CommonUtil;

public class NTLikeManager {
    public static final int TYPE_TOPIC = 1;
    public static final int TYPE_GAME = 2;

    private NTLikeManager() {
    }

    public static final NTLikeManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    public void userLike(String tag, Activity activity, int type, boolean isLike, int id, UserLikeManagerListener userLikeListener) {
        if (!UserInfo.isIsLogin()) {
            AvgSdkUtils.showLogin("collect");
            return;
        }
        String url;
        // Only TYPE_TOPIC selects the topic path; any other type goes to the game path. For
        // example, type 2 and id 7 give .../game/7/like before checkUrl.
        if (type == TYPE_TOPIC) {
            url = "http://api-host.example/avg-portal-api/topic/" + id + "/like";

        } else {
            url = "http://api-host.example/avg-portal-api/game/" + id + "/like";
        }
        url = CommonUtil.checkUrl(url);

        Like grade = new Like(isLike);
        // With the optional fields left null, Gson omits them, giving a body like {"isLike":true}.
        String gradeJsonStr = new Gson().toJson(grade);
        OkHttpManager.getInstance().putAsyn(url, gradeJsonStr, new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String message) {
                // Transport failures pass the callback's message straight through to the listener.
                if (userLikeListener != null) {
                    userLikeListener.fail(message);
                }
            }

            @Override
            public void onResponse(BaseBean bean) {
                // Only code 200000 is success. A null bean or null state is reported as fail
                // with an empty message.
                if (bean == null || bean.getState() == null || bean.getState().getCode() != 200000) {
                    if (userLikeListener != null) {
                        userLikeListener.fail(bean != null && bean.getState() != null ? bean.getState().getMessage() : "");
                    }
                } else {
                    if (userLikeListener != null) {
                        userLikeListener.success(bean.getState().getMessage());
                    }
                }
            }
        });
    }

    public static class LazyHolder {
        private static final NTLikeManager INSTANCE = new NTLikeManager();

        private LazyHolder() {
        }
    }

    /**
     * Request body for userLike; pageDetailType and sessionId are sent only once they are set
     * through their setters.
     */
    public class Like {

        public boolean isLike;
        private String pageDetailType;

        public Like(boolean isLike) {
            this.isLike = isLike;
        }

        public void setPageDetailType(String pageDetailType) {
            this.pageDetailType = pageDetailType;
        }

        private String sessionId;

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }
    }

    public interface UserLikeManagerListener {
        void success(String msg);

        void fail(String msg);
    }

}
