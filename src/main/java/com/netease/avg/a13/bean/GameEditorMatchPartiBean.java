/*
 * Parses "data" as an array of DataBean records exposed through a wildcard Collection, so readers
 * get DataBean elements but cannot add them through getData().
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.Collection;

public class GameEditorMatchPartiBean extends BaseBean {

    @SerializedName("data")
    private Collection<? extends DataBean> data;

    public Collection<? extends DataBean> getData() {
        return data;
    }

    public void setData(Collection<? extends DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A boxed Integer, unlike the primitive gameId below, so a missing or null "matchId" stays
         * null instead of 0. It must be checked before use as an int, because auto-unboxing a null
         * throws NullPointerException.
         */
        @SerializedName("matchId")
        private Integer matchId;
        @SerializedName("matchName")
        private String matchName;
        /**
         * This field and participationTime are longs, so values past the int range parse whole;
         * each reads as 0 when absent.
         */
        @SerializedName("daysToOnline")
        private long daysToOnline;
        @SerializedName("category")
        private int category;
        @SerializedName("participationTime")
        private long participationTime;
        /**
         * A primitive int, so a missing key reads as 0 and cannot be told apart from an explicit
         * 0.
         */
        @SerializedName("gameId")
        private int gameId;

        public Integer getMatchId() {
            return matchId;
        }

        public void setMatchId(Integer matchId) {
            this.matchId = matchId;
        }

        public String getMatchName() {
            return matchName;
        }

        public void setMatchName(String matchName) {
            this.matchName = matchName;
        }

        public long getDaysToOnline() {
            return daysToOnline;
        }

        public void setDaysToOnline(long daysToOnline) {
            this.daysToOnline = daysToOnline;
        }

        public int getCategory() {
            return category;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public long getParticipationTime() {
            return participationTime;
        }

        public void setParticipationTime(long participationTime) {
            this.participationTime = participationTime;
        }

        public int getGameId() {
            return gameId;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }
    }
}
