package com.netease.avg.a13.fragment.dynamic.detail;

import android.app.Activity;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.ImageInfoBean;
import com.netease.avg.a13.bean.TopicCollectionBean;
import com.netease.avg.a13.bean.TopicCommentBean;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.common.view.A13RichView;
import com.netease.avg.a13.common.view.MaxLineFlowLayout;
import com.netease.avg.a13.common.view.VoicePlayLineView1;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.yq.common.adsdk.view.common.cards.YQAdCardStyleView;
import com.tencent.tauth.IUiListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Detail page for a picture-and-text post. It has a header with a picture pager, rich text,
 * collection info and hottest/newest comment tabs above a paged comment list.
 */
public class PicTextDynamicDetailFragment extends BasePageRecyclerViewFragment<TopicListBean.DataBean.ListBean> implements IUiListener {

    private A13RichView mRichView;

    private VoicePlayLineView1 mVoicePlayLineView1;

    private View.OnClickListener mShareListener;

    @BindView(R.id.cover_img)
    public ImageView mImgCoverImg;

    private int mDrawImageWidth;
    private int mDrawImageHeight;

    /**
     * mCommentList is the list the comment section shows. mCommentListHot and mCommentListNew are
     * per-tab caches that get copied into it on a tab switch.
     */
    private volatile List<TopicCommentBean.DataBean> mCommentList = Collections.synchronizedList(new ArrayList<>());
    private volatile List<TopicCommentBean.DataBean> mCommentListHot = new ArrayList<>();
    private volatile List<TopicCommentBean.DataBean> mCommentListNew = new ArrayList<>();

    private boolean mHadLoadCommentAll = false;
    private boolean mHadLoadHotData;

    private long mCommentOffset = 0;

    /**
     * 2 is newest (the default) and 1 is hottest, as the tab handlers set them.
     */
    private int mSort = 2;
    private int mLastPosition;
    private RelativeLayout.LayoutParams params = null;
    private RelativeLayout.LayoutParams layoutParams = null;
    private int layoutHeight = 0;
    private int layoutWight = 0;

    public class HeaderViewHolder extends BaseRecyclerViewHolder {

        public View mBottomRightShareLayout;
        public View mQzone, mWb, mQQ, mShareMore;

        public ViewPager mViewPager;
        public View mPicLayout;
        public TextView mPosition;
        public TextView mTopicTitle;
        public A13RichView mRichTextView;
        public TextView mCreateTime;
        public TextView mIpLocation;
        public MaxLineFlowLayout mTagLayout;

        public TextView mCommentTag;
        public TextView mCommentNum;
        public View mNoReply;
        public View mListBottom;
        public View mWarningLayout;
        public TextView mWarningText;
        public VoicePlayLineView1 mVoiceLine;
        public TextView mHottest;
        public TextView mNewest;
        public TextView mAiDes;
        public View mCollectionLayout;
        public TextView mCollectionTitle;
        public View mCollectionStatus;
        public ImageView mCollectionStatusIcon;
        public TextView mCollectionStatusText;
        public TextView mPreItem;
        public TextView mContentItem;
        public TextView mNextItem;
        public YQAdCardStyleView mYqAdView;

        public LinearLayout mLlYqAdViewLayout;
        public ImageView mAdPlaceholder;

        public View mCommentHeaderLayout;
        public TextView mPageView;
        public View mTagBottomView;
        public View mline;
        public View mline1;
        public TextView mNumOfWord;

        public List<View> mViewList = new ArrayList<>();
        public List<String> pics = new ArrayList<>();
        public List<ImageInfoBean> picBeans = new ArrayList<>();

        public class PicPagerAdapter extends PagerAdapter {
            @Override
            public Object instantiateItem(View container, int position) {
                // A failed addView is swallowed, and the view is still returned. isViewFromObject
                // matches on that same instance.
                try {
                    ((ViewPager) container).addView(mViewList.get(position));
                } catch (Exception e) {

                }
                return mViewList.get(position);
            }

            @Override
            public void destroyItem(View container, int position, Object object) {
                try {
                    ((ViewPager) container).removeView(mViewList.get(position));
                } catch (Exception e) {

                }
            }

            @Override
            public int getCount() {
                return mViewList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages are keyed by the view itself, so the object returned from instantiateItem
                // must be the page view.
                return view == object;
            }
        }

