package avg.listener;

import avg.request.ResultConverter;

import imageloader.core.loader.LoadCompleteCallback;

/**
 * NetworkListener for file downloads. FileTarget also calls onResourceReady itself, since a
 * download-only request carries no listener of its own.
 */
public class FileListener<R> extends NetworkListener<R> {

    public FileListener(CallbackHolder listener, LoadCompleteCallback callback, ResultConverter converter, String url) {
        super(listener, callback, converter, url);
    }
}
