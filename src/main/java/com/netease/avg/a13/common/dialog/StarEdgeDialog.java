/*
 * Shows a list of star-edge cards in a ViewPager, one page per list item, with the centred card
 * large and its neighbours visible at the sides. The constructor builds one StarEdgeDialogView per
 * bean up front, and the inner adapter hands these same views to the pager and to
 * ShadowTransformer, which reads cards by position. The title texts under the pager follow the
 * selected page, and a click on either one opens that card's link. The starting page comes from
 * the constructor position, which must be a valid index when the list is not empty.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.StarEdgeListBean;
import com.netease.avg.a13.fragment.game.CardAdapter;
import com.netease.avg.a13.fragment.game.ShadowTransformer;
import com.netease.avg.a13.fragment.game.StarEdgeDialogView;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.video.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class StarEdgeDialog extends Dialog {
    private Activity mContext;
    private ViewPager mViewPager;
    /**
     * Built once in the constructor and never changed, so the pager's page count and the card
     * views stay fixed for the dialog's life.
     */
    private List<StarEdgeDialogView> mViewList = new ArrayList<>();
    private CardFragmentPagerAdapter mFragmentCardAdapter;
    private ShadowTransformer mFragmentCardShadowTransformer;
    private TextView mCardName;
    private TextView mGameName;
    /**
     * Holds the starting index until getCount has enlarged that card once, then -1.
     */
    private int mFirstOpen;
    private int mPosition;

    public StarEdgeDialog(Activity context, List<StarEdgeListBean.DataBean.StarEdgeListData> viewList, int position) {
        super(context);
        mPosition = position;
        mFirstOpen = position;
        mContext = context;
        // A null list gives an empty pager rather than a crash.
        if (viewList == null) {
            viewList = new ArrayList<>();
        }
        for (StarEdgeListBean.DataBean.StarEdgeListData bean : viewList) {
            StarEdgeDialogView view = new StarEdgeDialogView(mContext, bean);
            mViewList.add(view);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.star_edge_dialog_layout);

        setCanceledOnTouchOutside(false);
        getWindow().setDimAmount(0.6f);
        mViewPager = findViewById(R.id.viewPager);
        mCardName = findViewById(R.id.card_name);
        mGameName = findViewById(R.id.game_name);
        CommonUtil.boldText(mCardName);
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Returns early if the bean or its name is null, leaving the texts and listeners
                // of the previous page in place.
                if (mCardName == null || mViewList == null || mViewList.get(position).getBean() == null || mViewList.get(position).getBean().getActUrlName() == null) {
                    return;
                }
                mGameName.setText("《" + mViewList.get(position).getBean().getActUrlName() + "》");
                mCardName.setText(mViewList.get(position).getBean().getCardName());
                // The listener captures this page's position, so it opens the URL of the page that
                // was selected when it was made.
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommonUtil.openUrl(mContext, mViewList.get(position).getBean().getActUrl(), null);
                    }
                };
                mGameName.setOnClickListener(listener);
                mCardName.setOnClickListener(listener);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Display d = mContext.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth();
        getWindow().setAttributes(p);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mViewPager.getLayoutParams();
        params.width = UIUtils.dp2Px(254);
        params.height = UIUtils.dp2Px(395);
        // The side padding centres a 254 dp card in a pager as wide as the display; e.g. with a
        // 1080 px display and dp2Px(254) = 762 px the padding is (1080 - 762) / 2 = 159 px per
        // side, through which the neighbouring cards show.
        int p16 = (d.getWidth() - params.width) / 2;
        params.width = d.getWidth();
        mViewPager.setPadding(p16, 0, p16, 0);
        mViewPager.setLayoutParams(params);
        mFragmentCardAdapter = new CardFragmentPagerAdapter();
        mFragmentCardShadowTransformer = new ShadowTransformer(mViewPager, mFragmentCardAdapter);
        mViewPager.setAdapter(mFragmentCardAdapter);
        mViewPager.setPageTransformer(false, mFragmentCardShadowTransformer);
        // Keeps up to three pages on each side attached, so the prebuilt views are not removed and
        // re-added during short swipes.
        mViewPager.setOffscreenPageLimit(3);
        mFragmentCardShadowTransformer.enableScaling(true);
        // The texts are also set directly here, so they are right even when no page-selected
        // callback fires for the starting item. An empty list skips this; otherwise mPosition must
        // be a valid index, as an out-of-range position throws in get().
        mViewPager.setCurrentItem(mPosition);
        if (mCardName != null && mViewList != null && !mViewList.isEmpty() && mViewList.get(mPosition).getBean() != null && mViewList.get(mPosition).getBean().getActUrlName() != null) {
            mGameName.setText("《" + mViewList.get(mPosition).getBean().getActUrlName() + "》");
            mCardName.setText(mViewList.get(mPosition).getBean().getCardName());
            // Reads mPosition at click time; it is never changed after the constructor, so this
            // listener opens the starting card's URL until onPageSelected replaces it.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonUtil.openUrl(mContext, mViewList.get(mPosition).getBean().getActUrl(), null);
                }
            };
            mGameName.setOnClickListener(listener);
            mCardName.setOnClickListener(listener);
        }
    }

    @Override
    public void show() {
        super.show();
    }


    public class CardFragmentPagerAdapter extends PagerAdapter implements CardAdapter {

        @Override
        public float getBaseElevation() {
            return 0;
        }

        @Override
        public CardView getCardViewAt(int position) {
            // Each card fetched here is shrunk to 0.8 scale, the resting size the transformer
            // starts from.
            CardView view = mViewList.get(position).getCardView();
            if (view != null) {
                view.setScaleX(0.8f);
                view.setScaleY(0.8f);
            }
            return view;
        }

        @Override
        public int getCount() {
            // Besides giving the count, this resets scales: a lone card is always kept at full
            // size, since there is no swipe to grow it.
            if (mViewList != null && mViewList.size() == 1) {
                FrameLayout view = mViewList.get(0).getCardView();
                if (view != null) {
                    view.setScaleX(1.0f);
                    view.setScaleY(1.0f);
                }
            } else if (mFirstOpen != -1 && mViewList != null && mViewList.size() == (mFirstOpen + 1)) {
                FrameLayout view = mViewList.get(mFirstOpen).getCardView();
                if (view != null) {
                    view.setScaleX(1.0f);
                    view.setScaleY(1.0f);
                }
                mFirstOpen = -1;
            }
            return mViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page object is the view itself, so identity is the match.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the prebuilt view rather than inflating one, and returns it as the page key
            // that isViewFromObject compares against.
            View view = mViewList.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViewList.get(position));
        }
    }
}
