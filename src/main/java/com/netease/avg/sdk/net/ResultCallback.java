/*
 * Turns an OkHttp callback into a typed result, parsing each successful body with Gson into the
 * type argument that the constructor reads from the subclass. onResponse(Call, Response) reads the
 * body and stores the sign-in cookie. It may log token diagnostics or hand the raw text to the
 * string overload. Otherwise it parses, posts EventBus events for certain state codes, fills
 * HttpResponseBean fields and calls onResponse(T). Unsuccessful or null responses, and exceptions
 * before delivery, go through fail to onFailureEngine and onFailure. Failure text containing
 * SslUtils.sTAG may trigger SslUtils.closeSsl.
 */
package com.netease.avg.sdk.net;

import android.text.TextUtils;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;
import com.netease.avg.sdk.AvgSdkUtils;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.bean.BaseBean;
import com.netease.avg.sdk.bean.HttpResponseBean;
import com.netease.avg.sdk.event.AntiAddictionEvent;
import com.netease.avg.sdk.event.ForbidDialogEvent;
import com.netease.avg.sdk.manager.A13SdkLogManager;
import com.netease.avg.sdk.util.CommonUtil;
import com.netease.avg.sdk.util.LogUtil;
import com.netease.avg.sdk.util.OpenGameUtil;
import com.netease.avg.sdk.util.TextInfoUtil;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public abstract class ResultCallback<T> implements Callback {

    /**
     * One Gson per callback, used both to parse bodies and to serialise the report map in openLog.
     */
    private Gson mGson;

    private Type mType;

    /**
     * An exception thrown here is swallowed by onResponse(Call, Response) and does not lead to
     * fail, because delivered is already true.
     */
    public abstract void onResponse(T response);

    /**
     * Empty hook used instead of onResponse(T) when NTAvg.sBigString is set and the URL is a game
     * config or config-scene URL; the body arrives unparsed.
     */
    public void onResponse(String response, String url, int code, String message) {

    }

    /**
     * Code is -1 for transport errors or a null response, otherwise the HTTP status, which is 200
     * when a successful body fails to parse.
     */
    public void onFailureEngine(int code, String message) {

    }

    /**
     * An override that does not call super loses the SSL check and the log line.
     */
    public void onFailure(String message) {
        checkSsl(message);
        LogUtil.log(message);
    }

    /**
     * getClass() yields the runtime subclass, so each instance must come from a subclass that
     * names T, such as an anonymous new ResultCallback<Foo>() {}.
     */
    public ResultCallback() {
        mGson = new Gson();
        mType = getSuperclassTypeParameter(getClass());
    }

    /**
     * Only the direct generic superclass is inspected; a raw superclass, such as a subclass
     * declared without a type argument, makes this throw.
     */
    public static Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        // canonicalize converts the reflective type into Gson's own representation for use with
        // fromJson.
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (e != null) {
            checkSsl(e.toString());
            onFailure(e.toString());
            onFailureEngine(-1, e.toString());
        } else {
            // With no exception both hooks still fire, with code -1 and fixed placeholder text.
            onFailure("unknown12");
            onFailureEngine(-1, "unknown1");
        }
    }

    /**
     * For state codes 529004 and 529003, posts an AntiAddictionEvent with the original message,
     * then blanks the bean's state message so the subclass sees an empty one.
     */
    private void buildAntiAddiction(int code, String message, T t) {
        if (code == 529004 ||
                code == 529003) {
            EventBus.getDefault().post(new AntiAddictionEvent(code, message));
            if (t instanceof BaseBean) {
                BaseBean bean = (BaseBean) t;
                if (bean.getState() != null) {
                    bean.getState().setMessage("");
                }
            }
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response == null) {
            fail(response);
            return;
        }
        if (response.isSuccessful()) {
            // response.request() is the last request after any redirects; the call's original URL
            // is preferred when non-empty and is used for all later URL checks and logs.
            String url = response.request().url().toString();
            String urlTemp = url;
            try {
                String urlGlobal = call.request().url().toString();
                if (!TextUtils.isEmpty(urlGlobal) && !urlGlobal.equals(urlTemp)) {
                    urlTemp = urlGlobal;
                }
                // Any exception while storing the Set-Cookie value as the token is ignored, so
                // parsing still goes ahead.
                if (urlTemp.contains("avg-portal-api/session/signin") && response.headers() != null) {
                    if (!TextUtils.isEmpty(response.headers().get("Set-Cookie"))) {
                        TextInfoUtil.setToken(response.headers().get("Set-Cookie"));
                    }
                }
            } catch (Exception e) {
            }
            final String finalUrl = urlTemp;
            String res = "";
            String log = "";
            boolean delivered = false;
            try {
                // The body can be read only once; res keeps it for parsing, logging and
                // setOriginalData.
                res = response.body().string();
                if (response.request().url().toString().contains("https://whoami.host.example/v6")) {
                    // The cast is unchecked; unless the subclass's T accepts a String, a
                    // ClassCastException is thrown at this call, and since delivered is still
                    // false it ends in fail.
                    onResponse((T) res);
                    return;
                }
                // Logs the request cookie, URL and token-change value when sUpdateTokenLog is 0,
                // the user is logged in and a body under 1000 characters contains 502001. Without
                // 200000 the string is also kept in log, so openLog sends a fuller report after
                // delivery.
                if (NTAvg.sUpdateTokenLog == 0 &&
                        !TextUtils.isEmpty(res) && res.length() < 1000 &&
                        res.contains("502001") && UserInfo.isIsLogin()) {
                    String cookie = "";
                    if (!TextUtils.isEmpty(response.request().header("cookie"))) {
                        cookie = response.request().header("cookie");
                    }
                    if (!res.contains("200000")) {
                        log = cookie + "_" + finalUrl + UserInfo.getTokenChange();
                        A13SdkLogManager.getInstance().openLog(-1, 5123154, log);
                    } else {
                        A13SdkLogManager.getInstance().openLog(-1, 512315, cookie + "_" + finalUrl + UserInfo.getTokenChange());
                    }
                    Log.e("qwerty", "_" + finalUrl);
                }
                if (NTAvg.sBigString && (CommonUtil.isGameConfig(finalUrl) ||
                        CommonUtil.isGameConfigScene(finalUrl))) {
                    onResponse(res, finalUrl, response.code(), response.message());
                    return;
                }
                // Any exception from here on, before onResponse(t) is called, goes to
                // fail(response). A 200 response then reaches onFailureEngine(200, message).
                T t = mGson.fromJson(res, mType);
                if (t instanceof BaseBean) {
                    if (((BaseBean) t).getState() != null) {
                        int code = ((BaseBean) t).getState().getCode();
                        String message = ((BaseBean) t).getState().getMessage();
                        String messageDetail = ((BaseBean) t).getState().getDetail();
                        // The anti-addiction charge URL is excluded, so its state message is kept
                        // and no AntiAddictionEvent is posted for it.
                        if (!TextUtils.isEmpty(finalUrl) &&
                                !finalUrl.contains("avg-portal-api/anti-addiction/charge")) {
                            buildAntiAddiction(code, message, t);
                        }

                        // These four codes post a ForbidDialogEvent with the detail text, but the
                        // result is still delivered afterwards.
                        if (code == 511014 ||
                                code == 511015 ||
                                code == 570001 ||
                                code == 511016) {
                            EventBus.getDefault().post(new ForbidDialogEvent(1, code, message, messageDetail));
                        }
                    }
                }
                if (t instanceof HttpResponseBean) {
                    ((HttpResponseBean) t).setOriginalData(res);
                    ((HttpResponseBean) t).setCode(response.code());
                    ((HttpResponseBean) t).setMessage(response.message());
                    ((HttpResponseBean) t).setUrl(finalUrl);
                }
                // Set before the call, so a failure in the subclass or in openLog does not also
                // produce a failure callback.
                delivered = true;
                onResponse(t);
                if (!TextUtils.isEmpty(log)) {
                    openLog(t, response, res, log);
                }
            } catch (Exception e) {
                if (!delivered) {
                    fail(response);
                }
            }
        } else {
            // fail reads only status, message and request, so the body can be closed first.
            response.close();
            fail(response);
        }
    }

    /**
     * Sends a JSON report of state code and message, URL, method, request body, current game id
     * and a clipped response under the given log prefix; any exception is only logged locally.
     */
    private void openLog(T t, Response response, String res, String log) {
        Buffer buffer = null;
        try {
            String message = "";
            String code = "";
            // BaseBean is tested first; HttpResponseBean only when that test fails.
            if (t instanceof BaseBean &&
                    ((BaseBean) t).getState() != null) {
                code = String.valueOf(((BaseBean) t).getState().getCode());
                message = (((BaseBean) t).getState().getMessage());
            } else if (t instanceof HttpResponseBean &&
                    ((HttpResponseBean) t).getState() != null) {
                code = String.valueOf(((HttpResponseBean) t).getState().getCode());
                message = (((HttpResponseBean) t).getState().getMessage());
            }

            String url = response.request().url().toString();
            String method = response.request().method();
            String params = "";

            RequestBody rb = response.request().body();
            // The request body is written to a buffer to capture its parameters as UTF-8 text; a
            // bodiless request leaves params empty.
            if (rb != null) {
                buffer = new Buffer();
                rb.writeTo(buffer);
                params = buffer.readUtf8();
            }
            String gameId = "";

            int currentGameId = OpenGameUtil.sCurrentGameId;
            if (currentGameId != 0) {
                gameId = String.valueOf(currentGameId);
            }
            String resClip = res;
            if (res != null) {
                int len = res.length();
                // Example: a 4000-character body is cut to its first 1500 characters; 1500 or
                // fewer pass unchanged.
                if (len > 1500) {
                    resClip = res.substring(0, 1500);
                }
            }

            Map<String, String> map = new HashMap<>();
            map.put("message", message);
            map.put("url", url);
            map.put("code", code);
            map.put("data", resClip);
            map.put("method", method);
            map.put("params", params + "");
            map.put("gameId", gameId);
            String requesDatatString = mGson.toJson(map);
            A13SdkLogManager.getInstance().openLog(-1, 5213081, log + ", requestData" + requesDatatString);
        } catch (Exception e) {
            LogUtil.log("ResultCallback report error: " + e.getMessage());
        } finally {
            // The buffer is closed even when writeTo or readUtf8 throws.
            if (buffer != null) {
                buffer.close();
            }
        }
    }

    /**
     * For 502, 503, 504 and 400 on any URL except server-pause, the service availability
     * check runs as well. The subclass then gets onFailure and onFailureEngine as for other codes.
     */
    private void fail(Response response) {
        if (response == null) {
            onFailure("request fail， response is null");
            onFailureEngine(-1, "unknown");
        } else {
            // The availability check is skipped for an empty URL and for the server-pause config
            // endpoint itself.
            boolean check = response.request() != null
                    && response.request().url() != null &&
                    !TextUtils.isEmpty(response.request().url().toString()) &&
                    !response.request().url().toString().contains("avg-node-api/config/server-pause");
            if (check &&  (response.code() == 503 ||
                    response.code() == 502 || response.code() == 504
            ||response.code()==400)) {
                AvgSdkUtils.checkServiceAvailable();
            }
            onFailureEngine(response.code(), response.message());
            onFailure("request fail on code = " + response.code() + ":" + response.message());
        }
    }

    private void checkSsl(String e) {
        if (!TextUtils.isEmpty(e) && e.contains(SslUtils.sTAG)) {
            // sNeedCloseSsl starts false, so no close happens until it is set; closeSsl adds its
            // own debounce.
            if (SslUtils.sNeedCloseSsl) {
                SslUtils.closeSsl();
            }
        }
    }
}
