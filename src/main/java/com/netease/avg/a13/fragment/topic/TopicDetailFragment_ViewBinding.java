/*
 * Adds the topic detail screen's header, comment box and bottom-bar views to the base recycler
 * fragment's binding, and sends clicks on five views to TopicDetailFragment.click. super(target,
 * source) runs first, so the base class binds its views before these. unbind clears this class's
 * fields and listeners and only then calls super.unbind, so the clearing happens in reverse order.
 */
package com.netease.avg.a13.fragment.topic;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class TopicDetailFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  /**
   * A typed copy of the fragment kept apart from the base class's reference, so this class can
   * reach TopicDetailFragment's own fields.
   */
  private TopicDetailFragment target;

  private View icMoreView;
  private View commentLayoutView;
  private View commentMaskView;
  private View icShareView;
  private View icBackView;

  public TopicDetailFragment_ViewBinding(final TopicDetailFragment target, View source) {
    super(target, source);
    this.target = target;

    View view;
    target.mCommentEdit = Utils.findRequiredViewAsType(source, R.id.comment_edit, "field 'mCommentEdit'", EditText.class);
    // ic_more is both a field on the fragment and a click source, so it is found once, cast,
    // stored and given a listener.
    view = Utils.findRequiredView(source, R.id.ic_more, "field 'mIcMore' and method 'click'");
    target.mIcMore = Utils.castView(view, R.id.ic_more, "field 'mIcMore'", ImageView.class);
    icMoreView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // and then calls the shared click method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The header, icons, counters and the collect and like layouts are plain references; no click
    // listener is attached to any of them here.
    target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'mHeaderLayout'", RelativeLayout.class);
    target.mIcComment = Utils.findRequiredViewAsType(source, R.id.bottom_ic_comment, "field 'mIcComment'", ImageView.class);
    target.mIcCollect = Utils.findRequiredViewAsType(source, R.id.bottom_ic_collect, "field 'mIcCollect'", ImageView.class);
    target.mIcLike = Utils.findRequiredViewAsType(source, R.id.bottom_ic_like, "field 'mIcLike'", ImageView.class);
    target.mCommentNum = Utils.findRequiredViewAsType(source, R.id.bottom_comment_num, "field 'mCommentNum'", TextView.class);
    target.mCollectNum = Utils.findRequiredViewAsType(source, R.id.bottom_collect_num, "field 'mCollectNum'", TextView.class);
    target.mLikeNum = Utils.findRequiredViewAsType(source, R.id.bottom_like_num, "field 'mLikeNum'", TextView.class);
    target.mCollectLayout = Utils.findRequiredViewAsType(source, R.id.bottom_collect_layout, "field 'mCollectLayout'", RelativeLayout.class);
    // The comment layout in the bottom bar is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.bottom_comment_layout, "field 'mCommentLayout' and method 'click'");
    target.mCommentLayout = Utils.castView(view, R.id.bottom_comment_layout, "field 'mCommentLayout'", RelativeLayout.class);
    commentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mLikeLayout = Utils.findRequiredViewAsType(source, R.id.bottom_like_layout, "field 'mLikeLayout'", RelativeLayout.class);
    // No cast step is used, so any View type with this id is accepted for mSongImage.
    target.mSongImage = Utils.findRequiredView(source, R.id.song_img, "field 'mSongImage'");
    // The mask view only takes clicks and has no fragment field, so the listener is its sole link
    // to the fragment.
    view = Utils.findRequiredView(source, R.id.comment_edit_mask, "method 'click'");
    commentMaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_share, "method 'click'");
    icShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    icBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TopicDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling first makes a second call throw before it reaches super.unbind.
    this.target = null;

    // These are the fields this class set; the base class's fields are cleared by super.unbind.
    target.mCommentEdit = null;
    target.mIcMore = null;
    target.mHeaderLayout = null;
    target.mIcComment = null;
    target.mIcCollect = null;
    target.mIcLike = null;
    target.mCommentNum = null;
    target.mCollectNum = null;
    target.mLikeNum = null;
    target.mCollectLayout = null;
    target.mCommentLayout = null;
    target.mLikeLayout = null;
    target.mSongImage = null;

    // Each listener captures target, so it is removed before the reference to the view is dropped.
    icMoreView.setOnClickListener(null);
    icMoreView = null;
    commentLayoutView.setOnClickListener(null);
    commentLayoutView = null;
    commentMaskView.setOnClickListener(null);
    commentMaskView = null;
    icShareView.setOnClickListener(null);
    icShareView = null;
    icBackView.setOnClickListener(null);
    icBackView = null;

    // The base binding is released last, after this class has finished its own clean-up.
    super.unbind();
  }
}
