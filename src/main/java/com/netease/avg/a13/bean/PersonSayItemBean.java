/*
 * Models a response whose data key holds a collection of items, each mixing its own fields (id,
 * time, author, content, likes, replies, a delete flag) with game and topic details such as
 * gameName, topicTitle, topicType and an abstract. Cards reuse GameCommentBean's nested CardsBean,
 * and the author object maps only a vip int. The data field is typed as a wildcard collection,
 * which limits how callers may use it.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.Collection;
import java.util.List;

public class PersonSayItemBean extends BaseBean {

    /**
     * Typed Collection<? extends DataBean>, so elements read as DataBean but, through this type,
     * nothing but null can be added.
     */
    @SerializedName("data")
    private Collection<? extends DataBean> data;

    /**
     * Returns the stored collection itself, not a copy.
     */
    public Collection<? extends DataBean> getData() {
        return data;
    }

    /**
     * Accepts a collection of any DataBean subtype and stores the reference as is.
     */
    public void setData(Collection<? extends DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("id")
        private int id;
        @SerializedName("createTime")
        private long createTime;
        /**
         * A nested object holding only vip, while the author's name and avatar sit as flat strings
         * beside it.
         */
        @SerializedName("author")
        private DataBean.AuthorBean author;
        @SerializedName("authorAvatar")
        private String authorAvatar;
        /**
         * A second avatar string next to authorAvatar; both are kept, and neither is filled from
         * the other.
         */
        @SerializedName("authorAvatarAttachmentUrl")
        private String authorAvatarAttachmentUrl;
        @SerializedName("gameName")
        private String gameName;
        /**
         * Typed with GameCommentBean's nested CardsBean, so parsing these cards depends on that
         * class's mappings.
         */
        @SerializedName("cards")
        private List<GameCommentBean.DataBean.CardsBean> cards;
        @SerializedName("topicTitle")
        private String topicTitle;
        @SerializedName("topicContentAbstract")
        private String topicContentAbstract;
        /**
         * Raw int code with no values defined here; 0 when absent.
         */
        @SerializedName("topicType")
        private int topicType;
        /**
         * replyCount and likeCount default to 0 when missing, like every int field in this bean.
         */
        @SerializedName("replyCount")
        private int replyCount;
        @SerializedName("authorName")
        private String authorName;
        @SerializedName("content")
        private String content;
        @SerializedName("likeCount")
        private int likeCount;
        @SerializedName("gameId")
        private int gameId;
        @SerializedName("topicId")
        private int topicId;
        /**
         * A boolean, unlike the int isDelete below, so a numeric JSON value here fails to parse;
         * likeCount is not kept in step with it.
         */
        @SerializedName("like")
        private boolean like;
        /**
         * An int flag, so 0 also results when the key is missing; no meaning is tied to its values
         * here.
         */
        @SerializedName("isDelete")
        private int isDelete;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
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

        public String getGameName() {
            return gameName;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public List<GameCommentBean.DataBean.CardsBean> getCards() {
            return cards;
        }

        public void setCards(List<GameCommentBean.DataBean.CardsBean> cards) {
            this.cards = cards;
        }

        public String getTopicTitle() {
            return topicTitle;
        }

        public void setTopicTitle(String topicTitle) {
            this.topicTitle = topicTitle;
        }

        public String getTopicContentAbstract() {
            return topicContentAbstract;
        }

        public void setTopicContentAbstract(String topicContentAbstract) {
            this.topicContentAbstract = topicContentAbstract;
        }

        public int getTopicType() {
            return topicType;
        }

        public void setTopicType(int topicType) {
            this.topicType = topicType;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public String getAuthorName() {
            return authorName;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getGameId() {
            return gameId;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public int getTopicId() {
            return topicId;
        }

        public void setTopicId(int topicId) {
            this.topicId = topicId;
        }

        public boolean isLike() {
            return like;
        }

        public void setLike(boolean like) {
            this.like = like;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        /**
         * Maps only the vip key of the author object, as an int; Gson ignores every other author
         * key.
         */
        public static class AuthorBean {

            @SerializedName("vip")
            private int vip;

            public int getVip() {
                return vip;
            }

            public void setVip(int vip) {
                this.vip = vip;
            }
        }
    }
}
