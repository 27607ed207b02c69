package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.Collection;

public class AiRoleTagsBean extends BaseBean {
    @SerializedName("data")
    private Collection<? extends String> data;
    @SerializedName("state")
    private StateBean state;

    public Collection<? extends String> getData() {
        return data;
    }

    public void setData(Collection<? extends String> data) {
        this.data = data;
    }

    public StateBean getState() {
        return state;
    }

    public void setState(StateBean state) {
        this.state = state;
    }

    public static class StateBean {
        @SerializedName("message")
        private String message;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
