/*
 * Holds a Gson-parsed response whose "data" object carries one string and two integer values, read
 * back through plain getters alongside whatever BaseBean contributes.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class AbtestInfoBean extends BaseBean {

    /**
     * Stays null when the response has no "data" key, so callers must check getData() before
     * reading the nested values.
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

        @SerializedName("abTest")
        private String abTest;
        @SerializedName("isFlow")
        private int isFlow;
        @SerializedName("flowSingle")
        private int flowSingle;

        public String getAbTest() {
            return abTest;
        }

        public int getFlowSingle() {
            return flowSingle;
        }

        public int getIsFlow() {
            return isFlow;
        }

        public void setAbTest(String abTest) {
            this.abTest = abTest;
        }

        public void setFlowSingle(int flowSingle) {
            this.flowSingle = flowSingle;
        }

        public void setIsFlow(int isFlow) {
            this.isFlow = isFlow;
        }
    }
}
