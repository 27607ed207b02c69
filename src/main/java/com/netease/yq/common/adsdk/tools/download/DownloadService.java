package com.netease.yq.common.adsdk.tools.download;

import avg.s40.m;
import avg.t40.g;

import com.netease.yq.common.adsdk.ad.comm.net.HttpEngine;

public class DownloadService {

    public static final String API_BASE_URL = "https://api.service.example";

    private IProtocolDownloadService mIService;

    /**
     * Private ctor
     */
    private DownloadService() {
        m.b builder = new m.b();
        mIService = builder.i(HttpEngine.getSharedHttpClient())
                .a(g.d())
                .c(API_BASE_URL)
                .e()
                .g(IProtocolDownloadService.class);

    }

    /**
     * Get instance
     */
    public static DownloadService getInstance() {
        return InstanceHolder.instance;
    }

    public IProtocolDownloadService getService() {
        return mIService;
    }

    /**
     * Inner helper class
     */
    public static class InstanceHolder {
        public static final DownloadService instance = new DownloadService();

        private InstanceHolder() {}
    }
}
