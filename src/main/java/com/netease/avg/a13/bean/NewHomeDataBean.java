/*
 * Describes the JSON shape of the home response so Gson can fill it by reflection: the top-level
 * object's "data" key becomes a DataBean holding the advertisement, focus-game and group lists.
 * Each GroupBean is one JSON object in "groups" and nests its per-group payloads (activity images,
 * game lists, rankings, collections, topics, tags and a RecommendGroupBean) as static nested
 * classes. Gson writes the fields directly under their @SerializedName keys and never calls the
 * getters or setters. Keys missing from the JSON leave null, 0 or false, and unknown keys are
 * skipped. The types hold no logic or shared state beyond their own fields, so no call order
 * applies.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson also binds the fields declared in BaseBean from this same top-level object, so those keys
 * sit beside "data" rather than inside it.
 */
public class NewHomeDataBean extends BaseBean {

    /**
     * Null when the response has no "data" key or sends {"data":null}, so any caller must check
     * getData() before reaching into the lists below.
     */
    @SerializedName("data")
    private DataBean data;

    /**
     * Returns the very DataBean the parser built, not a copy, so changes made through it are seen
     * by every holder of this bean.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Gson fills the field by reflection and never calls this. It exists only for code that builds
     * or replaces the payload by hand, and it takes null without complaint.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static so Gson can create it with its implicit no-argument constructor and no enclosing
     * NewHomeDataBean. The same holds for every nested class in this file. Each list field below
     * stays null when its key is absent, while an empty JSON array gives an empty list, and code
     * must treat both cases.
     */
    public static class DataBean {
        /**
         * Elements use the DataBean type nested in BannerBean, so whatever keys that class binds
         * apply to each advertisement here. Changing that class changes what this list accepts.
         */
        @SerializedName("advertisements")
        private List<BannerBean.DataBean> advertisements;
        /**
         * Parsed into FocusGamesBean objects in the order of the JSON array, and Gson keeps that
         * order.
         */
        @SerializedName("focusGames")
        private List<FocusGamesBean> focusGames;
        /**
         * The groups keep the order of the JSON array. Any ordering of the rows therefore comes
         * from the response, since nothing here sorts them.
         */
        @SerializedName("groups")
        private List<GroupBean> groups;

        /**
         * Like every getter in this file, returns the field's own list reference. Adding or
         * removing elements through it changes the bean itself.
         */
        public List<BannerBean.DataBean> getAdvertisements() {
            return advertisements;
        }

        public List<FocusGamesBean> getFocusGames() {
            return focusGames;
        }

        public List<GroupBean> getGroups() {
            return groups;
        }

        /**
         * Like the other setters, stores the caller's list as given, without copying it, so later
         * changes to that list show through the bean.
         */
        public void setAdvertisements(List<BannerBean.DataBean> advertisements) {
            this.advertisements = advertisements;
        }

        public void setFocusGames(List<FocusGamesBean> focusGames) {
            this.focusGames = focusGames;
        }

        public void setGroups(List<GroupBean> groups) {
            this.groups = groups;
        }

        /**
         * One focus entry: a cover, an animated cover, a name and an int id, plus one unannotated
         * field.
         */
        public static class FocusGamesBean {
            public int appCachedData;

            /**
             * A String field, so the JSON value must be a string, number or boolean. A number
             * arrives as its text, while an object or array under this key makes the whole parse
             * fail.
             */
            @SerializedName("cover")
            private String cover;
            @SerializedName("coverGif")
            private String coverGif;
            @SerializedName("gameName")
            private String gameName;
            /**
             * Gson's reader accepts a number or a quoted numeric string here, so "42" becomes 42.
             * A fraction such as 4.5 or a value past 2147483647 makes the parse fail rather than
             * truncate.
             */
            @SerializedName("id")
            private int id;

            public String getCover() {
                return cover;
            }

            public String getCoverGif() {
                return coverGif;
            }

            public String getGameName() {
                return gameName;
            }

            public int getId() {
                return id;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setGameName(String gameName) {
                this.gameName = gameName;
            }

            public void setId(int id) {
                this.id = id;
            }
        }

