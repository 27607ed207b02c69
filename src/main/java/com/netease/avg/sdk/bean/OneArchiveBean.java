/*
 * Parses a single archive reply: an integer status and a data object holding one save string.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class OneArchiveBean {

    /**
     * status reads 0 when missing, and data is null when absent, so getData().getSave() needs a
     * null check.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("data")
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("save")
        private String save;

        public String getSave() {
            return save;
        }

        public void setSave(String save) {
            this.save = save;
        }
    }
}
