package com.netease.avg.a13.fragment.avg3dgame;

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
import avg.eventbus.EventDispatcher;
import avg.eventbus.EventSubscriber;
import avg.request.RequestCancelHelper;

import butterknife.BindView;

import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.Avg3DPreloadService;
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
import com.netease.avg.a13.fragment.game.GameDetailBottomFragment;
import com.netease.avg.a13.fragment.home.MainHomePageFragment;
import com.netease.avg.a13.manager.A13CaptchaManager;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.AppTokenUtil;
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

public class Avg3DGameDetailFragment extends BaseFragment implements
        GameDetailBottomFragment.ShowMoreListener, SwipeRefreshLayout.OnRefreshListener, IUiListener {

    @BindView(R.id.avg3d_loading_view)
    public View mAvg3DLoadingView;

    @BindView(R.id.scrollableLayout)
    public HeaderViewPager scrollableLayout;

    @BindView(R.id.viewPager)
    public NoScrollViewPager mViewPager;

    @BindView(R.id.video_full_container)
    public FrameLayout mFrameLayout;

    public static FrameLayout mVideoFullView;

    private int mRefreshType = -1;

    private List<BaseFragment> mFragments = new ArrayList<>();

    private boolean mFromWx = false;
    private boolean mIsNormalPage = true;

    private int mNowPlayTime;

    private int mPlayedTime = -1;

    private CommentEditViewUtil mCommentEditViewUtil;

    private View mCommentEditView;

    private String mCommentEditKeyName;

    private int mGameId;

    private List<String> mHadPopIds = new ArrayList<>();

    public static GameDetailBean.DataBean sCurrentGameDetailBean;

    private DownLoadManager.OperateListener mOperateListener;

    private Runnable mBindViewRunnable;
    A13CaptchaManager mCaptchaManager;
    private Timer mDisCountTimeTimer;
    private Runnable mDisLoadingDelay;
    private Runnable mDismissDialogRunnable;
    private GameBoxBean.DataBean mGameBoxBean;
    private Runnable mGameCollectRunnable;
    private GameDetailBean.DataBean mGameDetailBean;
    private GameDetailBottomFragment mGameDetailBottomFragment;
    private Runnable mGameLikeRunnable;
    Handler mHandler;
    private LayoutInflater mInflater;
    private Runnable mLoadDataRunnable;
    private DetachClickListener mNegativeButtonListener;
    private AlertDialog mNoNetDialog;
    private DetachClickListener mPositiveButtonListener;
    private Runnable mShowDialogRunnable;
    private Runnable mShowEmpty;

    /**
     * With update true the loading view is hidden only after 10000 ms; otherwise on the next pass
     * of the message loop. Nothing happens while mHandler is null, and onDestroyView clears any
     * pending post.
     */
    public void dismissLoadingDialog(boolean update) {
        if (mHandler != null) {
            if (update) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAvg3DLoadingView.setVisibility(View.GONE);
                    }
                }, 10000);
            } else {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mAvg3DLoadingView.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    /**
     * The bottom fragment gets the back press first; an open comment editor is then closed and
     * counts as consumed even if the bottom fragment handled it.
     */
    public boolean doBack() {
        boolean result = false;
        if (mGameDetailBottomFragment != null) {
            result = mGameDetailBottomFragment.doBack();
        }
        if (mCommentEditView != null && mCommentEditViewUtil != null) {
            disMissEditView();
            result = true;
        }
        // The collect reminder is shown only when nothing above consumed the back press, this game
        // id has not been prompted before, the game is not a favourite and the two play-time
        // counters add up to at least 600. For example 550 + 50 passes, while with mPlayedTime
        // still at -1, mNowPlayTime alone must reach 601.
        if (!result && mHadPopIds != null && !mHadPopIds.contains(String.valueOf(mGameId)) && mNowPlayTime + mPlayedTime >= 600 && mGameDetailBean != null && !mGameDetailBean.isFavorite()) {
            GameCollectRemindDialog dialog = new GameCollectRemindDialog(getActivity(), mGameId, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking through the reminder also leaves this page.
                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                }
            });
            dialog.show();
            // Ids are kept as strings, so contains() above must also be given a string.
            mHadPopIds.add(String.valueOf(mGameId));
            // The prompted ids are saved as JSON off the main thread. The attachment check stops a
            // detached fragment from using a null activity.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null && isAdded() && !isDetached() && mHadPopIds != null) {
                        KeyValueDaoUtils keyValueDaoUtils = new KeyValueDaoUtils(getActivity());
                        keyValueDaoUtils.insertData("had_popup_game_ids", new Gson().toJson(mHadPopIds));
                    }
                }
            }).start();
            result = true;
        }
        return result;
    }

    @Override
    public Fragment getCurrentVisibleFragment() {
        if (mFragments == null || mViewPager == null) {
            return null;
        } else {
            int position = mViewPager.getCurrentItem();
            // Returns null when the pager position has no matching fragment yet.
            if (mFragments.size() > position) {
                return mFragments.get(position);
            } else {
                return null;
            }
        }
    }

    @Override
    public RelativeLayout getEmptyView() {
        RelativeLayout layout = (RelativeLayout) mInflater.inflate(R.layout.empty_view_with_back_layout, mLoadContainerView, false);
        layout.findViewById(R.id.ic_back_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }
        });
        return layout;
    }

    @Override
    public void heatHeat(long duration) {
        super.heatHeat(duration);
        HashMap params = new HashMap<>();
        params.put("scene", "game_detail");
        // Integer division truncates to whole seconds, e.g. 12500 becomes "12".
        params.put("duration", duration / 1000 + "");
        LofterTracker.trackEventMap("game-detail-exptime", params);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Tencent SDK. Request 10100 with one of the listed result codes
        // is also passed to handleResultData.
        Tencent.onActivityResultData(requestCode, resultCode, data, this);
        if (requestCode == 10100) {
            if (resultCode == 10103 || resultCode == 10104 || resultCode == 11103) {
                Tencent.handleResultData(data, this);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance survives configuration changes, so fields such as the play time and
        // prompted ids persist and onDestroy does not run on rotation.
        setRetainInstance(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static bean is shared, so it is cleared here to leave no stale detail behind.
        sCurrentGameDetailBean = null;
        AppTokenUtil.setGameRedpointShowLastTime(System.currentTimeMillis(), CommonUtil.getUserId(), mGameId);
        try {
            // Failures while cancelling requests or releasing video are ignored so the rest of the
            // teardown still runs.
            RequestCancelHelper.from(this).cancel();
            GSYVideoManager.releaseAllVideos();
        } catch (Exception e) {
        }
        LofterTracker.clearGameSource();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops this page's draft entry from the shared comment map.
        if (AppConfig.sCommentEditMap != null && !TextUtils.isEmpty(mCommentEditKeyName)) {
            AppConfig.sCommentEditMap.remove(mCommentEditKeyName);
        }
        EventDispatcher.getDefault().post(new OpenGameDetailEvent(mGameId));
        // Reset here and again in onResume so no other page keeps this game id.
        AddThemeFragment.mGameId = 0;
        if (mDisCountTimeTimer != null) {
            mDisCountTimeTimer.cancel();
            mDisCountTimeTimer = null;
        }
        if (mCaptchaManager != null) {
            mCaptchaManager.destroy();
        }

        if (mHandler != null && mShowEmpty != null) {
            mHandler.removeCallbacks(mShowEmpty);
        }

        if (mOperateListener != null) {
            mOperateListener = null;
        }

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

        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }

        if (mHandler != null && mDismissDialogRunnable != null) {
            mHandler.removeCallbacks(mDismissDialogRunnable);
        }

        // After the named runnables, removeCallbacksAndMessages(null) also drops the anonymous
        // posts from dismissLoadingDialog.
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
        if (mVideoFullView != null) {
            // The static reference is set in onResume and cleared here so it does not outlive the
            // view.
            mVideoFullView = null;
        }

        // Unregistered last, so events can still arrive while the teardown above runs.
        EventDispatcher.getDefault().unregister(this);
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomePageTabChangeEvent event) {
        // Only a preloaded (non-normal) page reloads on a tab change, and only once
        // mNeedPagePreload is at least 2.
        if (event != null && !mIsNormalPage && MainHomePageFragment.mNeedPagePreload >= 2) {
            mRefreshType = 0;
            initData();
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(CacheFileSuccess event) {
        // Cache results for other games are ignored.
        if (event != null && event.mBean != null && event.mBean.gameId == mGameId) {
            bindCacheStatus(event.mBean);
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread17(GameDetailDataEvent event) {
        // Only type 1 events for this game carry the box data.
        if (event != null && mGameId == event.mGameId && event.mType == 1) {
            mGameBoxBean = event.mGameBoxBean;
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
        if (event != null && event.mLogin) {
            L.error("share", "share1");
            mRefreshType = 0;
            loadGameData();
            loadCommentHint();
        }
        // Check-in info is refreshed on every login change, logout included.
        updateChcekInInfo();
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread7(GamePlayEdTimeEvent event) {
        if (event != null && mGameId == event.mGameId) {
            // Play time is added up across events for this game and feeds the back-press reminder
            // threshold.
            mNowPlayTime += event.mTime;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A preloaded page does not change its visibility hint on pause or resume.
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
        // A new captcha manager is created on every resume; onDestroyView destroys the current
        // one.
        mCaptchaManager = new A13CaptchaManager(getContext(), this);
        A13LogManager.sPageDetailType = "game_detail";
        A13LogManager.sFromPageDetailType = "game_detail";
        // The page type depends on whether a topic session id is set.
        if (TextUtils.isEmpty(A13LogManager.TOPIC_SESSION_ID)) {
            A13LogManager.sPageType = "WEBSITE";
            A13LogManager.sFromPageType = "WEBSITE";
        } else {
            A13LogManager.sPageType = "COMMUNITY";
            A13LogManager.sFromPageType = "COMMUNITY";
        }
        AddThemeFragment.mGameId = 0;
        MainDynamicDetailFragment.mPersonId = mGameId;
        if (mFromWx) {
            shareSuccess();
            // The flag is cleared so the share result is reported only once per return.
            mFromWx = false;
        }
        try {
            // Keyboard errors are swallowed so the rest of onResume still runs.
            if (mCommentEditViewUtil != null) {
                mCommentEditViewUtil.showKeyBoardNew1();
            }
        } catch (Exception e) {

        }
        if (mFrameLayout != null) {
            mVideoFullView = mFrameLayout;
        }
        updateChcekInInfo();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!TextUtils.isEmpty(getTrackSource())) {
            LofterTracker.setYiciyuanSource(getTrackSource());
        }
        if (mHandler != null) {
            // The preload service starts 400 ms after start, and only when mHandler exists.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getContext().startService(new Intent(getContext(), Avg3DPreloadService.class));
                }
            }, 400);
        }

    }

}
