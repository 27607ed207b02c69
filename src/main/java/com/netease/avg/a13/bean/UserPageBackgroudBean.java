/*
 * Gson model for a reply whose "data" object holds a "list" of items plus a separate "emptyUrl"
 * string. Each item is a UserPageListBean, declared at the top level of this class rather than
 * inside DataBean, so code can name it without going through the wrapper. Fields are filled
 * straight from the JSON keys, and the getters and setters add no checks or copies.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class UserPageBackgroudBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("list")
        private List<UserPageListBean> list;
        /**
         * Sits beside the list rather than in an item, so it is set or null no matter how many
         * items the list has.
         */
        @SerializedName("emptyUrl")
        private String emptyUrl;

        public List<UserPageListBean> getList() {
            return list;
        }

        public void setList(List<UserPageListBean> list) {
            this.list = list;
        }

        public String getEmptyUrl() {
            return emptyUrl;
        }

        public void setEmptyUrl(String emptyUrl) {
            this.emptyUrl = emptyUrl;
        }
    }

    /**
     * Other code refers to it as UserPageBackgroudBean.UserPageListBean; being static, it needs no
     * outer instance to create.
     */
    public static class UserPageListBean {

        @SerializedName("image")
        private String image;
        @SerializedName("name")
        private String name;
        /**
         * Kept as a String, unlike the int fields around it, so callers compare it as text.
         */
        @SerializedName("type")
        private String type;
        @SerializedName("wear")
        private int wear;
        /**
         * A long, so values beyond the int range fit; expireType is a separate int, and nothing
         * here ties the two together.
         */
        @SerializedName("expireTime")
        private long expireTime;
        @SerializedName("id")
        private int id;
        @SerializedName("acquireUrl")
        private String acquireUrl;
        @SerializedName("expireType")
        private int expireType;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getWear() {
            return wear;
        }

        public void setWear(int wear) {
            this.wear = wear;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAcquireUrl() {
            return acquireUrl;
        }

        public void setAcquireUrl(String acquireUrl) {
            this.acquireUrl = acquireUrl;
        }

        public int getExpireType() {
            return expireType;
        }

        public void setExpireType(int expireType) {
            this.expireType = expireType;
        }
    }
}
