/*
 * setAdapterData copies the given list into the adapter's own list and refreshes the view. getView
 * reuses or creates a padded TextView row with an ItemViewHolder in its tag, then calls
 * onBindItem. Subclasses can override onBindItem to bind rows differently.
 */
package com.netease.ntunisdk.dg.external;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner adapter of the test screen; each item is shown in a TextView, bound by onBindItem.
 */
public class CategoryAdapter extends BaseAdapter {
    private final List<Object> adapterData = new ArrayList<>();

    public void setAdapterData(List<?> data) {
        // The caller's list is copied rather than kept; null just clears the data.
        adapterData.clear();
        if (data != null) {
            adapterData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return adapterData.size();
    }

    @Override
    public Object getItem(int position) {
        // An out-of-range position gives null, which onBindItem shows as empty text.
        return position >= 0 && position < adapterData.size() ? adapterData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        // A recycled view is reused only when its tag is an ItemViewHolder; otherwise a new
        // TextView is made.
        if (convertView != null && convertView.getTag() instanceof ItemViewHolder) {
            holder = (ItemViewHolder) convertView.getTag();
        } else {
            TextView textView = new TextView(parent.getContext());
            // 8dp converted to pixels: a density of 2.0 gives 16.
            int padding = (int) (8 * parent.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
            holder = new ItemViewHolder(textView);
            textView.setTag(holder);
        }
        onBindItem(position, getItem(position), holder);
        return holder.itemView;
    }

    public void onBindItem(int position, Object model, ItemHolder holder) {
        // Holders of any other type are left unbound.
        if (holder instanceof ItemViewHolder && ((ItemViewHolder) holder).getTextView() != null) {
            ((ItemViewHolder) holder).getTextView().setText(model == null ? "" : String.valueOf(model));
        }
    }
}
