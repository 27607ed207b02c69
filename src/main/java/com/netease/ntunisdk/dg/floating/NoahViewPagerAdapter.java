/*
 * Shows a fixed list of ready-made views as ViewPager pages. Each page object is the view itself,
 * which is added to and removed from the container rather than created. The list is held by
 * reference, so changing it and calling notifyDataSetChanged updates the pager through
 * getItemPosition.
 */
package com.netease.ntunisdk.dg.floating;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class NoahViewPagerAdapter extends PagerAdapter {

    public List<View> views;

    public NoahViewPagerAdapter(@NonNull List<View> views) {
        this.views = views;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // Removing the view first lets a view still attached from an earlier call be added again,
        // instead of addView failing because the child already has a parent.
        container.removeView(view);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View  view = (View) object;
        container.removeView(view);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object){
        int index = views.indexOf(object);
        // Views no longer in the list report POSITION_NONE, so the pager drops their pages.
        return index >= 0 ? index : POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void onDestroy() {
        // Clears the caller's own list, since the field holds that same list.
        views.clear();
    }
}
