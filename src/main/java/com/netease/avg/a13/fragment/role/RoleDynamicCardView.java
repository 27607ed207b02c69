/*
 * Shows one role card as a LinearLayout. The two-argument constructor inflates
 * role_dynamic_card_layout into itself, shrinks the card, draws the bean's painting and
 * decorations into a LargeRoleCardView, and fills two count rows. The bean and the card views are
 * kept so reload can redraw the same card later and callers can read them back.
 */
package com.netease.avg.a13.fragment.role;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.GameMainPersonBeanV2;
import com.netease.avg.a13.common.view.LargeRoleCardView;
import com.netease.avg.a13.util.CommonUtil;

public class RoleDynamicCardView extends LinearLayout {

    private GameMainPersonBeanV2.DataBean.ListBean mBean;
    private LargeRoleCardView mImageView;
    private CardView mCardView;

    /**
     * Inflates nothing: mBean, mImageView and mCardView stay null, so reload does nothing and both
     * getters return null.
     */
    @SuppressLint("ValidFragment")
    public RoleDynamicCardView(Context context) {
        super(context);
    }

    /**
     * Redraws from the stored bean with the same arguments as the constructor, after resetSize, so
     * a changed size is picked up. Does nothing unless the two-argument constructor ran with a
     * non-null bean.
     */
    public void reload() {
        if (mBean != null && mImageView != null) {
            mImageView.resetSize();
            mImageView.bindView(mBean.getPainting(), mBean.getDecoration(), mBean.getDecorationMoving(), mBean.getIsPopular(), mBean.getFrame(), mBean.getCornerTag(), mBean.getIsLimit(), mBean.getAnimationType());
        }
    }

    @SuppressLint("ValidFragment")
    public RoleDynamicCardView(Activity context, GameMainPersonBeanV2.DataBean.ListBean bean) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.role_dynamic_card_layout, this);

        mCardView = (CardView) findViewById(R.id.cardView);
        mImageView = (LargeRoleCardView) findViewById(R.id.card_image);
        mImageView.setCardDecorationMoving(true);
        TextView rankL = (TextView) findViewById(R.id.tv_card_pool_person_like_num_month);
        TextView rankT = (TextView) findViewById(R.id.tv_card_pool_person_like_num_total);
        LinearLayout llLikeM = (LinearLayout) findViewById(R.id.ll_person_like_month_layout);
        LinearLayout llLikeT = (LinearLayout) findViewById(R.id.ll_person_like_total_layout);
        mBean = bean;
        // The 0.759 scale applies around the view's pivot, which defaults to its center, so the
        // layout size stays the same and only the drawing shrinks.
        if (mCardView != null) {
            mCardView.setScaleX(0.759f);
            mCardView.setScaleY(0.759f);
        }
        if (mBean != null) {
            mImageView.bindView(bean.getPainting(), bean.getDecoration(), bean.getDecorationMoving(), bean.getIsPopular(), bean.getFrame(), bean.getCornerTag(), bean.getIsLimit(), bean.getAnimationType());
            // Each count row is shown only when its text view exists, with the count formatted by
            // CommonUtil.buildNum after a fixed label. With a null bean neither branch runs, and
            // the rows keep the layout's own visibility.
            if (rankT != null) {
                rankT.setText("累计" + CommonUtil.buildNum(mBean.getSubTotalSugar()));
                llLikeT.setVisibility(VISIBLE);
            } else {
                llLikeT.setVisibility(GONE);
            }
            if (rankL != null) {
                rankL.setText("本月" + CommonUtil.buildNum(mBean.getSubSugar()));
                llLikeM.setVisibility(VISIBLE);
            } else {
                llLikeM.setVisibility(GONE);
            }
        }

        // Setting any listener makes the image clickable, so taps on it are consumed here and do
        // not reach the parent.
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    public GameMainPersonBeanV2.DataBean.ListBean getBean() {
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
