/*
 * Abstract card entry that holds the context and the per-card swipe settings, and leaves building
 * the card's view to subclasses through getView.
 */
package com.netease.avg.a13.common.view.stackcards;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseCardItem {

    public boolean fastDismissAllowed = true; //允许快速抛飞item
    public int swipeDir = 15; //item 可以朝着哪些个方向进行拖拽，默认四个方向都可以
    public int dismissDir = 15; //item 可以抛飞到哪些个方向，默认四个方向都可以
    public int maxRotation = 8; //顶部可视区域拖拽角度，默认8度
    public Context mContext;

    public BaseCardItem(Context context){
        mContext = context;
    }

    public abstract View getView(View convertView, ViewGroup parent,int position);

}
