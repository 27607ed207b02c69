/*
 * Shows a list whose first row, when any hot words are loaded, is a flow of hot-word chips; the
 * remaining rows are search-history entries. Both lists are requested over HTTP on construction,
 * and two flags make whichever request finishes second refresh the adapter. History comes from the
 * server and falls back to the local store when the request fails or returns no data. Tapping a
 * chip or a history entry updates the local store, reloads history and passes the keyword to the
 * listener, while the delete actions remove entries locally and send remote deletes.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerAdapter2;
import com.netease.avg.a13.base.BaseViewHolder;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.SearchHisBean;
import com.netease.avg.a13.bean.SearchHotWordBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.FlowLayout;
import com.netease.avg.a13.db.SearchHisDaoUtils;
import com.netease.avg.a13.db.entity.RealmSearchHistoryBean;
import com.netease.avg.a13.net.HttpCallback;
import com.netease.avg.a13.net.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchHistoryView extends LinearLayout {

    private BaseRecyclerAdapter2 adapter;
    private RecyclerView recyclerView;
    /**
     * For rows from the server the time field holds the server record id; for local rows it holds
     * a timestamp in milliseconds.
     */
    private List<RealmSearchHistoryBean> historyList = new ArrayList<>();
    private List<String> hotWords = new ArrayList<>();
    private LayoutInflater inflater;
    private Handler handler;
    private LinearLayoutManager layoutManager;
    private SearchHisDaoUtils historyDao;
    /**
     * Number of hot words requested from the server.
     */
    private int hotWordLimit = 10;
    private Runnable refreshRunnable;
    private Runnable refreshHistoryRunnable;

    public SearchHistoryView(Context context, OnKeywordSelectedListener listener) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_search_history_layout, this);
        inflater = LayoutInflater.from(context);
        // Created on the constructing thread, so everything posted through notifyDataChanged and
        // loadHistoryFromDb runs on that thread's looper.
        handler = new Handler();
        historyDao = new SearchHisDaoUtils(getContext());
        this.listener = listener;
        recyclerView = (RecyclerView) findViewById(R.id.default_recycler_view);
        adapter = new HistoryAdapter(getContext());
        layoutManager = new WrapContentLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Both requests start before refreshRunnable is assigned below; notifyDataChanged checks
        // for null, so a callback arriving before that assignment would skip its refresh.
        loadHotWords();
        loadHistory();
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        };
    }

    /**
     * Posts the refresh instead of notifying the adapter directly, so the adapter is always
     * notified on the handler's thread whatever thread the caller is on.
     */
    private void notifyDataChanged() {
        if (handler != null && refreshRunnable != null) {
            handler.post(refreshRunnable);
        }
    }

    private void loadHotWords() {
        hotWords.clear();
        HashMap<String, String> params = new HashMap<>();
        params.put("limit", String.valueOf(hotWordLimit));
        HttpClient.getInstance().get("http://portal.example/avg-portal-api/search/game/hot", params,
                new HttpCallback<SearchHotWordBean>() {
                    @Override
                    public void onResponse(SearchHotWordBean result) {
                        // A null result, which onFailure also passes in, still sets the flag, so a
                        // failed request does not hold history back; the list just stays empty and
                        // no hot-word row appears.
                        if (result != null && result.getData() != null) {
                            for (SearchHotWordBean.DataBean bean : result.getData()) {
                                if (bean != null && bean.getGameName() != null) {
                                    hotWords.add(bean.getGameName());
                                }
                            }
                        }
                        hotWordsLoaded = true;
                        // If history finished first, this callback performs the shared refresh;
                        // otherwise history's callback will.
                        if (historyLoaded) {
                            notifyDataChanged();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        onResponse(null);
                    }
                });
    }

    /**
     * Each flag is set once its request ends, and neither is ever reset, so later loadHistory
     * calls refresh as soon as they finish.
     */
    private boolean hotWordsLoaded = false;
    private boolean historyLoaded = false;

    // id -1 removes all remote records
    private void deleteRemoteRecord(int id) {
        // For id 42 the path gains "/42" and removes that one record; -1 keeps the bare path.
        StringBuilder builder = new StringBuilder("http://portal" +
                ".example/avg-portal-api/search/game/record");
        if (id != -1) {
            builder.append("/").append(id);
        }
        // Neither callback acts on the outcome; callers update the local list whether or not the
        // remote delete succeeds.
        HttpClient.getInstance().delete(builder.toString(), "", new HttpCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean result) {
                if (result != null && result.getState() != null && result.getState().getCode() ==
                        200000) {

                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    public void loadHistory() {
        HashMap<String, String> params = new HashMap<>();
        // Asks the server for at most 15 records.
        params.put("limit", String.valueOf(15));
        HttpClient.getInstance().get("http://portal.example/avg-portal-api/search/game/record", params,
                new HttpCallback<SearchHisBean>() {
                    @Override
                    public void onResponse(SearchHisBean result) {
                        if (result != null && result.getData() != null) {
                            // The list is cleared only when a usable response arrives, so a failed
                            // request leaves the old entries until the database fallback replaces
                            // them.
                            historyList.clear();
                            for (SearchHisBean.DataBean bean : result.getData()) {
                                if (bean != null && !TextUtils.isEmpty(bean.getKeyword())) {
                                    RealmSearchHistoryBean historyBean = new RealmSearchHistoryBean();
                                    historyBean.setTime(String.valueOf(bean.getId()));
                                    historyBean.setHistory(bean.getKeyword());
                                    historyList.add(historyBean);
                                }
                            }
                            historyLoaded = true;
                            if (hotWordsLoaded) {
                                notifyDataChanged();
                            }
                        } else {
                            // A missing result or missing data is handled the same way as a failed
                            // request.
                            historyLoaded = true;
                            loadHistoryFromDb();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        historyLoaded = true;
                        loadHistoryFromDb();
                    }
                });
    }

    // Falls back to the locally stored history
    private void loadHistoryFromDb() {
        // Stored in a field so onDetachedFromWindow can cancel it; it reloads from the database
        // and notifies the adapter without waiting for the hot words.
        refreshHistoryRunnable = new Runnable() {
            @Override
            public void run() {
                historyList.clear();
                List<RealmSearchHistoryBean> dbList = historyDao.queryAll();
                if (dbList != null) {
                    historyList.addAll(dbList);
                }
                adapter.notifyDataSetChanged();
            }
        };
        handler.post(refreshHistoryRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels refreshes still queued on the handler; in-flight HTTP requests are not cancelled
        // and may still post new ones.
        super.onDetachedFromWindow();
        if (handler != null && refreshHistoryRunnable != null) {
            handler.removeCallbacks(refreshHistoryRunnable);
        }
        if (handler != null && refreshRunnable != null) {
            handler.removeCallbacks(refreshRunnable);
        }
    }

    private OnKeywordSelectedListener listener;

    /**
     * Implemented by SearchFragment, which starts a search with the keyword.
     */
    interface OnKeywordSelectedListener {
        void onKeywordSelected(String keyword);
    }

    /**
     * With hot words, position 0 is the chip row and history item i sits at position i + 1;
     * without them, item i sits at i. For example, 3 hot words and 2 history items give 3 rows,
     * with positions 1 and 2 holding items 0 and 1.
     */
    class HistoryAdapter extends BaseRecyclerAdapter2 {

        public HistoryAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseViewHolder holder;
            View view;
            // View type 1 is a history row and 0 the hot-word row, matching getItemViewType.
            if (viewType == 1) {
                view = inflater.inflate(R.layout.search_history_item_layout, parent, false);
                holder = new HistoryViewHolder(view);
            } else {
                view = inflater.inflate(R.layout.search_hot_words_layout, parent, false);
                holder = new HotWordViewHolder(view);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            if (holder instanceof HistoryViewHolder) {
                // the hot words row takes position 0 when present
                int index = (hotWords.size() > 0) ? position - 1 : position;
                RealmSearchHistoryBean bean = historyList.get(index);
                HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
                if (bean != null && !TextUtils.isEmpty(bean.getHistory())) {
                    // The first history row, position 1 with hot words or 0 without, receives flag
                    // 1 so its holder shows the title row with the delete-all control.
                    if (hotWords.size() > 0) {
                        if (position == 1) {
                            historyViewHolder.bindItem(bean, 1);
                        } else {
                            historyViewHolder.bindItem(bean, 0);
                        }
                    } else {
                        if (position == 0) {
                            historyViewHolder.bindItem(bean, 1);
                        } else {
                            historyViewHolder.bindItem(bean, 0);
                        }
                    }
                }
            } else {
                HotWordViewHolder hotWordViewHolder = (HotWordViewHolder) holder;
                hotWordViewHolder.bindHotWords();
            }
        }

        @Override
        public int getItemCount() {
            // The extra row counts only while at least one hot word is loaded.
            return (hotWords.size() > 0) ? (historyList.size() + 1) : historyList.size();
        }

        @Override
        public int getItemViewType(int position) {
            return (position == 0 && hotWords.size() > 0) ? 0 : 1;
        }
    }

    class HotWordViewHolder extends BaseViewHolder {

        FlowLayout flowLayout;

        public HotWordViewHolder(View itemView) {
            super(itemView);
            flowLayout = (FlowLayout) itemView.findViewById(R.id.hot_word_layout);
        }

        public void bindHotWords() {
            // Chips are rebuilt on each bind, so the old ones are removed first to avoid
            // duplicates.
            flowLayout.removeAllViews();
            for (int i = 0; i < hotWords.size(); i++) {
                TextView hotWordView = (TextView) inflater.inflate(R.layout
                        .search_hot_word_item_layout, flowLayout, false);
                final String keyword = hotWords.get(i);
                hotWordView.setText(hotWords.get(i));
                hotWordView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A chip tap stores a new local record stamped with the current time,
                        // reloads history, and then hands the keyword to the fragment.
                        RealmSearchHistoryBean bean = new RealmSearchHistoryBean();
                        bean.setHistory(keyword);
                        bean.setTime(String.valueOf(System.currentTimeMillis()));
                        historyDao.insertData(bean);
                        loadHistory();
                        listener.onKeywordSelected(keyword);
                    }
                });
                flowLayout.addView(hotWordView);
            }
        }
    }

    class HistoryViewHolder extends BaseViewHolder {

        public ImageView deleteIcon;
        public TextView historyText, deleteAllTitle;
        public RelativeLayout titleLayout, itemLayout;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            deleteIcon = (ImageView) itemView.findViewById(R.id.ic_del_history);
            historyText = (TextView) itemView.findViewById(R.id.history_text);
            deleteAllTitle = (TextView) itemView.findViewById(R.id.del_all_history_title);
            titleLayout = (RelativeLayout) itemView.findViewById(R.id.history_title_layout);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.history_item_layout);
        }

        // position 1 marks the first history item, which shows the title row
        public void bindItem(final RealmSearchHistoryBean bean, int position) {
            // Holders are recycled, so the title is hidden first and shown again only for flag 1
            // below.
            titleLayout.setVisibility(View.GONE);
            historyText.setText(bean.getHistory());
            itemLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-stamping the entry with the current time and updating it locally; for a
                    // server row this overwrites the record id held in the time field.
                    bean.setTime(String.valueOf(System.currentTimeMillis()));
                    historyDao.updateData(bean);
                    loadHistory();
                    if (listener != null) {
                        listener.onKeywordSelected(bean.getHistory());
                    }
                }
            });


            deleteIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    historyDao.deleteOne(bean);
                    // For rows loaded from the server the time field holds the record id; a value
                    // that doesn't parse, or a local timestamp beyond int range, skips the remote
                    // delete while the local delete and list removal still happen.
                    try {
                        long recordId = Long.parseLong(bean.getTime());
                        if (recordId <= Integer.MAX_VALUE) {
                            deleteRemoteRecord((int) recordId);
                        }
                    } catch (Exception e) {

                    }
                    // Removes by object identity or equals, so only the tapped entry leaves the
                    // in-memory list.
                    if (historyList.contains(bean)) {
                        historyList.remove(bean);
                    }
                    notifyDataChanged();
                }
            });

            deleteAllTitle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the local store, asks the server to delete every record with id -1,
                    // and empties the list without waiting for the server's reply.
                    historyDao.deleteAll();
                    deleteRemoteRecord(-1);
                    historyList.clear();
                    notifyDataChanged();
                }
            });

            switch (position) {
                case 0:
                    break;
                case 1:
                    titleLayout.setVisibility(View.VISIBLE);
                    break;
            }

        }
    }
}
