// Generated code from Butter Knife. Do not modify!
package com.netease.avg.a13.fragment.dynamic.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.ExpansionView;
import com.netease.avg.a13.common.view.LeftIconText;
import com.netease.avg.a13.common.view.RightIconText;
import com.netease.avg.a13.common.view.UserIconView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills the fragment's view fields from its inflated layout and sends the clicks of fifteen views
 * to the fragment's single click method; unbind undoes both. Between construction and unbind,
 * target is non-null and every listener holds it.
 */
public class VideoDynamicDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind; null means the bindings are already
   * released.
   */
  private VideoDynamicDetailFragment target;

  /**
   * Each of these fifteen fields keeps one click view so unbind can remove its listener.
   */
  private View view7f090972;

  private View view7f090f5a;

  private View view7f090f5b;

  private View view7f090a21;

  private View view7f090a10;

  private View view7f0916f7;

  private View view7f09032e;

  private View view7f090329;

  private View view7f09034e;

  private View view7f090997;

  private View view7f0901d8;

  private View view7f0901e6;

  private View view7f090e43;

  private View view7f090330;

  private View view7f091591;

  /**
   * Must run on the UI thread with the fragment's root view as source. Every lookup is required:
   * Butter Knife throws an IllegalStateException naming the field or method when an id is missing,
   * and the AsType lookups also fail when the view has another class. A layout change that drops
   * or retypes any of these ids therefore stops the whole page from binding.
   */
  @UiThread
  public VideoDynamicDetailFragment_ViewBinding(final VideoDynamicDetailFragment target,
      View source) {
    this.target = target;

    // One local is reused for each click view before it is stored in its own field.
    View view;
    // Bound as a plain View, so no cast check applies; the same holds for mIcShare, mInfoView,
    // mVideoLoading, maskView, mMaskView and mWarningLayout.
    target.mHeaderView = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderView'");
    target.mRightIconText = Utils.findRequiredViewAsType(source, R.id.right_icon_text, "field 'mRightIconText'", RightIconText.class);
    target.mLeftIconText = Utils.findRequiredViewAsType(source, R.id.left_icon_text, "field 'mLeftIconText'", LeftIconText.class);
    target.mIcShare = Utils.findRequiredView(source, R.id.ic_share, "field 'mIcShare'");
    target.mInfoView = Utils.findRequiredView(source, R.id.info_layout, "field 'mInfoView'");
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.info, "field 'mInfo'", ExpansionView.class);
    target.mAuthorImg = Utils.findRequiredViewAsType(source, R.id.author_img, "field 'mAuthorImg'", UserIconView.class);
    target.mVideoLoading = Utils.findRequiredView(source, R.id.loading, "field 'mVideoLoading'");
    target.mAuthorName = Utils.findRequiredViewAsType(source, R.id.author_name, "field 'mAuthorName'", TextView.class);
    target.mLikeNum = Utils.findRequiredViewAsType(source, R.id.bottom_like_num, "field 'mLikeNum'", TextView.class);
    target.mCollectNum = Utils.findRequiredViewAsType(source, R.id.bottom_collect_num, "field 'mCollectNum'", TextView.class);
    target.mCommentNum = Utils.findRequiredViewAsType(source, R.id.bottom_comment_num, "field 'mCommentNum'", TextView.class);
    target.mIcLike = Utils.findRequiredViewAsType(source, R.id.bottom_ic_like, "field 'mIcLike'", ImageView.class);
    target.mIcCollect = Utils.findRequiredViewAsType(source, R.id.bottom_ic_collect, "field 'mIcCollect'", ImageView.class);
    target.mVideoCoverImg = Utils.findRequiredViewAsType(source, R.id.video_cover, "field 'mVideoCoverImg'", ImageView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", RelativeLayout.class);
    target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.video_play_layout, "field 'mVideoLayout'", RelativeLayout.class);
    target.mPopLayout = Utils.findRequiredViewAsType(source, R.id.pop_layout, "field 'mPopLayout'", FrameLayout.class);
    // maskView and mMaskView are separate fields read from different ids.
    target.maskView = Utils.findRequiredView(source, R.id.pop_layout_view, "field 'maskView'");
    target.mMaskView = Utils.findRequiredView(source, R.id.mask_view, "field 'mMaskView'");
    target.mLikeStatus = Utils.findRequiredViewAsType(source, R.id.like_status, "field 'mLikeStatus'", TextView.class);
    target.mAuthorLv = Utils.findRequiredViewAsType(source, R.id.author_lv, "field 'mAuthorLv'", ImageView.class);
    target.mTag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'mTag'", LinearLayout.class);
    target.mInfoTitle = Utils.findRequiredViewAsType(source, R.id.info_title, "field 'mInfoTitle'", TextView.class);
    target.mJob = Utils.findRequiredViewAsType(source, R.id.job, "field 'mJob'", TextView.class);
    target.mJobLayout = Utils.findRequiredViewAsType(source, R.id.job_layout, "field 'mJobLayout'", LinearLayout.class);
    target.mWarningLayout = Utils.findRequiredView(source, R.id.warning_layout, "field 'mWarningLayout'");
    target.mWarningText = Utils.findRequiredViewAsType(source, R.id.warning_info, "field 'mWarningText'", TextView.class);
    target.mVideoCoverImgShow = Utils.findRequiredViewAsType(source, R.id.video_cover_show, "field 'mVideoCoverImgShow'", ImageView.class);
    // Last field binding; from here on only click views are looked up.
    target.mIcBack = Utils.findRequiredViewAsType(source, R.id.ic_back, "field 'mIcBack'", ImageView.class);
    // Click views are found by literal integer ids rather than R.id names, and their error text
    // names only the method, since none of them is stored in a fragment field.
    view = Utils.findRequiredView(source, 2131298674, "method 'click'");
    view7f090972 = view;
    // Butter Knife's debouncing listener ignores further clicks until the main thread has handled
    // the current one, which also covers taps landing on two of these views at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All fifteen listeners call the same method with the clicked view, so the fragment must
        // tell them apart by id.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131300186, "method 'click'");
    view7f090f5a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131300187, "method 'click'");
    view7f090f5b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131298849, "method 'click'");
    view7f090a21 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131298832, "method 'click'");
    view7f090a10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131302135, "method 'click'");
    view7f0916f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297070, "method 'click'");
    view7f09032e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297065, "method 'click'");
    view7f090329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297102, "method 'click'");
    view7f09034e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131298711, "method 'click'");
    view7f090997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296728, "method 'click'");
    view7f0901d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296742, "method 'click'");
    view7f0901e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131299907, "method 'click'");
    view7f090e43 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297072, "method 'click'");
    view7f090330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Last of the fifteen click bindings; a new one also needs its own field here and a matching
    // release in unbind.
    view = Utils.findRequiredView(source, 2131301777, "method 'click'");
    view7f091591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * CallSuper obliges overriding subclasses to call this. It releases field references and
   * listeners so the fragment keeps no views of a destroyed layout.
   */
  @Override
  @CallSuper
  public void unbind() {
    VideoDynamicDetailFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    // Fields are released in the order they were bound; after this the fragment's reads of them
    // see null.
    target.mHeaderView = null;
    target.mRightIconText = null;
    target.mLeftIconText = null;
    target.mIcShare = null;
    target.mInfoView = null;
    target.mInfo = null;
    target.mAuthorImg = null;
    target.mVideoLoading = null;
    target.mAuthorName = null;
    target.mLikeNum = null;
    target.mCollectNum = null;
    target.mCommentNum = null;
    target.mIcLike = null;
    target.mIcCollect = null;
    target.mVideoCoverImg = null;
    target.mContainer = null;
    target.mVideoLayout = null;
    target.mPopLayout = null;
    target.maskView = null;
    target.mMaskView = null;
    target.mLikeStatus = null;
    target.mAuthorLv = null;
    target.mTag = null;
    target.mInfoTitle = null;
    target.mJob = null;
    target.mJobLayout = null;
    target.mWarningLayout = null;
    target.mWarningText = null;
    target.mVideoCoverImgShow = null;
    target.mIcBack = null;

    // Each click view loses its listener before its reference is dropped, so the view no longer
    // holds the listener, which holds the fragment.
    view7f090972.setOnClickListener(null);
    view7f090972 = null;
    view7f090f5a.setOnClickListener(null);
    view7f090f5a = null;
    view7f090f5b.setOnClickListener(null);
    view7f090f5b = null;
    view7f090a21.setOnClickListener(null);
    view7f090a21 = null;
    view7f090a10.setOnClickListener(null);
    view7f090a10 = null;
    view7f0916f7.setOnClickListener(null);
    view7f0916f7 = null;
    view7f09032e.setOnClickListener(null);
    view7f09032e = null;
    view7f090329.setOnClickListener(null);
    view7f090329 = null;
    view7f09034e.setOnClickListener(null);
    view7f09034e = null;
    view7f090997.setOnClickListener(null);
    view7f090997 = null;
    view7f0901d8.setOnClickListener(null);
    view7f0901d8 = null;
    view7f0901e6.setOnClickListener(null);
    view7f0901e6 = null;
    view7f090e43.setOnClickListener(null);
    view7f090e43 = null;
    view7f090330.setOnClickListener(null);
    view7f090330 = null;
    view7f091591.setOnClickListener(null);
    view7f091591 = null;
  }
}
