/*
 * Runs one ad-SDK HTTP request on an AsyncTask and turns the reply into an AdResponse.
 * StartRequest stores the listener and starts the task with a single null entry, so doInBackground
 * fills it from the subclass's createData(). syncGetResponse builds the data itself and runs
 * doInBackground on the calling thread, so onPreExecute and onPostExecute do not run.
 * doInBackground creates an HttpEngine, may add the WebView user agent, refuses to go online when
 * AdHttpConfig.canUseNet() is false, and passes the stream to parseResponse, mapping each failure
 * kind to a negative iResult. onPostExecute hands the result to the listener unless cancellation
 * has cleared it.
 */
package com.netease.yq.common.adsdk.ad.net;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.netease.yq.common.adsdk.ad.AdManager;
import com.netease.yq.common.adsdk.ad.comm.net.ExtByteArrayInputStream;
import com.netease.yq.common.adsdk.ad.comm.net.HttpEngine;
import com.netease.yq.common.adsdk.ad.comm.net.HttpRequestData;
import com.netease.yq.common.adsdk.ad.comm.net.NetworkErrorException;
import com.netease.yq.common.adsdk.ad.comm.net.NetworkTimeoutException;
import com.netease.yq.common.adsdk.ad.comm.net.ServerErrorException;
import com.netease.yq.common.adsdk.ad.document.AdHttpConfig;
import com.netease.yq.common.adsdk.ad.reponse.AdResponse;
import com.netease.yq.common.adsdk.ad.tool.AppLog;
import com.netease.yq.common.adsdk.ad.util.AsyncTaskUtil;
import com.netease.yq.common.adsdk.ad.util.WebViewUtil;

import java.io.InputStream;
import java.util.Map;

/**
 * adsdk的网络请求基类
 */
