/*
 * Models a comment-reply response that Gson parses. The top-level "data" object becomes DataBean,
 * which holds one reply's text, author fields, counts and int or boolean flags, plus a "list" of
 * further DataBean entries of the same shape. Nested types chain from DataBean to
 * RoleGuardBubbleBean, which leads on to ConfigBean and AppWear and also to RoleBean. Every
 * accessor touches only its own field, so a missing key leaves null for objects and strings, false
 * for booleans and 0 for numbers.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CommentReplyBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Six string fields for wear styling. In this file only RoleGuardBubbleBean.ConfigBean refers
     * to this type, even though it is declared at the outer level.
     */
    public static class AppWear {

        @SerializedName("center")
        private String center;
        @SerializedName("top")
        private String top;
        @SerializedName("bottom")
        private String bottom;
        @SerializedName("decorationLong")
        private String decorationLong;
        @SerializedName("decorationShort")
        private String decorationShort;
        /**
         * The color is kept as the raw JSON string, and this class does no parsing or format check
         * on it.
         */
        @SerializedName("color")
        private String color;

        public String getCenter() {
            return center;
        }

        public void setCenter(String center) {
            this.center = center;
        }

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
     * One reply record. Because list holds this same type, the JSON can nest replies to any depth,
     * and Gson parses each level the same way.
     */
    public static class DataBean {

        /**
         * hate and like are separate booleans that both default to false, and nothing here stops
         * both from being true.
         */
        @SerializedName("hate")
        private boolean hate;
        /**
         * commentId and id are distinct keys that default to 0 when absent, so a stored 0 cannot
         * be told apart from a missing value.
         */
        @SerializedName("commentId")
        private int commentId;
        @SerializedName("id")
        private int id;
        /**
         * Unlike the other fields this one is public, so code can read or write it directly
         * without the accessors. Gson still binds it by its annotation.
         */
        @SerializedName("innerToponType")
        public int innerToponType;
        /**
         * Reaching appWear goes through roleGuardBubble, then config, then appWear, and any of
         * these may be null, so each level needs its own check.
         */
        @SerializedName("roleGuardBubble")
        private DataBean.RoleGuardBubbleBean roleGuardBubble;
        /**
         * AuthorBean carries only vip and loginIpLocation. The author's name, id and avatar sit on
         * DataBean itself.
         */
        @SerializedName("author")
        private DataBean.AuthorBean author;
        @SerializedName("authorAvatar")
        private String authorAvatar;
        @SerializedName("authorAvatarAttachmentUrl")
        private String authorAvatarAttachmentUrl;
        /**
         * The long type holds values past the int limit of 2147483647. The class does not fix or
         * convert the unit.
         */
        @SerializedName("createTime")
        private long createTime;
        @SerializedName("content")
        private String content;
        @SerializedName("authorId")
        private int authorId;
        @SerializedName("like")
        private boolean like;
        @SerializedName("authorName")
        private String authorName;
        @SerializedName("canModify")
        private boolean canModify;
        /**
         * The setter does no clamping, so a negative count is stored as given.
         */
        @SerializedName("likeCount")
        private int likeCount;
        @SerializedName("replyName")
        private String replyName;
        /**
         * These author flags are ints, not booleans, so Gson expects JSON numbers here. A JSON
         * true or false for these keys fails parsing instead of becoming 1 or 0.
         */
        @SerializedName("isGameAuthor")
        private int isGameAuthor;
        @SerializedName("isReplyGameAuthor")
        private int isReplyGameAuthor;
        @SerializedName("replyId")
        private int replyId;
        @SerializedName("isTopicAuthor")
        private int isTopicAuthor;
        @SerializedName("isTopicAuthorOnReply")
        private int isTopicAuthorOnReply;
        /**
         * The list is the same type as its holder, and it is null, not empty, when the key is
         * missing.
         */
        @SerializedName("list")
        private List<DataBean> list;
        /**
         * blocked is an int flag that defaults to 0 when absent.
         */
        @SerializedName("blocked")
        private int blocked;

        public boolean isHate() {
            return hate;
        }

        public void setHate(boolean hate) {
            this.hate = hate;
        }

        public int getCommentId() {
            return commentId;
        }

        public void setCommentId(int commentId) {
            this.commentId = commentId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * This getter returns the same public field that code can also read directly.
         */
        public int getInnerToponType() {
            return innerToponType;
        }

        public void setInnerToponType(int innerToponType) {
            this.innerToponType = innerToponType;
        }

        public DataBean.RoleGuardBubbleBean getRoleGuardBubble() {
            return roleGuardBubble;
        }

        public void setRoleGuardBubble(DataBean.RoleGuardBubbleBean roleGuardBubble) {
            this.roleGuardBubble = roleGuardBubble;
        }

        public DataBean.AuthorBean getAuthor() {
            return author;
        }

        public void setAuthor(DataBean.AuthorBean author) {
            this.author = author;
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

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getAuthorId() {
            return authorId;
        }

        public void setAuthorId(int authorId) {
            this.authorId = authorId;
        }

        public boolean isLike() {
            return like;
        }

        public void setLike(boolean like) {
            this.like = like;
        }

        public String getAuthorName() {
            return authorName;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public boolean isCanModify() {
            return canModify;
        }

        public void setCanModify(boolean canModify) {
            this.canModify = canModify;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public String getReplyName() {
            return replyName;
        }

        public void setReplyName(String replyName) {
            this.replyName = replyName;
        }

        public int getIsGameAuthor() {
            return isGameAuthor;
        }

        public void setIsGameAuthor(int isGameAuthor) {
            this.isGameAuthor = isGameAuthor;
        }

        public int getIsReplyGameAuthor() {
            return isReplyGameAuthor;
        }

        public void setIsReplyGameAuthor(int isReplyGameAuthor) {
            this.isReplyGameAuthor = isReplyGameAuthor;
        }

        public int getReplyId() {
            return replyId;
        }

        public void setReplyId(int replyId) {
            this.replyId = replyId;
        }

        public int getIsTopicAuthor() {
            return isTopicAuthor;
        }

        public void setIsTopicAuthor(int isTopicAuthor) {
            this.isTopicAuthor = isTopicAuthor;
        }

        public int getIsTopicAuthorOnReply() {
            return isTopicAuthorOnReply;
        }

        public void setIsTopicAuthorOnReply(int isTopicAuthorOnReply) {
            this.isTopicAuthorOnReply = isTopicAuthorOnReply;
        }

        /**
         * The getter returns the stored list object, so adding or removing through it changes this
         * record.
         */
        public List<DataBean> getList() {
            return list;
        }

        public void setList(List<DataBean> list) {
            this.list = list;
        }

        public int getBlocked() {
            return blocked;
        }

        public void setBlocked(int blocked) {
            this.blocked = blocked;
        }

        /**
         * Author extras that the JSON sends as a nested "author" object.
         */
        public static class AuthorBean {

            @SerializedName("vip")
            private int vip;
            /**
             * The location string is stored exactly as it was received.
             */
            @SerializedName("loginIpLocation")
            private String loginIpLocation;

            public int getVip() {
                return vip;
            }

            public void setVip(int vip) {
                this.vip = vip;
            }

            public String getLoginIpLocation() {
                return loginIpLocation;
            }

            public void setLoginIpLocation(String loginIpLocation) {
                this.loginIpLocation = loginIpLocation;
            }
        }

        /**
         * Groups the bubble's style config, the role it shows, and an int guardType.
         */
        public static class RoleGuardBubbleBean {

            @SerializedName("config")
            private DataBean.RoleGuardBubbleBean.ConfigBean config;
            @SerializedName("role")
            private DataBean.RoleGuardBubbleBean.RoleBean role;
            /**
             * guardType defaults to 0 when the key is absent.
             */
            @SerializedName("guardType")
            private int guardType;

            public DataBean.RoleGuardBubbleBean.ConfigBean getConfig() {
                return config;
            }

            public void setConfig(DataBean.RoleGuardBubbleBean.ConfigBean config) {
                this.config = config;
            }

            public DataBean.RoleGuardBubbleBean.RoleBean getRole() {
                return role;
            }

            public void setRole(DataBean.RoleGuardBubbleBean.RoleBean role) {
                this.role = role;
            }

            public int getGuardType() {
                return guardType;
            }

            public void setGuardType(int guardType) {
                this.guardType = guardType;
            }

            /**
             * ConfigBean wraps a single appWear object, which is null when absent.
             */
            public static class ConfigBean {

                @SerializedName("appWear")
                private AppWear appWear;

                public AppWear getAppWear() {
                    return appWear;
                }

                public void setAppWear(AppWear appWear) {
                    this.appWear = appWear;
                }
            }

            /**
             * RoleBean describes a role through its painting, its name and the id and name of its
             * game.
             */
            public static class RoleBean {

                /**
                 * painting is a plain string that gets no format check here.
                 */
                @SerializedName("painting")
                private String painting;
                @SerializedName("roleName")
                private String roleName;
                /**
                 * gameId defaults to 0 when the key is absent, the same as any int field in this
                 * file.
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
    }
}
