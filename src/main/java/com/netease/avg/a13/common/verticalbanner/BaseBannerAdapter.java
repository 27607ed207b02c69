/*
 * Holds the item list for a VerticalBannerView and lets it create and fill row views. The banner
 * attaches itself through setBannerView when the adapter is set, and after that setData and
 * notifyDataChanged make it rebuild.
 */
package com.netease.avg.a13.common.verticalbanner;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Items of a VerticalBannerView: the adapter makes a row view and binds an item to it.
 */
public abstract class BaseBannerAdapter<T> {
    private List<T> mData;
    private VerticalBannerView mBannerView;

    public BaseBannerAdapter(List<T> data) {
        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        mData = data == null ? new ArrayList<T>() : data;
    }

    public void setData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataChanged();
    }

    public int getCount() {
        return mData.size();
    }

    public T getItem(int position) {
        // position must lie in 0..getCount()-1; the banner keeps it there by taking it modulo the
        // count.
        return mData.get(position);
    }

    public abstract View getView(VerticalBannerView parent);

    public abstract void setItem(View view, T data);

    void setBannerView(VerticalBannerView bannerView) {
        mBannerView = bannerView;
    }

    public void notifyDataChanged() {
        if (mBannerView != null) {
            mBannerView.onDataChanged();
        }
    }
}
