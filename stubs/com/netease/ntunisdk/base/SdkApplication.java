/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.base.SdkApplication (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.base;

import android.app.Application;
import android.content.Context;

public class SdkApplication {
    public SdkApplication(Context arg0) { }
    public SdkApplication() { }
    public void handleOnApplicationOnCreate(Context arg0, Application arg1) { }
    public String getChannel() { return null; }
}
