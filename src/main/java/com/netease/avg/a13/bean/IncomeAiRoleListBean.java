/*
 * Binds a JSON object whose "data" holds an array of roles, each with a name, an id, two image
 * links and two chat counts. A missing "data" leaves the list null, while an empty array gives an
 * empty list.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IncomeAiRoleListBean extends BaseBean {

    @SerializedName("data")
    private List<DataBean> data;


    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }


    public static class DataBean {

        /**
         * Both image links are plain strings, and a missing key leaves just that field null.
         */
        @SerializedName("backgroundUrl")
        private String backgroundUrl;
        /**
         * chatNumber and yesterdayChatNumber are separate keys read as given. Nothing here derives
         * one from the other or checks that yesterday's count is within the total.
         */
        @SerializedName("chatNumber")
        private int chatNumber;
        @SerializedName("decorateUrl")
        private String decorateUrl;
        @SerializedName("name")
        private String name;
        /**
         * Primitive, so a role sent without roleId reads as 0.
         */
        @SerializedName("roleId")
        private int roleId;
        @SerializedName("yesterdayChatNumber")
        private int yesterdayChatNumber;

        public String getBackgroundUrl() {
            return backgroundUrl;
        }

        public void setBackgroundUrl(String backgroundUrl) {
            this.backgroundUrl = backgroundUrl;
        }

        public int getChatNumber() {
            return chatNumber;
        }

        public void setChatNumber(int chatNumber) {
            this.chatNumber = chatNumber;
        }

        public String getDecorateUrl() {
            return decorateUrl;
        }

        public void setDecorateUrl(String decorateUrl) {
            this.decorateUrl = decorateUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getRoleId() {
            return roleId;
        }

        public void setRoleId(int roleId) {
            this.roleId = roleId;
        }

        public int getYesterdayChatNumber() {
            return yesterdayChatNumber;
        }

        public void setYesterdayChatNumber(int yesterdayChatNumber) {
            this.yesterdayChatNumber = yesterdayChatNumber;
        }
    }
}
