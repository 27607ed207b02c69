// Stand-in for the view binding of the image loading library that the code holds under avg.view: an ImageView
// remembers the callback load last bound to it as companion, and a newer load for the same view (companion or
// direct) clears that older one, so a recycled view never gets a stale image.
package avg.view;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import imageloader.core.loader.LoadCompleteCallback;
import imageloader.core.loader.LoadModel;

import java.util.Map;
import java.util.WeakHashMap;

public class ImageViewHelper {
    private static final Map<ImageView, Object[]> companions = new WeakHashMap<>();

    public static void attachImageView(ImageView imageView, LoadModel loadModel, RequestManager manager) {
        if (imageView != null) {
            clearPrevious(imageView, null);
        }
    }

    public static void attachCompanion(SimpleTarget target, ImageView imageView, LoadCompleteCallback callback,
                                       LoadModel loadModel, RequestManager manager) {
        if (imageView == null || target == null) {
            return;
        }
        clearPrevious(imageView, target);
        synchronized (companions) {
            companions.put(imageView, new Object[]{target, manager});
        }
    }

    private static void clearPrevious(ImageView imageView, Target<?> current) {
        Object[] previous;
        synchronized (companions) {
            previous = companions.remove(imageView);
        }
        if (previous != null && previous[0] != current && previous[1] != null) {
            ((RequestManager) previous[1]).clear((Target<?>) previous[0]);
        }
    }
}
