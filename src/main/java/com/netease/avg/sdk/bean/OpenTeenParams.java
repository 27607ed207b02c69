/*
 * Gson-mapped set of three password strings (password, oldPassword, newPassword) sent as one JSON
 * object; the fields are public as well as reachable through setters, and any left unset stay
 * null, which Gson leaves out by default.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class OpenTeenParams {

    @SerializedName("password")
    public String password;
    @SerializedName("oldPassword")
    public String oldPassword;
    @SerializedName("newPassword")
    public String newPassword;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
