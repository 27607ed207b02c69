/*
 * Holds one name string that Gson maps to the JSON key "name"; nothing here trims or checks it.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class CheckCollectionNameParam {

    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
