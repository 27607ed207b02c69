/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.business.splash.view.SdkViewFactory (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.business.splash.view;

import com.netease.ntunisdk.business.splash.view.rotaion.RotationView.Params;
import com.netease.ntunisdk.business.splash.view.slideunlock.SlideUnlockView.SlideUnlockBtnParams;
import android.view.View;
import android.content.Context;
import com.elravo.adn.extend.ExtendBaseCreateParams;
import com.elravo.adn.extend.InteractiveCallback;

public class SdkViewFactory {
    public static View createRotationView(Context arg0, InteractiveCallback arg1, Params arg2, boolean arg3) { return null; }
    public static View createSlideUnlockBtnView(SlideUnlockBtnParams arg0) { return null; }
    public static View createMultipleBtnView(com.netease.ntunisdk.business.splash.view.multiplebtn.MultipleBtnView.Params arg0) { return null; }
    public static View createSlideLpView(com.netease.ntunisdk.business.splash.view.slidelp.SlideLpView.Params arg0) { return null; }
    public static View createMultiSlideView(String arg0, Context arg1, InteractiveCallback arg2, String arg3, Params arg4, int arg5, int arg6, int arg7, boolean arg8) { return null; }
    public static View createBannerContainer(Context arg0, String arg1) { return null; }
    public static View createSlideUnlockView(ExtendBaseCreateParams arg0) { return null; }
    public static View createShakeView(Context arg0, String arg1, InteractiveCallback arg2, String arg3, boolean arg4) { return null; }
}
