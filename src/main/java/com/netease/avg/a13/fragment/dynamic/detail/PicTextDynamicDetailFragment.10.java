package com.netease.avg.a13.fragment.dynamic.detail;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import avg.eventbus.EventDispatcher;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.AudioInfoBean;
import com.netease.avg.a13.bean.BigCardBean;
import com.netease.avg.a13.bean.ImageInfoBean;
import com.netease.avg.a13.bean.ThemeTopicBean;
import com.netease.avg.a13.bean.TopicCollectionBean;
import com.netease.avg.a13.bean.TopicDetailBean;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.common.view.A13RichView;
import com.netease.avg.a13.common.view.MaxLineFlowLayout;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.common.view.VoicePlayLineView1;
import com.netease.avg.a13.event.PreTopicEvent;
import com.netease.avg.a13.fragment.dynamic.CollectionDetailFragment;
import com.netease.avg.a13.fragment.dynamic.TopicDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GameDetailHelper;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.yq.common.adsdk.feeds.RewardFeedsAdInfo;
import com.netease.yq.common.adsdk.model.AdSceneBuilder;
import com.netease.yq.common.adsdk.tools.AndroidHelper;
import com.netease.yq.common.adsdk.view.common.cards.YQAdCardStyleView;
import com.tencent.tauth.IUiListener;

import java.util.ArrayList;
import java.util.List;

/**
 * This is the detail page for a picture and text post. The header holder shows the post itself,
 * and the paged list holds its comments.
 */
public class PicTextDynamicDetailFragment extends BasePageRecyclerViewFragment<TopicListBean.DataBean.ListBean> implements IUiListener {


    @BindView(R.id.bottom_comment_layout_new)
    public View mBottomView;
    @BindView(R.id.title_text_layout)
    public View mTitleTextLayout;
    @BindView(R.id.job_layout)
    public LinearLayout mJobLayout;
    @BindView(R.id.job)
    public TextView mJob;
    @BindView(R.id.bottom_like_num_material)
    public TextView mLikeNumMaterial;
    @BindView(R.id.bottom_comment_layout_material)
    public View mMaterialBottomView;
    @BindView(R.id.bottom_ic_like_material)
    public ImageView mIcLikeMaterial;
    @BindView(R.id.bottom_ic_collect_material)
    public ImageView mIcCollectMaterial;
    @BindView(R.id.bottom_collect_num)
    public TextView mCollectNum;
    @BindView(R.id.bottom_comment_num)
    public TextView mTopCommentNum;
    @BindView(R.id.bottom_comment_num_material)
    public TextView mTopCommentNumMaterial;
    @BindView(R.id.cover_img)
    public ImageView mImgCoverImg;
    @BindView(R.id.bottom_ic_collect)
    public ImageView mIcCollect;
    @BindView(R.id.bottom_ic_like)
    public ImageView mIcLike;
    @BindView(R.id.bottom_like_num)
    public TextView mLikeNum;
    @BindView(R.id.ic_share)
    public ImageView mIcShare;


    private RewardFeedsAdInfo mRewardFeedsAdInfo;
    private AdSceneBuilder mAdSceneBuilder;
    public boolean mNeedYqAdBottomPlaceholderMap = false;

    private boolean mHasCollect;
    private int mHasCollectNum;
    private int mHasCommentNum;
    private long mLastClickTime;
    private long mLastImgTime;
    private String mLastImgs;
    private int mNoComments;
    private int mTopNoComments;
    private VoicePlayLineView1 mVoicePlayLineView1;
    private int materialType = 1;
    private boolean mUpdateHeaderRichView = true;
    private int mSort = 2;
    private RelativeLayout.LayoutParams layoutParams = null;

    private TopicDetailBean.DataBean mTopicDetailBean;
    private TopicCollectionBean.DataBean mTopicCollectionBean;
    private PopupWindow mCollectionContentPopupWindow;
    private boolean mCanEdit;
    private long mCollectionContentClickTime;
    private boolean mShowNextTopic;
    private int mLastPosition;
    private String mImgCover;




