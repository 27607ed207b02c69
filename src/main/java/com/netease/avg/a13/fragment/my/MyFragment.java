/*
 * Shows a user-center screen with a ViewPager of up to six child pages (game, collection, dynamic,
 * comment, box, summoned role) under a row of tab labels. initView builds the child list once per
 * view, guarded by mHadInit, and wires a page-change listener to changeTab. changeTab restyles the
 * labels, shows or hides the header buttons and points the shared top-more button at an action for
 * that tab. EventBus subscriptions, active from onViewCreated until onDestroyView, drive page
 * jumps, teen-mode rebuilds, the box visibility icon and the header background. loadRoleGuardInfo
 * refreshes the header images on every resume, and the static mPos records the selected tab, which
 * is read alongside MyBoxFragment.mPos, the sub-tab of the box page.
 */
package com.netease.avg.a13.fragment.my;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.netease.avg.a13.bean.MyBoxVisiableBean;
import com.netease.avg.a13.bean.UserCenterRoleGuardInfoBean;
import com.netease.avg.a13.common.view.ParentViewpager;
import com.netease.avg.a13.event.H5RoleGuardConfigChange;
import com.netease.avg.a13.event.JumpGameDecorateEvent;
import com.netease.avg.a13.event.JumpBoxDecorateEvent;
import com.netease.avg.a13.event.MyBoxToTopEvent;
import com.netease.avg.a13.event.MyBoxVisiablePosEvent;
import com.netease.avg.a13.event.MyFirstLayerChangeEvent;
import com.netease.avg.a13.event.MyHeaderTitleShowEvent;
import com.netease.avg.a13.event.MyPageTabChangeEvent;
import com.netease.avg.a13.event.MyPosEvent;
import com.netease.avg.a13.event.SetBoxVisiablePopEvent;
import com.netease.avg.a13.fragment.dynamic.add.CreateCollectionFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Page indexes 0 to 5 mean game, collection, dynamic, comment, box and summoned role in click,
 * changeTab and setParentPageParamBean alike; in teen mode the pager holds only page 0.
 */
public class MyFragment extends BaseFragment {

    @BindView(R.id.viewpager)
    public ParentViewpager mViewPager;
    @BindView(R.id.content)
    public View mContent;
    @BindView(R.id.title_header_layout)
    public LinearLayout mTitleHeaderView;
    @BindView(R.id.game)
    public TextView mGame;
    @BindView(R.id.collection)
    public TextView mCollection;
    @BindView(R.id.dynamic)
    public TextView mDynamic;
    @BindView(R.id.comment)
    public TextView mComment;
    @BindView(R.id.box)
    public TextView mBox;
    @BindView(R.id.summon)
    public TextView mSummon;
    @BindView(R.id.add)
    public TextView mPublish;
    @BindView(R.id.user_center_top_fore_bg)
    public ImageView mTopForeBg;
    @BindView(R.id.user_center_top_bg)
    public ImageView mTopBg;
    @BindView(R.id.top_more)
    public View mTopMore;
    @BindView(R.id.ic_back)
    public View mIcBack;
    @BindView(R.id.ic_back_1)
    public View mIcBack1;
    @BindView(R.id.visiable)
    public ImageView mVisiable;
    /**
     * Replaced by a new adapter on every successful initView build.
     */
    private Adapter mAdapter;
    private MyGameFragment mGameFragment;
    private MyCollectionFragment mCollectionFragment;
    private MyDynamicFragment mDynamicFragment;
    private MyCommentFragment mCommentFragment;
    private MyBoxFragment mBoxFragment;
    private MySummonRoleFragment mSummonRoleFragment;
    /**
     * Kept so initView can remove the previous listener before adding a new one; without that,
     * each teen-status rebuild would stack another listener and changeTab would run once per
     * listener on every page change.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;


    /**
     * 0 is the default layout; 1 zeroes the header margins, shows the back icons and opens on the
     * box page in onViewCreated; 0 together with gray type 4 turns the header and game page gray.
     */
    private int mPageType;


    /**
     * Static, so it is shared by every instance; written only by changeTab and read by the box
     * visibility handler and by MyBoxToTopEvent.
     */
    public static int mPos = 0;

    /**
     * True once the pages are built; reset in onDestroyView and on a teen-status change so the
     * next initView builds the pages again instead of returning early.
     */
    private volatile boolean mHadInit;

    /**
     * Backing list of the adapter; its order defines the page index, so game must stay first.
     */
    private List<BaseFragment> mViewList = new ArrayList<>();

    @SuppressLint("ValidFragment")
    public MyFragment() {
    }

