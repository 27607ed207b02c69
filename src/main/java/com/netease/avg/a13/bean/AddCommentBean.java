package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class AddCommentBean extends BaseBean {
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
        @SerializedName("exp")
        private b5ph.U1343 exp;
        @SerializedName("validate")
        private String validate;
        @SerializedName("id")
        private int id;

        public b5ph.U1343 getExp() {
            return exp;
        }

        public void setExp(b5ph.U1343 exp) {
            this.exp = exp;
        }

        public String getValidate() {
            return validate;
        }

        public void setValidate(String validate) {
            this.validate = validate;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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
