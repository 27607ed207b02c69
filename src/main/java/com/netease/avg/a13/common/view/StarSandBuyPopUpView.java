/*
 * Copies the product list and inflates one option row per entry into R.id.option_layout. A single
 * selected index drives both the rows' selected state and what the pay button sends. The selection
 * starts at 0 and changes only through select, which marks only the row at that index. Each time
 * the view is attached, the star sand line is filled from AppConfig.sUserBean and then refreshed
 * by a user-info request, whose result is also written back through AppConfig.setUserBean.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The sheet for buying lucky bags of a game with star sand: one option per product, the user's
 * star sand, and a pay button. The listener gets doPay(product code, price, position) or doBack.
 */
public class StarSandBuyPopUpView extends LinearLayout {

    public interface PopListener {
        void doBack();

        void doPay(int which, int price, int productPos);
    }

    /**
     * The products are copied into this list so that later changes to the caller's list do not
     * shift positions. Option views are added at matching indices, so mDataList.get(i) and
     * mOptionViews.get(i) describe the same product.
     */
    private final List<GameBoxBean.DataBean.SugarConfigBean> mDataList = new ArrayList<>();
    private final List<View> mOptionViews = new ArrayList<>();
    private PopListener mListener;
    private int mGameId;
    /**
     * Indexes both lists. It stays 0 when the list is empty, which the pay handler's bounds check
     * covers.
     */
    private int mSelected = 0;
    private PageParamBean mPageParamBean;

    public StarSandBuyPopUpView(Activity activity, List<GameBoxBean.DataBean.SugarConfigBean> dataList, int gameId,
                                PopListener listener, PageParamBean pageParamBean) {
        super(activity);
        setOrientation(VERTICAL);
        mListener = listener;
        mGameId = gameId;
        mPageParamBean = pageParamBean;
        // A null list leaves both lists empty: no options are shown and pay does nothing.
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
        LayoutInflater.from(activity).inflate(R.layout.star_sand_buy_pop_layout, this);
        LinearLayout optionLayout = findViewById(R.id.option_layout);
        for (int i = 0; i < mDataList.size(); i++) {
            // The final copy lets each row's click handler select its own index.
            final int position = i;
            GameBoxBean.DataBean.SugarConfigBean bean = mDataList.get(i);
            View option = LayoutInflater.from(activity).inflate(R.layout.star_sand_buy_item, optionLayout, false);
            ImageView cover = option.findViewById(R.id.cover);
            TextView price = option.findViewById(R.id.price);
            TextView count = option.findViewById(R.id.count);
            // A null entry still gets a row with the layout's default content and can be selected;
            // pay then sends nothing for it.
            if (bean != null) {
                ImageLoadManager.getInstance().loadUrlImage(activity, bean.getCover(), cover);
                price.setText(bean.getPrice() + "星砂");
                count.setText("福袋x" + bean.getLuckyBagCount());
            }
            option.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                }
            });
            mOptionViews.add(option);
            optionLayout.addView(option);
        }
        select(0);
        findViewById(R.id.pay).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The product code goes first and the list index last, so the receiver gets both
                // the code and the position.
                if (mListener != null && mSelected < mDataList.size() && mDataList.get(mSelected) != null) {
                    GameBoxBean.DataBean.SugarConfigBean bean = mDataList.get(mSelected);
                    mListener.doPay(bean.getCode(), bean.getPrice(), mSelected);
                }
            }
        });
        findViewById(R.id.close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.doBack();
                }
            }
        });
    }

    /** The user's star sand each time the sheet opens: the box page shows the same sheet again after a purchase. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        TextView myStarSand = findViewById(R.id.my_star_sand);
        if (AppConfig.sUserBean != null) {
            myStarSand.setText("星砂：" + AppConfig.sUserBean.getStarSand());
        }
        // The stored value shows at once, and the request may replace it later.
        loadUserInfo(myStarSand);
    }

    /**
     * The user's star sand as the server has it, shown here and kept in the user bean that 支付's check reads, as
     * the gift sheets refresh it when they open (a user kept signed in from the last launch holds a stored user with 0).
     */
    private void loadUserInfo(final TextView myStarSand) {
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/user/info", new HashMap<String, String>(),
                new ResultCallback<UserInfoBean>() {
                    @Override
                    public void onResponse(final UserInfoBean response) {
                        if (response != null && response.getData() != null) {
                            AppConfig.setUserBean(response.getData());
                            // post queues the text update on the view's UI thread, whatever thread
                            // the callback runs on.
                            myStarSand.post(() -> myStarSand.setText("星砂：" + response.getData().getStarSand()));
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                    }
                });
    }

    private void select(int position) {
        mSelected = position;
        for (int i = 0; i < mOptionViews.size(); i++) {
            // Only the row at position is selected; an out-of-range position clears them all.
            mOptionViews.get(i).setSelected(i == position);
        }
    }
}
