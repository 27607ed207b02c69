package com.netease.yq.common.adsdk.ad;

import com.netease.yq.common.adsdk.ad.document.AdItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps the ads prefetched for a FlexAdController's slot. The controller refreshes them with its
 * fresh answers (updatePrefetchAds), and each refresh is handed on to it as AdInfos.
 */
public class PrefetchAdController {
    protected FlexAdController adPreFetchListener;
    protected List<AdItem> prefetchAds;
    protected HashMap<String, String> params;

    /** The request params of the slot; loadAd is the controller's own, which does the requests. */
    public void init(HashMap<String, String> params, boolean loadAd) {
        this.params = params;
    }

    public void setAdPreFetchListener(FlexAdController listener) {
        this.adPreFetchListener = listener;
    }

    public List<AdItem> getPrefetchAds() {
        return prefetchAds;
    }

    public void updatePrefetchAds(List<AdItem> ads) {
        prefetchAds = ads;
        if (adPreFetchListener == null || ads == null) {
            return;
        }
        List<AdInfo> adInfos = new ArrayList<>();
        for (AdItem item : ads) {
            adInfos.add(new AdInfo(item));
        }
        adPreFetchListener.onAdPrefetch(adInfos);
    }

    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }
}
