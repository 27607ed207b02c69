package com.netease.avg.a13.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import com.netease.a13.util.TextInfoUtil;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.WelfareGameListBean;
import com.netease.avg.a13.bean.WelfareListBean;
import com.netease.avg.a13.bean.WelfareNovelListBean;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.novel.fragments.NovelReadListFragment;
import com.netease.avg.a13.novel.views.DefaultNovelCoverView;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GameDetailHelper;
import com.netease.avg.sdk.bean.PageParamBean;
import java.util.HashMap;

/**
 * Paged welfare list whose footer row carries game and novel recommendations. The fragment also
 * serves as the refresh listener for the swipe layout.
 */
public class WelfareCenterFragment extends BasePageRecyclerViewFragment<WelfareListBean.DataBean> implements SwipeRefreshLayout.OnRefreshListener {

    private LayoutInflater mInflater;

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * The footer row of the welfare list. It holds two nested lists, novels and games, with tabs
     * that switch which one is visible. As an inner class it uses the fragment's getContext,
     * mHandler and mInflater, so it is only valid while the fragment is alive.
     */
    public class FooterViewHolder extends BaseRecyclerViewHolder {
        public RecyclerView mRecyclerView;
        public GridLayoutManager mLayoutManager;
        public FooterAdapter mFooterAdapter;

        public RecyclerView mGameRecyclerView;
        public GridLayoutManager mGameLayoutManager;
        public GameFooterAdapter mGameAdpter;

        public TextView mSubGame;
        public TextView mSubNovel;
        public TextView mEmptyTip;
        public TextView mRuleTips;

        public FooterViewHolder(View view) {
            super(view);
            mRecyclerView = (RecyclerView) view.findViewById(R.id.novel_recommend_list);
            // A span count of 1 makes the novel list a single column. The game list below uses
            // two.
            mLayoutManager = new GridLayoutManager(getContext(), 1);
            mFooterAdapter = new FooterAdapter(getContext());
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setAdapter(mFooterAdapter);

            mGameRecyclerView = (RecyclerView) view.findViewById(R.id.game_recommend_list);
            mGameLayoutManager = new GridLayoutManager(getContext(), 2);
            mGameRecyclerView.setLayoutManager(mGameLayoutManager);
            mGameAdpter = new GameFooterAdapter(getContext());
            mGameRecyclerView.setAdapter(mGameAdpter);

            mSubGame = (TextView) view.findViewById(R.id.sub_game);
            mSubNovel = (TextView) view.findViewById(R.id.sub_novel);

            mEmptyTip = (TextView) view.findViewById(R.id.empty_tip);

            SpannableString spannableString = new SpannableString("如有疑问请参考《活动规则》");
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#288CFF"));
            // The span covers offsets 7 to 13 of the 13-character text, i.e. "《活动规则》" including
            // both brackets. Editing the sentence means recounting these offsets, or the wrong
            // characters get colored.
            spannableString.setSpan(foregroundColorSpan, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            mRuleTips = (TextView) view.findViewById(R.id.rule_tip);
            mRuleTips.setText(spannableString);
            mRuleTips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the rules page with the fragment's mPageParamBean as the source page.
                    String url = "http://app.example/appHelp/welfareRule.html";
                    CommonUtil.openUrl(getActivity(), url, mPageParamBean);
                }
            });

