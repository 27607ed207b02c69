/*
 * Gives every callback event an empty body so that subclasses override only what they need:
 * completion, failure, and download progress from CallbackHolder. The cleared hook is marked
 * deprecated here.
 */
package imageloader.core.loader;

import android.graphics.drawable.Drawable;

import avg.listener.CallbackHolder;

public abstract class LoadListener<T> extends LoadCompleteCallback<T> implements CallbackHolder {

    public LoadListener() {
    }

    @Override
    @Deprecated
    public void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public void onLoadComplete(T bitmapOrDrawable) {
        // 成功加载图片
    }

    @Override
    public void onLoadFailed(Exception e) {
        // 加载失败
    }

    /**
     * Reports bytes read so far against the total content length, with done marking the end.
     */
    @Override
    public void progress(long bytesRead, long contentLength, boolean done) {
        // 下载进度
    }
}