        public PicPagerAdapter mPicPagerAdapter;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            mBottomRightShareLayout = itemView.findViewById(R.id.bottom_right_share_layout);
            mQzone = (View) itemView.findViewById(R.id.qqzn);
            mWb = (View) itemView.findViewById(R.id.wb);
            mQQ = (View) itemView.findViewById(R.id.qqhy);
            mShareMore = (View) itemView.findViewById(R.id.share_more);

            mViewPager = itemView.findViewById(R.id.view_pager);
            mPicLayout = itemView.findViewById(R.id.pic_layout);
            mPosition = (TextView) itemView.findViewById(R.id.position);
            mTopicTitle = (TextView) itemView.findViewById(R.id.title);
            mRichTextView = (A13RichView) itemView.findViewById(R.id.detail);
            mCreateTime = (TextView) itemView.findViewById(R.id.time);
            mIpLocation = (TextView) itemView.findViewById(R.id.ip_location);
            mTagLayout = (MaxLineFlowLayout) itemView.findViewById(R.id.tag_view);

            mCommentTag = (TextView) itemView.findViewById(R.id.comment_num_tag);
            mCommentNum = (TextView) itemView.findViewById(R.id.comment_num);
            mNoReply = itemView.findViewById(R.id.no_reply);
            mListBottom = itemView.findViewById(R.id.list_bottom);
            mWarningLayout = itemView.findViewById(R.id.warning_layout);
            mWarningText = (TextView) itemView.findViewById(R.id.warning_info);
            mVoiceLine = (VoicePlayLineView1) itemView.findViewById(R.id.voice_line);

            mHottest = (TextView) itemView.findViewById(R.id.hottest);
            mNewest = (TextView) itemView.findViewById(R.id.newest);
            mAiDes = (TextView) itemView.findViewById(R.id.ai_des);
            mCollectionLayout = itemView.findViewById(R.id.collection_layout);
            mCollectionTitle = (TextView) itemView.findViewById(R.id.collection_title);
            CommonUtil.boldText(mCollectionTitle);
            mCollectionStatus = itemView.findViewById(R.id.collection_info);
            mCollectionStatusIcon = (ImageView) itemView.findViewById(R.id.collection_status_icon);
            mCollectionStatusText = (TextView) itemView.findViewById(R.id.collection_text);
            mPreItem = (TextView) itemView.findViewById(R.id.pre_item);
            mContentItem = (TextView) itemView.findViewById(R.id.content_item);
            mNextItem = (TextView) itemView.findViewById(R.id.next_item);
            mYqAdView = (YQAdCardStyleView) itemView.findViewById(R.id.yq_ad_view);
            mLlYqAdViewLayout = (LinearLayout) itemView.findViewById(R.id.ll_yq_ad_view_layout);
            mAdPlaceholder = (ImageView) itemView.findViewById(R.id.iv_pic_text_detail_placeholder_map);
            mCommentHeaderLayout = itemView.findViewById(R.id.comment_header_layout);
            mPageView = (TextView) itemView.findViewById(R.id.page_view);
            mTagBottomView = itemView.findViewById(R.id.tag_bottom_view);
            mline = itemView.findViewById(R.id.line1);
            mline1 = itemView.findViewById(R.id.line2);
            mNumOfWord = (TextView) itemView.findViewById(R.id.word_length);
            // These lines store the holder's views in fragment fields. The most recently built
            // header is the one the fragment refers to.
            mVoicePlayLineView1 = mVoiceLine;
            CommonUtil.boldText(mTopicTitle);
            CommonUtil.boldText(mCommentTag);
            mRichView = mRichTextView;
            mRichView.setImageView(mImgCoverImg);

            mPicPagerAdapter = new PicPagerAdapter();
            // Keeps up to 5 pages on each side of the current one attached, so nearby pictures are
            // not rebuilt while swiping.
            mViewPager.setOffscreenPageLimit(5);

            // The listener value is read once here. Assigning mShareListener after this holder is
            // built does not reach these three views.
            mQQ.setOnClickListener(mShareListener);
            mQzone.setOnClickListener(mShareListener);
            mWb.setOnClickListener(mShareListener);

            mNewest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the tab that is already active does nothing, which keeps the current
                    // offset and list.
                    if (mSort == 2) {
                        return;
                    }
                    mSort = 2;
                    mCommentOffset = 0;

