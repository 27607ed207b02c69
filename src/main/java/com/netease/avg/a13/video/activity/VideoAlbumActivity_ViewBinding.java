/*
 * Binds the view fields of VideoAlbumActivity and later clears them, following the ButterKnife
 * pattern. The constructor looks up each bound id under a root view and assigns it to the matching
 * field, and unbind sets the same fields back to null.
 */
package com.netease.avg.a13.video.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class VideoAlbumActivity_ViewBinding implements Unbinder {
    private VideoAlbumActivity target;

    @UiThread
    public VideoAlbumActivity_ViewBinding(VideoAlbumActivity target) {
        // Uses the window's decor view as the root, so the lookups search the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoAlbumActivity_ViewBinding(VideoAlbumActivity target, View source) {
        this.target = target;

        // ButterKnife's findRequired calls throw if an id is missing from the layout; the quoted
        // field name appears in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.ic_back = Utils.findRequiredView(source, R.id.ic_back, "field 'ic_back'");
        target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
        target.title_status = Utils.findRequiredViewAsType(source, R.id.title_status, "field 'title_status'", ImageView.class);
        target.title_info = Utils.findRequiredView(source, R.id.title_info, "field 'title_info'");
        target.mBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mBar'", ProgressBar.class);
        target.maskView = Utils.findRequiredView(source, R.id.mask_view, "field 'maskView'");
        target.mPopLayout = Utils.findRequiredViewAsType(source, R.id.pop_layout, "field 'mPopLayout'", FrameLayout.class);
        target.mEmptyInfo = Utils.findRequiredView(source, R.id.empty_info, "field 'mEmptyInfo'");
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoAlbumActivity target = this.target;
        // A second unbind call throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field is set back to null, which is why bindTitleStatus checks title_text and
        // title_status before use.
        target.mRecyclerView = null;
        target.ic_back = null;
        target.title_text = null;
        target.title_status = null;
        target.title_info = null;
        target.mBar = null;
        target.maskView = null;
        target.mPopLayout = null;
        target.mEmptyInfo = null;
    }
}
