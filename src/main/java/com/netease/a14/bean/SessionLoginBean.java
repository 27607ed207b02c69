package com.netease.a14.bean;

import com.google.gson.annotations.SerializedName;

public class SessionLoginBean extends BaseBean {
    @SerializedName("state")
    private StateBean state;
    @SerializedName("data")
    private DataBean data;

    public StateBean getState() {
        return state;
    }

    public void setState(StateBean state) {
        this.state = state;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("userName")
        private String userName;
        @SerializedName("id")
        private b5ph.U1644 id;
        @SerializedName("novelAuth")
        private b5ph.U1645 novelAuth;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public b5ph.U1644 getId() {
            return id;
        }

        public void setId(b5ph.U1644 id) {
            this.id = id;
        }

        public b5ph.U1645 getNovelAuth() {
            return novelAuth;
        }

        public void setNovelAuth(b5ph.U1645 novelAuth) {
            this.novelAuth = novelAuth;
        }
    }

    public static class StateBean {
        @SerializedName("code")
        private int code;
        @SerializedName("message")
        private String message;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
