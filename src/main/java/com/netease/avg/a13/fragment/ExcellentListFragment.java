/*
 * Shows the game ranking as a paged RecyclerView list, asking the ranking endpoint for 10 rows per
 * request and appending a page whenever the load-more row is bound. A successful response that
 * arrives while mOffset is 0 is stored as JSON in a local table. That cached first page is shown
 * when the device is offline at start, or when a load fails with nothing on screen. A scroll
 * listener logs the ids of newly visible games and tracks the highest position already reported.
 * The paging state in mOffset and mLimit is shared by the adapter, the request callbacks and
 * setData.
 */
package com.netease.avg.a13.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.GaltaRio.GaltaRioLayout;
import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.UiConstants;
import com.netease.avg.a13.net.HttpCallback;
import com.netease.avg.a13.net.HttpClient;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.base.BaseRecyclerAdapter;
import com.netease.avg.a13.base.BaseViewHolder;
import com.netease.avg.a13.bean.ExcellentGameBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.db.ExcellenDaoUtils;
import com.netease.avg.a13.db.entity.ExcellenBean;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExcellentListFragment extends BasePageRecyclerViewFragment<ExcellentGameBean.DataBean> {

    @BindView(R.id.swipe_refresh_layout)
    GaltaRioLayout mSwipeRefreshLayout;
    @BindView(R.id.no_net_layout)
    View mNoNetLayout;
    /**
     * Holds only the runnable from the latest scheduleRefresh call, which is the one onDestroyView
     * removes.
     */
    private Runnable refreshRunnable;
    private ExcellenDaoUtils excellenDao;
    /**
     * Highest list position already reported as shown. The value 0 also means nothing has been
     * reported yet, and onScrolled relies on that.
     */
    private int lastReportedPosition = 0;
    private LinearLayoutManager mLayoutManager;

    @SuppressLint("ValidFragment")
    public ExcellentListFragment() {
        super();
    }

    @Override
    public String setClassName() {
        return "page_rank";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_excellent_layout,
                container, false);
        return view;
    }

    @Override
    public void initRecyclerView() {
        // mLimit is both the request limit and the loadMore step, so requests use offsets 0,
        // 10, 20, and so on.
        mLimit = 10;
        mLoadDataDelay = 1000;
        if (mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = CommonUtil
                    .getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(layoutParams);
        }
        mAdapter = new RankingAdapter(getActivity());
        mLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is RecyclerView.SCROLL_STATE_IDLE, so this report runs once scrolling
                // stops rather than on every frame.
                if(newState == 0) {
                    // findLastVisibleItemPosition returns -1 when nothing is visible, and the <
                    // check below then skips reporting.
                    int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
                    if(lastReportedPosition < lastVisibleItemPosition) {
                        List<Integer> games = new ArrayList<>();
                        // Only positions past the last report are sent. With lastReportedPosition
                        // 3 and last visible 7, the ids at 4 through 7 are logged, and 3 is never
                        // sent twice.
                        for(int i = lastReportedPosition + 1; i <= lastVisibleItemPosition; i++) {
                            // Ids are added only for indexes inside the data list, so a visible
                            // load-more footer is skipped.
                            if(mAdapter.getDataSize() > i) {
                                games.add(((ExcellentGameBean.DataBean) mAdapter.getData().get(i)).getId());
                            }
                        }
                        A13LogManager.getInstance().gameShow("page_rank", games);
                        lastReportedPosition = lastVisibleItemPosition;
                    }

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
                // Makes the first report on any scroll, as long as nothing has been reported yet
                // and MainFragment's current tab index is 2. Unlike the idle report, it starts at
                // position 0. If the last visible position is also 0, lastReportedPosition stays
                // 0, so this block can run again on the next scroll.
                if(lastReportedPosition == 0 && MainFragment.mCurrentTabIndex == 2) {
                    List<Integer> games = new ArrayList<>();
                    for(int i = lastReportedPosition; i <= lastVisibleItemPosition; i++) {
                        if(mAdapter.getDataSize() > i) {
                            games.add(((ExcellentGameBean.DataBean) mAdapter.getData().get(i)).getId());
                        }
                    }
                    A13LogManager.getInstance().gameShow("page_rank", games);
                    lastReportedPosition = lastVisibleItemPosition;
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void loadData() {
        // Initial loads and reloads always ask for offset 0; later pages come from
        // RankingAdapter.loadMore.
        loadRanking(1, 0, mLimit);
    }

    @Override
    public void setSwipeRefreshLayout() {
        // Hands the bound layout to the base class as its refresh layout.
        mRefreshLayout = mSwipeRefreshLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        excellenDao = new ExcellenDaoUtils(getContext());
        // When the device is offline at start, the cached first page is shown at once if one
        // exists. With a connection, nothing is shown from the cache here.
        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
            if (excellenDao.queryAllData() != null && excellenDao.queryAllData().size() > 0) {
                ExcellentGameBean excellentGameBean = excellenDao.queryAllData().get(0).getData();
                if (excellentGameBean != null) {
                    setData(excellentGameBean.getData());
                }
            }
        }
        // Tapping the empty view hides it, shows the loading view and reloads from offset 0.
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEmptyView(false);
                showLoadingView();
                refresh();
            }
        });
    }

    // The rows of one page: the first page (mOffset 0) replaces the list and a short page ends
    // paging.
    private void setData(List<ExcellentGameBean.DataBean> list) {
        dataArrived(mOffset, list);
    }

    private void refresh() {
        reLoadData();
    }

    private void showContentView() {
        dismissLoadingView();
        showEmptyView(false);
    }

    @Override
    public void loadDataFail() {
        // A failed request keeps any rows already on screen. Only an empty list falls back to the
        // cache, and only a missing or empty cache lets the base class show its failure state.
        if (mAdapter != null && mAdapter.getItemCount() > 0) {
            showContentView();
        } else {
            ExcellentGameBean excellentGameBean = null;
            if (excellenDao.queryAllData() != null && excellenDao.queryAllData().size() > 0) {
                excellentGameBean = excellenDao.queryAllData().get(0).getData();
            }
            if (excellentGameBean == null || excellentGameBean.getData() == null || excellentGameBean.getData().size() <= 0) {
                super.loadDataFail();
            } else {
                setData(excellentGameBean.getData());
            }
        }
    }

    private void loadRanking(int page, final long offset, final long limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        HttpClient.getInstance().request("http://portal.example/avg-portal-api/game/ranking", params, new HttpCallback<ExcellentGameBean>() {
            @Override
            public void onResponse(ExcellentGameBean response) {
                handleResponse(response);
            }

            @Override
            public void onFailure(String msg) {
                // A failed next-page request gives back its offset step, so the next loadMore asks
                // for the same page again. For example, a failure at mOffset 20 sets it back to
                // 10, and loadMore then requests 20. The mOffset == offset check leaves mOffset
                // alone if it has already moved on, and offset 0 is never rolled back.
                if (offset > 0 && mOffset == offset) {
                    mOffset -= mLimit;
                }
                loadDataFail();
            }

            public void handleResponse(ExcellentGameBean response) {
                Log.e("Excell", "load" + offset);
                // A null response or a null data list delivers nothing and does not call
                // loadDataFail.
                if (response != null && response.getData() != null) {
                    List<ExcellentGameBean.DataBean> data = new ArrayList<>();
                    for (ExcellentGameBean.DataBean dataBean : response.getData()) {
                        data.add(dataBean);
                    }
                    // Only the first page is cached. Calling deleteAll before insertOne keeps a
                    // single row, which is the row at index 0 that onViewCreated and loadDataFail
                    // read.
                    if(mOffset == 0) {
                        Gson gson = new Gson();
                        ExcellenBean object = new ExcellenBean(gson.toJson(response));
                        excellenDao.deleteAll();
                        excellenDao.insertOne(object);
                    }
                    setData(data);
                }
            }
        });
    }

    /**
     * Refreshes the list 1000 ms later on mHandler, and posts nothing when mHandler is null. Each
     * call replaces refreshRunnable, so only the most recent one can be cancelled in
     * onDestroyView.
     */
    public void scheduleRefresh() {
        refreshRunnable = new Runnable() {

            @Override
            public void run() {
                refresh();
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(refreshRunnable, 1000);
        }
    }

    @Override
    public void onPageShow() {

    }

    @Override
    public void onPageHide() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the pending refresh stops it from running after the view is gone.
        if (mHandler != null && refreshRunnable != null) {
            mHandler.removeCallbacks(refreshRunnable);
        }
    }

    /**
     * Holder for viewType 0. Its bind does nothing, and the adapter reports no header.
     */
    class HeaderViewHolder extends BaseRecyclerViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(ExcellentGameBean.DataBean item, int position) {

        }
    }

    class RankingAdapter extends BasePageRecyclerViewAdapter<ExcellentGameBean.DataBean> {

        public RankingAdapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasMore() {
            // The shared mHasMore flag decides whether the adapter offers a load-more row and
            // requests further pages.
            return mHasMore;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        public void loadMore() {
            // The offset is advanced before the request, so onFailure's rollback compares against
            // this new value.
            mOffset += mLimit;
            loadRanking(1, mOffset, mLimit);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder holder;
            View itemView = null;
            // View types are 0 for the header, 1 for a game row and 2 for the load-more row. Any
            // other type gets a game row.
            switch (viewType) {
                case 0:
                    itemView = mInflater.inflate(
                            R.layout.fragment_excellent_header_item_layout, parent,
                            false);
                    holder = new HeaderViewHolder(itemView);

                    break;
                case 1:
                    itemView = mInflater.inflate(
                            R.layout.fragment_excellent_item_layout, parent,
                            false);
                    holder = new ItemViewHolder(itemView);

                    break;
                case 2:
                    itemView = mInflater.inflate(
                            R.layout.bottom_loading_more_layout, parent, false);
                    holder = new LoadMoreViewHolder(itemView);
                    break;
                default:
                    itemView = mInflater.inflate(
                            R.layout.fragment_excellent_item_layout, parent,
                            false);
                    holder = new ItemViewHolder(itemView);
                    break;
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                // The position indexes mAdapterData directly because hasHeader is false, so there
                // is no header offset to subtract.
                ExcellentGameBean.DataBean item = (ExcellentGameBean.DataBean) mAdapterData.get(position);
                ((ItemViewHolder) holder).bind(item, position);
            } else if (holder instanceof HeaderViewHolder) {
                ExcellentGameBean.DataBean item = null;
                ((HeaderViewHolder) holder).bind(item, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the load-more row is what requests the next page, so the next page
                // starts loading as soon as that row is bound.
                loadMore();
            }
        }
    }

    class ItemViewHolder extends BaseRecyclerViewHolder {

        ImageView gameImage;
        TextView gameName;
        ImageView excellentNum;
        TextView gameTag;
        TextView listBottom;


        public ItemViewHolder(View itemView) {
            super(itemView);
            gameImage = (ImageView) itemView.findViewById(R.id.game_image);
            gameName = (TextView) itemView.findViewById(R.id.game_name);
            excellentNum = (ImageView) itemView.findViewById(R.id.excellent_num);
            gameTag = (TextView) itemView.findViewById(R.id.game_tag);
            listBottom = (TextView) itemView.findViewById(R.id.list_bottom);
        }

        public void bind(final ExcellentGameBean.DataBean item, final int position) {
            if (item == null) {
                return;
            }
            if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                mNoNetLayout.setVisibility(View.GONE);
            } else {
                mNoNetLayout.setVisibility(View.GONE);
            }
            ImageLoadManager.getInstance().loadUrlImage(ExcellentListFragment.this, item.getCover(), gameImage);
            gameName.setText(item.getGameName());
            gameName.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
            gameName.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
            gameName.getPaint().setStrokeWidth(UiConstants.textStrokeWidth);
            // Positions 0 to 9 get a rank badge drawable, found by name through reflection. For
            // example, position 0 maps to img_ranking_1_2x and position 9 to img_ranking_10_2x;
            // later rows hide the badge. If the field is missing, the exception is printed and the
            // badge keeps whatever image it already had.
            if (position > 9) {
                excellentNum.setVisibility(View.GONE);
            } else {
                excellentNum.setVisibility(View.VISIBLE);
                try {
                    Field num = R.drawable.class.getDeclaredField("img_ranking_" + (position + 1) + "_2x");
                    int x = num.getInt(R.drawable.class);
                    excellentNum.setImageResource(x);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            StringBuilder labelsBuilder = new StringBuilder("");
            if (!TextUtils.isEmpty(item.getTags())) {
                // Comma-separated tags are shown joined by a middle dot, so "a,b,c" becomes
                // "a·b·c". Empty or null tags leave the text empty.
                labelsBuilder.append(item.getTags().replaceAll(",", "·"));
            }
            gameTag.setText(labelsBuilder);

            // Hidden first because holders are recycled; only the row at the adapter's last
            // position shows it again.
            listBottom.setVisibility(View.GONE);
            Log.e("dbg", ":" + position + ":" + mAdapter.getItemCount());

            if(position + 1 == mAdapter.getItemCount()) {
                listBottom.setVisibility(View.VISIBLE);
            }

            // Tapping a row logs the navigation with the game id and opens that game's detail
            // page.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    A13LogManager.getInstance().logPageShow(1, "page_rank", "page_game_detail", item.getId());
                    A13FragmentManager.getInstance().startShareActivity(getContext(), new GameDetailFragment(item.getId(), item.getGameName()));
                }
            });

            listBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
    }
}
