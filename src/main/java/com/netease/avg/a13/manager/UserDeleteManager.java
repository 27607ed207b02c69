/*
 * Sends the user's delete-style requests: deleting a topic or comment and clearing play history
 * with DELETE, and evicting a topic from a theme with PUT. Each public method wraps its request in
 * a runnable that runs at once when logged in and is otherwise handed to LoginManager.loginIn with
 * the activity. In each method, a state code of 200000 calls listener.success with the server
 * message, and any other code calls listener.fail. Bodies are DeleteParam or GameIds objects
 * serialized with Gson, or an empty string for the eviction.
 */
package com.netease.avg.a13.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;

public class UserDeleteManager {

    /**
     * delete builds a URL only for TYPE_TOPIC, TYPE_TOPIC_COMMENT and TYPE_GAME_COMMENT.
     */
    public static final int TYPE_TOPIC = 1;
    public static final int TYPE_TOPIC_COMMENT = 2;
    public static final int TYPE_GAME_COMMENT = 3;
    public static final int TYPE_TOPIC_COMMENT_REPLY = 4;
    public static final int TYPE_GAME_COMMENT_REPLY = 5;
    public static final int TYPE_SCAN_HISTORY = 6;

    public interface UserDeleteListener {
        void success(String msg);
        void fail(String msg);
    }

