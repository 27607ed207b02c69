// Stand-in for the Glide file target that the code holds under app.glide2 (shrunk app.glide2.a_2): a
// SimpleTarget<File> of original size whose callbacks do nothing, so subclasses override only what they need and
// may call super.
package app.glide2;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

public class DownloadTarget extends SimpleTarget<File> {

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
    }

    @Override
    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
    }
}
