package com.netease.yq.common.adsdk.ad;

import com.netease.yq.common.adsdk.ad.db.RetryAd;
import com.netease.yq.common.adsdk.ad.db.RetryAdDaoImpl;
import com.netease.yq.common.adsdk.ad.document.MMATracking;

import java.util.List;

/**
 * Sends again the monitor requests that failed before and were kept in the dao; a request that
 * now succeeds is deleted from it by MMATracking.
 */
public class RetryAdController {
    protected RetryAdDaoImpl dao;

    public RetryAdDaoImpl getDao() {
        return dao;
    }

    public void close() {
        if (dao != null) {
            dao.close();
        }
    }

    public void startRetry() {
        if (dao == null) {
            return;
        }
        List<RetryAd> retryAds = dao.queryItems();
        if (retryAds == null) {
            return;
        }
        for (RetryAd retryAd : retryAds) {
            MMATracking.uploadRetryAds(retryAd);
        }
    }
}
