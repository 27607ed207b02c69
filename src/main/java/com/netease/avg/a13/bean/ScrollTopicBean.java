/*
 * Gson model for a response whose "data" object holds a "list" of entries, each with a title,
 * contentAbstract, content and id. For {"data":{"list":[{"title":"a","id":3}]}}, Gson yields one
 * ListBean with title "a" and id 3, and its two other strings stay null.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.Collection;

public class ScrollTopicBean extends BaseBean {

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
         * The list is typed with an upper-bounded wildcard, so Gson reads each element as
         * ListBean. Callers of getList can read elements as ListBean but cannot add anything
         * except null.
         */
        @SerializedName("list")
        private Collection<? extends DataBean.ListBean> list;

        public Collection<? extends DataBean.ListBean> getList() {
            return list;
        }

        /**
         * Accepts a collection of any ListBean subtype and stores that reference as given, with no
         * copy.
         */
        public void setList(Collection<? extends DataBean.ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            @SerializedName("title")
            private String title;
            @SerializedName("contentAbstract")
            private String contentAbstract;
            @SerializedName("content")
            private String content;
            /**
             * A JSON id outside int range, or one with a fraction, makes Gson throw, so the whole
             * parse fails.
             */
            @SerializedName("id")
            private int id;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContentAbstract() {
                return contentAbstract;
            }

            public void setContentAbstract(String contentAbstract) {
                this.contentAbstract = contentAbstract;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
