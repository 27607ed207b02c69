/*
 * Models a server response that Gson reads from JSON into nested objects: UserBalanceInfoBean
 * holds a data object, DataBean holds userInfo, and UserInfoBean carries counters, amounts,
 * timestamps and strings, plus a list of TodayCreditShareStatusListBean entries. Each field is
 * matched to its JSON key by @SerializedName, so renaming a Java field is harmless but changing an
 * annotation breaks parsing of that key. Callers reach values through getData().getUserInfo() and
 * then a getter, and each step can yield null if the response leaves that key out. Absent numeric
 * keys read as 0 and absent strings as null, so zero and missing look alike.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserBalanceInfoBean extends BaseBean {

    /**
     * Null when the response has no data key or it is JSON null, so callers of getData() check
     * before going deeper.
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
     * Wrapper whose only content is the userInfo object; it adds one level to the path
     * getData().getUserInfo().
     */
    public static class DataBean {

        @SerializedName("userInfo")
        private UserInfoBean userInfo;

        /**
         * Null when the data object has no userInfo key.
         */
        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        /**
         * Flat holder for the user fields; nothing validates or links them, so each getter returns
         * exactly what the JSON supplied or the Java default.
         */
        public static class UserInfoBean {

            @SerializedName("authorIntroduction")
            private String authorIntroduction;
            @SerializedName("avatar")
            private String avatar;
            /**
             * Numeric id kept alongside the avatar name, source and url strings; an absent id
             * reads as 0.
             */
            @SerializedName("avatarAttachmentId")
            private int avatarAttachmentId;
            @SerializedName("avatarAttachmentName")
            private String avatarAttachmentName;
            @SerializedName("avatarAttachmentSource")
            private String avatarAttachmentSource;
            @SerializedName("avatarAttachmentUrl")
            private String avatarAttachmentUrl;
            /**
             * birthday, couponExpireTime and expireTime are long, so numbers above 2147483647
             * parse here, while the same number in an int field makes Gson fail on the whole
             * response.
             */
            @SerializedName("birthday")
            private long birthday;
            /**
             * canModifyName is an int, and the tip text sits in its own string field; no link
             * between the two is enforced.
             */
            @SerializedName("canModifyName")
            private int canModifyName;
            @SerializedName("canModifyNameTips")
            private String canModifyNameTips;
            /**
             * coin is a whole number, while coinDecimal below is read separately as a float;
             * neither is derived from the other in this class.
             */
            @SerializedName("coin")
            private int coin;
            /**
             * A float keeps about seven significant digits: 123456.78 in the JSON is stored as
             * 123456.78125, so compare or display it with rounding.
             */
            @SerializedName("coinDecimal")
            private float coinDecimal;
            /**
             * couponCount and couponExpireTime come as separate keys; a count of 0 does not clear
             * the expiry value.
             */
            @SerializedName("couponCount")
            private int couponCount;
            @SerializedName("couponExpireTime")
            private long couponExpireTime;
            /**
             * creditLastMonth, creditTotal and nearExpireCredit are independent ints; no sum or
             * bound among them is checked.
             */
            @SerializedName("creditLastMonth")
            private int creditLastMonth;
            @SerializedName("creditTotal")
            private int creditTotal;
            @SerializedName("expireTime")
            private long expireTime;
            /**
             * favoriteCount, the follower and following counts, likeCount and topicCount are ints
             * read as sent; none is recomputed from a list in this object.
             */
            @SerializedName("favoriteCount")
            private int favoriteCount;
            @SerializedName("focusTopicThemeCount")
            private int focusTopicThemeCount;
            @SerializedName("followerCount")
            private int followerCount;
            @SerializedName("followingCount")
            private int followingCount;
            /**
             * gender, hasTitle, isSuperManager, openWelfare and vip are plain ints, so any number
             * the server sends is kept as is, not limited to 0 and 1.
             */
            @SerializedName("gender")
            private int gender;
            @SerializedName("hasTitle")
            private int hasTitle;
            @SerializedName("id")
            private int id;
            @SerializedName("isSuperManager")
            private int isSuperManager;
            @SerializedName("likeCount")
            private int likeCount;
            @SerializedName("lv")
            private int lv;
            /**
             * Kept as a String, so any leading zeros in the value survive.
             */
            @SerializedName("mobile")
            private String mobile;
            @SerializedName("nearExpireCredit")
            private int nearExpireCredit;
            @SerializedName("openWelfare")
            private int openWelfare;
            /**
             * The three position strings are separate fields read by separate getters, not a list.
             */
            @SerializedName("position1")
            private String position1;
            @SerializedName("position2")
            private String position2;
            @SerializedName("position3")
            private String position3;
            /**
             * starSand is an int separate from coin and coinDecimal; a fractional JSON value here
             * would fail to parse.
             */
            @SerializedName("starSand")
            private int starSand;
            /**
             * Read from a JSON array, one TodayCreditShareStatusListBean per element; an absent
             * key leaves null, while an empty array gives an empty list.
             */
            @SerializedName("todayCreditShareStatusList")
            private List<TodayCreditShareStatusListBean> todayCreditShareStatusList;
            @SerializedName("topicCount")
            private int topicCount;
            /**
             * userName and userTitle are independent strings; nothing here ties userTitle to
             * hasTitle.
             */
            @SerializedName("userName")
            private String userName;
            @SerializedName("userTitle")
            private String userTitle;
            @SerializedName("verificationInfo")
            private String verificationInfo;
            @SerializedName("vip")
            private int vip;

            public String getAuthorIntroduction() {
                return authorIntroduction;
            }

            public String getAvatar() {
                return avatar;
            }

            public int getAvatarAttachmentId() {
                return avatarAttachmentId;
            }

            public String getAvatarAttachmentName() {
                return avatarAttachmentName;
            }

            public String getAvatarAttachmentSource() {
                return avatarAttachmentSource;
            }

            public String getAvatarAttachmentUrl() {
                return avatarAttachmentUrl;
            }

            /**
             * Returns the raw long from the JSON, 0 when absent; turning it into a date is left to
             * the caller.
             */
            public long getBirthday() {
                return birthday;
            }

            /**
             * Returns the int unchanged; callers decide what non-zero values mean.
             */
            public int getCanModifyName() {
                return canModifyName;
            }

            public String getCanModifyNameTips() {
                return canModifyNameTips;
            }

            public int getCoin() {
                return coin;
            }

            /**
             * Returns the float as parsed, 0.0 when the key is missing.
             */
            public float getCoinDecimal() {
                return coinDecimal;
            }

            public int getCouponCount() {
                return couponCount;
            }

            public long getCouponExpireTime() {
                return couponExpireTime;
            }

            public int getCreditLastMonth() {
                return creditLastMonth;
            }

            public int getCreditTotal() {
                return creditTotal;
            }

            public long getExpireTime() {
                return expireTime;
            }

            public int getFavoriteCount() {
                return favoriteCount;
            }

            public int getFocusTopicThemeCount() {
                return focusTopicThemeCount;
            }

            public int getFollowerCount() {
                return followerCount;
            }

            public int getFollowingCount() {
                return followingCount;
            }

            public int getGender() {
                return gender;
            }

            public int getHasTitle() {
                return hasTitle;
            }

            public int getId() {
                return id;
            }

            public int getIsSuperManager() {
                return isSuperManager;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public int getLv() {
                return lv;
            }

            public String getMobile() {
                return mobile;
            }

            public int getNearExpireCredit() {
                return nearExpireCredit;
            }

            public int getOpenWelfare() {
                return openWelfare;
            }

            public String getPosition1() {
                return position1;
            }

            public String getPosition2() {
                return position2;
            }

            public String getPosition3() {
                return position3;
            }

            public int getStarSand() {
                return starSand;
            }

            /**
             * Returns the stored list itself, so changes made through it alter this bean.
             */
            public List<TodayCreditShareStatusListBean> getTodayCreditShareStatusList() {
                return todayCreditShareStatusList;
            }

            public int getTopicCount() {
                return topicCount;
            }

            public String getUserName() {
                return userName;
            }

            public String getUserTitle() {
                return userTitle;
            }

            public String getVerificationInfo() {
                return verificationInfo;
            }

            public int getVip() {
                return vip;
            }

            /**
             * Setters assign without checks; a value set here is what the matching getter returns,
             * with no conversion.
             */
            public void setAuthorIntroduction(String authorIntroduction) {
                this.authorIntroduction = authorIntroduction;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setAvatarAttachmentId(int avatarAttachmentId) {
                this.avatarAttachmentId = avatarAttachmentId;
            }

            public void setAvatarAttachmentName(String avatarAttachmentName) {
                this.avatarAttachmentName = avatarAttachmentName;
            }

            public void setAvatarAttachmentSource(String avatarAttachmentSource) {
                this.avatarAttachmentSource = avatarAttachmentSource;
            }

            public void setAvatarAttachmentUrl(String avatarAttachmentUrl) {
                this.avatarAttachmentUrl = avatarAttachmentUrl;
            }

            public void setBirthday(long birthday) {
                this.birthday = birthday;
            }

            public void setCanModifyName(int canModifyName) {
                this.canModifyName = canModifyName;
            }

            public void setCanModifyNameTips(String canModifyNameTips) {
                this.canModifyNameTips = canModifyNameTips;
            }

            public void setCoin(int coin) {
                this.coin = coin;
            }

            public void setCoinDecimal(float coinDecimal) {
                this.coinDecimal = coinDecimal;
            }

            public void setCouponCount(int couponCount) {
                this.couponCount = couponCount;
            }

            public void setCouponExpireTime(long couponExpireTime) {
                this.couponExpireTime = couponExpireTime;
            }

            public void setCreditLastMonth(int creditLastMonth) {
                this.creditLastMonth = creditLastMonth;
            }

            public void setCreditTotal(int creditTotal) {
                this.creditTotal = creditTotal;
            }

            public void setExpireTime(long expireTime) {
                this.expireTime = expireTime;
            }

            public void setFavoriteCount(int favoriteCount) {
                this.favoriteCount = favoriteCount;
            }

            public void setFocusTopicThemeCount(int focusTopicThemeCount) {
                this.focusTopicThemeCount = focusTopicThemeCount;
            }

            public void setFollowerCount(int followerCount) {
                this.followerCount = followerCount;
            }

            public void setFollowingCount(int followingCount) {
                this.followingCount = followingCount;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public void setHasTitle(int hasTitle) {
                this.hasTitle = hasTitle;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsSuperManager(int isSuperManager) {
                this.isSuperManager = isSuperManager;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public void setLv(int lv) {
                this.lv = lv;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setNearExpireCredit(int nearExpireCredit) {
                this.nearExpireCredit = nearExpireCredit;
            }

            public void setOpenWelfare(int openWelfare) {
                this.openWelfare = openWelfare;
            }

            public void setPosition1(String position1) {
                this.position1 = position1;
            }

            public void setPosition2(String position2) {
                this.position2 = position2;
            }

            public void setPosition3(String position3) {
                this.position3 = position3;
            }

            public void setStarSand(int starSand) {
                this.starSand = starSand;
            }

            /**
             * Stores the caller's list reference without copying it.
             */
            public void setTodayCreditShareStatusList(List<TodayCreditShareStatusListBean> todayCreditShareStatusList) {
                this.todayCreditShareStatusList = todayCreditShareStatusList;
            }

            public void setTopicCount(int topicCount) {
                this.topicCount = topicCount;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setUserTitle(String userTitle) {
                this.userTitle = userTitle;
            }

            public void setVerificationInfo(String verificationInfo) {
                this.verificationInfo = verificationInfo;
            }

            public void setVip(int vip) {
                this.vip = vip;
            }

            /**
             * One element of todayCreditShareStatusList: an int shared value, an int type and its
             * text typeName, filled from the keys of the same names in each array element.
             */
            public static class TodayCreditShareStatusListBean {

                /**
                 * An int, so a JSON true or false here would not parse; when absent it reads as 0.
                 */
                @SerializedName("shared")
                private int shared;
                @SerializedName("type")
                private int type;
                @SerializedName("typeName")
                private String typeName;

                public int getShared() {
                    return shared;
                }

                /**
                 * type and typeName arrive as two fields; the class does not check that they
                 * agree.
                 */
                public int getType() {
                    return type;
                }

                public String getTypeName() {
                    return typeName;
                }

                public void setShared(int shared) {
                    this.shared = shared;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public void setTypeName(String typeName) {
                    this.typeName = typeName;
                }
            }
        }
    }
}
