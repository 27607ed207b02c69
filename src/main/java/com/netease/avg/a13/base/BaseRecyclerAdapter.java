package com.netease.avg.a13.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter of the older list screens. Subclasses create rows in one of the create hooks and
 * bind them in one of the bind hooks; the first hook that returns a holder is used.
 */
public class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    public Context mContext;
    public LayoutInflater layoutInflater;
    public List<T> dataList = new ArrayList<>();
    protected int mViewType;
    protected int mLoadState;

    public BaseRecyclerAdapter(Context context) {
        mContext = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public List<T> getDataList() {
        return dataList;
    }

    public int getDataSize() {
        return dataList.size();
    }

    public void setData(List<T> data) {
        dataList.clear();
        if (data != null) {
            dataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addData(List<? extends T> data) {
        if (data != null && data.size() > 0) {
            int start = dataList.size();
            dataList.addAll(data);
            notifyItemRangeInserted(start, data.size());
        }
    }

    public void appendData(List<? extends T> data) {
        addData(data);
    }

    public void addAll(List<? extends T> data) {
        addData(data);
    }

    public int getDataCount() {
        return dataList.size();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void clear() {
        clearData();
    }

    public void clearData() {
        dataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Removes the item at the given position, if there is one. Subclasses that know the ids of
     * their items override this to remove by id.
     */
    public void removeItemById(int id) {
    }

    public void removeById(int id) {
        removeItemById(id);
    }

    public void setViewType(int viewType) {
        mViewType = viewType;
    }

    /**
     * Records the list's load state (a subclass's own code, e.g. loading, finished or failed).
     */
    public void setLoadState(int loadState) {
        mLoadState = loadState;
    }

    /**
     * Whether the list shows a header row before the data or a footer row after it. This adapter
     * lays out neither; a subclass that does overrides these and its row count.
     */
    public boolean hasHeader() {
        return false;
    }

    public boolean hasFooter() {
        return false;
    }

    public boolean isRefreshEnabled() {
        return true;
    }

    public boolean isLoadMoreEnabled() {
        return true;
    }

    public boolean isEmptyViewEnabled() {
        return true;
    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return null;
    }

    public BaseViewHolder createItemView(ViewGroup parent, int viewType) {
        return null;
    }

    public void bindItemViewHolder(BaseViewHolder holder, int position) {
    }

    public void bindItemHolder(BaseViewHolder holder, int position) {
    }

    public void bindItem(BaseViewHolder holder, int position) {
    }

    public void onViewAttached(BaseViewHolder holder) {
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = createItemViewHolder(parent, viewType);
        if (holder == null) {
            holder = createItemHolder(parent, viewType);
        }
        if (holder == null) {
            holder = createItemView(parent, viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
        bindItemHolder(holder, position);
        bindItem(holder, position);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        onViewAttached(holder);
    }
}
