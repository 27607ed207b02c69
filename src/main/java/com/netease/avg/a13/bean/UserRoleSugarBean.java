/*
 * Gson model of a response whose "data" object carries a single "sugar" value, on top of whatever
 * fields BaseBean adds.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class UserRoleSugarBean extends BaseBean {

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
         * A boxed Integer, so it stays null when the JSON has no "sugar" key; callers that unbox
         * it must check for null first.
         */
        @SerializedName("sugar")
        private Integer sugar;

        public Integer getSugar() {
            return sugar;
        }

        public void setSugar(Integer sugar) {
            this.sugar = sugar;
        }
    }
}
