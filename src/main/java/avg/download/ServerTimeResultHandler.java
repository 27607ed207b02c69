/*
 * Adapts a ServerTimeTask result to a ServerTimeCallback by formatting the received seconds value
 * into a fresh ServerTimeResult and reporting it as success with code 0.
 */
package avg.download;

import avg.callback.ServerTimeCallback;
import avg.model.ServerTimeResult;

public class ServerTimeResultHandler implements ServerTimeTask.TimeListener {
    public final ServerTimeCallback callback;
    public final ChannelManager owner;

    public ServerTimeResultHandler(ChannelManager owner, ServerTimeCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onTimeReceived(long time) {
        ServerTimeResult result = new ServerTimeResult();
        TimeFormatter t2f = new TimeFormatter();
        // A time of 0, which the fetch returns when it fails, is formatted and reported the same
        // way.
        result.serverTime = t2f.format(time);
        result.setCode(0);
        callback.onSuccess(result);
    }
}
