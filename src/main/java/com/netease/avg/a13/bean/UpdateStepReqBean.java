/*
 * Gson model of a one-field JSON object carrying the int "step"; a fresh instance holds 0.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class UpdateStepReqBean {

    @SerializedName("step")
    private int step;

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }
}
