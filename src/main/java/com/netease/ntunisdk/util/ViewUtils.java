/*
 * bindClickView takes an adapter, a helper and a view; its body is empty, so no click is bound.
 */
package com.netease.ntunisdk.util;

import android.view.View;

import com.netease.ntunisdk.business.ad.NativeHelper;

import com.netease.ntunisdk.business.adn.adapter.AdAdapter;

public class ViewUtils {
    public static void bindClickView(AdAdapter arg0, NativeHelper arg1, View arg2) { }
}
