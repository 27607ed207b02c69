/*
 * Connects NovelIncomeFragment to its inflated view. After the base binding, the constructor
 * assigns mSwipeRefreshLayout as a required view and wires ic_back to target.click through a
 * debouncing listener. unbind reverses this by clearing the field and the click listener before
 * the base unbind runs.
 */
package com.netease.avg.a13.novel.fragments;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class NovelIncomeFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
        private NovelIncomeFragment target;

        private View icBackView;

        @UiThread
        public NovelIncomeFragment_ViewBinding(final NovelIncomeFragment target, View source) {
            super(target, source);

            this.target = target;

            target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
            View view;
            view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
            this.icBackView = view;
            // Repeated quick taps are collapsed into one, so a double tap pops only one fragment.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.click(clickedView);
                }
            });
        }

        @Override
        public void unbind() {
            NovelIncomeFragment target = this.target;
            // A second unbind throws here because the first one already set target to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target = null;

            target.mSwipeRefreshLayout = null;

            this.icBackView.setOnClickListener(null);
            this.icBackView = null;

            super.unbind();
        }
    }
