package com.netease.avg.a13.fragment.game;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.netease.a14.AVG;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.common.hvp.HeaderViewPager;
import com.netease.avg.a13.common.view.FixBugViewpager;
import com.netease.avg.a13.common.view.NoScrollViewPager;
import com.netease.avg.a13.fragment.home.MainHomePageFragment;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.DeviceUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.ntunisdk.base.ShareInfo;
import com.tencent.tauth.IUiListener;
import java.util.ArrayList;
import java.util.List;

public class GameDetailFragment extends BaseFragment implements GameDetailBottomFragment.ShowMoreListener, SwipeRefreshLayout.OnRefreshListener, IUiListener {
    @BindView(R.id.viewPager)
    public NoScrollViewPager mViewPager;
    @BindView(R.id.tv_online_risky_tip)
    public TextView mTvOnlineRiskyTip;
    private int mGameId;
    private int mAuthorId;
    private String mGameNameText;
    private String mGameDesc;
    private int mGameCommentNum; // 点评的数量
    @BindView(R.id.title_text)
    public TextView mTitleText;
    @BindView(R.id.header_layout)
    public View mHeaderView;
    @BindView(R.id.home_share_more)
    public ImageView mHomeShare;
    private List<BaseFragment> mFragments = new ArrayList<>();
    private GameTopicsFragmentNew mGameTopicsFragmentNew;
    private GameCommentsFragment mGameCommentsFragment;
    private GameMatterFragment mGameMatterFragment;
    private GameTeamChatFragment mGameTeamChatFragment;
    private FragmentPagerAdapter mAdapter;
    private GameDetailBottomFragment mGameDetailBottomFragment;
    @BindView(R.id.game_cover_view_pager)
    public FixBugViewpager mGameCoverViewPager;

    private CoverPagerAdapter mCoverPagerAdapter;
    private Bitmap bitmap = null;
    private int mHeight = 1;
    private boolean mFromWx = false;
    private int mShareType = -1;
    private String mShareSession = "";

    @BindView(R.id.ic_top_more)
    public ImageView mTopMore;

    @BindView(R.id.ic_back)
    public ImageView mTopBack;
    @BindView(R.id.top_mask_img)
    public View mTopMask;
    @BindView(R.id.top_mask_img1)
    public View mTopMask1;
    @BindView(R.id.scrollableLayout)
    public HeaderViewPager scrollableLayout;
    @BindView(R.id.game_image1)
    public ImageView mGameImage1;
    @BindView(R.id.top_send_gift_img)
    public View mTopSendGifImg;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    private GameDetailBean.DataBean mGameDetailBean;
    private boolean mIsNormalPage = true;
    @BindView(R.id.bottom_bg)
    public View mBottomLayout;
    @BindView(R.id.ll_reservation_tips)
    public LinearLayout mLlReservationTips;
    @BindView(R.id.goods_discount_panel)
    public RelativeLayout mGoodsDiscountPanel;

    private Runnable mDisLoadingDelay;
    private Runnable mLoadDataRunnable;
    private Runnable mBindViewRunnable;

    private View.OnClickListener mShareListener;
    private PopupWindow mSharePopView;

    private ProgressDialog mInitX5Dialog;
    public static int sPosition;
    @BindView(R.id.team_chat_layout)
    public View mTeamChatLayout;
    @BindView(R.id.status_bar_fix)
    public View status_bar_fix;
    @BindView(R.id.pagerHeader)
    public View mTopView;

    private GameUpdateLogFragment mGameUpdateLogFragment;
    private GameReserveLogFragment mGameReserveLogFragment;

    public class CoverPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

        @Override
        public int getCount() {
            // With two or more covers the count is Integer.MAX_VALUE so the pager can be swiped in
            // either direction without an end. Zero or one cover gives a plain, non-looping count.
            if (mCoverViewList.size() <= 1) {
                return mCoverViewList.size();
            } else {
                // more than one cover: page through them endlessly
                return Integer.MAX_VALUE;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page View itself, so identity is the match.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Any failure while attaching a cover, or an empty list, yields null instead of
            // throwing out of the pager.
            try {
                if (mCoverViewList.size() > 0) {
                    // Each cover owns a single View that is reused for every position mapping to
                    // it, e.g. with 3 covers positions 0, 3 and 6 all get the same View. A View
                    // can have only one parent, so it is detached from this container before being
                    // added again.
                    View view = mCoverViewList.get(position % mCoverViewList.size());
                    if (container.equals(view.getParent())) {
                        container.removeView(view);
                    }
                    container.addView(view);
                    return view;
                }
            } catch (Exception e) {
            }
            return null;
        }
    }

