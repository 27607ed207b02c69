/*
 * Abstract result callback for one image load. Subclasses receive the loaded bitmap or drawable,
 * or the failure's exception, and may override the cleared hook, which does nothing by default.
 * Each constructor stores at most one optional companion ImageView or data object.
 */
package imageloader.core.loader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * 加载图片完成回调
 */
public abstract class LoadCompleteCallback<T> {

    private ImageView companionImageView;
    /**
     * Set only by the Object constructor; otherwise null.
     */
    public Object data;

    public LoadCompleteCallback() {
    }

    public LoadCompleteCallback(ImageView companionImageView) {
        this.companionImageView = companionImageView;
    }

    public LoadCompleteCallback(Object data) {
        this.data = data;
    }

    public abstract void onLoadComplete(T bitmapOrDrawable);

    public ImageView getCompanionImageView() {
        return companionImageView;
    }

    public abstract void onLoadFailed(Exception e);

    public void onLoadCleared(Drawable placeholder) {
    }
}
