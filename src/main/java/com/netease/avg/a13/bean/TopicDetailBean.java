/*
 * Gson fills this bean from a reply whose data object describes one topic in full: text, media
 * strings, counters, author values, attached themes and the collection it belongs to. The outer
 * class extends BaseBean and holds only that data object. DataBean binds each JSON key to a field
 * of the same name and exposes it through a plain getter and setter, with no checks or conversion
 * between them. Nested values reuse other beans: themes holds ThemeTopicBean.DataBean entries,
 * collection is a TopicCollectionBean.DataBean, and author is the local AuthorBean. Keys missing
 * from the JSON leave fields at null, 0 or false.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class TopicDetailBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Most JSON keys here are read into primitives, so a missing key gives 0 or false rather than
     * null. Callers cannot tell an absent value from a real zero or false.
     */
    public static class DataBean {

        /**
         * Gson builds this list, and it is null when the key is missing. getThemes returns this
         * same list, so changes made through it reach the bean.
         */
        @SerializedName("themes")
        private List<ThemeTopicBean.DataBean> themes;
        @SerializedName("title")
        private String title;
        @SerializedName("contentAbstract")
        private String contentAbstract;
        /**
         * This is an int code stored as sent. A fractional or out-of-int-range number under this
         * key makes Gson parsing fail instead of rounding or wrapping.
         */
        @SerializedName("type")
        private int type;
        /**
         * The image value is kept as one raw string, and any structure inside it is left for
         * callers to parse. The JSON must send a string or a number here, because a nested object
         * or array fails to parse.
         */
        @SerializedName("imageInfo")
        private String imageInfo;
        /**
         * This is a boolean, while the similarly named isDelete below is an int. Each accepts only
         * its own JSON type.
         */
        @SerializedName("fileDelete")
        private boolean fileDelete;
        /**
         * The video value is a raw string like imageInfo, and the same rule holds: an object or
         * array under this key fails to parse.
         */
        @SerializedName("videoInfo")
        private String videoInfo;
        @SerializedName("videoCover")
        private String videoCover;
        /**
         * The audio value is a raw string, stored and returned unchanged.
         */
        @SerializedName("audioInfo")
        private String audioInfo;
        @SerializedName("specialThemeType")
        private int specialThemeType;
        /**
         * This is a String, unlike the int id field. A numeric draftId in the JSON is still
         * accepted and kept as its text.
         */
        @SerializedName("draftId")
        private String draftId;
        @SerializedName("authorName")
        private String authorName;
        @SerializedName("gameName")
        private String gameName;
        @SerializedName("content")
        private String content;
        /**
         * This is an int. An id beyond int range, for example 3000000000, makes Gson throw instead
         * of wrapping to a negative value.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("commentCount")
        private int commentCount;
        @SerializedName("canModify")
        private boolean canModify;
        @SerializedName("authorAvatar")
        private String authorAvatar;
        /**
         * This is a long, so values past int range parse. The bean applies no unit conversion.
         */
        @SerializedName("createTime")
        private long createTime;
        /**
         * This is bound to the key isLike and read through isIsLike. The separate like field below
         * is bound to the key like. Gson fills each only from its own key, so the two can hold
         * different values.
         */
        @SerializedName("isLike")
        private boolean isLike;
        /**
         * This is bound to the key isFavorite and read through isIsFavorite. The favorite field
         * further down comes from a different key and is read through isFavorite().
         */
        @SerializedName("isFavorite")
        private boolean isFavorite;
        @SerializedName("likeCount")
        private int likeCount;
        @SerializedName("favoriteCount")
        private int favoriteCount;
        @SerializedName("authorId")
        private int authorId;
        @SerializedName("gameId")
        private int gameId;
        /**
         * isLike() returns this field, not the isLike field. Code that switches between the two
         * getters reads different JSON keys.
         */
        @SerializedName("like")
        private boolean like;
        @SerializedName("isAuthorFocus")
        private int isAuthorFocus;
        /**
         * This is an int, while the collection object's own id is a long. Ids above int range
         * parse into that long but would fail here.
         */
        @SerializedName("topicCollectionId")
        private int topicCollectionId;
        /**
         * This is an int, unlike the boolean fileDelete, so this key must arrive as a number.
         */
        @SerializedName("isDelete")
        private int isDelete;
        @SerializedName("reviewStatus")
        private int reviewStatus;
        /**
         * This reuses TopicCollectionBean.DataBean, so it carries that bean's topics list, id,
         * name and int isFavorite. It stays null when the key is absent.
         */
        @SerializedName("collection")
        private TopicCollectionBean.DataBean collection;
        /**
         * This is an int flag stored as sent. A JSON boolean under this key fails to parse.
         */
        @SerializedName("blockComment")
        private int blockComment;
        /**
         * aiDesc is a String, and aiDesOpen further down is a separate int key. The two names
         * differ by one letter and map to different JSON keys.
         */
        @SerializedName("aiDesc")
        private String aiDesc;
        /**
         * wordCount and viewCount are longs here, while TopicListBean.ListBean stores viewCount as
         * an int.
         */
        @SerializedName("wordCount")
        private long wordCount;
        /**
         * This is the local AuthorBean, which maps four keys. It is null when the reply has no
         * author object.
         */
        @SerializedName("author")
        private DataBean.AuthorBean author;
        @SerializedName("viewCount")
        private long viewCount;
        @SerializedName("authorAvatarAttachmentUrl")
        private String authorAvatarAttachmentUrl;
        /**
         * This is read through isFavorite(), which returns this field. The value from the
         * isFavorite key is read through isIsFavorite() instead.
         */
        @SerializedName("favorite")
        private boolean favorite;
        @SerializedName("copyFileDir")
        private String copyFileDir;
        @SerializedName("contentOrigin")
        private String contentOrigin;
        /**
         * This is a long stored as sent. No conversion between units is applied.
         */
        @SerializedName("videoCoverStartDuration")
        private long videoCoverStartDuration;
        @SerializedName("originalVideoPath")
        private String originalVideoPath;
        /**
         * This is an int, so JSON true or false here fails to parse.
         */
        @SerializedName("aiDesOpen")
        private int aiDesOpen;

        public List<ThemeTopicBean.DataBean> getThemes() {
            return themes;
        }

        public void setThemes(List<ThemeTopicBean.DataBean> themes) {
            this.themes = themes;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContentAbstract() {
            return contentAbstract;
        }

        public void setContentAbstract(String contentAbstract) {
            this.contentAbstract = contentAbstract;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getImageInfo() {
            return imageInfo;
        }

        public void setImageInfo(String imageInfo) {
            this.imageInfo = imageInfo;
        }

        public boolean isFileDelete() {
            return fileDelete;
        }

        public void setFileDelete(boolean fileDelete) {
            this.fileDelete = fileDelete;
        }

        public String getVideoInfo() {
            return videoInfo;
        }

        public void setVideoInfo(String videoInfo) {
            this.videoInfo = videoInfo;
        }

        public String getVideoCover() {
            return videoCover;
        }

        public void setVideoCover(String videoCover) {
            this.videoCover = videoCover;
        }

        public String getAudioInfo() {
            return audioInfo;
        }

        public void setAudioInfo(String audioInfo) {
            this.audioInfo = audioInfo;
        }

        public int getSpecialThemeType() {
            return specialThemeType;
        }

        public void setSpecialThemeType(int specialThemeType) {
            this.specialThemeType = specialThemeType;
        }

        public String getDraftId() {
            return draftId;
        }

        public void setDraftId(String draftId) {
            this.draftId = draftId;
        }

        public String getAuthorName() {
            return authorName;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public String getGameName() {
            return gameName;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public boolean isCanModify() {
            return canModify;
        }

        public void setCanModify(boolean canModify) {
            this.canModify = canModify;
        }

        public String getAuthorAvatar() {
            return authorAvatar;
        }

        public void setAuthorAvatar(String authorAvatar) {
            this.authorAvatar = authorAvatar;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        /**
         * This returns the value of the isLike key. isLike() further down returns the like key
         * instead.
         */
        public boolean isIsLike() {
            return isLike;
        }

        public void setIsLike(boolean isLike) {
            this.isLike = isLike;
        }

        /**
         * This returns the value of the isFavorite key. isFavorite() further down returns the
         * favorite key.
         */
        public boolean isIsFavorite() {
            return isFavorite;
        }

        public void setIsFavorite(boolean isFavorite) {
            this.isFavorite = isFavorite;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getFavoriteCount() {
            return favoriteCount;
        }

        public void setFavoriteCount(int favoriteCount) {
            this.favoriteCount = favoriteCount;
        }

        public int getAuthorId() {
            return authorId;
        }

        public void setAuthorId(int authorId) {
            this.authorId = authorId;
        }

        public int getGameId() {
            return gameId;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        /**
         * This getter name matches the isLike key, but it returns the field bound to the key like.
         */
        public boolean isLike() {
            return like;
        }

        public void setLike(boolean like) {
            this.like = like;
        }

        public int getIsAuthorFocus() {
            return isAuthorFocus;
        }

        public void setIsAuthorFocus(int isAuthorFocus) {
            this.isAuthorFocus = isAuthorFocus;
        }

        public int getTopicCollectionId() {
            return topicCollectionId;
        }

        public void setTopicCollectionId(int topicCollectionId) {
            this.topicCollectionId = topicCollectionId;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public int getReviewStatus() {
            return reviewStatus;
        }

        public void setReviewStatus(int reviewStatus) {
            this.reviewStatus = reviewStatus;
        }

        /**
         * This returns the stored reference itself, so changes to the collection's fields or
         * topics list show up in this bean.
         */
        public TopicCollectionBean.DataBean getCollection() {
            return collection;
        }

        public void setCollection(TopicCollectionBean.DataBean collection) {
            this.collection = collection;
        }

        public int getBlockComment() {
            return blockComment;
        }

        public void setBlockComment(int blockComment) {
            this.blockComment = blockComment;
        }

        public String getAiDesc() {
            return aiDesc;
        }

        public void setAiDesc(String aiDesc) {
            this.aiDesc = aiDesc;
        }

        public long getWordCount() {
            return wordCount;
        }

        public void setWordCount(long wordCount) {
            this.wordCount = wordCount;
        }

        /**
         * This may return null when the reply has no author object. Callers reading lv or vip must
         * check first.
         */
        public DataBean.AuthorBean getAuthor() {
            return author;
        }

        public void setAuthor(DataBean.AuthorBean author) {
            this.author = author;
        }

        public long getViewCount() {
            return viewCount;
        }

        public void setViewCount(long viewCount) {
            this.viewCount = viewCount;
        }

        public String getAuthorAvatarAttachmentUrl() {
            return authorAvatarAttachmentUrl;
        }

        public void setAuthorAvatarAttachmentUrl(String authorAvatarAttachmentUrl) {
            this.authorAvatarAttachmentUrl = authorAvatarAttachmentUrl;
        }

        public boolean isFavorite() {
            return favorite;
        }

        public void setFavorite(boolean favorite) {
            this.favorite = favorite;
        }

        public String getCopyFileDir() {
            return copyFileDir;
        }

        public void setCopyFileDir(String copyFileDir) {
            this.copyFileDir = copyFileDir;
        }

        public String getContentOrigin() {
            return contentOrigin;
        }

        public void setContentOrigin(String contentOrigin) {
            this.contentOrigin = contentOrigin;
        }

        public long getVideoCoverStartDuration() {
            return videoCoverStartDuration;
        }

        public void setVideoCoverStartDuration(long videoCoverStartDuration) {
            this.videoCoverStartDuration = videoCoverStartDuration;
        }

        public String getOriginalVideoPath() {
            return originalVideoPath;
        }

        public void setOriginalVideoPath(String originalVideoPath) {
            this.originalVideoPath = originalVideoPath;
        }

        public int getAiDesOpen() {
            return aiDesOpen;
        }

        public void setAiDesOpen(int aiDesOpen) {
            this.aiDesOpen = aiDesOpen;
        }

        /**
         * This maps only loginIpLocation, userTitle, vip and lv. Gson skips any other keys in the
         * author object. TopicListBean's AuthorBean has fanLevel and fanTitle instead of
         * loginIpLocation.
         */
        public static class AuthorBean {

            @SerializedName("loginIpLocation")
            private String loginIpLocation;
            @SerializedName("userTitle")
            private String userTitle;
            /**
             * vip and lv are ints stored as sent. A missing key leaves each at 0.
             */
            @SerializedName("vip")
            private int vip;
            @SerializedName("lv")
            private int lv;

            public String getLoginIpLocation() {
                return loginIpLocation;
            }

            public void setLoginIpLocation(String loginIpLocation) {
                this.loginIpLocation = loginIpLocation;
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

            public int getLv() {
                return lv;
            }

            public void setLv(int lv) {
                this.lv = lv;
            }
        }
    }
}
