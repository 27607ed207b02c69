/*
 * Sends a logged-in user's requests to create, edit or delete a comment on a topic or a game, and
 * reports each outcome through UserCommentListener. Each method first checks logon and, if the
 * user is not logged in, starts the SDK login and returns. Otherwise it builds the endpoint from
 * the type and ids, passes it through CommonUtil.checkUrl, serialises any body with Gson and sends
 * it with the shared HttpClient. Its callback treats a missing response, a missing state or a
 * state code other than 200000 as failure. Any type other than TYPE_TOPIC is sent to the game
 * endpoints.
 */
package com.netease.avg.a13.manager;

import com.google.gson.Gson;
import com.netease.avg.a13.UiConstants;
import com.netease.avg.a13.net.HttpClient;
import com.netease.avg.a13.net.HttpCallback;
import com.netease.avg.a13.bean.AddCommentBean;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.mobsecurity.rjsb.watchman;
import com.netease.ntunisdk.base.SdkMgr;

public class UserCommentManager {

    /**
     * TYPE_TOPIC selects the topic endpoints; every other value, TYPE_GAME included, falls into
     * the game branches.
     */
    public final static int TYPE_TOPIC = 1;
    public final static int TYPE_GAME = 2;

    private UserCommentManager() {
    }

    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * makes that creation happen exactly once, even across threads.
     */
    private static class LazyHolder {
        private static final UserCommentManager INSTANCE = new UserCommentManager();
    }

