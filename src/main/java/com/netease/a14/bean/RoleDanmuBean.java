/*
 * Reply with the inherited "state" and a "data" object whose "list" is a sequence of DanmuNode
 * entries. Each entry has a blocked value, a user name and a content string.
 */
package com.netease.a14.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class RoleDanmuBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DanmuNode {

        /**
         * An int rather than a boolean, so it holds whatever number the JSON carries, and 0 when
         * the key is absent.
         */
        @SerializedName("blocked")
        private int blocked;
        @SerializedName("userName")
        private String userName;
        @SerializedName("content")
        private String content;

        public int getBlocked() {
            return blocked;
        }

        public void setBlocked(int blocked) {
            this.blocked = blocked;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    public static class DataBean {

        /**
         * Null, not empty, when the reply has no "list" key.
         */
        @SerializedName("list")
        private List<DanmuNode> list;

        public List<DanmuNode> getList() {
            return list;
        }

        public void setList(List<DanmuNode> list) {
            this.list = list;
        }
    }
}
