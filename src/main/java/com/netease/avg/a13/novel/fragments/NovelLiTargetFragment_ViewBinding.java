/*
 * Binds NovelLiTargetFragment's mSwipeRefreshLayout to the swipe_refresh_layout view on top of the
 * base recycler binding; unbind clears that field and then the base bindings.
 */
package com.netease.avg.a13.novel.fragments;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.GaltaRio.GaltaRioLayout;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class NovelLiTargetFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
        private NovelLiTargetFragment target;

        @UiThread
        public NovelLiTargetFragment_ViewBinding(NovelLiTargetFragment target, View source) {
            super(target, source);

            this.target = target;

            // A required view, cast to GaltaRioLayout. If the id is missing or has another type,
            // this fails at bind time.
            target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", GaltaRioLayout.class);
        }

        @Override
        public void unbind() {
            NovelLiTargetFragment target = this.target;
            // Clearing target first makes any repeated unbind fail at the check above before it
            // touches the fragment again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target = null;

            target.mSwipeRefreshLayout = null;

            super.unbind();
        }
    }
