/*
 * View holder that also keeps its item view in mView for subclasses and callers.
 */
package com.netease.avg.a13.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {

    public View mView;

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
        mView = itemView;
    }
}
