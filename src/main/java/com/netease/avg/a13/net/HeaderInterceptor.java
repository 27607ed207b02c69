/*
 * Adds cookie, client-info and Referer headers to each outgoing OkHttp request, then passes the
 * rebuilt request down the chain. A mode number picked from the url selects the client-info value,
 * and mode 3 also adds two X-AUTH headers. The cookie fields are reset and refilled from the
 * current tokens on every call, so nothing carries over from an earlier request.
 */
package com.netease.avg.a13.net;

import android.text.TextUtils;

import com.netease.avg.a13.manager.ClientInfoManager;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.UserInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    private String mCookie = "";
    private String mA13Cookie = "";
    private String mMainCookie = "";

    @Override
    public Response intercept(Chain chain) throws IOException {
        mCookie = "";
        mA13Cookie = UserInfo.getA13Token();
        mMainCookie = UserInfo.getToken();

        if (!TextUtils.isEmpty(mA13Cookie)) {
            mCookie = mCookie + mA13Cookie ;
        }

        // The main token is joined only after a non-empty A13 token. Tokens "a=1" and "b=2" give
        // "a=1;b=2", while an empty A13 token leaves the cookie empty even when the main token is
        // set.
        if (!TextUtils.isEmpty(mCookie) && !TextUtils.isEmpty(mMainCookie)) {
            mCookie = mCookie + ";" + mMainCookie;
        }

        int mode = 0;
        try {
            if (chain.request().url().toString().contains("avg-log-api/activation")) {
                mode = 1;
            } else if (chain.request().url().toString().contains("/a13-sdk-api/")) {
                mode = 2;
            } else if(chain.request().url().toString().contains("https://whoami.service.example/v6")) {
                mode = 3;
            }
        } catch (Exception e) {

        }
        // When doAddToken is above 5, the header token replaces the assembled cookie.
        Request.Builder builder = chain.request().newBuilder()
                .addHeader("cookie", UserInfo.doAddToken > 5 ? UserInfo.getHeaderToken() : mCookie)
                .addHeader("client-info", ClientInfoManager.getClientInfo(mode))
                .addHeader("Referer", NTAvg.getReferer());
        if(mode == 3) {
            builder.addHeader("X-AUTH-PRODUCT", "a13");
            builder.addHeader("X-AUTH-TOKEN", "YOUR_AUTH_TOKEN");
        }
        Request request = builder.build();
        return chain.proceed(request);
    }
}
