/*
 * Parses a channel-version response and drives a ResultCallback2 through a polling loop. errno 0
 * with status 0 stores the channel code and timestamp and reports success. Status 1 reports
 * pending and asks the owner to request again. errno 1 requests again without a pending event.
 * Every other outcome sets a code, reports failure and then finish. Re-requests pass false to the
 * owner's requestChannelVersion.
 */
package avg.download;

import android.os.Looper;

import org.json.JSONObject;

import avg.log.ErrorLogger;
import avg.http.AsyncResponseHandler;
import avg.callback.ResultCallback2;
import avg.model.ChannelVersionResult;

public class ChannelVersionHandler extends AsyncResponseHandler {
    public final ResultCallback2 callback;
    public final String channel;
    public final ChannelManager owner;
    public final ChannelVersionResult result;
    /**
     * When false, onStart is not forwarded, so a re-request does not announce a second start.
     */
    public final boolean notifyStart;

    public ChannelVersionHandler(ChannelManager owner, Looper looper, boolean notifyStart, ResultCallback2 callback, ChannelVersionResult result, String channel) {
        super(looper);
        this.owner = owner;
        this.notifyStart = notifyStart;
        this.callback = callback;
        this.result = result;
        this.channel = channel;
    }

    @Override
    public void onStart() {
        if (notifyStart) {
            callback.onStart();
        }
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void handleSuccess(int statusCode, String content) {
        try {
            // 去除响应首尾的包裹字符
            content = content.substring(3, content.length() - 2);
            JSONObject jsonContent = new JSONObject(content);
            // A missing errno defaults to -1 and so takes the generic failure branch.
            int errno = jsonContent.optInt("errno", -1);
            String errmsg = jsonContent.optString("errmsg");
            result.setCode(errno);
            result.setMessage(errmsg);
            if (errno == 0) {
                // channel_v is read as text and parsed again; an absent key gives an empty string,
                // which throws and lands in the -201 catch.
                JSONObject channelInfo = new JSONObject(jsonContent.optString("channel_v"));
                int status = channelInfo.optInt("status");
                if (status == 0) {
                    String uri = channelInfo.optString("code");
                    result.setChannelCode(uri);
                    result.setTimestamp(ChannelManager.currentTimestamp());
                    callback.onSuccess(result);
                } else if (status == 1) {
                    callback.onPending(result);
                    owner.requestChannelVersion(channel, false, callback);
                } else if (status == 2) {
                    result.setCode(-208);
                    callback.onFailure(result);
                    callback.onFinish();
                } else {
                    result.setCode(-201);
                    callback.onFailure(result);
                    callback.onFinish();
                }
            } else if (errno == 1) {
                owner.requestChannelVersion(channel, false, callback);
            } else {
                callback.onFailure(result);
                callback.onFinish();
            }
        } catch (Exception e) {
            result.setCode(-201);
            callback.onFailure(result);
            callback.onFinish();
            ErrorLogger.log(e);
        }
    }

    @Override
    public void handleFailure(Throwable error, int statusCode, String content) {
        result.setCode(statusCode);
        callback.onFailure(result);
        callback.onFinish();
    }
}
