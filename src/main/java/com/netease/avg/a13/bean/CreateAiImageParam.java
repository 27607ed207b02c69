package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class CreateAiImageParam {
    @SerializedName("aiDesInfo")
    private String aiDesInfo;

    public CreateAiImageParam() {
    }

    public CreateAiImageParam(String aiDesInfo, int p1, int p2, String p3, float p4, int p5, int p6, String p7, int p8) {
        this.aiDesInfo = aiDesInfo;
    }

    public CreateAiImageParam(int aiDesInfo) {
        this.aiDesInfo = aiDesInfo;
    }

    public String getAiDesInfo() {
        return aiDesInfo;
    }

    public void setAiDesInfo(String aiDesInfo) {
        this.aiDesInfo = aiDesInfo;
    }
}
