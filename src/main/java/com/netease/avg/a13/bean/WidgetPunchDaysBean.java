/*
 * Model of one day's entry with a "day" string and an integer "status". Gson builds it through the
 * no-argument constructor; code builds it directly with the two-argument one.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class WidgetPunchDaysBean {

    @SerializedName("day")
    private String day;
    @SerializedName("status")
    private int status;

    public WidgetPunchDaysBean() {
    }

    public WidgetPunchDaysBean(String day, int status) {
        this.day = day;
        this.status = status;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
