/*
 * Holds the parsed form of a response whose data object splits entries into a finished list and an
 * online list, both built from the same DataBean type, plus an isFirst number. Gson fills each
 * field from the JSON key named in its SerializedName annotation, so a Java field can be renamed
 * freely but changing an annotation string breaks the mapping. The classes carry no logic: every
 * getter returns the stored value as is and every setter replaces it, so lists are shared with the
 * caller rather than copied.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The payload sits under the data key; getData returns null when the response had no data object,
 * so callers must check it before reading either list.
 */
public class GameActorListBean extends BaseBean {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Groups the two lists; because both use DataBean, code that renders one list can render the
     * other without conversion.
     */
    public static class Data {

        /**
         * Null, not empty, when the key is missing from the JSON; an empty JSON array gives an
         * empty list instead.
         */
        @SerializedName("finished")
        private List<DataBean> finished;
        /**
         * Kept as a plain int, so a missing key reads as 0 and cannot be told apart from a real 0.
         */
        @SerializedName("isFirst")
        private int isFirst;
        @SerializedName("online")
        private List<DataBean> online;

        /**
         * Returns the stored list itself, so adding to or removing from it changes this bean's
         * contents.
         */
        public List<DataBean> getFinished() {
            return finished;
        }

        public int getIsFirst() {
            return isFirst;
        }

        public List<DataBean> getOnline() {
            return online;
        }

        public void setFinished(List<DataBean> finished) {
            this.finished = finished;
        }

        public void setIsFirst(int isFirst) {
            this.isFirst = isFirst;
        }

        public void setOnline(List<DataBean> online) {
            this.online = online;
        }
    }

    /**
     * One entry of either list; keys absent from an entry leave Java defaults, 0 for the int
     * fields and null for the String fields.
     */
    public static class DataBean {
        @SerializedName("additionalInfo")
        private String additionalInfo;
        /**
         * appearCoin, depositCoin and the other int fields give no way to tell a missing key from
         * an actual value of 0.
         */
        @SerializedName("appearCoin")
        private int appearCoin;
        @SerializedName("appearScene")
        private int appearScene;
        @SerializedName("appearWordCount")
        private int appearWordCount;
        @SerializedName("attention")
        private String attention;
        @SerializedName("avatar")
        private String avatar;
        /**
         * bg, bgId, bgUrl and bgFullImgUrl are four independent keys; setting one does not update
         * the others.
         */
        @SerializedName("bg")
        private String bg;
        @SerializedName("bgFullImgUrl")
        private String bgFullImgUrl;
        @SerializedName("bgId")
        private int bgId;
        @SerializedName("bgUrl")
        private String bgUrl;
        @SerializedName("depositCoin")
        private int depositCoin;
        @SerializedName("description")
        private String description;
        @SerializedName("id")
        private int id;
        @SerializedName("image")
        private String image;
        @SerializedName("invitation")
        private String invitation;
        @SerializedName("name")
        private String name;
        @SerializedName("relation")
        private String relation;
        @SerializedName("status")
        private int status;
        /**
         * targetUserId and userId are separate keys and the bean does not relate them; each is set
         * and read on its own.
         */
        @SerializedName("targetUserId")
        private int targetUserId;
        @SerializedName("userAvatar")
        private String userAvatar;
        @SerializedName("userId")
        private int userId;
        @SerializedName("username")
        private String username;

        public String getAdditionalInfo() {
            return additionalInfo;
        }

        public int getAppearCoin() {
            return appearCoin;
        }

        public int getAppearScene() {
            return appearScene;
        }

        public int getAppearWordCount() {
            return appearWordCount;
        }

        public String getAttention() {
            return attention;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getBg() {
            return bg;
        }

        public String getBgFullImgUrl() {
            return bgFullImgUrl;
        }

        public int getBgId() {
            return bgId;
        }

        public String getBgUrl() {
            return bgUrl;
        }

        public int getDepositCoin() {
            return depositCoin;
        }

        public String getDescription() {
            return description;
        }

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getInvitation() {
            return invitation;
        }

        public String getName() {
            return name;
        }

        public String getRelation() {
            return relation;
        }

        public int getStatus() {
            return status;
        }

        public int getTargetUserId() {
            return targetUserId;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public int getUserId() {
            return userId;
        }

        public String getUsername() {
            return username;
        }

        public void setAdditionalInfo(String additionalInfo) {
            this.additionalInfo = additionalInfo;
        }

        public void setAppearCoin(int appearCoin) {
            this.appearCoin = appearCoin;
        }

        public void setAppearScene(int appearScene) {
            this.appearScene = appearScene;
        }

        public void setAppearWordCount(int appearWordCount) {
            this.appearWordCount = appearWordCount;
        }

        public void setAttention(String attention) {
            this.attention = attention;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBg(String bg) {
            this.bg = bg;
        }

        public void setBgFullImgUrl(String bgFullImgUrl) {
            this.bgFullImgUrl = bgFullImgUrl;
        }

        public void setBgId(int bgId) {
            this.bgId = bgId;
        }

        public void setBgUrl(String bgUrl) {
            this.bgUrl = bgUrl;
        }

        public void setDepositCoin(int depositCoin) {
            this.depositCoin = depositCoin;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setInvitation(String invitation) {
            this.invitation = invitation;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRelation(String relation) {
            this.relation = relation;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTargetUserId(int targetUserId) {
            this.targetUserId = targetUserId;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