    @BindView(R.id.author_img)
    public UserIconView mAuthorImg;
    @BindView(R.id.author_lv)
    public ImageView mAuthorLv;

    @BindView(R.id.like_status)
    public TextView mLikeStatus;


    /**
     * This holder reads and writes fragment fields such as mLastImgs, mLastPosition and
     * mUpdateHeaderRichView. Its state therefore survives rebinding, and a new holder does not
     * reset it.
     */
    public class HeaderViewHolder extends BaseRecyclerViewHolder {


        public TextView mTopicTitle, mNumOfWord, mCommentNum, mCreateTime, mPageView, mIpLocation;
        public ImageView mAdPlaceholder;
        public View mline1, mline;
        public ViewPager mViewPager;
        public TextView mPosition;
        public PicPagerAdapter mPicPagerAdapter;
        public List<View> mViewList = new ArrayList<>();
        public List<String> pics = new ArrayList<>();
        public List<ImageInfoBean> picBeans = new ArrayList<>();
        public MaxLineFlowLayout mTagLayout;
        public View mNoReply;
        public View mListBottom;
        public View mPicLayout;
        public View mTagBottomView;
        public A13RichView mRichTextView;

        //音频
        public VoicePlayLineView1 mVoiceLine;


        //合集
        public View mCollectionLayout;
        public TextView mCollectionTitle;
        public View mCollectionStatus;
        public ImageView mCollectionStatusIcon;
        public TextView mCollectionStatusText;
        public TextView mPreItem;
        public TextView mContentItem;
        public TextView mNextItem;

        //头部排序
        public TextView mHottest;
        public TextView mNewest;
        //头部广告
        public View mCommentHeaderLayout;
        public YQAdCardStyleView mYqAdView;
        public LinearLayout mLlYqAdViewLayout;


        public TextView mAiDes,mWarningText;
        public View mWarningLayout;

        /**
         * 上次点击时间
         */
        public long mLastClickTime;


