/*
 * One callback for a finished ad request; the default ignores the response.
 */
package com.netease.yq.common.adsdk.ad.net;

public interface IAdResponseListener {
    default void OnAdRequestComplete(com.netease.yq.common.adsdk.ad.reponse.AdResponse p0) {}
}
