/*
 * Runs a scrolling novel reader. It fetches a novel's chapter outline, then requests chapters one
 * at a time and hands each decoded chapter to the base page list through dataArrived, where the
 * adapter renders items as NovelRichView rows. The reading position is a chapter id plus a pixel
 * offset inside that chapter, held in static fields. It is recomputed whenever scrolling stops,
 * stored locally scaled to font size 18, and reported to the server as chapter progress. EventBus
 * events from menus, dialogs and rich views drive chapter jumps, bookmarks, re-reads, theme and
 * font changes. Locked chapters lead to an order request followed by status polling, while a
 * two-minute heartbeat logs reading time as long as the user keeps interacting.
 */
package com.netease.avg.a13.novel.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import avg.dialog.LoadingDialog2;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import avg.immersionbar.ImmersionBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.avg.a13.common.dialog.MyProgressDialog;
import com.netease.a13.util.TextInfoUtil;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.CloseFeedbackBean;
import com.netease.avg.a13.bean.NovelAdConfigBean;
import com.netease.avg.a13.bean.NovelBaseBean;
import com.netease.avg.a13.bean.NovelBean;
import com.netease.avg.a13.bean.NovelBookMarkAppBean;
import com.netease.avg.a13.bean.NovelBookMarkReqBean;
import com.netease.avg.a13.bean.NovelChapterListBean;
import com.netease.avg.a13.bean.NovelChapterProgressReqBean;
import com.netease.avg.a13.bean.NovelChapterReqBean;
import com.netease.avg.a13.bean.NovelGetPayModeBean;
import com.netease.avg.a13.bean.NovelOpenBookmarkReqBean;
import com.netease.avg.a13.bean.NovelPayBean;
import com.netease.avg.a13.bean.NovelPayOrderBean;
import com.netease.avg.a13.bean.NovelPotalChapterBean;
import com.netease.avg.a13.bean.OrderStatusBean;
import com.netease.avg.a13.common.NovelScrollLinearLayoutManager;
import com.netease.avg.a13.common.dialog.NovelPayOrderDialog;
import com.netease.avg.a13.event.ClosePopViewEvent;
import com.netease.avg.a13.event.NovelAddBookMarkEvent;
import com.netease.avg.a13.event.NovelIdleScrollReadEvent;
import com.netease.avg.a13.event.NovelLoadSaveBookMarkEvent;
import com.netease.avg.a13.event.NovelMenuClickDarkLightEvent;
import com.netease.avg.a13.event.NovelMenuClickSettingEvent;
import com.netease.avg.a13.event.NovelOpenChapterEvent;
import com.netease.avg.a13.event.NovelReadClickEvent;
import com.netease.avg.a13.event.NovelReadJumpChapterEvent;
import com.netease.avg.a13.event.NovelReadNewChapterEvent;
import com.netease.avg.a13.event.NovelReadSaveBookMarkEvent;
import com.netease.avg.a13.event.NovelResetChapterEvent;
import com.netease.avg.a13.event.NovelSettingDarkLightEvent;
import com.netease.avg.a13.event.NovelSettingFontSizeEvent;
import com.netease.avg.a13.event.NovelShowAdScreenEvent;
import com.netease.avg.a13.event.VoteStatusChangeEvent;
import com.netease.avg.a13.fragment.usercenter.RechargeFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.novel.views.NovelBookMarkDialog;
import com.netease.avg.a13.novel.views.NovelReReadDialog;
import com.netease.avg.a13.novel.views.NovelReadMenuDialog;
import com.netease.avg.a13.novel.views.NovelRichView;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.a13.video.utils.UIUtils;
import com.netease.avg.sdk.bean.PageParamBean;
import com.netease.avg.sdk.util.AESUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Each adapter item is one loaded chapter, kept in the order the chapters were requested. The
 * refresh listener and the swipe layout hooks are left empty, so pull-to-refresh does nothing
 * here.
 */
public class NovelReadListFragment extends BasePageRecyclerViewFragment<NovelPotalChapterBean.Data> implements SwipeRefreshLayout.OnRefreshListener {
    public static final String TAG = NovelReadListFragment.class.getSimpleName();

    @BindView(R.id.novel_read_container)
    public RelativeLayout mContainer;
    @BindView(R.id.title_text)
    public TextView mTitle;

    @BindView(R.id.base_recycler_view)
    public RecyclerView mRecyclerView;

    /**
     * A custom manager whose heightMap, keyed by adapter position, supplies the row heights that
     * the idle-scroll handler sums to turn the global scroll offset into an offset inside one
     * chapter.
     */
    public NovelScrollLinearLayoutManager mGridLayoutManager;

    /**
     * Every loadChapterContent call is preceded by moving this index, so it names the most
     * recently requested chapter. The rich view's chapter id and the chapter used for purchase
     * orders are both read from it.
     */
    private int mCurrentIndex = 0; // 当前加载的章节下标

    private int mNovelId;
    /**
     * Chapter that the outline callback, open-chapter, bookmark and re-read flows start loading
     * from. The value 0 means start from the first chapter in mChapterList.
     */
    private int mFirstChapterId;
    /**
     * Full chapter outline, replaced as a whole by getNovelOutlines. Chapters are looked up in it
     * by id when loading and by title when mapping a visible row back to a chapter.
     */
    private List<NovelChapterListBean.DataBean> mChapterList = new ArrayList<>();
    /**
     * Filled by getNovelInfo. Its name is shown in both title views whenever the offset inside the
     * current chapter is 0.
     */
    private NovelBean.Data mNovelData;

    private LoadingDialog2 loadingDialog;
    private Runnable mShowDialogRunnable;
    private Runnable mMissDialogRunnable;
    /**
     * Time of the last order request that was accepted, used by createNovelOrder to drop taps that
     * arrive within 500 ms of each other.
     */
    private long mLastSend;

    /**
     * mHeartRunning is true while a heartbeat is scheduled. mHeartConnect records that the user
     * interacted since the last beat, and it decides whether the next beat is scheduled.
     */
    private boolean mHeartRunning;
    private boolean mHeartConnect;
    private Runnable mHeartHeatRunnable;

    @BindView(R.id.menu_status_top)
    public LinearLayout mMenuTop;
    @BindView(R.id.menu_status_bottom)
    public LinearLayout mMenuBottom;
    @BindView(R.id.ll_book_mark)
    public RelativeLayout mRlBookmark;

    @BindView(R.id.iv_read_setting_icon)
    public ImageView mIvReadIcon;
    @BindView(R.id.tv_read_setting_text)
    public TextView mTvReadText;

    @BindView(R.id.menu_open_icon)
    public ImageView mMenuOpenIcon;
    @BindView(R.id.menu_open_text)
    public TextView mMenuOpenText;

    @BindView(R.id.menu_reset_icon)
    public ImageView mMenuResetIcon;
    @BindView(R.id.menu_reset_text)
    public TextView mMenuResetText;

    @BindView(R.id.dark_light_icon)
    public ImageView mDarkLightIcon;
    @BindView(R.id.dark_light_text)
    public TextView mDarkLightText;

    @BindView(R.id.chat_header_layout)
    public RelativeLayout mReadHeader;
    @BindView(R.id.iv_book_mark)
    public ImageView mIvBookMark;

    @BindView(R.id.menu_title)
    public TextView mMenuTitle;

    @BindView(R.id.cur_font_size)
    public TextView mCurFontSize;
    @BindView(R.id.font_size_sub)
    public TextView mFontSub;
    @BindView(R.id.font_size_add)
    public TextView mFontAdd;

    @BindView(R.id.setting_panel)
    public LinearLayout mSettingPanel;
    @BindView(R.id.read_setting)
    public LinearLayout mSetting;
    @BindView(R.id.menu_reset)
    public LinearLayout mMenuReset;
    @BindView(R.id.mune_open)
    public LinearLayout mMenuOpen;
    @BindView(R.id.dark_light)
    public LinearLayout mDarkLight;

    @BindView(R.id.setting_panel_font_title)
    public TextView mFontTitle;
    @BindView(R.id.setting_panel_bg_title)
    public TextView mBgTitle;

    @BindView(R.id.setting_dark)
    public ImageView mSettingDark;
    @BindView(R.id.setting_light)
    public ImageView mSettingLight;

    @BindView(R.id.bottom_bg_panel)
    public RelativeLayout mBottomBgPanel;

    @BindView(R.id.bottom_ad_rl)
    public FrameLayout mBottomAdRl;
    @BindView(R.id.bottom_ad_container)
    public FrameLayout mBottomAdContainer;
    @BindView(R.id.bottom_close_video_reward)
    public LinearLayout mBottomVideoRewrad;

    @BindView(R.id.bottom_ad_custom_close)
    public View mAdCustomClose;

    @BindView(R.id.bottom_close_banner_ad)
    public RelativeLayout mBottomCloseBannerAd;

    @BindView(R.id.unpay_chapter)
    public NovelRichView mUnPayReadView;

    @BindView(R.id.bottom_close_ad_close_text)
    public TextView mBottomCloseAdText;
    @BindView(R.id.bottom_close_ad_close)
    public ImageView mBottomCloseAdClose;

    @BindView(R.id.feedback_ad_btn)
    public TextView mFeedbackBtn;

    /**
     * Filled in onViewCreated with the ten allowed font sizes in ascending order; the plus and
     * minus buttons step through this list rather than adding a fixed amount.
     */
    private List<Integer> mFontList = new ArrayList<>();

    private ImageView mTopArrow;
    private ImageView mBottomArrow;

    /**
     * Chapter the reader is on, shared across all instances because it is static. The value 0
     * means not yet known, and several handlers then fall back to the first outline chapter.
     */
    public static int mCurrentChapterId = 0;

    /**
     * Adapter position of the last visible row, captured when scrolling last became idle.
     * saveBookMark reads the bookmarked chapter from this position.
     */
    public static int mLastVisibleItemPosition;

    /**
     * Pixel offset inside the current chapter at the current font size. It is converted to and
     * from a font-18 value whenever it is stored or restored.
     */
    public static int mCurrentItemScroll;

    public MyProgressDialog mProgressDialog;

