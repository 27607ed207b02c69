package com.netease.yq.common.adsdk.ad.net;

/**
 * The ad request of batch prefetching: a GetAdItemRequester that asks the prefetch endpoints.
 * setParams and syncGetResponse are GetAdItemRequester's.
 */
public class PrefetchAdItemRequester extends GetAdItemRequester {
    public PrefetchAdItemRequester() { this(null); }
    @SuppressWarnings("unchecked")
    public PrefetchAdItemRequester(java.lang.Object p0) {
        super(p0 instanceof java.util.HashMap ? (java.util.HashMap<String, String>) p0 : null);
        isPrefetch = true;
    }
}
