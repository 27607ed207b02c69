/*
 * Wraps one OkHttp client that sends asynchronous GET, POST, PUT and DELETE requests and hands
 * each response to a ResultCallback. Callers go through getInstance(), which either reuses
 * NTAvg.sOkHttpClient or builds a client with NTAvg.sTimeOutTime timeouts and the inner
 * HeaderInterceptor. Each send method first checks a guard made from NTAvg.sDoBadHttpRequest and
 * the app version, and returns without sending when it matches. Otherwise it passes the URL
 * through AVG.checkUrl and enqueues the call. The aes variants wrap the content as an encrypted
 * reqParam JSON field and delegate to the plain body methods.
 */
package com.netease.a14.net;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.netease.a14.AVG;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.manager.ClientInfoManager;
import com.netease.avg.sdk.util.AESUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpManager {

    /**
     * Created lazily by getInstance(); the send methods reach the client through this static
     * rather than through this, so they assume the singleton already exists.
     */
    private static OkHttpManager sInstance;
    private OkHttpClient mOkHttpClient;

    /**
     * Scratch cookie fields shared by every request: HeaderInterceptor rewrites all three on each
     * call while holding the OkHttpManager.class lock, so they only ever hold the values from the
     * most recent request.
     */
    private static String mCookie = "";
    private static String mA13Cookie = "";
    private static String mMainCookie = "";

    public static String buildGetUrl(String url, HashMap<String, String> params) {
        String getUrl = url;
        if (params != null) {
            int index = 0;
            StringBuilder queryString = new StringBuilder();
            for (String key : params.keySet()) {
                // The index counter puts "&" before every pair except the first.
                if (index > 0) {
                    queryString.append("&");
                }
                try {
                    queryString.append(String.format("%s=%s", key, URLEncoder.encode(params.get(key),
                            "utf-8")));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                index++;
            }
            getUrl = String.format("%s?%s", url, queryString.toString());
        }
        return getUrl;
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating an instance.
     */
    public static OkHttpManager getInstance() {
        if (sInstance == null) {
            synchronized (OkHttpManager.class) {
                if (sInstance == null) {
                    sInstance = new OkHttpManager();
                }
            }
        }
        return sInstance;
    }

    private OkHttpManager() {
        // The external client is reused only when it is set and sUseNewOkHttpClient is not -1.
        // HeaderInterceptor is not added on this path, so cookie and client-info headers then
        // depend on how that client was built.
        if (NTAvg.sOkHttpClient != null && NTAvg.sUseNewOkHttpClient != -1) {
            mOkHttpClient = NTAvg.sOkHttpClient;
        } else {
            // The same NTAvg.sTimeOutTime value, in milliseconds, is applied to the connect, read
            // and write timeouts, and HeaderInterceptor runs on every request this client sends.
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(NTAvg.sTimeOutTime, TimeUnit.MILLISECONDS)
                    .readTimeout(NTAvg.sTimeOutTime, TimeUnit.MILLISECONDS)//读取超时
                    .writeTimeout(NTAvg.sTimeOutTime, TimeUnit.MILLISECONDS)//写入超时
                    .addInterceptor(new HeaderInterceptor());
            mOkHttpClient = builder.build();
        }
    }

    public void getAsyn(String url, HashMap<String, String> params, ResultCallback callback) {
        // When sDoBadHttpRequest is 0 and the client version equals sDefaultAppVersion, the URL is
        // only logged. The callback is never invoked, so the caller gets neither onResponse nor
        // onFailure.
        if (NTAvg.sDoBadHttpRequest == 0 && NTAvg.sDefaultAppVersion.equals
                (ClientInfoManager.mVersionCode)) {
            Log.e("BadHttpRequest4", url);
            return;
        }
        // Query parameters are appended after AVG.checkUrl has processed the base URL, so checkUrl
        // sees the bare path.
        String getUrl = OkHttpManager.buildGetUrl(AVG.checkUrl(url), params);
        final Request request = new Request.Builder()
                .url(getUrl)
                .get()
                .build();
        // enqueue runs the call on OkHttp's dispatcher threads, so the callback methods run off
        // the main thread.
        Call call = sInstance.mOkHttpClient.newCall(request);
        call.enqueue(callback);
    }

    public void postAsyn(String url, String json, ResultCallback callback) {
        if (NTAvg.sDoBadHttpRequest == 0 && NTAvg.sDefaultAppVersion.equals
                (ClientInfoManager.mVersionCode)) {
            Log.e("BadHttpRequest4", url);
            return;
        }
        String getUrl = AVG.checkUrl(url);
        final RequestBody requestBody = RequestBody.create(MediaType.parse
                ("application/json"), json);
        final Request request = new Request.Builder()
                .url(getUrl)
                .addHeader("content-type", "application/json;charset:utf-8")
                .post(requestBody)
                .build();
        Call call = sInstance.mOkHttpClient.newCall(request);
        call.enqueue(callback);
    }

    /**
     * Same guard, URL handling and JSON body as postAsyn, sent as PUT.
     */
    public void putAsyn(String url, String json, ResultCallback callback) {
        if (NTAvg.sDoBadHttpRequest == 0 && NTAvg.sDefaultAppVersion.equals
                (ClientInfoManager.mVersionCode)) {
            Log.e("BadHttpRequest4", url);
            return;
        }
        String getUrl = AVG.checkUrl(url);
        final RequestBody requestBody = RequestBody.create(MediaType.parse
                ("application/json"), json);
        final Request request = new Request.Builder()
                .url(getUrl)
                .addHeader("content-type", "application/json;charset:utf-8")
                .put(requestBody)
                .build();
        Call call = sInstance.mOkHttpClient.newCall(request);
        call.enqueue(callback);
    }

    /**
     * Same guard, URL handling and JSON body as postAsyn, sent as DELETE with a body.
     */
    public void deleteAsyn(String url, String json, ResultCallback callback) {
        if (NTAvg.sDoBadHttpRequest == 0 && NTAvg.sDefaultAppVersion.equals
                (ClientInfoManager.mVersionCode)) {
            Log.e("BadHttpRequest4", url);
            return;
        }
        String getUrl = AVG.checkUrl(url);
        final RequestBody requestBody = RequestBody.create(MediaType.parse
                ("application/json"), json);
        final Request request = new Request.Builder()
                .url(getUrl)
                .addHeader("content-type", "application/json;charset:utf-8")
                .delete(requestBody)
                .build();
        Call call = sInstance.mOkHttpClient.newCall(request);
        call.enqueue(callback);
    }

    /**
     * The content is encrypted with AESUtil.aes128Encode and sent as the JSON object {"reqParam":
     * ciphertext}. The bad-request guard is applied inside postAsyn. aesPutAsyn and aesDeleteAsyn
     * follow the same pattern.
     */
    public void aesPostAsyn(String url, String content, ResultCallback callback) {
        Gson gson = new Gson();
        HashMap<String, String> params = new HashMap<>();
        params.put("reqParam", AESUtil.aes128Encode(content));
        String contentN = gson.toJson(params);
        postAsyn(url, contentN, callback);
    }

    public void aesPutAsyn(String url, String content, ResultCallback callback) {
        Gson gson = new Gson();
        HashMap<String, String> params = new HashMap<>();
        params.put("reqParam", AESUtil.aes128Encode(content));
        String contentN = gson.toJson(params);
        putAsyn(url, contentN, callback);
    }

    public void aesDeleteAsyn(String url, String content, ResultCallback callback) {
        Gson gson = new Gson();
        HashMap<String, String> params = new HashMap<>();
        params.put("reqParam", AESUtil.aes128Encode(content));
        String contentN = gson.toJson(params);
        deleteAsyn(url, contentN, callback);
    }

    /**
     * 获取cookies
     */
    public class HeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // The cookie is built inside the class lock and copied into a local, so a concurrent
            // request cannot see a half-built mCookie. The A13 token alone, or "a13;main" when
            // both tokens exist, becomes the cookie. If the A13 token is empty, the main token is
            // dropped and the cookie stays "". For example, a13 "a" and main "m" give "a;m", while
            // a13 "" and main "m" give "".
            final String cookie;
            synchronized (OkHttpManager.class) {
            mCookie = "";
            mA13Cookie = UserInfo.getA13Token();
            mMainCookie = UserInfo.getToken();
            if (!TextUtils.isEmpty(mA13Cookie)) {
                mCookie += mA13Cookie;
            }
            if (!TextUtils.isEmpty(mCookie) && !TextUtils.isEmpty(mMainCookie)) {
                mCookie += ";" + mMainCookie;
            }
            cookie = mCookie;
            }
            boolean whoami = false;
            // Requests whose URL contains the whoami address get two extra auth headers. The null
            // checks protect only this test, since chain.request() is used without checks below.
            if (chain != null && chain.request() != null && chain.request().url() != null &&
                    chain.request().url().toString().contains("https://whoami.example/v6")) {
                whoami = true;
            }
            Request.Builder requestBuilder = chain.request().newBuilder();
            requestBuilder.addHeader("Referer", NTAvg.getReferer());
            requestBuilder.addHeader("client-info", ClientInfoManager.getClientInfo());
            // When UserInfo.doAddToken is above 5, UserInfo.getHeaderToken() replaces the
            // assembled cookie entirely.
            requestBuilder.addHeader("cookie", UserInfo.doAddToken > 5 ? UserInfo
                    .getHeaderToken() : cookie);
            if (whoami) {
                requestBuilder.addHeader("X-AUTH-PRODUCT", "a13");
                requestBuilder.addHeader("X-AUTH-TOKEN", "YOUR_AUTH_TOKEN");
            }
            Request mRequest = requestBuilder.build();
            // addHeader appends rather than replaces, so a header of the same name already on the
            // original request is sent alongside the added one.
            return chain.proceed(mRequest);
        }
    }

}