    /**
     * Pay mode from the server. Any value other than 1 hides the banner-ad views when it arrives.
     */
    public static int mPayMode = 1;

    private NovelBookMarkDialog mBookMarkDialog;

    private NovelReReadDialog mReReadDialog;

    /**
     * Number of status checks made for the current order. createNovelOrder resets it and
     * checkOrderStatus gives up once it reaches 20.
     */
    public int checkNum = 0;

    private String mCloseSource;

    private boolean mIsShowRewardVideo;

    /**
     * Reason code 1 to 5 for the reason row last selected in the ad feedback popup. It is sent by
     * closeFeedback.
     */
    private int mCloseReason;
    private PopupWindow mFeedbackWindow;
    private TextView mReasonSame;
    private TextView mReasonShit;
    private TextView mReasonUnlike;
    private TextView mReasonDirectClose;
    private TextView mReasonNotInterest;
    private TextView mReasonConfirm;
    /**
     * Selection flags for the five feedback reasons. refreshFeedBack clears all but the tapped
     * one, so at most one is true.
     */
    private boolean selectReasonSame = false;
    private boolean selectReasonShit = false;
    private boolean selectReasonUnlike = false;
    private boolean selectReasonDirectClose = false;
    private boolean selectReasonNotInterest = false;

    /**
     * Pending re-run of checkOrderStatus, kept so onDestroy can remove it from mHandler.
     */
    private Runnable mCheckRunnable;

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void initRecyclerView() {
        mLoadDataDelay = 0;
        mLimit = 2000;
        // The light-theme status bar colour is set first. updateDarkLighrMode near the end of this
        // method replaces it when the stored mode is dark.
        getActivity().getWindow().setStatusBarColor(Color.parseColor("#F5F2F0"));
        mAdapter = new Adapter(getActivity());
        mGridLayoutManager = new NovelScrollLinearLayoutManager(getActivity());

        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mRlBookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same shape recurs for each menu button. The action is wrapped in a Runnable
                // that runs at once when logged in, or is handed to LoginManager to run after
                // login. Each tap then calls refreshHeartHeart so it counts as activity for the
                // heartbeat.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        mBookMarkDialog = new NovelBookMarkDialog(getActivity(), mNovelId);
                        mBookMarkDialog.show();
                    }
                };
                if (AppTokenUtil.hasLogin()) {
                    runnable.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), runnable);
                }
                refreshHeartHeart();
            }
        });

        mMenuTop.setVisibility(View.GONE);
        mMenuBottom.setVisibility(View.GONE);
        mMenuOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSettingPanel.setVisibility(View.GONE);
                refreshSettingBtnStatus();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // If no chapter has been resolved yet, the first outline chapter is used,
                        // so the menu dialog always gets a real chapter id.
                        if (mCurrentChapterId == 0) {
                            mCurrentChapterId = mChapterList.get(0).getId();
                        }
                        new NovelReadMenuDialog(getActivity(), mNovelId, mCurrentChapterId).show();
                    }
                };
                if (AppTokenUtil.hasLogin()) {
                    runnable.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), runnable);
                }
                refreshHeartHeart();
            }
        });
        mSettingPanel.setVisibility(View.GONE);
        refreshSettingBtnStatus();
        mSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap toggles the settings panel. When closing, the icon and text return to
                // the colours of the stored theme (0 light, 1 dark); when opening, they switch to
                // the highlighted orange.
                if (mSettingPanel.getVisibility() == View.VISIBLE) {
                    mSettingPanel.setVisibility(View.GONE);
                    if (AppTokenUtil.getNovelDarkLightMode() == 0) {
                        mIvReadIcon.setImageResource(R.drawable.novel_read_settings);
                        mTvReadText.setTextColor(Color.parseColor("#5A514B"));
                    } else if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                        mIvReadIcon.setImageResource(R.drawable.novel_read_settings_dark);
                        mTvReadText.setTextColor(Color.parseColor("#94918D"));
                    }
                } else {
                    mSettingPanel.setVisibility(View.VISIBLE);
                    mIvReadIcon.setImageResource(R.drawable.novel_read_settings_select);
                    mTvReadText.setTextColor(Color.parseColor("#F58647"));
                }
                refreshHeartHeart();
            }
        });
        // Shows the stored font size as plain digits; the plus and minus handlers in click()
        // refresh this text after each change.
        mCurFontSize.setText(AppTokenUtil.getNovelReadFontSize() + "");

        mMenuReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // Confirming the dialog deletes the server-side progress for the current
                        // chapter and reloads from it; cancelling does nothing.
                        mReReadDialog = new NovelReReadDialog(getActivity(), new NovelReReadDialog.Callback() {
                            @Override
                            public void confirm() {
                                if (mCurrentChapterId == 0) {
                                    mCurrentChapterId = mChapterList.get(0).getId();
                                }
                                reReadChapter(mCurrentChapterId);
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                        if (mReReadDialog != null) {
                            if (!mReReadDialog.isShowing()) {
                                mReReadDialog.show();
                            }
                        }
                    }
                };
                if (AppTokenUtil.hasLogin()) {
                    runnable.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), runnable);
                }
                refreshHeartHeart();
            }
        });

        // Position tracking, title updates, local save of the reading place and the locked-chapter
        // prompt all happen here, once scrolling comes to rest.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Posted on every scroll state change, including drag and settle, not only when
                // idle.
                EventBus.getDefault().post(new NovelIdleScrollReadEvent());
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Posted so the calculation runs after the current layout pass, when the last
                    // visible position and the measured heights reflect where scrolling stopped.
                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            mLastVisibleItemPosition = mGridLayoutManager.findLastVisibleItemPosition();
                            View v = mGridLayoutManager.findViewByPosition(mLastVisibleItemPosition);
                            int reallyHeight = 0;
                            // Sums the heights of all rows above the last visible one. Positions
                            // missing from heightMap add nothing, so unmeasured rows make the sum
                            // smaller than the real content height.
                            if (mLastVisibleItemPosition > 0) {
                                for (int i = 0; i <= mLastVisibleItemPosition - 1; i++) {
                                    if (mGridLayoutManager.heightMap.get(i) != null) {
                                        reallyHeight += mGridLayoutManager.heightMap.get(i);
                                    }
                                }
                            }
                            if (v != null) {
                                if (mRecyclerView != null) {
                                    int top = mRecyclerView.computeVerticalScrollOffset();
                                    // When no earlier rows are counted, the last visible row is
                                    // the first chapter, so the global scroll offset is already
                                    // the offset inside it.
                                    if (reallyHeight == 0) {
                                        // 首个节
                                        mCurrentItemScroll = top;
                                    } else {
                                        // Example with a 2000 px screen and 5000 px of earlier
                                        // rows: a scroll offset of 5600 gives 5600 + 2000 - 5000 =
                                        // 2600, which is at least 2000, so the offset becomes 600.
                                        // An offset of 4800 gives 1800, below 2000, so it is
                                        // clamped to 0.
                                        mCurrentItemScroll = top + UIUtils.getScreenHeight() - reallyHeight;
                                        if (mCurrentItemScroll < UIUtils.getScreenHeight()) {
                                            mCurrentItemScroll = 0;
                                        } else {
                                            // 不是首个节,根据当前的滚动-当前章节高度
                                            mCurrentItemScroll = mCurrentItemScroll - UIUtils.getScreenHeight();
                                        }
                                    }
                                }
                            }
                            // A negative position means nothing is laid out, so the title, the
                            // saved place and the lock prompt are all left unchanged.
                            if (mLastVisibleItemPosition < 0) {
                                return;
                            }
                            NovelPotalChapterBean.Data data = mAdapter.getData().get(mLastVisibleItemPosition);
                            // Inside a chapter (offset above 0) the chapter title is shown and
                            // stored as the last-read title. At the very top of a row the novel
                            // name is shown instead.
                            if (mCurrentItemScroll > 0) {
                                if (mTitle != null && mMenuTitle != null && !TextUtils.isEmpty(data.getTitle())) {
                                    mTitle.setText(data.getTitle());
                                    mMenuTitle.setText(data.getTitle());
                                    TextInfoUtil.setNovelLastReadChapterTitle(data.getTitle());
                                }
                            } else {
                                if (mTitle != null && mMenuTitle != null && mNovelData != null) {
                                    mTitle.setText(mNovelData.getName());
                                    mMenuTitle.setText(mNovelData.getName());
                                }
                            }


                            // Chapters are matched by title, so when two outline entries share a
                            // title the first one wins. If nothing matches, mCurrentChapterId
                            // keeps its previous value.
                            for (NovelChapterListBean.DataBean chapter : mChapterList) {
                                if (chapter.getTitle().equals(data.getTitle())) {
                                    mCurrentChapterId = chapter.getId();
                                    break;
                                }
                            }
                            // A change of chapter against the last locally saved one triggers
                            // NovelReadNewChapterEvent, whose handler reports progress to the
                            // server before the new id is saved below.
                            if (mCurrentChapterId != TextInfoUtil.getNovelLastReadChapterId()) {
                                EventBus.getDefault().post(new NovelReadNewChapterEvent());
                            }
                            TextInfoUtil.setNovelLastReadNovelId(mNovelId);
                            TextInfoUtil.setNovelLastReadChapterId(mCurrentChapterId);
                            // Stores the offset as if the font were 18. For example, 900 px at
                            // font 27 is saved as 900 * 18 / 27 = 600, so it can be restored at
                            // any font size.
                            TextInfoUtil.setNovelLastReadOffset((int) (mCurrentItemScroll * 18.0F / AppTokenUtil.getNovelReadFontSize()));

                            // Each time scrolling stops with a locked row last visible, the
                            // purchase dialog appears again. Its message includes the row's price.
                            if (data.getErrorCode() == 581020) {
                                String content = "遇到剧情锁，需要花费" + data.getPrice() + "次元币解锁";
                                SpannableString spannableString = new SpannableString(content);
                                new NovelPayOrderDialog(getContext(), spannableString, new NovelPayOrderDialog.Listener() {
                                    @Override
                                    public void ok() {
                                        if (AppTokenUtil.hasLogin()) {
                                            // Orders goods type 1 for the chapter at
                                            // mCurrentIndex. A logged-out user is sent to login
                                            // without a follow-up action, so the order has to be
                                            // requested again after logging in.
                                            createNovelOrder(1, "" + mChapterList.get(mCurrentIndex).getId());
                                        } else {
                                            LoginManager.getInstance().loginIn((Activity) getContext());
                                        }
                                    }

                                    @Override
                                    public void cancel() {
                                    }
                                }).show();
                            }
                        }
                    });
                    refreshHeartHeart();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Applies the offset set by the constructor once the first content has had 500 ms to lay
        // out. It scrolls by 0 when no offset was given.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.scrollBy(0, mCurrentItemScroll);
            }
        }, 500);

        // Keeps up to 100 off-screen rows without rebinding them. This matters because each bind
        // re-renders the chapter and may start another chapter load.
        mRecyclerView.setItemViewCacheSize(100);

        // Each beat logs the time since mLogTime and restarts the clock. It reschedules itself two
        // minutes later only if refreshHeartHeart ran since the previous beat; otherwise it clears
        // mHeartRunning so the next interaction starts a new cycle.
        mHeartHeatRunnable = new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    mHeartRunning = true;
                    PageParamBean pageParamBean = new PageParamBean();
                    pageParamBean.setPageName("小说阅读器");
                    pageParamBean.setPageType("novel_reader");
                    pageParamBean.setPageUrl("/novel/reader/" + mNovelId);

                    A13LogManager.getInstance().novelHeartHeat(Math.abs(System.currentTimeMillis() - mLogTime), pageParamBean, mNovelId);
                    mLogTime = System.currentTimeMillis();
                    // Example: a tap at minute 0 schedules a beat at minute 2. A tap at minute 1
                    // sets mHeartConnect, so the minute-2 beat logs and schedules one at minute 4.
                    // With no tap before minute 4, that beat logs and stops.
                    if (mHandler != null && mHeartHeatRunnable != null && mHeartConnect) {
                        mHeartConnect = false;
                        mHandler.postDelayed(mHeartHeatRunnable, 2 * 60 * 1000);
                    } else {
                        mHeartRunning = false;
                    }
                }
            }
        };

        updateDarkLighrMode();
        // The close text hides the banner for two minutes. isWaitingshow stops
        // NovelShowAdScreenEvent from bringing it back during that time, and the delayed task
        // shows the ad container again afterwards.
        View.OnClickListener onBottomCloseClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomAdRl.setVisibility(View.GONE);
                mBottomCloseBannerAd.setVisibility(View.GONE);
                isWaitingshow = true;
                if (mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isWaitingshow = false;
                            mBottomAdRl.setVisibility(View.VISIBLE);
                            mBottomCloseBannerAd.setVisibility(View.GONE);
                        }
                    }, 2 * 60 * 1000);
                }
                refreshHeartHeart();
            }
        };
        mBottomCloseAdText.setOnClickListener(onBottomCloseClick);
        // Unlike the close text, these two close controls start no timer, so the banner stays
        // hidden until a later NovelShowAdScreenEvent shows it again.
        mBottomCloseBannerAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomAdRl.setVisibility(View.GONE);
                mBottomCloseBannerAd.setVisibility(View.GONE);
                refreshHeartHeart();
            }
        });

        mAdCustomClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomAdRl.setVisibility(View.GONE);
                mBottomCloseBannerAd.setVisibility(View.GONE);
                refreshHeartHeart();
            }
        });
        // The reward-video button only counts as user activity for the heartbeat here.
        mBottomVideoRewrad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshHeartHeart();
            }
        });

    }

    /**
     * Draws a black layer over the whole window through the root view's overlay, with alpha 255
     * times dimAmount; 0.6 gives 153. The drawable's bounds are fixed at the root size current at
     * the time of the call.
     */
    public void applyDim(float dimAmount) {
        ViewGroup parent = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView().getRootView();
        Drawable dim = new ColorDrawable(Color.BLACK);
        dim.setBounds(0, 0, parent.getWidth(), parent.getHeight());
        dim.setAlpha((int) (255 * dimAmount));

        ViewGroupOverlay overlay = parent.getOverlay();
        overlay.add(dim);
    }

    /**
     * Clears the root overlay completely, which removes every drawable in it and not only the one
     * added by applyDim.
     */
    public void clearDim() {
        ViewGroup parent = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView().getRootView();
        ViewGroupOverlay overlay = parent.getOverlay();
        overlay.clear();
    }

    /**
     * Row holder wrapping one NovelRichView that renders a whole chapter. A tap on the row toggles
     * the reading menu.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        private NovelRichView mReadView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.mView = itemView;
            mReadView = itemView.findViewById(R.id.novel_read_text);
        }

        /**
         * Rendering is deferred 300 ms. For unlocked chapters, the rich view's return value steers
         * what loads next: -1 requests the next outline chapter, and a positive value is looked up
         * as a chapter id to load.
         */
        public void bindView(NovelPotalChapterBean.Data data, int position) {
            if (data != null) {
                if (data.getErrorCode() == 581020) {
                    // Empty content is replaced with a single space, in both branches, before the
                    // view is configured.
                    if (TextUtils.isEmpty(data.getContent())) {
                        data.setContent(" ");
                    }
                    mReadView.setNovelId(mNovelId);
                    // The chapter id passed to the view is the one at mCurrentIndex when the bind
                    // runs, which is the most recently requested chapter.
                    mReadView.setChapterId(mChapterList.get(mCurrentIndex).getId());
                    mReadView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Locked chapters render getAbsContent instead of getContent, and
                            // their return value is ignored, so reading does not continue past a
                            // lock on its own.
                            mReadView.setRichView(data.getAbsContent(), 55, null, data.getTitle());
                        }
                    }, 300);
                } else {
                    if (TextUtils.isEmpty(data.getContent())) {
                        data.setContent(" ");
                    }
                    mReadView.setNovelId(mNovelId);
                    mReadView.setChapterId(mChapterList.get(mCurrentIndex).getId());
                    mReadView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int result = mReadView.setRichView(data.getContent(), 55, null, data.getTitle());
                            // Example with five chapters: the row at index 2 returns -1, so
                            // mCurrentIndex becomes 3 and chapter 3 is requested. At the last
                            // index the increment passes the list size and nothing is loaded.
                            if (result == -1) {
                                mCurrentIndex++;
                                if (mCurrentIndex < mChapterList.size()) {
                                    loadChapterContent(mChapterList.get(mCurrentIndex).getId() + "", false, false);
                                }
                            } else if (result > 0) {
                                for (int i = 0; i < mChapterList.size(); i++) {
                                    if (mChapterList.get(i).getId() == result) {
                                        mCurrentIndex = i;
                                        break;
                                    }
                                }
                                if (mCurrentIndex < mChapterList.size()) {
                                    loadChapterContent(mChapterList.get(mCurrentIndex).getId() + "", false, false);
                                }
                            }
                        }
                    }, 300);
                }

                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Showing the menu switches the status bar and header to the menu colour
                        // (#242424 dark, #F9F8F7 light) and hides the bookmark button. Hiding it
                        // restores the reading background colours and the button.
                        // NovelReadClickEvent repeats this same toggle.
                        if (mMenuBottom.getVisibility() == View.GONE) {
                            mMenuTop.setVisibility(View.GONE);
                            mMenuBottom.setVisibility(View.VISIBLE);
                            mSettingPanel.setVisibility(View.GONE);
                            refreshSettingBtnStatus();
                            if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                                getActivity().getWindow().setStatusBarColor(Color.parseColor("#242424"));
                                mReadHeader.setBackgroundColor(Color.parseColor("#242424"));
                            } else {
                                getActivity().getWindow().setStatusBarColor(Color.parseColor("#F9F8F7"));
                                mReadHeader.setBackgroundColor(Color.parseColor("#F9F8F7"));
                            }
                            mRlBookmark.setVisibility(View.INVISIBLE);
                        } else {
                            mMenuTop.setVisibility(View.GONE);
                            mMenuBottom.setVisibility(View.GONE);
                            mSettingPanel.setVisibility(View.GONE);
                            refreshSettingBtnStatus();
                            if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                                getActivity().getWindow().setStatusBarColor(Color.parseColor("#151515"));
                                mReadHeader.setBackgroundColor(Color.parseColor("#151515"));
                            } else {
                                getActivity().getWindow().setStatusBarColor(Color.parseColor("#F5F2F0"));
                                mReadHeader.setBackgroundColor(Color.parseColor("#F5F2F0"));
                            }
                            mRlBookmark.setVisibility(View.VISIBLE);
                        }
                    }
                });

            }
        }
    }

    public class LoadMoreViewHolder extends BaseRecyclerViewHolder {

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Adapter over the chapters loaded so far. Header, footer and load-more are all switched off,
     * so rows are only added through loadChapterContent.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<NovelPotalChapterBean.Data> {
        public Adapter(Context context) {
            super(context);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.novel_read_list_item, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            try {
                // onCreateViewHolder below only creates ItemViewHolder, so rows bind through the
                // first branch. Exceptions thrown while binding are caught and dropped here.
                if (holder instanceof ItemViewHolder) {
                    NovelPotalChapterBean.Data data = mAdapterData.get(position);
                    ((ItemViewHolder) holder).bindView(data, position);
                } else if (holder instanceof LoadMoreViewHolder) {
                    loadMore();
                } else if (holder instanceof FooterViewHolder) {
                    ((FooterViewHolder) holder).bindView(position);
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
        }

        /**
         * Every position reports the same type, and onCreateViewHolder ignores the type anyway, so
         * all rows share one layout.
         */
        @Override
        public int getItemViewType(int position) {
            return 1;
        }

        @Override
        public int getItemCount() {
            return mAdapterData.size();
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        public class FooterViewHolder extends BasePageRecyclerViewFragment.FooterViewHolder {
            public FooterViewHolder(View itemView) {
                super(itemView);
            }

            public void bindView(int position) {

            }
        }

        @Override
        public void loadMore() {

        }
    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    @Override
    public void onRefresh() {

    }

    /**
     * One handler for the theme buttons, back and title taps, and the font size buttons. Theme
     * changes are stored first and then broadcast, so updateDarkLighrMode reads the new value when
     * the event arrives.
     */
    @OnClick({R.id.dark_light, R.id.ic_back, R.id.ic_back_2, R.id.title_text, R.id.font_size_sub, R.id.font_size_add, R.id.setting_light, R.id.setting_dark})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.setting_light: {
                AppTokenUtil.setNovelDarkLightMode(0);
                EventBus.getDefault().post(new NovelSettingDarkLightEvent(0));
                break;
            }
            case R.id.setting_dark: {
                AppTokenUtil.setNovelDarkLightMode(1);
                EventBus.getDefault().post(new NovelSettingDarkLightEvent(1));
                break;
            }
            case R.id.ic_back:
            case R.id.ic_back_2:
            case R.id.title_text: {
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            }
            case R.id.font_size_add: {
                // Steps up one entry in mFontList while below 36. Example: at 21 (index 3) the
                // next size is 23; at 29 it jumps to 32.
                if (AppTokenUtil.getNovelReadFontSize() < 36) {
                    int newFontSize;
                    float currentSize = AppTokenUtil.getNovelReadFontSize();
                    // If the stored size is not in the list, the default index 8 makes the new
                    // size 36, the largest entry.
                    int currentIndex = 8;
                    for (int i = 0; i < mFontList.size(); i++) {
                        if (mFontList.get(i) == currentSize) {
                            currentIndex = i;
                            break;
                        }
                    }
                    newFontSize = mFontList.get(currentIndex + 1);
                    AppTokenUtil.setNovelReadFontSize(newFontSize);
                }
                // The size event and the label update happen even when the size did not change, so
                // listeners receive the current size either way.
                EventBus.getDefault().post(new NovelSettingFontSizeEvent(AppTokenUtil.getNovelReadFontSize()));
                mCurFontSize.setText(AppTokenUtil.getNovelReadFontSize() + "");
                break;
            }
            case R.id.font_size_sub: {
                // Steps down one entry while above 15. If the stored size is not in the list, the
                // default index 1 makes the new size 15, the smallest entry.
                if (AppTokenUtil.getNovelReadFontSize() > 15) {
                    int newFontSize;
                    float currentSize = AppTokenUtil.getNovelReadFontSize();
                    int currentIndex = 1;
                    for (int i = 0; i < mFontList.size(); i++) {
                        if (mFontList.get(i) == currentSize) {
                            currentIndex = i;
                            break;
                        }
                    }
                    newFontSize = mFontList.get(currentIndex - 1);
                    AppTokenUtil.setNovelReadFontSize(newFontSize);
                }
                EventBus.getDefault().post(new NovelSettingFontSizeEvent(AppTokenUtil.getNovelReadFontSize()));
                mCurFontSize.setText(AppTokenUtil.getNovelReadFontSize() + "");
                break;
            }
            case R.id.dark_light: {
                // Toggles between 0 and 1. Any other stored mode matches neither branch, so
                // nothing changes and no event is sent.
                if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                    AppTokenUtil.setNovelDarkLightMode(0);
                    EventBus.getDefault().post(new NovelSettingDarkLightEvent(0));
                } else if (AppTokenUtil.getNovelDarkLightMode() == 0) {
                    AppTokenUtil.setNovelDarkLightMode(1);
                    EventBus.getDefault().post(new NovelSettingDarkLightEvent(1));
                }
                break;
            }
        }
    }

    /**
     * Leaves novel id and start chapter at 0 and does not touch the static reading-position
     * fields, which keep whatever an earlier instance stored.
     */
    @SuppressLint("ValidFragment")
    public NovelReadListFragment() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Guarded so that a second onViewCreated on the same instance does not register twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Ten sizes in ascending order from 15 to 36. The gaps widen at the top (29, 32, 36),
        // which is why stepping uses the list and not a fixed amount.
        mFontList.add(15);
        mFontList.add(17);
        mFontList.add(19);
        mFontList.add(21);
        mFontList.add(23);
        mFontList.add(25);
        mFontList.add(27);
        mFontList.add(29);
        mFontList.add(32);
        mFontList.add(36);

        getNovelPayMode();
        getNovelAdConfig();
        // Static counter on NovelRichView, reset to 0 each time a reader view is created.
        NovelRichView.mNoAdTextNum = 0;
        mProgressDialog = new MyProgressDialog(getActivity());
    }

    /**
     * A link inside chapter text. Progress is recorded first, and the jump only happens in the
     * success callback, so for a logged-out user, where recordChapterProgress returns early, the
     * jump is not made.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(NovelReadJumpChapterEvent event) {
        if (event != null) {
            // Section links record progress with type 2. The next outline chapter is loaded only
            // when event.hasAnotherOl is false.
            if (event.hrefType.equals("section")) {
                recordChapterProgress(mChapterList.get(mCurrentIndex).getId(), event.optId, 2, event.id, new OnRecordProgress() {
                    @Override
                    public void done() {
                        if (!event.hasAnotherOl) {
                            mCurrentIndex++;
                            if (mCurrentIndex < mChapterList.size()) {
                                loadChapterContent(mChapterList.get(mCurrentIndex).getId() + "", false, false);
                            }
                        }
                    }
                });
            } else {
                // Other links record progress with type 1, then request the chapter named by
                // event.id with optJump set. The loop has no break, so the last matching index is
                // kept, and if none matches mCurrentIndex is unchanged.
                recordChapterProgress(mChapterList.get(mCurrentIndex).getId(), event.optId, 1, event.id, new OnRecordProgress() {
                    @Override
                    public void done() {
                        for (int i = 0; i < mChapterList.size(); i++) {
                            if (event.id.equals("" + mChapterList.get(i).getId())) {
                                mCurrentIndex = i;
                            }
                        }
                        loadChapterContent(event.id, false, true);
                    }
                });
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(NovelReadClickEvent event) {
        if (event != null) {
            if (mMenuBottom.getVisibility() == View.GONE) {
                mMenuTop.setVisibility(View.GONE);
                mMenuBottom.setVisibility(View.VISIBLE);
                mSettingPanel.setVisibility(View.GONE);
                refreshSettingBtnStatus();
                if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                    getActivity().getWindow().setStatusBarColor(Color.parseColor("#242424"));
                    mReadHeader.setBackgroundColor(Color.parseColor("#242424"));
                } else {
                    getActivity().getWindow().setStatusBarColor(Color.parseColor("#F9F8F7"));
                    mReadHeader.setBackgroundColor(Color.parseColor("#F9F8F7"));
                }
                mRlBookmark.setVisibility(View.INVISIBLE);
            } else {
                mMenuTop.setVisibility(View.GONE);
                mMenuBottom.setVisibility(View.GONE);
                mSettingPanel.setVisibility(View.GONE);
                refreshSettingBtnStatus();
                if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                    getActivity().getWindow().setStatusBarColor(Color.parseColor("#151515"));
                    mReadHeader.setBackgroundColor(Color.parseColor("#151515"));
                } else {
                    getActivity().getWindow().setStatusBarColor(Color.parseColor("#F5F2F0"));
                    mReadHeader.setBackgroundColor(Color.parseColor("#F5F2F0"));
                }
                mRlBookmark.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Restores a bookmark: the chapter becomes current and its progress is recorded. The font-18
     * offset from the bookmark JSON is scaled back, and the list is cleared before that chapter is
     * loaded with reset set to true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(NovelLoadSaveBookMarkEvent event) {
        if (event != null) {
            mCurrentChapterId = mFirstChapterId = event.chapterId;
            Gson gson = new Gson();
            recordChapterProgress(mCurrentChapterId, "", 0, "", null);
            // Example: a saved offset of 600 at font size 36 gives 600 * 36 / 18 = 1200 px, which
            // loadChapterContent scrolls by after the chapter arrives.
            mCurrentItemScroll = (int) (gson.fromJson(event.content, NovelBookMarkAppBean.class).getOffset() * AppTokenUtil.getNovelReadFontSize() / 18.0);
            mAdapter.clearData();
            if (mFirstChapterId != 0) {
                for (int i = 0; i < mChapterList.size(); i++) {
                    NovelChapterListBean.DataBean chapter = mChapterList.get(i);
                    if (mFirstChapterId == chapter.getId()) {
                        mCurrentIndex = i;
                        loadChapterContent(chapter.getId() + "", true, false);
                        break;
                    }
                }
                // The bookmark is reported as opened only when it points at a real chapter. If its
                // chapter id is not in the outline, nothing is loaded but the open is still sent.
                openBookMark(mNovelId, event.id);
            } else {
                mCurrentIndex = 0;
                loadChapterContent(mChapterList.get(0).getId() + "", true, false);
            }
            if (mBookMarkDialog != null) {
                if (mBookMarkDialog.isShowing()) {
                    mBookMarkDialog.dismiss();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(NovelReadSaveBookMarkEvent event) {
        if (event != null) {
            saveBookMark();
        }
    }

    /**
     * Reports progress for the chapter shown in the last visible row, found by title. It falls
     * back to position 0 when nothing is visible, and does nothing if the adapter holds fewer
     * rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(NovelReadNewChapterEvent event) {
        if (event != null) {
            int position = mGridLayoutManager.findLastVisibleItemPosition();
            if (position < 0) {
                position = 0;
            }
            if (mAdapter.getDataSize() > position) {
                NovelPotalChapterBean.Data bean = mAdapter.getData().get(position);
                for (NovelChapterListBean.DataBean chapter : mChapterList) {
                    if (chapter.getTitle().equals(bean.getTitle())) {
                        recordChapterProgress(chapter.getId(), "", 0, "", null);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Opens a chapter from the top, with reset false so no offset is applied, after closing the
     * menus. checkOrderStatus posts this event after a successful purchase to reload the unlocked
     * chapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(NovelOpenChapterEvent event) {
        if (event != null) {
            mMenuTop.setVisibility(View.GONE);
            mMenuBottom.setVisibility(View.GONE);
            mRlBookmark.setVisibility(View.VISIBLE);
            mSettingPanel.setVisibility(View.GONE);
            refreshSettingBtnStatus();
            mCurrentChapterId = mFirstChapterId = event.chapterId;
            mAdapter.clearData();
            if (mFirstChapterId != 0) {
                for (int i = 0; i < mChapterList.size(); i++) {
                    NovelChapterListBean.DataBean chapter = mChapterList.get(i);
                    if (mFirstChapterId == chapter.getId()) {
                        mCurrentIndex = i;
                        loadChapterContent(chapter.getId() + "", false, false);
                        break;
                    }
                }
            } else {
                mCurrentIndex = 0;
                loadChapterContent(mChapterList.get(0).getId() + "", false, false);
            }
        }
    }

    /**
     * Unlike the button in initRecyclerView, this path shows the re-read dialog without a login
     * check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(NovelResetChapterEvent event) {
        if (event != null) {
            mReReadDialog = new NovelReReadDialog(getActivity(), new NovelReReadDialog.Callback() {
                @Override
                public void confirm() {
                    if (mCurrentChapterId == 0) {
                        mCurrentChapterId = mChapterList.get(0).getId();
                    }
                    reReadChapter(mCurrentChapterId);
                }

                @Override
                public void cancel() {

                }
            });
            if (!mReReadDialog.isShowing()) {
                mReReadDialog.show();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(NovelMenuClickSettingEvent event) {
        if (event != null) {
            // Delegates to the settings button's listener, so toggling and icon colours stay in
            // one place.
            mSetting.callOnClick();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(NovelMenuClickDarkLightEvent event) {
        if (event != null) {
            // Runs the dark_light branch of click() through the bound view, which toggles and
            // broadcasts the theme.
            mDarkLight.callOnClick();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(NovelSettingDarkLightEvent event) {
        if (event != null) {
            updateDarkLighrMode();
        }
    }

    /**
     * Hides the banner, then after two seconds shows it again only if a banner was loaded and the
     * two-minute close timer is not running.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(NovelShowAdScreenEvent event) {
        if (event != null) {
            mBottomAdRl.setVisibility(View.GONE);
            mBottomCloseBannerAd.setVisibility(View.GONE);
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (hasLoadBannerAd && !isWaitingshow) {
                        if (mBottomAdRl != null && mBottomCloseBannerAd != null) {
                            mBottomAdRl.setVisibility(View.VISIBLE);
                            mBottomCloseBannerAd.setVisibility(View.GONE);
                        }
                    }
                }
            }, 2000);
        }
    }

    /**
     * The saved offset is assumed to be at font size 18 and is scaled to the current size. Static
     * reading fields are overwritten here, before the fragment is attached.
     */
    @SuppressLint("ValidFragment")
    public NovelReadListFragment(int novelId, int chapterId, int offset) {
        mNovelId = novelId;
        mFirstChapterId = chapterId;
        mCurrentChapterId = chapterId;
        // Example: an offset of 400 at font size 27 gives 400 * 27 / 18 = 600 px, applied by the
        // delayed scrollBy in initRecyclerView.
        mCurrentItemScroll = (int) (offset * AppTokenUtil.getNovelReadFontSize() / 18.0F);
    }

    /**
     * hasLoadBannerAd gates re-showing the banner in the NovelShowAdScreenEvent handler.
     * isWaitingshow is true during the two-minute hide after the close text is tapped.
     */
    private boolean hasLoadBannerAd = false;
    private boolean isWaitingshow = false;

    @Override
    public void initData() {
        loadData();
    }

    @Override
    public void loadData() {
        // Outline and novel info are requested in parallel. Chapter content only starts once the
        // outline callback has filled mChapterList.
        CommonUtil.loadUserInfo();
        getNovelOutlines();
        getNovelInfo();
    }

    @Override
    public void loadDataFail() {
        // With more than one row already shown, a failed request only ends the refresh state, so
        // content on screen is kept. Otherwise the base class failure handling runs.
        if (mAdapter != null && mAdapter.getItemCount() > 1) {
            finishRefresh();
        } else {
            super.loadDataFail();
        }
    }

    private void getNovelOutlines() {
        HashMap<String, String> params = new HashMap<>();
        params.put("novedId", mNovelId + "");
        params.put("offset", 0 + "");
        String url = "https://portal.example/avg-portal-api/novel/" + mNovelId + "/chapter";
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<NovelBaseBean>() {
            @Override
            public void onResponse(NovelBaseBean response) {
                // Success requires state code 200000. On any other code the server message is
                // shown, and a null response or state fails silently.
                if (response == null || response.getState() == null || response.getState().getCode() != 200000) {
                    if (response != null && response.getState() != null) {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                    return;
                }
                // The payload is a string decoded with AESUtil.aes128Decode and then parsed as the
                // outline. The list is only applied if the fragment is still attached when the
                // response arrives.
                String data = AESUtil.aes128Decode(response.getData());
                NovelChapterListBean.Data bean = new Gson().fromJson(data, NovelChapterListBean.Data.class);
                if (bean != null) {
                    if (mHandler != null && isAdded()) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mChapterList.clear();
                                mChapterList.addAll(bean.getList());
                                // Starts loading at mFirstChapterId when it is set. If that id is
                                // absent from the outline, no chapter is requested, though
                                // progress is still recorded below.
                                if (mFirstChapterId != 0) {
                                    for (int i = 0; i < mChapterList.size(); i++) {
                                        NovelChapterListBean.DataBean chapter = mChapterList.get(i);
                                        if (mFirstChapterId == chapter.getId()) {
                                            mCurrentIndex = i;
                                            loadChapterContent(chapter.getId() + "", false, false);
                                            break;
                                        }
                                    }
                                } else {
                                    mCurrentIndex = 0;
                                    loadChapterContent(mChapterList.get(0).getId() + "", false, false);
                                }
                                // Resolves an unknown current chapter to the first one before
                                // reporting progress, so the server never receives chapter 0 from
                                // this path.
                                if (mCurrentChapterId == 0) {
                                    mCurrentChapterId = mChapterList.get(0).getId();
                                }
                                recordChapterProgress(mCurrentChapterId, "", 0, "", null);
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                loadDataFail();
            }
        });
    }

    private void getNovelPayMode() {
        HashMap<String, String> params = new HashMap<>();
        params.put("novelId", mNovelId + "");
        String url = "https://portal.example/avg-portal-api/novel/" + mNovelId + "/mode";
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<NovelGetPayModeBean>() {
            @Override
            public void onResponse(NovelGetPayModeBean response) {
                if (response != null && response.getData() != null) {
                    if (mHandler != null && isAdded()) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Stored in the static field, so the mode is shared by every
                                // reader instance.
                                mPayMode = response.getData().getPayMode();
                                if (mPayMode != 1) {
                                    mBottomAdRl.setVisibility(View.GONE);
                                    mBottomCloseBannerAd.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                loadDataFail();
            }
        });
    }

    private void getNovelInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", mNovelId + "");
        String url = "https://portal.example/avg-portal-api/novel/" + mNovelId;
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<NovelBaseBean>() {
            @Override
            public void onResponse(final NovelBaseBean response) {
                if (response != null && response.getData() != null) {
                    if (mHandler != null && isAdded()) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Decoding and parsing happen inside the posted runnable, and then
                                // both title views show the novel name.
                                String data = AESUtil.aes128Decode(response.getData());
                                NovelBean.Data bean = new Gson().fromJson(data, NovelBean.Data.class);
                                mTitle.setText(bean.getName());
                                mMenuTitle.setText(bean.getName());
                                mNovelData = bean;
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                loadDataFail();
            }
        });
    }

    public interface OnRecordProgress {
        void done();
    }

    /**
     * Reports reading progress for a chapter, doing nothing for logged-out users. The callback
     * runs only when the server answers 200000; other answers show the server message, and
     * transport failures are ignored.
     */
    private void recordChapterProgress(int chapterId, String optId, int type, String id, OnRecordProgress callback) {
        if (!AppTokenUtil.hasLogin()) {
            return;
        }
        NovelChapterProgressReqBean dto = new NovelChapterProgressReqBean();
        Gson gson = new Gson();
        // Without optId the request body is an empty object. With it, optId, id and type (1 for
        // chapter links, 2 for section links) are sent together.
        if (!TextUtils.isEmpty(optId)) {
            dto.setOptId(optId);
            dto.setId(id);
            dto.setType(type);
        }
        String json = gson.toJson(dto);
        String url = "https://portal.example/avg-portal-api/novel/" + mNovelId + "/chapter/" + chapterId + "/progress";
        OkHttpManager.getInstance().postAsyn(url, json, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                Activity activity = getActivity();
                if (!isAdded() || activity == null) {
                    return;
                }
                if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                    if (callback != null) {
                        callback.done();
                    }
                } else if (isAdded() && getActivity() != null) {
                    if (response != null && response.getState() != null) {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * Deletes the stored progress for the chapter on the server, then restarts reading from it.
     * The list is cleared and the chapter reloaded from its top, with menus closed.
     */
    private void reReadChapter(int currentChapterId) {
        NovelChapterReqBean dto = new NovelChapterReqBean();
        Gson gson = new Gson();
        String json = gson.toJson(dto);
        String url = "https://portal.example/avg-portal-api/novel/" + mNovelId + "/chapter/" + currentChapterId + "/progress";
        OkHttpManager.getInstance().deleteAsyn(url, json, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean bean) {
                Activity activity = getActivity();
                if (!isAdded() || activity == null) {
                    return;
                }
                if (bean != null && bean.getState() != null && bean.getState().getCode() == 200000) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            mMenuTop.setVisibility(View.GONE);
                            mMenuBottom.setVisibility(View.GONE);
                            mSettingPanel.setVisibility(View.GONE);
                            refreshSettingBtnStatus();
                            mRlBookmark.setVisibility(View.VISIBLE);

                            // mCurrentChapterId is left as it was, since the restart is from the
                            // same chapter.
                            mFirstChapterId = currentChapterId;
                            mAdapter.clearData();
                            if (mFirstChapterId != 0) {
                                for (int i = 0; i < mChapterList.size(); i++) {
                                    NovelChapterListBean.DataBean chapter = mChapterList.get(i);
                                    if (mFirstChapterId == chapter.getId()) {
                                        mCurrentIndex = i;
                                        loadChapterContent(chapter.getId() + "", false, false);
                                        break;
                                    }
                                }
                            } else {
                                mCurrentIndex = 0;
                                loadChapterContent(mChapterList.get(0).getId() + "", false, false);
                            }
                        }
                    });
                } else if (isAdded() && getActivity() != null) {
                    if (bean != null && bean.getState() != null) {
                        ToastUtil.getInstance().toast(bean.getState().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * Bookmarks the chapter in the last visible row, matched by title to get its id. Exceptions,
     * such as a position outside the adapter data, are caught, and then nothing is saved.
     */
    private void saveBookMark() {
        try {
            NovelPotalChapterBean.Data bean = mAdapter.getData().get(mLastVisibleItemPosition);
            for (NovelChapterListBean.DataBean chapter : mChapterList) {
                if (chapter.getTitle().equals(bean.getTitle())) {
                    mCurrentChapterId = chapter.getId();
                    NovelBookMarkAppBean bookMarkAppBean = new NovelBookMarkAppBean();
                    bookMarkAppBean.setTitle(chapter.getTitle());
                    String content = CommonUtil.fromHtml(bean.getContent());
                    // The description is the first 30 characters of the chapter text after
                    // CommonUtil.fromHtml. For example, a 120-character chapter gives characters 0
                    // to 29.
                    if (content.length() > 30) {
                        bookMarkAppBean.setDesc(content.substring(0, 30));
                    } else {
                        bookMarkAppBean.setDesc(content);
                    }
                    // The offset is stored at the font-18 scale, the same scale the bookmark-load
                    // handler reverses.
                    bookMarkAppBean.setOffset((int) (mCurrentItemScroll * 18.0F / AppTokenUtil.getNovelReadFontSize()));
                    Gson gson = new Gson();
                    saveBookMarkToCloud(mCurrentChapterId, gson.toJson(bookMarkAppBean));
                    if (mHandler != null) {
                        // NovelAddBookMarkEvent is posted 300 ms later, independently of whether
                        // the upload succeeds.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new NovelAddBookMarkEvent(chapter.getTitle(), bookMarkAppBean.getDesc(), System.currentTimeMillis()));
                            }
                        }, 300);
                    }
                    return;
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * The bookmark JSON is placed as a string inside the request JSON, so the server stores it
     * whole and returns it later as event.content.
     */
    private void saveBookMarkToCloud(int currentChapterId, String json) {
        NovelBookMarkReqBean dto = new NovelBookMarkReqBean();
        dto.setChapterId(currentChapterId);
        dto.setContent(json);
        Gson gson = new Gson();
        String data = gson.toJson(dto);
        String url = "https://portal.example/avg-portal-api/novel/" + mNovelId + "/bookmark";
        OkHttpManager.getInstance().postAsyn(url, data, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean bean) {
                Activity activity = getActivity();
                if (!isAdded() || activity == null) {
                    return;
                }
                if (bean != null && bean.getState() != null && bean.getState().getCode() == 200000) {
                    ToastUtil.getInstance().toast("书签添加成功");
                } else if (isAdded() && getActivity() != null) {
                    if (bean != null && bean.getState() != null) {
                        ToastUtil.getInstance().toast(bean.getState().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * Marks a bookmark as opened on the server, for logged-in users only. Success is silent; only
     * a non-200000 answer shows the server message.
     */
    private void openBookMark(int novelId, int bookmarkId) {
        if (!AppTokenUtil.hasLogin()) {
            return;
        }
        NovelOpenBookmarkReqBean dto = new NovelOpenBookmarkReqBean();
        Gson gson = new Gson();
        dto.setNovelId(novelId);
        dto.setBookmarkId(bookmarkId);
        String json = gson.toJson(dto);
        String url = "https://portal.example/avg-portal-api/novel/" + novelId + "/bookmark/" + bookmarkId + "/open";
        OkHttpManager.getInstance().putAsyn(url, json, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                FragmentActivity activity = getActivity();
                if (!isAdded() || activity == null || response == null || response.getState() == null ||
                        response.getState().getCode() != 200000) {
                    if (isAdded() && getActivity() != null) {
                        if (response != null && response.getState() != null) {
                            ToastUtil.getInstance().toast(response.getState().getMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    private void getNovelAdConfig() {
        HashMap<String, String> params = new HashMap<>();
        String url = "https://portal.example/avg-portal-api/novel/config";
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<NovelAdConfigBean>() {
            @Override
            public void onResponse(NovelAdConfigBean bean) {
                if (bean != null && bean.getData() != null) {
                    // Stored in a static field of NovelMainHomePageFragment; failures leave the
                    // previous value in place.
                    NovelMainHomePageFragment.mNovelAdConfig = bean.getData();
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * Requests one chapter; the outline must be loaded first, since callers pick ids from
     * mChapterList. reset scrolls by mCurrentItemScroll 500 ms after the chapter arrives, and
     * optJump adds the optJump=1 parameter.
     */
    private void loadChapterContent(String id, boolean reset, boolean optJump) {
        HashMap<String, String> params = new HashMap<>();
        params.put("novelId", mNovelId + "");
        params.put("chapterId", id);
        if (optJump) {
            params.put("optJump", 1 + "");
        }
        String url = "https://portal.example/avg-portal-api/novel/" + mNovelId + "/chapter/" + id;
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<NovelBaseBean>() {
            @Override
            public void onResponse(NovelBaseBean bean) {
                if (bean != null && bean.getData() != null && bean.getState().getCode() == 200000) {
                    String data = AESUtil.aes128Decode(bean.getData());
                    final NovelPotalChapterBean.Data item = new Gson().fromJson(data, NovelPotalChapterBean.Data.class);
                    if (mHandler != null && isAdded()) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Locked and unlocked chapters are both handed over as a one-item
                                // list. Only unlocked ones may apply the saved offset, since a
                                // locked row shows only the abstract.
                                if (item.getErrorCode() == 581020) {
                                    // lock
                                    List<NovelPotalChapterBean.Data> list = new ArrayList<>();
                                    list.add(item);
                                    dataArrived(list);
                                } else {
                                    List<NovelPotalChapterBean.Data> list = new ArrayList<>();
                                    list.add(item);
                                    dataArrived(list);
                                    if (reset) {
                                        mRecyclerView.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                mRecyclerView.scrollBy(0, mCurrentItemScroll);
                                            }
                                        }, 500);
                                    }
                                }

                                // Re-applies the theme colours after each chapter arrives.
                                updateDarkLighrMode();
                            }
                        });
                    }
                } else {
                    if (bean != null && bean.getState() != null) {
                        ToastUtil.getInstance().toast(bean.getState().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                // 章节加载失败

                loadDataFail();
            }
        });
    }

    /**
     * Marks activity and starts a two-minute heartbeat cycle if none is scheduled. Repeated calls
     * within a cycle only set mHeartConnect and do not post extra beats.
     */
    private void refreshHeartHeart() {
        mHeartConnect = true;
        if (!mHeartRunning) {
            mLogTime = System.currentTimeMillis();
            mHeartRunning = true;
            mHandler.postDelayed(mHeartHeatRunnable, 2 * 60 * 1000);
        }
    }

    /**
     * Colours the settings button: orange while the panel is open, otherwise the colours of the
     * stored theme.
     */
    private void refreshSettingBtnStatus() {
        if (mSettingPanel.getVisibility() == View.VISIBLE) {
            mIvReadIcon.setImageResource(R.drawable.novel_read_settings_select);
            mTvReadText.setTextColor(Color.parseColor("#F58647"));
        } else {
            if (AppTokenUtil.getNovelDarkLightMode() == 0) {
                mIvReadIcon.setImageResource(R.drawable.novel_read_settings);
                mTvReadText.setTextColor(Color.parseColor("#5A514B"));
            } else if (AppTokenUtil.getNovelDarkLightMode() == 1) {
                mIvReadIcon.setImageResource(R.drawable.novel_read_settings_dark);
                mTvReadText.setTextColor(Color.parseColor("#94918D"));
            }
        }
    }

    /**
     * Mode 1 applies the dark palette and mode 0 the light one; any other value changes nothing.
     * Both branches end by keeping the settings button highlighted if the panel is open.
     */
    private void updateDarkLighrMode() {
        if (AppTokenUtil.getNovelDarkLightMode() == 1) {
            mContainer.setBackgroundColor(Color.parseColor("#151515"));
            getActivity().getWindow().setStatusBarColor(Color.parseColor("#151515"));
            mReadHeader.setBackgroundColor(Color.parseColor("#151515"));
            mIvBookMark.setImageResource(R.drawable.novel_read_book_mark_icon_dark);

            mMenuBottom.setBackgroundColor(Color.parseColor("#242424"));
            mMenuTop.setBackgroundColor(Color.parseColor("#242424"));
            mSettingPanel.setBackgroundColor(Color.parseColor("#242424"));

            mFontTitle.setTextColor(Color.parseColor("#9B9B9B"));
            mCurFontSize.setTextColor(Color.parseColor("#9B9B9B"));
            mFontSub.setTextColor(Color.parseColor("#9B9B9B"));
            mFontSub.setBackgroundResource(R.drawable.novel_read_setting_font_bg_radius_30_dark);
            mFontAdd.setTextColor(Color.parseColor("#9B9B9B"));
            mFontAdd.setBackgroundResource(R.drawable.novel_read_setting_font_bg_radius_30_dark);
            mBgTitle.setTextColor(Color.parseColor("#9B9B9B"));
            mSettingLight.setImageResource(R.drawable.novel_read_setting_light_dark);
            mSettingDark.setImageResource(R.drawable.novel_read_setting_dark_dark);

            mIvReadIcon.setImageResource(R.drawable.novel_read_settings_dark);
            mTvReadText.setTextColor(Color.parseColor("#94918D"));
            mMenuOpenIcon.setImageResource(R.drawable.novel_read_menu_dark);
            mMenuOpenText.setTextColor(Color.parseColor("#94918D"));
            mMenuResetIcon.setImageResource(R.drawable.novel_read_refresh_dark);
            mMenuResetText.setTextColor(Color.parseColor("#94918D"));
            mDarkLightIcon.setImageResource(R.drawable.novel_settings_dark_tolight_icon);
            mDarkLightText.setTextColor(Color.parseColor("#94918D"));

            mDarkLightText.setText("日间");

            mBottomBgPanel.setBackgroundColor(Color.parseColor("#393939"));
            mBottomVideoRewrad.setBackgroundResource(R.drawable.bg_dark_banner_ad_radius_50);
            mBottomCloseAdText.setTextColor(Color.parseColor("#94918D"));

            if (mSettingPanel.getVisibility() == View.VISIBLE) {
                mIvReadIcon.setImageResource(R.drawable.novel_read_settings_select);
                mTvReadText.setTextColor(Color.parseColor("#F58647"));
            }
        } else if (AppTokenUtil.getNovelDarkLightMode() == 0) {
            mContainer.setBackgroundColor(Color.parseColor("#F5F2F0"));
            getActivity().getWindow().setStatusBarColor(Color.parseColor("#F5F2F0"));
            mReadHeader.setBackgroundColor(Color.parseColor("#F5F2F0"));
            mIvBookMark.setImageResource(R.drawable.novel_read_book_mark_icon);

            mMenuBottom.setBackgroundColor(Color.parseColor("#F9F8F7"));
            mMenuTop.setBackgroundColor(Color.parseColor("#F9F8F7"));
            mSettingPanel.setBackgroundColor(Color.parseColor("#F9F8F7"));

            mFontTitle.setTextColor(Color.parseColor("#5A514B"));
            mCurFontSize.setTextColor(Color.parseColor("#5A514B"));
            mFontSub.setTextColor(Color.parseColor("#5A514B"));
            mFontSub.setBackgroundResource(R.drawable.novel_read_setting_font_bg_radius_30);
            mFontAdd.setTextColor(Color.parseColor("#5A514B"));
            mFontAdd.setBackgroundResource(R.drawable.novel_read_setting_font_bg_radius_30);
            mBgTitle.setTextColor(Color.parseColor("#5A514B"));
            mSettingLight.setImageResource(R.drawable.novel_read_setting_light);
            mSettingDark.setImageResource(R.drawable.novel_read_setting_dark);

            mIvReadIcon.setImageResource(R.drawable.novel_read_settings);
            mTvReadText.setTextColor(Color.parseColor("#5A514B"));
            mMenuOpenIcon.setImageResource(R.drawable.novel_read_menu);
            mMenuOpenText.setTextColor(Color.parseColor("#5A514B"));
            mMenuResetIcon.setImageResource(R.drawable.novel_read_refresh);
            mMenuResetText.setTextColor(Color.parseColor("#5A514B"));
            mDarkLightIcon.setImageResource(R.drawable.novel_read_dark);
            mDarkLightText.setTextColor(Color.parseColor("#5A514B"));

            mDarkLightText.setText("夜间");
            mBottomBgPanel.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mBottomVideoRewrad.setBackgroundResource(R.drawable.bg_main_color_radius_50);
            mBottomCloseAdText.setTextColor(Color.parseColor("#999999"));
            if (mSettingPanel.getVisibility() == View.VISIBLE) {
                mIvReadIcon.setImageResource(R.drawable.novel_read_settings_select);
                mTvReadText.setTextColor(Color.parseColor("#F58647"));
            }
        }
    }

    /**
     * Builds the ad-close feedback popup anchored to anchorView. Confirming sends the selected
     * reason, hides adPanel and dismisses the popup, and dismissing by any route clears the dim.
     */
    private void showPopWindow(View anchorView, View adPanel) {
        View contentView = LayoutInflater.from(getContext()).inflate(
                R.layout.topnon_ad_feedback_layout_novel_banner, null);
        mReasonSame = contentView.findViewById(R.id.close_reason_same);
        mReasonShit = contentView.findViewById(R.id.close_reason_shit);
        mReasonUnlike = contentView.findViewById(R.id.close_reason_unlike);
        mReasonDirectClose = contentView.findViewById(R.id.close_reason_close_direct);
        mReasonNotInterest = contentView.findViewById(R.id.close_reason_not_interest);
        mReasonConfirm = contentView.findViewById(R.id.close_reason_confirm);
        mTopArrow = contentView.findViewById(R.id.top_arrow);
        mBottomArrow = contentView.findViewById(R.id.bottom_arrow);
        mReasonSame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshFeedBack(0);
            }
        });
        mReasonShit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshFeedBack(1);
            }
        });
        mReasonUnlike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshFeedBack(2);
            }
        });
        mReasonDirectClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshFeedBack(3);
            }
        });
        mReasonNotInterest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshFeedBack(4);
            }
        });
        mReasonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeFeedback(mCloseReason, mCloseSource);
                if (adPanel != null) {
                    adPanel.setVisibility(View.GONE);
                }
                if (mFeedbackWindow != null) {
                    if (mFeedbackWindow.isShowing()) {
                        mFeedbackWindow.dismiss();
                    }
                }
            }
        });

        // Created focusable, so it takes input while shown.
        mFeedbackWindow = new PopupWindow(
                contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
        );

        // A transparent background drawable, so only the inflated layout is visible over the
        // dimmed window.
        ColorDrawable cd = new ColorDrawable(0);
        mFeedbackWindow.setBackgroundDrawable(cd);
        float dimAmount = 0.6f;
        applyDim(dimAmount);

        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int anchorViewY = location[1];
        int screenHeight = UIUtils.getScreenHeight();

        mFeedbackWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                clearDim();
            }
        });

        // Opens below the anchor with the top arrow when more than 190 dp of screen remains under
        // it. Otherwise it opens 220 dp higher with the bottom arrow, so it stays on screen near
        // the bottom edge.
        if ((screenHeight - anchorViewY) > UIUtils.dp2Px(190)) {
            mTopArrow.setVisibility(View.VISIBLE);
            mBottomArrow.setVisibility(View.INVISIBLE);
            mFeedbackWindow.showAsDropDown(anchorView, 0, 0, Gravity.BOTTOM);
        } else {
            mTopArrow.setVisibility(View.INVISIBLE);
            mBottomArrow.setVisibility(View.VISIBLE);
            mFeedbackWindow.showAsDropDown(anchorView, 0, -UIUtils.dp2Px(220), Gravity.TOP);
        }
    }

    /**
     * Resets every reason to unselected and disables confirm, then toggles only the tapped reason.
     * Tapping a selected reason deselects it and leaves confirm disabled, while mCloseReason keeps
     * its old value.
     */
    private void refreshFeedBack(int position) {
        mReasonSame.setTextColor(Color.parseColor("#000000"));
        mReasonSame.setBackgroundResource(R.drawable.bg_f3f3f5_radius_4);
        mReasonShit.setTextColor(Color.parseColor("#000000"));
        mReasonShit.setBackgroundResource(R.drawable.bg_f3f3f5_radius_4);
        mReasonUnlike.setTextColor(Color.parseColor("#000000"));
        mReasonUnlike.setBackgroundResource(R.drawable.bg_f3f3f5_radius_4);
        mReasonDirectClose.setTextColor(Color.parseColor("#000000"));
        mReasonDirectClose.setBackgroundResource(R.drawable.bg_f3f3f5_radius_4);
        mReasonNotInterest.setTextColor(Color.parseColor("#000000"));
        mReasonNotInterest.setBackgroundResource(R.drawable.bg_f3f3f5_radius_4);
        mReasonConfirm.setTextColor(Color.parseColor("#D3D3D3"));
        mReasonConfirm.setText("确定");
        mReasonConfirm.setBackgroundResource(R.drawable.search_result_product_tag_bg);
        mReasonConfirm.setEnabled(false);
        switch (position) {
            case 0: {
                if (selectReasonSame) {
                    selectReasonSame = false;
                } else {
                    selectReasonSame = true;
                    mReasonSame.setTextColor(Color.parseColor("#F9627D"));
                    mReasonSame.setBackgroundResource(R.drawable.bg_ffeaeb_radius_4);
                    mReasonConfirm.setTextColor(Color.parseColor("#FFFFFF"));
                    mReasonConfirm.setText("");
                    mReasonConfirm.setBackgroundResource(R.drawable.ad_feedback_btn);
                    mReasonConfirm.setEnabled(true);
                    // Positions 0 to 4 map to reason codes 1 to 5; for example, tapping the third
                    // row (position 2) sets mCloseReason to 3.
                    mCloseReason = 1;
                }
                selectReasonShit = false;
                selectReasonUnlike = false;
                selectReasonDirectClose = false;
                selectReasonNotInterest = false;
                break;
            }
            case 1: {
                if (selectReasonShit) {
                    selectReasonShit = false;
                } else {
                    selectReasonShit = true;
                    mReasonShit.setTextColor(Color.parseColor("#F9627D"));
                    mReasonShit.setBackgroundResource(R.drawable.bg_ffeaeb_radius_4);
                    mReasonConfirm.setTextColor(Color.parseColor("#FFFFFF"));
                    mReasonConfirm.setText("");
                    mReasonConfirm.setBackgroundResource(R.drawable.ad_feedback_btn);
                    mReasonConfirm.setEnabled(true);
                    mCloseReason = 2;
                }
                selectReasonSame = false;
                selectReasonUnlike = false;
                selectReasonDirectClose = false;
                selectReasonNotInterest = false;
                break;
            }
            case 2: {
                if (selectReasonUnlike) {
                    selectReasonUnlike = false;
                } else {
                    selectReasonUnlike = true;
                    mReasonUnlike.setTextColor(Color.parseColor("#F9627D"));
                    mReasonUnlike.setBackgroundResource(R.drawable.bg_ffeaeb_radius_4);
                    mReasonConfirm.setTextColor(Color.parseColor("#FFFFFF"));
                    mReasonConfirm.setText("");
                    mReasonConfirm.setBackgroundResource(R.drawable.ad_feedback_btn);
                    mReasonConfirm.setEnabled(true);
                    mCloseReason = 3;
                }
                selectReasonSame = false;
                selectReasonShit = false;
                selectReasonDirectClose = false;
                selectReasonNotInterest = false;
                break;
            }
            case 3: {
                if (selectReasonDirectClose) {
                    selectReasonDirectClose = false;
                } else {
                    selectReasonDirectClose = true;
                    mReasonDirectClose.setTextColor(Color.parseColor("#F9627D"));
                    mReasonDirectClose.setBackgroundResource(R.drawable.bg_ffeaeb_radius_4);
                    mReasonConfirm.setTextColor(Color.parseColor("#FFFFFF"));
                    mReasonConfirm.setText("");
                    mReasonConfirm.setBackgroundResource(R.drawable.ad_feedback_btn);
                    mReasonConfirm.setEnabled(true);
                    mCloseReason = 4;
                }
                selectReasonSame = false;
                selectReasonShit = false;
                selectReasonUnlike = false;
                selectReasonNotInterest = false;
                break;
            }
            case 4: {
                if (selectReasonNotInterest) {
                    selectReasonNotInterest = false;
                } else {
                    selectReasonNotInterest = true;
                    mReasonNotInterest.setTextColor(Color.parseColor("#F9627D"));
                    mReasonNotInterest.setBackgroundResource(R.drawable.bg_ffeaeb_radius_4);
                    mReasonConfirm.setTextColor(Color.parseColor("#FFFFFF"));
                    mReasonConfirm.setText("");
                    mReasonConfirm.setBackgroundResource(R.drawable.ad_feedback_btn);
                    mReasonConfirm.setEnabled(true);
                    mCloseReason = 5;
                }
                selectReasonSame = false;
                selectReasonShit = false;
                selectReasonUnlike = false;
                selectReasonDirectClose = false;
                break;
            }
            default:
                break;
        }
    }

    /**
     * Posts the reason code and source to the ad-close feedback endpoint. Success is silent and
     * other answers show the server message.
     */
    private void closeFeedback(int closeReason, String source) {
        Gson gson = new Gson();
        CloseFeedbackBean bean = new CloseFeedbackBean();
        bean.setCloseReason(closeReason);
        bean.setSource(source);
        String json = gson.toJson(bean);
        OkHttpManager.getInstance().postAsyn("https://portal.example/avg-portal-api/ad-close-feedback", json, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                } else if (response != null && response.getState() != null) {
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * Buys a chapter. It shows a loading dialog only if the request takes longer than 500 ms,
     * drops repeat taps within 500 ms, and hands off to status polling or to recharge depending on
     * the answer.
     */
    private void createNovelOrder(int goodsType, String targetId) {
        CommonUtil.loadUserInfo();
        loadingDialog = new LoadingDialog2(getContext());
        loadingDialog.setMessage("支付中...");
        loadingDialog.setCanceledOnTouchOutside(false);
        // Shown only by the delayed post below; doFinish removes it if the answer comes first, so
        // quick answers never flash the dialog.
        mShowDialogRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    loadingDialog.show();
                    loadingDialog.setMessage("支付中...");
                } catch (Exception e) {

                }
            }
        };
        mMissDialogRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {

                }
            }
        };
        // With no network the method returns before the debounce timestamp is updated, so a retry
        // after reconnecting is not blocked.
        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            return;
        }
        // Example: taps at 0 ms and 300 ms send only the first request; a tap at 800 ms, 800 ms
        // after the accepted one, is sent.
        if (Math.abs(System.currentTimeMillis() - mLastSend) > 500) {
            mLastSend = System.currentTimeMillis();
            if (mShowDialogRunnable != null) {
                mHandler.postDelayed(mShowDialogRunnable, 500);
            }
            NovelPayBean novelPayBean = new NovelPayBean();
            novelPayBean.setNovelId(mNovelId);
            // targetId has to be a decimal chapter id, because Integer.parseInt throws on anything
            // else.
            novelPayBean.setChapterId(Integer.parseInt(targetId));
            novelPayBean.setGoodsType(goodsType);
            novelPayBean.setTargetId(targetId);
            Gson gson = new Gson();
            String json = gson.toJson(novelPayBean);
            OkHttpManager.getInstance().aesPostAsyn("https://portal.example/avg-portal-api/novel/order", json, new ResultCallback<NovelPayOrderBean>() {
                @Override
                public void onResponse(NovelPayOrderBean bean) {
                    if (bean != null && bean.getState() != null && bean.getState().getCode() == 200000
                            && bean.getData() != null) {
                        // Starts polling with a fresh count; code 523004 opens recharge instead,
                        // and any other answer ends the loading dialog and shows the server
                        // message.
                        checkNum = 0;
                        // 查询支付状态
                        checkOrderStatus(String.valueOf(bean.getData().getPayOrderId()), Integer.parseInt(targetId));
                    } else if (bean != null && bean.getState() != null && bean.getState().getCode() == 523004) {
                        // 余额不足， 要跳转支付界面
                        ((Activity) getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The recharge screen receives the user's coin balance, or 0 when
                                // no user info is loaded.
                                if (AppConfig.sUserBean == null) {
                                    A13FragmentManager.getInstance()
                                            .startRechargeActivity(getContext(), new RechargeFragment(0));
                                } else {
                                    A13FragmentManager.getInstance()
                                            .startRechargeActivity(
                                                    getContext(), new RechargeFragment(AppConfig.sUserBean.getCoin()));
                                }
                                doFinish();
                            }
                        });
                    } else {
                        ((Activity) getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                doFinish();
                            }
                        });
                        try {
                            ToastUtil.getInstance().toast(bean.getState().getMessage());
                        } catch (Exception e) {

                        }
                    }
                }

                @Override
                public void onFailure(String error) {
                    doFinish();
                }
            });
        }
    }

    /**
     * Polls the order status. Each call bumps checkNum, so with the count reset to 0 by
     * createNovelOrder, calls 1 to 19 send requests and the 20th gives up with a failure toast.
     */
    private void checkOrderStatus(String orderId, int chapterId) {
        mCheckRunnable = new Runnable() {
            @Override
            public void run() {
                checkOrderStatus(orderId, chapterId);
            }
        };
        checkNum++;
        if (checkNum >= 20) {
            doFinish();
            ToastUtil.getInstance().toastNoVersion("支付失败，请稍后重试");
        } else {
            OkHttpManager.getInstance().getAsyn("https://portal.example/avg-portal-api/pay/order/" + orderId + "/status", null, new ResultCallback<OrderStatusBean>() {
                @Override
                public void onResponse(OrderStatusBean bean) {
                    if (getContext() == null) {
                        return;
                    }
                    if (bean != null && bean.getData() != null) {
                        // Status 1 ends the dialog and closes pop views. It then refreshes user
                        // info, hides the unpaid view and reopens the paid chapter through
                        // NovelOpenChapterEvent.
                        if (bean.getData().getStatus() == 1) {
                            doFinish();
                            ToastUtil.getInstance().toast("支付成功");
                            EventBus.getDefault().post(new ClosePopViewEvent());
                            ((Activity) getContext()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CommonUtil.loadUserInfo();
                                    mUnPayReadView.setVisibility(View.GONE);
                                    EventBus.getDefault().post(new NovelOpenChapterEvent(chapterId));
                                }
                            });
                            EventBus.getDefault().post(new VoteStatusChangeEvent());
                        } else if (bean.getData().getStatus() == 0 || bean.getData().getStatus() == 2) {
                            ((Activity) getContext()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Statuses 0 and 2 run the whole check again 500 ms later, so
                                    // at most 19 requests span roughly ten seconds plus request
                                    // time.
                                    if (mCheckRunnable != null) {
                                        mHandler.postDelayed(mCheckRunnable, 500);
                                    }
                                }
                            });
                        } else {
                            ((Activity) getContext()).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Any other status ends the loading dialog without a toast.
                                    doFinish();
                                }
                            });
                        }
                    } else {
                        ((Activity) getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                doFinish();
                            }
                        });
                        if (bean != null && bean.getState() != null) {
                            ToastUtil.getInstance().toast(bean.getState().getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(String error) {
                    // A failed status request stops polling at once instead of retrying.
                    if (mHandler != null) {
                        doFinish();
                    }
                    ToastUtil.getInstance().toastNoVersion("支付失败，请稍后重试");
                }
            });
        }
    }

    /**
     * Cancels a dialog show that is still pending and posts the dismiss, so it works whether or
     * not the dialog has appeared.
     */
    private void doFinish() {
        if (mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mMissDialogRunnable != null) {
            mHandler.post(mMissDialogRunnable);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Removes a pending status poll and the heartbeat so neither runs after the fragment is
        // gone, then unregisters from EventBus.
        if (mHandler != null && mCheckRunnable != null) {
            mHandler.removeCallbacks(mCheckRunnable);
        }
        super.onDestroy();
        if (mHandler != null && mHeartHeatRunnable != null) {
            mHeartConnect = false;
            mHeartRunning = false;
            mHandler.removeCallbacks(mHeartHeatRunnable);
        }
        try {
            ImmersionBar.with(this).destroy();
        } catch (Exception e) {

        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Logs the time since mLogTime as a final beat, then stops the heartbeat. onResume restarts
     * the clock and the cycle.
     */
    @Override
    public void onPause() {
        super.onPause();
        PageParamBean pageParamBean = new PageParamBean();
        pageParamBean.setPageName("小说阅读器");
        pageParamBean.setPageType("novel_reader");
        pageParamBean.setPageUrl("/novel/reader/" + mNovelId);
        A13LogManager.getInstance().novelHeartHeat(Math.abs(System.currentTimeMillis() - mLogTime), pageParamBean, mNovelId);
        mLogTime = System.currentTimeMillis();
        if (mHandler != null && mHeartHeatRunnable != null) {
            mHeartConnect = false;
            mHeartRunning = false;
            mHandler.removeCallbacks(mHeartHeatRunnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the clock so time spent paused is not counted by the next beat.
        mLogTime = System.currentTimeMillis();
        if (mHandler != null && mHeartHeatRunnable != null) {
            refreshHeartHeart();
        }
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        // Page info for this fragment's base page logging, separate from the "小说阅读器" page info
        // used by the heartbeat.
        mPageParamBean.setPageName("预览页");
        mPageParamBean.setPageUrl("/novel/preview");
        mPageParamBean.setPageDetailType("novel_previev");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the ButterKnife-bound fields above refer to views in this
        // layout.
        return inflater.inflate(R.layout.fragment_novel_chapter_list_layout, container, false);
    }

}
