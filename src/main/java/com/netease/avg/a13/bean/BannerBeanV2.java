/*
 * Models a banner reply that Gson reads from JSON: the data key becomes a DataBean with an abTest
 * string, an adFlag number and a list of BannerBean.DataBean elements, a type declared in
 * BannerBean rather than here. The nested ListBean describes a banner item with its own field set.
 * DataBean's list is typed to BannerBean.DataBean, not to ListBean, so edits to ListBean do not
 * change what that list holds.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BannerBeanV2 extends BaseBean {

    /**
     * Null when the reply has no data key, so callers check it before reading the list.
     */
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("abTest")
        private String abTest;
        /**
         * Read as an int, so the JSON must hold a number here, not true or false.
         */
        @SerializedName("adFlag")
        private int adFlag;
        /**
         * The element type comes from BannerBean, so the fields declared there are what Gson fills
         * for each item; this stays null if the key is absent.
         */
        @SerializedName("list")
        private List<BannerBean.DataBean> list;

        public String getAbTest() {
            return abTest;
        }

        public int getAdFlag() {
            return adFlag;
        }

        public List<BannerBean.DataBean> getList() {
            return list;
        }

        public void setAbTest(String abTest) {
            this.abTest = abTest;
        }

        public void setAdFlag(int adFlag) {
            this.adFlag = adFlag;
        }

        public void setList(List<BannerBean.DataBean> list) {
            this.list = list;
        }
    }

    /**
     * Banner item with photo, background, button, description and link fields, each bound to its
     * key.
     */
    public static class ListBean {

        @SerializedName("activityPhoto")
        private String activityPhoto;
        @SerializedName("activityPhotoName")
        private String activityPhotoName;
        @SerializedName("bgUrl")
        private String bgUrl;
        @SerializedName("boardName")
        private String boardName;
        /**
         * A single string even though the name is plural; this class does not split it.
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
        @SerializedName("photo")
        private String photo;
        @SerializedName("photoName")
        private String photoName;
        @SerializedName("style")
        private int style;
        @SerializedName("url")
        private String url;
        /**
         * Has a getter but no setter, so only deserialization fills it.
         */
        @SerializedName("urlDesc")
        private String urlDesc;
        /**
         * urlType and style are plain ints read as numbers; this class does not interpret them.
         */
        @SerializedName("urlType")
        private int urlType;
        @SerializedName("viewCode")
        private String viewCode;
        public int appCachedData;

        public String getActivityPhoto() {
            return activityPhoto;
        }

        public String getActivityPhotoName() {
            return activityPhotoName;
        }

        public String getBgUrl() {
            return bgUrl;
        }

        public String getBoardName() {
            return boardName;
        }

        public String getButtonTitles() {
            return buttonTitles;
        }

        public String getDescription() {
            return description;
        }

        public String getGameName() {
            return gameName;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhoto() {
            return photo;
        }

        public String getPhotoName() {
            return photoName;
        }

        public int getStyle() {
            return style;
        }

        public String getUrl() {
            return url;
        }

        public String getUrlDesc() {
            return urlDesc;
        }

        public int getUrlType() {
            return urlType;
        }

        public String getViewCode() {
            return viewCode;
        }

        public void setActivityPhoto(String activityPhoto) {
            this.activityPhoto = activityPhoto;
        }

        public void setActivityPhotoName(String activityPhotoName) {
            this.activityPhotoName = activityPhotoName;
        }

        public void setBgUrl(String bgUrl) {
            this.bgUrl = bgUrl;
        }

        public void setBoardName(String boardName) {
            this.boardName = boardName;
        }

        public void setButtonTitles(String buttonTitles) {
            this.buttonTitles = buttonTitles;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setPhotoName(String photoName) {
            this.photoName = photoName;
        }

        public void setStyle(int style) {
            this.style = style;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUrlType(int urlType) {
            this.urlType = urlType;
        }

        public void setViewCode(String viewCode) {
            this.viewCode = viewCode;
        }
    }
}
