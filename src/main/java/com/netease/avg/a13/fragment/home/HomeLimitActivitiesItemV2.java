/*
 * Builds one home-feed card for a limited-time activity group, with a header image, a title, a
 * game count and up to three game rows. A caller creates it with the Activity/Fragment
 * constructor, which inflates the layout and caches the child views, then calls bindView, which
 * fills everything from a group bean. Each game row sends an exposure tracking event when it is
 * bound, and a click sends a click event once the game detail page is opened. Clicking the header
 * opens a fragment showing the whole group. The row index passed in and each game's position are
 * reported 1-based in every tracking map.
 */
package com.netease.avg.a13.fragment.home;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.HomeDataBeanV2;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GameDetailHelper;
import com.netease.avg.a13.video.utils.UIUtils;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.HashMap;
import java.util.Map;

public class HomeLimitActivitiesItemV2 extends RelativeLayout {
    public View mView;
    public TextView mTitle;
    public TextView mGameTotalNum;
    public LinearLayout mGameContainer;
    public RelativeLayout mHeadLayout;
    public FrameLayout mFlCountView;
    public HomeDataBeanV2.DataBean.GroupBean mGroupBean;
    public ImageView mTopImgBg;
    public ImageView mTopForeGroup;
    public Activity mActivity;
    public Fragment mFragment;
    private LayoutInflater mInflater;
    /**
     * Replaced in bindView with the value returned by CommonUtil.copyPageParamBean, then tagged
     * with mLocalName; the click handlers read this field when they open a page.
     */
    public PageParamBean mPageParamBean = new PageParamBean();
    /**
     * Must be set by the caller before bindView, since bindView writes it into the page parameters
     * as the detail location name.
     */
    public String mLocalName;

    /**
     * Inflates the layout with this view as its root and caches every child view that bindView
     * uses, so this constructor must be the one used before binding.
     */
    public HomeLimitActivitiesItemV2(Activity activity, Fragment fragment) {
        super(activity);
        mActivity = activity;
        mFragment = fragment;
        mInflater = LayoutInflater.from(activity);
        mView = View.inflate(mActivity, R.layout.item_home_limit_activities_item_v2, this);
        mGameContainer = (LinearLayout) mView.findViewById(R.id.game_container);
        mFlCountView = (FrameLayout) mView.findViewById(R.id.fl_count);
        mTitle = (TextView) mView.findViewById(R.id.title);
        mGameTotalNum = (TextView) mView.findViewById(R.id.text_total_game);
        mHeadLayout = (RelativeLayout) mView.findViewById(R.id.activities_head_layout);
        mTopImgBg = (ImageView) mView.findViewById(R.id.top_bg_img);
        mTopForeGroup = (ImageView) mView.findViewById(R.id.top_bg_img_foregroud);
    }

