/*
 * Parses a response whose @Nullable data payload holds two @Nullable strings, purchaseNotes and
 * ver. Gson leaves either one null when its key is absent, and the JetBrains @Nullable marks make
 * Kotlin callers see them as nullable types.
 */
package com.netease.avg.a13.bean;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * avatar 购买须知及版本
 */
public final class AvatarMallConfigBean extends BaseBean {

    @Nullable
    @SerializedName("data")
    private DataBean data;

    @Nullable
    public final DataBean getData() {
        return data;
    }

    public final void setData(@Nullable DataBean data) {
        this.data = data;
    }

    public static final class DataBean {

        @Nullable
        @SerializedName("purchaseNotes")
        private String purchaseNotes;

        /**
         * Stored exactly as sent; nothing here parses or compares it as a version number.
         */
        @Nullable
        @SerializedName("ver")
        private String ver;

        @Nullable
        public final String getPurchaseNotes() {
            return purchaseNotes;
        }

        @Nullable
        public final String getVer() {
            return ver;
        }

        public final void setPurchaseNotes(@Nullable String purchaseNotes) {
            this.purchaseNotes = purchaseNotes;
        }

        public final void setVer(@Nullable String ver) {
            this.ver = ver;
        }
    }
}
