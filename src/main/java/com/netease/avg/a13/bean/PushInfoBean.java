/*
 * Gson model for a settings response whose data object holds nine int switches covering ads, push,
 * welfare, personal recommendation and AIGC. Every switch is a primitive int with its own getter
 * and setter, so an absent key reads as 0 and a parsed instance can be changed in place and read
 * back later. getData returns null when the response carries no data object.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class PushInfoBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * These switches are int codes rather than booleans; a JSON true or false under any of
         * these keys makes Gson parsing fail, and nothing here limits the values to 0 and 1.
         */
        @SerializedName("welcomeAdOpen")
        private int welcomeAdOpen;
        @SerializedName("discoveryAdOpen")
        private int discoveryAdOpen;
        @SerializedName("commentAdOpen")
        private int commentAdOpen;
        /**
         * Read through getIsPushOpen, an int getter, not a boolean isX accessor, because the field
         * itself is an int.
         */
        @SerializedName("isPushOpen")
        private int isPushOpen;
        @SerializedName("openWelfare")
        private int openWelfare;
        /**
         * Each SwitchShow field is a separate key from the Open field beside it; setting one never
         * changes the other, and the same holds for the aigc pair below.
         */
        @SerializedName("welcomeAdSwitchShow")
        private int welcomeAdSwitchShow;
        @SerializedName("personalRecommendOpen")
        private int personalRecommendOpen;
        @SerializedName("aigcAbleOpenSwitchShow")
        private int aigcAbleOpenSwitchShow;
        @SerializedName("aigcAbleOpen")
        private int aigcAbleOpen;

        public int getWelcomeAdOpen() {
            return welcomeAdOpen;
        }

        public void setWelcomeAdOpen(int welcomeAdOpen) {
            this.welcomeAdOpen = welcomeAdOpen;
        }

        public int getDiscoveryAdOpen() {
            return discoveryAdOpen;
        }

        public void setDiscoveryAdOpen(int discoveryAdOpen) {
            this.discoveryAdOpen = discoveryAdOpen;
        }

        public int getCommentAdOpen() {
            return commentAdOpen;
        }

        public void setCommentAdOpen(int commentAdOpen) {
            this.commentAdOpen = commentAdOpen;
        }

        public int getIsPushOpen() {
            return isPushOpen;
        }

        public void setIsPushOpen(int isPushOpen) {
            this.isPushOpen = isPushOpen;
        }

        public int getOpenWelfare() {
            return openWelfare;
        }

        public void setOpenWelfare(int openWelfare) {
            this.openWelfare = openWelfare;
        }

        public int getWelcomeAdSwitchShow() {
            return welcomeAdSwitchShow;
        }

        public void setWelcomeAdSwitchShow(int welcomeAdSwitchShow) {
            this.welcomeAdSwitchShow = welcomeAdSwitchShow;
        }

        public int getPersonalRecommendOpen() {
            return personalRecommendOpen;
        }

        public void setPersonalRecommendOpen(int personalRecommendOpen) {
            this.personalRecommendOpen = personalRecommendOpen;
        }

        public int getAigcAbleOpenSwitchShow() {
            return aigcAbleOpenSwitchShow;
        }

        public void setAigcAbleOpenSwitchShow(int aigcAbleOpenSwitchShow) {
            this.aigcAbleOpenSwitchShow = aigcAbleOpenSwitchShow;
        }

        public int getAigcAbleOpen() {
            return aigcAbleOpen;
        }

        public void setAigcAbleOpen(int aigcAbleOpen) {
            this.aigcAbleOpen = aigcAbleOpen;
        }
    }
}
