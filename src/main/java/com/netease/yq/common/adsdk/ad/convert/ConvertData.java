/*
 * Extra data for a conversion call; it holds only an untyped playDuration.
 */
package com.netease.yq.common.adsdk.ad.convert;

public class ConvertData {
    public java.lang.Object playDuration;
}
