/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.business.detective.DetectiveManager (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.business.detective;

import android.content.Intent;
import android.os.Bundle;

public class DetectiveManager {
    public void detectAutoClick(Intent arg0, Bundle arg1) { }
    private static final DetectiveManager sInstance = new DetectiveManager();
    public static DetectiveManager getInstance() { return sInstance; }
}
