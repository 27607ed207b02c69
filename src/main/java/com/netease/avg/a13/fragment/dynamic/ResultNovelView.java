/*
 * Shows keyword search results for novels as a paged vertical list with an empty-state view and
 * opens a reading screen when a row is tapped. A caller sets the keyword with clearSearch and then
 * starts the first page with goSearch. Later pages load when the adapter binds its load-more row.
 * Each request captures mRequestId, so a response that arrives after the search was reset or
 * restarted is dropped. The flags mLoading, mReLoad, mHasMore and mHadSearch, together with
 * mOffset, are shared by the adapter, the request callbacks and the row holders.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.content.Context;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.a13.util.TextInfoUtil;
import com.netease.avg.a13.GlideApp;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.SearchNovelListBean;
import com.netease.avg.a13.common.view.FullyLinearLayoutManager;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.novel.fragments.NovelReadListFragment;
import com.netease.avg.a13.novel.views.VerticalText;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.HashMap;
import java.util.Map;

public class ResultNovelView extends LinearLayout {
    private LayoutInflater mInflater;
    private Handler mHandler;
    private BaseRecyclerViewAdapter mAdapter;
    private String mKeyWord;
    /**
     * Offset of the most recently requested page; it advances by mLimit on each loadMore and is
     * rolled back when that page fails.
     */
    private int mOffset = 0;
    private int mLimit = 15;
    /**
     * Cleared once a page returns fewer than mLimit items; the adapter reads it through hasMore
     * and rows use it to show the list-bottom marker.
     */
    private boolean mHasMore = true;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    private Runnable mDataChangeRunnable;
    private ResultListener mResultListener;
    private boolean mHadSearch;
    private boolean mLoading;
    /**
     * Generation counter bumped on every reset or new search; a request's captured copy must still
     * equal it for its result to be applied.
     */
    private int mRequestId;
    private View mEmptyView;
    private ImageView mEmptyImg;
    private TextView mEmptyText;

    private PageParamBean mPageParamBean = new PageParamBean();

    private Map<Integer, Integer> coverSrcMap = new HashMap<>();

    /**
     * A from value of 0 selects the community search page parameters; any other value selects the
     * general search ones. The six default cover drawables are keyed 0 to 5 so that a novel id
     * modulo 6 can pick one.
     */
    public ResultNovelView(Context context, ResultListener resultListener, int from) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.view_search_history_layout, this);

        mInflater = LayoutInflater.from(context);
        mHandler = new Handler();
        mResultListener = resultListener;

        mRecyclerView = findViewById(R.id.default_recycler_view);
        mAdapter = new Adapter(getContext());
        mLinearLayoutManager = new FullyLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mEmptyView = findViewById(R.id.empty_view);
        mEmptyImg = findViewById(R.id.empty_img);
        mEmptyText = findViewById(R.id.empty_text);
        mEmptyImg.setImageResource(R.drawable.empty_search);
        mEmptyView.setVisibility(GONE);

        if(from == 0) {
            mPageParamBean.setPageName("社区搜索结果");
            mPageParamBean.setPageUrl("/topic/search/result");
            mPageParamBean.setPageDetailType("topic_search_result");
            mPageParamBean.setPageType("COMMUNITY");
        }else {
            mPageParamBean.setPageName("搜索结果");
            mPageParamBean.setPageUrl("/search/result");
            mPageParamBean.setPageDetailType("search_result");
            mPageParamBean.setPageType("WEBSITE");
        }

        coverSrcMap.put(0, R.drawable.novel_book_cover_1);
        coverSrcMap.put(1, R.drawable.novel_book_cover_2);
        coverSrcMap.put(2, R.drawable.novel_book_cover_3);
        coverSrcMap.put(3, R.drawable.novel_book_cover_4);
        coverSrcMap.put(4, R.drawable.novel_book_cover_5);
        coverSrcMap.put(5, R.drawable.novel_book_cover_6);

    }

    /**
     * True until the first page after a reset has been applied, so that page replaces whatever the
     * adapter still holds instead of being appended.
     */
    private boolean mReLoad = true;

    /**
     * Colours every case-insensitive occurrence of the keyword with the theme colour by testing
     * each start index, so overlapping hits are all marked. For example, keyword "ab" in "xAbyab"
     * gets spans at 1–3 and 4–6. If the view, text or keyword is null or empty, the text already
     * set on the view is left unstyled.
     */
    private void changeText(TextView v, String str, String mKeyWord) {
        if (v == null || TextUtils.isEmpty(str) || TextUtils.isEmpty(mKeyWord)) {
            return;
        }
        SpannableString s = new SpannableString(str);
        for (int i = 0; i < str.length(); i++) {
            if (str.regionMatches(true, i, mKeyWord, 0, mKeyWord.length())) {
                s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_theme_color)), i,
                        i + mKeyWord.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        v.setText(s);
    }

    public class Adapter extends BasePageRecyclerViewAdapter<SearchNovelListBean.DataBean.NovelListBean> {
        public Adapter(Context context) {
            super(context);
        }

        /**
         * Guarded by mLoading so that repeated binds of the load-more row start only one request.
         * The offset is advanced before the request, so with mLimit 15 the pages go 0, 15, 30.
         */
        @Override
        public void loadMore() {
            if (mLoading) {
                return;
            }
            mLoading = true;
            mOffset = mOffset + mLimit;
            loadNovelList(mKeyWord, mOffset, mLimit);
        }


        /**
         * Binding the load-more row is what triggers the next page request; item rows are filled
         * from the adapter's data at the same position.
         */
        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                final SearchNovelListBean.DataBean.NovelListBean dataBean = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(dataBean, position);

            } else if (holder instanceof LoadMoreViewHolder) {
                loadMore();
            }
        }


        /**
         * View type 1 and any unknown type give a novel row, and type 2 gives the loading-more
         * row.
         */
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView;
            if (viewType == 1) {
                itemView = mInflater.inflate(R.layout.search_novel_list_item_layout, parent, false);
                return new ItemViewHolder(itemView);
            } else if (viewType == 2) {
                itemView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                return new LoadMoreViewHolder(itemView);
            }
            itemView = mInflater.inflate(R.layout.search_novel_list_item_layout, parent, false);
            return new ItemViewHolder(itemView);
        }

        /**
         * Each recycle lowers the view cache to 2, empties the shared recycled-view pool and
         * clears Glide's memory cache. Any exception from these steps is swallowed.
         */
        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            try {
                mRecyclerView.setItemViewCacheSize(2);
                mRecyclerView.getRecycledViewPool().clear();
                if (getContext() != null) {
                    GlideApp.get(getContext()).clearMemory();
                }
            } catch (Exception e) {

            }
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
        public boolean hasMore() {
            return mHasMore;
        }
    }

    /**
     * Resets all paging state for a new keyword without sending a request. It clears mHadSearch so
     * that the next goSearch call runs, and it bumps mRequestId so that in-flight replies for the
     * old keyword are ignored.
     */
    public void clearSearch(String mKeyWord) {
        mHadSearch = false;
        mReLoad = true;
        mAdapter.clearData();
        mAdapter.notifyDataSetChanged();
        mOffset = 0;
        mHasMore = true;
        mRequestId++;
        mLoading = false;
        this.mKeyWord = mKeyWord;
    }

    /**
     * Runs at most once per clearSearch; later calls return until the state is reset again. It
     * searches with the keyword stored by clearSearch, starting at offset 0, and sets mLoading so
     * that loadMore cannot overlap the first page.
     */
    public void goSearch() {
        if (mHadSearch) {
            return;
        }
        mHadSearch = true;
        mReLoad = true;
        mAdapter.clearData();
        mAdapter.notifyDataSetChanged();
        mOffset = 0;
        mHasMore = true;
        mRequestId++;
        mLoading = true;
        loadNovelList(mKeyWord, 0, mLimit);
    }

    public void loadNovelList(String keyWord, long offset, long limit) {
        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyWord);
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        // Captured now so that both the callback and the posted runnable can tell whether a newer
        // search has replaced this one.
        final int requestId = mRequestId;
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/novel/search", params, new ResultCallback<SearchNovelListBean>() {
            @Override
            public void onResponse(SearchNovelListBean response) {
                // A stale reply is discarded before it can touch the listener or the shared flags.
                if (requestId != mRequestId) {
                    return;
                }
                if (response != null && response.getData() != null
                        && response.getData().getNovelList() != null) {
                    if (mResultListener != null) {
                        // The listener receives the response's max size before the page itself is
                        // applied to the list.
                        mResultListener.gameResult(response.getData().getMaxSize());
                    }

                    // The list change is posted to the Handler created in the constructor, so it
                    // runs on that Handler's looper. mRequestId is checked again there, because a
                    // reset may happen between posting and running.
                    mDataChangeRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (mAdapter != null && mEmptyView != null && requestId == mRequestId) {
                                // A short page ends paging: for example, 9 items against a limit
                                // of 15 set mHasMore to false.
                                if (response.getData().getNovelList().size() < mLimit) {
                                    mHasMore = false;
                                }
                                if (mReLoad) {
                                    mAdapter.clearData();
                                }
                                mAdapter.addData(response.getData().getNovelList());
                                mReLoad = false;
                                mLoading = false;
                                // The empty view appears only when the adapter holds no items
                                // after this page has been added.
                                if (mAdapter.getDataSize() == 0) {
                                    mEmptyView.setVisibility(VISIBLE);
                                    mEmptyText.setText("没找到相关内容，换个关键词吧~");
                                } else {
                                    mEmptyView.setVisibility(GONE);
                                }
                            }
                        }
                    };

                    mHandler.post(mDataChangeRunnable);

                } else {
                    // A reply without data still releases the loading guard, but mOffset keeps its
                    // advanced value.
                    mLoading = false;
                }
            }

            @Override
            public void onFailure(String msg) {
                if (requestId == mRequestId) {
                    mLoading = false;
                    // Rolls the offset back only for a later page that is still the latest one
                    // requested. For example, a failed page at 30 sets mOffset back to 15, so the
                    // next loadMore asks for 30 again. The first page at offset 0 is never rolled
                    // back.
                    if (offset > 0 && offset == mOffset) {
                        mOffset = (int) (offset - limit);
                    }
                }
            }
        });
    }

    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public ImageView mNovelImage;
        public TextView mNovelName;
        public TextView mNovelTag;
        public TextView mNovelDesc;
        public TextView mListBottom;

        private VerticalText mNovelNameVer;
        private VerticalText mNovelAuthor;
        private FrameLayout mDefaultCover;
        public RoundImageView mDefaultBookCover;
        public ItemViewHolder(View itemView) {
            super(itemView);
            mNovelImage = itemView.findViewById(R.id.novel_image);
            mNovelName = itemView.findViewById(R.id.novel_name);
            mNovelTag = itemView.findViewById(R.id.novel_tag);
            mNovelDesc = itemView.findViewById(R.id.novel_desc);
            mListBottom = itemView.findViewById(R.id.list_bottom);

            mNovelNameVer = itemView.findViewById(R.id.novel_name_ver);
            mNovelNameVer.setTextSize(7.0F, 4.0F);
            mNovelAuthor = itemView.findViewById(R.id.novel_author);
            mNovelAuthor.setTextSize(5.0F, 4.0F);
            mDefaultCover = itemView.findViewById(R.id.novel_default_cover);
            mDefaultBookCover = itemView.findViewById(R.id.novel_cover);

            mView = itemView;
            CommonUtil.boldText(mNovelName);
        }

        /**
         * With no cover URL, a drawn default cover is shown instead of the image, and the image
         * view is made invisible.
         */
        public void bindView(final SearchNovelListBean.DataBean.NovelListBean dataBean, int position) {
            if(dataBean != null){
                String cover = dataBean.getCover();
                if (!TextUtils.isEmpty(cover)) {
                    mDefaultCover.setVisibility(INVISIBLE);
                    mNovelImage.setVisibility(VISIBLE);
                    ImageLoadManager.getInstance().loadUrlImage(getContext(), cover, mNovelImage);
                }else {
                    mDefaultCover.setVisibility(VISIBLE);
                    mNovelImage.setVisibility(INVISIBLE);
                    // Names longer than 10 characters are cut to their first 7 plus "..."; for
                    // example, a 12-character name becomes 7 characters and an ellipsis, while
                    // names of 8 to 10 characters stay whole.
                    if(dataBean.getName().length() > 10) {
                        mNovelNameVer.setText(dataBean.getName().substring(0, 7) + "...");
                    }else {
                        mNovelNameVer.setText(dataBean.getName());
                    }
                    mNovelNameVer.requestLayout();

                    // The author is cut to 4 characters before the suffix is added, so a
                    // 6-character name shows its first 4.
                    if(dataBean.getAuthorName().length() > 4) {
                        mNovelAuthor.setText(dataBean.getAuthorName().substring(0, 4) + " 著");
                    }else {
                        mNovelAuthor.setText(dataBean.getAuthorName() + " 著");
                    }
                    mNovelAuthor.requestLayout();

                    // The remainder selects one of the six covers kept in coverSrcMap; for
                    // example, id 14 gives 14 % 6 = 2, the third cover.
                    int pos = dataBean.getId() % 6;
                    mDefaultBookCover.setImageResource(coverSrcMap.get(pos));
                }

                // The text is set plainly first, so a row still shows text when changeText returns
                // early because the keyword is empty.
                mNovelName.setText(dataBean.getName());
                changeText(mNovelName, dataBean.getName(), mKeyWord);

                mNovelDesc.setText(dataBean.getDescAbstract());
                changeText(mNovelDesc, dataBean.getDescAbstract(), mKeyWord);

                // Builds a line such as author·first tag·word count, adding a "·" separator only
                // when something is already in the builder. Authors longer than 5 characters are
                // cut to 5 plus "...".
                StringBuilder tagBuilder = new StringBuilder("");
                if(!TextUtils.isEmpty(dataBean.getAuthorName())) {
                    String author = dataBean.getAuthorName();
                    tagBuilder.append(author.length() > 5 ? author.substring(0, 5) + "..." : author);
                }

                if (!TextUtils.isEmpty(dataBean.getTags())) {
                    // Only the first comma-separated tag is shown.
                    String[] tag = dataBean.getTags().split(",");
                    if (!TextUtils.isEmpty(tagBuilder)) {
                        tagBuilder.append("·" + tag[0]);
                    } else {
                        tagBuilder.append(tag[0]);
                    }
                }

                if(dataBean.getWordCount() > 0) {
                    if (!TextUtils.isEmpty(tagBuilder)) {
                        tagBuilder.append("·" + CommonUtil.buildNum(dataBean.getWordCount())
                                + "字");
                    } else {
                        tagBuilder.append(CommonUtil.buildNum(dataBean.getWordCount()) + "字");
                    }
                }
                mNovelTag.setText(tagBuilder);
                changeText(mNovelTag, tagBuilder.toString(), mKeyWord);

                // The end-of-list marker shows only on the last row, and only once no further
                // pages remain.
                if (!mHasMore && position == mAdapter.getItemCount() - 1) {
                    mListBottom.setVisibility(VISIBLE);
                }else {
                    mListBottom.setVisibility(GONE);
                }

                mView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A signed-out user always opens the novel at chapter 0, offset 0. A
                        // signed-in user resumes at the stored chapter and offset only when this
                        // novel is the one last read.
                        int id = TextInfoUtil.getNovelLastReadNovelId();
                        if(!AppTokenUtil.hasLogin()){
                            NovelReadListFragment fragment1 = new NovelReadListFragment(dataBean.getId(), 0, 0);
                            A13FragmentManager.getInstance().startActivity(getContext(), fragment1);
                        }else {
                            if(dataBean.getId() == id) {
                                NovelReadListFragment fragment = new NovelReadListFragment(dataBean.getId(), TextInfoUtil.getNovelLastReadChapterId(), TextInfoUtil.getNovelLastReadOffset());
                                A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                            }else {
                                NovelReadListFragment fragment1 = new NovelReadListFragment(dataBean.getId(), 0, 0);
                                A13FragmentManager.getInstance().startActivity(getContext(), fragment1);
                            }
                        }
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
     * Row for the loading-more position; binding it is what triggers the next page request.
     */
    public class LoadMoreViewHolder extends BaseRecyclerViewHolder {
        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }


}
