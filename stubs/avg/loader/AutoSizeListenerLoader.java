// Stand-in for the url models of the image loading library that the code holds under avg.loader (also avg.model):
// an AutoSizeUrlLoader whose download reports progress to the caller's CallbackHolder.
package avg.loader;

import avg.imgurl.UrlParams;
import avg.listener.CallbackHolder;
import avg.progress.ProgressRequestModel;

public class AutoSizeListenerLoader extends AutoSizeUrlLoader implements ProgressRequestModel {
    public final CallbackHolder callbackHolder;

    public AutoSizeListenerLoader(String rawUrl, UrlParams params, String url, CallbackHolder callbackHolder) {
        super(rawUrl, params, url);
        this.callbackHolder = callbackHolder;
    }

    @Override
    public CallbackHolder getCallbackHolder() {
        return callbackHolder;
    }
}
