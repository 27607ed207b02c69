/*
 * Holds a parsed JSON response as a tree of Gson-mapped objects: a wrapper holds one DataBean, and
 * the DataBean holds a flat game list, a list of groups, and two integer counters. Each group
 * carries scalar settings plus optional sub-lists: ads, games, game rankings, role rankings, tags
 * and theme ids. One entry type, GameListBean, is reused by the top-level list, by each group and
 * by each game ranking, so a change to it affects all three places. Apart from accessors, the only
 * logic is the ordering rule on RecReason. Keys missing from the JSON leave fields at Java
 * defaults (null, 0, false), and every list getter hands back the stored list itself.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root of the response tree; Gson fills the data field from the "data" key, and this class adds
 * nothing else of its own.
 */
public class HomeDataBeanV2 extends BaseBean {

    /**
     * Stays null when the response has no "data" key, so callers must check it before walking into
     * groups or games.
     */
    @SerializedName("data")
    private DataBean data;

    /**
     * Returns the stored object itself, not a copy, so changes made through it show up for every
     * holder of this bean.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole payload reference; the previous DataBean is not merged into the new one.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload object: a flat list of game entries sits beside the grouped content, and both are
     * read from the same JSON object.
     */
    public static class DataBean {
        /**
         * Uses the same element type as GroupBean.gameList and GameRankListBean.gameList, so code
         * that renders an entry can take items from any of the three lists.
         */
        @SerializedName("gameList")
        private List<GroupBean.GameListBean> gameList;
        /**
         * Each element is a self-contained group; nothing here links a group to entries in the
         * top-level gameList.
         */
        @SerializedName("groups")
        private List<GroupBean> groups;
        /**
         * Plain int, so a missing "offset" key reads as 0 and cannot be told apart from an
         * explicit 0.
         */
        @SerializedName("offset")
        private int offset;
        /**
         * Like offset, defaults to 0 when the key is absent; no method in this class reads or
         * changes it.
         */
        @SerializedName("times")
        private int times;

        /**
         * Returns the live list, which may be null; adding or removing items changes this bean's
         * state.
         */
        public List<GroupBean.GameListBean> getGameList() {
            return gameList;
        }

        public List<GroupBean> getGroups() {
            return groups;
        }

        public int getOffset() {
            return offset;
        }

        public int getTimes() {
            return times;
        }

        /**
         * Stores the caller's list reference without copying, so later changes to that list are
         * visible here.
         */
        public void setGameList(List<GroupBean.GameListBean> gameList) {
            this.gameList = gameList;
        }

