/*
 * Models the JSON for a game's detail page. Gson fills a GameDetailBean whose "data" key holds one
 * DataBean, and that DataBean owns nested lists and objects for versions, categories, credits, fan
 * rankings, redeem gifts, crowdfunding and discounts. Gson writes fields reflectively by their
 * keys, while callers read them through getters and may overwrite them through setters. Almost
 * every type is a plain holder. The logic sits in the two revised-count setters, which turn
 * negative input into zero, and in CategoriesBean, whose equality and hash depend only on key and
 * name. Fields missing from the JSON keep Java defaults: 0, false, or null for strings, lists and
 * boxed Integers.
 */
package com.netease.avg.a13.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * Adds only the "data" payload to whatever BaseBean declares. If the JSON has no "data" key, or
 * sets it to null, getData() returns null, so callers must check it before reading any game field.
 */
public class GameDetailBean extends BaseBean {

    /**
     * The annotation pins the JSON key, so renaming this Java field does not change which key Gson
     * reads. The same holds for every annotated field in this file.
     */
    @SerializedName(value = "data")
    private DataBean data;

    /**
     * Returns the held DataBean itself, so changes made through its setters are seen by anyone
     * else holding this GameDetailBean.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Stores the reference as given; passing null clears the payload and makes later getData()
     * calls return null.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Flat holder for one game's details. It is static, so it can be built with new DataBean()
     * without an enclosing GameDetailBean, and every field starts at its Java default until Gson
     * or a setter fills it. Many yes/no facts are held as int codes rather than booleans, and the
     * code never limits which numbers they may take.
     */
    public static class DataBean {

        // 游戏作者
        @SerializedName(value = "authorName")
        private String authorName;

        private String studioName;

        /**
         * Like studioName, this is matched by its Java field name, because the annotation on the
         * next line applies to authorId, not to this field.
         */
        private String studioLogo;
        @SerializedName(value = "authorId")
        private int authorId;

        /**
         * Unannotated, so its JSON key is the field name itself. Any rename must match the
         * server's key exactly.
         */
        private String authorAvatar;

        // 游戏简介
        @SerializedName(value = "description")
        private String description;

        /**
         * Held as long, so values past the int range still parse. Nothing in this class converts,
         * counts down or checks the value; it is stored exactly as sent.
         */
        @SerializedName(value = "discountLeftTime")
        private long discountLeftTime;
        /**
         * Independent of estimatedPrice. Nothing here derives one price from the other or checks
         * that the discounted figure is lower.
         */
        @SerializedName(value = "discountEstimatedPrice")
        private int discountEstimatedPrice;

        /**
         * Plain int copied from the JSON; 0 when the key is absent, which callers cannot tell
         * apart from a real zero price.
         */
        @SerializedName(value = "estimatedPrice")
        private int estimatedPrice;
        // 折扣名称
        @SerializedName(value = "discountName")
        private String discountName;
        /**
         * A game-level timestamp held as long. It is a separate field from VersionListBean's
         * onlineTime, which is set per version.
         */
        @SerializedName(value = "onlineTime")
        private long onlineTime;
        @SerializedName(value = "gameName")
        private String gameName;
        /**
         * Stored as sent. No accessor here adds to it or clamps it.
         */
        @SerializedName(value = "rewardSugar")
        private int rewardSugar;
        /**
         * The JSON key really ends in "1", and the annotation must keep that exact spelling. This
         * value is independent of discountLeftTime and DiscountV1Info's end times; nothing here
         * keeps them in step.
         */
        @SerializedName(value = "discountEndTime1")
        private long discountEndTime1;

        // 字数
        @SerializedName(value = "wordCount")
        private long wordCount;

        // 卡包数量
        @SerializedName(value = "cardBoxCount")
        private int cardBoxCount;

        // 评分
        @SerializedName(value = "score")
        private double score;


        /**
         * Image reference string, null when the key is absent. It has both a getter and a setter.
         */
        @SerializedName(value = "poster")
        private String poster;

        /**
         * Cover string, separate from poster and coverGif. Each is filled from its own key.
         */
        @SerializedName(value = "cover")
        private String cover;

        /**
         * Exposed only through getCoverGif(). With no setter, only Gson's reflective assignment
         * fills it.
         */
        @SerializedName(value = "coverGif")
        private String coverGif;

        // 游戏评论总数
        @SerializedName(value = "commentCount")
        private int commentCount;

        /**
         * Popularity and its increment come from separate keys. Nothing here computes one from the
         * other.
         */
        @SerializedName(value = "popularity")
        private int popularity;
        @SerializedName(value = "popularityIncrement")
        private int popularityIncrement;
        /**
         * heat and heatRankIncrement, on the next lines, are likewise two independent ints.
         */
        @SerializedName(value = "heat")
        private int heat;
        @SerializedName(value = "heatRankIncrement")
        private int heatRankIncrement;
        // 是否收藏
        @SerializedName(value = "isFavorite")
        private boolean isFavorite;
        // 是否点赞
        @SerializedName(value = "isLike")
        private boolean isLike;


        /**
         * Plain int taken from the "gameTaker" key. This class attaches no meaning or range to it.
         */
        @SerializedName(value = "gameTaker")
        private int gameTaker;


        // id
        @SerializedName(value = "id")
        private int id;
        /**
         * Null when the JSON omits the key. Any List.contains, indexOf or remove on these elements
         * goes through CategoriesBean.equals, which compares key and name, not id.
         */
        @SerializedName(value = "categories")
        private List<CategoriesBean> categories;

        // 游戏版本
        @SerializedName(value = "versionList")
        private List<VersionListBean> versionList;

        /**
         * The getter returns this list, but there is no setter, so only deserialization fills it.
         * Its elements are inner FansRankBean instances.
         */
        @SerializedName(value = "fansRank")
        private List<FansRankBean> fansRank;
        /**
         * Unlike fansRank, this list has both a getter and a setter.
         */
        @SerializedName(value = "weekFansRank")
        private List<FansRankBean> weekFansRank;
        /**
         * Each element carries three separate ints: its own id, certificationAuthorId and userId.
         */
        @SerializedName(value = "certificationAuthors")
        private List<CertificationAuthor> certificationAuthors;

        /**
         * An int code, not a boolean. Callers compare numbers, and an absent key reads as 0.
         */
        @SerializedName(value = "isFinish")
        private int isFinish;

        /**
         * Separate from onlineTime. Both are longs stored exactly as sent.
         */
        @SerializedName(value = "estimatedOnlineTime")
        private long estimatedOnlineTime;

        /**
         * Both star-light lists reuse FansRankBean as their element type. The two guard-star lists
         * below use StarRankBean instead, and swapping the declared types would change which
         * fields Gson fills.
         */
        @SerializedName(value = "starLightRank")
        private List<FansRankBean> starLightRank;
        @SerializedName(value = "weekStarLightRank")
        private List<FansRankBean> weekStarLightRank;
        @SerializedName(value = "guardStarMonthRank")
        private List<StarRankBean> guardStarMonthRank;
        @SerializedName(value = "guardStarRank")
        private List<StarRankBean> guardStarRank;
        /**
         * playedTime, reserve and closeComment are raw ints. Note that reserve and isReserved,
         * further down, come from different keys and are held in different fields.
         */
        @SerializedName(value = "playedTime")
        private int playedTime;
        @SerializedName(value = "reserve")
        private int reserve;
        @SerializedName(value = "closeComment")
        private int closeComment;
        // 作者寄语
        @SerializedName(value = "authorReflections")
        private String authorReflections;
        /**
         * Kept as one String, not a list. Nothing in this class splits or parses it.
         */
        @SerializedName(value = "tags")
        private String tags;