        /**
         * The widest type in the file: one JSON object per group, with about thirty keyed fields.
         * Every list and object field stays null unless its own key appears, independently of the
         * others. Code that reads one list cannot infer from it that another list, such as
         * gameRankList or topicList, is present.
         */
        public static class GroupBean {

            @SerializedName("activity")
            private ActivityBean activity;
            /**
             * Uses the same element type as gameList and as GameRankListBean's gameList, so a
             * change to GameListBean reaches all three lists at once.
             */
            @SerializedName("allGameList")
            private List<GameListBean> allGameList;
            /**
             * Bound, like FocusGamesBean's field of the same name, under the key "appCachedData"
             * by its field name, since it has no annotation. It is 0 when that key is absent.
             */
            public int appCachedData;
            @SerializedName("buttonLink")
            private String buttonLink;
            @SerializedName("buttonName")
            private String buttonName;
            /**
             * A plain int code. RecommendGroupBean has its own "category" key, so the two values
             * are parsed separately and need not agree.
             */
            @SerializedName("category")
            private int category;
            @SerializedName("collectionList")
            private List<CollectionListBean> collectionList;
            /**
             * Declared long, like modifyTime and startTime, so values past 2147483647 fit. An int
             * field would make the parse fail on such a number.
             */
            @SerializedName("createTime")
            private long createTime;
            @SerializedName("creativeTypes")
            private List<CreativeTypesBean> creativeTypes;
            @SerializedName("gameCategories")
            private List<GameCategoriesBean> gameCategories;
            @SerializedName("gameList")
            private List<GameListBean> gameList;
            @SerializedName("gameRankList")
            private List<GameRankListBean> gameRankList;
            /**
             * groupRecommendId and indexRecommendId are two separate int keys, and each is 0 when
             * missing.
             */
            @SerializedName("groupRecommendId")
            private int groupRecommendId;
            @SerializedName("id")
            private int id;
            @SerializedName("indexRecommendId")
            private int indexRecommendId;
            /**
             * An int, not a boolean, so the JSON must send a number here. A JSON true or false
             * under "isManual" makes the parse fail.
             */
            @SerializedName("isManual")
            private int isManual;
            @SerializedName("joinMatchUrl")
            private String joinMatchUrl;
            /**
             * A primitive boolean: false when absent. Gson also accepts the strings "true" and
             * "false", but a numeric 1 or 0 here makes the parse fail.
             */
            @SerializedName("lofterRecommend")
            private boolean lofterRecommend;
            @SerializedName("modifyTime")
            private long modifyTime;
            @SerializedName("onlineStatus")
            private int onlineStatus;
            @SerializedName("orderId")
            private int orderId;
            @SerializedName("orderType")
            private int orderType;
            /**
             * The JSON key and the field are both "orderType11", while the accessors are named
             * getOrderType1 and setOrderType1. Renaming the field is harmless as long as the
             * annotation string stays, but changing the string stops the binding, and the value
             * then silently stays 0.
             */
            @SerializedName("orderType11")
            private int orderType11;
            /**
             * A group-level rank code. Each GameRankListBean and RoleRankListBean entry carries
             * its own rankType as well.
             */
            @SerializedName("rankType")
            private int rankType;
            /**
             * Elements are RoleAiRankBean, a different shape from the RoleRankListBean entries in
             * roleRankList just below.
             */
            @SerializedName("roleAiRankList")
            private List<RoleAiRankBean> roleAiRankList;
            @SerializedName("roleRankList")
            private List<RoleRankListBean> roleRankList;
            /**
             * Boxed Integer, unlike the other numeric fields, so a missing or null "showTitle"
             * stays null instead of 0. Code can therefore tell "not sent" from 0, but assigning
             * getShowTitle() to an int throws NullPointerException in that case.
             */
            @SerializedName("showTitle")
            private Integer showTitle;
            @SerializedName("startTime")
            private long startTime;
            @SerializedName("style")
            private int style;
            /**
             * Here "tags" is a list of TagBean objects. GameListBean and RecommendDetailBean bind
             * a key of the same name as a single String, so the same key has a different shape
             * depending on the enclosing type.
             */
            @SerializedName("tags")
            private List<TagBean> tags;
            /**
             * Elements are boxed, and a JSON null inside the array becomes a null entry. Unboxing
             * such an entry to int throws NullPointerException.
             */
            @SerializedName("themeIds")
            private List<Integer> themeIds;
            @SerializedName("title")
            private String title;
            @SerializedName("topicList")
            private List<TopicListBean> topicList;