            mSubGame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selected tab is drawn bold in #333333 and the other plain in #999999.
                    // Each click reloads that tab's list from the network.
                    mSubGame.setTextColor(Color.parseColor("#333333"));
                    mSubGame.setTypeface(Typeface.DEFAULT_BOLD);
                    mSubNovel.setTextColor(Color.parseColor("#999999"));
                    mSubNovel.setTypeface(Typeface.DEFAULT);
                    loadSubGameList();
                    mRecyclerView.setVisibility(View.GONE);
                    mGameRecyclerView.setVisibility(View.VISIBLE);
                }
            });
            mSubNovel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSubNovel.setTextColor(Color.parseColor("#333333"));
                    mSubNovel.setTypeface(Typeface.DEFAULT_BOLD);
                    mSubGame.setTextColor(Color.parseColor("#999999"));
                    mSubGame.setTypeface(Typeface.DEFAULT);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mGameRecyclerView.setVisibility(View.GONE);
                    loadSubNovelList();
                }
            });
            // Initial state: the game tab is active and its list is requested as soon as the
            // holder is built.
            mRecyclerView.setVisibility(View.GONE);
            mGameRecyclerView.setVisibility(View.VISIBLE);
            loadSubGameList();
        }

        private void loadSubGameList() {
            HashMap<String, String> params = new HashMap<>();
            OkHttpManager.getInstance().getAsyn("http://app.example/avg-portal-api/welfare/game", params, new ResultCallback<WelfareGameListBean>() {
                @Override
                public void onResponse(WelfareGameListBean response) {
                    // A null response, data or list changes nothing. onFailure is empty too, so
                    // after an error the previous list and tips stay on screen.
                    if (response != null && response.getData() != null && response.getData().getList() != null) {
                        if (mHandler != null) {
                            // Posting with zero delay moves the view update onto mHandler's queue.
                            // When mHandler is null the whole response is dropped.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // This check runs when the post executes, not when the
                                    // response arrives. That lets a response landing after the
                                    // fragment was removed return without touching views.
                                    if (!isAdded() || isDetached()) {
                                        return;
                                    }
                                    // Views are updated only while mSwipeRefreshLayout is still
                                    // set.
                                    if (mSwipeRefreshLayout != null) {
                                        // For an empty list, the empty tip is shown and the rules
                                        // link hidden. The adapter is not touched here, so it
                                        // keeps whatever it held before.
                                        if (response.getData().getList().size() <= 0) {
                                            mEmptyTip.setVisibility(View.VISIBLE);
                                            mEmptyTip.setText("暂无作品推荐，快去排行榜看看吧~");
                                            mRuleTips.setVisibility(View.GONE);
                                        } else {
                                            // INVISIBLE rather than GONE keeps the tip's space in
                                            // the layout, so the lists do not shift when it
                                            // toggles.
                                            mEmptyTip.setVisibility(View.INVISIBLE);
                                            // Every tab click reloads, so the adapter is cleared
                                            // before adding. Without the clear, each switch would
                                            // append a second copy of the list.
                                            mGameAdpter.clearData();
                                            mGameAdpter.addData(response.getData().getList());
                                            mRuleTips.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }, 0);
                        }
                    }
                }

                @Override
                public void onFailure(String message) {

                }
            });
        }

        private void loadSubNovelList() {
            HashMap<String, String> params = new HashMap<>();
            OkHttpManager.getInstance().getAsyn("http://app.example/avg-portal-api/welfare/novel", params, new ResultCallback<WelfareNovelListBean>() {
                @Override
                public void onResponse(WelfareNovelListBean response) {
                    if (response != null && response.getData() != null && response.getData().getList() != null) {
                        if (mHandler != null) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isAdded() || isDetached()) {
                                        return;
                                    }
                                    if (mSwipeRefreshLayout != null) {
                                        if (response.getData().getList().size() <= 0) {
                                            mEmptyTip.setVisibility(View.VISIBLE);
                                            mEmptyTip.setText("暂无作品推荐，快去排行榜看看吧~");
                                            mRuleTips.setVisibility(View.GONE);
                                        } else {
                                            mEmptyTip.setVisibility(View.INVISIBLE);
                                            mFooterAdapter.clearData();
                                            mFooterAdapter.addData(response.getData().getList());
                                            mRuleTips.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }, 0);
                        }
                    }
                }

                @Override
                public void onFailure(String message) {

                }
            });
        }

        /**
         * The whole footer row is hidden when the user is not logged in. This is re-checked on
         * every bind, so logging in or out takes effect on the next bind.
         */
        public void bindView() {
            if (AppTokenUtil.hasLogin()) {
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
            }
        }

        public class GameFooterAdapter extends BasePageRecyclerViewAdapter<WelfareGameListBean.DataBean> {

            public GameFooterAdapter(Context context) {
                super(context);
            }

            @Override
            public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
                // Any exception while binding is swallowed. The row then keeps whatever it showed
                // from its previous binding.
                try {
                    if (holder instanceof GameFooterItemViewHolder) {
                        final WelfareGameListBean.DataBean bean = mAdapterData.get(position);
                        ((GameFooterItemViewHolder) holder).bindView(bean, position);
                    }
                } catch (Exception e) {
                }

            }

            @Override
            public boolean hasMore() {
                // There is no paging here. The whole list comes from one request, so loadMore is
                // never meaningful.
                return false;
            }

            @Override
            public void loadMore() {

            }

            @Override
            public boolean hasHeader() {
                return false;
            }

            /**
             * With no header or footer, positions map straight onto mAdapterData, which
             * getItemCount relies on.
             */
            @Override
            public boolean hasFooter() {
                return false;
            }

            @Override
            public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflates through the fragment's mInflater field rather than one taken from the
                // parent view.
                View mView = mInflater.inflate(R.layout.welfare_center_footer_game_list_item_layout, parent, false);
                return new GameFooterItemViewHolder(mView);
            }

            @Override
            public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
                super.onViewAttachedToWindow(holder);
            }

            @Override
            public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
                super.onViewRecycled(holder);
                getOwner().viewRecycled(FooterViewHolder.this.mRecyclerView);
            }

            @Override
            public int getItemCount() {
                return mAdapterData.size();
            }

            @Override
            public int getItemViewType(int position) {
                // There is a single row type. onCreateViewHolder ignores viewType.
                return 1;
            }
        }

        public class GameFooterItemViewHolder extends BaseRecyclerViewHolder {
            private TextView mName;
            public RoundImageView image;
            public TextView mGameTag;
            private View baseView;

            public GameFooterItemViewHolder(View mView) {
                super(mView);
                this.mView = mView;
                baseView = mView.findViewById(R.id.base_view);
                mName = mView.findViewById(R.id.game_name);
                image = mView.findViewById(R.id.game_image);
                mGameTag = mView.findViewById(R.id.game_tags);
            }

            public void bindView(final WelfareGameListBean.DataBean dataBean, int position) {
                if (dataBean != null) {
                    mName.setText(dataBean.getGameName());
                    // The animated cover is preferred. The static cover is used only when the gif
                    // URL is empty.
                    if (!TextUtils.isEmpty(dataBean.getCoverGif())) {
                        ImageLoadManager.getInstance().loadUrlImage(getContext(), dataBean.getCoverGif(), image);
                    } else {
                        ImageLoadManager.getInstance().loadUrlImage(getContext(), dataBean.getCover(), image);
                    }
                    StringBuilder sb = new StringBuilder();
                    if (!TextUtils.isEmpty(dataBean.getTags())) {
                        // At most the first three tags are kept, joined with "·". For example,
                        // "a,b,c,d" gives "a·b·c". An empty middle entry still adds a separator:
                        // "a,,b" gives "a··b".
                        String[] tags = dataBean.getTags().split(",");
                        for (int i = 0; i < tags.length; i++) {
                            if (i >= 3) {
                                break;
                            }
                            String tag = tags[i];
                            if (!TextUtils.isEmpty(sb)) {
                                sb.append("·" + tag);
                            } else {
                                sb.append(tag);
                            }
                        }
                    }
                    // Set unconditionally, so an item with no tags clears text left on a recycled
                    // holder.
                    mGameTag.setText(sb.toString());
                    baseView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GameDetailHelper.jumpToGameDetail(getContext(), dataBean.getId(),
                                    dataBean.getGameName(), null, new GameDetailHelper.OnFragmentInstance() {
                                        @Override
                                        public void onFragment(BaseFragment fragment) {

                                        }
                                    });
                        }
                    });
                }

            }
        }

        public class FooterAdapter extends BasePageRecyclerViewAdapter<WelfareNovelListBean.DataBean> {

            public FooterAdapter(Context context) {
                super(context);
            }

            @Override
            public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
                try {
                    if (holder instanceof FooterItemViewHolder) {
                        final WelfareNovelListBean.DataBean bean = mAdapterData.get(position);
                        ((FooterItemViewHolder) holder).bindView(bean, position);
                    }
                } catch (Exception e) {
                }

            }

            @Override
            public boolean hasMore() {
                return false;
            }

            @Override
            public void loadMore() {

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
            public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View mView = mInflater.inflate(R.layout.welfare_center_footer_list_item_layout, parent, false);
                return new FooterItemViewHolder(mView);
            }

            @Override
            public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
                super.onViewAttachedToWindow(holder);
            }

            @Override
            public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
                super.onViewRecycled(holder);
                getOwner().viewRecycled(FooterViewHolder.this.mRecyclerView);
            }

            @Override
            public int getItemCount() {
                return mAdapterData.size();
            }

            @Override
            public int getItemViewType(int position) {
                return 1;
            }
        }

        public class FooterItemViewHolder extends BaseRecyclerViewHolder {
            private TextView mName;
            public RoundImageView image;
            public TextView mDesc;
            public TextView mNovelTag;
            private View baseView;
            public DefaultNovelCoverView mDefaultCover;

            public FooterItemViewHolder(View mView) {
                super(mView);
                this.mView = mView;
                baseView = mView.findViewById(R.id.base_view);
                mName = mView.findViewById(R.id.novel_name);
                image = mView.findViewById(R.id.novel_image);
                mDesc = mView.findViewById(R.id.novel_desc);
                mNovelTag = mView.findViewById(R.id.novel_tag);
                mDefaultCover = mView.findViewById(R.id.default_image);
            }

            public void bindView(final WelfareNovelListBean.DataBean dataBean, int position) {
                if (dataBean != null) {
                    mName.setText(dataBean.getName());
                    if (!TextUtils.isEmpty(dataBean.getCover())) {
                        // With a cover, the default cover is made INVISIBLE rather than GONE, so
                        // both views keep their layout space and the row size does not change.
                        mDefaultCover.setVisibility(View.INVISIBLE);
                        image.setVisibility(View.VISIBLE);
                    } else {
                        mDefaultCover.setVisibility(View.VISIBLE);
                        image.setVisibility(View.INVISIBLE);
                        mDefaultCover.bindView(dataBean.getId(), 7.0F, 5.0F, dataBean.getName(), "作者名", 4.f);
                    }
                    // This load runs in both branches, including when the cover is empty and the
                    // default cover view is showing.
                    ImageLoadManager.getInstance().loadUrlImage(getContext(), dataBean.getCover(), image);
                    mDesc.setText(dataBean.getDescAbstract());
                    StringBuilder sb = new StringBuilder("");
                    // The word count is shown only when it is positive. With zero or a negative
                    // count the tag text stays empty.
                    if (dataBean.getWordCount() > 0) {
                        if (!TextUtils.isEmpty(sb)) {
                            sb.append("·" + CommonUtil.buildNum(dataBean.getWordCount()) + "字");
                        } else {
                            sb.append(CommonUtil.buildNum(dataBean.getWordCount()) + "字");
                        }
                    }
                    // The text is set even when sb is empty, so a recycled row does not keep the
                    // previous novel's word count.
                    mNovelTag.setText(sb);
                    baseView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //上报
                            PageParamBean page = new PageParamBean();
                            page.setPageName("小说阅读器");
                            page.setPageType("novel_reader");
                            page.setPageUrl("/novel/reader/" + dataBean.getId());

                            PageParamBean from = new PageParamBean();
                            from.setPageType("novel_home");
                            from.setPageUrl("/novel/home");
                            from.setPageDetailLocationName("大家还在看");
                            A13LogManager.getInstance().logNovelPageClick(page, from, dataBean.getId());
                            // The last-read id is read before the login check, although only the
                            // logged-in branch uses it.
                            int novelId = TextInfoUtil.getNovelLastReadNovelId();
                            if (!AppTokenUtil.hasLogin()) {
                                NovelReadListFragment fragment;
                                fragment = new NovelReadListFragment(dataBean.getId(), 0, 0);
                                A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                            } else {
                                // The saved chapter and offset are used only when the user is
                                // logged in and this novel is the last one read. Every other case
                                // opens at chapter 0, offset 0.
                                if (dataBean.getId() == novelId) {
                                    NovelReadListFragment fragment;
                                    int chapterId = TextInfoUtil.getNovelLastReadChapterId();
                                    int offset = TextInfoUtil.getNovelLastReadOffset();
                                    fragment = new NovelReadListFragment(dataBean.getId(), chapterId, offset);
                                    A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                                } else {
                                    NovelReadListFragment fragment;
                                    fragment = new NovelReadListFragment(dataBean.getId(), 0, 0);
                                    A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                                }
                            }
                        }
                    });
                }

            }
        }

        /**
         * Gives the adapters, nested two levels deep, a direct reference to the enclosing
         * fragment.
         */
        final WelfareCenterFragment getOwner() {
            return WelfareCenterFragment.this;
        }
    }
}
