/*
 * Shows a paged ranking list of collections in a RecyclerView with a header row, loading 15 rows
 * per request from the ranking path chosen by the rank config. loadData requests offset 0 and the
 * refresh time together, and the adapter asks for the next page whenever its load-more row is
 * bound. A first page that returns a list is cached in the local rank table, so a later failed
 * load with no rows on screen can show that cache instead. The favorite button either opens the
 * collection detail or sends a collect request. TopicCollectionFocusEvent messages from the
 * EventBus keep each row's favorite flag in sync; the subscription is registered in
 * initRecyclerView and unregistered in onDestroyView.
 */
package com.netease.avg.a13.fragment.rank;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;

import com.GaltaRio.GaltaRioLayout;
import com.google.gson.Gson;
import com.netease.a13.util.CommomUtil;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.CollectionRankListBean;
import com.netease.avg.a13.bean.RankConfigItemBean;
import com.netease.avg.a13.bean.RankTime;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.db.RankDaoUtils;
import com.netease.avg.a13.db.entity.RankBean;
import com.netease.avg.a13.event.TopicCollectionFocusEvent;
import com.netease.avg.a13.fragment.dynamic.CollectionDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class CollectionRankListFragment extends BasePageRecyclerViewFragment<CollectionRankListBean.DataBean.ListBean> {
    /**
     * Relative request path appended to the API base; when it is empty, loadItemList uses the
     * default ranking path instead.
     */
    private String mUrlTag;
    @BindView(R.id.swipe_refresh_layout)
    public GaltaRioLayout mSwipeRefreshLayout;
    /**
     * Kept so onDestroyView can cancel a reload that onRefresh has scheduled but not yet run.
     */
    private Runnable mReloadRunnable;
    private RankDaoUtils mRankDaoUtils;
    private Runnable mBindTimeRunnable;//绑定更新时间
    /**
     * Notice template from the rank config; every "@" in it is replaced by the formatted publish
     * time.
     */
    private String mRankNoticeStr;
    /**
     * Sent as the type parameter, and this value plus 100 is the key of the cached first page in
     * the rank table.
     */
    private int mRequestType;
    /**
     * Becomes true once a list request has answered, by success or failure; the header uses it so
     * the empty image only appears after a real result.
     */
    private boolean mHadLoadData;
    /**
     * bindView draws nothing while this is null, and the row click takes its page parameters from
     * it.
     */
    private RankFragment mParentFragment;

    /**
     * With this constructor the request fields stay unset, so the type is 0, the default path is
     * used, and rows stay unbound because mParentFragment is null.
     */
    @SuppressLint("ValidFragment")
    public CollectionRankListFragment() {
    }

    @SuppressLint("ValidFragment")
    public CollectionRankListFragment(RankConfigItemBean rankConfig, RankFragment parentFragment) {
        mParentFragment = parentFragment;
        mLoadDataDelay = 0;
        RankConfigItemBean.SubRankObjBean subRankObjBean = null;
        if (rankConfig != null) {
            List<RankConfigItemBean.SubRankObjBean> subRankObjBeans = rankConfig.getSubRankObj();
            if (subRankObjBeans != null && subRankObjBeans.size() > 0) {
                subRankObjBean = subRankObjBeans.get(0);
            }
        }
        if (subRankObjBean != null) {
            mRequestType = subRankObjBean.getSubRequestType();
            mRankNoticeStr = subRankObjBean.getSubRankNoticeStr();
            mUrlTag = subRankObjBean.getSubRankRequestUrl();
        } else if (rankConfig != null) {
            mRequestType = rankConfig.getRequestType();
            mRankNoticeStr = rankConfig.getRankNoticeStr();
            mUrlTag = rankConfig.getRequestUrl();
        }
    }

    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rank_normal_layout, container, false);
    }

    @Override
    public String setClassName() {
        return "";
    }

    /**
     * Position 0 is always the header, so data row i sits at adapter position i + 1.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<CollectionRankListBean.DataBean.ListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public void loadMore() {
            // The offset advances before the request, so with a limit of 15 the pages start at 0,
            // 15 and 30; onFailure in loadItemList moves it back if the page fails.
            mOffset += mLimit;
            loadItemList(mOffset, mLimit);
        }

        //收藏后数据同步问题
        public void updateData(long id, int status) {
            // Changes only the first row with the matching id and then redraws the whole list,
            // since the row's position is not known here.
            if (mAdapterData != null) {
                for (CollectionRankListBean.DataBean.ListBean dataBean : mAdapterData) {
                    if (dataBean != null && dataBean.getId() == id) {
                        dataBean.setIsFavorite(status);
                        notifyDataSetChanged();
                        break;
                    }
                }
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
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                // Subtracts one to skip the header row.
                CollectionRankListBean.DataBean.ListBean info = mAdapterData.get(position - 1);
                ((ItemViewHolder) holder).bindView(info, position - 1);
            } else if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).bindView();
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the load-more row is what requests the next page, so each time that row
                // is bound, another request goes out.
                loadMore();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            // View types are 0 for the header, 1 for a collection row and 2 for the load-more row;
            // any other type also gets a collection row.
            switch (viewType) {
                case 0:
                    view = mInflater.inflate(R.layout.normal_rank_list_header, parent, false);
                    HeaderViewHolder headerViewHolder = new HeaderViewHolder(view);
                    return headerViewHolder;
                case 1:
                    view = mInflater.inflate(R.layout.collection_rank_list_item, parent, false);
                    ItemViewHolder itemViewHolder = new ItemViewHolder(view);
                    return itemViewHolder;
                case 2:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    LoadMoreViewHolder loadMoreViewHolder = new LoadMoreViewHolder(view);
                    return loadMoreViewHolder;
                default:
                    view = mInflater.inflate(R.layout.collection_rank_list_item, parent, false);
                    ItemViewHolder defaultViewHolder = new ItemViewHolder(view);
                    return defaultViewHolder;
            }
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            viewRecycled(mRecyclerView);
        }
    }

    @Override
    public void setSwipeRefreshLayout() {
        mRefreshLayout = mSwipeRefreshLayout;
    }

    @Override
    public void initRecyclerView() {
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        mHadLoadData = false;
        // Page size used by every list request, including the ones from loadMore.
        mLimit = 15;
        mOffset = 0;
        mHasMore = true;
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void loadData() {
        mHadLoadData = false;
        // Always requests offset 0; the refresh-time request runs alongside it and does not depend
        // on its result.
        loadItemList(0, mLimit);
        loadRefreshTime();
    }

    @Override
    public void loadDataFail() {
        // A count above 1 means rows besides the header are already on screen, so they are kept
        // and only the refresh indicator stops.
        if (mAdapter != null && mAdapter.getItemCount() > 1) {
            finishRefresh();
            return;
        }
        //如果本局有缓存取缓存显示
        RankBean rankBean = mRankDaoUtils.queryOne(mRequestType + 100);
        CollectionRankListBean bean = null;
        if (rankBean != null) {
            // Cached JSON that can't be parsed leaves bean null, which falls through to the base
            // failure handling.
            try {
                bean = new Gson().fromJson(rankBean.getJson(), CollectionRankListBean.class);
            } catch (Exception e) {

            }
        }
        if (bean != null && bean.getData() != null && bean.getData().getList() != null && bean.getData().getList().size() > 0) {
            //有缓存直接取
            dataArrived(bean.getData().getList());
        } else {
            super.loadDataFail();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes a pending reload and a pending time update so that neither runs after the view
        // is gone.
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        if (mHandler != null && mBindTimeRunnable != null) {
            mHandler.removeCallbacks(mBindTimeRunnable);
        }
        EventBus.getDefault().unregister(this);
    }

    //收藏后数据同步问题
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TopicCollectionFocusEvent event) {
        if (event != null && event.mId > 0) {
            if (mAdapter != null) {
                Adapter adapter = (Adapter) mAdapter;
                adapter.updateData(event.mId, event.mStatus);

            }
        }
    }

    @Override
    public void onRefresh() {
        // The reload waits 1000 ms; the runnable is stored so onDestroyView can remove it.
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

    /**
     * Requests size rows starting at offset. A successful response is passed to dataArrived, and a
     * failure goes through loadDataFail.
     */
    private void loadItemList(long offset, long size) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(mRequestType));
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(size));
        String url = "";
        if (!TextUtils.isEmpty(mUrlTag)) {
            url = "http://portal.example/avg-portal-api/" + mUrlTag;
        } else {
            url = "http://portal.example/avg-portal-api/game-role/ranking";
        }
        OkHttpManager.getInstance().getAsyn(url, params,
                new ResultCallback<CollectionRankListBean>() {
                    @Override
                    public void onFailure(String msg) {
                        mHadLoadData = true;
                        // Undoes the loadMore advance. If loadMore moved mOffset from 0 to 15 and
                        // page 15 fails, mOffset goes back to 0 so the next loadMore asks for 15
                        // again. The equality check skips this when mOffset has already moved on.
                        if (offset > 0 && mOffset == offset) {
                            mOffset -= size;
                        }
                        loadDataFail();
                    }

                    @Override
                    public void onResponse(CollectionRankListBean response) {
                        mHadLoadData = true;
                        // A response without data or without a list shows nothing and writes no
                        // cache.
                        if (response != null && response.getData() != null && response.getData().getList() != null) {
                            List<CollectionRankListBean.DataBean.ListBean> tempList = new ArrayList<>();
                            tempList.addAll(response.getData().getList());
                            dataArrived(tempList);
                            // Only the first page is cached; the old entry is deleted before the
                            // insert so the key keeps a single row.
                            if (mOffset == 0) {
                                Gson gson = new Gson();
                                RankBean rankBean = new RankBean(gson.toJson(response), mRequestType + 100);
                                mRankDaoUtils.deleteOne(mRequestType + 100);
                                mRankDaoUtils.insertOne(rankBean);
                            }
                        }
                    }
                });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must exist before any load finishes, because both loadDataFail and onResponse use it.
        mRankDaoUtils = new RankDaoUtils(getContext());
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view hides it, shows the loader and loads again.
                showEmptyView(false);
                showLoadingViewNow();
                reLoadData();
            }
        });
        if (mViewPageGray == 1) {
            CommomUtil.viewGray(view, 0);
        }
    }

    //更新时间
    private void loadRefreshTime() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/game/ranking/publish/time", params,
                new ResultCallback<RankTime>() {
                    @Override
                    public void onFailure(String msg) {

                    }

                    @Override
                    public void onResponse(RankTime response) {
                        if (response != null && response.getData() != null) {
                            // The text is set through mHandler so the view update runs on the
                            // handler's thread; the runnable is stored so onDestroyView can remove
                            // it while it is still queued.
                            mBindTimeRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    StringBuilder builder = new StringBuilder();
                                    if (!TextUtils.isEmpty(mRankNoticeStr)) {
                                        // As an example, a notice "next @" becomes "next "
                                        // followed by the formatted publish time.
                                        String s = mRankNoticeStr.replace("@", CommonUtil.longTimeToDayTime(response.getData().getPublishTime()));
                                        builder.append(s);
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
     * One collection row, holding the cover, name, theme tags, rank badge, trend icon, favorite
     * button and end-of-list text.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public ImageView mCardImage;
        public TextView mCardName;
        public TextView mThemeName;
        public TextView mExcellentNumText;
        public TextView mListBottom;
        public ImageView mImageTag;
        public TextView mStatusView;

        public ItemViewHolder(View view) {
            super(view);
            mCardImage = (ImageView) view.findViewById(R.id.game_image);
            mCardName = (TextView) view.findViewById(R.id.card_name);
            mThemeName = (TextView) view.findViewById(R.id.theme_name);
            mListBottom = (TextView) view.findViewById(R.id.list_bottom);
            mImageTag = (ImageView) view.findViewById(R.id.image_tag);
            mExcellentNumText = (TextView) view.findViewById(R.id.excellent_num);
            mStatusView = (TextView) view.findViewById(R.id.collect);
            CommonUtil.boldText(mCardName);
        }

        /**
         * Only the label depends on the flag: 1 gets the read label and any other value gets the
         * collect label, while the background and text color are the same for both.
         */
        private void bindStatus(int status) {
            if (status == 1) {
                CommonUtil.setGradientBackground(mStatusView, getActivity(), 12,
                        "#FFF3F9");
                mStatusView.setText("前往阅读");
                mStatusView.setTextColor(Color.parseColor("#FF7CC0"));
            } else {
                CommonUtil.setGradientBackground(mStatusView, getActivity(), 12,
                        "#FFF3F9");
                mStatusView.setText("收藏合集");
                mStatusView.setTextColor(Color.parseColor("#FF7CC0"));
            }
        }

        private void favoriteChange(CollectionRankListBean.DataBean.ListBean dataBean) {
            // Does nothing without page parameters. An already favorited collection opens its
            // detail page; otherwise a collect request is sent.
            if (dataBean != null && mPageParamBean != null) {
                if (dataBean.getIsFavorite() == 1) {
                    CollectionDetailFragment fragment = new CollectionDetailFragment((int) dataBean.getId(),
                            true);
                    A13FragmentManager.getInstance().startShareActivity(getContext(), fragment.setFromPageParamInfo(mPageParamBean));


                } else {
                    // For the unfavorited value 0 this gives 1, a collect request. The row's flag
                    // is not changed here; it changes when a TopicCollectionFocusEvent reaches
                    // updateData.
                    final int status = (dataBean.getIsFavorite() + 1) % 2;
                    UserLikeManager.getInstance().userCollections((Activity) getContext(), status, dataBean.getId(),
                            mPageParamBean.getPageDetailType(), A13LogManager.TOPIC_SESSION_ID, new UserLikeManager.UserLikeManagerListener() {
                                @Override
                                public void success(String message) {
                                    if (status == 1) {
                                        ToastUtil.getInstance().toast("已收藏");
                                    } else {
                                        ToastUtil.getInstance().toast("已取消收藏");
                                    }
                                }

                                @Override
                                public void fail(String message) {
                                    ToastUtil.getInstance().toast(message);
                                }
                            });
                }
            }
        }

        public void bindView(final CollectionRankListBean.DataBean.ListBean dataBean, final int position) {
            // Nothing is bound when the data or the parent fragment is null, so a reused view then
            // keeps its previous contents.
            if (dataBean != null && mParentFragment != null) {
                mCardName.setText(dataBean.getName());
                ImageLoadManager.getInstance().loadBoxCover(1, CollectionRankListFragment.this,
                        dataBean.getCover(), mCardImage);
                StringBuilder sb = new StringBuilder();
                // Themes are joined as "#name " each and null entries are skipped; for example,
                // themes A and B give "#A #B ".
                if (dataBean.getThemes() != null && dataBean.getThemes().size() > 0) {
                    List<CollectionRankListBean.DataBean.ThemesBean> themesBeans = dataBean.getThemes();
                    for (CollectionRankListBean.DataBean.ThemesBean themesBean : themesBeans) {
                        if (themesBean != null) {
                            sb.append("#");
                            sb.append(themesBean.getName());
                            sb.append(" ");
                        }
                    }
                }
                bindStatus(dataBean.getIsFavorite());
                mStatusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap within 500 ms of the last accepted tap is dropped.
                        if (Math.abs(System.currentTimeMillis() - mLastClickTime) < 500) {
                            return;
                        }
                        mLastClickTime = System.currentTimeMillis();
                        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                            return;
                        }
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                favoriteChange(dataBean);
                            }
                        };
                        // Without a login, the collect action is handed to the login flow; with
                        // one, it runs at once.
                        if (!AppTokenUtil.hasLogin()) {
                            LoginManager.getInstance().loginIn(getActivity(), runnable);
                        } else {
                            runnable.run();
                        }
                    }
                });
                mThemeName.setText(sb);
                CommonUtil.setGradientBackground(mExcellentNumText, getActivity(), 17,
                        "#F4F4F6");
                mExcellentNumText.setTextColor(Color.parseColor("#BBBBBB"));
                mExcellentNumText.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtil.sp2px(getActivity(), 10.6f));
                // The badge shows ranks 1 to 99: position 98 shows 99, and position 99 or later
                // gets an empty, invisible badge.
                if (position <= 98) {
                    mExcellentNumText.setVisibility(View.VISIBLE);
                    mExcellentNumText.setText(String.valueOf(position + 1));
                } else {
                    mExcellentNumText.setText("");
                    mExcellentNumText.setVisibility(View.INVISIBLE);
                }
                // The top three get their own colors; the else branch restores the default colors
                // because row views are reused.
                if (position < 3) {
                    mExcellentNumText.setVisibility(View.VISIBLE);
                    switch (position) {
                        case 0:
                            CommonUtil.setGradientBackground(mExcellentNumText, getActivity(), 17,
                                    "#FFEDAE");
                            mExcellentNumText.setTextColor(Color.parseColor("#FB7A18"));
                            break;
                        case 1:
                            CommonUtil.setGradientBackground(mExcellentNumText, getActivity(), 17,
                                    "#E6EDF2");
                            mExcellentNumText.setTextColor(Color.parseColor("#8AA2B4"));
                            break;
                        case 2:
                            CommonUtil.setGradientBackground(mExcellentNumText, getActivity(), 17,
                                    "#F4D4A1");
                            mExcellentNumText.setTextColor(Color.parseColor("#B8822E"));
                            break;
                        default:
                            break;
                    }
                } else {
                    CommonUtil.setGradientBackground(mExcellentNumText, getActivity(), 17,
                            "#F4F4F6");
                    mExcellentNumText.setTextColor(Color.parseColor("#BBBBBB"));
                }
                // A new entry gets the new tag. Otherwise a positive increment maps to the down
                // icon, a negative one to the up icon and zero to the hold icon.
                if (dataBean.getIsNew() == 1) {
                    mImageTag.setImageResource(R.drawable.ic_ranking2_new);
                } else {
                    if (dataBean.getRankIncrement() > 0) {
                        mImageTag.setImageResource(R.drawable.ic_ranking2_down);
                    } else if (dataBean.getRankIncrement() < 0) {
                        mImageTag.setImageResource(R.drawable.ic_ranking2_up);
                    } else {
                        mImageTag.setImageResource(R.drawable.ic_ranking2_hold);
                    }
                }
                mListBottom.setVisibility(View.GONE);
                // The end text appears on the last data row only, adding one for the header and
                // one for the zero-based position; for example, with 15 rows and a count of 16,
                // position 14 matches.
                if (position + 1 + 1 == mAdapter.getItemCount()) {
                    mListBottom.setVisibility(View.VISIBLE);
                }
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CollectionDetailFragment fragment = new CollectionDetailFragment((int) dataBean.getId(),
                                true);
                        A13FragmentManager.getInstance().startShareActivity(getContext(), fragment.setFromPageParamInfo(mParentFragment != null ? mParentFragment.getPageParamBean() : null));
                    }
                });
                // Setting a listener makes the end text clickable, so taps on it don't reach the
                // row's click handler.
                mListBottom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        }
    }

    /**
     * The header content is hidden when the holder is created and never shown; the holder only
     * switches the empty-state view.
     */
    public class HeaderViewHolder extends BaseRecyclerViewHolder {
        public LinearLayout mHeader;
        public View mEmptyView;
        public ImageView mEmptyImg;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            mHeader = (LinearLayout) itemView.findViewById(R.id.content);
            mEmptyView = itemView.findViewById(R.id.ep_view);
            mEmptyImg = (ImageView) itemView.findViewById(R.id.empty_img);
            mHeader.setVisibility(View.GONE);
        }

        public void bindView() {
            // The isAdded check keeps it from binding once the fragment has left its activity.
            if (isAdded() && mHeader != null && mEmptyView != null) {
                if (mAdapter != null) {
                    // The empty state needs both zero data rows and an answered request, so it
                    // stays hidden while the first page is still loading.
                    if (mAdapter.getDataSize() == 0 && mHadLoadData) {
                        mEmptyView.setVisibility(View.VISIBLE);
                        mEmptyImg.setImageResource(R.drawable.empty_1);
                    } else {
                        mEmptyView.setVisibility(View.GONE);
                        mEmptyImg.setImageDrawable(null);
                    }
                }

            }
        }
    }
}
