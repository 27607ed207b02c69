package com.netease.avg.a13.fragment.game;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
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
import com.netease.avg.a13.bean.CrowdfundingBean;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.GameRoleSugarBean;
import com.netease.avg.a13.db.KeyValueDaoUtils;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.PageParamBean;
import com.tencent.tauth.IUiListener;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

public class GameDetailFragment extends BaseFragment implements GameDetailBottomFragment.ShowMoreListener, SwipeRefreshLayout.OnRefreshListener, IUiListener {
    private int mRefreshType = -1;  // -1 首次加载   0 全部刷新  1 仅刷新评论  2 仅刷新话题
    private Timer mDisCountTimeTimer; // 折扣计时器
    private boolean mActEntryIn = true;
    private List<BaseFragment> mFragments = new ArrayList<>();
    /**
     * The tab updates at 360 expect exactly this many fragments in mFragments.
     */
    private int mFragmentSize = 7;
    private GameCommentsFragment mGameCommentsFragment;
    private int mPlayedTime = -1;

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.act_entry_img)
    public ImageView mAniActImg;
    @BindView(R.id.act_entry_layout)
    public View mActEntryLayout;
    public BannerBean.DataBean mActEntryBannerBean;
    private List<String> mHadPopIds = new ArrayList<>();
    @BindView(R.id.matter_layout)
    public View mMatterLayout;
    @BindView(R.id.discount_layout)
    public View mDiscountLayout;
    @BindView(R.id.discount_icon)
    public ImageView mDiscountIcon;
    private CrowdfundingBean.CrowdfundingItem mCrowdfundingItem;
    private boolean mLoadComments;
    private boolean mClosePage;
    private GameTeamChatFragment mGameTeamChatFragment;
    private List<String> mCommentHints;
    private String mCommentEditKeyName;
    private GameDetailBean.DataBean mGameDetailBean;
    Handler mHandler;
    private int mGameId;


    private void loadAiChatEntry() {
        HashMap<String, String> params = new HashMap();
        String url = "https://portal.example/avg-portal-api/game/" + mGameId + "/role/sugar";

        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<GameRoleSugarBean>() {
            @Override
            public void onFailure(String error) {
            }

            @Override
            public void onResponse(GameRoleSugarBean response) {
                List<GameRoleSugarBean.DataBean.RoleItem> roleList = null;
                if (response != null && response.getData() != null && response.getData().getList() != null) {
                    roleList = response.getData().getList();
                }
                // applyAiChatRoleList receives null when the response or its list is missing.
                applyAiChatRoleList(roleList);
            }
        });
    }

    // 拉取评论提示
    private void loadCommentHint() {
        if (mCommentHints == null) {
            mCommentHints = new ArrayList<>();
        }
        HashMap<String, String> params = new HashMap();
        String url = "https://portal.example/avg-portal-api/game/comment/new/hint";
        params.put("gameId", String.valueOf(mGameId));

        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<CommentHintBean>() {
            @Override
            public void onFailure(String error) {

            }

            @Override
            public void onResponse(CommentHintBean bean) {
                // Hints are cleared before filling, so an empty response removes earlier hints.
                // The null check drops a result whose list was never created.
                if (mCommentHints == null) {
                    return;
                }
                mCommentHints.clear();
                if (bean != null && bean.getData() != null && bean.getData().getList() != null) {
                    mCommentHints.addAll(bean.getData().getList());
                }
                bindCommentHints();
            }
        });
    }

    // 拉取众筹信息
    private void loadCrowdfundingInfo() {
        // A game id of 0 sends no crowdfunding request.
        if (mGameId == 0) {
            return;
        }
        String url = "https://portal.example/avg-shop-api/game/game/" + mGameId + "/crowdfunding";
        HashMap<String, String> map = new HashMap<>();
        OkHttpManager.getInstance().getAsyn(url, map, new ResultCallback<CrowdfundingBean>() {
            @Override
            public void onFailure(String error) {
                Log.e("zhangsan", "info : " + error);

            }

            @Override
            public void onResponse(final CrowdfundingBean response) {
                // Without a handler the crowdfunding result is dropped.
                if (mHandler == null) {
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The result can arrive after the fragment has left its activity.
                        if (!isAdded() || isDetached()) {
                            return;
                        }
                        // Only the first crowdfunding item is used. An empty or missing list
                        // clears it to null.
                        mCrowdfundingItem = response != null && response.getList() != null && !response.getList().isEmpty() ? response.getList().get(0) : null;

                        // When a crowdfunding item exists, the discount banner is hidden and its
                        // countdown timer cancelled, so the two are never shown together.
                        if (mCrowdfundingItem != null && mDiscountLayout != null) {
                            mDiscountLayout.setVisibility(View.GONE);
                            mDiscountLayout.setBackground(null);
                            mDiscountIcon.setImageDrawable(null);
                            if (mDisCountTimeTimer != null) {
                                mDisCountTimeTimer.cancel();
                                mDisCountTimeTimer = null;
                            }
                        }
                        bindCrowdfundingBanner();
                    }
                });
            }
        });
    }

    /*
     * 拉取活动入口数据
     */
    private void loadGameActEntry() {
        HashMap params = new HashMap();
        String url = "https://portal.example/avg-portal-api/slideshow/location/game/" + mGameId;
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<BannerBean>() {
            @Override
            public void onFailure(String error) {
                // A failed request marks the entry as absent but leaves the view as it is.
                mActEntryIn = false;
            }

            @Override
            public void onResponse(final BannerBean response) {
                if (response != null && response.getData() != null && response.getData().size() > 0 && response.getData().get(0) != null) {
                    // mActEntryIn records whether an activity entry exists. It is false on failure
                    // or on an empty list.
                    mActEntryIn = true;
                    mActEntryBannerBean = response.getData().get(0);
                    // The fragment state is checked before posting to the UI thread. The posted
                    // code checks the layout again because the view may be gone by then.
                    if (getActivity() == null || mActEntryLayout == null || !isAdded() || mAniActImg == null || isDetached()) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mActEntryLayout == null) {
                                return;
                            }
                            mActEntryLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Runnable runnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            PageParamBean pageParamBean = CommonUtil.copyPageParamBean(mPageParamBean);
                                            pageParamBean.setPageDetailLocationName(response.getData().get(0).getBoardName());
                                            pageParamBean.setFromAdName(response.getData().get(0).getPhotoName());
                                            pageParamBean.setPhotoName(response.getData().get(0).getPhotoName());
                                            pageParamBean.setIsAdPage(1);
                                            String url = response.getData().get(0).getUrl();
                                            // Mission-list links get source_page=game_detail
                                            // appended with "?" or "&" depending on whether a
                                            // query exists. "a/missionList" becomes
                                            // "a/missionList?source_page=game_detail", and
                                            // "a/missionList?x=1" becomes
                                            // "a/missionList?x=1&source_page=game_detail".
                                            if (!TextUtils.isEmpty(url) && url.contains("cp/20210528/missionList")) {
                                                if (url.contains("?")) {
                                                    url = url + "&source_page=game_detail";
                                                } else {
                                                    url = url + "?source_page=game_detail";
                                                }
                                                HashMap<String, String> mapTrack = new HashMap<>();
                                                mapTrack.put("location", "1");
                                                mapTrack.put("activityId", response.getData().get(0).getPhoto());
                                                mapTrack.put("activityName", response.getData().get(0).getName());
                                                // This is the click event. The exposure event for
                                                // the same entry is sent at 239 when it is shown.
                                                LofterTracker.trackEventMap("insitead-clk", mapTrack);
                                            }
                                            if (!TextUtils.isEmpty(url)) {
                                                CommonUtil.openUrl(getActivity(), url, response.getData().get(0).getUrlType(), pageParamBean);
                                            }
                                        }
                                    };
                                    // Opening the entry needs a login. Otherwise the same runnable
                                    // is handed to the login flow.
                                    if (AppTokenUtil.hasLogin()) {
                                        runnable.run();
                                    } else {
                                        LoginManager.getInstance().loginIn(getActivity(), runnable);
                                    }

                                }
                            });
                            mActEntryLayout.setClickable(true);
                            mActEntryLayout.setVisibility(View.VISIBLE);
                            // Glide first shows a preview at 10% of the full size while the full
                            // image loads.
                            GlideApp.with(getActivity()).load(response.getData().get(0).getPhoto()).thumbnail(0.1f).into(mAniActImg);
                            String url = response.getData().get(0).getUrl();
                            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(url)) {
                                if (url.contains("cp/20210528/missionList")) {
                                    HashMap<String, String> mapTrack = new HashMap<>();
                                    mapTrack.put("location", "1");
                                    mapTrack.put("activityId", response.getData().get(0).getPhoto());
                                    mapTrack.put("activityName", response.getData().get(0).getName());
                                    LofterTracker.trackEventMap("insitead-exp", mapTrack);
                                }
                            }
                        }
                    });
                } else { // 无活动入口数据时隐藏入口
                    mActEntryIn = false;
                    if (getActivity() == null || mActEntryLayout == null || !isAdded() || isDetached()) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Exceptions from hiding the entry are swallowed.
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

    /**
     * Refresh types 1 and 2 reload only the details. Initial and full loads also fetch activity,
     * version and config. The activity entry and AI chat entry load on every path.
     */
    private void loadGameData() {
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
        loadAiChatEntry();
        // The team chat tab reloads on every load type.
        if (mGameTeamChatFragment != null) {
            mGameTeamChatFragment.needLoadData();
        }
    }

    public GameDetailBean gameDetailBean;

    private void loadGameDetail() {
        if (mClosePage && mGameId == 0) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
        // The draft key is per game; id 42 gives "game_comment_42".
        mCommentEditKeyName = "game_comment_" + mGameId;

        loadCrowdfundingInfo();
        final StringBuilder url = new StringBuilder("https://portal.example/avg-portal-api/game");
        url.append("/");
        url.append(mGameId);
        url.append("/detail");

        // 先读取本地缓存的详情数据展示
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                GameDetailBean netUrlData = CommonUtil.getNetUrlData(GameDetailBean.class, CommonUtil.checkUrl(url.toString()), getActivity(), true);
                if (netUrlData != null) {
                    // The cached bean's JSON form is what the comparison at 356 checks against.
                    // The rebind is skipped when the network response serializes identically.
                    gameDetailBean = CommonUtil.getJsonObject(GameDetailBean.class, new Gson().toJson(netUrlData));
                    // The cache read runs in parallel with the network request. It binds only
                    // while mGameDetailBean is still null, so cached data does not overwrite data
                    // already shown.
                    if (mGameDetailBean == null) {
                        gameDetailArrived(netUrlData);
                    }

                    showSkeletonImg(false);
                    if (gameDetailBean != null && gameDetailBean.getData() != null && gameDetailBean.getData().getPlayedTime() > 0) {
                        // The cached played time is stored negated, so a negative mPlayedTime
                        // means "not yet confirmed by the network". The check at 344 then replaces
                        // it. For example, a cached 120 becomes -120, and a later response
                        // carrying 95 sets it to 95.
                        mPlayedTime = -gameDetailBean.getData().getPlayedTime();
                    }
                }
            }
        });
        thread.start();
        HashMap<String, String> params = new HashMap<>();
        params.put("showStaff", String.valueOf(1));
        // Teen mode adds isTeenMode=1. showStaff is 1 in both cases.
        if (AVG.sTeenStatus > 0) {
            params.put("isTeenMode", "1");
            params.put("showStaff", "1");
        }
        OkHttpManager.getInstance().getAsyn(url.toString(), params, new ResultCallback<GameDetailBean>() {
            @Override
            public void onFailure(String error) {
                loadDataFail();
                showSkeletonImg(false);
                if (mHadPopIds != null && mHadPopIds.size() == 0 && isAdded() && !isDetached() && getActivity() != null) {
                    final String value = new KeyValueDaoUtils(getActivity()).queryString("had_popup_game_ids");
                    if (!TextUtils.isEmpty(value)) {
                        Type type = new TypeToken<List<String>>() {
                        }.getType();
                        mHadPopIds = new Gson().fromJson(value, type);
                    }
                }
            }

            @Override
            public void onResponse(final GameDetailBean response) {
                Gson gson = new Gson();
                final int sponsorAndAudioCnt;

                if (response != null && response.getData() != null) {
                    // mGameCommentsFragment must already be set whenever a response with data
                    // arrives.
                    mGameCommentsFragment.setHasDanmu(response.getData().getHasBarrages());
                    // Only a value below zero is overwritten: the initial -1 or a negated cached
                    // value. A positive value already set is kept.
                    if (mPlayedTime < 0) {
                        mPlayedTime = response.getData().getPlayedTime();
                    }
                    sponsorAndAudioCnt = response.getData().getSponsorAndAudioCnt();
                    // The end time is computed from the device clock when the response arrives.
                    // This assumes the left time is in milliseconds: left 3,600,000 received at T
                    // gives an end of T + 3,600,000.
                    response.getData().setDiscountEndTime1(System.currentTimeMillis() + response.getData().getDiscountLeftTime());
                } else {
                    sponsorAndAudioCnt = 0;
                }
                // The first response turns the initial load (-1) into a full refresh (0), so later
                // loads are no longer treated as the first.
                if (mRefreshType == -1) {
                    mRefreshType = 0;
                }
                // 与缓存数据不一致时重新绑定
                if (gameDetailBean == null || response == null || !gson.toJson(gameDetailBean).equals(gson.toJson(response))) {
                    gameDetailArrived(response);
                }
                    CommonUtil.saveNetUrlData(response, CommonUtil.checkUrl(url.toString()));
                    // Child tabs are refreshed only when all mFragmentSize tabs exist. Index 1 is
                    // the update log, 2 the comments and 3 the topics, and the casts depend on
                    // that order.
                    if (mFragments != null && mFragments.size() == mFragmentSize && response != null && response.getData() != null) {
                        if (mRefreshType == 1) {
                            if (mFragmentSize > 2 && mFragments.size() > 2 && mFragments.get(2) != null) {
                                ((GameCommentsFragment) mFragments.get(2)).loadDataNew(response.getData());
                            }
                        } else if (mRefreshType == 2) {
                            if (mFragmentSize > 3 && mFragments.size() > 3 && mFragments.get(3) != null) {
                                ((GameTopicsFragmentNew) mFragments.get(3)).loadDataNew(response.getData());
                            }
                        } else {
                            ((GameUpdateLogFragment) mFragments.get(1)).onRefresh();
                            // The first full load hands the comments tab its data bean. Every
                            // later full load calls loadDataNew instead.
                            if (!mLoadComments) {
                                if (mFragments.size() > 2 && mFragments.get(2) != null) {
                                    mLoadComments = true;
                                    ((GameCommentsFragment) mFragments.get(2)).setDataBean(response.getData());
                                }
                            }  else {
                                if (mFragmentSize > 2 && mFragments.size() > 2 && mFragments.get(2) != null) {
                                    ((GameCommentsFragment) mFragments.get(2)).loadDataNew(response.getData());
                                }
                            }
                            if (mFragmentSize > 3 && mFragments.size() > 3 && mFragments.get(3) != null) {
                                ((GameTopicsFragmentNew) mFragments.get(3)).loadDataNew(response.getData());
                            }
                        }
                    }
                    showSkeletonImg(false);
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The matter section is hidden when the count is zero, negative or
                                // the response had no data.
                                if (sponsorAndAudioCnt <= 0) {
                                    if (mMatterLayout != null && isAdded()) {
                                        mMatterLayout.setVisibility(View.GONE);
                                    }
                                }
                            }
                        });
                        // The 500 ms delay ends the refresh spinner and reveals the layout. It is
                        // skipped if the fragment has been removed by then.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isAdded() || isDetached()) {
                                    return;
                                }
                                if (mSwipeRefreshLayout != null) {
                                    mSwipeRefreshLayout.setRefreshing(false);
                                    if (mSwipeRefreshLayout != null) {
                                        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }, 500);
                    }

                    // The list of already popped game ids is read from storage at most while it is
                    // empty, on both success and failure.
                    if (mHadPopIds != null && mHadPopIds.size() == 0 && isAdded() && !isDetached() && getActivity() != null) {
                        final String value = new KeyValueDaoUtils(getActivity()).queryString("had_popup_game_ids");
                        if (!TextUtils.isEmpty(value)) {
                            Type type = new TypeToken<List<String>>() {
                            }.getType();
                            mHadPopIds = new Gson().fromJson(value, type);
                        }
                    }
                }
            });
        }

}
