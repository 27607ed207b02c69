/*
 * A LinearLayout that inflates a popup layout holding a vertically scrolling RecyclerView for a
 * directory list. It also offers a static helper that fades any view's alpha in or out over 300
 * ms. setAdapter attaches the list adapter and, once the list has been laid out, limits the list's
 * height to six rows of 62 dp.
 */
package me.iwf.photopicker.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import avg.utils.DisplayUtils;

import me.iwf.photopicker.R;
import me.iwf.photopicker.adapter.PopupDirectoryListAdapter;

public class PopDirListView extends LinearLayout {

    public LinearLayoutManager layoutManager;

    public RecyclerView recyclerView;


    public PopDirListView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.__picker_pop_dir_list_view_layout, this);
        recyclerView = this.findViewById(R.id.list_view);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
    }


    /**
     * With open the alpha runs from 0 to 1, otherwise from 1 to 0. A null view does nothing. Each
     * frame's value is applied directly to the view, so it ends fully visible or fully
     * transparent.
     */
    public static void setBackgroundAlphaAnimation(final View view, boolean open) {
        if (view == null) {
            return;
        }
        float startValue = 0.0f;
        float endValue = 1.0f;
        if (open) {
            startValue = 0.0f;
            endValue = 1.0f;
        } else {
            startValue = 1.0f;
            endValue = 0.0f;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(startValue, endValue);
        valueAnimator.setDuration(300L);
        valueAnimator.setRepeatCount(0);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                try {
                    float v = (Float) animation.getAnimatedValue();
                    view.setAlpha(v);
                } catch (Exception e) {
                }
            }
        });
        valueAnimator.start();
    }


    public void setAdapter(PopupDirectoryListAdapter adapter) {
        recyclerView.setAdapter(adapter);
        // Posting waits until the RecyclerView has been laid out with the new adapter, so
        // getHeight reflects the real list height.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                //最大高度
                try {
                    // Example: if dp2px gives 124 px for 62 dp, the cap is 744 px, so a 900 px
                    // list is set to 744 px and a 500 px list is left alone. The height is only
                    // ever reduced here, never raised.
                    if (recyclerView.getHeight() > DisplayUtils.dp2px(getContext(), 62) * 6) {
                        LinearLayout.LayoutParams params = (LayoutParams) recyclerView.getLayoutParams();
                        params.height = DisplayUtils.dp2px(getContext(), 62) * 6;
                        recyclerView.setLayoutParams(params);
                    }
                } catch (Exception e) {
                }
            }
        });
    }
}
