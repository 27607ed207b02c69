/*
 * Extends the base list adapter with paging rows: an optional header at position 0 and an optional
 * last row that shows either loading-more or a footer. Subclasses say which rows exist through
 * hasHeader, hasMore and hasFooter. getItemCount adds those rows around the data, and
 * getItemViewType picks a type from the position alone. addData appends rows and reports the new
 * range, moved by one when a header holds position 0.
 */
package com.netease.avg.a13.base;

import android.content.Context;

import java.util.List;

public abstract class BasePageRecyclerViewAdapter<T> extends BaseRecyclerViewAdapter<T> {
    /**
     * View-type ids. getItemViewType here returns only the header, item, loading-more and footer
     * types; this class never uses the others.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_LOADING_MORE = 2;
    public static final int TYPE_FOOTER = 3;
    public static final int TYPE_NULL = 4;
    public static final int TYPE_ITEM_2 = 5;
    public static final int TYPE_HEADER_1 = 6;
    public static final int TYPE_HEADER_2 = 7;
    public static final int SKELETON_ITEM = 8;

    public BasePageRecyclerViewAdapter(Context context) {
        super(context);
    }

    @Override
    public void addData(List<T> data) {
        if (data != null) {
            int start = mAdapterData.size();
            mAdapterData.addAll(data);
            // An empty page still triggers a full refresh, so the header and last rows are redrawn
            // after hasMore or hasFooter may have changed.
            if (data.size() == 0) {
                notifyDataSetChanged();
            } else {
                if (hasHeader()) {
                    // Moved by one because the header holds adapter position 0. With 10 existing
                    // items and 5 new ones, positions 11 to 15 are reported.
                    notifyItemRangeChanged(start + 1, data.size());
                } else {
                    notifyItemRangeChanged(start, data.size());
                }
            }
        }
    }

    public abstract void loadMore();

    @Override
    public void deleteOneItem(int pos) {

    }

    public abstract boolean hasMore();

    public abstract boolean hasFooter();

    public abstract boolean hasHeader();

    @Override
    public int getItemCount() {
        // The trailing row is counted only when data is non-empty. A header alone adds one row.
        // Example: 10 items with a header and more pages gives 12, as does a header with a footer.
        if (mAdapterData.size() != 0 && hasHeader() && hasMore()) {
            return mAdapterData.size() + 2;
        } else if (mAdapterData.size() != 0 && hasHeader() && hasFooter()) {
            return mAdapterData.size() + 2;
        } else if (mAdapterData.size() != 0 && hasMore()) {
            return mAdapterData.size() + 1;
        } else if (mAdapterData.size() != 0 && hasFooter()) {
            return mAdapterData.size() + 1;
        } else if (hasHeader()) {
            return mAdapterData.size() + 1;
        } else {
            return mAdapterData.size();
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header only when a header exists; otherwise it is an ordinary data
        // row.
        if (position == 0) {
            if (hasHeader()) {
                return TYPE_HEADER;
            } else {
                return TYPE_ITEM;
            }
        } else if (position == getItemCount() - 1) {//最后一个
            if (hasMore()) {
                return TYPE_LOADING_MORE;
            } else if (hasFooter()) {
                return TYPE_FOOTER;
            } else {
                // No loading or footer row exists, so the last position is a plain data row.
                return TYPE_ITEM;
            }
        } else {
            return TYPE_ITEM;
        }
    }
}
