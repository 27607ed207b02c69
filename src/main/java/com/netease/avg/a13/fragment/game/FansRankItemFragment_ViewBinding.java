/*
 * Binds the seven extra views of FansRankItemFragment on top of what
 * BaseRecyclerViewFragment_ViewBinding binds for the base fragment. The super constructor runs
 * first, and unbind clears this class's fields before handing off to super.unbind.
 */
package com.netease.avg.a13.fragment.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class FansRankItemFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    private FansRankItemFragment target;

    @UiThread
    public FansRankItemFragment_ViewBinding(FansRankItemFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mWhiteBg = Utils.findRequiredView(source, R.id.white_bg, "field 'mWhiteBg'");
        target.mOpenHeader = Utils.findRequiredView(source, R.id.open_header, "field 'mOpenHeader'");
        target.mWhiteBgOpen = Utils.findRequiredView(source, R.id.white_bg_open, "field 'mWhiteBgOpen'");
        target.mTabView = Utils.findRequiredView(source, R.id.tab_layout_view, "field 'mTabView'");
        // mEmptyHeaderView and mRewardAuthor are checked as ImageView and TextView; the other
        // fields are plain Views.
        target.mEmptyHeaderView = Utils.findRequiredViewAsType(source, R.id.empty_header_view, "field 'mEmptyHeaderView'", ImageView.class);
        target.mScrollWhiteBg = Utils.findRequiredView(source, R.id.scroll_white_bg, "field 'mScrollWhiteBg'");
        target.mRewardAuthor = Utils.findRequiredViewAsType(source, R.id.reward_author, "field 'mRewardAuthor'", TextView.class);
    }

    @Override
    public void unbind() {
        FansRankItemFragment target = this.target;
        // A second unbind throws IllegalStateException before super.unbind is reached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWhiteBg = null;
        target.mOpenHeader = null;
        target.mWhiteBgOpen = null;
        target.mTabView = null;
        target.mEmptyHeaderView = null;
        target.mScrollWhiteBg = null;
        target.mRewardAuthor = null;

        // Called last, so this class's fields are already null when the base bindings are cleared.
        super.unbind();
    }
}
