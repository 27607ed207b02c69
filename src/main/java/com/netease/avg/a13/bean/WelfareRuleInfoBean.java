/*
 * Gson model of a response whose "data" object carries a single "rule" string, which is null when
 * the key is missing.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class WelfareRuleInfoBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("rule")
        private String rule;

        public String getRule() {
            return rule;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }
    }
}
