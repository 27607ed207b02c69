package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class WidgetPunchDaysBean {
    @SerializedName("i")
    private String i;
    @SerializedName("day")
    private b5ph.U199 day;
    @SerializedName("status")
    private int status;

    public WidgetPunchDaysBean() {
    }

    public WidgetPunchDaysBean(String i, int p1) {
        this.i = i;
    }

    public WidgetPunchDaysBean(int i) {
        this.i = i;
    }

    public String getI() {
        return i;
    }

    public void setI(String i) {
        this.i = i;
    }

    public b5ph.U199 getDay() {
        return day;
    }

    public void setDay(b5ph.U199 day) {
        this.day = day;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
