/*
 * Gson model for a reply whose "data" object holds one int, "newCards"; an absent key reads as 0
 * and an absent "data" makes getData return null, so callers check the wrapper first.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class UserBoxNumBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("newCards")
        private int newCards;

        public int getNewCards() {
            return newCards;
        }

        public void setNewCards(int newCards) {
            this.newCards = newCards;
        }
    }
}
