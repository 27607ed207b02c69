/*
 * Performs one blocking lookup of a numeric id for a user id and reports the outcome to the
 * callback at most once, from the finally block.
 */
package com.netease.mam.agent.userid;

import com.netease.mam.agent.http.HttpRequest;
import com.netease.mam.agent.http.HttpResponse;
import com.netease.mam.agent.util.ConfigUtil;
import com.netease.mam.agent.util.Logger;

import org.json.JSONObject;

public class UserIdRequestTask implements Runnable {

    private static final String TAG = UserIdRequestTask.class.getSimpleName();
    private final String userId;

    public interface Callback {
        void onSuccess(long indexValue);
        void onFailure();
    }

    private final Callback callback;
    private static final int HTTP_BAD_REQUEST = 400;

    public UserIdRequestTask(String userId, Callback callback) {
        this.userId = userId;
        this.callback = callback;
    }

    @Override
    public void run() {
        long indexValue = -1;
        int code = -1;

        try {
            // The user id is sent as the raw UTF-8 body. Request type 9 is routed as a POST to the
            // user-id URL from the agent's config.
            byte[] postData = userId.getBytes("utf-8");

            HttpRequest request = new HttpRequest(9, null, postData);
            int connectTimeout = ConfigUtil.getConnectTimeout();
            // Returning here still runs finally with indexValue and code at -1, so onFailure fires
            // and a retry is scheduled.
            if (connectTimeout <= 0) {
                return;
            }


            HttpResponse response = request.execute();
            String resp = response.getData();
            JSONObject result = new JSONObject(resp);
            if (result.has("indexValue")) {
                indexValue = result.getLong("indexValue");
            }
                // code is recorded only after the body parses as JSON. Any exception before this
                // line leaves code at -1 and leads to onFailure rather than the no-retry path.
                code = response.getCode();
        } catch (Exception e) {
            Logger.error(TAG, "run error : " + e.getMessage());
        } finally {
            if (callback != null) {

                // A returned indexValue of -1 also counts as no result. Only a parsed 400 response
                // suppresses both callbacks.
                if (indexValue != -1) {
                    callback.onSuccess(indexValue);
                } else if (code != HTTP_BAD_REQUEST) {
                    // code 400时不重试
                    callback.onFailure();
                }
            }
        }
    }
}
