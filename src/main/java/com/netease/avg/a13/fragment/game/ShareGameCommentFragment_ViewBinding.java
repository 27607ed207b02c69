/*
 * ButterKnife view binding for ShareGameCommentFragment. The constructor looks up each required
 * view in the inflated source, assigns it to the fragment's fields, and attaches debounced click
 * listeners to the share and back views, both of which call target.click. unbind reverses this by
 * nulling the fragment's fields and detaching the listeners, and it may be called only once.
 */
package com.netease.avg.a13.fragment.game;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.A13RichView;
import com.netease.avg.a13.common.view.UserIconView;
import com.willy.ratingbar.ScaleRatingBar;

public class ShareGameCommentFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses a null value to detect a second call.
   */
  private ShareGameCommentFragment target;

  /**
   * Kept so unbind can remove the listener. The back view is held the same way because the
   * fragment has no field for it.
   */
  private View icShareView;

  private View backView;

  /**
   * Must run on the UI thread after the fragment's layout is inflated, since each lookup searches
   * the given source view.
   */
  @UiThread
  public ShareGameCommentFragment_ViewBinding(final ShareGameCommentFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the quoted field if the id is missing
    // from the layout or the view is not of the given class, so a layout change that drops one of
    // these ids breaks binding immediately rather than leaving a null field.
    target.mGameName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'mGameName'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mAuthorName = Utils.findRequiredViewAsType(source, R.id.author_name, "field 'mAuthorName'", TextView.class);
    target.mViewBg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'mViewBg'", ImageView.class);
    target.mViewBg1 = Utils.findRequiredView(source, R.id.bg1, "field 'mViewBg1'");
    target.mAuthorImage = Utils.findRequiredViewAsType(source, R.id.author_image, "field 'mAuthorImage'", UserIconView.class);
    target.mComment = Utils.findRequiredViewAsType(source, R.id.game_comment, "field 'mComment'", A13RichView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.simpleRatingBar, "field 'mRatingBar'", ScaleRatingBar.class);
    target.mGameNum = Utils.findRequiredViewAsType(source, R.id.star_num, "field 'mGameNum'", TextView.class);
    target.mGameNum1 = Utils.findRequiredViewAsType(source, R.id.star_num1, "field 'mGameNum1'", TextView.class);
    target.mGameNumLayout = Utils.findRequiredView(source, R.id.game_num_layout, "field 'mGameNumLayout'");
    target.mPicLayout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'mPicLayout'", ScrollView.class);
    target.mViewLayout = Utils.findRequiredView(source, R.id.view_layout, "field 'mViewLayout'");
    target.mDownText = Utils.findRequiredViewAsType(source, R.id.down_text, "field 'mDownText'", TextView.class);
    // This view is both stored in mIcShare and wired to click, so it is looked up once and reused
    // for both.
    view = Utils.findRequiredView(source, R.id.ic_share, "field 'mIcShare' and method 'click'");
    target.mIcShare = view;
    icShareView = view;
    // DebouncingOnClickListener drops repeat taps that arrive before the previous click has
    // finished dispatching, so a fast double tap triggers click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", GridView.class);
    target.mIcShareWaterMark = Utils.findRequiredView(source, R.id.img_share_watermark, "field 'mIcShareWaterMark'");
    // The back button is bound only for its click, so the lookup is not assigned to any fragment
    // field.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Subclasses overriding this must call super. A second call throws IllegalStateException because
   * target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShareGameCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding no longer references the fragment even
    // if a later step fails.
    this.target = null;

    target.mGameName = null;
    target.mImage = null;
    target.mAuthorName = null;
    target.mViewBg = null;
    target.mViewBg1 = null;
    target.mAuthorImage = null;
    target.mComment = null;
    target.mRatingBar = null;
    target.mGameNum = null;
    target.mGameNum1 = null;
    target.mGameNumLayout = null;
    target.mPicLayout = null;
    target.mViewLayout = null;
    target.mDownText = null;
    target.mIcShare = null;
    target.mGridView = null;
    target.mIcShareWaterMark = null;

    // Removing the listeners drops the anonymous classes' captured reference to the fragment from
    // these views.
    icShareView.setOnClickListener(null);
    icShareView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
