package com.netease.avg.a13.fragment.game;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import avg.event.EventDispatcher;
import avg.event.EventSubscriber;
import avg.request.RequestCancelHelper;

import butterknife.BindView;

import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.common.DetachClickListener;
import com.netease.avg.a13.common.dialog.GameCollectRemindDialog;
import com.netease.avg.a13.common.download.DownLoadManager;
import com.netease.avg.a13.common.hvp.HeaderViewPager;
import com.netease.avg.a13.common.view.CommentEditViewUtil;
import com.netease.avg.a13.common.view.NoScrollViewPager;
import com.netease.avg.a13.db.KeyValueDaoUtils;
import com.netease.avg.a13.event.AfterLoginDoTaskEvent;
import com.netease.avg.a13.event.CacheFileSuccess;
import com.netease.avg.a13.event.GameDetailDataEvent;
import com.netease.avg.a13.event.HomePageTabChangeEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.OpenGameDetailEvent;
import com.netease.avg.a13.fragment.dynamic.add.AddThemeFragment;
import com.netease.avg.a13.fragment.dynamic.detail.MainDynamicDetailFragment;
import com.netease.avg.a13.fragment.home.MainHomePageFragment;
import com.netease.avg.a13.manager.A13CaptchaManager;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.event.GamePlayEdTimeEvent;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.ThreadMode;

