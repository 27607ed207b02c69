/*
 * Builds one home-feed card for a limited-time discount group, with a countdown to the group's end
 * time and up to three game rows with their discount labels. The Activity/Fragment constructor
 * inflates the layout and caches the views, and bindView stores the end time and fills the rows. A
 * self-reposting Runnable redraws the countdown every 100 ms. Attaching to a window starts it,
 * detaching removes it, and bindView also starts it directly. Each bound row sends an exposure
 * tracking event, and every row click and the header click open the same discount-zone page.
 */
package com.netease.avg.a13.fragment.home;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.HomeDataBeanV2;
import com.netease.avg.a13.fragment.discount.DiscountZoneFlutterFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.video.utils.UIUtils;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class HomeLimitDiscountItemV2 extends RelativeLayout {
    public View mView;
    public LinearLayout mGameContainer;
    public RelativeLayout mHeadLayout;
    public HomeDataBeanV2.DataBean.GroupBean mGroupBean;
    public ImageView mTopImgBg;
    public Activity mActivity;
    public Fragment mFragment;
    /**
     * End time in epoch milliseconds, compared with the current Calendar time. It stays 0 until
     * bindView runs, so a tick before binding shows all zeros.
     */
    private long mEndTime = 0;
    private LayoutInflater mInflater;
    public PageParamBean mPageParamBean = new PageParamBean();
    public String mLocalName;
    /**
     * Inflates the layout with this view as its root and caches the container, header and the
     * seven countdown digit views; the countdown Runnable and bindView rely on these.
     */
    public HomeLimitDiscountItemV2(Activity activity, Fragment fragment) {
        super(activity);
        mActivity = activity;
        mFragment = fragment;
        mInflater = LayoutInflater.from(activity);
        mView = View.inflate(mActivity, R.layout.item_home_limit_discount_item_v2, this);
        mGameContainer = (LinearLayout) mView.findViewById(R.id.game_container);
        mHeadLayout = (RelativeLayout) mView.findViewById(R.id.activities_head_layout);
        mTopImgBg = (ImageView) mView.findViewById(R.id.top_bg_img);
        mHour1 = (TextView) mView.findViewById(R.id.hour_1);
        mHour2 = (TextView) mView.findViewById(R.id.hour_2);
        mMinute1 = (TextView) mView.findViewById(R.id.minute_1);
        mMinute2 = (TextView) mView.findViewById(R.id.minute_2);
        mSecond1 = (TextView) mView.findViewById(R.id.second_1);
        mSecond2 = (TextView) mView.findViewById(R.id.second_2);
        mMinusSecond = (TextView) mView.findViewById(R.id.minus_second);
    }

    /**
     * Only calls the superclass, so mView and every digit view stay null; the null checks on mView
     * in the attach and detach callbacks cover this case.
     */
    public HomeLimitDiscountItemV2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TextView mHour1;
    public TextView mHour2;
    public TextView mMinute1;
    public TextView mMinute2;
    public TextView mSecond1;
    public TextView mSecond2;
    public TextView mMinusSecond;
    /**
     * Each run redraws the countdown from the wall clock and then posts itself again 100 ms later,
     * so it keeps running until removeCallbacks is called in onDetachedFromWindow.
     */
    private Runnable mTiktokRunnable = new Runnable() {
        @Override
        public void run() {
            long endTime = mEndTime;
            long startTime = Calendar.getInstance().getTimeInMillis();
            // Once the end time is reached or passed, every digit shows 0, but the Runnable still
            // reposts and keeps rewriting the zeros.
            if (startTime >= endTime) {
                mHour1.setText("0");
                mHour2.setText("0");
                mMinute1.setText("0");
                mMinute2.setText("0");
                mSecond1.setText("0");
                mSecond2.setText("0");
                mMinusSecond.setText("0");
            } else {
                // Worked example, diff = 3,723,456 ms: ml = 456, bhVue = 3723 s, second = 3 gives
                // 0 and 3, minute = 62 so mm = 2 gives 0 and 2, h = 1 gives 0 and 1, and the
                // tenths digit is 456 / 100 = 4, shown as 01:02:03.4.
                long diff = endTime - startTime;
                long ml = diff % 1000;
                long bhVue = diff / 1000;
                long second = bhVue % 60;
                long ss = second / 10;
                long sl = second % 10;
                long minute = bhVue / 60;
                long mm = minute % 60;
                long mml = mm / 10;
                long mmf = mm % 10;
                // Hours are taken modulo 24, so whole days are dropped: 25 hours left shows as 01.
                long h = minute / 60 % 24;
                long hh = h / 10;
                long hl = h % 10;
                mHour1.setText(hh + "");
                mHour2.setText(hl + "");
                mMinute1.setText(mml + "");
                mMinute2.setText(mmf + "");
                mSecond1.setText(ss + "");
                mSecond2.setText(sl + "");
                // Only the tenths of a second are shown, which is why a 100 ms repost interval is
                // enough.
                mMinusSecond.setText(ml / 100 + "");
            }
            mView.postDelayed(mTiktokRunnable, 100);
        }
    };

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mView != null) {
            // Starts the tick chain when the view becomes visible on screen again, for example
            // when a recycled card is reattached.
            mView.postDelayed(mTiktokRunnable, 100);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mView != null) {
            // removeCallbacks drops every pending post of this Runnable, so all tick chains stop,
            // including one started by bindView.
            mView.removeCallbacks(mTiktokRunnable);
        }
    }

    public void bindView(final HomeDataBeanV2.DataBean.GroupBean bean, final int id, PageParamBean pageParamBean) {
        mPageParamBean = CommonUtil.copyPageParamBean(pageParamBean);
        mPageParamBean.setPageDetailLocationName(mLocalName);
        mGroupBean = bean;
        // The countdown reads mEndTime on each tick, so the new end time shows up on the next tick
        // without any other reset.
        mEndTime = bean.getEndTime();
        // Ticking starts at once, even before the view is attached.
        mView.postDelayed(mTiktokRunnable, 100);
        // At most three rows are built, and the rest of the game list is ignored.
        for (int i = 0; i < bean.getGameList().size(); i++) {
            if (i >= 3) {
                break;
            }
            final HomeDataBeanV2.DataBean.GroupBean.GameListBean gameListBean = bean.getGameList().get(i);
            // Inflated without a parent: -1 and -2 give MATCH_PARENT width and WRAP_CONTENT
            // height, with a 5dp top gap.
            View childView = mInflater.inflate(R.layout.item_home_limit_discount_sub_item_v2, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            layoutParams.topMargin = UIUtils.dp2Px(5);
            ImageView itemImage = (ImageView) childView.findViewById(R.id.game_cover);
            TextView itemName = (TextView) childView.findViewById(R.id.game_name);
            TextView itemDiscount = (TextView) childView.findViewById(R.id.item_discount);
            TextView itemPrice = (TextView) childView.findViewById(R.id.item_price);
            ImageView itemCoinImage = (ImageView) childView.findViewById(R.id.coin_icon);
            itemName.setText(gameListBean.getGameName());
            // A game with its own discount goods shows that discount name, its price and the coin
            // icon. Without one, the row shows the group-wide discount name behind the "全场" prefix
            // and hides the price and icon.
            if (gameListBean.getDiscountGoods() != null) {
                itemDiscount.setVisibility(View.VISIBLE);
                itemPrice.setVisibility(View.VISIBLE);
                itemCoinImage.setVisibility(View.VISIBLE);
                // An empty discount name leaves the label text as the layout had it, while the
                // label itself is still made visible.
                if (!TextUtils.isEmpty(gameListBean.getDiscountGoods().getDiscountName())) {
                    itemDiscount.setText(gameListBean.getDiscountGoods().getDiscountName());
                }
                itemPrice.setText(gameListBean.getDiscountGoods().getDiscountPrice() + "");
            } else {
                itemDiscount.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(gameListBean.getDiscountName())) {
                    itemDiscount.setText("全场" + gameListBean.getDiscountName());
                }
                itemPrice.setVisibility(View.GONE);
                itemCoinImage.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(gameListBean.getCoverGif())) {
                ImageLoadManager.getInstance().loadBoxCover(2, mFragment, gameListBean.getCoverGif(), itemImage);
            } else {
                ImageLoadManager.getInstance().loadBoxCover(2, mFragment, gameListBean.getCover(), itemImage);
            }
            final int finalI = i;
            childView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> map = new HashMap<>();
                    map.put("itemId", gameListBean.getId() + "");
                    map.put("itemType", "GAME");
                    map.put("scene", "feed_rec_tuijian");
                    map.put("module", mGroupBean.getId() + "");
                    map.put("moduleIndex", (id + 1) + "");
                    map.put("pos", (finalI + 1) + "");
                    // The algorithm info and recommendation id are added only when both are
                    // non-empty.
                    if (!TextUtils.isEmpty(gameListBean.getRecId()) && !TextUtils.isEmpty(gameListBean.getAlgInfo())) {
                        map.put("algInfo", gameListBean.getAlgInfo());
                        map.put("recId", gameListBean.getRecId());
                    }
                    if (gameListBean.getDiscountGoods() != null) {
                        // A goods type of 0 is reported as the literal string "null" rather than
                        // "0".
                        if (gameListBean.getDiscountGoods().getType() == 0) {
                            map.put("giftType", "null");
                        } else {
                            map.put("giftType", gameListBean.getDiscountGoods().getType() + "");
                        }
                        map.put("giftId", gameListBean.getDiscountGoods().getId() + "");
                    }
                    // In the click event, discount_id is added for any positive game discount id,
                    // whether or not discount goods exist.
                    if (gameListBean.getGameDiscountId() > 0) {
                        map.put("discount_id", gameListBean.getGameDiscountId() + "");
                    }
                    LofterTracker.trackEventMap("game-flow-clk", map);
                    LofterTracker.getGameSource("feed_rec_tuijian", mGroupBean.getId() + "", (id + 1), (finalI + 1));
                    // Each row opens the same discount-zone page with the stored page parameters
                    // rather than a per-game page.
                    BaseFragment fragment = new DiscountZoneFlutterFragment();
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
                }
            });
            // This exposure map differs from the click map: discount_id is added only when
            // discount goods exist, and then even when the id is 0 or negative.
            Map<String, String> map = new HashMap<>();
            map.put("itemId", gameListBean.getId() + "");
            map.put("itemType", "GAME");
            map.put("scene", "feed_rec_tuijian");
            map.put("module", mGroupBean.getId() + "");
            map.put("moduleIndex", (id + 1) + "");
            map.put("pos", (finalI + 1) + "");
            if (!TextUtils.isEmpty(gameListBean.getRecId()) && !TextUtils.isEmpty(gameListBean.getAlgInfo())) {
                map.put("algInfo", gameListBean.getAlgInfo());
                map.put("recId", gameListBean.getRecId());
            }
            if (gameListBean.getDiscountGoods() != null) {
                if (gameListBean.getDiscountGoods().getType() == 0) {
                    map.put("giftType", "null");
                } else {
                    map.put("giftType", gameListBean.getDiscountGoods().getType() + "");
                }
                map.put("giftId", gameListBean.getDiscountGoods().getId() + "");
                map.put("discount_id", gameListBean.getGameDiscountId() + "");
            }
            LofterTracker.trackEventMap("game-flow-exp", map);
            // The container is not cleared in bindView, so binding again appends three more rows
            // and two more fillers.
            mGameContainer.addView(childView, layoutParams);
        }
        // The header opens the same discount-zone page as the rows, without sending a tracking
        // event.
        mHeadLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseFragment fragment = new DiscountZoneFlutterFragment();
                fragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
            }
        });
        // two extra empty rows appended after the game items
        {
            // The filler rows use the discount row layout with no data bound and a 9dp top gap, so
            // they keep whatever text and visibility the layout sets by default.
            View whiteOne = mInflater.inflate(R.layout.item_home_limit_discount_sub_item_v2, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            layoutParams.topMargin = UIUtils.dp2Px(9);
            mGameContainer.addView(whiteOne, layoutParams);
            whiteOne = mInflater.inflate(R.layout.item_home_limit_discount_sub_item_v2, null);
            layoutParams = new LinearLayout.LayoutParams(-1, -2);
            layoutParams.topMargin = UIUtils.dp2Px(9);
            mGameContainer.addView(whiteOne, layoutParams);
        }
    }
}
