package com.netease.yq.common.adsdk.ad.reponse;

public class SendStatisticInfoReponse extends com.netease.yq.common.adsdk.ad.reponse.AdResponse {
    public SendStatisticInfoReponse() { super(0); }
    public SendStatisticInfoReponse(int p0) { super(p0); }
    public SendStatisticInfoReponse(java.lang.String p0) { super(0); this.sendKey = p0; }
    public java.lang.String getSendKey() { return sendKey; }
    protected java.lang.String sendKey;
}