                    mNewest.setTextColor(Color.parseColor("#FF7CC0"));
                    mHottest.setTextColor(Color.parseColor("#999999"));

                    mHadLoadCommentAll = false;
                    // A cached tab list shorter than one page means there is no further page to
                    // load for that tab.
                    if (mCommentListNew.size() < mLimit) {
                        mHadLoadCommentAll = true;
                    }

                    // The shown list is rebuilt from the tab's cache. Switching to newest never
                    // fetches; it reuses whatever mCommentListNew holds.
                    mCommentList.clear();
                    mCommentList.addAll(mCommentListNew);
                    adapterNotifyData();
                    scrollToComment(100, true);
                }
            });

            mHottest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same rule for hottest: no reload when it is already the active sort.
                    if (mSort == 1) {
                        return;
                    }
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {

                            // mSort changes inside the runnable, so the tab only counts as hottest
                            // once the switch is actually applied.
                            mSort = 1;
                            mCommentOffset = 0;

                            mHottest.setTextColor(Color.parseColor("#FF7CC0"));
                            mNewest.setTextColor(Color.parseColor("#999999"));

                            mHadLoadCommentAll = false;
                            if (mCommentListHot.size() < mLimit) {
                                mHadLoadCommentAll = true;
                            }

                            mCommentList.clear();
                            mCommentList.addAll(mCommentListHot);
                            adapterNotifyData();
                            scrollToComment(100, true);
                        }
                    };
                    if (mHadLoadHotData) {
                        runnable.run();
                    } else {
                        // On the first switch to hottest, no hot comments are loaded yet. Page 0
                        // is requested with sort 1, and the tab switch is passed along as runnable
                        // instead of being run here. mSort and the shown list stay unchanged until
                        // that runnable runs.
                        loadTopicCommentFirstPage(0,mLimit,1,runnable);
                    }
                }
            });

            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // position is checked against pics, but the view comes from mViewList. Both
                    // lists are expected to hold one entry per picture.
                    if (position < pics.size()) {
                        mLastPosition = position;
                        // The label is 1-based: page index 2 of 5 shows "3/5".
                        mPosition.setText((mLastPosition + 1) + "/" + mViewList.size());
                        showImage(mViewList.get(position), position);
                    }

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            mListBottom.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Load more advances by one page before the request. For example,
                            // offset 0 with mLimit 20 asks for offset 20. A tab switch resets the
                            // offset to 0.
                            mCommentOffset = mCommentOffset + mLimit;
                            loadTopicCommentList(mCommentOffset, mLimit, false);
                        }
                    }
            );

        }

        private void showImage(View rootView, int index) {
            if (rootView != null && picBeans.size() > index) {
                // w and h from the picture bean pass through sp2px before any layout maths. The
                // raw values are still what gets passed to the loader below.
                mDrawImageWidth = CommonUtil.sp2px(getContext(), picBeans.get(index).getW());
                mDrawImageHeight = CommonUtil.sp2px(getContext(), picBeans.get(index).getH());
                int drawHeight;
                int drawWight;
                int screenWidth;
                DisplayMetrics dm = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                screenWidth = dm.widthPixels;
                // The first picture decides the frame for every page. It sets layoutWight,
                // layoutHeight and layoutParams, and pages after it reuse them, so page 0 must be
                // laid out before any other page. All sizes use integer division.
                if (index == 0) {
                    if (mDrawImageWidth * 2 > screenWidth) {
                        //为竖图和横图
                        if (mDrawImageHeight >= mDrawImageWidth * 4 / 3) {
                            drawHeight = screenWidth * 4 / 3;
                            drawWight = mDrawImageWidth * drawHeight / mDrawImageHeight;
                            layoutHeight = drawHeight;
                        } else if (mDrawImageHeight >= mDrawImageWidth * 3 / 4) {
                            drawHeight = mDrawImageHeight * screenWidth / mDrawImageWidth;
                            drawWight = screenWidth;
                            layoutHeight = drawHeight;
                        } else {
                            drawWight = screenWidth;
                            drawHeight = mDrawImageHeight * screenWidth / mDrawImageWidth;
                            layoutHeight = screenWidth * 3 / 4;
                        }
                        layoutWight = screenWidth;
                    } else if (mDrawImageHeight > screenWidth * 4 / 3) {
                        //为长条图
                        drawHeight = screenWidth * 4 / 3;
                        drawWight = mDrawImageWidth * drawHeight / mDrawImageHeight;
                        layoutHeight = drawHeight;
                        layoutWight = screenWidth;
                    } else {
                        drawHeight = mDrawImageHeight;
                        drawWight = mDrawImageWidth;
                        layoutHeight = screenWidth * 3 / 4;
                        layoutWight = screenWidth;
                    }

                    layoutParams = new RelativeLayout.LayoutParams(layoutWight, layoutHeight);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

                    //动态设置viewpager大小为layout高度
                    RelativeLayout.LayoutParams viewPagerLayoutParam = (RelativeLayout.LayoutParams) mViewPager.getLayoutParams();
                    viewPagerLayoutParam.width = layoutWight;
                    viewPagerLayoutParam.height = layoutHeight;
                    mViewPager.setLayoutParams(viewPagerLayoutParam);

                } else {
                    // On later pages, small pictures keep their own size instead of being
                    // stretched to the frame.
                    if (mDrawImageWidth <= screenWidth / 2 && mDrawImageHeight <= screenWidth * 2 / 3) {
                        //长横像素在一半屏幕宽度以下
                        drawHeight = mDrawImageHeight;
                        drawWight = mDrawImageWidth;
                    } else if (mDrawImageWidth * layoutHeight >= mDrawImageHeight * layoutWight) {
                        //1、宽图，直接铺满屏幕。
                        //2、高图，同样最大上限为layout的高度。
                        drawWight = layoutWight;
                        drawHeight = mDrawImageHeight * layoutWight / mDrawImageWidth;
                    } else {

                        drawHeight = layoutHeight;
                        drawWight = mDrawImageWidth * layoutHeight / mDrawImageHeight;
                    }
                }

                RelativeLayout rootLayout = (RelativeLayout) rootView.findViewById(R.id.rl_item_layout);
                rootLayout.setLayoutParams(layoutParams);
                params = new RelativeLayout.LayoutParams(drawWight, drawHeight);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                ImageView imageView = rootView.findViewById(R.id.image);
                imageView.setLayoutParams(params);

                ImageLoadManager.getInstance().loadImgPicsTopic(getActivity(), picBeans.get(index).getRes(), imageView, picBeans.get(index).getW(), picBeans.get(index).getH());

            }


        }

        private void favoriteChange(TopicCollectionBean.DataBean detailBean) {
            if (detailBean == null) {
                return;
            }
            // Requests the opposite of the current flag, so 1 asks for 0 and 0 asks for 1. The
            // bean itself is only flipped after the request succeeds.
            int state = (detailBean.getIsFavorite() + 1) % 2;
            UserLikeManager.getInstance().userCollections((Activity) getContext(), state, detailBean.getId(),
                    "topic_theme_detail", A13LogManager.TOPIC_SESSION_ID, new UserLikeManager.UserLikeManagerListener() {
                        @Override
                        public void success(String info) {
                            // The fragment may have been detached by the time the result arrives,
                            // so isAdded is checked here and again on the UI thread.
                            if (isAdded() && getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isAdded()) {
                                            if (mCollectionStatusText == null) {
                                                return;
                                            }
                                            detailBean.setIsFavorite((detailBean.getIsFavorite() + 1) % 2);
                                            if (detailBean.getIsFavorite() == 1) {
                                                mCollectionStatusText.setTextColor(Color.parseColor("#FF7CC0"));
                                                mCollectionStatusText.setText("已收藏");
                                                mCollectionStatusIcon.setSelected(true);
                                                ToastUtil.getInstance().toast("已加入收藏");
                                            } else {
                                                mCollectionStatusText.setTextColor(Color.parseColor("#999999"));
                                                mCollectionStatusText.setText("收藏合集");
                                                mCollectionStatusIcon.setSelected(false);
                                                ToastUtil.getInstance().toast("已取消收藏");
                                            }
                                        }

                                    }
                                });

                            }

                        }

                        @Override
                        public void fail(String info) {
                            ToastUtil.getInstance().toast(info);
                        }
                    });
        }

        //隐藏广告并且上报数据
        private void hideAdAndReport(){
            mLlYqAdViewLayout.setVisibility(View.GONE);
            // Hides the ad block first, then sends the no-interest report with these fixed values.
            CommonUtil.reportAdNoInterestTrack("POSTBOTTOM", "10001");
        }

    }


}
