package com.netease.ntunisdk.dg.external;

import android.widget.TextView;

/**
 * An item holder whose view is a single TextView.
 */
public class ItemViewHolder extends ItemHolder {
    private final TextView textView;

    public ItemViewHolder(TextView textView) {
        super(textView);
        this.textView = textView;
    }

    public TextView getTextView() {
        return textView;
    }
}
