/*
 * Reads a response whose "data" object carries one int, updateFavGameCount, which Gson fills and
 * the getter returns unchanged.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class CollectionGameCountBean extends BaseBean {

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
         * Defaults to 0 when the key is absent, the same value an actual count of zero gives.
         */
        @SerializedName("updateFavGameCount")
        private int updateFavGameCount;

        public int getUpdateFavGameCount() {
            return updateFavGameCount;
        }

        public void setUpdateFavGameCount(int updateFavGameCount) {
            this.updateFavGameCount = updateFavGameCount;
        }
    }
}
