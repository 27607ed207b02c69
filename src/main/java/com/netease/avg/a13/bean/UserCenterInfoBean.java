/*
 * Maps a JSON response onto a tree of plain objects that Gson fills by matching each
 * @SerializedName key to a field. The top-level object holds one "data" object, which is read into
 * DataBean. DataBean holds lists of banner-shaped entries, charge options, hot games and boxes, a
 * list of integers, one message summary and one user record, and each nested JSON object maps into
 * a static inner class. The classes share no state and need no call order: getters return the
 * stored references and setters replace them. Only BoxBean overrides equality, comparing entries
 * by name, and MessageCenterBean builds a one-line string of its fields.
 */
package com.netease.avg.a13.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * Adds only the "data" key to what the parent class maps; JSON keys with no matching field here or
 * in the parent are skipped by Gson during parsing.
 */
public class UserCenterInfoBean extends BaseBean {
    /**
     * If the response has no "data" key or sends it as JSON null, this stays null, so callers must
     * check getData() before walking into the nested fields.
     */
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole subtree at once; the previous DataBean object is not modified, only
     * unlinked from this bean.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Declared static so it can be created without an enclosing instance, which Gson needs when it
     * builds nested objects from JSON; every nested class below is static for the same reason.
     */
    public static class DataBean {
        /**
         * Reuses the element type of BannerBean's data list, so a promotion ad parses with the
         * same keys as a banner entry. An absent key leaves this list null rather than empty.
         */
        @SerializedName("promotionAd")
        private List<BannerBean.DataBean> promotionAd;
        /**
         * Each array element becomes one ChargeConfigBean, in the order the JSON array gives them.
         */
        @SerializedName("chargeConfig")
        private List<ChargeConfigBean> chargeConfig;
        /**
         * A single object rather than a list; it is null when the key is missing.
         */
        @SerializedName("messageCenter")
        private MessageCenterBean messageCenter;
        @SerializedName("hotSearchGames")
        private List<HotGameBean> hotSearchGames;
        /**
         * Elements are BoxBeans, which compare by name. So indexOf, contains or remove with a
         * probe box match the first element whose non-empty name equals the probe's name, whatever
         * its other fields hold.
         */
        @SerializedName("box")
        private List<BoxBean> box;
        /**
         * Holds the JSON array of numbers in its given order, with each one boxed as an Integer. A
         * JSON null element becomes a null Integer, so unboxing an element without checking it can
         * throw NullPointerException.
         */
        @SerializedName("userCenterModuleRank")
        private List<Integer> userCenterModuleRank;
        /**
         * A single object of the same banner element type that promotionAd holds in a list.
         */
        @SerializedName("chargeAd")
        private BannerBean.DataBean chargeAd;
        @SerializedName("userInfo")
        private UserInfoBean userInfo;

        /**
         * Like every getter in these classes, returns the stored list itself and not a copy.
         * Changes a caller makes to it are therefore seen by this bean and by anyone else holding
         * the list.
         */
        public List<BannerBean.DataBean> getPromotionAd() {
            return promotionAd;
        }

        public void setPromotionAd(List<BannerBean.DataBean> promotionAd) {
            this.promotionAd = promotionAd;
        }

        public List<ChargeConfigBean> getChargeConfig() {
            return chargeConfig;
        }

        public void setChargeConfig(List<ChargeConfigBean> chargeConfig) {
            this.chargeConfig = chargeConfig;
        }

        public MessageCenterBean getMessageCenter() {
            return messageCenter;
        }

        public void setMessageCenter(MessageCenterBean messageCenter) {
            this.messageCenter = messageCenter;
        }

        public List<HotGameBean> getHotSearchGames() {
            return hotSearchGames;
        }

        public void setHotSearchGames(List<HotGameBean> hotSearchGames) {
            this.hotSearchGames = hotSearchGames;
        }

        public List<BoxBean> getBox() {
            return box;
        }

