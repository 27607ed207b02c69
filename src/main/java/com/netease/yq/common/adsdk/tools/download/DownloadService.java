/*
 * Holds a single Retrofit implementation of IProtocolDownloadService, built on the shared HTTP
 * client with an RxJava2 call adapter. getInstance reads it from a holder class, so it is built on
 * first use and the JVM's class initialization builds it only once.
 */
package com.netease.yq.common.adsdk.tools.download;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import com.netease.yq.common.adsdk.ad.comm.net.HttpEngine;

public class DownloadService {

    /**
     * Base URL against which the interface's relative paths are resolved.
     */
    public static final String API_BASE_URL = "https://api.service.example";

    private IProtocolDownloadService mIService;

    /**
     * Private ctor
     */
    private DownloadService() {
        Retrofit.Builder builder = new Retrofit.Builder();
        mIService = builder.client(HttpEngine.getSharedHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(API_BASE_URL)
                .build()
                .create(IProtocolDownloadService.class);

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
        /**
         * Created when InstanceHolder is first initialized, which the first getInstance call
         * triggers.
         */
        public static final DownloadService instance = new DownloadService();

        private InstanceHolder() {}
    }
}
