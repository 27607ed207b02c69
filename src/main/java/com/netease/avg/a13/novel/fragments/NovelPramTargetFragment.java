/*
 * Lists paragraphs that a link can point to. The user picks one as the target and sets how that
 * target is paid for. The rows come from the list handed to the constructor. loadData only fetches
 * the section price and ad-mode maps and the novel's pay mode, and the rows appear once the price
 * request succeeds. A selection is written into the caller's temp node and announced with
 * NovelModifyTargetEvent, while pay choices go into the static NovelLoTargetFragment.mPriceNode.
 * The header row instead posts NovelAddPramTargetEvent and closes the page. EventBus registration
 * lasts from onViewCreated to onDestroyView.
 */
package com.netease.avg.a13.novel.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.google.gson.reflect.TypeToken;
import com.netease.a13.util.CommomUtil;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.NovelChapterBean;
import com.netease.avg.a13.bean.NovelGetPayModeBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.event.NovelAddPramTargetEvent;
import com.netease.avg.a13.event.NovelModifyTargetEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.novel.views.NovelLiPayNumDialog;
import com.netease.avg.a13.novel.views.NovelLoRelayout;
import com.netease.avg.a13.novel.views.NovelRichTextEditor;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class NovelPramTargetFragment extends BasePageRecyclerViewFragment<NovelRichTextEditor.EditData> {

    private int mChapterId;
    private int mIsContract;
    private int mNovelId;
    /**
     * False until the section-price request succeeds. The header shows its empty image only when
     * this is true, so no empty state appears while loading.
     */
    private boolean mHadLoadData;
    private NovelLoRelayout.LiNode mNode;
    private List<NovelRichTextEditor.EditData> mPramList;
    /**
     * Holds the current selection as a target id plus href_type. It is the caller's object and is
     * changed in place, so the caller sees every change without a return value.
     */
    private NovelLoRelayout.LiNode mTempNode;
    /**
     * Stays 0 until the mode request answers. It is read only when the paid option is tapped, so a
     * late answer still applies to the next tap.
     */
    private int mPayMode;

    @BindView(R.id.swipe_refresh_layout)
    public GaltaRioLayout mSwipeRefreshLayout;

    /**
     * The arguments are kept in fields rather than in a Bundle, so the lint check on fragment
     * constructors is suppressed here.
     */
    @SuppressLint("ValidFragment")
    public NovelPramTargetFragment(int novelId, NovelLoRelayout.LiNode node, List<NovelRichTextEditor.EditData> pramList,
                                   NovelLoRelayout.LiNode tempNode, int chapterId, int isContract) {
        this.mNovelId = novelId;
        this.mNode = node;
        this.mPramList = pramList;
        this.mTempNode = tempNode;
        this.mChapterId = chapterId;
        this.mIsContract = isContract;
    }

    /**
     * Maps section id to price, filled from the chapter's secPrice JSON. Entries are only added or
     * overwritten by later loads and are never removed.
     */
    private HashMap<String, Integer> secPriceInfo = new HashMap<>();
    /**
     * Maps section id to ad mode, filled from secAdMode. A value above 0 puts that row into the
     * video option ahead of any price.
     */
    private HashMap<String, Integer> secAdInfo = new HashMap<>();

    /**
     * Fetches the novel's pay mode. Storing it does not rebind the rows, because no row's look
     * depends on it; only the paid-option click reads it.
     */
    private void getNovelPayMode() {
        HashMap<String, String> params = new HashMap<>();
        params.put("novelId", String.valueOf(mNovelId));
        String url = "http://api.example/avg-portal-api/novel/" + mNovelId + "/mode";
        OkHttpManager.getInstance().getAsyn(url, params,
                new ResultCallback<NovelGetPayModeBean>() {
            @Override
            public void onResponse(final NovelGetPayModeBean response) {
                // If the fragment is detached or the body is missing, the answer is dropped and
                // mPayMode keeps its last value.
                if (response != null && response.getData() != null && mHandler != null
                        && isAdded()) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mPayMode = response.getData().getPayMode();
                        }
                    });
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // A failed mode request goes through loadDataFail. A failed section-price request
                // also goes through loadDataFail and shows the retry view when no rows are shown.
                loadDataFail();
            }
        });
    }

    /**
     * Fetches the chapter, whose data carries the per-section price and ad-mode maps as JSON
     * strings. Success here, not the mode request, is what shows the rows.
     */
    private void getSectionPrice() {
        HashMap<String, String> params = new HashMap<>();
        params.put("novelId", String.valueOf(mNovelId));
        params.put("chapterId", String.valueOf(mChapterId));

        String url = "http://api.example/avg-editor-api/novel/" + mNovelId + "/chapter/" + mChapterId;
        OkHttpManager.getInstance().getAsyn(url, params,
                new ResultCallback<NovelChapterBean>() {
            @Override
            public void onResponse(final NovelChapterBean response) {
                final Activity activity = getActivity();
                // Nothing happens without an activity or an attached fragment, so a late answer
                // after the page closes leaves the list untouched.
                if (response != null && response.getData() != null && activity != null && isAdded()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Example: secPrice "{\"s1\":30}" parses to {s1=30}, so row s1 shows
                            // 30 as its price. A null parse result or an empty map leaves the
                            // stored map as it was.
                            String json = response.getData().getSecPrice();
                            HashMap<String, Integer> tempMap1 = new Gson().fromJson(json, new TypeToken<HashMap<String, Integer>>() {
                            }.getType());
                            String json1 = response.getData().getSecAdMode();
                            HashMap<String, Integer> tempMap2 = new Gson().fromJson(json1, new TypeToken<HashMap<String, Integer>>() {
                            }.getType());
                            if (tempMap1 != null && tempMap1.size() > 0) {
                                secPriceInfo.putAll(tempMap1);
                            }
                            if (tempMap2 != null && tempMap2.size() > 0) {
                                secAdInfo.putAll(tempMap2);
                            }
                            // Set before dataArrived so that the header bind it triggers can
                            // already show the empty image when mPramList has no entries.
                            mHadLoadData = true;
                            dataArrived(mPramList);
                        }
                    });
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // The failure handling is posted through mHandler and skipped once the fragment is
                // detached.
                if (mHandler != null && isAdded()) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            loadDataFail();
                            if (mAdapter == null || mAdapter.getItemCount() <= 1) {
                                NovelPramTargetFragment.super.loadDataFail();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * The paging fields are reset, but the adapter reports no footer and no further pages, so
     * every row comes from the single dataArrived call.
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
        // 设置布局管理器
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // 设置Adapter
        mRecyclerView.setAdapter(mAdapter);
        // Keeps up to 100 off-screen views cached. A row scrolled back to the same position is
        // reattached without a rebind, so its dialog state and edited price text survive.
        mRecyclerView.setItemViewCacheSize(100);
    }

    /**
     * Both requests start together, and their answers can arrive in either order. The rows wait
     * only for the section prices.
     */
    @Override
    public void loadData() {
        mHadLoadData = false;
        getSectionPrice();
        getNovelPayMode();
    }

    private Runnable mReloadRunnable;

    @Override
    public void loadDataFail() {
        // Ends the refresh indicator only when the adapter holds more than one item. Otherwise
        // nothing happens here, and the price request's own failure path shows the failure view.
        if (mAdapter != null && mAdapter.getItemCount() > 1){
            finishRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending delayed reload so it cannot run after the view is gone. Only the
        // runnable from the latest onRefresh is held, so only that one is removed.
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Receives the events the item rows post as well as ones from other pages. It copies the
     * target into mTempNode and rebinds every row, so the highlight follows the latest target.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(NovelModifyTargetEvent event) {
        if (event != null) {
            mTempNode.target = event.id;
            mTempNode.href_type = event.hrefType;
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        // The reload runs 1000 ms after the pull. The runnable is kept so that onDestroyView can
        // cancel it.
        mReloadRunnable = new Runnable() {
            @Override
            public void run() {
                reLoadData();
            }
        };
        if (mHandler != null)
            mHandler.postDelayed(mReloadRunnable, 1000);
    }

    @Override
    public void onViewCreated(View contentView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);

        // Retry from the empty view: it hides that view, shows loading, and starts both requests
        // again.
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEmptyView(false);
                showLoadingViewNow();
                reLoadData();
            }
        });

        if (mViewPageGray == 1) {
            CommomUtil.viewGray(contentView, 0);
        }
        // Guarded because EventBus throws when the same subscriber registers twice, for example
        // when the view is created again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_novel_li_target_layout, container, false);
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
        // Hands the bound refresh layout to the base class through its mRefreshLayout field.
        mRefreshLayout = mSwipeRefreshLayout;
    }

    /**
     * The first row of the list. Tapping anywhere on it asks for a new paragraph to be created and
     * referenced, then closes this page.
     */
    public class HeaderViewHolder extends BaseRecyclerViewHolder {


        public View mEmptyView;
        public ImageView mEmptyImg;
        public TextView mTargetTv;

        public HeaderViewHolder(View view) {
            super(view);
            mEmptyView = view.findViewById(R.id.ep_view);
            mEmptyImg = (ImageView) view.findViewById(R.id.empty_img);
            mTargetTv = (TextView) view.findViewById(R.id.tv_add_target);
            mTargetTv.setText("新建并引用段落");
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends mNode, not mTempNode, so the receiver gets the node the link belongs
                    // to rather than the current selection.
                    EventBus.getDefault().post(new NovelAddPramTargetEvent(mNode));
                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                }
            });
        }

        /**
         * The empty image is shown only when there are no rows and loading has finished. Otherwise
         * the drawable is cleared, so the image is not kept while hidden.
         */
        public void bindView() {
            if (isAdded() && mEmptyView != null && mAdapter != null) {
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


    /**
     * One header at position 0, then one row per EditData, with no footer and no paging.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<NovelRichTextEditor.EditData> {

        public Adapter(Context context) {
            super(context);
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
            return false;
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            // View type 0 inflates the header and 2 the load-more row. Type 1 and any unknown type
            // fall to the paragraph row layout.
            switch (viewType) {
                case 0:
                    view = mInflater.inflate(R.layout.novel_li_target_header_layout, parent, false);
                    return new HeaderViewHolder(view);
                case 2:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(view);
                case 1:
                default:
                    view = mInflater.inflate(R.layout.novel_li_list_item, parent, false);
                    return new ItemViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
            if (holder instanceof ItemViewHolder) {
                // Shifted by one because the header takes position 0. For example, position 3
                // binds mAdapterData index 2.
                final NovelRichTextEditor.EditData liListBean = mAdapterData
                        .get(position - 1);
                ((ItemViewHolder) holder).bindView(liListBean, position - 1);
            } else if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).bindView();
            } else if (holder instanceof BasePageRecyclerViewFragment.LoadMoreViewHolder) {
                // loadMore is empty here, and hasFooter is false, so this branch triggers no
                // request.
                loadMore();
            }
        }

        @Override
        public void loadMore() {
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
        }

    }

    /**
     * A paragraph row with a title, a selection mark, and a pay panel holding three options:
     * unpaid, paid with a price, and video.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        private TextView mCoinNum;
        private TextView mTitle;
        private ImageView mSelectIcon;
        private LinearLayout mPayPanel;

        private LinearLayout mPayInfo;
        private LinearLayout mVideoInfo;
        private TextView mPrice;

        private ImageView mUnPayIv;
        private ImageView mPayIv;
        private ImageView mVideoIv;

        private LinearLayout mPayNumLL;

        private LinearLayout mUnPayLl;
        private LinearLayout mPayLl;
        private LinearLayout mVideoLL;

        /**
         * These mark that the price dialog was opened on this holder and for which row, so that
         * later binds of that row keep the typed price.
         */
        private boolean mDialogShow;
        private NovelRichTextEditor.EditData mDialogData;

        //处理点击时间冲突
        private long lastClickTime;

        public ItemViewHolder(View view) {
            super(view);
            mTitle = (TextView) view.findViewById(R.id.novel_chapter_title);
            mSelectIcon = (ImageView) view.findViewById(R.id.select_icon);
            mPayPanel = (LinearLayout) view.findViewById(R.id.pay_panel);
            mCoinNum = (TextView) view.findViewById(R.id.coin_num);
            mUnPayLl = (LinearLayout) view.findViewById(R.id.unpay_ll);
            mPayLl = (LinearLayout) view.findViewById(R.id.pay_ll);
            mVideoLL = (LinearLayout) view.findViewById(R.id.video_ll);
            mUnPayIv = (ImageView) view.findViewById(R.id.unpay_select);
            mPayIv = (ImageView) view.findViewById(R.id.pay_select);
            mVideoIv = (ImageView) view.findViewById(R.id.video_select);
            mPayNumLL = (LinearLayout) view.findViewById(R.id.pay_num_panel);

            mPayInfo = (LinearLayout) view.findViewById(R.id.pay_info);
            mPrice = (TextView) view.findViewById(R.id.tv_price);


            mVideoInfo = (LinearLayout) view.findViewById(R.id.video_info);

            mDialogShow = false;
        }


        /**
         * Styles the row in two passes. The first picks the pay option icons from the maps, with
         * ad mode over price over unpaid. The second applies the selected or unselected look.
         * After that, every listener is replaced so it captures this dataBean, because holders are
         * reused for other rows.
         */
        public void bindView(final NovelRichTextEditor.EditData dataBean, final int position) {
            if (dataBean == null || !isAdded() || getActivity() == null) {
                return;
            }
            mTitle.setText(dataBean.pramTitle);
            // Once the price dialog has been opened from this holder, later binds to the same row
            // only refresh the title and return here. The styling, the listeners below and the price text typed in
            // the dialog are left as they were, so the secPriceInfo value is not written back over
            // mCoinNum.
            if (mDialogShow && mDialogData == dataBean) {
                return;
            }
            mDialogShow = false;
            // Binding any row with an ad mode writes isVideo 1 into the shared price node, whether
            // or not that row is selected.
            if (secAdInfo.containsKey(dataBean.sec_id) && secAdInfo.get(dataBean.sec_id) > 0) {
                NovelLoTargetFragment.mPriceNode.isVideo = 1;
                mPayInfo.setVisibility(View.GONE);
                mPayNumLL.setVisibility(View.GONE);
                mVideoInfo.setVisibility(View.VISIBLE);
                mPayIv.setImageResource(R.drawable.cart_unselect);
                mUnPayIv.setImageResource(R.drawable.cart_unselect);
                mVideoIv.setImageResource(R.drawable.novel_pay_select_icon);
             } else {
                mVideoInfo.setVisibility(View.GONE);
                // Example: with price 30 the price label and coin text both read "30". With a
                // price of 0 or no entry, the unpaid icon is marked instead.
                if (secPriceInfo.containsKey(dataBean.sec_id) && secPriceInfo.get(dataBean.sec_id) > 0) {
                     mPayInfo.setVisibility(View.VISIBLE);
                    mPayNumLL.setVisibility(View.GONE);
                    mUnPayIv.setImageResource(R.drawable.cart_unselect);
                    mPayIv.setImageResource(R.drawable.novel_pay_select_icon);
                    mVideoIv.setImageResource(R.drawable.cart_unselect);
                    mPrice.setText(secPriceInfo.get(dataBean.sec_id) + "");
                    mCoinNum.setText(secPriceInfo.get(dataBean.sec_id) + "");
                 } else {
                      mPayInfo.setVisibility(View.GONE);
                    mPayNumLL.setVisibility(View.GONE);
                    mPayIv.setImageResource(R.drawable.cart_unselect);
                    mUnPayIv.setImageResource(R.drawable.novel_pay_select_icon);
                    mVideoIv.setImageResource(R.drawable.cart_unselect);
                 }
            }


            // A row is selected only when the target equals its sec_id and href_type is "section".
            // A matching id with another href_type highlights nothing.
            if (!TextUtils.isEmpty(mTempNode.target)
                    && mTempNode.target.equals(String.valueOf(dataBean.sec_id))
                    && "section".equals(mTempNode.href_type)) {
                mTitle.setTextColor(Color.parseColor("#FF7CC0"));
                mSelectIcon.setVisibility(View.VISIBLE);
                mPayPanel.setVisibility(View.VISIBLE);



                // In the selected row the price and video info are hidden. Only the pay-number
                // panel may show, and only for a priced row without an ad mode.
                mPayInfo.setVisibility(View.GONE);
                mVideoInfo.setVisibility(View.GONE);
                if (secAdInfo.containsKey(dataBean.sec_id) && secAdInfo.get(dataBean.sec_id) > 0) {
                    mPayInfo.setVisibility(View.GONE);
                    mPayNumLL.setVisibility(View.GONE);
                    mPayIv.setImageResource(R.drawable.cart_unselect);
                    mUnPayIv.setImageResource(R.drawable.cart_unselect);
                    mVideoIv.setImageResource(R.drawable.novel_pay_select_icon);
                } else if (secPriceInfo.containsKey(dataBean.sec_id) && secPriceInfo.get(dataBean.sec_id) > 0) {
                     mPayNumLL.setVisibility(View.VISIBLE);
                } else {
                    mPayNumLL.setVisibility(View.GONE);
                }
            } else {  //变为非选中状态，恢复样式
                mTitle.setTextColor(Color.parseColor("#333333"));
                mSelectIcon.setVisibility(View.GONE);
                mPayPanel.setVisibility(View.GONE);
                mPayNumLL.setVisibility(View.GONE);
            }

            // A tap within 500 ms of the previous one clears the selection; any other tap selects
            // this row. lastClickTime starts at 0, so the first tap always selects.
            mTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ((System.currentTimeMillis() - lastClickTime) < 500) {   //双击，取消选中
                        // Clearing sets the target to "0" with an empty href_type and zeroes
                        // price, type and chapterId on the price node. The event posted next also
                        // comes back to onEventMainThread1 here.
                        mTempNode.target = String.valueOf(0);
                        mTempNode.href_type = "";
                        mAdapter.notifyDataSetChanged();
                        NovelLoTargetFragment.mPriceNode.price = 0;
                        NovelLoTargetFragment.mPriceNode.type = 0;
                        NovelLoTargetFragment.mPriceNode.chapterId = 0;
                        EventBus.getDefault().post(new NovelModifyTargetEvent(mTempNode.target, mTempNode.href_type));
                    } else {
                        // The row is styled at once. notifyDataSetChanged then rebinds all rows,
                        // so the previously selected row loses its highlight.
                        mTitle.setTextColor(Color.parseColor("#FF7CC0"));
                        mSelectIcon.setVisibility(View.VISIBLE);
                        mTempNode.target = dataBean.sec_id;
                        mTempNode.href_type = "section";
                        mAdapter.notifyDataSetChanged();
                        // The price node takes the stored price, or 0 for an unpriced row, along
                        // with type 2 and this sec_id. isVideo is not touched here.
                        if (secPriceInfo.containsKey(dataBean.sec_id) && secPriceInfo.get(dataBean.sec_id) > 0) {
                            mPayInfo.setVisibility(View.GONE);
                            mVideoInfo.setVisibility(View.GONE);
                            mPayNumLL.setVisibility(View.VISIBLE);
                            mUnPayIv.setImageResource(R.drawable.cart_unselect);
                            mPayIv.setImageResource(R.drawable.novel_pay_select_icon);
                            mVideoIv.setImageResource(R.drawable.cart_unselect);
                            NovelLoTargetFragment.mPriceNode.price = secPriceInfo.get(dataBean.sec_id);
                            NovelLoTargetFragment.mPriceNode.type = 2;
                            NovelLoTargetFragment.mPriceNode.secId = dataBean.sec_id;
                        } else {
                               mPayInfo.setVisibility(View.GONE);
                            mPayNumLL.setVisibility(View.GONE);
                            mVideoInfo.setVisibility(View.GONE);
                            mPayIv.setImageResource(R.drawable.cart_unselect);
                            mUnPayIv.setImageResource(R.drawable.novel_pay_select_icon);
                            mVideoIv.setImageResource(R.drawable.cart_unselect);
                            NovelLoTargetFragment.mPriceNode.price = 0;
                            NovelLoTargetFragment.mPriceNode.type = 2;
                            NovelLoTargetFragment.mPriceNode.secId = dataBean.sec_id;
                        }
                        EventBus.getDefault().post(new NovelModifyTargetEvent(mTempNode.target, mTempNode.href_type));
                        // When the work is not under contract, the pay panel of the tapped row is
                        // hidden.
                        if (mIsContract == 0){
                            mPayPanel.setVisibility(View.GONE);
                            mPayNumLL.setVisibility(View.GONE);
                        }
                    }
                    // Updated in both branches, so a third quick tap clears again rather than
                    // reselecting.
                    lastClickTime = System.currentTimeMillis();
                }
            });

            // ORing the flag keeps the other paint flags, and repeating it on every bind changes
            // nothing.
            mCoinNum.getPaint().setFlags(mCoinNum.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

            mCoinNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a price dialog for this row. The typed value replaces the coin text
                    // and the price node only when confirm accepts it.
                    NovelLiPayNumDialog priceDialog = new NovelLiPayNumDialog(getActivity(), new NovelLiPayNumDialog.Callback() {
                        @Override
                        public boolean confirm(@NonNull String str) {
                            // Examples: "250" is accepted. "0" fails the range check. "-5" fails
                            // the digit check. "99999999999" passes the digit check, overflows in
                            // parseInt, becomes 0 and is then refused.
                            if (!TextUtils.isEmpty(str) && TextUtils.isDigitsOnly(str)) {
                                int price;
                                try {
                                    price = Integer.parseInt(str);
                                } catch (NumberFormatException e) {
                                    // too many digits for an int, treated as out of range
                                    price = 0;
                                }
                                // Accepts only whole numbers from 1 to 100000. confirm returns
                                // true only for an accepted value and false after the toast.
                                if (price <= 100000 && price >= 1) {
                                    mCoinNum.setText(str + "个");
                                    NovelLoTargetFragment.mPriceNode.price = price;
                                    NovelLoTargetFragment.mPriceNode.type = 2;
                                    NovelLoTargetFragment.mPriceNode.secId = dataBean.sec_id;
                                    return true;
                                } else {
                                    ToastUtil.getInstance().toast("请输入1~100000的整数");
                                }
                            } else {
                                ToastUtil.getInstance().toast("请输入1~100000的整数");
                            }
                            return false;
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                    priceDialog.show();
                    // This is reset when the holder is bound to another row, so only this row
                    // stays in title-only binding after the dialog.
                    mDialogShow = true;
                    mDialogData = dataBean;
                }
            });

            // The unpaid option sets price 0, type 2, this sec_id and isVideo 0. It has no
            // contract or pay-mode check.
            mUnPayLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPayNumLL.setVisibility(View.GONE);
                    mPayIv.setImageResource(R.drawable.cart_unselect);
                    mUnPayIv.setImageResource(R.drawable.novel_pay_select_icon);
                    mVideoIv.setImageResource(R.drawable.cart_unselect);
                    NovelLoTargetFragment.mPriceNode.price = 0;
                    NovelLoTargetFragment.mPriceNode.type = 2;
                    NovelLoTargetFragment.mPriceNode.secId = dataBean.sec_id;
                    NovelLoTargetFragment.mPriceNode.isVideo = 0;
                }
            });

            mPayLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The paid option is refused while mPayMode is 1 or the work is not under
                    // contract. In that case a centered toast is shown and nothing else changes.
                    if (mPayMode == 1 || mIsContract ==0) {
                        ToastUtil.getInstance().toastCenter("签约之后并且作品设为选项付费后才能设置付费");
                        return;
                    }
                    mPayNumLL.setVisibility(View.VISIBLE);
                    mUnPayIv.setImageResource(R.drawable.cart_unselect);
                    mPayIv.setImageResource(R.drawable.novel_pay_select_icon);
                    mVideoIv.setImageResource(R.drawable.cart_unselect);

                    // Example: after a bind with price 30 the text is "30", which is digits only,
                    // so the price becomes 30. After the dialog the text is "50个", which is not
                    // digits only, so the price set by confirm stays.
                    if (TextUtils.isDigitsOnly(mCoinNum.getText().toString())) {
                        NovelLoTargetFragment.mPriceNode.price = Integer.parseInt(mCoinNum.getText().toString());
                        NovelLoTargetFragment.mPriceNode.type = 2;
                        NovelLoTargetFragment.mPriceNode.secId = dataBean.sec_id;
                    }
                    NovelLoTargetFragment.mPriceNode.isVideo = 0;
                }
            });

            // The video option sets price 0, type 2, this sec_id and isVideo 1, and hides the
            // pay-number panel.
            mVideoLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPayNumLL.setVisibility(View.GONE);
                    mPayIv.setImageResource(R.drawable.cart_unselect);
                    mUnPayIv.setImageResource(R.drawable.cart_unselect);
                    mVideoIv.setImageResource(R.drawable.novel_pay_select_icon);
                    NovelLoTargetFragment.mPriceNode.price = 0;
                    NovelLoTargetFragment.mPriceNode.type = 2;
                    NovelLoTargetFragment.mPriceNode.secId = dataBean.sec_id;
                    NovelLoTargetFragment.mPriceNode.isVideo = 1;
                }
            });

        }
    }
}
