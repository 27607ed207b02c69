/*
 * Builds the paged "my works" screen: a row of tab labels above a ViewPager whose pages are the
 * game-collection, cache, pay, play-history and box fragments, and a banner ad that can push the
 * header down. initView fills mViewList, attaches the Adapter and a page listener, and the
 * listener calls changeTab to restyle labels and rebind the top action buttons for the selected
 * index. onResume starts a chain: loadRoleGuardInfo fetches the role background, then always calls
 * loadAdData, which ends in showAd. showAd repositions the header, the top-more button and the
 * pager padding, then pushes the banner flag to the child pages. EventBus events from the child
 * pages and the rest of the app switch pages, toggle edit mode and hide the header and banner; the
 * subscription lasts from onViewCreated to onDestroyView.
 */
package com.netease.avg.a13.fragment.my;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.a13.util.CommomUtil;
import com.netease.a14.AVG;
import com.netease.a14.event.TeenStatusChangeEvent;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.bean.MyBoxVisiableBean;
import com.netease.avg.a13.bean.UserCenterRoleGuardInfoBean;
import com.netease.avg.a13.common.view.ParentViewpager;
import com.netease.avg.a13.event.ClickGameCacheEditEvent;
import com.netease.avg.a13.event.ClickGameCollectEditEvent;
import com.netease.avg.a13.event.ClickGameHistoryEditEvent;
import com.netease.avg.a13.event.ClickGamePayEditEvent;
import com.netease.avg.a13.event.GameCacheEditStatusEvent;
import com.netease.avg.a13.event.GameCollectEditStatusEvent;
import com.netease.avg.a13.event.GameHistoryEditStatusEvent;
import com.netease.avg.a13.event.H5RoleGuardConfigChange;
import com.netease.avg.a13.event.JumpGameDecorateEvent;
import com.netease.avg.a13.event.JumpBoxDecorateEvent;
import com.netease.avg.a13.event.JumpPersonInfoCollectEvent;
import com.netease.avg.a13.event.MyBoxVisiablePosEvent;
import com.netease.avg.a13.event.MyCollectListChangeTabV2Event;
import com.netease.avg.a13.event.MyFirstLayerChangeEvent;
import com.netease.avg.a13.event.MyFragmentCollectEditEvent;
import com.netease.avg.a13.event.MyFragmentGamePayEditEvent;
import com.netease.avg.a13.event.MyFragmentScanEditEvent;
import com.netease.avg.a13.event.MyFragmentV2RefreshEvent;
import com.netease.avg.a13.event.MyFragmentV2ScrollEnableEvent;
import com.netease.avg.a13.event.MyHeaderTitleShowEvent;
import com.netease.avg.a13.event.MyPageTabChangeEvent;
import com.netease.avg.a13.event.MyPosEvent;
import com.netease.avg.a13.event.SelectGameCollectFilterEvent;
import com.netease.avg.a13.event.SetBoxVisiablePopEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.video.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment hosting the tabbed pager. The lint suppression is needed because of the int
 * constructor. When Android recreates a fragment it calls the no-arg constructor, so a recreated
 * instance has mPageType 0.
 */
@SuppressLint("ValidFragment")
public class MyFragmentV2 extends BaseFragment {
    /**
     * Pages in pager order. Index 0 is always the collection page. Indexes 1–4 (cache, pay,
     * history, box) exist only when AVG.sTeenStatus <= 0. The Adapter reads this list directly, so
     * its order defines every tab index used in click, changeTab and the event handlers.
     */
    private List<BaseFragment> mViewList = new ArrayList<>();
    private Adapter mAdapter;
    /**
     * Static, so every instance shares it. Holds the index last passed to changeTab; the
     * MyBoxVisiablePosEvent and MyCollectListChangeTabV2Event handlers act only when it matches
     * their tab.
     */
    public static int mPos = 0;
    /**
     * Layout variant chosen by the int constructor. Type 1 removes the top margins and builds the
     * pages as soon as the view exists. Type 0 only applies the optional gray filter to the
     * header.
     */
    private int mPageType;
    @BindView(R.id.comment)
    public TextView mComment;
    @BindView(R.id.collection)
    public TextView mCollection;
    @BindView(R.id.dynamic)
    public TextView mDynamic;
    @BindView(R.id.box)
    public TextView mBox;
    @BindView(R.id.game)
    public TextView mGame;
    @BindView(R.id.showcase)
    public TextView mShowcase;
    @BindView(R.id.creation)
    public TextView mCreation;
    @BindView(R.id.edit_icon)
    public TextView mEditPublish;

    @BindView(R.id.ic_back)
    public View mIcBack;
    @BindView(R.id.ic_back_1)
    public View mIcBack1;

    @BindView(R.id.viewpager)
    public ParentViewpager mViewPager;

    @BindView(R.id.select_game_icon)
    public ImageView mSelectGameIcon;
    @BindView(R.id.select_collection_icon)
    public ImageView mSelectCollectionIcon;
    @BindView(R.id.select_dynamic_icon)
    public ImageView mSelectDynamicIcon;
    @BindView(R.id.select_comment_icon)
    public ImageView mSelectCommentIcon;
    @BindView(R.id.select_box_icon)
    public ImageView mSelectBoxIcon;
    @BindView(R.id.select_showcase_icon)
    public ImageView mSelectShowcaseIcon;
    @BindView(R.id.select_creation_icon)
    public ImageView mSelectCreationIcon;

