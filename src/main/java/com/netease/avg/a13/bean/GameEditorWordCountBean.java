/*
 * Parses a response whose "data" object carries one int, "gameTotalWordCount".
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class GameEditorWordCountBean extends BaseBean {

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
         * A primitive int: an absent key reads as 0, and a count above 2147483647 fails to parse
         * rather than wrapping.
         */
        @SerializedName("gameTotalWordCount")
        private int gameTotalWordCount;

        public int getGameTotalWordCount() {
            return gameTotalWordCount;
        }

        public void setGameTotalWordCount(int gameTotalWordCount) {
            this.gameTotalWordCount = gameTotalWordCount;
        }
    }
}
