/*
 * Binds a HomePageFragmentV2's view fields and two click handlers to views found under a source
 * view, and undoes this on unbind. The constructor first runs the base binding, then assigns seven
 * fields. It then attaches debounced listeners to the close and continue-read views, and both
 * listeners forward to the fragment's click method. unbind reverses all of this and is valid only
 * once after construction.
 */
package com.netease.avg.a13.fragment.home;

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

public class HomePageFragmentV2_ViewBinding extends BaseRecyclerViewFragment_ViewBinding
{
    /**
     * Kept so unbind can null the fragment's fields; it becomes null after unbind, which marks the
     * binding as cleared.
     */
    private HomePageFragmentV2 target;
    /**
     * Held only so unbind can later detach this view's listener.
     */
    private View               recentCloseView;
    private View               continueReadView;

    @UiThread
    public HomePageFragmentV2_ViewBinding(final HomePageFragmentV2 target, View source)
    {
        super(target, source);

        this.target = target;

        // Each required lookup throws if the id is absent, and the quoted text names the field in
        // the error message.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source,R.id.swipe_refresh_layout,"field 'mSwipeRefreshLayout'",SwipeRefreshLayout.class);
        target.mAniActEntry = Utils.findRequiredView(source,R.id.act_entry_layout,"field 'mAniActEntry'");
        target.mAniActImg = Utils.findRequiredViewAsType(source,R.id.act_entry_img,"field 'mAniActImg'",ImageView.class);
        target.mHeaderMask = Utils.findRequiredView(source,R.id.header_mask,"field 'mHeaderMask'");
        target.mRlRecentRead = Utils.findRequiredViewAsType(source,R.id.rl_recent_read,"field 'mRlRecentRead'",RelativeLayout.class);
        target.mGameName = Utils.findRequiredViewAsType(source,R.id.game_name,"field 'mGameName'",TextView.class);
        target.mGameImg = Utils.findRequiredViewAsType(source,R.id.game_image,"field 'mGameImg'",ImageView.class);

        View view;
        view = Utils.findRequiredView(source,R.id.recent_close,"method 'click'");
        this.recentCloseView = view;

        // DebouncingOnClickListener drops rapid repeat clicks. Both views call the same
        // target.click, so that method must tell them apart by the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.click(clickedView);
            }
        });
        view = Utils.findRequiredView(source,R.id.continue_read,"method 'click'");
        this.continueReadView = view;

        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.click(clickedView);
            }
        });
    }

    @Override
    public void unbind()
    {
        HomePageFragmentV2 target = this.target;
        // A second unbind call lands here and throws instead of silently doing nothing.
        if(target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        else
        {
            this.target = null;
            target.mSwipeRefreshLayout = null;
            target.mAniActEntry = null;
            target.mAniActImg = null;
            target.mHeaderMask = null;
            target.mRlRecentRead = null;
            target.mGameName = null;
            target.mGameImg = null;

            // Removing the listener drops the anonymous listener's reference to the fragment, so
            // the view no longer keeps it reachable.
            this.recentCloseView.setOnClickListener(null);
            this.recentCloseView = null;

            this.continueReadView.setOnClickListener(null);
            this.continueReadView = null;

            // The base class's fields are cleared last, after this subclass's own state.
            super.unbind();
            return;
        }
    }
}
