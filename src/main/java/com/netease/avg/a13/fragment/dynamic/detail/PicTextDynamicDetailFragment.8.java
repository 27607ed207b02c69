package com.netease.avg.a13.fragment.dynamic.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.ImageInfoBean;
import com.netease.avg.a13.bean.TopicCommentBean;
import com.netease.avg.a13.bean.TopicDetailBean;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.bean.YqSdkFlowAdBean;
import com.netease.avg.a13.common.view.A13RichView;
import com.netease.avg.a13.common.view.MaxLineFlowLayout;
import com.netease.avg.a13.common.view.TopicCommentItemView;
import com.netease.avg.a13.common.view.VoicePlayLineView1;
import com.netease.avg.a13.fragment.dynamic.DynamicItemView;
import com.netease.avg.a13.fragment.home.UnKnowItem;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GuideWordsUtil;
import com.netease.yq.common.adsdk.view.common.cards.YQAdCardStyleView;
import com.tencent.tauth.IUiListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PicTextDynamicDetailFragment extends BasePageRecyclerViewFragment<TopicListBean.DataBean.ListBean> implements IUiListener {

    @BindView(R.id.bottom_ic_like)
    public ImageView mIcLike;

    private boolean mUpdateHeaderRichView = true;
    /**
     * Synchronized because comment rows are read during layout and binding and removed by ad
     * callbacks.
     */
    private volatile List<TopicCommentBean.DataBean> mCommentList = Collections.synchronizedList(new ArrayList<TopicCommentBean.DataBean>());
    private TopicDetailBean.DataBean mTopicDetailBean;
    private boolean mHadDelete;
    private boolean mHadLoadCommentList = false;
    private boolean mHadLoadRecommentd = false;

    private RelativeLayout.LayoutParams params = null;
    private RelativeLayout.LayoutParams layoutParams = null;


    /**
     * Holds at most two ads: index 0 for slot mIndexSt, index 1 for slot mIndexNd.
     */
    private List<YqSdkFlowAdBean> mFlowAdList = new ArrayList<>();
    private int mIndexSt = 3;
    private int mIndexNd = 9;
    /**
     * When set, ad rows without data show a placeholder instead of being removed.
     */
    public boolean mNeedYqAdCommentPlaceholderMap = false;

    /**
     * Comment indices of ads the user closed. They are used to shift the two ad slots.
     */
    private List<Integer> mRemoveEdList = new ArrayList<>();


    public class Adapter extends BasePageRecyclerViewAdapter<TopicListBean.DataBean.ListBean> {

        /**
         * Base view type for feed ads. Actual ad types are this value plus the adapter position.
         */
        private static final int TYPE_TOPON = 190000;

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder viewHolder = null;
            int type = viewType;
            View view = null;
            switch (type) {
                case 0://header view
                    view = mInflater.inflate(R.layout.pic_text_detail_header_layout_2, parent, false);
                    viewHolder = new HeaderViewHolder(view);
                    break;
                case 1:
                    // When comments are blocked, comment rows are built as UnKnowItem instead of
                    // comment views.
                    if (mTopicDetailBean != null && mTopicDetailBean.getBlockComment() == 1) {
                        UnKnowItem unKnowItem = new UnKnowItem(getActivity());
                        viewHolder = new ItemViewHolder(unKnowItem);
                    } else {
                        TopicCommentItemView itemView = new TopicCommentItemView(getContext(), true);
                        viewHolder = new ItemViewHolder(itemView);
                    }
                    break;
                case 2://loading more
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    viewHolder = new LoadMoreViewHolder(view);
                    break;
                case 3:
                    view = mInflater.inflate(R.layout.bottom_block_fooder_layout, parent, false);
                    viewHolder = new BlockFooterViewHolder(view);
                    break;
                case 5:
                    DynamicItemView dynamicItemView = new DynamicItemView(getContext(), 12);
                    viewHolder = new DynamicItemViewHolder(dynamicItemView);
                    break;
                case 6:
                    //评论底部1
                    view = mInflater.inflate(R.layout.topic_detail_fotter1, parent, false);
                    viewHolder = new FotterViewHolder1(view);
                    break;
                case 7:
                    //评论底部2
                    view = mInflater.inflate(R.layout.topic_detail_fotter_2, parent, false);
                    viewHolder = new FotterViewHolder2(view);
                    break;
                case 8:
                    view = mInflater.inflate(R.layout.skeleton_topic_detail_comment_layout, parent, false);
                    viewHolder = new SkeletonViewHolder(view);
                    break;
                default:
                    if (type == TYPE_TOPON) {
                        //信息流广告
                        view = mInflater.inflate(R.layout.yq_ad_pic_text_dynnmic_detail_flow_item_layout, parent, false);
                        viewHolder = new AdViewHolder(view);
                    } else if (type > TYPE_TOPON) {
                        view = mInflater.inflate(R.layout.yq_ad_pic_text_dynnmic_detail_flow_item_layout, parent, false);
                        viewHolder = new AdViewHolder(view);
                    } else {
                        // Any unexpected view type below TYPE_TOPON falls back to a plain item
                        // layout.
                        view = mInflater.inflate(R.layout.test_fragment_item_layout, parent, false);
                        viewHolder = new ItemViewHolder(view);
                    }
                    break;
            }
            return viewHolder;
        }

        @Override
        public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            try {
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                    StaggeredGridLayoutManager.LayoutParams sglp = (StaggeredGridLayoutManager.LayoutParams) lp;
                    // The header, all comment and ad rows, footers, skeleton and load-more rows
                    // span the full width. Only recommended items share columns.
                    if (holder.getLayoutPosition() == 0
                            || holder instanceof LoadMoreViewHolder
                            || holder.getLayoutPosition() <= mCommentList.size()
                            || holder instanceof FotterViewHolder1
                            || holder instanceof FotterViewHolder2
                            || holder instanceof SkeletonViewHolder
                            || holder instanceof BlockFooterViewHolder) {
                        sglp.setFullSpan(true);
                    } else {
                        ViewGroup.MarginLayoutParams layoutParms = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                        if (layoutParms != null) {
                            // The outer edge gets 4sp and the inner edge 2sp, so the gap between
                            // two columns (2 + 2) matches the outer margins.
                            if (sglp.getSpanIndex() == 0) {
                                layoutParms.leftMargin = CommonUtil.sp2px(getActivity(), 4f);
                                layoutParms.rightMargin = CommonUtil.sp2px(getActivity(), 2f);
                            } else {
                                layoutParms.leftMargin = CommonUtil.sp2px(getActivity(), 2f);
                                layoutParms.rightMargin = CommonUtil.sp2px(getActivity(), 4f);
                            }
                            holder.itemView.setLayoutParams(layoutParms);
                        }
                        sglp.setFullSpan(false);
                    }
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
            try {
                if (holder instanceof ItemViewHolder) {
                    TopicCommentBean.DataBean dataBean = mCommentList.get(position - 1);
                    ((ItemViewHolder) holder).bindView(dataBean, position - 1);
                } else if (holder instanceof DynamicItemViewHolder) {
                    // Recommended items start after the header, every comment row and footer 1, so
                    // they are offset by comment count + 2. With 5 comments, position 7 reads
                    // mAdapterData index 0.
                    TopicListBean.DataBean.ListBean listBean = mAdapterData.get(position - mCommentList.size() - 1 - 1);
                    ((DynamicItemViewHolder) holder).bindView(listBean, position + 3);
                } else if (holder instanceof HeaderViewHolder) {
                    ((HeaderViewHolder) holder).bindView(mTopicDetailBean, position);
                } else if (holder instanceof LoadMoreViewHolder) {
                    // Binding the load-more row is what requests the next page of recommendations.
                    loadMore();
                } else if (holder instanceof FotterViewHolder1) {
                    ((FotterViewHolder1) holder).bindContent();
                } else if (holder instanceof FotterViewHolder2) {
                    ((FotterViewHolder2) holder).bindContent();
                } else if (holder instanceof SkeletonViewHolder) {
                    ((SkeletonViewHolder) holder).bindView();
                } else if (holder instanceof BlockFooterViewHolder) {
                    ((BlockFooterViewHolder) holder).bindView();
                } else if (holder instanceof AdViewHolder) {
                    // yq_ad_pic_text_dynnmic_detail_flow_item_layout
                    boolean remove = mRemoveEdList.contains(position);
                    // mIndexSt and mIndexNd are adapter positions, shifted back by the offset
                    // computed from the removed-ad list.
                    int index = CommonUtil.getIndexOffset(position, mRemoveEdList);
                    //因元素被删除，position会少1
                    YqSdkFlowAdBean adData = null;
                    // Slot mIndexSt takes the first loaded ad and slot mIndexNd the second. Any
                    // other ad row gets no data.
                    if (position == (mIndexSt - index) && mFlowAdList.size() > 0 && !remove) {
                        adData = mFlowAdList.get(0);
                    }

                    if (position == (mIndexNd - index) && mFlowAdList.size() > 1 && !remove) {
                        adData = mFlowAdList.get(1);
                    }
                    if(adData != null){
                        String key = adData.getLocations();
                        ((AdViewHolder) holder).bindView(adData);
                        ((AdViewHolder) holder).mAdAvgView.setOnYQAdCardStyleViewListener(()-> removeItem(holder.getAdapterPosition(),true,key));
                    }else {
                        // An ad row with no data shows a placeholder when the flag is set.
                        // Otherwise the row is removed from the comment list.
                        if(mNeedYqAdCommentPlaceholderMap){
                            ((AdViewHolder) holder).bindAdPlaceholderMapView();
                        }else {
                            removeItem(holder.getAdapterPosition(),false,"");
                        }

                    }
                }
                if (position > 6) {
                    mUpdateHeaderRichView = true;
                }
            } catch (Exception e) {
            }

            // This runs outside the try block on every bind, for any row type.
            if(GuideWordsUtil.isTodayFirstDynamic()){
                clickToRotate(mIcLike);
            }
        }

        @Override
        public int getItemCount() {
            // A deleted topic renders no rows at all, not even the header.
            if (mHadDelete) {
                return 0;
            }

            hasFooter();
            mAdapter.getData();
            int max;
            if (mHadLoadRecommentd && mHadLoadCommentList) {
                //这里需要拿到 元素的个数
                if (mCommentList.size() == 0) {
                    max = hasMore() ? mAdapterData.size() + 2 + 1 : mAdapterData.size() + 1 + 2;
                } else {
                    // Both hasMore branches give the same total: data + comments + 3. The extra
                    // three are the header, footer 1 and one last slot, which is the block footer,
                    // load more or footer 2. The empty-comment branch above is the same formula
                    // with a count of 0.
                    max = hasMore() ? mAdapterData.size() + mCommentList.size() + 2 + 1 : mAdapterData.size() + mCommentList.size() + 1 + 2;
                }
                return max + (0);
            } else {
                // Until both comments and recommendations have loaded, only the header and one
                // skeleton row (type 8) are shown.
                return 2;
            }

        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return 0;//HeaderView 加载内容
            }
//          分页加载的时候    loadmore
            if (mHadLoadRecommentd && mHadLoadCommentList) {
                TopicCommentBean.DataBean bean = null;
                int count = getItemCount();
                if (position == count - 1) {
                    // At the last position the block footer takes priority over load-more, and
                    // load-more takes priority over footer 2.
                    if (hasFooter()) {
                        return 3;//footer
                    } else if (hasMore()) {
                        return 2;//loadmore
                    } else {
                        if (position <= mCommentList.size()) {
                            //评论列表最后一条元素
                            if (hasHeader() && position > 0) {
                                bean = mCommentList.get(position - 1);//真实元素要减去 “头部” 一个元素
                            }
                            if (bean != null && bean.innerToponType == 1) {
                                //广告数据
                                return TYPE_TOPON + position;
                            }
                            return 1;//评论列表
                        } else {
                            return 7;//评论底部
                        }
                    }
                } else {
                    //判断position 是广告位
                    if (position <= mCommentList.size()) {
                        if (hasHeader() && position > 0) {
                            bean = mCommentList.get(position - 1);//真实元素要减去 “头部” 一个元素
                        }
                        if (bean != null && bean.innerToponType == 1) {
                            //广告数据
                            return TYPE_TOPON + position;
                        }
                        return 1;//评论列表
                    } else if (position == mCommentList.size() + 1) {
                        return 6;//评论底部 1
                    } else {
                        return 5;//推荐动态
                    }
                }
            } else {
                return 8;
            }

        }

        @Override
        public boolean hasHeader() {
            return true;
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public boolean hasFooter() {
            return mHasBlockFooter;
        }

        @Override
        public void loadMore() {
            // The offset is advanced before the request, so each call asks for the next page.
            mOffset += mLimit;
            loadTopicRecommend(mOffset, mLimit);
        }

        public class BlockFooterViewHolder extends FooterViewHolder {

            public View mType1;
            public View mType2;

            public BlockFooterViewHolder(View itemView) {
                super(itemView);
                if (itemView != null) {
                    mType1 = itemView.findViewById(R.id.type_0);
                    mType2 = itemView.findViewById(R.id.type_1);
                }
            }

            public void bindView() {
                if (mType1 != null) {
                    mType1.setVisibility(View.VISIBLE);
                    // mType2 is assumed present whenever mType1 is found.
                    mType2.setVisibility(View.GONE);
                    // Tapping the block footer switches it to its second state and forces paging
                    // back on before loading.
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mType1.setVisibility(View.GONE);
                            mType2.setVisibility(View.VISIBLE);
                            mHasMore = true;
                            Adapter.this.loadMore();
                        }
                    });
                }
            }
        }

        /**
         * 移除广告
         */
        private void removeItem(int pos,boolean isRequestAd,String key) {
            // Adapter position minus the header gives the comment index. Only entries marked
            // innerToponType == 1 are removed, so a real comment is never dropped here.
            int  p = pos - 1;
            if (p >= 0 && p < mCommentList.size()) {
                if(mCommentList.get(p) != null) {
                    if(mCommentList.get(p).innerToponType == 1){
                        // The no-interest report is sent only for a close the user triggered, and
                        // only when the ad has a location key.
                        if(isRequestAd && !TextUtils.isEmpty(key)){
                            CommonUtil.reportAdNoInterestTrack("COMMENT",key);
                        }
                        // When the status check fails, the removal is posted to run later on the
                        // RecyclerView rather than changing data at that moment.
                        if (CommonUtil.getRecyclerViewStatus(mRecyclerView)) {
                            removeData(p);
                        } else {
                            mRecyclerView.post(() -> removeData(p));
                        }
                        // Only user-closed ads are recorded, once each. Later ad slots are shifted
                        // by this list.
                        if(!mRemoveEdList.contains(p) && isRequestAd){
                            mRemoveEdList.add(p);
                        }
                    }
                }
            }
        }

        private void removeData(int pos) {
            // The bounds check is repeated because a posted removal can run after the list has
            // already shrunk.
            if (pos >= 0 && pos < mCommentList.size()) {
                mCommentList.remove(pos);
                notifyItemRemoved(pos);
            }
        }
    }


    public class HeaderViewHolder extends BaseRecyclerViewHolder {
        public View mShareMore;

        public View mQzone;
        public View mWb;
        public View mQQ;
        public View mBottomRightShareLayout;
        public ViewPager mViewPager;
        public View mPicLayout;
        public TextView mPosition;
        public TextView mTopicTitle;
        public A13RichView mRichTextView;
        public TextView mCreateTime;
        public TextView mIpLocation;
        public MaxLineFlowLayout mTagLayout;

        public TextView mCommentTag;

        public TextView mPageView;
        public TextView mCommentNum;

        public View mCommentHeaderLayout;
        public View mNoReply;
        public View mListBottom;
        public View mWarningLayout;
        public TextView mWarningText;


        public VoicePlayLineView1 mVoiceLine;

        public TextView mHottest;
        public TextView mNewest;

        public TextView mAiDes;



        public List<View> mViewList = new ArrayList<>();
        public List<String> pics = new ArrayList<>();
        public List<ImageInfoBean> picBeans = new ArrayList<>();

        public long mLastClickTime;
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
        public TextView mNumOfWord;
        public View mTagBottomView;
        public View mline;
        public View mline1;

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }


    public class LoadMoreViewHolder extends BaseRecyclerViewHolder {

        public LoadMoreViewHolder(View ItemView) {
            super(ItemView);
        }
    }

    public class DynamicItemViewHolder extends BaseRecyclerViewHolder {

        public DynamicItemViewHolder(View view) {
            super(view);
        }

        public void bindView(TopicListBean.DataBean.ListBean bean, int position) {
            if (bean == null) {
                return;
            }
            if (mView != null && isAdded()) {
                ((DynamicItemView) mView).bindView(PicTextDynamicDetailFragment.this, bean, position, mAdapter.getItemCount() - 1);
                ((DynamicItemView) mView).setFromPageParamInfo(mXParentPageParamBean);
            }
        }
    }

    public class FotterViewHolder1 extends BaseRecyclerViewHolder {

        public TextView con;

        public FotterViewHolder1(View view) {
            super(view);
            con = (TextView) view.findViewById(R.id.content);
        }

        public void bindContent() {
            if (con != null) {
                // The footer text is hidden when there are no recommended items.
                if (mAdapter != null && mAdapter.getDataSize() == 0) {
                    con.setVisibility(View.GONE);
                } else {
                    con.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    public class FotterViewHolder2 extends BaseRecyclerViewHolder {

        public TextView con;

        public FotterViewHolder2(View view) {
            super(view);
            con = (TextView) view.findViewById(R.id.content);
        }

        public void bindContent() {
            if (con != null) {
                if (mAdapter != null && mAdapter.getDataSize() == 0) {
                    con.setVisibility(View.GONE);
                } else {
                    con.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    public class SkeletonViewHolder extends BaseRecyclerViewHolder {

        public View view;

        public SkeletonViewHolder(View view) {
            super(view);
            this.view = view;
        }

        public void bindView() {
            if (view != null && mTopicDetailBean != null) {
                if (mTopicDetailBean.getCommentCount() > 0) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the skeleton's space while hiding it when the topic has no
                    // comments. With no topic data, visibility is left unchanged.
                    view.setVisibility(View.INVISIBLE);
                }
            }
        }

    }
}
