package com.netease.yq.common.adsdk.ad.tool;

public class DES {
    public byte[] TripleDesEncrypt(byte[] p0, byte[] p1, byte[] p2, byte[] p3) { return null; }
}
