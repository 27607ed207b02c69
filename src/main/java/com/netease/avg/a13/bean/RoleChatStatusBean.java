/*
 * Gson target whose data object carries two int flags, chat and needSetting, each with a boolean
 * helper that is true only when the flag equals 1.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class RoleChatStatusBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("chat")
        private int chat;
        @SerializedName("needSetting")
        private int needSetting;

        public int getChat() {
            return chat;
        }

        /**
         * Strict comparison: 1 gives true, while 0, 2, -1 or a missing key (left at 0) all give
         * false.
         */
        public boolean canChat() {
            return chat == 1;
        }

        public void setChat(int chat) {
            this.chat = chat;
        }

        public int getNeedSetting() {
            return needSetting;
        }

        public boolean isNeedSetting() {
            return needSetting == 1;
        }

        public void setNeedSetting(int needSetting) {
            this.needSetting = needSetting;
        }
    }
}
