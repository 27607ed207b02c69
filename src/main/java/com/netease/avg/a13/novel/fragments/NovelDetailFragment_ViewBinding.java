/*
 * Assigns the fragment's @BindView fields from its root view and clears them again. The
 * constructor looks up each of the thirteen ids with Utils.findRequiredViewAsType, which fails
 * when a view is missing or has another type. unbind sets the same thirteen fields to null and may
 * run only once per binding. The vertical-text views and mDefaultCover are not set here; the
 * fragment finds them itself in onViewCreated.
 */
package com.netease.avg.a13.novel.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.ExpandTextView;
import com.netease.avg.a13.common.view.RoundImageView;

public class NovelDetailFragment_ViewBinding implements Unbinder {
  private NovelDetailFragment target;

  @UiThread
  public NovelDetailFragment_ViewBinding(NovelDetailFragment target, View source) {
    this.target = target;

    target.mSummary = Utils.findRequiredViewAsType(source, R.id.novel_summary, "field 'mSummary'", ExpandTextView.class);
    target.mCategoryView = Utils.findRequiredViewAsType(source, R.id.novel_category, "field 'mCategoryView'", RecyclerView.class);
    target.mCover = Utils.findRequiredViewAsType(source, R.id.novel_cover, "field 'mCover'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitle'", TextView.class);
    target.mTags = Utils.findRequiredViewAsType(source, R.id.tags, "field 'mTags'", TextView.class);
    target.mAnthorAvatar = Utils.findRequiredViewAsType(source, R.id.author_avatar, "field 'mAnthorAvatar'", RoundImageView.class);
    target.mAuthorName = Utils.findRequiredViewAsType(source, R.id.author_name, "field 'mAuthorName'", TextView.class);
    target.mChapterInfo = Utils.findRequiredViewAsType(source, R.id.novel_chapter_info, "field 'mChapterInfo'", TextView.class);
    target.mStartRead = Utils.findRequiredViewAsType(source, R.id.start_read_novel, "field 'mStartRead'", RelativeLayout.class);
    target.mFollowAuthor = Utils.findRequiredViewAsType(source, R.id.follow_author, "field 'mFollowAuthor'", TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.ic_back, "field 'mBack'", ImageView.class);
    target.mAuthorHeader = Utils.findRequiredViewAsType(source, R.id.author_header_layout, "field 'mAuthorHeader'", RelativeLayout.class);
    target.mDefaultCoverImg = Utils.findRequiredViewAsType(source, R.id.default_cover_img, "field 'mDefaultCoverImg'", RoundImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NovelDetailFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code that reaches these fields sees null, which is why the follow
    // callback checks mFollowAuthor before using it.
    target.mSummary = null;
    target.mCategoryView = null;
    target.mCover = null;
    target.mTitle = null;
    target.mTags = null;
    target.mAnthorAvatar = null;
    target.mAuthorName = null;
    target.mChapterInfo = null;
    target.mStartRead = null;
    target.mFollowAuthor = null;
    target.mBack = null;
    target.mAuthorHeader = null;
    target.mDefaultCoverImg = null;
  }
}
