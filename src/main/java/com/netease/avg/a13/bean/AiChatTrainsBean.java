package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AiChatTrainsBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;
    @SerializedName("state")
    private StateBean state;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public StateBean getState() {
        return state;
    }

    public void setState(StateBean state) {
        this.state = state;
    }

    public static class DataBean {
        @SerializedName("list")
        private List<DataBean.ListBean> list;

        public List<DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<DataBean.ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            @SerializedName("msg")
            private String msg;
            @SerializedName("select")
            public boolean select;
            @SerializedName("isManual")
            private int isManual;
            @SerializedName("init")
            public boolean init;

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public boolean getSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public int getIsManual() {
                return isManual;
            }

            public void setIsManual(int isManual) {
                this.isManual = isManual;
            }

            public boolean getInit() {
                return init;
            }

            public void setInit(boolean init) {
                this.init = init;
            }
        }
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
