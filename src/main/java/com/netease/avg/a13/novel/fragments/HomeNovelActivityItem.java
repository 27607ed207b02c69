/*
 * Shows one activity section of the novel home page as a RelativeLayout, picking one of three
 * layouts by type: 0 is an image banner, 1 is a titled horizontal image list, and 2 is a large
 * cover plus a horizontal list. The constructor inflates the layout and initView finds the views
 * for that type. bindView then fills them from a group bean, or collapses the section when there
 * is no activity data. For list types, a scroll listener records which item positions have come
 * into view since the last bind. Click handlers open item URLs, passing the page parameters held
 * in mPageParamBean.
 */
package com.netease.avg.a13.novel.fragments;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.bean.NovelHomeDataBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.BannerLayout;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.fragment.home.HorizontalRecyclerView;
import com.netease.avg.a13.fragment.home.NovelItemInterface;
import com.netease.avg.a13.fragment.message.MatchMessageFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.List;

public class HomeNovelActivityItem extends RelativeLayout implements NovelItemInterface {
    public Activity mActivity;
    public Fragment mFragment;
    /**
     * Layout selector: 1 and 2 pick their own layouts and any other value inflates the type-0
     * layout, but initView and bindView only handle 0, 1 and 2.
     */
    private int mType;
    public HorizontalRecyclerView mRecyclerView;
    public LinearLayoutManager mLinearLayoutManager;
    public Adapter mAdapter;

    public TextView mTitle;
    public View mShowMore;
    public NovelHomeDataBean.DataBean.GroupBean mRecommendGroupBean;
    /**
     * First and last visible adapter positions seen at the previous idle scroll state; both start
     * at 0 and are not reset by bindView.
     */
    private int mStart;
    private int mEnd;
    private PageParamBean mPageParamBean = new PageParamBean();

    public ImageView mBigView;
    public ImageView mBgView;
    public View mHeader;

    public BannerLayout bannerLayout;

    private View baseView;
    /**
     * Size and bottom margin of base_view as inflated, kept so bindView can restore them after a
     * data-less bind set both to 0.
     */
    private int mBaseHeight, mBaseBottomMargin;
    public View mView;

    private int mPosition;

    /**
     * Entries gathered during one idle pass; each pass moves them into mHadShowBeans, so this list
     * is empty between passes.
     */
    private List<NameId> mNeedShowBeans = new ArrayList<>();
    private List<NameId> mHadShowBeans = new ArrayList<>();
    /**
     * Built as pageName1 + "_" + group title and attached to every recorded entry.
     */
    private String mLocalName;

    public HomeNovelActivityItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeNovelActivityItem(Activity activity, Fragment fragment, int type) {
        super(activity);
        this.mActivity = activity;
        this.mFragment = fragment;
        this.mType = type;
        View rootView = null;
        if (type == 1) {
            rootView = View.inflate(activity, R.layout.home_novel_item_activity_1, this);
        } else if (type == 2) {
            rootView = View.inflate(activity, R.layout.home_novel_item_activity_2, this);
        } else {
            rootView = View.inflate(activity, R.layout.home_novel_item_activity_0, this);
        }

        // Every layout must contain base_view with RelativeLayout.LayoutParams, otherwise the cast
        // on the next lines throws.
        baseView = rootView.findViewById(R.id.base_view);
        mBaseHeight = baseView.getLayoutParams().height;
        mBaseBottomMargin = ((RelativeLayout.LayoutParams) baseView.getLayoutParams()).bottomMargin;

        mView = rootView;
        // initView switches on mType, so mType has to be assigned before this call.
        initView(rootView);
    }

