/*
 * Shows a paged list of games below a header row: loadData clears the adapter and requests the
 * first 15 games, each response is copied into the adapter, and binding the load-more row requests
 * the next 15. The type passed to the constructor picks the request endpoint, the header's title
 * and background, and the date label on each row. Game rows queue their ids the first time their
 * position is reached. The queued ids are reported as shown after a short delay on the first bind,
 * and again whenever scrolling stops. Scrolling past a fixed distance reveals a pinned status bar
 * spacer and header.
 */
package com.netease.avg.a13.fragment.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.netease.avg.a13.R;
import com.netease.avg.a13.net.HttpCallback;
import com.netease.avg.a13.net.HttpClient;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.base.BaseRecyclerAdapter;
import com.netease.avg.a13.base.BaseViewHolder;
import com.netease.avg.a13.bean.MoreInfoBean2;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MoreInfoFragment2 extends BasePageRecyclerViewFragment<MoreInfoBean2.DataBean.GameListBean> {

    /**
     * Selects the endpoint (4 asks for finished games, any other value for recent ones) and the
     * header style (3, 4 or 6); the no-argument constructor leaves it 0.
     */
    private int type;
    private String title;
    private int subType;

    /**
     * Total game count shown in the header; it holds 18 until a response with data replaces it.
     */
    private int totalSize = 18;
    /**
     * Net vertical scroll in pixels, summed from each onScrolled dy, so scrolling back up lowers
     * it.
     */
    private int scrollDistance = 0;

    @BindView(R.id.status_bar_fix)
    View mStaBars;
    @BindView(R.id.header_layout)
    View mHeaderLayout;

    /**
     * Not bound by ButterKnife; HeaderHolder assigns it when the header row is created, and each
     * game row bind rewrites its text.
     */
    TextView totalNumView;

    /**
     * Highest adapter position bound so far; 0 means no game row has been bound yet. It is never
     * reset, so each position is counted once per fragment.
     */
    private int maxShownIndex = 0;
    /**
     * Ids waiting to be reported as shown; the list is cleared after each report.
     */
    private List<Integer> shownGameIds = new ArrayList<>();
    private MoreInfoAdapter adapter;
    private LinearLayoutManager layoutManager;

    @Override
    public String setClassName() {
        return "page_history";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more_info_layout, container, false);

        return view;
    }

    @Override
    public void initRecyclerView() {
        // Page size for every request; loadMore advances mOffset by this amount.
        mLimit = 15;
        adapter = new MoreInfoAdapter(getActivity());
        mAdapter = adapter;

        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();

        layoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(adapter);
        loadData();

        setTitle(getString(R.string.scan_history_title), true);
        setEmptyText("什么内容都没有~");
        setEmptyImg(R.drawable.empty_3);

        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling settles, report the ids gathered since the last report; this is
                // skipped until the first game row has been bound.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (maxShownIndex != 0) {
                        A13LogManager.getInstance().gameShow("home_page_more", shownGameIds);
                        shownGameIds.clear();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (getContext() == null) {
                    return;
                }
                // Example: if dp_128 resolves to 384 px, scrolling down 400 px shows the bar and
                // header, and scrolling back up 20 px leaves 380 px and hides them again.
                scrollDistance += dy;
                if (scrollDistance >= CommonUtil.getDimens(getContext(), R.dimen.dp_128)) {
                    // The spacer is sized to the status bar height each time before it is shown.
                    ViewGroup.LayoutParams lp = mStaBars.getLayoutParams();
                    lp.height = CommonUtil.getStatusBarHeight(getActivity());
                    mStaBars.setLayoutParams(lp);
                    mStaBars.setVisibility(View.VISIBLE);
                    mHeaderLayout.setVisibility(View.VISIBLE);
                } else {
                    mStaBars.setVisibility(View.GONE);
                    mHeaderLayout.setVisibility(View.GONE);
                }

            }
        });

    }

    @OnClick({R.id.ic_back})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                // Pops this fragment off the fragment stack; the header row's own back icon does
                // the same.
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
        }
    }

    @Override
    public void loadData() {
        // Empties the adapter before asking for offset 0, so the first page starts from an empty
        // list; an exception from clearing is swallowed and the request still goes out.
        try {
            if (adapter != null) {
                adapter.clearData();
            }
        } catch (Exception e) {

        }
        requestGames(0, mLimit);
    }

    public void onLoadFinished() {

    }

    @Override
    public void onPageHide() {

    }

    @SuppressLint("ValidFragment")
    public MoreInfoFragment2() {
    }

    @Override
    public void setSwipeRefreshLayout() {
    }

    // The games of one page: the first page (mOffset 0) replaces the list and a short page ends
    // paging.
    private void setListData(List<MoreInfoBean2.DataBean.GameListBean> list) {
        dataArrived(mOffset, list);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @SuppressLint("ValidFragment")
    public MoreInfoFragment2(int type, int subType, String title) {
        this.type = type;
        this.subType = subType;
        this.title = title;
    }

    /**
     * Sends offset and limit as parameters. Type 4 adds a finished filter ordered by online time
     * and uses the finished-games endpoint; every other type uses the recent endpoint. Success
     * goes to onGameListLoaded, failure to loadDataFail.
     */
    private void requestGames(long offset, long limit) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        String requestUrl;
        if (type == 4) {
            params.put("isFinish", String.valueOf(1));
            params.put("orderBy", String.valueOf("ONLINE_TIME"));
            requestUrl = "http://api.example/avg-portal-api/game/isfinish";
        } else {
            requestUrl = "http://api.example/avg-portal-api/game/recently";
        }
        HttpClient.getInstance().request(requestUrl, params, new HttpCallback<MoreInfoBean2>() {
            @Override
            public void onResponse(MoreInfoBean2 data) {
                onGameListLoaded(data);
            }

            @Override
            public void onFailure(String errorMsg) {
                loadDataFail();
            }
        });
    }

    private void onGameListLoaded(MoreInfoBean2 gamelistBean) {
        // A missing body, data or game list is handled as an empty page, which still goes through
        // setListData.
        if (gamelistBean != null && gamelistBean.getData() != null && gamelistBean.getData().getGameList() != null) {
            // Only a complete response updates the total shown in the header.
            totalSize = gamelistBean.getData().getTotalSize();
            List<MoreInfoBean2.DataBean.GameListBean> result = new ArrayList<>();
            for (MoreInfoBean2.DataBean.GameListBean list : gamelistBean.getData().getGameList()) {
                result.add(list);
            }
            setListData(result);
        } else {
            List<MoreInfoBean2.DataBean.GameListBean> result = new ArrayList<>();
            setListData(result);

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the immersion bar set up in initRecyclerView.
        ImmersionBar.with(this).destroy();
    }

    class MoreInfoAdapter extends BasePageRecyclerViewAdapter<MoreInfoBean2.DataBean.GameListBean> {
        @Override
        public void deleteOneItem(int position) {
            super.deleteOneItem(position);
        }

        public MoreInfoAdapter(Context context) {
            super(context);
        }

        @Override
        public void loadMore() {
            // Example: with mLimit 15, successive calls request offsets 15, 30 and 45. mOffset is
            // advanced before the request, and setListData passes that offset on with the page.
            mOffset = mOffset + mLimit;
            requestGames(mOffset, mLimit);
        }

        public boolean isRefreshEnabled() {
            return false;
        }

        public boolean isLoadMoreEnabled() {
            return true;
        }

        public boolean isLoadMoreFinished() {
            // Mirrors mHasMore: loading more counts as finished once mHasMore is false.
            return !mHasMore;
        }

        // Position 0 is the header row with the title and the total.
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
            return false;
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder itemHolder;
            View itemView;
            // View type 0 builds the header, 2 the load-more row, and 1 or any other value a game
            // row.
            switch (viewType) {
                case 0:
                    itemView = mInflater.inflate(R.layout.home_more_info_header_layout, parent, false);
                    itemHolder = new HeaderHolder(itemView);
                    break;
                case 1:
                    itemView = mInflater.inflate(R.layout.more_info_item_layout, parent, false);
                    itemHolder = new GameItemHolder(itemView);
                    break;
                case 2:
                    itemView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    itemHolder = new LoadMoreViewHolder(itemView);
                    break;
                default:
                    itemView = mInflater.inflate(R.layout.more_info_item_layout, parent, false);
                    itemHolder = new GameItemHolder(itemView);
                    break;
            }
            return itemHolder;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof GameItemHolder) {
                // Position 1 maps to data index 0, because the header row sits before the games.
                MoreInfoBean2.DataBean.GameListBean item = mAdapterData.get(position - 1);
                ((GameItemHolder) holder).bindItem(item, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the load-more row is what triggers the next page request.
                loadMore();
            }
        }
    }

    class GameItemHolder extends BaseRecyclerViewHolder {
        ImageView coverImage;
        TextView nameView;
        TextView tagView;
        TextView authorView;
        TextView bottomView;
        View lineView;

        public GameItemHolder(View itemView) {
            super(itemView);
            coverImage = (ImageView) itemView.findViewById(R.id.game_image);
            nameView = (TextView) itemView.findViewById(R.id.game_name);
            tagView = (TextView) itemView.findViewById(R.id.game_tag);
            authorView = (TextView) itemView.findViewById(R.id.game_author);
            bottomView = (TextView) itemView.findViewById(R.id.list_bottom);
            lineView = itemView.findViewById(R.id.line);
        }

        public void bindItem(final MoreInfoBean2.DataBean.GameListBean item, int position) {
            // Returns before touching any view when the item is null or the layout has no tag
            // view.
            if (item == null || tagView == null) {
                return;
            }
            // Only the very first game row bind schedules this report, because that bind raises
            // maxShownIndex above 0. The 200 ms delay lets the other rows bound in the same pass
            // queue their ids first.
            if (maxShownIndex == 0) {
                //首屏延迟上报一次曝光
                if (mRecyclerView != null) {
                    mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                A13LogManager.getInstance().gameShow("home_page_more", shownGameIds);
                                shownGameIds.clear();
                            } catch (Exception e) {
                            }
                        }
                    }, 200);
                }
            }
            // An id is queued only when a deeper position is reached, so scrolling back up queues
            // nothing. Example: after positions 1 to 6 bind, maxShownIndex is 6 and rebinding
            // position 3 adds no id.
            if (position > maxShownIndex) {
                shownGameIds.add(item.getId());
                maxShownIndex = position;
            }

            if (totalNumView != null) {
                totalNumView.setText("—" + totalSize + "部作品—");
            }
            // Appends the rank compression suffix to the cover URL before loading it.
            ImageLoadManager.getInstance().loadUrlImage(getContext(), item.getCover() + ImageLoadManager.RANK_COMPRESSION, coverImage);
            nameView.setText(item.getGameName());
            StringBuilder tags = new StringBuilder("");
            int cn = 0;
            SpannableString ss = new SpannableString("");
            try {
                if (!TextUtils.isEmpty(item.getTags())) {
                    String[] tag = item.getTags().split(",");
                    if (tag.length > 0) {
                        for (int i = 0; i < tag.length; i++) {
                            // Keeps whole tags while the text with separators stays within 14
                            // chars, and cn counts the kept tags. Example: tags
                            // ab,cde,fghij,klmnopq give ab·cde·fghij· (13 chars) and cn 3, since
                            // adding klmnopq would make 21.
                            if (tags.length() + tag[i].length() + 1 <= 14) {
                                tags.append(tag[i] + "·");
                                cn = i + 1;
                            } else {
                                break;
                            }
                        }
                    }
                    // If even the first tag is too long, tags stays empty and the author view gets
                    // empty text.
                    if (tags.length() > 0) {
                        // Drops the trailing separator, then gives each remaining separator an
                        // image span. In the example, spans cover [2,3) and [6,7) as index steps
                        // 0, 3, 7.
                        ss = new SpannableString(tags.toString().substring(0, tags.length() - 1));
                        int index = 0;
                        for (int i = 0; i < cn - 1; i++) {
                            ImageSpan imgSpan = new ImageSpan(getContext(), R.drawable.point_11);// 图片
                            ss.setSpan(imgSpan, index + tag[i].length(), index + tag[i].length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            index = index + tag[i].length() + 1;
                        }
                    }
                }

            } catch (Exception e) {
            }
            authorView.setText(ss);
            // Type 3 labels the last online time as an update date; every other type labels it as
            // a completion date.
            if (type == 3) {
                tagView.setText("更新于" + CommonUtil.longTimeToDay(item.getLastOnlineTime()));
            } else {
                tagView.setText("完结于" + CommonUtil.longTimeToDay(item.getLastOnlineTime()));
            }
            // Shows the bottom text and line only on the last adapter position, past position 4,
            // while more pages remain.
            if (position > 4 && mHasMore && position == adapter.getItemCount() - 1) {
                bottomView.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.VISIBLE);
            } else {
                bottomView.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
            }
            // Clicking a row logs the page transition with the game id and opens the game detail
            // page.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    A13LogManager.getInstance().logPageShow(1, "home_page_more", "page_game_detail", item.getId());
                    A13FragmentManager.getInstance().startShareActivity(getContext(), new GameDetailFragment(item.getId(), item.getGameName()));
                }
            });
            bottomView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
    }

    class HeaderHolder extends BaseRecyclerViewHolder {

        RelativeLayout background;
        TextView titleView;
        View backIcon;

        public HeaderHolder(View itemView) {
            super(itemView);
            background = (RelativeLayout) itemView.findViewById(R.id.bg);
            titleView = (TextView) itemView.findViewById(R.id.total_title);
            // Writes the fragment's totalNumView, so game row binds can update the count shown in
            // this header.
            totalNumView = (TextView) itemView.findViewById(R.id.total_num);
            backIcon = itemView.findViewById(R.id.ic_back);
            setupHeader();
        }

        public void setupHeader() {
            backIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                }
            });
            // Types 3 and 4 use fixed titles and backgrounds, and 6 uses the constructor title.
            // Any other type keeps the layout defaults and the page title set in initRecyclerView.
            switch (type) {
                case 3: {
                    setTitle("最近更新", true);
                    titleView.setText("最近更新");
                    background.setBackgroundResource(R.drawable.recently_update);
                    break;
                }
                case 4: {
                    setTitle("最近完结", true);
                    background.setBackgroundResource(R.drawable.recently_finish);
                    titleView.setText("最近完结");
                    break;
                }
                case 6: {
                    setTitle(title, true);
                    titleView.setText(title);
                    background.setBackgroundResource(R.drawable.more_theme_bg);
                    break;
                }
            }
        }
    }
}
