package com.netease.avg.a13.fragment.game;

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

public class GameDetailFragment extends BaseFragment
        implements GameDetailBottomFragment.ShowMoreListener, SwipeRefreshLayout.OnRefreshListener, IUiListener {

    @BindView(R.id.download_game)
    public DownloadProgressButton mDownLoadButton;

    private DownLoadManager.OperateListener mOperateListener;
    @BindView(R.id.play_play)
    public TextView mPlayPlay;

    private GameTotalConfigBean mTotalConfigBean;

    private GameDetailBean.DataBean mGameDetailBean;

    private List<View> mCoverViewList = new ArrayList<>();

    private List<BaseFragment> mFragments = new ArrayList<>();

    private int mGameVersion = -1;
    private long mGameSizeNum = 0;

    private boolean isAdd;
    private boolean mDoCache;
    public boolean getFinish;
    private int mGameId;

    @Override
    public String setClassName() {
        return "http://portal.example/game/detail/";
    }

    /**
     * Static class with a weak reference, so a pending query does not keep the fragment alive once
     * it is gone; every step re-checks get() for that reason.
     */
    public static class GameAsyncTask extends AsyncTask<String, Void, GameConfigBean> {
        private WeakReference<GameDetailFragment> weakFragment;

        public GameAsyncTask(GameDetailFragment fragment) {
            weakFragment = new WeakReference<>(fragment);
        }

        @Override
        public GameConfigBean doInBackground(String... params) {
            if (weakFragment != null && weakFragment.get() != null) {
                return DBCacheManager.getInstance().getGameConfigBean(weakFragment.get().mGameId);
            }
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(GameConfigBean gameConfigBean) {
            super.onPostExecute(gameConfigBean);
            if (weakFragment != null && weakFragment.get() != null) {
                // Marked finished before the view checks, so it is set even when the views are
                // unbound.
                weakFragment.get().getFinish = true;
                // The views are unbound, so there is nothing to update.
                if (weakFragment.get().mDownLoadButton == null) {
                    return;
                }
                if (weakFragment.get().isAdded() && weakFragment.get().mDownLoadButton != null) {
                    weakFragment.get().mDownLoadButton.setVisibility(View.VISIBLE);
                    weakFragment.get().mDownLoadButton.setState(0);
                    weakFragment.get().mDownLoadButton.setCurrentText("下载");
                }
                // Play is hidden first and shown again only for status 2 below.
                weakFragment.get().mPlayPlay.setVisibility(View.GONE);
                weakFragment.get().bindBottomStatus(-1);
                // No stored record, or a feature version of 0, counts as not downloaded; the size
                // is shown only when it is known and positive.
                if (gameConfigBean == null || gameConfigBean.getFeatureVersion() == 0) {
                    weakFragment.get().mDownLoadButton.setState(0);
                    if (weakFragment.get().mGameSizeNum <= 0) {
                        weakFragment.get().mDownLoadButton.setCurrentText("下载");
                    } else {
                        weakFragment.get().mDownLoadButton.setCurrentText("下载(" + ImageCatchUtil.getFormatSize1(weakFragment.get().mGameSizeNum) + ")");
                    }
                }else if (gameConfigBean.status == 2 && gameConfigBean.getGameVersion() < weakFragment.get().mGameVersion) {
                    weakFragment.get().mDownLoadButton.setCurrentText("更新");
                } else {
                    int status = gameConfigBean.getStatus();
                    // 1, 5 and 6 show as downloading, 4 as paused, 7 as waiting and 2 as playable.
                    // Any other status keeps the reset state set above.
                    switch (status) {
                        case 1:
                        case 5:
                        case 6:
                            weakFragment.get().mDownLoadButton.setState(1);
                            weakFragment.get().mDownLoadButton.setProgressText("下载中", gameConfigBean.getBaiFen());
                            break;
                        case 4:
                            weakFragment.get().mDownLoadButton.setState(2);
                            weakFragment.get().mDownLoadButton.setProgressText("已暂停", gameConfigBean.getBaiFen());
                            break;
                        case 7:
                            weakFragment.get().mDownLoadButton.setState(2);
                            weakFragment.get().mDownLoadButton.setProgressText("等待中", gameConfigBean.getBaiFen());
                            break;
                        case 2:
                            weakFragment.get().mPlayPlay.setVisibility(View.VISIBLE);
                            weakFragment.get().bindBottomStatus(1);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Fetches the full game config. Any failure clears isAdd and mDoCache and closes the dialog.
     */
    private void loadGameConfig(final boolean cache, final GameConfigBean gameConfigBean) {
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/game/" + mGameId + "/config/total", null, new ResultCallback<CommonBean>() {
            @Override
            public void onFailure(String errorMessage) {
                isAdd = false;
                mDoCache = false;
                disDialog();
            }

            @Override
            public void onResponse(CommonBean commonBean) {
                if (commonBean == null || commonBean.getData() == null) {
                    mDoCache = false;
                    isAdd = false;
                    disDialog();
                } else {
                    Gson gson = new Gson();
                    try {
                        GameTotalConfigBean gameTotalConfigBean = gson.fromJson(commonBean.getData(), GameTotalConfigBean.class);
                        mTotalConfigBean = gameTotalConfigBean;
                        // The game is written to the download database only when the manager
                        // exists, details are loaded and the version is positive; otherwise the
                        // dialog is closed here.
                        if (cache) {
                                if (DownLoadService.getDownLoadManager() != null && mGameDetailBean != null && mGameVersion > 0) {
                                    DownLoadService.getDownLoadManager().addGameInfoToDB(mGameDetailBean.getId(), mGameVersion, mGameDetailBean.getGameName(), mGameDetailBean.getCover(), 0, mOperateListener, true);
                                } else {
                                    disDialog();
                                }
                        } else {
                            disDialog();
                        }
                    } catch (Exception e) {
                        disDialog();
                    }
                    // Cleared after every non-empty response, whether or not parsing worked; isAdd
                    // is left as it is on this path.
                    mDoCache = false;
                }
            }
        });
    }

    private void reserveChangeRequest(final int type, final GameDetailBean.DataBean bean) {
        // Success is ignored; only a failure is reported, as a toast.
        UserLikeManager.getInstance().userGameReserve(getActivity(), type, bean.getId(), new UserLikeManager.UserLikeManagerListener() {
            @Override
            public void success(String response) {
            }

            @Override
            public void fail(String error) {
                ToastUtil.getInstance().toast(error);
            }
        });
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_detail_layout, container, false);
    }

    @Override
    public void onError(UiError uiError) {
        L.error("qqqq", "11122");
    }

    @Override
    public void onCancel() {
        L.error("qqqq", "1112");
    }

    @Override
    public void onComplete(Object o) {
        // Tencent share callback: only completion triggers the success handling.
        shareSuccess();
    }

    @Override
    public void onWarning(int i) {
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the whole detail.
        loadGameData();
    }

    /**
     * Pages come from mFragments, so the count follows that list's current size.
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

    @Override
    public int getCurrentPos() {
        return 1;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public class CoverPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

        // With more than one cover the pager loops endlessly.
        @Override
        public int getCount() {
            return mCoverViewList.size() <= 1 ? mCoverViewList.size() : Integer.MAX_VALUE;
        }

        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            try {
                if (mCoverViewList.size() > 0) {
                    // The pager reports Integer.MAX_VALUE positions, so the position wraps onto
                    // the real list: with 3 covers, position 7 shows cover 1.
                    View view = mCoverViewList.get(position % mCoverViewList.size());
                    // The same View object serves many positions and a View can have only one
                    // parent, so it is detached before being added again.
                    if (container.equals(view.getParent())) {
                        container.removeView(view);
                    }
                    container.addView(view);
                    return view;
                }
            } catch (Exception e) {
            }
            // Reached when there are no covers or adding the view throws.
            return null;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

}