        public HeaderViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * This fills the whole header from the post data and also sets the fragment's bottom bar,
         * title and cached like and favourite state. The collection part relies on
         * mTopicDetailBean and mTopicCollectionBean having been set.
         */
        public void bindView(final TopicDetailBean.DataBean dataBean, int pos) {
            // getActivity() and getResources() are used throughout, so binding is skipped when
            // there is no data or the fragment is not attached.
            if (dataBean == null || !isAdded()) {
                return;
            }
            // The ad area needs both the welfare-center flag and the discovery ad switch equal to
            // 1. When ad data exists, the card is bound and the placeholder hidden. Otherwise a
            // placeholder may reserve 107 dp of height and the screen width minus 24 dp. For
            // example, on a 1080 px screen at density 3 it is 321 × 1008 px.
            if (AppTokenUtil.getWelfareCenter() && AppTokenUtil.getDiscoveryAdSwitch(CommonUtil.getUserId()) ==1) {
                mLlYqAdViewLayout.setVisibility(View.VISIBLE);
                if (mRewardFeedsAdInfo != null && mAdSceneBuilder != null) {
                    mYqAdView.bindView(mRewardFeedsAdInfo, mAdSceneBuilder);
                    mYqAdView.setOnYQAdCardStyleViewListener(() -> onYqAdCardStyleClick());
                    mAdPlaceholder.setVisibility(View.GONE);
                } else if (mNeedYqAdBottomPlaceholderMap) {
                    mAdPlaceholder.getLayoutParams().height = AndroidHelper.dip2px(107);
                    mAdPlaceholder.getLayoutParams().width = AndroidHelper.getScreenWidthPixels() - AndroidHelper.dip2px(24);
                    mAdPlaceholder.setVisibility(View.VISIBLE);
                } else {
                    mLlYqAdViewLayout.setVisibility(View.GONE);
                    mAdPlaceholder.setVisibility(View.GONE);
                }
            } else {
                mLlYqAdViewLayout.setVisibility(View.GONE);
            }
            // When comments are blocked, the sort header, both bottom bars and the no-reply view
            // are all hidden.
            if (mTopicDetailBean != null && mTopicDetailBean.getBlockComment() == 1) {
                mCommentHeaderLayout.setVisibility(View.GONE);
            } else {
                mCommentHeaderLayout.setVisibility(View.VISIBLE);
            }
            if (mTopicDetailBean!=null && mTopicDetailBean.getBlockComment()==1){
                mBottomView.setVisibility(View.GONE);
                mMaterialBottomView.setVisibility(View.GONE);
                mNoReply.setVisibility(View.GONE);
            }else {
                // materialType 1 uses the material bottom bar, and any other value uses the
                // standard one.
                if (materialType==1){
                    mMaterialBottomView.setVisibility(View.VISIBLE);
                }else {
                    mBottomView.setVisibility(View.VISIBLE);
                }

            }
            // Both voice lines are reset before rebinding so that playback or scroll state from
            // the previous bind does not carry over.
            if (mVoicePlayLineView1 != null) {
                mVoicePlayLineView1.setScrollNoStop(false);
                mVoicePlayLineView1.resetStatus();
            }
            if (!TextUtils.isEmpty(dataBean.getAiDesc())) {
                mAiDes.setVisibility(View.VISIBLE);


                String des = "描述：";
                des = des + dataBean.getAiDesc();
                SpannableString s = new SpannableString(des);
                // The grey span covers characters 0 to 3, which is exactly the three-character
                // label prefix. Changing the prefix means changing this end index too.
                s.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mAiDes.setText(s);

                mAiDes.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // Only the description itself is copied, without the label. Returning
                        // false leaves the long click unconsumed.
                        CommonUtil.copyString(getActivity(), dataBean.getAiDesc());
                        return false;
                    }
                });
            } else {
                mAiDes.setVisibility(View.GONE);

            }
            CommonUtil.setGradientBackground(mAiDes, getActivity(), 5, "#F6F7F9");
            if (mVoiceLine != null) {
                mVoiceLine.setScrollNoStop(false);
                mVoiceLine.resetStatus();
            }
            CommonUtil.setGradientBackground(mCollectionLayout, getActivity(), 4, "#F6F7F9");
            CommonUtil.setGradientBackground(mPreItem, getActivity(), 3.3f, "#FFFFFF");
            CommonUtil.setGradientBackground(mContentItem, getActivity(), 3.3f, "#FFFFFF");
            CommonUtil.setGradientBackground(mNextItem, getActivity(), 3.3f, "#FFFFFF");

            //合集
            mCollectionLayout.setVisibility(View.GONE);
            if (mTopicDetailBean.getType()==5){
                // The cast requires the title's parent to be a LinearLayout. The new params are a
                // fallback for a title with no params yet.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTopicTitle.getLayoutParams();
                if (lp==null){
                    lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                lp.topMargin = CommonUtil.sp2px(getActivity(),9.7f);
                mTopicTitle.setLayoutParams(lp);
            }
            // These listeners are attached on every bind, before the position switch below. Case
            // 4, 3 or 2 can then remove them, so this order must stay.
            mPreItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A non-positive neighbour id means it cannot be opened from here, and the
                    // user gets a toast instead of a navigation event.
                    if (getPreId() > 0) {
                        mShowNextTopic = true;
                        EventDispatcher.getInstance().post(new PreTopicEvent(1, getPreId()));
                    } else {
                        ToastUtil.getInstance().toast("视频动态请点击目录查看");
                    }
                }
            });
            mNextItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getNextId() > 0) {
                        mShowNextTopic = true;
                        EventDispatcher.getInstance().post(new PreTopicEvent(1, getNextId()));
                    } else {
                        ToastUtil.getInstance().toast("视频动态请点击目录查看");
                    }
                }
            });
            // The collection block shows only when the post belongs to a collection and the
            // collection data has loaded. Otherwise it stays hidden.
            if (dataBean.getTopicCollectionId() > 0 && mTopicCollectionBean != null) {
                mCollectionLayout.setVisibility(View.VISIBLE);
                mCollectionTitle.setText(mTopicCollectionBean.getName());
                mPreItem.setTextColor(Color.parseColor("#CCCCCC"));
                mNextItem.setTextColor(Color.parseColor("#CCCCCC"));
                mPreItem.setText("上一篇");
                mNextItem.setText("下一篇");
                // The switch only changes the defaults set just above, and it removes the click
                // listeners assigned earlier. Case 4 means both first and last, case 3 first only,
                // case 2 last only, and case 1 neither. Any other value leaves both items grey
                // with their listeners still attached.
                switch (getPosType()) {
                    case 4:
                        mPreItem.setText("已在首篇");
                        mNextItem.setText("已在尾篇");
                        mPreItem.setOnClickListener(null);
                        mNextItem.setOnClickListener(null);
                        break;
                    case 3:
                        mNextItem.setTextColor(Color.parseColor("#333333"));
                        mPreItem.setText("已在首篇");
                        mPreItem.setOnClickListener(null);
                        break;
                    case 2:
                        mPreItem.setTextColor(Color.parseColor("#333333"));
                        mNextItem.setText("已在尾篇");
                        mNextItem.setOnClickListener(null);
                        break;
                    case 1:
                        mPreItem.setTextColor(Color.parseColor("#333333"));
                        mNextItem.setTextColor(Color.parseColor("#333333"));
                        break;
                }

                // A favourite value of 1 means collected. Any other value shows the uncollected
                // state.
                if (mTopicCollectionBean.getIsFavorite() == 1) {
                    mCollectionStatusIcon.setSelected(true);
                    mCollectionStatusText.setText("已收藏");
                    mCollectionStatusText.setTextColor(Color.parseColor("#FF7CC0"));
                } else {
                    mCollectionStatusIcon.setSelected(false);
                    mCollectionStatusText.setText("收藏合集");
                    mCollectionStatusText.setTextColor(Color.parseColor("#999999"));
                }
            }
            mCollectionTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    A13FragmentManager.getInstance().startShareActivity(getContext(), new CollectionDetailFragment(dataBean.getTopicCollectionId(), false));
                }
            });
            mCollectionStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This reads the holder's own mLastClickTime, which shadows the fragment field
                    // of the same name.
                    if (Math.abs(System.currentTimeMillis() - mLastClickTime) < 1000) {
                        return;
                    }
                    // The network check comes before login. Once login succeeds, the favourite
                    // change runs and reads the collection bean as it is at that moment.
                    if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                        ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                        return;
                    }
                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                            @Override
                            public void run() {
                                favoriteChange(PicTextDynamicDetailFragment.this.mTopicCollectionBean);
                            }
                        });
                    } else {
                        favoriteChange(PicTextDynamicDetailFragment.this.mTopicCollectionBean);
                    }
                }
            });
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (view.getId() == R.id.content_item) {
                        // This 500 ms guard updates its timestamp, so a burst of taps opens one
                        // popup instead of a stack of them.
                        if (Math.abs(System.currentTimeMillis() - mCollectionContentClickTime) < 500) {
                            return;
                        }
                        mCollectionContentClickTime = System.currentTimeMillis();
                        CollectionContentView collectionContentView = new CollectionContentView(getContext(), PicTextDynamicDetailFragment.this, dataBean.getTopicCollectionId(), dataBean.getId());
                        collectionContentView.setPageParamBean(mXParentPageParamBean);
                        collectionContentView.setCloseListenner(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mCollectionContentPopupWindow != null && mCollectionContentPopupWindow.isShowing()) {
                                    mCollectionContentPopupWindow.dismiss();
                                }
                            }
                        });
                        mCollectionContentPopupWindow = CommonUtil.getSharePopupView(getActivity(), collectionContentView);
                        if (mCollectionContentPopupWindow != null) {
                            // The window is dimmed to 60% alpha only when a popup was actually
                            // created.
                            CommonUtil.setBackgroundAlpha(getActivity(), 0.6f);
                            mCollectionContentPopupWindow.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }
                    }
                }
            };
            mContentItem.setOnClickListener(clickListener);

            // mSort 2 highlights "newest", and every other value highlights "hottest".
            if (mSort == 2) {
                mNewest.setTextColor(Color.parseColor("#FF7CC0"));
                mHottest.setTextColor(Color.parseColor("#999999"));
            } else {
                mHottest.setTextColor(Color.parseColor("#FF7CC0"));
                mNewest.setTextColor(Color.parseColor("#999999"));
            }
            //富文本
            if (dataBean.getType() == 1 && !TextUtils.isEmpty(dataBean.getContent()) && dataBean.getWordCount() > 0) {
                mline1.setVisibility(View.GONE);
                mNumOfWord.setText(CommonUtil.buildNum(dataBean.getWordCount()) + "字");
                mNumOfWord.setVisibility(View.GONE);
            } else {
                mline1.setVisibility(View.GONE);
                mNumOfWord.setVisibility(View.GONE);
            }

            //图片
            if (dataBean.getType() == 2 && !TextUtils.isEmpty(dataBean.getImageInfo())) {
                boolean needChange = true;
                // A rebind with the same image JSON within 500 ms keeps the existing page views
                // and only refreshes the adapter. This stops a quick second bind from clearing and
                // rebuilding the pager. Any other rebind rebuilds everything and resets the page
                // counter to the first image.
                if (dataBean.getImageInfo().equals(mLastImgs) && Math.abs(System.currentTimeMillis() - mLastImgTime) < 500) {
                    needChange = false;
                }
                if (!needChange) {
                    mPicPagerAdapter.notifyDataSetChanged();
                }
                if (needChange) {
                    mViewList.clear();
                    pics.clear();
                    picBeans.clear();
                    mLastPosition = 0;
                    mLastImgs = dataBean.getImageInfo();
                    mLastImgTime = System.currentTimeMillis();
                    mPicLayout.setVisibility(View.VISIBLE);
                    mTagBottomView.setVisibility(View.GONE);
                    List<ImageInfoBean> tempPicBeans = new ArrayList<>();
                    Gson gson = new Gson();
                    try {
                        // Parsing stops at the first exception, but entries already parsed are
                        // kept. Entries with an empty res are dropped. Malformed JSON therefore
                        // gives zero or only some pictures, not a crash.
                        JsonArray array = new JsonParser().parse(dataBean.getImageInfo()).getAsJsonArray();
                        for (JsonElement element : array) {
                            ImageInfoBean bean = gson.fromJson(element, ImageInfoBean.class);
                            if (bean != null && !TextUtils.isEmpty(bean.getRes())) {
                                tempPicBeans.add(bean);
                            }
                        }
                    } catch (Exception e) {
                    }
                    // index counts only the pictures that are kept. So each view's finalIndex
                    // equals its position in pics, and index 0 is both the cover URL and the image
                    // loaded into the cover view.
                    int index = 0;
                    for (final ImageInfoBean pic : tempPicBeans) {
                        if (pic != null && !TextUtils.isEmpty(pic.getRes())) {
                            if (index == 0) {
                                mImgCover = pic.getRes();
                            }
                            // Each page is inflated without a parent because the pager adapter
                            // attaches it.
                            final View view = mInflater.inflate(R.layout.pic_dynamic_pic_item, null, false);
                            mViewList.add(view);
                            pics.add(pic.getRes());
                            picBeans.add(pic);
                            int finalIndex = index;
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // pics is the live list that the next rebuild clears. A click
                                    // on a view from an earlier build is ignored if its index is
                                    // now past the end.
                                    if (finalIndex < pics.size()) {
                                        List<BigCardBean> list = new ArrayList<>();
                                        for (String str : pics) {
                                            BigCardBean big = new BigCardBean();
                                            big.setCardUrl(str);
                                            list.add(big);
                                        }
                                        A13FragmentManager.getInstance().openBiPicActivityNew(getActivity(), view, list, finalIndex);
                                    }
                                }
                            });
                            if (index == 0) {
                                ImageLoadManager.getInstance().loadImgPicsTopic(getActivity(), pic.getRes(), mImgCoverImg, pic.getW(), pic.getH());
                            }
                            showImage(view, index);
                            index++;
                        }
                    }
                    try {
                        mViewPager.setAdapter(mPicPagerAdapter);
                    } catch (Exception e) {
                    }
                    // The counter is 1-based over the kept pictures. For example, three pictures
                    // give "1/3". With zero or one picture it reads "1/0" or "1/1" and is made
                    // invisible below.
                    mPosition.setText((mLastPosition + 1) + "/" + mViewList.size());
                    CommonUtil.setGradientBackground(mPosition, getActivity(), 50, "#60000000");
                    // INVISIBLE keeps the counter's layout space, so the picture area does not
                    // shift.
                    if (mViewList.size() <= 1) {
                        mPosition.setVisibility(View.INVISIBLE);
                    }

                }
            } else {
                mPicLayout.setVisibility(View.GONE);
                mTagBottomView.setVisibility(View.INVISIBLE);
            }

            // Audio posts always get the voice icon as cover, even if their audio info is empty or
            // invalid.
            if (dataBean.getType() == 4) {
                mImgCoverImg.setImageResource(R.drawable.message_voice_icon);
            }

            //音频
            if (dataBean.getType() == 4 && !TextUtils.isEmpty(dataBean.getAudioInfo())) {
                mVoiceLine.setVisibility(View.VISIBLE);
                Gson gson = new Gson();
                try {
                    // Only the first audio entry with a non-empty res is bound. Later entries are
                    // ignored.
                    JsonArray array = new JsonParser().parse(dataBean.getAudioInfo()).getAsJsonArray();
                    for (JsonElement element : array) {
                        AudioInfoBean audioInfoBean = gson.fromJson(element, AudioInfoBean.class);
                        if (audioInfoBean != null && !TextUtils.isEmpty(audioInfoBean.getRes())) {
                            mVoiceLine.bindData(dataBean.getId(), audioInfoBean.getRes(), audioInfoBean.getDuration());
                            mVoiceLine.setScrollNoStop(true);
                            break;
                        }
                    }
                } catch (Exception e) {
                }
            } else {
                mVoiceLine.setVisibility(View.GONE);
            }

            mWarningLayout.setVisibility(View.GONE);
            if (dataBean.getReviewStatus()==-1){
                mWarningLayout.setVisibility(View.VISIBLE);
                mWarningLayout.setPadding(0,CommonUtil.sp2px(getActivity(),8),0,CommonUtil.sp2px(getActivity(),8));
                mWarningText.setText("该动态违规，其他用户将无法看到，请修订后重新发布");
            }
            // Deletion is checked after the review status, so its message and padding win when
            // both apply.
            if (dataBean.getIsDelete() == 1) {
                mWarningLayout.setVisibility(View.VISIBLE);
                mWarningLayout.setPadding(0,CommonUtil.sp2px(getActivity(),12),0,CommonUtil.sp2px(getActivity(),12));
                mWarningText.setText("该动态已被管理员删除");
            } 
            
            mCanEdit = dataBean.isCanModify();
            mAuthorImg.setVisibility(View.VISIBLE);
            mIcShare.setVisibility(View.VISIBLE);
            mLikeStatus.setVisibility(View.VISIBLE);
            String content = dataBean.getContent();
            // An empty paragraph from the editor counts as no content, so the rich view is hidden
            // instead of showing a blank block.
            if ("<p></p>".equals(content)) {
                content = "";
            }
            mRichTextView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(CommonUtil.fromHtml(content))) {
                // The rich text is built only on the first bind with non-empty content, and then
                // the flag is turned off. To show changed content on a later bind, set
                // mUpdateHeaderRichView back to true before binding.
                if (mUpdateHeaderRichView) {
                    mRichTextView.clearView();
                    mRichTextView.setRichView(content, 55, mXParentPageParamBean);
                    mRichTextView.setVisibility(View.VISIBLE);
                }
                mUpdateHeaderRichView = false;
            } else {
                mRichTextView.setVisibility(View.GONE);

            }
            if (!TextUtils.isEmpty(dataBean.getTitle())) {
                mTopicTitle.setText(dataBean.getTitle());
                mTopicTitle.setVisibility(View.VISIBLE);
            } else {
                mTopicTitle.setVisibility(View.GONE);
            }

            if (dataBean.getThemes() != null && dataBean.getThemes().size() > 0) {
                // Old tags are removed before adding new ones so that rebinding does not duplicate
                // them.
                mTagLayout.removeAllViews();
                for (int i = 0; i < dataBean.getThemes().size(); i++) {
                    final View themeView = mInflater.inflate(R.layout.pict_ext_topic_detail_theme_tag, mTagLayout, false);
                    TextView title = (TextView) themeView.findViewById(R.id.title);
                    ImageView icon = (ImageView) themeView.findViewById(R.id.image);
                    final ThemeTopicBean.DataBean themeBean = dataBean.getThemes().get(i);
                    if (themeBean != null) {
                        // This writes back to the shared theme bean, so a null name becomes "" for
                        // every later reader too.
                        if (TextUtils.isEmpty(themeBean.getName())) {
                            themeBean.setName("");
                        }
                        title.setText(themeBean.getName());
                        // A positive game id marks a game tag. It gets the game icon and opens
                        // game detail, and other tags open the topic detail by theme id.
                        if (themeBean.getGameId() > 0) {
                            icon.setImageResource(R.drawable.blue_game_tag);
                        }
                        themeView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //游戏
                                if (themeBean.getGameId() > 0) {
                                    GameDetailHelper.jumpToGameDetail(getActivity(), themeBean.getGameId(), themeBean.getGameName(), 1, new GameDetailHelper.OnFragmentInstance() {
                                        @Override
                                        public void onFragment(BaseFragment baseFragment) {

                                        }
                                    });
                                } else {
                                    A13FragmentManager.getInstance().startShareActivity(getActivity(), new TopicDetailFragment(themeBean.getId(), false));
                                }
                            }
                        });
                        mTagLayout.addView(themeView);
                    }

                }
                mTagLayout.setVisibility(View.VISIBLE);
            } else {
                mTagLayout.setVisibility(View.GONE);
            }

            // The no-reply hint shows for zero or negative counts or when mNoComments is 1, but
            // never when comments are blocked.
            if (dataBean.getCommentCount() <= 0 || mNoComments == 1) {
                mNoReply.setVisibility(View.VISIBLE);
                if (mTopicDetailBean != null && mTopicDetailBean.getBlockComment() == 1) {
                    mNoReply.setVisibility(View.GONE);
                }

            } else {
                mNoReply.setVisibility(View.GONE);
            }
            if (mTopNoComments == 1) {
                mListBottom.setVisibility(View.VISIBLE);
            } else {
                mListBottom.setVisibility(View.GONE);
            }
            // The count text is still filled even though the view is hidden right after.
            mCommentNum.setText("(" + dataBean.getCommentCount() + ")");
            mCommentNum.setVisibility(View.GONE);
            mCreateTime.setText(CommonUtil.longTimeToDate1(dataBean.getCreateTime()));
            if (dataBean.getAuthor()!=null){
                // The location is shown only when present, after a " · " separator.
                if (!TextUtils.isEmpty(dataBean.getAuthor().getLoginIpLocation())){
                    mIpLocation.setVisibility(View.VISIBLE);
                    mIpLocation.setText(" · "+dataBean.getAuthor().getLoginIpLocation());
                }
            }
            if (dataBean.getViewCount() > 0) {
                mline.setVisibility(View.VISIBLE);
                mPageView.setText(CommonUtil.buildNum(dataBean.getViewCount()) + "浏览");
                mPageView.setVisibility(View.VISIBLE);
            }
            //标题
            if (dataBean.getAuthor() != null && !TextUtils.isEmpty(dataBean.getAuthor().getUserTitle())) {
                mJobLayout.setVisibility(View.VISIBLE);
                mJob.setText(dataBean.getAuthor().getUserTitle());
            } else {
                mJobLayout.setVisibility(View.GONE);
            }
            // vip stays 0 when the post has no author object.
            int vip = 0;
            if (dataBean.getAuthor() != null) {
                vip = dataBean.getAuthor().getVip();
            }
            mAuthorImg.bindView(dataBean.getAuthorAvatar(), dataBean.getAuthorAvatarAttachmentUrl(), vip);
            changeStatus(dataBean, mLikeStatus);
            mTitleTextLayout.setVisibility(View.VISIBLE);
            setTitle(dataBean.getAuthorName(), true);
            if (dataBean.getAuthor() != null) {
                CommonUtil.bindAuthorLv(mAuthorLv, dataBean.getAuthor().getLv());
            }
            if (dataBean.isLike()) {
                mLikeNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                mLikeNumMaterial.setTextColor(getResources().getColor(R.color.main_theme_color));
            } else {
                mLikeNum.setTextColor(getResources().getColor(R.color.text_color_33));
                mLikeNumMaterial.setTextColor(getResources().getColor(R.color.text_color_33));
            }
            if (dataBean.isFavorite()) {
                mCollectNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                mCollectNum.setText("已收藏");
            } else {
                mCollectNum.setText("收藏");
            }
            // A zero count shows the action word instead of "0".
            if (dataBean.getLikeCount() > 0) {
                mLikeNum.setText(CommonUtil.buildNum(dataBean.getLikeCount()));
                mLikeNumMaterial.setText(CommonUtil.buildNum(dataBean.getLikeCount()));
            } else {
                mLikeNum.setText("点赞");
                mLikeNumMaterial.setText("点赞");
            }

            if (dataBean.getCommentCount() > 0) {
                mTopCommentNum.setText(CommonUtil.buildNum(dataBean.getCommentCount()));
                mTopCommentNumMaterial.setText(CommonUtil.buildNum(dataBean.getCommentCount()));
            } else {
                mTopCommentNum.setText("评论");
                mTopCommentNumMaterial.setText("评论");
            }


            mIcLike.setSelected(dataBean.isLike());
            mIcLikeMaterial.setSelected(dataBean.isLike());
            mTopCommentNum.setVisibility(View.VISIBLE);
            mTopCommentNumMaterial.setVisibility(View.VISIBLE);
            // The like tip is fetched only while the post is not yet liked.
            if (!dataBean.isLike()) {
                getLikeTips();
            }
            mIcCollect.setSelected(dataBean.isFavorite());
            mIcCollectMaterial.setSelected(dataBean.isFavorite());
            // These fields cache the bound state for the bottom bar's collect and comment actions.
            mHasCollect = dataBean.isFavorite();
            mHasCollectNum = dataBean.getFavoriteCount();
            mHasCommentNum = dataBean.getCommentCount();
        }
    }

}
