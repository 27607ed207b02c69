/*
 * Posts and deletes replies to comments on topics and games through the portal REST API, reporting
 * each outcome through UserReplyManagerListener. Each public operation packs its work into a
 * Runnable: when no login is detected the Runnable is handed to LoginManager.loginIn, otherwise it
 * runs at once on the calling thread. Inside, the code picks a topic or game URL from the type
 * flag, serializes one of four request beans with Gson and fires an asynchronous OkHttpManager
 * request. State code 200000 counts as success. When posting, three other codes lead to again, and
 * anything else leads to fail.
 */
package com.netease.avg.a13.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.bean.AddCommentBean;
import com.netease.avg.a13.bean.AddTopicCommentBean;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton reached through getInstance. It holds no instance fields, so all request data lives in
 * the parameters each Runnable captures.
 */
public class UserReplyManager {
    /**
     * Values for replyType. REPLY_COMMENT answers the comment itself; any other value, not only
     * REPLY_SOMEONE, takes the reply-to-a-reply branch that sends a replyId.
     */
    public static final int REPLY_COMMENT = 1;
    public static final int REPLY_SOMEONE = 2;

    /**
     * Values for type. Only TYPE_TOPIC selects the topic URLs and beans; any other value,
     * TYPE_GAME or not, is handled as a game.
     */
    public static final int TYPE_TOPIC = 1;
    public static final int TYPE_GAME = 2;

