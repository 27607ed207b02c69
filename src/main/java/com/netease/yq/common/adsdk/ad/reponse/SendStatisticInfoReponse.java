/*
 * sendKey records which statistic send this response answers. The String constructor sets that key
 * with type 0, and the other constructors leave it null.
 */
package com.netease.yq.common.adsdk.ad.reponse;

public class SendStatisticInfoReponse extends com.netease.yq.common.adsdk.ad.reponse.AdResponse {
    public SendStatisticInfoReponse() { super(0); }
    public SendStatisticInfoReponse(int type) { super(type); }
    public SendStatisticInfoReponse(java.lang.String sendKey) { super(0); this.sendKey = sendKey; }
    public java.lang.String getSendKey() { return sendKey; }
    protected java.lang.String sendKey;
}
