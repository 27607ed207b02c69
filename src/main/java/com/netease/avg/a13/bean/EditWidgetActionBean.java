/*
 * Carries one action string, mapped by Gson to the JSON key action; unlike most beans here it has
 * no BaseBean parent.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class EditWidgetActionBean {

    @SerializedName("action")
    private String action;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
