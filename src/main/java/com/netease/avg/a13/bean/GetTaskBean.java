/*
 * Holds the integer under the JSON key "code", read and written through a plain getter and setter.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class GetTaskBean {

    @SerializedName("code")
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
