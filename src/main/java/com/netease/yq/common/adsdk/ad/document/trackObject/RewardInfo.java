/*
 * Holds only a url as a public field, null until assigned.
 */
package com.netease.yq.common.adsdk.ad.document.trackObject;

public class RewardInfo {
    public java.lang.String url;
}
