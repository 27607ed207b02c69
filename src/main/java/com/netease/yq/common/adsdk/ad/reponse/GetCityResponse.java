package com.netease.yq.common.adsdk.ad.reponse;

public class GetCityResponse extends com.netease.yq.common.adsdk.ad.reponse.AdResponse {
    public GetCityResponse() { super(0); }
    public GetCityResponse(int p0) { super(p0); }
    public void setCity(java.lang.String p0) { this.city = p0; }
    public void setProvince(java.lang.String p0) { this.province = p0; }
    protected java.lang.String city;
    protected java.lang.String province;
}
