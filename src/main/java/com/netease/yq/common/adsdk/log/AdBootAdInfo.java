/*
 * Both constructors have empty bodies; the Object argument of the second is not stored.
 */
package com.netease.yq.common.adsdk.log;

public class AdBootAdInfo {
    public AdBootAdInfo() {}
    public AdBootAdInfo(java.lang.Object p0) {}
}
