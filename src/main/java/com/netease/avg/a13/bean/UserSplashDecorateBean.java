/*
 * Gson model of a response whose "data" object holds a list of decoration entries and a separate
 * "emptyUrl" string. Each entry is a UserPageListBean with an image url, name, type, a "wear"
 * number, an expiry value, an id and an acquire url. Gson fills every field straight from the JSON
 * key named in its annotation. The getters and setters only read and write those fields, with no
 * checks or conversion.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class UserSplashDecorateBean extends BaseBean {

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
         * Null, not an empty list, when the "list" key is absent, so readers must check before
         * iterating.
         */
        @SerializedName("list")
        private List<UserPageListBean> list;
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
     * Declared beside DataBean rather than inside it, so other code names it
     * UserSplashDecorateBean.UserPageListBean.
     */
    public static class UserPageListBean {

        @SerializedName("url")
        private String url;
        @SerializedName("name")
        private String name;
        @SerializedName("type")
        private String type;
        /**
         * An int, so Gson reads "wear" as a JSON number and a missing key leaves 0; a JSON true or
         * false here fails to parse.
         */
        @SerializedName("wear")
        private int wear;
        /**
         * Held as a long, so values beyond the int range parse without overflow; a missing key
         * leaves 0.
         */
        @SerializedName("expireTime")
        private long expireTime;
        /**
         * A missing "id" also reads as 0, so 0 cannot be told apart from an absent id.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("acquireUrl")
        private String acquireUrl;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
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
    }
}
