/*
 * Parses a response whose "data" is an array of type/hidden pairs, each becoming one DataBean in
 * array order.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class MyBoxVisiableBean extends BaseBean {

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
         * type and hidden are plain ints, so an absent key reads as 0 and cannot be told apart
         * from a sent 0.
         */
        @SerializedName("type")
        private int type;
        @SerializedName("hidden")
        private int hidden;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getHidden() {
            return hidden;
        }

        public void setHidden(int hidden) {
            this.hidden = hidden;
        }
    }
}
