/*
 * Holds a city and province that are set after construction. They have no getters, so only
 * subclasses or this package can read them. The no-argument constructor uses type 0.
 */
package com.netease.yq.common.adsdk.ad.reponse;

public class GetCityResponse extends com.netease.yq.common.adsdk.ad.reponse.AdResponse {
    public GetCityResponse() { super(0); }
    public GetCityResponse(int type) { super(type); }
    public void setCity(java.lang.String city) { this.city = city; }
    public void setProvince(java.lang.String province) { this.province = province; }
    protected java.lang.String city;
    protected java.lang.String province;
}
