/*
 * Connects the video preview screen's views to fields on the activity by resource id, and clears
 * them again on unbind. One constructor searches the activity window's decor view; the other
 * searches a given root view. Each lookup is a required one, so the bound views must be present in
 * the layout when the binding is built. unbind may run only once.
 */
package com.netease.avg.a13.video.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.fragment.dynamic.detail.EmptyControlVideo;

public class VideoPreviewActivity_ViewBinding implements Unbinder {
    private VideoPreviewActivity target;

    @UiThread
    public VideoPreviewActivity_ViewBinding(VideoPreviewActivity target2) {
        // Searches from the window's decor view, so the activity's content view must be set before
        // this runs.
        this(target2, target2.getWindow().getDecorView());
    }

    @UiThread
    public VideoPreviewActivity_ViewBinding(VideoPreviewActivity target2, View source) {
        this.target = target2;
        target2.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", EmptyControlVideo.class);
        target2.mIcBack = Utils.findRequiredViewAsType(source, R.id.ic_back, "field 'mIcBack'", ImageView.class);
        target2.mPublish = Utils.findRequiredViewAsType(source, R.id.publish, "field 'mPublish'", TextView.class);
        // The header views are bound as plain View, so no type check is made for them.
        target2.mHeaderView = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderView'");
        target2.mHeaderMask = Utils.findRequiredView(source, R.id.header_mask, "field 'mHeaderMask'");
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        VideoPreviewActivity target2 = this.target;
        if (target2 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means a second unbind call hits the null check above and throws.
        this.target = null;
        target2.videoPlayer = null;
        target2.mIcBack = null;
        target2.mPublish = null;
        target2.mHeaderView = null;
        target2.mHeaderMask = null;
    }
}
