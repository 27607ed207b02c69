/*
 * Shows a single star-edge card: an image scaled to 80% inside a CardView. Tapping the image opens
 * the bean's action URL. The bean and card are exposed so callers can read which item a view shows
 * and animate or style its card.
 */
package com.netease.avg.a13.fragment.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.StarEdgeListBean;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;

public class StarEdgeDialogView extends LinearLayout {

    private CardView mCardView;
    private StarEdgeListBean.DataBean.StarEdgeListData mBean;
    private ImageView mImg;

    /**
     * Leaves mBean, mCardView and mImg null, so getBean and getCardView return null for views
     * built this way.
     */
    @SuppressLint("ValidFragment")
    public StarEdgeDialogView(Context context) {
        super(context);
    }

    @SuppressLint("ValidFragment")
    public StarEdgeDialogView(final Activity context, final StarEdgeListBean.DataBean.StarEdgeListData bean) {
        super(context);
        mBean = bean;
        LayoutInflater.from(context).inflate(R.layout.staredge_card_dialog_layout, this);
        mCardView = findViewById(R.id.cardView);
        // Scales the card down around its pivot to 80% of its laid-out size. The layout bounds
        // stay full size.
        mCardView.setScaleX(0.8f);
        mCardView.setScaleY(0.8f);
        mImg = findViewById(R.id.img);
        if (mBean != null){
            ImageLoadManager.getInstance().loadRealImg(context, mBean.getImageUrl(), mImg);
        }
        mImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the captured bean parameter, which is the same object as mBean. A view
                // built with a null bean ignores taps.
                if (bean != null) {
                    CommonUtil.openUrl(context, bean.getActUrl(), null);
                }
            }
        });
    }

    public StarEdgeListBean.DataBean.StarEdgeListData getBean(){
        return mBean;
    }

    public CardView getCardView() {
        return mCardView;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
