/*
 * Connects VideoPlayFragment's player field and its back-button handler to views in the inflated
 * layout, using ButterKnife. The constructor looks up the required views and attaches the
 * listener, and unbind reverses this.
 */
package com.netease.avg.a13.fragment.game;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.netease.avg.a13.R;

public class VideoPlayFragment_ViewBinding implements Unbinder {
  private VideoPlayFragment target;

  private View backView;

  public VideoPlayFragment_ViewBinding(final VideoPlayFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or is not a JZVideoPlayerStandard; the quoted text names the
    // field in the error.
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_play, "field 'mVideoPlayer'", JZVideoPlayerStandard.class);
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    // The view is kept so that unbind can detach its listener later.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoPlayFragment target = this.target;
    // Unbinding twice throws, because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoPlayer = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