    /**
     * id is the topic or game id and subId the comment id; subId is ignored for TYPE_TOPIC.
     */
    public void delete(Activity mContext, int type, int id, int subId, UserDeleteListener listener) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                String url = "";
                // The body always carries id, which for comment deletes is the parent topic or
                // game, not the comment.
                DeleteParam bean = new DeleteParam(id);
                if (type == TYPE_TOPIC) {
                    url = "http://api.example/avg-portal-api/topic/" + id;
                    // Topic types set fromPageDetailType, which later turns on the page tagging;
                    // game comment deletes leave it null and send only the id.
                    bean.setFromPageDetailType("topic_detail");
                } else if (type == TYPE_TOPIC_COMMENT) {
                    url = "http://api.example/avg-portal-api/topic/" + id + "/comment/" + subId;
                    bean.setFromPageDetailType("topic_detail");
                } else if (type == TYPE_GAME_COMMENT) {
                    url = "http://api.example/avg-portal-api/game/" + id + "/comment/" + subId;
                }
                url = CommonUtil.checkUrl(url);
                // Tagging rule: an empty session id gives WEBSITE; otherwise COMMUNITY plus the
                // session id.
                if (!TextUtils.isEmpty(bean.getFromPageDetailType())) {
                    if (TextUtils.isEmpty(A13LogManager.TOPIC_SESSION_ID)) {
                        bean.setFromPageType("WEBSITE");
                    } else {
                        bean.setFromPageType("COMMUNITY");
                        bean.setSessionId(A13LogManager.TOPIC_SESSION_ID);
                    }
                }
                Gson gson = new Gson();
                String jsonBody = gson.toJson(bean);
                // The JSON body goes along with the DELETE request.
                OkHttpManager.getInstance().deleteAsyn(url, jsonBody, new ResultCallback<BaseBean>() {
                    @Override
                    public void onFailure(String error) {
                        if (listener != null) {
                            listener.fail(error);
                        }
                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        if (response != null && response.getState() != null && response.getState().getCode() ==
                                200000) {
                            if (listener != null) {
                                listener.success(response.getState().getMessage());
                            }
                        } else {
                            // A null response or null state produces no callback at all.
                            if (listener != null && response != null && response.getState() != null) {
                                listener.fail(response.getState().getMessage());
                            }
                        }
                    }
                });
            }
        };
        if (AppTokenUtil.hasLogin()) {
            runnable.run();
        } else {
            LoginManager.getInstance().loginIn(mContext, runnable);
        }
    }

    /**
     * ids must not be null, because the body step calls equals on it.
     */
    public void deleteHistory(Activity mContext, String ids, UserDeleteListener listener) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                String url = "";
                url = "http://api.example/avg-portal-api/game/play";
                url = CommonUtil.checkUrl(url);
                GameIds bean = new GameIds(ids);
                Gson gson = new Gson();
                String jsonBody;
                jsonBody = gson.toJson(bean);
                // The value -1 replaces the body with an empty JSON object; any other value is
                // sent as the gameIds field.
                if (ids.equals("-1")) {
                    jsonBody = "{}";
                }
                OkHttpManager.getInstance().deleteAsyn(url, jsonBody, new ResultCallback<BaseBean>() {
                    @Override
                    public void onFailure(String error) {
                        if (listener != null) {
                            listener.fail(error);
                        }
                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        if (response != null && response.getState() != null && response.getState().getCode() ==
                                200000) {
                            if (listener != null) {
                                listener.success(response.getState().getMessage());
                            }
                        } else {
                            if (listener != null && response != null && response.getState() != null) {
                                listener.fail(response.getState().getMessage());
                            }
                        }
                    }
                });
            }
        };
        if (AppTokenUtil.hasLogin()) {
            runnable.run();
        } else {
            LoginManager.getInstance().loginIn(mContext, runnable);
        }
    }

    public void remove(Activity mContext, int topicId, int themeId, UserDeleteListener listener) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // themeId and topicId both go into the path, and the PUT body is empty.
                String url = "http://api.example/avg-portal-api/topic/theme/" + themeId + "/topic/" + topicId +
                        "/eviction";
                OkHttpManager.getInstance().putAsyn(url, "", new ResultCallback<BaseBean>() {
                    @Override
                    public void onFailure(String error) {
                        if (listener != null) {
                            listener.fail(error);
                        }
                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        // Uses the same success rule as the other requests: only state code 200000
                        // calls success.
                        if (response != null && response.getState() != null && response.getState().getCode() ==
                                200000) {
                            if (listener != null) {
                                listener.success(response.getState().getMessage());
                            }
                        } else {
                            if (listener != null && response != null && response.getState() != null) {
                                listener.fail(response.getState().getMessage());
                            }
                        }
                    }
                });
            }
        };
        // When logged in the request is sent at once; otherwise the login flow receives the
        // runnable.
        if (AppTokenUtil.hasLogin()) {
            runnable.run();
        } else {
            LoginManager.getInstance().loginIn(mContext, runnable);
        }
    }

    /**
     * Gson writes these fields by name and by default leaves out null strings, so a game comment
     * delete sends only id.
     */
    public class DeleteParam {
        private int id;
        private String fromPageType;
        private String fromPageDetailType;
        private String sessionId;

        public DeleteParam(int id) {
            this.id = id;
        }

        public String getFromPageDetailType() {
            return fromPageDetailType;
        }

        public String getFromPageType() {
            return fromPageType;
        }

        public int getId() {
            return id;
        }

        public String getSessionId() {
            return sessionId;
        }

        public void setFromPageDetailType(String fromPageDetailType) {
            this.fromPageDetailType = fromPageDetailType;
        }

        public void setFromPageType(String fromPageType) {
            this.fromPageType = fromPageType;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }
    }

    /**
     * Serialized as a single gameIds field holding the caller's string unchanged.
     */
    public class GameIds {
        private String gameIds;

        public GameIds(String ids) {
            this.gameIds = ids;
        }
    }

    /**
     * Private so that LazyHolder is the only place that creates the manager.
     */
    private UserDeleteManager() {
    }

    /**
     * 静态内部类创建单例
     */
    public static class LazyHolder {
        /**
         * Built on the first getInstance call through JVM class initialization, which runs once.
         */
        private static final UserDeleteManager INSTANCE = new UserDeleteManager();

        private LazyHolder() {
        }
    }

    public static final UserDeleteManager getInstance() {
        return LazyHolder.INSTANCE;
    }
}
