/*
 * Shows one topic collection: its header with cover, name, description, theme tags, counts and a
 * favorite toggle, a single child list of the collection's posts, and a share sheet. onViewCreated
 * registers for events, sets up the header and pager, shows a skeleton and starts loadDetailInfo;
 * the response is posted through mHandler to bindHeaderView, which fills the header and stores the
 * data in mDetailBean for the share and owner logic. Pull-to-refresh, the empty-view retry and
 * four subscribed events all go through onRefresh, which reloads the detail and the child list.
 * Scrolling the app bar swaps the title bar between a transparent and an opaque style.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import avg.immersionbar.ImmersionBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.CollectionDetailBean;
import com.netease.avg.a13.common.dialog.MakeSureLineDialog;
import com.netease.avg.a13.common.view.TopicShareView;
import com.netease.avg.a13.event.CollectionDynamicChangeEvent;
import com.netease.avg.a13.event.CollectionViewEvent;
import com.netease.avg.a13.event.CreateCollectionEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.TopicFocusEvent;
import com.netease.avg.a13.fragment.ReportFragment;
import com.netease.avg.a13.fragment.dynamic.add.CreateCollectionFragment;
import com.netease.avg.a13.fragment.dynamic.detail.MainDynamicDetailFragment;
import com.netease.avg.a13.common.bigpic.SystemConfig;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.DeviceUtils;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.ntunisdk.base.ShareInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own pull-to-refresh listener and as the IUiListener handed to the QQ share call and
 * to Tencent result handling; the four IUiListener callbacks are empty.
 */
public class CollectionDetailFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, IUiListener {

    @BindView(R.id.header_layout)
    public View mHeaderViewLayout;
    @BindView(R.id.header_layout_bg)
    public View mHeaderView;

    @BindView(R.id.title_text)
    public TextView mTitleText;
    @BindView(R.id.ic_back)
    public ImageView mIcBack;
    @BindView(R.id.ic_share)
    public ImageView mIcShare;
    @BindView(R.id.ic_share_text)
    public TextView mIcShareText;
    @BindView(R.id.ic_share_layout)
    public View mIcShareView;
    @BindView(R.id.pagerHeader)
    public View mPagerHeader;


    /**
     * Collection id used in the detail and delete URLs, the child list, share links and page
     * parameters; it stays 0 when the no-argument constructor is used.
     */
    private int mTopicId;
    /**
     * Rebuilt on each share-button click; the share listener does nothing while it is null.
     */
    private PopupWindow mSharePopView;
    private View.OnClickListener mShareListener;
    /**
     * Set to a number per share channel when a share button is pressed.
     */
    private int mShareType;
    public PagerAdapter mPagerAdapter;
    /**
     * Kept so onDestroyView can remove a bind that is still queued on mHandler.
     */
    private Runnable mBindViewRunnable;
    /**
     * Data from the last successful load; null until then, so the share listener and the owner
     * check in click fall back to non-owner behavior before the first load.
     */
    private CollectionDetailBean.DataBean mDetailBean;
    @BindView(R.id.cover)
    public ImageView mCover;
    @BindView(R.id.title)
    public TextView mTitle;
    @BindView(R.id.description)
    public TextView mDescription;
    @BindView(R.id.info)
    public TextView mNumInfo;

    @BindView(R.id.like_status)
    public TextView mLikeStatus;

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;


    /**
     * Set together with mWhiteShowing each time the title bar changes style.
     */
    private boolean mShowWhiteIng = true;


    @BindView(R.id.header_bg)
    public ImageView mHeaderBg;
    @BindView(R.id.info_layout)
    public LinearLayout mInfoLayout;


    /**
     * Sort order for the child list, toggled between 0 and 1 by the sort button and also passed to
     * the child when it is created.
     */
    private int mType;

    /**
     * Backing list for PagerAdapter; it must be filled before the adapter is set, since getItem
     * and getCount read it directly.
     */
    private List<BaseFragment> mFragments = new ArrayList<>();

    @BindView(R.id.viewPager)
    public ViewPager mViewPager;
    @BindView(R.id.sort_type)
    public ImageView mSortType;

    @BindView(R.id.status_bar_fix)
    public View status_bar_fix;
    /**
     * Set to true when a WeChat share is started.
     */
    private boolean mFromWx;
    /**
     * When true, setPageParamInfo starts a new session via CommonUtil.createSession.
     */
    private boolean mCreateSession = false;

    /**
     * Recomputed on every bindHeaderView from the collection's user id; it decides whether the
     * text share button or the icon share button is shown.
     */
    private boolean mIsAuthor;

    @BindView(R.id.tag_view)
    public LinearLayout mTopicTagView;
    @BindView(R.id.topic_scroll_view)
    public View mTopicTagScroll;
    @BindView(R.id.no_themes_tag)
    public ImageView mNoThemsTag;

    @BindView(R.id.skeleton_img_layout)
    public ViewGroup mSkeletonLayout;
    /**
     * The skeleton view now attached to mSkeletonLayout, tracked so a later show or hide can
     * remove it first.
     */
    public View mSkeletonView;


    @BindView(R.id.app_bar_layout)
    public AppBarLayout mAppBarLayout;

