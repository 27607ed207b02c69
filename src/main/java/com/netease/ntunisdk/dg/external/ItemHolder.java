package com.netease.ntunisdk.dg.external;

import android.view.View;

/**
 * Holds the view of one adapter item.
 */
public class ItemHolder {
    public final View itemView;

    public ItemHolder(View itemView) {
        this.itemView = itemView;
    }
}