        /**
         * These four credit lists hold four different element types and are null when their keys
         * are absent.
         */
        @SerializedName(value = "painterList")
        private List<PainterListBean> painterList;
        @SerializedName(value = "performerList")
        private List<PerformerListBean> performerList;
        @SerializedName(value = "staffList")
        private List<StaffListBean> staffList;
        @SerializedName(value = "leadingRoleList")
        private List<LeadingRoleListBean> leadingRoleList;


        /**
         * topicThemeId and themeId, below, are separate keys and separate fields. Setting one does
         * not update the other.
         */
        @SerializedName(value = "topicThemeId")
        private int topicThemeId;

        @SerializedName(value = "themeId")
        private int themeId;
        @SerializedName(value = "themeName")
        private String themeName;

        /**
         * The annotation is only split across two lines; it still maps the "sarftVersion" key.
         */
        @SerializedName(
                value = "sarftVersion")
        private String sarftVersion;

        /**
         * topicCount and releasedTopicCount are independent ints. Nothing checks that the released
         * count stays at or below the total.
         */
        @SerializedName(value = "topicCount")
        private int topicCount;

        @SerializedName(value = "releasedTopicCount")
        private int releasedTopicCount;

        /**
         * Bulletin and non-bulletin comment counts are stored separately from commentCount.
         * Nothing here keeps commentCount equal to their sum.
         */
        @SerializedName(value = "bulletinCommentCount")
        private int bulletinCommentCount;

        @SerializedName(value = "nonBulletinCommentCount")
        private int nonBulletinCommentCount;

        @SerializedName(value = "teamCount")
        private int teamCount;

        /**
         * A plain int with getter and setter; it is not derived from the other comment counts.
         */
        @SerializedName(value = "excellentCommentCount")
        private int excellentCommentCount;

        /**
         * Pay mode comes as an id plus a display name from two keys. Changing one through its
         * setter leaves the other untouched.
         */
        @SerializedName(value = "payModeId")
        private int payModeId;

        @SerializedName(value = "payModeName")
        private String payModeName;
        /**
         * profitDetail and profitTip are free strings, null when absent.
         */
        @SerializedName(value = "profitDetail")
        private String profitDetail;
        @SerializedName(value = "profitTip")
        private String profitTip;

        /**
         * A nested object, null when the JSON omits it. Callers must check it before reading any
         * discount value from it.
         */
        @SerializedName(value = "discountV1Info")
        private DiscountV1Info discountV1Info;

        /**
         * An int flag paired with onlineRiskyTip. The tip string is not cleared or set when the
         * flag changes.
         */
        @SerializedName(value = "isOnlineRisky")
        private int isOnlineRisky;

        @SerializedName(value = "onlineRiskyTip")
        private String onlineRiskyTip;

        /**
         * Unlike most ids in this class, this one is a String, so compare it with equals, not ==.
         */
        @SerializedName(value = "matchId")
        private String matchId;

        @SerializedName(value = "matchName")
        private String matchName;

        /**
         * Boxed Integer, so it is null when the key is absent. Assigning getDoujinIpId() to an int
         * unboxes it and throws NullPointerException on a null.
         */
        @SerializedName(value = "doujinIpId")
        private Integer doujinIpId;

        /**
         * Display text paired with the int currentStatus, which is declared much further down. The
         * two are set independently.
         */
        @SerializedName(value = "currentStatusName")
        private String currentStatusName;

        /**
         * orientationMode, isReserved and hasBarrages are int codes, each 0 when its key is
         * absent.
         */
        @SerializedName(value = "orientationMode")
        private int orientationMode;

        @SerializedName(value = "isReserved")
        private int isReserved;

        @SerializedName(value = "hasBarrages")
        private int hasBarrages;

        /**
         * An int, not a boolean, despite its name.
         */
        @SerializedName(value = "isOriginal")
        private int isOriginal;
        /**
         * A numeric reason and its display name, read from two keys and kept independently.
         */
        @SerializedName(value = "recommendReason")
        private int recommendReason;
        @SerializedName(value = "recommendReasonName")
        private String recommendReasonName;
        /**
         * alreadyGameUnlock, gameUnlockAmount and needGameUnlock are three separate fields.
         * Nothing here derives one from another or keeps them consistent.
         */
        @SerializedName(value = "alreadyGameUnlock")
        private boolean alreadyGameUnlock;

        @SerializedName(value = "gameUnlockAmount")
        private int gameUnlockAmount;

        /**
         * Numeric code paired with creativeTypeName. The two are updated only by their own
         * setters.
         */
        @SerializedName(value = "creativeType")
        private int creativeType;

        @SerializedName(value = "needGameUnlock")
        private boolean needGameUnlock;


        /**
         * An int flag with getter and setter.
         */
        @SerializedName(value = "isExclusive")
        private int isExclusive;
        /**
         * Each gift's type is meant to be compared with GameRedeemGift's REDEEM_TYPE_ constants.
         * The list is null when the key is absent.
         */
        @SerializedName(value = "gameRedeemGifts")
        private List<GameRedeemGift> gameRedeemGifts;

        @SerializedName(value = "isContract")
        private int isContract;

        @SerializedName(value = "creativeTypeName")
        private String creativeTypeName;

        /**
         * A primitive int, so it reads 0 when absent. Contrast hotTopicCount, which is boxed.
         */
        @SerializedName(value = "essentialTopicCount")
        private int essentialTopicCount;

        /**
         * Boxed Integer with a getter but no setter. It is null when the JSON leaves it out, so
         * unboxing it without a check throws NullPointerException.
         */
        @SerializedName(value = "hotTopicCount")
        private Integer hotTopicCount;

        /**
         * Plain int from the "length" key. This class gives it no unit.
         */
        @SerializedName(value = "length")
        private int length;

        /**
         * previewPictures and previewVideos are single Strings, not lists; nothing in this class
         * splits them.
         */
        @SerializedName(value = "previewPictures")
        private String previewPictures;

        @SerializedName(value = "previewVideos")
        private String previewVideos;

