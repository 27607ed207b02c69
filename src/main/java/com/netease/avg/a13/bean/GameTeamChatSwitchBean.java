/*
 * Holds a response whose "data" object carries a single boolean, "createSwitch", which is false
 * when the key is absent.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class GameTeamChatSwitchBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("createSwitch")
        private boolean createSwitch;

        /**
         * Gson binds fields, not accessors, so this getter's get prefix, rather than is, has no
         * effect on parsing.
         */
        public boolean getCreateSwitch() {
            return createSwitch;
        }

        public void setCreateSwitch(boolean createSwitch) {
            this.createSwitch = createSwitch;
        }
    }
}
