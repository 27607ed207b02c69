/*
 * Holds a single static decorate hook that takes an ad adapter, a helper and a view; its body is
 * empty.
 */
package com.netease.ntunisdk.business.render;

import android.view.View;
import com.netease.ntunisdk.business.ad.NativeHelper;
import com.netease.ntunisdk.business.adn.adapter.NativeAdAdapter;

public class RenderHelper {
    public static void decorate(NativeAdAdapter arg0, NativeHelper arg1, View arg2) { }
}
