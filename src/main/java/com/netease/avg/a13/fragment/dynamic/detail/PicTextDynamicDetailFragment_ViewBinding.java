/*
 * ButterKnife binding for PicTextDynamicDetailFragment, layered on
 * BaseRecyclerViewFragment_ViewBinding, which binds its own views first through super. The
 * constructor fills the fragment's view fields from the inflated source. It also routes taps on
 * fourteen views to the fragment's single click method, which receives the tapped view as its only
 * argument. Each clickable view is also kept in a field so unbind can detach its listener. unbind
 * clears this class's fields and listeners before letting the parent clear its own, and it may run
 * only once.
 */
package com.netease.avg.a13.fragment.dynamic.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;
import com.netease.avg.a13.common.view.LeftIconText;
import com.netease.avg.a13.common.view.RightIconText;
import com.netease.avg.a13.common.view.UserIconView;

public class PicTextDynamicDetailFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    /**
     * This subclass's own reference to the fragment, used to clear its fields and to detect a
     * repeated unbind.
     */
    private PicTextDynamicDetailFragment target;

    /**
     * One field per clickable view, holding the exact view its listener was set on, so unbind can
     * remove each listener.
     */
    private View view7f090e43;
    private View view7f090972;
    private View view7f0901d8;
    private View view7f090997;
    private View view7f0916f7;
    private View view7f09032e;
    private View view7f09034e;
    private View view7f09034f;
    private View view7f090336;
    private View view7f09032a;
    private View view7f090329;
    private View view7f0901e6;
    private View view7f09032b;
    private View view7f090343;

    @UiThread
    public PicTextDynamicDetailFragment_ViewBinding(final PicTextDynamicDetailFragment target, View source) {
        // The parent binds from the same source view before any lookup below runs.
        super(target, source);

        this.target = target;

        View view;
        // Every lookup here is required: a missing id or a view of the wrong type throws
        // IllegalStateException while binding, so the layout must contain each of these views.
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", RelativeLayout.class);
        // Both the plain and the _material versions of the collect, like, comment-count,
        // collect-count and like-count views are bound, so the layout must contain both sets.
        target.mIcCollect = Utils.findRequiredViewAsType(source, R.id.bottom_ic_collect, "field 'mIcCollect'", ImageView.class);
        target.mIcCollectMaterial = Utils.findRequiredViewAsType(source, R.id.bottom_ic_collect_material, "field 'mIcCollectMaterial'", ImageView.class);
        target.mIcLike = Utils.findRequiredViewAsType(source, R.id.bottom_ic_like, "field 'mIcLike'", ImageView.class);
        target.mIcLikeMaterial = Utils.findRequiredViewAsType(source, R.id.bottom_ic_like_material, "field 'mIcLikeMaterial'", ImageView.class);
        target.mTopCommentNum = Utils.findRequiredViewAsType(source, R.id.bottom_comment_num, "field 'mTopCommentNum'", TextView.class);
        target.mTopCommentNumMaterial = Utils.findRequiredViewAsType(source, R.id.bottom_comment_num_material, "field 'mTopCommentNumMaterial'", TextView.class);
        target.mCollectNum = Utils.findRequiredViewAsType(source, R.id.bottom_collect_num, "field 'mCollectNum'", TextView.class);
        target.mCollectNumMaterial = Utils.findRequiredViewAsType(source, R.id.bottom_collect_num_material, "field 'mCollectNumMaterial'", TextView.class);
        target.mLikeNum = Utils.findRequiredViewAsType(source, R.id.bottom_like_num, "field 'mLikeNum'", TextView.class);
        target.mLikeNumMaterial = Utils.findRequiredViewAsType(source, R.id.bottom_like_num_material, "field 'mLikeNumMaterial'", TextView.class);
        target.mImgCoverImg = Utils.findRequiredViewAsType(source, R.id.cover_img, "field 'mImgCoverImg'", ImageView.class);
        // For a view that is both a field and a click target, findRequiredView fetches it once and
        // castView checks its type; the same View object then gets the listener and is remembered
        // for unbind.
        view = Utils.findRequiredView(source, R.id.like_status, "field 'mLikeStatus' and method 'click'");
        target.mLikeStatus = Utils.castView(view, R.id.like_status, "field 'mLikeStatus'", TextView.class);
        view7f090e43 = view;
        // Debounced, so a second tap that arrives before the first has been handled is dropped
        // instead of calling click twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.mTitle1 = Utils.findRequiredViewAsType(source, R.id.title_text_1, "field 'mTitle1'", TextView.class);
        // Plain View fields need no type check, so findRequiredView alone is enough.
        target.mBottomView = Utils.findRequiredView(source, R.id.bottom_comment_layout_new, "field 'mBottomView'");
        target.mMaterialBottomView = Utils.findRequiredView(source, R.id.bottom_comment_layout_material, "field 'mMaterialBottomView'");
        target.mTitleTextLayout = Utils.findRequiredView(source, R.id.title_text_layout, "field 'mTitleTextLayout'");
        target.mJobLayout = Utils.findRequiredViewAsType(source, R.id.job_layout, "field 'mJobLayout'", LinearLayout.class);
        target.mJob = Utils.findRequiredViewAsType(source, R.id.job, "field 'mJob'", TextView.class);
        target.mRightIconText = Utils.findRequiredViewAsType(source, R.id.right_icon_text, "field 'mRightIconText'", RightIconText.class);
        target.mLeftIconText = Utils.findRequiredViewAsType(source, R.id.left_icon_text, "field 'mLeftIconText'", LeftIconText.class);
        view = Utils.findRequiredView(source, R.id.author_img, "field 'mAuthorImg' and method 'click'");
        target.mAuthorImg = Utils.castView(view, R.id.author_img, "field 'mAuthorImg'", UserIconView.class);
        view7f0901d8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ic_share, "field 'mIcShare' and method 'click'");
        target.mIcShare = Utils.castView(view, R.id.ic_share, "field 'mIcShare'", ImageView.class);
        view7f090997 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.mAuthorLv = Utils.findRequiredViewAsType(source, R.id.author_lv, "field 'mAuthorLv'", ImageView.class);
        // Views with only a click handler and no fragment field are still stored here, so their
        // listeners can be removed later.
        view = Utils.findRequiredView(source, R.id.reply, "method 'click'");
        view7f0916f7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_comment_layout, "method 'click'");
        view7f09032e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The back icon goes to the same click method as every other control; the fragment gets
        // only the tapped view, so that view is all it has to tell the back icon from the rest.
        view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
        view7f090972 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_like_layout, "method 'click'");
        view7f09034e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_like_layout_material, "method 'click'");
        view7f09034f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The download control is bound only under its _material id; this binding has no plain
        // counterpart for it.
        view = Utils.findRequiredView(source, R.id.bottom_download_layout_material, "method 'click'");
        view7f090336 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_collect_layout_material, "method 'click'");
        view7f09032a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_collect_layout, "method 'click'");
        view7f090329 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // author_table is a separate click target from author_img; both call the same click
        // method.
        view = Utils.findRequiredView(source, R.id.author_table, "method 'click'");
        view7f0901e6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // A third collect control, bound in addition to bottom_collect_layout and
        // bottom_collect_layout_material.
        view = Utils.findRequiredView(source, R.id.bottom_collect_layout_material_classic, "method 'click'");
        view7f09032b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_icon_comment_layout_material, "method 'click'");
        view7f090343 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PicTextDynamicDetailFragment target = this.target;
        // Clearing this.target first marks the binding as spent, so any later unbind throws at
        // this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field set in the constructor, so the fragment stops referencing these
        // views.
        target.mContainer = null;
        target.mIcCollect = null;
        target.mIcCollectMaterial = null;
        target.mIcLike = null;
        target.mIcLikeMaterial = null;
        target.mTopCommentNum = null;
        target.mTopCommentNumMaterial = null;
        target.mCollectNum = null;
        target.mCollectNumMaterial = null;
        target.mLikeNum = null;
        target.mLikeNumMaterial = null;
        target.mImgCoverImg = null;
        target.mLikeStatus = null;
        target.mTitle1 = null;
        target.mBottomView = null;
        target.mMaterialBottomView = null;
        target.mTitleTextLayout = null;
        target.mJobLayout = null;
        target.mJob = null;
        target.mRightIconText = null;
        target.mLeftIconText = null;
        target.mAuthorImg = null;
        target.mIcShare = null;
        target.mAuthorLv = null;

        // Each listener is removed from the exact view it was set on, which also drops the
        // listener's captured reference to the fragment.
        view7f090e43.setOnClickListener(null);
        view7f090e43 = null;
        view7f0901d8.setOnClickListener(null);
        view7f0901d8 = null;
        view7f090997.setOnClickListener(null);
        view7f090997 = null;
        view7f0916f7.setOnClickListener(null);
        view7f0916f7 = null;
        view7f09032e.setOnClickListener(null);
        view7f09032e = null;
        view7f090972.setOnClickListener(null);
        view7f090972 = null;
        view7f09034e.setOnClickListener(null);
        view7f09034e = null;
        view7f09034f.setOnClickListener(null);
        view7f09034f = null;
        view7f090336.setOnClickListener(null);
        view7f090336 = null;
        view7f09032a.setOnClickListener(null);
        view7f09032a = null;
        view7f090329.setOnClickListener(null);
        view7f090329 = null;
        view7f0901e6.setOnClickListener(null);
        view7f0901e6 = null;
        view7f09032b.setOnClickListener(null);
        view7f09032b = null;
        view7f090343.setOnClickListener(null);
        view7f090343 = null;

        // The parent's fields are cleared last, after this subclass has cleared its own.
        super.unbind();
    }
}
