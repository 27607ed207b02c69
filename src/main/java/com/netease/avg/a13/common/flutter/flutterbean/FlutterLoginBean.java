/*
 * Carries one boolean under "autoLogin", which is false by default and whenever the JSON omits the
 * key.
 */
package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;

public class FlutterLoginBean {
    
    @SerializedName("autoLogin")
    private boolean autoLogin;

    public boolean isAutoLogin() {
        return autoLogin;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }
}
