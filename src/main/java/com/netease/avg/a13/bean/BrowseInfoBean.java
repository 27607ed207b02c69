/*
 * Carries per-user activity counters and time strings that Gson fills from one JSON object, each
 * @SerializedName key mapping onto the field of the same name. No method derives or validates
 * anything. A key missing from the JSON leaves its field at the Java default: 0 for the counters,
 * null for the strings and false for showTips.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class BrowseInfoBean {

    /**
     * Kept as a String, so whatever text the JSON holds is stored unparsed, and the same applies
     * to the two lastLoginTime fields below; no date handling happens in this class.
     */
    @SerializedName("loginTime")
    private String loginTime;
    @SerializedName("browse")
    private int browse;
    @SerializedName("like")
    private int like;
    @SerializedName("collection")
    private int collection;
    @SerializedName("comment")
    private int comment;
    @SerializedName("lastLoginTimeDynamic")
    private String lastLoginTimeDynamic;
    @SerializedName("lastLoginTimeCommunity")
    private String lastLoginTimeCommunity;
    /**
     * The field name keeps the underscore of the JSON key, and so do its accessor names,
     * getLike_comment and setLike_comment.
     */
    @SerializedName("like_comment")
    private int like_comment;
    @SerializedName("showTips")
    private boolean showTips;

    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public int getBrowse() {
        return browse;
    }

    public void setBrowse(int browse) {
        this.browse = browse;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public int getCollection() {
        return collection;
    }

    public void setCollection(int collection) {
        this.collection = collection;
    }

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public String getLastLoginTimeDynamic() {
        return lastLoginTimeDynamic;
    }

    public void setLastLoginTimeDynamic(String lastLoginTimeDynamic) {
        this.lastLoginTimeDynamic = lastLoginTimeDynamic;
    }

    public String getLastLoginTimeCommunity() {
        return lastLoginTimeCommunity;
    }

    public void setLastLoginTimeCommunity(String lastLoginTimeCommunity) {
        this.lastLoginTimeCommunity = lastLoginTimeCommunity;
    }

    public int getLike_comment() {
        return like_comment;
    }

    public void setLike_comment(int like_comment) {
        this.like_comment = like_comment;
    }

    public boolean isShowTips() {
        return showTips;
    }

    public void setShowTips(boolean showTips) {
        this.showTips = showTips;
    }
}
