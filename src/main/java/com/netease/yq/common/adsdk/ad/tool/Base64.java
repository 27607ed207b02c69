package com.netease.yq.common.adsdk.ad.tool;

public class Base64 {
    public static java.lang.String encode(byte[] p0) { return null; }
    public static byte[] decode(java.lang.String p0) { return null; }
}
