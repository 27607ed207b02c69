package com.netease.avg.a13.bean;

import avg.annotations.Nullable2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class UserOwnerWatermaskBean extends BaseBean {

    /**
     * Marked Nullable2: an absent key leaves data null, so check it before iterating.
     */
    @SerializedName("data")
    @Nullable2
    private List<DataBean> data;

    public static final class DataBean {

        @SerializedName("id")
        private int id;
        @SerializedName("name")
        @Nullable2
        private String name;
        @SerializedName("previewUrl")
        @Nullable2
        private String previewUrl;
        /**
         * id and selected are primitives and are never null. Missing keys give 0 and false.
         */
        @SerializedName("selected")
        private boolean selected;

        public final int getId() {
            return id;
        }

        public final void setId(int value) {
            id = value;
        }

        @Nullable2
        public final String getName() {
            return name;
        }

        public final void setName(@Nullable2 String value) {
            name = value;
        }

        @Nullable2
        public final String getPreviewUrl() {
            return previewUrl;
        }

        public final void setPreviewUrl(@Nullable2 String value) {
            previewUrl = value;
        }

        public final boolean getSelected() {
            return selected;
        }

        public final void setSelected(boolean value) {
            selected = value;
        }
    }


    @Nullable2
    public final List<DataBean> getData() {
        return data;
    }

    public final void setData(@Nullable2 List<DataBean> value) {
        data = value;
    }
}