        @SerializedName(value = "licenseNumber")
        private String licenseNumber;
        /**
         * Has a getter but no setter, so only deserialization fills it.
         */
        @SerializedName(value = "subtitle")
        private String subtitle;
        /**
         * Declared long even though it is named like a flag, so its getter and setter both use
         * long.
         */
        @SerializedName(value = "isSuperAssistant")
        private long isSuperAssistant;
        @SerializedName(value = "isThemeGameAuthor")
        private int isThemeGameAuthor;
        //游戏众筹
        @SerializedName(value = "crowdfundingInfo")
        private CrowdfundingInfo crowdfundingInfo;
        /**
         * sponsorAndAudioCnt and isStudioFocus are ints with getters and setters.
         */
        @SerializedName(value = "sponsorAndAudioCnt")
        private int sponsorAndAudioCnt;
        @SerializedName(value = "isStudioFocus")
        private int isStudioFocus;
        /**
         * None of these six studio fields is annotated, so Gson matches each by its exact Java
         * name. studioLv has only a getter; the others have getters and setters.
         */
        private int studioId;
        private String studioLvImg;
        private int studioLv;
        private int studioLikeCount;
        private boolean studioIsLike;
        private String studioDescription;
        /**
         * adaptMode has a getter and no setter, while sourceType on the next line has both.
         */
        @SerializedName(value = "adaptMode")
        private int adaptMode;
        @SerializedName(value = "sourceType")
        private int sourceType;

        /**
         * Stores the argument, but any negative value is replaced by 0. For example, a caller
         * passing 3 - 4 = -1 stores 0, and passing 12 stores 12. Gson assigns the field
         * reflectively and does not call this method, so a negative number in the JSON is kept
         * unchanged; the clamp only covers values set here.
         */
        public void setRevisedFavoriteCount(int revisedFavoriteCount) {
            // The test is >= 0, so 0 itself passes through unchanged; only strictly negative input
            // is rewritten.
            if(revisedFavoriteCount >= 0) {
                this.revisedFavoriteCount = revisedFavoriteCount;
            } else {
                this.revisedFavoriteCount = 0;
            }
        }

        /**
         * Same rule as setRevisedFavoriteCount. A decrement from 0 to -1 is stored as 0, so the
         * count never goes below zero through this setter.
         */
        public void setRevisedLikeCount(int revisedLikeCount) {
            if(revisedLikeCount >= 0) {
                this.revisedLikeCount = revisedLikeCount;
            } else {
                this.revisedLikeCount = 0;
            }

        }

        /**
         * Declared after the setters that use them. Java field order does not affect Gson or the
         * methods, and the getters near the end return whatever was last stored, clamped or not.
         */
        @SerializedName(value = "revisedFavoriteCount")
        private int revisedFavoriteCount;
        @SerializedName(value = "revisedLikeCount")
        private int revisedLikeCount;

        public int getEssentialTopicCount() {
            return essentialTopicCount;
        }

        public void setEssentialTopicCount(int essentialTopicCount) {
            this.essentialTopicCount = essentialTopicCount;
        }

        /**
         * May return null. See hotTopicCount.
         */
        public Integer getHotTopicCount() {
            return hotTopicCount;
        }

        /**
         * Returns the bean's own list, not a copy, so adding to or removing from the result
         * changes this bean.
         */
        public List<VersionListBean> getVersionList() {
            return versionList;
        }

        /**
         * Keeps the caller's list reference. Later changes the caller makes to that list show up
         * here.
         */
        public void setVersionList(List<VersionListBean> versionList) {
            this.versionList = versionList;
        }

        /**
         * There is no setter, so the value only comes from deserialization.
         */
        public int getAdaptMode() {
            return adaptMode;
        }

