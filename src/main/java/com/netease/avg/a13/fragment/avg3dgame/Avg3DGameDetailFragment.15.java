package com.netease.avg.a13.fragment.avg3dgame;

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
import com.netease.avg.a13.bean.GameTotalConfigBean;
import com.netease.avg.a13.common.view.DownloadProgressButton;
import com.netease.avg.a13.db.entity.GameConfigBean;
import com.netease.avg.a13.event.GameCommentChangeEvent;
import com.netease.avg.a13.event.GameCommentTabChangeEvent;
import com.netease.avg.a13.event.GameDetailmainPersonDataEvent;
import com.netease.avg.a13.event.GameReserveEvent;
import com.netease.avg.a13.event.GameTeamChatCollectEvent;
import com.netease.avg.a13.event.GoGameTopicPosEvent;
import com.netease.avg.a13.event.RemoveTopicEvent;
import com.netease.avg.a13.fragment.dynamic.detail.AddCommentEvent;
import com.netease.avg.a13.fragment.game.GameCommentsFragment;
import com.netease.avg.a13.fragment.game.GameDetailBottomFragment;
import com.netease.avg.a13.fragment.game.GameTopicsFragmentNew;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ImageCatchUtil;
import com.netease.avg.sdk.bean.EngineGameTrackerParam;
import com.netease.avg.sdk.event.EngineTrackerEvent;
import com.netease.avg.sdk.event.UserCollectEvent;
import com.netease.avg.sdk.event.UserLikeEvent;
import com.tencent.tauth.IUiListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Game detail screen for 3D titles: keeps the like, collect, download and tab counters in step
 * with bus events, and implements the bottom sheet's "show more" callback.
 */
public class Avg3DGameDetailFragment extends BaseFragment implements GameDetailBottomFragment.ShowMoreListener, SwipeRefreshLayout.OnRefreshListener, IUiListener {

    private int mGameId;
    /**
     * Stays -1 until a comment event sets it to 1 or 2 before a reload.
     */
    private int mRefreshType = -1;
    private String mGameNameText;
    private List<BaseFragment> mFragments = new ArrayList<>();
    /**
     * Guards the index-based casts in showMore; positions 2 and 3 are read only while this is
     * larger than the index.
     */
    private int mFragmentSize = 7;
    /**
     * With -1, the update check in bindCacheStatus is false for any non-negative installed
     * version, so "更新" cannot appear until this is set.
     */
    private int mGameVersion = -1;
    private boolean mIsNormalPage = true;
    private int mSelectCommentTab = 0;
    private boolean mIsFromKeySearch = false;
    private String mKeySearchCode = "";

    /**
     * Set from GameDetailmainPersonDataEvent and read when the bottom bar is rebound.
     */
    private boolean mHasPersonMain = false;

    private String mMinVersion = "";
    private String mMinVersionToast = "";
    private int mMinMem = 0;
    private String mMinMemToast = "";
    private boolean isAdd = false;

    private GameTotalConfigBean mTotalConfigBean;
    public long mLastClickTime = 0l;
    public String mAppVersion = "";

    private boolean mDoCache = false;

    private int mClickTime = 0;

    public boolean getFinish = true;

    @BindView(R.id.top_like_num)
    public TextView mTopLikeNum;


    @BindView(R.id.bottom_ic_like)
    public ImageView mIcLike;
    @BindView(R.id.bottom_like_num)
    public TextView mLikeNum;
    @BindView(R.id.bottom_ic_collect)
    public ImageView mIcCollect;
    @BindView(R.id.bottom_collect_num)
    public TextView mCollectNum;
    @BindView(R.id.top_collect_num)
    public TextView mTopCollectNum;
    @BindView(R.id.download_game)
    public DownloadProgressButton mDownLoadButton;
    @BindView(R.id.play_play)
    public TextView mPlayPlay;
    @BindView(R.id.check_in_layout)
    public RelativeLayout mCheckInLayout;
    @BindView(R.id.tab_topic_num)
    public TextView mTabTopicNum;

    private GameDetailBean.DataBean mGameDetailBean;
    private GameCommentsFragment mGameCommentsFragment;