        public void setGroups(List<GroupBean> groups) {
            this.groups = groups;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        /**
         * One content block of the response. Which of its lists are filled varies from group to
         * group, and nothing in this class checks that they agree with style, category or
         * rankType, so readers must handle any list being null or empty.
         */
        public static class GroupBean {

            public int appCachedData;

            /**
             * Null when the group JSON has no "adList"; each element is an AdListBean.
             */
            @SerializedName("adList")
            private List<AdListBean> adList;
            @SerializedName("buttonLink")
            private String buttonLink;
            @SerializedName("buttonName")
            private String buttonName;
            @SerializedName("category")
            private int category;
            /**
             * The three time fields (createTime, endTime, and startTime below) are long, so values
             * past the int range parse without overflow; their unit is not fixed by this class.
             */
            @SerializedName("createTime")
            private long createTime;
            @SerializedName("endTime")
            private long endTime;
            /**
             * Kept as raw strings; any splitting or URL handling of the image value is left to
             * callers.
             */
            @SerializedName("gameCollShowImages")
            private String gameCollShowImages;
            @SerializedName("gameCollShowImagesChild")
            private String gameCollShowImagesChild;
            /**
             * A group can carry several game rankings, each with its own title and game list.
             */
            @SerializedName("gameRankList")
            private List<GameRankListBean> gameRankList;
            @SerializedName("groupRecommendId")
            private int groupRecommendId;
            @SerializedName("id")
            private int id;
            @SerializedName("indexRecommendId")
            private int indexRecommendId;
            /**
             * Declared int rather than boolean, so the JSON must supply a number here; Gson will
             * not turn true or false into an int.
             */
            @SerializedName("isManual")
            private int isManual;
            @SerializedName("joinMatchUrl")
            private String joinMatchUrl;
            /**
             * The only boolean field in GroupBean; its getter follows the "is" prefix convention
             * rather than "get".
             */
            @SerializedName("lofterRecommend")
            private boolean lofterRecommend;
            @SerializedName("manualGameCount")
            private int manualGameCount;
            @SerializedName("modifyTime")
            private long modifyTime;
            @SerializedName("onlineStatus")
            private int onlineStatus;
            @SerializedName("orderId")
            private int orderId;
            @SerializedName("orderType")
            private int orderType;
            /**
             * JSON key and field are "orderType11", but the accessors below are named
             * getOrderType1 and setOrderType1. Gson maps by field, not by accessor, so renaming
             * the field without changing the annotation would still keep the key intact.
             */
            @SerializedName("orderType11")
            private int orderType11;
            @SerializedName("rankType")
            private int rankType;
            /**
             * Games shown directly in this group; same element type as the top-level and ranking
             * lists.
             */
            @SerializedName("gameList")
            private List<GameListBean> gameList;
            @SerializedName("roleRankList")
            private List<RoleRankListBean> roleRankList;
            /**
             * Boxed Integer, unlike the other numeric fields, so an absent "showTitle" stays null
             * rather than 0. Assigning the getter's result to an int when it is null throws
             * NullPointerException during unboxing.
             */
            @SerializedName("showTitle")
            private Integer showTitle;
            @SerializedName("startTime")
            private long startTime;
            @SerializedName("style")
            private int style;
            /**
             * Group tags are objects with name and tag strings, unlike GameListBean.tags, which is
             * one plain string.
             */
            @SerializedName("tags")
            private List<TagBean> tags;
            /**
             * Boxed elements; Gson parses each JSON number into an Integer.
             */
            @SerializedName("themeIds")
            private List<Integer> themeIds;
            @SerializedName("title")
            private String title;
            /**
             * Int flag read straight from JSON; this class applies no discount logic itself.
             */
            @SerializedName("useNewDiscountLogic")
            private int useNewDiscountLogic;


            /**
             * Returns the stored list reference, or null when the key was absent.
             */
            public List<AdListBean> getAdList() {
                return adList;
            }

            public String getButtonLink() {
                return buttonLink;
            }

            public String getButtonName() {
                return buttonName;
            }

            public int getCategory() {
                return category;
            }

            public long getCreateTime() {
                return createTime;
            }

            public long getEndTime() {
                return endTime;
            }

            public String getGameCollShowImages() {
                return gameCollShowImages;
            }

            public String getGameCollShowImagesChild() {
                return gameCollShowImagesChild;
            }

            /**
             * Returns the live ranking list; callers sorting or filtering it change this group in
             * place.
             */
            public List<GameRankListBean> getGameRankList() {
                return gameRankList;
            }

            public int getGroupRecommendId() {
                return groupRecommendId;
            }

            public int getId() {
                return id;
            }

            public int getIndexRecommendId() {
                return indexRecommendId;
            }

            public int getIsManual() {
                return isManual;
            }

            public String getJoinMatchUrl() {
                return joinMatchUrl;
            }

            public int getManualGameCount() {
                return manualGameCount;
            }

            public long getModifyTime() {
                return modifyTime;
            }

            public int getOnlineStatus() {
                return onlineStatus;
            }

            public int getOrderId() {
                return orderId;
            }

            public int getOrderType() {
                return orderType;
            }

            /**
             * Reads the orderType11 field despite the shorter method name.
             */
            public int getOrderType1() {
                return orderType11;
            }

            public int getRankType() {
                return rankType;
            }

            /**
             * Returns the group's own entry list, distinct from DataBean's top-level gameList.
             */
            public List<GameListBean> getGameList() {
                return gameList;
            }

            /**
             * Null when the group has no "roleRankList" key.
             */
            public List<RoleRankListBean> getRoleRankList() {
                return roleRankList;
            }

            /**
             * May return null; compare against an Integer or null-check before unboxing.
             */
            public Integer getShowTitle() {
                return showTitle;
            }

            public long getStartTime() {
                return startTime;
            }

            public int getStyle() {
                return style;
            }

            public List<TagBean> getTags() {
                return tags;
            }

            public List<Integer> getThemeIds() {
                return themeIds;
            }

            public String getTitle() {
                return title;
            }

            public int getUseNewDiscountLogic() {
                return useNewDiscountLogic;
            }

            /**
             * Returns false both when the key was false and when it was missing.
             */
            public boolean isLofterRecommend() {
                return lofterRecommend;
            }

            /**
             * Stores the reference as given; null is accepted and later reads return null.
             */
            public void setAdList(List<AdListBean> adList) {
                this.adList = adList;
            }

            public void setButtonLink(String buttonLink) {
                this.buttonLink = buttonLink;
            }

            public void setButtonName(String buttonName) {
                this.buttonName = buttonName;
            }

            public void setCategory(int category) {
                this.category = category;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public void setGameCollShowImages(String gameCollShowImages) {
                this.gameCollShowImages = gameCollShowImages;
            }

            public void setGameCollShowImagesChild(String gameCollShowImagesChild) {
                this.gameCollShowImagesChild = gameCollShowImagesChild;
            }

            public void setGameList(List<GameListBean> gameList) {
                this.gameList = gameList;
            }

            public void setGameRankList(List<GameRankListBean> gameRankList) {
                this.gameRankList = gameRankList;
            }

            public void setGroupRecommendId(int groupRecommendId) {
                this.groupRecommendId = groupRecommendId;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIndexRecommendId(int indexRecommendId) {
                this.indexRecommendId = indexRecommendId;
            }

            public void setIsManual(int isManual) {
                this.isManual = isManual;
            }

            public void setJoinMatchUrl(String joinMatchUrl) {
                this.joinMatchUrl = joinMatchUrl;
            }

            public void setLofterRecommend(boolean lofterRecommend) {
                this.lofterRecommend = lofterRecommend;
            }

            public void setManualGameCount(int manualGameCount) {
                this.manualGameCount = manualGameCount;
            }

            public void setModifyTime(long modifyTime) {
                this.modifyTime = modifyTime;
            }

            public void setOnlineStatus(int onlineStatus) {
                this.onlineStatus = onlineStatus;
            }

            public void setOrderId(int orderId) {
                this.orderId = orderId;
            }

            public void setOrderType(int orderType) {
                this.orderType = orderType;
            }

            /**
             * Writes the orderType11 field; the parameter name matches the field, not the method.
             */
            public void setOrderType1(int orderType11) {
                this.orderType11 = orderType11;
            }

            public void setRankType(int rankType) {
                this.rankType = rankType;
            }

            public void setRoleRankList(List<RoleRankListBean> roleRankList) {
                this.roleRankList = roleRankList;
            }

            /**
             * Accepts null, which restores the "not provided" state that a missing JSON key
             * produces.
             */
            public void setShowTitle(Integer showTitle) {
                this.showTitle = showTitle;
            }

            public void setStartTime(long startTime) {
                this.startTime = startTime;
            }

            public void setStyle(int style) {
                this.style = style;
            }

            public void setTags(List<TagBean> tags) {
                this.tags = tags;
            }

            public void setThemeIds(List<Integer> themeIds) {
                this.themeIds = themeIds;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUseNewDiscountLogic(int useNewDiscountLogic) {
                this.useNewDiscountLogic = useNewDiscountLogic;
            }

            /**
             * One reason attached to a game entry. Its natural order, set by compareTo, lets a
             * list of reasons be sorted by style and then type.
             */
            public static class RecReason implements Comparable<RecReason> {
                @SerializedName("reason")
                private String reason;
                @SerializedName("style")
                private int style;
                @SerializedName("type")
                private int type;

                public String getReason() {
                    return reason;
                }

                public void setReason(String reason) {
                    this.reason = reason;
                }

                public int getStyle() {
                    return style;
                }

                public void setStyle(int style) {
                    this.style = style;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                /**
                 * Orders by style ascending, then by type ascending. Example: {style 1, type 5}
                 * against {style 2, type 0} gives 1 - 2 = -1, so the first sorts earlier. Two
                 * reasons with equal style and type compare as 0, whatever their reason text.
                 * Passing null throws NullPointerException because o.style is read directly.
                 */
                @Override
                public int compareTo(RecReason o) {
                    // The local variable shadows the field and holds the style difference, not a
                    // style value.
                    int style = this.style - o.style;
                    // Only a tie on style falls through to the type comparison.
                    if (style != 0) {
                        return style;
                    }
                    // The reason string plays no part in the order, so entries differing only in
                    // text keep their relative order under a stable sort such as Collections.sort.
                    return this.type - o.getType();
                }
            }


            /**
             * Discount details nested in a game entry; the fields hold values from the JSON, and
             * no method here computes prices or checks that discountPrice relates to price.
             */
            public static class DiscountGoods {
                @SerializedName("discountName")
                private String discountName;
                /**
                 * Both prices are ints with no unit fixed here; a missing key reads as 0, the same
                 * as a real price of 0.
                 */
                @SerializedName("discountPrice")
                private int discountPrice;
                @SerializedName("id")
                private int id;
                @SerializedName("name")
                private String name;
                @SerializedName("price")
                private int price;
                /**
                 * The type code is stored as given; nothing in this class interprets it.
                 */
                @SerializedName("type")
                private int type;

                public String getDiscountName() {
                    return discountName;
                }

                public void setDiscountName(String discountName) {
                    this.discountName = discountName;
                }

                public int getDiscountPrice() {
                    return discountPrice;
                }

                public void setDiscountPrice(int discountPrice) {
                    this.discountPrice = discountPrice;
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

                public int getPrice() {
                    return price;
                }

                public void setPrice(int price) {
                    this.price = price;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }
            }

            /**
             * A named ranking inside a group, with its own title, refresh text and list of game
             * entries.
             */
            public static class GameRankListBean {

                /**
                 * An int flag, read as given; this class makes no requests and never reads it.
                 */
                @SerializedName("needReq")
                private int needReq;
                @SerializedName("rankType")
                private int rankType;
                @SerializedName("refreshTip")
                private String refreshTip;
                @SerializedName("title")
                private String title;
                /**
                 * Same entry type as the group and top-level game lists, so ranking entries carry
                 * the same fields as any other game entry.
                 */
                @SerializedName("gameList")
                private List<GameListBean> gameList;

                /**
                 * Returns the stored list or null; no empty list is created as a default.
                 */
                public List<GameListBean> getGameList() {
                    return gameList;
                }

                public int getNeedReq() {
                    return needReq;
                }

                public int getRankType() {
                    return rankType;
                }

                public String getRefreshTip() {
                    return refreshTip;
                }

                public String getTitle() {
                    return title;
                }

                public void setGameList(List<GameListBean> gameList) {
                    this.gameList = gameList;
                }

                public void setNeedReq(int needReq) {
                    this.needReq = needReq;
                }

                public void setRankType(int rankType) {
                    this.rankType = rankType;
                }

                public void setRefreshTip(String refreshTip) {
                    this.refreshTip = refreshTip;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }

            /**
             * One game entry, used in three places in the tree: the top-level list, a group's list
             * and a ranking's list. Every field is optional in the JSON and falls back to Java
             * defaults when absent.
             */
            public static class GameListBean {

                @SerializedName("cover")
                private String cover;
                @SerializedName("description")
                private String description;
                /**
                 * Separate from DiscountGoods.discountName; the two are filled from different JSON
                 * keys and nothing keeps them in step.
                 */
                @SerializedName("discountName")
                private String discountName;
                /**
                 * Both online-time fields are long so large timestamp values fit; their unit is
                 * not fixed here.
                 */
                @SerializedName("estimatedOnlineTime")
                private long estimatedOnlineTime;
                @SerializedName("gameDiscountId")
                private int gameDiscountId;
                @SerializedName("gameName")
                private String gameName;
                @SerializedName("gameStatus")
                private int gameStatus;
                @SerializedName("id")
                private int id;
                /**
                 * The is-prefixed fields in this class are ints, not booleans, so the JSON must
                 * send numbers for them.
                 */
                @SerializedName("isFavorite")
                private int isFavorite;
                @SerializedName("isFinish")
                private int isFinish;
                @SerializedName("isSingleColumn")
                private int isSingleColumn;
                @SerializedName("lastOnlineTime")
                private long lastOnlineTime;
                /**
                 * The revised counts are ints and default to 0 when the keys are absent.
                 */
                @SerializedName("revisedFavoriteCount")
                private int revisedFavoriteCount;
                @SerializedName("revisedLikeCount")
                private int revisedLikeCount;
                /**
                 * Plain-text reason from key "recReason", independent of recReasonList; an entry
                 * may carry either, both or neither.
                 */
                @SerializedName("recReason")
                private String recReason;
                @SerializedName("isReserved")
                private int isReserved;
                @SerializedName("commentCount")
                private int commentCount;
                /**
                 * Opaque strings stored and returned unchanged; no method in this class parses
                 * them.
                 */
                @SerializedName("algInfo")
                private String algInfo;
                @SerializedName("recId")
                private String recId;
                @SerializedName("popularity")
                private int popularity;
                /**
                 * Nested object that stays null when the entry has no "discountGoods" key; check
                 * before reading price fields.
                 */
                @SerializedName("discountGoods")
                private DiscountGoods discountGoods;
                @SerializedName("authorName")
                private String authorName;
                /**
                 * Elements are Comparable, so Collections.sort(list) orders them by style and then
                 * type; the JSON order is kept until something sorts the list.
                 */
                @SerializedName("recReasonList")
                private List<RecReason> recReasonList;
                /**
                 * Int code; recommendReasonName below is a separate string key and is not derived
                 * from it.
                 */
                @SerializedName("recommendReason")
                private int recommendReason;
                @SerializedName("recommendation")
                private String recommendation;
                @SerializedName("subtitle")
                private String subtitle;
                @SerializedName("coverGif")
                private String coverGif;
                /**
                 * A single string, unlike GroupBean.tags, which is a list of objects; a JSON array
                 * under this key would make Gson parsing fail.
                 */
                @SerializedName("tags")
                private String tags;
                /**
                 * Long width allows counts beyond the int range.
                 */
                @SerializedName("wordCount")
                private long wordCount;
                @SerializedName("currentStatusName")
                private String currentStatusName;
                /**
                 * Long, filled from "playedTime" as given; 0 when the key is absent.
                 */
                @SerializedName("playedTime")
                private long playedTime;
                /**
                 * Both "reserve" and "isReserved" are separate keys mapped to separate int fields.
                 */
                @SerializedName("reserve")
                private int reserve;
                @SerializedName("studioName")
                private String studioName;
                @SerializedName("themeName")
                private String themeName;
                @SerializedName("recommendReasonName")
                private String recommendReasonName;

                public String getRecommendReasonName() {
                    return recommendReasonName;
                }

                public void setRecommendReasonName(String recommendReasonName) {
                    this.recommendReasonName = recommendReasonName;
                }

                public String getStudioName() {
                    return studioName;
                }

                public void setStudioName(String studioName) {
                    this.studioName = studioName;
                }

                public String getThemeName() {
                    return themeName;
                }

                public void setThemeName(String themeName) {
                    this.themeName = themeName;
                }

                public int getReserve() {
                    return reserve;
                }

                public void setReserve(int reserve) {
                    this.reserve = reserve;
                }

                public long getPlayedTime() {
                    return playedTime;
                }

                public void setPlayedTime(long playedTime) {
                    this.playedTime = playedTime;
                }

                public String getCurrentStatusName() {
                    return currentStatusName;
                }

                public void setCurrentStatusName(String currentStatusName) {
                    this.currentStatusName = currentStatusName;
                }

                public long getWordCount() {
                    return wordCount;
                }

                public void setWordCount(long wordCount) {
                    this.wordCount = wordCount;
                }

                public String getTags() {
                    return tags;
                }

                public void setTags(String tags) {
                    this.tags = tags;
                }

                public String getCoverGif() {
                    return coverGif;
                }

                public void setCoverGif(String coverGif) {
                    this.coverGif = coverGif;
                }

                public String getSubtitle() {
                    return subtitle;
                }

                public void setSubtitle(String subtitle) {
                    this.subtitle = subtitle;
                }

                public int getCommentCount() {
                    return commentCount;
                }

                public void setCommentCount(int commentCount) {
                    this.commentCount = commentCount;
                }

                public int getIsReserved() {
                    return isReserved;
                }

                public void setIsReserved(int isReserved) {
                    this.isReserved = isReserved;
                }

                public int getRevisedLikeCount() {
                    return revisedLikeCount;
                }

                public void setRevisedLikeCount(int revisedLikeCount) {
                    this.revisedLikeCount = revisedLikeCount;
                }

                public String getRecReason() {
                    return recReason;
                }

                public void setRecReason(String recReason) {
                    this.recReason = recReason;
                }

                /**
                 * Returns the stored list; sorting it in place changes the order every other
                 * holder of this entry sees.
                 */
                public List<RecReason> getRecReasonList() {
                    return recReasonList;
                }

                public void setRecReasonList(List<RecReason> recReasonList) {
                    this.recReasonList = recReasonList;
                }

                public int getRecommendReason() {
                    return recommendReason;
                }

                public void setRecommendReason(int recommendReason) {
                    this.recommendReason = recommendReason;
                }

                public String getRecommendation() {
                    return recommendation;
                }

                public void setRecommendation(String recommendation) {
                    this.recommendation = recommendation;
                }

                public String getRecId() {
                    return recId;
                }

                public void setRecId(String recId) {
                    this.recId = recId;
                }

                public String getAuthorName() {
                    return authorName;
                }

                public void setAuthorName(String authorName) {
                    this.authorName = authorName;
                }

                /**
                 * May return null when no discount object was sent.
                 */
                public DiscountGoods getDiscountGoods() {
                    return discountGoods;
                }

                public void setDiscountGoods(DiscountGoods discountGoods) {
                    this.discountGoods = discountGoods;
                }

                public int getPopularity() {
                    return popularity;
                }

                public void setPopularity(int popularity) {
                    this.popularity = popularity;
                }

                public String getAlgInfo() {
                    return algInfo;
                }

                public void setAlgInfo(String algInfo) {
                    this.algInfo = algInfo;
                }

                public String getCover() {
                    return cover;
                }

                public void setCover(String cover) {
                    this.cover = cover;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public String getDiscountName() {
                    return discountName;
                }

                public void setDiscountName(String discountName) {
                    this.discountName = discountName;
                }

                public long getEstimatedOnlineTime() {
                    return estimatedOnlineTime;
                }

                public void setEstimatedOnlineTime(long estimatedOnlineTime) {
                    this.estimatedOnlineTime = estimatedOnlineTime;
                }

                public int getGameDiscountId() {
                    return gameDiscountId;
                }

                public void setGameDiscountId(int gameDiscountId) {
                    this.gameDiscountId = gameDiscountId;
                }

                public String getGameName() {
                    return gameName;
                }

                public void setGameName(String gameName) {
                    this.gameName = gameName;
                }

                public int getGameStatus() {
                    return gameStatus;
                }

                public void setGameStatus(int gameStatus) {
                    this.gameStatus = gameStatus;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getIsFavorite() {
                    return isFavorite;
                }

                public void setIsFavorite(int isFavorite) {
                    this.isFavorite = isFavorite;
                }

                public int getIsFinish() {
                    return isFinish;
                }

                public void setIsFinish(int isFinish) {
                    this.isFinish = isFinish;
                }

                public int getIsSingleColumn() {
                    return isSingleColumn;
                }

                public void setIsSingleColumn(int isSingleColumn) {
                    this.isSingleColumn = isSingleColumn;
                }

                public long getLastOnlineTime() {
                    return lastOnlineTime;
                }

                public void setLastOnlineTime(long lastOnlineTime) {
                    this.lastOnlineTime = lastOnlineTime;
                }

                public int getRevisedFavoriteCount() {
                    return revisedFavoriteCount;
                }

                public void setRevisedFavoriteCount(int revisedFavoriteCount) {
                    this.revisedFavoriteCount = revisedFavoriteCount;
                }

            }

            /**
             * A role ranking inside a group: a title, a rankType code and a list of role entries.
             */
            public static class RoleRankListBean {

                @SerializedName("rankType")
                private int rankType;
                @SerializedName("title")
                private String title;
                /**
                 * Null when absent; elements are RoleListBean.
                 */
                @SerializedName("roleList")
                private List<RoleListBean> roleList;

                public int getRankType() {
                    return rankType;
                }

                public List<RoleListBean> getRoleList() {
                    return roleList;
                }

                public String getTitle() {
                    return title;
                }

                public void setRankType(int rankType) {
                    this.rankType = rankType;
                }

                public void setRoleList(List<RoleListBean> roleList) {
                    this.roleList = roleList;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                /**
                 * One role entry in a role ranking. It names its game by gameId and gameName, but
                 * holds no link to any GameListBean object.
                 */
                public static class RoleListBean {

                    @SerializedName("decoration")
                    private String decoration;
                    @SerializedName("decorationMoving")
                    private String decorationMoving;
                    /**
                     * Numeric id of the game this role belongs to; the class keeps it separate
                     * from the role's own id.
                     */
                    @SerializedName("gameId")
                    private int gameId;
                    @SerializedName("gameName")
                    private String gameName;
                    @SerializedName("id")
                    private int id;
                    /**
                     * The flag fields isLimit, lightUpChampion and isPopular are ints read
                     * straight from JSON.
                     */
                    @SerializedName("isLimit")
                    private int isLimit;
                    @SerializedName("lightUpChampion")
                    private int lightUpChampion;
                    @SerializedName("isPopular")
                    private int isPopular;
                    @SerializedName("painting")
                    private String painting;
                    @SerializedName("roleName")
                    private String roleName;
                    @SerializedName("url")
                    private String url;
                    @SerializedName("cornerTag")
                    private String cornerTag;

                    /**
                     * Int code stored as given; nothing in this class picks an animation from it.
                     */
                    @SerializedName("animationType")
                    private int animationType;
                    /**
                     * Image fields (frame, decoration, decorationMoving, painting) are plain
                     * strings; any loading of them happens elsewhere.
                     */
                    @SerializedName("frame")
                    private String frame;

                    public int getAnimationType() {
                        return animationType;
                    }

                    public void setAnimationType(int animationType) {
                        this.animationType = animationType;
                    }

                    public String getFrame() {
                        return frame;
                    }

                    public void setFrame(String frame) {
                        this.frame = frame;
                    }

                    public String getDecorationMoving() {
                        return decorationMoving;
                    }

                    public void setDecorationMoving(String decorationMoving) {
                        this.decorationMoving = decorationMoving;
                    }

                    public String getCornerTag() {
                        return cornerTag;
                    }

                    public void setCornerTag(String cornerTag) {
                        this.cornerTag = cornerTag;
                    }

                    public int getLightUpChampion() {
                        return lightUpChampion;
                    }

                    public void setLightUpChampion(int lightUpChampion) {
                        this.lightUpChampion = lightUpChampion;
                    }

                    public String getDecoration() {
                        return decoration;
                    }

                    public void setDecoration(String decoration) {
                        this.decoration = decoration;
                    }

                    public int getGameId() {
                        return gameId;
                    }

                    public void setGameId(int gameId) {
                        this.gameId = gameId;
                    }

                    public String getGameName() {
                        return gameName;
                    }

                    public void setGameName(String gameName) {
                        this.gameName = gameName;
                    }

                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public int getIsLimit() {
                        return isLimit;
                    }

                    public void setIsLimit(int isLimit) {
                        this.isLimit = isLimit;
                    }

                    public int getIsPopular() {
                        return isPopular;
                    }

                    public void setIsPopular(int isPopular) {
                        this.isPopular = isPopular;
                    }

                    public String getPainting() {
                        return painting;
                    }

                    public void setPainting(String painting) {
                        this.painting = painting;
                    }

                    public String getRoleName() {
                        return roleName;
                    }

                    public void setRoleName(String roleName) {
                        this.roleName = roleName;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }
                }
            }

            /**
             * Group tag with two strings, a display name and a tag value, both null when their
             * keys are absent.
             */
            public static class TagBean {

                @SerializedName("name")
                private String name;
                @SerializedName("tag")
                private String tag;

                public String getName() {
                    return name;
                }

                public String getTag() {
                    return tag;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setTag(String tag) {
                    this.tag = tag;
                }
            }

            /**
             * One ad material in a group: a numeric id, a name and two URL strings, all mapped
             * directly from JSON keys.
             */
            public static class AdListBean {

                @SerializedName("materialId")
                private int materialId;
                /**
                 * materialUrl and url are separate keys; neither is derived from the other.
                 */
                @SerializedName("materialUrl")
                private String materialUrl;
                @SerializedName("materialName")
                private String materialName;
                @SerializedName("url")
                private String url;

                public int getMaterialId() {
                    return materialId;
                }

                public String getMaterialUrl() {
                    return materialUrl;
                }

                public void setMaterialId(int materialId) {
                    this.materialId = materialId;
                }

                public void setMaterialUrl(String materialUrl) {
                    this.materialUrl = materialUrl;
                }

                public String getMaterialName() {
                    return materialName;
                }

                public void setMaterialName(String materialName) {
                    this.materialName = materialName;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }
    }
}
