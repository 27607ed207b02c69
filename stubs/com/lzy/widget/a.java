// Stand-in for com.lzy.widget.a, the shrunk (R8-renamed) HeaderScrollHelper of the HeaderViewPager library (not served;
// the app keeps its own copy as com.netease.avg.a13.common.hvp.HeaderScrollHelper): its nested a_2 is the
// ScrollableContainer a page implements, d_() being getScrollableView(). The helper tells whether that view is
// scrolled to its top.
package com.lzy.widget;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ScrollView;

public class a {
    public interface a_2 {
        View d_();
    }

    private a_2 scrollableContainer;

    public void setCurrentScrollableContainer(a_2 scrollableContainer) {
        this.scrollableContainer = scrollableContainer;
    }

    /** True when there is no scrollable view or it cannot scroll further up. */
    public boolean isTop() {
        View view = scrollableContainer == null ? null : scrollableContainer.d_();
        if (view == null) {
            return true;
        }
        if (view instanceof AbsListView) {
            AbsListView list = (AbsListView) view;
            return list.getChildCount() == 0
                    || (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop());
        }
        if (view instanceof ScrollView) {
            return view.getScrollY() <= 0;
        }
        return !view.canScrollVertically(-1);
    }
}
