/*
 * Gson-mapped response whose data object reports a publish status, a reason code, several size
 * figures, a begin time and a list of denied material category names. The sizes and the begin time
 * are longs, while status and reason are ints. All are stored raw, with no units, comparisons or
 * thresholds applied in this class, so any check of gameSize against gameSizeWarning or
 * gameSizeThreshold is left to callers.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GamePublishStatusInfoBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each field reads 0 or null when its key is absent.
     */
    public static class DataBean {

        @SerializedName("status")
        private int status;
        @SerializedName("reason")
        private int reason;
        /**
         * The long fields accept JSON numbers beyond int range without overflow.
         */
        @SerializedName("gameSize")
        private long gameSize;
        @SerializedName("gamePackageSize")
        private long gamePackageSize;
        @SerializedName("gameSizeWarning")
        private long gameSizeWarning;
        @SerializedName("gameSizeThreshold")
        private long gameSizeThreshold;
        /**
         * A raw long; its unit is not stated here.
         */
        @SerializedName("newReserveLogicBeginTime")
        private long newReserveLogicBeginTime;
        /**
         * Null when absent, empty for an empty array; the getter returns the list itself, not a
         * copy.
         */
        @SerializedName("deniedMaterialCategoryNames")
        private List<String> deniedMaterialCategoryNames;

        public List<String> getDeniedMaterialCategoryNames() {
            return deniedMaterialCategoryNames;
        }

        public void setDeniedMaterialCategoryNames(List<String> deniedMaterialCategoryNames) {
            this.deniedMaterialCategoryNames = deniedMaterialCategoryNames;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getReason() {
            return reason;
        }

        public void setReason(int reason) {
            this.reason = reason;
        }

        public long getGameSize() {
            return gameSize;
        }

        public void setGameSize(long gameSize) {
            this.gameSize = gameSize;
        }

        public long getGamePackageSize() {
            return gamePackageSize;
        }

        public void setGamePackageSize(long gamePackageSize) {
            this.gamePackageSize = gamePackageSize;
        }

        public long getGameSizeWarning() {
            return gameSizeWarning;
        }

        public void setGameSizeWarning(long gameSizeWarning) {
            this.gameSizeWarning = gameSizeWarning;
        }

        public long getGameSizeThreshold() {
            return gameSizeThreshold;
        }

        public void setGameSizeThreshold(long gameSizeThreshold) {
            this.gameSizeThreshold = gameSizeThreshold;
        }

        public long getNewReserveLogicBeginTime() {
            return newReserveLogicBeginTime;
        }

        public void setNewReserveLogicBeginTime(long newReserveLogicBeginTime) {
            this.newReserveLogicBeginTime = newReserveLogicBeginTime;
        }
    }
}
