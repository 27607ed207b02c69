/*
 * Shows one paged ranking list of games, backed by a local cache of the first page. loadData
 * starts the first-page request and the refresh-time request together. Each later page is asked
 * for when the load-more row is bound. A first page that arrives is posted on the EventBus and
 * stored as JSON, replacing the stored copy for the same request type. When a load fails and the
 * list is empty, loadDataFail shows that stored copy, so the last good ranking still appears
 * offline. The refresh-time text and pull-to-refresh reloads run as Runnables on mHandler, and
 * onDestroyView removes both.
 */
package com.netease.avg.a13.fragment.rank;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;

import com.GaltaRio.GaltaRioLayout;
import com.google.gson.Gson;
import com.netease.a13.util.CommomUtil;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.RankConfigItemBean;
import com.netease.avg.a13.bean.RankListBean;
import com.netease.avg.a13.bean.RankTime;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.span.CenterImageSpan;
import com.netease.avg.a13.common.view.RankTagText;
import com.netease.avg.a13.db.RankDaoUtils;
import com.netease.avg.a13.db.entity.RankBean;
import com.netease.avg.a13.event.RankDataLoadedEvent;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GameDetailHelper;

import java.util.HashMap;

/**
 * Paging state (mOffset, mLimit, mHasMore) and the refresh and empty views belong to the base page
 * fragment; this class sets them and feeds it data through dataArrived and loadDataFail.
 */
public class NormalRankFragment extends BasePageRecyclerViewFragment<RankListBean.DataBean> {

    @BindView(R.id.swipe_refresh_layout)
    public GaltaRioLayout mSwipeRefreshLayout;

    /**
     * Supplies the page parameters passed to the activity banner and to the game-detail jump; it
     * may be null, and both uses check for that.
     */
    private RankFragment mParentFragment;

    /**
     * Sent as the "type" request parameter and also used as the cache key, so each ranking type
     * keeps its own stored snapshot.
     */
    private int mRequestType;
    /**
     * A template in which every '@' is replaced by the formatted publish time.
     */
    private String mRankNoticeStr;
    /**
     * When non-empty, this path replaces the default ranking endpoint; it is appended to the same
     * API base.
     */
    private String mUrlTag;

    /**
     * Set once a request has finished, whether it succeeded or failed, so the header shows the
     * empty image only after a real result and not while the first load is running.
     */
    private boolean mHadLoadData;

    private int mShowPosition = 0;

    private RankDaoUtils mRankDaoUtils;

    /**
     * Kept so that item rows can read the header type when they are created.
     */
    private RankConfigItemBean mRankConfigBean;

    @SuppressLint("ValidFragment")
    public NormalRankFragment(RankConfigItemBean rankConfigBean1, RankFragment fragment) {
        mParentFragment = fragment;
        mLoadDataDelay = 0;
        RankConfigItemBean.SubRankObjBean subRankObjBean = null;
        if (rankConfigBean1 != null && rankConfigBean1.getSubRankObj() != null && rankConfigBean1.getSubRankObj().size() > 0) {
            subRankObjBean = rankConfigBean1.getSubRankObj().get(0);
        }
        if (subRankObjBean != null) {
            mRequestType = subRankObjBean.getSubRequestType();
            mRankNoticeStr = subRankObjBean.getSubRankNoticeStr();
            mUrlTag = subRankObjBean.getSubRankRequestUrl();
        } else if (rankConfigBean1 != null) {
            mRequestType = rankConfigBean1.getRequestType();
            mRankNoticeStr = rankConfigBean1.getRankNoticeStr();
            mUrlTag = rankConfigBean1.getRequestUrl();
        }
        mRankConfigBean = rankConfigBean1;
    }

    @SuppressLint("ValidFragment")
    public NormalRankFragment() {
    }

