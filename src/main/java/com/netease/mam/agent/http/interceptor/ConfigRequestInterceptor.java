/*
 * Adds four headers to each outgoing request before handing it to the next interceptor: the
 * product key, a JSON description of the current user, and the versions of the product and user
 * configuration the agent holds. With no agent the headers are still sent, carrying empty strings
 * and version "0".
 */
package com.netease.mam.agent.http.interceptor;

import com.netease.mam.agent.AgentConfig;
import com.netease.mam.agent.MamAgent;
import com.netease.mam.agent.config.product.ProductConfig;
import com.netease.mam.agent.config.user.UserConfig;
import com.netease.mam.agent.http.HttpException2;
import com.netease.mam.agent.http.HttpRequest;
import com.netease.mam.agent.util.Logger;

import org.json.JSONObject;

public class ConfigRequestInterceptor implements Interceptor<HttpRequest> {
    private static final String TAG = "a";
    private static final String PRODUCT_KEY_HEADER = "X-APM-ProductKey";
    private static final String USER_HEADER = "X-APM-User";
    private static final String PDT_CONFIG_VER_HEADER = "X-APM-PdtConfigVer";
    private static final String USER_CONFIG_VER_HEADER = "X-APM-UserConfigVer";

    @Override
    public void intercept(InterceptorChain<HttpRequest> chain) throws HttpException2 {
        HttpRequest request = chain.getRequest();

        // These defaults stay in place when MamAgent.get() returns null or a config part is
        // missing. All four headers are added in every case that does not throw.
        String productKey = "";
        String pdtConfigVer = "0";
        String userInfo = "";
        String userConfigVer = "0";

        MamAgent agent = MamAgent.get();
        if (agent != null) {
            AgentConfig config = agent.getConfig();
            productKey = config.getProductKey();
            ProductConfig pdtConfig = config.getProductConfig();
            if (pdtConfig != null) {
                pdtConfigVer = pdtConfig.getVersion();
            }
            // Stays false when there is no user config, so the user header then reports a user who
            // is not on the white list.
            boolean isWhiteUser = false;
            UserConfig userConfig = config.getUserConfig();
            if (userConfig != null) {
                userConfigVer = userConfig.getVersion();
                isWhiteUser = userConfig.isWhiteListUser();
            }

            try {
                // The user header ends up as a JSON object such as
                // {"userId":"u1","whiteListUser":false}.
                JSONObject json = new JSONObject();
                final String appUserId = config.getAppUserId();
                json.put("userId", appUserId);
                json.put("whiteListUser", isWhiteUser);
                userInfo = json.toString();
            } catch (Exception ex) {
                // A JSON failure is logged and rethrown as HttpException2. This stops the chain
                // before any header is added or any later interceptor runs.
                Logger.printError("[" + TAG + "] intercept error: " + ex.getMessage());
                throw new HttpException2("ConfigRequestInterceptor error: " + ex.getMessage());
            }
        }

        request.addHeader(PRODUCT_KEY_HEADER, productKey);
        request.addHeader(USER_HEADER, userInfo);
        request.addHeader(PDT_CONFIG_VER_HEADER, pdtConfigVer);
        request.addHeader(USER_CONFIG_VER_HEADER, userConfigVer);

        // Later interceptors run only through this call; leaving it out would end the chain here.
        chain.proceed(request);
    }
}
