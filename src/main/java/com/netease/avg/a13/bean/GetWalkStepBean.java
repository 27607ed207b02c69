/*
 * Maps a JSON reply whose "data" object carries two integers, "step" and "curStep", into the
 * nested DataBean; any fields the BaseBean parent declares are filled from the same reply object.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class GetWalkStepBean extends BaseBean {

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
         * Both counts are primitive ints, so each reads 0 when its key is absent.
         */
        @SerializedName("step")
        private int step;
        @SerializedName("curStep")
        private int curStep;

        public int getStep() {
            return step;
        }

        public void setStep(int step) {
            this.step = step;
        }

        public int getCurStep() {
            return curStep;
        }

        public void setCurStep(int curStep) {
            this.curStep = curStep;
        }
    }
}