    private int mBottomType = -19;

    /**
     * Position 2 of mFragments must hold a GameCommentsFragment and position 3 a
     * GameTopicsFragmentNew, or the casts throw. Types -1, 0 and 1 open comments with sub-tab 3, 1
     * and 2; types 2, 3 and 4 open topics with data type 4, 1 and 2. Any other type does nothing.
     */
    @Override
    public void showMore(int type) {
        switch (type) {
            case -1:
                selectPagerItem(2);
                if (mFragmentSize > 2) {
                    ((GameCommentsFragment) mFragments.get(2)).bindComments(3);
                }
                break;
            case 0:
                selectPagerItem(2);
                if (mFragmentSize > 2) {
                    ((GameCommentsFragment) mFragments.get(2)).bindComments(1);
                }
                break;
            case 1:
                selectPagerItem(2);
                if (mFragmentSize > 2) {
                    ((GameCommentsFragment) mFragments.get(2)).bindComments(2);
                }
                break;
            case 2:
                selectPagerItem(3);
                if (mFragmentSize > 3) {
                    ((GameTopicsFragmentNew) mFragments.get(3)).dataTypeChange(4);
                }
                break;
            case 3:
                selectPagerItem(3);
                if (mFragmentSize > 3) {
                    ((GameTopicsFragmentNew) mFragments.get(3)).dataTypeChange(1);
                }
                break;
            case 4:
                selectPagerItem(3);
                if (mFragmentSize > 3) {
                    ((GameTopicsFragmentNew) mFragments.get(3)).dataTypeChange(2);
                }
                break;


        }

    }

