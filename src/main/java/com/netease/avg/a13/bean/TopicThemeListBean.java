/*
 * Gson model for a reply whose "data" is an array of items, each with an int id, a name and a url
 * string.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.Collection;

public class TopicThemeListBean extends BaseBean {

    /**
     * The wildcard type lets setData take a collection of any DataBean subclass, but code holding
     * the result of getData cannot add elements to it without a cast.
     */
    @SerializedName("data")
    private Collection<? extends DataBean> data;

    public Collection<? extends DataBean> getData() {
        return data;
    }

    public void setData(Collection<? extends DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        @SerializedName("url")
        private String url;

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

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