    public static final UserCommentManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * Creates a comment with a POST. A topic body carries content and dunToken, while a game body
     * also carries the score. On success the listener receives the server message and the id of
     * the new comment taken from the response data.
     */
    public void addComment(int type, int score, String content, int id, final UserCommentListener
            listener) {
        // When the user is logged out the listener is never called, so callers get neither success
        // nor fail; only the login flow starts.
        if (!CommonUtil.checkLogon()) {
            SdkMgr.getInst().ntLogin();
            return;
        }
        Object commentObj = null;
        String url = null;
        if (type == TYPE_TOPIC) {
            commentObj = new AddComment(content, watchman.getToken(UiConstants.WATCHMAN_ID));
            url = "http://portal.example/avg-portal-api/topic/" + id + "/comment";
        } else {
            url = "http://portal.example/avg-portal-api/game/" + id + "/comment";
            commentObj = new AddComment(content, watchman.getToken(UiConstants.WATCHMAN_ID), score);
        }
        url = CommonUtil.checkUrl(url);
        // Gson writes AddComment fields under their field names and by default omits null fields,
        // so a topic comment, whose boxed score stays null, has no score key.
        String jsonObjStr = new Gson().toJson(commentObj); // {"dunToken":"xxx","content":"禁言"}

        HttpClient.getInstance().post(url, jsonObjStr, new HttpCallback<AddCommentBean>() {
            @Override
            public void onResponse(AddCommentBean response) {
                // A response without data also counts as failure here, because success needs the
                // new comment's id. fail receives the server message when a state exists, and null
                // otherwise.
                if (response == null || response.getState() == null || response.getState()
                        .getCode() != 200000 || response.getData() == null) {
                    if (listener != null) {
                        listener.fail(response != null && response.getState() != null
                                ? response.getState().getMessage() : null);
                    }
                    return;
                }
                if (listener != null) {
                    listener.success(response.getState().getMessage(), response.getData().getId
                            ());
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if (listener != null) {
                    listener.fail(errorMsg);
                }
            }
        });


    }

    /**
     * 修改评论
     */
    public void editComment(int type, int score, String content, int id, int commentId,
                            final UserCommentListener listener) {
        if (!CommonUtil.checkLogon()) {
            SdkMgr.getInst().ntLogin();
            return;
        }
        // Edits are rate-limited by AppTokenUtil. When canCommit is false the method returns
        // silently with no listener call. The commit time is recorded before the request is sent,
        // so a request that later fails still counts toward the limit.
        if (AppTokenUtil.canCommit()) {

            AppTokenUtil.setLastCommitTime(System.currentTimeMillis());
        } else {
            return;
        }
        Object commentObj = null;
        String url = null;
        if (type == TYPE_TOPIC) {
            commentObj = new AddComment(content, watchman.getToken(UiConstants.WATCHMAN_ID));
            url = "http://portal.example/avg-portal-api/topic/" + id + "/comment/" + commentId;
        } else {
            url = "http://portal.example/avg-portal-api/game/" + id + "/comment/" + commentId;
            // A game edit sends only score and content through GameComment, with no dunToken,
            // unlike the topic edit and both create paths.
            commentObj = new GameComment(score, content);
        }
        url = CommonUtil.checkUrl(url);
        String jsonObjStr = new Gson().toJson(commentObj);

        HttpClient.getInstance().put(url, jsonObjStr, new HttpCallback<AddCommentBean>() {
            @Override
            public void onResponse(AddCommentBean response) {
                // Unlike addComment, the data field is not required. success always receives id 0
                // because no new id comes from an edit.
                if (response == null || response.getState() == null || response.getState()
                        .getCode() != 200000) {
                    if (listener != null) {
                        listener.fail(response != null && response.getState() != null
                                ? response.getState().getMessage() : null);
                    }
                    return;
                }
                if (listener != null) {
                    listener.success(response.getState().getMessage(), 0);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if (listener != null) {
                    listener.fail(errorMsg);
                }
            }
        });


    }

    /**
     * Deletes with an empty body. The response is read as a plain BaseBean, and commentId is final
     * so the callback can hand it back to the listener on success.
     */
    public void deleteComment(int type, int id, final int commentId, final UserCommentListener
            listener) {
        if (!CommonUtil.checkLogon()) {
            SdkMgr.getInst().ntLogin();
            return;
        }
        String url = null;
        if (type == TYPE_TOPIC) {
            url = "http://portal.example/avg-portal-api/topic/" + id + "/comment/" + commentId;
        } else {
            url = "http://portal.example/avg-portal-api/game/" + id + "/comment/" + commentId;
        }
        url = CommonUtil.checkUrl(url);

        HttpClient.getInstance().delete(url, "", new HttpCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                if (response == null || response.getState() == null || response.getState()
                        .getCode() != 200000) {
                    if (listener != null) {
                        listener.fail(response != null && response.getState() != null
                                ? response.getState().getMessage() : null);
                    }
                    return;
                }
                // The server message is shown as a toast before the listener runs, and only on
                // success.
                ToastUtil.getInstance().toast(response.getState().getMessage());
                if (listener != null) {
                    listener.success(response.getState().getMessage(), commentId);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if (listener != null) {
                    listener.fail(errorMsg);
                }
            }
        });


    }

    /**
     * A request body whose field names become the JSON keys. Its fields are read only by Gson's
     * reflection, which is why they have no getters.
     */
    class AddComment {
        private String content;
        private String dunToken;
        private Integer score;

        public AddComment(String content, String dunToken) {
            this.content = content;
            this.dunToken = dunToken;
        }

        /**
         * score is boxed as Integer so that the two-argument constructor can leave it null and
         * drop it from the JSON.
         */
        public AddComment(String content, String dunToken, int score) {
            this(content, dunToken);
            this.score = score;
        }
    }

    class GameComment {
        private String content;
        private int score;

        public GameComment(int score, String content) {
            this.content = content;
            this.score = score;
        }

    }

    class ReplyComment {
        private String content;
        private int parentId;

        public ReplyComment(String content, int parentId) {
            this.content = content;
            this.parentId = parentId;
        }
    }

    class ReplyUser {
        private String content;
        private int replyId;

        public ReplyUser(String content, int replyId) {
            this.content = content;
            this.replyId = replyId;
        }
    }


    /**
     * In success, id is the created comment's id for addComment, 0 for editComment and the deleted
     * commentId for deleteComment. fail receives the server or network message, which may be null.
     */
    public interface UserCommentListener {
        void success(String msg, int id);

        void fail(String msg);
    }

}
