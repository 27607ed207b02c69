/*
 * Holds a list of display materials as Gson reads them from a response. Each entry carries image
 * and background addresses, names, button titles, a description, an id, a style, and a link with
 * its type and description. Each entry also has two public, unannotated fields that callers read
 * and write directly. Missing keys leave strings and the list at null and ints at 0.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DynamicMaterialBean extends BaseBean{

    /**
     * data is a JSON array, and each object in it becomes one DataBean, kept in server order.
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
        /**
         * activityPhoto :
         * activityPhotoName :
         * bgUrl :
         * boardName :
         * buttonTitles :
         * description :
         * gameName :
         * id : 0
         * name :
         * photoName :
         * style : 0
         * url :
         * urlDesc :
         * urlType : 0
         * viewCode :
         */

        @SerializedName("activityPhoto")
        private String activityPhoto;
        @SerializedName("activityPhotoName")
        private String activityPhotoName;
        @SerializedName("bgUrl")
        private String bgUrl;
        @SerializedName("boardName")
        private String boardName;
        /**
         * buttonTitles is one string, not a list, so any splitting into separate titles happens
         * outside this class.
         */
        @SerializedName("buttonTitles")
        private String buttonTitles;
        @SerializedName("description")
        private String description;
        @SerializedName("gameName")
        private String gameName;
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        @SerializedName("photoName")
        private String photoName;
        /**
         * style and urlType are plain ints kept exactly as the server sends them. This class
         * defines no named values for them.
         */
        @SerializedName("style")
        private int style;
        @SerializedName("url")
        private String url;
        @SerializedName("urlDesc")
        private String urlDesc;
        @SerializedName("urlType")
        private int urlType;
        @SerializedName("viewCode")
        private String viewCode;

        public boolean dialogSelected;
        /**
         * Like dialogSelected, Gson maps this under the name appCachedData. It is 0 unless it is
         * set or present in the JSON.
         */
        public int appCachedData;

        public String getActivityPhoto() {
            return activityPhoto;
        }

        public void setActivityPhoto(String activityPhoto) {
            this.activityPhoto = activityPhoto;
        }

        public String getActivityPhotoName() {
            return activityPhotoName;
        }

        public void setActivityPhotoName(String activityPhotoName) {
            this.activityPhotoName = activityPhotoName;
        }

        public String getBgUrl() {
            return bgUrl;
        }

        public void setBgUrl(String bgUrl) {
            this.bgUrl = bgUrl;
        }

        public String getBoardName() {
            return boardName;
        }

        public void setBoardName(String boardName) {
            this.boardName = boardName;
        }

        public String getButtonTitles() {
            return buttonTitles;
        }

        public void setButtonTitles(String buttonTitles) {
            this.buttonTitles = buttonTitles;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getGameName() {
            return gameName;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhotoName() {
            return photoName;
        }

        public void setPhotoName(String photoName) {
            this.photoName = photoName;
        }

        public int getStyle() {
            return style;
        }

        public void setStyle(int style) {
            this.style = style;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * urlDesc has a getter but no setter, so only Gson fills it, and a hand-built entry keeps
         * null.
         */
        public String getUrlDesc() {
            return urlDesc;
        }

        public int getUrlType() {
            return urlType;
        }

        public void setUrlType(int urlType) {
            this.urlType = urlType;
        }

        public String getViewCode() {
            return viewCode;
        }

        public void setViewCode(String viewCode) {
            this.viewCode = viewCode;
        }
    }
}
