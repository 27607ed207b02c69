/*
 * Carries three int values, commentId, gameId and positiveType, each under the JSON key of the
 * same name, with a getter and setter for each; any value not set is sent as 0, never as a missing
 * key.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class PositiveReqBean {

    @SerializedName("commentId")
    private int commentId;
    @SerializedName("gameId")
    private int gameId;
    @SerializedName("positiveType")
    private int positiveType;

    public int getCommentId() {
        return commentId;
    }

    public int getGameId() {
        return gameId;
    }

    public int getPositiveType() {
        return positiveType;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setPositiveType(int positiveType) {
        this.positiveType = positiveType;
    }
}
