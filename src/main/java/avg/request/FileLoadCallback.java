/*
 * Gives a File-typed LoadCompleteCallback whose clear, complete and failure hooks all do nothing,
 * so a subclass overrides only the ones it needs.
 */
package avg.request;

import android.graphics.drawable.Drawable;

import imageloader.core.loader.LoadCompleteCallback;

import java.io.File;

public class FileLoadCallback extends LoadCompleteCallback<File> {
    @Override
    public void onLoadCleared(Drawable placeholder) {

    }

    @Override
    public void onLoadComplete(File resource) {
    }

    @Override
    public void onLoadFailed(Exception info) {

    }
}
