/*
 * Keeps the rows in a copy-on-write list and offers ways to replace, append or prepend them, each
 * followed by a RecyclerView change notice. The row count equals the list size. onCreateViewHolder
 * returns null and binding and the per-item operations are empty here, so subclasses must supply
 * them.
 */
package com.netease.avg.a13.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {
    public LayoutInflater mInflater;
    /**
     * Copy-on-write means an iteration that is under way sees a fixed snapshot while another
     * thread changes the list.
     */
    public List<T> mAdapterData = new CopyOnWriteArrayList<>();

    public BaseRecyclerViewAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces every row with one full refresh. Exceptions from the list or the notice are
     * swallowed.
     */
    public void justUpdateData(List<T> data) {
        if (data != null) {
            try {
                mAdapterData.clear();
                mAdapterData.addAll(data);
                notifyDataSetChanged();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Reports removal and insertion separately so RecyclerView can animate them. With 3 old and 5
     * new rows, positions 0 to 2 are removed and then 0 to 4 are inserted.
     */
    public void updateData(List<T> data) {
        if (data != null) {
            int size = mAdapterData.size();
            mAdapterData.clear();
            notifyItemRangeRemoved(0, size);
            mAdapterData.addAll(data);
            notifyItemRangeInserted(0, data.size());
        }
    }

    /**
     * An empty page gets a full refresh. Otherwise the rows are inserted at the old end; with 10
     * rows and 4 new ones, 4 rows are inserted at position 10.
     */
    public void addData(List<T> data) {
        if (data != null) {
            int start = mAdapterData.size();
            if (data.size() == 0) {
                mAdapterData.addAll(data);
                notifyDataSetChanged();
                return;
            } else {
                mAdapterData.addAll(data);
                notifyItemRangeInserted(start, data.size());
            }
        }
    }

    /**
     * Puts the page in front of the existing rows. The insert is animated only while more pages
     * remain; otherwise, or when the page is empty, a full refresh follows.
     */
    public void addDataNew(List<T> data, boolean hasMore) {
        if (data != null) {
            mAdapterData.addAll(0, data);
            if (data.size() == 0) {
                notifyDataSetChanged();
            } else {
                if (hasMore) {
                    notifyItemRangeInserted(0, data.size());
                } else {
                    notifyDataSetChanged();
                }
            }
        }
    }

    public void addOneItem(int position) {

    }

    public void deleteOneItem(int position) {

    }

    public void deleteOneItem(long offset) {

    }

    /**
     * Removes the item with the given id. Rows carry their ids in their own types, so only a
     * subclass can match them; this base knows no ids and removes nothing.
     */
    public void removeItemById(int id) {

    }

    public void clearData() {
        mAdapterData.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself, so callers' changes reach the adapter without any notice.
     */
    public List<T> getData() {
        return mAdapterData;
    }

    public int getDataSize() {
        return mAdapterData.size();
    }

    @Override
    public int getItemCount() {
        return mAdapterData.size();
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {

    }

}
