/*
 * Maps a "data" object of fourteen int fields, counters and latest-time values, held as a flat
 * snapshot with no logic beyond field access. Every value is a primitive int, so Gson rejects
 * non-integral or out-of-range numbers and leaves any absent key at 0. Each getter and setter
 * touches one field only, so updating one count never changes another, and no total is derived
 * from them.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class MessageCountBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("activityCount")
        private int activityCount;
        @SerializedName("appPosition1MsgCount")
        private int appPosition1MsgCount;
        @SerializedName("gameMsgCount")
        private int gameMsgCount;
        /**
         * A key separate from unreadLikeMessageCount; both are parsed independently, and nothing
         * here keeps them consistent.
         */
        @SerializedName("likeCount")
        private int likeCount;
        @SerializedName("topicMsgCount")
        private int topicMsgCount;
        @SerializedName("atCount")
        private int atCount;
        @SerializedName("followerCount")
        private int followerCount;
        /**
         * Held in an int, so it accepts values only up to 2147483647, and a larger JSON number
         * makes Gson throw during parsing; the same limit holds for the three latest time fields
         * after it.
         */
        @SerializedName("latestTopicMsgTime")
        private int latestTopicMsgTime;
        @SerializedName("latestGameMsgTime")
        private int latestGameMsgTime;
        @SerializedName("latestFocusMsgTime")
        private int latestFocusMsgTime;
        @SerializedName("latestLikeMsgTime")
        private int latestLikeMsgTime;
        /**
         * The three unread counts are read as sent; absent keys give 0 rather than null, so
         * "missing" and "none unread" look the same.
         */
        @SerializedName("unreadLikeMessageCount")
        private int unreadLikeMessageCount;
        @SerializedName("unreadReplyMessageCount")
        private int unreadReplyMessageCount;
        @SerializedName("unreadPlatformMessageCount")
        private int unreadPlatformMessageCount;

        public int getActivityCount() {
            return activityCount;
        }

        /**
         * Only changes this in-memory object; nothing is recomputed or sent anywhere.
         */
        public void setActivityCount(int activityCount) {
            this.activityCount = activityCount;
        }

        public int getAppPosition1MsgCount() {
            return appPosition1MsgCount;
        }

        public void setAppPosition1MsgCount(int appPosition1MsgCount) {
            this.appPosition1MsgCount = appPosition1MsgCount;
        }

        public int getGameMsgCount() {
            return gameMsgCount;
        }

        public void setGameMsgCount(int gameMsgCount) {
            this.gameMsgCount = gameMsgCount;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getTopicMsgCount() {
            return topicMsgCount;
        }

        public void setTopicMsgCount(int topicMsgCount) {
            this.topicMsgCount = topicMsgCount;
        }

        public int getAtCount() {
            return atCount;
        }

        public void setAtCount(int atCount) {
            this.atCount = atCount;
        }

        public int getFollowerCount() {
            return followerCount;
        }

        public void setFollowerCount(int followerCount) {
            this.followerCount = followerCount;
        }

        public int getLatestTopicMsgTime() {
            return latestTopicMsgTime;
        }

        public void setLatestTopicMsgTime(int latestTopicMsgTime) {
            this.latestTopicMsgTime = latestTopicMsgTime;
        }

        public int getLatestGameMsgTime() {
            return latestGameMsgTime;
        }

        public void setLatestGameMsgTime(int latestGameMsgTime) {
            this.latestGameMsgTime = latestGameMsgTime;
        }

        public int getLatestFocusMsgTime() {
            return latestFocusMsgTime;
        }

        public void setLatestFocusMsgTime(int latestFocusMsgTime) {
            this.latestFocusMsgTime = latestFocusMsgTime;
        }

        public int getLatestLikeMsgTime() {
            return latestLikeMsgTime;
        }

        public void setLatestLikeMsgTime(int latestLikeMsgTime) {
            this.latestLikeMsgTime = latestLikeMsgTime;
        }

        public int getUnreadLikeMessageCount() {
            return unreadLikeMessageCount;
        }

        public void setUnreadLikeMessageCount(int unreadLikeMessageCount) {
            this.unreadLikeMessageCount = unreadLikeMessageCount;
        }

        public int getUnreadReplyMessageCount() {
            return unreadReplyMessageCount;
        }

        public void setUnreadReplyMessageCount(int unreadReplyMessageCount) {
            this.unreadReplyMessageCount = unreadReplyMessageCount;
        }

        public int getUnreadPlatformMessageCount() {
            return unreadPlatformMessageCount;
        }

        public void setUnreadPlatformMessageCount(int unreadPlatformMessageCount) {
            this.unreadPlatformMessageCount = unreadPlatformMessageCount;
        }
    }
}
