package com.netease.avg.a13.fragment.game;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import avg.eventbus.EventSubscriber;

import butterknife.BindView;
import com.netease.a14.event.TeenStatusChangeEvent;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.GameMainPersonBean;
import com.netease.avg.a13.bean.GameTotalConfigBean;
import com.netease.avg.a13.common.view.DownloadProgressButton;
import com.netease.avg.a13.db.entity.GameConfigBean;
import com.netease.avg.a13.event.DeleteDynamicEvent;
import com.netease.avg.a13.event.GameCommentChangeEvent;
import com.netease.avg.a13.event.GameCommentTabChangeEvent;
import com.netease.avg.a13.event.GameDetailmainPersonDataEvent;
import com.netease.avg.a13.event.GameReserveEvent;
import com.netease.avg.a13.event.GameTeamChatCollectEvent;
import com.netease.avg.a13.event.GoGameTopicPosEvent;
import com.netease.avg.a13.event.PublishTopicEvent;
import com.netease.avg.a13.event.RemoveTopicEvent;
import com.netease.avg.a13.fragment.dynamic.detail.AddCommentEvent;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ImageCatchUtil;
import com.netease.avg.sdk.bean.EngineGameTrackerParam;
import com.netease.avg.sdk.event.EngineTrackerEvent;
import com.netease.avg.sdk.event.UserCollectEvent;
import com.netease.avg.sdk.event.UserLikeEvent;
import com.tencent.tauth.IUiListener;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 游戏详情页
 */
public class GameDetailFragment extends BaseFragment implements GameDetailBottomFragment.ShowMoreListener, SwipeRefreshLayout.OnRefreshListener, IUiListener {


    /**
     * This is the value used for the bottom bar until a real type is set.
     */
    private int mBottomType = -19;

    @BindView(R.id.play_play)
    public TextView mPlayPlay;

    @BindView(R.id.download_game)
    public DownloadProgressButton mDownLoadButton;

    private int mGameId;

    private int mRefreshType = -1;
    /**
     * The value is -1 until the version is known, and it is compared in bindCacheStatus.
     */
    private int mGameVersion = -1; // 游戏版本

    private String mGameNameText;

    private boolean mIsNormalPage = true;

    /**
     * The initial comment tab, set only by the three-argument constructor with a tab index.
     */
    private int mSelectCommentTab = 0;

    private GameTopicsFragmentNew mGameTopicsFragmentNew;
    private GameCommentsFragment mGameCommentsFragment;


    private boolean mIsFromKeySearch = false;
    private String mKeySearchCode = "";

    private int mAiChatCurrentIndex = 0;


    private GameDetailBean mFromGameDetailBean;

    private GameDetailBean.DataBean mGameDetailBean;

    @BindView(R.id.bottom_like_num)
    public TextView mLikeNum;

    @BindView(R.id.bottom_collect_num)
    public TextView mCollectNum;

    @BindView(R.id.top_like_num)
    public TextView mTopLikeNum;

    @BindView(R.id.top_collect_num)
    public TextView mTopCollectNum;

    @BindView(R.id.tab_topic_num)
    public TextView mTabTopicNum;

    @BindView(R.id.bottom_ic_collect)
    public ImageView mIcCollect;

    @BindView(R.id.bottom_ic_like)
    public ImageView mIcLike;

    @BindView(R.id.check_in_layout)
    public RelativeLayout mCheckInLayout;

    private GameTotalConfigBean mTotalConfigBean;

    @SuppressLint("ValidFragment")
    public GameDetailFragment(int id, String gameName) {
        mGameId = id;
        mGameNameText = gameName;
        mLogGameId = id;
    }

    @SuppressLint("ValidFragment")
    public GameDetailFragment(int id, String gameName, boolean fromKeySearch, String keySearchCode) {
        mGameId = id;
        mGameNameText = gameName;
        mIsFromKeySearch = fromKeySearch;
        mKeySearchCode = keySearchCode;
    }

    @SuppressLint("ValidFragment")
    public GameDetailFragment(int id, String gameName, int selectCommentTab) {
        mGameId = id;
        mGameNameText = gameName;
        mLogGameId = id;
        mSelectCommentTab = selectCommentTab;
    }

