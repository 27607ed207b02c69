/*
 * Models a response whose data key lists pairs of an int id and an int amount, alongside
 * BaseBean's fields.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class PageCardsInfoBean extends BaseBean {

    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One pair; both ints read 0 when their keys are missing, and duplicate ids in the list are
     * kept as they come.
     */
    public static class DataBean {

        @SerializedName("id")
        private int id;
        @SerializedName("amount")
        private int amount;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }
    }
}
