/*
 * The outer class declares no fields and no parent, so the nested DataBean is the only part that
 * can hold parsed values.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class AvailableBean {


    public static class DataBean {

        /**
         * Filled by Gson from the id key. It is 0 when that key is absent, just like name and
         * cover fall back to null.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        @SerializedName("cover")
        private String cover;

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

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }
    }
}
