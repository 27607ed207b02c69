// Stand-in for a helper of the Mercury ad network SDK (shipped under the renamed package com.melsaro), held under the relocated name avg.image.ImageLoader: only the members the app calls.
// Loads an ad image into an ImageView through Glide: with(context).load(url), an optional listener, into(view).
package avg.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import avg.imagetarget.ImageTarget;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.melsaro.sdk.thirdParty.glide.load.DataSource;
import com.melsaro.sdk.thirdParty.glide.load.engine.GlideException;

public class ImageLoader {
    private final Context context;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public Request load(String url) {
        return new Request(context, url);
    }

    public static class Request {
        private final Context context;
        private final String url;
        private ImageLoadListener<Drawable> listener;

        Request(Context context, String url) {
            this.context = context;
            this.url = url;
        }

        public Request listener(ImageLoadListener<Drawable> listener) {
            this.listener = listener;
            return this;
        }

        public void into(ImageView view) {
            RequestBuilder<Drawable> builder = Glide.with(context).load(url);
            final ImageLoadListener<Drawable> l = listener;
            if (l != null) {
                final ImageTarget<Drawable> target = new ImageTarget<Drawable>() { };
                builder = builder.listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable com.bumptech.glide.load.engine.GlideException e, Object model, Target<Drawable> t, boolean isFirstResource) {
                        return l.onLoadFailed(e == null ? null : new GlideException(e.getMessage()), model, target, isFirstResource);
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> t, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        return l.onResourceReady(resource, model, target, dataSource == null ? null : DataSource.valueOf(dataSource.name()), isFirstResource);
                    }
                });
            }
            builder.into(view);
        }
    }
}
