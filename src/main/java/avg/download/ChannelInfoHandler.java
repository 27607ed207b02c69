/*
 * Turns an HTTP response into a ChannelInfo and relays lifecycle events to a ChannelCallback:
 * start and finish pass straight through, a JSON body fills the given result and reports success,
 * and malformed JSON or an HTTP failure sets a code on that same result and reports failure.
 */
package avg.download;

import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import avg.log.ErrorLogger;
import avg.http.AsyncResponseHandler;
import avg.callback.ChannelCallback;
import avg.model.ChannelInfo;

public class ChannelInfoHandler extends AsyncResponseHandler {
    public final ChannelCallback callback;
    public final ChannelManager owner;
    public final ChannelInfo result;

    public ChannelInfoHandler(ChannelManager owner, Looper looper, ChannelCallback callback, ChannelInfo result) {
        super(looper);
        this.owner = owner;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void onStart() {
        callback.onStart();
    }

    @Override
    public void onFinish() {
        callback.onFinish();
    }

    @Override
    public void handleSuccess(int statusCode, String content) {
        try {
            JSONObject jsonContent = new JSONObject(content);
            // optString yields an empty string for a missing key, so absent fields still lead to
            // success.
            result.channelId = jsonContent.optString("channelid");
            result.url = jsonContent.optString("url");
            callback.onSuccess(result);
        } catch (JSONException e) {
            ErrorLogger.log(e);
            result.setCode(-201);
            callback.onFailure(result);
        }
    }

    @Override
    public void handleFailure(Throwable error, int statusCode, String content) {
        // The HTTP status becomes the code, so callers see it rather than -201.
        result.setCode(statusCode);
        callback.onFailure(result);
    }
}
