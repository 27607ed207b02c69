/*
 * Wraps one row view and is stored as that view's tag by getViewHolder, so a recycled row gets the
 * same holder back.
 */
package com.netease.ntunisdk.dg.adapter.base;

import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;

/**
 * @ClassName SupperListHolder
 * @Description 基础适配包装类，使用时继承改类
 */
@Keep
public class SupperListHolder {


    private View mLayout;

    public SupperListHolder(View layout) {
        mLayout = layout;
    }

    /**
     * For an untagged view, the adapter's own holder is preferred and a plain holder is the
     * fallback. Later calls cast the existing tag, which must therefore be a SupperListHolder.
     */
    public static SupperListHolder getViewHolder(SupperBaseAdapter adapter, View convertView) {
        SupperListHolder viewHolder = null;
        if (convertView.getTag() == null) {
            viewHolder = adapter.getViewHolder(convertView);
            if (viewHolder == null) {
                viewHolder = new SupperListHolder(convertView);
            }
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SupperListHolder) convertView.getTag();
        }
        return viewHolder;
    }

    public View getLayout() {
        return mLayout;
    }

    public Context getContext() {
        return mLayout.getContext();
    }
}
