/*
 * Gson model with the same self-referring shape as WelfareGameListBean. DataBean holds a novel's
 * name, cover, id, abstract and word count, plus a "list" of more DataBean. That lets one class
 * read both the holder under "data" and each of its items.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class WelfareNovelListBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("name")
        private String name;
        @SerializedName("cover")
        private String cover;
        @SerializedName("id")
        private int id;
        @SerializedName("descAbstract")
        private String descAbstract;
        /**
         * Held as a long, so large counts parse without int overflow; a missing key leaves 0.
         */
        @SerializedName("wordCount")
        private long wordCount;
        /**
         * Items are the same DataBean type, so nested levels parse the same way; the field is null
         * when "list" is absent.
         */
        @SerializedName("list")
        private List<DataBean> list;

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

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDescAbstract() {
            return descAbstract;
        }

        public void setDescAbstract(String descAbstract) {
            this.descAbstract = descAbstract;
        }

        public long getWordCount() {
            return wordCount;
        }

        public void setWordCount(long wordCount) {
            this.wordCount = wordCount;
        }

        public List<DataBean> getList() {
            return list;
        }

        public void setList(List<DataBean> list) {
            this.list = list;
        }
    }
}
