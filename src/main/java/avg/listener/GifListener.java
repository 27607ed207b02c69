package avg.listener;

import avg.request.ResultConverter;

import imageloader.core.loader.LoadCompleteCallback;

/**
 * NetworkListener for GIF downloads delivered as FrameData. The frames reach the LoadListener
 * from GifFileTarget, so only failures are reported here.
 */
public class GifListener<R> extends NetworkListener<R> {

    public GifListener(CallbackHolder listener, LoadCompleteCallback callback, ResultConverter converter, String url) {
        super(listener, callback, converter, url);
    }

    @Override
    public boolean onResourceReady(R resource, Object model, com.bumptech.glide.request.target.Target<R> target,
                                   com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
