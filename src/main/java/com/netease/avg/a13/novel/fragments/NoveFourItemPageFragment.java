/*
 * Shows a fixed list of novels, handed in through the constructor, as a vertical list under a
 * title bar with a back button. initRecyclerView sets up the list, turns pull-to-refresh off and
 * passes the stored list to dataArrived, so rows come only from that list and never from a network
 * fetch. The inner Adapter lays out the novels plus one trailing footer row and no header or
 * load-more row. ItemViewHolder fills each row with either a loaded cover image or a drawn default
 * cover. Tapping a row opens the novel reader, resuming where the reader last stopped if it is the
 * same novel.
 */
package com.netease.avg.a13.novel.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import avg.immersionbar.ImmersionBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.a13.util.CommomUtil;
import com.netease.a13.util.TextInfoUtil;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.NovelHomeDataBean;
import com.netease.avg.a13.common.view.BannerLayout;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.novel.views.VerticalText;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoveFourItemPageFragment extends BasePageRecyclerViewFragment<NovelHomeDataBean.DataBean.GroupBean.NovelBean> implements SwipeRefreshLayout.OnRefreshListener {
    public static boolean mFirstOpen = true;
    public static final int FROM_TYPE_HOME = 0;
    public static final int FROM_TYPE_SUBPAGE = 1;
    /**
     * Private and never reassigned in this class, so onViewCreated always takes the home branch of
     * its grey-out check.
     */
    private int mFromType = FROM_TYPE_HOME;
    /**
     * Maps 0 to 5 onto six default cover drawables. ItemViewHolder.bindView indexes it with the
     * novel id modulo 6, so it must be filled in onViewCreated before rows bind.
     */
    private Map<Integer, Integer> coverSrcMap = new HashMap<>();
    private BannerLayout mBannerLayout;
    /**
     * The fragment's own copy of the constructor list. initRecyclerView hands it to dataArrived as
     * the list's only data.
     */
    private List<NovelHomeDataBean.DataBean.GroupBean.NovelBean> mDatas = new ArrayList<>();

    public LinearLayoutManager mGridLayoutManager;
    private boolean mIsCurrentPage;

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.status_bar_fix)
    public View mStaBars;
    @BindView(R.id.header_layout)
    public View mHeaderLayout;

    @BindView(R.id.ic_back)
    public ImageView mIvBack;
    @BindView(R.id.title_text)
    public TextView mTitleTv;

    private String mTitle;
    /**
     * Takes its data through constructor arguments instead of a Bundle, which is why the lint
     * check is suppressed. The list must not be null because addAll is called on it.
     */
    @SuppressLint("ValidFragment")
    public NoveFourItemPageFragment(List<NovelHomeDataBean.DataBean.GroupBean.NovelBean> list, String title) {
        mDatas.addAll(list);
        this.mTitle = title;
    }

    @OnClick({R.id.ic_back})
    public void click(View view){
        switch (view.getId()) {
            case R.id.ic_back:
                // Closes this page by popping the top fragment of the current activity.
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
        }
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("商城首页");
        mPageParamBean.setPageUrl("/mall/home");
        mPageParamBean.setPageDetailType("mall_home");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_novel_four_item_layout, container, false);
    }

    @Override
    public void initData() {
        CommonUtil.loadUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void initRecyclerView() {
        // Registers this fragment with EventBus; onDestroyView unregisters it, so the two calls
        // must stay paired across the view lifecycle.
        mLoadDataDelay = 0;
        EventBus.getDefault().register(this);
        // mLimit is the page size that Adapter.loadMore adds to mOffset, 30 per step.
        mLimit = 30;
        mAdapter = new Adapter(getActivity());

        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setProgressViewEndTarget(false, 300);
            mSwipeRefreshLayout.setProgressViewOffset(false, 0, 300);
            mSwipeRefreshLayout.setDistanceToTriggerSync(300);// 手指滑动下拉多少距离使刷新开始旋转
            mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.refresh_color));
            mSwipeRefreshLayout.setOnRefreshListener(this);
            // The refresh layout is styled, then disabled and given an empty onRefresh, so pulling
            // down does nothing.
            setSwipeRefreshLayout(null);
            mSwipeRefreshLayout.setEnabled(false);
        }

        // Sets dark status-bar icons. Any exception from the immersion setup is swallowed, so the
        // page still opens.
        try {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        } catch (Exception e) {
        }


        // Sizes the status-bar spacer to the real status bar height. On Lollipop and older it also
        // gets a grey background, since dark icons are not applied there.
        if (mStatusBar != null) {
            ViewGroup.LayoutParams params = mStatusBar.getLayoutParams();
            params.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(params);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                mStatusBar.setBackgroundColor(getResources().getColor(R.color.text_color_cc));
            }

        }

        mGridLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        setEmptyText("什么内容都没有~");
        setEmptyImg(R.drawable.empty_3);

        // Pushes the list down below the status bar and the 42sp title bar, so the first row is
        // not hidden behind the header.
        int offset = CommonUtil.getStatusBarHeight(getActivity()) + CommonUtil.sp2px(getActivity(), 42);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mRecyclerView.getLayoutParams();
        params.topMargin = offset;
        mRecyclerView.setLayoutParams(params);

        // Hands the constructor data to the base paging logic in one go, which fills the adapter.
        dataArrived(mDatas);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the immersion bar state set in initRecyclerView; failures are ignored as they
        // are there.
        try {
            ImmersionBar.with(this)
                    .destroy();
        } catch (Exception e) {
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loadData() {
        CommonUtil.loadUserInfo();
    }

    @Override
    public void loadDataFail() {
        super.loadDataFail();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Greys out the whole page when the global grey mode is 3.
        if (mFromType == FROM_TYPE_HOME) {
            if (AppConfig.sViewPageGrayType == 3) {
                CommomUtil.viewGray(view, 0);
            }
        }

        coverSrcMap.put(0, R.drawable.novel_book_cover_1);
        coverSrcMap.put(1, R.drawable.novel_book_cover_2);
        coverSrcMap.put(2, R.drawable.novel_book_cover_3);
        coverSrcMap.put(3, R.drawable.novel_book_cover_4);
        coverSrcMap.put(4, R.drawable.novel_book_cover_5);
        coverSrcMap.put(5, R.drawable.novel_book_cover_6);

        mTitleTv.setText(mTitle);
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Fixes header off, footer on and more off, so the row count is always the data size plus one.
     * For example, 3 novels give 4 rows: positions 0 to 2 are novels and position 3 is the footer.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<NovelHomeDataBean.DataBean.GroupBean.NovelBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return true;
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        /**
         * Type codes are 0 header, 1 novel, 2 load-more and 3 footer, matching onCreateViewHolder.
         * With an empty list the single row at position 0 becomes the footer.
         */
        @Override
        public int getItemViewType(int position) {
            // 0：header，1：body，2：loadmore，3：footer
            if (position == 0) {
                if (hasHeader()) {
                    return 0;
                } else {
                    //如果没有头部，而且有脚部，而且数据为空，则显示脚部视图
                    if (hasFooter() && mAdapterData != null && getDataSize() == 0) {
                        return 3;
                    } else {
                        //否则就是有数据body
                        return 1;
                    }
                }
            } else if (position == 1 && position != getItemCount() - 1) {
                //如果有脚部而且数据为空，则显示脚部视图否则就是body项
                if (hasFooter() && mAdapterData != null && getDataSize() == 0) {
                    return 3;
                } else {
                    return 1;
                }
            } else if (position == getItemCount() - 1) {
                //如果是最后一项，有脚部且没有更多则显示脚部，否则显示加载更多
                if (hasFooter() && !hasMore()) {
                    return 3;
                } else {
                    return 2;
                }
            } else {
                return 1;
            }

        }

        @Override
        public int getItemCount() {
            // Walks the header, footer and more combinations in order. With this adapter's fixed
            // flags, a non-empty list matches the third branch and an empty one the sixth, so both
            // give size plus one.
            if ((mAdapterData.size() != 0) && hasHeader() && (hasMore() || hasFooter())) {
                return mAdapterData.size() + 2;
            } else if (mAdapterData.size() != 0 && hasMore()) {
                return mAdapterData.size() + 1;
            } else if (mAdapterData.size() != 0 && hasFooter()) {
                return mAdapterData.size() + 1;
            } else if (hasHeader() && hasFooter()) {
                return mAdapterData.size() + 2;
            } else if (hasHeader()) {
                return mAdapterData.size() + 1;
            } else if (hasFooter()) {
                return mAdapterData.size() + 1;
            } else {
                return mAdapterData.size();
            }
        }

        @Override
        public void loadMore() {
            // Only advances the paging offset by mLimit without loading anything. Because hasMore
            // is false, no load-more row is ever created to call it.
            mOffset = mOffset + mLimit;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Novel rows are offset by one only when a header exists, so here position maps
            // straight onto the data index. Any exception while binding is caught and dropped,
            // leaving the row as it was.
            try {
                if ((holder instanceof ItemViewHolder)) {
                    int offset = hasHeader() ? 1 : 0;
                    NovelHomeDataBean.DataBean.GroupBean.NovelBean novelBean = mAdapterData.get(position - offset);
                    ((ItemViewHolder) holder).bindView(novelBean, position - offset);
                } else if (holder instanceof HeaderViewHolder) {
                    ((HeaderViewHolder) holder).bindView();
                } else if (holder instanceof NoveFourItemPageFragment.LoadMoreViewHolder) {
                    loadMore();
                } else if (holder instanceof FooterViewHolder) {
                    ((FooterViewHolder) holder).bindView();
                }
            } catch (Exception e) {
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 1:
                    return new ItemViewHolder(mInflater.inflate(R.layout.novel_mall_item_layout, parent, false));
                case 0:
                    return new HeaderViewHolder(mInflater.inflate(R.layout.mall_home_header_layout, parent, false));
                case 2:
                    return new NoveFourItemPageFragment.LoadMoreViewHolder(mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false));
                case 3:
                    return new FooterViewHolder(mInflater.inflate(R.layout.bottom_block_fooder_layout, parent, false));
                default:
                    return new ItemViewHolder(mInflater.inflate(R.layout.novel_mall_item_layout, parent, false));
            }
        }


        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            viewRecycled(mRecyclerView);
        }

        /**
         * Footer row that keeps the block layout but hides its three state views. Only the first
         * is null-checked, so the layout must contain all three ids.
         */
        public class FooterViewHolder extends BasePageRecyclerViewFragment.FooterViewHolder {

            public View mType0;
            public View mType1;
            public View mType2;

            public FooterViewHolder(View mView) {
                super(mView);
                if (mView != null) {
                    mType0 = mView.findViewById(R.id.type_0);
                    mType1 = mView.findViewById(R.id.type_1);
                    mType2 = mView.findViewById(R.id.type_3);
                }
            }

            public void bindView() {
                if(mType0 != null) {
                    mType0.setVisibility(View.GONE);
                    mType1.setVisibility(View.GONE);
                    mType2.setVisibility(View.GONE);
                }
            }
        }

    }

    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public RoundImageView image;
        public TextView name;
        public TextView mDesc;
        public TextView mTags;
        public TextView mFavoriteTv;
        public ImageView mFavoriteIcon;
        public VerticalText mNovelName;
        public VerticalText mNovelAuthor;
        public FrameLayout mDefaultCover;
        public RoundImageView mDefaultBookCover;

        /**
         * Shrinks the vertical title and author text that are drawn on the default cover.
         */
        public ItemViewHolder(View mView) {
            super(mView);
            this.mView = mView;
            image = (RoundImageView)mView.findViewById(R.id.image);
            name = mView.findViewById(R.id.name);
            mDesc = mView.findViewById(R.id.description);
            mTags = mView.findViewById(R.id.novel_tags);
            mFavoriteTv = mView.findViewById(R.id.favorie_num);
            mFavoriteIcon = (ImageView)mView.findViewById(R.id.favorite_icon);
            mNovelName = mView.findViewById(R.id.novel_name);

            mNovelName.setTextSize(7);
            mNovelAuthor = mView.findViewById(R.id.novel_author);
            mNovelAuthor.setTextSize(5);

            mDefaultCover = mView.findViewById(R.id.default_cover);
            mDefaultBookCover = mView.findViewById(R.id.novel_cover);
        }

        public void bindView(NovelHomeDataBean.DataBean.GroupBean.NovelBean data, int position) {
            // Skips binding when the fragment is no longer attached, so no image load or click
            // handler is set up for a detached page.
            if(data == null || mView == null || !NoveFourItemPageFragment.this.isAdded()){
                return;
            }
            // With no cover URL, the drawn default cover is shown instead of the image. The image
            // view is made INVISIBLE rather than GONE, so the row keeps its size.
            if(TextUtils.isEmpty(data.getCover())){
                mDefaultCover.setVisibility(View.VISIBLE);
                image.setVisibility(View.INVISIBLE);

                // Names longer than 10 characters are cut to 7 plus "...". For example, a
                // 12-character name shows its first 7 characters and then "...".
                if(data.getName().length() > 10){
                    mNovelName.setText(data.getName().substring(0,7) + "...");
                }else {
                    mNovelName.setText(data.getName());
                }
                mNovelName.requestLayout();

                // The author name is cut to 4 characters before the " 著" suffix. For example, a
                // 6-character name shows only its first 4.
                if(data.getAuthorName().length() > 4){
                    mNovelAuthor.setText(data.getAuthorName().substring(0,4) + " 著");
                }else {
                    mNovelAuthor.setText(data.getAuthorName() + " 著");
                }
                mNovelAuthor.requestLayout();
            }else {
                mDefaultCover.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);
                ImageLoadManager.getInstance().loadGameCover(1, NoveFourItemPageFragment.this,
                        data.getCover(), image);
            }
            // Picks the default background cover by id. For example, id 14 gives 14 % 6 = 2, which
            // is novel_book_cover_3. It is set even when a real cover is loaded.
            int idx = data.getId() % 6;
            mDefaultBookCover.setImageResource(coverSrcMap.get(idx));
            mFavoriteIcon.setVisibility(View.GONE);
            mFavoriteTv.setVisibility(View.GONE);

            name.setText(data.getName());

            mDesc.setText(data.getDescAbstract());

            // Turns comma-separated tags into a dot-separated line, so "a,b,c" becomes "a·b·c".
            // With no tags the text is cleared, so a recycled row does not show the previous
            // novel's tags.
            if(!TextUtils.isEmpty(data.getTags())) {
                String[] tags = data.getTags().split(",");
                StringBuilder sb = new StringBuilder();
                if (tags.length == 1) {
                    sb.append(tags[0]);
                } else {
                    for (int i = 0; i < tags.length - 1; i++) {
                        sb.append(tags[i] + "·");
                    }
                    sb.append(tags[tags.length - 1]);
                }
                mTags.setText(sb.toString());
            }else {
                mTags.setText("");
            }

            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // If this novel is the last one read, the reader opens at the stored chapter
                    // and offset; otherwise it starts at chapter 0, offset 0.
                    int novelId = TextInfoUtil.getNovelLastReadNovelId();
                    if(data.getId() == novelId){
                        NovelReadListFragment readListFragment = new NovelReadListFragment(data.getId(),
                                TextInfoUtil.getNovelLastReadChapterId(), TextInfoUtil.getNovelLastReadOffset());
                        A13FragmentManager.getInstance().startActivity(NoveFourItemPageFragment.this.getContext(), readListFragment);
                    }else {
                        NovelReadListFragment readListFragment = new NovelReadListFragment(data.getId(), 0, 0);
                        A13FragmentManager.getInstance().startActivity(NoveFourItemPageFragment.this.getContext(), readListFragment);
                    }
                }
            });
        }
    }

    public class HeaderViewHolder extends BaseRecyclerViewHolder {
        public BannerLayout bannerView;

        public HeaderViewHolder(View mView) {
            super(mView);
            bannerView = mView.findViewById(R.id.banner);
            this.mView = mView;
        }

        public void bindView() {
            // The header only hides its banner; with hasHeader false this holder is never created
            // by this adapter.
            bannerView.setVisibility(View.GONE);
        }
    }

    public class LoadMoreViewHolder extends BaseRecyclerViewHolder {

        public LoadMoreViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void setSwipeRefreshLayout() {

    }
}
