/*
 * Base OkHttp Callback that turns a successful response into an object of the subclass's type
 * parameter with Gson and hands it to the abstract onResponse(T), while failures reach the
 * abstract onFailure(String). Between parsing and delivery it stores a sign-in cookie, starts a
 * re-login on certain state codes, posts anti-addiction and forbid-dialog events over EventBus,
 * and logs token-related responses. The type to parse into is read once, in the constructor, from
 * the subclass's generic superclass.
 */
package com.netease.avg.a13.net;

import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.FlutterResponseBean;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.sdk.AvgSdkUtils;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.event.AntiAddictionEvent;
import com.netease.avg.sdk.event.ForbidDialogEvent;
import com.netease.avg.sdk.manager.A13SdkLogManager;
import com.netease.avg.sdk.util.OpenGameUtil;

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
    private Type mType;
    private Gson mGson;

    /**
     * Must be called from a subclass that fixes T, such as an anonymous new
     * ResultCallback<FooBean>() {...}. A raw subclass makes getSuperclassTypeParameter throw here.
     */
    public ResultCallback() {
        mGson = new Gson();
        mType = getSuperclassTypeParameter(getClass());
    }

    /**
     * For codes 529004 and 529003 this posts the event and blanks the state message. Because
     * onResponse(Call, Response) calls this before onResponse(T), the subclass sees the empty
     * message, while the events already built from the local copy keep the original.
     */
    private void buildAntiAddiction(int code, String message, T object) {
        if (code == 529004 || code == 529003) {
            EventBus.getDefault().post(new AntiAddictionEvent(code, message));
            if(object instanceof BaseBean) {
                if(((BaseBean)object).getState() != null) {
                    ((BaseBean)object).getState().setMessage("");
                }
            } else if(object instanceof com.netease.a14.bean.BaseBean) {
                if(((com.netease.a14.bean.BaseBean)object).getState() != null) {
                    ((com.netease.a14.bean.BaseBean)object).getState().setMessage("");
                }
            }
        }
    }

    /**
     * Takes the first actual type argument of the direct superclass and canonicalises it for Gson.
     * A superclass that is a plain Class, meaning no type argument, throws.
     */
    public static Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }

    public abstract void onResponse(T response);

    public abstract void onFailure(String error);

    /**
     * Maps transport failures to their string form, and a null exception gives an empty message.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        if (e != null) {
            onFailure(e.toString());
        } else {
            onFailure("");
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String requestUrlLog = "";
        if (response != null && response.isSuccessful()) {
            try {
                // On the sign-in url the Set-Cookie header is stored as the app token. Any
                // exception here is ignored, so parsing still runs.
                if(response.request().url().toString().contains("/avg-portal-api/session/signin")) {
                    if(response.headers() != null && !TextUtils.isEmpty(response.headers().get("Set-Cookie"))) {
                        AppTokenUtil.setToken(response.headers().get("Set-Cookie"));
                    }
                }
            } catch (Exception e) {

            }
            String result = "";
            result = response.body().string();
            Object object = null;
            // If parsing throws, the catch below only logs it, object stays null, and the subclass
            // receives null.
            try {
                // For this url the raw body text is delivered as T without parsing, and all later
                // handling, events and logging included, is skipped. The callback for it must
                // therefore be typed String.
                if (response.request().url().toString().contains("https://whoami.service.example/v6")) {
                    onResponse((T)result);
                    return;
                }
                // strip object replacement characters before parsing
                if(result.contains("\ufffc")) {
                    object = mGson.fromJson(result.replaceAll("\ufffc", ""), mType);
                } else {
                    object = mGson.fromJson(result, mType);
                }
                // For a logged-in user with doAddToken at least 0, a body under 1000 chars
                // containing 502001 is reported with the sent cookie header's length and the url.
                // Without 200000 in the body it uses id 5123071 and sets requestUrlLog, which
                // later triggers openLog. Otherwise it uses id 512307 and writes no detailed log.
                if(UserInfo.doAddToken >= 0 && !TextUtils.isEmpty(result) && result.length() < 1000 && result.contains("502001") && UserInfo.isIsLogin()) {
                    String headerCookie = "";
                    if(!TextUtils.isEmpty(response.request().header("cookie"))) {
                        headerCookie = String.valueOf(response.request().header("cookie").length());
                    }
                    if(!result.contains("200000")) {
                        requestUrlLog = headerCookie + "_" + response.request().url().toString() + UserInfo.getTokenChange();
                        A13SdkLogManager.getInstance().openLog(-1, 5123071, requestUrlLog);
                    } else {
                        A13SdkLogManager.getInstance().openLog(-1, 512307, headerCookie + "_" + response.request().url().toString() + UserInfo.getTokenChange());
                    }
                    L.error("qwerty1", response.request().url().toString());
                }
            } catch (Exception e) {
                L.error("SSSSSS:",e.toString());
            }
            try {
                if(!response.request().url().toString().contains("/avg-portal-api/session/signin")) {
                    // A state code of 502001 or 502106 outside sign-in, while a login is recorded,
                    // starts a login. When object is not a BaseBean the cast throws, and the catch
                    // skips this step.
                    if(AppTokenUtil.hasLogin() && ((BaseBean)object) != null && ((BaseBean)object).getState() != null && (((BaseBean)object).getState().getCode() == 502001 || ((BaseBean)object).getState().getCode() == 502106)) {
                        L.error("login_2:","5");
                        LoginManager.getInstance().login(null, null, 1);
                    }
                }
            } catch (Exception e) {

            }
            // Both BaseBean families get the same event handling, with message and detail read
            // before buildAntiAddiction clears the message. Codes 511014, 511015, 511016 and
            // 570001 open the forbid dialog.
            if(object instanceof BaseBean) {
                if(((BaseBean)object).getState() != null) {
                    int code = ((BaseBean)object).getState().getCode();
                    String message = ((BaseBean)object).getState().getMessage();
                    String stateDetail = ((BaseBean)object).getState().getDetail();
                    buildAntiAddiction(code, message, (T) object);
                    if (code == 511014 || code == 511015 || code == 570001 || code == 511016) {
                        EventBus.getDefault().post(new ForbidDialogEvent(1, code, message, stateDetail));
                    }
                    // Flutter beans also keep the raw body text.
                    if(object instanceof FlutterResponseBean) {
                        ((FlutterResponseBean)object).setOriginalData(result);
                    }
                }
            } else if(object instanceof com.netease.a14.bean.BaseBean) {
                if(((com.netease.a14.bean.BaseBean)object).getState() != null) {
                    int code = ((com.netease.a14.bean.BaseBean)object).getState().getCode();
                    String message = ((com.netease.a14.bean.BaseBean)object).getState().getMessage();
                    String stateDetail = ((com.netease.a14.bean.BaseBean)object).getState().getDetail();
                    buildAntiAddiction(code, message, (T) object);
                    if (code == 511014 || code == 511015 || code == 570001 || code == 511016) {
                        EventBus.getDefault().post(new ForbidDialogEvent(1, code, message, stateDetail));
                    }
                }
            }
            // Delivers whatever parsing produced, including null, before the optional detailed
            // log.
            onResponse((T) object);

            if(!TextUtils.isEmpty(requestUrlLog)) {
                openLog((T) object,response, result, requestUrlLog);
            }
        } else if (response == null) {
            onFailure("request fail， response is null");
        } else {
            // For 400, 502, 503 or 504 the service check runs before onFailure. Server-pause urls
            // are excluded and only report the failure.
            response.close();
            boolean doStatistic = true;
            if(response.request() == null || response.request().url() == null ||
                    TextUtils.isEmpty(response.request().url().toString()) || response.request().url().toString().contains("avg-node-api/config/server-pause")) {
                doStatistic = false;
            }
            if(doStatistic && (response.code() == 503 || response.code() == 502 || response.code() == 504 || response.code() == 400)) {
                AvgSdkUtils.checkServiceAvailable();
            }
            onFailure("request fail on code = " + response.code());
        }
    }

    /**
     * Builds a JSON report of the state code and message, url, method, request body, current game
     * id and the first 1500 chars of the response. It logs the report under id 5213081 after the
     * given prefix, and any error is only logged.
     */
    private void openLog(T object, Response response, String result, String requestUrlLog) {
        Buffer bufferedSink = null;
        try {
            String code = "";
            String message = "";
            if (object instanceof BaseBean && ((BaseBean) object).getState() != null) {
                code = String.valueOf(((BaseBean) object).getState().getCode());
                message = ((BaseBean) object).getState().getMessage();
            } else if (object instanceof com.netease.a14.bean.BaseBean
                    && ((com.netease.a14.bean.BaseBean) object).getState() != null) {
                code = String.valueOf(((com.netease.a14.bean.BaseBean) object).getState().getCode());
                message = ((com.netease.a14.bean.BaseBean) object).getState().getMessage();
            }
            String requestUrl = response.request().url().toString();
            String requestMethodName = response.request().method();
            String requestParam = "";
            RequestBody requestBody = response.request().body();
            if (requestBody != null) {
                Buffer buffer = new Buffer();
                bufferedSink = buffer;
                // The request body is written again into an in-memory buffer to recover the
                // parameters that were sent.
                requestBody.writeTo(buffer);
                requestParam = buffer.readUtf8();
            }
            String gameIdStr = "";
            // A game id of 0 is reported as an empty string.
            if(OpenGameUtil.sCurrentGameId != 0) {
                gameIdStr = String.valueOf(OpenGameUtil.sCurrentGameId);
            }
            String responseData = "";
            if(result != null && result.length() > 1500) {
                responseData = result.substring(0, 1500);
            } else {
                responseData = result;
            }
            Map<String, String> map = new HashMap<>();
            map.put("message", message);
            map.put("url", requestUrl);
            map.put("code", code);
            map.put("data", responseData);
            map.put("method", requestMethodName);
            map.put("params", requestParam);
            map.put("gameId", gameIdStr);
            String json = mGson.toJson(map);
            A13SdkLogManager.getInstance().openLog(-1, 5213081, requestUrlLog + ", requestData:" + json);
        } catch (Exception e) {
            L.error("ResultCallback", "report error: " + e.getMessage());
        } finally {
            if(bufferedSink != null) {
                bufferedSink.close();
            }
        }
    }

}
