/*
 * Spaces RecyclerView items: every item gets space pixels on its right, and only the item at
 * adapter position 0 also gets a 4 dp left inset.
 */
package com.netease.ntunisdk.download.manager.view.space;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.elravo.adn.base.utils.DensityUtils;

@Keep
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Null arguments leave the offsets unchanged.
        if (parent == null || outRect == null || view == null) {
            return;
        }
        //设置间距
        if (parent.getChildAdapterPosition(view) == 0) {
            //left
            outRect.left = DensityUtils.dip2px(view.getContext(), 4f);
        }
        outRect.right = space;
    }
}
