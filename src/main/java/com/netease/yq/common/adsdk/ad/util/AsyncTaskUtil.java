/*
 * Both methods start the requester on an AsyncTask executor and do nothing when the requester is
 * null; they differ only in which executor runs it.
 */
package com.netease.yq.common.adsdk.ad.util;

import android.os.AsyncTask;

import com.netease.yq.common.adsdk.ad.comm.net.HttpRequestData;
import com.netease.yq.common.adsdk.ad.net.AbstractAdRequester;

/**
 * 旧版广告请求的执行方式：并行（线程池）或逐个（串行执行器）。
 */
public class AsyncTaskUtil {

    public static void executeOnExecutor(AbstractAdRequester requester, HttpRequestData[] params) {
        if (requester != null) {
            requester.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        }
    }

    /**
     * SERIAL_EXECUTOR runs tasks one at a time across the whole process, so this request waits
     * behind any other serially run AsyncTask.
     */
    public static void executeSingly(AbstractAdRequester requester, HttpRequestData[] params) {
        if (requester != null) {
            requester.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, params);
        }
    }
}
