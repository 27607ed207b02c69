/*
 * Keeps the row view in the public mView field as well as in itemView.
 */
package com.netease.avg.sdk.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {

    public View mView;

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
        mView = itemView;
    }
}
