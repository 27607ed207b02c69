/*
 * Holds a message response in which DataBean plays two roles: the object under "data" and, through
 * its own "list" field, each message entry inside it. Gson applies the same field set at every
 * level, so an entry could itself carry a nested list, and any key present at one level but not
 * another is left at 0 or null. Each entry holds sender fields, target and parent content, topic
 * fields, and two card lists with different element types. Accessors only read or write fields; no
 * method resolves parentId, targetId or topicId against other entries.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class MessageDataBean extends BaseBean {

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
         * The ids in this class are ints, so an id above 2147483647 makes Gson throw and stops the
         * whole parse.
         */
        @SerializedName("fromUserId")
        private int fromUserId;
        @SerializedName("fromUserAvatar")
        private String fromUserAvatar;
        /**
         * Parsed independently of fromUserAvatar; the class gives neither one priority, and either
         * may be null.
         */
        @SerializedName("fromUserAvatarAttachmentUrl")
        private String fromUserAvatarAttachmentUrl;
        @SerializedName("fromUserVip")
        private int fromUserVip;
        /**
         * An int, so a JSON boolean here makes parsing fail; an absent key reads as 0.
         */
        @SerializedName("isRead")
        private int isRead;
        @SerializedName("gameName")
        private String gameName;
        @SerializedName("gameId")
        private int gameId;
        /**
         * An absent key reads as 0, which looks the same as a parentId sent as 0.
         */
        @SerializedName("parentId")
        private int parentId;
        @SerializedName("fromUserName")
        private String fromUserName;
        @SerializedName("targetId")
        private int targetId;
        @SerializedName("targetContent")
        private String targetContent;
        /**
         * A raw int code; no constant or enum here maps it, so this class gives its values no
         * meaning.
         */
        @SerializedName("messageType")
        private int messageType;
        @SerializedName("parentContent")
        private String parentContent;
        /**
         * Its elements are ParentCardsBean objects, while targetCards holds plain strings, so the
         * two lists expect different JSON formats.
         */
        @SerializedName("parentCards")
        private List<DataBean.ParentCardsBean> parentCards;
        @SerializedName("targetIsLike")
        private int targetIsLike;
        @SerializedName("targetLikeCount")
        private int targetLikeCount;
        /**
         * A long, unlike the int ids around it, so large time values fit without overflow.
         */
        @SerializedName("createTime")
        private long createTime;
        @SerializedName("topicId")
        private int topicId;
        @SerializedName("topicName")
        private String topicName;
        /**
         * Gson reads each element as a string: a number or boolean element becomes its text, but a
         * JSON object element makes the parse fail.
         */
        @SerializedName("targetCards")
        private List<String> targetCards;
        @SerializedName("isTopicDeleted")
        private int isTopicDeleted;
        @SerializedName("topicType")
        private int topicType;
        /**
         * Kept as a raw String together with topicImageInfo; if the JSON holds an object here
         * instead, Gson cannot read it into a String and throws.
         */
        @SerializedName("topicVideoInfo")
        private String topicVideoInfo;
        @SerializedName("topicImageInfo")
        private String topicImageInfo;
        @SerializedName("poster")
        private String poster;
        /**
         * An int flag read as sent; an absent key gives 0.
         */
        @SerializedName("blocked")
        private int blocked;
        /**
         * Has the same type as the enclosing class, so Gson parses each element with this full
         * field set, and an element that itself has a "list" key adds another level of nesting.
         */
        @SerializedName("list")
        private List<DataBean> list;

        public int getFromUserId() {
            return fromUserId;
        }

        public void setFromUserId(int fromUserId) {
            this.fromUserId = fromUserId;
        }

        public String getFromUserAvatar() {
            return fromUserAvatar;
        }

        public void setFromUserAvatar(String fromUserAvatar) {
            this.fromUserAvatar = fromUserAvatar;
        }

        public String getFromUserAvatarAttachmentUrl() {
            return fromUserAvatarAttachmentUrl;
        }

        public void setFromUserAvatarAttachmentUrl(String fromUserAvatarAttachmentUrl) {
            this.fromUserAvatarAttachmentUrl = fromUserAvatarAttachmentUrl;
        }

        public int getFromUserVip() {
            return fromUserVip;
        }

        public void setFromUserVip(int fromUserVip) {
            this.fromUserVip = fromUserVip;
        }

        public int getIsRead() {
            return isRead;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public String getGameName() {
            return gameName;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public int getGameId() {
            return gameId;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public String getFromUserName() {
            return fromUserName;
        }

        public void setFromUserName(String fromUserName) {
            this.fromUserName = fromUserName;
        }

        public int getTargetId() {
            return targetId;
        }

        public void setTargetId(int targetId) {
            this.targetId = targetId;
        }

        public String getTargetContent() {
            return targetContent;
        }

        public void setTargetContent(String targetContent) {
            this.targetContent = targetContent;
        }

        public int getMessageType() {
            return messageType;
        }

        public void setMessageType(int messageType) {
            this.messageType = messageType;
        }

        public String getParentContent() {
            return parentContent;
        }

        public void setParentContent(String parentContent) {
            this.parentContent = parentContent;
        }

        public List<DataBean.ParentCardsBean> getParentCards() {
            return parentCards;
        }

        public void setParentCards(List<DataBean.ParentCardsBean> parentCards) {
            this.parentCards = parentCards;
        }

        public int getTargetIsLike() {
            return targetIsLike;
        }

        public void setTargetIsLike(int targetIsLike) {
            this.targetIsLike = targetIsLike;
        }

        public int getTargetLikeCount() {
            return targetLikeCount;
        }

        public void setTargetLikeCount(int targetLikeCount) {
            this.targetLikeCount = targetLikeCount;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getTopicId() {
            return topicId;
        }

        public void setTopicId(int topicId) {
            this.topicId = topicId;
        }

        public String getTopicName() {
            return topicName;
        }

        public void setTopicName(String topicName) {
            this.topicName = topicName;
        }

        public List<String> getTargetCards() {
            return targetCards;
        }

        public void setTargetCards(List<String> targetCards) {
            this.targetCards = targetCards;
        }

        public int getIsTopicDeleted() {
            return isTopicDeleted;
        }

        public void setIsTopicDeleted(int isTopicDeleted) {
            this.isTopicDeleted = isTopicDeleted;
        }

        public int getTopicType() {
            return topicType;
        }

        public void setTopicType(int topicType) {
            this.topicType = topicType;
        }

        public String getTopicVideoInfo() {
            return topicVideoInfo;
        }

        public void setTopicVideoInfo(String topicVideoInfo) {
            this.topicVideoInfo = topicVideoInfo;
        }

        public String getTopicImageInfo() {
            return topicImageInfo;
        }

        public void setTopicImageInfo(String topicImageInfo) {
            this.topicImageInfo = topicImageInfo;
        }

        public String getPoster() {
            return poster;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        public int getBlocked() {
            return blocked;
        }

        public void setBlocked(int blocked) {
            this.blocked = blocked;
        }

        /**
         * Returns the list itself, so edits made through it change this object.
         */
        public List<DataBean> getList() {
            return list;
        }

        public void setList(List<DataBean> list) {
            this.list = list;
        }

        /**
         * One parent card. fileType is a string while property is an int; the class interprets
         * neither, and a missing property reads as 0.
         */
        public static class ParentCardsBean {

            @SerializedName("id")
            private int id;
            @SerializedName("cover")
            private String cover;
            @SerializedName("fileType")
            private String fileType;
            @SerializedName("property")
            private int property;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getFileType() {
                return fileType;
            }

            public void setFileType(String fileType) {
                this.fileType = fileType;
            }

            public int getProperty() {
                return property;
            }

            public void setProperty(int property) {
                this.property = property;
            }
        }
    }
}
