/*
 * Holds one lazily built OkHttpClient and offers synchronous and asynchronous GET, POST, PUT and
 * DELETE helpers over it. Each helper turns a url plus a query map or a JSON string into a request
 * whose outcome a ResultCallback receives. Most helpers first normalise the url with
 * CommonUtil.checkUrl and attach the csrf token, either appended directly or through getCsrfToken.
 * Several skip sending altogether when the bad-request guard matches. When the client is built
 * here, the nested HeaderInterceptor stamps cookie and client-info headers on every call and keeps
 * its working cookie in this object's fields under a class-level lock.
 */
package com.netease.avg.a13.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.manager.ClientInfoManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.util.AESUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpManager {
    /**
     * Public so callers can reach the shared client, and every helper below reaches it through
     * getInstance().
     */
    public OkHttpClient mOkHttpClient;
    /**
     * These scratch fields are written only by the nested interceptor while it holds the
     * OkHttpManager class lock, and the result is copied out before the lock is released.
     */
    private String mCookie = "";
    private String mA13Cookie = "";
    private String mMainCookie = "";

    private OkHttpManager() {
        // A client supplied through NTAvg is reused as is unless sUseNewOkHttpClient is -1. In
        // that case, or when none is supplied, a new client is built here, so the header
        // interceptor is attached only to a self-built client.
        if (null != NTAvg.sOkHttpClient && NTAvg.sUseNewOkHttpClient != -1) {
            mOkHttpClient = NTAvg.sOkHttpClient;
        } else {
            // All three timeouts share NTAvg.sTimeOutTime in milliseconds. Inside this class the
            // name HeaderInterceptor resolves to the nested inner class rather than the
            // package-level one, so the instance is bound to this manager's fields.
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(NTAvg.sTimeOutTime ,TimeUnit.MILLISECONDS)
                    .readTimeout(NTAvg.sTimeOutTime,TimeUnit.MILLISECONDS)
                    .writeTimeout(NTAvg.sTimeOutTime, TimeUnit.MILLISECONDS)
                    .addInterceptor(new HeaderInterceptor());
            mOkHttpClient = builder.build();
        }
    }

    /**
     * The Holder class is initialised on the first call, so the manager and its client are built
     * lazily and only once, with class initialisation ensuring a single construction across
     * threads.
     */
    public static OkHttpManager getInstance() {
        return OkHttpManager.Holder.INSTANCE;
    }

    /**
     * Runs on the calling thread, so on Android it must stay off the main thread. The callback runs
     * there too, and an IOException goes to its onFailure.
     */
    public void getSyn(String url, Map<String, String> param, ResultCallback callback) {
        final Request request = new Request.Builder()
                .url(buildGetUrl(CommonUtil.checkUrl(url), param))
                .get()
                .build();
        // Unlike getAsyn, the map goes straight to buildGetUrl without a csrf token, and there is
        // no bad-request guard.
        Call call = getInstance().mOkHttpClient.newCall(request);
        Response response;
        try {
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
            callback.onFailure(call, e);
            return;
        }
        try {
            callback.onResponse(call, response);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The body is closed after the callback returns, so the callback must read it inside
            // onResponse. An IOException thrown by the callback is only printed.
            response.body().close();
        }
    }

    public void getAsyn(String url, Map<String, String> param, ResultCallback callback) {
        // This guard is shared by most async helpers. When sDoBadHttpRequest is 0 and the current
        // version code equals the default app version, the url is logged and the method returns
        // without sending, so neither callback method is ever called.
        if(NTAvg.sDoBadHttpRequest == 0 && NTAvg.sDefaultAppVersion.equals(ClientInfoManager.mVersionCode)) {
            L.error("BadHttpRequest2", url);
            return;
        }
        final Request request = new Request.Builder()
                .url(buildGetUrl(CommonUtil.checkUrl(url), getCsrfToken(param)))
                .get()
                .build();
        // enqueue runs the call on OkHttp's dispatcher threads, so the callback does not run on
        // the caller's thread.
        getInstance().mOkHttpClient.newCall(request).enqueue(callback);
    }

    public void getGadAsyn(String url, ResultCallback callback) {
        // The url is sent untouched, with no checkUrl, no csrf token and no guard.
        final Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        getInstance().mOkHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * Returns the caller's own map with csrf_token added, so a non-null map is changed in place. A
     * null map becomes a fresh one, so buildGetUrl always receives a map and always appends '?',
     * even when no parameters result.
     */
    private Map<String, String> getCsrfToken(Map<String, String> param) {
        if (param == null) {
            param = new HashMap<>();
        }
        if (!TextUtils.isEmpty(UserInfo.getCsrfToken())) {
            param.put("csrf_token", UserInfo.getCsrfToken());
        }
        return param;
    }

    public void postSyn() {
        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("键", "值")
                .add("键", "值")
                .build();
        //创建一个请求对象
        Request request = new Request.Builder()
                .url("https://www.baidu.com/")
                .post(body)
                .addHeader("content-type", "application/json;charset:utf-8")
                .build();
        Call call = client.newCall(request);
        try {
            //我们只需调用系统底层的execute方法就OK了
            Response execute = call.execute();
            System.out.println(execute.body().string());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * The csrf token is appended after '?', so the url must not already carry a query string.
     */
    public void postAsyn(String url, String param, ResultCallback callback) {
        if(NTAvg.sDoBadHttpRequest == 0 && NTAvg.sDefaultAppVersion.equals(ClientInfoManager.mVersionCode)) {
            L.error("BadHttpRequest2", url);
            return;
        }
        url = CommonUtil.checkUrl(url);
        if(!TextUtils.isEmpty(UserInfo.getCsrfToken())) {
            url = url + "?csrf_token=" + UserInfo.getCsrfToken();
        }
        // The body is typed application/json, and an explicit content-type header is also added to
        // the request.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param);
        final Request request = new Request.Builder()
                .url(url)
                .addHeader("content-type", "application/json;charset:utf-8")
                .post(body)
                .build();
        getInstance().mOkHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * Appends the csrf token with '&' and has no bad-request guard, so it expects a url that
     * already has a query: "x?id=1" with token t becomes "x?id=1&csrf_token=t".
     */
    public void postAsyn1(String url, String param, ResultCallback callback) {
        url = CommonUtil.checkUrl(url);
        if(!TextUtils.isEmpty(UserInfo.getCsrfToken())) {
            url = url + "&csrf_token=" + UserInfo.getCsrfToken();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param);
        final Request request = new Request.Builder()
                .url(url)
                .addHeader("content-type", "application/json;charset:utf-8")
                .post(body)
                .build();
        getInstance().mOkHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * Handles the url, guard and csrf token as postAsyn does, but sends the JSON body with DELETE.
     */
    public void deleteAsyn(String url, String param, ResultCallback callback) {
        if(NTAvg.sDoBadHttpRequest == 0 && NTAvg.sDefaultAppVersion.equals(ClientInfoManager.mVersionCode)) {
            L.error("BadHttpRequest2", url);
            return;
        }
        url = CommonUtil.checkUrl(url);
        if(!TextUtils.isEmpty(UserInfo.getCsrfToken())) {
            url = url + "?csrf_token=" + UserInfo.getCsrfToken();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param);
        final Request request = new Request.Builder()
                .url(url)
                .addHeader("content-type", "application/json;charset:utf-8")
                .delete(body)
                .build();
        getInstance().mOkHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * Same handling as postAsyn, but sends the JSON body with PUT.
     */
    public void putAsyn(String url, String param, ResultCallback callback) {
        if(NTAvg.sDoBadHttpRequest == 0 && NTAvg.sDefaultAppVersion.equals(ClientInfoManager.mVersionCode)) {
            L.error("BadHttpRequest2", url);
            return;
        }
        url = CommonUtil.checkUrl(url);
        if(!TextUtils.isEmpty(UserInfo.getCsrfToken())) {
            url = url + "?csrf_token=" + UserInfo.getCsrfToken();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param);
        final Request request = new Request.Builder()
                .url(url)
                .addHeader("content-type", "application/json;charset:utf-8")
                .put(body)
                .build();
        getInstance().mOkHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * Combines a JSON body with query parameters. The csrf token joins urlParam through
     * getCsrfToken and buildGetUrl, so the url must have no query of its own.
     */
    public void putAsynParam(String url, String param, Map<String, String> urlParam, ResultCallback callback) {
        if(NTAvg.sDoBadHttpRequest == 0 && NTAvg.sDefaultAppVersion.equals(ClientInfoManager.mVersionCode)) {
            L.error("BadHttpRequest2", url);
            return;
        }
        url = CommonUtil.checkUrl(url);
        url = buildGetUrl(url, getCsrfToken(urlParam));
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param);
        final Request request = new Request.Builder()
                .url(url)
                .addHeader("content-type", "application/json;charset:utf-8")
                .put(body)
                .build();
        getInstance().mOkHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * Encrypts the whole param string with AESUtil and sends it as {"reqParam": ciphertext}
     * through postAsyn, so that method's guard and csrf handling still apply. The delete and put
     * variants below do the same through their plain counterparts.
     */
    public void aesPostAsyn(String url, String param, ResultCallback callback) {
        Gson gson = new Gson();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("reqParam", AESUtil.aes128Encode(param));
        postAsyn(url, gson.toJson(hashMap), callback);
    }

    public void aesDeleteAsyn(String url, String param, ResultCallback callback) {
        Gson gson = new Gson();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("reqParam", AESUtil.aes128Encode(param));
        deleteAsyn(url, gson.toJson(hashMap), callback);
    }

    public void aesPutAsyn(String url, String param, ResultCallback callback) {
        Gson gson = new Gson();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("reqParam", AESUtil.aes128Encode(param));
        putAsyn(url, gson.toJson(hashMap), callback);
    }

    public static class Holder {
        private static final OkHttpManager INSTANCE = new OkHttpManager();

        private Holder() {}
    }

    /**
     * Joins each entry as key=value, with the value URL-encoded in UTF-8, in the map's iteration
     * order. For example, {"q": "a b"} on "u" gives "u?q=a+b". An empty map gives "u?", and only a
     * null map leaves the url unchanged.
     */
    public static String buildGetUrl(String url, Map<String, String> param) {
        if (param != null) {
            StringBuilder toUrl = new StringBuilder();
            int index = 0;
            for (String key : param.keySet()) {
                // The separator goes before every pair except the first.
                if (index > 0) {
                    toUrl.append("&");
                }
                try {
                    toUrl.append(String.format("%s=%s", key, URLEncoder.encode(param.get(key), "utf-8")));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                index++;
            }
            return String.format("%s?%s", url, toUrl.toString());
        }
        return url;
    }



    /**
     * Keeps printable ASCII (32 to 126) and writes every other char as backslash, the letter u and
     * four lowercase hex digits, producing an ASCII-only string. For example, char 0xE9 becomes
     * backslash followed by u00e9.
     */
    private static String encodeHeadInfo(String headInfo) {
        StringBuffer result = new StringBuffer();
        int length = headInfo.length();
        for (int i = 0; i < length; i++) {
            char chr = headInfo.charAt(i);
            if (chr > 31 && chr < 127) {
                result.append(chr);
            } else {
                result.append(String.format("\\u%04x", (int) chr));
            }
        }
        return result.toString();
    }

    /**
     * Works like the package-level HeaderInterceptor but with only three modes: 1 for the
     * activation url, 2 for the auth-header url and 0 otherwise. The same url can therefore get a
     * different client-info mode from the two interceptors, and only mode 2 adds the X-AUTH
     * headers.
     */
    public class HeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            final String cookie;
            // The lock covers building and copying the cookie, because the three fields are shared
            // by all requests on this manager's client. After the lock is released, only the local
            // copy is used.
            synchronized (OkHttpManager.class) {
            mCookie = "";
            mA13Cookie = UserInfo.getA13Token();
            mMainCookie = UserInfo.getToken();

            if (!TextUtils.isEmpty(mA13Cookie)) {
                mCookie = mCookie + mA13Cookie;
            }

            if (!TextUtils.isEmpty(mCookie) && !TextUtils.isEmpty(mMainCookie)) {
                mCookie = mCookie + ";" + mMainCookie;
            }
            cookie = mCookie;
            }

            int mode = 0;
            try {
                if (chain.request().url().toString().contains("avg-log-api/activation")) {
                    mode = 1;
                } else if(chain.request().url().toString().contains("https://whoami.service.example/v6")) {
                    mode = 2;
                }
            } catch (Exception e) {

            }
            Request.Builder builder = chain.request().newBuilder()
                    .addHeader("cookie", UserInfo.doAddToken > 5 ? UserInfo.getHeaderToken(): cookie)
                    .addHeader("Referer", NTAvg.getReferer())
                    .addHeader("client-info", ClientInfoManager.getClientInfo(mode));
            if(mode == 2) {
                builder.addHeader("X-AUTH-PRODUCT", "a13");
                builder.addHeader("X-AUTH-TOKEN", "YOUR_AUTH_TOKEN");
            }
            Request request = builder.build();
            return chain.proceed(request);
        }
    }
}
