/*
 * Maps a response whose data object carries three strings, acquireUrl, image and thanksImage,
 * which Gson fills from the matching JSON keys.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class LikeShineBean extends BaseBean{
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each field stays null when its key is absent, and getData() is itself null when the response
     * has no data object, so callers check both levels.
     */
    public static class DataBean {
        @SerializedName("acquireUrl")
        private String acquireUrl;
        @SerializedName("image")
        private String image;
        @SerializedName("thanksImage")
        private String thanksImage;

        public String getAcquireUrl() {
            return acquireUrl;
        }

        public String getImage() {
            return image;
        }

        public String getThanksImage() {
            return thanksImage;
        }

        public void setAcquireUrl(String acquireUrl) {
            this.acquireUrl = acquireUrl;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setThanksImage(String thanksImage) {
            this.thanksImage = thanksImage;
        }
    }
}
