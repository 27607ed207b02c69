/*
 * Base OkHttp callback that turns a raw HTTP response into a typed object T, which a subclass
 * receives through onResponse(T). The constructor reads T from the subclass's generic superclass,
 * so instances must come from a subclass with a concrete type argument. For a successful response
 * it first stores Set-Cookie tokens from sign-in and account URLs via TextInfoUtil. It returns
 * whoami bodies as raw strings and otherwise parses the body as JSON with Gson. When T is a
 * BaseBean, certain state codes post anti-addiction or forbid-dialog events on EventBus before the
 * subclass sees the data, and failures are reduced to a string for onFailure(String).
 */
package com.netease.a14.net;

import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.internal.$Gson$Types;
import com.netease.a14.bean.BaseBean;
import com.netease.a14.util.TextInfoUtil;
import com.netease.a14.util.ToastUtil;
import com.netease.avg.sdk.event.AntiAddictionEvent;
import com.netease.avg.sdk.event.ForbidDialogEvent;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class ResultCallback<T> implements Callback {

    /**
     * 客户端与服务器端通讯成功后，触发onResponse()方法的调用
     * 得到请求成功的返回，真正数据交互从这里开始
     *
     * @param data
     */
    public abstract void onResponse(T data);

    private Gson mGson;
    /**
     * Computed once per instance in the constructor and reused for every Gson parse.
     */
    private Type mType;

    public ResultCallback() {
        mGson = new Gson();
        mType = getSuperclassTypeParameter(getClass());
    }

    /**
     * For new ResultCallback<String>(){...} the generic superclass is ResultCallback<String>, so
     * this returns String. A raw subclass has a plain Class superclass and throws. Only the direct
     * superclass is read, so a subclass of a non-generic subclass also throws.
     */
    public static Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A null exception becomes an empty message, which the default onFailure(String) ignores.
        if (e != null) {
            onFailure(e.toString());
        } else {
            onFailure("");
        }
    }

    public void onFailure(String error) {
        // The default handling only shows a toast when the message mentions UnknownHostException.
        // Subclasses that override this keep the toast only if they call super.
        if (!TextUtils.isEmpty(error) && error.contains("UnknownHostException")) {
            ToastUtil.getInstance().toast("网络异常");
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response != null && response.isSuccessful()) {
            String detail = "";
            String error = "";
            int code = 0;
            try {
                // URLs are matched by substring, and the first matching branch wins. The portal
                // sign-in stores its Set-Cookie value through setToken, and each a13 account URL
                // through setA13Token. Any exception here, including one from reading the body,
                // goes to onFailure and skips parsing.
                if (response.request().url().toString().contains
                        ("avg-portal-api/session/signin")) {
                    if (response.headers() != null &&
                            !TextUtils.isEmpty(response.headers().get("Set-Cookie"))) {
                        TextInfoUtil.setToken(response.headers().get("Set-Cookie"));
                    }

                } else if (response.request().url().toString().contains
                        ("a13-sdk-api/signin")) {
                    if (response.headers() != null &&
                            !TextUtils.isEmpty(response.headers().get("Set-Cookie"))) {
                        TextInfoUtil.setA13Token(response.headers().get("Set-Cookie"));
                    }
                } else if (response.request().url().toString().contains
                        ("a13-sdk-api/account/mobile/register")) {
                    if (response.headers() != null &&
                            !TextUtils.isEmpty(response.headers().get("Set-Cookie"))) {
                        TextInfoUtil.setA13Token(response.headers().get("Set-Cookie"));
                    }
                } else if (response.request().url().toString().contains
                        ("a13-sdk-api/account/mobile/password")) {
                    if (response.headers() != null &&
                            !TextUtils.isEmpty(response.headers().get("Set-Cookie"))) {
                        TextInfoUtil.setA13Token(response.headers().get("Set-Cookie"));
                    }
                } else if (response.request().url().toString().contains
                        ("/a13-sdk-api/account/bind")) {
                    if (response.headers() != null &&
                            !TextUtils.isEmpty(response.headers().get("Set-Cookie"))) {
                        TextInfoUtil.setA13Token(response.headers().get("Set-Cookie"));
                    }
                } else if (response.request().url().toString().contains
                        ("/a13-sdk-api/unionaccount/mobilebind")) {
                    if (response.headers() != null &&
                            !TextUtils.isEmpty(response.headers().get("Set-Cookie"))) {
                        TextInfoUtil.setA13Token(response.headers().get("Set-Cookie"));
                    }
                } else if (response.request().url().toString().contains("https://whoami.example/v6")) {
                    // The whoami body is returned unparsed through an unchecked cast to T, so only
                    // a ResultCallback<String> receives it correctly. CommomUtil.getIpInfo uses it
                    // that way.
                    onResponse((T) response.body().string());
                    return;
                }
            } catch (Exception e1) {
                onFailure(e1.toString());
                return;
            }

            T newResponse;
            try {
                // string() consumes the body, which can be read only once; this is why the whoami
                // branch returns right after reading it. Only JsonParseException is caught here,
                // so an IOException from reading propagates out of onResponse to OkHttp.
                newResponse = mGson.fromJson(response.body().string(), mType);
            } catch (JsonParseException e) {
                onFailure(e.toString());
                return;
            }
            // State code, message and detail are read only when the parsed object is a BaseBean
            // with a non-null state; otherwise no events are posted.
            if (newResponse != null && newResponse instanceof BaseBean) {
                BaseBean baseBean = (BaseBean) newResponse;
                if (baseBean.getState() != null) {
                    code = baseBean.getState().getCode();
                    error = baseBean.getState().getMessage();
                    detail = baseBean.getState().getDetail();

                    // This runs before onResponse, so for codes 529003 and 529004 the subclass
                    // receives the bean with its message already cleared. The local error variable
                    // keeps the original text.
                    buildAntiAddiction(code, error, newResponse);

                    // Any of these four state codes posts a ForbidDialogEvent with the code,
                    // message and detail. The subclass still receives onResponse afterwards.
                    if (code == 511014 || code == 511015 || code == 570001 || code == 511016) {
                        EventBus.getDefault().post(new ForbidDialogEvent(1, code, error, detail));
                    }
                }
            }
            // Called even when Gson returns null, for example on an empty body, so subclasses must
            // handle null data.
            onResponse(newResponse);
        } else if (response == null) {
            onFailure("request fail，" + " response is null");
        } else {
            int respCode = response.code();
            // The body of an unsuccessful response is never read, so the response is closed here
            // to release its connection.
            response.close();
            onFailure("request fail on code = " + respCode);
        }
    }

    /**
     * 游戏时长限制
     */
    private void buildAntiAddiction(int code, String error, T baseBean) {
        // Posts the event with the original message, then blanks the bean's message so later
        // consumers see an empty one.
        if (code == 529004 || code == 529003) {
            AntiAddictionEvent antiAddictionEvent = new AntiAddictionEvent(code, error);
            EventBus.getDefault().post(antiAddictionEvent);
            if (baseBean instanceof BaseBean) {
                BaseBean baseBeanNew = (BaseBean) baseBean;
                if (baseBeanNew.getState() != null) {
                    baseBeanNew.getState().setMessage("");
                }
            }
        }
    }

}