    @SuppressLint("ValidFragment")
    public MyFragment(int pageType) {
        mPageType = pageType;
    }

    /**
     * Each label selects its page; the page-change listener then calls changeTab. ViewPager clamps
     * an index past the last page to the last page, so in teen mode every label leads to page 0.
     */
    @OnClick({R.id.game, R.id.collection, R.id.dynamic, R.id.comment, R.id.box, R.id.ic_back, R.id.summon})
    public void click(View view) {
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
            case R.id.box:
                mViewPager.setCurrentItem(4);
                break;
            case R.id.summon:
                mViewPager.setCurrentItem(5);
                break;
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
        }
    }

    private void changeTab(int pos) {
        // Captured before the static field is overwritten, so the game fragment's ad callback only
        // runs on a real change: 2 to 0 calls doAdShow, 0 to 0 does not. Because mPos is static, a
        // new instance's first changeTab(0) compares against the tab the previous instance left.
        int oldPos = mPos;
        mPos = pos;
        // Every label is reset to the unselected style at size 14 before the switch enlarges the
        // selected one to 21.3.
        CommonUtil.boldText1(mGame);
        mGame.setTextSize(14);
        CommonUtil.boldText1(mCollection);
        mCollection.setTextSize(14);
        CommonUtil.boldText1(mDynamic);
        mDynamic.setTextSize(14);
        CommonUtil.boldText1(mComment);
        mComment.setTextSize(14);
        CommonUtil.boldText1(mBox);
        mBox.setTextSize(14);
        CommonUtil.boldText1(mSummon);
        mSummon.setTextSize(14);
        // Top-more and the visibility icon start hidden and the publish button shown; each case
        // below turns on only what its tab needs.
        mTopMore.setVisibility(View.GONE);
        mVisiable.setVisibility(View.GONE);
        mPublish.setVisibility(View.VISIBLE);
        switch (pos) {
            case 0:
                CommonUtil.boldText(mGame);
                mGame.setTextSize(21.3f);
                break;
            case 1:
                CommonUtil.boldText(mCollection);
                mCollection.setTextSize(21.3f);
                mTopMore.setVisibility(View.VISIBLE);
                // Only tabs 1 and 2 set the publish text; other tabs just show or hide the button.
                mPublish.setText("+创建");
                mTopMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The inner runnable opens the create-collection page; mRunnable wraps it
                        // in CommonUtil.canSpeech, and it is mRunnable that goes to loginIn, so
                        // that check also runs after a fresh login.
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                CreateCollectionFragment createCollectionFragment = new CreateCollectionFragment(false);
                                createCollectionFragment.setFromPageParamInfo(mPageParamBean);
                                A13FragmentManager.getInstance().startActivity(getContext(), createCollectionFragment);
                            }
                        };
                        Runnable mRunnable = new Runnable() {
                            @Override
                            public void run() {
                                CommonUtil.canSpeech(getActivity(), runnable);
                            }
                        };

                        if (AppTokenUtil.hasLogin()) {
                            mRunnable.run();
                        } else {
                            LoginManager.getInstance().loginIn(getActivity(), mRunnable);
                        }
                    }
                });
                break;
            case 2:
                CommonUtil.boldText(mDynamic);
                mPublish.setText("+发布");
                mDynamic.setTextSize(21.3f);
                mTopMore.setVisibility(View.VISIBLE);
                mTopMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                // Passes the pager as the view argument along with this fragment's
                                // page info.
                                CommonUtil.showAddDynamic(getActivity(), mViewPager, 0, null, mPageParamBean, 0);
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
            case 3:
                CommonUtil.boldText(mComment);
                mPublish.setVisibility(View.GONE);
                mComment.setTextSize(21.3f);
                break;
            case 4:
                CommonUtil.boldText(mBox);
                mPublish.setVisibility(View.GONE);
                mBox.setTextSize(21.3f);
                // Top-more and the visibility icon appear only when the box sub-tab is not 0;
                // MyBoxVisiablePosEvent updates them later when the sub-tab changes.
                if (MyBoxFragment.mPos != 0) {
                    mTopMore.setVisibility(View.VISIBLE);
                    mVisiable.setVisibility(View.VISIBLE);
                }
                mTopMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                // MyBoxFragment.mPos is read when the click runs, not when
                                // changeTab ran, so the event carries the sub-tab open at click
                                // time.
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
                break;
            case 5:
                CommonUtil.boldText(mSummon);
                mPublish.setVisibility(View.GONE);
                mSummon.setTextSize(21.3f);
                // Tab 5 uses the same box sub-tab check and posts the same event as tab 4.
                if (MyBoxFragment.mPos != 0) {
                    mTopMore.setVisibility(View.VISIBLE);
                    mVisiable.setVisibility(View.VISIBLE);
                }
                mTopMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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
                break;
        }
        if (oldPos != pos) {
            if (null != mGameFragment) {
                mGameFragment.doAdShow();
            }
        }
        // Forwards page info to the child of the new tab; tab 5 has no case there.
        setParentPageParamBean(mPos);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register call in onViewCreated, so each view lifetime holds one
        // registration; clearing mHadInit lets a recreated view build its pages again.
        EventBus.getDefault().unregister(this);
        mHadInit = false;
    }

    /**
     * Label visibility mirrors the page list in initView: a teen status above 0 leaves only the
     * game label; otherwise four labels show, plus summon only when the switch for the current
     * user is 1, the same test initView uses to add the sixth page.
     */
    private void changeToTeen() {
        if (AVG.sTeenStatus > 0) {
            mCollection.setVisibility(View.GONE);
            mDynamic.setVisibility(View.GONE);
            mBox.setVisibility(View.GONE);
            mComment.setVisibility(View.GONE);
            mSummon.setVisibility(View.GONE);
        } else {
            mCollection.setVisibility(View.VISIBLE);
            mDynamic.setVisibility(View.VISIBLE);
            mBox.setVisibility(View.VISIBLE);
            mComment.setVisibility(View.VISIBLE);
            if (AppTokenUtil.getAiSummonedRoleSwitch(CommonUtil.getUserId()) == 1) {
                mSummon.setVisibility(View.VISIBLE);
            } else {
                mSummon.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final TeenStatusChangeEvent event) {
        // An mType of -1 is ignored; any other value forces a full rebuild of the pages and
        // labels.
        if (null != event && event.mType != -1) {
            mHadInit = false;
            initView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyPosEvent event) {
        if (null != event) {
            if (null != mViewPager) {
                // The page is the tens digit of the event value, e.g. 42 selects page 4 (box); the
                // ones digit is not used here.
                mViewPager.setCurrentItem(event.mPos / 10);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyBoxVisiablePosEvent event) {
        if (null != event) {
            // Acts only while the box tab is selected; the icon is taken from the first list entry
            // whose type equals the box sub-tab.
            if (mPos == 4) {
                if (MyBoxFragment.mPos == 0) {
                    mTopMore.setVisibility(View.GONE);
                } else {
                    mPublish.setVisibility(View.GONE);
                    mTopMore.setVisibility(View.VISIBLE);
                    mVisiable.setVisibility(View.VISIBLE);
                    // hidden flag of the box entry matching the current box tab
                    int hidden = 0;
                    if (null != BoxAllFragment.sMyBoxVisiableList) {
                        for (MyBoxVisiableBean.DataBean dataBean : BoxAllFragment.sMyBoxVisiableList) {
                            if (null != dataBean && dataBean.getType() == MyBoxFragment.mPos) {
                                hidden = dataBean.getHidden();
                                break;
                            }
                        }
                    }
                    // Hidden 1 picks the hidden icon; 0, any other value, a null list or no
                    // matching entry picks the shown icon.
                    if (hidden == 1) {
                        mVisiable.setImageResource(R.drawable.my_showcase_miss);
                    } else {
                        mVisiable.setImageResource(R.drawable.my_showcase_show);
                    }
                }
            }
        }
    }

    /**
     * Back presses are delegated to the game fragment only while page 0 is showing; false means
     * this fragment did not consume the press.
     */
    public boolean doBack() {
        if (null != mGameFragment && null != mViewPager) {
            if (mViewPager.getCurrentItem() == 0) {
                return mGameFragment.doBack();
            }
        }
        return false;
    }

    @Override
    public Fragment getCurrentVisibleFragment() {
        // The size check covers a pager index the list cannot hold, e.g. an empty list before a
        // build.
        if (null != mViewList && null != mViewPager) {
            int pos = mViewPager.getCurrentItem();
            if (mViewList.size() > pos) {
                return mViewList.get(pos);
            }
        }
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(H5RoleGuardConfigChange event) {
        if (null != event) {
            loadRoleGuardInfo();
        }
    }

    /**
     * Returns early when already built or not attached, and builds only when sServiceAvailable is
     * 0. Order matters: the list is filled before the adapter is set, because the adapter reads
     * its count from the list, and the listener is added before the final changeTab(0), which
     * styles the first tab directly since no page-selected callback runs for it.
     */
    public void initView() {
        try {
            if (mHadInit) {
                return;
            }
            if (!isAdded() || isDetached()) {
                return;
            }
            if (null != mViewList && AppConfig.sServiceAvailable == 0) {
                // Set when the build starts, so a later call returns early.
                mHadInit = true;
                mViewList.clear();

                // All six children are created on each build, including any that the checks below
                // leave out of the list.
                mGameFragment = new MyGameFragment(this);
                mCollectionFragment = new MyCollectionFragment(this);
                mDynamicFragment = new MyDynamicFragment(this);
                mCommentFragment = new MyCommentFragment(this);
                mBoxFragment = new MyBoxFragment(this, mPageType);
                mSummonRoleFragment = new MySummonRoleFragment();
                mViewList.add(mGameFragment);
                changeToTeen();
                if (AVG.sTeenStatus <= 0) {
                    mViewList.add(mCollectionFragment);
                    mViewList.add(mDynamicFragment);
                    mViewList.add(mCommentFragment);
                    mViewList.add(mBoxFragment);
                    if (AppTokenUtil.getAiSummonedRoleSwitch(CommonUtil.getUserId()) == 1) {
                        mViewList.add(mSummonRoleFragment);
                    }
                }
                if (mPageType == 0 && AppConfig.sViewPageGrayType == 4) {
                    mGameFragment.setViewPageGray(1);
                }
                mAdapter = new Adapter(getChildFragmentManager());
                mViewPager.setAdapter(mAdapter);
                if (null != mPageChangeListener) {
                    // Removing the previous listener keeps a single active listener after a
                    // rebuild.
                    mViewPager.removeOnPageChangeListener(mPageChangeListener);
                }
                mPageChangeListener = new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {
                        // State 0 is the idle scroll state, which posts false; dragging or
                        // settling posts true. This fragment's own handler for that event sets the
                        // same transparent header for both values.
                        if (i == 0) {
                            EventBus.getDefault().post(new MyHeaderTitleShowEvent(false));
                        } else {
                            EventBus.getDefault().post(new MyHeaderTitleShowEvent(true));
                        }
                    }

                    @Override
                    public void onPageSelected(int i) {
                        changeTab(i);
                        EventBus.getDefault().post(new MyFirstLayerChangeEvent(i));
                        // MyPageTabChangeEvent is posted only while the static
                        // MyCollectionFragment.mHadInit is false.
                        if (!MyCollectionFragment.mHadInit) {
                            EventBus.getDefault().post(new MyPageTabChangeEvent());
                        }
                        try {
                            // Entering the box page while its inner pager is on sub-tab 0 posts
                            // MyBoxToTopEvent with mPos, which changeTab has just set to 4.
                            if (i == 4 && null != mBoxFragment && null != mBoxFragment.mViewPager) {
                                if (mBoxFragment.mViewPager.getCurrentItem() == 0) {
                                    EventBus.getDefault().post(new MyBoxToTopEvent(mPos));
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                };
                mViewPager.addOnPageChangeListener(mPageChangeListener);
                changeTab(0);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public RelativeLayout getEmptyView() {
        // Inflated against mLoadContainerView for its layout params but not attached (attachToRoot
        // false).
        return (RelativeLayout) mInflater.inflate(R.layout.empty_view_trans_layout, mLoadContainerView, false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflates the layout; event registration and styling happen in onViewCreated.
        return inflater.inflate(R.layout.fragment_my_layout, container, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyHeaderTitleShowEvent event) {
        if (null != event) {
            if (null != mTitleHeaderView) {
                // Alpha 00 makes the header fully transparent whatever flag the event carries.
                mTitleHeaderView.setBackgroundColor(Color.parseColor("#00FFFFFF"));
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so this relies on onDestroyView
        // unregistering before the next view is created.
        EventBus.getDefault().register(this);
        CommonUtil.setGradientBackground(mPublish, getActivity(), 12, "#FFF3F9");
        mPublish.setTextColor(Color.parseColor("#FF7CC0"));
        // Only page type 1 calls initView here; for other types the pager stays empty until
        // initView is called, for example by the teen-status event.
        if (mPageType == 1) {
            FrameLayout.LayoutParams titlePrams = (FrameLayout.LayoutParams) mTitleHeaderView.getLayoutParams();
            titlePrams.topMargin = 0;
            mTitleHeaderView.setLayoutParams(titlePrams);

            FrameLayout.LayoutParams topBottomPrams = (FrameLayout.LayoutParams) mTopMore.getLayoutParams();
            topBottomPrams.topMargin = 0;
            mTopMore.setLayoutParams(topBottomPrams);

            FrameLayout.LayoutParams contentPrams = (FrameLayout.LayoutParams) mViewPager.getLayoutParams();
            // A negative margin of 20sp pulls the pager up under the header.
            contentPrams.topMargin = -CommonUtil.sp2px(getActivity(), 20);
            mViewPager.setLayoutParams(contentPrams);

            mIcBack1.setVisibility(View.VISIBLE);
            mIcBack.setVisibility(View.VISIBLE);
            initView();
            mContent.setBackgroundColor(Color.parseColor("#FFFFFF"));
            // Jumps to the box page without animation, after initView has set the adapter.
            mViewPager.setCurrentItem(4, false);
        }
        if (mPageType == 0 && AppConfig.sViewPageGrayType == 4) {
            CommomUtil.viewGray(mTitleHeaderView, 0);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final JumpGameDecorateEvent event) {
        if (null != event && null != mHandler) {
            // After 300 ms the box page is selected. JumpBoxDecorateEvent is then posted, so its
            // receivers run after the page switch.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null != event) {
                        if (null != mViewPager) {
                            mViewPager.setCurrentItem(4);
                        }
                    }
                    EventBus.getDefault().post(new JumpBoxDecorateEvent());
                }
            }, 300);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header images are fetched on every resume and again on H5RoleGuardConfigChange.
        loadRoleGuardInfo();
    }

    /**
     * GET with no parameters. With a role in the response, the work moves to mHandler, and the
     * header images show only when the painting is non-empty and the data type is 2. The painting
     * goes into mTopBg and the configured top image into mTopForeBg, which is made visible even if
     * no top image is loaded. A response without a role hides both views, and a failure leaves
     * them unchanged.
     */
    private void loadRoleGuardInfo() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/leading-role/guard/game/favorite/role/guard/info",
                params,
                new ResultCallback<UserCenterRoleGuardInfoBean>() {

                    @Override
                    public void onResponse(final UserCenterRoleGuardInfoBean response) {
                        try {
                            if (null != response && null != response.getData() &&
                                    null != response.getData().getRole()) {
                                if (null != mHandler) {
                                    // View updates go through mHandler; without a handler nothing
                                    // is changed.
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!TextUtils.isEmpty(response.getData().getRole().getPainting()) &&
                                                    (response.getData().getType() == 2)) {
                                                mTopBg.setVisibility(View.VISIBLE);
                                                mTopForeBg.setVisibility(View.VISIBLE);
                                                ImageLoadManager.getInstance().loadRealImg(getActivity(), response.getData().getRole().getPainting(), mTopBg);
                                                if (null != response.getData().getConfig() &&
                                                        null != response.getData().getConfig().getAppWear()) {
                                                    UserCenterRoleGuardInfoBean.DataBean.AppWear appWear = response.getData().getConfig().getAppWear();
                                                    if (!TextUtils.isEmpty(appWear.getTop())) {
                                                        ImageLoadManager.getInstance().loadRealImg(getActivity(), appWear.getTop(), mTopForeBg);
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
                                mTopBg.setVisibility(View.GONE);
                                mTopForeBg.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onFailure(String e) {

                    }
                });
    }


    @Override
    public String setClassName() {
        // Returns an empty class name.
        return "";
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("我的-作品-收藏");
        mPageParamBean.setPageUrl("/me/collection#game");
        mPageParamBean.setPageDetailType("me_collection_game");
        mPageParamBean.setPageType("WEBSITE");
    }

    public void setParentPageParamBean(int postion) {
        // The guard checks four children; the comment fragment is not checked, and position 5 has
        // no case, so it does nothing.
        if (null == mGameFragment || null == mCollectionFragment || null == mDynamicFragment || null == mBoxFragment) {
            return;
        }
        switch (postion) {
            case 0:
                mGameFragment.setParentPageParamBean();
                break;
            case 1:
                mCollectionFragment.setParentPageParamBean();
                break;
            case 2:
                mDynamicFragment.setParentPageParamBean();
                break;
            case 3:
                mCommentFragment.setParentPageParamBean();
                break;
            case 4:
                mBoxFragment.setParentPageParamBean();
                break;
        }
    }


    /**
     * The pager adapter reads pages and count straight from mViewList, so the list must be
     * complete before setAdapter.
     */
    public class Adapter extends FragmentPagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return mViewList.get(i);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes a data-set change treat every page as removed, so the pager asks
            // for all items again after a rebuild.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        @Override
        public long getItemId(int position) {
            // FragmentPagerAdapter tags each page by this id and reuses a fragment it finds under
            // that tag; Fragment's identity hashCode gives new instances new ids, so a rebuilt
            // list shows its new fragments instead of the old ones.
            return mViewList.get(position).hashCode();
        }
    }
}
