/*
 * Shows paged search results for topic themes. clearSearch sets the word and empties the list,
 * goSearch fetches the first page once for each word, and a scroll listener asks for the next page
 * when the last row comes into view. Each request captures mGeneration and the word. Its answer is
 * posted to the main thread and dropped if either has changed since, so rows from an older search
 * never mix into the current list. The first page's row count goes to ResultListener.topicResult,
 * and the empty view is shown whenever mList is empty.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.SearchTopicThemeBean;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The "话题" page of the community search results: the topics (themes) matching the search word,
 * paged. A tap opens the topic; the count found is reported through ResultListener.topicResult.
 */
public class ResultTopicThemeView extends LinearLayout {
    /**
     * Page size; an answer shorter than this ends paging.
     */
    private static final int LIMIT = 20;

    /**
     * Read by the adapter and appended to by answers applied on the main thread.
     */
    private final List<SearchTopicThemeBean.DataBean.ListBean> mList = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ResultListener mResultListener;
    private int mFromType;
    private RecyclerView mRecyclerView;
    private View mEmptyView;
    private ThemeAdapter mAdapter;
    private String mKeyWord;
    /**
     * True once goSearch has run for the current word. Both clearSearch and a failed first page
     * reset it, so goSearch can run again.
     */
    private boolean mHadSearch;
    /**
     * Starts true and turns false after a short, missing or failed first page.
     */
    private boolean mHasMore = true;
    /**
     * Keeps the scroll listener from starting a second request while one is pending.
     */
    private boolean mLoading;
    /**
     * Incremented by clearSearch and goSearch; each answer compares it with the value it captured.
     */
    private int mGeneration;

    public ResultTopicThemeView(Context context, ResultListener resultListener, int fromType) {
        super(context);
        setOrientation(VERTICAL);
        mResultListener = resultListener;
        mFromType = fromType;
        LayoutInflater.from(context).inflate(R.layout.view_search_theme_result_layout, this);
        mRecyclerView = findViewById(R.id.default_recycler_view);
        mEmptyView = findViewById(R.id.empty_view);
        mEmptyView.setVisibility(GONE);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new ThemeAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // For example, with 20 rows loaded and position 19 visible, 19 >= 19 holds and
                // load(20) asks for the next page.
                if (mHasMore && !mLoading && layoutManager.findLastVisibleItemPosition() >= mList.size() - 1) {
                    load(mList.size());
                }
            }
        });
    }

    /**
     * Sets the word for the next goSearch and drops the results shown.
     */
    public void clearSearch(String keyWord) {
        // Incrementing the generation makes any pending answer stale, and clearing mHadSearch lets
        // the next goSearch fetch again.
        mKeyWord = keyWord;
        mGeneration++;
        mHadSearch = false;
        mHasMore = true;
        mList.clear();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Searches once per word.
     */
    public void goSearch() {
        // Returns early, so repeated calls for the same word do not reload the list.
        if (mHadSearch) {
            return;
        }
        mHadSearch = true;
        mGeneration++;
        mHasMore = true;
        mList.clear();
        mAdapter.notifyDataSetChanged();
        load(0);
    }

    private void load(final int offset) {
        mLoading = true;
        HashMap<String, String> params = new HashMap<>();
        params.put("keyword", mKeyWord == null ? "" : mKeyWord);
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(LIMIT));
        final String keyWord = mKeyWord;
        // Captured for the callback, so it can tell whether a newer search has started since this
        // request.
        final int generation = mGeneration;
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/search/theme", params,
                new ResultCallback<SearchTopicThemeBean>() {
                    @Override
                    public void onResponse(final SearchTopicThemeBean response) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // A stale answer returns before clearing mLoading. The newer
                                // request owns that flag, and clearing it here would let the
                                // scroll listener start a duplicate load.
                                if (generation != mGeneration) {
                                    return;
                                }
                                mLoading = false;
                                // Null-safe comparison; the answer is also dropped if the word
                                // changed without a generation change.
                                if (keyWord == null ? mKeyWord != null : !keyWord.equals(mKeyWord)) {
                                    return;
                                }
                                List<SearchTopicThemeBean.DataBean.ListBean> list = null;
                                if (response != null && response.getData() != null) {
                                    list = response.getData().getList();
                                }
                                // For example, a page of 13 rows ends paging. A full page of 20
                                // allows one more request, which may come back empty and end
                                // paging then.
                                if (list == null || list.size() < LIMIT) {
                                    mHasMore = false;
                                }
                                if (list != null) {
                                    mList.addAll(list);
                                }
                                mAdapter.notifyDataSetChanged();
                                mEmptyView.setVisibility(mList.isEmpty() ? VISIBLE : GONE);
                                // Only the first page reports, so topicResult gets the size of
                                // that page (at most 20), not a total count.
                                if (offset == 0 && mResultListener != null) {
                                    mResultListener.topicResult(mList.size());
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(String error) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (generation != mGeneration) {
                                    return;
                                }
                                mLoading = false;
                                // A failed later page keeps mHasMore, so the next scroll retries
                                // that offset. A failed first page stops paging and reopens
                                // goSearch, and it still reports the current count, which is 0
                                // because goSearch emptied the list.
                                if (offset == 0) {
                                    mHadSearch = false;
                                    mHasMore = false;
                                    mEmptyView.setVisibility(mList.isEmpty() ? VISIBLE : GONE);
                                    if (mResultListener != null) {
                                        mResultListener.topicResult(mList.size());
                                    }
                                }
                            }
                        });
                    }
                });
    }

    private class ThemeAdapter extends RecyclerView.Adapter<ThemeHolder> {

        @Override
        public ThemeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ThemeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_theme_result_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ThemeHolder holder, int position) {
            // A null entry returns without setting text or a click listener.
            final SearchTopicThemeBean.DataBean.ListBean bean = mList.get(position);
            if (bean == null) {
                return;
            }
            holder.mName.setText("#" + bean.getName());
            holder.mGameName.setText(bean.getGameName() == null ? "" : bean.getGameName());
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the topic without passing any page info.
                    A13FragmentManager.getInstance().startActivity(getContext(), new TopicDetailFragment(bean.getId(), false));
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    }

    private static class ThemeHolder extends RecyclerView.ViewHolder {
        TextView mName;
        TextView mGameName;

        ThemeHolder(View itemView) {
            super(itemView);
            mName = itemView.findViewById(R.id.name);
            mGameName = itemView.findViewById(R.id.game_name);
        }
    }
}
