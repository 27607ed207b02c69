/*
 * Gson model of two lists: plain tag strings under "tags", and categories, each holding a "select"
 * list of entries that pair a title with an int id. Gson builds the nested Category and SelectBean
 * objects from the JSON arrays, and because both are static nested classes they need no enclosing
 * instance to be created.
 */
package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class FlutterGameEditTagsBean {

    /**
     * Null, not empty, when the JSON has no "tags" key; the same holds for "categories".
     */
    @SerializedName("tags")
    private List<String> tags;
    @SerializedName("categories")
    private List<Category> categories;

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public static class Category {

        /**
         * A category whose JSON lacks "select" gets a null list here.
         */
        @SerializedName("select")
        private List<Category.SelectBean> select;

        public List<Category.SelectBean> getSelect() {
            return select;
        }

        public void setSelect(List<Category.SelectBean> select) {
            this.select = select;
        }

        public static class SelectBean {

            @SerializedName("title")
            private String title;
            /**
             * A missing "id" reads as 0, which cannot be told apart from a real id of 0.
             */
            @SerializedName("id")
            private int id;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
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