    public class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

    Handler mHandler;

    /**
     * Any exception thrown here silently ends the rest of the setup.
     */
    private void initData() {
        try {
            // Setup runs on the normal page, or when the home page preload counter reaches 2 or
            // more; otherwise the fragment stays uninitialised.
            if(mIsNormalPage || MainHomePageFragment.mNeedPagePreload >= 2) {
                if (mSwipeRefreshLayout != null) {
                    // The spinner travels down to 300 px, and a pull of 300 px is needed to
                    // trigger a refresh.
                    mSwipeRefreshLayout.setProgressViewEndTarget(false, 300);
                    mSwipeRefreshLayout.setProgressViewOffset(false, 0, 300);
                    mSwipeRefreshLayout.setDistanceToTriggerSync(300);
                    mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.refresh_color));
                    mSwipeRefreshLayout.setOnRefreshListener(this);
                    setSwipeRefreshLayout(null);
                }
                if(AppConfig.sUserBean != null && AppConfig.sUserBean.getTodayCreditShareStatusList() != null) {
                    List<UserInfoBean.DataBean.TodayCreditShareStatusListBean> todayCreditShareStatusList = AppConfig.sUserBean.getTodayCreditShareStatusList();
                    if(todayCreditShareStatusList != null) {
                        for(UserInfoBean.DataBean.TodayCreditShareStatusListBean item: todayCreditShareStatusList) {
                            if(item != null) {
                                // An entry of type 0 with shared equal to 1 hides the send-gift
                                // badge. Any single matching entry is enough.
                                if(item.getType() == 0 && item.getShared() == 1) {
                                    if(mTopSendGifImg != null) {
                                        mTopSendGifImg.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }
                }
                mInitX5Dialog = new ProgressDialog(getActivity());
                mInitX5Dialog.setMessage("初始化引擎...");
                // Touching outside the dialog does not dismiss it.
                mInitX5Dialog.setCanceledOnTouchOutside(false);

                // The status bar filler, title and header start fully transparent and are faded in
                // by the scroll listener.
                status_bar_fix.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Utils.getStatusHeight(getActivity())));
                status_bar_fix.setAlpha(0);
                mTitleText.setAlpha(0);
                mHeaderView.setAlpha(0);
                mCoverPagerAdapter = new CoverPagerAdapter();
                mGameCoverViewPager.setAdapter(mCoverPagerAdapter);
                // Cleared first so a second run of initData does not append a duplicate set of
                // pages.
                mFragments.clear();
                mGameDetailBottomFragment = new GameDetailBottomFragment(GameDetailFragment.this, mBottomLayout, false);
                mGameDetailBottomFragment.setParentPageParamInfo(mPageParamBean);
                mGameUpdateLogFragment = new GameUpdateLogFragment(mGameId);
                mGameUpdateLogFragment.setParentPageParamInfo(mPageParamBean);
                mGameReserveLogFragment = new GameReserveLogFragment(mGameId);
                mGameReserveLogFragment.setParentPageParamInfo(mPageParamBean);
                mGameCommentsFragment = new GameCommentsFragment(mGameId, mGameNameText, mGameDesc, mGameCommentNum, mAuthorId);
                mGameCommentsFragment.setParentPageParamInfo(mPageParamBean);
                mGameTopicsFragmentNew = new GameTopicsFragmentNew(mGameId, 1);
                mGameTopicsFragmentNew.setParentPageParamInfo(mPageParamBean);
                mGameMatterFragment = new GameMatterFragment(mGameId);
                mGameTeamChatFragment = new GameTeamChatFragment(mGameId);
                mGameMatterFragment.setParentPageParamInfo(mPageParamBean);
                mFragments.add(mGameDetailBottomFragment);
                mFragments.add(mGameUpdateLogFragment);
                // Teen mode keeps only the detail and update-log pages, so the pager has two
                // items. Otherwise there are six pages, or seven when the team chat switch is 1,
                // with team chat always last.
                if(AVG.sTeenStatus > 0) {
                    mTeamChatLayout.setVisibility(View.GONE);
                } else {
                    mFragments.add(mGameCommentsFragment);
                    mFragments.add(mGameTopicsFragmentNew);
                    mFragments.add(mGameMatterFragment);
                    mFragments.add(mGameReserveLogFragment);
                    if (AppTokenUtil.getTeamChatSwitch(CommonUtil.getUserId()) == 1) {
                        mFragments.add(mGameTeamChatFragment);
                        mTeamChatLayout.setVisibility(View.VISIBLE);
                    } else {
                        mTeamChatLayout.setVisibility(View.GONE);
                    }
                }

                updateTeen();
                int toTopMarginDiff = 0;
                if (!mIsNormalPage) {
                    int topMargin = CommonUtil.getDimens(getActivity(), R.dimen.home_normal_page_top_margin);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSwipeRefreshLayout.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.topMargin = topMargin;
                        mSwipeRefreshLayout.setLayoutParams(layoutParams);
                    }

                    // Off the normal page the list is pushed down by topMargin, and the header's
                    // collapse point shrinks to match. For example, a 60 px margin gives a diff of
                    // 40, so the top offset drops by 40.
                    toTopMarginDiff = topMargin - 20;
                    mHomeShare.setVisibility(View.VISIBLE);
                    mHomeShare.setImageResource(R.drawable.ic_nav_share2);
                }

                // Pager positions and mFragments indices must stay aligned: the header scrolls
                // whichever fragment sits at the selected index. Index 0 is always the bottom
                // detail fragment.
                scrollableLayout.setCurrentScrollableContainer(mFragments.get(0));
                // Collapse stop = status bar + 43sp tab strip + action bar height, less the extra
                // top margin on non-normal pages.
                scrollableLayout.setTopOffset(CommonUtil.getStatusBarHeight(getActivity()) + CommonUtil.sp2px(getActivity(), 43) + CommonUtil.getDimens(getActivity(), R.dimen.action_bar_height) - toTopMarginDiff);
                mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        scrollableLayout.setCurrentScrollableContainer(mFragments.get(position));
                    }
                });
                scrollableLayout.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
                    @Override
                    public void onScroll(int currentY, int maxY) {
                        // The entry animation hides only when the header is fully collapsed. maxY
                        // of 0 means nothing can scroll, so it stays shown.
                        if(currentY >= maxY && maxY > 0) {
                            GameDetailFragment.this.doActEntryAni(false);
                        } else {
                            GameDetailFragment.this.doActEntryAni(true);
                        }
                        if (mHeaderView == null || mTitleText == null) {
                            return;
                        }
                        // doScrollChange targets the detail fragment, so it is only forwarded
                        // while page 0 is showing.
                        if (mGameDetailBottomFragment != null && mViewPager != null && mViewPager.getCurrentItem() == 0) {
                            mGameDetailBottomFragment.doScrollChange();
                        }
                        // Pull-to-refresh is live only at the very top; otherwise a downward drag
                        // would both scroll the header and trigger a refresh.
                        mSwipeRefreshLayout.setEnabled(currentY == 0);
                        // Both heights are 0 before layout, so nothing is computed until the views
                        // have been measured.
                        if (mTopMask.getHeight() > 1 && mGameCoverViewPager.getHeight() > 1) {
                            // The fade distance is the cover height minus the mask height. For
                            // example, a cover of 600 px and a mask of 200 px give mHeight 400. At
                            // currentY 380 the alpha reaches 0.95, which switches to the dark
                            // icons.
                            mHeight = mGameCoverViewPager.getHeight() - mTopMask.getHeight();
                            // Also keeps the division below from using zero or a negative height.
                            if (mHeight < 1) {
                                return;
                            }
                            float alpha = currentY * 1f / mHeight;
                            if (alpha >= 0.95) {
                                mTopMore.setImageResource(R.drawable.ic_nav_share_game_2);
                                mTopBack.setImageResource(R.drawable.ic_nav_back_game_2);
                            } else {
                                mTopMore.setImageResource(R.drawable.ic_nav_share2);
                                mTopBack.setImageResource(R.drawable.ic_nav_back2);
                            }
                            mHeaderView.setAlpha(alpha);
                            mTitleText.setAlpha(alpha);
                            mTopMask1.setAlpha(alpha);
                            mTopMask1.setVisibility(View.VISIBLE);
                        }
                    }
                });

                // Retry hides the content, shows the loading view and reloads from scratch.
                setEmptyListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        mSwipeRefreshLayout.setVisibility(View.GONE);
                        showEmptyView(false);
                        showLoadingView1();
                        loadGameData();
                    }
                });
                mAdapter = new PagerAdapter(getChildFragmentManager());
                // Keeps up to four pages on each side alive, which covers all seven possible pages
                // from the middle tab.
                mViewPager.setOffscreenPageLimit(4);
                mViewPager.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
                selectPagerItem(0);

                // Kept INVISIBLE rather than GONE until data is bound, so it still takes up layout
                // space.
                mBottomLayout.setVisibility(View.INVISIBLE);
                setEmptyText("作品已下架");
                setEmptyImg(R.drawable.empty_1);
                mDisLoadingDelay = new Runnable() {
                    @Override public void run() {
                        try {
                            GameDetailFragment.this.dismissLoadingView();
                        } catch (Exception e) {
                        }
                    }
                };
                mBindViewRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // The runnable runs later through a post, so it re-checks that the
                        // fragment is still attached before touching views.
                        if (isAdded() && !isDetached()) {
                            if (mBottomLayout != null) {
                                // sPosition is static, so it is shared by every instance of this
                                // fragment. The bottom bar and its panels show only for position
                                // 0.
                                if (sPosition == 0) {
                                    mBottomLayout.setVisibility(View.VISIBLE);
                                    // The discount panel needs either the goods-info flag equal to
                                    // 1 or a positive minimum goods discount.
                                    if (mGameDetailBean != null && mGameDetailBean.getDiscountV1Info() != null &&
                                            (mGameDetailBean.getDiscountV1Info().getIsGameDiscountHasGoodsInfo() == 1 || mGameDetailBean.getDiscountV1Info().getMinGoodsDiscount() > 0)) {
                                        mGoodsDiscountPanel.setVisibility(View.VISIBLE);
                                    } else {
                                        mGoodsDiscountPanel.setVisibility(View.GONE);
                                    }
                                    // The risk notice needs both the flag equal to 1 and non-empty
                                    // tip text.
                                    if (mGameDetailBean != null && mGameDetailBean.getIsOnlineRisky() == 1 && !TextUtils.isEmpty(mGameDetailBean.getOnlineRiskyTip())) {
                                        mLlReservationTips.setVisibility(View.VISIBLE);
                                        mTvOnlineRiskyTip.setText(mGameDetailBean.getOnlineRiskyTip());
                                    } else {
                                        mLlReservationTips.setVisibility(View.GONE);
                                    }
                                } else {
                                    mBottomLayout.setVisibility(View.GONE);
                                    mGoodsDiscountPanel.setVisibility(View.GONE);
                                    mLlReservationTips.setVisibility(View.GONE);
                                }
                                mTopMore.setVisibility(View.VISIBLE);
                                mTopView.setVisibility(View.VISIBLE);
                                dismissLoadingView();
                                showEmptyView(false);
                                try {
                                    bindView();
                                } catch (Exception e) {
                                }
                            }
                        }

                    }
                };
                mLoadDataRunnable = new Runnable() {
                    @Override
                    public void run() {
                    }
                };

                mHandler.postDelayed(mLoadDataRunnable, mLoadDataDelay);
                mShareListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every channel builds its title, text and link from the detail data, so
                        // nothing can be shared before it has loaded.
                        if (mGameDetailBean == null) {
                            return;
                        }
                        ShareInfo info = new ShareInfo();
                        switch (v.getId()) {
                            case R.id.wx:
                                // WeChat presence is checked before the thumbnail bitmap is built,
                                // so no bitmap is made when the share cannot happen.
                                if (!CommonUtil.isWxInstall(getContext().getApplicationContext())) {
                                    ToastUtil.getInstance().toast("未安装微信客户端");
                                    return;
                                }
                                // mShareType codes: 0 WeChat session, 1 WeChat moments, 2 QQ
                                // friend, 3 QQ zone, 4 Weibo. These go into the share log.
                                mShareType = 0;
                                bitmap = CommonUtil.buildWxBitmap(getActivity(), mGameImage1);
                                info.setShareChannel(101);
                                info.setTitle("《" + mGameDetailBean.getGameName() + "》| 示例阅读：示例互动阅读平台");
                                info.setText(mGameDetailBean.getDescription());
                                info.setDesc("");
                                info.setLink(CommonUtil.checkUrl("http://avg.example/game/detail/" + mGameDetailBean.getId() + AppConfig.WX_TAG));
                                info.setShareThumb(bitmap);
                                mSharePopView.dismiss();
                                // Set only for the two WeChat channels.
                                mFromWx = true;
                                break;
                            case R.id.wxp:
                                if (!CommonUtil.isWxInstall(getContext().getApplicationContext())) {
                                    ToastUtil.getInstance().toast("未安装微信客户端");
                                    return;
                                }
                                mShareType = 1;
                                bitmap = CommonUtil.buildWxBitmap(getActivity(), mGameImage1);
                                info.setShareChannel(102);
                                info.setTitle("《" + mGameDetailBean.getGameName() + "》| 示例阅读：示例互动阅读平台");
                                info.setText("");
                                info.setDesc("");
                                info.setLink(CommonUtil.checkUrl("http://avg.example/game/detail/" + mGameDetailBean.getId() + AppConfig.WXP_TAG));
                                info.setShareThumb(bitmap);
                                mSharePopView.dismiss();
                                mFromWx = true;
                                break;
                            case R.id.qqhy:
                                mShareType = 2;
                                info.setShareChannel(105);
                                info.setTitle("《" + mGameDetailBean.getGameName() + "》这么好的作品，不能只有我一个人入坑!");
                                info.setText(mGameDetailBean.getDescription());
                                info.setDesc("");
                                info.setImage(mGameDetailBean.getCover());
                                info.setLink(CommonUtil.checkUrl("http://avg.example/game/detail/" + mGameDetailBean.getId() + AppConfig.QQ_TAG));
                                info.setShareThumb(null);
                                mSharePopView.dismiss();
                                break;
                            case R.id.qqzn:
                                mShareType = 3;
                                info.setShareChannel(106);
                                info.setTitle("《" + mGameDetailBean.getGameName() + "》这么好的作品，不能只有我一个人入坑!");
                                info.setText(mGameDetailBean.getDescription());
                                info.setDesc("");
                                info.setImage(mGameDetailBean.getCover());
                                info.setLink(CommonUtil.checkUrl("http://avg.example/game/detail/" + mGameDetailBean.getId() + AppConfig.QQP_TAG));
                                info.setShareThumb(null);
                                mSharePopView.dismiss();
                                break;
                            case R.id.wb:
                                mShareType = 4;
                                bitmap = CommonUtil.buildSinaBitmap(getActivity(), mGameImage1);
                                info.setShareChannel(100);
                                info.setText("不管别人的故事多精彩，这次我要做主角！来 #示例阅读# 体验《" + mGameDetailBean.getGameName() + "》吧! 传送门:" + CommonUtil.checkUrl("http://avg.example/game/detail/" + mGameDetailBean.getId() + AppConfig.WB_TAG));
                                info.setTitle("");
                                info.setDesc("");
                                info.setShareThumb(bitmap);
                                mSharePopView.dismiss();
                                break;
                            // Copying the link and cancelling both return early, so neither is
                            // logged as a share.
                            case R.id.copy_link:
                                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setText(CommonUtil.checkUrl("http://avg.example/game/detail/" + mGameId));
                                ToastUtil.getInstance().toast("复制成功");
                                mSharePopView.dismiss();
                                return;
                            case R.id.cancel_share:
                                mSharePopView.dismiss();
                                return;
                            default:
                                break;
                        }
                        mShareSession = DeviceUtils.getShareSession();
                        // The fifth log argument records login state: 1 when logged in, 0
                        // otherwise.
                        if (AppTokenUtil.hasLogin()) {
                            A13LogManager.getInstance().logShare(0, mGameId, mShareType, 0, 1, mShareSession);
                        } else {
                            A13LogManager.getInstance().logShare(0, mGameId, mShareType, 0, 0, mShareSession);
                        }

                        // The Weibo install check comes after logging, so a Weibo attempt is
                        // logged even when the client is missing.
                        if (v.getId() == R.id.wb) {
                            if (!CommonUtil.isWbInstall(getContext().getApplicationContext())) {
                                ToastUtil.getInstance().toast("未安装微博客户端");
                                return;
                            }
                            CommonUtil.shareWB(getActivity(), info.getText(), info.getShareThumb());
                        } else if (v.getId() == R.id.qqhy || v.getId() == R.id.qqzn) {
                            // This fragment is passed as the IUiListener, so QQ results come back
                            // to it.
                            CommonUtil.shareQQ(getActivity(), info, GameDetailFragment.this);
                        } else {
                            CommonUtil.shareWx(1, getActivity(), info);
                        }
                    }
                };
                loadGameData();
            }

        } catch (Exception e) {

        }

    }

}
