/*
 * Maps a dialog response in which "data" holds a "list" of entries. Each entry has an int
 * showType, an optional text popup with a title and content, and a url string. The path runs from
 * getData to DataBean.getList and then to each ListBean, and any of these may be null when its key
 * is missing.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CreatorDialogBean extends BaseBean {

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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }
    }

    /**
     * ListBean is declared at the top level of the outer class instead of inside DataBean, but the
     * list in DataBean is the only thing here that uses it.
     */
    public static class ListBean {

        /**
         * showType is an int code that defaults to 0 when absent, and this class defines no values
         * for it.
         */
        @SerializedName("showType")
        private int showType;
        /**
         * textPop is null when the entry has no "textPop" object, so check it before calling
         * getTitle or getContent.
         */
        @SerializedName("textPop")
        private ListBean.TextPopBean textPop;
        /**
         * The url is kept as a raw string and is not parsed here.
         */
        @SerializedName("url")
        private String url;

        public int getShowType() {
            return showType;
        }

        public void setShowType(int showType) {
            this.showType = showType;
        }

        public ListBean.TextPopBean getTextPop() {
            return textPop;
        }

        public void setTextPop(ListBean.TextPopBean textPop) {
            this.textPop = textPop;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public static class TextPopBean {

            @SerializedName("content")
            private String content;
            @SerializedName("title")
            private String title;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
