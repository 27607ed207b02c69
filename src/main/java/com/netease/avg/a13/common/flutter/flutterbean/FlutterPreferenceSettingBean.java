/*
 * Pairs a setting name with a checked flag that is false when absent.
 */
package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;

public class FlutterPreferenceSettingBean {
    @SerializedName("settingName")
    private String settingName;

    /**
     * Gson uses the key "isChecked" for this field, and setStatus is the setter that writes it.
     */
    @SerializedName("isChecked")
    private boolean checked;

    public String getSettingName() {
        return settingName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setSettingName(String settingName) {
        this.settingName = settingName;
    }

    public void setStatus(boolean status) {
        this.checked = status;
    }
}
