/*
 * Shows paged game search results for a keyword as a vertical list, with matching text highlighted
 * and exposure and click events sent to LofterTracker. A caller sets the keyword with clearSearch
 * and then calls goSearch. goSearch starts loadGameList for the first page, and the adapter's
 * loading row later asks for each further page through loadMore. Network responses for the current
 * keyword are applied to the adapter on the handler's thread. A response for any other keyword is
 * dropped. The offset, hasMore and loading flags are fields shared by the view, the adapter and
 * the network callbacks.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.content.Context;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.GlideApp;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.SearchGameListBean;
import com.netease.avg.a13.common.view.FullyLinearLayoutManager;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GameDetailHelper;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ResultProductView extends LinearLayout {

    private LayoutInflater mInflater;

    private RecyclerView mRecyclerView;
    private Adapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private String mKeyWord;
    private ResultListener mResultListener;
    private View mEmptyView;
    private ImageView mEmptyImg;
    private TextView mEmptyText;
    /**
     * Holds the most recent block of work that applies a page to the adapter; it is replaced on
     * every successful response.
     */
    private Runnable mDataChangeRunnable;
    /**
     * Created with no argument, so it is bound to the looper of the thread that builds this view;
     * posts from network callbacks therefore run on that thread.
     */
    private Handler mHandler;

    /**
     * Start index of the last page requested: 0, 15, 30 and so on, moving by mLimit.
     */
    private int mOffset = 0;
    /**
     * Page size sent as limit; a page shorter than this ends paging.
     */
    private int mLimit = 15;
    private boolean mHasMore = true;
    /**
     * Set by goSearch so that repeated calls do nothing until clearSearch resets it.
     */
    private boolean mHadSearch;
    private PageParamBean mPageParamBean = new PageParamBean();
    /**
     * Games already reported as seen in this search; it stops a second exposure event for the same
     * item.
     */
    private List<SearchGameListBean.DataBean.GameListBean> mShowDatas = new ArrayList<>();
    /**
     * When true, the next applied page replaces the adapter contents instead of adding to them.
     */
    private boolean mReLoad = true;
    /**
     * Guards loadMore so that only one next-page request is out at a time.
     */
    private boolean mLoading;

    public ResultProductView(Context context, ResultListener resultListener, int type) {
        super(context);
        inflate(context, R.layout.view_search_history_layout, this);
        mInflater = LayoutInflater.from(context);
        mHandler = new Handler();
        mResultListener = resultListener;
        mRecyclerView = (RecyclerView) findViewById(R.id.default_recycler_view);
        mAdapter = new Adapter(getContext());
        mLinearLayoutManager = new FullyLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposure is measured only when scrolling stops, so rows that fly past during a
                // fling are not counted.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int first = mLinearLayoutManager.findFirstVisibleItemPosition();
                    int last = mLinearLayoutManager.findLastVisibleItemPosition();
                    // The bounds check skips the -1 that the layout manager returns when nothing
                    // is visible, and any position past the data, such as the loading row.
                    for (int i = first; i <= last && i < mAdapter.getData().size() && i >= 0;
                         i++) {
                        final SearchGameListBean.DataBean.GameListBean dataBean = mAdapter.getData().get(i);
                        // Uses list membership, so an item that was scrolled away and back is
                        // reported only once per search.
                        if (!mShowDatas.contains(dataBean)) {
                            mShowDatas.add(dataBean);
                            HashMap<String, String> eventParams = new HashMap<>();
                            eventParams.put("itemId", "" + dataBean.getId());
                            eventParams.put("itemType", "GAME");
                            eventParams.put("scene", "search");
                            eventParams.put("module", "1");
                            eventParams.put("moduleIndex", "");
                            // Here pos is the 0-based adapter index, while the click event below
                            // sends position + 1.
                            eventParams.put("pos", "" + i);
                            if (!TextUtils.isEmpty(dataBean.getAlgInfo())) {
                                eventParams.put("algInfo", "" + dataBean.getAlgInfo());
                            }
                            if (!TextUtils.isEmpty(dataBean.getRecId())) {
                                eventParams.put("recId", "" + dataBean.getRecId());
                            }
                            if (!TextUtils.isEmpty(LofterTracker.sSearchWord)) {
                                eventParams.put("query", LofterTracker.sSearchWord);
                            }
                            LofterTracker.trackEventMap("game-flow-exp", eventParams);
                        }

                    }
                }
            }
        });
        mEmptyView = (View) findViewById(R.id.empty_view);
        mEmptyImg = (ImageView) findViewById(R.id.empty_img);
        mEmptyText = (TextView) findViewById(R.id.empty_text);
        mEmptyImg.setImageResource(R.drawable.empty_search);
        mEmptyView.setVisibility(View.GONE);
        // Type 0 marks the page as the community search result; any other value marks it as the
        // site-wide search result. These values travel with the click into the game detail page.
        if (type == 0) {
            mPageParamBean.setPageName("社区搜索结果");
            mPageParamBean.setPageUrl("/topic/search/result");
            mPageParamBean.setPageDetailType("topic_search_result");
            mPageParamBean.setPageType("COMMUNITY");
        } else {
            mPageParamBean.setPageName("搜索结果");
            mPageParamBean.setPageUrl("/search/result");
            mPageParamBean.setPageDetailType("search_result");
            mPageParamBean.setPageType("WEBSITE");
        }
    }

    /**
     * Colours every case-insensitive occurrence of input inside content with the theme colour. For
     * example, content "Moon moon" with input "moon" gets spans at 0–4 and 5–9. Nothing changes
     * when any argument is null or empty.
     */
    private void changeText(TextView textView, String content, String input) {
        if (textView == null || TextUtils.isEmpty(content) || TextUtils.isEmpty(input)) {
            return;
        }
        CharSequence current = textView.getText();
        // Builds on the text already shown when it equals content, so spans already on it, such as
        // the tag dot images, are kept.
        SpannableString spannableString = new SpannableString(TextUtils.equals(current, content) ? current : content);
        for (int i = 0; i < content.length(); i++) {
            // regionMatches returns false when fewer than input.length() characters remain, so i +
            // input.length() never runs past the end.
            if (content.regionMatches(true, i, input, 0, input.length()))
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_theme_color)), i, i + input.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableString);
    }

    /**
     * Runs the same exposure pass as the scroll listener, 200 ms after a page is posted. Rows that
     * appear without any scroll are counted this way.
     */
    private void doShow() {
        if (mHandler != null)
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int first = mLinearLayoutManager.findFirstVisibleItemPosition();
                    int last = mLinearLayoutManager.findLastVisibleItemPosition();
                    for (int i = first; i <= last && i < mAdapter.getData().size() && i >= 0;
                         i++) {
                        final SearchGameListBean.DataBean.GameListBean dataBean = mAdapter.getData().get(i);
                        if (!mShowDatas.contains(dataBean)) {
                            mShowDatas.add(dataBean);
                            HashMap<String, String> eventParams = new HashMap<>();
                            eventParams.put("itemId", "" + dataBean.getId());
                            eventParams.put("itemType", "GAME");
                            eventParams.put("scene", "search");
                            eventParams.put("module", "1");
                            eventParams.put("moduleIndex", "");
                            eventParams.put("pos", "" + i);
                            if (!TextUtils.isEmpty(dataBean.getAlgInfo())) {
                                eventParams.put("algInfo", "" + dataBean.getAlgInfo());
                            }
                            if (!TextUtils.isEmpty(dataBean.getRecId())) {
                                eventParams.put("recId", "" + dataBean.getRecId());
                            }
                            if (!TextUtils.isEmpty(LofterTracker.sSearchWord)) {
                                eventParams.put("query", LofterTracker.sSearchWord);
                            }
                            LofterTracker.trackEventMap("game-flow-exp", eventParams);
                        }
                    }
                }
            }, 200);
    }

    /**
     * Resets all paging state and stores the new keyword without loading anything. A following
     * goSearch starts the request.
     */
    public void clearSearch(String key) {
        mHadSearch = false;
        mReLoad = true;
        mAdapter.clearData();
        mAdapter.notifyDataSetChanged();
        mOffset = 0;
        mHasMore = true;
        mKeyWord = key;
    }

    /**
     * Loads the first page for the stored keyword. It does nothing until clearSearch has run again
     * since the last call.
     */
    public void goSearch() {
        if (mHadSearch) {
            return;
        }
        mHadSearch = true;
        mReLoad = true;
        // Clears a loading flag left by an earlier keyword, whose response would now be dropped
        // and never clear it.
        mLoading = false;
        mAdapter.clearData();
        mAdapter.notifyDataSetChanged();
        mOffset = 0;
        mHasMore = true;
        loadGameList(mKeyWord, mOffset, mLimit);
        // Cleared synchronously after the request is sent; this always happens before the callback
        // posts its data, so the new results are all counted afresh.
        mShowDatas.clear();
    }

    public class Adapter extends BasePageRecyclerViewAdapter<SearchGameListBean.DataBean.GameListBean> {

        public Adapter(Context context) {
            super(context);
        }

        /**
         * Advances the offset before requesting, e.g. from 15 to 30. onFailure moves it back if
         * that page fails.
         */
        @Override
        public void loadMore() {
            if (ResultProductView.this.mLoading) {
                return;
            }
            ResultProductView.this.mLoading = true;
            // The offset is advanced here even though the request may fail; the rollback in
            // onFailure depends on this order.
            ResultProductView.this.mOffset += ResultProductView.this.mLimit;
            loadGameList(ResultProductView.this.mKeyWord, ResultProductView.this.mOffset, ResultProductView.this.mLimit);
        }

        @Override
        public boolean hasMore() {
            return ResultProductView.this.mHasMore;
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
        public void onBindViewHolder(final BaseRecyclerViewHolder holder, final int position) {
            if (holder instanceof ItemViewHolder) {
                final SearchGameListBean.DataBean.GameListBean dataBean = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(dataBean, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                // Each bind of the loading row asks for the next page unless one is already
                // loading. hasMore decides whether
                // that row is offered.
                loadMore();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            // View type 2 is the bottom loading row, and any other type gets a game item row.
            switch (viewType) {
                case 1:
                default:
                    view = mInflater.inflate(R.layout.search_game_list_item_layout, parent, false);
                    return new ItemViewHolder(view);
                case 2:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(view);
            }
        }

        /**
         * Each recycle caps the item cache at two views, empties the shared view pool and clears
         * Glide's memory cache. Any exception thrown while doing this is swallowed.
         */
        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            try {
                ResultProductView.this.mRecyclerView.setItemViewCacheSize(2);
                ResultProductView.this.mRecyclerView.getRecycledViewPool().clear();
                if (ResultProductView.this.getContext() != null) {
                    GlideApp.get(ResultProductView.this.getContext()).clearMemory();
                }
            } catch (Exception e) {

            }

        }
    }

    public class LoadMoreViewHolder extends BaseRecyclerViewHolder {

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Holds the views of one game row; bindView fills them from a single GameListBean.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public ImageView mGameImage;
        public TextView mGameName;
        public TextView mGameTag;
        public TextView mGameAuthor;
        public TextView mListBottom;
        public TextView mTime;
        public TextView recommend;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mGameImage = (ImageView) itemView.findViewById(R.id.game_image);
            mGameName = (TextView) itemView.findViewById(R.id.game_name);
            mGameTag = (TextView) itemView.findViewById(R.id.game_tag);
            mGameAuthor = (TextView) itemView.findViewById(R.id.game_author);
            mListBottom = (TextView) itemView.findViewById(R.id.list_bottom);
            mView = itemView;
            mTime = (TextView) itemView.findViewById(R.id.time);
            recommend = (TextView) itemView.findViewById(R.id.recommend_text);
            // Bold is set once per created holder, not on every bind.
            CommonUtil.boldText(mGameName);
        }

        public void bindView(final SearchGameListBean.DataBean.GameListBean dataBean, final int position) {
            if (dataBean != null) {
                String url = dataBean.getCover();
                // The animated cover is used only when the item has one and the app-wide flag
                // allows it.
                if (!TextUtils.isEmpty(dataBean.getCoverGif()) && AppConfig.sUseCoverGif) {
                    url = dataBean.getCoverGif();
                }
                ImageLoadManager.getInstance().loadUrlImage(ResultProductView.this.getContext(),
                        url, mGameImage);
                mGameName.setText(dataBean.getGameName());
                // The plain name is set first, so changeText finds equal text and adds highlight
                // spans on top of it.
                changeText(mGameName, dataBean.getGameName(), mKeyWord);
                mGameAuthor.setText(dataBean.getAuthorName());
                // The label shows the status name when present, otherwise the fixed finished label
                // when getIsFinish() is 1, and is hidden otherwise. Every branch sets text,
                // visibility and background, so a reused row keeps nothing from its previous item.
                if (!TextUtils.isEmpty(dataBean.getCurrentStatusName())) {
                    recommend.setText(dataBean.getCurrentStatusName());
                    recommend.setVisibility(View.VISIBLE);
                    recommend.setBackgroundResource(R.drawable.bg_common_label1);
                } else if (dataBean.getIsFinish() == 1) {
                    recommend.setText("完结");
                    recommend.setVisibility(View.VISIBLE);
                    recommend.setBackgroundResource(R.drawable.bg_common_label1);
                } else {
                    recommend.setText("");
                    recommend.setVisibility(View.GONE);
                    recommend.setBackground(null);
                }
                StringBuilder stringBuilder = new StringBuilder("");
                SpannableString spannableString = new SpannableString("");
                // A subtitle, when present, replaces the tag line entirely.
                if (!TextUtils.isEmpty(dataBean.getSubtitle())) {
                    spannableString = new SpannableString(dataBean.getSubtitle());
                } else {
                    try {
                        if (!TextUtils.isEmpty(dataBean.getTags())) {
                            // Tags come as one comma-separated string, so "a,b" gives two labels.
                            List<String> labels = new ArrayList<>(Arrays.asList(dataBean.getTags().split(",")));
                            // 自适应关键词前置
                            List<String> hasKeyHeaders = new ArrayList<>();
                            List<String> normalHeaders = new ArrayList<>();
                            for (String label : labels) {
                                // This test is case-sensitive, unlike the highlight. A null
                                // keyword throws here, the outer catch takes it, and the tag line
                                // stays empty.
                                if (label.contains(mKeyWord)) {
                                    hasKeyHeaders.add(label);
                                } else {
                                    normalHeaders.add(label);
                                }
                            }
                            hasKeyHeaders.addAll(normalHeaders);
                            labels.clear();
                            labels.addAll(hasKeyHeaders);
                            int canUse = 0;
                            if (labels.size() > 0) {
                                for (int i = 0; i < labels.size(); i++) {
                                    // Labels are added whole while the text, including a trailing
                                    // separator, stays within 50 characters. The first label that
                                    // does not fit stops the loop, so later shorter labels are not
                                    // tried. With labels "AB" and "CDE" the builder becomes
                                    // "AB·CDE·", and canUse is 2.
                                    if (stringBuilder.length() + labels.get(i).length() + 1 > 50) {
                                        break;
                                    }
                                    canUse++;
                                    stringBuilder.append(labels.get(i));
                                    stringBuilder.append("·");
                                }
                            }
                            if (stringBuilder.length() > 0) {
                                // Drops the trailing separator, so "AB·CDE·" becomes "AB·CDE".
                                spannableString = new SpannableString(stringBuilder.toString().substring(0, stringBuilder.length() - 1));
                                try {
                                    int all = 0;
                                    for (int i = 0; i < canUse; i++) {
                                        // all is the start of label i, so the span covers the
                                        // separator right after it. For "AB·CDE" the first
                                        // separator image spans index 2 to 3, and all then moves
                                        // to 3.
                                        spannableString.setSpan(new ImageSpan(ResultProductView.this.getContext(), R.drawable.point_11), all + labels.get(i).length(), all + labels.get(i).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        all = all + labels.get(i).length() + 1;
                                    }
                                } catch (Exception e) {

                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                }
                mGameTag.setText(spannableString);
                // Highlights the keyword in the tag line without touching the separator images
                // already set.
                changeText(mGameTag, spannableString.toString(), mKeyWord);
                if (!TextUtils.isEmpty(dataBean.getDiscountName())) {
                    mTime.setVisibility(View.VISIBLE);
                    mTime.setBackgroundResource(R.drawable.discount_tag_bg);
                    mTime.setText(dataBean.getDiscountName());
                } else {
                    mTime.setVisibility(View.GONE);
                    mTime.setBackground(null);
                }
                // The end-of-list marker appears only on the final row after the last page has
                // arrived.
                if (!mHasMore && position == mAdapter.getItemCount() - 1) {
                    mListBottom.setVisibility(View.VISIBLE);
                } else {
                    mListBottom.setVisibility(View.GONE);
                }
                mView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the game detail with this view's page parameters. The callback
                        // receives the created fragment, sends the click event and passes the
                        // source string to it.
                        GameDetailHelper.jumpToGameDetail(ResultProductView.this.getContext(), dataBean.getId(), dataBean.getGameName(), mPageParamBean, new GameDetailHelper.OnFragmentInstance() {
                            @Override
                            public void onFragment(BaseFragment fragment) {
                                HashMap<String, String> eventParams = new HashMap<>();
                                eventParams.put("itemId", "" + dataBean.getId());
                                eventParams.put("itemType", "GAME");
                                eventParams.put("scene", "search");
                                eventParams.put("module", "1");
                                eventParams.put("moduleIndex", "");
                                // The click position is 1-based, e.g. the first row sends "1".
                                eventParams.put("pos", "" + (position + 1));
                                if (dataBean != null) {
                                    if (!TextUtils.isEmpty(dataBean.getAlgInfo())) {
                                        eventParams.put("algInfo", "" + dataBean.getAlgInfo());
                                    }
                                    if (!TextUtils.isEmpty(dataBean.getRecId())) {
                                        eventParams.put("recId", "" + dataBean.getRecId());
                                    }
                                }
                                if (!TextUtils.isEmpty(LofterTracker.sSearchWord)) {
                                    eventParams.put("query", LofterTracker.sSearchWord);
                                }
                                LofterTracker.trackEventMap("game-flow-clk", eventParams);
                                // The source string is built from the same scene, module,
                                // position, recommendation ids and query as the click event.
                                String source = LofterTracker.getGameSource("search", "1", -1, position + 1, dataBean.getRecId(), dataBean.getAlgInfo(), LofterTracker.sSearchWord);
                                if (fragment instanceof GameDetailFragment) {
                                    ((GameDetailFragment) fragment).setTrackSource(source);
                                }
                            }
                        });
                    }
                });
                mListBottom.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        }
    }

    /**
     * Requests one page and applies it on the handler's thread. Both callbacks ignore results
     * whose keyword no longer matches mKeyWord, so a slow reply to an old search cannot overwrite
     * the new one.
     */
    public void loadGameList(final String keyword, long offset, long limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/search/game", params, new ResultCallback<SearchGameListBean>() {
            @Override
            public void onFailure(String msg) {
                // A stale failure touches no state, because the current search owns the loading
                // flag and offset.
                if (TextUtils.equals(keyword, mKeyWord)) {
                    mLoading = false;
                    // The failed page is asked for again when the loading row next binds.
                    if (offset > 0 && offset == mOffset) {
                        mOffset = (int) (offset - limit);
                    }
                }
            }

            @Override
            public void onResponse(final SearchGameListBean response) {
                if (!TextUtils.equals(keyword, mKeyWord)) {
                    return;
                }
                if (response != null && response.getData() != null && response.getData().getGameList() != null) {
                    if (mResultListener != null) {
                        // Reports the total match count from the response before the rows are
                        // applied.
                        mResultListener.gameResult(response.getData().getMaxSize());
                    }
                    mDataChangeRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (mAdapter != null && mEmptyView != null) {
                                // A page shorter than the limit, e.g. 12 of 15, marks the end of
                                // results.
                                if (response.getData().getGameList().size() < mLimit) {
                                    mHasMore = false;
                                }
                                // The first page after a new search, or any page at offset 0,
                                // replaces the list instead of adding to it.
                                if (mReLoad || offset == 0) {
                                    mAdapter.clearData();
                                }
                                mAdapter.addData(response.getData().getGameList());
                                mReLoad = false;
                                // The loading flag is cleared only after the rows are added, so
                                // another next-page request cannot start in the meantime.
                                mLoading = false;
                                // The empty view is shown only when the whole list is empty after
                                // this page, not when a single later page is empty.
                                if (mAdapter.getDataSize() == 0) {
                                    mEmptyView.setVisibility(View.VISIBLE);
                                    mEmptyText.setText("没找到相关内容，换个关键词吧~");
                                } else {
                                    mEmptyView.setVisibility(View.GONE);
                                }
                            }
                        }
                    };
                    mHandler.post(mDataChangeRunnable);
                    // Queued after the data post so that exposure counts the rows just added.
                    doShow();
                } else {
                    // A response without a game list still clears the loading flag. The adapter
                    // and hasMore are left as they were.
                    mLoading = false;
                }
            }
        });
    }

}
