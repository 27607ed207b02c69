/*
 * Gson model wrapping one object that names an action and whether it succeeded.
 */
package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;

public class FlutterImGetActionResultBean {

    /**
     * The JSON key is literally "dataBean", not "data"; null here means the JSON lacked that key.
     */
    @SerializedName("dataBean")
    private DataBean dataBean;

    public DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(DataBean dataBean) {
        this.dataBean = dataBean;
    }

    public static class DataBean {

        @SerializedName("action")
        private String action;
        /**
         * A missing "result" key reads as false.
         */
        @SerializedName("result")
        private boolean result;

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public boolean isResult() {
            return result;
        }

        public void setResult(boolean result) {
            this.result = result;
        }
    }
}
