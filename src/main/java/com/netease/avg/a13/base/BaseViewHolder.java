/*
 * Keeps the row's view in mView as well as in the inherited itemView, so lists can reach it
 * through either.
 */
package com.netease.avg.a13.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder used by BaseRecyclerAdapter lists.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public View mView;

    public BaseViewHolder(View itemView) {
        super(itemView);
        mView = itemView;
    }
}
