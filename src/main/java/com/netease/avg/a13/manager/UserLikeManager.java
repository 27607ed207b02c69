/*
 * Sends the app's user actions to the portal API: following users, studios, topic themes and
 * collections; liking or disliking topics, games, comments and replies; reserving games; and
 * moderator actions such as block, mute, ban, delete, reset, pinning and featuring. Most public
 * methods serialize a small request bean with Gson, send it with OkHttpManager as a PUT or DELETE,
 * and treat a state code of 200000 as success. They report through a UserLikeManagerListener,
 * often also posting an EventBus event so other screens can refresh. Follow, like and reserve
 * actions are wrapped in a Runnable that runs at once when logged in and otherwise goes to
 * LoginManager. Several share the singleton's mLastTime to drop repeated taps, and most removals
 * first ask for confirmation in a dialog.
 */
package com.netease.avg.a13.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;

import com.google.gson.Gson;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.FavoriteCollectionParam;
import com.netease.avg.a13.bean.FocusTopicParam;
import com.netease.avg.a13.bean.GameReserveParam;
import com.netease.avg.a13.bean.LikeShineBean;
import com.netease.avg.a13.bean.TopBusinessBean;
import com.netease.avg.a13.bean.TopicEssentialParam;
import com.netease.avg.a13.common.bigpic.MakeSureDialogV2;
import com.netease.avg.a13.common.dialog.GameReserveDialog;
import com.netease.avg.a13.common.dialog.LikeShineAnimDialog;
import com.netease.avg.a13.common.dialog.MakeSureDialog;
import com.netease.avg.a13.common.dialog.MakeSureNotLookDialog;
import com.netease.avg.a13.event.AddGameEssentialEvent;
import com.netease.avg.a13.event.AfterLoginDoTaskEvent;
import com.netease.avg.a13.event.FoucsTopicEvent;
import com.netease.avg.a13.event.FoucsUserEvent;
import com.netease.avg.a13.event.GameCommentChangeEvent;
import com.netease.avg.a13.event.GameGroupChangeEvent;
import com.netease.avg.a13.event.GameReserveEvent;
import com.netease.avg.a13.event.SupperDoEvent;
import com.netease.avg.a13.event.TopicCollectionFocusEvent;
import com.netease.avg.a13.event.TopicFocusEvent;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.PageParamBean;
import com.netease.avg.sdk.view.CommonLineDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance serves the whole process through getInstance. Because that instance is shared,
 * mLastTime is shared by every caller of the debounced methods, whichever screen they come from.
 */
public class UserLikeManager {


    /**
     * The like methods test only against this value: TYPE_TOPIC selects the topic path, and any
     * other type value, TYPE_GAME included, falls to the game path.
     */
    public static final int TYPE_TOPIC = 1;
    /**
     * Callers pass this for games, but no method compares against it; games are reached through
     * the else branch of each TYPE_TOPIC test.
     */
    public static final int TYPE_GAME = 2;


    /**
     * Millisecond time of the last accepted debounced action. It is written by userFoucs,
     * userFoucsStudio, userTopics, userGameReserve, userCollections and topicEssential. It starts
     * at 0, so the first call always passes. A later call is dropped when it comes within 300 ms
     * of the last accepted one (500 ms for reservations and essential marking), whichever of those
     * methods that was. Example: a call accepted at 10,000 drops a tap at 10,200, while one at
     * 10,400 runs. Dropped calls leave the value unchanged, and Math.abs also drops calls when the
     * clock has stepped back by less than the window.
     */
    long mLastTime;

    /**
     * Result callback for the requests here. success receives the server's state message. fail
     * receives either the transport error text from onFailure or the server's state message.
     * toBatchTop passes empty strings to both instead. Neither is called when a response arrives
     * with no body or no state, so callers must not wait on a callback in that case.
     */
    public interface UserLikeManagerListener {

        void success(String msg);

        void fail(String msg);
    }

    /**
     * Holder for the singleton. INSTANCE is built when the JVM first initializes this class, which
     * happens on the first getInstance call and not when UserLikeManager itself is loaded.
     */
    public static class LazyHolder {
        private static final UserLikeManager INSTANCE = new UserLikeManager();

        private LazyHolder() {
        }
    }

    /**
     * Private, so getInstance is the only way to obtain the manager and mLastTime has a single
     * owner.
     */
    private UserLikeManager() {
    }

    public static final UserLikeManager getInstance() {
        return UserLikeManager.LazyHolder.INSTANCE;
    }

