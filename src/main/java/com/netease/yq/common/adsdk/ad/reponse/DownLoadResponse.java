package com.netease.yq.common.adsdk.ad.reponse;

public class DownLoadResponse extends com.netease.yq.common.adsdk.ad.reponse.AdResponse {
    public int iResult;
    public java.lang.String file;
    public DownLoadResponse() { super(0); }
    public DownLoadResponse(int p0) { super(p0); }
}
