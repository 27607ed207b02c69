/*
 * Adds a "data" object holding a chapter id and an editingVer string to BaseBean's fields.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class NovelChapterReqResponBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("id")
        private int id;
        /**
         * editingVer is a String, not a number, so a value such as "12" stays text. An absent
         * editingVer is null, while an absent id reads as 0.
         */
        @SerializedName("editingVer")
        private String editingVer;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getEditingVer() {
            return editingVer;
        }

        public void setEditingVer(String editingVer) {
            this.editingVer = editingVer;
        }
    }
}
