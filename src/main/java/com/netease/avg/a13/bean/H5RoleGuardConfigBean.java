/*
 * Keeps the JSON "type" value as a String rather than an int, null when absent.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class H5RoleGuardConfigBean {

    @SerializedName("type")
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