    /**
     * Only calls the superclass, so no layout is inflated and every view field stays null;
     * bindView depends on the views the other constructor sets up.
     */
    public HomeLimitActivitiesItemV2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindView(final HomeDataBeanV2.DataBean.GroupBean bean, final int id, PageParamBean pageParamBean) {
        // The caller's pageParamBean is passed to CommonUtil.copyPageParamBean and the result is
        // stored, so setting the location name acts on the stored bean that the click handlers
        // later read.
        mPageParamBean = CommonUtil.copyPageParamBean(pageParamBean);
        mPageParamBean.setPageDetailLocationName(mLocalName);
        mTitle.setText(bean.getTitle());
        // The count label uses the manually configured game count from the bean, not the size of
        // the game list, so the two can differ.
        mGameTotalNum.setText("共" + bean.getManualGameCount() + "部");
        mGroupBean = bean;
        // A configured collection image becomes the header background as it is, and the count
        // frame, foreground overlay and title are hidden; otherwise the title and overlay stay
        // visible over a blurred cover of the first game.
        if (!TextUtils.isEmpty(bean.getGameCollShowImages())) {
            ImageLoadManager.getInstance().loadBoxCover(1, mActivity, mGroupBean.getGameCollShowImages(), mTopImgBg);
            mFlCountView.setVisibility(View.GONE);
            mTopForeGroup.setVisibility(View.GONE);
            mTitle.setVisibility(View.INVISIBLE);
        } else {
            mFlCountView.setVisibility(View.GONE);
            mTopForeGroup.setVisibility(View.VISIBLE);
            mTitle.setVisibility(View.VISIBLE);
            // This branch needs a non-empty game list, because get(0) throws
            // IndexOutOfBoundsException when the list is empty.
            final HomeDataBeanV2.DataBean.GroupBean.GameListBean itemBean = bean.getGameList().get(0);
            // The animated cover is preferred and the static cover is the fallback, both blurred
            // with radius 5; the rows below follow the same preference.
            if (!TextUtils.isEmpty(itemBean.getCoverGif())) {
                ImageLoadManager.getInstance().loadImageGlideBlurry(mActivity, itemBean.getCoverGif(), mTopImgBg, 5);
            } else {
                ImageLoadManager.getInstance().loadImageGlideBlurry(mActivity, itemBean.getCover(), mTopImgBg, 5);
            }
        }
        // Shows at most three rows: with five games, rows are built for indices 0, 1 and 2 and the
        // loop exits at i = 3.
        for (int i = 0; i < bean.getGameList().size(); i++) {
            if (i >= 3) {
                break;
            }
            final HomeDataBeanV2.DataBean.GroupBean.GameListBean gameListBean = bean.getGameList().get(i);
            final int finalI = i;
            // The row is inflated without a parent, so its layout comes only from the params given
            // to addView: -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height, with a 5dp top
            // gap.
            View childView = mInflater.inflate(R.layout.item_home_limit_sub_item_v2, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            layoutParams.topMargin = UIUtils.dp2Px(5);
            ImageView itemImage = (ImageView) childView.findViewById(R.id.game_cover);
            TextView itemName = (TextView) childView.findViewById(R.id.game_name);
            TextView itemTag = (TextView) childView.findViewById(R.id.game_tags);
            itemName.setText(gameListBean.getGameName());
            if (!TextUtils.isEmpty(gameListBean.getCoverGif())) {
                ImageLoadManager.getInstance().loadBoxCover(2, mFragment, gameListBean.getCoverGif(), itemImage);
            } else {
                ImageLoadManager.getInstance().loadBoxCover(2, mFragment, gameListBean.getCover(), itemImage);
            }
            // Tags come as one comma-separated string and must not be null; only the first two are
            // shown, joined by a middle dot, so "a,b,c" becomes "a · b" and "a" stays "a".
            String[] tagArray = gameListBean.getTags().split(",");
            String tagString = "";
            for (int j = 0; j < tagArray.length; j++) {
                if (j >= 2) {
                    break;
                }
                if (j == 0) {
                    tagString = tagArray[j];
                } else {
                    tagString = tagString + " · " + tagArray[j];
                }
            }
            itemTag.setText(tagString);
            // The click event is sent from the fragment callback, after GameDetailHelper has
            // created the detail page, so that the track source string can be handed to a
            // GameDetailFragment.
            childView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GameDetailHelper.jumpToGameDetail(mActivity, gameListBean.getId(), gameListBean.getGameName(), mPageParamBean, new GameDetailHelper.OnFragmentInstance() {
                        @Override
                        public void onFragment(BaseFragment fragment) {
                            Map<String, String> map = new HashMap<>();
                            map.put("itemId", gameListBean.getId() + "");
                            map.put("itemType", "GAME");
                            map.put("scene", "feed_rec_tuijian");
                            map.put("module", mGroupBean.getId() + "");
                            // Both values are 1-based: the card at index 0 whose third row is
                            // clicked reports moduleIndex "1" and pos "3".
                            map.put("moduleIndex", (id + 1) + "");
                            map.put("pos", (finalI + 1) + "");
                            LofterTracker.trackEventMap("game-flow-clk", map);
                            String trackSource = LofterTracker.getGameSource("feed_rec_tuijian", mGroupBean.getId() + "", (id + 1), (finalI + 1));
                            if (fragment instanceof GameDetailFragment) {
                                ((GameDetailFragment) fragment).setTrackSource(trackSource);
                            }
                        }
                    });
                }
            });
            // The exposure event is sent as each row is bound, with the same fields as its click
            // event.
            Map<String, String> map = new HashMap<>();
            map.put("itemId", gameListBean.getId() + "");
            map.put("itemType", "GAME");
            map.put("scene", "feed_rec_tuijian");
            map.put("module", mGroupBean.getId() + "");
            map.put("moduleIndex", (id + 1) + "");
            map.put("pos", (finalI + 1) + "");
            LofterTracker.trackEventMap("game-flow-exp", map);
            // The container is not cleared here, so each bindView call adds its rows after any
            // rows already present.
            mGameContainer.addView(childView, layoutParams);
        }
        // The header opens the group page with the full bean and the stored page parameters;
        // status 6 is passed as it stands.
        mHeadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LimitActivitiesFragmentV2 limitActivitiesFragment = new LimitActivitiesFragmentV2(bean);
                limitActivitiesFragment.setFromPageParamInfo(mPageParamBean);
                limitActivitiesFragment.setStatus(6);
                A13FragmentManager.getInstance().startShareActivity(mActivity, limitActivitiesFragment);
            }
        });
        // two extra empty rows appended after the game items
        {
            // The filler rows use the game-row layout with no data bound and a 9dp top gap instead
            // of 5dp, so they show only what the layout shows by default.
            View whiteOne = mInflater.inflate(R.layout.item_home_limit_sub_item_v2, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            layoutParams.topMargin = UIUtils.dp2Px(9);
            mGameContainer.addView(whiteOne, layoutParams);
            whiteOne = mInflater.inflate(R.layout.item_home_limit_sub_item_v2, null);
            layoutParams = new LinearLayout.LayoutParams(-1, -2);
            layoutParams.topMargin = UIUtils.dp2Px(9);
            mGameContainer.addView(whiteOne, layoutParams);
        }
    }
}