public class GameDetailFragment extends BaseFragment
        implements GameDetailBottomFragment.ShowMoreListener,
        SwipeRefreshLayout.OnRefreshListener, IUiListener {
    public static GameDetailBean.DataBean sCurrentGameDetailBean;
    private int mGameId;

    private GameDetailBean.DataBean mGameDetailBean;
    private GameBoxBean.DataBean mGameBoxBean;

    @BindView(R.id.scrollableLayout)
    public HeaderViewPager scrollableLayout;

    @BindView(R.id.viewPager)
    public NoScrollViewPager mViewPager;

    private List<BaseFragment> mFragments = new ArrayList<>();

    private LayoutInflater mInflater;

    private View mCommentEditView;
    private CommentEditViewUtil mCommentEditViewUtil;
    private String mCommentEditKeyName;

    private GameDetailBottomFragment mGameDetailBottomFragment;

    private boolean mFromWx = false;
    @BindView(R.id.video_full_container)
    public FrameLayout mFrameLayout;
    public static FrameLayout mVideoFullView;

    private boolean mIsNormalPage = true;

    private AlertDialog mNoNetDialog;
    private DetachClickListener mNegativeButtonListener;
    private DetachClickListener mPositiveButtonListener;

    private DownLoadManager.OperateListener mOperateListener;
    A13CaptchaManager mCaptchaManager;

    Handler mHandler;
    private Timer mDisCountTimeTimer;
    private Runnable mBindViewRunnable;
    private Runnable mDisLoadingDelay;
    private Runnable mDismissDialogRunnable;
    private Runnable mGameCollectRunnable;
    private Runnable mGameLikeRunnable;
    private Runnable mLoadDataRunnable;
    private Runnable mShowDialogRunnable;
    private Runnable mShowEmpty;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Tencent SDK with this fragment as the IUiListener; the listed
        // codes also get handleResultData.
        Tencent.onActivityResultData(requestCode, resultCode, data, this);
        if (requestCode == 10100) {
            if (resultCode == 10103 ||
                    resultCode == 10104 ||
                    resultCode == 11103) {
                Tencent.handleResultData(data, this);
            }
        }
    }

    private int mRefreshType = -1;
    private int mNowPlayTime;
    private int mPlayedTime = -1;
    private List<String> mHadPopIds = new ArrayList<>();

    public boolean doBack() {
        boolean doBack = false;
        if (mGameDetailBottomFragment != null) {
            doBack = mGameDetailBottomFragment.doBack();
        }
        // An open comment editor takes the back press even when the bottom fragment returned
        // false.
        if (mCommentEditView != null && mCommentEditViewUtil != null) {
            disMissEditView();
            doBack = true;
        }
        // Back is intercepted here only when neither the bottom fragment nor the open comment
        // editor consumed it.
        if (!doBack) {
            //游戏详情页返回键拦截
            if (mHadPopIds != null && !mHadPopIds.contains(String.valueOf(mGameId)) &&
                    mPlayedTime + mNowPlayTime >= 600 && mGameDetailBean != null && !mGameDetailBean.isFavorite()) {
                GameCollectRemindDialog gameCollectRemindDialog = new GameCollectRemindDialog(getActivity(), mGameId, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        A13FragmentManager.getInstance().popTopFragment(getActivity());
                    }
                });
                gameCollectRemindDialog.show();
                // The id is recorded before saving, so the dialog won't show again for this game
                // even if the save never runs.
                mHadPopIds.add(String.valueOf(mGameId));
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // This runs on a background thread, so it rechecks the fragment is still
                        // attached before using the activity as a context.
                        if (getActivity() != null && isAdded() && !isDetached() && mHadPopIds != null) {
                            KeyValueDaoUtils utils = new KeyValueDaoUtils(getActivity());
                            Gson gson = new Gson();
                            // The whole list is written as JSON under one key, so each save
                            // replaces the earlier one.
                            utils.insertData("had_popup_game_ids", gson.toJson(mHadPopIds));
                        }
                    }
                }).start();
                doBack = true;
            }

        }
        return doBack;
    }

    @Override
    public Fragment getCurrentVisibleFragment() {
        Fragment fragment = null;
        if (mFragments != null && mViewPager != null) {
            int position = mViewPager.getCurrentItem();
            // Returns null when the pager position is past the end of the fragment list.
            if (mFragments.size() > position) {
                fragment = mFragments.get(position);
            }
        }
        return fragment;
    }

    @Override
    public RelativeLayout getEmptyView() {
        RelativeLayout view = (RelativeLayout) mInflater.inflate(R.layout.empty_view_with_back_layout, mLoadContainerView, false);
        view.findViewById(R.id.ic_back_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }
        });
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance survives activity recreation, so its fields, including mHadPopIds and the
        // play-time counters, are kept.
        setRetainInstance(true);
    }

    @Override
    public void heatHeat(long duration) {
        super.heatHeat(duration);
        HashMap pairs = new HashMap<>();
        pairs.put("scene", "game_detail");
        // Integer division truncates, e.g. a duration of 2500 is sent as "2".
        pairs.put("duration", duration / 1000 + "");
        LofterTracker.trackEventMap("game-detail-exptime", pairs);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so the static field doesn't keep this game's data after the page is gone.
        sCurrentGameDetailBean = null;
        // Failures from cancelling requests or releasing videos are swallowed so clearGameSource
        // still runs.
        try {
            RequestCancelHelper.attach(this).cancelAll();
            GSYVideoManager.releaseAllVideos();
        } catch (Exception e) {

        }
        LofterTracker.clearGameSource();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops this page's comment draft entry from the shared map.
        if (AppConfig.sCommentEditMap != null && !TextUtils.isEmpty(mCommentEditKeyName)) {
            AppConfig.sCommentEditMap.remove(mCommentEditKeyName);
        }
        EventDispatcher.getDefault().post(new OpenGameDetailEvent(mGameId));
        // Resets the shared game id, which onResume also sets to 0.
        AddThemeFragment.mGameId = 0;
        if (mDisCountTimeTimer != null) {
            mDisCountTimeTimer.cancel();
            mDisCountTimeTimer = null;
        }

        stopCrowdfundingTimer();
        if (mCaptchaManager != null) {
            mCaptchaManager.destroy();
        }

        if (mHandler != null && mShowEmpty != null) {
            mHandler.removeCallbacks(mShowEmpty);
        }

        mOperateListener = null;


        if (scrollableLayout != null) {
            scrollableLayout.setOnScrollListener(null);
        }

        if (mHandler != null && mBindViewRunnable != null) {
            mHandler.removeCallbacks(mBindViewRunnable);
        }
        if (mHandler != null && mDisLoadingDelay != null) {
            mHandler.removeCallbacks(mDisLoadingDelay);
        }
        if (mHandler != null && mGameCollectRunnable != null) {
            mHandler.removeCallbacks(mGameCollectRunnable);
        }
        if (mHandler != null && mGameLikeRunnable != null) {
            mHandler.removeCallbacks(mGameLikeRunnable);
        }
        if (mHandler != null && mLoadDataRunnable != null) {
            mHandler.removeCallbacks(mLoadDataRunnable);
        }
        stopAiChatCarousel();
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null && mDismissDialogRunnable != null) {
            mHandler.removeCallbacks(mDismissDialogRunnable);
        }

        // removeCallbacksAndMessages(null) drops every pending callback and message on this
        // handler, including any not removed above.
        if (mHandler != null) {
            mHandler.removeCallbacks(null);
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mNoNetDialog != null) {
            if (mNoNetDialog.isShowing()) {
                mNoNetDialog.dismiss();
            }
            mNoNetDialog = null;
            if (mNegativeButtonListener != null) {
                mNegativeButtonListener.destroy();
                mNegativeButtonListener = null;
            }
            if (mPositiveButtonListener != null) {
                mPositiveButtonListener.destroy();
                mPositiveButtonListener = null;
            }
        }
        // The static reference points at this page's container and is cleared so it doesn't
        // outlive the view.
        if (mVideoFullView != null) {
            mVideoFullView = null;
        }
        // Unregistered last, so no event handler runs against the torn-down view.
        EventDispatcher.getDefault().unregister(this);
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomePageTabChangeEvent event) {
        // Only pages embedded in the home page reload on tab changes; a normal detail page ignores
        // them.
        if (event == null || mIsNormalPage) {
            return;
        }
        // Reloads only once the home page's preload counter reaches 2.
        if (MainHomePageFragment.mNeedPagePreload >= 2) {
            mRefreshType = 0;
            initData();
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread3(AfterLoginDoTaskEvent event) {
        if (event != null) {
            mRefreshType = 0;
            loadGameData();
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread4(LoginChangeEvent event) {
        // Game data and the comment hint reload only on login, but the check-in info updates on
        // any login change, including logout.
        if (event != null && event.mLogin) {
            L.error("share", "share1");
            mRefreshType = 0;
            loadGameData();

            loadCommentHint();
        }

        updateChcekInInfo();
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread17(GameDetailDataEvent event) {
        // Only type 1 events for this same game replace the box data.
        if (event != null && mGameId == event.mGameId && event.mType == 1) {
            mGameBoxBean = event.mGameBoxBean;
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(CacheFileSuccess event) {
        if (event != null && event.mBean != null && event.mBean.gameId == mGameId) {
            bindCacheStatus(event.mBean);
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread7(GamePlayEdTimeEvent event) {
        if (event != null && mGameId == event.mGameId) {
            // Play time adds up across events and feeds the favorite reminder in doBack.
            mNowPlayTime = mNowPlayTime + event.mTime;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // An embedded page leaves its visibility hint to its parent; only a normal page sets it on
        // pause and resume.
        if (mIsNormalPage) {
            setUserVisibleHint(false);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIsNormalPage) {
            setUserVisibleHint(true);
        }
        CommonUtil.loadGlobalConfig();

        // A new captcha manager is created on every resume.
        mCaptchaManager = new A13CaptchaManager(getContext(),this);

        A13LogManager.sPageDetailType = "game_detail";
        A13LogManager.sFromPageDetailType = "game_detail";
        // The page type is COMMUNITY while a topic session id is set, WEBSITE otherwise.
        if (TextUtils.isEmpty(A13LogManager.TOPIC_SESSION_ID)) {
            A13LogManager.sPageType = "WEBSITE";
            A13LogManager.sFromPageType = "WEBSITE";
        } else {
            A13LogManager.sPageType = "COMMUNITY";
            A13LogManager.sFromPageType = "COMMUNITY";
        }

        AddThemeFragment.mGameId = 0;
        MainDynamicDetailFragment.mPersonId = mGameId;
        // The flag is reset after use, so the share callback fires once per return.
        if (mFromWx) {
            shareSuccess();
            mFromWx = false;
        }

        // A failure showing the keyboard is ignored so the rest of onResume still runs.
        try {
            if (mCommentEditViewUtil != null) {
                mCommentEditViewUtil.showKeyBoardNew1();
            }
        } catch (Exception e) {
        }

        if (mFrameLayout != null) {
            // The most recently resumed detail page owns the static full-screen video container.
            mVideoFullView = mFrameLayout;
        }
        updateChcekInInfo();
    }

    @Override
    public void onStart() {
        super.onStart();
        // An empty track source leaves the previously set source in place.
        if (!TextUtils.isEmpty(getTrackSource())) {
            LofterTracker.setYiciyuanSource(getTrackSource());
        }
    }
}
