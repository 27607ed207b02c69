/*
 * A LinearLayout that shows one role-card bean in a LargeRoleCardView drawn at 80% scale. Tapping
 * the image opens the game detail page for the bean's game. All setup happens in the two-argument
 * constructor. The one-argument constructor inflates nothing and leaves both the card and the bean
 * unset, so getCardView and getBean then return null.
 */
package com.netease.avg.a13.fragment.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.RoleCardListBean;
import com.netease.avg.a13.common.view.LargeRoleCardView;
import com.netease.avg.a13.util.GameDetailHelper;

public class CardDialogView extends LinearLayout {

    private LargeRoleCardView mImageView;

    private CardView mCardView;

    private RoleCardListBean.DataBean.UserGameRoleListBean mBean;

    public RoleCardListBean.DataBean.UserGameRoleListBean getBean() {
        return mBean;
    }

    @SuppressLint("ValidFragment")
    public CardDialogView(Context context) {
        super(context);
    }

    @SuppressLint("ValidFragment")
    public CardDialogView(Activity activity, RoleCardListBean.DataBean.UserGameRoleListBean bean) {
        super(activity);
        // The bean is kept so the click listener can read it at tap time, and so it can be
        // returned by getBean.
        mBean = bean;
        LayoutInflater.from(activity).inflate(R.layout.card_dialog_layout, this);
        mCardView = findViewById(R.id.cardView);
        mImageView = findViewById(R.id.card_image);
        // Scale shrinks the drawn card around its pivot without changing its layout size. For
        // example, a card laid out 300 pixels wide is drawn 240 pixels wide.
        mCardView.setScaleX(0.8f);
        mCardView.setScaleY(0.8f);
        // With a null bean nothing is bound, and the image keeps whatever the inflated layout
        // gives it.
        if(mBean != null) {
            mImageView.bindView(mBean.getPainting(), mBean.getDecoration(), mBean
                            .getDecorationMoving(),
                    mBean.getIsPopular(), mBean.getFrame(), mBean.getCornerTag(), mBean.getIsLimit(), mBean.getAnimationType());
        }
        mImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is attached even when the bean is null, so the check is repeated
                // here and a tap then does nothing.
                if (mBean == null) {
                    return;
                }
                // Opens detail by the bean's game id and name, passing null as the fourth argument
                // and a fragment callback that does nothing.
                GameDetailHelper.jumpToGameDetail(getContext(), mBean.getGameId(), mBean
                        .getGameName(), null, new GameDetailHelper.OnFragmentInstance() {

                    @Override
                    public void onFragment(BaseFragment fragment) {

                    }
                });
            }
        });
    }

    public CardView getCardView() {
        return mCardView;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

}
