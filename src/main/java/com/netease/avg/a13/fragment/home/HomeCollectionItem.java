/*
 * Shows one home section as a title, a horizontal list of collection cards and a "more" entry, and
 * logs which cards the user has seen. bindView fills the adapter from a group bean, or collapses
 * the section when the group has no collections, and resets the seen-tracking state. getShowBean
 * reports the cards visible at that moment and marks them as seen. The scroll listener then logs
 * only cards newly brought into view once scrolling stops. mStart/mEnd and the two NameId lists
 * are shared by these three paths, and both bindView and getShowBean reset them.
 */
package com.netease.avg.a13.fragment.home;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.NewHomeDataBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.fragment.dynamic.CollectionDetailFragment;
import com.netease.avg.a13.fragment.rank.CollectionRankFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.List;

public class HomeCollectionItem extends RelativeLayout implements HomeItemInterface {

    private PageParamBean mPageParamBean = new PageParamBean();
    public Activity mActivity;
    public Fragment mFragment;
    public NewHomeDataBean.DataBean.GroupBean mRecommendGroupBean;
    public TextView mTitle;
    public HorizontalRecyclerView mRecyclerView;
    public LinearLayoutManager mLinearLayoutManager;
    public Adapter mAdapter;
    public int mPosition;
    private String mLocalName;
    /**
     * Cards waiting to be logged in the current scroll pass; emptied after each log call.
     */
    private List<NameId> mNeedShowBeans = new ArrayList<NameId>();
    /**
     * Cards already reported for the current binding, kept so a card is not logged twice.
     */
    private List<NameId> mHadShowBeans = new ArrayList<NameId>();
    /**
     * First and last visible adapter positions at the previous check, used to work out which side
     * of the list came into view.
     */
    private int mStart;
    private int mEnd;
    public View mView;
    public View mShowMore;
    private View baseView;
    /**
     * Height and bottom margin from the inflated layout, kept so bindView can restore them after
     * an empty group collapsed the section.
     */
    private int mBaseHeight;
    private int mBaseBottomMargin;

    /**
     * Inflates nothing, so the views stay unset; only the Activity constructor builds the section.
     */
    public HomeCollectionItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    public HomeCollectionItem(Activity activity, Fragment fragment) {
        super(activity);
        mActivity = activity;
        mFragment = fragment;
        mView = View.inflate(activity, R.layout.home_collection_item, this);
        baseView = mView.findViewById(R.id.base_view);
        LayoutParams baseParams = (LayoutParams) baseView.getLayoutParams();
        mBaseHeight = baseParams.height;
        mBaseBottomMargin = baseParams.bottomMargin;
        mTitle = mView.findViewById(R.id.title);
        mShowMore = mView.findViewById(R.id.more_layout);
        mRecyclerView = mView.findViewById(R.id.list_recycler);
        // initView finds the same views again and then builds the list, which needs mActivity set
        // above.
        initView(mView);
    }

    public void initView(View view) {
        mTitle = view.findViewById(R.id.title);
        CommonUtil.boldText(mTitle);
        mShowMore = view.findViewById(R.id.more_layout);
        mRecyclerView = view.findViewById(R.id.list_recycler);
        initRecyclerView();
    }

