/*
 * Gson model for the user profile reply: a "data" object whose many keys map one to one onto the
 * private fields of DataBean, including a nested list of share-status entries. Gson sets the
 * fields by name, so the split of declarations into two groups around the first accessors has no
 * effect on parsing. Missing keys leave numbers at 0 and strings or the list at null, and every
 * setter stores its argument as given.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of /user/info: the logged-in user, kept in AppConfig.sUserBean.
 */
public class UserInfoBean extends BaseBean {
    /**
     * Null when the reply has no "data" object, so callers check it before reading any profile
     * field.
     */
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so Gson can build it without an outer UserInfoBean; each field below is independent,
     * and changing one through its setter updates nothing else.
     */
    public static class DataBean {
        @SerializedName("id")
        private int id;
        @SerializedName("userName")
        private String userName;
        @SerializedName("avatar")
        private String avatar;
        /**
         * coin and coinDecimal come from two separate keys and are stored apart; setting one
         * leaves the other as it was, so code that shows both has to keep them in step itself.
         */
        @SerializedName("coin")
        private int coin;
        /**
         * A double, so fractional values survive parsing, whereas coin is an int and a fractional
         * JSON value there makes Gson's parse fail.
         */
        @SerializedName("coinDecimal")
        private double coinDecimal;
        /**
         * An int, not a boolean; an absent key reads as 0.
         */
        @SerializedName("vip")
        private int vip;
        /**
         * avatarAttachmentUrl and avatarAttachmentName are read from their own keys and not
         * derived from avatar, so each may be null on its own.
         */
        @SerializedName("avatarAttachmentUrl")
        private String avatarAttachmentUrl;
        @SerializedName("avatarAttachmentName")
        private String avatarAttachmentName;
        /**
         * creditTotal and nearExpireCredit are separate keys, and nothing here relates one amount
         * to the other.
         */
        @SerializedName("creditTotal")
        private int creditTotal;
        @SerializedName("nearExpireCredit")
        private int nearExpireCredit;
        /**
         * A long, so values beyond the int range fit; the unit is whatever the server sends, as
         * nothing here converts it.
         */
        @SerializedName("expireTime")
        private long expireTime;
        @SerializedName("starSand")
        private int starSand;
        @SerializedName("userTitle")
        private String userTitle;
        /**
         * A string, so leading zeros or a plus sign survive exactly as sent.
         */
        @SerializedName("mobile")
        private String mobile;
        /**
         * An int code rather than text; an absent key reads as 0, which cannot be told apart from
         * a sent 0.
         */
        @SerializedName("gender")
        private int gender;
        @SerializedName("signature")
        private String signature;
        /**
         * Null when the key is missing but an empty list when the server sends []; the getter
         * hands back this same list, so changes a caller makes through it alter the bean.
         */
        @SerializedName("todayCreditShareStatusList")
        private List<TodayCreditShareStatusListBean> todayCreditShareStatusList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public double getCoinDecimal() {
            return coinDecimal;
        }

        public void setCoinDecimal(double coinDecimal) {
            this.coinDecimal = coinDecimal;
        }

        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        public String getAvatarAttachmentUrl() {
            return avatarAttachmentUrl;
        }

        public void setAvatarAttachmentUrl(String avatarAttachmentUrl) {
            this.avatarAttachmentUrl = avatarAttachmentUrl;
        }

        public String getAvatarAttachmentName() {
            return avatarAttachmentName;
        }

        public void setAvatarAttachmentName(String avatarAttachmentName) {
            this.avatarAttachmentName = avatarAttachmentName;
        }

        public int getCreditTotal() {
            return creditTotal;
        }

        public void setCreditTotal(int creditTotal) {
            this.creditTotal = creditTotal;
        }

        public int getNearExpireCredit() {
            return nearExpireCredit;
        }

