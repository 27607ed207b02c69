/*
 * Looks up views in a MyFragmentV2 layout by resource id, stores them in the fragment's fields,
 * and sends taps on ten of them to the fragment's click method. unbind undoes all of this. The
 * constructor does the lookups, casting each view to its field's type. It also keeps the clickable
 * views in private fields here, so unbind can detach their listeners after the fragment's fields
 * are gone. The constructor runs on the UI thread and must finish before unbind. unbind may run
 * once; a second call throws.
 */
package com.netease.avg.a13.fragment.my;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.ParentViewpager;

public class MyFragmentV2_ViewBinding implements Unbinder {
  /**
   * The fragment being filled. unbind sets this to null, and that is how a repeated unbind is
   * detected and rejected.
   */
  private MyFragmentV2 target;

  /**
   * This field and the nine below hold only the clickable views. unbind nulls the fragment's
   * fields first, so it still needs these references to remove the listeners.
   */
  private View viewGame;

  private View viewCollection;

  private View viewDynamic;

  private View viewComment;

  private View viewBox;

  private View viewCreation;

  private View viewShowcase;

  private View viewFilterIcon;

  private View viewIcBack;

  private View viewFilterText;

  @UiThread
  public MyFragmentV2_ViewBinding(final MyFragmentV2 target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the listener, so the description names both uses.
    // A missing-view error then points at each of them.
    view = Utils.findRequiredView(source, R.id.game, "field 'mGame' and method 'click'");
    // castView throws IllegalStateException instead of a raw ClassCastException when the view in
    // the layout is not a TextView.
    target.mGame = Utils.castView(view, R.id.game, "field 'mGame'", TextView.class);
    viewGame = view;
    // The debouncing listener ignores a click that arrives before it re-enables itself on the main
    // thread. A fast double tap, or two taps on different debounced views within one frame,
    // therefore reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view in this constructor calls this same click method with the tapped
        // view. That method has to tell the buttons apart from the view it receives.
        target.click(clicked);
      }
    });
    // The select_*_icon image that follows each text view gets no listener. Only the text views
    // themselves take clicks.
    target.mSelectGameIcon = Utils.findRequiredViewAsType(source, R.id.select_game_icon, "field 'mSelectGameIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.collection, "field 'mCollection' and method 'click'");
    target.mCollection = Utils.castView(view, R.id.collection, "field 'mCollection'", TextView.class);
    viewCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.mSelectCollectionIcon = Utils.findRequiredViewAsType(source, R.id.select_collection_icon, "field 'mSelectCollectionIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.dynamic, "field 'mDynamic' and method 'click'");
    target.mDynamic = Utils.castView(view, R.id.dynamic, "field 'mDynamic'", TextView.class);
    viewDynamic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.mSelectDynamicIcon = Utils.findRequiredViewAsType(source, R.id.select_dynamic_icon, "field 'mSelectDynamicIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.comment, "field 'mComment' and method 'click'");
    target.mComment = Utils.castView(view, R.id.comment, "field 'mComment'", TextView.class);
    viewComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.mSelectCommentIcon = Utils.findRequiredViewAsType(source, R.id.select_comment_icon, "field 'mSelectCommentIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.box, "field 'mBox' and method 'click'");
    target.mBox = Utils.castView(view, R.id.box, "field 'mBox'", TextView.class);
    viewBox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.mSelectBoxIcon = Utils.findRequiredViewAsType(source, R.id.select_box_icon, "field 'mSelectBoxIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.creation, "field 'mCreation' and method 'click'");
    target.mCreation = Utils.castView(view, R.id.creation, "field 'mCreation'", TextView.class);
    viewCreation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.mSelectCreationIcon = Utils.findRequiredViewAsType(source, R.id.select_creation_icon, "field 'mSelectCreationIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.showcase, "field 'mShowcase' and method 'click'");
    target.mShowcase = Utils.castView(view, R.id.showcase, "field 'mShowcase'", TextView.class);
    viewShowcase = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.mSelectShowcaseIcon = Utils.findRequiredViewAsType(source, R.id.select_showcase_icon, "field 'mSelectShowcaseIcon'", ImageView.class);
    // Cast to the project's ParentViewpager, so the layout must declare that class or a subclass
    // at this id.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ParentViewpager.class);
    target.mTitleHeaderView = Utils.findRequiredViewAsType(source, R.id.title_header_layout, "field 'mTitleHeaderView'", LinearLayout.class);
    // mTopMore, mIcBack1, mIcBack and mContent are stored as plain View. No cast check is made,
    // and any widget type at those ids is accepted.
    target.mTopMore = Utils.findRequiredView(source, R.id.top_more, "field 'mTopMore'");
    target.mVisiable = Utils.findRequiredViewAsType(source, R.id.visiable, "field 'mVisiable'", ImageView.class);
    target.mIcBack1 = Utils.findRequiredView(source, R.id.ic_back_1, "field 'mIcBack1'");
    // ic_back gets a click listener, while ic_back_1 just above is only stored.
    view = Utils.findRequiredView(source, R.id.ic_back, "field 'mIcBack' and method 'click'");
    target.mIcBack = view;
    viewIcBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.mContent = Utils.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mTopBg = Utils.findRequiredViewAsType(source, R.id.user_center_top_bg, "field 'mTopBg'", ImageView.class);
    target.mTopForeBg = Utils.findRequiredViewAsType(source, R.id.user_center_top_fore_bg, "field 'mTopForeBg'", ImageView.class);
    target.mEditPublish = Utils.findRequiredViewAsType(source, R.id.edit_icon, "field 'mEditPublish'", TextView.class);
    // The filter icon and filter text are both clickable and share the one click handler, so
    // tapping either one reaches click with its own view.
    view = Utils.findRequiredView(source, R.id.filter_icon, "field 'mFilterIcon' and method 'click'");
    target.mFilterIcon = Utils.castView(view, R.id.filter_icon, "field 'mFilterIcon'", ImageView.class);
    viewFilterIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_text, "field 'mFilterText' and method 'click'");
    target.mFilterText = Utils.castView(view, R.id.filter_text, "field 'mFilterText'", TextView.class);
    viewFilterText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    // The ad container and ad image are bound without listeners. Any click handling for them has
    // to be set up elsewhere.
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'mAdContainer'", FrameLayout.class);
    target.mAdImage = Utils.findRequiredViewAsType(source, R.id.ad_image, "field 'mAdImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the fragment reachable for the rest of this method. this.target is
    // cleared at once, so a second call hits the null check and throws instead of repeating the
    // teardown.
    MyFragmentV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields stops the fragment from holding on to a destroyed view
    // hierarchy while the fragment instance itself lives on.
    target.mGame = null;
    target.mSelectGameIcon = null;
    target.mCollection = null;
    target.mSelectCollectionIcon = null;
    target.mDynamic = null;
    target.mSelectDynamicIcon = null;
    target.mComment = null;
    target.mSelectCommentIcon = null;
    target.mBox = null;
    target.mSelectBoxIcon = null;
    target.mCreation = null;
    target.mSelectCreationIcon = null;
    target.mShowcase = null;
    target.mSelectShowcaseIcon = null;
    target.mViewPager = null;
    target.mTitleHeaderView = null;
    target.mTopMore = null;
    target.mVisiable = null;
    target.mIcBack1 = null;
    target.mIcBack = null;
    target.mContent = null;
    target.mTopBg = null;
    target.mTopForeBg = null;
    target.mEditPublish = null;
    target.mFilterIcon = null;
    target.mFilterText = null;
    target.mAdContainer = null;
    target.mAdImage = null;

    // Removing each listener also drops the anonymous class's captured reference to the fragment.
    // These fields are dereferenced without null checks, which relies on the constructor having
    // completed.
    viewGame.setOnClickListener(null);
    viewGame = null;
    viewCollection.setOnClickListener(null);
    viewCollection = null;
    viewDynamic.setOnClickListener(null);
    viewDynamic = null;
    viewComment.setOnClickListener(null);
    viewComment = null;
    viewBox.setOnClickListener(null);
    viewBox = null;
    viewCreation.setOnClickListener(null);
    viewCreation = null;
    viewShowcase.setOnClickListener(null);
    viewShowcase = null;
    viewIcBack.setOnClickListener(null);
    viewIcBack = null;
    viewFilterIcon.setOnClickListener(null);
    viewFilterIcon = null;
    viewFilterText.setOnClickListener(null);
    viewFilterText = null;
  }
}