    private void initRecyclerView() {
        mLinearLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mAdapter = new Adapter(mActivity);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Logging runs only after the list stops moving, and only for a group whose
                    // appCachedData is 0.
                    if (mRecommendGroupBean != null && mRecommendGroupBean.appCachedData == 0 && mNeedShowBeans != null && mHadShowBeans != null && mLinearLayoutManager != null && mAdapter != null && mAdapter.getData() != null) {
                        int s = mLinearLayoutManager.findFirstVisibleItemPosition();
                        int e = mLinearLayoutManager.findLastVisibleItemPosition();
                        int sp = -1;
                        int ep = -1;
                        // Chooses the range to scan by comparing with the previous window. Old
                        // window 2..4 and new window 4..6 gives s > mStart, so positions mEnd..e
                        // (4..6) are scanned. Moving back to 0..2 gives s < mStart, so s..mStart
                        // (0..2) is scanned. If the first position is unchanged but the last grew,
                        // mEnd..e is scanned. If nothing changed, sp and ep stay -1 and the loop
                        // below does not run.
                        if (s != mStart) {
                            if (s < mStart) {
                                sp = s;
                                ep = mStart;
                            } else {
                                sp = mEnd;
                                ep = e;
                            }
                        } else {
                            if (e != mEnd) {
                                if (e < mEnd) {
                                    sp = s;
                                    ep = mStart;
                                } else {
                                    sp = mEnd;
                                    ep = e;
                                }
                            }
                        }
                        mStart = s;
                        mEnd = e;
                        // getShowBean clears mLocalName, so it is rebuilt here from the page name
                        // and the group title before use.
                        if (TextUtils.isEmpty(mLocalName)) {
                            mLocalName = mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle();
                        }
                        // The loop is bounded by both the range and the adapter size, so -1 and
                        // out-of-range positions are skipped.
                        for (int i = sp; i <= ep && i < mAdapter.getData().size() && i >= 0; i++) {
                            NewHomeDataBean.DataBean.GroupBean.CollectionListBean collectionBean = mAdapter.getData().get(i);
                            NameId nameId = new NameId();
                            nameId.setLocationName(mLocalName);
                            nameId.setId(collectionBean.getId());
                            nameId.setName(collectionBean.getName());
                            if (mHadShowBeans != null && mNeedShowBeans != null) {
                                // The contains checks on both lists keep positions scanned again
                                // at the window edge (like position 4 in the example above) from
                                // being added twice.
                                if (!mHadShowBeans.contains(nameId) && !mNeedShowBeans.contains(nameId)) {
                                    mNeedShowBeans.add(nameId);
                                }
                            }
                        }
                        // Moves the new cards into the seen list, logs them, then clears the
                        // pending list; the log call is made even when no new card was found.
                        mHadShowBeans.addAll(mNeedShowBeans);
                        A13LogManager.getInstance().doCollectionShow(mPageParamBean, mNeedShowBeans);
                        mNeedShowBeans.clear();
                    }
                }
            }
        });

        mShowMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mRecommendGroupBean != null) {
                    // Category 18 opens the collection rank page for the group's rank type; any
                    // other category opens the more-collections page for the whole group.
                    if (mRecommendGroupBean.getCategory() == 18) {
                        A13FragmentManager.getInstance().startActivity(getContext(), new CollectionRankFragment(mRecommendGroupBean.getRankType()).setFromPageParamInfo(mPageParamBean));
                    } else {
                        A13FragmentManager.getInstance().startActivity(mActivity, new MoreCollectionFragment(mRecommendGroupBean).setFromPageParamInfo(mPageParamBean));
                    }
                }
            }
        });
    }

    @Override
    public void bindView(NewHomeDataBean.DataBean.GroupBean groupBean, int pos, PageParamBean pageParamBean) {
        // A null group or an empty collection list collapses the section to zero height and zero
        // bottom margin, then returns without touching the adapter or the tracking state.
        if (groupBean == null || groupBean.getCollectionList() == null || groupBean.getCollectionList().size() <= 0) {
            LayoutParams layoutParams = (LayoutParams) baseView.getLayoutParams();
            layoutParams.height = 0;
            layoutParams.bottomMargin = 0;
            baseView.setLayoutParams(layoutParams);
            return;
        }
        // A reused item may have been collapsed by an earlier empty group, so the saved height and
        // margin are restored on each bind.
        LayoutParams baseParams = (LayoutParams) baseView.getLayoutParams();
        baseParams.height = mBaseHeight;
        baseParams.bottomMargin = mBaseBottomMargin;
        baseView.setLayoutParams(baseParams);
        mRecommendGroupBean = groupBean;
        mNeedShowBeans.clear();
        mHadShowBeans.clear();
        mPageParamBean = CommonUtil.copyPageParamBean(pageParamBean);
        // The location name is also written into the copied page bean, so pages opened from this
        // section receive it.
        mLocalName = mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle();
        mPageParamBean.setPageDetailLocationName(mLocalName);
        mPosition = pos;
        mTitle.setText(groupBean.getTitle());
        mAdapter.clearData();
        mAdapter.addData(groupBean.getCollectionList());

    }

    @Override
    public ShowBean getShowBean() {
        // Type 3 marks this report as a collection section at mPosition.
        ShowBean showBean = new ShowBean();
        showBean.setPos(mPosition);
        showBean.setType(3);
        List<NameId> collectionsBeans = new ArrayList<>();
        // Resets the tracking so this report becomes the new baseline. The visible cards found
        // below go into mHadShowBeans and set mStart/mEnd, so the scroll listener later logs only
        // cards beyond them.
        mHadShowBeans.clear();
        mNeedShowBeans.clear();
        mLocalName = "";
        // If the group is missing, has no list, or has a nonzero appCachedData, the report carries
        // an empty id list and mLocalName stays empty.
        if (mRecommendGroupBean != null && mRecommendGroupBean.getCollectionList() != null && mRecommendGroupBean.appCachedData == 0) {
            mLocalName = mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle();
            mStart = mLinearLayoutManager.findFirstVisibleItemPosition();
            mEnd = mLinearLayoutManager.findLastVisibleItemPosition();
            for (int i = mStart; i <= mEnd; i++) {
                // The visible-position lookups can return -1 when nothing is laid out, and the
                // bounds check skips such positions.
                if (i >= 0 && i < mRecommendGroupBean.getCollectionList().size()) {
                    NewHomeDataBean.DataBean.GroupBean.CollectionListBean collectionListBean = mRecommendGroupBean.getCollectionList().get(i);
                    if (collectionListBean != null) {
                        NameId nameId = new NameId();
                        nameId.setId(collectionListBean.getId());
                        nameId.setLocationName(mLocalName);
                        nameId.setName(collectionListBean.getName());
                        collectionsBeans.add(nameId);
                    }
                }
            }
        }
        showBean.setIds(collectionsBeans);
        mHadShowBeans.addAll(collectionsBeans);
        return showBean;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * A single fixed list with no header, no footer and no paging; loadMore does nothing.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<NewHomeDataBean.DataBean.GroupBean.CollectionListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            NewHomeDataBean.DataBean.GroupBean.CollectionListBean dataBean = mAdapterData.get(position);
            ((ItemViewHolder) holder).bindView(dataBean, position);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.home_scroll_collection_item, parent, false);
            ItemViewHolder viewHolder = new ItemViewHolder(view);
            return viewHolder;
        }

        @Override
        public void loadMore() {

        }

        @Override
        public void deleteOneItem(int position) {
            super.deleteOneItem(position);
        }
    }

    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public RoundImageView mGameImage;
        public TextView mTitle;
        public View mView;

        public ItemViewHolder(View view) {
            super(view);
            mGameImage = view.findViewById(R.id.game_image);
            mTitle = view.findViewById(R.id.game_name);
            mView = view;
        }

        public void bindView(NewHomeDataBean.DataBean.GroupBean.CollectionListBean bean, int pos) {
            if (bean == null || mGameImage == null || mAdapter == null || mRecommendGroupBean == null) {
                return;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) mView.getLayoutParams();
            if (lp != null) {
                // Position 0 gets margins of 12 left and 4 right, the last position gets 4 and 12,
                // and the rest get 4 and 4. This gives 12 at both outer edges and a gap of 8
                // between cards. With a single card the first branch wins, so it gets 12 and 4.
                if (pos == 0) {
                    lp.leftMargin = CommonUtil.sp2px(getContext(), 12);
                    lp.rightMargin = CommonUtil.sp2px(getContext(), 4);
                } else if (pos == mAdapter.getItemCount() - 1) {
                    lp.leftMargin = CommonUtil.sp2px(getContext(), 4);
                    lp.rightMargin = CommonUtil.sp2px(getContext(), 12);
                } else {
                    lp.leftMargin = CommonUtil.sp2px(getContext(), 4);
                    lp.rightMargin = CommonUtil.sp2px(getContext(), 4);
                }
                mView.setLayoutParams(lp);
            }
            ImageLoadManager.getInstance().loadBoxCover(1, mFragment, bean.getCover(), mGameImage);
            mTitle.setText(bean.getName());
            mView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap opens the collection detail for this card's id, passing the section's
                    // page bean.
                    A13FragmentManager.getInstance().startShareActivity(getContext(), new CollectionDetailFragment(bean.getId(), true).setFromPageParamInfo(mPageParamBean));
                }
            });
        }
    }
}
