/*
 * Sets a request's URL and HTTP method from its numeric request type, then rejects the request if
 * that leaves no URL, and otherwise passes it on.
 */
package com.netease.mam.agent.http.interceptor;

import android.text.TextUtils;

import com.netease.mam.agent.MamAgent;
import com.netease.mam.agent.http.HttpException2;
import com.netease.mam.agent.http.HttpRequest;

public class RequestUrlInterceptor implements Interceptor<HttpRequest> {
    @Override
    public void intercept(InterceptorChain<HttpRequest> chain) throws HttpException2 {
        HttpRequest request = chain.getRequest();

        // set request url
        applyRequestRouting(request);

        // The check runs after routing, so it catches both an unknown type and a config-supplied
        // URL for type 9 or 10 that is null or empty.
        if (TextUtils.isEmpty(request.getUrl())) {
            throw new HttpException2("urlString is empty!");
        }

        chain.proceed(request);
    }

    /**
     * Types 3 and 4 keep the default GET, and every other listed type uses POST. For example, type
     * 0 becomes a POST to the collector path "data". An unlisted type sets both URL and method to
     * null, which intercept then rejects as an empty URL.
     */
    private void applyRequestRouting(HttpRequest request) {
        String url = null;
        String method = "GET";
        switch (request.getRequestType()) {
            case 0:
                url = buildMamUrl("data");
                method = "POST";
                break;
            case 1:
                url = buildMamUrl("diagnose");
                method = "POST";
                break;
            case 2:
                url = buildMamUrl("api/v1/log");
                method = "POST";
                break;
            case 3:
                url = buildMamUrl("api/v1/getconfig");
                break;
            case 4:
                url = "http://netinfo.example/info.js";
                break;
            case 5:
                url = buildMamUrl("anr");
                method = "POST";
                break;
            case 6:
                url = buildMamUrl("anr/startUser");
                method = "POST";
                break;
            case 7:
                url = buildMamUrl("webview");
                method = "POST";
                break;
            case 8:
                url = buildMamUrl("cdn/govern");
                method = "POST";
                break;
            case 9:
                // Types 9 and 10 take their URL from the agent's config, so MamAgent.get() must
                // return an agent for these types.
                url = MamAgent.get().getConfig().getUserIdUrl();
                method = "POST";
                break;
            case 10:
                url = MamAgent.get().getConfig().getUploadDataUrl();
                method = "POST";
                break;
            default:
                method = null;
        }
        request.setUrl(url);
        request.setMethod(method);
    }

    /**
     * Appends the suffix directly to a fixed collector base that already ends in a slash, so
     * suffixes are given without a leading one.
     */
    private String buildMamUrl(String suffix) {
        return "https://collector.example/" + suffix;
    }

    private String buildMam6Url(String suffix) {
        return "https://collector6.example/" + suffix;
    }
}
