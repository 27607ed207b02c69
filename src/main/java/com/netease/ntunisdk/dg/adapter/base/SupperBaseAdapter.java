/*
 * Base list adapter that keeps its rows in a private list and builds each row view through
 * overridable hooks. A subclass supplies a row as a ready view from getContentView or as a layout
 * id from getContentViewId. It may supply its own holder through getViewHolder, and it must bind
 * data in onBindViewHolder. SupperListHolder stores the holder in the view's tag, so a recycled
 * view keeps it. Positional insert, replace, removal and clear notify the list themselves; the
 * bulk add and set methods and addItem(bean) do not.
 */
package com.netease.ntunisdk.dg.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * @ClassName SupperBaseAdapter
 * @Description 基础适配包装类，使用时继承改类
 */
@Keep
public abstract class SupperBaseAdapter<T extends SupperListHolder> extends BaseAdapter {

    private List<Object> adapterData = new ArrayList<>();
    public ListView mListView;

    /**
     * Appends every element, and a null or empty list is ignored. The list view is not notified,
     * so callers refresh it after a batch.
     */
    public void addAllData(List list) {
        if (list != null && !list.isEmpty()) {
            adapterData.addAll(list);
        }
    }

    public void addAllData(Object[] list) {
        if (list != null && list.length > 0) {
            for (Object obj : list) {
                adapterData.add(obj);
            }
        }
    }

    public void addAllData(Collection list) {
        if (list != null && !list.isEmpty()) {
            adapterData.addAll(list);
        }
    }

    /**
     * Replaces the contents only when the new list has elements; a null or empty list leaves the
     * current rows in place rather than clearing them.
     */
    public void setAdapterData(List list) {
        if (list != null && !list.isEmpty()) {
            adapterData.clear();
            adapterData.addAll(list);
        }
    }

    public void setAdapterData(Collection list) {
        if (list != null && !list.isEmpty()) {
            adapterData.clear();
            adapterData.addAll(list);
        }
    }

    public void addItem(Object bean) {
        if (bean != null) {
            adapterData.add(bean);
        }
    }

    /**
     * pos must lie between 0 and the current size, or ArrayList throws IndexOutOfBoundsException.
     */
    public void addItem(int pos, Object bean) {
        if (bean != null) {
            adapterData.add(pos, bean);
            notifyDataSetChanged();
        }
    }

    public void putItem(int pos, Object bean) {
        if (bean != null) {
            adapterData.set(pos, bean);
            notifyDataSetChanged();
        }
    }

    /**
     * Notifies only when the removed element is non-null, and an out-of-range index on a non-empty
     * list throws.
     */
    public void removeIndex(int indexItem) {
        if (adapterData.size() > 0) {
            Object move = adapterData.remove(indexItem);
            if (move != null) {
                notifyDataSetChanged();
            }
        }
    }

    public void removeItem(Object move) {
        if (adapterData.size() > 0) {
            if (move != null) {
                boolean success = adapterData.remove(move);
                if (success) {
                    notifyDataSetChanged();
                }
            }
        }
    }

    public void clear() {
        if (adapterData.size() > 0) {
            adapterData.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Returns a new list holding the same elements, so callers can change it without touching the
     * adapter's rows.
     */
    public List<Object> getAdapterData() {
        List<Object> outList = new ArrayList<>(adapterData.size());
        outList.addAll(adapterData);
        return outList;
    }

    @Override
    public int getCount() {
        return adapterData == null ? 0 : adapterData.size();
    }

    @Override
    public Object getItem(int position) {
        return adapterData == null ? null : adapterData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A view is built only when none is recycled, trying getContentView first and then the layout
     * id if it is positive. For example, getContentView returning null together with
     * getContentViewId returning 0 ends in IllegalStateException.
     */
    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        Object data = adapterData.get(index);
        T viewHolder = null;
        if (convertView == null) {
            convertView = getContentView(parent.getContext(), data);
            if (convertView == null) {
                int contentViewId = getContentViewId(parent.getContext(), data);
                if (contentViewId > 0) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(contentViewId, null);
                }
            }
        }
        if (convertView == null) {
            throw new IllegalStateException("convertView can not be null !!!");
        }

        // Reuses the holder stored in the view's tag, or creates and stores one, then binds the
        // row through onBindViewHolder.
        viewHolder = (T) SupperListHolder.getViewHolder(this, convertView);
        View view = viewHolder.getLayout();
        onBindViewHolder(index, data, viewHolder);
        return view;
    }

    /**
     * Empties the rows and detaches from the remembered ListView, so the adapter no longer refers
     * to it.
     */
    public void release() {
        clear();
        if (mListView != null) {
            mListView.setAdapter(null);
            mListView = null;
        }
    }

    public void setListView(ListView listView) {
        this.mListView = listView;
    }

    public ListView getListView() {
        return mListView ;
    }

    public View getContentView(Context context, Object data) {
        return null;
    }

    public int getContentViewId(Context context, Object data) {
        return 0;
    }

    public abstract void onBindViewHolder(int position, Object data, T holder);

    public SupperListHolder getViewHolder(View convertView) {
        return null;
    }
}
