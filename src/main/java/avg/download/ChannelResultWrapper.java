/*
 * Wraps a ResultCallback2 for ChannelManager: every event is forwarded unchanged, and after
 * success or failure the owner's pending request is cleared through
 * ChannelManager.setPendingRequest.
 */
package avg.download;

import avg.callback.ResultCallback2;
import avg.model.BaseResponse;
import avg.model.ChannelVersionResult;

public class ChannelResultWrapper extends ResultCallback2 {
    public final ResultCallback2 callback;
    public final ChannelManager owner;

    public ChannelResultWrapper(ChannelManager owner, ResultCallback2 callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse result) {
        // The cast assumes a ChannelVersionResult; any other BaseResponse subtype throws
        // ClassCastException here.
        handleSuccess((ChannelVersionResult) result);
    }

    @Override
    public void onFailure(BaseResponse result) {
        handleFailure((ChannelVersionResult) result);
    }

    @Override
    public void onStart() {
        callback.onStart();
    }

    @Override
    public void onPending(ChannelVersionResult result) {
        callback.onPending(result);
    }

    @Override
    public void onFinish() {
        callback.onFinish();
    }

    public void handleSuccess(ChannelVersionResult result) {
        // The callback runs first, so the pending request is cleared only after onSuccess returns.
        callback.onSuccess(result);
        ChannelManager.setPendingRequest(owner, null);
    }

    public void handleFailure(ChannelVersionResult result) {
        callback.onFailure(result);
        ChannelManager.setPendingRequest(owner, null);
    }
}
