/*
 * Gson response extending BaseBean whose data wraps a list of ListBean entries. Each entry is a
 * msg string with an isManual int and two flags, select and init.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AiChatTrainsBean extends BaseBean {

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
         * Null when the JSON has no list key, so getList can return null as well as an empty list.
         */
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
            /**
             * select and init are public, so they can be changed directly as well as through
             * setSelect and setInit. Both are still mapped to JSON keys and default to false.
             */
            @SerializedName("select")
            public boolean select;
            /**
             * isManual is an int, not a boolean. It keeps whatever number the JSON sends, or 0
             * when absent.
             */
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
}
