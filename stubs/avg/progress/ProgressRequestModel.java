// Stand-in for the progress model of the image loading library that the code holds under avg.progress: a request
// whose download reports progress to a CallbackHolder; the fetcher reads its url and url settings from it.
package avg.progress;

import avg.imgurl.UrlParams;
import avg.listener.CallbackHolder;

public interface ProgressRequestModel {
    String getUrl();

    CallbackHolder getCallbackHolder();

    UrlParams getConfig();
}