    /**
     * pageOffset is sent as is. On success the base list's paging decides whether rows are
     * replaced or appended.
     */
    private void loadGameList(long pageOffset, long limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(mRequestType));
        params.put("offset", String.valueOf(pageOffset));
        params.put("limit", String.valueOf(limit));
        String url = "http://rank.example/portal-api/game/ranking";
        if (!TextUtils.isEmpty(mUrlTag)) {
            url = "http://rank.example/portal-api/" + mUrlTag;
        }
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<RankListBean>() {
            @Override
            public void onFailure(String msg) {
                mHadLoadData = true;
                // A failed next-page request returns the offset to the last loaded page.
                if (pageOffset > 0 && mOffset == pageOffset) {
                    mOffset -= mLimit;
                }
                loadDataFail();
                EventBus.getDefault().post(new RankDataLoadedEvent());
            }

            @Override
            public void onResponse(RankListBean response) {
                // A null response or null data changes nothing: neither dataArrived nor
                // loadDataFail is called, and mHadLoadData stays as it was.
                if (response != null && response.getData() != null) {
                    mHadLoadData = true;
                    // This checks the shared mOffset field, not pageOffset, so only a response
                    // that arrives while the fragment is on its first page is broadcast and
                    // stored. Deleting before inserting keeps a single stored row per request
                    // type.
                    if (mOffset == 0) {
                        EventBus.getDefault().post(response.getData());
                        Gson gson = new Gson();
                        RankBean dbBean = new RankBean(gson.toJson(response), mRequestType);
                        mRankDaoUtils.deleteOne(mRequestType);
                        mRankDaoUtils.insertOne(dbBean);
                    }
                    dataArrived(response.getData());
                }
            }
        });
    }


    private Runnable mBindTimeRunnable;

    /**
     * A failure is ignored, so the previous refresh-time text stays in place.
     */
    private void loadRefreshTime() {
        HashMap<String, String> params = new HashMap<>();
        String url = "http://rank.example/portal-api/game/ranking/publish/time";
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<RankTime>() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onResponse(RankTime response) {
                if (response != null && response.getData() != null) {
                    // The Runnable is kept in a field so that onDestroyView can remove it if it is
                    // still pending.
                    mBindTimeRunnable = new Runnable() {
                        @Override
                        public void run() {
                            StringBuilder builder = new StringBuilder();
                            if (!TextUtils.isEmpty(mRankNoticeStr)) {
                                // Every '@' in the notice is replaced. For example, "Refresh @"
                                // becomes "Refresh " followed by the formatted publish time.
                                // Without a notice, a fixed prefix followed by the time is used.
                                builder.append(mRankNoticeStr.replace("@", CommonUtil.longTimeToDayTime(response.getData().getPublishTime())));
                            } else {
                                builder.append("下次榜单刷新时间：");
                                builder.append(CommonUtil.longTimeToDayTime(response.getData().getPublishTime()));
                            }
                            setRefreshTime(builder.toString());
                        }
                    };
                    if (mHandler != null) {
                        mHandler.post(mBindTimeRunnable);
                    }
                }
            }
        });
    }


    /**
     * Called when the list is set up. It resets paging to 15 rows per page starting at offset 0,
     * and sizes the status-bar spacer to the device's status-bar height.
     */
    @Override
    public void initRecyclerView() {
        mHadLoadData = false;
        mLimit = 15;
        mOffset = 0;
        mHasMore = true;
        if (mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(layoutParams);
        }
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void loadData() {
        mHadLoadData = false;
        loadGameList(0, mLimit);
        loadRefreshTime();
    }

    @Override
    public void loadDataFail() {
        if (null != mAdapter && mAdapter.getItemCount() > 0) {
            finishRefresh();
        } else {
            RankBean bean = mRankDaoUtils.queryOne(mRequestType);
            RankListBean rankListBean = null;
            if (bean != null) {
                rankListBean = bean.getData();
            }
            if (rankListBean != null && rankListBean.getData() != null && rankListBean.getData().size() > 0) {
                dataArrived(rankListBean.getData());
            } else {
                super.loadDataFail();
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rank_normal_layout, container, false);
    }

    public class Adapter extends BasePageRecyclerViewAdapter<RankListBean.DataBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder holder = null;
            switch (viewType) {
                // View types are 0 for the header, 1 for a ranking row and 2 for the load-more
                // row. Any other type gets a ranking row too.
                case 0:
                    View view = mInflater.inflate(R.layout.normal_rank_list_header, parent, false);
                    holder = new NormalRankFragment.HeaderViewHolder(view);
                    break;
                case 1:
                    View view3 = mInflater.inflate(R.layout.normal_rank_item_layout, parent, false);
                    holder = new NormalRankFragment.ItemViewHolder(view3);
                    break;
                case 2:
                    View loadView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    holder = new NormalRankFragment.LoadMoreViewHolder(loadView);
                    break;
                default:
                    View view2 = mInflater.inflate(R.layout.normal_rank_item_layout, parent, false);
                    holder = new NormalRankFragment.ItemViewHolder(view2);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder viewHolder, int position) {
            try {
                if (viewHolder instanceof NormalRankFragment.ItemViewHolder) {
                    RankListBean.DataBean dataBean = mAdapterData.get(position - 1);
                    ((NormalRankFragment.ItemViewHolder) viewHolder).bindView(dataBean, position - 1);
                } else if (viewHolder instanceof NormalRankFragment.HeaderViewHolder) {
                    ((NormalRankFragment.HeaderViewHolder) viewHolder).bindView();
                } else if (viewHolder instanceof NormalRankFragment.LoadMoreViewHolder) {
                    loadMore();
                }
            } catch (Exception e) {

            }
        }

        @Override
        public boolean hasHeader() {
            return true;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public void loadMore() {
            mOffset += mLimit;
            loadGameList(mOffset, mLimit);
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            viewRecycled(mRecyclerView);
        }
    }

    public class HeaderViewHolder extends BaseRecyclerViewHolder {

        public LinearLayout mHeader;
        public View mEmptyView;
        public ImageView mEmptyImg;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            mHeader = itemView.findViewById(R.id.content);
            mEmptyView = itemView.findViewById(R.id.ep_view);
            mEmptyImg = itemView.findViewById(R.id.empty_img);
        }

        /**
         * isAdded is checked first because the banner code and the resource calls need the
         * fragment's activity.
         */
        public void bindView() {
            if (!isAdded()) {
                return;
            }
            if (mHeader == null || mEmptyView == null || mAdapter == null) {
                return;
            }
            // The activity banner appears only for request type 1, and only when the global
            // pay-rank config exists and its show flag equals 1.
            boolean showView = mRequestType == 1 && AppConfig.sEventAdvLocationsBean != null && AppConfig.sEventAdvLocationsBean.getPayRankConfig() != null && AppConfig.sEventAdvLocationsBean.getPayRankConfig().getIsShow() == 1;
            if (showView && mParentFragment != null) {
                mHeader.setVisibility(View.VISIBLE);
                CommonUtil.buildActivityView(mHeader, AppConfig.sEventAdvLocationsBean.getPayRankConfig(), mParentFragment.getPageParamBean(), getActivity());
            } else {
                mHeader.setVisibility(View.GONE);
            }
            // An empty image is shown when no rows exist after a finished load. Otherwise the
            // drawable is cleared so a hidden header holds no image.
            if (mAdapter.getDataSize() == 0 && mHadLoadData) {
                mEmptyView.setVisibility(View.VISIBLE);
                mEmptyImg.setImageResource(R.drawable.empty_1);
            } else {
                mEmptyView.setVisibility(View.GONE);
                mEmptyImg.setImageDrawable(null);
            }

        }
    }

    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public ImageView mGameImage;
        public TextView mGameName;
        public RankTagText mGameTag;
        public TextView mListBottom;
        public ImageView mImageTag;
        public TextView mExcellentNumText;
        public TextView mCollectNum, mWordNum;
        public View mCollectImg, mWordImg;
        public TextView mTime;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mGameImage = itemView.findViewById(R.id.game_image);
            mGameName = itemView.findViewById(R.id.game_name);
            mGameTag = (RankTagText) itemView.findViewById(R.id.game_tag);
            mListBottom = (TextView) itemView.findViewById(R.id.list_bottom);
            mImageTag = itemView.findViewById(R.id.image_tag);
            mExcellentNumText = itemView.findViewById(R.id.excellent_num);
            mCollectNum = itemView.findViewById(R.id.collect_num);
            mWordNum = itemView.findViewById(R.id.word_num);
            mCollectImg = itemView.findViewById(R.id.ic_collect);
            mWordImg = itemView.findViewById(R.id.ic_word);
            CommonUtil.boldText(mGameName);
            mTime = itemView.findViewById(R.id.time);
            // With header type 1, the collect and word counts and their icons become visible.
            // Otherwise their visibility is left as the layout sets it.
            if (mRankConfigBean != null && mRankConfigBean.getRankHeaderType() == 1) {
                mCollectNum.setVisibility(View.VISIBLE);
                mWordNum.setVisibility(View.VISIBLE);
                mCollectImg.setVisibility(View.VISIBLE);
                mWordImg.setVisibility(View.VISIBLE);
            }
        }

        /**
         * position is the zero-based data index, not the adapter position. Every visual property
         * is set on each call because holders are reused for other games.
         */
        public void bindView(final RankListBean.DataBean dataBean, final int position) {
            if (dataBean == null) {
                return;
            }
            String gameImage = dataBean.getCover();
            // The animated cover replaces the static one only when the game has one and the global
            // flag allows it.
            if (!TextUtils.isEmpty(dataBean.getCoverGif()) && AppConfig.sUseCoverGif) {
                gameImage = dataBean.getCoverGif();
            }
            ImageLoadManager.getInstance().loadGameCover(1, NormalRankFragment.this, gameImage, mGameImage);
            mGameName.setText(dataBean.getGameName());
            if (!TextUtils.isEmpty(dataBean.getDiscountName())) {
                mTime.setVisibility(View.VISIBLE);
                mTime.setBackgroundResource(R.drawable.discount_tag_bg);
                mTime.setText(dataBean.getDiscountName());
            } else {
                mTime.setVisibility(View.GONE);
                mTime.setBackground(null);
            }
            CommonUtil.setGradientBackground(mExcellentNumText, getActivity(), 17, "#F4F4F6");
            mExcellentNumText.setTextColor(Color.parseColor("#BBBBBB"));
            mExcellentNumText.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtil.sp2px(getActivity(), 10.6f));
            // Indices 0 to 98 show ranks 1 to 99. From index 99 (rank 100) the badge is blank and
            // INVISIBLE, so it keeps its space and the rows stay aligned.
            if (position <= 98) {
                mExcellentNumText.setVisibility(View.VISIBLE);
                mExcellentNumText.setText(String.valueOf(position + 1));
            } else {
                mExcellentNumText.setText("");
                mExcellentNumText.setVisibility(View.INVISIBLE);
            }
            mCollectNum.setText(CommonUtil.buildNum(dataBean.getRevisedFavoriteCount()));
            mWordNum.setText(CommonUtil.buildNum(dataBean.getWordCount()));
            // The first three ranks get their own badge colours. Every other row is set back to
            // the neutral style, so a reused holder does not keep a top-three colour.
            if (position < 3) {
                mExcellentNumText.setVisibility(View.VISIBLE);
                switch (position) {
                    case 0:
                        CommonUtil.setGradientBackground(mExcellentNumText, getActivity(), 17, "#FFEDAE");
                        mExcellentNumText.setTextColor(Color.parseColor("#FB7A18"));
                        break;
                    case 1:
                        CommonUtil.setGradientBackground(mExcellentNumText, getActivity(), 17, "#E6EDF2");
                        mExcellentNumText.setTextColor(Color.parseColor("#8AA2B4"));
                        break;
                    case 2:
                        CommonUtil.setGradientBackground(mExcellentNumText, getActivity(), 17, "#F4D4A1");
                        mExcellentNumText.setTextColor(Color.parseColor("#B8822E"));
                        break;
                }
            } else {
                CommonUtil.setGradientBackground(mExcellentNumText, getActivity(), 17, "#F4F4F6");
                mExcellentNumText.setTextColor(Color.parseColor("#BBBBBB"));
            }
            mImageTag.setVisibility(View.VISIBLE);
            // The "new" flag takes precedence over the increment. A null increment hides the icon.
            // A positive increment shows the down icon, a negative one the up icon, and zero shows
            // the hold icon.
            if (dataBean.isIsNew()) {
                mImageTag.setImageResource(R.drawable.ic_ranking2_new);
            } else if (dataBean.getRankIncrement() == null) {
                mImageTag.setVisibility(View.GONE);
            } else if (dataBean.getRankIncrement() > 0) {
                mImageTag.setImageResource(R.drawable.ic_ranking2_down);
            } else if (dataBean.getRankIncrement() < 0) {
                mImageTag.setImageResource(R.drawable.ic_ranking2_up);
            } else {
                mImageTag.setImageResource(R.drawable.ic_ranking2_hold);
            }

            StringBuilder builder = new StringBuilder("");
            SpannableString spanItemString = new SpannableString("");
            try {
                if (!TextUtils.isEmpty(dataBean.getTags())) {
                    // Tags are added in order while the text plus the next tag and its separator
                    // stays within 50 characters. Adding stops at the first tag that does not fit,
                    // even if a later, shorter tag would. For example, with a builder length of 45
                    // and a 5-character tag, 45 + 5 + 1 = 51, so the loop stops.
                    int maxLength = 50;
                    String[] tagArray = dataBean.getTags().split(",");
                    int tagCount = 0;
                    if (tagArray.length > 0) {
                        for (int i = 0; i < tagArray.length; i++) {
                            if ((builder.length() + tagArray[i].length() + 1) <= maxLength) {
                                builder.append(tagArray[i]);
                                builder.append("·");
                                tagCount = i + 1;
                            } else {
                                break;
                            }
                        }
                    }
                    if (builder.length() > 0) {
                        // Drops the trailing separator. For example, tags "A,BC" build "A·BC·",
                        // which becomes "A·BC".
                        spanItemString = new SpannableString(builder.toString().substring(0, builder.length() - 1));
                        // cover each separator after a tag with a dot image
                        int spanStart = 0;
                        // spanStart walks over each tag's length and then one separator, so for
                        // "A·BC" the first dot image covers index 1.
                        for (int i = 0; i < tagCount; i++) {
                            CenterImageSpan span = new CenterImageSpan(getContext(), R.drawable.point_112);
                            spanStart += tagArray[i].length();
                            spanItemString.setSpan(span, spanStart, spanStart + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spanStart++;
                        }
                    }
                }
            } catch (Exception e) {

            }
            // A subtitle takes the place of the tag line completely.
            if (!TextUtils.isEmpty(dataBean.getSubtitle())) {
                mGameTag.setText(dataBean.getSubtitle());
            } else {
                mGameTag.setText(spanItemString);
            }
            // The bottom marker appears only on the row whose adapter position (position + 1) is
            // the adapter's last, that is getItemCount() - 1.
            if ((position + 2) == mAdapter.getItemCount()) {
                mListBottom.setVisibility(View.VISIBLE);
            } else {
                mListBottom.setVisibility(View.GONE);
            }

            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a parent fragment, the jump passes null page parameters.
                    GameDetailHelper.jumpToGameDetail(getContext(), dataBean.getId(), dataBean.getGameName(), mParentFragment != null ? mParentFragment.getPageParamBean() : null, new GameDetailHelper.OnFragmentInstance() {
                        @Override
                        public void onFragment(BaseFragment baseFragment) {
                        }
                    });
                }
            });

            // Giving the bottom marker its own click listener makes it consume its taps, so
            // tapping it does not open the game detail.
            mListBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        if (mHandler != null && mBindTimeRunnable != null) {
            mHandler.removeCallbacks(mBindTimeRunnable);
        }
    }

    private Runnable mReloadRunnable;

    @Override
    public void onRefresh() {
        mReloadRunnable = new Runnable() {
            @Override
            public void run() {
                reLoadData();
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mReloadRunnable, 1000);
        }
    }

    public void doReport() {

    }

    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void setSwipeRefreshLayout() {
        mRefreshLayout = mSwipeRefreshLayout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRankDaoUtils = new RankDaoUtils(getContext());
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEmptyView(false);
                showLoadingViewNow();
                reLoadData();
            }
        });
        if (mViewPageGray == 1) {
            CommomUtil.viewGray(view, 0);
        }
    }

}
