/*
 * Holds a response whose "data" object carries two lists of the same item type, sponsorList and
 * audioList, plus a separate sponsorSize number. Each list item may carry its own list of tag
 * objects, so Gson builds a three-level tree: DataBean, then MaterialListBean items, then
 * TagListBean items. sponsorSize is not derived from sponsorList.size(); both are copied from the
 * JSON as sent and can disagree. All methods are plain field reads and writes.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class MaterialBean extends BaseBean {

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
         * Shares MaterialListBean with audioList, so any field added to that class is parsed for
         * items of both lists.
         */
        @SerializedName("sponsorList")
        private List<DataBean.MaterialListBean> sponsorList;
        /**
         * Read straight from the JSON, not counted; with the key missing it is 0 even when
         * sponsorList has items.
         */
        @SerializedName("sponsorSize")
        private int sponsorSize;
        /**
         * Null when the key is absent; an empty JSON array gives an empty list instead.
         */
        @SerializedName("audioList")
        private List<DataBean.MaterialListBean> audioList;

        public List<DataBean.MaterialListBean> getSponsorList() {
            return sponsorList;
        }

        public void setSponsorList(List<DataBean.MaterialListBean> sponsorList) {
            this.sponsorList = sponsorList;
        }

        public int getSponsorSize() {
            return sponsorSize;
        }

        public void setSponsorSize(int sponsorSize) {
            this.sponsorSize = sponsorSize;
        }

        public List<DataBean.MaterialListBean> getAudioList() {
            return audioList;
        }

        public void setAudioList(List<DataBean.MaterialListBean> audioList) {
            this.audioList = audioList;
        }

        /**
         * One item in either list. A field such as audioBg is parsed for sponsor items as well and
         * is simply null when an item's JSON lacks that key.
         */
        public static class MaterialListBean {

            @SerializedName("type")
            private int type;
            @SerializedName("url")
            private String url;
            @SerializedName("name")
            private String name;
            @SerializedName("logoUrl")
            private String logoUrl;
            /**
             * An int id, so a JSON value above 2147483647 makes Gson throw and the whole response
             * fails to parse.
             */
            @SerializedName("id")
            private int id;
            @SerializedName("materialAlias")
            private String materialAlias;
            @SerializedName("audioBg")
            private String audioBg;
            /**
             * TagListBean is a sibling nested class inside DataBean, not inside MaterialListBean,
             * which is why the type is written as DataBean.TagListBean.
             */
            @SerializedName("tagList")
            private List<DataBean.TagListBean> tagList;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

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

            public String getLogoUrl() {
                return logoUrl;
            }

            public void setLogoUrl(String logoUrl) {
                this.logoUrl = logoUrl;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getMaterialAlias() {
                return materialAlias;
            }

            public void setMaterialAlias(String materialAlias) {
                this.materialAlias = materialAlias;
            }

            public String getAudioBg() {
                return audioBg;
            }

            public void setAudioBg(String audioBg) {
                this.audioBg = audioBg;
            }

            public List<DataBean.TagListBean> getTagList() {
                return tagList;
            }

            public void setTagList(List<DataBean.TagListBean> tagList) {
                this.tagList = tagList;
            }
        }

        /**
         * Pairs an int tagType with a name string; this class attaches no meaning to the tagType
         * values, and an absent tagType reads as 0.
         */
        public static class TagListBean {

            @SerializedName("tagType")
            private int tagType;
            @SerializedName("name")
            private String name;

            public int getTagType() {
                return tagType;
            }

            public void setTagType(int tagType) {
                this.tagType = tagType;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