    /**
     * Stores the arguments only; they are read later, in initHeaderView, loadDetailInfo and
     * setPageParamInfo.
     */
    @SuppressLint("ValidFragment")
    public CollectionDetailFragment(int topicId, boolean createSession) {
        mTopicId = topicId;
        mCreateSession = createSession;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, as the fragment framework attaches the returned view itself.
        View root = inflater.inflate(R.layout.fragment_collection_detail_layout, container, false);
        return root;
    }

    /**
     * Runs from mBindViewRunnable on mHandler after a successful load, and turns the loading state
     * into the filled header.
     */
    private void bindHeaderView(CollectionDetailBean collectionDetailBean) {
        // The response may arrive after the fragment has lost its activity or its views, so
        // binding is skipped in that case rather than touching views that may be gone.
        if (getActivity() == null || !isAdded() || collectionDetailBean == null
                || collectionDetailBean.getData() == null || mTitle == null ||
                mPagerHeader == null) {
            return;
        }
        if (isDetached()) {
            return;
        }
        // Undoes the loading state that the empty-view retry set up: the loading view is dismissed
        // and the refresh layout, hidden by that retry, is shown again.
        dismissLoadingView();
        mIcBack.setImageResource(R.drawable.ic_nav_back_normal_white);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        }
        mPagerHeader.setVisibility(View.VISIBLE);
        mIcShareView.setVisibility(View.VISIBLE);
        mSortType.setVisibility(View.VISIBLE);
        // The current user owns the collection when the data's user id matches
        // CommonUtil.getUserId().
        if (collectionDetailBean.getData().getUserId() == CommonUtil.getUserId()) {
            mIsAuthor = true;
        } else {
            mIsAuthor = false;
        }
        // Only one of the two share controls is made visible here; initHeaderView hides the icon
        // at start-up.
        if (mIsAuthor) {
            mIcShareText.setVisibility(View.VISIBLE);
        } else {
            mIcShare.setVisibility(View.VISIBLE);
        }

