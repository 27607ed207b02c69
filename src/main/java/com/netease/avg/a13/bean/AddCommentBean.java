/*
 * Gson response model that extends BaseBean and wraps a DataBean under the JSON key data. DataBean
 * holds the ints exp and id and the string validate.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class AddCommentBean extends BaseBean {

    /**
     * Left null when the JSON has no data key, and getData then returns null.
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
         * exp and id become 0 when their keys are missing, so 0 cannot be told apart from absent.
         */
        @SerializedName("exp")
        private int exp;
        @SerializedName("validate")
        private String validate;
        @SerializedName("id")
        private int id;

        public int getExp() {
            return exp;
        }

        public void setExp(int exp) {
            this.exp = exp;
        }

        public String getValidate() {
            return validate;
        }

        public void setValidate(String validate) {
            this.validate = validate;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
