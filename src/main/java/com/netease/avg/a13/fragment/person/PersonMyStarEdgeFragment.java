/*
 * Shows the cards returned for mPersonId as a paged list of rows holding three cards each, with an
 * empty-state prompt when there are none. loadData and the adapter's loadMore both call
 * loadStarEdgeList, which hands each page to the base class through dataArrived. The adapter folds
 * the flat data into rows of three, and ItemViewHolder binds each row by finding its card views by
 * field name. When the first page is empty, a second request fetches a link for the empty prompt.
 * EventBus is registered in initRecyclerView and unregistered in onDestroyView, and its events
 * scroll, reload or remove an item.
 */
package com.netease.avg.a13.fragment.person;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.StarEdgeListBean;
import com.netease.avg.a13.bean.StarEdgeListEmptyBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.dialog.ShowH5RuleDialog;
import com.netease.avg.a13.common.dialog.StarEdgeDialog;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.event.ChangeToMyTabEvent;
import com.netease.avg.a13.event.HideRoleCardEvent;
import com.netease.avg.a13.event.MyBoxToTopEvent;
import com.netease.avg.a13.event.ReloadUserInfoEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Header mode (mShowHeader) decides whether the page runs the base pause/resume handling, whether
 * it shows its own title bar, and whether mPersonId is replaced by the current user's id.
 */
public class PersonMyStarEdgeFragment extends BasePageRecyclerViewFragment<StarEdgeListBean.DataBean.StarEdgeListData> {

    @BindView(R.id.status_bar_fix)
    public View mStaBars;
    @BindView(R.id.header_layout)
    public View mHeaderLayout;

    @BindView(R.id.empty_layout)
    public LinearLayout mEmptyLayout;
    @BindView(R.id.text_empty_tip)
    public TextView mTextEmptyTip;

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * User whose cards are requested; zero unless a constructor sets it, and overwritten with
     * CommonUtil.getUserId() in headerless mode or when a ReloadUserInfoEvent arrives.
     */
    private int mPersonId;
    private boolean mShowHeader = true;
    /**
     * Kept so onDestroyView can cancel a delayed reload that onRefresh has posted but not yet run.
     */
    private Runnable mReloadRunnable;
    /**
     * Holds the last fallback-link response that had data; the empty-layout click listener reads
     * it later.
     */
    public StarEdgeListEmptyBean mEmptyResponse = null;

    private List<StarEdgeListBean.DataBean.StarEdgeListData> mStarEdgeList = new ArrayList<>();