    /**
     * The button is first reset to state 0 with "下载", so any status not listed below keeps that
     * plain download look.
     */
    private void bindCacheStatus(GameConfigBean gameConfigBean) {
        if (isAdded() && mDownLoadButton != null) {
            mDownLoadButton.setVisibility(View.VISIBLE);
            mDownLoadButton.setState(0);
            mDownLoadButton.setCurrentText("下载");
        }

        if (mDownLoadButton == null) {
            return;
        }
        // The bottom bar is reset before the cached status is read; status 2 raises it to 1 again
        // below.
        bindBottomStatus(-1);
        // A null config or feature version 0 means nothing is cached. Without the total config,
        // the reset text stays, with no size.
        if (gameConfigBean == null || gameConfigBean.getFeatureVersion() == 0) {
            if (mTotalConfigBean == null) {
                return;
            }
            mDownLoadButton.setState(0);
            // The size suffix is added only when the formatted size is non-empty, giving
            // "下载(<size>)".
            if (TextUtils.isEmpty(ImageCatchUtil.getFormatSize1(mTotalConfigBean.getResource().getSize()))) {
                mDownLoadButton.setCurrentText("下载");
            } else {
                mDownLoadButton.setCurrentText("下载(" + ImageCatchUtil.getFormatSize1(mTotalConfigBean.getResource().getSize()) + ")");
            }

            return;
        }
        // an installed game with an older version than the current one can be updated
        if (gameConfigBean.status == 2 && gameConfigBean.getGameVersion() < mGameVersion) {
            mDownLoadButton.setCurrentText("更新");
        } else {
            // Statuses 1, 5 and 6 share the downloading look with progress; 4 and 7 both use state
            // 2 but with different labels.
            switch (gameConfigBean.getStatus()) {
                case 1:
                case 5:
                case 6:
                    mDownLoadButton.setState(1);
                    mDownLoadButton.setProgressText("下载中", gameConfigBean.getBaiFen());
                    break;
                case 4:
                    mDownLoadButton.setState(2);
                    mDownLoadButton.setProgressText("已暂停", gameConfigBean.getBaiFen());
                    break;
                case 7:
                    mDownLoadButton.setState(2);
                    mDownLoadButton.setProgressText("等待中", gameConfigBean.getBaiFen());
                    break;
                case 2:
                    // mPlayPlay is not null-checked here, unlike mDownLoadButton.
                    mPlayPlay.setVisibility(View.VISIBLE);
                    bindBottomStatus(1);
                    break;

            }
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TeenStatusChangeEvent teenStatusChangeEvent) {
        if (teenStatusChangeEvent != null && teenStatusChangeEvent.mType != -1) {
            onRefresh();
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameDetailmainPersonDataEvent gameDetailmainPersonDataEvent) {
        // Only events for this game count; an empty or missing person list clears the flag. Both
        // paths rebind with the last bottom type.
        if (gameDetailmainPersonDataEvent != null && mGameId == gameDetailmainPersonDataEvent.mGameId) {
            if (gameDetailmainPersonDataEvent.mGamePersonBean != null && gameDetailmainPersonDataEvent.mGamePersonBean.getData() != null
                    && gameDetailmainPersonDataEvent.mGamePersonBean.getData().getList() != null && gameDetailmainPersonDataEvent.mGamePersonBean.getData().getList().size() > 0) {
                mHasPersonMain = true;
                bindBottomStatus(mBottomType);
            }else {
                mHasPersonMain = false;
                bindBottomStatus(mBottomType);
            }
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameReserveEvent gameReserveEvent) {
        if (gameReserveEvent != null && gameReserveEvent.mGameId == mGameId && mGameDetailBean != null) {
            try {
                // A reservation also counts as a collect. The count goes up only when not already
                // a favorite, so a repeated event does not add twice; e.g. 10 becomes 11 once.
                if (gameReserveEvent.mIsReserve == 1 && !mGameDetailBean.isFavorite()) {
                    mGameDetailBean.setRevisedFavoriteCount(mGameDetailBean.getRevisedFavoriteCount() + 1);
                    mGameDetailBean.setFavorite(true);
                    mIcCollect.setSelected(true);
                    mCollectNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                    mCollectNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedFavoriteCount()));
                    mTopCollectNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedFavoriteCount()));
                }
                mGameDetailBean.setIsReserved(gameReserveEvent.mIsReserve);
                bindBottomStatus(-1);
                // Writes the changed bean to the cache under this game's detail URL, off the main
                // thread, so a later cached load shows the new reserve and collect state.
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

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameTeamChatCollectEvent gameTeamChatCollectEvent) {
        // Unlike the reserve event, this one is not filtered by game id.
        if (gameTeamChatCollectEvent != null && mGameDetailBean != null) {
            try {
                if (!mGameDetailBean.isFavorite()) {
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

    @SuppressLint("ValidFragment")
    public Avg3DGameDetailFragment(int mGameId, boolean mIsNormalPage) {
        this.mGameId = mGameId;
        this.mLogGameId = mGameId;
        this.mIsNormalPage = mIsNormalPage;
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RemoveTopicEvent removeTopicEvent) {
        if (removeTopicEvent != null && removeTopicEvent.mId > 0) {
            try {
                // The shown number is derived from the bean's topic count, which is not changed
                // here; e.g. 12 displays as 11.
                mTabTopicNum.setText(CommonUtil.buildNum(mGameDetailBean.getTopicCount() - 1));
            } catch (Exception e) {

            }
        }

    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoGameTopicPosEvent goGameTopicPosEvent) {
        // Only a negative position switches to the topics tab; other values are left to other
        // subscribers.
        if (goGameTopicPosEvent != null && goGameTopicPosEvent.mPos < 0) {
            try {
                selectPagerItem(3);
            } catch (Exception e) {

            }
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameCommentTabChangeEvent gameCommentTabChangeEvent) {
        if (gameCommentTabChangeEvent != null && mCheckInLayout != null) {
            mCheckInLayout.setVisibility(View.VISIBLE);
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddCommentEvent addCommentEvent) {
        if (addCommentEvent != null) {
            // Only comment types 1 and 2 for this game trigger a reload; mRefreshType is set first
            // so loadGameData sees it.
            if ((addCommentEvent.mType == 1 || addCommentEvent.mType == 2)
                    && addCommentEvent.mId == mGameId) {
                mRefreshType = 1;
                loadGameData();
                // Only type 1 closes the edit view.
                if (addCommentEvent.mType == 1) {
                    disMissEditView();
                }
                // Clearing the index list makes the comments fragment rebuild its positions after
                // the reload.
                if (mGameCommentsFragment != null && mGameCommentsFragment.mIndexList != null) {
                    mGameCommentsFragment.mIndexList.clear();
                }
            }
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameCommentChangeEvent gameCommentChangeEvent) {
        if (gameCommentChangeEvent != null) {
            // Types other than 0 and 1 reload with whatever refresh type was set last.
            if (gameCommentChangeEvent.mType == 0) {
                mRefreshType = 1;
            }
            if (gameCommentChangeEvent.mType == 1) {
                mRefreshType = 2;
            }
            loadGameData();
        }

    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserLikeEvent userLikeEvent) {
        // Type 2 events update this screen. The count is taken from the event rather than adjusted
        // locally, so repeated events cannot drift it. Top and bottom labels are kept equal.
        if (userLikeEvent != null && userLikeEvent.mType == 2) {
            if (userLikeEvent.mIsLike) {
                mIcLike.setSelected(true);
                mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                mGameDetailBean.setRevisedLikeCount(userLikeEvent.mLikeCount);
                mLikeNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedLikeCount()));
                mTopLikeNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedLikeCount()));
            } else {
                mIcLike.setSelected(false);
                mLikeNum.setTextColor(getResources().getColor(R.color.text_color_99));
                mGameDetailBean.setRevisedLikeCount(userLikeEvent.mLikeCount);
                mLikeNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedLikeCount()));
                mTopLikeNum.setText(CommonUtil.buildNum(mGameDetailBean.getRevisedLikeCount()));
            }
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserCollectEvent userCollectEvent) {
        // Same rule as likes: the favorite count comes from the event. The tracked type is always
        // "2"; only the event name tells collect from cancel.
        if (userCollectEvent != null && userCollectEvent.mType == 2) {
            if (userCollectEvent.mIsFavorite) {
                mCollectNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                mIcCollect.setSelected(true);
                mGameDetailBean.setIsFavorite(true);
                mGameDetailBean.setRevisedFavoriteCount(userCollectEvent.mFavoriteCount);
                // Collect and cancel send identical maps under different event names.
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
                mGameDetailBean.setRevisedFavoriteCount(userCollectEvent.mFavoriteCount);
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

    /**
     * Also keeps the values only in fields; mIsNormalPage keeps its default of true.
     */
    @SuppressLint("ValidFragment")
    public Avg3DGameDetailFragment(int mGameId, String mGameNameText) {
        this.mGameId = mGameId;
        this.mGameNameText = mGameNameText;
        this.mLogGameId = mGameId;
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EngineTrackerEvent engineTrackerEvent) {
        // Only three engine event ids are forwarded, each with its own key set; others are
        // dropped. The pay event alone carries "type".
        if (engineTrackerEvent != null && engineTrackerEvent.mParam != null) {
            EngineGameTrackerParam param = engineTrackerEvent.mParam;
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
                map.put("type", param.getType() + "");
                map.put("cost", param.getCost() + "");
                map.put("giftType", param.getGiftType());
                map.put("giftId", param.getGiftId());
                LofterTracker.trackEventMap("game-pay", map);
            } else if (param.getEventId().equals("game-pay-success")) {
                HashMap<String, String> map = new HashMap<>();
                map.put("itemId", param.getItemId());
                map.put("itemType", param.getItemType());
                map.put("scene", param.getScene());
                map.put("cost", param.getCost() + "");
                map.put("giftType", param.getGiftType());
                map.put("giftId", param.getGiftId());
                LofterTracker.trackEventMap("game-pay-success", map);
            }
        }

    }

    @SuppressLint("ValidFragment")
    public Avg3DGameDetailFragment(int mGameId, String mGameNameText, boolean mIsFromKeySearch, String mKeySearchCode) {
        this.mGameId = mGameId;
        this.mGameNameText = mGameNameText;
        this.mIsFromKeySearch = mIsFromKeySearch;
        this.mKeySearchCode = mKeySearchCode;
    }

}