            public ActivityBean getActivity() {
                return activity;
            }

            public List<GameListBean> getAllGameList() {
                return allGameList;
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

            public List<CollectionListBean> getCollectionList() {
                return collectionList;
            }

            public long getCreateTime() {
                return createTime;
            }

            public List<CreativeTypesBean> getCreativeTypes() {
                return creativeTypes;
            }

            public List<GameCategoriesBean> getGameCategories() {
                return gameCategories;
            }

            public List<GameListBean> getGameList() {
                return gameList;
            }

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
             * Reads orderType11 despite the shorter getter name.
             */
            public int getOrderType1() {
                return orderType11;
            }

            public int getRankType() {
                return rankType;
            }

            public List<RoleAiRankBean> getRoleAiRankList() {
                return roleAiRankList;
            }

            public List<RoleRankListBean> getRoleRankList() {
                return roleRankList;
            }

            /**
             * May return null (see the field), so compare with null before unboxing.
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

            public List<TopicListBean> getTopicList() {
                return topicList;
            }

            /**
             * Boolean getter in the "is" form. It returns false both when the key was absent and
             * when the JSON sent false.
             */
            public boolean isLofterRecommend() {
                return lofterRecommend;
            }

            public void setActivity(ActivityBean activity) {
                this.activity = activity;
            }

            public void setAllGameList(List<GameListBean> allGameList) {
                this.allGameList = allGameList;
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

            public void setCollectionList(List<CollectionListBean> collectionList) {
                this.collectionList = collectionList;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setCreativeTypes(List<CreativeTypesBean> creativeTypes) {
                this.creativeTypes = creativeTypes;
            }

            public void setGameCategories(List<GameCategoriesBean> gameCategories) {
                this.gameCategories = gameCategories;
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
             * Writes orderType11, the field bound to the JSON key "orderType11".
             */
            public void setOrderType1(int orderType11) {
                this.orderType11 = orderType11;
            }

            public void setRankType(int rankType) {
                this.rankType = rankType;
            }

            public void setRoleAiRankList(List<RoleAiRankBean> roleAiRankList) {
                this.roleAiRankList = roleAiRankList;
            }

            public void setRoleRankList(List<RoleRankListBean> roleRankList) {
                this.roleRankList = roleRankList;
            }

            /**
             * Accepts null. When Gson serializes with its default settings, a null here leaves the
             * key out entirely rather than writing 0.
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

            public void setTopicList(List<TopicListBean> topicList) {
                this.topicList = topicList;
            }

            /**
             * Kind of the group: 1 is a game group laid out by its style, any other value a topic
             * group.
             */
            @SerializedName("type")
            private int type;
            /**
             * The group's recommended entries, bound by the home rows that implement RecommendItem.
             */
            @SerializedName("recommendGroup")
            private RecommendGroupBean recommendGroup;

            /**
             * Returns 0 when the "type" key is missing, since the field is a primitive int.
             */
            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            /**
             * Null when the group JSON has no "recommendGroup" object, so callers must check it
             * before reading the category, topic or entries.
             */
            public RecommendGroupBean getRecommendGroup() {
                return recommendGroup;
            }

            public void setRecommendGroup(RecommendGroupBean recommendGroup) {
                this.recommendGroup = recommendGroup;
            }

            /**
             * Activity payload of a group: an int background material id with its name and URL,
             * one large image, and two separate image lists that share the SmallImagesBean type.
             */
            public static class ActivityBean {

                @SerializedName("bgMaterialId")
                private int bgMaterialId;
                @SerializedName("bgMaterialName")
                private String bgMaterialName;
                @SerializedName("bgMaterialUrl")
                private String bgMaterialUrl;
                /**
                 * images and smallImages are bound from two different keys into lists of the same
                 * element type. Filling one never fills the other.
                 */
                @SerializedName("images")
                private List<SmallImagesBean> images;
                /**
                 * A single object, not a list. It is null when "largeImage" is absent.
                 */
                @SerializedName("largeImage")
                private LargeImageBean largeImage;
                @SerializedName("smallImages")
                private List<SmallImagesBean> smallImages;

                public int getBgMaterialId() {
                    return bgMaterialId;
                }

                public String getBgMaterialName() {
                    return bgMaterialName;
                }

                public String getBgMaterialUrl() {
                    return bgMaterialUrl;
                }

                public List<SmallImagesBean> getImages() {
                    return images;
                }

                public LargeImageBean getLargeImage() {
                    return largeImage;
                }

                public List<SmallImagesBean> getSmallImages() {
                    return smallImages;
                }

                public void setBgMaterialId(int bgMaterialId) {
                    this.bgMaterialId = bgMaterialId;
                }

                public void setBgMaterialName(String bgMaterialName) {
                    this.bgMaterialName = bgMaterialName;
                }

                public void setBgMaterialUrl(String bgMaterialUrl) {
                    this.bgMaterialUrl = bgMaterialUrl;
                }

                public void setImages(List<SmallImagesBean> images) {
                    this.images = images;
                }

                public void setLargeImage(LargeImageBean largeImage) {
                    this.largeImage = largeImage;
                }

                public void setSmallImages(List<SmallImagesBean> smallImages) {
                    this.smallImages = smallImages;
                }

                /**
                 * Declares the same four keys as SmallImagesBean but is its own class, so a change
                 * to one image type leaves the other unchanged.
                 */
                public static class LargeImageBean {

                    @SerializedName("materialId")
                    private int materialId;
                    @SerializedName("materialName")
                    private String materialName;
                    @SerializedName("materialUrl")
                    private String materialUrl;
                    /**
                     * Both url and materialUrl are bound. Each is null when its key is missing,
                     * and neither falls back to the other.
                     */
                    @SerializedName("url")
                    private String url;

                    public int getMaterialId() {
                        return materialId;
                    }

                    public String getMaterialName() {
                        return materialName;
                    }

                    public String getMaterialUrl() {
                        return materialUrl;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public void setMaterialId(int materialId) {
                        this.materialId = materialId;
                    }

                    public void setMaterialName(String materialName) {
                        this.materialName = materialName;
                    }

                    public void setMaterialUrl(String materialUrl) {
                        this.materialUrl = materialUrl;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }
                }

                /**
                 * Element type of both image lists in ActivityBean. It has the same keys as
                 * LargeImageBean.
                 */
                public static class SmallImagesBean {

                    @SerializedName("materialId")
                    private int materialId;
                    @SerializedName("materialName")
                    private String materialName;
                    @SerializedName("materialUrl")
                    private String materialUrl;
                    @SerializedName("url")
                    private String url;

                    public int getMaterialId() {
                        return materialId;
                    }

                    public String getMaterialName() {
                        return materialName;
                    }

                    public String getMaterialUrl() {
                        return materialUrl;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public void setMaterialId(int materialId) {
                        this.materialId = materialId;
                    }

                    public void setMaterialName(String materialName) {
                        this.materialName = materialName;
                    }

                    public void setMaterialUrl(String materialUrl) {
                        this.materialUrl = materialUrl;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }
                }
            }

            /**
             * An int code paired with its display name. Neither value is checked against the
             * other.
             */
            public static class CreativeTypesBean {

                @SerializedName("creativeType")
                private int creativeType;
                @SerializedName("name")
                private String name;

                public int getCreativeType() {
                    return creativeType;
                }

                public String getName() {
                    return name;
                }

                public void setCreativeType(int creativeType) {
                    this.creativeType = creativeType;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

            /**
             * One ranking inside a group: its rank code, title, refresh tip and its own game list.
             * That list is parsed separately from the group's gameList and allGameList.
             */
            public static class GameRankListBean {

                @SerializedName("gameList")
                private List<GameListBean> gameList;
                @SerializedName("rankType")
                private int rankType;
                /**
                 * A plain String shown as given. Nothing here formats or derives it.
                 */
                @SerializedName("refreshTip")
                private String refreshTip;
                @SerializedName("title")
                private String title;

                public List<GameListBean> getGameList() {
                    return gameList;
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
             * A collection entry: int id, name, cover and author name. All of them default to null
             * or 0 when absent.
             */
            public static class CollectionListBean {

                @SerializedName("authorName")
                private String authorName;
                @SerializedName("cover")
                private String cover;
                @SerializedName("id")
                private int id;
                @SerializedName("name")
                private String name;

                public String getAuthorName() {
                    return authorName;
                }

                public String getCover() {
                    return cover;
                }

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public void setAuthorName(String authorName) {
                    this.authorName = authorName;
                }

                public void setCover(String cover) {
                    this.cover = cover;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

            /**
             * The game entry shared by allGameList, gameList and GameRankListBean's gameList. Most
             * of its fields are optional strings, and every one is null when its key is missing.
             */
            public static class GameListBean {

                /**
                 * A String, so the JSON must carry a string, number or boolean here. A nested
                 * object under "algInfo" makes the parse fail.
                 */
                @SerializedName("algInfo")
                private String algInfo;
                @SerializedName("cover")
                private String cover;
                @SerializedName("coverGif")
                private String coverGif;
                @SerializedName("currentStatusName")
                private String currentStatusName;
                @SerializedName("description")
                private String description;
                @SerializedName("discountName")
                private String discountName;
                /**
                 * estimatedOnlineTime, lastOnlineTime and playedTime are long, so values past the
                 * int range parse without error. Each is 0 when its key is missing.
                 */
                @SerializedName("estimatedOnlineTime")
                private long estimatedOnlineTime;
                @SerializedName("gameName")
                private String gameName;
                @SerializedName("id")
                private int id;
                /**
                 * isFinish, isReserved and reserve are ints, so a JSON true or false under any of
                 * them makes the parse fail. Absent keys give 0.
                 */
                @SerializedName("isFinish")
                private int isFinish;
                @SerializedName("isReserved")
                private int isReserved;
                @SerializedName("lastOnlineTime")
                private long lastOnlineTime;
                @SerializedName("playedTime")
                private long playedTime;
                /**
                 * A String even when the JSON sends a number. Gson turns 123 into "123", so code
                 * comparing recId must compare text.
                 */
                @SerializedName("recId")
                private String recId;
                @SerializedName("recommendReasonName")
                private String recommendReasonName;
                @SerializedName("recommendation")
                private String recommendation;
                @SerializedName("reserve")
                private int reserve;
                @SerializedName("subtitle")
                private String subtitle;
                /**
                 * Unlike GroupBean's list of TagBean, this is one String, so a JSON array under
                 * "tags" in a game entry makes the parse fail.
                 */
                @SerializedName("tags")
                private String tags;
                @SerializedName("themeName")
                private String themeName;

                public String getAlgInfo() {
                    return algInfo;
                }

                public String getCover() {
                    return cover;
                }

                public String getCoverGif() {
                    return coverGif;
                }

                public String getCurrentStatusName() {
                    return currentStatusName;
                }

                public String getDescription() {
                    return description;
                }

                public String getDiscountName() {
                    return discountName;
                }

                public long getEstimatedOnlineTime() {
                    return estimatedOnlineTime;
                }

                public String getGameName() {
                    return gameName;
                }

                public int getId() {
                    return id;
                }

                public int getIsFinish() {
                    return isFinish;
                }

                public int getIsReserved() {
                    return isReserved;
                }

                public long getLastOnlineTime() {
                    return lastOnlineTime;
                }

                public long getPlayedTime() {
                    return playedTime;
                }

                public String getRecId() {
                    return recId;
                }

                public String getRecommendReasonName() {
                    return recommendReasonName;
                }

                public String getRecommendation() {
                    return recommendation;
                }

                public int getReserve() {
                    return reserve;
                }

                public String getSubtitle() {
                    return subtitle;
                }

                public String getTags() {
                    return tags;
                }

                public String getThemeName() {
                    return themeName;
                }

                public void setAlgInfo(String algInfo) {
                    this.algInfo = algInfo;
                }

                public void setCover(String cover) {
                    this.cover = cover;
                }

                public void setCoverGif(String coverGif) {
                    this.coverGif = coverGif;
                }

                public void setCurrentStatusName(String currentStatusName) {
                    this.currentStatusName = currentStatusName;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public void setDiscountName(String discountName) {
                    this.discountName = discountName;
                }

                public void setEstimatedOnlineTime(long estimatedOnlineTime) {
                    this.estimatedOnlineTime = estimatedOnlineTime;
                }

                public void setGameName(String gameName) {
                    this.gameName = gameName;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setIsFinish(int isFinish) {
                    this.isFinish = isFinish;
                }

                public void setIsReserved(int isReserved) {
                    this.isReserved = isReserved;
                }

                public void setLastOnlineTime(long lastOnlineTime) {
                    this.lastOnlineTime = lastOnlineTime;
                }

                public void setPlayedTime(long playedTime) {
                    this.playedTime = playedTime;
                }

                public void setRecId(String recId) {
                    this.recId = recId;
                }

                public void setRecommendReasonName(String recommendReasonName) {
                    this.recommendReasonName = recommendReasonName;
                }

                public void setRecommendation(String recommendation) {
                    this.recommendation = recommendation;
                }

                public void setReserve(int reserve) {
                    this.reserve = reserve;
                }

                public void setSubtitle(String subtitle) {
                    this.subtitle = subtitle;
                }

                public void setTags(String tags) {
                    this.tags = tags;
                }

                public void setThemeName(String themeName) {
                    this.themeName = themeName;
                }
            }

            /**
             * One topic entry. Its int "type" key is bound separately from the enclosing
             * GroupBean's "type", so the two values are independent.
             */
            public static class TopicListBean {

                @SerializedName("content")
                private String content;
                @SerializedName("contentAbstract")
                private String contentAbstract;
                @SerializedName("cover")
                private String cover;
                @SerializedName("createTime")
                private long createTime;
                @SerializedName("id")
                private int id;
                /**
                 * imageInfo and videoInfo are Strings, so the JSON must send them as strings. An
                 * object or array under either key makes the whole parse fail.
                 */
                @SerializedName("imageInfo")
                private String imageInfo;
                @SerializedName("title")
                private String title;
                @SerializedName("type")
                private int type;
                @SerializedName("videoInfo")
                private String videoInfo;

                public String getContent() {
                    return content;
                }

                public String getContentAbstract() {
                    return contentAbstract;
                }

                public String getCover() {
                    return cover;
                }

                public long getCreateTime() {
                    return createTime;
                }

                public int getId() {
                    return id;
                }

                public String getImageInfo() {
                    return imageInfo;
                }

                public String getTitle() {
                    return title;
                }

                public int getType() {
                    return type;
                }

                public String getVideoInfo() {
                    return videoInfo;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public void setContentAbstract(String contentAbstract) {
                    this.contentAbstract = contentAbstract;
                }

                public void setCover(String cover) {
                    this.cover = cover;
                }

                public void setCreateTime(long createTime) {
                    this.createTime = createTime;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setImageInfo(String imageInfo) {
                    this.imageInfo = imageInfo;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public void setVideoInfo(String videoInfo) {
                    this.videoInfo = videoInfo;
                }
            }

            /**
             * A role ranking: rank code, title and a nested list of RoleListBean entries.
             */
            public static class RoleRankListBean {

                @SerializedName("rankType")
                private int rankType;
                @SerializedName("roleList")
                private List<RoleListBean> roleList;
                @SerializedName("title")
                private String title;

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
                 * One role in a role ranking. Its artwork fields are strings, and isLimit,
                 * isPopular and lightUpChampion are ints that are 0 when absent and fail the parse
                 * on a JSON boolean.
                 */
                public static class RoleListBean {

                    @SerializedName("animationType")
                    private int animationType;
                    @SerializedName("cornerTag")
                    private String cornerTag;
                    @SerializedName("decoration")
                    private String decoration;
                    @SerializedName("decorationMoving")
                    private String decorationMoving;
                    @SerializedName("frame")
                    private String frame;
                    /**
                     * gameId and gameName sit next to the role's own id, so an entry carries its
                     * game's identity without a separate lookup.
                     */
                    @SerializedName("gameId")
                    private int gameId;
                    @SerializedName("gameName")
                    private String gameName;
                    @SerializedName("id")
                    private int id;
                    @SerializedName("isLimit")
                    private int isLimit;
                    @SerializedName("isPopular")
                    private int isPopular;
                    @SerializedName("lightUpChampion")
                    private int lightUpChampion;
                    @SerializedName("painting")
                    private String painting;
                    @SerializedName("roleName")
                    private String roleName;

                    public int getAnimationType() {
                        return animationType;
                    }

                    public String getCornerTag() {
                        return cornerTag;
                    }

                    public String getDecoration() {
                        return decoration;
                    }

                    public String getDecorationMoving() {
                        return decorationMoving;
                    }

                    public String getFrame() {
                        return frame;
                    }

                    public int getGameId() {
                        return gameId;
                    }

                    public String getGameName() {
                        return gameName;
                    }

                    public int getId() {
                        return id;
                    }

                    public int getIsLimit() {
                        return isLimit;
                    }

                    public int getIsPopular() {
                        return isPopular;
                    }

                    public int getLightUpChampion() {
                        return lightUpChampion;
                    }

                    public String getPainting() {
                        return painting;
                    }

                    public String getRoleName() {
                        return roleName;
                    }

                    public void setAnimationType(int animationType) {
                        this.animationType = animationType;
                    }

                    public void setCornerTag(String cornerTag) {
                        this.cornerTag = cornerTag;
                    }

                    public void setDecoration(String decoration) {
                        this.decoration = decoration;
                    }

                    public void setDecorationMoving(String decorationMoving) {
                        this.decorationMoving = decorationMoving;
                    }

                    public void setFrame(String frame) {
                        this.frame = frame;
                    }

                    public void setGameId(int gameId) {
                        this.gameId = gameId;
                    }

                    public void setGameName(String gameName) {
                        this.gameName = gameName;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public void setIsLimit(int isLimit) {
                        this.isLimit = isLimit;
                    }

                    public void setIsPopular(int isPopular) {
                        this.isPopular = isPopular;
                    }

                    public void setLightUpChampion(int lightUpChampion) {
                        this.lightUpChampion = lightUpChampion;
                    }

                    public void setPainting(String painting) {
                        this.painting = painting;
                    }

                    public void setRoleName(String roleName) {
                        this.roleName = roleName;
                    }
                }
            }

            /**
             * Two strings per tag, name and tag, bound from keys of the same names. Each is null
             * when missing.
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
             * An int id with its name. GroupBean holds a list of these under "gameCategories".
             */
            public static class GameCategoriesBean {

                @SerializedName("id")
                private int id;
                @SerializedName("name")
                private String name;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

            /**
             * One entry of roleAiRankList: role id and name, game id and name, an avatar string
             * and an int intimacy value. Each is 0 or null when its key is missing.
             */
            public static class RoleAiRankBean {

                @SerializedName("aiAvatar")
                private String aiAvatar;
                @SerializedName("gameId")
                private int gameId;
                @SerializedName("gameName")
                private String gameName;
                /**
                 * An int, so a fractional JSON number such as 12.5 makes the parse fail rather
                 * than round.
                 */
                @SerializedName("intimacy")
                private int intimacy;
                @SerializedName("roleId")
                private int roleId;
                @SerializedName("roleName")
                private String roleName;

                public String getAiAvatar() {
                    return aiAvatar;
                }

                public int getGameId() {
                    return gameId;
                }

                public String getGameName() {
                    return gameName;
                }

                public int getIntimacy() {
                    return intimacy;
                }

                public int getRoleId() {
                    return roleId;
                }

                public String getRoleName() {
                    return roleName;
                }

                public void setAiAvatar(String aiAvatar) {
                    this.aiAvatar = aiAvatar;
                }

                public void setGameId(int gameId) {
                    this.gameId = gameId;
                }

                public void setGameName(String gameName) {
                    this.gameName = gameName;
                }

                public void setIntimacy(int intimacy) {
                    this.intimacy = intimacy;
                }

                public void setRoleId(int roleId) {
                    this.roleId = roleId;
                }

                public void setRoleName(String roleName) {
                    this.roleName = roleName;
                }
            }
        }

        /**
         * One recommend group as the home rows bind it: its category, its topic (the row title)
         * and its entries, which are games or topics depending on the row.
         */
        public static class RecommendGroupBean {
            /**
             * Parsed separately from GroupBean's "category", and 0 when missing.
             */
            @SerializedName("category")
            private int category;
            @SerializedName("topic")
            private String topic;
            /**
             * Null when "recommendDetail" is absent. Otherwise the entries follow the JSON array
             * order.
             */
            @SerializedName("recommendDetail")
            private List<RecommendDetailBean> recommendDetail;

            public int getCategory() {
                return category;
            }

            public String getTopic() {
                return topic;
            }

            public List<RecommendDetailBean> getRecommendDetail() {
                return recommendDetail;
            }

            public void setCategory(int category) {
                this.category = category;
            }

            public void setTopic(String topic) {
                this.topic = topic;
            }

            public void setRecommendDetail(List<RecommendDetailBean> recommendDetail) {
                this.recommendDetail = recommendDetail;
            }

            /**
             * One entry of a recommend group. Game rows read the game keys, topic rows the topic
             * and author keys; tags is one comma-separated string.
             */
            public static class RecommendDetailBean {
                @SerializedName("gameId")
                private int gameId;
                @SerializedName("gameName")
                private String gameName;
                @SerializedName("coverUrl")
                private String coverUrl;
                @SerializedName("currentStatusName")
                private String currentStatusName;
                @SerializedName("isFinish")
                private int isFinish;
                /**
                 * A double, so a JSON integer such as 8 becomes 8.0. A missing key gives 0.0,
                 * which reads the same as a real score of zero.
                 */
                @SerializedName("score")
                private double score;
                /**
                 * Null when the key is absent, so any code that splits it must check for null
                 * first, since calling split on null throws NullPointerException.
                 */
                @SerializedName("tags")
                private String tags;
                /**
                 * topicId and gameId are separate int keys. Whichever one a given entry lacks
                 * reads as 0.
                 */
                @SerializedName("topicId")
                private int topicId;
                @SerializedName("topicName")
                private String topicName;
                @SerializedName("authorName")
                private String authorName;
                @SerializedName("authorAvatar")
                private String authorAvatar;
                @SerializedName("recommendation")
                private String recommendation;
                @SerializedName("contentAbstract")
                private String contentAbstract;

                public int getGameId() {
                    return gameId;
                }

                public String getGameName() {
                    return gameName;
                }

                public String getCoverUrl() {
                    return coverUrl;
                }

                public String getCurrentStatusName() {
                    return currentStatusName;
                }

                public int getIsFinish() {
                    return isFinish;
                }

                /**
                 * Returns 0.0 when "score" was missing (see the field).
                 */
                public double getScore() {
                    return score;
                }

                public String getTags() {
                    return tags;
                }

                public int getTopicId() {
                    return topicId;
                }

                public String getTopicName() {
                    return topicName;
                }

                public String getAuthorName() {
                    return authorName;
                }

                public String getAuthorAvatar() {
                    return authorAvatar;
                }

                public String getRecommendation() {
                    return recommendation;
                }

                public String getContentAbstract() {
                    return contentAbstract;
                }

                public void setGameId(int gameId) {
                    this.gameId = gameId;
                }

                public void setGameName(String gameName) {
                    this.gameName = gameName;
                }

                public void setCoverUrl(String coverUrl) {
                    this.coverUrl = coverUrl;
                }

                public void setCurrentStatusName(String currentStatusName) {
                    this.currentStatusName = currentStatusName;
                }

                public void setIsFinish(int isFinish) {
                    this.isFinish = isFinish;
                }

                public void setScore(double score) {
                    this.score = score;
                }

                public void setTags(String tags) {
                    this.tags = tags;
                }

                public void setTopicId(int topicId) {
                    this.topicId = topicId;
                }

                public void setTopicName(String topicName) {
                    this.topicName = topicName;
                }

                public void setAuthorName(String authorName) {
                    this.authorName = authorName;
                }

                public void setAuthorAvatar(String authorAvatar) {
                    this.authorAvatar = authorAvatar;
                }

                public void setRecommendation(String recommendation) {
                    this.recommendation = recommendation;
                }

                public void setContentAbstract(String contentAbstract) {
                    this.contentAbstract = contentAbstract;
                }
            }
        }
    }
}