        public int getSourceType() {
            return sourceType;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        /**
         * Like the other list getters here, this returns the stored reference itself, or null when
         * the key was absent.
         */
        public List<StaffListBean> getStaffList() {
            return staffList;
        }

        public void setStaffList(List<StaffListBean> staffList) {
            this.staffList = staffList;
        }

        public List<PainterListBean> getPainterList() {
            return painterList;
        }

        public void setPainterList(List<PainterListBean> painterList) {
            this.painterList = painterList;
        }

        public List<PerformerListBean> getPerformerList() {
            return performerList;
        }

        public void setPerformerList(List<PerformerListBean> performerList) {
            this.performerList = performerList;
        }

        public List<LeadingRoleListBean> getLeadingRoleList() {
            return leadingRoleList;
        }

        public void setLeadingRoleList(List<LeadingRoleListBean> leadingRoleList) {
            this.leadingRoleList = leadingRoleList;
        }

        /**
         * Read-only accessor; studioLv has no setter.
         */
        public int getStudioLv() {
            return studioLv;
        }

        public String getStudioLogo() {
            return studioLogo;
        }

        public void setStudioLogo(String studioLogo) {
            this.studioLogo = studioLogo;
        }

        /**
         * The doubled "Is" follows from the field name studioIsLike.
         */
        public boolean isStudioIsLike() {
            return studioIsLike;
        }

        public void setStudioIsLike(boolean studioIsLike) {
            this.studioIsLike = studioIsLike;
        }

        public int getStudioLikeCount() {
            return studioLikeCount;
        }

        public void setStudioLikeCount(int studioLikeCount) {
            this.studioLikeCount = studioLikeCount;
        }

        public String getStudioLvImg() {
            return studioLvImg;
        }

        public void setStudioLvImg(String studioLvImg) {
            this.studioLvImg = studioLvImg;
        }

        public String getStudioName() {
            return studioName;
        }

        public void setStudioName(String studioName) {
            this.studioName = studioName;
        }

        public int getStudioId() {
            return studioId;
        }

        public void setStudioId(int studioId) {
            this.studioId = studioId;
        }

        public String getStudioDescription() {
            return studioDescription;
        }

        public void setStudioDescription(String studioDescription) {
            this.studioDescription = studioDescription;
        }

        /**
         * Returns an int code, not a boolean.
         */
        public int getIsStudioFocus() {
            return isStudioFocus;
        }

        public void setIsStudioFocus(int isStudioFocus) {
            this.isStudioFocus = isStudioFocus;
        }

        public int getSponsorAndAudioCnt() {
            return sponsorAndAudioCnt;
        }

        public void setSponsorAndAudioCnt(int sponsorAndAudioCnt) {
            this.sponsorAndAudioCnt = sponsorAndAudioCnt;
        }

        public CrowdfundingInfo getCrowdfundingInfo() {
            return crowdfundingInfo;
        }

        public void setCrowdfundingInfo(CrowdfundingInfo crowdfundingInfo) {
            this.crowdfundingInfo = crowdfundingInfo;
        }

        public int getIsThemeGameAuthor() {
            return isThemeGameAuthor;
        }

        public void setIsThemeGameAuthor(int isThemeGameAuthor) {
            this.isThemeGameAuthor = isThemeGameAuthor;
        }

        /**
         * Returns long to match the field's declared type.
         */
        public long getIsSuperAssistant() {
            return isSuperAssistant;
        }

        public void setIsSuperAssistant(long isSuperAssistant) {
            this.isSuperAssistant = isSuperAssistant;
        }

        /**
         * The only accessor for subtitle; there is no setter.
         */
        public String getSubtitle() {
            return subtitle;
        }

        public String getLicenseNumber() {
            return licenseNumber;
        }

        public void setLicenseNumber(String licenseNumber) {
            this.licenseNumber = licenseNumber;
        }

        public String getPreviewVideos() {
            return previewVideos;
        }

        public void setPreviewVideos(String previewVideos) {
            this.previewVideos = previewVideos;
        }

        public String getPreviewPictures() {
            return previewPictures;
        }

        public void setPreviewPictures(String previewPictures) {
            this.previewPictures = previewPictures;
        }

        public int getIsOriginal() {
            return isOriginal;
        }

        public void setIsOriginal(int isOriginal) {
            this.isOriginal = isOriginal;
        }

        public int getLength() {
            return length;
        }

        public void setLength(int length) {
            this.length = length;
        }

        public int getIsContract() {
            return isContract;
        }

        public void setIsContract(int isContract) {
            this.isContract = isContract;
        }

        public List<GameRedeemGift> getGameRedeemGifts() {
            return gameRedeemGifts;
        }

        public void setGameRedeemGifts(List<GameRedeemGift> gameRedeemGifts) {
            this.gameRedeemGifts = gameRedeemGifts;
        }

        public boolean isNeedGameUnlock() {
            return needGameUnlock;
        }

        public void setNeedGameUnlock(boolean needGameUnlock) {
            this.needGameUnlock = needGameUnlock;
        }

        public int getIsExclusive() {
            return isExclusive;
        }

        public void setIsExclusive(int isExclusive) {
            this.isExclusive = isExclusive;
        }

        public int getCreativeType() {
            return creativeType;
        }

        public void setCreativeType(int creativeType) {
            this.creativeType = creativeType;
        }

        public String getCreativeTypeName() {
            return creativeTypeName;
        }

        public void setCreativeTypeName(String creativeTypeName) {
            this.creativeTypeName = creativeTypeName;
        }

        public int getGameUnlockAmount() {
            return gameUnlockAmount;
        }

        public void setGameUnlockAmount(int gameUnlockAmount) {
            this.gameUnlockAmount = gameUnlockAmount;
        }

        public int getRecommendReason() {
            return recommendReason;
        }

        public void setRecommendReason(int recommendReason) {
            this.recommendReason = recommendReason;
        }

        public String getRecommendReasonName() {
            return recommendReasonName;
        }

        public void setRecommendReasonName(String recommendReasonName) {
            this.recommendReasonName = recommendReasonName;
        }

        public boolean isAlreadyGameUnlock() {
            return alreadyGameUnlock;
        }

        public void setAlreadyGameUnlock(boolean alreadyGameUnlock) {
            this.alreadyGameUnlock = alreadyGameUnlock;
        }

        public int getIsReserved() {
            return isReserved;
        }

        public void setIsReserved(int isReserved) {
            this.isReserved = isReserved;
        }

        public int getHasBarrages() {
            return hasBarrages;
        }

        public void setHasBarrages(int hasBarrages) {
            this.hasBarrages = hasBarrages;
        }

        public int getOrientationMode() {
            return orientationMode;
        }

        public void setOrientationMode(int orientationMode) {
            this.orientationMode = orientationMode;
        }

        public String getOnlineRiskyTip() {
            return onlineRiskyTip;
        }

        public void setOnlineRiskyTip(String onlineRiskyTip) {
            this.onlineRiskyTip = onlineRiskyTip;
        }

        public int getIsOnlineRisky() {
            return isOnlineRisky;
        }

        public void setIsOnlineRisky(int isOnlineRisky) {
            this.isOnlineRisky = isOnlineRisky;
        }

        public String getMatchName() {
            return matchName;
        }

        public void setMatchName(String matchName) {
            this.matchName = matchName;
        }

        public String getMatchId() {
            return matchId;
        }

        public void setMatchId(String matchId) {
            this.matchId = matchId;
        }

        public Integer getDoujinIpId() {
            return doujinIpId;
        }

        public void setDoujinIpId(Integer doujinIpId) {
            this.doujinIpId = doujinIpId;
        }

        public long getEstimatedOnlineTime() {
            return estimatedOnlineTime;
        }

        public void setEstimatedOnlineTime(long estimatedOnlineTime) {
            this.estimatedOnlineTime = estimatedOnlineTime;
        }

        public DiscountV1Info getDiscountV1Info() {
            return discountV1Info;
        }

        public void setDiscountV1Info(DiscountV1Info discountV1Info) {
            this.discountV1Info = discountV1Info;
        }

        public String getProfitDetail() {
            return profitDetail;
        }

        public void setProfitDetail(String profitDetail) {
            this.profitDetail = profitDetail;
        }

        public String getProfitTip() {
            return profitTip;
        }

        public void setProfitTip(String profitTip) {
            this.profitTip = profitTip;
        }

        public int getPayModeId() {
            return payModeId;
        }

        public void setPayModeId(int payModeId) {
            this.payModeId = payModeId;
        }

        public String getPayModeName() {
            return payModeName;
        }

        public void setPayModeName(String payModeName) {
            this.payModeName = payModeName;
        }

        /**
         * The only accessor for coverGif; there is no setter.
         */
        public String getCoverGif() {
            return coverGif;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public int getExcellentCommentCount() {
            return excellentCommentCount;
        }

        public void setExcellentCommentCount(int excellentCommentCount) {
            this.excellentCommentCount = excellentCommentCount;
        }

        public int getTeamCount() {
            return teamCount;
        }

        public void setTeamCount(int teamCount) {
            this.teamCount = teamCount;
        }

        public int getNonBulletinCommentCount() {
            return nonBulletinCommentCount;
        }

        public void setNonBulletinCommentCount(int nonBulletinCommentCount) {
            this.nonBulletinCommentCount = nonBulletinCommentCount;
        }

        public int getBulletinCommentCount() {
            return bulletinCommentCount;
        }

        public void setBulletinCommentCount(int bulletinCommentCount) {
            this.bulletinCommentCount = bulletinCommentCount;
        }

        public int getReleasedTopicCount() {
            return releasedTopicCount;
        }

        public void setReleasedTopicCount(int releasedTopicCount) {
            this.releasedTopicCount = releasedTopicCount;
        }

        public int getTopicCount() {
            return topicCount;
        }

        public void setTopicCount(int topicCount) {
            this.topicCount = topicCount;
        }

        public String getSarftVersion() {
            return sarftVersion;
        }

        public void setSarftVersion(String sarftVersion) {
            this.sarftVersion = sarftVersion;
        }

        public String getThemeName() {
            return themeName;
        }

        public void setThemeName(String themeName) {
            this.themeName = themeName;
        }

        public int getThemeId() {
            return themeId;
        }

        public void setThemeId(int themeId) {
            this.themeId = themeId;
        }

        public int getTopicThemeId() {
            return topicThemeId;
        }

        public void setTopicThemeId(int topicThemeId) {
            this.topicThemeId = topicThemeId;
        }

        public List<CategoriesBean> getCategories() {
            return categories;
        }

        public void setCategories(List<CategoriesBean> categories) {
            this.categories = categories;
        }

        public List<CertificationAuthor> getCertificationAuthors() {
            return certificationAuthors;
        }

        public void setCertificationAuthors(List<CertificationAuthor> certificationAuthors) {
            this.certificationAuthors = certificationAuthors;
        }

        public List<FansRankBean> getWeekFansRank() {
            return weekFansRank;
        }

        public void setWeekFansRank(List<FansRankBean> weekFansRank) {
            this.weekFansRank = weekFansRank;
        }

        /**
         * No matching setter exists, unlike weekFansRank.
         */
        public List<FansRankBean> getFansRank() {
            return fansRank;
        }

        /**
         * Game-level time, stored as long and returned unchanged.
         */
        public long getOnlineTime() {
            return onlineTime;
        }

        public void setOnlineTime(long onlineTime) {
            this.onlineTime = onlineTime;
        }

        public String getAuthorAvatar() {
            return authorAvatar;
        }

        public void setAuthorAvatar(String authorAvatar) {
            this.authorAvatar = authorAvatar;
        }

        public String getAuthorName() {
            return authorName;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public int getAuthorId() {
            return authorId;
        }

        public void setAuthorId(int authorId) {
            this.authorId = authorId;
        }

        public int getDiscountEstimatedPrice() {
            return discountEstimatedPrice;
        }

        public void setDiscountEstimatedPrice(int discountEstimatedPrice) {
            this.discountEstimatedPrice = discountEstimatedPrice;
        }

        public int getEstimatedPrice() {
            return estimatedPrice;
        }

        public void setEstimatedPrice(int estimatedPrice) {
            this.estimatedPrice = estimatedPrice;
        }

        public String getDiscountName() {
            return discountName;
        }

        public void setDiscountName(String discountName) {
            this.discountName = discountName;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getPoster() {
            return poster;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        /**
         * This pair and isFavorite()/setFavorite() further down read and write the same field, so
         * either pair can be used and each sees the other's changes.
         */
        public boolean isIsFavorite() {
            return isFavorite;
        }

        public void setIsFavorite(boolean isFavorite) {
            this.isFavorite = isFavorite;
        }

        public int getIsFinish() {
            return isFinish;
        }

        public void setIsFinish(int isFinish) {
            this.isFinish = isFinish;
        }

        public long getDiscountEndTime1() {
            return discountEndTime1;
        }

        public void setDiscountEndTime1(long discountEndTime1) {
            this.discountEndTime1 = discountEndTime1;
        }

        public String getGameName() {
            return gameName;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public int getGameTaker() {
            return gameTaker;
        }

        public void setGameTaker(int gameTaker) {
            this.gameTaker = gameTaker;
        }

        public long getWordCount() {
            return wordCount;
        }

        public void setWordCount(long wordCount) {
            this.wordCount = wordCount;
        }

        /**
         * Second getter for the same isFavorite field as isIsFavorite().
         */
        public boolean isFavorite() {
            return isFavorite;
        }

        /**
         * Writes the same field as setIsFavorite. Calling one after the other leaves the last
         * value written.
         */
        public void setFavorite(boolean favorite) {
            isFavorite = favorite;
        }

        public int getCardBoxCount() {
            return cardBoxCount;
        }

        public void setCardBoxCount(int cardBoxCount) {
            this.cardBoxCount = cardBoxCount;
        }

        /**
         * A double, so fractional scores survive parsing. It is 0.0 when the key is absent.
         */
        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        /**
         * Named isIsLike because the field itself is called isLike.
         */
        public boolean isIsLike() {
            return isLike;
        }

        public void setIsLike(boolean isLike) {
            this.isLike = isLike;
        }

        /**
         * The game's own int id, distinct from authorId, studioId and the ids inside nested beans.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getDiscountLeftTime() {
            return discountLeftTime;
        }

        public void setDiscountLeftTime(long discountLeftTime) {
            this.discountLeftTime = discountLeftTime;
        }

        public int getPopularity() {
            return popularity;
        }

        public void setPopularity(int popularity) {
            this.popularity = popularity;
        }

        public int getPopularityIncrement() {
            return popularityIncrement;
        }

        public void setPopularityIncrement(int popularityIncrement) {
            this.popularityIncrement = popularityIncrement;
        }

        public int getHeat() {
            return heat;
        }

        public void setHeat(int heat) {
            this.heat = heat;
        }

        public int getHeatRankIncrement() {
            return heatRankIncrement;
        }

        public void setHeatRankIncrement(int heatRankIncrement) {
            this.heatRankIncrement = heatRankIncrement;
        }

        public List<FansRankBean> getStarLightRank() {
            return starLightRank;
        }

        public void setStarLightRank(List<FansRankBean> starLightRank) {
            this.starLightRank = starLightRank;
        }

        public List<FansRankBean> getWeekStarLightRank() {
            return weekStarLightRank;
        }

        public void setWeekStarLightRank(List<FansRankBean> weekStarLightRank) {
            this.weekStarLightRank = weekStarLightRank;
        }

        public List<StarRankBean> getGuardStarMonthRank() {
            return guardStarMonthRank;
        }

        public void setGuardStarMonthRank(List<StarRankBean> guardStarMonthRank) {
            this.guardStarMonthRank = guardStarMonthRank;
        }

        public List<StarRankBean> getGuardStarRank() {
            return guardStarRank;
        }

        public void setGuardStarRank(List<StarRankBean> guardStarRank) {
            this.guardStarRank = guardStarRank;
        }

        public int getPlayedTime() {
            return playedTime;
        }

        public void setPlayedTime(int playedTime) {
            this.playedTime = playedTime;
        }

        public int getReserve() {
            return reserve;
        }

        public void setReserve(int reserve) {
            this.reserve = reserve;
        }

        public int getCloseComment() {
            return closeComment;
        }

        public void setCloseComment(int closeComment) {
            this.closeComment = closeComment;
        }

        public String getAuthorReflections() {
            return authorReflections;
        }

        public void setAuthorReflections(String authorReflections) {
            this.authorReflections = authorReflections;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        /**
         * Reads currentStatus, which is declared after these methods. The position is legal Java
         * and has no effect on Gson.
         */
        public int getCurrentStatus() {
            return currentStatus;
        }

        public void setCurrentStatus(int currentStatus) {
            this.currentStatus = currentStatus;
        }

        public String getCurrentStatusName() {
            return currentStatusName;
        }

        public void setCurrentStatusName(String currentStatusName) {
            this.currentStatusName = currentStatusName;
        }

        public int getPlayUserCount() {
            return playUserCount;
        }

        public void setPlayUserCount(int playUserCount) {
            this.playUserCount = playUserCount;
        }

        public int getRewardSugar() {
            return rewardSugar;
        }

        public void setRewardSugar(int rewardSugar) {
            this.rewardSugar = rewardSugar;
        }

        /**
         * Returns the stored value as is. It may be negative if the JSON supplied a negative
         * number, since only the setter clamps.
         */
        public int getRevisedFavoriteCount() {
            return revisedFavoriteCount;
        }

        /**
         * Same as getRevisedFavoriteCount: the value is not clamped unless it came through
         * setRevisedLikeCount.
         */
        public int getRevisedLikeCount() {
            return revisedLikeCount;
        }

        /**
         * Gson matches these two fields by their annotations regardless of where they sit in the
         * class.
         */
        @SerializedName(value = "currentStatus")
        private int currentStatus;
        @SerializedName(value = "playUserCount")
        private int playUserCount;

        /**
         * One redeemable gift tied to the game. Its type is meant to hold one of the REDEEM_TYPE_
         * codes, but nothing here checks that, so an unexpected number from the JSON is stored as
         * is.
         */
        public static class GameRedeemGift {
            /**
             * These are compile-time constants that the compiler inlines into calling code.
             * Changing a value here requires recompiling every class that compares against it.
             */
            public final static int REDEEM_TYPE_RESERVE = 1;
            public final static int REDEEM_TYPE_CARD = 2;
            public final static int REDEEM_TYPE_PUBLICITY = 3;
            public final static int REDEEM_TYPE_LIKE = 4;
            public final static int REDEEM_TYPE_CUSTOM = 5;
            /**
             * Null when the JSON omits "details". The order of entries is whatever the JSON gives;
             * nothing here sorts them by requireIndex.
             */
            @SerializedName(value = "details")
            private List<RedeemGiftDetail> details;

            @SerializedName(value = "id")
            private int id;

            @SerializedName(value = "name")
            private String name;

            /**
             * A list of plain strings, stored and returned without checks.
             */
            @SerializedName(value = "publishPlatformUrls")
            private List<String> publishPlatformUrls;

            @SerializedName(value = "reserveCount")
            private int reserveCount;

            /**
             * Compare this with the REDEEM_TYPE_ constants above. An absent key leaves 0, which
             * matches none of them.
             */
            @SerializedName(value = "type")
            private int type;

            public List<RedeemGiftDetail> getDetails() {
                return details;
            }

            public void setDetails(List<RedeemGiftDetail> details) {
                this.details = details;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<String> getPublishPlatformUrls() {
                return publishPlatformUrls;
            }

            public void setPublishPlatformUrls(List<String> publishPlatformUrls) {
                this.publishPlatformUrls = publishPlatformUrls;
            }

            public int getReserveCount() {
                return reserveCount;
            }

            public void setReserveCount(int reserveCount) {
                this.reserveCount = reserveCount;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
        /**
         * Crowdfunding state for the game. The amounts are longs and endTime is a long timestamp,
         * and nothing here computes progress or compares raisedAmount with goalAmount.
         */
        public static class CrowdfundingInfo {
            @SerializedName(value = "arrowImageUrl")
            private String arrowImageUrl;
            @SerializedName(value = "backerCount")
            private int backerCount;
            @SerializedName(value = "bgImageUrl")
            private String bgImageUrl;
            @SerializedName(value = "coverImageUrl")
            private String coverImageUrl;
            @SerializedName(value = "endTime")
            private long endTime;
            /**
             * goalAmount and raisedAmount are held as long, so sums past the int range still
             * parse.
             */
            @SerializedName(value = "goalAmount")
            private long goalAmount;
            @SerializedName(value = "labelImageUrl")
            private String labelImageUrl;
            @SerializedName(value = "raisedAmount")
            private long raisedAmount;
            /**
             * An int status code with no range check; it is 0 when absent.
             */
            @SerializedName(value = "status")
            private int status;
            @SerializedName(value = "successImageUrl")
            private String successImageUrl;
            @SerializedName(value = "title")
            private String title;

            public String getArrowImageUrl() {
                return arrowImageUrl;
            }

            public void setArrowImageUrl(String arrowImageUrl) {
                this.arrowImageUrl = arrowImageUrl;
            }

            public int getBackerCount() {
                return backerCount;
            }

            public void setBackerCount(int backerCount) {
                this.backerCount = backerCount;
            }

            public String getBgImageUrl() {
                return bgImageUrl;
            }

            public void setBgImageUrl(String bgImageUrl) {
                this.bgImageUrl = bgImageUrl;
            }

            public String getCoverImageUrl() {
                return coverImageUrl;
            }

            public void setCoverImageUrl(String coverImageUrl) {
                this.coverImageUrl = coverImageUrl;
            }

            public long getEndTime() {
                return endTime;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public long getGoalAmount() {
                return goalAmount;
            }

            public void setGoalAmount(long goalAmount) {
                this.goalAmount = goalAmount;
            }

            public String getLabelImageUrl() {
                return labelImageUrl;
            }

            public void setLabelImageUrl(String labelImageUrl) {
                this.labelImageUrl = labelImageUrl;
            }

            public long getRaisedAmount() {
                return raisedAmount;
            }

            public void setRaisedAmount(long raisedAmount) {
                this.raisedAmount = raisedAmount;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getSuccessImageUrl() {
                return successImageUrl;
            }

            public void setSuccessImageUrl(String successImageUrl) {
                this.successImageUrl = successImageUrl;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * One step of a redeem gift: an image, a requirement text, an int index and a reward text,
         * all stored as sent.
         */
        public static class RedeemGiftDetail {

            @SerializedName(value = "cover")
            private String cover;

            @SerializedName(value = "requireContent")
            private String requireContent;
            /**
             * Plain int. The class does not require entries to be unique or in order.
             */
            @SerializedName(value = "requireIndex")
            private int requireIndex;
            @SerializedName(value = "reward")
            private String reward;

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getRequireContent() {
                return requireContent;
            }

            public void setRequireContent(String requireContent) {
                this.requireContent = requireContent;
            }

            public int getRequireIndex() {
                return requireIndex;
            }

            public void setRequireIndex(int requireIndex) {
                this.requireIndex = requireIndex;
            }

            public String getReward() {
                return reward;
            }

            public void setReward(String reward) {
                this.reward = reward;
            }
        }

        /**
         * Discount figures come as floats and end times as longs. Floats hold decimal values
         * approximately, so compare discounts with a tolerance rather than ==. Every field reads 0
         * when its key is absent.
         */
        public static class DiscountV1Info {
            @SerializedName(value = "gameDiscount")
            private float gameDiscount;

            @SerializedName(value = "gameDiscountEndTime")
            private long gameDiscountEndTime;

            /**
             * An int flag, not a boolean, despite its "is" prefix.
             */
            @SerializedName(value = "isGameDiscountHasGoodsInfo")
            private int isGameDiscountHasGoodsInfo;

            @SerializedName(value = "minGoodsDiscount")
            private float minGoodsDiscount;

            @SerializedName(value = "minGoodsDiscountEndTime")
            private long minGoodsDiscountEndTime;

            public float getGameDiscount() {
                return gameDiscount;
            }

            public void setGameDiscount(float gameDiscount) {
                this.gameDiscount = gameDiscount;
            }

            public long getGameDiscountEndTime() {
                return gameDiscountEndTime;
            }

            public void setGameDiscountEndTime(long gameDiscountEndTime) {
                this.gameDiscountEndTime = gameDiscountEndTime;
            }

            public int getIsGameDiscountHasGoodsInfo() {
                return isGameDiscountHasGoodsInfo;
            }

            public void setIsGameDiscountHasGoodsInfo(int isGameDiscountHasGoodsInfo) {
                this.isGameDiscountHasGoodsInfo = isGameDiscountHasGoodsInfo;
            }

            public float getMinGoodsDiscount() {
                return minGoodsDiscount;
            }

            public void setMinGoodsDiscount(float minGoodsDiscount) {
                this.minGoodsDiscount = minGoodsDiscount;
            }

            public long getMinGoodsDiscountEndTime() {
                return minGoodsDiscountEndTime;
            }

            public void setMinGoodsDiscountEndTime(long minGoodsDiscountEndTime) {
                this.minGoodsDiscountEndTime = minGoodsDiscountEndTime;
            }
        }

        /**
         * One staff credit. id and staffId are separate keys and separate fields, and identity is
         * a numeric code stored alongside identityName and identityDescription.
         */
        public static class StaffListBean {

            @SerializedName(value = "id")
            private int id;
            @SerializedName(value = "identity")
            private int identity;
            @SerializedName(value = "identityDescription")
            private String identityDescription;
            @SerializedName(value = "identityName")
            private String identityName;
            /**
             * Read through isIsLike() and written through setIsLike(), declared at the end of this
             * class.
             */
            @SerializedName(value = "isLike")
            private boolean isLike;
            @SerializedName(value = "likeCount")
            private int likeCount;
            @SerializedName(value = "staffAvatar")
            private String staffAvatar;
            @SerializedName(value = "staffId")
            private int staffId;
            @SerializedName(value = "staffName")
            private String staffName;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getIdentity() {
                return identity;
            }

            public void setIdentity(int identity) {
                this.identity = identity;
            }

            public String getIdentityDescription() {
                return identityDescription;
            }

            public void setIdentityDescription(String identityDescription) {
                this.identityDescription = identityDescription;
            }

            public String getIdentityName() {
                return identityName;
            }

            public void setIdentityName(String identityName) {
                this.identityName = identityName;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public String getStaffAvatar() {
                return staffAvatar;
            }

            public void setStaffAvatar(String staffAvatar) {
                this.staffAvatar = staffAvatar;
            }

            public int getStaffId() {
                return staffId;
            }

            public void setStaffId(int staffId) {
                this.staffId = staffId;
            }

            public String getStaffName() {
                return staffName;
            }

            public void setStaffName(String staffName) {
                this.staffName = staffName;
            }

            public boolean isIsLike() {
                return isLike;
            }

            public void setIsLike(boolean isLike) {
                this.isLike = isLike;
            }

        }


        /**
         * One leading-role card. Its like flag uses isLike()/setLike() rather than the isIsLike
         * naming used elsewhere, and decorationMoving has a getter but no setter.
         */
        public static class LeadingRoleListBean{

            @SerializedName(value = "audio")
            private String audio;
            @SerializedName(value = "cardLevel")
            private int cardLevel;
            @SerializedName(value = "decoration")
            private String decoration;

            @SerializedName(value = "decorationMoving")
            private String decorationMoving;
            @SerializedName(value = "description")
            private String description;
            @SerializedName(value = "id")
            private int id;
            @SerializedName(value = "isLike")
            private boolean isLike;
            @SerializedName(value = "likeCount")
            private int likeCount;
            @SerializedName(value = "painting")
            private String painting;
            @SerializedName(value = "roleName")
            private String roleName;
            /**
             * Plain int; no accessor here changes it except setSugar.
             */
            @SerializedName(value = "sugar")
            private int sugar;


            public String getAudio() {
                return audio;
            }

            public int getCardLevel() {
                return cardLevel;
            }

            public String getDecoration() {
                return decoration;
            }

            public String getDescription() {
                return description;
            }

            public int getId() {
                return id;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public String getPainting() {
                return painting;
            }

            public String getRoleName() {
                return roleName;
            }

            public int getSugar() {
                return sugar;
            }

            /**
             * Reads the isLike field; setLike further down writes it.
             */
            public boolean isLike() {
                return isLike;
            }

            public void setAudio(String audio) {
                this.audio = audio;
            }

            public void setCardLevel(int cardLevel) {
                this.cardLevel = cardLevel;
            }

            public void setDecoration(String decoration) {
                this.decoration = decoration;
            }

            /**
             * The only accessor for decorationMoving.
             */
            public String getDecorationMoving() {
                return decorationMoving;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * Writes the isLike field, which isLike() reads back.
             */
            public void setLike(boolean like) {
                isLike = like;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public void setPainting(String painting) {
                this.painting = painting;
            }

            public void setRoleName(String roleName) {
                this.roleName = roleName;
            }

            public void setSugar(int sugar) {
                this.sugar = sugar;
            }
        }


        /**
         * Has the same fields as PerformerListBean but is a different type, so a list declared for
         * one cannot hold the other.
         */
        public static class PainterListBean{

            @SerializedName(value = "id")
            private int id;
            @SerializedName(value = "userName")
            private String userName;


            public int getId() {
                return id;
            }


            public String getUserName() {
                return userName;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }

        /**
         * Same shape as PainterListBean, kept as its own type for performerList.
         */
        public static class PerformerListBean{

            @SerializedName(value = "id")
            private int id;
            @SerializedName(value = "userName")
            private String userName;

            public int getId() {
                return id;
            }

            public String getUserName() {
                return userName;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }


        /**
         * One entry of versionList. Its onlineTime is separate from DataBean's own onlineTime.
         */
        public static class VersionListBean {

            @SerializedName(value = "id")
            private int id;
            @SerializedName(value = "onlineTime")
            private long onlineTime;
            @SerializedName(value = "versionDescription")
            private String versionDescription;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public long getOnlineTime() {
                return onlineTime;
            }

            public void setOnlineTime(long onlineTime) {
                this.onlineTime = onlineTime;
            }

            public String getVersionDescription() {
                return versionDescription;
            }

            public void setVersionDescription(String versionDescription) {
                this.versionDescription = versionDescription;
            }
        }

        /**
         * One certified author credit. id, certificationAuthorId and userId are three separate
         * ints. isUserFocus is an int, while isLike is a boolean. userVerificationInfo, userVip
         * and userAvatarAttachmentUrl have getters but no setters.
         */
        public static class CertificationAuthor {

            @SerializedName(value = "action")
            private String action;
            @SerializedName(value = "certificationAuthorId")
            private int certificationAuthorId;
            @SerializedName(value = "id")
            private int id;
            @SerializedName(value = "isLike")
            private boolean isLike;
            @SerializedName(value = "isUserFocus")
            private int isUserFocus;
            @SerializedName(value = "likeCount")
            private int likeCount;
            @SerializedName(value = "position")
            private String position;
            @SerializedName(value = "remark")
            private String remark;
            @SerializedName(value = "userAvatar")
            private String userAvatar;
            @SerializedName(value = "userId")
            private int userId;
            @SerializedName(value = "userName")
            private String userName;
            @SerializedName(value = "userVerificationInfo")
            private String userVerificationInfo;
            /**
             * Read-only int; only deserialization sets it.
             */
            @SerializedName(value = "userVip")
            private int userVip;
            @SerializedName(value = "workDetail")
            private String workDetail;
            /**
             * Separate from userAvatar. The only accessor for it is getUserAvatarAttachmentUrl().
             */
            @SerializedName(value = "userAvatarAttachmentUrl")
            private String userAvatarAttachmentUrl;

            public String getAction() {
                return action;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public int getCertificationAuthorId() {
                return certificationAuthorId;
            }

            public void setCertificationAuthorId(int certificationAuthorId) {
                this.certificationAuthorId = certificationAuthorId;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getIsUserFocus() {
                return isUserFocus;
            }

            public void setIsUserFocus(int isUserFocus) {
                this.isUserFocus = isUserFocus;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getUserAvatar() {
                return userAvatar;
            }

            public void setUserAvatar(String userAvatar) {
                this.userAvatar = userAvatar;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getUserVerificationInfo() {
                return userVerificationInfo;
            }

            public int getUserVip() {
                return userVip;
            }

            public String getWorkDetail() {
                return workDetail;
            }

            public void setWorkDetail(String workDetail) {
                this.workDetail = workDetail;
            }

            public boolean isIsLike() {
                return isLike;
            }

            public void setIsLike(boolean isLike) {
                this.isLike = isLike;
            }

            public String getUserAvatarAttachmentUrl() {
                return userAvatarAttachmentUrl;
            }
        }

        /**
         * One category. Equality and hashing use only key and name, so two beans with different
         * id, mtId or idX still count as equal when key and name match.
         */
        public static class CategoriesBean {

            /**
             * A String here, unlike the int ids elsewhere in this file.
             */
            @SerializedName(value = "id")
            private String id;
            /**
             * Not annotated, so Gson matches it by the field name. It is one of the two fields
             * equals and hashCode depend on.
             */
            private String key;

            @SerializedName(value = "name")
            private String name;

            @SerializedName(value = "mtId")
            private String mtId;

            @SerializedName(value = "idX")
            private String idX;

            /**
             * Being transient, this is skipped by Gson when reading and writing JSON, so every
             * freshly parsed category starts false. It also plays no part in equals or hashCode.
             */
            private transient boolean mDid;

            /**
             * Two categories are equal when the other's key and name are both non-empty and equal
             * this one's. For example, key "a" and name "b" on both is equal even with different
             * ids. If either key or name is null or empty, the test falls back to identity, so
             * such a bean equals only itself.
             */
            @Override
            public boolean equals(Object obj) {
                // A non-CategoriesBean argument, including null, skips straight to the fallback.
                if (obj instanceof CategoriesBean) {
                    CategoriesBean categoriesBean = (CategoriesBean) obj;
                    // TextUtils.isEmpty is true for both null and "". Calling equals on the other
                    // bean's key is safe once that check passes, and this bean's key may be null,
                    // in which case the result is false.
                    if (!TextUtils.isEmpty(categoriesBean.getKey()) && categoriesBean.getKey().equals(key)) {
                        if (!TextUtils.isEmpty(categoriesBean.getName()) && categoriesBean.getName().equals(name)) {
                            return true;
                        }
                    }
                }
                // Object.equals is identity, so this returns true only when obj is this same
                // instance.
                return super.equals(obj);
            }

            /**
             * Agrees with equals: beans equal by key and name hash the same, and a bean equal only
             * to itself trivially hashes the same as itself.
             */
            @Override
            public int hashCode() {
                // A null or empty key or name is hashed as "". For example, key null with name "x"
                // hashes the same as key "" with name "x", even though neither equals the other
                // unless it is the same instance.
                return Objects.hash(!TextUtils.isEmpty(key)?key:"",!TextUtils.isEmpty(name)?name:"");
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMtId() {
                return mtId;
            }

            public void setMtId(String mtId) {
                this.mtId = mtId;
            }

            public String getIdX() {
                return idX;
            }

            public void setIdX(String idX) {
                this.idX = idX;
            }

            /** Marks a category already matched to a loaded tag group; not read from JSON. */
            public boolean ismDid() {
                return mDid;
            }

            /**
             * Changes only the in-memory flag; the value is never written to JSON because the
             * field is transient.
             */
            public void setmDid(boolean mDid) {
                this.mDid = mDid;
            }
        }

        /**
         * A non-static inner class, so each instance holds a reference to an enclosing DataBean,
         * and code outside that DataBean must create one as dataBean.new StarRankBean(). Its
         * numeric fields are boxed Integers, so each is null when absent and throws
         * NullPointerException if unboxed unchecked.
         */
        public class StarRankBean {

            @SerializedName(value = "avatar")
            private String avatar;


            @SerializedName(value = "userName")
            private String userName;
            @SerializedName(value = "fanScore")
            private Integer fanScore;
            @SerializedName(value = "fanLevel")
            private Integer fanLevel;
            @SerializedName(value = "fanTitle")
            private String fanTitle;
            @SerializedName(value = "title")
            private String title;
            @SerializedName(value = "userId")
            private Integer userId;
            /**
             * Boxed, so getValue() may return null. Check it before doing arithmetic.
             */
            @SerializedName(value = "value")
            private Integer value;
            @SerializedName(value = "vip")
            private Integer vip;
            /**
             * Separate from avatar; each has its own accessor pair.
             */
            @SerializedName(value = "avatarAttachmentUrl")
            private String avatarAttachmentUrl;

            public String getAvatar() {
                return avatar;
            }

            public String getUserName() {
                return userName;
            }

            public Integer getFanScore() {
                return fanScore;
            }

            public Integer getFanLevel() {
                return fanLevel;
            }

            public String getFanTitle() {
                return fanTitle;
            }

            public String getTitle() {
                return title;
            }

            public Integer getUserId() {
                return userId;
            }

            public Integer getValue() {
                return value;
            }

            public Integer getVip() {
                return vip;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getAvatarAttachmentUrl() {
                return avatarAttachmentUrl;
            }

            public void setAvatarAttachmentUrl(String avatarAttachmentUrl) {
                this.avatarAttachmentUrl = avatarAttachmentUrl;
            }


            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setFanScore(Integer fanScore) {
                this.fanScore = fanScore;
            }

            public void setFanLevel(Integer fanLevel) {
                this.fanLevel = fanLevel;
            }

            public void setFanTitle(String fanTitle) {
                this.fanTitle = fanTitle;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUserId(Integer userId) {
                this.userId = userId;
            }

            public void setValue(Integer value) {
                this.value = value;
            }

            public void setVip(Integer vip) {
                this.vip = vip;
            }
        }

        /**
         * A non-static inner class like StarRankBean, needing an enclosing DataBean to construct.
         * It has getters only, so its values come from deserialization, and its Integer fields are
         * null when their keys are absent.
         */
        public class FansRankBean {
            @SerializedName(value = "avatar")
            private String avatar;

            @SerializedName(value = "userName")
            private String userName;
            @SerializedName(value = "title")
            private String title;
            /**
             * Boxed Integer; getId() returns null when the JSON has no "id", and unboxing it to
             * int would throw.
             */
            @SerializedName(value = "id")
            private Integer id;
            @SerializedName(value = "fanScore")
            private Integer fanScore;
            @SerializedName(value = "fanTitle")
            private String fanTitle;
            /**
             * fanLevel and fanScore are both boxed. Code that adds or compares them must handle
             * null first.
             */
            @SerializedName(value = "fanLevel")
            private Integer fanLevel;

            public String getAvatar() {
                return avatar;
            }

            public Integer getFanScore() {
                return fanScore;
            }

            public String getFanTitle() {
                return fanTitle;
            }

            public String getTitle() {
                return title;
            }

            public String getUserName() {
                return userName;
            }

            public Integer getFanLevel() {
                return fanLevel;
            }

            public Integer getId() {
                return id;
            }


        }

    }
}
