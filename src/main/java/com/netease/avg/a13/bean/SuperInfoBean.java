/*
 * Gson target whose "data" object carries three int flags: muted, blocked and hide.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class SuperInfoBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The three flags are independent ints copied from the payload. No code here combines them
         * or limits them to 0 or 1, and each reads 0 when its key is absent, which callers cannot
         * tell apart from an explicit 0.
         */
        @SerializedName("muted")
        private int muted;
        @SerializedName("blocked")
        private int blocked;
        @SerializedName("hide")
        private int hide;

        public int getMuted() {
            return muted;
        }

        public void setMuted(int muted) {
            this.muted = muted;
        }

        public int getBlocked() {
            return blocked;
        }

        public void setBlocked(int blocked) {
            this.blocked = blocked;
        }

        public int getHide() {
            return hide;
        }

        public void setHide(int hide) {
            this.hide = hide;
        }
    }
}
