/*
 * Shows paged game search results for a keyword in a vertical list, with an empty-state view when
 * nothing matches. search resets paging and starts the first request; later pages are requested
 * when the adapter binds its bottom loading row. Each request captures the current requestSeq, and
 * its callbacks change state only if no newer search has started since. List updates are posted
 * through a Handler created on the thread that built the view. The listener receives the total
 * result count from each current response.
 */
package com.netease.avg.a13.fragment.search;

import android.content.Context;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.net.HttpCallback;
import com.netease.avg.a13.net.HttpClient;
import com.netease.avg.a13.base.BaseRecyclerAdapter;
import com.netease.avg.a13.base.BaseRecyclerAdapter2;
import com.netease.avg.a13.base.BaseViewHolder;
import com.netease.avg.a13.bean.SearchGameListBean;
import com.netease.avg.a13.common.view.FullyLinearLayoutManager;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductListView extends LinearLayout {

    private LayoutInflater inflater;
    private Handler handler;
    private OnTopicCountListener resultListener;
    private Runnable pendingResultTask;
    /**
     * Offset of the most recently requested page. loadMore advances it by pageSize, and a failure
     * steps it back.
     */
    private int offset = 0;
    /**
     * Search generation. Each search increments it, so callbacks from an older keyword can tell
     * they are stale.
     */
    private int requestSeq = 0;
    /**
     * True while a page request is outstanding. loadMore checks it, so it never starts a second
     * page request while one is pending.
     */
    private boolean loading = false;
    private String keyword;
    private RecyclerView recyclerView;
    private View emptyView;
    private BaseRecyclerAdapter2 adapter;
    private LinearLayoutManager layoutManager;
    private int pageSize = 15;
    /**
     * Cleared once a response returns fewer than pageSize games. The adapter reads it through
     * hasMore().
     */
    private boolean hasMore = true;
    private ImageView emptyImage;
    private TextView emptyText;

    public ProductListView(Context context, OnTopicCountListener listener) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_search_history_layout, this);
        inflater = LayoutInflater.from(context);
        handler = new Handler();
        this.resultListener = listener;
        recyclerView = (RecyclerView) findViewById(R.id.default_recycler_view);
        adapter = new SearchGameAdapter(getContext());
        layoutManager = new FullyLinearLayoutManager(getContext(), LinearLayoutManager
                .VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        emptyView = findViewById(R.id.empty_view);
        emptyImage = (ImageView) findViewById(R.id.empty_img);
        emptyText = (TextView) findViewById(R.id.empty_text);
        emptyImage.setImageResource(R.drawable.empty_3);
        emptyView.setVisibility(GONE);
    }

    /**
     * 触发搜索
     */
    public void search(String key) {
        // Old results are dropped before the request, so rows from the previous keyword do not
        // remain while the new one loads.
        adapter.clearData();
        adapter.refresh();
        offset = 0;
        hasMore = true;
        keyword = key;
        // Bumping the generation makes any response still in flight for the previous keyword be
        // ignored.
        requestSeq++;
        // Set before the request, so binding the bottom row during the refresh cannot start a
        // loadMore for the new keyword.
        loading = true;
        requestGames(keyword, offset, pageSize);
    }

    public void requestGames(final String keyword, long offset, long limit) {
        HashMap<String, String> map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        // Captured for each request and compared with requestSeq when the callback runs.
        final int requestId = requestSeq;
        // Kept so a failure can move offset back relative to the page that was asked for.
        final long requestedOffset = offset;
        HttpClient.getInstance().request("http://portal.example/avg-portal-api/search/game", map, new
                HttpCallback<SearchGameListBean>() {
                    @Override
                    public void onResponse(SearchGameListBean response) {
                        if (response != null && response.getData() != null) {
                            final List<SearchGameListBean.DataBean.GameListBean> userBeanList = new
                                    ArrayList<>();
                            for (SearchGameListBean.DataBean.GameListBean bean : response.getData()
                                    .getGameList()) {
                                userBeanList.add(bean);
                            }
                            final SearchGameListBean bean = response;
                            // The count is reported directly in the callback, not through the
                            // handler, and only for the current search.
                            if (resultListener != null && requestId == requestSeq) {
                                resultListener.setProductCount(response.getData().getMaxSize());
                            }
                            pendingResultTask = new Runnable() {
                                @Override
                                public void run() {
                                    // A new search may start between posting and running, so the
                                    // generation is checked again here.
                                    if (requestId != requestSeq) {
                                        return;
                                    }
                                    loading = false;
                                    if (adapter != null && emptyView != null && bean != null &&
                                            bean.getData() != null) {
                                        // A short page ends paging. For example, 7 games for a
                                        // limit of 15 sets hasMore to false, while exactly 15
                                        // leaves it true, so one more page is requested.
                                        if (bean.getData().getGameList().size() < pageSize) {
                                            hasMore = false;
                                        }
                                        adapter.appendData(userBeanList);
                                        // Checks the adapter's total count, so an empty later page
                                        // does not show the empty view once earlier pages have
                                        // results.
                                        if (adapter.getDataCount() == 0) {
                                            emptyView.setVisibility(VISIBLE);
                                            emptyText.setText("没找到“" + keyword + "”的搜索结果，换个关键词吧~");
                                        } else {
                                            emptyView.setVisibility(GONE);
                                        }
                                    }
                                }
                            };
                            handler.post(pendingResultTask);
                        } else {
                            // A null response or null data is handled as a failure.
                            onFailure(null);
                        }
                    }

                    @Override
                    public void onFailure(String e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (requestId == requestSeq) {
                                    // Steps offset back one page below the failed request. A
                                    // failed load at 30 sets it to 15, so the next loadMore asks
                                    // for 30 again. For the first page this gives -15, and the
                                    // next loadMore returns to 0.
                                    ProductListView.this.offset = (int) requestedOffset - pageSize;
                                    loading = false;
                                }
                            }
                        });
                    }
                });
    }

    class SearchGameAdapter extends BaseRecyclerAdapter2 {
        public SearchGameAdapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasMore() {
            return hasMore;
        }

        /**
         * Called from bindItemHolder whenever the bottom loading row is bound.
         */
        public void loadMore() {
            if (loading) {
                return;
            }
            loading = true;
            // Advances before the request: 0 becomes 15 for the second page.
            offset += pageSize;
            requestGames(keyword, offset, pageSize);
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
            BaseViewHolder holder = null;
            View item;
            // Type 2 is the bottom loading row. Any type other than 1 or 2 falls back to a game
            // row.
            switch (viewType) {
                case 1:
                    item = inflater.inflate(R.layout.search_game_list_item_layout, parent,
                            false);
                    holder = new GameItemHolder(item);
                    break;
                case 2:
                    item = inflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    holder = new BottomLoadingHolder(item);
                    break;
                default:
                    item = inflater.inflate(R.layout.search_game_list_item_layout, parent, false);
                    holder = new GameItemHolder(item);
                    break;
            }
            return holder;
        }

        @Override
        public void bindItemHolder(BaseViewHolder holder, int position) {
            if (holder instanceof GameItemHolder) {
                // The position is used directly as the index into dataList, with no header offset
                // applied here.
                SearchGameListBean.DataBean.GameListBean bean = (SearchGameListBean.DataBean.GameListBean) dataList.get(position);
                ((GameItemHolder) holder).bind(bean, position);
            } else if (holder instanceof BottomLoadingHolder) {
                loadMore();
            }
        }

    }


    class GameItemHolder extends BaseViewHolder {
        ImageView coverImage;
        TextView nameText;
        TextView tagText;
        TextView authorText;
        TextView bottomText;

        public GameItemHolder(View itemView) {
            super(itemView);
            coverImage = (ImageView) itemView.findViewById(R.id.game_image);
            nameText = (TextView) itemView.findViewById(R.id.game_name);
            tagText = (TextView) itemView.findViewById(R.id.game_tag);
            authorText = (TextView) itemView.findViewById(R.id.game_author);
            bottomText = (TextView) itemView.findViewById(R.id.list_bottom);
        }

        public void bind(final SearchGameListBean.DataBean.GameListBean bean, final int position) {

            if (bean != null) {
                ImageLoadManager.getInstance().loadUrlImage(getContext(), bean
                        .getCover(), coverImage);
                nameText.setText(bean.getGameName());
                authorText.setText(bean.getAuthorName());
                final StringBuilder score = new StringBuilder("");
                if (!TextUtils.isEmpty(bean.getTags())) {
                    // Comma-separated tags are shown with middle dots, so a,b,c becomes a·b·c.
                    // With no tags the text is set empty, which also clears a recycled row.
                    score.append(bean.getTags().replaceAll(",", "·"));
                }
                tagText.setText(score);
                // The end-of-list text appears only on the row at the adapter's last position,
                // once no more pages remain and that position is at least 9. Lists of ten rows or
                // fewer never show it.
                if (position > 8 && !hasMore && position == adapter.getItemCount() - 1) {
                    bottomText.setVisibility(VISIBLE);
                } else {
                    bottomText.setVisibility(GONE);
                }
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Logs the move from the search page to the game detail page with the game
                        // id, then opens the detail screen.
                        A13LogManager.getInstance().logPageShow(1,
                                "page_search",
                                "page_game_detail", bean.getId());
                        A13FragmentManager.getInstance().startShareActivity(getContext(),
                                new GameDetailFragment(bean.getId(), bean.getGameName()));
                    }
                });
                // Giving the text its own listener makes it clickable, so taps on it are handled
                // there and do not open the game detail.
                bottomText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        }
    }

    /**
     * Holder for the bottom loading row. It carries no data; binding it only triggers loadMore.
     */
    class BottomLoadingHolder extends BaseViewHolder {
        public BottomLoadingHolder(View itemView) {
            super(itemView);
        }
    }

}