        public void setNearExpireCredit(int nearExpireCredit) {
            this.nearExpireCredit = nearExpireCredit;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public int getStarSand() {
            return starSand;
        }

        public void setStarSand(int starSand) {
            this.starSand = starSand;
        }

        public String getUserTitle() {
            return userTitle;
        }

        public void setUserTitle(String userTitle) {
            this.userTitle = userTitle;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public List<TodayCreditShareStatusListBean> getTodayCreditShareStatusList() {
            return todayCreditShareStatusList;
        }

        public void setTodayCreditShareStatusList(List<TodayCreditShareStatusListBean> todayCreditShareStatusList) {
            this.todayCreditShareStatusList = todayCreditShareStatusList;
        }

        /**
         * A second block of fields declared after the first accessors; Gson reads them the same
         * way, and each has its accessor further down.
         */
        @SerializedName("authorIntroduction")
        private String authorIntroduction;
        /**
         * A long like expireTime; 0 is both the default for a missing key and a possible sent
         * value.
         */
        @SerializedName("birthday")
        private long birthday;
        /**
         * canModifyName is an int flag stored apart from its tips text, so the two can disagree;
         * neither setter touches the other.
         */
        @SerializedName("canModifyName")
        private int canModifyName;
        @SerializedName("canModifyNameTips")
        private String canModifyNameTips;
        /**
         * hasTitle, like the other int flags here, is compared as a number; it is stored apart
         * from userTitle, which may be null whether or not this is set.
         */
        @SerializedName("hasTitle")
        private int hasTitle;
        @SerializedName("avatarAttachmentId")
        private int avatarAttachmentId;
        /**
         * lv and the counts below are plain ints; a value outside the int range makes Gson's parse
         * fail rather than wrap, and absent keys read as 0.
         */
        @SerializedName("lv")
        private int lv;
        @SerializedName("likeCount")
        private int likeCount;
        @SerializedName("topicCount")
        private int topicCount;
        @SerializedName("followingCount")
        private int followingCount;
        @SerializedName("focusTopicThemeCount")
        private int focusTopicThemeCount;
        @SerializedName("followerCount")
        private int followerCount;
        /**
         * Null when the key is absent, so any caller that shows it needs a null check.
         */
        @SerializedName("verificationInfo")
        private String verificationInfo;
        /**
         * Three separate string fields rather than a list, so code reading them handles each one,
         * and its possible null, on its own.
         */
        @SerializedName("position1")
        private String position1;
        @SerializedName("position2")
        private String position2;
        @SerializedName("position3")
        private String position3;

        public String getAuthorIntroduction() {
            return authorIntroduction;
        }

        public void setAuthorIntroduction(String authorIntroduction) {
            this.authorIntroduction = authorIntroduction;
        }

        public long getBirthday() {
            return birthday;
        }

        public void setBirthday(long birthday) {
            this.birthday = birthday;
        }

        public int getCanModifyName() {
            return canModifyName;
        }

        public void setCanModifyName(int canModifyName) {
            this.canModifyName = canModifyName;
        }

        public String getCanModifyNameTips() {
            return canModifyNameTips;
        }

        public void setCanModifyNameTips(String canModifyNameTips) {
            this.canModifyNameTips = canModifyNameTips;
        }

        public int getHasTitle() {
            return hasTitle;
        }

        public void setHasTitle(int hasTitle) {
            this.hasTitle = hasTitle;
        }

        public int getAvatarAttachmentId() {
            return avatarAttachmentId;
        }

        public void setAvatarAttachmentId(int avatarAttachmentId) {
            this.avatarAttachmentId = avatarAttachmentId;
        }

        public int getLv() {
            return lv;
        }

        public void setLv(int lv) {
            this.lv = lv;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getTopicCount() {
            return topicCount;
        }

        public void setTopicCount(int topicCount) {
            this.topicCount = topicCount;
        }

        public int getFollowingCount() {
            return followingCount;
        }

        public void setFollowingCount(int followingCount) {
            this.followingCount = followingCount;
        }

        public int getFocusTopicThemeCount() {
            return focusTopicThemeCount;
        }

        public void setFocusTopicThemeCount(int focusTopicThemeCount) {
            this.focusTopicThemeCount = focusTopicThemeCount;
        }

        public int getFollowerCount() {
            return followerCount;
        }

        public void setFollowerCount(int followerCount) {
            this.followerCount = followerCount;
        }

        public String getVerificationInfo() {
            return verificationInfo;
        }

        public void setVerificationInfo(String verificationInfo) {
            this.verificationInfo = verificationInfo;
        }

        public String getPosition1() {
            return position1;
        }

        public void setPosition1(String position1) {
            this.position1 = position1;
        }

        public String getPosition2() {
            return position2;
        }

        public void setPosition2(String position2) {
            this.position2 = position2;
        }

        public String getPosition3() {
            return position3;
        }

        public void setPosition3(String position3) {
            this.position3 = position3;
        }

        /** Whether today's share task of a type (0 topic, 1 game, ...) has been done (shared 1). */
        public static class TodayCreditShareStatusListBean {
            /**
             * Both fields are ints read from "type" and "shared"; a missing key reads as 0, so an
             * entry without "type" looks the same as one sent with 0.
             */
            @SerializedName("type")
            private int type;
            @SerializedName("shared")
            private int shared;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getShared() {
                return shared;
            }

            public void setShared(int shared) {
                this.shared = shared;
            }
        }
    }
}
