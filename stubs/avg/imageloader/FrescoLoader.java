// Stand-in for Fresco's image pipeline entry (com.facebook.drawee.backends.pipeline.Fresco, held under avg.m7.d /
// avg.imageloader; only Fresco's drawee and fbcore are served). initialize() lets SimpleDraweeView be inflated
// without the pipeline; newControllerBuilder() builds controllers that load their uri through Glide into the
// view's hierarchy (animated WebP/GIF play when asked); getImagePipeline().clearMemoryCaches() clears Glide's
// memory cache.
package avg.imageloader;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.interfaces.DraweeHierarchy;
import com.facebook.drawee.interfaces.SettableDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

public class FrescoLoader {
    private static Context sContext;

    /** Call once from Application.onCreate, before any SimpleDraweeView is inflated. */
    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
        // Passes a supplier that yields null, where Fresco.initialize builds the whole image
        // pipeline. Only the drawee views are set up here.
        SimpleDraweeView.initialize(() -> null);
    }

    /**
     * Returns a new ImagePipeline on each call, unlike Fresco, which hands back its one shared
     * pipeline.
     */
    public static ImagePipeline getImagePipeline() {
        return new ImagePipeline();
    }

    public static Builder newControllerBuilder() {
        return new Builder();
    }

    public static class ImagePipeline {
        /**
         * Clears only Glide's memory cache, and does nothing if initialize was never called.
         * Fresco's pipeline clears its own bitmap and encoded memory caches instead.
         */
        public void clearMemoryCaches() {
            if (sContext != null) {
                Glide.get(sContext).clearMemory();
            }
        }
    }

    /** Info handed to the controller listener: the size of the image that was set. */
    public static class ImageInfo {
        private final int width;
        private final int height;

        public ImageInfo(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    public static class Builder {
        private Uri uri;
        private boolean autoPlay;
        private ControllerListener<? super ImageInfo> listener;

        public Builder setUri(Uri uri) {
            this.uri = uri;
            return this;
        }

        public Builder setUri(String uri) {
            this.uri = uri == null ? null : Uri.parse(uri);
            return this;
        }

        public Builder setAutoPlayAnimations(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        /**
         * The old controller is ignored, so build always makes a new controller. Fresco's builder
         * reuses the old one instead.
         */
        public Builder setOldController(DraweeController oldController) {
            return this;
        }

        public Builder setControllerListener(ControllerListener<? super ImageInfo> listener) {
            this.listener = listener;
            return this;
        }

        public DraweeController build() {
            return new GlideDraweeController(uri, autoPlay, listener);
        }
    }

    static class GlideDraweeController implements DraweeController {
        private static int sNextId;
        private final String id = "glide_" + (sNextId++);
        private final Uri uri;
        private final boolean autoPlay;
        private final ControllerListener<? super ImageInfo> listener;
        private DraweeHierarchy hierarchy;
        private Animatable animatable;
        private String contentDescription;
        private CustomTarget<Drawable> target;

        GlideDraweeController(Uri uri, boolean autoPlay, ControllerListener<? super ImageInfo> listener) {
            this.uri = uri;
            this.autoPlay = autoPlay;
            this.listener = listener;
        }

        @Override
        public DraweeHierarchy getHierarchy() {
            return hierarchy;
        }

        @Override
        public void setHierarchy(DraweeHierarchy hierarchy) {
            this.hierarchy = hierarchy;
        }

        @Override
        public void onAttach() {
            if (hierarchy == null || uri == null || target != null) {
                return;
            }
            Context context = sContext != null ? sContext : null;
            if (context == null && hierarchy.getTopLevelDrawable() != null && hierarchy.getTopLevelDrawable().getCallback() instanceof android.view.View) {
                context = ((android.view.View) hierarchy.getTopLevelDrawable().getCallback()).getContext();
            }
            if (context == null) {
                return;
            }
            if (listener != null) {
                listener.onSubmit(id, null);
            }
            Object model = uri;
            if ("res".equals(uri.getScheme()) && uri.getLastPathSegment() != null) {
                try {
                    model = Integer.parseInt(uri.getLastPathSegment());
                } catch (NumberFormatException ignored) {
                }
            }
            target = new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    if (hierarchy instanceof SettableDraweeHierarchy) {
                        ((SettableDraweeHierarchy) hierarchy).setImage(resource, 1f, true);
                    }
                    animatable = resource instanceof Animatable ? (Animatable) resource : null;
                    if (animatable != null && autoPlay) {
                        animatable.start();
                    }
                    if (listener != null) {
                        listener.onFinalImageSet(id, new ImageInfo(resource.getIntrinsicWidth(), resource.getIntrinsicHeight()), animatable);
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    Throwable error = new RuntimeException("load failed: " + uri);
                    if (hierarchy instanceof SettableDraweeHierarchy) {
                        ((SettableDraweeHierarchy) hierarchy).setFailure(error);
                    }
                    if (listener != null) {
                        listener.onFailure(id, error);
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            };
            Glide.with(context).load(model).into(target);
        }

        @Override
        public void onDetach() {
            if (animatable != null) {
                animatable.stop();
            }
            if (listener != null) {
                listener.onRelease(id);
            }
        }

        @Override
        public void onViewportVisibilityHint(boolean isVisibleToUser) {
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return false;
        }

        @Override
        public Animatable getAnimatable() {
            return animatable;
        }

        @Override
        public void setContentDescription(String contentDescription) {
            this.contentDescription = contentDescription;
        }

        @Override
        public String getContentDescription() {
            return contentDescription;
        }

        @Override
        public boolean isSameImageRequest(DraweeController other) {
            return other instanceof GlideDraweeController && uri != null && uri.equals(((GlideDraweeController) other).uri);
        }
    }
}