    @BindView(R.id.top_more)
    public View mTopMore;
    @BindView(R.id.visiable)
    public ImageView mVisiable;
    @BindView(R.id.filter_icon)
    public ImageView mFilterIcon;
    @BindView(R.id.filter_text)
    public TextView mFilterText;
    @BindView(R.id.content)
    public View mContent;

    @BindView(R.id.user_center_top_bg)
    public ImageView mTopBg;
    @BindView(R.id.user_center_top_fore_bg)
    public ImageView mTopForeBg;

    // 广告条相关
    @BindView(R.id.ad_container)
    public FrameLayout mAdContainer;
    @BindView(R.id.ad_image)
    public ImageView mAdImage;
    @BindView(R.id.title_header_layout)
    public LinearLayout mTitleHeaderView;
    /**
     * First banner entry from the last ad response, or null after a failed or empty response. Both
     * click handlers read it when tapped, so a later response changes which URL opens.
     */
    private BannerBean.DataBean mAdData;
    /**
     * True only while showAd has the banner laid out. setFragmentHasBanners copies it into the
     * child pages.
     */
    private boolean mShowBannerAd = false;
    /**
     * Transparent view that addAdClickOverlay lays over the banner area of the root layout. At
     * most one exists, because every add first removes the previous one.
     */
    private View mAdClickOverlay;

    /**
     * Collection filter currently chosen: 0, -3, -5 or -4. showFilterDialog uses it to place the
     * check mark, and leaving collection edit mode resets it to 0.
     */
    private int mSatusParam = 0;

    private GamePlayHistoryFragmentV2 mHistory;
    private GameCacheFragmentV2 mCache;
    private GameCollectFragmentV2 mCollectionFragment;
    private MyBoxFragment mBoxFragment;
    private GameIncomeFragmentV2 mIncome;
    private GamePayFragmentV3 mPay;
    private MyCollectionFragmentV2 mMyCollectionFragmentV2;

    public MyFragmentV2() {
    }