    /**
     * The default constructor leaves mPersonId at zero and the header shown.
     */
    @SuppressLint("ValidFragment")
    public PersonMyStarEdgeFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_staredge_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the status bar color of the whole hosting window, not just this fragment's area.
        getActivity().getWindow().setStatusBarColor(Color.parseColor("#F9FAFE"));
    }

    @SuppressLint("ValidFragment")
    public PersonMyStarEdgeFragment(int userId) {
        this.mPersonId = userId;
    }

    @SuppressLint("ValidFragment")
    public PersonMyStarEdgeFragment(int userId, boolean showHeader) {
        this.mPersonId = userId;
        this.mShowHeader = showHeader;
    }

    @Override
    public void pagePause() {
        // Without a header, the base pause handling is skipped entirely.
        if (!mShowHeader) {
            return;
        }
        super.pagePause();
    }

    @Override
    public void pageResume() {
        // Mirrors pagePause, so pause and resume handling always run or skip together.
        if (!mShowHeader) {
            return;
        }
        super.pageResume();
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
    }

    @Override
    public String setClassName() {
        return "http://app.example/myidol";
    }

    /**
     * Left empty; the swipe layout is set up in initRecyclerView through initSwipeRefreshLayout
     * instead.
     */
    @Override
    public void setSwipeRefreshLayout() {

    }

    @Override
    public void initRecyclerView() {
        // Each request asks for 30 items, which fills ten rows of three.
        mLimit = 30;

        // Only in headerless mode, and only if both views are bound; the hidden header is replaced
        // by 100 sp of top padding, converted to pixels.
        if (!mShowHeader && mHeaderLayout != null && mStatusBar != null) {
            mHeaderLayout.setVisibility(View.GONE);
            mStatusBar.setVisibility(View.GONE);
            mRecyclerView.setPadding(0, CommonUtil.sp2px(getActivity(), 100), 0, 0);
        }
        // Must stay paired with the unregister in onDestroyView; EventBus throws if the same
        // subscriber is registered twice.
        EventBus.getDefault().register(this);
        initSwipeRefreshLayout(mSwipeRefreshLayout);
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        showLoadingViewNow();
        setTitle("Ta的星缘卡", true);
        // Runs after setup, so in headerless mode the id passed to the constructor is replaced by
        // the current user's id.
        if (!mShowHeader) {
            mPersonId = CommonUtil.getUserId();
        }
    }

    @OnClick({R.id.card_tips, R.id.ic_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.card_tips: // 弹出提示
                ShowH5RuleDialog showH5RuleDialog = new ShowH5RuleDialog(getActivity(), CommonUtil.checkUrl("http://app.example/campaign/20190829/mobile/rule/idolUpgradeHint.html"));
                showH5RuleDialog.show();
                break;
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
        }
    }

    @Override
    public void loadData() {
        // Sets the base reload flag, then requests the first page from offset 0.
        mReloadData = true;
        loadStarEdgeList(0, mLimit);
    }

    public class Adapter extends BasePageRecyclerViewAdapter<StarEdgeListBean.DataBean.StarEdgeListData> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasMore() {
            return PersonMyStarEdgeFragment.this.mHasMore;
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
        public void loadMore() {
            // Advances the offset by one page before requesting: with mLimit 30, the second call
            // asks for offset 30 and the third for 60.
            PersonMyStarEdgeFragment.this.mOffset = PersonMyStarEdgeFragment.this.mOffset + PersonMyStarEdgeFragment.this.mLimit;
            loadStarEdgeList(PersonMyStarEdgeFragment.this.mOffset, PersonMyStarEdgeFragment.this.mLimit);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder holder = null;
            View view = null;
            // view type 2 is the load-more footer, every other type is a row of cards
            switch (viewType) {
                case 2:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    holder = new LoadMoreViewHolder(view);
                    break;
                default:
                    view = mInflater.inflate(R.layout.my_staredge_list_item_layout, parent, false);
                    holder = new ItemViewHolder(view);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int positionOrigin) {
            int position = positionOrigin;
            if (holder instanceof ItemViewHolder) {
                List<StarEdgeListBean.DataBean.StarEdgeListData> list = new ArrayList<>();
                // Each adapter position is a row whose items start at position * 3. With 7 items
                // and row 2, the start is 6; size 7 is not greater than 8 or 7, so the row gets
                // one card.
                if (mAdapterData.size() > position * 3 + 2) {
                    StarEdgeListBean.DataBean.StarEdgeListData data1 = mAdapterData.get(position * 3);
                    StarEdgeListBean.DataBean.StarEdgeListData data2 = mAdapterData.get(position * 3 + 1);
                    StarEdgeListBean.DataBean.StarEdgeListData data3 = mAdapterData.get(position * 3 + 2);
                    list.add(data1);
                    list.add(data2);
                    list.add(data3);
                } else if (mAdapterData.size() > position * 3 + 1) {
                    StarEdgeListBean.DataBean.StarEdgeListData data1 = mAdapterData.get(position * 3);
                    StarEdgeListBean.DataBean.StarEdgeListData data2 = mAdapterData.get(position * 3 + 1);
                    list.add(data1);
                    list.add(data2);
                } else {
                    StarEdgeListBean.DataBean.StarEdgeListData data1 = mAdapterData.get(position * 3);
                    list.add(data1);
                }
                ((ItemViewHolder) holder).bindView(list, position);
            } else if (holder instanceof BasePageRecyclerViewFragment.LoadMoreViewHolder) {
                // Binding the footer holder starts the request for the next page.
                loadMore();
            }
        }

        @Override
        public int getItemCount() {
            if (mAdapterData == null) {
                return 0;
            }
            // The row count is the item count divided by three, rounded up: 7 items give 2 + 1 = 3
            // rows, and 6 items give 2.
            if (mAdapterData.size() % 3 == 0) {
                return mAdapterData.size() / 3;
            } else {
                return mAdapterData.size() / 3 + 1;
            }
        }

        @Override
        public void deleteOneItem(int pos) {
            // Delegates to the base class; pos is an index into the flat item list, not a row.
            super.deleteOneItem(pos);
        }
    }

    /**
     * The last card dialog opened; it is replaced on each card click.
     */
    private StarEdgeDialog mCardDialog;

    public class ItemViewHolder extends BaseRecyclerViewHolder {

        /**
         * Bottom view shown only under the last row.
         */
        public View mListBottom;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mListBottom = itemView.findViewById(R.id.list_bottom);
        }

        public void bindView(List<StarEdgeListBean.DataBean.StarEdgeListData> list, final int position) {
            // Any exception from reflection or view lookup ends binding of this row without
            // propagating, leaving the slots as they were set up to that point.
            try {
                mListBottom.setVisibility(View.GONE);
                // The last row shows the bottom view only when there are at least four rows.
                if (position == mAdapter.getItemCount() - 1 && position >= 3) {
                    mListBottom.setVisibility(View.VISIBLE);
                }
                // All three card slots are hidden first, so a recycled row that now holds fewer
                // cards shows no leftover cards from its previous binding.
                for (int i = 0; i < 3; ++i) {
                    // The id is read by reflection from the R.id field named card_layout_1 to
                    // card_layout_3; because the field is static, the argument to getInt is
                    // ignored. Renaming these ids breaks binding at runtime, not at compile time.
                    int id_1 = R.id.class.getDeclaredField("card_layout_" + (i + 1)).getInt(R.drawable.class);
                    View cardLayout = itemView.findViewById(id_1);
                    cardLayout.setVisibility(View.INVISIBLE);
                }
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); ++i) {
                        final StarEdgeListBean.DataBean.StarEdgeListData bean = list.get(i);
                        // A null entry leaves its slot invisible, while later cards still use
                        // their own slot index.
                        if (bean != null) {
                            int id_1 = R.id.class.getDeclaredField("card_layout_" + (i + 1)).getInt(R.drawable.class);
                            View cardLayout = itemView.findViewById(id_1);
                            cardLayout.setVisibility(View.VISIBLE);
                            int id_2 = R.id.class.getDeclaredField("star_edge_img" + (i + 1)).getInt(R.drawable.class);
                            RoundImageView cardImg = (RoundImageView) itemView.findViewById(id_2);
                            ImageLoadManager.getInstance().loadOriImg(PersonMyStarEdgeFragment.this, bean.getImageUrl(), cardImg);
                            int id_3 = R.id.class.getDeclaredField("card_name_" + (i + 1)).getInt(R.drawable.class);
                            TextView cardNum = (TextView) itemView.findViewById(id_3);
                            cardNum.setText(bean.getCardName());
                            int id_4 = R.id.class.getDeclaredField("game_name_" + (i + 1)).getInt(R.drawable.class);
                            TextView gameName = (TextView) itemView.findViewById(id_4);
                            gameName.setText(bean.getActUrlName());
                            int id_5 = R.id.class.getDeclaredField("game_view_" + (i + 1)).getInt(R.drawable.class);
                            View gameView = itemView.findViewById(id_5);
                            gameView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CommonUtil.openUrl(getActivity(), bean.getActUrl(), null);
                                }
                            });
                            final int pos = i;
                            int id_6 = R.id.class.getDeclaredField("card_layout_" + (i + 1)).getInt(R.drawable.class);
                            itemView.findViewById(id_6).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The dialog receives the whole flat list and the flat index:
                                    // the second card of row 1 opens at 1 * 3 + 1 = 4.
                                    mCardDialog = new StarEdgeDialog(getActivity(), mAdapter.getData(), position * 3 + pos);
                                    mCardDialog.show();
                                }
                            });
                        }
                    }
                }
            } catch (Exception e) {

            }
        }

    }

    /**
     * Fetches the link behind the empty-state prompt; it is called only after the first page came
     * back empty.
     */
    private void loadStarEdgeEmptyList() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://app.example/avg-portal-api/starCard/default/act/url",
                params,
                new ResultCallback<StarEdgeListEmptyBean>() {
                    @Override
                    public void onResponse(StarEdgeListEmptyBean response) {
                        // A null response or null data leaves the prompt text unchanged.
                        if (response != null && response.getData() != null) {
                            mEmptyResponse = response;
                            // UI updates are posted through mHandler and are skipped once the
                            // fragment is no longer added.
                            if (mHandler != null && isAdded()) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!TextUtils.isEmpty(mEmptyResponse.getData().getUrl())) {
                                            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#F96883"));
                                            SpannableString spannableString = SpannableString.valueOf("尚未获得任何星缘卡呢~ 去获得>");
                                            // The text has 16 characters, and the span from 12 to
                                            // 16 colors the trailing "去获得>" part that follows the
                                            // 12-character "尚未获得任何星缘卡呢~ ".
                                            spannableString.setSpan(foregroundColorSpan, 12, 16, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                            mTextEmptyTip.setText(spannableString);
                                            // The whole empty layout becomes clickable and opens
                                            // the fetched URL.
                                            mEmptyLayout.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    if (mEmptyResponse != null) {
                                                        CommonUtil.openUrl(getActivity(), mEmptyResponse.getData().getUrl(), null);
                                                    }
                                                }
                                            });
                                        } else {
                                            // Without a URL, only the plain prompt text is shown.
                                            mTextEmptyTip.setText("尚未获得任何星缘卡呢~ ");
                                        }
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // A failed link request is reported through the same failure path as a
                        // failed page load.
                        loadDataFail();
                    }
                });
    }

    /**
     * offset is final so that the posted runnable can check whether this was the first page.
     */
    private void loadStarEdgeList(final long offset, long limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(mPersonId));
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://app.example/avg-portal-api/starCard/paging/query/other",
                params,
                new ResultCallback<StarEdgeListBean>() {
                    @Override
                    public void onResponse(final StarEdgeListBean response) {
                        // A missing list is passed on as an empty page, so the base class still
                        // receives a result.
                        if (response == null || response.getData() == null
                                || response.getData().getList() == null) {
                            List<StarEdgeListBean.DataBean.StarEdgeListData> list = new ArrayList<>();
                            dataArrived(list);
                        } else {
                            dataArrived(response.getData().getList());
                        }
                        if (mHandler != null && isAdded()) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The empty state shows only when the first page (offset 0)
                                    // returns a data object with a null or empty list; a null
                                    // response or a later empty page hides it.
                                    if (response != null && response.getData() != null
                                            && (response.getData().getList() == null || response.getData().getList().isEmpty())
                                            && offset == 0) {
                                        mEmptyLayout.setVisibility(View.VISIBLE);
                                        loadStarEdgeEmptyList();
                                    } else {
                                        mEmptyLayout.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // On network failure dataArrived is not called, and the base failure
                        // handling takes over.
                        loadDataFail();
                    }
                });
    }

    @Override
    public void onRefresh() {

        // The reload is delayed by 500 ms, and the runnable is kept so onDestroyView can cancel it
        // if the view goes away first.
        mReloadRunnable = new Runnable() {
            @Override
            public void run() {
                reLoadData();
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mReloadRunnable, 500L);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes a pending refresh so that reLoadData does not run after the view is destroyed.
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeToMyTabEvent event) {
        // Scrolls to the top and reloads; any exception from either step is swallowed.
        if (event != null) {
            try {
                mRecyclerView.scrollToPosition(0);
                reLoadData();
            } catch (Exception e) {

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyBoxToTopEvent event) {
        if (event != null) {
            // Position 3 reloads the list; any other position only scrolls to the top.
            if (event.mPos != 3) {
                if (mRecyclerView != null) {
                    mRecyclerView.scrollToPosition(0);
                }
            } else {
                reLoadData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HideRoleCardEvent event) {
        if (event != null) {
            // Only a negative mPos removes an item, and mRoleId is passed on as the flat index to
            // delete.
            if (event.mPos < 0 && mAdapter != null) {
                mAdapter.deleteOneItem(event.mRoleId);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReloadUserInfoEvent event) {
        if (event != null) {
            // Reloads with the current user's id, replacing the id given at construction.
            mPersonId = CommonUtil.getUserId();
            reLoadData();
        }
    }

}
