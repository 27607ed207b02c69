package com.netease.avg.a13.manager;

/**
 * Holds the text that tells the user why commenting is forbidden, from the last comment answer.
 */
public class CommentForbidInfoManager {

    private static final CommentForbidInfoManager sInstance = new CommentForbidInfoManager();

    private String mCommentForbidInfo = "";

    public static CommentForbidInfoManager getInstance() {
        return sInstance;
    }

    public String getCommentForbidInfo() {
        return mCommentForbidInfo;
    }

    public void setCommentForbidInfo(String info) {
        mCommentForbidInfo = info == null ? "" : info;
    }
}
