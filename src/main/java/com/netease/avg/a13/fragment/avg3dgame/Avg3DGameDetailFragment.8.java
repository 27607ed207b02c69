package com.netease.avg.a13.fragment.avg3dgame;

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
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.common.hvp.HeaderViewPager;
import com.netease.avg.a13.common.view.FixBugViewpager;
import com.netease.avg.a13.common.view.NoScrollViewPager;
import com.netease.avg.a13.fragment.game.GameCommentsFragment;
import com.netease.avg.a13.fragment.game.GameDetailBottomFragment;
import com.netease.avg.a13.fragment.game.GameMatterFragment;
import com.netease.avg.a13.fragment.game.GameReserveLogFragment;
import com.netease.avg.a13.fragment.game.GameTeamChatFragment;
import com.netease.avg.a13.fragment.game.GameTopicsFragmentNew;
import com.netease.avg.a13.fragment.game.GameUpdateLogFragment;
import com.netease.avg.a13.fragment.game.Utils;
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

/**
 * Detail page for a 3D game: a collapsing header over a tab pager, with a share popup whose clicks
 * are handled here. It also receives pull-to-refresh and QQ share callbacks.
 */
public class Avg3DGameDetailFragment extends BaseFragment implements
        GameDetailBottomFragment.ShowMoreListener, SwipeRefreshLayout.OnRefreshListener, IUiListener {
    Handler mHandler = null;
    private String mGameDesc;
    private int mGameCommentNum;
    private int mAuthorId;
    private String mGameNameText;

    @BindView(R.id.status_bar_fix)
    public View status_bar_fix;
    @BindView(R.id.pagerHeader)
    public View mTopView;
    @BindView(R.id.header_layout)
    public View mHeaderView;
    @BindView(R.id.scrollableLayout)
    public HeaderViewPager scrollableLayout;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.viewPager)
    public NoScrollViewPager mViewPager;
    @BindView(R.id.bottom_bg)
    public View mBottomLayout;
    @BindView(R.id.title_text)
    public TextView mTitleText;
    @BindView(R.id.home_share_more)
    public ImageView mHomeShare;
    @BindView(R.id.ic_back)
    public ImageView mTopBack;
    @BindView(R.id.ic_top_more)
    public ImageView mTopMore;
    @BindView(R.id.top_mask_img)
    public View mTopMask;
    @BindView(R.id.top_mask_img1)
    public View mTopMask1;
    @BindView(R.id.top_send_gift_img)
    public View mTopSendGifImg;
    @BindView(R.id.game_image1)
    public ImageView mGameImage1;
    @BindView(R.id.team_chat_layout)
    public View mTeamChatLayout;
    @BindView(R.id.ll_3d_reservation_tips)
    public LinearLayout mLlReservationTips;
    @BindView(R.id.tv_3d_online_risky_tip)
    public TextView mTvOnlineRiskyTip;
    @BindView(R.id.goods_discount_panel)
    public RelativeLayout mGoodsDiscountPanel;

    /**
     * Order matters: a tab's position in the pager is its index in this list, and the header
     * scroll target is looked up by that same index.
     */
    private List<BaseFragment> mFragments = new ArrayList<>();
    private FragmentPagerAdapter mAdapter;

    @BindView(R.id.game_cover_view_pager)
    public FixBugViewpager mGameCoverViewPager;
    private CoverPagerAdapter mCoverPagerAdapter;

    private GameDetailBean.DataBean mGameDetailBean;
    private GameUpdateLogFragment mGameUpdateLogFragment;
    private GameReserveLogFragment mGameReserveLogFragment;
    private GameCommentsFragment mGameCommentsFragment;
    private GameTopicsFragmentNew mGameTopicsFragmentNew;
    private GameMatterFragment mGameMatterFragment;
    private GameTeamChatFragment mGameTeamChatFragment;
    private GameDetailBottomFragment mGameDetailBottomFragment;
    /**
     * This is static, so it is shared by every instance of this page. The bottom bar is shown only
     * while it is 0.
     */
    public static int sPosition = 0;
    private PopupWindow mSharePopView;
    private View.OnClickListener mShareListener;
    private Bitmap bitmap = null;
    /**
     * Starts at 1 and is only replaced by a value of 1 or more, so the alpha division in the
     * scroll listener never divides by zero.
     */
    private int mHeight = 1;
    private Runnable mDisLoadingDelay;
    private Runnable mLoadDataRunnable;
    private Runnable mBindViewRunnable;
    private ProgressDialog mInitX5Dialog;
    private boolean mFromWx = false;
    private int mShareType = -1;
    private String mShareSession = "";

    private boolean mIsNormalPage = true;
    private int mGameId;

    private void initData() {
        try {
            // A non-normal page sets nothing up until the home page preload counter reaches 2.
            // Every field built below stays null until then.
            if (!mIsNormalPage && MainHomePageFragment.mNeedPagePreload < 2) {
                return;
            }
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setProgressViewEndTarget(false, 300);
                mSwipeRefreshLayout.setProgressViewOffset(false, 0, 300);
                mSwipeRefreshLayout.setDistanceToTriggerSync(300);
                mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.refresh_color));
                mSwipeRefreshLayout.setOnRefreshListener(this);
                setSwipeRefreshLayout(null);
            }

            if (AppConfig.sUserBean != null &&
                    AppConfig.sUserBean.getTodayCreditShareStatusList() != null) {
                List<UserInfoBean.DataBean.TodayCreditShareStatusListBean> todayCreditShareStatusList = AppConfig.sUserBean.getTodayCreditShareStatusList();
                if (todayCreditShareStatusList != null) {
                    for (UserInfoBean.DataBean.TodayCreditShareStatusListBean bean : todayCreditShareStatusList) {
                        // Only an entry with type 0 and shared == 1 hides the gift icon. If no
                        // entry matches, or the list is absent, the icon keeps its layout
                        // visibility.
                        if (bean != null && bean.getType() == 0) {
                            if (bean.getShared() == 1) {
                                if (mTopSendGifImg != null) {
                                    mTopSendGifImg.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
            }
            mInitX5Dialog = new ProgressDialog(getActivity());
            mInitX5Dialog.setMessage("初始化引擎...");
            mInitX5Dialog.setCanceledOnTouchOutside(false);
            // Sizes the spacer to the status bar height. It starts transparent and fades in with
            // the header as the page scrolls.
            status_bar_fix.setLayoutParams(new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    Utils.getStatusHeight(getActivity())));
            status_bar_fix.setAlpha(0f);
            mTitleText.setAlpha(0f);
            mHeaderView.setAlpha(0f);
            mCoverPagerAdapter = new CoverPagerAdapter();
            mGameCoverViewPager.setAdapter(mCoverPagerAdapter);

            // Clears the list first so that running this again does not add a second set of tabs.
            mFragments.clear();
            mGameDetailBottomFragment = new GameDetailBottomFragment(this, mBottomLayout, true);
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
            mGameMatterFragment.setParentPageParamInfo(mPageParamBean);
            mGameTeamChatFragment = new GameTeamChatFragment(mGameId);
            mGameMatterFragment.setParentPageParamInfo(mPageParamBean);
            mFragments.add(mGameDetailBottomFragment);
            mFragments.add(mGameUpdateLogFragment);
            // With teen status above 0, only the bottom and update-log tabs exist, so pager
            // positions stop at 1.
            if (AVG.sTeenStatus <= 0) {
                mFragments.add(mGameCommentsFragment);
                mFragments.add(mGameTopicsFragmentNew);
                mFragments.add(mGameMatterFragment);
                mFragments.add(mGameReserveLogFragment);
                // The team chat tab and its header entry are shown or hidden together. When the
                // switch is not 1, neither appears.
                if (AppTokenUtil.getTeamChatSwitch(CommonUtil.getUserId()) == 1) {
                    mFragments.add(mGameTeamChatFragment);
                    mTeamChatLayout.setVisibility(View.VISIBLE);
                } else {
                    mTeamChatLayout.setVisibility(View.GONE);
                }
            }

            updateTeen();

            // For a non-normal page this is the extra top margin minus 20. For example, a 60 px
            // margin lowers the header's top offset by 40 px.
            int diffTotalMargin = 0;
            if (!mIsNormalPage) {
                int margin = CommonUtil.getDimens(getActivity(), R.dimen.home_normal_page_top_margin);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSwipeRefreshLayout.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.topMargin = margin;
                    mSwipeRefreshLayout.setLayoutParams(layoutParams);
                }
                mHomeShare.setVisibility(View.VISIBLE);
                mHomeShare.setImageResource(R.drawable.ic_nav_share2);
                diffTotalMargin = margin - 20;
            }

            // This must run after the list is filled. The list always holds at least the bottom
            // fragment at index 0.
            scrollableLayout.setCurrentScrollableContainer(mFragments.get(0));
            // The header stops collapsing at status bar + 43 sp + action bar height. For example,
            // 72 + 129 + 144 = 345 px at density 3, minus diffTotalMargin.
            scrollableLayout.setTopOffset(
                    CommonUtil.getStatusBarHeight(getActivity())
                            + CommonUtil.sp2px(getActivity(), 43)
                            + CommonUtil.getDimens(getActivity(), R.dimen.action_bar_height)
                            - diffTotalMargin);

            mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    scrollableLayout.setCurrentScrollableContainer(mFragments.get(position));
                }
            });
            scrollableLayout.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
                @Override
                public void onScroll(int currentY, int maxY) {
                    // The maxY > 0 check keeps the entry animation in its visible state when the
                    // header cannot scroll at all.
                    if (currentY >= maxY && maxY > 0) {
                        doActEntryAni(false);
                    } else {
                        doActEntryAni(true);
                    }
                    if (mHeaderView == null || mTitleText == null) {
                        return;
                    }
                    // Only tab 0 is told about header scrolling.
                    if (mGameDetailBottomFragment != null && mViewPager != null && mViewPager.getCurrentItem() == 0) {
                        mGameDetailBottomFragment.doScrollChange();
                    }
                    // Pull-to-refresh works only when the header is fully expanded.
                    mSwipeRefreshLayout.setEnabled(currentY == 0);
                    // Heights of 1 or less mean layout has not happened yet, so the fade is
                    // skipped.
                    if (mTopMask.getHeight() > 1 && mGameCoverViewPager.getHeight() > 1) {
                        mHeight = mGameCoverViewPager.getHeight() - mTopMask.getHeight();
                        if (mHeight < 1) {
                            return;
                        }
                        // The fade range is the cover height minus the mask height. For example,
                        // currentY 300 over mHeight 600 gives alpha 0.5. The icons switch set once
                        // alpha reaches 0.95.
                        float alpha = currentY * 1f / mHeight;
                        if (alpha < 0.95) {
                            mTopMore.setImageResource(R.drawable.ic_nav_share2);
                            mTopBack.setImageResource(R.drawable.ic_nav_back2);
                        } else {
                            mTopMore.setImageResource(R.drawable.ic_nav_share_game_2);
                            mTopBack.setImageResource(R.drawable.ic_nav_back_game_2);
                        }
                        mHeaderView.setAlpha(alpha);
                        mTitleText.setAlpha(alpha);
                        mTopMask1.setAlpha(alpha);
                        mTopMask1.setVisibility(View.VISIBLE);
                    }
                }
            });
            // The empty-view retry hides the content, shows loading and fetches the game data
            // again.
            setEmptyListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    showEmptyView(false);
                    showLoadingView1();
                    loadGameData();
                }
            });
            // Uses the child manager because the tab fragments are nested inside this fragment.
            mAdapter = new PagerAdapter(getChildFragmentManager());
            // Keeps up to 4 pages on each side of the current tab alive, so switching tabs does
            // not rebuild them.
            mViewPager.setOffscreenPageLimit(4);
            mViewPager.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            selectPagerItem(0);
            // The bottom bar stays hidden until mBindViewRunnable decides whether to show it.
            mBottomLayout.setVisibility(View.GONE);
            L.error("error_mark", "mBottomLayout INVISIBLE -> GONE ======================" + sPosition);

            setEmptyText("作品已下架");
            setEmptyImg(R.drawable.empty_1);

            mDisLoadingDelay = new Runnable() {
                @Override
                public void run() {
                    try {
                        dismissLoadingView();
                    } catch (Exception e) {

                    }

                }
            };
            mBindViewRunnable = new Runnable() {
                @Override
                public void run() {
                    // This runnable may run after the fragment has left its activity. In that case
                    // it does nothing.
                    if (!isAdded() || isDetached() || mBottomLayout == null) {
                        return;
                    }
                    L.error("error_mark", "mBindViewRunnable sPosition ======================" + sPosition);
                    // Only tab 0 shows the bottom bar, the discount panel and the online-risk tip.
                    // Any other position hides all three.
                    if (sPosition == 0) {
                        mBottomLayout.setVisibility(View.VISIBLE);
                        L.error("error_mark", "mBottomLayout VISIBLE ======================" + sPosition);
                        // The discount panel appears when goods-info is flagged 1 or the minimum
                        // goods discount is above 0.
                        if (mGameDetailBean != null && mGameDetailBean.getDiscountV1Info() != null &&
                                (mGameDetailBean.getDiscountV1Info().getIsGameDiscountHasGoodsInfo() == 1
                                        || mGameDetailBean.getDiscountV1Info().getMinGoodsDiscount() > 0)) {
                            mGoodsDiscountPanel.setVisibility(View.VISIBLE);
                        } else {
                            mGoodsDiscountPanel.setVisibility(View.GONE);
                        }
                        // The risk tip needs both the flag set to 1 and non-empty tip text.
                        if (mGameDetailBean != null && mGameDetailBean.getIsOnlineRisky() == 1
                                && !TextUtils.isEmpty(mGameDetailBean.getOnlineRiskyTip())) {
                            mLlReservationTips.setVisibility(View.VISIBLE);
                            mTvOnlineRiskyTip.setText(mGameDetailBean.getOnlineRiskyTip());
                        } else {
                            mLlReservationTips.setVisibility(View.GONE);
                        }
                    } else {
                        L.error("error_mark", "mBottomLayout GONE ======================" + sPosition);
                        mBottomLayout.setVisibility(View.GONE);
                        mGoodsDiscountPanel.setVisibility(View.GONE);
                        mLlReservationTips.setVisibility(View.GONE);
                    }
                    mTopMore.setVisibility(View.VISIBLE);
                    mTopView.setVisibility(View.VISIBLE);
                    dismissLoadingView();
                    showEmptyView(false);
                    // Any exception from bindView is swallowed here, after the loading and empty
                    // views have already been dismissed.
                    try {
                        bindView();
                    } catch (Exception e) {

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
                    // No share option, cancel included, does anything until the game detail has
                    // loaded.
                    if (mGameDetailBean == null) {
                        return;
                    }
                    ShareInfo shareInfo = new ShareInfo();
                    switch (v.getId()) {
                        case R.id.cancel_share:
                            mSharePopView.dismiss();
                            return;
                        // The copied link is built from mGameId. The other channels build it from
                        // the loaded bean's id.
                        case R.id.copy_link:
                            ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                            cm.setText(CommonUtil.checkUrl("http://avg.example/game/detail/" + mGameId));
                            ToastUtil.getInstance().toast("复制成功");
                            mSharePopView.dismiss();
                            return;
                        // The Weibo client is checked only at the end, after the share has been
                        // logged. If it is missing, a log entry is still written.
                        case R.id.wb:
                            mShareType = 4;
                            bitmap = CommonUtil.buildSinaBitmap(getActivity(), mGameImage1);
                            shareInfo.setShareChannel(100);
                            String url = "http://avg.example/game/detail/" + mGameDetailBean.getId() + AppConfig.WB_TAG;
                            shareInfo.setText("不管别人的故事多精彩，这次我要做主角！来 #示例阅读# 体验《" + mGameDetailBean.getGameName() + "》吧! 传送门:" + CommonUtil.checkUrl(url));
                            shareInfo.setTitle("");
                            shareInfo.setDesc("");
                            shareInfo.setShareThumb(bitmap);
                            mSharePopView.dismiss();
                            break;
                        case R.id.wx:
                            // The WeChat client is checked before logging, so nothing is logged
                            // when it is missing. The same applies to the moments option below.
                            if (!CommonUtil.isWxInstall(getContext().getApplicationContext())) {
                                ToastUtil.getInstance().toast("未安装微信客户端");
                                return;
                            }
                            // The share type sent to the log is 0 here, 1 for moments, 2 for QQ
                            // friend, 3 for the QQ second option and 4 for Weibo.
                            mShareType = 0;
                            bitmap = CommonUtil.buildWxBitmap(getActivity(), mGameImage1);
                            shareInfo.setShareChannel(101);
                            shareInfo.setTitle("《" + mGameDetailBean.getGameName() + "》" + "| 示例阅读：示例互动阅读平台");
                            shareInfo.setText(mGameDetailBean.getDescription());
                            shareInfo.setDesc("");
                            String url1 = "http://avg.example/game/detail/" + mGameDetailBean.getId() + AppConfig.WX_TAG;
                            shareInfo.setLink(CommonUtil.checkUrl(url1));
                            shareInfo.setShareThumb(bitmap);
                            mSharePopView.dismiss();
                            // Set for both WeChat options.
                            mFromWx = true;
                            break;
                        case R.id.wxp:
                            if (!CommonUtil.isWxInstall(getContext().getApplicationContext())) {
                                ToastUtil.getInstance().toast("未安装微信客户端");
                                return;
                            }
                            mShareType = 1;
                            bitmap = CommonUtil.buildWxBitmap(getActivity(), mGameImage1);
                            shareInfo.setShareChannel(102);
                            shareInfo.setTitle("《" + mGameDetailBean.getGameName() + "》" + "| 示例阅读：示例互动阅读平台");
                            shareInfo.setText("");
                            shareInfo.setDesc("");
                            String url11 = "http://avg.example/game/detail/" + mGameDetailBean.getId() + AppConfig.WXP_TAG;
                            shareInfo.setLink(CommonUtil.checkUrl(url11));
                            shareInfo.setShareThumb(bitmap);
                            mSharePopView.dismiss();
                            mFromWx = true;
                            break;
                        // The QQ options send the cover by URL and no thumbnail bitmap.
                        case R.id.qqhy:
                            mShareType = 2;
                            shareInfo.setShareChannel(105);
                            shareInfo.setTitle("《" + mGameDetailBean.getGameName() + "》这么好的作品，不能只有我一个人入坑!");
                            shareInfo.setText(mGameDetailBean.getDescription());
                            shareInfo.setDesc("");
                            shareInfo.setImage(mGameDetailBean.getCover());
                            String url111 = "http://avg.example/game/detail/" + mGameDetailBean.getId() + AppConfig.QQ_TAG;
                            shareInfo.setLink(CommonUtil.checkUrl(url111));
                            shareInfo.setShareThumb(null);
                            mSharePopView.dismiss();
                            break;
                        case R.id.qqzn:
                            mShareType = 3;
                            shareInfo.setShareChannel(106);
                            shareInfo.setTitle("《" + mGameDetailBean.getGameName() + "》这么好的作品，不能只有我一个人入坑!");
                            shareInfo.setText(mGameDetailBean.getDescription());
                            shareInfo.setDesc("");
                            shareInfo.setImage(mGameDetailBean.getCover());
                            String url1111 = "http://avg.example/game/detail/" + mGameDetailBean.getId() + AppConfig.QQP_TAG;
                            shareInfo.setLink(CommonUtil.checkUrl(url1111));
                            shareInfo.setShareThumb(null);
                            mSharePopView.dismiss();
                            break;
                        default:
                            break;
                    }
                    // A new session is created for each share and passed to the share log.
                    mShareSession = DeviceUtils.getShareSession();
                    // The fifth log argument is 1 when logged in and 0 otherwise.
                    if (AppTokenUtil.hasLogin()) {
                        A13LogManager.getInstance().logShare(0, mGameId, mShareType,
                                0, 1, mShareSession);
                    } else {
                        A13LogManager.getInstance().logShare(0, mGameId, mShareType,
                                0, 0, mShareSession);
                    }
                    if (v.getId() == R.id.wb) {
                        if (!CommonUtil.isWbInstall(getContext().getApplicationContext())) {
                            ToastUtil.getInstance().toast("未安装微博客户端");
                            return;
                        }
                        CommonUtil.shareWB(getActivity(), shareInfo.getText(), shareInfo.getShareThumb());
                    } else if (v.getId() == R.id.qqhy || v.getId() == R.id.qqzn) {
                        // This fragment is passed as the IUiListener that receives the QQ result.
                        CommonUtil.shareQQ(getActivity(), shareInfo, Avg3DGameDetailFragment.this);
                    } else {
                        // Both WeChat options share this call. They differ only in the channel and
                        // link already set on shareInfo.
                        CommonUtil.shareWx(1, getActivity(), shareInfo);
                    }

                }
            };

            // Loading starts last, after the listeners and runnables it relies on exist.
            loadGameData();
        } catch (Exception e) {
        }
    }

    /**
     * The count and items mirror mFragments. FragmentPagerAdapter keeps fragments it has already
     * added by position, so getItem is not called again for those positions.
     */
    public class PagerAdapter extends FragmentPagerAdapter {
        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

}
