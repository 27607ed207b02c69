/*
 * Sends favorite and unfavorite requests for a topic or a game as a JSON PUT, sending them only
 * once the user is logged in. Both userCollect overloads pick the topic path for TYPE_TOPIC and
 * the game path for any other type, serialize a Favorite body with Gson, and pass the server
 * message to the listener. A state code of 200000 counts as success and can post GameCollectEvent
 * on EventBus; the overloads differ in where the page fields come from and which types post the
 * event. When the user is not logged in, the request runnable is handed to LoginManager.loginIn
 * instead of being run. The single instance comes from a lazy holder class.
 */
package com.netease.avg.a13.manager;

import android.app.Activity;
import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;

import com.google.gson.Gson;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.event.GameCollectEvent;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.PageParamBean;

public class UserCollectManager {

    /**
     * TYPE_GAME and TYPE_GAME_NO_EVENT both use the game path; they differ only in whether
     * GameCollectEvent is posted.
     */
    public static final int TYPE_TOPIC = 1;
    public static final int TYPE_GAME = 2;
    public static final int TYPE_GAME_NO_EVENT = 3;
    public interface UserFavoriteListener {
        void success(String msg);
        void fail(String msg);
    }

    /**
     * This overload sets only pageDetailType, and attaches the session id only when pageType is
     * non-empty.
     */
    public void userCollect(String pageType, Activity mContext, int type, boolean isFavoriate, int id,
                            UserFavoriteListener listener) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                String url = "";
                // Any type other than TYPE_TOPIC, including unknown values, goes to the game path.
                if (type == TYPE_TOPIC) {
                    url = "http://api.example/avg-portal-api/topic/" + id + "/favorite";
                } else {
                    url = "http://api.example/avg-portal-api/game/" + id + "/favorite";
                }
                url = CommonUtil.checkUrl(url);
                Favorite paramBean = new Favorite(isFavoriate);
                if (!TextUtils.isEmpty(pageType)) {
                    paramBean.setPageDetailType(pageType);
                    // The session id is sent only together with a page type.
                    if (!TextUtils.isEmpty(A13LogManager.TOPIC_SESSION_ID)) {
                        paramBean.setSessionId(A13LogManager.TOPIC_SESSION_ID);
                    }
                }
                Gson gson = new Gson();
                String jsonBody = gson.toJson(paramBean);
                OkHttpManager.getInstance().putAsyn(url, jsonBody, new ResultCallback<BaseBean>() {
                    @Override
                    public void onFailure(String error) {
                        if (listener != null) {
                            listener.fail(error);
                        }
                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        // Only code 200000 counts as success; any other code goes to fail.
                        if (response != null && response.getState() != null && response.getState().getCode() ==
                                200000) {
                            // In this overload only TYPE_GAME posts the event, so
                            // TYPE_GAME_NO_EVENT stays silent.
                            if (type == TYPE_GAME) {
                                EventBus.getDefault().post(new GameCollectEvent());
                            }
                            if (listener != null) {
                                listener.success(response.getState().getMessage());
                            }
                        } else {
                            // A null response or null state calls neither success nor fail, so the
                            // caller gets no callback.
                            if (listener != null && response != null && response.getState() != null) {
                                listener.fail(response.getState().getMessage());
                            }
                        }
                    }
                });
            }
        };
        // When logged in the request starts at once on the calling thread; otherwise the activity
        // and runnable go to the login flow.
        if (AppTokenUtil.hasLogin()) {
            runnable.run();
        } else {
            LoginManager.getInstance().loginIn(mContext, runnable);
        }
    }

    /**
     * This overload copies page and from-page fields from paramBean; a null paramBean sends only
     * the favorite flag and never the session id.
     */
    public void userCollect(PageParamBean paramBean, Activity mContext, final int type, boolean isFavoriate, int id,
                            UserFavoriteListener listener) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                String url = "";
                if (type == TYPE_TOPIC) {
                    url = "http://api.example/avg-portal-api/topic/" + id + "/favorite";
                } else {
                    url = "http://api.example/avg-portal-api/game/" + id + "/favorite";
                }
                url = CommonUtil.checkUrl(url);
                Favorite bean = new Favorite(isFavoriate);
                if (paramBean != null) {
                    bean.setPageDetailType(paramBean.getPageDetailType());
                    bean.setPageType(paramBean.getPageType());
                    if (paramBean.getFromPage() != null) {
                        bean.setFromPageDetailType(paramBean.getFromPage().getPageDetailType());
                        bean.setFromPageType(paramBean.getFromPage().getPageType());
                    }
                    if (!TextUtils.isEmpty(A13LogManager.TOPIC_SESSION_ID)) {
                        bean.setSessionId(A13LogManager.TOPIC_SESSION_ID);
                    }
                }
                Gson gson = new Gson();
                String jsonBody = gson.toJson(bean);
                // Logs the full JSON body at error level before it is sent.
                L.error("repla::", jsonBody);
                OkHttpManager.getInstance().putAsyn(url, jsonBody, new ResultCallback<BaseBean>() {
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
                            // Here every non-topic type except TYPE_GAME_NO_EVENT posts
                            // GameCollectEvent.
                            if (type != TYPE_TOPIC && type != TYPE_GAME_NO_EVENT) {
                                EventBus.getDefault().post(new GameCollectEvent());
                            }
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

    /**
     * Gson writes these fields by name, so the flag goes out as isFavorite, and by default null
     * strings are left out of the body.
     */
    public class Favorite {
        public boolean isFavorite;
        private String pageType;
        private String pageDetailType;
        private String sessionId;
        private String fromPageType;
        private String fromPageDetailType;

        public Favorite(boolean isFavoriate) {
            this.isFavorite = isFavoriate;
        }

        public void setFavorite(boolean favorite) {
            isFavorite = favorite;
        }

        public void setFromPageDetailType(String fromPageDetailType) {
            this.fromPageDetailType = fromPageDetailType;
        }

        public void setFromPageType(String fromPageType) {
            this.fromPageType = fromPageType;
        }

        public void setPageDetailType(String pageDetailType) {
            this.pageDetailType = pageDetailType;
        }

        public void setPageType(String pageType) {
            this.pageType = pageType;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }
    }

    /**
     * Private so that LazyHolder is the only place that creates the manager.
     */
    private UserCollectManager() {
    }

    /**
     * 静态内部类创建单例
     */
    public static class LazyHolder {
        /**
         * Created when LazyHolder is first used, which is the first getInstance call; class
         * initialization runs once, so there is a single instance.
         */
        private static final UserCollectManager INSTANCE = new UserCollectManager();

        private LazyHolder() {
        }
    }

    public static final UserCollectManager getInstance() {
        return LazyHolder.INSTANCE;
    }
}
