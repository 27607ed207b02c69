/*
 * Maps a JSON "data" array onto a list of entries, each with an int id, a name, a preview URL and
 * a selected flag. The JetBrains @Nullable marks are annotations only: Gson still fills the fields
 * reflectively and nothing checks for null at runtime, so the list and both strings may be null.
 */
package com.netease.avg.a13.bean;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class UserOwnerWatermaskBean extends BaseBean {

    @SerializedName("data")
    @Nullable
    private List<DataBean> data;

    public static final class DataBean {

        @SerializedName("id")
        private int id;
        @SerializedName("name")
        @Nullable
        private String name;
        @SerializedName("previewUrl")
        @Nullable
        private String previewUrl;
        /**
         * Exposed through getSelected rather than isSelected; absent or JSON null leaves it false.
         */
        @SerializedName("selected")
        private boolean selected;

        public final int getId() {
            return id;
        }

        public final void setId(int value) {
            id = value;
        }

        @Nullable
        public final String getName() {
            return name;
        }

        public final void setName(@Nullable String value) {
            name = value;
        }

        @Nullable
        public final String getPreviewUrl() {
            return previewUrl;
        }

        public final void setPreviewUrl(@Nullable String value) {
            previewUrl = value;
        }

        public final boolean getSelected() {
            return selected;
        }

        public final void setSelected(boolean value) {
            selected = value;
        }
    }


    @Nullable
    public final List<DataBean> getData() {
        return data;
    }

    public final void setData(@Nullable List<DataBean> value) {
        data = value;
    }
}
