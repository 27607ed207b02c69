package com.netease.avg.a13.fragment.avg3dgame;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.a14.AVG;
import com.netease.avg.a13.GlideApp;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.bean.CommentHintBean;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.db.KeyValueDaoUtils;
import com.netease.avg.a13.fragment.game.GameCommentsFragment;
import com.netease.avg.a13.fragment.game.GameDetailBottomFragment;
import com.netease.avg.a13.fragment.game.GameTeamChatFragment;
import com.netease.avg.a13.fragment.game.GameTopicsFragmentNew;
import com.netease.avg.a13.fragment.game.GameUpdateLogFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.PreloadUtils;
import com.netease.avg.sdk.bean.PageParamBean;
import com.tencent.tauth.IUiListener;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 3DGame详情页
 */

public class Avg3DGameDetailFragment extends BaseFragment implements
        GameDetailBottomFragment.ShowMoreListener,
        SwipeRefreshLayout.OnRefreshListener, IUiListener {


    @BindView(R.id.game_ad_10)
    public ImageView mGameAd10;
    @BindView(R.id.act_entry_layout)
    public View mActEntryLayout;
    @BindView(R.id.act_entry_img)
    public ImageView mAniActImg;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.matter_layout)
    public View mMatterLayout;


    public BannerBean.DataBean mActEntryBannerBean;

    private int mGameId;
    private GameDetailBean.DataBean mGameDetailBean;
    private GameTeamChatFragment mGameTeamChatFragment;
    private GameCommentsFragment mGameCommentsFragment;
    private int mBottomType;

    private List<String> mCommentHints;
    private boolean mActEntryIn = true;
    public GameDetailBean gameDetailBean;
    private BannerBean mBannerBean;
    private boolean mClosePage;
    private int mRefreshType = -1;
    private List<BaseFragment> mFragments = new ArrayList<>();
    private int mFragmentSize = 7;
    private int mPlayedTime = -1;
    private String mCommentEditKeyName;
    private List<String> mHadPopIds = new ArrayList<>();

    Handler mHandler;

    /**
     * The game is marked unlocked locally, and the bottom bar is rebound with the current bottom
     * type. No request is made.
     */
    private void setGameUnlocked() {
        mGameDetailBean.setAlreadyGameUnlock(true);
        bindBottomStatus(mBottomType);
    }

    private void loadCommentHint() {
        if (mCommentHints == null) {
            mCommentHints = new ArrayList<>();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("gameId", String.valueOf(mGameId));
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/game/comment/new/hint", params, new ResultCallback<CommentHintBean>() {
            @Override
            public void onFailure(String message) {
            }

            @Override
            public void onResponse(CommentHintBean response) {
                // The hints are cleared before filling, so each answer replaces the old ones. An
                // answer without a list still rebinds, with an empty list.
                if (mCommentHints != null) {
                    mCommentHints.clear();
                    if (response != null && response.getData() != null
                            && response.getData().getList() != null) {
                        mCommentHints.addAll(response.getData().getList());
                    }
                    bindCommentHints();
                }
            }
        });
    }

    private void loadGameActEntry() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/slideshow/location/game/" + mGameId, params,
                new ResultCallback<BannerBean>() {
                    @Override
                    public void onFailure(String message) {
                        // A failed request marks the activity entry as absent, but the layout's
                        // visibility is not changed here.
                        mActEntryIn = false;
                    }


                    @Override
                    public void onResponse(final BannerBean response) {
                        if (response != null && response.getData() != null && response.getData().size() > 0 && response.getData().get(0) != null) {
                            mActEntryIn = true;
                            mActEntryBannerBean = response.getData().get(0);
                            // The callback can arrive after the fragment has left its activity.
                            // The entry data is kept, but the views are not touched.
                            if (getActivity() == null || mActEntryLayout == null || !isAdded()
                                    || mAniActImg == null || isDetached()) {
                                return;
                            }
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mActEntryLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Runnable runnable = new Runnable() {
                                                @Override
                                                public void run() {
                                                    // This copies the page parameters so the ad fields
                                                    // set here do not change the fragment's own
                                                    // mPageParamBean.
                                                    PageParamBean sPageParamBean1 = CommonUtil.copyPageParamBean(mPageParamBean);
                                                    sPageParamBean1.setPageDetailLocationName(response.getData().get(0).getBoardName());
                                                    sPageParamBean1.setFromAdName(response.getData().get(0).getPhotoName());
                                                    sPageParamBean1.setPhotoName(response.getData().get(0).getPhotoName());
                                                    sPageParamBean1.setIsAdPage(1);
                                                    String url = response.getData().get(0).getUrl();
                                                    if (!TextUtils.isEmpty(url)) {
                                                        CommonUtil.openUrl(getActivity(), url, response.getData().get(0).getUrlType(), sPageParamBean1);
                                                    }
                                                }
                                            };
                                            // Opening the entry requires login. The same action is
                                            // handed to the login flow so it runs after a
                                            // successful login.
                                            if (AppTokenUtil.hasLogin()) {
                                                runnable.run();
                                            } else {
                                                LoginManager.getInstance().loginIn(getActivity(), runnable);
                                            }
                                        }
                                    });
                                    mActEntryLayout.setClickable(true);
                                    mActEntryLayout.setVisibility(View.VISIBLE);
                                    // A 0.1 scale thumbnail is shown first while the full entry
                                    // image loads.
                                    GlideApp.with(getActivity())
                                            .load(response.getData().get(0).getPhoto())
                                            .thumbnail(0.1f)
                                            .into(mAniActImg);
                                }
                            });
                        } else {
                            mActEntryIn = false;
                            if (getActivity() == null || mActEntryLayout == null || !isAdded() || isDetached()) {
                                return;
                            }
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        mActEntryLayout.setVisibility(View.GONE);
                                    } catch (Exception e) {
                                    }
                                }
                            });
                        }
                    }
                });
    }

    private void loadGameData() {
        // Tab refreshes (1 and 2) reload only the detail. The initial and full loads also fetch
        // the ad banner, version and star sand config. The activity entry is reloaded in every
        // case.
        if (mRefreshType == 1) {
            loadGameDetail();
        } else if (mRefreshType == 2) {
            loadGameDetail();
        } else {
            loadGameDetail();
            loadGameDetailActivity();
            loadGameVersion();
            loadStarSandConfig();
        }
        loadGameActEntry();
        if (mGameTeamChatFragment != null) {
            mGameTeamChatFragment.needLoadData();
        }
    }

    private void loadGameDetail() {
        // With mClosePage set and no game id, the page is popped, but the loads below still run.
        if (mClosePage && mGameId == 0) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
        // Each game gets its own key for the comment being edited.
        mCommentEditKeyName = "game_comment_" + mGameId;
        final String url = "http://portal.example/avg-portal-api/game" + "/" + mGameId + "/detail";
        // Show cached detail data first while the network request runs
        new Thread(new Runnable() {
            @Override
            public void run() {
                GameDetailBean responseBean = CommonUtil.getNetUrlData(GameDetailBean.class, CommonUtil.checkUrl(url), getActivity(), true);
                if (responseBean != null) {
                    gameDetailBean = CommonUtil.getJsonObject(GameDetailBean.class, new Gson().toJson(responseBean));
                    // The cached data is shown only while nothing has been bound yet. A later
                    // cache read never overwrites bound data.
                    if (mGameDetailBean == null) {
                        gameDetailArrived(responseBean);
                    }
                    showSkeletonImg(false);
                    if (gameDetailBean != null && gameDetailBean.getData() != null && gameDetailBean.getData().getPlayedTime() > 0) {
                        mPlayedTime = -gameDetailBean.getData().getPlayedTime();
                    }
                }
            }
        }).start();

        HashMap<String, String> params = new HashMap<>();
        params.put("showStaff", String.valueOf(1));
        // Teen mode adds isTeenMode. showStaff is 1 in every case.
        if (AVG.sTeenStatus > 0) {
            params.put("isTeenMode", "1");
            params.put("showStaff", "1");
        }
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<GameDetailBean>() {
            @Override
            public void onFailure(String message) {
                loadDataFail();
                showSkeletonImg(false);
                if (mHadPopIds != null && mHadPopIds.size() == 0 && isAdded() && !isDetached() && getActivity() != null) {
                    String ids = new KeyValueDaoUtils(getActivity()).queryString("had_popup_game_ids");
                    if (!TextUtils.isEmpty(ids)) {
                        Type type = new TypeToken<List<String>>() {
                        }.getType();
                        mHadPopIds = new Gson().fromJson(ids, type);
                    }
                }
            }

            @Override
            public void onResponse(final GameDetailBean response) {
                int typeNum = 0;
                Gson gson = new Gson();
                if (response != null && response.getData() != null) {
                    mGameCommentsFragment.setHasDanmu(response.getData().getHasBarrages());
                    if (mPlayedTime < 0) {
                        mPlayedTime = response.getData().getPlayedTime();
                    }
                    typeNum = response.getData().getSponsorAndAudioCnt();
                    // This turns the relative time left into an absolute end time. For example,
                    // 60000 ms left at receipt gives an end one minute after now.
                    response.getData().setDiscountEndTime1(System.currentTimeMillis() + response.getData().getDiscountLeftTime());
                }
                // -1 means no detail answer has arrived yet. After the first answer it becomes 0,
                // so loadGameData takes the full-load branch unless a caller sets 1 or 2.
                if (mRefreshType == -1) {
                    mRefreshType = 0;
                }
                // The network answer is applied only when it differs from the cached copy as JSON,
                // or when either side is null. If the network answer arrives before the cache
                // thread has finished, gameDetailBean is still null and the answer is always
                // applied.
                if (gameDetailBean == null || response == null ||
                        !gson.toJson(gameDetailBean).equals(gson.toJson(response))) {
                    gameDetailArrived(response);
                }
                CommonUtil.saveNetUrlData(response, CommonUtil.checkUrl(url));
                // The tabs are reached by index: 1 is the update log, 2 is comments and 3 is
                // topics. This only runs once all mFragmentSize tabs exist, so the casts match the
                // order they were added in.
                if (mFragments != null && mFragments.size() == mFragmentSize && response != null &&
                        response.getData() != null) {
                    if (mRefreshType == 1) {
                        if (mFragmentSize > 2) {
                            ((GameCommentsFragment) mFragments.get(2)).loadDataNew(response.getData());
                        }
                    } else if (mRefreshType == 2) {
                        if (mFragmentSize > 3) {
                            ((GameTopicsFragmentNew) mFragments.get(3)).loadDataNew(response.getData());
                        }
                    } else {
                        ((GameUpdateLogFragment) mFragments.get(1)).onRefresh();
                        if (mFragmentSize > 2) {
                            ((GameCommentsFragment) mFragments.get(2)).loadDataNew(response.getData());
                        }
                        if (mFragmentSize > 3) {
                            ((GameTopicsFragmentNew) mFragments.get(3)).loadDataNew(response.getData());
                        }
                    }
                }
                showSkeletonImg(false);
                if (mHandler != null) {
                    int finalTypeNum = typeNum;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The matter layout is hidden when the sponsor and audio count is
                            // zero, and also when the answer had no data.
                            if (finalTypeNum <= 0 && mMatterLayout != null) {
                                mMatterLayout.setVisibility(View.GONE);
                            }
                        }
                    });
                    // The refresh indicator stops, and the layout becomes visible, 500 ms after
                    // the answer. The check runs again here because the fragment may have been
                    // detached in the meantime.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded() && !isDetached() && mSwipeRefreshLayout != null) {
                                if (mSwipeRefreshLayout != null) {
                                    mSwipeRefreshLayout.setRefreshing(false);
                                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }, 500);
                }
                if (mHadPopIds != null && mHadPopIds.size() == 0 && isAdded() && !isDetached() && getActivity() != null) {
                    String ids = new KeyValueDaoUtils(getActivity()).queryString("had_popup_game_ids");
                    if (!TextUtils.isEmpty(ids)) {
                        Type type = new TypeToken<List<String>>() {
                        }.getType();
                        mHadPopIds = new Gson().fromJson(ids, type);
                    }
                }
            }
        });
    }

    private void loadGameDetailActivity() {
        // Teen mode never requests or shows the slot 10 ad banner.
        if (AVG.sTeenStatus > 0) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/slideshow/location/10", params,
                new ResultCallback<BannerBean>() {
                    @Override
                    public void onFailure(String message) {
                    }


                    @Override
                    public void onResponse(final BannerBean response) {
                        mBannerBean = response;
                        // The banner answer is also kept in PreloadUtils, including a null answer.
                        PreloadUtils.sGameDeatilBannerBean = response;
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (isAdded() && !isDetached()) {
                                        if (mGameAd10 != null && getActivity() != null) {
                                            bindActivity10(mBannerBean, 1);
                                        }
                                    }

                                }
                            });
                        }
                    }
                });
    }

}