        String imgUrl = collectionDetailBean.getData().getCover();
        // The blurred header background gets the cover URL with an image-processing query
        // appended, while the card cover uses the plain URL.
        ImageLoadManager.getInstance().loadOriBigImg(getActivity(), imgUrl + "?fop=imageView/2/w/500/g/50/f/png",
                mHeaderBg);
        ImageLoadManager.getInstance().loadCardImage(getActivity(), imgUrl, mCover);
        mTitle.setText(collectionDetailBean.getData().getName());
        CommonUtil.boldText(mTitle);
        CommonUtil.boldText(mTitleText);
        mTitleText.setText(collectionDetailBean.getData().getName());
        mDescription.setText(collectionDetailBean.getData().getDescription());
        // An empty or null description hides the description view so it takes no space.
        if (TextUtils.isEmpty(collectionDetailBean.getData().getDescription())) {
            mDescription.setVisibility(View.GONE);
        } else {
            mDescription.setVisibility(View.VISIBLE);
        }
        // With at least one theme the tag row is rebuilt from scratch; otherwise it is hidden and
        // a placeholder image is shown instead.
        if (collectionDetailBean.getData().getThemes() != null
                && collectionDetailBean.getData().getThemes().size() > 0) {
            mTopicTagScroll.setVisibility(View.VISIBLE);
            mNoThemsTag.setVisibility(View.GONE);
            mNoThemsTag.setImageDrawable(null);
            // Clearing first keeps repeated refreshes from stacking duplicate tags.
            mTopicTagView.removeAllViews();
            for (int i = 0; i < collectionDetailBean.getData().getThemes().size(); i++) {
                View tagLayout = mInflater.inflate(R.layout.topic_detail_theme_tag_new, mTopicTagView, false);
                TextView textView = tagLayout.findViewById(R.id.title);
                ImageView imageView = tagLayout.findViewById(R.id.image);
                final CollectionDetailBean.DataBean.ThemesBean bean = collectionDetailBean.getData().getThemes().get
                        (i);
                // Null entries in the themes list are skipped, so the row can hold fewer tags than
                // the list has entries.
                if (bean != null) {
                    if (TextUtils.isEmpty(bean.getName())) {
                        // Replaces an empty or null name on the bean itself, so setText always
                        // receives a non-null string.
                        bean.setName("");
                    }
                    textView.setText(bean.getName());
                    textView.setTextColor(Color.parseColor("#369EFF"));
                    // A game id of zero or below picks the topic tag icon; any positive game id
                    // picks the game tag icon.
                    if (bean.getGameId() <= 0) {
                        imageView.setImageResource(R.drawable.blue_topic_tag);
                    } else {
                        imageView.setImageResource(R.drawable.blue_game_tag);
                    }
                    // The bean is captured as a final per iteration, so each tag opens the topic
                    // with its own id.
                    tagLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BaseFragment fragment = new TopicDetailFragment(bean.getId(), false);
                            fragment.setFromPageParamInfo(mPageParamBean);
                            A13FragmentManager.getInstance().startShareActivity(getActivity(), fragment);
                        }
                    });
                    mTopicTagView.addView(tagLayout);
                }
            }
        } else {
            mTopicTagScroll.setVisibility(View.GONE);
            mNoThemsTag.setVisibility(View.VISIBLE);
            mNoThemsTag.setImageResource(R.drawable.collection_sort_tag);
        }

        // Counts are joined with a separator only when both are present; for example, 12 topics
        // and 3 favorites give the buildNum form of 12 with its label, a dot separator, then 3
        // with its label; 0 topics and 3 favorites give only the favorites part; both zero leave
        // the text empty.
        final StringBuilder info = new StringBuilder();
        if (collectionDetailBean.getData().getTopicCount() > 0) {
            info.append(CommonUtil.buildNum(collectionDetailBean.getData().getTopicCount())).append
                    ("动态");
        }
        if (collectionDetailBean.getData().getFavoriteCount() > 0) {
            if (collectionDetailBean.getData().getTopicCount() > 0) {
                info.append(" · ").append(CommonUtil.buildNum(collectionDetailBean.getData().getFavoriteCount
                        ())).append("收藏");
            } else {
                info.append(CommonUtil.buildNum(collectionDetailBean.getData().getFavoriteCount())).append
                        ("收藏");
            }
        }
        mNumInfo.setText(info);

        // A favorite flag of 1 selects the grey, already-collected style; any other value selects
        // the pink call-to-action style.
        if (collectionDetailBean.getData().getIsFavorite() == 1) {
            CommonUtil.setGradientBackground(mLikeStatus, getActivity(), 50, "#F5F5F5");
            mLikeStatus.setTextColor(Color.parseColor("#CCCCCC"));
            mLikeStatus.setText("已收藏");
        } else {
            CommonUtil.setGradientBackground(mLikeStatus, getActivity(), 50, "#FF7CC0");
            mLikeStatus.setTextColor(Color.parseColor("#FFFFFF"));
            mLikeStatus.setText("收藏合集");
        }

        // The listener is replaced on every bind and captures this bind's bean, so favoriteChange
        // flips the flag of the most recently loaded data.
        mLikeStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops clicks that come within 1000 ms of the last accepted click, so a double
                // tap sends only one request.
                if (Math.abs((int) System.currentTimeMillis() - mLastClickTime) < 1000) {
                    return;
                }
                mLastClickTime = (int) System.currentTimeMillis();
                // With no network a toast is shown and no request is sent.
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }
                // A logged-out user goes through the login flow first, and favoriteChange runs as
                // the callback once login finishes.
                if (!AppTokenUtil.hasLogin()) {
                    LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                        @Override
                        public void run() {
                            favoriteChange(collectionDetailBean);
                        }
                    });
                } else {
                    favoriteChange(collectionDetailBean);
                }
            }
        });
    }

    /**
     * Sends the opposite of the current favorite state to the server and, on success, flips the
     * cached flag and restyles the button.
     */
    private void favoriteChange(CollectionDetailBean collectionDetailBean) {
        if (collectionDetailBean == null || collectionDetailBean.getData() == null) {
            return;
        }
        // Computes the target state: (1 + 1) % 2 = 0 to remove a favorite, (0 + 1) % 2 = 1 to add
        // one.
        final int temp = (collectionDetailBean.getData().getIsFavorite() + 1) % 2;
        // The context is cast to Activity, so this relies on the fragment being attached to an
        // activity when the click happens.
        UserLikeManager.getInstance().userCollections((Activity) getContext(), temp,
                collectionDetailBean.getData().getId(),
                "topic_theme_detail", A13LogManager.TOPIC_SESSION_ID, new UserLikeManager.UserLikeManagerListener
                        () {
                    @Override
                    public void success(String data) {
                        // The callback thread is not assumed to be the main thread, so the update
                        // hops to the UI thread and checks attachment both before and inside the
                        // hop.
                        if (!isAdded() || getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!isAdded() || mLikeStatus == null) {
                                    return;
                                }
                                // Flips the cached flag with the same formula as the request, so
                                // the bean matches what was sent; the next click then computes the
                                // reverse.
                                collectionDetailBean.getData().setIsFavorite((collectionDetailBean.getData()
                                        .getIsFavorite() + 1) % 2);
                                if (collectionDetailBean.getData().getIsFavorite() == 1) {
                                    CommonUtil.setGradientBackground(mLikeStatus, getActivity(), 50, "#F5F5F5");
                                    mLikeStatus.setTextColor(Color.parseColor("#CCCCCC"));
                                    mLikeStatus.setText("已收藏");
                                    ToastUtil.getInstance().toast("已收藏");
                                } else {
                                    CommonUtil.setGradientBackground(mLikeStatus, getActivity(), 50, "#FF7CC0");
                                    mLikeStatus.setTextColor(Color.parseColor("#FFFFFF"));
                                    mLikeStatus.setText("收藏合集");
                                    ToastUtil.getInstance().toast("已取消收藏");
                                }
                            }
                        });
                    }

                    // On failure the server message is toasted and the cached flag and button stay
                    // unchanged.
                    @Override
                    public void fail(String msg) {
                        ToastUtil.getInstance().toast(msg);
                    }
                });
    }

    /**
     * Sets up the refresh layout, the scroll-driven title bar and the single child list;
     * onViewCreated calls it before the first load.
     */
    private void initHeaderView() {

        if (mSwipeRefreshLayout != null) {
            // The refresh indicator travels to 300 px and a pull of 300 px is needed to trigger a
            // refresh.
            mSwipeRefreshLayout.setProgressViewEndTarget(false, 300);
            mSwipeRefreshLayout.setProgressViewOffset(false, 0, 300);
            mSwipeRefreshLayout.setDistanceToTriggerSync(300);
            mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.refresh_color));
            mSwipeRefreshLayout.setOnRefreshListener(this);
            setSwipeRefreshLayout(null);
        }

        // Called on every app bar offset change; the two branches each act only once per threshold
        // crossing, because mWhiteShowing records the current style.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Refresh is enabled only while the app bar is fully expanded (offset 0); any
                // collapse disables it so a pull-down scrolls the bar instead.
                if (mSwipeRefreshLayout != null) {
                    if (verticalOffset >= 0) {
                        mSwipeRefreshLayout.setEnabled(true);
                    } else {
                        mSwipeRefreshLayout.setEnabled(false);
                    }
                }
                // The threshold is the header height minus the status bar and a 42 sp title bar;
                // for example, with an 800 px header, a 60 px status bar and 42 sp at 126 px, the
                // opaque style starts at an offset of -614.
                if (mPagerHeader == null || mHeaderView == null || status_bar_fix == null || mTitleText == null) {
                    return;
                }
                // switch to the opaque title bar once the header has scrolled under the status bar
                if (verticalOffset <= -(mPagerHeader.getHeight() - CommonUtil.getStatusBarHeight(getActivity()) - CommonUtil.sp2px
                        (getActivity(), 42))) {
                    // Turns on the opaque bar: the background, status-bar strip and title become
                    // fully visible, the icons switch to dark, and the sort icon is refreshed.
                    if (mWhiteShowing) {
                        mHeaderView.setAlpha(1f);
                        status_bar_fix.setAlpha(1f);
                        mTitleText.setAlpha(1f);
                        mIcBack.setImageResource(R.drawable.ic_nav_back1_black);
                        mIcShare.setImageResource(R.drawable.ic_nav_share1);
                        mIcShareText.setTextColor(Color.parseColor("#333333"));
                        mShowWhiteIng = false;
                        // The sort icon is set again because setSortImg is the only place that
                        // picks its drawable.
                        setSortImg();
                            // Any exception from ImmersionBar is swallowed, leaving the status bar
                            // font as it was while the rest of the style change still applies.
                            try {
                                ImmersionBar.with(CollectionDetailFragment.this).statusBarDarkFont(
                                        true, 0.2f).init();
                            } catch (Exception e) {
                            }

                        mWhiteShowing = false;
                    }

                } else {
                    // Returns to the transparent style with white icons once the header scrolls
                    // back above the threshold.
                    if (!mWhiteShowing) {
                        mWhiteShowing = true;
                        mHeaderView.setAlpha(0f);
                        status_bar_fix.setAlpha(0f);
                        mTitleText.setAlpha(0f);
                        mIcBack.setImageResource(R.drawable.ic_nav_back_normal_white);
                        mIcShare.setImageResource(R.drawable.ic_nav_share3);
                        mIcShareText.setTextColor(Color.parseColor("#ffffff"));
                        mShowWhiteIng = true;
                        setSortImg();
                            try {
                                ImmersionBar.with(CollectionDetailFragment.this).statusBarDarkFont(
                                        false, 1.0f).init();
                            } catch (Exception e) {
                            }

                    }
                }
            }
        });
        // Hidden until bindHeaderView decides whether the icon or the text share button applies.
        mIcShare.setVisibility(View.GONE);
        // The strip behind the status bar is sized to its height and starts transparent, matching
        // the initial value of mWhiteShowing.
        status_bar_fix.setLayoutParams(new RelativeLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, SystemConfig.getStatusHeight(getActivity())));
        status_bar_fix.setAlpha(0);
        mHeaderView.setAlpha(0);
        // Pushes the title bar below the status bar so it is not drawn under it.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mHeaderViewLayout
                .getLayoutParams();
        if (params != null) {
            params.topMargin = SystemConfig.getStatusHeight(getActivity());
            mHeaderViewLayout.setLayoutParams(params);
        }


        // Creates the only child page, listing this collection's posts with the current sort
        // order.
        CommonDynamicListFragmentV2P commonDynamicListFragment = new CommonDynamicListFragmentV2P(mTopicId, mType,
                7);
        commonDynamicListFragment.setParentPageParamInfo(mPageParamBean);
        mFragments.add(commonDynamicListFragment);
        // Child fragment manager is used so the list fragment is tied to this fragment's
        // lifecycle.
        mPagerAdapter = new PagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        // Title text starts hidden to match the transparent header; the scroll listener shows it
        // later.
        mTitleText.setAlpha(0);
        mIcBack.setImageResource(R.drawable.ic_nav_back_normal_white);
    }

    /**
     * Single click handler for the share, sort and back buttons, wired by id.
     */
    @OnClick({R.id.ic_share_layout, R.id.sort_type, R.id.ic_back})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ic_share_layout:
                int id;
                boolean owner;
                // Uses the same owner check as bindHeaderView, but through mDetailBean, so a click
                // before the first successful load builds the non-owner sheet.
                if (mDetailBean != null && mDetailBean.getUserId() == CommonUtil.getUserId()) {
                    id = 1;

                    owner = true;
                } else {

                    id = 0;

                    owner = false;
                }
                TopicShareView mTopicShare = new TopicShareView(getContext(), mShareListener, id, false, 0,
                        owner ? 1 : 0);
                // The sheet is shown only when a popup is returned; the window behind is dimmed to
                // 0.3 alpha first.
                mSharePopView = CommonUtil.getSharePopupView(getActivity(), mTopicShare);
                if (mSharePopView != null) {
                    CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
                    mSharePopView.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.sort_type:
                // Toggles between the two orders, 0 and 1, pushes the new order to the child list,
                // then updates the icon.
                if (mType == 0) {
                    mType = 1;
                } else {
                    mType = 0;
                }
                ((CommonDynamicListFragmentV2P) mFragments.get(0)).setOrderType(mType);
                setSortImg();
                break;
            // Back closes this page through the app's fragment manager.
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * Forwards activity results to the Tencent SDK with this fragment as listener, so QQ shares
     * started in initShare get their result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, this);
        // QQ / QZone share results
        if (requestCode == 10100) {
            if (resultCode == 10103 || resultCode == 10104 || resultCode
                    == 11103) {
                Tencent.handleResultData(data, this);
            }
        }
    }

    /**
     * Posts a CollectionViewEvent when the page is destroyed; the variant with argument 1 is used
     * only when this page was opened from the page URL "/me/history#collection".
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPageParamBean != null && mPageParamBean.getFromPage() != null
                && "/me/history#collection".equals(mPageParamBean.getFromPage().getPageUrl())) {
            EventBus.getDefault().post(new CollectionViewEvent(1));
        } else {
            EventBus.getDefault().post(new CollectionViewEvent());
        }
            // ImmersionBar cleanup errors are ignored so onDestroy still completes.
            try {
                ImmersionBar.with(CollectionDetailFragment.this).destroy();
            } catch (Exception e) {
            }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the EventBus.getDefault().register(this) call in onViewCreated, so both happen once per view.
        EventBus.getDefault().unregister(this);
        // Removes a queued bind so bindHeaderView does not run after the views are destroyed.
        if (mHandler != null) {
            if (mBindViewRunnable != null) {
                mHandler.removeCallbacks(mBindViewRunnable);
            }
        }
    }


    /**
     * Also sets the log page types as a side effect; the returned URL contains the collection id.
     */
    @Override
    public String setClassName() {
        mLogPageType = "COMMUNITY";
        mLogPageDetailType = "topic_collection";
        return "http://app.example/topic/collection/" + mTopicId;
    }

    /**
     * Fills the shared page-parameter bean that is passed to every page opened from here.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("合集详情页");
        mPageParamBean.setPageUrl("/topic/collection/" + mTopicId);
        mPageParamBean.setPageDetailType("topic_collection_detail");
        mPageParamBean.setPageType("COMMUNITY");
        mPageParamBean.setmTopicCollectionId(mTopicId);

        if (mCreateSession) {
            CommonUtil.createSession();
        }
    }

    /**
     * Each of the four subscribed events reloads the page through onRefresh; delivery is on the
     * main thread and only between register in onViewCreated and unregister in onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CreateCollectionEvent event) {
        if (event != null) {
            onRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        if (event != null) {
            onRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CollectionDynamicChangeEvent event) {
        if (event != null) {
            onRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TopicFocusEvent event) {
        if (event != null) {
            onRefresh();
        }
    }


    /**
     * Reloads the header data and, while attached, refreshes the child list; the child call runs
     * only when exactly one child was created.
     */
    @Override
    public void onRefresh() {
        loadDetailInfo();
        if (isAdded()) {
            if (mFragments != null && mFragments.size() == 1) {
                ((CommonDynamicListFragmentV2P) mFragments.get(0)).onRefresh();
            }
        }
    }

    /**
     * Deletes the collection on the server with a DELETE request that has an empty body; it is
     * called only after the confirm dialog's ok.
     */
    private void deleteCollection() {
        OkHttpManager.getInstance().deleteAsyn("http://app.example/avg-portal-api/topic/collection/" + mTopicId, "", new
                ResultCallback<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean baseBean) {
                        // A state code of 200000 counts as success: a toast, a
                        // CreateCollectionEvent for listeners, and this page is closed.
                        if (baseBean != null && baseBean.getState() != null && baseBean.getState().getCode() ==
                                200000) {
                            ToastUtil.getInstance().toast("删除成功");
                            EventBus.getDefault().post(new CreateCollectionEvent());
                            A13FragmentManager.getInstance().popTopFragment(getActivity());
                        } else if (baseBean != null && baseBean.getState() != null) {
                            ToastUtil.getInstance().toast(baseBean.getState().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        ToastUtil.getInstance().toast(errorMsg);
                    }
                });
    }

    /**
     * Picks the sort icon from mType: 0 selects one drawable, any other value the other.
     */
    private void setSortImg() {
        if (mType == 0) {
            mSortType.setImageResource(R.drawable.collection_sort_0_new);
        } else {
            mSortType.setImageResource(R.drawable.collection_sort_1_new);
        }
    }

    /**
     * Builds the one click listener shared by every button in the share sheet; it must exist
     * before the share button is pressed, since click passes it to TopicShareView.
     */
    private void initShare() {
        mShareListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ShareInfo shareInfo = new ShareInfo();
                // Nothing happens until the popup exists and the detail has loaded, since every
                // branch reads mDetailBean.
                if (mSharePopView != null && mDetailBean != null) {
                    String description = mDetailBean.getDescription();
                    if (TextUtils.isEmpty(description)) {
                        initShare();
                        description = "";
                    }
                    // Default share text, used whenever a channel does not replace it with the
                    // description.
                    String shareText = "这个合集很有趣，快来看看吧";
                    switch (v.getId()) {
                        // Weibo share: text made of the collection name, the default phrase and
                        // the link, with a thumbnail built from the cover view; the install check
                        // comes later, after the sheet is dismissed.
                        case R.id.wb:
                            mShareType = 4;
                            bitmap = CommonUtil.buildSinaBitmap(getActivity(), mCover);
                            shareText = mDetailBean.getName() + "，这个合集很有趣，快来看看吧#示例应用# 传送门>>" + CommonUtil
                                    .checkUrl("http://app.example/m/topic/collection/" + mDetailBean
                                            .getId() + AppConfig.WB_TAG);
                            shareInfo.setShareChannel(100);
                            shareInfo.setText(shareText);
                            shareInfo.setTitle("");
                            shareInfo.setDesc("");
                            shareInfo.setShareThumb(bitmap);
                            mSharePopView.dismiss();
                            break;
                        // WeChat chat share: fails early with a toast when WeChat is not
                        // installed, otherwise uses the name as title and the description, if any,
                        // as text.
                        case R.id.wx:
                            if (!CommonUtil.isWxInstall(getContext().getApplicationContext())) {
                                ToastUtil.getInstance().toast("未安装微信客户端");
                                return;
                            }
                            mFromWx = true;
                            mShareType = 0;
                            bitmap = CommonUtil.buildWxBitmapNew(getActivity(), mCover);
                            final String wxTitle = mDetailBean.getName();
                            // Descriptions longer than 100 characters are cut to their first 98,
                            // for example 150 to 98; one of exactly 100 is kept whole.
                            if (!TextUtils.isEmpty(description) && description.length() > 100) {
                                description = description.substring(0, 98);
                            }
                            if (!TextUtils.isEmpty(description)) {
                                shareText = description;
                            }
                            shareInfo.setShareChannel(101);
                            shareInfo.setTitle(wxTitle);
                            shareInfo.setText(shareText);
                            shareInfo.setDesc("");
                            shareInfo.setLink(CommonUtil.checkUrl("http://app.example/m/topic/collection/" + mDetailBean
                                    .getId() + AppConfig.WX_TAG));
                            shareInfo.setShareThumb(bitmap);
                            mSharePopView.dismiss();
                            break;
                        // WeChat moments share: title and link only, with empty text.
                        case R.id.wxp:
                            if (!CommonUtil.isWxInstall(getContext().getApplicationContext())) {
                                ToastUtil.getInstance().toast("未安装微信客户端");
                                return;
                            }
                            mFromWx = true;
                            mShareType = 1;
                            bitmap = CommonUtil.buildWxBitmapNew(getActivity(), mCover);
                            final String title1 = mDetailBean.getName();
                            shareInfo.setShareChannel(102);
                            shareInfo.setTitle(title1);
                            shareInfo.setText("");
                            shareInfo.setDesc("");
                            shareInfo.setLink(CommonUtil.checkUrl(
                                    "http://app.example/m/topic/collection/" + mDetailBean
                                            .getId() + AppConfig.WXP_TAG));
                            shareInfo.setShareThumb(bitmap);
                            mSharePopView.dismiss();
                            break;
                        // QQ friend share: same truncation as WeChat, and an image URL instead of
                        // a bitmap, falling back to a fixed image when the cover is empty.
                        case R.id.qqhy:
                            mShareType = 2;
                            final String title2 = mDetailBean.getName();

                            if (!TextUtils.isEmpty(description) && description.length() > 100) {
                                description = description.substring(0, 98);
                            }
                            if (!TextUtils.isEmpty(description)) {
                                shareText = description;
                            }
                            shareInfo.setShareChannel(105);
                            shareInfo.setTitle(title2);
                            shareInfo.setText(shareText);
                            shareInfo.setDesc("");
                            if (TextUtils.isEmpty(mDetailBean.getCover())) {
                                shareInfo.setImage("https://cdn.example/file/5e4a17ff5e6027372ff9a165mHiz9TVf02");
                            } else {
                                shareInfo.setImage(mDetailBean.getCover());
                            }
                            shareInfo.setLink(CommonUtil.checkUrl(
                                    "http://app.example/m/topic/collection/" + mDetailBean
                                            .getId() + AppConfig.QQ_TAG));
                            shareInfo.setShareThumb(null);
                            mSharePopView.dismiss();
                            break;
                        // QZone share: same content rules as the QQ friend case, with its own
                        // channel and link tag.
                        case R.id.qqzn:
                            mShareType = 3;
                            final String title3 = mDetailBean.getName();
                            shareInfo.setShareChannel(106);
                            shareInfo.setTitle(title3);
                            if (!TextUtils.isEmpty(description) && description.length() > 100) {
                                description = description.substring(0, 98);
                            }
                            if (!TextUtils.isEmpty(description)) {
                                shareText = description;
                            }
                            shareInfo.setText(shareText);
                            shareInfo.setDesc("");
                            if (TextUtils.isEmpty(mDetailBean.getCover())) {
                                shareInfo.setImage("https://cdn.example/file/5e4a17ff5e6027372ff9a165mHiz9TVf02");
                            } else {
                                shareInfo.setImage(mDetailBean.getCover());
                            }
                            shareInfo.setLink(CommonUtil.checkUrl(
                                    "http://app.example/m/topic/collection/" + mDetailBean
                                            .getId() + AppConfig.QQP_TAG));
                            shareInfo.setShareThumb(null);
                            mSharePopView.dismiss();
                            break;
                        // This case and the ones below return after dismissing, so they never
                        // reach the share dispatch at the end.
                        case R.id.cancel_share:
                            mSharePopView.dismiss();
                            return;
                        // Opens the edit page with the loaded data.
                        case R.id.edit_collection:
                            BaseFragment fragment1 = new CreateCollectionFragment(mDetailBean);
                            fragment1.setFromPageParamInfo(mPageParamBean);
                            A13FragmentManager.getInstance().startActivity(getContext(), fragment1);
                            mSharePopView.dismiss();
                            return;
                        // Deletion needs confirmation; only ok calls deleteCollection, and cancel
                        // does nothing.
                        case R.id.del_collection:
                            new MakeSureLineDialog(getActivity(), "删除后不可找回合集，但不会删除动态", new MakeSureLineDialog
                                    .Listener() {
                                @Override
                                public void ok() {
                                    deleteCollection();
                                }

                                @Override
                                public void cancel() {

                                }
                            }).show();
                            mSharePopView.dismiss();
                            return;
                        // Opens the page for adding posts to this collection.
                        case R.id.add_dynamic:
                            BaseFragment fragment2 = new CollectionAddFragment(mTopicId);
                            fragment2.setFromPageParamInfo(mPageParamBean);
                            A13FragmentManager.getInstance().startActivity(getContext(), fragment2);
                            mSharePopView.dismiss();
                            return;
                        // Opens the page for removing posts, passing the collection name.
                        case R.id.remove_dynamic:
                            BaseFragment fragment3 = new CollectionRemoveFragment(mTopicId, mDetailBean.getName());
                            fragment3.setFromPageParamInfo(mPageParamBean);
                            A13FragmentManager.getInstance().startActivity(getContext(), fragment3);
                            mSharePopView.dismiss();
                            return;
                        // Copies the collection's web link, built from mTopicId, to the clipboard.
                        case R.id.report_1:
                            ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context
                                    .CLIPBOARD_SERVICE);
                            cmb.setText(CommonUtil.checkUrl("http://app.example/m/topic/collection/" +
                                    mTopicId));
                            ToastUtil.getInstance().toast("复制成功");
                            mSharePopView.dismiss();
                            return;
                        // Opens the report page for this collection.
                        case R.id.report_2:
                            ReportFragment fragment = new ReportFragment(ReportFragment.COLLECTION, mTopicId, mDetailBean.getName());
                            fragment.setFromPageParamInfo(mPageParamBean);
                            A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                            mSharePopView.dismiss();
                            return;
                        default:
                            break;
                    }
                    // Reached by the five share channels and by unmatched ids; a new share session
                    // is taken from DeviceUtils for each share.
                    mShareSession = DeviceUtils.getShareSession();
                    // Weibo goes to shareWB, QQ friend and QZone to shareQQ with this as listener,
                    // and every other id that reaches here to shareWx.
                    if (v.getId() == R.id.wb) {
                        if (!CommonUtil.isWbInstall(getContext().getApplicationContext())) {
                            ToastUtil.getInstance().toast("未安装微博客户端");
                            return;
                        }
                        CommonUtil.shareWB(getActivity(), shareInfo.getText(), shareInfo.getShareThumb());
                    } else if (v.getId() == R.id.qqhy || v.getId() == R.id.qqzn) {
                        CommonUtil.shareQQ(getActivity(), shareInfo, CollectionDetailFragment.this);
                    } else {
                        CommonUtil.shareWx(1, getActivity(), shareInfo);
                    }
                }
            }
        };
    }

    /**
     * True while the transparent header style is shown; the scroll listener uses it so each style
     * change runs once per threshold crossing.
     */
    private boolean mWhiteShowing = true;
    /**
     * Time of the last accepted favorite click, in milliseconds cast to int, used by the 1000 ms
     * guard.
     */
    private int mLastClickTime = 0;
    /**
     * Thumbnail built for the Weibo or WeChat shares; the QQ cases leave it unchanged and set no
     * thumbnail.
     */
    private Bitmap bitmap = null;
    /**
     * Share session taken from DeviceUtils on each share.
     */
    private String mShareSession = "";

    @Override
    public void onCancel() {

    }

    @Override
    public void onComplete(Object o) {

    }

    @Override
    public void onError(UiError uiError) {

    }

    @Override
    public void onWarning(int i) {

    }

    /**
     * Serves pages straight from mFragments, so the adapter shows whatever that list holds when
     * the pager asks.
     */
    public class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            return mFragments.get(pos);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        /**
         * Position 0 gets one title and any other position gets the second.
         */
        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return "热门";
            } else {
                return "最新";
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
        }
    }

    /**
     * Fetches the collection detail; success hands binding to mHandler, a missing collection or
     * other error code shows the empty view, and a request failure calls loadDataFail.
     */
    private void loadDetailInfo() {
        System.currentTimeMillis();
        // The id is copied at call time, so the request URL uses the id current when the load
        // starts.
        final int topicId = mTopicId;
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://app.example/avg-portal-api/topic/collection/" + topicId, params,
                new ResultCallback<CollectionDetailBean>() {
            @Override
            public void onFailure(String errorMsg) {
                // On failure the skeleton is removed and the back icon switches to dark, since no
                // header image will be drawn behind it.
                loadDataFail();
                showSkeletonImg(false);
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAdded() || isDetached()) {
                                return;
                            }
                            if (mIcBack != null) {
                                mIcBack.setImageResource(R.drawable.ic_nav_back1_black);
                            }
                        }
                    });
                }
            }

            @Override
            public void onResponse(final CollectionDetailBean collectionDetailBean) {
                // The skeleton is removed for every response, whatever its content.
                showSkeletonImg(false);
                if (collectionDetailBean != null && collectionDetailBean.getData() != null) {
                    // Stored before binding so the share listener and owner check see the new data
                    // even while the bind is still queued.
                    mDetailBean = collectionDetailBean.getData();
                    // Kept in a field so onDestroyView can cancel it; nothing is bound when
                    // mHandler is null.
                    mBindViewRunnable = new Runnable() {
                        public void run() {
                            bindHeaderView(collectionDetailBean);
                        }
                    };
                    if (mHandler != null) {
                        mHandler.post(mBindViewRunnable);
                    }

                } else if (collectionDetailBean != null && collectionDetailBean.getState() != null &&
                        collectionDetailBean
                                .getState().getCode() == 522033) {
                    // the collection has been deleted
                    if (getActivity() != null) {
                        // Runs on the UI thread and rechecks attachment there; exceptions from the
                        // view updates are ignored.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (!isAdded() || getActivity() == null) {
                                        return;
                                    }
                                    setEmptyText("合集已删除");
                                    setEmptyImg(R.drawable.empty_3);
                                    showEmptyView(true, 0);
                                    mIcBack.setImageResource(R.drawable.ic_nav_back1_black);
                                    mIcShare.setVisibility(View.GONE);
                                } catch (Exception e) {

                                }
                            }
                        });
                    }
                } else if (collectionDetailBean != null && collectionDetailBean.getState() != null &&
                        collectionDetailBean
                                .getState().getCode() != 200000) {
                    // Any other state code except 200000 shows the server's message in the empty
                    // view with the same dark back icon.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (!isAdded() || getActivity() == null) {
                                        return;
                                    }
                                    setEmptyText(collectionDetailBean.getState().getMessage());
                                    setEmptyImg(R.drawable.empty_3);
                                    showEmptyView(true, 0);
                                    mIcBack.setImageResource(R.drawable.ic_nav_back1_black);
                                    mIcShare.setVisibility(View.GONE);
                                } catch (Exception e) {

                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Order matters: event registration and status bar styling first, then the views and the child
     * list in initHeaderView, the skeleton, the first load, and the share listener last.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
            try {
                ImmersionBar.with(CollectionDetailFragment.this).statusBarDarkFont(
                        false, 1.0f).init();
            } catch (Exception e) {
            }
        // Retry from the empty view hides the list, shows the loading view and reloads;
        // bindHeaderView makes the list visible again and dismisses the loading view on success.
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSwipeRefreshLayout == null) {
                    return;
                }
                mSwipeRefreshLayout.setVisibility(View.GONE);
                showEmptyView(false);
                showLoadingViewNow();
                onRefresh();
            }
        });
        initHeaderView();
        showSkeletonImg(true);
        loadDetailInfo();
        initShare();
    }

    /**
     * Each time this page resumes, its collection id is written to a static field on
     * MainDynamicDetailFragment.
     */
    @Override
    public void onResume() {
        super.onResume();
        MainDynamicDetailFragment.mPersonId = mTopicId;
    }

    /**
     * Leaves mTopicId at 0 and mCreateSession false.
     */
    @SuppressLint("ValidFragment")
    public CollectionDetailFragment() {
    }

    /**
     * Posts the change to mHandler and rechecks attachment there; nothing happens when mHandler is
     * null.
     */
    private void showSkeletonImg(final boolean show) {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded() || isDetached()) {
                        return;
                    }
                    if (mSkeletonLayout != null) {
                        // Any earlier skeleton is removed before a new one is inflated, so
                        // repeated calls never stack two of them.
                        if (show) {
                            if (mSkeletonView != null) {
                                mSkeletonLayout.removeView(mSkeletonView);
                            }
                            mSkeletonView = mInflater.inflate(R.layout.skeleton_topic_theme_header_layout,
                                    mSwipeRefreshLayout, false);
                            mSkeletonLayout.addView(mSkeletonView);
                            mSkeletonLayout.setVisibility(View.VISIBLE);
                        } else {
                            if (mSkeletonView != null) {
                                mSkeletonLayout.removeView(mSkeletonView);
                            }
                            // Hiding removes the skeleton view and collapses the container.
                            mSkeletonLayout.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }
}