    /**
     * pageType is stored for onViewCreated and passed to MyBoxFragment in initView.
     */
    public MyFragmentV2(int pageType) {
        mPageType = pageType;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreated, so events stop reaching a fragment whose
        // views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyFragmentV2ScrollEnableEvent event) {
        // Lets a child page lock horizontal swiping between tabs, for example while it handles its
        // own gestures. A null event is ignored.
        if (event != null) {
            if (event.mEnableScroll) {
                mViewPager.setScrollable(true);
            } else {
                mViewPager.setScrollable(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 获取守护角色和装扮信息
        loadRoleGuardInfo();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered only once the views exist, because every MAIN-thread handler below touches
        // bound views.
        EventBus.getDefault().register(this);
        // Type 1 drops the top margins of the header and the top-more button, and pulls the pager
        // up under the header.
        if (mPageType == 1) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mTitleHeaderView
                    .getLayoutParams();
            layoutParams.topMargin = 0;
            mTitleHeaderView.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) mTopMore.getLayoutParams();
            layoutParams2.topMargin = 0;
            mTopMore.setLayoutParams(layoutParams2);

            FrameLayout.LayoutParams titleLayoutParams = (FrameLayout.LayoutParams) mViewPager.getLayoutParams();
            // 20 is passed through sp2px, so the overlap grows with the user's font scale.
            titleLayoutParams.topMargin = -CommonUtil.sp2px(getActivity(), 20);
            mViewPager.setLayoutParams(titleLayoutParams);

            mIcBack1.setVisibility(View.VISIBLE);
            mIcBack.setVisibility(View.VISIBLE);
            // initView must run before setCurrentItem so that the pager has an adapter. Its guards
            // can still return early, leaving the pager empty.
            initView();
            mContent.setBackgroundColor(Color.parseColor("#FFFFFF"));

            // Opens on the box page without animation. In teen mode the list holds a single page,
            // and ViewPager clamps index 4 to that page.
            mViewPager.setCurrentItem(4, false);
        }

        if (mPageType == 0) {
            // Only the header row is grayed, and only when the global gray type is 4 on a type 0
            // page.
            if (AppConfig.sViewPageGrayType == 4) {
                CommomUtil.viewGray(mTitleHeaderView, 0);
            }
        }
    }

    @OnClick({R.id.game, R.id.collection, R.id.dynamic, R.id.comment
            , R.id.ic_back, R.id.box, R.id.showcase,R.id.creation,R.id.filter_icon,R.id.filter_text})
    public void click(View view) {
        // Tab labels map straight to pager indexes: game 0, collection 1, dynamic 2, comment 3,
        // showcase 4. The selected page then restyles the tabs through the page listener, not
        // here.
        switch (view.getId()) {
            case R.id.game:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.collection:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.dynamic:
                mViewPager.setCurrentItem(2);
                break;
            case R.id.comment:
                mViewPager.setCurrentItem(3);
                break;
            case R.id.showcase:
                mViewPager.setCurrentItem(4);
                break;
            case R.id.filter_icon:
            case R.id.filter_text:
                showFilterDialog();
                break;
            case R.id.ic_back:
                // Back pops this fragment off the app's fragment stack; the back icons are visible
                // only on type 1 pages.
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
        }
    }

    /**
     * Restyles the tab row for the selected pager index. It first resets every label to 15 with
     * boldText1 and hides every indicator, the top-more button, the visibility icon and the
     * filter. It sets the edit button to "管理", then applies only the selected case. The reset must
     * come first because each case turns on only its own views.
     */
    private void changeTab(int pos) {
        mPos = pos;
        CommonUtil.boldText1(mGame);
        mGame.setTextSize(15);
        CommonUtil.boldText1(mCollection);
        mCollection.setTextSize(15);
        CommonUtil.boldText1(mDynamic);
        mDynamic.setTextSize(15);
        CommonUtil.boldText1(mComment);
        mComment.setTextSize(15);
        CommonUtil.boldText1(mBox);
        mBox.setTextSize(15);
        CommonUtil.boldText1(mShowcase);
        mShowcase.setTextSize(15);
        CommonUtil.boldText1(mCreation);
        mCreation.setTextSize(15);

        mSelectGameIcon.setVisibility(View.GONE);
        mSelectCollectionIcon.setVisibility(View.GONE);
        mSelectDynamicIcon.setVisibility(View.GONE);
        mSelectCommentIcon.setVisibility(View.GONE);
        mSelectBoxIcon.setVisibility(View.GONE);
        mSelectShowcaseIcon.setVisibility(View.GONE);
        mSelectCreationIcon.setVisibility(View.GONE);

        mTopMore.setVisibility(View.GONE);
        mVisiable.setVisibility(View.GONE);
        mEditPublish.setVisibility(View.VISIBLE);
        mEditPublish.setText("管理");

        mFilterIcon.setVisibility(View.GONE);
        mFilterText.setVisibility(View.GONE);

        // Runs before the switch, so case 4 can override the box page's flag afterwards.
        setFragmentHasBanners();
        switch (pos) {
            case 0:
                CommonUtil.boldText(mGame);
                mGame.setTextSize(17.3f);
                mSelectGameIcon.setVisibility(View.VISIBLE);

                mFilterIcon.setVisibility(View.VISIBLE);
                mFilterText.setVisibility(View.VISIBLE);
                mTopMore.setVisibility(View.VISIBLE);
                // The top-more button keeps the listener from the last tab it was bound on. Each
                // case therefore sets or clears it explicitly.
                mTopMore.setOnClickListener(null);
                mVisiable.setVisibility(View.GONE);
                // On the collection page the edit button only posts an event, and the collection
                // fragment decides what editing means.
                mEditPublish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new ClickGameCollectEditEvent());

                    }
                });


                break;
            case 1:
                CommonUtil.boldText(mCollection);
                mCollection.setTextSize(17.3f);
                mSelectCollectionIcon.setVisibility(View.VISIBLE);

                mEditPublish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new ClickGameCacheEditEvent());

                    }
                });
                // The cache page may already be in edit mode from an earlier visit. Its delete
                // bar's visibility decides whether the button reads "完成" or "管理".
                if (mCache != null && mCache.mBottomDel != null) {
                    if (mCache.mBottomDel.getVisibility() == View.VISIBLE) {
                        mEditPublish.setText("完成");
                    } else {
                        mEditPublish.setText("管理");
                    }
                }
                mTopMore.setVisibility(View.VISIBLE);
                mVisiable.setVisibility(View.GONE);
                mTopMore.setOnClickListener(null);
                break;
            case 2:
                CommonUtil.boldText(mDynamic);
                mSelectDynamicIcon.setVisibility(View.VISIBLE);
                mDynamic.setTextSize(17.3f);

                mTopMore.setVisibility(View.VISIBLE);
                mTopMore.setOnClickListener(null);
                mEditPublish.setVisibility(View.VISIBLE);
                mEditPublish.setText("管理");
                mEditPublish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new ClickGamePayEditEvent());
                    }
                });
                break;
            case 3:
                CommonUtil.boldText(mComment);
                mEditPublish.setVisibility(View.VISIBLE);

                mEditPublish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new ClickGameHistoryEditEvent());
                    }
                });

                mComment.setTextSize(17.3f);
                mSelectCommentIcon.setVisibility(View.VISIBLE);
                mTopMore.setVisibility(View.VISIBLE);
                mTopMore.setOnClickListener(null);

                break;
            case 4:
                CommonUtil.boldText(mShowcase);
                mSelectShowcaseIcon.setVisibility(View.VISIBLE);

                mEditPublish.setVisibility(View.GONE);
                // The box page's own sub-tab index decides whether the visibility toggle is shown.
                // Sub-tab 0 leaves both top-more and the toggle hidden.
                if (MyBoxFragment.mPos != 0) {
                    mTopMore.setVisibility(View.VISIBLE);
                    mVisiable.setVisibility(View.VISIBLE);
                }
                // The box page is told it has a banner every time it is selected, whatever
                // mShowBannerAd holds.
                if (mBoxFragment != null) {
                    mBoxFragment.setBannerAd(true);
                }
                // Tapping posts SetBoxVisiablePopEvent with the box sub-tab current at tap time.
                // When the user is not logged in, the runnable is handed to LoginManager.loginIn
                // instead of running now.
                mTopMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new SetBoxVisiablePopEvent(MyBoxFragment.mPos));
                            }
                        };
                        if (AppTokenUtil.hasLogin()) {
                            runnable.run();
                        } else {
                            LoginManager.getInstance().loginIn(getActivity(), runnable);
                        }
                    }
                });
                mShowcase.setTextSize(17.3f);
                break;
        }
        setParentPageParamBean(pos);
    }

    public void setParentPageParamBean(int pos) {
        
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Not attached here; the fragment manager adds the returned view to the container.
        return inflater.inflate(R.layout.fragment_my_layout_v2, container, false);
    }

    public boolean doBack() {
        // Never consumes the back press.
        return false;
    }

    @Override
    public String setClassName() {
        return "";
    }

    /**
     * Set once the pages are built, so repeated initView calls return early. Only a
     * TeenStatusChangeEvent clears it. The flag is set before the pages are built, so an exception
     * inside the try block still leaves it set.
     */
    private volatile boolean mHadInit;
    /**
     * Kept so a rebuild can remove the old listener before adding a new one; otherwise each
     * rebuild would add another changeTab call per page change.
     */
    private ViewPager.OnPageChangeListener mPageListener;

    public void initView() {
        try {
            if (mHadInit) {
                return;
            }
            // The child fragment manager and bound views are unusable before the fragment is
            // attached or after it is detached.
            if (!isAdded() || isDetached() || mViewList == null) {
                return;
            }
            // Pages are built only when the global service flag is 0; any other value leaves the
            // pager without an adapter.
            if (AppConfig.sServiceAvailable != 0) {
                return;
            }
            mHadInit = true;
            mViewList.clear();
            mBoxFragment = new MyBoxFragment(null, mPageType);
            mCollectionFragment = new GameCollectFragmentV2();
            mCache = new GameCacheFragmentV2();
            mPay = new GamePayFragmentV3();
            mHistory = new GamePlayHistoryFragmentV2();
            mIncome = new GameIncomeFragmentV2();
            // The collection page goes in first regardless of teen mode, so index 0 always exists.
            mViewList.add(mCollectionFragment);

            changeToTeen();
            // A positive teen status keeps the single-page list. changeToTeen has just hidden the
            // four labels that would point at missing pages.
            if (AVG.sTeenStatus <= 0) {
                mViewList.add(mCache);
                mViewList.add(mPay);
                mViewList.add(mHistory);

                mViewList.add(mBoxFragment);
            }

            // A new adapter replaces any old one, so a rebuild after a teen-status change drops
            // the previous page set.
            mAdapter = new Adapter(getChildFragmentManager());
            mViewPager.setAdapter(mAdapter);
            if (mPageListener != null) {
                mViewPager.removeOnPageChangeListener(mPageListener);
            }
            mPageListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // changeTab must run before MyFirstLayerChangeEvent is posted, so subscribers
                    // see the updated static mPos.
                    changeTab(position);
                    EventBus.getDefault().post(new MyFirstLayerChangeEvent(position));
                    // MyPageTabChangeEvent is posted only while MyCollectionFragment's static init
                    // flag is false.
                    if (!MyCollectionFragment.mHadInit) {
                        EventBus dispatcher = EventBus.getDefault();
                        dispatcher.post(new MyPageTabChangeEvent());
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // State 0 is the idle state. The header title event is posted with false when
                    // scrolling stops and true while dragging or settling; this class's own
                    // subscriber for it does nothing.
                    if (state == 0) {
                        // 用户手指离开状态
                        EventBus dispatcher = EventBus.getDefault();
                        dispatcher.post(new MyHeaderTitleShowEvent(false));
                    } else {
                        // 用户滑动页面时
                        EventBus dispatcher = EventBus.getDefault();
                        dispatcher.post(new MyHeaderTitleShowEvent(true));
                    }
                }
            };
            mViewPager.addOnPageChangeListener(mPageListener);

            // addOnPageChangeListener does not fire for the page already showing, so the initial
            // tab styling is applied directly.
            changeTab(0);
        } catch (Exception e) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyHeaderTitleShowEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(JumpPersonInfoCollectEvent event) {
        // The jump waits 300 ms so a sender can finish its own navigation first. It needs
        // mHandler; without it the event is dropped.
        if (event != null && mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (event != null && mViewPager != null) {
                        // Codes map to pages: 9 → 3 (history), 10 → 0 (collection), 11 → 2 (pay).
                        // Any other code leaves the page unchanged.
                        if (event.code == 9) {
                            mViewPager.setCurrentItem(3);
                        } else if (event.code == 10) {
                            mViewPager.setCurrentItem(0);
                        } else if (event.code == 11) {
                            mViewPager.setCurrentItem(2);
                        }
                    }
                }
            }, 300);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(JumpGameDecorateEvent event) {
        if (event != null && mHandler != null) {

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (event != null && mViewPager != null) {
                        // JumpBoxDecorateEvent is posted after switching to page 4, so its
                        // subscribers run with the showcase page selected. It is still posted if
                        // the pager is null.
                        mViewPager.setCurrentItem(4);
                    }
                    EventBus dispatcher = EventBus.getDefault();
                    dispatcher.post(new JumpBoxDecorateEvent());
                }
            }, 300);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TeenStatusChangeEvent event) {
        if (event != null) {
            if (event.mType != -1) {
                // Clearing the flag lets initView rebuild the page list for the new teen status. A
                // type of -1 leaves everything as it is.
                mHadInit = false;
                initView();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyPosEvent event) {
        if (event != null) {
            if (mViewPager != null) {
                // The event packs the page into the tens digit, so a value of 42 selects page 4
                // and 7 selects page 0.
                mViewPager.setCurrentItem(event.mPos / 10);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyBoxVisiablePosEvent event) {
        // Acts only while the box tab is selected. A non-zero sub-tab shows the visibility toggle
        // in place of the edit button, and sub-tab 0 hides top-more.
        if (event != null && mPos == 4) {
            if (event.mPos != 0) {
                mEditPublish.setVisibility(View.GONE);
                mTopMore.setVisibility(View.VISIBLE);
                mVisiable.setVisibility(View.VISIBLE);
                // The default of 0 means "shown". If the shared list is null or has no entry for
                // the current sub-tab, the show icon is used.
                int hidden = 0;
                if (BoxAllFragment.sMyBoxVisiableList != null) {
                    for (MyBoxVisiableBean.DataBean bean : BoxAllFragment.sMyBoxVisiableList) {
                        if (bean != null) {
                            // Matches on MyBoxFragment's static sub-tab, not on the event's own
                            // mPos. The first matching entry wins.
                            if (bean.getType() == MyBoxFragment.mPos) {
                                hidden = bean.getHidden();
                                break;
                            }
                        }
                    }
                }
                if (hidden == 1) {
                    mVisiable.setImageResource(R.drawable.my_showcase_miss);
                } else {
                    mVisiable.setImageResource(R.drawable.my_showcase_show);
                }
            } else {
                mTopMore.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public RelativeLayout getEmptyView() {
        // Supplies a transparent empty-state layout to the base class. It is inflated against
        // mLoadContainerView for layout params but not attached.
        RelativeLayout layout = (RelativeLayout) mInflater.inflate(R.layout.empty_view_trans_layout, mLoadContainerView,
                false);
        return layout;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(H5RoleGuardConfigChange change) {
        if (change != null) {
            // A change in role guard settings re-fetches the role background, and that fetch then
            // reloads the banner.
            loadRoleGuardInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyFragmentCollectEditEvent event) {
        if (event != null) {
            // While the collection page is editing, the header goes INVISIBLE, not GONE, so it
            // keeps its space. The banner is collapsed.
            if (event.mIsOpen) {
                mTitleHeaderView.setVisibility(View.INVISIBLE);
                showAd(false);
            } else {
                mTitleHeaderView.setVisibility(View.VISIBLE);
                showAd(true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyFragmentV2RefreshEvent event) {
        // Only the banner is reloaded; the role background is not refreshed.
        loadAdData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyFragmentScanEditEvent event) {
        if (event != null) {
            if (event.mIsOpen) {
                mTitleHeaderView.setVisibility(View.INVISIBLE);
                showAd(false);
            } else {
                mTitleHeaderView.setVisibility(View.VISIBLE);
                showAd(true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyFragmentGamePayEditEvent event) {
        if (event != null) {
            if (event.mIsOpen) {
                mTitleHeaderView.setVisibility(View.INVISIBLE);
                showAd(false);

                // During pay editing top-more is hidden too. Closing edit shows it again
                // regardless of the selected tab.
                mTopMore.setVisibility(View.GONE);
            } else {
                mTitleHeaderView.setVisibility(View.VISIBLE);
                showAd(true);

                mTopMore.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameCollectEditStatusEvent event) {
        if (event != null) {
            if (event.mEdittting) {
                mTopMore.setVisibility(View.GONE);
            } else {
                mTopMore.setVisibility(View.VISIBLE);
                // Leaving collection edit mode resets the filter label and state to "all". No
                // filter event is posted here.
                mSatusParam = 0;
                mFilterText.setText("全部");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameCacheEditStatusEvent event) {
        if (event != null) {
            if (event.mEdittting) {
                // Keeps the edit button label in step with the cache page's edit state.
                mEditPublish.setText("完成");
            } else {
                mEditPublish.setText("管理");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameHistoryEditStatusEvent event) {
        if (event != null) {
            if (event.mEdittting) {
                mTopMore.setVisibility(View.GONE);
            } else {
                mTopMore.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyCollectListChangeTabV2Event event) {
        // Acts only when the static tab index is 5. Sub-tabs 0–2 show the buttons with no top-more
        // action. Sub-tabs 3–6 make top-more open the add-dynamic flow behind a login check. Any
        // other value hides both buttons.
        if (event != null && mPos == 5) {
            switch (event.mPos) {
                case 0:
                case 1:
                case 2:
                    mEditPublish.setVisibility(View.VISIBLE);
                    mTopMore.setVisibility(View.VISIBLE);
                    mTopMore.setOnClickListener(null);
                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                    mEditPublish.setVisibility(View.VISIBLE);
                    mTopMore.setVisibility(View.VISIBLE);
                    mTopMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                    // Passes mPageParamBean, which setPageParamInfo fills, so the
                                    // add-dynamic flow receives this page's tracking parameters.
                                    CommonUtil.showAddDynamic(getActivity(), mViewPager,
                                            0, null, mPageParamBean,0);
                                }
                            };
                            if (AppTokenUtil.hasLogin()) {
                                runnable.run();
                            } else {
                                LoginManager.getInstance().loginIn(getActivity(), runnable);
                            }
                        }
                    });
                    break;
                default:
                    mEditPublish.setVisibility(View.GONE);
                    mTopMore.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        // Fixed page-tracking values for this screen, filled after the base class sets its
        // defaults.
        mPageParamBean.setPageName("我的-作品-收藏");
        mPageParamBean.setPageUrl("/me/collection#game");
        mPageParamBean.setPageDetailType("me_collection_game");
        mPageParamBean.setPageType("WEBSITE");
    }


    private void changeToTeen() {
        // Teen mode hides the collection, dynamic, box and comment labels. Game, showcase and
        // creation stay visible.
        if (AVG.sTeenStatus > 0) {
            mCollection.setVisibility(View.GONE);
            mDynamic.setVisibility(View.GONE);
            mBox.setVisibility(View.GONE);
            mComment.setVisibility(View.GONE);
        } else {
            mCollection.setVisibility(View.VISIBLE);
            mDynamic.setVisibility(View.VISIBLE);
            mBox.setVisibility(View.VISIBLE);
            mComment.setVisibility(View.VISIBLE);
        }
    }

    private void loadRoleGuardInfo() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/leading-role/guard/game/favorite/role/guard/info",
                params, new ResultCallback<UserCenterRoleGuardInfoBean>() {
                    @Override
                    public void onResponse(final UserCenterRoleGuardInfoBean response) {
                        try {
                            // A usable response needs data and a role. The UI update is posted to
                            // mHandler because the callback thread is not assumed to be the main
                            // thread.
                            if (response != null && response.getData() != null && response.getData().getRole() != null) {
                                if (mHandler != null) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The role painting is shown only when it is non-empty
                                            // and the data type is 2. The foreground layer loads
                                            // only if the config has a non-empty top image.
                                            if (!TextUtils.isEmpty(response.getData().getRole().getPainting())
                                                    && response.getData().getType() == 2) {
                                                mTopBg.setVisibility(View.VISIBLE);
                                                mTopForeBg.setVisibility(View.VISIBLE);
                                                ImageLoadManager.getInstance().loadRealImg(getActivity(),
                                                        response.getData().getRole().getPainting(), mTopBg);

                                                if (response.getData().getConfig() != null
                                                        && response.getData().getConfig().getAppWear() != null) {
                                                    UserCenterRoleGuardInfoBean.DataBean.AppWear appWear = response.getData().getConfig().getAppWear();
                                                    if (!TextUtils.isEmpty(appWear.getTop())) {
                                                        ImageLoadManager.getInstance().loadRealImg(getActivity(),
                                                                appWear.getTop(), mTopForeBg);
                                                    }
                                                }
                                            } else {
                                                mTopBg.setVisibility(View.GONE);
                                                mTopForeBg.setVisibility(View.GONE);
                                            }
                                        }
                                    });
                                }
                            } else {
                                // With no role data both background layers are hidden directly in
                                // the callback, without going through mHandler.
                                mTopBg.setVisibility(View.GONE);
                                mTopForeBg.setVisibility(View.GONE);
                            }
                            // The banner request starts only after the background visibility has
                            // been set or posted. showAd later checks mTopBg, and a visible role
                            // background blocks the banner. An exception thrown earlier in the try
                            // block skips this call.
                            loadAdData();
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onFailure(String reason) {
                        // A failed role request still loads the banner, so the ad does not depend
                        // on the role service.
                        loadAdData();
                    }
                });
    }

    private void loadAdData() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/slideshow/location/32",
                params, new ResultCallback<BannerBean>() {
                    @Override
                    public void onFailure(String reason) {
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    showAd(false);
                                }
                            });
                            mAdData = null;
                        }
                    }

                    @Override
                    public void onResponse(BannerBean response) {
                        // Only the first entry of the list is used. A null or empty list is
                        // treated like a failure.
                        if (response != null && response.getData() != null && !response.getData().isEmpty()) {
                            mAdData = response.getData().get(0);
                            if (mHandler != null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The banner keeps a 1080:365 shape from the screen width.
                                        // For example, a 720 px wide screen gives 720 * 365 / 1080
                                        // = 243 px (integer division).
                                        int height = UIUtils.getScreenWidth() * 365 / 1080;
                                        // The posted runnable can run after the views are unbound;
                                        // a null container stops it before any layout work.
                                        if (mAdContainer == null) {
                                            return;
                                        }
                                        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) mAdContainer
                                                .getLayoutParams();
                                        layoutParams1.height = height;
                                        mAdContainer.setLayoutParams(layoutParams1);
                                        ImageLoadManager.getInstance().loadRealImg(getActivity(),
                                                mAdData.getPhoto(), mAdImage);
                                        // The container's click logs the click event and opens the
                                        // URL. The overlay added by showAd opens the same URL
                                        // without logging.
                                        mAdContainer.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (mAdData != null && !TextUtils.isEmpty(mAdData.getUrl())) {
                                                    HashMap<String, String> params = new HashMap<>();
                                                    params.put("location", "32");
                                                    params.put("pos", 0 + "");
                                                    LofterTracker.trackEventMap("insitead-clk", params);

                                                    CommonUtil.openUrl(getActivity(), mAdData.getUrl(),null);
                                                }
                                            }
                                        });
                                        // Called last, after the container has its height and
                                        // listener. showAd can still decline to show it if the
                                        // role background is visible.
                                        showAd(true);
                                    }
                                });
                            }
                        } else {
                            if (mHandler != null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        showAd(false);
                                    }
                                });
                                // mAdData is cleared only when mHandler exists. Without a handler
                                // the previous banner data stays.
                                mAdData = null;
                            }
                        }
                    }
                });
    }

    private void showAd(boolean show) {
        // Three conditions must all hold to show the banner: it was requested, the role background
        // is not visible, and ad data is present. Any other case goes to the collapsed layout.
        if (show && mTopBg.getVisibility() != View.VISIBLE && mAdData != null) {
            mAdContainer.setVisibility(View.VISIBLE);
            HashMap<String, String> params = new HashMap<>();
            params.put("location", "32");
            params.put("pos", 0 + "");
            LofterTracker.trackEventMap("insitead-exp", params);

            int height = UIUtils.getScreenWidth() * 365 / 1080;
            // The overlay has the same height as the banner so it covers exactly that strip at the
            // top of the root layout.
            addAdClickOverlay(height);

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mTitleHeaderView
                    .getLayoutParams();
            // The header overlaps the banner's bottom by 13 dp. With a 243 px banner and 3 px per
            // dp, the top margin is 243 - 39 = 204 px.
            layoutParams.topMargin = height - UIUtils.dp2Px(13);
            mTitleHeaderView.setLayoutParams(layoutParams);

            mTitleHeaderView.setBackgroundResource(R.drawable.bg_white_top_12);
            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) mTopMore.getLayoutParams();
            // Top-more stays 10 dp below the header's top edge, matching the collapsed layout
            // where the header is at 23 dp and top-more at 33 dp.
            layoutParams2.topMargin = UIUtils.dp2Px(10) + height - UIUtils.dp2Px(13);
            mTopMore.setLayoutParams(layoutParams2);

            // The pager uses top padding, not a margin, to clear the banner. The collapsed branch
            // restores a 10 dp padding.
            mViewPager.setPadding(0, height - UIUtils.dp2Px(13), 0, 0);

            mShowBannerAd = true;
        } else {
            mAdContainer.setVisibility(View.GONE);
            removeAdClickOverlay();

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mTitleHeaderView
                    .getLayoutParams();
            // Collapsed layout: header at 23 dp, top-more at 33 dp, and the header's rounded white
            // background removed.
            layoutParams.topMargin = UIUtils.dp2Px(23);
            mTitleHeaderView.setLayoutParams(layoutParams);

            mTitleHeaderView.setBackground(null);
            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) mTopMore.getLayoutParams();
            layoutParams1.topMargin = UIUtils.dp2Px(33);
            mTopMore.setLayoutParams(layoutParams1);

            mShowBannerAd = false;

            mViewPager.setPadding(0, UIUtils.dp2Px(10), 0, 0);
        }
        // Every call, shown or not, pushes the resulting flag to the child pages so they can
        // adjust their own layout.
        setFragmentHasBanners();
    }

    /**
     * Only the collection, history, pay and box pages receive the flag. Null pages are skipped,
     * since they are only created by initView.
     */
    private void setFragmentHasBanners() {

        if (mCollectionFragment != null) {
            mCollectionFragment.setBannerAd(mShowBannerAd);
        }
        if (mHistory != null) {
            mHistory.setBannerAd(mShowBannerAd);
        }
        if (mPay != null) {
            mPay.setBannerAd(mShowBannerAd);
        }
        if (mBoxFragment != null) {
            mBoxFragment.setBannerAd(mShowBannerAd);
        }
    }

    private void addAdClickOverlay(int adHeight) {
        // Removing first keeps at most one overlay, even when showAd(true) runs several times in a
        // row.
        removeAdClickOverlay();
        // The cast assumes the inflated root layout is a FrameLayout; with no view yet, nothing is
        // added.
        FrameLayout rootView = (FrameLayout) getView();
        if (rootView == null) {
            return;
        }
        mAdClickOverlay = new View(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                adHeight
        );
        // Pinned to the top with the banner's height. It is added last, so it draws above the
        // earlier children and receives taps over the banner.
        params.gravity = Gravity.TOP;
        mAdClickOverlay.setLayoutParams(params);
        mAdClickOverlay.setOnClickListener(v -> {
            if (mAdData != null && !TextUtils.isEmpty(mAdData.getUrl())) {
                CommonUtil.openUrl(getActivity(), mAdData.getUrl(),null);
            }
        });
        rootView.addView(mAdClickOverlay);
    }

    private void removeAdClickOverlay() {
        if (mAdClickOverlay != null) {
            ViewGroup parent = (ViewGroup) mAdClickOverlay.getParent();
            if (parent != null) {
                parent.removeView(mAdClickOverlay);
            }
            // The reference is cleared even when the view had no parent, so the next add starts
            // fresh.
            mAdClickOverlay = null;
        }
    }

    @Override
    public Fragment getCurrentVisibleFragment() {
        // The bounds check covers teen mode, where the list holds one page but the pager index
        // could be higher. In that case null is returned.
        if (mViewList != null && mViewPager != null) {
            int currentItem = mViewPager.getCurrentItem();
            if (mViewList.size() > currentItem) {
                return mViewList.get(currentItem);
            }
        }
        return null;
    }

    /**
     * Serves pages straight from mViewList, so the list and the adapter must be changed together.
     */
    public class Adapter extends FragmentPagerAdapter {
        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mViewList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // FragmentPagerAdapter tags each page fragment with this id and reuses a fragment
            // already found under that tag. An id from the fragment instance lets a rebuilt list
            // with new instances get new tags instead of the old fragments.
            return mViewList.get(position).hashCode();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Reports every page as changed, so a data-set change re-creates all pages instead of
            // keeping the old ones at their positions.
            return POSITION_NONE;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }

    /**
     * Shows a popup menu of four collection filters. The row matching mSatusParam gets the check
     * mark and dark text; the others are gray.
     */
    private void showFilterDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_collect_filter, null);
        LinearLayout optionAll = view.findViewById(R.id.filter_option_all);
        LinearLayout optionUpdate = view.findViewById(R.id.filter_option_update);
        LinearLayout optionFinish = view.findViewById(R.id.filter_option_finish);
        LinearLayout optionReserving = view.findViewById(R.id.filter_option_reserving);

        ImageView checkAll = view.findViewById(R.id.filter_check_all);
        ImageView checkUpdate = view.findViewById(R.id.filter_check_update);
        ImageView checkFinish = view.findViewById(R.id.filter_check_finish);
        ImageView checkReserving = view.findViewById(R.id.filter_check_reserving);

        TextView textAll = view.findViewById(R.id.filter_option_all_text);
        TextView textUpdate = view.findViewById(R.id.filter_option_update_text);
        TextView textFinish = view.findViewById(R.id.filter_option_finish_text);
        TextView textReserving = view.findViewById(R.id.filter_option_reserving_text);

        // State values 0, -3, -5 and -4 belong to the all, update, finish and reserving rows.
        checkAll.setVisibility(mSatusParam == 0 ? View.VISIBLE : View.GONE);
        checkUpdate.setVisibility(mSatusParam == -3 ? View.VISIBLE : View.GONE);
        checkFinish.setVisibility(mSatusParam == -5 ? View.VISIBLE : View.GONE);
        checkReserving.setVisibility(mSatusParam == -4 ? View.VISIBLE : View.GONE);

        textAll.setTextColor(mSatusParam == 0 ?
                Color.parseColor("#333333") : Color.parseColor("#909090"));
        textUpdate.setTextColor(mSatusParam == -3 ?
                Color.parseColor("#333333") : Color.parseColor("#909090"));
        textFinish.setTextColor(mSatusParam == -5 ?
                Color.parseColor("#333333") : Color.parseColor("#909090"));
        textReserving.setTextColor(mSatusParam == -4 ?
                Color.parseColor("#333333") : Color.parseColor("#909090"));

        // Focusable, so the first outside tap or back press dismisses the popup and does not reach
        // the screen underneath.
        PopupWindow popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setElevation(8);

        // Each row stores its own state value but posts a separate 1–4 code in
        // SelectGameCollectFilterEvent. The two numberings differ, for example -3 goes with code
        // 2.
        optionAll.setOnClickListener(v -> {
            mSatusParam = 0;
            mFilterText.setText("全部");
            EventBus.getDefault().post(new SelectGameCollectFilterEvent(1));
            popupWindow.dismiss();
        });

        optionUpdate.setOnClickListener(v -> {
            mSatusParam = -3;
            mFilterText.setText("有更新");
            EventBus.getDefault().post(new SelectGameCollectFilterEvent(2));
            popupWindow.dismiss();
        });

        optionFinish.setOnClickListener(v -> {
            mSatusParam = -5;
            mFilterText.setText("已完结");
            EventBus.getDefault().post(new SelectGameCollectFilterEvent(3));
            popupWindow.dismiss();
        });

        optionReserving.setOnClickListener(v -> {
            mSatusParam = -4;
            mFilterText.setText("预约中");
            EventBus.getDefault().post(new SelectGameCollectFilterEvent(4));
            popupWindow.dismiss();
        });

        int[] location = new int[2];
        mFilterIcon.getLocationOnScreen(location);
        // Screen coordinates: the popup's left edge is 100 dp to the left of the filter icon, and
        // its top is 10 dp below the icon's bottom. showAtLocation is used with NO_GRAVITY so
        // these absolute values apply.
        int x = location[0] - UIUtils.dp2Px(100);
        int y = location[1] + mFilterIcon.getHeight() + UIUtils.dp2Px(10);

        popupWindow.showAtLocation(mFilterIcon,
                Gravity.NO_GRAVITY,
                x, y);
    }
}
