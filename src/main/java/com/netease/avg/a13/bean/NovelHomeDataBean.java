/*
 * Reads the home feed from a JSON response into a tree of nested classes. The response's data
 * holds a list of groups, and each group carries a title, a category, a style, ids, a list of
 * novels, a list of ranking boards and an activity block with images. Ranking boards reuse the
 * group's novel class, so one entry type serves both plain lists and ranked lists. Every class
 * here is static nested, so any of them can be created without an outer instance. Every accessor
 * just reads or writes its field.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NovelHomeDataBean extends BaseBean {
    /**
     * Null when the response has no data key, which leaves no groups to read.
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
     * Its only content is the list of groups, kept in the order the JSON array gives them.
     */
    public static class DataBean {
        /**
         * Null when groups is absent and empty for an empty array, so callers need to handle both
         * before iterating.
         */
        @SerializedName("groups")
        private List<GroupBean> groups;

        public List<GroupBean> getGroups() {
            return groups;
        }

        /**
         * Stores the list reference exactly as given; no copy is made.
         */
        public void setGroups(List<GroupBean> groups) {
            this.groups = groups;
        }

        /**
         * Every group in the array parses into this one class, whatever its category or style.
         * Keys a group lacks leave their fields at 0 or null, and nothing here checks which of
         * novelList, novelRankList and activity is filled.
         */
        public static class GroupBean {
            @SerializedName("id")
            private int id;
            @SerializedName("title")
            private String title;
            /**
             * category and style are plain ints; this class gives their values no meaning and
             * checks no range.
             */
            @SerializedName("category")
            private int category;
            /**
             * This NovelBean resolves to the nested GroupBean.NovelBean declared below, not to the
             * top-level com.netease.avg.a13.bean.NovelBean in the same package, because the nested
             * name shadows it. The two carry different fields; authorName and tags appear only in
             * the nested one.
             */
            @SerializedName("novelList")
            private List<NovelBean> novelList;
            /**
             * Each rank board has its own novel list, so a novel in both this list and novelList
             * parses into two separate objects.
             */
            @SerializedName("novelRankList")
            private List<NovelRankBean> novelRankList;
            /**
             * indexRecommendId is an int separate from id, and both default to 0 when absent.
             */
            @SerializedName("indexRecommendId")
            private int indexRecommendId;
            /**
             * Boxed, unlike the other numbers in the group, so a missing showTitle key reads as
             * null and can be told apart from an explicit 0. Unboxing getShowTitle() without a
             * null check throws NullPointerException.
             */
            @SerializedName("showTitle")
            private Integer showTitle;
            @SerializedName("style")
            private int style;
            /**
             * Stays null for any group whose JSON has no activity object.
             */
            @SerializedName("activity")
            private ActivityBean activity;
            /**
             * buttonLink, buttonName and joinMatchUrl are copied as plain strings; no URL parsing
             * or validation happens here.
             */
            @SerializedName("buttonLink")
            private String buttonLink;
            @SerializedName("buttonName")
            private String buttonName;
            @SerializedName("joinMatchUrl")
            private String joinMatchUrl;

            public ActivityBean getActivity() {
                return activity;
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

            public int getId() {
                return id;
            }

            public int getIndexRecommendId() {
                return indexRecommendId;
            }

            public String getJoinMatchUrl() {
                return joinMatchUrl;
            }

            /**
             * Returns the group's own list object, so edits to the list returned here or by
             * getNovelRankList change this group.
             */
            public List<NovelBean> getNovelList() {
                return novelList;
            }

            public List<NovelRankBean> getNovelRankList() {
                return novelRankList;
            }

            public Integer getShowTitle() {
                return showTitle;
            }

            public int getStyle() {
                return style;
            }

            public String getTitle() {
                return title;
            }

            public void setActivity(ActivityBean activity) {
                this.activity = activity;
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

            public void setId(int id) {
                this.id = id;
            }

            public void setIndexRecommendId(int indexRecommendId) {
                this.indexRecommendId = indexRecommendId;
            }

            public void setJoinMatchUrl(String joinMatchUrl) {
                this.joinMatchUrl = joinMatchUrl;
            }

            public void setNovelList(List<NovelBean> novelList) {
                this.novelList = novelList;
            }

            public void setNovelRankList(List<NovelRankBean> novelRankList) {
                this.novelRankList = novelRankList;
            }

            public void setShowTitle(Integer showTitle) {
                this.showTitle = showTitle;
            }

            public void setStyle(int style) {
                this.style = style;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Summary of one novel, used both by a group's novelList and by each rank board's
             * list. It is a separate type from the top-level NovelBean.Data, so moving data
             * between the two means copying fields one by one.
             */
            public static class NovelBean {
                @SerializedName("authorId")
                private int authorId;
                @SerializedName("authorName")
                private String authorName;
                /**
                 * chapterCount and wordCount are ints read straight from the JSON; neither is
                 * computed from other fields.
                 */
                @SerializedName("chapterCount")
                private int chapterCount;
                @SerializedName("cover")
                private String cover;
                @SerializedName("creativeType")
                private int creativeType;
                /**
                 * descAbstract is the only description field here, unlike the description key in
                 * the top-level NovelBean.Data.
                 */
                @SerializedName("descAbstract")
                private String descAbstract;
                @SerializedName("id")
                private int id;
                @SerializedName("isContract")
                private int isContract;
                @SerializedName("isFinish")
                private int isFinish;
                @SerializedName("name")
                private String name;
                @SerializedName("readerGender")
                private int readerGender;
                /**
                 * tags arrive as a single string, not a list, and this class does not split it.
                 */
                @SerializedName("tags")
                private String tags;
                @SerializedName("wordCount")
                private int wordCount;

                public int getAuthorId() {
                    return authorId;
                }

                public String getAuthorName() {
                    return authorName;
                }

                public int getChapterCount() {
                    return chapterCount;
                }

                public String getCover() {
                    return cover;
                }

                public int getCreativeType() {
                    return creativeType;
                }

                public String getDescAbstract() {
                    return descAbstract;
                }

                public int getId() {
                    return id;
                }

                public int getIsContract() {
                    return isContract;
                }

                public int getIsFinish() {
                    return isFinish;
                }

                public String getName() {
                    return name;
                }

                public int getReaderGender() {
                    return readerGender;
                }

                public String getTags() {
                    return tags;
                }

                public int getWordCount() {
                    return wordCount;
                }

                public void setAuthorId(int authorId) {
                    this.authorId = authorId;
                }

                public void setAuthorName(String authorName) {
                    this.authorName = authorName;
                }

                public void setChapterCount(int chapterCount) {
                    this.chapterCount = chapterCount;
                }

                public void setCover(String cover) {
                    this.cover = cover;
                }

                public void setCreativeType(int creativeType) {
                    this.creativeType = creativeType;
                }

                public void setDescAbstract(String descAbstract) {
                    this.descAbstract = descAbstract;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setIsContract(int isContract) {
                    this.isContract = isContract;
                }

                public void setIsFinish(int isFinish) {
                    this.isFinish = isFinish;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setReaderGender(int readerGender) {
                    this.readerGender = readerGender;
                }

                public void setTags(String tags) {
                    this.tags = tags;
                }

                public void setWordCount(int wordCount) {
                    this.wordCount = wordCount;
                }
            }

            /**
             * Activity block of a group: a background material given by id, url and name, one
             * large image, and two image lists.
             */
            public static class ActivityBean {
                @SerializedName("bgMaterialId")
                private int bgMaterialId;
                @SerializedName("bgMaterialUrl")
                private String bgMaterialUrl;
                @SerializedName("bgMaterialName")
                private String bgMaterialName;
                /**
                 * largeImage is a LargeImageBean, while images and smallImages both hold
                 * SmallImagesBean, so the two lists share one element type under different keys.
                 */
                @SerializedName("largeImage")
                private LargeImageBean largeImage;
                @SerializedName("images")
                private List<SmallImagesBean> images;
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

                /**
                 * images and smallImages are parsed on their own, so either may be null or differ
                 * in length; nothing here keeps them in step.
                 */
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
                 * One image entry. materialId, materialUrl and materialName describe the stored
                 * material, and url is a separate string kept beside them; this class does not
                 * relate the two URLs.
                 */
                public static class SmallImagesBean {
                    @SerializedName("materialId")
                    private int materialId;
                    @SerializedName("materialUrl")
                    private String materialUrl;
                    @SerializedName("materialName")
                    private String materialName;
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
                 * Field for field the same as SmallImagesBean but a distinct type, so a value of
                 * one cannot be assigned to the other without copying each field.
                 */
                public static class LargeImageBean {
                    @SerializedName("materialId")
                    private int materialId;
                    @SerializedName("materialUrl")
                    private String materialUrl;
                    @SerializedName("materialName")
                    private String materialName;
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
             * One ranking board inside a group, with an int rankType, a title, a refreshTip string
             * and its own list of novels.
             */
            public static class NovelRankBean {
                @SerializedName("rankType")
                private int rankType;
                @SerializedName("title")
                private String title;
                @SerializedName("refreshTip")
                private String refreshTip;
                /**
                 * Resolves to GroupBean.NovelBean, the same nested class as the group's novelList,
                 * because NovelRankBean is declared inside GroupBean.
                 */
                @SerializedName("novelList")
                private List<NovelBean> novelList;

                /**
                 * Returns null when the board's JSON has no novelList key.
                 */
                public List<NovelBean> getNovelList() {
                    return novelList;
                }

                /**
                 * rankType is an int with no range check, so any value parses like any other.
                 */
                public int getRankType() {
                    return rankType;
                }

                public String getRefreshTip() {
                    return refreshTip;
                }

                public String getTitle() {
                    return title;
                }

                public void setNovelList(List<NovelBean> novelList) {
                    this.novelList = novelList;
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
        }
    }
}
