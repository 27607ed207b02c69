/*
 * Parses a response whose status comes from the inherited state block and whose data object
 * carries two integer counts, chance and credit.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class AdShowResponseBean extends BaseBean {

    /**
     * data is null when the response has no data object, so check it before reading the counts.
     */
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
         * Both counts read 0 when their keys are missing.
         */
        @SerializedName("chance")
        private int chance;
        @SerializedName("credit")
        private int credit;

        public int getChance() {
            return chance;
        }

        public void setChance(int chance) {
            this.chance = chance;
        }

        public int getCredit() {
            return credit;
        }

        public void setCredit(int credit) {
            this.credit = credit;
        }
    }
}