    /**
     * Deletes a topic comment or a game reply with an HTTP DELETE and an empty body; for games,
     * topicId fills the game segment of the path. A null listener means the outcome is dropped
     * without notice.
     */
    public void deleteCommentReply(final Activity activity, final int type, final int topicId, final int commentId, final int replyId, final UserReplyManagerListener listener) {
        final Runnable runnable = new Runnable() {

            @Override
            public void run() {
                // The Runnable reads only final parameters, so it can run later, for example from
                // LoginManager.loginIn, with the same ids the caller passed.
                String url = "";
                if (type == TYPE_TOPIC) {
                    // The topic path ends at the comment id, so replyId does not enter the request
                    // in this branch.
                    url = "http://avg.example/avg-portal-api/topic/" + topicId + "/comment/" + commentId;
                } else {
                    // Example: topicId 7, commentId 42, replyId 9 give
                    // .../game/7/comment/42/reply/9 before checkUrl.
                    url = "http://avg.example/avg-portal-api/game/" + topicId + "/comment/" + commentId + "/reply/" + replyId;
                }
                url = CommonUtil.checkUrl(url);
                final Gson deleteGson = new Gson();
                // The callback arrives asynchronously. onFailure forwards the transport error
                // text, and onResponse inspects the parsed BaseBean.
                OkHttpManager.getInstance().deleteAsyn(url, "", new ResultCallback<BaseBean>() {
                    @Override
                    public void onFailure(String errorMsg) {
                        if (listener != null) {
                            listener.fail(errorMsg);
                        }
                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        // Success needs a non-null response, a non-null state and code exactly
                        // 200000. The server's own message is then passed to success.
                        if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                            if (listener != null) {
                                listener.success(response.getState().getMessage());
                            }
                        } else {
                            if (listener != null) {
                                // Starts empty so that fail always gets a non-null string, even
                                // when the response or its state is missing.
                                String message = "";
                                if (response != null && response.getState() != null) {
                                    message = response.getState().getMessage();
                                }
                                listener.fail(message);
                            }
                        }
                    }
                });
            }
        };
        // Login is checked here through CommonUtil.checkLogon, whereas both userReply overloads
        // use AppTokenUtil.hasLogin.
        if (!CommonUtil.checkLogon()) {
            LoginManager.getInstance().loginIn(activity, runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Private, so LazyHolder.INSTANCE is the only instance this class creates.
     */
    private UserReplyManager() {
    }

    public static final UserReplyManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * Holder idiom: the JVM initializes this class on its first use inside getInstance, so
     * INSTANCE is built lazily and only once without explicit locking.
     */
    public static class LazyHolder {
        private static final UserReplyManager INSTANCE = new UserReplyManager();

        private LazyHolder() {
        }
    }

    /**
     * Posts a new comment or a reply and reports through the listener. validate goes into the
     * body's validate field, dunToken is always sent as an empty string, and atUsers becomes a
     * list of AtUserBean entries. Topic posts carry TOPIC_SESSION_ID and the fixed page types
     * COMMUNITY and topic_detail.
     */
    public void userReply(final String validate, final Activity activity, final int type, final int replyType, final String content, final int topicId, final int commentId, final int parentId, final int repleyReplyId, final UserReplyManagerListener listener, final List<String> atUsers) {
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                String url = "";
                if (type == TYPE_TOPIC) {
                    // Topic posts use one comment endpoint for both reply types. parentId, plus
                    // replyId for replies to replies, in the body tells the server where the text
                    // belongs.
                    url = "http://avg.example/avg-portal-api/topic/" + topicId + "/comment";
                } else {
                    // Example: type TYPE_GAME, topicId 7, commentId 42 give
                    // .../game/7/comment/42/reply.
                    url = "http://avg.example/avg-portal-api/game/" + topicId + "/comment/" + commentId + "/reply";
                }
                url = CommonUtil.checkUrl(url);
                // A null or empty validate becomes "". The validate field is then always present
                // in the JSON instead of being dropped as a null would be.
                String venueValidate = validate;
                if (TextUtils.isEmpty(venueValidate)) {
                    venueValidate = "";
                }
                String json = "";
                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                if (replyType == REPLY_COMMENT) {
                    if (type == TYPE_TOPIC) {
                        ReplyComment replyComment = new ReplyComment(content, parentId, "", venueValidate);
                        replyComment.setSessionId(A13LogManager.TOPIC_SESSION_ID);
                        replyComment.setFromPageType("COMMUNITY");
                        replyComment.setFromPageDetailType("topic_detail");
                        // Null or empty usernames are skipped. Example: ["a", "", "b"] yields two
                        // AtUserBean entries, and a list holding only empty names still sets an
                        // empty atUsers array.
                        if (atUsers != null && atUsers.size() > 0) {
                            List<AddTopicCommentBean.AtUserBean> list = new ArrayList<>();
                            for (String username : atUsers) {
                                if (!TextUtils.isEmpty(username)) {
                                    AddTopicCommentBean.AtUserBean atUserBean = new AddTopicCommentBean.AtUserBean();
                                    atUserBean.setUserName(username);
                                    list.add(atUserBean);
                                }
                            }
                            replyComment.setAtUsers(list);
                        }
                        // By default Gson leaves out null fields, so members that stay unset here,
                        // such as pageType or fromGameId, do not appear in this body.
                        json = gson.toJson(replyComment);
                    } else {
                        // The game comment bean takes no parentId argument; its long parentId
                        // stays 0 and is serialized as 0.
                        ReplyGameComment replyGameComment = new ReplyGameComment(content, "", venueValidate);
                        if (atUsers != null && atUsers.size() > 0) {
                            List<AddTopicCommentBean.AtUserBean> list = new ArrayList<>();
                            for (String username : atUsers) {
                                if (!TextUtils.isEmpty(username)) {
                                    AddTopicCommentBean.AtUserBean atUserBean = new AddTopicCommentBean.AtUserBean();
                                    atUserBean.setUserName(username);
                                    list.add(atUserBean);
                                }
                            }
                            replyGameComment.setAtUsers(list);
                        }
                        json = gson.toJson(replyGameComment);
                    }
                } else {
                    if (type == TYPE_TOPIC) {
                        // Replying to a reply on a topic sends both parentId and repleyReplyId,
                        // the latter under the JSON name replyId.
                        ReplySomeone replySomeone = new ReplySomeone(content, parentId, repleyReplyId, "", venueValidate);
                        replySomeone.setSessionId(A13LogManager.TOPIC_SESSION_ID);
                        replySomeone.setFromPageType("COMMUNITY");
                        replySomeone.setFromPageDetailType("topic_detail");
                        if (atUsers != null && atUsers.size() > 0) {
                            List<AddTopicCommentBean.AtUserBean> list = new ArrayList<>();
                            for (String username : atUsers) {
                                if (!TextUtils.isEmpty(username)) {
                                    AddTopicCommentBean.AtUserBean atUserBean = new AddTopicCommentBean.AtUserBean();
                                    atUserBean.setUserName(username);
                                    list.add(atUserBean);
                                }
                            }
                            replySomeone.setAtUsers(list);
                        }
                        json = gson.toJson(replySomeone);
                    } else {
                        // The game reply bean holds only content, replyId, at-users and the two
                        // token strings; the comment id reaches the server through the URL path.
                        ReplyGameSomeone replySomeone = new ReplyGameSomeone(content, repleyReplyId, "", venueValidate);
                        if (atUsers != null && atUsers.size() > 0) {
                            List<AddTopicCommentBean.AtUserBean> list = new ArrayList<>();
                            for (String username : atUsers) {
                                if (!TextUtils.isEmpty(username)) {
                                    AddTopicCommentBean.AtUserBean atUserBean = new AddTopicCommentBean.AtUserBean();
                                    atUserBean.setUserName(username);
                                    list.add(atUserBean);
                                }
                            }
                            replySomeone.setAtUsers(list);
                        }
                        json = gson.toJson(replySomeone);
                    }
                }
                // Posts the JSON body asynchronously. The result is parsed into AddCommentBean,
                // whose data may carry an exp value.
                OkHttpManager.getInstance().postAsyn(url, json, new ResultCallback<AddCommentBean>() {
                    @Override
                    public void onFailure(String errorMsg) {
                        if (listener != null) {
                            listener.fail(errorMsg);
                        }
                    }

                    @Override
                    public void onResponse(AddCommentBean response) {
                        if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                            if (listener != null) {
                                // Example: exp 5 gives "发表成功，经验+5". With no data, or with exp 0 or
                                // below, only "发表成功" is passed to success.
                                StringBuilder message = new StringBuilder("发表成功");
                                if (response.getData() != null) {
                                    if (response.getData().getExp() > 0) {
                                        message.append("，经验+");
                                        message.append(response.getData().getExp());
                                    }
                                }
                                listener.success(message.toString());
                            }
                        } else if (response != null && response.getState() != null && (response.getState().getCode() == 522008 || response.getState().getCode() == 522009 || response.getState().getCode() == 533003)) {
                            if (response.getState().getCode() != 533003) {
                                ToastUtil.getInstance().toast(response.getState().getMessage());
                            }
                            if (listener != null) {
                                listener.again("");
                            }
                        } else {
                            // Any other code, or a missing response or state, ends in fail with
                            // the server message, or with "" when there is no state.
                            if (listener != null) {
                                String message = "";
                                if (response != null && response.getState() != null) {
                                    message = response.getState().getMessage();
                                }
                                listener.fail(message);
                            }
                        }
                    }
                });
            }
        };
        // Without a login, all of the work, including building the bean, is deferred to the
        // Runnable handed to LoginManager.loginIn.
        if (!AppTokenUtil.hasLogin()) {
            LoginManager.getInstance().loginIn(activity, runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Callback for the reply operations. With a non-null listener, each network callback triggers
     * one method. deleteCommentReply only ever calls success and fail.
     */
    public interface UserReplyManagerListener {
        /**
         * Receives the text to show: the server message on delete, or the composed posted message
         * with any experience gained.
         */
        void success(String errorInfo);

        /**
         * Receives the transport error, the server message, or "" when the response carried no
         * state.
         */
        void fail(String errorInfo);

        /**
         * Called with "" when posting returns state code 522008, 522009 or 533003.
         */
        void again(String errorInfo);
    }

    /**
     * Variant of userReply that takes page context from paramBean instead of fixed page types.
     * paramBean is read before any null check on the topic branches, so it must be non-null for
     * topic posts. Here atUsers is attached only to topic comments, game beans get none, and the
     * session id is set only on topic comments.
     */
    public void userReply(final String validate, final Activity activity, final int type, final int replyType, final String content, final int topicId, final int commentId, final int parentId, final int repleyReplyId, final UserReplyManagerListener listener, final List<String> atUsers, final PageParamBean paramBean) {
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                String url = "";
                if (type == TYPE_TOPIC) {
                    url = "http://avg.example/avg-portal-api/topic/" + topicId + "/comment";
                } else {
                    url = "http://avg.example/avg-portal-api/game/" + topicId + "/comment/" + commentId + "/reply";
                }
                url = CommonUtil.checkUrl(url);
                String venueValidate = validate;
                if (TextUtils.isEmpty(venueValidate)) {
                    venueValidate = "";
                }
                String json = "";
                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                if (replyType == REPLY_COMMENT) {
                    if (type == TYPE_TOPIC) {
                        ReplyComment replyComment = new ReplyComment(content, parentId, "", venueValidate);
                        // Page type and detail type come from paramBean. The from-page pair is
                        // copied only when getFromPage() is non-null; otherwise those fields stay
                        // null and are left out of the JSON.
                        replyComment.setPageDetailType(paramBean.getPageDetailType());
                        replyComment.setPageType(paramBean.getPageType());
                        if (paramBean.getFromPage() != null) {
                            replyComment.setFromPageDetailType(paramBean.getFromPage().getPageDetailType());
                            replyComment.setFromPageType(paramBean.getFromPage().getPageType());
                        }
                        // The session id is attached only when non-empty, so an empty id is left
                        // out of the body rather than sent as "".
                        if (!TextUtils.isEmpty(A13LogManager.TOPIC_SESSION_ID)) {
                            replyComment.setSessionId(A13LogManager.TOPIC_SESSION_ID);
                        }
                        if (atUsers != null && atUsers.size() > 0) {
                            List<AddTopicCommentBean.AtUserBean> list = new ArrayList<>();
                            for (String username : atUsers) {
                                if (!TextUtils.isEmpty(username)) {
                                    AddTopicCommentBean.AtUserBean atUserBean = new AddTopicCommentBean.AtUserBean();
                                    atUserBean.setUserName(username);
                                    list.add(atUserBean);
                                }
                            }
                            replyComment.setAtUsers(list);
                        }
                        // fromGameId is added only for a positive game id. An id of 0 or below
                        // leaves the Integer null and absent from the JSON.
                        if (paramBean != null && paramBean.getFromPage() != null && paramBean.getFromPage().getGameId() > 0) {
                            replyComment.setFromGameId(paramBean.getFromPage().getGameId());
                        }
                        json = gson.toJson(replyComment);
                    } else {
                        ReplyGameComment replyGameComment = new ReplyGameComment(content, "", venueValidate);
                        // This game comment body holds content, dunToken "", validate and parentId
                        // 0; no at-user list is set.
                        json = gson.toJson(replyGameComment);
                    }
                } else {
                    if (type == TYPE_TOPIC) {
                        ReplySomeone replySomeone = new ReplySomeone(content, parentId, repleyReplyId, "", venueValidate);
                        replySomeone.setPageDetailType(paramBean.getPageDetailType());
                        replySomeone.setPageType(paramBean.getPageType());
                        if (paramBean.getFromPage() != null) {
                            replySomeone.setFromPageDetailType(paramBean.getFromPage().getPageDetailType());
                            replySomeone.setFromPageType(paramBean.getFromPage().getPageType());
                        }
                        // Same rule as for comments: fromGameId is added only for a positive
                        // from-page game id. This bean gets no session id in this overload.
                        if (paramBean != null && paramBean.getFromPage() != null && paramBean.getFromPage().getGameId() > 0) {
                            replySomeone.setFromGameId(paramBean.getFromPage().getGameId());
                        }
                        json = gson.toJson(replySomeone);
                    } else {
                        ReplyGameSomeone replySomeone = new ReplyGameSomeone(content, repleyReplyId, "", venueValidate);
                        json = gson.toJson(replySomeone);
                    }
                }
                // Logs the finished request body, including the user's text and the validate
                // value, through L.error before sending.
                L.error("repla1::", json);
                // Response handling matches the first overload: 200000 succeeds, 522008, 522009
                // and 533003 lead to again, and everything else leads to fail.
                OkHttpManager.getInstance().postAsyn(url, json, new ResultCallback<AddCommentBean>() {
                    @Override
                    public void onFailure(String errorMsg) {
                        if (listener != null) {
                            listener.fail(errorMsg);
                        }
                    }

                    @Override
                    public void onResponse(AddCommentBean response) {
                        if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                            if (listener != null) {
                                StringBuilder message = new StringBuilder("发表成功");
                                if (response.getData() != null) {
                                    if (response.getData().getExp() > 0) {
                                        message.append("，经验+");
                                        message.append(response.getData().getExp());
                                    }
                                }
                                listener.success(message.toString());
                            }
                        } else if (response != null && response.getState() != null && (response.getState().getCode() == 522008 || response.getState().getCode() == 522009 || response.getState().getCode() == 533003)) {
                            if (response.getState().getCode() != 533003) {
                                ToastUtil.getInstance().toast(response.getState().getMessage());
                            }
                            if (listener != null) {
                                listener.again("");
                            }
                        } else {
                            if (listener != null) {
                                String message = "";
                                if (response != null && response.getState() != null) {
                                    message = response.getState().getMessage();
                                }
                                listener.fail(message);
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
     * Body for a direct comment on a topic. Gson serializes its private fields directly, so
     * setters shape the JSON even where no getter exists.
     */
    public class ReplyComment {
        public String content;
        /**
         * Filled from the caller's int parentId, widened to long.
         */
        public long parentId;
        private String pageDetailType;
        private String pageType;
        private String fromPageDetailType;
        private String fromPageType;
        private String sessionId;
        /**
         * Boxed Integer, so an unset value stays null and is omitted, where a primitive would send
         * 0.
         */
        private Integer fromGameId;
        private List<AddTopicCommentBean.AtUserBean> atUsers;
        /**
         * Every construction in this class passes "" here.
         */
        private String dunToken;
        private String validate;

        public ReplyComment(String content, long parentId, String dunToken, String validate) {
            this.content = content;
            this.parentId = parentId;
            this.dunToken = dunToken;
            this.validate = validate;
        }

        public void setAtUsers(List<AddTopicCommentBean.AtUserBean> atUsers) {
            this.atUsers = atUsers;
        }

        public void setPageDetailType(String pageDetailType) {
            this.pageDetailType = pageDetailType;
        }

        public void setPageType(String pageType) {
            this.pageType = pageType;
        }

        public void setFromPageDetailType(String fromPageDetailType) {
            this.fromPageDetailType = fromPageDetailType;
        }

        public void setFromPageType(String fromPageType) {
            this.fromPageType = fromPageType;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public String getFromPageDetailType() {
            return fromPageDetailType;
        }

        public String getFromPageType() {
            return fromPageType;
        }

        public String getSessionId() {
            return sessionId;
        }

        public Integer getFromGameId() {
            return fromGameId;
        }

        public void setFromGameId(Integer fromGameId) {
            this.fromGameId = fromGameId;
        }
    }

    /**
     * Body for replying directly to a game comment; the target comment is named in the URL, not in
     * the body.
     */
    public class ReplyGameComment {
        public String content;
        private List<AddTopicCommentBean.AtUserBean> atUsers;
        /**
         * Never assigned in this class, so it is always serialized as 0.
         */
        public long parentId;
        private String dunToken;
        private String validate;

        public ReplyGameComment(String content, String dunToken, String validate) {
            this.content = content;
            this.dunToken = dunToken;
            this.validate = validate;
        }

        public void setAtUsers(List<AddTopicCommentBean.AtUserBean> atUsers) {
            this.atUsers = atUsers;
        }
    }

    /**
     * Body for replying to an existing reply on a topic: like ReplyComment, but with int ids and
     * an extra replyId taken from repleyReplyId.
     */
    public class ReplySomeone {
        public String content;
        public int parentId;
        public int replyId;
        private String pageDetailType;
        private String pageType;
        private String fromPageDetailType;
        private String fromPageType;
        private String sessionId;
        private Integer fromGameId;
        private List<AddTopicCommentBean.AtUserBean> atUsers;
        private String dunToken;
        private String validate;

        public ReplySomeone(String content, int parentId, int replyId, String dunToken, String validate) {
            this.content = content;
            this.parentId = parentId;
            this.replyId = replyId;
            this.dunToken = dunToken;
            this.validate = validate;
        }

        public void setAtUsers(List<AddTopicCommentBean.AtUserBean> atUsers) {
            this.atUsers = atUsers;
        }

        public void setPageDetailType(String pageDetailType) {
            this.pageDetailType = pageDetailType;
        }

        public void setPageType(String pageType) {
            this.pageType = pageType;
        }

        public void setFromPageDetailType(String fromPageDetailType) {
            this.fromPageDetailType = fromPageDetailType;
        }

        public void setFromPageType(String fromPageType) {
            this.fromPageType = fromPageType;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public Integer getFromGameId() {
            return fromGameId;
        }

        public void setFromGameId(Integer fromGameId) {
            this.fromGameId = fromGameId;
        }
    }

    /**
     * Body for replying to a reply on a game comment; inside the body, only replyId names the
     * target.
     */
    public class ReplyGameSomeone {
        public String content;
        public int replyId;
        private List<AddTopicCommentBean.AtUserBean> atUsers;
        private String dunToken;
        private String validate;

        public ReplyGameSomeone(String content, int replyId, String dunToken, String validate) {
            this.content = content;
            this.replyId = replyId;
            this.dunToken = dunToken;
            this.validate = validate;
        }

        public void setAtUsers(List<AddTopicCommentBean.AtUserBean> atUsers) {
            this.atUsers = atUsers;
        }
    }
}
