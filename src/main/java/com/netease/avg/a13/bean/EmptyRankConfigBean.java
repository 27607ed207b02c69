/*
 * Maps a response whose data object holds a single emptyRanks array of integers, which Gson parses
 * into boxed Integer values.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class EmptyRankConfigBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("emptyRanks")
        private List<Integer> emptyRanks;

        public List<Integer> getEmptyRanks() {
            return emptyRanks;
        }

        public void setEmptyRanks(List<Integer> emptyRanks) {
            this.emptyRanks = emptyRanks;
        }
    }
}
