/*
 * Wraps a reply whose data object carries four integer mode settings, which Gson copies from the
 * named JSON keys into plain fields read through getters.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class GameEditorModeInfoBean extends BaseBean {

    /**
     * Null when the reply lacks a data key, so check getData() for null before calling any getter
     * on it.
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
         * All four codes are primitive ints, so a key absent from the JSON reads back as 0 rather
         * than null.
         */
        @SerializedName("adPermit")
        private int adPermit;
        @SerializedName("adaptMode")
        private int adaptMode;
        @SerializedName("creativeType")
        private int creativeType;
        @SerializedName("orientationMode")
        private int orientationMode;

        public int getAdPermit() {
            return adPermit;
        }

        public void setAdPermit(int adPermit) {
            this.adPermit = adPermit;
        }

        public int getAdaptMode() {
            return adaptMode;
        }

        public void setAdaptMode(int adaptMode) {
            this.adaptMode = adaptMode;
        }

        public int getCreativeType() {
            return creativeType;
        }

        public void setCreativeType(int creativeType) {
            this.creativeType = creativeType;
        }

        public int getOrientationMode() {
            return orientationMode;
        }

        public void setOrientationMode(int orientationMode) {
            this.orientationMode = orientationMode;
        }
    }
}
