package com.netease.avg.a13.bean;

import avg.annotation.Nullable2;

import com.google.gson.annotations.SerializedName;

/**
 * Response holding the account fields of one user. Gson writes the fields directly, and the
 * setters are not used while parsing.
 */
public final class AvatarMallUserWaterMaskBean extends BaseBean {

    /**
     * Null when "data" is absent or JSON null.
     */
    @SerializedName("data")
    @Nullable2
    private DataBean data;

    @Nullable2
    public final DataBean getData() {
        return data;
    }

    public final void setData(@Nullable2 DataBean data) {
        this.data = data;
    }

    public static final class DataBean {

        @SerializedName("accountId")
        @Nullable2
        private String accountId;

        /**
         * Stays 0 if the key is missing, so a missing value cannot be told apart from a sent 0.
         */
        @SerializedName("accountType")
        private int accountType;

        @SerializedName("nickName")
        @Nullable2
        private String nickName;

        @SerializedName("ver")
        @Nullable2
        private String ver;

        @Nullable2
        public final String getAccountId() {
            return accountId;
        }

        public final int getAccountType() {
            return accountType;
        }

        @Nullable2
        public final String getNickName() {
            return nickName;
        }

        @Nullable2
        public final String getVer() {
            return ver;
        }

        public final void setAccountId(@Nullable2 String accountId) {
            this.accountId = accountId;
        }

        public final void setAccountType(int accountType) {
            this.accountType = accountType;
        }

        public final void setNickName(@Nullable2 String nickName) {
            this.nickName = nickName;
        }

        public final void setVer(@Nullable2 String ver) {
            this.ver = ver;
        }
    }
}
