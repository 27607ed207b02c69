/*
 * Maps a ranking configuration tree in which "data" is a list of top-level RankOneCLass entries.
 * Each entry has a name, a boxed code, a list of RankTwoClass children and a list of RankTag
 * filters. RankTwoClass refers to itself through children, so Gson builds as many nested levels as
 * the JSON has, stopping where children is absent or empty. select is the one field declared
 * public, so code can change it on the parsed objects directly as well as through its setter.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class NewRankConfigBean {

    @SerializedName("data")
    private List<RankOneCLass> data;

    public List<RankOneCLass> getData() {
        return data;
    }

    public void setData(List<RankOneCLass> data) {
        this.data = data;
    }

    public static class RankOneCLass {

        @SerializedName("name")
        private String name;
        /**
         * code is a boxed Integer in all three classes, so an absent code is null. Comparing two
         * codes with == compares references outside the small Integer cache, so equals or a
         * null-checked unboxing gives the value comparison.
         */
        @SerializedName("code")
        private Integer code;
        /**
         * children and filterTags are null when their keys are missing, so a reader has to test
         * for null before iterating.
         */
        @SerializedName("children")
        private List<RankTwoClass> children;
        @SerializedName("filterTags")
        private List<RankTag> filterTags;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getCode() {
            return code;
        }

        public void setCode(Integer code) {
            this.code = code;
        }

        public List<RankTwoClass> getChildren() {
            return children;
        }

        public void setChildren(List<RankTwoClass> children) {
            this.children = children;
        }

        public List<RankTag> getFilterTags() {
            return filterTags;
        }

        public void setFilterTags(List<RankTag> filterTags) {
            this.filterTags = filterTags;
        }
    }

    public static class RankTag {

        @SerializedName("name")
        private String name;
        @SerializedName("code")
        private Integer code;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getCode() {
            return code;
        }

        public void setCode(Integer code) {
            this.code = code;
        }
    }

    public static class RankTwoClass {

        @SerializedName("code")
        private Integer code;
        /**
         * children has the owning type, so one RankTwoClass can hold further RankTwoClass nodes.
         * Gson reads each nested array by the same rules, and a leaf has null or an empty list
         * here.
         */
        @SerializedName("children")
        private List<RankTwoClass> children;
        @SerializedName("type")
        private String type;
        @SerializedName("name")
        private String name;
        /**
         * tags is a list of plain strings, unlike filterTags in RankOneCLass, which holds RankTag
         * objects with a name and a code.
         */
        @SerializedName("tags")
        private List<String> tags;
        /**
         * isDefault is a raw int that reads as 0 when the key is absent.
         */
        @SerializedName("isDefault")
        private int isDefault;
        /**
         * select is public and also bound to the "select" key. The parsed value, direct
         * assignments and getSelect/setSelect all share this one field, and Gson writes its
         * current value back out when serializing.
         */
        @SerializedName("select")
        public boolean select;
        @SerializedName("url")
        private String url;
        @SerializedName("rankType")
        private String rankType;
        @SerializedName("refreshNotice")
        private String refreshNotice;

        public Integer getCode() {
            return code;
        }

        public void setCode(Integer code) {
            this.code = code;
        }

        public List<RankTwoClass> getChildren() {
            return children;
        }

        public void setChildren(List<RankTwoClass> children) {
            this.children = children;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        public boolean getSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getRankType() {
            return rankType;
        }

        public void setRankType(String rankType) {
            this.rankType = rankType;
        }

        public String getRefreshNotice() {
            return refreshNotice;
        }

        public void setRefreshNotice(String refreshNotice) {
            this.refreshNotice = refreshNotice;
        }
    }
}