    /**
     * Needs mRecyclerView already found by initView; sets a horizontal layout manager, a fresh
     * adapter and an idle-state listener.
     */
    private void initRecyclerView() {
        mLinearLayoutManager= new WrapContentLinearLayoutManager(mActivity);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mAdapter = new Adapter(mActivity);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a settled list is examined, so a fling is handled once, when it stops.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                if (mRecommendGroupBean == null || mNeedShowBeans == null || mHadShowBeans == null || mLinearLayoutManager == null || mAdapter == null || mAdapter.getData() == null) {
                    return;
                }
                int firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();
                int changeStart;
                int changeEnd;
                // Works out the positions that newly came into view. With 0..2 shown before and
                // 2..4 now, first >= mStart gives mEnd..last, i.e. 2..4; scrolling back to 0..2
                // gives first..mStart, i.e. 0..2; 0..2 growing to 0..3 gives 2..3.
                if (firstVisibleItem != mStart) {
                    if (firstVisibleItem >= mStart) {
                        changeStart = mEnd;
                        changeEnd = lastVisibleItem;
                    } else {
                        changeStart = firstVisibleItem;
                        changeEnd = mStart;
                    }
                } else {
                    if (lastVisibleItem == mEnd) {
                        // Unchanged range: the loop below starts at -1 and stops at once on the i
                        // < 0 check.
                        changeStart = -1;
                        changeEnd = -1;
                    } else {
                        if (lastVisibleItem >= mEnd) {
                            changeStart = mEnd;
                            changeEnd = lastVisibleItem;
                        } else {
                            changeStart = firstVisibleItem;
                            changeEnd = mStart;
                        }
                    }
                }
                mStart = firstVisibleItem;
                mEnd = lastVisibleItem;
                // Fallback in case the listener runs before bindView has built the name.
                if (TextUtils.isEmpty(mLocalName)) {
                    mLocalName = mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle();
                }
                // Both ends are inclusive; the checks stop at the adapter size and at negative
                // positions such as -1 from an empty list.
                for (int i = changeStart; i <= changeEnd; i++) {
                    if (i >= mAdapter.getData().size()) break;
                    if (i < 0) break;
                    NovelHomeDataBean.DataBean.GroupBean.ActivityBean.SmallImagesBean oldBean = mAdapter.getData().get(i);
                    NameId nameId = new NameId();
                    nameId.setName(oldBean.getMaterialName());
                    nameId.setLocationName(mLocalName);
                    // Id is the 1-based adapter position, so position 0 is recorded as 1.
                    nameId.setId(i + 1);
                    if (mHadShowBeans != null && mNeedShowBeans != null) {
                        if (!mHadShowBeans.contains(nameId) && !mNeedShowBeans.contains(nameId)) {
                            mNeedShowBeans.add(nameId);
                        }
                    }
                }
                // Hands this pass's new entries over to the seen list, which stops later passes
                // from adding the same positions again.
                mHadShowBeans.addAll(mNeedShowBeans);
                mNeedShowBeans.clear();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public void bindView(final NovelHomeDataBean.DataBean.GroupBean bean, int position, PageParamBean pageParamBean) {
        if (bean == null || bean.getActivity() == null) {
            RelativeLayout.LayoutParams params = (LayoutParams) baseView.getLayoutParams();
            params.height = 0;
            params.bottomMargin = 0;
            baseView.setLayoutParams(params);
            return;
        }
        // Restores the inflated size in case an earlier bind collapsed this view.
        RelativeLayout.LayoutParams baseParams = (RelativeLayout.LayoutParams) baseView.getLayoutParams();
        baseParams.height = mBaseHeight;
        baseParams.bottomMargin = mBaseBottomMargin;
        baseView.setLayoutParams(baseParams);
        mRecommendGroupBean = bean;
        mPosition = position;
        mLocalName = "";
        mPageParamBean = CommonUtil.copyPageParamBean(pageParamBean);
        mLocalName = mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle();
        // Empties both lists so the new group's items are recorded again from the start.
        mNeedShowBeans.clear();
        mHadShowBeans.clear();
        mPageParamBean.setPageDetailLocationName(mLocalName);
        switch (mType) {
            case 0:
                // Banner entries carry only each image's material URL; the click listener below
                // reads the target URL from the same images list by banner position.
                if (bean.getActivity().getImages() != null && bean.getActivity().getImages().size() > 0) {
                    List<BannerBean.DataBean> dataBeans = new ArrayList<>();
                    for (int i = 0; i < bean.getActivity().getImages().size(); i++) {
                        BannerBean.DataBean dataBean = new BannerBean.DataBean();
                        dataBean.setPhoto(bean.getActivity().getImages().get(i).getMaterialUrl());
                        dataBeans.add(dataBean);
                    }
                    bannerLayout.setRound();
                    bannerLayout.setViewUrls(mFragment, dataBeans, 1, null);
                }
                bannerLayout.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // With no network, clicks show a toast and open nothing.
                        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                            ToastUtil.getInstance().toast("网络未连接");
                            return;
                        }
                        String itemUrl = bean.getActivity().getImages().get(position).getUrl();
                        if (!TextUtils.isEmpty(itemUrl)) {
                            CommonUtil.openUrl(mActivity, itemUrl, 0, null);
                        }
                    }
                });
                // Auto-play starts only with two or more images; with one or none, scrolling and
                // the indicator are turned off.
                if (bean.getActivity().getImages() != null && bean.getActivity().getImages().size() > 1) {
                    bannerLayout.setNovelAutoPlay(true);
                    bannerLayout.startNovelAutoPlay();
                } else {
                    bannerLayout.setCanScroll(false);
                    bannerLayout.setIndicatorVisible(View.GONE);
                }
                break;
            case 1:
                // Type 1 always hides the header, even though the title text is still set.
                mHeader.setVisibility(View.GONE);
                mTitle.setText(bean.getTitle());
                // Adapter contents are replaced, not appended, so rebinding does not stack items.
                mAdapter.clearData();
                mAdapter.addData(bean.getActivity().getImages());
                break;
            case 2:
                // Header shows when the title is non-empty and showTitle is null or non-zero;
                // showTitle 0 hides it.
                if (!TextUtils.isEmpty(bean.getTitle()) && (bean.getShowTitle() == null || bean.getShowTitle() != 0)) {
                    mHeader.setVisibility(View.VISIBLE);
                } else {
                    mHeader.setVisibility(View.GONE);
                }
                mTitle.setText(bean.getTitle());
                mAdapter.clearData();
                mAdapter.addData(bean.getActivity().getSmallImages());
                // Sizing and the cover click handler are only set up when a large image exists.
                if (bean.getActivity().getLargeImage() != null) {
                    ImageLoadManager.getInstance().loadGameCover(0, mFragment, bean.getActivity().getLargeImage().getMaterialUrl(), mBigView);
                    // Background image shows only when both the large image URL and the background
                    // URL are non-empty.
                    if (!TextUtils.isEmpty(bean.getActivity().getLargeImage().getMaterialUrl()) && !TextUtils.isEmpty(bean.getActivity().getBgMaterialUrl())) {
                        ImageLoadManager.getInstance().loadGameCover(0, mFragment, bean.getActivity().getBgMaterialUrl(), mBgView);
                        mBgView.setVisibility(View.VISIBLE);
                    } else {
                        mBgView.setVisibility(View.GONE);
                    }

                    LayoutParams params = (LayoutParams) mBigView.getLayoutParams();
                    if (params != null) {
                        // Cover moves down 19 sp-converted units when the background shows, and 5
                        // otherwise.
                        if (mBgView.getVisibility() == View.VISIBLE) {
                            params.topMargin = CommonUtil.sp2px(mActivity, 19);
                        } else {
                            params.topMargin = CommonUtil.sp2px(mActivity, 5);
                        }
                    }
                    mBigView.setLayoutParams(params);

                    LayoutParams params2 = (LayoutParams) mRecyclerView.getLayoutParams();
                    if (params2 != null) {
                        // List is 124 high with 18 bottom padding over a background, or 106 with
                        // no padding.
                        if (mBgView.getVisibility() == View.VISIBLE) {
                            params2.height = CommonUtil.sp2px(mActivity, 124);
                            mRecyclerView.setLayoutParams(params2);
                            mRecyclerView.setPadding(0, 0, 0, CommonUtil.sp2px(mActivity, 18));
                        } else {
                            params2.height = CommonUtil.sp2px(mActivity, 106);
                            mRecyclerView.setLayoutParams(params2);
                            mRecyclerView.setPadding(0, 0, 0, 0);
                        }
                    }

                    mBigView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Records the large image's material name in the shared mPageParamBean
                            // before opening its URL.
                            mPageParamBean.setFromActivityName(bean.getActivity().getLargeImage().getMaterialName());
                            CommonUtil.openUrl(mActivity, bean.getActivity().getLargeImage().getUrl(), mPageParamBean);
                        }
                    });
                }
                break;
        }
        // Only layouts 1 and 2 look up more_layout, so the type-0 banner gets no handler.
        if (mShowMore != null) {
            mShowMore.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears the name a previous item click may have left in the shared
                    // mPageParamBean before it is passed on.
                    mPageParamBean.setFromActivityName(null);
                    A13FragmentManager.getInstance().startShareActivity(mActivity, new MatchMessageFragment().setFromPageParamInfo(mPageParamBean));
                }
            });
        }

    }

    /**
     * Parameter is the inflated root view; a type other than 0, 1 or 2 finds no views and sets up
     * no list.
     */
    public void initView(View baseView) {
        switch (mType) {
            case 0:
                bannerLayout = baseView.findViewById(R.id.banner);
                break;
            case 1:
                mTitle = baseView.findViewById(R.id.title);
                CommonUtil.boldText(mTitle);
                mShowMore = baseView.findViewById(R.id.more_layout);
                mHeader = baseView.findViewById(R.id.header_layout);
                mRecyclerView = baseView.findViewById(R.id.list_recycler);
                initRecyclerView();
                break;
            case 2:
                mBigView = baseView.findViewById(R.id.cover);
                mBgView = baseView.findViewById(R.id.bg_cover);
                mHeader = baseView.findViewById(R.id.header_layout);
                mTitle = baseView.findViewById(R.id.title);
                CommonUtil.boldText(mTitle);
                mShowMore = baseView.findViewById(R.id.more_layout);
                mRecyclerView = baseView.findViewById(R.id.list_recycler);
                initRecyclerView();
                break;
        }
    }

    @Override
    public ShowBean getShowBean() {
        return new ShowBean();
    }

    /**
     * Holds a fixed list of small images: no paging, header or footer.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<NovelHomeDataBean.DataBean.GroupBean.ActivityBean.SmallImagesBean> {
        public Adapter(Context context) {
            super(context);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // mAdapterData comes from the base adapter and holds what addData supplied.
            NovelHomeDataBean.DataBean.GroupBean.ActivityBean.SmallImagesBean data = mAdapterData.get(position);
            ((ItemViewHolder) holder).bindView(data, position);
        }

        @Override
        public void deleteOneItem(int position) {
            super.deleteOneItem(position);
        }

        @Override
        public void loadMore() {

        }

        @Override
        public boolean hasMore() {
            return false;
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
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The item layout's root must be a RoundImageView, since ItemViewHolder casts the
            // whole view to it.
            View view = mInflater.inflate(R.layout.home_activity_item_list_item, parent, false);
            return new ItemViewHolder(view);
        }

    }

    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public RoundImageView mGameImage;
        public View mView;

        public ItemViewHolder(View view) {
            super(view);
            mGameImage = (RoundImageView) view;
            mView = view;
        }

        /**
         * Gives end items a 12 outer margin and 4 elsewhere: with three items, position 0 gets
         * 12/4, position 2 gets 4/12 and position 1 gets 4/4; a single item takes the position-0
         * branch.
         */
        public void bindView(NovelHomeDataBean.DataBean.GroupBean.ActivityBean.SmallImagesBean bean, int position) {
            if (bean == null) return;
            if (mGameImage == null) return;
            if (mAdapter == null) return;
            if (mRecommendGroupBean == null) return;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) mView.getLayoutParams();
            if (params != null) {
                if (position == 0) {
                    params.leftMargin = CommonUtil.sp2px(getContext(), 12);
                    params.rightMargin = CommonUtil.sp2px(getContext(), 4);
                } else if (position == mAdapter.getItemCount() - 1) {
                    params.leftMargin = CommonUtil.sp2px(getContext(), 4);
                    params.rightMargin = CommonUtil.sp2px(getContext(), 12);
                } else {
                    params.leftMargin = CommonUtil.sp2px(getContext(), 4);
                    params.rightMargin = CommonUtil.sp2px(getContext(), 4);
                }
                mView.setLayoutParams(params);
            }
            ImageLoadManager.getInstance().loadBoxCover(1, mFragment, bean.getMaterialUrl(), mGameImage);
            mView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Writes this item's name and the ad-page flag into the shared mPageParamBean,
                    // so they stay set until a later click changes them.
                    mPageParamBean.setFromActivityName(bean.getMaterialName());
                    mPageParamBean.setIsAdPage(2);
                    CommonUtil.openUrl(mActivity, bean.getUrl(), mPageParamBean);
                }
            });
        }
    }
}
