/*
 * Gson maps a topic-list reply into nested beans. The outer class, which extends BaseBean, holds a
 * data object with a list of ListBean entries plus blocked and indexId ints. Each ListBean
 * describes one topic in the list, with author level and title values in AuthorBean, its
 * collection in CollectionBean, attached themes as TopThemeBean entries, and a RoleGuardBubbleBean
 * that nests a RoleBean and a ConfigBean whose appWear is an AppWear. Every class only stores the
 * values Gson reads and returns them unchanged through getters and setters, so missing keys stay
 * null, 0 or false.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class TopicListBean extends BaseBean {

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
         * This is null when the key is missing, and an empty JSON array gives an empty list. The
         * getter returns this same reference.
         */
        @SerializedName("list")
        private List<DataBean.ListBean> list;
        /**
         * This is an int flag. A JSON true or false here fails to parse, and a missing key reads
         * as 0.
         */
        @SerializedName("blocked")
        private int blocked;
        /**
         * This is an int stored as sent and is not derived from the list contents.
         */
        @SerializedName("indexId")
        private int indexId;

        public List<DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<DataBean.ListBean> list) {
            this.list = list;
        }

        public int getBlocked() {
            return blocked;
        }

        public void setBlocked(int blocked) {
            this.blocked = blocked;
        }

        public int getIndexId() {
            return indexId;
        }

        public void setIndexId(int indexId) {
            this.indexId = indexId;
        }

        /**
         * This shares many keys with TopicDetailBean.DataBean but types some of them differently:
         * viewCount is an int here and a long there, and author, collection and themes use the
         * beans nested below. It has no isLike or isFavorite keys; the only like state comes from
         * the key like.
         */
        public static class ListBean {

            /**
             * This is public, unlike most fields, so callers may write it directly as well as
             * through setToponAd. Both paths reach the same field.
             */
            @SerializedName("toponAd")
            public int toponAd;
            /**
             * This is an int. An id beyond int range, for example 3000000000, makes Gson throw
             * rather than wrap.
             */
            @SerializedName("id")
            private int id;
            /**
             * This is a separate int from id. Both are stored exactly as sent, with no link
             * between them.
             */
            @SerializedName("themeRelId")
            private int themeRelId;
            @SerializedName("type")
            private int type;
            /**
             * This is an int, matching the int isGameEssential that TopicEssentialParam writes, so
             * a boolean under this key fails to parse.
             */
            @SerializedName("isGameEssential")
            private int isGameEssential;
            /**
             * Gson builds a list of strings here. It is null if the key is absent, and any
             * non-string element other than a number or boolean fails to parse.
             */
            @SerializedName("gameAssistants")
            private List<String> gameAssistants;
            /**
             * This is an int flag, not a boolean, and a missing key reads as 0.
             */
            @SerializedName("isTop")
            private int isTop;
            /**
             * This is public like toponAd, so direct writes bypass setInnerToponType but change
             * the same value the getter returns.
             */
            @SerializedName("innerToponType")
            public int innerToponType;
            /**
             * This is bound to the key like and read through isLike(). This bean maps no separate
             * isLike key.
             */
            @SerializedName("like")
            private boolean like;
            @SerializedName("likeCount")
            private int likeCount;
            /**
             * This is the local AuthorBean, which carries fanLevel and fanTitle. It is null when
             * the entry has no author object.
             */
            @SerializedName("author")
            private DataBean.ListBean.AuthorBean author;
            @SerializedName("gameId")
            private int gameId;
            @SerializedName("reviewStatus")
            private int reviewStatus;
            /**
             * This is the local CollectionBean, whose id comes from the key idX. It is not
             * TopicCollectionBean.DataBean as in TopicDetailBean.
             */
            @SerializedName("collection")
            private DataBean.ListBean.CollectionBean collection;
            @SerializedName("title")
            private String title;
            /**
             * imageInfo, videoInfo and audioInfo are raw strings, and any structure inside them is
             * left to callers. A nested object under these keys fails to parse.
             */
            @SerializedName("imageInfo")
            private String imageInfo;
            @SerializedName("videoInfo")
            private String videoInfo;
            @SerializedName("audioInfo")
            private String audioInfo;
            @SerializedName("contentAbstract")
            private String contentAbstract;
            @SerializedName("authorName")
            private String authorName;
            /**
             * This is an int flag stored as sent.
             */
            @SerializedName("isGameAuthor")
            private int isGameAuthor;
            @SerializedName("authorId")
            private int authorId;
            @SerializedName("commentCount")
            private int commentCount;
            /**
             * This is an int here, though TopicDetailBean holds viewCount as a long. A count above
             * int range parses there but fails here.
             */
            @SerializedName("viewCount")
            private int viewCount;
            @SerializedName("authorAvatar")
            private String authorAvatar;
            @SerializedName("authorAvatarAttachmentUrl")
            private String authorAvatarAttachmentUrl;
            /**
             * This is a list of TopThemeBean with three keys each. TopicDetailBean's themes use
             * ThemeTopicBean.DataBean instead.
             */
            @SerializedName("themes")
            private List<DataBean.ListBean.TopThemeBean> themes;
            @SerializedName("isAuthorFocus")
            private int isAuthorFocus;
            /**
             * This is null when the key is absent. Callers must check it before reading its role
             * or config.
             */
            @SerializedName("roleGuardBubble")
            private DataBean.ListBean.RoleGuardBubbleBean roleGuardBubble;
            /**
             * This is a long, so values past int range parse. It is returned unchanged.
             */
            @SerializedName("createTime")
            private long createTime;

            /**
             * This reads the public toponAd field, so it reflects any direct write as well as
             * setToponAd.
             */
            public int getToponAd() {
                return toponAd;
            }

            public void setToponAd(int toponAd) {
                this.toponAd = toponAd;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getThemeRelId() {
                return themeRelId;
            }

            public void setThemeRelId(int themeRelId) {
                this.themeRelId = themeRelId;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getIsGameEssential() {
                return isGameEssential;
            }

            public void setIsGameEssential(int isGameEssential) {
                this.isGameEssential = isGameEssential;
            }

            /**
             * This returns the stored list itself, so adding or removing entries through it
             * changes this bean.
             */
            public List<String> getGameAssistants() {
                return gameAssistants;
            }

            public void setGameAssistants(List<String> gameAssistants) {
                this.gameAssistants = gameAssistants;
            }

            public int getIsTop() {
                return isTop;
            }

            public void setIsTop(int isTop) {
                this.isTop = isTop;
            }

            public int getInnerToponType() {
                return innerToponType;
            }

            public void setInnerToponType(int innerToponType) {
                this.innerToponType = innerToponType;
            }

            public boolean isLike() {
                return like;
            }

            public void setLike(boolean like) {
                this.like = like;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public DataBean.ListBean.AuthorBean getAuthor() {
                return author;
            }

            public void setAuthor(DataBean.ListBean.AuthorBean author) {
                this.author = author;
            }

            public int getGameId() {
                return gameId;
            }

            public void setGameId(int gameId) {
                this.gameId = gameId;
            }

            public int getReviewStatus() {
                return reviewStatus;
            }

            public void setReviewStatus(int reviewStatus) {
                this.reviewStatus = reviewStatus;
            }

            public DataBean.ListBean.CollectionBean getCollection() {
                return collection;
            }

            public void setCollection(DataBean.ListBean.CollectionBean collection) {
                this.collection = collection;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImageInfo() {
                return imageInfo;
            }

            public void setImageInfo(String imageInfo) {
                this.imageInfo = imageInfo;
            }

            public String getVideoInfo() {
                return videoInfo;
            }

            public void setVideoInfo(String videoInfo) {
                this.videoInfo = videoInfo;
            }

            public String getAudioInfo() {
                return audioInfo;
            }

            public void setAudioInfo(String audioInfo) {
                this.audioInfo = audioInfo;
            }

            public String getContentAbstract() {
                return contentAbstract;
            }

            public void setContentAbstract(String contentAbstract) {
                this.contentAbstract = contentAbstract;
            }

            public String getAuthorName() {
                return authorName;
            }

            public void setAuthorName(String authorName) {
                this.authorName = authorName;
            }

            public int getIsGameAuthor() {
                return isGameAuthor;
            }

            public void setIsGameAuthor(int isGameAuthor) {
                this.isGameAuthor = isGameAuthor;
            }

            public int getAuthorId() {
                return authorId;
            }

            public void setAuthorId(int authorId) {
                this.authorId = authorId;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public void setCommentCount(int commentCount) {
                this.commentCount = commentCount;
            }

            public int getViewCount() {
                return viewCount;
            }

            public void setViewCount(int viewCount) {
                this.viewCount = viewCount;
            }

            public String getAuthorAvatar() {
                return authorAvatar;
            }

            public void setAuthorAvatar(String authorAvatar) {
                this.authorAvatar = authorAvatar;
            }

            public String getAuthorAvatarAttachmentUrl() {
                return authorAvatarAttachmentUrl;
            }

            public void setAuthorAvatarAttachmentUrl(String authorAvatarAttachmentUrl) {
                this.authorAvatarAttachmentUrl = authorAvatarAttachmentUrl;
            }

            /**
             * This returns the same list reference Gson built, or null when themes was absent.
             */
            public List<DataBean.ListBean.TopThemeBean> getThemes() {
                return themes;
            }

            public void setThemes(List<DataBean.ListBean.TopThemeBean> themes) {
                this.themes = themes;
            }

            public int getIsAuthorFocus() {
                return isAuthorFocus;
            }

            public void setIsAuthorFocus(int isAuthorFocus) {
                this.isAuthorFocus = isAuthorFocus;
            }

            public DataBean.ListBean.RoleGuardBubbleBean getRoleGuardBubble() {
                return roleGuardBubble;
            }

            public void setRoleGuardBubble(DataBean.ListBean.RoleGuardBubbleBean roleGuardBubble) {
                this.roleGuardBubble = roleGuardBubble;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            /**
             * This is declared inside ListBean, but no ListBean field has this type; it is reached
             * only through RoleGuardBubbleBean.ConfigBean.appWear. All six values are kept as
             * strings, including color, which the bean does not parse into a number.
             */
            public static class AppWear {

                @SerializedName("top")
                private String top;
                @SerializedName("bottom")
                private String bottom;
                @SerializedName("center")
                private String center;
                @SerializedName("decorationLong")
                private String decorationLong;
                @SerializedName("decorationShort")
                private String decorationShort;
                @SerializedName("color")
                private String color;

                public String getTop() {
                    return top;
                }

                public void setTop(String top) {
                    this.top = top;
                }

                public String getBottom() {
                    return bottom;
                }

                public void setBottom(String bottom) {
                    this.bottom = bottom;
                }

                public String getCenter() {
                    return center;
                }

                public void setCenter(String center) {
                    this.center = center;
                }

                public String getDecorationLong() {
                    return decorationLong;
                }

                public void setDecorationLong(String decorationLong) {
                    this.decorationLong = decorationLong;
                }

                public String getDecorationShort() {
                    return decorationShort;
                }

                public void setDecorationShort(String decorationShort) {
                    this.decorationShort = decorationShort;
                }

                public String getColor() {
                    return color;
                }

                public void setColor(String color) {
                    this.color = color;
                }
            }

            /**
             * This adds fanLevel and fanTitle and lacks loginIpLocation, compared with
             * TopicDetailBean.DataBean.AuthorBean. Gson skips any unmapped keys in the author
             * object.
             */
            public static class AuthorBean {

                /**
                 * fanLevel, lv and vip are ints defaulting to 0 when absent, while fanTitle and
                 * userTitle stay null.
                 */
                @SerializedName("fanLevel")
                private int fanLevel;
                @SerializedName("fanTitle")
                private String fanTitle;
                @SerializedName("lv")
                private int lv;
                @SerializedName("userTitle")
                private String userTitle;
                @SerializedName("vip")
                private int vip;

                public int getFanLevel() {
                    return fanLevel;
                }

                public void setFanLevel(int fanLevel) {
                    this.fanLevel = fanLevel;
                }

                public String getFanTitle() {
                    return fanTitle;
                }

                public void setFanTitle(String fanTitle) {
                    this.fanTitle = fanTitle;
                }

                public int getLv() {
                    return lv;
                }

                public void setLv(int lv) {
                    this.lv = lv;
                }

                public String getUserTitle() {
                    return userTitle;
                }

                public void setUserTitle(String userTitle) {
                    this.userTitle = userTitle;
                }

                public int getVip() {
                    return vip;
                }

                public void setVip(int vip) {
                    this.vip = vip;
                }
            }

            /**
             * This maps three keys: idX, name and cover.
             */
            public static class CollectionBean {

                /**
                 * This is bound to the JSON key idX, not id. An id key in the collection object is
                 * ignored, and getIdX stays 0 unless idX is sent.
                 */
                @SerializedName("idX")
                private int idX;
                @SerializedName("name")
                private String name;
                /**
                 * The cover value is kept as a plain string, stored and returned unchanged.
                 */
                @SerializedName("cover")
                private String cover;

                public int getIdX() {
                    return idX;
                }

                public void setIdX(int idX) {
                    this.idX = idX;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getCover() {
                    return cover;
                }

                public void setCover(String cover) {
                    this.cover = cover;
                }
            }

            /**
             * This groups a role, a config and a guardType. The role and config objects are each
             * null when their key is missing.
             */
            public static class RoleGuardBubbleBean {

                @SerializedName("role")
                private DataBean.ListBean.RoleGuardBubbleBean.RoleBean role;
                @SerializedName("config")
                private DataBean.ListBean.RoleGuardBubbleBean.ConfigBean config;
                /**
                 * This is an int stored as sent, and a missing key reads as 0.
                 */
                @SerializedName("guardType")
                private int guardType;

                public DataBean.ListBean.RoleGuardBubbleBean.RoleBean getRole() {
                    return role;
                }

                public void setRole(DataBean.ListBean.RoleGuardBubbleBean.RoleBean role) {
                    this.role = role;
                }

                public DataBean.ListBean.RoleGuardBubbleBean.ConfigBean getConfig() {
                    return config;
                }

                public void setConfig(DataBean.ListBean.RoleGuardBubbleBean.ConfigBean config) {
                    this.config = config;
                }

                public int getGuardType() {
                    return guardType;
                }

                public void setGuardType(int guardType) {
                    this.guardType = guardType;
                }

                /**
                 * This maps only the appWear key; other config keys are skipped by Gson.
                 */
                public static class ConfigBean {

                    @SerializedName("appWear")
                    private DataBean.ListBean.AppWear appWear;

                    public DataBean.ListBean.AppWear getAppWear() {
                        return appWear;
                    }

                    public void setAppWear(DataBean.ListBean.AppWear appWear) {
                        this.appWear = appWear;
                    }
                }

                /**
                 * This maps painting, roleName, gameId and gameName for one role. The gameId here
                 * is separate from the enclosing ListBean's gameId, and the two may differ.
                 */
                public static class RoleBean {

                    @SerializedName("painting")
                    private String painting;
                    @SerializedName("roleName")
                    private String roleName;
                    /**
                     * This is an int like the other gameId fields, so an id above int range fails
                     * to parse.
                     */
                    @SerializedName("gameId")
                    private int gameId;
                    @SerializedName("gameName")
                    private String gameName;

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
                }
            }

            /**
             * This is used for ListBean.themes and keeps just an int gameId, a name and an int id
             * per theme. A missing key leaves the ints at 0 and name null.
             */
            public static class TopThemeBean {

                @SerializedName("gameId")
                private int gameId;
                @SerializedName("name")
                private String name;
                @SerializedName("id")
                private int id;

                public int getGameId() {
                    return gameId;
                }

                public void setGameId(int gameId) {
                    this.gameId = gameId;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }
            }
        }
    }
}