    /**
     * Follows (foucsEd true) or unfollows (false) the user with the given id. With a null activity
     * it returns at once with no callback. With no network it shows a toast and returns. The work
     * sits in a Runnable that runs immediately when logged in and otherwise goes to
     * LoginManager.loginIn. Following sends a PUT directly; unfollowing first shows a confirmation
     * dialog, and only its ok button sends the DELETE.
     */
    public void userFoucs(final Activity activity, final boolean foucsEd, final int id
            , final UserLikeManagerListener listener) {
        if (activity == null) {
            return;
        }
        // The network check comes before the login step, so an offline user gets a toast and never
        // sees the login screen.
        if (NetWorkUtils.NetWorkType.NONE == NetWorkUtils.getNetWorkType(activity)) {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            return;
        }
        // Captured before any login can happen, so it is true only when this call started logged
        // out. A successful follow then posts AfterLoginDoTaskEvent. Reading hasLogin inside the
        // response handler would see the state after login and miss that case.
        final boolean needTask = !AppTokenUtil.hasLogin();
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Debounce on the shared mLastTime: a run within 300 ms of the last accepted
                // debounced action is dropped silently, with no listener call.
                if (Math.abs(mLastTime - System.currentTimeMillis()) < 300) {
                    return;
                }
                mLastTime = System.currentTimeMillis();
                // The user-follow endpoint has no id in its path; the target user id travels in
                // the body as targetUserId.
                StringBuilder url = new StringBuilder("https://portal.example/avg-portal-api/user/focus");
                Foucs foucs = new Foucs(id);
                // The four page-tracking values are read from A13LogManager's static fields when
                // the runnable runs. After a login detour, that is later than the original call.
                foucs.setFromPageDetailType(A13LogManager.sFromPageDetailType);
                foucs.setFromPageType(A13LogManager.sFromPageType);
                foucs.setPageDetailType(A13LogManager.sPageDetailType);
                foucs.setPageType(A13LogManager.sPageType);
                // One JSON body serves both the PUT that follows and the DELETE that unfollows.
                String json = new Gson().toJson(foucs);

                if (foucsEd) {
                    OkHttpManager.getInstance().putAsyn(url.toString(), json, new ResultCallback<BaseBean>() {

                        @Override
                        public void onFailure(String errorMsg) {
                            if (listener != null) {
                                listener.fail(errorMsg);
                            }
                        }

                        @Override
                        public void onResponse(BaseBean baseBean) {
                            if (baseBean != null && baseBean.getState() != null
                                    && baseBean.getState().getCode() == 200000) {
                                if (listener != null) {
                                    listener.success(baseBean.getState().getMessage());
                                    // Sits inside the listener null check, so FoucsUserEvent (with
                                    // 1 for a follow) and AfterLoginDoTaskEvent are posted only
                                    // when a listener was given. The second event also requires
                                    // needTask.
                                    EventBus.getDefault().post(new FoucsUserEvent(id, 1));
                                    if(needTask){
                                        EventBus.getDefault().post(new AfterLoginDoTaskEvent());
                                    }
                                }

                            } else {
                                if (listener != null && baseBean != null && baseBean.getState() != null) {
                                    listener.fail(baseBean.getState().getMessage());
                                }
                            }
                        }
                    });
                } else {
                    // Unfollowing waits for the user to confirm. cancel is empty, so backing out
                    // sends nothing and fires no callback.
                    MakeSureDialog makeSureDialog = new MakeSureDialog(activity, "确认取消关注？", new MakeSureDialog.Listener() {
                        @Override
                        public void ok() {
                            // The DELETE carries the same JSON body as the follow PUT, so the
                            // target id reaches the server the same way in both directions.
                            OkHttpManager.getInstance().deleteAsyn(url.toString(), json, new ResultCallback<BaseBean>() {

                                @Override
                                public void onFailure(String errorMsg) {
                                    if (listener != null) {
                                        listener.fail(errorMsg);
                                    }
                                }

                                @Override
                                public void onResponse(BaseBean baseBean) {
                                    if (baseBean != null && baseBean.getState() != null
                                            && baseBean.getState().getCode() == 200000) {
                                        if (listener != null) {
                                            listener.success(baseBean.getState().getMessage());
                                            // 0 marks an unfollow. As with following, the event is
                                            // posted only when a listener exists, and no
                                            // AfterLoginDoTaskEvent is posted on this path.
                                            EventBus.getDefault().post(new FoucsUserEvent(id, 0));
                                        }
                                    } else {
                                        if (listener != null && baseBean != null && baseBean.getState() != null) {
                                            listener.fail(baseBean.getState().getMessage());
                                        }
                                    }
                                }
                            });
                        }

                        @Override
                        public void cancel() {

                        }
                    }, "确定", "#FF7CC0");
                    makeSureDialog.show();

                }
            }
        };
        // The runnable is handed to LoginManager.loginIn instead of running here; what happens to
        // it after login is up to LoginManager.
        if (!AppTokenUtil.hasLogin()) {
            LoginManager.getInstance().loginIn(activity, runnable);
        } else {
            runnable.run();
        }

    }


    /**
     * Follows or unfollows a studio, with the same null, network, debounce, login and confirmation
     * steps as userFoucs. The studio id is in the path and also in the body as targetUserId. No
     * page-tracking fields are set. Neither direction posts FoucsUserEvent or
     * AfterLoginDoTaskEvent; only the listener hears the result.
     */
    public void userFoucsStudio(final Activity activity, final boolean foucsEd, final int id
            , final UserLikeManagerListener listener) {
        if (activity == null) {
            return;
        }
        if (NetWorkUtils.NetWorkType.NONE == NetWorkUtils.getNetWorkType(activity)) {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            return;
        }
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (Math.abs(mLastTime - System.currentTimeMillis()) < 300) {
                    return;
                }
                mLastTime = System.currentTimeMillis();
                // The id sits between the studio prefix and the focus suffix; id 42 gives a path
                // ending in studio/42/focus.
                StringBuilder url = new StringBuilder("https://portal.example/avg-portal-api/studio/");
                url.append(id);
                url.append("/focus");
                Foucs foucs = new Foucs(id);
                String json = new Gson().toJson(foucs);

                if (foucsEd) {
                    OkHttpManager.getInstance().putAsyn(url.toString(), json, new ResultCallback<BaseBean>() {

                        @Override
                        public void onFailure(String errorMsg) {
                            if (listener != null) {
                                listener.fail(errorMsg);
                            }
                        }

                        @Override
                        public void onResponse(BaseBean baseBean) {
                            if (baseBean != null && baseBean.getState() != null
                                    && baseBean.getState().getCode() == 200000) {
                                if (listener != null) {
                                    listener.success(baseBean.getState().getMessage());
                                }

                            } else {
                                if (listener != null && baseBean != null && baseBean.getState() != null) {
                                    listener.fail(baseBean.getState().getMessage());
                                }
                            }
                        }
                    });

                } else {
                    // Unfollowing again needs confirmation and then sends a DELETE with the same
                    // body as the follow.
                    MakeSureDialog makeSureDialog = new MakeSureDialog(activity, "确认取消关注？", new MakeSureDialog.Listener() {
                        @Override
                        public void ok() {
                            OkHttpManager.getInstance().deleteAsyn(url.toString(), json, new ResultCallback<BaseBean>() {

                                @Override
                                public void onFailure(String errorMsg) {
                                    if (listener != null) {
                                        listener.fail(errorMsg);
                                    }
                                }

                                @Override
                                public void onResponse(BaseBean baseBean) {
                                    if (baseBean != null && baseBean.getState() != null
                                            && baseBean.getState().getCode() == 200000) {
                                        if (listener != null) {
                                            listener.success(baseBean.getState().getMessage());
                                        }
                                    } else {
                                        if (listener != null && baseBean != null && baseBean.getState() != null) {
                                            listener.fail(baseBean.getState().getMessage());
                                        }
                                    }
                                }
                            });
                        }

                        @Override
                        public void cancel() {

                        }
                    }, "确定", "#FF7CC0");
                    makeSureDialog.show();

                }
            }
        };

        if (!AppTokenUtil.hasLogin()) {
            LoginManager.getInstance().loginIn(activity, runnable);
        } else {
            runnable.run();
        }
    }


    /**
     * Likes or unlikes a topic when type is TYPE_TOPIC, or a game for any other type. Unlike the
     * follow methods, it makes no null-activity, network or debounce check; activity is used only
     * for the login step. Page tracking in the body is limited to pageDetailType and, alongside
     * it, the topic session id.
     */
    public void userLike( String pageDetailType,final Activity activity, final int type, final boolean isLike
            , final int id , final UserLikeManagerListener listener) {
        // Same role as in userFoucs: true only if the call began logged out, which triggers
        // AfterLoginDoTaskEvent after a successful like.
        final boolean needTask = !AppTokenUtil.hasLogin();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                String url;
                if (type == TYPE_TOPIC) {
                    // Example: id 7 with TYPE_TOPIC gives a path ending topic/7/like, and with
                    // TYPE_GAME, game/7/like. The string then passes through CommonUtil.checkUrl
                    // before use.
                    url = "https://portal.example/avg-portal-api/topic/" + id + "/like";
                } else {
                    url = "https://portal.example/avg-portal-api/game/" + id + "/like";
                }
                url = CommonUtil.checkUrl(url);
                // Liking and unliking both use a PUT; the direction travels only in the body's
                // isLike field.
                Like like = new Like(isLike);
                L.error("WWWW","QQQQQ"+isLike);
                // pageDetailType is attached only when non-empty, and the session id only inside
                // that branch. An empty pageDetailType therefore sends neither, even when a
                // session id exists.
                if (!TextUtils.isEmpty(pageDetailType)) {
                    like.setPageDetailType(pageDetailType);
                    if (!TextUtils.isEmpty(A13LogManager.TOPIC_SESSION_ID)) {
                        like.setSessionId(A13LogManager.TOPIC_SESSION_ID);
                    }
                }
                String json = new Gson().toJson(like);


                // The response is parsed as LikeShineBean rather than BaseBean, because the
                // success branch hands the whole object to LikeShineAnimDialog.
                OkHttpManager.getInstance().putAsyn(url, json, new ResultCallback<LikeShineBean>() {

                    @Override
                    public void onFailure(String errorMsg) {
                        if (listener != null) {
                            listener.fail(errorMsg);
                        }
                    }

                    @Override
                    public void onResponse(LikeShineBean sLikeShineBean) {
                        if (sLikeShineBean != null && sLikeShineBean.getState() != null
                                && sLikeShineBean.getState().getCode() == 200000) {
                            // The successful response replaces whatever an earlier like stored in
                            // LikeShineAnimDialog's static field. It is set before
                            // listener.success runs, so it is already in place when the listener
                            // fires.
                            LikeShineAnimDialog.sLikeShineBean = sLikeShineBean;
                            if (listener != null) {
                                listener.success(sLikeShineBean.getState().getMessage());
                            }
                            // Unlike in userFoucs, this event does not depend on a listener being
                            // present.
                            if(needTask){
                                EventBus.getDefault().post(new AfterLoginDoTaskEvent());
                            }
                        } else {
                            if (listener != null && sLikeShineBean != null && sLikeShineBean.getState() != null) {
                                listener.fail(sLikeShineBean.getState().getMessage());
                            }
                        }

                    }
                });
            }
        };


        if (!AppTokenUtil.hasLogin()) {

            LoginManager.getInstance().loginIn(activity, runnable);
        } else {
            runnable.run();
        }

    }


    /**
     * Same like request as the String overload, but page tracking comes from a PageParamBean. It
     * sends page type and detail type, the from-page pair when getFromPage is non-null, and the
     * session id when non-empty. A gameId above 0 is sent as fromGameId. For 0 or below, that
     * Integer stays null and Gson leaves the key out of the JSON.
     */
    public void userLike( PageParamBean paramBean, final Activity activity, final int type, final boolean isLike
            , final int id, final int gameId, final UserLikeManagerListener listener) {
        final boolean needTask = !AppTokenUtil.hasLogin();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                String url;
                if (type == TYPE_TOPIC) {
                    url = "https://portal.example/avg-portal-api/topic/" + id + "/like";
                } else {
                    url = "https://portal.example/avg-portal-api/game/" + id + "/like";
                }
                url = CommonUtil.checkUrl(url);
                Like like = new Like(isLike);
                // fromGameId is an Integer so that an unset value stays null; Gson omits null
                // fields by default.
                if(gameId>0){
                    like.setFromGameId(gameId);
                }
                L.error("WWWW","QQQQQ"+isLike);
                // With a null paramBean, no tracking field is set, not even the session id.
                if (paramBean != null) {
                    like.setPageDetailType(paramBean.getPageDetailType());
                    like.setPageType(paramBean.getPageType());
                    if(paramBean.getFromPage()!=null){
                        like.setFromPageDetailType(paramBean.getFromPage().getPageDetailType());
                        like.setFromPageType(paramBean.getFromPage().getPageType());
                    }
                    if (!TextUtils.isEmpty(A13LogManager.TOPIC_SESSION_ID)) {
                        like.setSessionId(A13LogManager.TOPIC_SESSION_ID);
                    }
                }
                String json = new Gson().toJson(like);
                L.error("repla::",json);
                OkHttpManager.getInstance().putAsyn(url, json, new ResultCallback<LikeShineBean>() {

                    @Override
                    public void onFailure(String errorMsg) {
                        if (listener != null) {
                            listener.fail(errorMsg);
                        }
                    }

                    @Override
                    public void onResponse(LikeShineBean sLikeShineBean) {
                        if (sLikeShineBean != null && sLikeShineBean.getState() != null
                                && sLikeShineBean.getState().getCode() == 200000) {
                            LikeShineAnimDialog.sLikeShineBean = sLikeShineBean;
                            if (listener != null) {
                                listener.success(sLikeShineBean.getState().getMessage());
                            }
                            if(needTask){
                                EventBus.getDefault().post(new AfterLoginDoTaskEvent());
                            }
                        } else {
                            if (listener != null && sLikeShineBean != null && sLikeShineBean.getState() != null) {
                                listener.fail(sLikeShineBean.getState().getMessage());
                            }
                        }

                    }
                });
            }
        };
        if (!AppTokenUtil.hasLogin()) {
            LoginManager.getInstance().loginIn(activity, runnable);
        } else {
            runnable.run();
        }

    }

    /**
     * Follows a topic theme when foucsEd is 1; any other value unfollows after confirmation. Both
     * directions send a PUT to the same theme focus path with a FocusTopicParam built from
     * foucsEd, so only the body differs. Login is tested with CommonUtil.checkLogon rather than
     * AppTokenUtil.hasLogin. activity is not declared final, but the runnable can capture it
     * because it is never reassigned.
     */
    public void userTopics(Activity activity, final int foucsEd, final int id, final String pageType,
                           final String sessionId, final UserLikeManagerListener listener) {
        if (activity == null) {
            return;
        }
        if (NetWorkUtils.NetWorkType.NONE == NetWorkUtils.getNetWorkType(activity)) {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            return;
        }
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (Math.abs(mLastTime - System.currentTimeMillis()) < 300) {
                    return;
                }
                mLastTime = System.currentTimeMillis();
                StringBuilder url = new StringBuilder("https://portal.example/avg-portal-api/topic/theme/");
                url.append(id);
                url.append("/focus");
                // foucsEd goes into FocusTopicParam's constructor. pageType is stored as the page
                // detail type, and sessionId is set unconditionally, even when null.
                FocusTopicParam param = new FocusTopicParam(foucsEd);
                param.setPageDetailType(pageType);
                param.setSessionId(sessionId);
                String json = new Gson().toJson(param);
                // Only exactly 1 takes the follow path; 0, 2 or a negative value all lead to the
                // unfollow confirmation.
                if (foucsEd == 1) {
                    OkHttpManager.getInstance().putAsyn(url.toString(), json, new ResultCallback<BaseBean>() {

                        @Override
                        public void onFailure(String errorMsg) {
                            if (listener != null) {
                                listener.fail(errorMsg);
                            }
                        }

                        @Override
                        public void onResponse(BaseBean baseBean) {
                            if (baseBean != null && baseBean.getState() != null
                                    && baseBean.getState().getCode() == 200000) {
                                // A successful follow posts two events, TopicFocusEvent with no
                                // data and FoucsTopicEvent with the id and 1. Both come before the
                                // listener and are posted whether or not a listener was given.
                                EventBus.getDefault().post(new TopicFocusEvent());
                                EventBus.getDefault().post(new FoucsTopicEvent(id, 1));
                                if (listener != null) {
                                    listener.success(baseBean.getState().getMessage());
                                }

                            } else {
                                if (listener != null && baseBean != null && baseBean.getState() != null) {
                                    listener.fail(baseBean.getState().getMessage());
                                }
                            }
                        }
                    });

                } else {
                    // The unfollow confirmation sends its request from ok; cancel is empty.
                    MakeSureDialog makeSureDialog = new MakeSureDialog(activity, "确认取消关注？", new MakeSureDialog.Listener() {
                        @Override
                        public void ok() {
                            OkHttpManager.getInstance().putAsyn(url.toString(), json, new ResultCallback<BaseBean>() {

                                @Override
                                public void onFailure(String errorMsg) {
                                    if (listener != null) {
                                        listener.fail(errorMsg);
                                    }
                                }

                                @Override
                                public void onResponse(BaseBean baseBean) {
                                    // For unfollowing, both events are posted for every response
                                    // that arrives, before the state code is checked. A rejected
                                    // request therefore still posts FoucsTopicEvent with 0. A
                                    // transport failure goes to onFailure and posts nothing.
                                    EventBus.getDefault().post(new TopicFocusEvent());
                                    EventBus.getDefault().post(new FoucsTopicEvent(id, 0));
                                    if (baseBean != null && baseBean.getState() != null
                                            && baseBean.getState().getCode() == 200000) {
                                        if (listener != null) {
                                            listener.success(baseBean.getState().getMessage());
                                        }
                                    } else {
                                        if (listener != null && baseBean != null && baseBean.getState() != null) {
                                            listener.fail(baseBean.getState().getMessage());
                                        }
                                    }
                                }
                            });
                        }

                        @Override
                        public void cancel() {

                        }
                    }, "确定", "#FF7CC0");
                    makeSureDialog.show();

                }
            }
        };
        if (!CommonUtil.checkLogon()) {
            LoginManager.getInstance().loginIn(activity, runnable);
        } else {
            runnable.run();
        }
    }


    /**
     * Reserves a game when reserve is 1 and cancels the reservation for any other value, using
     * OkHttpManager.aesPutAsyn in both directions. It uses a 500 ms debounce on the shared
     * mLastTime. A successful reservation opens a GameReserveDialog. A successful cancellation
     * instead posts GameReserveEvent and shows a toast, so only cancellations are broadcast on the
     * EventBus.
     */
    public void userGameReserve(final Activity activity, final int reserve, final int gameId,
                                final UserLikeManagerListener listener) {
        if (activity == null) {
            return;
        }
        if (NetWorkUtils.NetWorkType.NONE == NetWorkUtils.getNetWorkType(activity)) {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            return;
        }
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (Math.abs(mLastTime - System.currentTimeMillis()) < 500) {
                    return;
                }
                mLastTime = System.currentTimeMillis();

                // Example: gameId 5 gives a path ending game/5/reservation.
                StringBuilder url = new StringBuilder("https://portal.example/avg-portal-api/game/");
                url.append(gameId);
                url.append("/reservation");

                GameReserveParam param = new GameReserveParam();
                param.setReserve(reserve);
                if (!TextUtils.isEmpty("")) {
                    param.setMobile("");
                }
                // The same JSON is used for both directions; only the reserve value inside it
                // tells a reservation from a cancellation.
                String json = new Gson().toJson(param);
                if (reserve == 1) {
                    //预约
                    OkHttpManager.getInstance().aesPutAsyn(url.toString(), json, new ResultCallback<BaseBean>() {
                        @Override
                        public void onFailure(String errorMsg) {
                            if (listener != null) {
                                listener.fail(errorMsg);
                            }
                        }

                        @Override
                        public void onResponse(BaseBean baseBean) {
                            if (baseBean != null && baseBean.getState() != null
                                    && baseBean.getState().getCode() == 200000) {

                                // The dialog is built inside runOnUiThread, so it is created on
                                // the main thread whichever thread delivers this callback. Any
                                // exception while building or showing it is swallowed, and the
                                // listener is still told of success.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            GameReserveDialog gameReserveDialog = new GameReserveDialog(activity);
                                            gameReserveDialog.showDialog(gameId);
                                            gameReserveDialog.setReserveSuccess();
                                        } catch (Exception e) {
                                        }

                                    }
                                });
                                // runOnUiThread may run its task later, so the listener can hear
                                // of success before the reserve dialog appears.
                                if (listener != null) {
                                    listener.success(baseBean.getState().getMessage());
                                }

                            } else {
                                if (listener != null && baseBean != null && baseBean.getState() != null) {
                                    listener.fail(baseBean.getState().getMessage());
                                }
                            }
                        }
                    });
                } else {
                    // 取消预约
                    MakeSureDialogV2 dialog = new MakeSureDialogV2(activity, "确定取消预约吗？",
                            "取消预约收不到作品上线通知，确认是否取消？", new MakeSureDialogV2.Listener() {
                        @Override
                        public void ok() {

                        }

                        @Override
                        public void cancel() {
                            // The cancellation request is sent from the dialog's cancel callback,
                            // and ok is empty. Which of the two labelled buttons triggers it
                            // depends on how MakeSureDialogV2 maps its labels to these callbacks.
                            OkHttpManager.getInstance().aesPutAsyn(url.toString(), json, new ResultCallback<BaseBean>() {
                                @Override
                                public void onFailure(String errorMsg) {
                                    if (listener != null) {
                                        listener.fail(errorMsg);
                                    }
                                }

                                @Override
                                public void onResponse(BaseBean baseBean) {
                                    if (baseBean != null && baseBean.getState() != null
                                            && baseBean.getState().getCode() == 200000) {

                                        // reserve is not 1 on this path, so the event carries
                                        // whatever non-1 value the caller passed, typically the
                                        // one that asked for cancellation.
                                        EventBus.getDefault().post(new GameReserveEvent(gameId, reserve));
                                        ToastUtil.getInstance().toastReserveInfo("已取消", 0);
                                        if (listener != null) {
                                            listener.success(baseBean.getState().getMessage());
                                        }

                                    } else {
                                        if (listener != null && baseBean != null && baseBean.getState() != null) {
                                            listener.fail(baseBean.getState().getMessage());
                                        }
                                    }
                                }
                            });
                        }

                    }, "不取消", "#909090", "取消预约", "#FF7CC0");
                    // A touch outside the dialog does not dismiss it, so the user has to answer
                    // through one of its buttons.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }

            }
        };
        if (!AppTokenUtil.hasLogin()) {
            LoginManager.getInstance().loginIn(activity, runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Likes or unlikes comment commentId under topic or game id, with the path chosen by type as
     * in userLike. The body follows the same rule: pageDetailType, and with it the session id,
     * only when pageDetailType is non-empty. A successful response also replaces
     * LikeShineAnimDialog.sLikeShineBean. activity is used only for the login step.
     */
    public void userCommentLike( String pageDetailType,Activity activity, final int type, final boolean isLike
            , final int id, final int commentId, final UserLikeManagerListener listener) {
        final boolean needTask = !AppTokenUtil.hasLogin();
         Runnable runnable= new Runnable() {
            @Override
            public void run() {
                String url;
                if (type == TYPE_TOPIC) {
                    // Example: id 3 and commentId 9 with TYPE_TOPIC give a path ending
                    // topic/3/comment/9/like.
                    url = "https://portal.example/avg-portal-api/topic/" + id + "/comment/" + commentId + "/like";
                } else {
                    url = "https://portal.example/avg-portal-api/game/" + id + "/comment/" + commentId + "/like";
                }
                url = CommonUtil.checkUrl(url);
                Like like = new Like(isLike);
                if (!TextUtils.isEmpty(pageDetailType)) {
                    like.setPageDetailType(pageDetailType);
                    if (!TextUtils.isEmpty(A13LogManager.TOPIC_SESSION_ID)) {
                        like.setSessionId(A13LogManager.TOPIC_SESSION_ID);
                    }
                }
                String json = new Gson().toJson(like);

                OkHttpManager.getInstance().putAsyn(url, json, new ResultCallback<LikeShineBean>() {

                    @Override
                    public void onFailure(String errorMsg) {
                        if (listener != null) {
                            listener.fail(errorMsg);
                        }
                    }

                    @Override
                    public void onResponse(LikeShineBean sLikeShineBean) {
                        if (sLikeShineBean != null && sLikeShineBean.getState() != null
                                && sLikeShineBean.getState().getCode() == 200000) {
                            LikeShineAnimDialog.sLikeShineBean = sLikeShineBean;
                            if (listener != null) {
                                listener.success(sLikeShineBean.getState().getMessage());
                            }
                            if(needTask){
                                EventBus.getDefault().post(new AfterLoginDoTaskEvent());
                            }
                        } else {
                            if (listener != null && sLikeShineBean != null && sLikeShineBean.getState() != null) {
                                listener.fail(sLikeShineBean.getState().getMessage());
                            }
                        }

                    }
                });
            }
        };

        if (!AppTokenUtil.hasLogin()) {

            LoginManager.getInstance().loginIn(activity, runnable);
        } else {
            runnable.run();
        }

    }


    /**
     * Comment like with tracking taken from a PageParamBean, as in the PageParamBean overload of
     * userLike, but without any fromGameId. With a null paramBean, the body carries only isLike
     * and isHate.
     */
    public void userCommentLike( PageParamBean paramBean,Activity activity, final int type, final boolean isLike
            , final int id, final int commentId, final UserLikeManagerListener listener) {
        final boolean needTask = !AppTokenUtil.hasLogin();
        Runnable runnable= new Runnable() {
            @Override
            public void run() {
                String url;
                if (type == TYPE_TOPIC) {
                    url = "https://portal.example/avg-portal-api/topic/" + id + "/comment/" + commentId + "/like";
                } else {
                    url = "https://portal.example/avg-portal-api/game/" + id + "/comment/" + commentId + "/like";
                }
                url = CommonUtil.checkUrl(url);
                Like like = new Like(isLike);
                if (paramBean != null) {
                    like.setPageDetailType(paramBean.getPageDetailType());
                    like.setPageType(paramBean.getPageType());
                    if(paramBean.getFromPage()!=null){
                        like.setFromPageDetailType(paramBean.getFromPage().getPageDetailType());
                        like.setFromPageType(paramBean.getFromPage().getPageType());
                    }
                    if (!TextUtils.isEmpty(A13LogManager.TOPIC_SESSION_ID)) {
                        like.setSessionId(A13LogManager.TOPIC_SESSION_ID);
                    }
                }
                String json = new Gson().toJson(like);
                L.error("repla::",json);

                OkHttpManager.getInstance().putAsyn(url, json, new ResultCallback<LikeShineBean>() {

                    @Override
                    public void onFailure(String errorMsg) {
                        if (listener != null) {
                            listener.fail(errorMsg);
                        }
                    }

                    @Override
                    public void onResponse(LikeShineBean sLikeShineBean) {
                        if (sLikeShineBean != null && sLikeShineBean.getState() != null
                                && sLikeShineBean.getState().getCode() == 200000) {
                            LikeShineAnimDialog.sLikeShineBean = sLikeShineBean;
                            if (listener != null) {
                                listener.success(sLikeShineBean.getState().getMessage());
                            }
                            if(needTask){
                                EventBus.getDefault().post(new AfterLoginDoTaskEvent());
                            }
                        } else {
                            if (listener != null && sLikeShineBean != null && sLikeShineBean.getState() != null) {
                                listener.fail(sLikeShineBean.getState().getMessage());
                            }
                        }

                    }
                });
            }
        };

        if (!AppTokenUtil.hasLogin()) {

            LoginManager.getInstance().loginIn(activity, runnable);
        } else {
            runnable.run();
        }

    }

    /**
     * Sets or clears a dislike on a game comment. There is no type parameter, and the path is
     * always the game comment hate path. The response is read as a plain BaseBean, so
     * LikeShineAnimDialog's static bean is left as it was. AfterLoginDoTaskEvent is posted on
     * success when the call began logged out.
     */
    public void userCommentHate(String pageDetailType,Activity activity, final boolean isLike
            , final int id , final int commentId, final UserLikeManagerListener listener) {
        final boolean needTask = !AppTokenUtil.hasLogin();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                String url;

                url = "https://portal.example/avg-portal-api/game/" + id + "/comment/" + commentId + "/hate";
                url = CommonUtil.checkUrl(url);
                // Like(isLike) followed by setHate(isLike) gives both fields the same value: true
                // sends isLike true and isHate true, and false sends both false.
                Like like = new Like(isLike);
                like.setHate(isLike);
                if (!TextUtils.isEmpty(pageDetailType)) {
                    like.setPageDetailType(pageDetailType);
                    if (!TextUtils.isEmpty(A13LogManager.TOPIC_SESSION_ID)) {
                        like.setSessionId(A13LogManager.TOPIC_SESSION_ID);
                    }
                }
                String json = new Gson().toJson(like);


                OkHttpManager.getInstance().putAsyn(url, json, new ResultCallback<BaseBean>() {

                    @Override
                    public void onFailure(String errorMsg) {
                        if (listener != null) {
                            listener.fail(errorMsg);
                        }
                    }

                    @Override
                    public void onResponse(BaseBean baseBean) {
                        if (baseBean != null && baseBean.getState() != null
                                && baseBean.getState().getCode() == 200000) {
                            if (listener != null) {
                                listener.success(baseBean.getState().getMessage());
                            }
                            if(needTask){
                                EventBus.getDefault().post(new AfterLoginDoTaskEvent());
                            }
                        } else {
                            if (listener != null && baseBean != null && baseBean.getState() != null) {
                                listener.fail(baseBean.getState().getMessage());
                            }
                        }

                    }
                });
            }
        };


        if (!AppTokenUtil.hasLogin()) {

            LoginManager.getInstance().loginIn(activity, runnable);
        } else {
            runnable.run();
        }
    }


    /**
     * Likes or unlikes reply replyId under comment commentId on a topic or game. It sends no page
     * tracking or session id and never posts AfterLoginDoTaskEvent, even when the call began
     * logged out. A success still replaces LikeShineAnimDialog.sLikeShineBean.
     */
    public void userReplyLike(Activity activity, final int type, final boolean isLike
            , final int id, final int commentId, final int replyId, final UserLikeManagerListener listener) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                String url;
                if (type == TYPE_TOPIC) {
                    // Example: TYPE_GAME with id 1, commentId 2 and replyId 3 gives a path ending
                    // game/1/comment/2/reply/3/like.
                    url = "https://portal.example/avg-portal-api/topic/" + id + "/comment/" + commentId + "/reply/"
                            + replyId + "/like";
                } else {
                    url = "https://portal.example/avg-portal-api/game/" + id + "/comment/" + commentId + "/reply/"
                            + replyId + "/like";
                }
                url = CommonUtil.checkUrl(url);
                Like like = new Like(isLike);
                String json = new Gson().toJson(like);

                OkHttpManager.getInstance().putAsyn(url, json, new ResultCallback<LikeShineBean>() {

                    @Override
                    public void onFailure(String errorMsg) {
                        if (listener != null) {
                            listener.fail(errorMsg);
                        }
                    }

                    @Override
                    public void onResponse(LikeShineBean sLikeShineBean) {
                        if (sLikeShineBean != null && sLikeShineBean.getState() != null
                                && sLikeShineBean.getState().getCode() == 200000) {
                            LikeShineAnimDialog.sLikeShineBean = sLikeShineBean;
                            if (listener != null) {
                                listener.success(sLikeShineBean.getState().getMessage());
                            }
                        } else {
                            if (listener != null && sLikeShineBean != null && sLikeShineBean.getState() != null) {
                                listener.fail(sLikeShineBean.getState().getMessage());
                            }
                        }

                    }
                });

            }
        };


        if (!AppTokenUtil.hasLogin()) {
            LoginManager.getInstance().loginIn(activity, runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Reply counterpart of userCommentHate. It always uses the game reply hate path, with isLike
     * and isHate both taken from the argument. It sends no tracking fields and posts no event.
     */
    public void userReplyHate(Activity activity, final boolean isLike
            , final int id, final int commentId, final int replyId, final UserLikeManagerListener listener) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                String url;

                url = "https://portal.example/avg-portal-api/game/" + id + "/comment/" + commentId + "/reply/"
                        + replyId + "/hate";

                url = CommonUtil.checkUrl(url);
                Like like = new Like(isLike);
                like.setHate(isLike);
                String json = new Gson().toJson(like);

                OkHttpManager.getInstance().putAsyn(url, json, new ResultCallback<BaseBean>() {

                    @Override
                    public void onFailure(String errorMsg) {
                        if (listener != null) {
                            listener.fail(errorMsg);
                        }
                    }

                    @Override
                    public void onResponse(BaseBean baseBean) {
                        if (baseBean != null && baseBean.getState() != null
                                && baseBean.getState().getCode() == 200000) {

                            if (listener != null) {
                                listener.success(baseBean.getState().getMessage());
                            }

                        } else {
                            if (listener != null && baseBean != null && baseBean.getState() != null) {
                                listener.fail(baseBean.getState().getMessage());
                            }
                        }

                    }
                });

            }
        };
        if (!AppTokenUtil.hasLogin()) {
            LoginManager.getInstance().loginIn(activity, runnable);
        } else {
            runnable.run();
        }


    }


    /**
     * Adds a topic collection to favorites when foucsEd is 1, and removes it after confirmation
     * for any other value. Both directions PUT to the same endpoint, with foucsEd carried in the
     * body. Success posts TopicCollectionFocusEvent with the id and 1 or 0 before calling the
     * listener. Login is checked with CommonUtil.checkLogon.
     */
    public void userCollections(Activity activity, final int foucsEd, final long id, final String pageDetailType,
                                final String pageType, final UserLikeManagerListener listener) {
        if (activity == null) {
            return;
        }
        if (NetWorkUtils.NetWorkType.NONE == NetWorkUtils.getNetWorkType(activity)) {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            return;
        }
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (Math.abs(mLastTime - System.currentTimeMillis()) < 300) {
                    return;
                }
                mLastTime = System.currentTimeMillis();
                StringBuilder url = new StringBuilder("https://portal.example/avg-portal-api/topic/collection/favorite");

                // A list is serialized even for one item, so the JSON is an array holding a single
                // object with the id and the favorite flag.
                List<FavoriteCollectionParam> list = new ArrayList<>();
                FavoriteCollectionParam param = new FavoriteCollectionParam();
                param.setId(id);
                param.setIsFavorite(foucsEd);
                list.add(param);
                String json = new Gson().toJson(list);
                if (foucsEd == 1) {
                    OkHttpManager.getInstance().putAsyn(url.toString(), json, new ResultCallback<BaseBean>() {

                        @Override
                        public void onFailure(String errorMsg) {
                            if (listener != null) {
                                listener.fail(errorMsg);
                            }
                        }

                        @Override
                        public void onResponse(BaseBean baseBean) {
                            if (baseBean != null && baseBean.getState() != null
                                    && baseBean.getState().getCode() == 200000) {
                                EventBus.getDefault().post(new TopicCollectionFocusEvent(id, 1));
                                if (listener != null) {
                                    listener.success(baseBean.getState().getMessage());
                                }

                            } else {
                                if (listener != null && baseBean != null && baseBean.getState() != null) {
                                    listener.fail(baseBean.getState().getMessage());
                                }
                            }
                        }
                    });

                } else {
                    // Removal waits for confirmation; cancel is empty, so backing out sends
                    // nothing and fires no callback.
                    MakeSureDialog makeSureDialog = new MakeSureDialog(activity, "确认取消收藏？", new MakeSureDialog.Listener() {
                        @Override
                        public void ok() {
                            OkHttpManager.getInstance().putAsyn(url.toString(), json, new ResultCallback<BaseBean>() {

                                @Override
                                public void onFailure(String errorMsg) {
                                    if (listener != null) {
                                        listener.fail(errorMsg);
                                    }
                                }

                                @Override
                                public void onResponse(BaseBean baseBean) {
                                    if (baseBean != null && baseBean.getState() != null
                                            && baseBean.getState().getCode() == 200000) {
                                        EventBus.getDefault().post(new TopicCollectionFocusEvent(id, 0));
                                        if (listener != null) {
                                            listener.success(baseBean.getState().getMessage());
                                        }
                                    } else {
                                        if (listener != null && baseBean != null && baseBean.getState() != null) {
                                            listener.fail(baseBean.getState().getMessage());
                                        }
                                    }
                                }
                            });
                        }

                        @Override
                        public void cancel() {

                        }
                    }, "确定", "#FF7CC0");
                    makeSureDialog.show();

                }
            }
        };
        if (!CommonUtil.checkLogon()) {
            LoginManager.getInstance().loginIn(activity, runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Blocks (block true) or unblocks a user, scoped to one game when gameId is above 0. It makes
     * no login, network or debounce check. Blocking PUTs a Block with the given days; unblocking
     * DELETEs a Block with 0 days to the same endpoint. On success a toast is shown, then the
     * listener runs, then SupperDoEvent(2, 2, userId) or SupperDoEvent(2, 0, userId) is posted. On
     * a server error, the message is toasted before the listener hears it.
     */
    public void userBlock(final int userId, final int gameId, final int days, boolean block, final UserLikeManagerListener listener) {
        if (block) {
            Block blockBean = new Block(userId, days);

            // For gameId 0 or below, Block.gameId stays null and Gson leaves it out of the body.
            if (gameId > 0) {
                blockBean.setGameId(gameId);
            }

            String url = "https://portal.example/avg-portal-api/super-manager/block";
            String json = new Gson().toJson(blockBean);
            OkHttpManager.getInstance().putAsyn(url, json, new ResultCallback<BaseBean>() {

                @Override
                public void onFailure(String errorMsg) {
                    if (listener != null) {
                        listener.fail(errorMsg);
                    }
                }

                @Override
                public void onResponse(BaseBean baseBean) {
                    if (baseBean != null && baseBean.getState() != null
                            && baseBean.getState().getCode() == 200000) {
                        ToastUtil.getInstance().toast("操作成功");
                        if (listener != null) {
                            listener.success(baseBean.getState().getMessage());
                        }
                        EventBus.getDefault().post(new SupperDoEvent(2, 2, userId));
                    } else {
                        if (baseBean != null && baseBean.getState() != null) {
                            ToastUtil.getInstance().toast(baseBean.getState().getMessage());
                        }
                        if (listener != null && baseBean != null && baseBean.getState() != null) {
                            listener.fail(baseBean.getState().getMessage());
                        }
                    }
                }
            });

        } else {
            // days is ignored when unblocking; the body always carries 0 blocked days.
            Block blockBean = new Block(userId, 0);

            if (gameId > 0) {
                blockBean.setGameId(gameId);
            }
            String url = "https://portal.example/avg-portal-api/super-manager/block";
            String json = new Gson().toJson(blockBean);
            OkHttpManager.getInstance().deleteAsyn(url, json, new ResultCallback<BaseBean>() {

                @Override
                public void onFailure(String errorMsg) {
                    if (listener != null) {
                        listener.fail(errorMsg);
                    }
                }

                @Override
                public void onResponse(BaseBean baseBean) {
                    if (baseBean != null && baseBean.getState() != null
                            && baseBean.getState().getCode() == 200000) {
                        ToastUtil.getInstance().toast("操作成功");
                        if (listener != null) {
                            listener.success(baseBean.getState().getMessage());
                        }
                        EventBus.getDefault().post(new SupperDoEvent(2, 0, userId));
                    } else {
                        if (baseBean != null && baseBean.getState() != null) {
                            ToastUtil.getInstance().toast(baseBean.getState().getMessage());
                        }
                        if (listener != null && baseBean != null && baseBean.getState() != null) {
                            listener.fail(baseBean.getState().getMessage());
                        }
                    }
                }
            });
        }
    }

    /**
     * Mutes or unmutes a user with a single PUT, the direction given by the mute field; muteDays
     * is sent as given in both directions. A gameId above 0 scopes the request; otherwise
     * Mute.gameId stays null and Gson drops it. Success and server errors both produce a toast,
     * and no event is posted.
     */
    public void userMute(final int gameId, final int userId, boolean mute, final int days, final UserLikeManagerListener listener) {

        Mute muteBean = new Mute();
        muteBean.userId = userId;
        muteBean.mute = mute;
        if (gameId > 0) {
            muteBean.gameId = gameId;
        }
        muteBean.muteDays = days;

        String url = "https://portal.example/avg-portal-api/super-manager/mute";
        String json = new Gson().toJson(muteBean);
        OkHttpManager.getInstance().putAsyn(url, json, new ResultCallback<BaseBean>() {

            @Override
            public void onFailure(String errorMsg) {
                if (listener != null) {
                    listener.fail(errorMsg);
                }
            }

            @Override
            public void onResponse(BaseBean baseBean) {
                if (baseBean != null && baseBean.getState() != null
                        && baseBean.getState().getCode() == 200000) {
                    ToastUtil.getInstance().toast("操作成功");
                    if (listener != null) {
                        listener.success(baseBean.getState().getMessage());
                    }
                } else {
                    if (baseBean != null && baseBean.getState() != null) {
                        ToastUtil.getInstance().toast(baseBean.getState().getMessage());
                    }
                    if (listener != null && baseBean != null && baseBean.getState() != null) {
                        listener.fail(baseBean.getState().getMessage());
                    }
                }
            }
        });
    }

    /**
     * Bans or unbans a user with a PUT carrying userId and the ban flag. It toasts on success and
     * on a server error and posts no event.
     */
    public void userBan(final int userId, boolean ban, final UserLikeManagerListener listener) {

        Ban banBean = new Ban();
        banBean.userId = userId;
        banBean.ban = ban;

        String url = "https://portal.example/avg-portal-api/super-manager/ban";
        String json = new Gson().toJson(banBean);

        OkHttpManager.getInstance().putAsyn(url, json, new ResultCallback<BaseBean>() {

            @Override
            public void onFailure(String errorMsg) {
                if (listener != null) {
                    listener.fail(errorMsg);
                }
            }

            @Override
            public void onResponse(BaseBean baseBean) {
                if (baseBean != null && baseBean.getState() != null
                        && baseBean.getState().getCode() == 200000) {
                    ToastUtil.getInstance().toast("操作成功");
                    if (listener != null) {
                        listener.success(baseBean.getState().getMessage());
                    }
                } else {
                    if (baseBean != null && baseBean.getState() != null) {
                        ToastUtil.getInstance().toast(baseBean.getState().getMessage());
                    }
                    if (listener != null && baseBean != null && baseBean.getState() != null) {
                        listener.fail(baseBean.getState().getMessage());
                    }
                }
            }
        });
    }

    /**
     * Deletes an item identified by type and detailId with a DELETE, and posts no event. On a
     * server error, the toast sits inside the listener check, so it appears only when a listener
     * was given.
     */
    public void userDel(final int type, final int detailId, final UserLikeManagerListener listener) {

        SuperDel banBean = new SuperDel();
        banBean.type = type;
        banBean.detailId = detailId;

        String url = "https://portal.example/avg-portal-api/super-manager/delete";
        String json = new Gson().toJson(banBean);

        OkHttpManager.getInstance().deleteAsyn(url, json, new ResultCallback<BaseBean>() {

            @Override
            public void onFailure(String errorMsg) {
                if (listener != null) {
                    listener.fail(errorMsg);
                }
            }

            @Override
            public void onResponse(BaseBean baseBean) {
                if (baseBean != null && baseBean.getState() != null
                        && baseBean.getState().getCode() == 200000) {
                    if (listener != null) {
                        listener.success(baseBean.getState().getMessage());
                    }
                } else {
                    if (listener != null && baseBean != null && baseBean.getState() != null) {
                        ToastUtil.getInstance().toast(baseBean.getState().getMessage());
                        listener.fail(baseBean.getState().getMessage());
                    }
                }
            }
        });
    }

    /**
     * Resets one profile field: type 1 the user name, type 2 the avatar, and any other value, for
     * example 0 or 3, the introduction. Exactly one flag in the body is true. The other two are
     * primitive booleans, so Gson still writes them as false. On a server error, the toast appears
     * only when a listener was given.
     */
    public void userReset(final int userId, int type, final UserLikeManagerListener listener) {

        Reset resetBean = new Reset();
        resetBean.userId = userId;
        if (type == 1) {
            resetBean.resetUserName = true;
        } else if (type == 2) {
            resetBean.resetAvatar = true;
        } else {
            resetBean.resetIntroduction = true;
        }
        String url = "https://portal.example/avg-portal-api/super-manager/reset";
        String json = new Gson().toJson(resetBean);

        OkHttpManager.getInstance().putAsyn(url, json, new ResultCallback<BaseBean>() {

            @Override
            public void onFailure(String errorMsg) {
                if (listener != null) {
                    listener.fail(errorMsg);
                }
            }

            @Override
            public void onResponse(BaseBean baseBean) {
                if (baseBean != null && baseBean.getState() != null
                        && baseBean.getState().getCode() == 200000) {
                    ToastUtil.getInstance().toast("操作成功");
                    if (listener != null) {
                        listener.success(baseBean.getState().getMessage());
                    }
                } else {
                    if (listener != null && baseBean != null && baseBean.getState() != null) {
                        ToastUtil.getInstance().toast(baseBean.getState().getMessage());
                        listener.fail(baseBean.getState().getMessage());
                    }
                }
            }
        });
    }

    /**
     * Pins a batch of items with one PUT when type is anything but 1, and unpins them through the
     * cancel batch endpoint when type is 1. The list is serialized as given, and a null list
     * becomes the JSON literal null. The listener only ever receives empty strings; error text,
     * including the transport error, goes to a centered toast instead. A response without a state
     * gives neither a toast nor a callback.
     */
    public void toBatchTop(int type, List<TopBusinessBean> list, UserLikeManagerListener listener) {
        StringBuilder url = new StringBuilder("https://portal.example/avg-portal-api/top/batch");
        if (type == 1) {
            url = new StringBuilder("https://portal.example/avg-portal-api/top/cancel/batch");
        }
        String json = new Gson().toJson(list);
        OkHttpManager.getInstance().putAsyn(url.toString(), json, new ResultCallback<BaseBean>() {

            @Override
            public void onFailure(String errorMsg) {
                ToastUtil.getInstance().toastCenter(errorMsg);
                if (listener != null) {
                    listener.fail("");
                }
            }

            @Override
            public void onResponse(BaseBean baseBean) {
                if (baseBean != null && baseBean.getState() != null && baseBean.getState().getCode() == 200000) {
                    if (listener != null) {
                        listener.success("");
                    }

                } else {
                    if (baseBean != null && baseBean.getState() != null) {
                        if (listener != null) {
                            listener.fail("");
                        }
                        ToastUtil.getInstance().toastCenter(baseBean.getState().getMessage());
                    }
                }
            }
        });
    }

    /**
     * Pins topic commentId under game gameId with a PUT whose body is empty. Success shows a
     * toast, calls the listener, then posts GameCommentChangeEvent(1, commentId, 1). State code
     * 521016 is passed to CommonUtil.showAuthorChangeDialog with the server message instead of a
     * toast, and the listener still gets fail. Any other error toasts the message.
     */
    public void gameTopicTop(final Context context, int gameId, int commentId, final UserLikeManagerListener listener) {
        StringBuilder url = new StringBuilder("https://portal.example/avg-portal-api/game/" + gameId + "/topic/" + commentId + "/top");
        OkHttpManager.getInstance().putAsyn(url.toString(), "", new ResultCallback<BaseBean>() {

            @Override
            public void onFailure(String errorMsg) {
                if (listener != null) {
                    listener.fail(errorMsg);
                }
            }

            @Override
            public void onResponse(BaseBean baseBean) {
                if (baseBean != null && baseBean.getState() != null && baseBean.getState().getCode() == 200000) {
                    ToastUtil.getInstance().toast("已经在该作品下置顶");
                    if (listener != null) {
                        listener.success(baseBean.getState().getMessage());
                    }
                    EventBus.getDefault().post(new GameCommentChangeEvent(1, commentId, 1));
                } else if (baseBean != null && baseBean.getState() != null && baseBean.getState().getCode() == 521016) {
                    CommonUtil.showAuthorChangeDialog(context, baseBean.getState().getMessage());
                    if (listener != null && baseBean.getState() != null) {
                        listener.fail(baseBean.getState().getMessage());
                    }
                } else {
                    if (baseBean != null && baseBean.getState() != null) {
                        ToastUtil.getInstance().toast(baseBean.getState().getMessage());
                    }
                    if (listener != null && baseBean != null && baseBean.getState() != null) {
                        listener.fail(baseBean.getState().getMessage());
                    }
                }
            }
        });
    }

    /**
     * Unpin counterpart of gameTopicTop. It sends a DELETE on the same path, toasts on success and
     * posts GameCommentChangeEvent(1, commentId, 0), with the same handling for 521016 and other
     * errors.
     */
    public void gameTopicTopCancel(Context context, int gameId, int commentId, final UserLikeManagerListener listener) {
        StringBuilder url = new StringBuilder("https://portal.example/avg-portal-api/game/" + gameId + "/topic/" + commentId + "/top");
        OkHttpManager.getInstance().deleteAsyn(url.toString(), "", new ResultCallback<BaseBean>() {

            @Override
            public void onFailure(String errorMsg) {
                if (listener != null) {
                    listener.fail(errorMsg);
                }
            }

            @Override
            public void onResponse(BaseBean baseBean) {
                if (baseBean != null && baseBean.getState() != null && baseBean.getState().getCode() == 200000) {
                    ToastUtil.getInstance().toast("已取消置顶");
                    if (listener != null) {
                        listener.success(baseBean.getState().getMessage());
                    }
                    EventBus.getDefault().post(new GameCommentChangeEvent(1, commentId, 0));
                }  else if (baseBean != null && baseBean.getState() != null && baseBean.getState().getCode() == 521016) {
                    CommonUtil.showAuthorChangeDialog(context, baseBean.getState().getMessage());
                    if (listener != null && baseBean.getState() != null) {
                        listener.fail(baseBean.getState().getMessage());
                    }
                } else {
                    if (baseBean != null && baseBean.getState() != null) {
                        ToastUtil.getInstance().toast(baseBean.getState().getMessage());
                    }
                    if (listener != null && baseBean != null && baseBean.getState() != null) {
                        listener.fail(baseBean.getState().getMessage());
                    }
                }
            }
        });
    }

    /**
     * Pins comment commentId under game gameId, with the same 521016 and error handling as
     * gameTopicTop. The success event differs: the two-argument GameCommentChangeEvent(0, gameId)
     * carries the game id, not the comment id.
     */
    public void gameCommentTop(final Context context, int gameId, int commentId, final UserLikeManagerListener listener) {
        StringBuilder url = new StringBuilder("https://portal.example/avg-portal-api/game/" + gameId + "/comment/" + commentId + "/top");
        OkHttpManager.getInstance().putAsyn(url.toString(), "", new ResultCallback<BaseBean>() {

            @Override
            public void onFailure(String errorMsg) {
                if (listener != null) {
                    listener.fail(errorMsg);
                }
            }

            @Override
            public void onResponse(BaseBean baseBean) {
                if (baseBean != null && baseBean.getState() != null && baseBean.getState().getCode() == 200000) {
                    ToastUtil.getInstance().toast("置顶成功");
                    if (listener != null) {
                        listener.success(baseBean.getState().getMessage());
                    }
                    EventBus.getDefault().post(new GameCommentChangeEvent(0, gameId));
                } else if (baseBean != null && baseBean.getState() != null && baseBean.getState().getCode() == 521016) {
                    CommonUtil.showAuthorChangeDialog(context, baseBean.getState().getMessage());
                    if (listener != null && baseBean.getState() != null) {
                        listener.fail(baseBean.getState().getMessage());
                    }
                } else {
                    if (baseBean != null && baseBean.getState() != null) {
                        ToastUtil.getInstance().toast(baseBean.getState().getMessage());
                    }
                    if (listener != null && baseBean != null && baseBean.getState() != null) {
                        listener.fail(baseBean.getState().getMessage());
                    }
                }
            }
        });
    }

    /**
     * Sends a DELETE on the comment pin path. On success it posts the same
     * GameCommentChangeEvent(0, gameId) as pinning, so a receiver cannot tell pin from unpin by
     * the event alone.
     */
    public void gameCommentTopCancel(final Context context, int gameId, int commentId, final UserLikeManagerListener listener) {
        StringBuilder url = new StringBuilder("https://portal.example/avg-portal-api/game/" + gameId + "/comment/" + commentId + "/top");
        OkHttpManager.getInstance().deleteAsyn(url.toString(), "", new ResultCallback<BaseBean>() {

            @Override
            public void onFailure(String errorMsg) {
                if (listener != null) {
                    listener.fail(errorMsg);
                }
            }

            @Override
            public void onResponse(BaseBean baseBean) {
                if (baseBean != null && baseBean.getState() != null && baseBean.getState().getCode() == 200000) {
                    ToastUtil.getInstance().toast("已取消置顶");
                    if (listener != null) {
                        listener.success(baseBean.getState().getMessage());
                    }
                    EventBus.getDefault().post(new GameCommentChangeEvent(0, gameId));
                }  else if (baseBean != null && baseBean.getState() != null && baseBean.getState().getCode() == 521016) {
                    CommonUtil.showAuthorChangeDialog(context, baseBean.getState().getMessage());
                    if (listener != null && baseBean.getState() != null) {
                        listener.fail(baseBean.getState().getMessage());
                    }
                } else {
                    if (baseBean != null && baseBean.getState() != null) {
                        ToastUtil.getInstance().toast(baseBean.getState().getMessage());
                    }
                    if (listener != null && baseBean != null && baseBean.getState() != null) {
                        listener.fail(baseBean.getState().getMessage());
                    }
                }
            }
        });
    }

    /**
     * Hides a user's content only after MakeSureNotLookDialog confirms. makeSure calls the private
     * notLook through getInstance, which returns this same singleton. Only makeSure triggers the
     * request, so this method itself never calls the listener.
     */
    public void putNotLook(Activity activity, int userId, UserLikeManagerListener listener) {
        MakeSureNotLookDialog makeSureNotLookDialog = new MakeSureNotLookDialog(activity, new MakeSureNotLookDialog.ClickListener() {
            @Override
            public void makeSure() {
                UserLikeManager.getInstance().notLook(userId, listener);
            }
        });
        makeSureNotLookDialog.show();

    }

    /**
     * Removes the hide setting with a DELETE to the same path, carrying the same CancelShield body
     * that notLook PUTs. The success toast is shown only when CommonUtil.isUrlOpenQuickly(1000L)
     * returns false. The listener and SupperDoEvent(1, 0, userId) follow either way.
     */
    public void delNotLook(final int userId, final UserLikeManagerListener listener) {

        CancelShield shield = new CancelShield(userId);
        String url = "https://portal.example/avg-portal-api/user/hide";
        String json = new Gson().toJson(shield);
        OkHttpManager.getInstance().deleteAsyn(url, json, new ResultCallback<BaseBean>() {

            @Override
            public void onFailure(String errorMsg) {
                if (listener != null) {
                    listener.fail(errorMsg);
                }
            }

            @Override
            public void onResponse(BaseBean baseBean) {
                if (baseBean != null && baseBean.getState() != null
                        && baseBean.getState().getCode() == 200000) {
                    if (!CommonUtil.isUrlOpenQuickly(1000L)) {
                        ToastUtil.getInstance().toast("取消成功");
                    }
                    if (listener != null) {
                        listener.success(baseBean.getState().getMessage());
                    }
                    EventBus.getDefault().post(new SupperDoEvent(1, 0, userId));
                } else {
                    if (baseBean != null && baseBean.getState() != null) {
                        ToastUtil.getInstance().toast(baseBean.getState().getMessage());
                    }
                    if (listener != null && baseBean != null && baseBean.getState() != null) {
                        listener.fail(baseBean.getState().getMessage());
                    }
                }
            }
        });
    }

    /**
     * Private PUT half of the hide pair, reached only through putNotLook's dialog. On success it
     * toasts, calls the listener and posts SupperDoEvent(1, 1, userId).
     */
    private void notLook(final int userId, final UserLikeManagerListener listener) {
        CancelShield shield = new CancelShield(userId);
        String url = "https://portal.example/avg-portal-api/user/hide";
        String json = new Gson().toJson(shield);
        OkHttpManager.getInstance().putAsyn(url, json, new ResultCallback<BaseBean>() {

            @Override
            public void onFailure(String errorMsg) {
                if (listener != null) {
                    listener.fail(errorMsg);
                }
            }

            @Override
            public void onResponse(BaseBean baseBean) {
                if (baseBean != null && baseBean.getState() != null
                        && baseBean.getState().getCode() == 200000) {
                    ToastUtil.getInstance().toast("设置成功");
                    if (listener != null) {
                        listener.success(baseBean.getState().getMessage());
                    }
                    EventBus.getDefault().post(new SupperDoEvent(1, 1, userId));
                } else {
                    if (baseBean != null && baseBean.getState() != null) {
                        ToastUtil.getInstance().toast(baseBean.getState().getMessage());
                    }
                    if (listener != null && baseBean != null && baseBean.getState() != null) {
                        listener.fail(baseBean.getState().getMessage());
                    }
                }
            }
        });

    }

    /**
     * Moves items into favorite group groupId. Ids from t1 become entries with businessType 0 and
     * ids from t2 entries with businessType 1, t1 first, and a null list is skipped. Example: t1 =
     * [4] and t2 = [7, 8] send three entries, (4, 0), (7, 1) and (8, 1). With both lists null or
     * empty, an empty array is still sent. Success posts GameGroupChangeEvent(3, 0L, "") and shows
     * a toast unless groupId is 0.
     */
    public void moveGroup(int type, long groupId, List<Long> t1, List<Long> t2, final UserLikeManagerListener listener) {
        List<MoveGroup> list = new ArrayList<>();
        if (t1 != null) {
            for (Long id : t1) {
                MoveGroup group = new MoveGroup();
                // Elements must be non-null: each Long is unboxed into the primitive id field, and
                // a null element throws NullPointerException before any request is made.
                group.id = id;
                group.businessType = 0;
                list.add(group);
            }
        }
        if (t2 != null) {
            for (Long id : t2) {
                MoveGroup group = new MoveGroup();
                group.id = id;
                group.businessType = 1;
                list.add(group);
            }
        }
        String url = "https://portal.example/avg-portal-api/game/favorite/group/" + groupId + "/move";
        String json = new Gson().toJson(list);

        OkHttpManager.getInstance().putAsyn(url, json, new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String errorMsg) {
                if (listener != null) {
                    listener.fail(errorMsg);
                }
            }

            @Override
            public void onResponse(BaseBean baseBean) {
                if (baseBean != null && baseBean.getState() != null && baseBean.getState().getCode() == 200000) {
                    if (listener != null) {
                        listener.success(baseBean.getState().getMessage());
                    }
                    EventBus.getDefault().post(new GameGroupChangeEvent(3, 0L, ""));
                    if (groupId != 0) {
                        ToastUtil.getInstance().toastCenter("已添加到分组");
                    }
                } else {
                    if (listener != null && baseBean != null && baseBean.getState() != null) {
                        listener.fail(baseBean.getState().getMessage());
                    }
                }
            }
        });
    }

    /**
     * Deletes favorite group id with a DELETE whose path ends in the id. The body is a MoveGroup
     * with that id and businessType left at 0. Success calls the listener and then shows a
     * centered toast; no event is posted.
     */
    public void deleteGroup(int type, long id, final UserLikeManagerListener listener) {
        MoveGroup group = new MoveGroup();
        group.id = id;
        String url = "https://portal.example/avg-portal-api/game/favorite/group/" + id;
        String json = new Gson().toJson(group);
        OkHttpManager.getInstance().deleteAsyn(url, json, new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String errorMsg) {
                if (listener != null) {
                    listener.fail(errorMsg);
                }
            }

            @Override
            public void onResponse(BaseBean baseBean) {
                if (baseBean != null && baseBean.getState() != null && baseBean.getState().getCode() == 200000) {
                    if (listener != null) {
                        listener.success(baseBean.getState().getMessage());
                    }
                    ToastUtil.getInstance().toastCenter("删除成功");
                } else {
                    if (listener != null && baseBean != null && baseBean.getState() != null) {
                        listener.fail(baseBean.getState().getMessage());
                    }
                }
            }
        });

    }


    /**
     * Marks (isEssential 1) or unmarks a topic as essential within game gameId. It returns
     * silently for a null activity and toasts when offline. It applies the shared 500 ms debounce
     * directly rather than inside a runnable, so there is no login step. Marking asks for
     * confirmation in a CommonLineDialog; unmarking sends at once. With no listener parameter,
     * results surface only as toasts, showAuthorChangeDialog for 521016, and AddGameEssentialEvent
     * on success.
     */
    public void topicEssential(Activity activity, int gameId, int topicId, int isEssential) {
        if (activity == null) {
            return;
        }
        if (NetWorkUtils.NetWorkType.NONE == NetWorkUtils.getNetWorkType(activity)) {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            return;
        }
        // The timestamp is taken before the confirmation dialog opens, so the debounce measures
        // the tap, not the moment of confirming.
        if (Math.abs(mLastTime - System.currentTimeMillis()) < 500) {
            return;
        }
        mLastTime = System.currentTimeMillis();
        StringBuilder url = new StringBuilder("https://portal.example/avg-portal-api/topic/");
        url.append(topicId);
        url.append("/game-essential");
        TopicEssentialParam param = new TopicEssentialParam();
        param.setGameId(gameId);
        param.setIsGameEssential(isEssential);
        String json = new Gson().toJson(param);
        if(isEssential==1){
            // Only the dialog's ok sends the PUT; cancel is empty, so backing out changes nothing.
            new CommonLineDialog(activity, new CommonLineDialog.ClickListener() {
                @Override
                public void cancel() {

                }

                @Override
                public void ok() {
                    OkHttpManager.getInstance().putAsyn(url.toString(), json, new ResultCallback<BaseBean>() {

                        // Transport failures are ignored here and in the unmark branch: no toast
                        // and no event.
                        @Override
                        public void onFailure(String errorMsg) {
                        }

                        @Override
                        public void onResponse(BaseBean baseBean) {
                            if (baseBean != null && baseBean.getState() != null && baseBean.getState().getCode() == 200000) {
                                ToastUtil.getInstance().toast("已加精");
                                EventBus.getDefault().post(new AddGameEssentialEvent(topicId, isEssential,gameId));
                            } else if (baseBean != null && baseBean.getState() != null && baseBean.getState().getCode() == 521016) {
                                CommonUtil.showAuthorChangeDialog(activity, baseBean.getState().getMessage());
                            } else if (baseBean != null && baseBean.getState() != null) {
                                ToastUtil.getInstance().toast(baseBean.getState().getMessage());
                            }
                        }
                    });
                }
            }, "确定对此动态加精吗？", "确定加精", "取消").show();
        }else{
            // Unmarking skips confirmation and sends the same kind of body with isEssential
            // carrying the caller's value.
            OkHttpManager.getInstance().putAsyn(url.toString(), json, new ResultCallback<BaseBean>() {

                @Override
                public void onFailure(String errorMsg) {
                }

                @Override
                public void onResponse(BaseBean baseBean) {
                    if (baseBean != null && baseBean.getState() != null && baseBean.getState().getCode() == 200000) {
                        ToastUtil.getInstance().toast("已取消");
                        EventBus.getDefault().post(new AddGameEssentialEvent(topicId, isEssential,gameId));
                    } else if (baseBean != null && baseBean.getState() != null && baseBean.getState().getCode() == 521016) {
                        CommonUtil.showAuthorChangeDialog(activity, baseBean.getState().getMessage());
                    } else if (baseBean != null && baseBean.getState() != null) {
                        ToastUtil.getInstance().toast(baseBean.getState().getMessage());
                    }
                }
            });
        }
    }

    /**
     * Gson body for the user and studio follow requests. targetUserId is public and set once by
     * the constructor. The page fields stay null unless set, and Gson then leaves them out. As a
     * non-static inner class, it needs a UserLikeManager instance to be constructed.
     */
    public class Foucs {

        public int targetUserId;
        private String fromPageType;
        private String fromPageDetailType;
        private String fromPageLocation;
        private String pageDetailType;
        private String pageType;

        public Foucs(int targetId) {
            this.targetUserId = targetId;
        }

        public String getFromPageType() {
            return fromPageType;
        }

        public String getFromPageDetailType() {
            return fromPageDetailType;
        }

        public String getFromPageLocation() {
            return fromPageLocation;
        }

        public String getPageDetailType() {
            return pageDetailType;
        }

        public String getPageType() {
            return pageType;
        }

        public void setFromPageType(String fromPageType) {
            this.fromPageType = fromPageType;
        }

        public void setFromPageDetailType(String fromPageDetailType) {
            this.fromPageDetailType = fromPageDetailType;
        }

        public void setFromPageLocation(String fromPageLocation) {
            this.fromPageLocation = fromPageLocation;
        }

        public void setPageDetailType(String pageDetailType) {
            this.pageDetailType = pageDetailType;
        }

        public void setPageType(String pageType) {
            this.pageType = pageType;
        }
    }

    /**
     * Gson body for like and hate requests. isLike and isHate are primitives, so they always
     * appear in the JSON, with isHate false unless setHate was called. Every String field and
     * fromGameId stays null, and is therefore absent from the JSON, unless its setter is used.
     */
    public class Like {

        public boolean isLike;
        public boolean isHate;
        private String pageDetailType;
        private String pageType;
        private String fromPageType;
        private String fromPageDetailType;

        private Integer fromGameId;

        public void setFromGameId(Integer fromGameId) {
            this.fromGameId = fromGameId;
        }

        public Like(boolean isLike) {
            this.isLike = isLike;
        }

        public void setPageDetailType(String pageDetailType) {
            this.pageDetailType = pageDetailType;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        private String sessionId;

        public void setHate(boolean hate) {
            isHate = hate;
        }

        public void setPageType(String pageType) {
            this.pageType = pageType;
        }

        public void setFromPageType(String fromPageType) {
            this.fromPageType = fromPageType;
        }

        public void setFromPageDetailType(String fromPageDetailType) {
            this.fromPageDetailType = fromPageDetailType;
        }
    }

    /**
     * Static nested bean holding an int isLike; unlike the inner beans, it can be built without a
     * manager instance.
     */
    public static class LikeBean {

        public int isLike;

        public LikeBean(int like) {
            this.isLike = like;
        }
    }


    /**
     * Body for userDel: Gson writes the two public fields as the keys type and detailId.
     */
    public class SuperDel {
        public int type;
        public int detailId;
    }

    /**
     * Body for userMute. gameId is an Integer so it can stay null and be omitted when no game
     * applies; the other three fields are always written.
     */
    public class Mute {
        public int userId;
        public Integer gameId;
        public boolean mute;
        public int muteDays;
    }

    /**
     * Body for userBan: the user id and whether to ban (true) or unban (false).
     */
    public class Ban {
        public int userId;
        public boolean ban;

    }

    /**
     * Body for userReset. userReset sets exactly one of the three flags to true, and the other two
     * are still written as false.
     */
    public class Reset {
        public int userId;
        public boolean resetUserName;
        public boolean resetAvatar;
        public boolean resetIntroduction;

    }

    /**
     * Entry type for moveGroup's array, and the body for deleteGroup, where businessType is left
     * at its default 0.
     */
    public class MoveGroup {
        public long id;
        public int businessType;
    }

    /**
     * Body for notLook and delNotLook. Gson reads the private userId field by reflection, so no
     * getter is needed.
     */
    public class CancelShield {
        private int userId;

        public CancelShield(int userId) {
            this.userId = userId;
        }
    }

    /**
     * Body for userBlock. blockDays is 0 when unblocking, and gameId stays null, so Gson omits it,
     * unless setGameId is called.
     */
    public class Block {
        private int userId;


        private int blockDays;

        public Block(int userId, int blockDays) {
            this.userId = userId;
            this.blockDays = blockDays;
        }

        public Integer gameId;

        /**
         * Takes an int that is boxed into the Integer field, so once called, the key always
         * appears in the JSON.
         */
        public void setGameId(int gameId) {
            this.gameId = gameId;
        }
    }
}
