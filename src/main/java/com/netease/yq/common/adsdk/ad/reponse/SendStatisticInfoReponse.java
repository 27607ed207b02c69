package com.netease.yq.common.adsdk.ad.reponse;

public class SendStatisticInfoReponse extends com.netease.yq.common.adsdk.ad.reponse.AdResponse {
    public SendStatisticInfoReponse() { super(0); }
    public SendStatisticInfoReponse(int p0) { super(p0); }
    public java.lang.String getSendKey() { return sendKey; }
    private java.lang.String sendKey;
}
