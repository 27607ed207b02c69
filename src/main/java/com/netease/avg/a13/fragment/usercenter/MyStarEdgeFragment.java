/*
 * Shows a user's star-edge cards as a paged list with three cards to a row. Pages come from a
 * portal endpoint through OkHttpManager and go to the base paging fragment through dataArrived.
 * loadData clears the adapter and asks for offset 0, and the adapter's load-more row moves mOffset
 * on by mLimit for each further page. When the first page comes back empty, a second request
 * fetches an optional link that turns the empty-state tip into a tappable prompt. EventBus events,
 * registered in initRecyclerView and released in onDestroyView, trigger reloads, scroll to the top
 * or remove a hidden card.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public class MyStarEdgeFragment extends BasePageRecyclerViewFragment<StarEdgeListBean.DataBean.StarEdgeListData> {

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.status_bar_fix)
    public View mStaBars;
    @BindView(R.id.header_layout)
    public View mHeaderLayout;
    @BindView(R.id.empty_layout)
    public LinearLayout mEmptyLayout;
    @BindView(R.id.text_empty_tip)
    public TextView mTextEmptyTip;
    /**
     * Holds the dialog opened by the most recent card tap; each tap replaces it.
     */
    private StarEdgeDialog mCardDialog;
    /**
     * True when the page stands alone with its own header. False hides the header and status bar,
     * switches to the signed-in user's id and stops pagePause/pageResume from reaching the base
     * class.
     */
    private boolean mShowHeader = true;
    /**
     * Kept so onDestroyView can cancel a delayed reload that onRefresh has posted.
     */
    private Runnable mReloadRunnable;
    /**
     * Last usable empty-state response; the posted runnable and the empty-layout click listener
     * both read it later.
     */
    public StarEdgeListEmptyBean mEmptyResponse = null;
    private List<StarEdgeListBean.DataBean.StarEdgeListData> mStarEdgeList = new ArrayList<>();

    /**
     * Fetches the empty-state link with no query parameters. A null response or null data leaves
     * the tip as it is, and a failure is reported through loadDataFail.
     */
    private void loadStarEdgeEmptyList() {
        HashMap<String, String> map = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/starCard/default/act/url", map, new ResultCallback<StarEdgeListEmptyBean>() {
            @Override
            public void onResponse(StarEdgeListEmptyBean response) {
                if (response != null && response.getData() != null) {
                    mEmptyResponse = response;
                    // View updates go through mHandler and are skipped once the fragment is no
                    // longer added, so a response that arrives after leaving the page touches no
                    // views.
                    if (mHandler != null && isAdded()) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // With a non-empty URL, the tip gets a coloured prompt and the
                                // whole empty layout opens the URL. Otherwise only the plain text
                                // is set and no click listener is installed here.
                                if(!TextUtils.isEmpty(mEmptyResponse.getData().getUrl())) {
                                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#F96883"));
                                    String text = "尚未获得任何星缘卡呢~ 去获得>";
                                    SpannableString spannableString = SpannableString.valueOf(text);
                                    // The text has 16 characters: ten ideographs, "~" at index 10
                                    // and a space at index 11. So span 12 to 16 colours only the
                                    // last four characters, "去获得>".
                                    spannableString.setSpan(foregroundColorSpan, 12, 16, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                    if(mTextEmptyTip != null) {
                                        mTextEmptyTip.setText(spannableString);
                                    }
                                    if(mEmptyLayout != null) {
                                        mEmptyLayout.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // mEmptyResponse is read at click time, so a later
                                                // response's URL wins over the one present when the
                                                // listener was set.
                                                if (mEmptyResponse != null) {
                                                    CommonUtil.openUrl(getActivity(), mEmptyResponse.getData().getUrl(), null);
                                                }
                                            }
                                        });
                                    }
                                } else {
                                    if(mTextEmptyTip != null) {
                                        mTextEmptyTip.setText("尚未获得任何星缘卡呢~ ");
                                    }
                                }

                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                loadDataFail();
            }
        });
    }

    /**
     * Requests one page, sending offset and limit as strings. A null response, data or list is
     * delivered as an empty page, so the base class still sees the end of paging. A non-null list
     * is copied into a new list before dataArrived.
     */
    private void loadStarEdgeList(final long offset, long limit) {
        HashMap<String, String> map = new HashMap<>();
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/starCard/paging/query/my", map, new ResultCallback<StarEdgeListBean>() {
            @Override
            public void onResponse(final StarEdgeListBean response) {
                if (response == null || response.getData() == null || response.getData().getList() == null) {
                    ArrayList<StarEdgeListBean.DataBean.StarEdgeListData> list = new ArrayList<>();
                    dataArrived(list);
                } else {
                    List<StarEdgeListBean.DataBean.StarEdgeListData> list = new ArrayList<>();
                    for (StarEdgeListBean.DataBean.StarEdgeListData data : response.getData().getList()) {
                        list.add(data);
                    }
                    dataArrived(list);
                    if (mHandler != null && isAdded()) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The empty layout appears only when the very first page (offset
                                // 0) is empty, and then the link request runs; an empty later page
                                // hides it. The null-response path above never reaches this point,
                                // so the layout keeps its previous visibility in that case.
                                if (response.getData().getList().isEmpty() && offset == 0) {
                                    if(mEmptyLayout != null) {
                                        mEmptyLayout.setVisibility(View.VISIBLE);
                                    }
                                    loadStarEdgeEmptyList();
                                } else {
                                    if(mEmptyLayout != null) {
                                        mEmptyLayout.setVisibility(View.GONE);
                                    }
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                loadDataFail();
            }
        });
    }

    /**
     * The back icon pops the top fragment; card_tips opens the rule page in a dialog after passing
     * it through CommonUtil.checkUrl.
     */
    @OnClick({R.id.ic_back, R.id.card_tips})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.card_tips:
                new ShowH5RuleDialog(getActivity(), CommonUtil.checkUrl("http://portal.example/campaign/20190829/mobile/rule/idolUpgradeHint.html")).show();
                break;
        }
    }

    /**
     * The framework uses the no-argument constructor when it recreates the fragment; the fields
     * are then restored in onCreate from the arguments saved by the other constructors.
     */
    @SuppressLint("ValidFragment")
    public MyStarEdgeFragment() {
    }

    private int mPersonId;

    @SuppressLint("ValidFragment")
    public MyStarEdgeFragment(int id) {
        mPersonId = id;
        // The arguments mirror the fields so that the id and header flag survive recreation
        // through the no-argument constructor.
        Bundle args = new Bundle();
        args.putInt("person_id", id);
        args.putBoolean("show_header", true);
        setArguments(args);
    }

    @SuppressLint("ValidFragment")
    public MyStarEdgeFragment(int id, boolean showHeader) {
        mPersonId = id;
        mShowHeader = showHeader;
        Bundle args = new Bundle();
        args.putInt("person_id", id);
        args.putBoolean("show_header", showHeader);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The current field values serve as defaults, so a missing key keeps whatever the
            // constructor set.
            mPersonId = getArguments().getInt("person_id", mPersonId);
            mShowHeader = getArguments().getBoolean("show_header", mShowHeader);
        }
    }

    @Override
    public RelativeLayout getEmptyView() {
        // Inflated with mLoadContainerView as the layout parent but not attached to it.
        return (RelativeLayout) mInflater.inflate(R.layout.empty_view_trans_layout, mLoadContainerView, false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_staredge_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
    }

    @Override
    public String setClassName() {
        // Returns a fixed page identifier string rather than a Java class name.
        return "http://portal.example/myidol";
    }

    /**
     * The EventBus registration here pairs with the unregister in onDestroyView. Page size is
     * fixed at 30, which loadData and loadMore use through mLimit.
     */
    @Override
    public void initRecyclerView() {
        mLimit = 30;
        // When the header is hidden and both views exist, hides them and pads the top of the list
        // by 100 sp converted to pixels.
        if (!mShowHeader) {
            if (mHeaderLayout != null && mStatusBar != null) {
                mHeaderLayout.setVisibility(View.GONE);
                mStatusBar.setVisibility(View.GONE);
                mRecyclerView.setPadding(0, CommonUtil.sp2px(getActivity(), 100.0F), 0, 0);
            }
        }
        EventBus.getDefault().register(this);
        initSwipeRefreshLayout(mSwipeRefreshLayout);
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        showLoadingViewNow();
        setTitle("Ta的星缘卡", true);
        // Without a header, the fragment always targets the signed-in user and overrides any id
        // given to the constructor.
        if (!mShowHeader) {
            mPersonId = CommonUtil.getUserId();
        }
    }

    /**
     * Left empty; the swipe layout is set up by initSwipeRefreshLayout in initRecyclerView
     * instead.
     */
    @Override
    public void setSwipeRefreshLayout() {
    }

    /**
     * Full reload: sets mReloadData, empties the adapter and requests the page at offset 0.
     */
    @Override
    public void loadData() {
        mReloadData = true;
        mAdapter.clearData();
        loadStarEdgeList(0, mLimit);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending delayed reload so it cannot run after the view is gone.
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only events with a negative mPos act here; they remove the item named by mRoleId through the
     * adapter's deleteOneItem.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HideRoleCardEvent event) {
        if (event == null) {
            return;
        }
        if (event.mPos < 0) {
            if (mAdapter != null) {
                mAdapter.deleteOneItem(event.mRoleId);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Each pull replaces mReloadRunnable, so only the latest pending reload can be cancelled
        // in onDestroyView.
        mReloadRunnable = new Runnable() {
            @Override
            public void run() {
                reLoadData();
            }
        };
        if (mHandler != null) {
            // reLoadData runs 500 ms after the pull. If there is no handler, nothing reloads.
            mHandler.postDelayed(mReloadRunnable, 500);
        }
    }

    /**
     * Each row holds up to three consecutive items of mAdapterData. There are no header or footer
     * rows, and hasMore reports the fragment's mHasMore.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<StarEdgeListBean.DataBean.StarEdgeListData> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public void deleteOneItem(int position) {
            super.deleteOneItem(position);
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

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType 2 builds the load-more row; type 1 and any other type build a card row.
            switch (viewType) {
                case 1:
                    View typeOneView = mInflater.inflate(R.layout.my_staredge_list_item_layout, parent, false);
                    return new ItemViewHolder(typeOneView);
                case 2:
                    View typeTwoView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new BasePageRecyclerViewFragment.LoadMoreViewHolder(typeTwoView);
                default:
                    View item = mInflater.inflate(R.layout.my_staredge_list_item_layout, parent, false);
                    return new ItemViewHolder(item);
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Row n covers items 3n to 3n+2, taking as many as exist. With 7 items, row 1 gets
            // indices 3, 4 and 5 (7 > 5), while row 2 gets only index 6 (7 is not greater than 8
            // or 7).
            if (holder instanceof ItemViewHolder) {
                List<StarEdgeListBean.DataBean.StarEdgeListData> data = new ArrayList<>();
                if (mAdapterData.size() > (position * 3 + 2)) {
                    data.add(mAdapterData.get(position * 3));
                    data.add(mAdapterData.get(position * 3 + 1));
                    data.add(mAdapterData.get(position * 3 + 2));
                } else if (mAdapterData.size() > (position * 3 + 1)) {
                    data.add(mAdapterData.get(position * 3));
                    data.add(mAdapterData.get(position * 3 + 1));
                } else {
                    data.add(mAdapterData.get(position * 3));
                }
                ((ItemViewHolder) holder).bindView(data, position);
            } else if (holder instanceof BasePageRecyclerViewFragment.LoadMoreViewHolder) {
                // Binding the load-more row is what triggers the next page request.
                loadMore();
            }
        }

        @Override
        public void loadMore() {
            // Moves the offset on by one page before requesting, e.g. 0 → 30 → 60 with mLimit 30.
            mOffset += mLimit;
            loadStarEdgeList(mOffset, mLimit);
        }

        /**
         * Row count is the item count divided by three, rounded up: 6 items give 2 rows and 7 give
         * 3. Null data gives 0.
         */
        @Override
        public int getItemCount() {
            if (mAdapterData == null)
                return 0;
            if (mAdapterData.size() % 3 == 0) {
                return mAdapterData.size() / 3;
            } else {
                return mAdapterData.size() / 3 + 1;
            }
        }
    }

    /**
     * Binds one row of up to three card slots, finding each slot's views by name through
     * reflection on R.id.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public View mListBottom;

        public ItemViewHolder(final View itemView) {
            super(itemView);
            mListBottom = itemView.findViewById(R.id.list_bottom);
        }

        public void bindView(final List<StarEdgeListBean.DataBean.StarEdgeListData> list, final int position) {
            // Any exception from the reflective lookups or casts ends binding for this row at that
            // point, leaving later slots as they were already set.
            try {

                // Reset first because holders are recycled. The bottom marker shows only on the
                // last row, and only when there are at least four rows (position ≥ 3).
                mListBottom.setVisibility(View.GONE);
                if (position == mAdapter.getItemCount() - 1 && position >= 3) {
                    mListBottom.setVisibility(View.VISIBLE);
                }
                // All three slots are hidden first, so a row with fewer cards leaves its trailing
                // slots invisible while still taking their space.
                for (int i = 0; i < 3; i++) {
                    // Builds the field names card_layout_1 to card_layout_3 and reads each static
                    // int id by reflection; for a static field, the object passed to getInt is
                    // ignored.
                    itemView.findViewById(R.id.class.getDeclaredField("card_layout_" + (i + 1)).getInt(R.drawable.class)).setVisibility(View.INVISIBLE);
                }
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        final StarEdgeListBean.DataBean.StarEdgeListData bean = list.get(i);
                        // A null entry leaves its slot invisible.
                        if (bean != null) {
                            //图片加载
                            itemView.findViewById(R.id.class.getDeclaredField("card_layout_" + (i + 1)).getInt(R.drawable.class)).setVisibility(View.VISIBLE);
                            RoundImageView cardImgView = (RoundImageView) itemView.findViewById(R.id.class.getDeclaredField("star_edge_img" + (i + 1)).getInt(R.drawable.class));
                            ImageLoadManager.getInstance().loadOriImg(MyStarEdgeFragment.this, bean.getImageUrl(), cardImgView);
                            TextView cardName = (TextView) itemView.findViewById(R.id.class.getDeclaredField("card_name_" + (i + 1)).getInt(R.drawable.class));
                            cardName.setText(bean.getCardName());
                            TextView gameName = (TextView) itemView.findViewById(R.id.class.getDeclaredField("game_name_" + (i + 1)).getInt(R.drawable.class));
                            gameName.setText(bean.getActUrlName());
                            // The game view opens the card's act URL, while the card itself opens
                            // the dialog below.
                            itemView.findViewById(R.id.class.getDeclaredField("game_view_" + (i + 1)).getInt(R.drawable.class)).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CommonUtil.openUrl(getActivity(), bean.getActUrl(), null);
                                }
                            });
                            final int finalI = i;
                            itemView.findViewById(R.id.class.getDeclaredField("card_layout_" + (i + 1)).getInt(R.drawable.class)).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The dialog gets all adapter data plus the flat index
                                    // position*3+finalI; for example, row 2 slot 1 gives index 7.
                                    mCardDialog = new StarEdgeDialog(getActivity(), mAdapter.getData(), position * 3 + finalI);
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
     * Switches to the signed-in user's id and reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReloadUserInfoEvent event) {
        if (event == null) {
            return;
        }
        mPersonId = CommonUtil.getUserId();
        reLoadData();
    }

    /**
     * mPos 3 reloads the list; any other value only scrolls back to the top.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyBoxToTopEvent event) {
        if (event == null) {
            return;
        }
        if (event.mPos == 3) {
            reLoadData();
        } else {
            if (mRecyclerView != null) {
                mRecyclerView.scrollToPosition(0);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeToMyTabEvent event) {
        if (event == null) {
            return;
        }
        // Any exception, such as one from a null mRecyclerView, is swallowed, and the reload is
        // then skipped.
        try {
            mRecyclerView.scrollToPosition(0);
            reLoadData();
        } catch (Exception e) {
        }
    }

    /**
     * An embedded instance without a header does not forward page pause or resume to the base
     * class; pageResume below follows the same rule.
     */
    @Override
    public void pagePause() {
        if (!mShowHeader) {
            return;
        }
        super.pagePause();
    }

    @Override
    public void pageResume() {
        if (!mShowHeader) {
            return;
        }
        super.pageResume();
    }

}
