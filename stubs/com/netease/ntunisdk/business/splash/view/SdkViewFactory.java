/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.business.splash.view.SdkViewFactory (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.business.splash.view;

import android.view.View;
import android.content.Context;
import com.elravo.adn.extend.ExtendBaseCreateParams;
import com.elravo.adn.extend.InteractiveCallback;

public class SdkViewFactory {
    public static View createBannerContainer(Context arg0, String arg1) { return null; }
    public static View createSlideUnlockView(ExtendBaseCreateParams arg0) { return null; }
    public static View createShakeView(Context arg0, String arg1, InteractiveCallback arg2, String arg3, boolean arg4) { return null; }
}
