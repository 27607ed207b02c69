/*
 * Connects the camera activity's layout view to its field. The constructor looks up
 * R.id.jcameraview under the given root, which defaults to the window's decor view, and assigns it
 * to mJCameraView. unbind clears the field and can run only once: a second call finds target null
 * and throws IllegalStateException.
 */
package com.netease.avg.a13.video.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjt2325.cameralibrary.JCameraView;
import com.netease.avg.a13.R;

public class VideoCameraActivity_ViewBinding implements Unbinder {
    private VideoCameraActivity target;

    @UiThread
    public VideoCameraActivity_ViewBinding(VideoCameraActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoCameraActivity_ViewBinding(VideoCameraActivity target, View source) {
        this.target = target;

        target.mJCameraView = Utils.findRequiredViewAsType(source, R.id.jcameraview, "field '" +
                        "mJCameraView'", JCameraView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoCameraActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mJCameraView = null;
    }
}
