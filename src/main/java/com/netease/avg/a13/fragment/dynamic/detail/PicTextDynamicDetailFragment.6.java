package com.netease.avg.a13.fragment.dynamic.detail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;

import avg.eventbus.EventDispatcher;
import avg.eventbus.EventSubscriber;
import avg.helper.RequestCancelHelper;

import butterknife.BindView;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.bean.TopicCollectionBean;
import com.netease.avg.a13.bean.TopicCommentBean;
import com.netease.avg.a13.bean.TopicDetailBean;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.common.view.CommentEditViewUtil;
import com.netease.avg.a13.common.view.VoicePlayLineView1;
import com.netease.avg.a13.event.AddGameEssentialEvent;
import com.netease.avg.a13.event.GameCommentChangeEvent;
import com.netease.avg.a13.event.SupperDoEvent;
import com.netease.avg.a13.event.TopicDetailFromNetEvent;
import com.netease.avg.a13.event.TopicDetailRefreshEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GuideWordsUtil;
import com.netease.avg.sdk.bean.FromPageInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class PicTextDynamicDetailFragment extends BasePageRecyclerViewFragment<TopicListBean.DataBean.ListBean> implements IUiListener {
    private Runnable mUpdateRunnable;
    @BindView(R.id.bottom_ic_like)
    public ImageView mIcLike;
    private Runnable mLikeAnimationRunnable;
    public View mSongImage;
    @BindView(R.id.bottom_like_num)
    public TextView mLikeNum;
    @BindView(R.id.bottom_ic_like_material)
    public ImageView mIcLikeMaterial;
    @BindView(R.id.bottom_like_num_material)
    public TextView mLikeNumMaterial;
    private boolean mHadLoadHotData;
    public long mLastTime;
    private int mShareType = -1;
    private CommentEditViewUtil mCommentEditViewUtil;
    private boolean mFromWx = false;
    private int materialType = 1;
    private String mTopicNameText = "";
    private VoicePlayLineView1 mVoicePlayLineView1;
    private String mCommentEditKeyName;
    private boolean mScrollToComment = false;
    private boolean mFromShare = false;
    private String mShareSession = "";
    private boolean mHasBrowse = false;
    private volatile List<TopicCommentBean.DataBean> mCommentList = Collections.synchronizedList(new ArrayList<>());
    private boolean mHadLoadDetail = false;
    private boolean mHadLoadCommentList = false;
    private boolean mHadLoadRecommentd = false;
    private boolean mHadLoadCommentAll = false;
    private int mSort = 2;
    private int mIndexSt = 3;
    private int mIndexNd = 9;

    /**
     * Resets every load flag and offset so a reload starts from the first page with an empty
     * comment list and adapter.
     */
    @Override
    public void loadData() {
        mHadLoadDetail = true;
        mHadLoadCommentAll = false;
        mHadLoadRecommentd = false;
        mHadLoadCommentList = false;
        mOffset = 0;
        // A deleted topic marks the comment list and recommendations as already loaded up front,
        // so they are not counted as pending.
        if(mHadDelete){
            mHadLoadCommentList = true;
            mHadLoadRecommentd = true;
        }
        mCommentOffset = 0;
        mFirstItemHeight = 0;
        mCommentList.clear();
        if (mAdapter != null) {
            mAdapter.clearData();
        }
        mHadLoadHotData = false;
        loadTopicCommentList(0, mLimit, false);
        loadTopicRecommend(0, mLimit);
        loadCollection();
        // The bottom feed ad is requested only when the welfare center is on and the discovery ad
        // switch for the current user is 1.
        if (AppTokenUtil.getWelfareCenter() && AppTokenUtil.getDiscoveryAdSwitch(CommonUtil.getUserId()) == 1) {
            requestPostBottomFeedAd();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the Tencent SDK with this fragment as the listener.
        Tencent.onActivityResultData(requestCode, resultCode, data, this);
        // For request 10100 with one of these three result codes, the data is also handed to
        // handleResultData.
        if (requestCode == 10100
                && (resultCode == 10103
                || resultCode == 10104
                || resultCode == 11103)) {
            Tencent.handleResultData(data, this);
        }
        // Request 1000 answered with 1001 closes this page by popping the top fragment.
        if (requestCode == 1000 && resultCode == 1001) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventDispatcher.getDefault().unregister(this);
        // Drops this page's draft entry from the shared comment edit map so it does not outlive
        // the view.
        if(AppConfig.sCommentEditMap != null && !TextUtils.isEmpty(mCommentEditKeyName)) {
            AppConfig.sCommentEditMap.remove(mCommentEditKeyName);
        }
        // Pending runnables touch views and adapter state, so they are removed before they can run
        // against a destroyed view.
        if(mHandler != null && mUpdateRunnable != null) {
            mHandler.removeCallbacks(mUpdateRunnable);
        }
        if(mHandler != null && mLikeFailRunnable != null) {
            mHandler.removeCallbacks(mLikeFailRunnable);
        }
        if(mHandler != null && mCollectFailRunnable != null) {
            mHandler.removeCallbacks(mCollectFailRunnable);
        }
        if(mHandler != null && mScrollToCommentRunnable != null) {
            mHandler.removeCallbacks(mScrollToCommentRunnable);
        }
        if(mHandler != null && mLikeAnimationRunnable != null) {
            mHandler.removeCallbacks(mLikeAnimationRunnable);
        }
        // The browse counter grows by one per page closed without mHasBrowse set and resets to 0
        // when it was set.
        if (!mHasBrowse) {
            GuideWordsUtil.setBrowse(GuideWordsUtil.getBrowse() + 1);
        } else {
            GuideWordsUtil.setBrowse(0);
        }

        // Any failure while releasing pending requests is ignored so teardown always finishes.
        try {
            RequestCancelHelper.with(this).release();
        } catch (Exception e) {
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(final AddGameEssentialEvent event) {
        // Applies only when the event is for the topic shown here.
        if(event != null && event.mId == mTopicId){
            if(mFromPageInfo != null) {
                mFromPageInfo.setIsEssential(event.mIsEssential);
            }
        }
    }

    private boolean mUpdateHeaderRichView = true;

    @Override
    public void onPause() {
        super.onPause();
        if (mVoicePlayLineView1 != null) {
            mVoicePlayLineView1.setScrollNoStop(false);
            mVoicePlayLineView1.resetStatus();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pending share callback is reported once and the flag is cleared so later resumes do
        // not report it again.
        if (mFromWx) {
            shareSuccess();
            mFromWx = false;
        }
        try {
            if(mCommentEditViewUtil != null) {
                mCommentEditViewUtil.showKeyBoardNew1();
            }
        } catch (Exception e) {
        }
    }

    public void shareSuccess() {
        // Math.abs also rejects a callback when the clock has moved back within 500 ms.
        if (Math.abs(System.currentTimeMillis() - mLastTime) < 500) {
            // 500毫秒内的重复回调直接忽略，避免重复统计
            return;
        }
        // The timestamp is updated before the activity check, so a repeat within 500 ms is dropped
        // even if the first call returned early.
        mLastTime = System.currentTimeMillis();
        // 分享成功回调
        mFromShare = true;
        if (getActivity() == null) {
            return;
        }
        A13LogManager.getInstance().topicShare(mTopicId);
        // The fifth logShare argument is 0 when logged out and 1 when logged in.
        if (!AppTokenUtil.hasLogin()) {
            A13LogManager.getInstance().logShare(1, mTopicId, mShareType, 1, 0, mShareSession);
        } else {
            A13LogManager.getInstance().logShare(1, mTopicId, mShareType, 1, 1, mShareSession);
        }
    }

    private void scrollToComment(int delay) {
        // Posts the scroll only while a scroll is requested; the runnable clears the request once
        // it has scrolled.
        if (mScrollToComment) {
            if (mHandler != null && mScrollToCommentRunnable != null) {
                mHandler.postDelayed(mScrollToCommentRunnable, delay);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle(mTopicNameText, true);

        mUpdateRunnable = new Runnable() {
            @Override
            public void run() {
                dismissLoadingViewDelay(600);
                if (isAdded() && getActivity() != null && mHadDelete) {
                    setEmptyText("动态已删除");
                    setEmptyImg(R.drawable.empty_3);
                    showEmptyView(true, 0);
                    return;
                }
                if(mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        };

        mScrollToCommentRunnable = new Runnable() {
            @Override
            public void run() {
                // With no laid-out children nothing scrolls and mScrollToComment stays true.
                if (mRecyclerView != null && mRecyclerView.getChildCount() > 0) {
                    if (mFirstItemHeight <= 0) {
                        mFirstItemHeight = mRecyclerView.getChildAt(0).getHeight();
                    }
                    if (mCommentList != null && mCommentList.size() > 0) {
                        // Scrolls past the first item but leaves 37sp of it visible when comments
                        // exist, 268sp otherwise; for a 2000px item and a scale factor of 3, that
                        // is 2000 - 111 = 1889px.
                        mRecyclerView.scrollBy(0, mRecyclerView.getChildAt(0).getHeight() - CommonUtil.sp2px(getActivity(), 37.0F));
                    } else {
                        mRecyclerView.scrollBy(0, mRecyclerView.getChildAt(0).getHeight() - CommonUtil.sp2px(getActivity(), 268.0F));
                    }
                    mScrollToComment = false;
                }
            }
        };

        mLikeAnimationRunnable = new Runnable() {
            @Override
            public void run() {
                // Sets both the regular and material like icons and counts to the current like
                // state.
                if (mTopicDetailBean != null) {
                    boolean isLike = mTopicDetailBean.isLike();
                    if (mIcLike != null && mLikeNum != null) {
                        if (isLike) {
                            mIcLike.setSelected(true);
                            mIcLikeMaterial.setSelected(true);
                            mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                            mLikeNumMaterial.setTextColor(getResources().getColor(R.color.main_theme_color));
                        } else {
                            mIcLike.setSelected(false);
                            mIcLikeMaterial.setSelected(false);
                            mLikeNum.setTextColor(getResources().getColor(R.color.text_color_33));
                            mLikeNumMaterial.setTextColor(getResources().getColor(R.color.text_color_33));
                        }
                    }
                }
            }
        };

        setTitle(mTopicNameText, true);

        if (AppConfig.sUserBean != null && AppConfig.sUserBean.getTodayCreditShareStatusList() != null) {
            List<UserInfoBean.DataBean.TodayCreditShareStatusListBean> todayCreditShareStatusListBeanList = AppConfig.sUserBean.getTodayCreditShareStatusList();
            if (todayCreditShareStatusListBeanList != null) {
                for (UserInfoBean.DataBean.TodayCreditShareStatusListBean tempBean : todayCreditShareStatusListBeanList) {
                    // A type 1 entry with shared == 1 hides mSongImage.
                    if (tempBean != null && tempBean.getType() == 1 && tempBean.getShared() == 1) {
                        //已经分享过了
                        if (mSongImage != null) {
                            mSongImage.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }

        initShare();

        dismissLoadingView();
        mHadLoadCommentAll = true;

        if (AppConfig.getAd() != null && AppConfig.getAd().getComment() != null && AppConfig.getAd().getComment().getPosSeq() != null
                && AppConfig.getAd().getComment().getPosSeq().getTopicComment() != null) {
            List<Integer> topicComment = AppConfig.getAd().getComment().getPosSeq().getTopicComment();
            // mIndexSt is overridden only when the list has at least two entries and mIndexNd only
            // when it has at least three; otherwise the defaults 3 and 9 stay.
            if(topicComment.size() > 1) {
                mIndexSt = topicComment.get(0);
            }
            if(topicComment.size() > 2){
                mIndexNd = topicComment.get(1);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private boolean mShowNextTopic;

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(final SupperDoEvent event) {
        // Applies only to events about this topic's author; type 1 sets no-see and type 2 sets
        // block.
        if (event != null && mTopicDetailBean != null && mTopicDetailBean.getAuthorId() == event.mUserId) {
            if (mFromPageInfo != null) {
                if (event.mType == 1) {
                    // 不看TA
                    mFromPageInfo.setIsNoSee(event.mStatus);
                } else if (event.mType == 2) {
                    // 拉黑
                    mFromPageInfo.setIsBlock(event.mStatus);
                }
            }
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(final GameCommentChangeEvent event) {
        // Compares the event's mGameId with this topic's id.
        if (event != null && event.mGameId == mTopicId) {
            if (mFromPageInfo != null) {
                mFromPageInfo.setIsTop(event.mIsTop);
            }
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(final TopicDetailRefreshEvent event) {
        if (event != null && event.mDataBean != null && mTopicDetailBean != null) {
            // Type 5 passes regardless of topic id; every other type must match the current topic.
            if (mTopicDetailBean.getId() == event.mDataBean.getId() || event.mType == 5) {
                // The edit view is dismissed before the type 5 check, so it closes even when that
                // event is then ignored.
                disMissEditView();
                if (event.mType == 5) {
                    // A type 5 event is consumed only once after mShowNextTopic is set; otherwise
                    // it is dropped.
                    if (mShowNextTopic) {
                        mShowNextTopic = false;
                    } else {
                        return;
                    }
                }

                mTopicDetailBean = event.mDataBean;
                mTopicId = mTopicDetailBean.getId();
                // A collection is kept only when the topic has a positive collection id and a
                // non-null collection; otherwise any earlier one is cleared.
                if (mTopicDetailBean != null && mTopicDetailBean.getTopicCollectionId() > 0 && mTopicDetailBean.getCollection() != null) {
                    mTopicCollectionBean = mTopicDetailBean.getCollection();
                } else {
                    mTopicCollectionBean = null;
                }

                // Types 1 and 5 rebuild the header and reload everything, type 3 reloads only the
                // comment list from the start, and other types just swap the bean.
                if (event.mType == 1 || event.mType == 5) {
                    mUpdateHeaderRichView = true;
                    if(event.mType == 5) {
                        scrollToTop(0, false);
                    }
                    loadData();
                } else if (event.mType == 3) {
                    mSort = 2;
                    mCommentOffset = 0;
                    mHadLoadHotData = false;
                    loadTopicCommentList(0, mLimit, true);
                }
            }
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(final TopicDetailFromNetEvent event) {
        if (event != null && event.mDataBean != null && mTopicDetailBean != null) {
            if (mTopicDetailBean.getId() == event.mDataBean.getId()) {
                // The header rich view is rebuilt only when content, image or audio changed to a
                // non-empty value, or the create time changed.
                mUpdateHeaderRichView = false;
                if (!TextUtils.isEmpty(event.mDataBean.getContent()) && !event.mDataBean.getContent().equals(mTopicDetailBean.getContent())) {
                    mUpdateHeaderRichView = true;
                }
                if (!TextUtils.isEmpty(event.mDataBean.getImageInfo()) && !event.mDataBean.getImageInfo().equals(mTopicDetailBean.getImageInfo())) {
                    mUpdateHeaderRichView = true;
                }
                if (!TextUtils.isEmpty(event.mDataBean.getAudioInfo()) && !event.mDataBean.getAudioInfo().equals(mTopicDetailBean.getAudioInfo())) {
                    mUpdateHeaderRichView = true;
                }
                if (event.mDataBean.getCreateTime() != mTopicDetailBean.getCreateTime()) {
                    mUpdateHeaderRichView = true;
                }

                mTopicDetailBean = event.mDataBean;
                mTopicId = mTopicDetailBean.getId();
                if (mTopicDetailBean != null && mTopicDetailBean.getTopicCollectionId() > 0 && mTopicDetailBean.getCollection() != null) {
                    mTopicCollectionBean = mTopicDetailBean.getCollection();
                } else {
                    mTopicCollectionBean = null;
                }
                // Unlike the refresh event, this only redraws and starts no new loads.
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    private int mTopicId;
    private int mCanRemoveFrom;
    private int mRemoveFromId;
    private boolean mHadDelete;
    private TopicDetailBean.DataBean mTopicDetailBean;

    private TopicCollectionBean.DataBean mTopicCollectionBean;

    /**
     * Topic id stays 0 and no collection is set when topicDetailBean is null.
     */
    @SuppressLint("ValidFragment")
    public PicTextDynamicDetailFragment(boolean hadDelete, TopicDetailBean.DataBean topicDetailBean, int canRemoveFrom, int removeFromId) {
        mPostBottomCategory = "POSTBOTTOM";
        mPostBottomLocations = "10001";
        mCommentCategory = "COMMENT";
        mLastPosition = 0;
        this.mTopicDetailBean = topicDetailBean;
        mHadDelete = hadDelete;
        if (topicDetailBean != null) {
            mTopicId = topicDetailBean.getId();
        }
        this.mCanRemoveFrom = canRemoveFrom;
        this.mRemoveFromId = removeFromId;
        if (mTopicDetailBean != null && mTopicDetailBean.getTopicCollectionId() > 0 && mTopicDetailBean.getCollection() != null) {
            mTopicCollectionBean = mTopicDetailBean.getCollection();
        }
        // materialType is 1 only for special theme type 2, else 0.
        if (this.mTopicDetailBean != null && this.mTopicDetailBean.getSpecialThemeType() == 2) {
            materialType = 1;
        } else {
            materialType = 0;
        }
    }

    private long mCommentOffset = 0L;
    /**
     * Caches the first item's height the first time the scroll-to-comment runnable measures it;
     * reloads reset it to 0.
     */
    private int mFirstItemHeight = 0;

    private final String mPostBottomCategory;
    private final String mPostBottomLocations;
    private final String mCommentCategory;
    private int mLastPosition;
    private Runnable mScrollToCommentRunnable;

    private Runnable mLikeFailRunnable;

    private Runnable mCollectFailRunnable;
}
