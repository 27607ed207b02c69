/*
 * Gson model for a reply whose data key is an array of entries, with the state block inherited
 * from BaseBean. Each DataBean holds image URLs with their names, a link with its type and
 * description, and several int style values. Strings default to null and ints to 0 when keys are
 * missing.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class BannerBean extends BaseBean {

    /**
     * Null when data is absent. Otherwise it holds one DataBean per array element, in array order.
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

        @SerializedName("id")
        private int id;
        /**
         * Paired with photoName by name. It sits next to photo2, which is a separate key; neither
         * falls back to the other.
         */
        @SerializedName("photo")
        private String photo;
        /**
         * Declared public, so code can read or write it directly as well as through its accessors.
         * Gson fills it from appCachedData either way.
         */
        @SerializedName("appCachedData")
        public int appCachedData;
        @SerializedName("boardName")
        private String boardName;
        @SerializedName("url")
        private String url;
        @SerializedName("photoName")
        private String photoName;
        /**
         * An int read alongside url and urlDesc. Its values are stored as received, with 0 when
         * the key is missing.
         */
        @SerializedName("urlType")
        private int urlType;
        @SerializedName("gameName")
        private String gameName;
        @SerializedName("decoration")
        private String decoration;
        @SerializedName("name")
        private String name;
        /**
         * animationType and style are both ints whose values are stored as received. A missing key
         * gives 0.
         */
        @SerializedName("animationType")
        private int animationType;
        @SerializedName("style")
        private int style;
        /**
         * Paired with activityPhotoName in the same way photo pairs with photoName.
         */
        @SerializedName("activityPhoto")
        private String activityPhoto;
        @SerializedName("bgUrl")
        private String bgUrl;
        @SerializedName("activityPhotoName")
        private String activityPhotoName;
        /**
         * A String, not a number, so it is compared as text.
         */
        @SerializedName("viewCode")
        private String viewCode;
        @SerializedName("photo2")
        private String photo2;
        @SerializedName("description")
        private String description;
        /**
         * Separate from description. This class keeps the two independently.
         */
        @SerializedName("urlDesc")
        private String urlDesc;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public int getAppCachedData() {
            return appCachedData;
        }

        public void setAppCachedData(int appCachedData) {
            this.appCachedData = appCachedData;
        }

        public String getBoardName() {
            return boardName;
        }

        public void setBoardName(String boardName) {
            this.boardName = boardName;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getPhotoName() {
            return photoName;
        }

        public void setPhotoName(String photoName) {
            this.photoName = photoName;
        }

        public int getUrlType() {
            return urlType;
        }

        public void setUrlType(int urlType) {
            this.urlType = urlType;
        }

        public String getGameName() {
            return gameName;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public String getDecoration() {
            return decoration;
        }

        public void setDecoration(String decoration) {
            this.decoration = decoration;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getAnimationType() {
            return animationType;
        }

        public void setAnimationType(int animationType) {
            this.animationType = animationType;
        }

        public int getStyle() {
            return style;
        }

        public void setStyle(int style) {
            this.style = style;
        }

        public String getActivityPhoto() {
            return activityPhoto;
        }

        public void setActivityPhoto(String activityPhoto) {
            this.activityPhoto = activityPhoto;
        }

        public String getBgUrl() {
            return bgUrl;
        }

        public void setBgUrl(String bgUrl) {
            this.bgUrl = bgUrl;
        }

        public String getActivityPhotoName() {
            return activityPhotoName;
        }

        public void setActivityPhotoName(String activityPhotoName) {
            this.activityPhotoName = activityPhotoName;
        }

        public String getViewCode() {
            return viewCode;
        }

        public void setViewCode(String viewCode) {
            this.viewCode = viewCode;
        }

        public String getPhoto2() {
            return photo2;
        }

        public void setPhoto2(String photo2) {
            this.photo2 = photo2;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getUrlDesc() {
            return urlDesc;
        }

        public void setUrlDesc(String urlDesc) {
            this.urlDesc = urlDesc;
        }
    }
}
