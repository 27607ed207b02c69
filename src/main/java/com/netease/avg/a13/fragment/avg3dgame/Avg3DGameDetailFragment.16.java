package com.netease.avg.a13.fragment.avg3dgame;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import avg.eventbus.EventSubscriber;

import butterknife.BindView;

import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.CommonBean;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.GameTotalConfigBean;
import com.netease.avg.a13.common.download.DownLoadManager;
import com.netease.avg.a13.common.download.DownLoadService;
import com.netease.avg.a13.common.view.DownloadProgressButton;
import com.netease.avg.a13.db.entity.GameConfigBean;
import com.netease.avg.a13.event.DeleteDynamicEvent;
import com.netease.avg.a13.event.PublishTopicEvent;
import com.netease.avg.a13.fragment.game.GameDetailBottomFragment;
import com.netease.avg.a13.fragment.game.GameTopicsFragmentNew;
import com.netease.avg.a13.manager.DBCacheManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.ImageCatchUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class Avg3DGameDetailFragment extends BaseFragment implements SwipeRefreshLayout
        .OnRefreshListener, GameDetailBottomFragment.ShowMoreListener, IUiListener {
    private int mGameId;
    private String mGameNameText;
    private int mRefreshType = -1;
    @BindView(R.id.download_game)
    public DownloadProgressButton mDownLoadButton;
    @BindView(R.id.play_play)
    public TextView mPlayPlay;
    private List<View> mCoverViewList = new ArrayList<>();
    private GameTopicsFragmentNew mGameTopicsFragmentNew;
    private List<BaseFragment> mFragments = new ArrayList<>();
    private GameDetailBean.DataBean mGameDetailBean;
    private GameTotalConfigBean mTotalConfigBean;
    private int mGameVersion = -1;
    private long mGameSizeNum = 0L;
    private int mSelectCommentTab = 0;
    private boolean mIsFromKeySearch = false;
    private String mKeySearchCode = "";
    private boolean mHasPersonMain = false;
    private String mMinVersion = "";
    private String mMinVersionToast = "";
    private int mMinMem = 0;
    private String mMinMemToast = "";
    private boolean isAdd = false;
    public long mLastClickTime = 0l;
    private DownLoadManager.OperateListener mOperateListener;
    public String mAppVersion = "";
    private boolean mDoCache = false;
    private int mClickTime = 0;
    public boolean getFinish = true;
    private int mBottomType = -19;

    private GameDetailBean mFromGameDetailBean;

    @Override
    public void onWarning(int versionCode) {
    }

    /**
     * 刷新评论
     */
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublishTopicEvent publishTopicEvent) {
        // Reacts only to events whose game id contains this game's id.
        if (null != publishTopicEvent && null != publishTopicEvent.mGameId && publishTopicEvent.mGameId.contains(String.valueOf(mGameId))) {
            // Set before the reload is started, so loadGameData already sees the refresh type.
            mRefreshType = 2;
            loadGameData();
            if (null != mGameTopicsFragmentNew && null != mGameTopicsFragmentNew.mIndexList) {
                mGameTopicsFragmentNew.mIndexList.clear();
            }
        }
    }

    /**
     * 刷新评论
     */
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteDynamicEvent deleteDynamicEvent) {
        if (null != deleteDynamicEvent && null != deleteDynamicEvent.mGameId && deleteDynamicEvent.mGameId.contains(String.valueOf(mGameId))) {
            mRefreshType = 2;
            loadGameData();
            if (null != mGameTopicsFragmentNew && null != mGameTopicsFragmentNew.mIndexList) {
                mGameTopicsFragmentNew.mIndexList.clear();
            }
        }
    }

    @Override
    public void onRefresh() {
        loadGameData();
    }

    /**
     * State comes through constructor arguments rather than a Bundle, which is why the lint check
     * is suppressed.
     */
    @SuppressLint("ValidFragment")
    public Avg3DGameDetailFragment(int gameId, String gameNameText, int index) {
        mGameId = gameId;
        mGameNameText = gameNameText;
        // The inherited log id is kept equal to the game id.
        mLogGameId = gameId;
        this.mSelectCommentTab = index;
    }

    @SuppressLint("ValidFragment")
    public Avg3DGameDetailFragment(GameDetailBean.DataBean dataBean) {
        // A null bean leaves mGameId at 0 and mFromGameDetailBean null.
        if (dataBean != null) {
            mFromGameDetailBean = new GameDetailBean();
            mFromGameDetailBean.setData(dataBean);
            mGameId = dataBean.getId();
            mGameNameText = dataBean.getGameName();
            mLogGameId = dataBean.getId();
        }
    }


    private void loadGameConfig(final boolean isNet, final GameConfigBean gameConfigBean) {
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/game/" + mGameId + "/config/total", null, new ResultCallback<CommonBean>() {
            @Override
            public void onResponse(CommonBean response) {
                if (response != null && response.getData() != null) {
                    Gson mGson = new Gson();
                    try {
                        GameTotalConfigBean gameTotalConfigBean = mGson.fromJson(response.getData(), GameTotalConfigBean.class);
                        mTotalConfigBean = gameTotalConfigBean;
                        if (isNet) {
                            // The game is written into the download database only after a network
                            // load that has a download manager, loaded details and a known
                            // version. mGameVersion starts at -1, meaning unknown.
                            if (DownLoadService.getDownLoadManager() != null && mGameDetailBean != null && mGameVersion > 0) {
                                DownLoadService.getDownLoadManager().addGameInfoToDB(mGameDetailBean.getId(),
                                        mGameVersion, mGameDetailBean.getGameName(), mGameDetailBean.getCover(), 0, mOperateListener, true);
                            } else {
                                disDialog();
                            }
                        } else {
                            disDialog();
                        }
                    } catch (Exception e) {
                        disDialog();
                    }
                    // mDoCache is cleared on every response. isAdd is cleared only when there is
                    // no data or the request fails.
                    mDoCache = false;
                } else {
                    mDoCache = false;
                    isAdd = false;
                    disDialog();
                }
            }

            @Override
            public void onFailure(String message) {
                isAdd = false;
                mDoCache = false;
                disDialog();
            }
        });

    }

    /**
     * The cancel flag is passed through unchanged. Failures show their message, and success does
     * nothing here.
     */
    private void reserveChangeRequest(final int cancel, final GameDetailBean.DataBean dataBean) {
        UserLikeManager.getInstance().userGameReserve(getActivity(), cancel, dataBean.getId(), new UserLikeManager.UserLikeManagerListener() {
            @Override
            public void fail(String msg) {
                ToastUtil.getInstance().toast(msg);
            }

            @Override
            public void success(String msg) {

            }
        });
    }


    @Override
    public void onCancel() {
        L.error("qqqq", "1112");
    }

    @Override
    public void onComplete(Object o) {
        shareSuccess();
    }

    @Override
    public void onError(UiError uiError) {
        L.error("qqqq", "11122");
    }


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_detail_layout_3d, container, false);
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public int getCurrentPos() {
        return 1;
    }

    @Override
    public String setClassName() {
        return "http://portal.example/game/detail/";
    }


    public class CoverPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

        @Override
        public int getCount() {
            // With more than one cover the count is reported as Integer.MAX_VALUE so the pager can
            // keep scrolling in one direction. A single cover or an empty list gives the real
            // size, so there is no looping.
            return (mCoverViewList.size() > 1) ? Integer.MAX_VALUE : mCoverViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            try {
                if (mCoverViewList.size() > 0) {
                    // Maps the virtual position back onto the real list by remainder. For example,
                    // with 3 covers, position 7 shows cover 1.
                    View mImageview = mCoverViewList.get(position % mCoverViewList.size());
                    // destroyItem leaves views attached, and addView throws if the child already
                    // has a parent. A cover still held by this container is therefore detached
                    // before it is added again. Any other failure lands in the catch and the page
                    // returns null.
                    if (container.equals(mImageview.getParent())) {
                        container.removeView(mImageview);
                    }
                    container.addView(mImageview);
                    return mImageview;
                }
            } catch (Exception e) {

            }
            return null;
        }
    }

    public class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Tab order follows the order of mFragments.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }

    /**
     * A static class holding only a weak reference, so a pending database read does not keep the
     * fragment alive.
     */
    public static class GameAsyncTask extends AsyncTask<String, Void, GameConfigBean> {
        private WeakReference<Avg3DGameDetailFragment> weakFragment;

        public GameAsyncTask(Avg3DGameDetailFragment avg3DGameDetailFragment) {
            weakFragment = new WeakReference<>(avg3DGameDetailFragment);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public GameConfigBean doInBackground(String... strings) {
            // Runs off the main thread. When the fragment has been collected it returns null,
            // which the post step handles as no local record.
            return weakFragment != null && weakFragment.get() != null ?
                    DBCacheManager.getInstance().getGameConfigBean(weakFragment.get().mGameId) : null;
        }

        @Override
        public void onPostExecute(GameConfigBean mGameConfigBean) {
            super.onPostExecute(mGameConfigBean);
            if (weakFragment != null && weakFragment.get() != null) {
                // Marked finished as soon as the fragment is reachable, even when the view is
                // already gone.
                weakFragment.get().getFinish = true;
                if (weakFragment.get().mDownLoadButton == null) {
                    return;
                } else {
                    // Resets the button to its default state before the stored config is applied,
                    // so nothing from an earlier result carries over.
                    if (weakFragment.get().isAdded() && weakFragment.get().mDownLoadButton != null) {
                        weakFragment.get().mDownLoadButton.setVisibility(View.GONE);
                        weakFragment.get().mDownLoadButton.setState(0);
                        weakFragment.get().mDownLoadButton.setCurrentText("下载");
                    }
                }
                weakFragment.get().mPlayPlay.setVisibility(View.GONE);
                // Resets the bottom status to -1. Only status 2 sets it to 1 below.
                weakFragment.get().bindBottomStatus(-1);
                // A missing local record, or a featureVersion of 0, is treated as not downloaded.
                if (mGameConfigBean == null || mGameConfigBean.getFeatureVersion() == 0) {
                    weakFragment.get().mDownLoadButton.setState(0);
                    // A size of 0 or less gives a plain label. A known size is appended in
                    // brackets.
                    if (weakFragment.get().mGameSizeNum <= 0) {
                        weakFragment.get().mDownLoadButton.setCurrentText("下载");
                    } else {
                        weakFragment.get().mDownLoadButton.setCurrentText("下载" + "(" + ImageCatchUtil.getFormatSize1(weakFragment.get().mGameSizeNum) + ")");
                    }
                } else {
                    // A finished download (status 2) whose stored version is older than
                    // mGameVersion shows "更新" and stops here. The play button and the bottom
                    // status keep their reset values.
                    if (mGameConfigBean.status == 2 && mGameConfigBean.getGameVersion() < weakFragment.get().mGameVersion) {
                        weakFragment.get().mDownLoadButton.setCurrentText("更新");
                        return;
                    }
                    switch (mGameConfigBean.getStatus()) {
                        case 2:
                            weakFragment.get().mPlayPlay.setVisibility(View.VISIBLE);
                            weakFragment.get().bindBottomStatus(1);
                            break;
                        // Statuses 1, 5 and 6 all show as downloading. 4 is paused and 7 is
                        // waiting. Any other status keeps the reset state set above.
                        case 1:
                        case 5:
                        case 6:
                            weakFragment.get().mDownLoadButton.setState(1);
                            weakFragment.get().mDownLoadButton.setProgressText("下载中", mGameConfigBean.getBaiFen());
                            break;
                        case 4:
                            weakFragment.get().mDownLoadButton.setState(2);
                            weakFragment.get().mDownLoadButton.setProgressText("已暂停", mGameConfigBean.getBaiFen());
                            break;
                        case 7:
                            weakFragment.get().mDownLoadButton.setState(2);
                            weakFragment.get().mDownLoadButton.setProgressText("等待中", mGameConfigBean.getBaiFen());
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

}
