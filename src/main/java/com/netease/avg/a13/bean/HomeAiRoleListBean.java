/*
 * Parses a reply whose "data" is a JSON array, each element becoming a DataBean that describes one
 * role entry: a type code, an id, text fields, a long chat count and two image URLs. List order
 * follows the array order in the payload. Missing keys leave numbers at 0 and strings at null, and
 * the getters and setters do nothing beyond reading or storing.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class HomeAiRoleListBean extends BaseBean {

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
         * The only public field in the class, so code can read or change type directly as well as
         * through getType and setType.
         */
        @SerializedName("type")
        public int type;
        @SerializedName("name")
        private String name;
        /**
         * Held as long, so counts beyond the int range still parse.
         */
        @SerializedName("chatNumber")
        private long chatNumber;
        @SerializedName("decorateUrl")
        private String decorateUrl;
        @SerializedName("backgroundUrl")
        private String backgroundUrl;
        @SerializedName("roleId")
        private int roleId;
        @SerializedName("description")
        private String description;
        @SerializedName("userNickName")
        private String userNickName;
        /**
         * Arrives as one String rather than a list, and this bean does no splitting into separate
         * labels.
         */
        @SerializedName("labels")
        private String labels;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getChatNumber() {
            return chatNumber;
        }

        public void setChatNumber(long chatNumber) {
            this.chatNumber = chatNumber;
        }

        public String getDecorateUrl() {
            return decorateUrl;
        }

        public void setDecorateUrl(String decorateUrl) {
            this.decorateUrl = decorateUrl;
        }

        public String getBackgroundUrl() {
            return backgroundUrl;
        }

        public void setBackgroundUrl(String backgroundUrl) {
            this.backgroundUrl = backgroundUrl;
        }

        public int getRoleId() {
            return roleId;
        }

        public void setRoleId(int roleId) {
            this.roleId = roleId;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public void setUserNickName(String userNickName) {
            this.userNickName = userNickName;
        }

        public String getLabels() {
            return labels;
        }

        public void setLabels(String labels) {
            this.labels = labels;
        }
    }
}
