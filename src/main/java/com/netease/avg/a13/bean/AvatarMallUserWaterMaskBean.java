/*
 * Gson-mapped response whose data object carries an account's accountId, accountType, nickName and
 * ver, each bound by @SerializedName. The outer bean adds only a nullable data field, and the
 * getters and setters store and return values unchanged.
 */
package com.netease.avg.a13.bean;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public final class AvatarMallUserWaterMaskBean extends BaseBean {

    @SerializedName("data")
    @Nullable
    private DataBean data;

    @Nullable
    public final DataBean getData() {
        return data;
    }

    public final void setData(@Nullable DataBean data) {
        this.data = data;
    }

    public static final class DataBean {

        @SerializedName("accountId")
        @Nullable
        private String accountId;

        /**
         * An int while accountId is a String, so a missing key leaves 0 here and null there.
         */
        @SerializedName("accountType")
        private int accountType;

        @SerializedName("nickName")
        @Nullable
        private String nickName;

        /**
         * Kept as a String exactly as sent; this class never parses or compares it numerically.
         */
        @SerializedName("ver")
        @Nullable
        private String ver;

        @Nullable
        public final String getAccountId() {
            return accountId;
        }

        public final int getAccountType() {
            return accountType;
        }

        @Nullable
        public final String getNickName() {
            return nickName;
        }

        @Nullable
        public final String getVer() {
            return ver;
        }

        public final void setAccountId(@Nullable String accountId) {
            this.accountId = accountId;
        }

        public final void setAccountType(int accountType) {
            this.accountType = accountType;
        }

        public final void setNickName(@Nullable String nickName) {
            this.nickName = nickName;
        }

        public final void setVer(@Nullable String ver) {
            this.ver = ver;
        }
    }
}
