package com.netease.avg.a13.fragment.game;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import avg.q10.c;

import com.google.gson.Gson;
import com.netease.a14.AVG;
import com.netease.avg.a13.base.BaseRecyclerViewFragment;
import com.netease.avg.a13.bean.GameActorListBean;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.bean.GameCommentBean;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.GameLimitMainPersonBean;
import com.netease.avg.a13.bean.GameMainPersonBean;
import com.netease.avg.a13.bean.GameRecommendGameBean;
import com.netease.avg.a13.bean.GameVoteListBean;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.common.hvp.HeaderScrollHelper;
import com.netease.avg.a13.common.view.VoteBannerLayout;
import com.netease.avg.a13.event.GameDetailDataEvent;
import com.netease.avg.a13.event.GameDetailmainPersonDataEvent;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class GameDetailBottomFragment extends BaseRecyclerViewFragment<GameDetailBean.DataBean>
        implements HeaderScrollHelper.ScrollableContainer {

    private int mOffset = 0;
    /**
     * Page size for the excellent and all-comment requests. All loaders share mOffset, which
     * starts at 0.
     */
    private int mLimit = 5;

    /**
     * These lists are wrapped synchronized because network callbacks clear and refill them. Each
     * refill is a clear followed by addAll, so a reader may briefly see an empty list.
     */
    private List<GameCommentBean.DataBean> mGameComments = Collections
            .synchronizedList(new ArrayList<GameCommentBean.DataBean>());

    private List<GameCommentBean.DataBean> mBulletinComments = Collections
            .synchronizedList(new ArrayList<GameCommentBean.DataBean>());


    private List<GameCommentBean.DataBean> mExcellentComments = Collections
            .synchronizedList(new ArrayList<GameCommentBean.DataBean>());

    private List<TopicListBean.DataBean.ListBean> mGameTopics = Collections
            .synchronizedList(new ArrayList<TopicListBean.DataBean.ListBean>());

    private List<GameRecommendGameBean.DataBean.ListBean> mGameRecommends = Collections
            .synchronizedList(new ArrayList<GameRecommendGameBean.DataBean.ListBean>());


    /**
     * Each flag marks a section as finished, whether it got data, got nothing, or failed. Loaders
     * set their flag before calling bindCommentsAndTopics.
     */
    private boolean mHasLoadComment = false;
    private boolean mHasLoadRecommend = false;
    private boolean mHasLoadBulletin =false;
    private boolean mHasLoadTopic =false;
    private boolean mHasLoadBox =false;
    private boolean mHasLoadMainPerson = false;


    private int mGameTopicsType;
    /**
     * Stays -1 until a game is assigned. Any request sent before then carries gameId -1.
     */
    private int mGameId = -1;

    private List<GameVoteListBean.DataBean> mVoteList;

    public LinearLayout mActorChooseLayout;

    public TextView mMainActorTitle;

    public ImageView mMainActorTip;

    private GameDetailBean.DataBean mGameDetailBean;

    private GameBoxBean.DataBean mGameBoxBean;

    private GameMainPersonBean.DataBean mGameMainPersonBean;

    private GameLimitMainPersonBean mGameLimitMainPersonBean;

    private GameActorListBean.Data mGameActorData;

    public VoteBannerLayout mVoteBannerLayouyt;

    private Handler mHandler;



    /**
     * 获取游戏声优
     */
    private void loadActorGuests() {
        HashMap<String, String> params = new HashMap<>();
        params.put("gameId", String.valueOf(mGameId));
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/game-guest-role/list", params, 
        new ResultCallback<GameActorListBean>() {
            @Override
            public void onFailure(String value) {

            }

            @Override
            public void onResponse(GameActorListBean response) {
                if (response != null && response.getData() != null) {
                    mGameActorData = response.getData();
                    int liveNum = 0;
                    int finishNum = 0;
                    if (mGameActorData.getFinished() != null) {
                        finishNum = mGameActorData.getFinished().size();
                    }
                    if (mGameActorData.getOnline() != null) {
                        liveNum = mGameActorData.getOnline().size();
                    }
                    // Nothing is posted when there are no online and no finished entries, so the
                    // title, tip and choose layout keep whatever visibility they already had.
                    if (mHandler != null && liveNum + finishNum > 0) {
                        // These copies are needed because liveNum and finishNum are reassigned,
                        // and the Runnable can only capture effectively final locals.
                        int finalFinishNum = finishNum;
                        int finalLiveNum = liveNum;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mMainActorTitle.setVisibility(View.VISIBLE);
                                mMainActorTip.setVisibility(View.VISIBLE);
                                //只有一种
                                if(finalFinishNum == 0) {
                                    mActorChooseLayout.setVisibility(View.GONE);
                                    bindActorList(mGameActorData);
                                }else if (finalLiveNum == 0) {
                                    mActorChooseLayout.setVisibility(View.GONE);
                                    bindActorCast(mGameActorData);
                                } else {
                                    bindActorCast(mGameActorData);
                                    bindActorList(mGameActorData);
                                }
                            }
                        });

                    }
                } else if (response != null && response.getState() != null
                        && response.getState().getCode() != 200000) {
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                }
            }
        });

    }


    /**
     * 获取游戏首页投票
     */
    private void loadGameVotingDetails() {
        HashMap<String, String> params = new HashMap<>();
        params.put("gameId", String.valueOf(mGameId));
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/game-voting/detail", params, 
        new ResultCallback<GameVoteListBean>() {
            @Override
            public void onFailure(String value) {

            }

            @Override
            public void onResponse(GameVoteListBean response) {
                if (response != null && response.getData() != null && response.getData().getList() != null) {
                    // mVoteList is replaced only when a list arrives. Otherwise it keeps any
                    // earlier list, and the post below still runs and shows or hides the banner to
                    // match.
                    mVoteList = response.getData().getList();
                } else if (response != null && response.getState() != null
                        && response.getState().getCode() != 20000) {
                    ToastUtil.getInstance().toast(response.getState().getMessage());
                }
                // Posts even after an error state, so the banner hides when there is no vote data.
                // Skipped when the fragment is no longer added.
                if (mHandler != null && isAdded()) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mVoteBannerLayouyt == null) return;

                            if (mVoteList != null && !mVoteList.isEmpty()) {
                                mVoteBannerLayouyt.setVisibility(View.VISIBLE);

                                mVoteBannerLayouyt.initVote(mVoteList, mGameId);
                            } else {
                                mVoteBannerLayouyt.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }

        });
    }



    /**
     * 加载首页推荐游戏
     */
    private void loadRecommendGames() {
        // When AVG.sTeenStatus is above zero, this section is marked loaded with an empty list and
        // no request is made. Every loader here follows this pattern.
        if (AVG.sTeenStatus > 0 && mGameRecommends != null) {
            mHasLoadRecommend = true;
            mGameRecommends.clear();
            bindCommentsAndTopics();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("gameId", String.valueOf(mGameId));
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/game/recommend/guess", params, 
        new ResultCallback<GameRecommendGameBean>() {
            @Override
            public void onFailure(String value) {
                mHasLoadRecommend = true;
                bindCommentsAndTopics();
            }

            @Override
            public void onResponse(GameRecommendGameBean response) {
                // The flag is set before bindCommentsAndTopics runs, on success and on failure
                // alike, so this section is never left unmarked.
                mHasLoadRecommend = true;
                mGameRecommends.clear();
                if (response != null && response.getData() != null && response.getData().getList() != null) {
                    mGameRecommends.addAll(response.getData().getList());
                }
                bindCommentsAndTopics();
            }
        });
    }

    /**
     * 加载精彩评论
     */
    private void loadExcellentCommentList() {
        if (AVG.sTeenStatus > 0 && mExcellentComments != null) {
            mExcellentComments.clear();
            mHasLoadComment = true;
            bindCommentsAndTopics();
            return;
        }
        // The id is read once here, so the URL uses the value current at the time of the call.
        int gameId = mGameId;
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(mOffset));
        params.put("limit", String.valueOf(mLimit));
        // replyLimit 0 requests comments without their replies.
        params.put("replyLimit", String.valueOf(0));
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/game/" + gameId + "/comment/excellent/v2", params, 
        new ResultCallback<GameCommentBean>() {
            @Override
            public void onFailure(String value) {
                // 精彩评论加载失败时改为加载全部评论
                loadGameCommentList();
            }

            @Override
            public void onResponse(GameCommentBean response) {
                // A null or empty list sets no flag and does not call bindCommentsAndTopics. Only
                // onFailure falls back to loadGameCommentList, which fills mGameComments instead
                // of mExcellentComments.
                if (response == null
                        || response.getData() == null
                        || response.getData().getList() == null
                        || response.getData().getList().size() <= 0) {

                } else {
                    mExcellentComments.clear();
                    mExcellentComments.addAll(response.getData().getList());
                    mHasLoadComment = true;
                    bindCommentsAndTopics();
                }
            }
        });
    }

    /**
     * 加载公告评论
     */
    private void loadBulletinCommentList() {
        if (AVG.sTeenStatus > 0 && mBulletinComments != null) {
            mBulletinComments.clear();
            mHasLoadBulletin = true;
            bindCommentsAndTopics();
            return;
        }
        int gameId = mGameId;
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(mOffset));
        // Only one bulletin comment is requested, while the other comment lists use mLimit.
        params.put("limit", String.valueOf(1));
        params.put("replyLimit", String.valueOf(0));
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/game/" + gameId + "/comment/bulletin-board/v2", params, 
        new ResultCallback<GameCommentBean>() {
            @Override
            public void onFailure(String value) {
                // Failure still marks the bulletin section as loaded. A null list, however, leaves
                // the flag unset and binds nothing.
                mHasLoadBulletin = true;
                bindCommentsAndTopics();
            }

            @Override
            public void onResponse(GameCommentBean response) {
                if (response == null
                        || response.getData() == null
                        || response.getData().getList() == null) {

                } else {
                    mBulletinComments.clear();
                    mBulletinComments.addAll(response.getData().getList());
                    mHasLoadBulletin = true;
                    bindCommentsAndTopics();
                }
            }
        });
    }

    /**
     * 加载所有评论
     */
    private void loadGameCommentList() {
        if (AVG.sTeenStatus > 0 && mGameComments != null) {
            mGameComments.clear();
            mHasLoadComment = true;
            bindCommentsAndTopics();
            return;
        }
        int gameId = mGameId;
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(mOffset));
        params.put("limit", String.valueOf(mLimit));
        params.put("replyLimit", String.valueOf(0));
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/game/" + gameId + "/comment/all/new/v2", params
                , new ResultCallback<GameCommentBean>() {
                    @Override
                    public void onFailure(String value) {
                        mHasLoadComment = true;
                        bindCommentsAndTopics();
                    }

                    @Override
                    public void onResponse(GameCommentBean response) {
                        if (response == null
                                || response.getData() == null
                                || response.getData().getList() == null) {

                        } else {
                            mGameComments.clear();
                            mGameComments.addAll(response.getData().getList());
                            mHasLoadComment = true;
                            bindCommentsAndTopics();
                        }
                    }
                });
    }

    private void loadGameTopicList(final int type) {
        if (AVG.sTeenStatus > 0 && mGameTopics != null) {
            mGameTopics.clear();
            mHasLoadTopic = true;
            mGameTopicsType = type;
            bindCommentsAndTopics();
            return;
        }
        // The requested sort can be swapped before sending: 4 stays 4 when essential topics exist,
        // drops to 1 when only hot topics exist, and stays 4 when neither count is positive. For
        // example, essential 0 and hot 3 turns 4 into 1. mGameDetailBean must be non-null when
        // type is 4.
        int sort = type;
        if (sort == 4) {
            if (mGameDetailBean.getEssentialTopicCount() > 0) {
                sort = 4;
            } else if (mGameDetailBean.getHotTopicCount() != null && mGameDetailBean.getHotTopicCount() > 0) {
                sort = 1;
            }
        }
        int gameId = mGameId;
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(mOffset));
        // Topics use a fixed page size of 6 instead of mLimit. childrenLimit 0 asks for topics
        // without their child items.
        params.put("limit", String.valueOf(6));
        params.put("sort", String.valueOf(sort));
        params.put("childrenLimit", String.valueOf(0));
        final int finalSort = sort;
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/topic/game/" + gameId + "/topics",
                params, new ResultCallback<TopicListBean>() {
                    @Override
                    public void onFailure(String value) {
                        mHasLoadTopic = true;
                        bindCommentsAndTopics();
                    }

                    @Override
                    public void onResponse(TopicListBean response) {
                        if (response == null
                                || response.getData() == null
                                || response.getData().getList() == null
                                || response.getData().getList().size() <= 0) {
                            // 没有数据时换一种排序重新加载
                            if (finalSort == 4) {
                                loadGameTopicList(1);
                            } else if (finalSort == 1) {
                                loadGameTopicList(2);
                            } else {
                                mGameTopics.clear();
                                mHasLoadTopic = true;
                                mGameTopicsType = finalSort;
                                bindCommentsAndTopics();
                            }
                        } else {
                            mGameTopics.clear();
                            mGameTopics.addAll(response.getData().getList());
                            mHasLoadTopic = true;
                            // mGameTopicsType records the sort that actually returned data, which
                            // can differ from the type the caller asked for.
                            mGameTopicsType = finalSort;
                            bindCommentsAndTopics();
                        }

                    }
                });
    }

    private void loadGameBoxes() {
        // A game with zero card boxes never touches the network. The event is still posted, with a
        // null bean, and the flag is still set, so this section counts as loaded.
        if (mGameDetailBean != null && mGameDetailBean.getCardBoxCount() == 0) {
            mGameBoxBean = null;
            c.f().o(new GameDetailDataEvent(mGameId, 1, mGameBoxBean));
            mHasLoadBox = true;
            bindCommentsAndTopics();
            return;
        }
        final StringBuilder urlBuilder = new StringBuilder("http://portal.example/avg-portal-api/game").append("/").append(mGameId)
                .append("/card-box");
        // Runs on its own thread because the cached data is read synchronously through
        // getActivity() before the request is made. The cached value is applied first, so the
        // section can bind twice: once from cache and once from the network.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 先用缓存数据，再请求网络
                GameBoxBean cacheData = CommonUtil.getNetUrlData(GameBoxBean.class,
                        CommonUtil.checkUrl(urlBuilder.toString()), getActivity(), true);
                if (cacheData != null) {
                    if (cacheData != null && cacheData.getData() != null) {
                        mGameBoxBean = cacheData.getData();
                        c.f().o(new GameDetailDataEvent(mGameId, 1, mGameBoxBean));
                        mHasLoadBox = true;
                        bindCommentsAndTopics();
                    }
                }
                HashMap<String, String> params = new HashMap<>();
                OkHttpManager.getInstance().getAsyn(urlBuilder.toString(), params,
                        new ResultCallback<GameBoxBean>() {
                            @Override
                            public void onFailure(String value) {
                                mHasLoadBox = true;
                                bindCommentsAndTopics();
                            }

                            @Override
                            public void onResponse(GameBoxBean response) {
                                if (response != null && response.getData() != null
                                        && response.getData().getBoxes() != null) {
                                    mGameBoxBean = response.getData();
                                    c.f().o(new GameDetailDataEvent(mGameId, 1, mGameBoxBean));
                                    // Stores this response under the same checked URL that the
                                    // cache read uses, so the next visit starts from it.
                                    CommonUtil.saveNetUrlData(response, CommonUtil.checkUrl(urlBuilder.toString()));
                                    mHasLoadBox = true;
                                    Gson gson = new Gson();
                                    // 与缓存不同时才重新绑定
                                    if (cacheData == null || !gson.toJson(cacheData.hashCode())
                                            .equals(gson.toJson(response.hashCode()))) {
                                        bindCommentsAndTopics();
                                    }
                                }


                            }
                        });
            }
        }).start();

    }

    private void loadMainPersons() {
        if (AVG.sTeenStatus > 0) {
            mHasLoadMainPerson = true;
            bindCommentsAndTopics();
            return;
        }
        final StringBuilder urlBuilder = new StringBuilder("http://portal.example/avg-portal-api/game").append("/").append(mGameId).append("/role/v2");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Same cache-then-network order as loadGameBoxes. GameDetailmainPersonDataEvent is
                // posted only from the network response, never from the cached data.
                GameMainPersonBean cacheData = CommonUtil.getNetUrlData(GameMainPersonBean.class,
                        CommonUtil.checkUrl(urlBuilder.toString()), getActivity(), true);
                if (cacheData != null) {
                    if (cacheData != null && cacheData.getData() != null) {
                        mGameMainPersonBean = cacheData.getData();
                        mHasLoadMainPerson = true;
                        bindCommentsAndTopics();
                    }
                }
                HashMap<String, String> params = new HashMap<>();
                OkHttpManager.getInstance().getAsyn(urlBuilder.toString(), params,
                        new ResultCallback<GameMainPersonBean>() {
                            @Override
                            public void onFailure(String value) {
                                mHasLoadMainPerson = true;
                                bindCommentsAndTopics();
                            }

                            @Override
                            public void onResponse(GameMainPersonBean response) {
                                if (response != null && response.getData() != null
                                        && response.getData().getList() != null) {
                                    mGameMainPersonBean = response.getData();
                                    CommonUtil.saveNetUrlData(response, CommonUtil.checkUrl(urlBuilder.toString()));
                                    mHasLoadMainPerson = true;
                                    c.f().o(new GameDetailmainPersonDataEvent(response,mGameId));
                                    bindCommentsAndTopics();
                                }
                            }
                        });
            }
        }).start();

    }

    private void loadLimitMainPersons() {
        if (AVG.sTeenStatus > 0 ) {
            // This method shares mHasLoadMainPerson with loadMainPersons, so the teen-status early
            // exit marks both as loaded.
            mHasLoadMainPerson = true;
            bindCommentsAndTopics();
            return;
        }
        int gameId = mGameId;
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/game/limit/card/reserve/list/" + gameId,
                params, new ResultCallback<GameLimitMainPersonBean>() {
                    @Override
                    public void onFailure(String value) {
                        // Failure calls bindCommentsAndTopics without setting any flag. Success
                        // binds on mHandler, and only while the fragment is added.
                        bindCommentsAndTopics();
                    }

                    @Override
                    public void onResponse(GameLimitMainPersonBean response) {
                        if (response != null && response.getData() != null) {
                            mGameLimitMainPersonBean = response;

                            if (mHandler != null && isAdded()) {
                                mHandler.post(new Runnable() {

                                    @Override
                                    public void run() {
                                        bindCommentsAndTopics();

                                    }
                                });
                            }
                        }

                    }
                });
    }

}
