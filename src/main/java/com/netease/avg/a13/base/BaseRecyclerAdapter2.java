package com.netease.avg.a13.base;

import android.content.Context;

/**
 * BaseRecyclerAdapter without a type argument, used by the search views.
 */
public class BaseRecyclerAdapter2 extends BaseRecyclerAdapter<Object> {

    public BaseRecyclerAdapter2(Context context) {
        super(context);
    }

    /**
     * Row types of a paged list: an optional header at row 0, the items, then one trailing row,
     * the loading row while more pages remain, otherwise the footer if there is one.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_LOADING_MORE = 2;
    public static final int TYPE_FOOTER = 3;

    /**
     * Whether another page remains. While true, a loading row follows the items; binding it is
     * what asks for the next page.
     */
    public boolean hasMore() {
        return false;
    }

    @Override
    public int getItemCount() {
        // The trailing row is counted only when there are items; a header alone is one row.
        int count = dataList.size();
        if (hasHeader()) {
            count++;
        }
        if (dataList.size() != 0 && (hasMore() || hasFooter())) {
            count++;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && hasHeader()) {
            return TYPE_HEADER;
        }
        if (position == getItemCount() - 1 && dataList.size() != 0) {
            if (hasMore()) {
                return TYPE_LOADING_MORE;
            } else if (hasFooter()) {
                return TYPE_FOOTER;
            }
        }
        return TYPE_ITEM;
    }
}