public abstract class AbstractAdRequester extends
        AsyncTask<HttpRequestData, Integer, AdResponse> {
    /**
     * Replaced by a new engine on every doInBackground call.
     */
    public HttpEngine httpEngine = null;

    /**
     * Set by StartRequest and cleared by onCancelled; subclasses may also read it while parsing.
     */
    public IAdResponseListener listener = null;

    /**
     * Passed to HttpEngine.executeHttpRequest, so it must be set before the task runs.
     */
    public OnResponseCallback onResponseCallback;
    public boolean isReportMonitorUrl;//是否监测上报

    public void setOnResponseCallback(
            OnResponseCallback onResponseCallback) {
        this.onResponseCallback = onResponseCallback;
    }

    /**
     * The listener is stored before execution because onPostExecute reads it when the task
     * finishes; if starting the task throws, the exception is only printed and the listener is
     * never called.
     */
    public void StartRequest(IAdResponseListener listener_) {
        listener = listener_;
        // a null entry makes doInBackground build the request via createData()
        HttpRequestData[] params = new HttpRequestData[1];
        try {
            AsyncTaskUtil.executeOnExecutor(this, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
        // Clearing the listener means a cancelled task never reports its result.
        listener = null;
    }

    /**
     * Runs on the caller's thread and returns the response directly; it returns null when
     * createData() returns null, and the listener is not called.
     */
    public AdResponse syncGetResponse() {
        AdResponse response = null;
        HttpRequestData params = createData();
        if (params != null) {
            response = doInBackground(params);
        }
        return response;
    }

    @Override
    public AdResponse doInBackground(HttpRequestData... params) {
        AdResponse response = null;
        InputStream inputStream = null;
        // A null entry comes from StartRequest; syncGetResponse always passes built data.
        if (params[0] == null) {
            params[0] = createData();
        }
        // Catch order sets the code: -6 timeout, -2 network error, -4 server error, -5
        // DefException (including the no-network case below), -7 any other exception and -8 for an
        // Error.
        try {
            httpEngine = HttpEngine.create();
            // The WebView user agent is sent only for monitor reporting, and only when one has
            // been generated.
            if (isReportMonitorUrl) {
                String userAgent = AdManager.getInstance().getWebViewUserAgent();
                if (!TextUtils.isEmpty(userAgent)) {
                    httpEngine.addHeader("User-Agent", userAgent);
                }
            }
            httpEngine.setCookie(params[0].getCookie());
            // The refusal is thrown as a DefException so it reaches the same catch path as other
            // failures and yields -5.
            if (!AdHttpConfig.canUseNet()) {
                AppLog.w("fetchAdWithHorseRacing can not use net for wifi only.");
                throw new DefException(
                        " fetchAdWithHorseRacing can not use net for wifi only");
            } else {
                inputStream = httpEngine.executeHttpRequest(params[0], onResponseCallback);
            }

            // Exceptions from parseResponse also land in the catches below and replace the
            // response.
            response = parseResponse(inputStream);
        } catch (NetworkTimeoutException e) {
            response = new AdResponse(e);
            response.iResult = -6;
        } catch (NetworkErrorException e) {
            response = new AdResponse(e);
            response.iResult = -2;
            
            AppLog.e("fetchAdWithHorseRacing doInBackground NetworkErrorException");

        } catch (ServerErrorException e) {
            response = new AdResponse(e);
            response.iResult = -4;
            
            AppLog.e("fetchAdWithHorseRacing doInBackground ServerErrorException");

        } catch (DefException e) {
            response = new AdResponse(e);
            response.iResult = -5;
            
        } catch (Exception e) {
            response = new AdResponse(e);
            response.iResult = -7;
            
            AppLog.e("fetchAdWithHorseRacing doInBackground Exception", e);
        } catch (Error e) {
            response = new AdResponse(e);
            response.iResult = -8;
            AppLog.e(" fetchAdWithHorseRacing doInBackground Error["
                    + e.getLocalizedMessage() + "]", e);
        }
        Log.d("TAG", "fetchAdWithHorseRacing doInBackground1");
        // inputStream stays null when the request fails or is refused, which selects the error
        // hook; if a stream was obtained, the success hook runs even when parseResponse threw. The
        // redirect flag comes only from ExtByteArrayInputStream and is false for other streams.
        if (inputStream != null) {
            boolean redirect = false;
            if (inputStream instanceof ExtByteArrayInputStream) {
                redirect = ((ExtByteArrayInputStream) inputStream).redirect;
            }
            onResponseInputStreamSuccess(redirect);
        } else {
            onResponseInputStreamError();
        }

        // Closed only after parsing and the hooks; a failure to close is printed and does not
        // change the response.
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return response;
    }

    @Override
    public void onPreExecute() {
        // Runs on the main thread before doInBackground, generating the user agent that
        // doInBackground may read from AdManager.
        WebViewUtil.genWebViewUserAgent(AdManager.getInstance().getContent(), true);
    }

    @Override
    public void onPostExecute(AdResponse result) {
        super.onPostExecute(result);
        // Null after cancellation, or when the task was started without StartRequest.
        if (listener != null) {
            listener.OnAdRequestComplete(result);
        }
    }

    /**
     * Returns null in this class.
     */
    public InputStream getOnlyWifiResult() {
        return null;
    }

    public abstract AdResponse parseResponse(InputStream inputStream);

    public abstract HttpRequestData createData();

    public void onResponseInputStreamSuccess(boolean redirect) {
    }

    public void onResponseInputStreamError() {
    }

    public void onResponseHttpCode(int httpCode) {
    }

    /**
     * Given to HttpEngine.executeHttpRequest, which decides when it is called.
     */
    public interface OnResponseCallback {
        void onResponse(int httpCode, String httpException, Map<String, String> exthttpHeader);
    }

    public void setReportMonitorUrl(boolean reportMonitorUrl) {
        isReportMonitorUrl = reportMonitorUrl;
    }
}
