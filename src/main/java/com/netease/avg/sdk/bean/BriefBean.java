/*
 * Parses a response whose data is a JSON array, each element giving a latest version id, a mode, a
 * size and an orientation mode.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class BriefBean extends BaseBean {

    /**
     * Null when data is missing and an empty list when the array is empty, so code iterating it
     * must handle both; element order follows the JSON array.
     */
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("latestVersionId")
        private int latestVersionId;
        @SerializedName("mode")
        private int mode;
        /**
         * size is long so it can hold values beyond the int range; the three other fields are int
         * and read 0 when their keys are absent.
         */
        @SerializedName("size")
        private long size;
        @SerializedName("orientationMode")
        private int orientationMode;

        public int getLatestVersionId() {
            return latestVersionId;
        }

        public void setLatestVersionId(int latestVersionId) {
            this.latestVersionId = latestVersionId;
        }

        public int getMode() {
            return mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public long getSize() {
            return size;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public int getOrientationMode() {
            return orientationMode;
        }

        public void setOrientationMode(int orientationMode) {
            this.orientationMode = orientationMode;
        }
    }
}
