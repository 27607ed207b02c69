/*
 * Gson-mapped response whose nullable data object holds a single payOrderId, stored and returned
 * unchanged.
 */
package com.netease.avg.a13.bean;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public final class AvatarOrderResultBean extends BaseBean {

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

        /**
         * Declared int, so a missing key reads as 0, and a value beyond the int range makes Gson
         * fail the parse.
         */
        @SerializedName("payOrderId")
        private int payOrderId;

        public final int getPayOrderId() {
            return payOrderId;
        }

        public final void setPayOrderId(int payOrderId) {
            this.payOrderId = payOrderId;
        }
    }
}
