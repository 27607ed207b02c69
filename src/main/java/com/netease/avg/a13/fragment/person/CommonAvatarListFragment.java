/*
 * Shows avatar attachments as a grid of four per row, and marks one item as checked and one as
 * selected. Page type 2 loads a paged game-wide catalogue; any other type loads the user's whole
 * list in one request. loadData resets the offset and calls loadBadgeList, whose response goes to
 * the base dataArrived or loadDataFail. The adapter then folds the flat list into rows, and
 * ItemViewHolder fills each row. Tapping an item posts a CheckAvatarEvent, and this fragment's own
 * subscribers for CheckAvatarEvent and SelectAvatarEvent update the highlighted ids and redraw.
 * The EventBus registration in onViewCreated is paired with unregister in onDestroyView.
 */
package com.netease.avg.a13.fragment.person;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.OnClick;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.AvatarEquipListBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.event.CheckAvatarEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.SelectAvatarEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class CommonAvatarListFragment extends BasePageRecyclerViewFragment<AvatarEquipListBean.DataBean.ListBean> {

    /**
     * Row count last returned by getItemCount.
     */
    private int mMyLineNum = 0;

    /**
     * 2 selects the paged catalogue endpoint; any other value takes the single-request user list
     * path. The value is also passed into every CheckAvatarEvent posted from a tap.
     */
    private int mPageType;
    /**
     * Id drawn with the checked background while mClickAllPosition is true; on a not-owned list it
     * is also the item scrolled to after the first load.
     */
    private int mCheckedId;
    /**
     * Id whose selected marker shows while mSelectAllPosition is true; set only by
     * SelectAvatarEvent.
     */
    private int mHadSelectedId;
    private boolean mIsOwned;
    private boolean mClickAllPosition;
    private boolean mSelectAllPosition;
    /**
     * A row index, not an item index, because each adapter position holds four items.
     */
    private int mScrollToPosition;
    private Runnable mScrollToRunnable;
    /**
     * Becomes true after the first non-catalogue response, so the automatic scroll happens at most
     * once for each fragment instance.
     */
    private boolean mHadScroll;
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Leaves every field at its default, so page type 0 uses the single-request list and nothing
     * is highlighted until an event arrives.
     */
    @SuppressLint("ValidFragment")
    public CommonAvatarListFragment() {
    }

    @SuppressLint("ValidFragment")
    public CommonAvatarListFragment(int pageType, boolean isOwned, int checkedId) {
        mPageType = pageType;
        mIsOwned = isOwned;
        mCheckedId = checkedId;
        // A not-owned list starts with highlighting on, so the item passed as checkedId gets the
        // checked background on its first bind.
        if (!isOwned) {
            mClickAllPosition = true;
        }
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void initRecyclerView() {
        // Catalogue page size; loadMore advances the offset by this amount.
        mLimit = 40;
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void loadData() {
        mReloadData = true;
        mOffset = 0;
        // Only the catalogue is paged. The user list asks for up to 1000 items at once, and
        // hasMore returns false for it, so no second page is ever requested.
        if (mPageType == 2) {
            loadBadgeList(mOffset, mLimit);
        } else {
            loadBadgeList(mOffset, 1000);
        }
    }

    private void loadBadgeList(long offset, long limit) {
        StringBuilder builder = new StringBuilder();
        builder.append("http://portal.example/avg-portal-api/user/avatar-attachment");
        // The catalogue replaces the user endpoint entirely; the query parameters built below are
        // the same for both.
        if (mPageType == 2) {
            builder = new StringBuilder();
            builder.append("http://portal.example/avg-portal-api/avatar-attachment/game/all");
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        map.put("showAll", String.valueOf(1));
        map.put("showUserAll", String.valueOf(0));
        OkHttpManager.getInstance().getAsyn(builder.toString(), map, new ResultCallback<AvatarEquipListBean>() {
            @Override
            public void onFailure(String msg) {
                loadDataFail();
            }

            @Override
            public void onResponse(AvatarEquipListBean response) {
                // A null response or null data is reported as a failed load.
                if (response == null || response.getData() == null) {
                    loadDataFail();
                    return;
                }
                // The two endpoints carry their items in different response fields: the catalogue
                // uses getList and the user list uses getAllAist.
                if (mPageType == 2) {
                    dataArrived(response.getData().getList());
                } else {
                    dataArrived(response.getData().getAllAist());
                    // Scrolls only on the first user-list load of a not-owned list, and only while
                    // a handler exists to post the scroll.
                    if (mHandler != null && !mHadScroll && !mIsOwned) {
                        for (int i = 0; i < response.getData().getAllAist().size(); i++) {
                            AvatarEquipListBean.DataBean.ListBean listBean = response.getData().getAllAist().get(i);
                            if (listBean != null && listBean.getId() == mCheckedId) {
                                // Converts an item index to its row: a checked item at index 9
                                // sits in row 9 / 4 = 2. If no id matches, the previous value
                                // stays, which is row 0 on the first load.
                                mScrollToPosition = i / 4;
                                break;
                            }
                        }
                        mScrollToRunnable = new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    mRecyclerView.scrollToPosition(mScrollToPosition);
                                } catch (Exception e) {
                                }
                            }
                        };
                        // Posted 30 ms later so the rows from dataArrived can be laid out before
                        // the scroll; any exception the scroll throws is swallowed.
                        mHandler.postDelayed(mScrollToRunnable, 30);
                    }
                    // Set even when no scroll was posted, such as for owned lists. Later reloads
                    // from refresh or a login change therefore never scroll.
                    mHadScroll = true;
                }
            }
        });
    }

    /**
     * Each adapter position is one row of up to four items taken from mAdapterData; there is no
     * header or footer.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<AvatarEquipListBean.DataBean.ListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View types 1 and any unknown type both inflate an item row; only type 2 inflates the
            // load-more row.
            if (viewType == 1) {
                View itemView = mInflater.inflate(R.layout.all_avatar_pendant_layout, parent, false);
                return new ItemViewHolder(itemView);
            } else if (viewType == 2) {
                View itemView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                return new LoadMoreViewHolder(itemView);
            }
            View itemView = mInflater.inflate(R.layout.all_avatar_pendant_layout, parent, false);
            return new ItemViewHolder(itemView);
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
            // The user list is complete after one request, so only the catalogue reports the base
            // mHasMore flag.
            if (mPageType == 2) {
                return mHasMore;
            }
            return false;
        }

        @Override
        public void loadMore() {
            // The offset grows by one page per call: 0, then 40, then 80. The request keeps the
            // page limit.
            mOffset += mLimit;
            loadBadgeList(mOffset, mLimit);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                itemViewHolder.bindView(position, mAdapterData);
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the load-more row is what fetches the next page, so it happens when that
                // row is bound for display.
                loadMore();
            }
        }

        @Override
        public int getItemCount() {
            // Four avatars per row
            int forumSize = mAdapterData.size();
            if (forumSize == 0) {
                mMyLineNum = 0;
            } else if (forumSize % 4 == 0) {
                mMyLineNum = forumSize / 4;
            } else {
                mMyLineNum = forumSize / 4 + 1;
            }
            return mMyLineNum;
        }

        @Override
        public void deleteOneItem(int position) {
            super.deleteOneItem(position);
        }

    }

    private Runnable mReloadRunnable;

    @Override
    public void onRefresh() {
        // The reload runs one second after the pull. The runnable is kept so onDestroyView can
        // cancel it; with no handler, the refresh does not reload at all.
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

    /**
     * Empty override, so the base implementation of this setup step is not run.
     */
    @Override
    public void setSwipeRefreshLayout() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_avatar_list_fragment_layout, container, false);
        return view;
    }

    @Override
    public RelativeLayout getEmptyView() {
        // Inflated with mLoadContainerView for layout parameters but not attached to it.
        return (RelativeLayout) mInflater.inflate(R.layout.empty_view_layout, mLoadContainerView, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering here and unregistering in onDestroyView ties the event subscriptions to the
        // view's lifetime.
        EventBus.getDefault().register(this);
        // Text and image shown when the loaded list is empty.
        setEmptyText("还在等作者大大制作呢");
        setEmptyImg(R.drawable.empty_3);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        // Any login change reloads from offset 0, because item ownership and the user list depend
        // on the signed-in account.
        if (event != null) {
            reLoadData();
        }
    }

    /**
     * Holds one row of four item slots. Each slot has its container, selected marker, title and
     * icon. The row also has a divider and header text that bindView always hides.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {

        public View mItem1;
        public View mItem2;
        public View mItem3;
        public View mItem4;
        public View mSelectedView1;
        public View mSelectedView2;
        public View mSelectedView3;
        public View mSelectedView4;
        public TextView mTitle1;
        public TextView mTitle2;
        public TextView mTitle3;
        public TextView mTitle4;
        public UserIconView mIconView1;
        public UserIconView mIconView2;
        public UserIconView mIconView3;
        public UserIconView mIconView4;
        public View mLine;
        public View mTextLayout;
        public TextView mTitleText;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mItem1 = itemView.findViewById(R.id.item_1);
            mItem2 = itemView.findViewById(R.id.item_2);
            mItem3 = itemView.findViewById(R.id.item_3);
            mItem4 = itemView.findViewById(R.id.item_4);
            mSelectedView1 = itemView.findViewById(R.id.selected_1);
            mSelectedView2 = itemView.findViewById(R.id.selected_2);
            mSelectedView3 = itemView.findViewById(R.id.selected_3);
            mSelectedView4 = itemView.findViewById(R.id.selected_4);
            mTitle1 = (TextView) itemView.findViewById(R.id.text_1);
            mTitle2 = (TextView) itemView.findViewById(R.id.text_2);
            mTitle3 = (TextView) itemView.findViewById(R.id.text_3);
            mTitle4 = (TextView) itemView.findViewById(R.id.text_4);
            mIconView1 = (UserIconView) itemView.findViewById(R.id.user_avatar_1);
            mIconView2 = (UserIconView) itemView.findViewById(R.id.user_avatar_2);
            mIconView3 = (UserIconView) itemView.findViewById(R.id.user_avatar_3);
            mIconView4 = (UserIconView) itemView.findViewById(R.id.user_avatar_4);
            mLine = itemView.findViewById(R.id.line);
            mTextLayout = itemView.findViewById(R.id.head_text_layout);
            mTitleText = (TextView) itemView.findViewById(R.id.title_text);
        }

        public void bindView(int position, List<AvatarEquipListBean.DataBean.ListBean> data) {
            // Skips binding when the fragment is detached or the row layout lacks the expected
            // views.
            if (!isAdded() || mLine == null || data == null) {
                return;
            }
            mLine.setVisibility(View.GONE);
            mTextLayout.setVisibility(View.GONE);
            // Counts the filled slots in this row. With 10 items, row 2 has 10 - 8 = 2 items, so 2
            // slots fill. Row 1 has 6 items left, at least 4, so it fills all 4. A remainder of
            // exactly 4 also becomes 4 through the zero check.
            int itemlineNum = (data.size() - position * 4) % 4;
            if ((data.size() - position * 4) >= 4) {
                itemlineNum = 0;
            }
            if (itemlineNum == 0) {
                itemlineNum = 4;
            }
            // Every slot is first reset to white, hidden, with no click listener and no marker. A
            // recycled holder must not keep items, highlights or taps from a row it showed before,
            // which matters most on a short last row.
            mItem1.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mItem2.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mItem3.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mItem4.setBackgroundColor(Color.parseColor("#FFFFFF"));
            mItem1.setVisibility(View.INVISIBLE);
            mItem2.setVisibility(View.INVISIBLE);
            mItem3.setVisibility(View.INVISIBLE);
            mItem4.setVisibility(View.INVISIBLE);
            mItem1.setOnClickListener(null);
            mItem2.setOnClickListener(null);
            mItem3.setOnClickListener(null);
            mItem4.setOnClickListener(null);
            mSelectedView1.setVisibility(View.GONE);
            mSelectedView2.setVisibility(View.GONE);
            mSelectedView3.setVisibility(View.GONE);
            mSelectedView4.setVisibility(View.GONE);
            if (itemlineNum >= 1) {
                // Slot k of row p shows item p * 4 + k. Slots 2 to 4 below repeat this pattern
                // with the next offsets.
                AvatarEquipListBean.DataBean.ListBean item = data.get(0 + position * 4);
                mTitle1.setText(item.getName());
                mIconView1.bindView(AppConfig.DEFAULT_USER_ICON_NEW, item.getUrl(), 0);
                // The checked background appears only while mClickAllPosition is on and the ids
                // match; otherwise the slot stays white from the reset above.
                if (mClickAllPosition) {
                    if (item.getId() == mCheckedId) {
                        mItem1.setBackgroundResource(R.drawable.avatar_equip_selected_bg);
                    }
                }
                if (mSelectAllPosition) {
                    if (item.getId() == mHadSelectedId) {
                        mSelectedView1.setVisibility(View.VISIBLE);
                    }
                }
                mItem1.setVisibility(View.VISIBLE);
                mItem1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap is broadcast rather than handled here. This fragment's
                        // CheckAvatarEvent subscriber receives it too, moves mCheckedId to this
                        // item and redraws.
                        EventBus.getDefault().post(new CheckAvatarEvent(mPageType, item));
                    }
                });
            }
            if (itemlineNum >= 2) {
                AvatarEquipListBean.DataBean.ListBean item = data.get(1 + position * 4);
                mTitle2.setText(item.getName());
                mIconView2.bindView(AppConfig.DEFAULT_USER_ICON_NEW, item.getUrl(), 0);
                if (mClickAllPosition) {
                    if (item.getId() == mCheckedId) {
                        mItem2.setBackgroundResource(R.drawable.avatar_equip_selected_bg);
                    }
                }
                if (mSelectAllPosition) {
                    if (item.getId() == mHadSelectedId) {
                        mSelectedView2.setVisibility(View.VISIBLE);
                    }
                }
                mItem2.setVisibility(View.VISIBLE);
                mItem2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new CheckAvatarEvent(mPageType, item));
                    }
                });
            }
            if (itemlineNum >= 3) {
                AvatarEquipListBean.DataBean.ListBean item = data.get(2 + position * 4);
                mTitle3.setText(item.getName());
                mIconView3.bindView(AppConfig.DEFAULT_USER_ICON_NEW, item.getUrl(), 0);
                if (mClickAllPosition) {
                    if (item.getId() == mCheckedId) {
                        mItem3.setBackgroundResource(R.drawable.avatar_equip_selected_bg);
                    }
                }
                if (mSelectAllPosition) {
                    if (item.getId() == mHadSelectedId) {
                        mSelectedView3.setVisibility(View.VISIBLE);
                    }
                }
                mItem3.setVisibility(View.VISIBLE);
                mItem3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new CheckAvatarEvent(mPageType, item));
                    }
                });
            }
            if (itemlineNum >= 4) {
                AvatarEquipListBean.DataBean.ListBean item = data.get(3 + position * 4);
                mTitle4.setText(item.getName());
                mIconView4.bindView(AppConfig.DEFAULT_USER_ICON_NEW, item.getUrl(), 0);
                if (mClickAllPosition) {
                    if (item.getId() == mCheckedId) {
                        mItem4.setBackgroundResource(R.drawable.avatar_equip_selected_bg);
                    }
                }
                if (mSelectAllPosition) {
                    if (item.getId() == mHadSelectedId) {
                        mSelectedView4.setVisibility(View.VISIBLE);
                    }
                }
                mItem4.setVisibility(View.VISIBLE);
                mItem4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new CheckAvatarEvent(mPageType, item));
                    }
                });
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending pull-to-refresh reload so it cannot run after the view is gone.
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SelectAvatarEvent event) {
        // The event's flag turns the selected markers on or off, and its item becomes the selected
        // id; the whole grid is redrawn to move the marker.
        if (event != null && event.mListBean != null) {
            mSelectAllPosition = event.mFromType;
            mHadSelectedId = event.mListBean.getId();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CheckAvatarEvent event) {
        if (event != null && event.mListBean != null) {
            // An mFromType of 0 turns the checked background off in this list; any other value
            // turns it on. In both cases mCheckedId moves to the event's item.
            if (event.mFromType == 0) {
                mClickAllPosition = false;
            } else {
                mClickAllPosition = true;
            }
            mCheckedId = event.mListBean.getId();
            mAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.ic_back})
    public void click(View view) {
        // Only the back icon is handled; it pops the top fragment from the activity's stack.
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            default:
                break;
        }
    }

}
