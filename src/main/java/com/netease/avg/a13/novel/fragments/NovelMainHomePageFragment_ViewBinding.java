/*
 * Binds twelve views of the home-page fragment on top of the bindings its recycler-view base class
 * makes. The base constructor runs first and then this class fills its own fields; unbind clears
 * them and then hands over to the base. It adds no click listeners.
 */
package com.netease.avg.a13.novel.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.novel.views.DefaultNovelCoverView;

public class NovelMainHomePageFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private NovelMainHomePageFragment target;

  @UiThread
  public NovelMainHomePageFragment_ViewBinding(NovelMainHomePageFragment target, View source) {
    // The base binding must run first, since super has to be the first call.
    super(target, source);

    // Kept apart from the base's own target so each level can clear and guard its own fields.
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // Bound without a cast, as a plain View.
    target.mHeaderMask = Utils.findRequiredView(source, R.id.header_mask, "field 'mHeaderMask'");
    target.mSearchHeader = Utils.findRequiredViewAsType(source, R.id.search_header, "field 'mSearchHeader'", LinearLayout.class);
    target.mCreateNovel = Utils.findRequiredViewAsType(source, R.id.create_novel, "field 'mCreateNovel'", ImageView.class);
    target.mRecentPanel = Utils.findRequiredViewAsType(source, R.id.rl_recent_read, "field 'mRecentPanel'", RelativeLayout.class);
    target.mRecentNovelCover = Utils.findRequiredViewAsType(source, R.id.novel_image, "field 'mRecentNovelCover'", RoundImageView.class);
    // The field name is used exactly as the fragment declares it.
    target.mRecentDefaulCover = Utils.findRequiredViewAsType(source, R.id.default_image, "field 'mRecentDefaulCover'", DefaultNovelCoverView.class);
    target.mRecentNovelName = Utils.findRequiredViewAsType(source, R.id.novel_name, "field 'mRecentNovelName'", TextView.class);
    target.mNovelReadChapter = Utils.findRequiredViewAsType(source, R.id.novel_read_chapter, "field 'mNovelReadChapter'", TextView.class);
    target.mContinueRead = Utils.findRequiredViewAsType(source, R.id.continue_read, "field 'mContinueRead'", TextView.class);
    target.mRecentClose = Utils.findRequiredViewAsType(source, R.id.recent_close, "field 'mRecentClose'", ImageView.class);
    target.mBackNav = Utils.findRequiredViewAsType(source, R.id.ic_back_nav, "field 'mBackNav'", ImageView.class);
  }

  @Override
  public void unbind() {
    NovelMainHomePageFragment target = this.target;
    // Guards against a second unbind before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mHeaderMask = null;
    target.mSearchHeader = null;
    target.mCreateNovel = null;
    target.mRecentPanel = null;
    target.mRecentNovelCover = null;
    target.mRecentDefaulCover = null;
    target.mRecentNovelName = null;
    target.mNovelReadChapter = null;
    target.mContinueRead = null;
    target.mRecentClose = null;
    target.mBackNav = null;

    // Called last, after this level's fields are cleared, so the base releases its bindings only
    // once this class is done.
    super.unbind();
  }
}
