/*
 * A request body of a raw JSON string plus an int type. The two-argument setSauthJson overload
 * sets both fields in one call.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class DeleteUserParam {

    /**
     * The JSON is carried as a plain string, so Gson writes it as an escaped string value and not
     * as a nested object.
     */
    @SerializedName("sauthJson")
    private String sauthJson;
    @SerializedName("type")
    private int type;

    public String getSauthJson() {
        return sauthJson;
    }

    public void setSauthJson(String sauthJson) {
        this.sauthJson = sauthJson;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * This overload shares its name with the one-argument setter but also assigns type.
     */
    public void setSauthJson(String sauthJson, int type) {
        this.sauthJson = sauthJson;
        this.type = type;
    }
}
