/*
 * Parses a response whose "data" is a JSON array of studio records rather than an object. Each
 * DataBean holds a studio's name, logo, description, two contact fields, owning user id, like
 * count, a nullable binding flag, and createTime and modifyTime as long values. There is no logic;
 * Gson fills the fields, and the getters and setters read and replace them directly.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StudioListBean extends BaseBean {

    /**
     * Because this is a List, a response that carries an object under "data" makes Gson throw a
     * JsonSyntaxException instead of returning an empty list.
     */
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("contact")
        private String contact;
        @SerializedName("contactInfo")
        private String contactInfo;
        /**
         * createTime and modifyTime are long, so values above the int range are kept intact.
         */
        @SerializedName("createTime")
        private long createTime;
        @SerializedName("description")
        private String description;
        @SerializedName("id")
        private int id;
        /**
         * Boxed Boolean, so it is null when the key is absent. getBindingGame can then return
         * null, and unboxing that directly in a condition throws NullPointerException. The JSON
         * key is fixed by the annotation, so the accessor names getBindingGame and setBindingGame
         * do not affect parsing.
         */
        @SerializedName("isBindingGame")
        private Boolean isBindingGame;
        @SerializedName("likeCount")
        private int likeCount;
        @SerializedName("logo")
        private String logo;
        @SerializedName("modifyTime")
        private long modifyTime;
        @SerializedName("studioName")
        private String studioName;
        @SerializedName("userId")
        private int userId;

        public Boolean getBindingGame() {
            return isBindingGame;
        }

        public String getContact() {
            return contact;
        }

        public String getContactInfo() {
            return contactInfo;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getDescription() {
            return description;
        }

        public int getId() {
            return id;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public String getLogo() {
            return logo;
        }

        public long getModifyTime() {
            return modifyTime;
        }

        public String getStudioName() {
            return studioName;
        }

        public int getUserId() {
            return userId;
        }

        /**
         * Assigns the field without this. because the parameter name differs from the field name
         * isBindingGame.
         */
        public void setBindingGame(Boolean bindingGame) {
            isBindingGame = bindingGame;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public void setContactInfo(String contactInfo) {
            this.contactInfo = contactInfo;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setModifyTime(long modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setStudioName(String studioName) {
            this.studioName = studioName;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
