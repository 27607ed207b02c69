/*
 * Extends the base adapter with optional header, load-more and footer rows around the data rows.
 * Subclasses report which of these rows exist through the abstract methods. getItemCount and
 * getItemViewType agree on the layout: the header sits at position 0 and the data follows it. When
 * there is data and either hasMore or hasFooter is true, one trailing row follows.
 */
package com.netease.avg.sdk.view;

import android.content.Context;

import java.util.List;

public abstract class BasePageRecyclerViewAdapter <T> extends BaseRecyclerViewAdapter<T> {

    /**
     * getItemViewType in this class returns only TYPE_HEADER, TYPE_ITEM, TYPE_LOADING_MORE and
     * TYPE_FOOTER.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_LOADING_MORE = 2;
    public static final int TYPE_FOOTER = 3;
    public static final int TYPE_NULL = 4;
    public static final int TYPE_ITEM_2 = 5;
    public static final int TYPE_HEADER_1 = 6;
    public static final int TYPE_HEADER_2 = 7;

    public abstract boolean hasHeader();
    public abstract boolean hasMore();

    public abstract void loadMore();

    public abstract boolean hasFooter();

    /**
     * 添加数据
     *
     * @param data
     */
    public void addData(List<T> data) {
        if (data != null) {
            int preSize = mAdapterData.size();
            mAdapterData.addAll(data);
            if (data.size() == 0) {
                notifyDataSetChanged();
            } else {
                // With a header, data row i sits at adapter position i + 1. Adding 3 rows to 10
                // existing ones therefore inserts at positions 11 to 13.
                if (hasHeader()) {
                    notifyItemRangeInserted(preSize + 1, data.size());
                } else {
                    notifyItemRangeInserted(preSize, data.size());
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // E.g. 10 items with header and more (or header and footer) gives 12. With no data, only a
        // header row is counted, never load-more or footer.
        if (mAdapterData.size() != 0 && hasHeader() && hasMore()) { //有头 有更多 头布局和加载更多各占一项 再加上每页本身的数据长度
            return mAdapterData.size() +2;
        } else if (mAdapterData.size() != 0 && hasHeader() && hasFooter()) { //有头 有脚 头布局和脚布局各占一项 再加上每页本身的数据长度
            return mAdapterData.size() +2;
        } else if (mAdapterData.size() != 0 && hasMore()) { //先添加一个加载更多布局 再加上每页本身的数据长度
            return mAdapterData.size() + 1;
        } else if (mAdapterData.size() != 0 && hasFooter()) { //先添加一个脚布局 再加上每页本身的数据长度
            return mAdapterData.size() + 1;
        } else if (hasHeader()) { //有头布局
            return mAdapterData.size() + 1;
        } else { //若只有每页数据的长度
            return mAdapterData.size();
        }
    }

    @Override
    public void deleteOneItem(int position) {
    }

    @Override
    public int getItemViewType(int position) {
        //根据位置来判断返回的类型,最后一个item为加载更多或脚布局
        if (position == 0) {
            if (hasHeader()) {
                return TYPE_HEADER;
            } else {
                return TYPE_ITEM;
            }
        } else if (position == getItemCount() - 1) {
            // hasMore is checked first, so when hasFooter is also true the single trailing row is
            // the load-more row.
            if (hasMore()) {
                return TYPE_LOADING_MORE;
            } else if (hasFooter()) {
                return TYPE_FOOTER;
            }
        }
        return TYPE_ITEM;
    }

    public BasePageRecyclerViewAdapter(Context context) {
        super(context);
    }
}
