package com.netease.avg.a13.base;

import android.content.Context;

/**
 * BaseRecyclerAdapter without a type argument, used by the search views.
 */
public class BaseRecyclerAdapter2 extends BaseRecyclerAdapter<Object> {

    public BaseRecyclerAdapter2(Context context) {
        super(context);
    }
}
