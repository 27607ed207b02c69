/*
 * A single key/value pair of strings, serialized under key and value; the no-argument constructor
 * leaves both null and lets Gson build instances, while the two-argument one fills both.
 */
package com.netease.avg.sdk.db.entity;

import com.google.gson.annotations.SerializedName;

public class LocalStorageBean {

    @SerializedName("key")
    private String key;
    @SerializedName("value")
    private String value;

    public LocalStorageBean() {
    }

    public LocalStorageBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
