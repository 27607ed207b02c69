package com.netease.yq.common.adsdk.ad.reponse;

/**
 * The result of an APK download: iResult (inherited) is 0 on success, and file is the saved file.
 */
public class DownLoadResponse extends com.netease.yq.common.adsdk.ad.reponse.AdResponse {
    public java.io.File file;
    public DownLoadResponse() { super(EDownLoadResponse); }
    public DownLoadResponse(int type) { super(type); }
}
