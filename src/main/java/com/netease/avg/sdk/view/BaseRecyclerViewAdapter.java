/*
 * Holds the item list behind a RecyclerView. Each way of changing the list (append, prepend,
 * replace and clear) sends the matching change notification.
 */
package com.netease.avg.sdk.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BaseRecyclerViewAdapter <T> extends RecyclerView.Adapter<BaseRecyclerViewHolder>{

    public LayoutInflater mInflater;

    /**
     * This list is public and getData returns it as-is, so edits made directly on it skip the
     * notifications these methods send.
     */
    public List<T> mAdapterData = new ArrayList<>();



    public BaseRecyclerViewAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * 添加数据
     *
     * @param data
     */
    public void addData(List<T> data) {
        if (data != null) {
            int preSize = mAdapterData.size();
            mAdapterData.addAll(data);
            // An empty list adds nothing but still triggers a full refresh.
            if (data.size() == 0) {
                notifyDataSetChanged();
            } else {
                notifyItemRangeInserted(preSize, data.size());
            }
        }
    }

    public void addDataNew(List<T> data , boolean isInsert) {
        if (data != null) {
            int preSize = mAdapterData.size();
            // New items go to the front of the list. isInsert chooses an animated range insert at
            // 0 over a full refresh.
            mAdapterData.addAll(0, data);
            if (data.size() == 0) {
                notifyDataSetChanged();
            } else {
                if (isInsert) {
                    notifyItemRangeInserted(0, data.size());
                } else {
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 更新数据副本
     */
    public void updateData(List<T> data) {
        if (data != null) {
            int preSize = mAdapterData.size();

            // The removal is reported before the new items are added, so the adapter sees the old
            // count drop to zero and then grow to the new size.
            mAdapterData.clear();
            notifyItemRangeRemoved(0, preSize);
            mAdapterData.addAll(data);
            notifyItemRangeInserted(0, data.size());
        }
    }

    public void clearData() {
        mAdapterData.clear();
        notifyDataSetChanged();
    }

    public void deleteOneItem(int position) {
    }

    public void addOneItem(int position) {
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {

    }


    @Override
    public int getItemCount() {
        //返回所有条目的总和
        return mAdapterData.size();
    }

    public List<T> getData() {
        return mAdapterData;
    }

    public int getDataSize() {
        return mAdapterData.size();
    }
}
