/*
 * Gson turns a reply whose "data" is a JSON array into a list of DataBean records, one per
 * message, each carrying topic fields, sender fields, numeric flags, a long creation time and two
 * card lists. The target side and the parent side each have a content string and a list of cards;
 * the cards parse into TargetCardsBean and ParentCardsBean, which share the same four keys but are
 * separate types. Everything is plain storage: getters return stored values and list references,
 * and no method checks that related fields agree.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class LikeMessageBean extends BaseBean {

    /**
     * Array order from the payload is kept; the field is null, not an empty list, when the reply
     * has no "data" key.
     */
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One record per array element; every primitive field reads 0 when its key is absent, so an
     * absent value and a real 0 look the same.
     */
    public static class DataBean {

        @SerializedName("topicType")
        private int topicType;
        /**
         * topicVideoInfo and topicImageInfo are declared String, so the payload must send them as
         * JSON strings; a nested object here would make Gson parsing fail, and any text received
         * is stored without further parsing.
         */
        @SerializedName("topicVideoInfo")
        private String topicVideoInfo;
        @SerializedName("topicImageInfo")
        private String topicImageInfo;
        @SerializedName("topicName")
        private String topicName;
        @SerializedName("topicContent")
        private String topicContent;
        @SerializedName("fromUserAvatar")
        private String fromUserAvatar;
        /**
         * Kept separate from fromUserAvatar; the bean does not choose between the two values.
         */
        @SerializedName("fromUserAvatarAttachmentUrl")
        private String fromUserAvatarAttachmentUrl;
        @SerializedName("fromUserVip")
        private int fromUserVip;
        /**
         * isRead is an int rather than a boolean, so the payload must send a number; a JSON true
         * or false here fails parsing.
         */
        @SerializedName("isRead")
        private int isRead;
        /**
         * messageType is stored unchanged; no constants for its values are declared in this class.
         */
        @SerializedName("messageType")
        private int messageType;
        @SerializedName("topicId")
        private int topicId;
        @SerializedName("targetId")
        private int targetId;
        @SerializedName("gameId")
        private int gameId;
        @SerializedName("gameName")
        private String gameName;
        @SerializedName("parentId")
        private int parentId;
        /**
         * Same numeric-flag form as isRead: a JSON boolean fails parsing, and an absent key reads
         * 0.
         */
        @SerializedName("isTopicDeleted")
        private int isTopicDeleted;
        @SerializedName("targetContent")
        private String targetContent;
        @SerializedName("targetReplyName")
        private String targetReplyName;
        /**
         * Elements parse as TargetCardsBean; the list is null, not empty, when the key is missing,
         * so check before iterating.
         */
        @SerializedName("targetCards")
        private List<DataBean.TargetCardsBean> targetCards;
        @SerializedName("parentContent")
        private String parentContent;
        /**
         * Parsed into ParentCardsBean, a distinct type from the target cards even with identical
         * keys, so the two lists cannot be assigned to each other.
         */
        @SerializedName("parentCards")
        private List<DataBean.ParentCardsBean> parentCards;
        @SerializedName("fromUserId")
        private int fromUserId;
        @SerializedName("fromUserName")
        private String fromUserName;
        /**
         * Held as long so values past the int range still parse; this class does not fix the unit.
         */
        @SerializedName("createTime")
        private long createTime;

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

        public String getTopicName() {
            return topicName;
        }

        public void setTopicName(String topicName) {
            this.topicName = topicName;
        }

        public String getTopicContent() {
            return topicContent;
        }

        public void setTopicContent(String topicContent) {
            this.topicContent = topicContent;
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

        public int getMessageType() {
            return messageType;
        }

        public void setMessageType(int messageType) {
            this.messageType = messageType;
        }

        public int getTopicId() {
            return topicId;
        }

        public void setTopicId(int topicId) {
            this.topicId = topicId;
        }

        public int getTargetId() {
            return targetId;
        }

        public void setTargetId(int targetId) {
            this.targetId = targetId;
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

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public int getIsTopicDeleted() {
            return isTopicDeleted;
        }

        public void setIsTopicDeleted(int isTopicDeleted) {
            this.isTopicDeleted = isTopicDeleted;
        }

        public String getTargetContent() {
            return targetContent;
        }

        public void setTargetContent(String targetContent) {
            this.targetContent = targetContent;
        }

        public String getTargetReplyName() {
            return targetReplyName;
        }

        public void setTargetReplyName(String targetReplyName) {
            this.targetReplyName = targetReplyName;
        }

        /**
         * Returns the stored list itself, so a caller that adds or removes cards changes this
         * record.
         */
        public List<DataBean.TargetCardsBean> getTargetCards() {
            return targetCards;
        }

        public void setTargetCards(List<DataBean.TargetCardsBean> targetCards) {
            this.targetCards = targetCards;
        }

        public String getParentContent() {
            return parentContent;
        }

        public void setParentContent(String parentContent) {
            this.parentContent = parentContent;
        }

        /**
         * Hands back the parentCards list reference unchanged, null if the payload had none.
         */
        public List<DataBean.ParentCardsBean> getParentCards() {
            return parentCards;
        }

        public void setParentCards(List<DataBean.ParentCardsBean> parentCards) {
            this.parentCards = parentCards;
        }

        public int getFromUserId() {
            return fromUserId;
        }

        public void setFromUserId(int fromUserId) {
            this.fromUserId = fromUserId;
        }

        public String getFromUserName() {
            return fromUserName;
        }

        public void setFromUserName(String fromUserName) {
            this.fromUserName = fromUserName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        /**
         * Same four keys as TargetCardsBean (id, cover, fileType, property); a change to one
         * class's keys does not carry over to the other, so both must be edited together to keep
         * them alike.
         */
        public static class ParentCardsBean {

            @SerializedName("id")
            private int id;
            @SerializedName("cover")
            private String cover;
            /**
             * cover and fileType stay null when absent, while id and property stay 0.
             */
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

        /**
         * Mirrors ParentCardsBean field for field; instances come from the "targetCards" array of
         * each DataBean.
         */
        public static class TargetCardsBean {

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
