/*
 * Declares callbacks for native loads: an error with a code and message, or one or more loaded
 * ads.
 */
package com.netease.avg.a13.youdao.adapter;

import com.anythink.nativead.unitgroup.api.CustomNativeAd;

public interface YoudaoATNativeLoadListener {
    public void notifyError(String code, String msg);
    public void notifyLoaded(CustomNativeAd... customNativeAds);
}
