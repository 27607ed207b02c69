package com.netease.avg.a13.fragment.dynamic.detail;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import avg.event.EventDispatcher;

import butterknife.BindView;

import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.CloseFeedbackBean;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.TopicCollectionBean;
import com.netease.avg.a13.bean.TopicCommentBean;
import com.netease.avg.a13.bean.TopicDetailBean;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.bean.YqSdkFlowAdBean;
import com.netease.avg.a13.common.dialog.LikeShineAnimDialog;
import com.netease.avg.a13.common.dialog.MakeSureDialog;
import com.netease.avg.a13.common.view.A13RichView;
import com.netease.avg.a13.common.view.CommentEditViewUtil;
import com.netease.avg.a13.common.view.LeftIconText;
import com.netease.avg.a13.common.view.RightIconText;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.common.view.VoicePlayLineView1;
import com.netease.avg.a13.event.LikeNumChangeEvent;
import com.netease.avg.a13.manager.UserCollectManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GuideWordsUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.yq.common.adsdk.feeds.RewardFeedsAdInfo;
import com.netease.yq.common.adsdk.model.AdSceneBuilder;
import com.tencent.tauth.IUiListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PicTextDynamicDetailFragment extends BasePageRecyclerViewFragment<TopicListBean.DataBean.ListBean> implements IUiListener {

    private static final String TAG = "PicTextDynamicToponAd";

    private TextView mAdExpandClose;

    private AdSceneBuilder mAdSceneBuilder;
    @BindView(R.id.author_img)
    public UserIconView mAuthorImg;
    @BindView(R.id.author_lv)
    public ImageView mAuthorLv;
    @BindView(R.id.bottom_comment_layout_new)
    public View mBottomView;
    private boolean mCanEdit;
    private int mCloseReason;
    private String mCloseSource;
    private Runnable mCollectFailRunnable;
    @BindView(R.id.bottom_collect_num)
    public TextView mCollectNum;
    @BindView(R.id.bottom_collect_num_material)
    public TextView mCollectNumMaterial;
    private String mCommentEditKeyName;
    private View mCommentEditView;
    @BindView(R.id.container)
    public RelativeLayout mContainer;
    private int mDrawImageHeight;
    private int mDrawImageWidth;
    private PopupWindow mFeedbackWindow;
    private GameDetailBean mGameDetail;
    private int mHadBlockItem;
    private boolean mHadLike;
    private boolean mHadLoadHotData;
    private boolean mHasCollect;
    private int mHasCollectNum;
    private int mHasCommentNum;
    private boolean mHasLike;
    private int mHasScroll;
    @BindView(R.id.bottom_ic_collect)
    public ImageView mIcCollect;
    @BindView(R.id.bottom_ic_collect_material)
    public ImageView mIcCollectMaterial;
    @BindView(R.id.bottom_ic_like)
    public ImageView mIcLike;
    @BindView(R.id.bottom_ic_like_material)
    public ImageView mIcLikeMaterial;
    @BindView(R.id.ic_share)
    public ImageView mIcShare;
    private String mImages;
    private String mImgCover;
    @BindView(R.id.cover_img)
    public ImageView mImgCoverImg;
    @BindView(R.id.job)
    public TextView mJob;
    private long mLastClickTime;
    private long mLastImgTime;
    private String mLastImgs;
    public long mLastTime;
    @BindView(R.id.left_icon_text)
    public LeftIconText mLeftIconText;
    private Runnable mLikeAnimationRunnable;
    private Runnable mLikeFailRunnable;
    @BindView(R.id.bottom_like_num)
    public TextView mLikeNum;
    @BindView(R.id.bottom_like_num_material)
    public TextView mLikeNumMaterial;
    @BindView(R.id.like_status)
    public TextView mLikeStatus;
    @BindView(R.id.bottom_comment_layout_material)
    public View mMaterialBottomView;
    private int mNoComments;
    private TextView mReasonConfirm;
    private TextView mReasonDirectClose;
    private TextView mReasonNotInterest;
    private TextView mReasonSame;
    private TextView mReasonShit;
    private TextView mReasonUnlike;
    private int mRecommendBlock;
    private AlertDialog mRemoveDialog;
    private A13RichView mRichView;
    @BindView(R.id.right_icon_text)
    public RightIconText mRightIconText;
    private Runnable mScrollRunnable;
    private Runnable mScrollToCommentRunnable;
    private View.OnClickListener mShareListener;
    private int mShowPosition;
    public View mSongImage;
    @BindView(R.id.title_text_1)
    public TextView mTitle1;
    @BindView(R.id.title_text_layout)
    public View mTitleTextLayout;
    @BindView(R.id.bottom_comment_num)
    public TextView mTopCommentNum;
    @BindView(R.id.bottom_comment_num_material)
    public TextView mTopCommentNumMaterial;
    private int mTopNoComments;
    private Runnable mUpdateRunnable;
    private VoicePlayLineView1 mVoicePlayLineView1;
    private int mWindowHeight;
    private int mShareType = -1;
    private boolean mFromWx = false;
    private int materialType = 1;
    private String mTopicNameText = "";
    private boolean mScrollToComment = false;
    public Bitmap bitmap = null;
    /**
     * volatile covers only replacing the list reference, not changes made to the list's contents.
     */
    private volatile List<TopicListBean.DataBean.ListBean> mRecommendFirstPage = new ArrayList<>();
    private volatile List<TopicCommentBean.DataBean> mCommentListHot = new ArrayList<>();
    private volatile List<TopicCommentBean.DataBean> mCommentListNew = new ArrayList<>();
    private boolean mHadLoadDetail = false;
    private boolean mHadLoadCommentList = false;
    private boolean mHadLoadRecommentd = false;
    private boolean mHadLoadCommentAll = false;
    private long mCommentOffset = 0L;
    private int mFirstItemHeight = 0;
    private int mSort = 2;
    private RelativeLayout.LayoutParams params = null;
    private RelativeLayout.LayoutParams layoutParams = null;
    private int layoutHeight = 0;
    private int layoutWight = 0;
    private List<YqSdkFlowAdBean> mFlowAdList = new ArrayList<>();
    private int mIndexSt = 3;
    private int mIndexNd = 9;
    public boolean mNeedYqAdBottomPlaceholderMap = false;
    public boolean mNeedYqAdCommentPlaceholderMap = false;
    private List<Integer> mRemoveEdList = new ArrayList<>();
    private final String mPostBottomCategory;
    private final String mPostBottomLocations;
    private final String mCommentCategory;
    private int mLastPosition;
    private TopicDetailBean.DataBean mTopicDetailBean;
    private boolean mHadDelete;
    private int mTopicId;
    private TopicCollectionBean.DataBean mTopicCollectionBean;

    private ImageView mTopArrow;
    private ImageView mBottomArrow;

    private CommentEditViewUtil mCommentEditViewUtil;
    @BindView(R.id.job_layout)
    public LinearLayout mJobLayout;

    private boolean mShowNextTopic;

    private RewardFeedsAdInfo mRewardFeedsAdInfo;
    private int mRemoveFromId;

    private int mCanRemoveFrom;
    public StaggeredGridLayoutManager mGridLayoutManager;

    private boolean mFromShare = false;
    private String mShareSession = "";
    private int mFromGameId = -1;
    private boolean mHasBrowse = false;

    private boolean mUpdateHeaderRichView = true;

    private MakeSureDialog mMakeSureDialog;

    /**
     * Wrapped so that single calls such as add or get are synchronized. Iterating over it still
     * needs a lock on the list.
     */
    private volatile List<TopicCommentBean.DataBean> mCommentList = Collections.synchronizedList(new ArrayList<TopicCommentBean.DataBean>());

    /**
     * The final strings are set here and not passed in, so the no-argument constructor still fills
     * them in whenever the fragment is created.
     */
    @SuppressLint("ValidFragment")
    public PicTextDynamicDetailFragment() {
        mPostBottomCategory = "POSTBOTTOM";
        mPostBottomLocations = "10001";
        mCommentCategory = "COMMENT";
        mLastPosition = 0;
    }

    /**
     * Runs the update only once the detail, the comment list and the recommendations have all
     * loaded. Each loader should call this when it finishes; the last one to finish triggers the
     * post. It is synchronized so the three flags are read together. If the handler or the
     * runnable is null, nothing is posted and a later call must retry.
     */
    private synchronized void bindData() {
        if (mHadLoadDetail && mHadLoadCommentList) {
            if (mHandler != null && mUpdateRunnable != null && mHadLoadRecommentd) {
                mHandler.post(mUpdateRunnable);
            }
        }
    }

    private PopupWindow mSharePopView;

    /**
     * Sends the close reason code and its source as JSON. A 200000 state code shows nothing, any
     * other state shows the server message, and a null response or a network failure is silent.
     */
    private void closeFeedback(int feedbackCode, String feedback) {
        Gson gson = new Gson();
        CloseFeedbackBean closeFeedbackBean = new CloseFeedbackBean();
        closeFeedbackBean.setCloseReason(feedbackCode);
        closeFeedbackBean.setSource(feedback);
        String json = gson.toJson(closeFeedbackBean);
        OkHttpManager.getInstance().postAsyn("http://api.example/avg-portal-api/ad-close-feedback",
                json, new ResultCallback<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean response) {
                        if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                        } else if (response != null && response.getState() != null) {
                            ToastUtil.getInstance().toast(response.getState().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String message) {

                    }
                });
    }

    /**
     * Data is handed on only after both the recommendations and the comment list have loaded;
     * earlier calls just set the draft key and return. The key is built from mTopicId, so topic 42
     * gives "topic_comment_42".
     */
    private synchronized void commentDataArrived(int pageIndex, List<TopicListBean.DataBean.ListBean> dataList, int totalCount,
                                                 int from) {
        try {
            mCommentEditKeyName = "topic_comment_" + mTopicId;
            if (mHadLoadRecommentd && mHadLoadCommentList) {
                // the first page uses the cached recommendations
                if (pageIndex == 0) {
                    // Page 0 takes mRecommendFirstPage in place of dataList, so the incoming list
                    // for that page is not used.
                    dataArrivedGame(mRecommendBlock, pageIndex, mRecommendFirstPage);
                } else {
                    dataArrivedGame(mRecommendBlock, pageIndex, dataList);
                }
            }
        } catch (Exception e) {

        }
    }

    private PopupWindow mPopupWindow;
    private PopupWindow mCollectionContentPopupWindow;
    private long mCollectionContentClickTime;

    /**
     * Any exception here skips both the toast and the dismissal of the share popup.
     */
    private void copyLink() {
        try {
            ClipboardManager clipboardManager = (ClipboardManager) getActivity()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            //将内容赋值到剪贴板中
            clipboardManager.setText(CommonUtil.checkUrl("http://api.example/topic/detail/" + mTopicId));

            ToastUtil.getInstance().toast("复制成功");
            mSharePopView.dismiss();
        } catch (Exception e) {

        }
    }


    /**
     * The target state is taken from mHasCollect before the request, so the request and the later
     * UI change both use the state at click time. mHasCollect and mHasCollectNum change only after
     * success, and only if mHandler is set.
     */
    private void bottomCollect() {
        final boolean isCollect = !mHasCollect;
        UserCollectManager.getInstance().userCollect(mXParentPageParamBean, getActivity(), 1,
                isCollect, mTopicId, new UserCollectManager.UserFavoriteListener() {
                    @Override
                    public void success(String message) {
                        mCollectFailRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // The response can arrive after the fragment has left its
                                // activity. isAdded() guards the getResources() calls below, which
                                // need an attached context.
                                if (isAdded() && mIcCollect != null && mCollectNum != null) {
                                    if (!isCollect) {
                                        mHasCollectNum--;
                                        mIcCollect.setSelected(false);
                                        mIcCollectMaterial.setSelected(false);
                                        mCollectNum.setTextColor(getResources().getColor(R.color.text_color_33));
                                        mCollectNum.setText("收藏");
                                        mCollectNumMaterial.setTextColor(getResources().getColor(R.color.text_color_33));
                                        mCollectNumMaterial.setText("收藏");
                                    } else {
                                        mHasCollectNum++;
                                        GuideWordsUtil.setCollection(GuideWordsUtil.getCollection() + 1);
                                        GuideWordsUtil.setBrowse(0);
                                        mHasBrowse = true;


                                        mIcCollect.setSelected(true);
                                        mCollectNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                                        mCollectNum.setText("已收藏");
                                        mIcCollectMaterial.setSelected(true);
                                        mCollectNumMaterial.setTextColor(getResources().getColor(R.color.main_theme_color));
                                        mCollectNumMaterial.setText("已收藏");
                                    }
                                    // Written last, so the flag flips only after both the plain
                                    // and the material bottom bars show the new state.
                                    mHasCollect = isCollect;
                                }
                            }
                        };
                        if (mHandler != null) {
                            mHandler.post(mCollectFailRunnable);
                        }
                    }

                    @Override
                    public void fail(String message) {
                        ToastUtil.getInstance().toast(message);
                    }
                });
    }

    /**
     * Does nothing until the topic detail has loaded, since the like state and count come from
     * mTopicDetailBean.
     */
    private void bottomLike() {
        if (mTopicDetailBean != null) {
            // Taken before the request, so a second tap before the reply sends the same toggle
            // again.
            final boolean isLike = !mTopicDetailBean.isLike();
            // Stays 0 when there is no source page info.
            int gameId = 0;
            if (mFromPageInfo != null) {
                gameId = mFromPageInfo.getGameId();
            }
            UserLikeManager.getInstance().userLike(mXParentPageParamBean, getActivity(), 1, isLike, mTopicId, gameId, new UserLikeManager.UserLikeManagerListener() {
                @Override
                public void success(String message) {
                    mLikeFailRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded() && mIcLike != null && mLikeNum != null) {
                                if (isLike) {
                                    likeClick();
                                    mLeftIconText.setVisibility(View.GONE);

                                    if (mHandler != null) {
                                        mHandler.post(mLikeAnimationRunnable);
                                    }
                                    mIcLike.setAnimation(AnimationUtils.loadAnimation(getContext(),
                                            R.anim.like_animation_show));

                                    mIcLikeMaterial.setAnimation(AnimationUtils.loadAnimation(getContext(),
                                            R.anim.like_animation_show));

                                    mTopicDetailBean.setLike(true);
                                    // The count is changed locally by one and not reloaded, so a
                                    // count of 5 shows 6 after a like.
                                    mTopicDetailBean.setLikeCount(mTopicDetailBean.getLikeCount() + 1);

                                    mLikeNum.setText(String.valueOf(mTopicDetailBean.getLikeCount()));
                                    mLikeNumMaterial.setText(String.valueOf(mTopicDetailBean.getLikeCount()));
                                    ToastUtil.getInstance().toast(GuideWordsUtil.getLikes());

                                    LikeShineAnimDialog shineAnimDialog = new LikeShineAnimDialog(getActivity());
                                } else {
                                    if (mHandler != null) {
                                        mHandler.post(mLikeAnimationRunnable);
                                    }

                                    mTopicDetailBean.setLike(false);

                                    mTopicDetailBean.setLikeCount(mTopicDetailBean.getLikeCount() - 1);

                                    // An unlike that brings the count to 0 or below shows the "点赞"
                                    // label instead of a number. For example, 1 goes to 0 and
                                    // shows the label.
                                    if (mTopicDetailBean.getLikeCount() > 0) {
                                        mLikeNum.setText(CommonUtil.buildNum(mTopicDetailBean.getLikeCount()));
                                        mLikeNumMaterial.setText(CommonUtil.buildNum(mTopicDetailBean.getLikeCount()));
                                    } else {
                                        mLikeNum.setText("点赞");
                                        mLikeNumMaterial.setText("点赞");
                                    }
                                }
                                // Posted in both branches, so other screens receive the new count
                                // and like state for this topic id.
                                EventDispatcher.getInstance().post(new LikeNumChangeEvent(mTopicDetailBean.getId(),
                                        mTopicDetailBean.getLikeCount(), mTopicDetailBean.isLike()));
                            }
                        }
                    };
                    if (mHandler != null) {
                        mHandler.post(mLikeFailRunnable);
                    }
                }

                @Override
                public void fail(String message) {
                    ToastUtil.getInstance().toast(message);
                }
            });
        }
    }

    /**
     * Returns quietly if any input is missing or the fragment is detached, so it is safe to call
     * before the detail loads.
     */
    private void changeStatus(TopicDetailBean.DataBean dataBean, TextView focusStatus) {
        if (dataBean == null || focusStatus == null || !isAdded() || mTopicDetailBean == null) {
            return;
        }
        // The author never sees a follow button on their own post. With no logged-in user, the
        // button is shown.
        if (AppConfig.sUserBean != null && AppConfig.sUserBean.getId() == mTopicDetailBean.getAuthorId()) {
            focusStatus.setVisibility(View.GONE);
        } else {
            focusStatus.setVisibility(View.VISIBLE);
            // Only 1 counts as already followed. Any other value shows the follow style.
            if (dataBean.getIsAuthorFocus() == 1) {
                focusStatus.setBackgroundResource(R.drawable.bg_cc_50);
                focusStatus.setTextColor(Color.parseColor("#CCCCCC"));
                focusStatus.setText("已关注");
            } else {
                CommonUtil.setGradientBackground(focusStatus, getActivity(), 12.0F, "#FFF3F9");
                focusStatus.setTextColor(Color.parseColor("#FF7CC0"));
                focusStatus.setText(getString(R.string.focus));
            }
        }
    }

    private boolean selectReasonUnlike;
    private boolean selectReasonNotInterest;
    private boolean selectReasonSame;
    private boolean selectReasonShit;
    private boolean selectReasonDirectClose;
}
