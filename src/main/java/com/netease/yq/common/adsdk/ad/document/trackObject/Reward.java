/*
 * Three int reward conditions and a url, kept as plain public fields.
 */
package com.netease.yq.common.adsdk.ad.document.trackObject;

public class Reward {
    public int minShowSec;
    public int needClick;
    public int minStaySec;
    public java.lang.String url;
}