    /**
     * A null bean leaves mGameId at 0 and mFromGameDetailBean null. Otherwise the data is wrapped
     * in a new GameDetailBean, and the id and name are taken from it.
     */
    @SuppressLint("ValidFragment")
    public GameDetailFragment(GameDetailBean.DataBean fromGameDetailBean) {
        if (fromGameDetailBean != null){
            mFromGameDetailBean = new GameDetailBean();
            mFromGameDetailBean.setData(fromGameDetailBean);
            mGameId = fromGameDetailBean.getId();
            mGameNameText = fromGameDetailBean.getGameName();
            mLogGameId = fromGameDetailBean.getId();
        }
    }

    /**
     * Resets the download button and then draws it from the locally stored record. When a record
     * exists, its status code picks the look: 1, 5 and 6 show "下载中" with progress, 4 shows "已暂停",
     * 7 shows "等待中", and 2 shows the play button. Any other code keeps the plain "下载" state set at
     * the start.
     */
    private void bindCacheStatus(GameConfigBean tempDBBean) {
                int status;
                // The button is reset to state 0 with "下载" first, so a status that no branch below
                // matches still leaves a usable download button.
                if (isAdded() && mDownLoadButton != null) {
                    mDownLoadButton.setVisibility(View.VISIBLE);
                    mDownLoadButton.setState(0);
                    mDownLoadButton.setCurrentText("下载");
                }
                if (mDownLoadButton == null) {
                    return;
                }
                // The bottom bar is reset to -1 here, and only status 2 sets it to 1 further down.
                bindBottomStatus(-1);
                // A record whose feature version is 0 is handled like having no record: the button
                // shows the package size instead of the progress.
                if (tempDBBean != null && tempDBBean.getFeatureVersion() != 0) {
                    // The update label needs an installed game (status 2) whose stored version is
                    // below mGameVersion. While mGameVersion is still -1, no non-negative stored
                    // version qualifies.
                    if (tempDBBean.status == 2 && tempDBBean.getGameVersion() < mGameVersion) {
                        // 更新游戏
                        mDownLoadButton.setCurrentText("更新");
                    } else {
                        status = tempDBBean.getStatus();
                        if (status != 1) {
                            if (status != 4) {
                                if (status == 2) {
                                    mPlayPlay.setVisibility(View.VISIBLE);
                                    bindBottomStatus(1);
                                } else if (status != 5 && status != 6) {
                                    if (status == 7) {
                                        mDownLoadButton.setState(2);
                                        mDownLoadButton.setProgressText("等待中", tempDBBean.getBaiFen());
                                    }
                                } else {
                                    mDownLoadButton.setState(1);
                                    mDownLoadButton.setProgressText("下载中", tempDBBean.getBaiFen());
                                }
                            } else {
                                mDownLoadButton.setState(2);
                                mDownLoadButton.setProgressText("已暂停", tempDBBean.getBaiFen());
                            }
                        } else {
                            mDownLoadButton.setState(1);
                            mDownLoadButton.setProgressText("下载中", tempDBBean.getBaiFen());
                        }
                    }
                } else {
                    // Without the total config there is no size to show, so the plain "下载" text
                    // set above remains.
                    if(mTotalConfigBean == null) {
                        return;
                    }
                    // 显示大小，点击下载
                    mDownLoadButton.setState(0);
                    // If the formatted size is empty, the label stays "下载" instead of showing
                    // "下载()".
                    if (TextUtils.isEmpty(ImageCatchUtil.getFormatSize1(mTotalConfigBean.getResource().getSize()))) {
                        mDownLoadButton.setCurrentText("下载");
                    } else {
                        mDownLoadButton.setCurrentText("下载(" + ImageCatchUtil.getFormatSize1(mTotalConfigBean.getResource().getSize()) + ")");
                    }
                }
            }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RemoveTopicEvent event) {
        if (event != null && event.mId > 0) {
            try {
                // Shows the cached topic count minus one. mGameDetailBean itself is not changed.
                // Any exception, for example from a null bean, is ignored.
                mTabTopicNum.setText(CommonUtil.buildNum(mGameDetailBean.getTopicCount() - 1));
            } catch (Exception e) {
            }
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublishTopicEvent event) {
        if (event != null) {
            // The id is matched as a substring of event.mGameId, not by equality.
            if (event.mGameId != null && event.mGameId.contains(String.valueOf(mGameId))) {
                // mRefreshType is set before loadGameData() so the reload can read it.
                mRefreshType = 2;
                loadGameData();
                if (mGameTopicsFragmentNew != null && mGameTopicsFragmentNew.mIndexList != null) {
                    mGameTopicsFragmentNew.mIndexList.clear();
                }
            }
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteDynamicEvent event) {
        if (event != null) {
            if (event.mGameId != null && event.mGameId.contains(String.valueOf(mGameId))) {
                mRefreshType = 2;
                loadGameData();
                if (mGameTopicsFragmentNew != null && mGameTopicsFragmentNew.mIndexList != null) {
                    mGameTopicsFragmentNew.mIndexList.clear();
                }
            }
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameCommentChangeEvent event) {
        if (event != null) {
            // Type 0 selects refresh type 1 and type 1 selects refresh type 2. Any other type
            // keeps the previous mRefreshType but still reloads.
            if(event.mType == 0) {
                mRefreshType = 1;
            }
            if(event.mType == 1) {
                mRefreshType = 2;
            }
            loadGameData();
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoGameTopicPosEvent event) {
        if (event != null) {
            // A negative position means switching to pager item 3. Errors from the switch are
            // ignored.
            if (event.mPos < 0) {
                try {
                    selectPagerItem(3);
                } catch (Exception e) {
                }
            }
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserLikeEvent event) {
        // Only type 2 events update this page. The count from the event replaces the local count
        // instead of being added to it, and both the bottom and top labels are set from it.
        if (event != null && event.mType == 2) {
            if (event.mIsLike) {
                mIcLike.setSelected(true);
                mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                mGameDetailBean.setRevisedLikeCount(event.mLikeCount);
                mLikeNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedLikeCount()));
                mTopLikeNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedLikeCount()));
            } else {
                mIcLike.setSelected(false);
                mLikeNum.setTextColor(getResources().getColor(R.color.text_color_99));
                mGameDetailBean.setRevisedLikeCount(event.mLikeCount);
                mLikeNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedLikeCount()));
                mTopLikeNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedLikeCount()));
            }
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserCollectEvent event) {
        // Stores the favorite state and the count from the event, then sends "game-collect" or
        // "game-collect-cancel" with the same item fields.
        if (event != null && event.mType == 2) {
            if (event.mIsFavorite) {
                mCollectNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                mIcCollect.setSelected(true);
                mGameDetailBean.setIsFavorite(true);
                mGameDetailBean.setRevisedFavoriteCount(event.mFavoriteCount);

                HashMap<String, String> map = new HashMap<>();
                map.put("itemId", mGameId + "");
                map.put("itemType", "GAME");
                map.put("scene", "game_detail");
                map.put("type", "2");
                LofterTracker.trackEventMap("game-collect", map);
            } else {
                mCollectNum.setTextColor(getResources().getColor(R.color.text_color_99));
                mIcCollect.setSelected(false);
                mGameDetailBean.setIsFavorite(false);
                mGameDetailBean.setRevisedFavoriteCount(event.mFavoriteCount);

                HashMap<String, String> map = new HashMap<>();
                map.put("itemId", mGameId + "");
                map.put("itemType", "GAME");
                map.put("scene", "game_detail");
                map.put("type", "2");
                LofterTracker.trackEventMap("game-collect-cancel", map);
            }
            mCollectNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedFavoriteCount()));
            mTopCollectNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedFavoriteCount()));
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EngineTrackerEvent event) {
        if (event != null) {
            EngineGameTrackerParam param = event.mParam;
            if (param != null) {
                // getEventId() is compared directly, so a null id would throw. Ids other than the
                // three below are ignored. "game-pay" also forwards type, but "game-pay-success"
                // does not.
                if (param.getEventId().equals("game-play-exp")) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("itemId", param.getItemId());
                    map.put("itemType", param.getItemType());
                    map.put("scene", param.getScene());
                    LofterTracker.trackEventMap("game-play-exp", map);
                } else if (param.getEventId().equals("game-pay")) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("itemId", param.getItemId());
                    map.put("itemType", param.getItemType());
                    map.put("scene", param.getScene());
                    map.put("type", "" + param.getType());
                    map.put("cost", "" + param.getCost());
                    map.put("giftType", param.getGiftType());
                    map.put("giftId", param.getGiftId());
                    LofterTracker.trackEventMap("game-pay", map);
                } else if (param.getEventId().equals("game-pay-success")) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("itemId", param.getItemId());
                    map.put("itemType", param.getItemType());
                    map.put("scene", param.getScene());
                    map.put("cost", "" + param.getCost());
                    map.put("giftType", param.getGiftType());
                    map.put("giftId", param.getGiftId());
                    LofterTracker.trackEventMap("game-pay-success", map);
                }
            }
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameDetailmainPersonDataEvent event) {
        if (event != null) {
            // Only events for this game count. Any non-empty person list sets mHasPersonMain. The
            // bottom bar is then redrawn with the last mBottomType, which starts at -19 until it
            // is set.
            if (mGameId == event.mGameId) {
                if (event.mGamePersonBean != null
                        && event.mGamePersonBean.getData() != null
                        && event.mGamePersonBean.getData().getList() != null
                        && event.mGamePersonBean.getData().getList().size() > 0) {
                    mHasPersonMain = true;
                    bindBottomStatus(mBottomType);
                } else {
                    mHasPersonMain = false;
                    bindBottomStatus(mBottomType);
                }
            }
        }
    }

    private boolean mHasPersonMain = false;

    // 预约
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameReserveEvent event) {
        if (event != null) {
            if (event.mGameId == mGameId) {
                if (mGameDetailBean != null) {
                    try {
                        // Reserving also marks the game as a favorite, but only if it is not one
                        // yet, so the count goes up by at most one. Cancelling a reservation
                        // leaves the favorite state and count unchanged.
                        if (event.mIsReserve == 1) {
                            if(!mGameDetailBean.isFavorite()) {
                                mGameDetailBean.setRevisedFavoriteCount(mGameDetailBean.getRevisedFavoriteCount() + 1);
                                mGameDetailBean.setFavorite(true);
                                mIcCollect.setSelected(true);
                                mCollectNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                                mCollectNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedFavoriteCount()));
                                mTopCollectNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedFavoriteCount()));
                            }
                        }
                        mGameDetailBean.setIsReserved(event.mIsReserve);
                        // Redraws the bottom bar so it reflects the new reserve state.
                        bindBottomStatus(-1);
                        // Writes the updated detail to the cache under the game's detail URL on a
                        // background thread, so the next cached load shows the new state. The
                        // thread reads mGameDetailBean when it runs, not when it is started.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                GameDetailBean gameDetailBean = new GameDetailBean();
                                gameDetailBean.setData(mGameDetailBean);
                                CommonUtil.saveNetUrlData(gameDetailBean, CommonUtil.checkUrl("http://portal.example/avg-portal-api/game/" + mGameId + "/detail"));
                            }
                        }).start();
                    } catch (Exception e) {

                    }
                }
            }
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameTeamChatCollectEvent event) {
        if (event != null) {
            if (mGameDetailBean != null) {
                try {
                    // This uses the same once-only rule as reserving: an already favorited game
                    // keeps its count.
                    if(!mGameDetailBean.isFavorite()) {
                        mGameDetailBean.setRevisedFavoriteCount(mGameDetailBean.getRevisedFavoriteCount() + 1);
                        mGameDetailBean.setFavorite(true);
                        mIcCollect.setSelected(true);
                        mCollectNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                        mCollectNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedFavoriteCount()));
                        mTopCollectNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedFavoriteCount()));
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TeenStatusChangeEvent event) {
        if (event != null) {
            // A type of -1 is ignored. Every other type causes a full refresh.
            if (event.mType != -1) {
                onRefresh();
            }
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameCommentTabChangeEvent event) {
        if (event != null) {
            if (mCheckInLayout != null) {
                mCheckInLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    // 添加评论
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddCommentEvent event) {
        if (event != null) {
            // Only comment types 1 and 2 for this game count. Both reload with refresh type 1.
            // Only type 1 closes the edit view.
            if ((event.mType == 1 || event.mType == 2) && event.mId == mGameId) {
                mRefreshType = 1;
                loadGameData();
                if (event.mType == 1) {
                    disMissEditView();
                }
                if (mGameCommentsFragment != null) {
                    // The comment fragment's index list is cleared after the reload starts.
                    List<Integer> indexList = mGameCommentsFragment.mIndexList;
                    if (indexList != null) {
                        indexList.clear();
                    }
                }
            }
        }
    }

    public long mLastClickTime = 0L;

    private boolean mDoCache = false;


    @SuppressLint("ValidFragment")
    public GameDetailFragment(int id, boolean isNormalPage) {
        mGameId = id;
        mLogGameId = id;
        mIsNormalPage = isNormalPage;
    }

    private boolean mLoadComments = false;

    public boolean getFinish = true;

    private boolean isAdd = false;

    private int mClickTime = 0;

}