        public void setBox(List<BoxBean> box) {
            this.box = box;
        }

        public List<Integer> getUserCenterModuleRank() {
            return userCenterModuleRank;
        }

        public void setUserCenterModuleRank(List<Integer> userCenterModuleRank) {
            this.userCenterModuleRank = userCenterModuleRank;
        }

        public BannerBean.DataBean getChargeAd() {
            return chargeAd;
        }

        public void setChargeAd(BannerBean.DataBean chargeAd) {
            this.chargeAd = chargeAd;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        /**
         * Holds one entry of the hotSearchGames array. Only the "id" and "gameName" keys are read,
         * and a missing id is left at 0.
         */
        public static class HotGameBean {
            @SerializedName("id")
            private int id; // 游戏id
            @SerializedName("gameName")
            private String gameName; // 游戏名称

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getGameName() {
                return gameName;
            }

            public void setGameName(String gameName) {
                this.gameName = gameName;
            }
        }

        /**
         * Holds one entry of the chargeConfig array. Several yes/no values, such as
         * canBuyMultiple, typMore and isDefault, are ints rather than booleans, so readers compare
         * numbers. A key missing from the JSON leaves 0, which cannot be told apart from an
         * explicit 0.
         */
        public static class ChargeConfigBean {
            /**
             * A float holds the parsed number, so a price such as 6.0 is exact but 0.1 is only
             * approximated. Widening it to double shows the error: 0.1f becomes
             * 0.10000000149011612.
             */
            @SerializedName("price")
            private float price; // 商品价格
            @SerializedName("payCoin")
            private int payCoin; // 需要支付多少游币
            @SerializedName("icon")
            private String icon; // 游币图标
            @SerializedName("goodsName")
            private String goodsName;
            @SerializedName("algorithmPackageId")
            private int algorithmPackageId;
            @SerializedName("firstChargeGivingTip")
            private String firstChargeGivingTip;
            @SerializedName("freeCoin")
            private int freeCoin; // 赠送游币数
            @SerializedName("currency")
            private String currency; // 价格单位
            /**
             * Stored as a long, so it accepts values beyond the int range. The class does not
             * convert the value or check its unit.
             */
            @SerializedName("remainingTime")
            private long remainingTime; // 剩余时间
            @SerializedName("firstChargeGivingFreeCoin")
            private int firstChargeGivingFreeCoin; // 首充赠送游币数
            @SerializedName("canBuyMultiple")
            private int canBuyMultiple; // 是否可以多次购买
            @SerializedName("goodsId")
            private String goodsId; // 商品id
            @SerializedName("goodsType")
            private int goodsType;
            @SerializedName("typMore")
            private int typMore; // 是否显示icon上边的badge
            @SerializedName("isDefault")
            private int isDefault; // 是否默认选中
            @SerializedName("badge")
            private String badge; // badge上小icon的url
            @SerializedName("version")
            private int version;
            @SerializedName("givingFreeCoinTip")
            private String givingFreeCoinTip;

            public float getPrice() {
                return price;
            }

            public void setPrice(float price) {
                this.price = price;
            }

            public int getPayCoin() {
                return payCoin;
            }

            public void setPayCoin(int payCoin) {
                this.payCoin = payCoin;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public int getAlgorithmPackageId() {
                return algorithmPackageId;
            }

            public void setAlgorithmPackageId(int algorithmPackageId) {
                this.algorithmPackageId = algorithmPackageId;
            }

            public String getFirstChargeGivingTip() {
                return firstChargeGivingTip;
            }

            public void setFirstChargeGivingTip(String firstChargeGivingTip) {
                this.firstChargeGivingTip = firstChargeGivingTip;
            }

            public int getFreeCoin() {
                return freeCoin;
            }

            public void setFreeCoin(int freeCoin) {
                this.freeCoin = freeCoin;
            }

            public String getCurrency() {
                return currency;
            }

            public void setCurrency(String currency) {
                this.currency = currency;
            }

            public long getRemainingTime() {
                return remainingTime;
            }

            public void setRemainingTime(long remainingTime) {
                this.remainingTime = remainingTime;
            }

            public int getFirstChargeGivingFreeCoin() {
                return firstChargeGivingFreeCoin;
            }

            public void setFirstChargeGivingFreeCoin(int firstChargeGivingFreeCoin) {
                this.firstChargeGivingFreeCoin = firstChargeGivingFreeCoin;
            }

            public int getCanBuyMultiple() {
                return canBuyMultiple;
            }

            public void setCanBuyMultiple(int canBuyMultiple) {
                this.canBuyMultiple = canBuyMultiple;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public int getGoodsType() {
                return goodsType;
            }

            public void setGoodsType(int goodsType) {
                this.goodsType = goodsType;
            }

            public int getTypMore() {
                return typMore;
            }

            public void setTypMore(int typMore) {
                this.typMore = typMore;
            }

            public int getIsDefault() {
                return isDefault;
            }

            public void setIsDefault(int isDefault) {
                this.isDefault = isDefault;
            }

            public String getBadge() {
                return badge;
            }

            public void setBadge(String badge) {
                this.badge = badge;
            }

            public int getVersion() {
                return version;
            }

            public void setVersion(int version) {
                this.version = version;
            }

            public String getGivingFreeCoinTip() {
                return givingFreeCoinTip;
            }

            public void setGivingFreeCoinTip(String givingFreeCoinTip) {
                this.givingFreeCoinTip = givingFreeCoinTip;
            }
        }

        /**
         * Holds one entry of the box array. Equality and hashing depend only on name, so a HashSet
         * or List.contains treats two boxes with the same non-empty name as one box even when
         * icon, url or the other fields differ.
         */
        public static class BoxBean {
            @SerializedName("icon")
            private String icon;
            @SerializedName("needLogin")
            private int needLogin;
            @SerializedName("pageType")
            private int pageType;
            @SerializedName("url")
            private String url;
            @SerializedName("name")
            private String name;
            @SerializedName("badge")
            private String badge;
            @SerializedName("showDot")
            private int showDot;
            @SerializedName("urlType")
            private int urlType;
            /**
             * Equality is decided by the argument's name, not by this box's. When the other box
             * has a non-empty name, the result is whether that name equals this.name, so a box
             * whose own name is null returns false without throwing. Example: box A named "Shop"
             * equals box B named "Shop" even when their urls differ. Two separate boxes that both
             * have empty names are unequal.
             */
            @Override
            public boolean equals(Object obj) {
                if (obj instanceof BoxBean) {
                    BoxBean bean = (BoxBean) obj;
                    if (!TextUtils.isEmpty(bean.name)) {
                        return bean.name.equals(name);
                    }
                }
                // Reached when the argument is not a BoxBean or has a null or empty name.
                // Object.equals is true only for the same instance, so a nameless box equals only
                // itself.
                return super.equals(obj);
            }

            /**
             * Hashes only the name and maps null and empty names to the empty string. Boxes that
             * compare equal by name therefore always get the same hash, which HashSet and HashMap
             * rely on.
             */
            @Override
            public int hashCode() {
                // Objects.hash wraps its argument in a one-element array, so the result is 31 plus
                // name.hashCode(). For a null or empty name that is 31 + 0 = 31, so every nameless
                // box shares one hash value and they all land in one bucket.
                return Objects.hash(!TextUtils.isEmpty(name)?name:"");
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public int getNeedLogin() {
                return needLogin;
            }

            public void setNeedLogin(int needLogin) {
                this.needLogin = needLogin;
            }

            public int getPageType() {
                return pageType;
            }

            public void setPageType(int pageType) {
                this.pageType = pageType;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getBadge() {
                return badge;
            }

            public void setBadge(String badge) {
                this.badge = badge;
            }

            public int getShowDot() {
                return showDot;
            }

            public void setShowDot(int showDot) {
                this.showDot = showDot;
            }

            public int getUrlType() {
                return urlType;
            }

            public void setUrlType(int urlType) {
                this.urlType = urlType;
            }
        }

        /**
         * Holds the "messageCenter" object: a count, plus fields prefixed latest and source, each
         * copied straight from the JSON key of the same name. No method here derives anything from
         * them.
         */
        public static class MessageCenterBean {
            @SerializedName("latestGameId")
            private int latestGameId;
            @SerializedName("count")
            private int count;
            /**
             * Stored as a long, so values past the int range, such as millisecond counts, fit. The
             * class neither converts nor checks the value.
             */
            @SerializedName("latestPublishTime")
            private long latestPublishTime;
            @SerializedName("latestUrl")
            private String latestUrl;
            @SerializedName("latestUrlName")
            private String latestUrlName;
            @SerializedName("latestTitle")
            private String latestTitle;
            @SerializedName("sourceId")
            private int sourceId;
            @SerializedName("latestContent")
            private String latestContent;
            @SerializedName("latestDetailId")
            private int latestDetailId;
            @SerializedName("sourceName")
            private String sourceName;
            @SerializedName("sourceMessageType")
            private int sourceMessageType;
            @SerializedName("latestMessageType")
            private int latestMessageType;
            @SerializedName("sourceAvatar")
            private String sourceAvatar;

            public int getLatestGameId() {
                return latestGameId;
            }

            public void setLatestGameId(int latestGameId) {
                this.latestGameId = latestGameId;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public long getLatestPublishTime() {
                return latestPublishTime;
            }

            public void setLatestPublishTime(long latestPublishTime) {
                this.latestPublishTime = latestPublishTime;
            }

            public String getLatestUrl() {
                return latestUrl;
            }

            public void setLatestUrl(String latestUrl) {
                this.latestUrl = latestUrl;
            }

            public String getLatestUrlName() {
                return latestUrlName;
            }

            public void setLatestUrlName(String latestUrlName) {
                this.latestUrlName = latestUrlName;
            }

            public String getLatestTitle() {
                return latestTitle;
            }

            public void setLatestTitle(String latestTitle) {
                this.latestTitle = latestTitle;
            }

            public int getSourceId() {
                return sourceId;
            }

            public void setSourceId(int sourceId) {
                this.sourceId = sourceId;
            }

            public String getLatestContent() {
                return latestContent;
            }

            public void setLatestContent(String latestContent) {
                this.latestContent = latestContent;
            }

            public int getLatestDetailId() {
                return latestDetailId;
            }

            public void setLatestDetailId(int latestDetailId) {
                this.latestDetailId = latestDetailId;
            }

            public String getSourceName() {
                return sourceName;
            }

            public void setSourceName(String sourceName) {
                this.sourceName = sourceName;
            }

            public int getSourceMessageType() {
                return sourceMessageType;
            }

            public void setSourceMessageType(int sourceMessageType) {
                this.sourceMessageType = sourceMessageType;
            }

            public int getLatestMessageType() {
                return latestMessageType;
            }

            public void setLatestMessageType(int latestMessageType) {
                this.latestMessageType = latestMessageType;
            }

            public String getSourceAvatar() {
                return sourceAvatar;
            }

            public void setSourceAvatar(String sourceAvatar) {
                this.sourceAvatar = sourceAvatar;
            }

            /**
             * Builds a one-line description of all thirteen fields, in an order that differs from
             * the declaration order: count and latestContent come first and latestMessageType
             * comes last. String fields are wrapped in single quotes, and a null String prints as
             * the word null inside them. For example, count 3 with no content gives
             * MessageCenterBean{count=3, latestContent='null', ...}.
             */
            @Override
            public String toString() {
                // The string is assembled by hand, so a field added to the class is not printed
                // unless it is also appended here.
                return "MessageCenterBean{" +
                        "count=" + count +
                        ", latestContent='" + latestContent + '\'' +
                        ", latestPublishTime=" + latestPublishTime +
                        ", latestTitle='" + latestTitle + '\'' +
                        ", sourceAvatar='" + sourceAvatar + '\'' +
                        ", sourceId=" + sourceId +
                        ", sourceName='" + sourceName + '\'' +
                        ", sourceMessageType=" + sourceMessageType +
                        ", latestUrl='" + latestUrl + '\'' +
                        ", latestUrlName='" + latestUrlName + '\'' +
                        ", latestGameId=" + latestGameId +
                        ", latestDetailId=" + latestDetailId +
                        ", latestMessageType=" + latestMessageType +
                        '}';
            }
        }

        /**
         * Holds the "userInfo" object with profile text, counters, balances and two list-valued
         * extras. Yes/no keys such as canModifyName, hasTitle, isSuperManager and openWelfare are
         * ints. Any key absent from the JSON leaves 0 for numbers and null for Strings and lists.
         */
        public static class UserInfoBean {
            @SerializedName("creditLastMonth")
            private int creditLastMonth; // 上个月获取的积分数
            /**
             * Stored as a long. The class does not compare it with the current time or check its
             * unit.
             */
            @SerializedName("expireTime")
            private long expireTime; // 用户vip到期时间
            @SerializedName("userTitle")
            private String userTitle;
            @SerializedName("authorIntroduction")
            private String authorIntroduction;
            @SerializedName("creditTotal")
            private int creditTotal; // 积分总数
            @SerializedName("couponExpireTime")
            private long couponExpireTime; // 优惠券过期时间
            /**
             * A float parsed separately from the int coin field; no method here relates the two
             * values or keeps them in step.
             */
            @SerializedName("coinDecimal")
            private float coinDecimal;
            @SerializedName("coin")
            private int coin; // 游币总数
            @SerializedName("followerCount")
            private int followerCount;
            @SerializedName("vip")
            private int vip; // 用户vip等级
            @SerializedName("canModifyNameTips")
            private String canModifyNameTips;
            @SerializedName("avatarAttachmentId")
            private int avatarAttachmentId;
            /**
             * An int flag paired with the String canModifyNameTips. Both come straight from the
             * JSON, and the class does not keep them consistent with each other.
             */
            @SerializedName("canModifyName")
            private int canModifyName;
            @SerializedName("favoriteCount")
            private int favoriteCount;
            @SerializedName("hasTitle")
            private int hasTitle;
            @SerializedName("avatarAttachmentSource")
            private String avatarAttachmentSource;
            @SerializedName("isSuperManager")
            private int isSuperManager;
            @SerializedName("followingCount")
            private int followingCount;
            @SerializedName("nearExpireCredit")
            private int nearExpireCredit;
            @SerializedName("likeCount")
            private int likeCount;
            /**
             * Each element is a TodayCreditShareStatusListBean. The list is null when the key is
             * missing and empty when the server sends an empty array, so callers need to handle
             * both.
             */
            @SerializedName("todayCreditShareStatusList")
            private List<TodayCreditShareStatusListBean> todayCreditShareStatusList;
            @SerializedName("id")
            private int id;
            /**
             * Stored as a long with no conversion here. A missing key gives 0, which cannot be
             * told apart from an explicit 0.
             */
            @SerializedName("birthday")
            private long birthday;
            @SerializedName("focusTopicThemeCount")
            private int focusTopicThemeCount;
            /**
             * Three separate String fields mapped from the keys position1, position2 and
             * position3, not a list. They are declared in the order 1, 3, 2, which has no effect
             * on parsing.
             */
            @SerializedName("position1")
            private String position1;
            @SerializedName("avatarAttachmentUrl")
            private String avatarAttachmentUrl;
            @SerializedName("mobile")
            private String mobile;
            @SerializedName("starSand")
            private int starSand;
            @SerializedName("gender")
            private int gender;
            @SerializedName("openWelfare")
            private int openWelfare;
            @SerializedName("position3")
            private String position3;
            @SerializedName("avatar")
            private String avatar;
            /**
             * Elements are parsed with BadgeItemBean's own keys, and a missing key leaves this
             * list null.
             */
            @SerializedName("badges")
            private List<BadgeItemBean> badges;
            @SerializedName("topicCount")
            private int topicCount;
            @SerializedName("position2")
            private String position2;
            @SerializedName("couponCount")
            private int couponCount; // 优惠券数量
            @SerializedName("verificationInfo")
            private String verificationInfo; // 官方认证说明
            @SerializedName("userName")
            private String userName;
            @SerializedName("avatarAttachmentName")
            private String avatarAttachmentName;

            public String getAuthorIntroduction() {
                return authorIntroduction;
            }

            public void setAuthorIntroduction(String authorIntroduction) {
                this.authorIntroduction = authorIntroduction;
            }

            public int getCreditTotal() {
                return creditTotal;
            }

            public void setCreditTotal(int creditTotal) {
                this.creditTotal = creditTotal;
            }

            public long getCouponExpireTime() {
                return couponExpireTime;
            }

            public void setCouponExpireTime(long couponExpireTime) {
                this.couponExpireTime = couponExpireTime;
            }

            public float getCoinDecimal() {
                return coinDecimal;
            }

            public void setCoinDecimal(float coinDecimal) {
                this.coinDecimal = coinDecimal;
            }

            public int getCoin() {
                return coin;
            }

            public void setCoin(int coin) {
                this.coin = coin;
            }

            public int getFollowerCount() {
                return followerCount;
            }

            public void setFollowerCount(int followerCount) {
                this.followerCount = followerCount;
            }

            public int getVip() {
                return vip;
            }

            public void setVip(int vip) {
                this.vip = vip;
            }

            public String getCanModifyNameTips() {
                return canModifyNameTips;
            }

            public void setCanModifyNameTips(String canModifyNameTips) {
                this.canModifyNameTips = canModifyNameTips;
            }

            public int getAvatarAttachmentId() {
                return avatarAttachmentId;
            }

            public void setAvatarAttachmentId(int avatarAttachmentId) {
                this.avatarAttachmentId = avatarAttachmentId;
            }

            public int getCanModifyName() {
                return canModifyName;
            }

            public void setCanModifyName(int canModifyName) {
                this.canModifyName = canModifyName;
            }

            public int getFavoriteCount() {
                return favoriteCount;
            }

            public void setFavoriteCount(int favoriteCount) {
                this.favoriteCount = favoriteCount;
            }

            public int getHasTitle() {
                return hasTitle;
            }

            public void setHasTitle(int hasTitle) {
                this.hasTitle = hasTitle;
            }

            public String getAvatarAttachmentSource() {
                return avatarAttachmentSource;
            }

            public void setAvatarAttachmentSource(String avatarAttachmentSource) {
                this.avatarAttachmentSource = avatarAttachmentSource;
            }

            public int getIsSuperManager() {
                return isSuperManager;
            }

            public void setIsSuperManager(int isSuperManager) {
                this.isSuperManager = isSuperManager;
            }

            public int getFollowingCount() {
                return followingCount;
            }

            public void setFollowingCount(int followingCount) {
                this.followingCount = followingCount;
            }

            public int getNearExpireCredit() {
                return nearExpireCredit;
            }

            public void setNearExpireCredit(int nearExpireCredit) {
                this.nearExpireCredit = nearExpireCredit;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public long getBirthday() {
                return birthday;
            }

            public void setBirthday(long birthday) {
                this.birthday = birthday;
            }

            public int getFocusTopicThemeCount() {
                return focusTopicThemeCount;
            }

            public void setFocusTopicThemeCount(int focusTopicThemeCount) {
                this.focusTopicThemeCount = focusTopicThemeCount;
            }

            public String getPosition1() {
                return position1;
            }

            public void setPosition1(String position1) {
                this.position1 = position1;
            }

            public String getAvatarAttachmentUrl() {
                return avatarAttachmentUrl;
            }

            public void setAvatarAttachmentUrl(String avatarAttachmentUrl) {
                this.avatarAttachmentUrl = avatarAttachmentUrl;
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

            public int getOpenWelfare() {
                return openWelfare;
            }

            public void setOpenWelfare(int openWelfare) {
                this.openWelfare = openWelfare;
            }

            public String getPosition3() {
                return position3;
            }

            public void setPosition3(String position3) {
                this.position3 = position3;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public List<BadgeItemBean> getBadges() {
                return badges;
            }

            public void setBadges(List<BadgeItemBean> badges) {
                this.badges = badges;
            }

            public int getTopicCount() {
                return topicCount;
            }

            public void setTopicCount(int topicCount) {
                this.topicCount = topicCount;
            }

            public String getPosition2() {
                return position2;
            }

            public void setPosition2(String position2) {
                this.position2 = position2;
            }

            public int getCouponCount() {
                return couponCount;
            }

            public void setCouponCount(int couponCount) {
                this.couponCount = couponCount;
            }

            public String getVerificationInfo() {
                return verificationInfo;
            }

            public void setVerificationInfo(String verificationInfo) {
                this.verificationInfo = verificationInfo;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getAvatarAttachmentName() {
                return avatarAttachmentName;
            }

            public void setAvatarAttachmentName(String avatarAttachmentName) {
                this.avatarAttachmentName = avatarAttachmentName;
            }

            public int getCreditLastMonth() {
                return creditLastMonth;
            }

            public void setCreditLastMonth(int creditLastMonth) {
                this.creditLastMonth = creditLastMonth;
            }

            public long getExpireTime() {
                return expireTime;
            }

            public void setExpireTime(long expireTime) {
                this.expireTime = expireTime;
            }

            public String getUserTitle() {
                return userTitle;
            }

            public void setUserTitle(String userTitle) {
                this.userTitle = userTitle;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public int getStarSand() {
                return starSand;
            }

            public void setStarSand(int starSand) {
                this.starSand = starSand;
            }

            /**
             * Reads the lv field declared further down. Java fields are visible to the whole class
             * wherever they are declared, so the order has no effect.
             */
            public int getLv() {
                return lv;
            }

            public void setLv(int lv) {
                this.lv = lv;
            }

            public List<TodayCreditShareStatusListBean> getTodayCreditShareStatusList() {
                return todayCreditShareStatusList;
            }

            public void setTodayCreditShareStatusList(List<TodayCreditShareStatusListBean> todayCreditShareStatusList) {
                this.todayCreditShareStatusList = todayCreditShareStatusList;
            }

            /**
             * Declared after the methods, yet it maps the "lv" key just like the fields above,
             * because Gson matches by key and not by position.
             */
            @SerializedName("lv")
            private int lv;

            /**
             * Holds one element of todayCreditShareStatusList; shared is an int flag, so 0 also
             * results when the key is missing.
             */
            public static class TodayCreditShareStatusListBean {
                @SerializedName("shared")
                private int shared; // 是否已分享
                @SerializedName("type")
                private int type; // 类型
                /**
                 * Parsed independently of the int type field; nothing here checks that typeName
                 * and type agree.
                 */
                @SerializedName("typeName")
                private String typeName;

                public int getShared() {
                    return shared;
                }

                public void setShared(int shared) {
                    this.shared = shared;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public String getTypeName() {
                    return typeName;
                }

                public void setTypeName(String typeName) {
                    this.typeName = typeName;
                }
            }
        }
    }
}
