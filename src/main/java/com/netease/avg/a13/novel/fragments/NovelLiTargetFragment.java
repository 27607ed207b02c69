/*
 * Shows a novel's chapter list so the user can pick a chapter as the target of a node and choose
 * how that choice is charged: free, a coin price, or video. loadData starts two independent
 * requests. The chapter list reaches the adapter through dataArrived, and the pay mode is stored
 * in mPayMode, which gates the paid option. Each pick is written into mTempNode, copied into the
 * static NovelLoTargetFragment.mPriceNode and posted as a NovelModifyTargetEvent, which this
 * fragment also subscribes to. Adapter position 0 is a header row that opens text editing instead,
 * so chapter rows start at position 1.
 */
package com.netease.avg.a13.novel.fragments;

import android.annotation.SuppressLint;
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
import com.netease.a13.util.CommomUtil;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.NovelChapterListBean;
import com.netease.avg.a13.bean.NovelGetPayModeBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.event.NovelModifyTargetEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.novel.views.NovelLiPayNumDialog;
import com.netease.avg.a13.novel.views.NovelLoRelayout;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class NovelLiTargetFragment extends BasePageRecyclerViewFragment<NovelChapterListBean.DataBean> {
    private int mNovelId;
    /**
     * Node being edited. Title taps and incoming events change its target and href_type, and
     * bindView reads them to decide which row is highlighted.
     */
    private NovelLoRelayout.LiNode mTempNode;
    private int mSelectChapterId;
    /**
     * Passed unchanged to NovelEditTextFragment when the header row is tapped.
     */
    private NovelLoRelayout.LiNode mNode;
    /**
     * Time of the last title tap per chapter id. A second tap on the same chapter within 500 ms
     * clears the selection instead of setting it.
     */
    private Map<Integer, Long> mLastClickMap = new HashMap<>();
    /**
     * Pay mode from the server, 0 until the response is applied. A value of 1 makes the paid
     * option refuse with a toast.
     */
    private int mPayMode;
    /**
     * Contract flag from the caller. When it is 0, the paid option is refused and the pay panels
     * are hidden right after a chapter is picked.
     */
    private int mIsContract;
    @BindView(R.id.swipe_refresh_layout)
    public GaltaRioLayout mSwipeRefreshLayout;

    /**
     * Points the base class's mRefreshLayout at the view bound from the layout, so refresh calls
     * act on it.
     */
    @Override
    public void setSwipeRefreshLayout() {
        mRefreshLayout = mSwipeRefreshLayout;
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }

    /**
     * Arguments are kept in fields rather than an arguments Bundle, and the annotation silences
     * lint's check for a non-default fragment constructor.
     */
    @SuppressLint("ValidFragment")
    public NovelLiTargetFragment(int novelId, NovelLoRelayout.LiNode oldNode, NovelLoRelayout.LiNode node, int isContract) {
        mNovelId = novelId;
        mNode = oldNode;
        mTempNode = node;
        mIsContract = isContract;
    }

    /**
     * Fetches the novel's pay mode. The value is applied through mHandler.post and only while the
     * fragment is attached. A null response or null data leaves mPayMode unchanged, while a
     * network failure goes to loadDataFail just like the chapter request does.
     */
    private void getNovelPayMode() {
        HashMap<String, String> params = new HashMap<>();
        params.put("novelId", String.valueOf(mNovelId));
        String url = "http://api.example/avg-portal-api/novel/" + mNovelId + "/mode";
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<NovelGetPayModeBean>() {
            @Override
            public void onResponse(final NovelGetPayModeBean response) {
                if (response != null && response.getData() != null) {
                    if (mHandler != null && isAdded()) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mPayMode = response.getData().getPayMode();
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(String e) {
                loadDataFail();
            }
        });
    }

    /**
     * Requests the whole chapter list from offset 0. The adapter reports no more pages, so only
     * this one request feeds the list.
     */
    private void loadNovelChapterList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("novedId", String.valueOf(mNovelId));
        params.put("offset", String.valueOf(0));
        String url = "http://api.example/avg-editor-api/novel/" + mNovelId + "/chapter";
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<NovelChapterListBean>() {
            @Override
            public void onResponse(final NovelChapterListBean response) {
                if (response != null && response.getData() != null) {
                    if (mHandler != null && isAdded()) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Set before dataArrived so that the header, when rebound, can
                                // tell "loaded but empty" apart from "not loaded yet".
                                mHadLoadData = true;
                                dataArrived(response.getData().getList());
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(String e) {
                loadDataFail();
            }
        });
    }

    /**
     * Resets the paging fields to limit 15 and offset 0 and sizes the status bar spacer. It also
     * installs the adapter and raises the off-screen view cache to 100 rows.
     */
    @Override
    public void initRecyclerView() {
        mHadLoadData = false;
        mLimit = 15;
        mOffset = 0;
        mHasMore = true;

        if (mStatusBar != null) {
            ViewGroup.LayoutParams params = mStatusBar.getLayoutParams();
            params.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(params);
        }

        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemViewCacheSize(100);
    }

    /**
     * Both requests run independently and can finish in either order. Each one calls loadDataFail
     * on failure, so one reload can reach it twice.
     */
    @Override
    public void loadData() {
        mHadLoadData = false;
        loadNovelChapterList();
        getNovelPayMode();
    }

    @Override
    public void loadDataFail() {
        // A count of 1 means only the header row exists. In that case the retry view is shown
        // instead.
        if (mAdapter != null && mAdapter.getItemCount() > 1) {
            finishRefresh();
        } else {
            super.loadDataFail();
        }
    }

    /**
     * Cancels a pending delayed reload so reLoadData does not run after the view is gone. It also
     * unregisters from EventBus, pairing with the registration in onViewCreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Copies the event's id and hrefType into mTempNode and redraws every row. The title click
     * handler posts this same event, so the fragment also receives its own posts, which carry the
     * values already set. A null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(NovelModifyTargetEvent event) {
        if (event != null) {
            mTempNode.target = event.id;
            mTempNode.href_type = event.hrefType;
            mAdapter.notifyDataSetChanged();
        }
    }

    private Runnable mReloadRunnable;

    @Override
    public void onRefresh() {
        // Kept in a field so that onDestroyView can remove it. The reload itself runs 1000 ms
        // after the pull.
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

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tapping the empty or retry view hides it, shows the loading view and reloads.
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEmptyView(false);
                showLoadingViewNow();
                reLoadData();
            }
        });

        if (mViewPageGray == 1) {
            CommomUtil.viewGray(view, 0);
        }

        // Guarded so that creating the view again does not register a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Chapter id from the last single-tap selection, 0 before any. Clearing with a quick second
     * tap does not reset it.
     */
    public int getSelectId() {
        return mSelectChapterId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_novel_li_target_layout, container, false);
    }

    /**
     * Adapter with a header row and no footer. Data index is position minus one, and hasMore
     * returns false, so the list is a single page.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<NovelChapterListBean.DataBean> {
        public Adapter(Context context) {
            super(context);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder holder;
            View view;
            // View type 0 gets the header layout and 2 gets the loading-more row. Any other type
            // is a chapter row.
            switch (viewType) {
                case 0:
                    view = mInflater.inflate(R.layout.novel_li_target_header_layout, parent, false);
                    holder = new HeaderViewHolder(view);
                    break;
                case 2:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    holder = new LoadMoreViewHolder(view);
                    break;
                default:
                    view = mInflater.inflate(R.layout.novel_li_list_item, parent, false);
                    holder = new ItemViewHolder(view);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                // Position 0 is the header, so position 1 maps to mAdapterData index 0.
                NovelChapterListBean.DataBean item = mAdapterData.get(position - 1);
                ((ItemViewHolder) holder).bindView(item, position - 1);
            } else if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).bindView();
            } else if (holder instanceof LoadMoreViewHolder) {
                // loadMore is empty here, so binding a loading-more row does nothing further.
                loadMore();
            }
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            // Clears the dialog flag so a reused holder binds fully for the chapter it shows next.
            if (holder instanceof ItemViewHolder) {
                ((ItemViewHolder) holder).mDialogShow = false;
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
        public void loadMore() {
        }

        @Override
        public boolean hasMore() {
            return false;
        }
    }

    /**
     * One chapter row. It has three option rows (free, paid, video), each with its own selection
     * icon. The pay number panel holds mCoinNum, the tappable coin amount.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        private TextView mTitle;
        private ImageView mSelectIcon;
        private LinearLayout mPayPanel;
        private TextView mCoinNum;
        private LinearLayout mUnPayLl;
        private LinearLayout mPayLl;
        private LinearLayout mVideoLL;
        private ImageView mUnPayIv;
        private ImageView mPayIv;
        private ImageView mVideoIv;
        private LinearLayout mPayNumLL;
        private LinearLayout mPayInfo, mVideoInfo;
        private TextView mPrice;
        private LinearLayout mContainerView;
        /**
         * Set when the price dialog is opened from this holder, and cleared only when the holder
         * is recycled.
         */
        private boolean mDialogShow = false;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.novel_chapter_title);
            mSelectIcon = itemView.findViewById(R.id.select_icon);
            mPayPanel = itemView.findViewById(R.id.pay_panel);
            mCoinNum = itemView.findViewById(R.id.coin_num);
            mUnPayLl = itemView.findViewById(R.id.unpay_ll);
            mPayLl = itemView.findViewById(R.id.pay_ll);
            mVideoLL = itemView.findViewById(R.id.video_ll);
            mUnPayIv = itemView.findViewById(R.id.unpay_select);
            mPayIv = itemView.findViewById(R.id.pay_select);
            mVideoIv = itemView.findViewById(R.id.video_select);
            mPayNumLL = itemView.findViewById(R.id.pay_num_panel);
            mPayInfo = itemView.findViewById(R.id.pay_info);
            mPrice = itemView.findViewById(R.id.tv_price);
            mVideoInfo = itemView.findViewById(R.id.video_info);
            mContainerView = itemView.findViewById(R.id.novel_li_panel);
        }

        /**
         * First sets the option panels from the chapter's stored mode. It then overrides them if
         * this chapter is the current target, and finally installs click listeners that capture
         * this item. A null item or a detached fragment returns before anything is drawn.
         */
        public void bindView(final NovelChapterListBean.DataBean item, final int position) {
            if (item == null || !isAdded() || getActivity() == null) {
                return;
            }
            mTitle.setText(item.getOrderId() + "." + item.getTitle());
            // Once the price dialog has been opened from this holder, later binds until it is
            // recycled only refresh the title. Panels, icons and click listeners stay as they were, so the typed price shown
            // in mCoinNum is not overwritten.
            if (mDialogShow) {
                return;
            }
            // 默认选择
            if (item.getAdMode() == 1) {
                mPayInfo.setVisibility(View.GONE);
                mPayNumLL.setVisibility(View.GONE);
                mVideoInfo.setVisibility(View.VISIBLE);
                mPayIv.setImageResource(R.drawable.cart_unselect);
                mUnPayIv.setImageResource(R.drawable.cart_unselect);
                mVideoIv.setImageResource(R.drawable.novel_pay_select_icon);
            } else {
                mVideoInfo.setVisibility(View.GONE);
                // A positive price selects the paid icon and writes the plain number into both
                // mPrice and mCoinNum. For example, price 50 shows "50" in both, which the paid
                // option can later parse back.
                if (item.getPrice() > 0) {
                    mPayInfo.setVisibility(View.VISIBLE);
                    mPayNumLL.setVisibility(View.GONE);
                    mUnPayIv.setImageResource(R.drawable.cart_unselect);
                    mPayIv.setImageResource(R.drawable.novel_pay_select_icon);
                    mVideoIv.setImageResource(R.drawable.cart_unselect);
                    mPrice.setText(item.getPrice() + "");
                    mCoinNum.setText(item.getPrice() + "");
                } else {
                    mPayInfo.setVisibility(View.GONE);
                    mPayNumLL.setVisibility(View.GONE);
                    mPayIv.setImageResource(R.drawable.cart_unselect);
                    mUnPayIv.setImageResource(R.drawable.novel_pay_select_icon);
                    mVideoIv.setImageResource(R.drawable.cart_unselect);
                }
            }
            // The target string is compared with the chapter id as text. For example, target "12"
            // with href_type "chapter" highlights only the chapter whose id is 12, and any other
            // href_type highlights no row.
            if (!TextUtils.isEmpty(mTempNode.target) && mTempNode.target.equals(String.valueOf(item.getId()))
                    && "chapter".equals(mTempNode.href_type)) {
                mTitle.setTextColor(Color.parseColor("#FF7CC0"));
                mSelectIcon.setVisibility(View.VISIBLE);
                mPayPanel.setVisibility(View.VISIBLE);
                // 当且仅当此章节是选择的情况下
                mPayInfo.setVisibility(View.GONE);
                mVideoInfo.setVisibility(View.GONE);
                // 默认选择
                if (item.getAdMode() == 1) {
                    // Written during binding, so the shared price node takes the selected
                    // chapter's stored video mode even if the user taps no option.
                    NovelLoTargetFragment.mPriceNode.isVideo = 1;
                    mPayInfo.setVisibility(View.GONE);
                    mPayNumLL.setVisibility(View.GONE);
                    mPayIv.setImageResource(R.drawable.cart_unselect);
                    mUnPayIv.setImageResource(R.drawable.cart_unselect);
                    mVideoIv.setImageResource(R.drawable.novel_pay_select_icon);
                } else {
                    NovelLoTargetFragment.mPriceNode.isVideo = 0;
                    if (item.getPrice() > 0) {
                        mPayNumLL.setVisibility(View.VISIBLE);
                    } else {
                        mPayNumLL.setVisibility(View.GONE);
                    }
                }
            } else {
                // Rows other than the target show the default colour and hide the whole pay panel.
                mTitle.setTextColor(Color.parseColor("#333333"));
                mSelectIcon.setVisibility(View.GONE);
                mPayPanel.setVisibility(View.GONE);
                mPayNumLL.setVisibility(View.GONE);
            }
            // Toggles this chapter as the target. The first tap finds no stored time and compares
            // against 0, so it always selects. Because the time is stored after either branch,
            // taps at 0, 300 and 600 ms select, then clear, then clear again.
            mTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long lastTime = 0L;
                    if (mLastClickMap.containsKey(item.getId())) {
                        lastTime = mLastClickMap.get(item.getId());
                    }
                    if (System.currentTimeMillis() - lastTime < 500) {
                        // Clearing sets target to "0" and href_type to empty. It zeroes price,
                        // type and chapterId in the shared price node and posts the cleared
                        // values.
                        mTempNode.target = String.valueOf(0);
                        mTempNode.href_type = "";
                        mAdapter.notifyDataSetChanged();
                        NovelLoTargetFragment.mPriceNode.price = 0;
                        NovelLoTargetFragment.mPriceNode.type = 0;
                        NovelLoTargetFragment.mPriceNode.chapterId = 0;
                        EventBus.getDefault().post(new NovelModifyTargetEvent(mTempNode.target, mTempNode.href_type));
                    } else {
                        // Changes this holder's views at once. The notifyDataSetChanged call then
                        // rebinds every row from mTempNode, which also removes the highlight from
                        // the previously selected row.
                        mTitle.setTextColor(Color.parseColor("#FF7CC0"));
                        mSelectIcon.setVisibility(View.VISIBLE);
                        mSelectChapterId = item.getId();
                        mTempNode.target = String.valueOf(item.getId());
                        mTempNode.href_type = "chapter";
                        mAdapter.notifyDataSetChanged();
                        if (item.getPrice() > 0) {
                            mPayInfo.setVisibility(View.VISIBLE);
                            mPayNumLL.setVisibility(View.VISIBLE);
                            mUnPayIv.setImageResource(R.drawable.cart_unselect);
                            mPayIv.setImageResource(R.drawable.novel_pay_select_icon);
                            mVideoIv.setImageResource(R.drawable.cart_unselect);
                        } else {
                            mPayInfo.setVisibility(View.GONE);
                            mPayNumLL.setVisibility(View.GONE);
                            mPayIv.setImageResource(R.drawable.cart_unselect);
                            mUnPayIv.setImageResource(R.drawable.novel_pay_select_icon);
                            mVideoIv.setImageResource(R.drawable.cart_unselect);
                        }
                        // Selecting, for example, chapter 7 priced 30 leaves the price node at
                        // price 30, type 1 and chapterId 7, with isVideo untouched.
                        NovelLoTargetFragment.mPriceNode.price = item.getPrice();
                        NovelLoTargetFragment.mPriceNode.type = 1;
                        NovelLoTargetFragment.mPriceNode.chapterId = item.getId();
                        EventBus.getDefault().post(new NovelModifyTargetEvent(mTempNode.target, mTempNode.href_type));
                        // Without a contract, the pay panels are hidden right after the pick.
                        if (mIsContract == 0) {
                            mPayPanel.setVisibility(View.GONE);
                            mPayNumLL.setVisibility(View.GONE);
                        }
                    }
                    mLastClickMap.put(item.getId(), System.currentTimeMillis());
                }
            });
            // ORs in the underline flag so the paint's other flags are kept.
            mCoinNum.getPaint().setFlags(mCoinNum.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
            mCoinNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returning false from confirm reports the input as rejected. Text is refused
                    // if it is empty or not all digits, if it overflows int (for example
                    // "99999999999"), or if it falls outside 1 to 100000 (for example "0").
                    NovelLiPayNumDialog dialog = new NovelLiPayNumDialog(getActivity(), new NovelLiPayNumDialog.Callback() {
                        @Override
                        public boolean confirm(@NonNull String input) {
                            if (TextUtils.isEmpty(input) || !TextUtils.isDigitsOnly(input)) {
                                ToastUtil.getInstance().toast("请输入1~100000的整数");
                                return false;
                            }
                            int price;
                            try {
                                price = Integer.parseInt(input);
                            } catch (NumberFormatException e) {
                                ToastUtil.getInstance().toast("请输入1~100000的整数");
                                return false;
                            }
                            if (price > 100000 || price < 1) {
                                ToastUtil.getInstance().toast("请输入1~100000的整数");
                                return false;
                            }
                            // An accepted "250" shows "250个" and stores price 250, type 1, this
                            // chapter id and isVideo 0. The suffix makes the text no longer
                            // digits-only, so the paid option will not parse it over this value.
                            mCoinNum.setText(input + "个");
                            NovelLoTargetFragment.PriceNode priceNode = NovelLoTargetFragment.mPriceNode;
                            priceNode.price = price;
                            priceNode.type = 1;
                            priceNode.chapterId = item.getId();
                            NovelLoTargetFragment.mPriceNode.isVideo = 0;
                            return true;
                        }

                        @Override
                        public void cancel() {
                        }
                    });
                    dialog.show();
                    // Set when the dialog is shown, whether the user later confirms or cancels.
                    // From then on, binds of this holder update only the title.
                    mDialogShow = true;
                }
            });
            // Free option: keeps this chapter in the price node with price 0, type 1 and isVideo
            // 0. It does not change mTempNode.
            mUnPayLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPayNumLL.setVisibility(View.GONE);
                    mPayIv.setImageResource(R.drawable.cart_unselect);
                    mUnPayIv.setImageResource(R.drawable.novel_pay_select_icon);
                    mVideoIv.setImageResource(R.drawable.cart_unselect);
                    NovelLoTargetFragment.mPriceNode.price = 0;
                    NovelLoTargetFragment.mPriceNode.type = 1;
                    NovelLoTargetFragment.mPriceNode.chapterId = item.getId();
                    NovelLoTargetFragment.mPriceNode.isVideo = 0;
                }
            });
            mPayLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Refused with a centred toast when the pay mode is 1 or the novel is not
                    // contracted. In that case nothing in the price node changes.
                    if (mPayMode == 1 || mIsContract == 0) {
                        ToastUtil.getInstance().toastCenter("签约之后并且作品设为选项付费后才能设置付费");
                        return;
                    }
                    mPayNumLL.setVisibility(View.VISIBLE);
                    mUnPayIv.setImageResource(R.drawable.cart_unselect);
                    mPayIv.setImageResource(R.drawable.novel_pay_select_icon);
                    mVideoIv.setImageResource(R.drawable.cart_unselect);
                    // Takes the price from mCoinNum only while it holds bare digits, as written by
                    // bindView. After a dialog confirm, the text has a suffix, so the node keeps
                    // the confirmed value.
                    if (TextUtils.isDigitsOnly(mCoinNum.getText().toString())) {
                        NovelLoTargetFragment.mPriceNode.price = Integer.parseInt(mCoinNum.getText().toString());
                        NovelLoTargetFragment.mPriceNode.type = 1;
                        NovelLoTargetFragment.mPriceNode.chapterId = item.getId();
                    }
                    NovelLoTargetFragment.mPriceNode.isVideo = 0;
                }
            });
            // Video option: price 0, type 1, this chapter id and isVideo 1.
            mVideoLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPayNumLL.setVisibility(View.GONE);
                    mPayIv.setImageResource(R.drawable.cart_unselect);
                    mUnPayIv.setImageResource(R.drawable.cart_unselect);
                    mVideoIv.setImageResource(R.drawable.novel_pay_select_icon);
                    NovelLoTargetFragment.mPriceNode.price = 0;
                    NovelLoTargetFragment.mPriceNode.type = 1;
                    NovelLoTargetFragment.mPriceNode.chapterId = item.getId();
                    NovelLoTargetFragment.mPriceNode.isVideo = 1;
                }
            });
        }
    }

    /**
     * False until a chapter response is applied, and reset by loadData and initRecyclerView. The
     * header shows its empty state only after a load that returned zero chapters.
     */
    private boolean mHadLoadData;

    /**
     * Header row. Tapping it opens NovelEditTextFragment with the original node and contract flag.
     * It also schedules this fragment to be popped 500 ms later, so the pop runs after the new
     * screen has been started.
     */
    public class HeaderViewHolder extends BaseRecyclerViewHolder {
        public View mEmptyView;
        public ImageView mEmptyImg;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            mEmptyView = itemView.findViewById(R.id.ep_view);
            mEmptyImg = itemView.findViewById(R.id.empty_img);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mHandler != null) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                A13FragmentManager.getInstance().popTopFragment(getActivity());
                            }
                        }, 500);
                    }
                    NovelEditTextFragment novelEditTextFragment = new NovelEditTextFragment(mNovelId, 0, mNode, mIsContract);
                    A13FragmentManager.getInstance().startActivity(getActivity(), novelEditTextFragment);
                }
            });
        }

        /**
         * Shows the empty image only when loading has finished with zero chapters. Otherwise it
         * hides the view and releases the drawable.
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
}
