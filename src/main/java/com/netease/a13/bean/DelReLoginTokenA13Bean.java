/*
 * Gson model with a single relogin token under the JSON key "reloginToken"; the field stays null
 * when that key is absent.
 */
package com.netease.a13.bean;

import com.google.gson.annotations.SerializedName;

public class DelReLoginTokenA13Bean {

    @SerializedName("reloginToken")
    private String reloginToken;

    public String getReloginToken() {
        return reloginToken;
    }

    public void setReloginToken(String reloginToken) {
        this.reloginToken = reloginToken;
    }

}
