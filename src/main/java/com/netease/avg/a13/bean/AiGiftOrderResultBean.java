/*
 * Gson result model whose nullable "data" object holds a message id string and an integer pay
 * order id; the classes and their methods are final, so they cannot be subclassed or overridden.
 */
package com.netease.avg.a13.bean;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public final class AiGiftOrderResultBean extends BaseBean {

    @SerializedName("data")
    @Nullable
    private DataBean data;

    @Nullable
    public final DataBean getData() {
        return this.data;
    }

    public final void setData(@Nullable DataBean data) {
        this.data = data;
    }


    public static final class DataBean {

        @SerializedName("msgId")
        @Nullable
        private String msgId;

        /**
         * Primitive int, so a missing key reads as 0 rather than null.
         */
        @SerializedName("payOrderId")
        private int payOrderId;

        @Nullable
        public final String getMsgId() {
            return this.msgId;
        }

        public final int getPayOrderId() {
            return this.payOrderId;
        }

        public final void setMsgId(@Nullable String msgId) {
            this.msgId = msgId;
        }

        public final void setPayOrderId(int payOrderId) {
            this.payOrderId = payOrderId;
        }
    }
}
