/*
 * Links GameCacheFragmentV2's annotated fields and click method to views in its layout. The
 * constructor looks up fourteen views into fields, nine of them clickable. Each clickable view's
 * debounced listener calls target.click(v), which can tell them apart only by view id. unbind
 * nulls every field, clears and drops each listener view, then calls the base unbind. A second
 * unbind throws IllegalStateException.
 */
package com.netease.avg.a13.fragment.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class GameCacheFragmentV2_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    /**
     * Held until unbind so the listeners can reach the fragment; nulled first in unbind to mark
     * the binding as cleared.
     */
    private GameCacheFragmentV2 target;

    /**
     * Click views are kept separately from the fragment fields so unbind can remove their
     * listeners even after the fields are nulled.
     */
    private View editAllView;
    private View editIconView;
    private View checkAllView;
    private View delAllView;
    private View updateAllView;
    private View startAllGameView;
    private View opAllDownloadView;
    private View opAllPauseView;
    private View icBackView;

    @UiThread
    public GameCacheFragmentV2_ViewBinding(GameCacheFragmentV2 target, View source) {
        // Base bindings are set before this class's fields.
        super(target, source);

        this.target = target;

        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        View view;
        // Each required lookup throws if the id is missing, naming the field and method in the
        // message.
        view = Utils.findRequiredView(source, R.id.edit, "field 'mEditAll' and method 'click'");
        // castView checks the view found above is a TextView before assigning it.
        target.mEditAll = Utils.castView(view, R.id.edit, "field 'mEditAll'", TextView.class);
        editAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_icon, "field 'mEditIcon' and method 'click'");
        target.mEditIcon = Utils.castView(view, R.id.edit_icon, "field 'mEditIcon'", ImageView.class);
        editIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // mBottomDel is bound as a plain View with no click listener.
        target.mBottomDel = Utils.findRequiredView(source, R.id.bottom_delete, "field 'mBottomDel'");
        view = Utils.findRequiredView(source, R.id.check_all, "field 'mCheckAll' and method 'click'");
        target.mCheckAll = Utils.castView(view, R.id.check_all, "field 'mCheckAll'", TextView.class);
        checkAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.delete_all, "field 'mDelAll' and method 'click'");
        target.mDelAll = Utils.castView(view, R.id.delete_all, "field 'mDelAll'", TextView.class);
        delAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // mHaveSize is bound for display only, with no click.
        target.mHaveSize = Utils.findRequiredViewAsType(source, R.id.have_size, "field 'mHaveSize'", TextView.class);
        view = Utils.findRequiredView(source, R.id.top_more_text, "field 'mUpdateAll' and method 'click'");
        target.mUpdateAll = Utils.castView(view, R.id.top_more_text, "field 'mUpdateAll'", TextView.class);
        updateAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.top_more_text2, "field 'mStartAllGame' and method 'click'");
        target.mStartAllGame = Utils.castView(view, R.id.top_more_text2, "field 'mStartAllGame'", TextView.class);
        startAllGameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // mTopMore is bound without a click listener, unlike top_more in DynamicPublishFragment's
        // binding.
        target.mTopMore = Utils.findRequiredView(source, R.id.top_more, "field 'mTopMore'");
        view = Utils.findRequiredView(source, R.id.op_all_download, "field 'mOpAllDownload' and method 'click'");
        target.mOpAllDownload = Utils.castView(view, R.id.op_all_download, "field 'mOpAllDownload'", TextView.class);
        opAllDownloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.op_all_pause, "field 'mOpAllPause' and method 'click'");
        target.mOpAllPause = Utils.castView(view, R.id.op_all_pause, "field 'mOpAllPause'", TextView.class);
        opAllPauseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // The two op layouts are bound as RelativeLayout and take no clicks.
        target.mOpLayout = Utils.findRequiredViewAsType(source, R.id.op_layout, "field 'mOpLayout'", RelativeLayout.class);
        target.mInnerOpLayout = Utils.findRequiredViewAsType(source, R.id.inner_op_layout, "field 'mInnerOpLayout'", RelativeLayout.class);
        // ic_back has a click listener but no field on the fragment.
        view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
        icBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        GameCacheFragmentV2 target = this.target;
        // Fails fast on a repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mEditAll = null;
        target.mEditIcon = null;
        target.mBottomDel = null;
        target.mCheckAll = null;
        target.mDelAll = null;
        target.mHaveSize = null;
        target.mUpdateAll = null;
        target.mStartAllGame = null;
        target.mTopMore = null;
        target.mOpAllDownload = null;
        target.mOpAllPause = null;
        target.mOpLayout = null;
        target.mInnerOpLayout = null;

        // Listeners are removed before the references are dropped, so no stale callback reaches
        // the fragment.
        editAllView.setOnClickListener(null);
        editAllView = null;
        editIconView.setOnClickListener(null);
        editIconView = null;
        checkAllView.setOnClickListener(null);
        checkAllView = null;
        delAllView.setOnClickListener(null);
        delAllView = null;
        updateAllView.setOnClickListener(null);
        updateAllView = null;
        startAllGameView.setOnClickListener(null);
        startAllGameView = null;
        opAllDownloadView.setOnClickListener(null);
        opAllDownloadView = null;
        opAllPauseView.setOnClickListener(null);
        opAllPauseView = null;
        icBackView.setOnClickListener(null);
        icBackView = null;

        // The base unbind runs last, after this class's own bindings are cleared.
        super.unbind();
    }
}
