package com.netease.ntunisdk.dg.external;

import android.widget.TextView;

public class ItemViewHolder {
    public TextView getTextView() { return null; }
}
