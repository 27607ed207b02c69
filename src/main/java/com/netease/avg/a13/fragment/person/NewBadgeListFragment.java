/*
 * Shows a role's badges in a three-column grid, with a colored badge count above the list and the
 * role name colored in the title. loadData requests offset 0 with mLimit, which initRecyclerView
 * sets to 10000, so hasMore is false and the whole list arrives in one page. A successful response
 * goes to dataArrived, and a runnable posted to mHandler then fills the count label. EventBus
 * registration in onViewCreated is paired with unregistration in onDestroyView; login, card, tab
 * and scroll events reload the list or scroll it to the top. Tapping a badge opens a dialog
 * holding just that badge.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BadgeBean;
import com.netease.avg.a13.bean.BadgeItemBean;
import com.netease.avg.a13.common.dialog.BigBadgeDialog;
import com.netease.avg.a13.event.CardsChangeEvent;
import com.netease.avg.a13.event.ChangeToMyTabEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.MyBoxToTopEvent;
import com.netease.avg.a13.event.MyFirstLayerChangeEvent;
import com.netease.avg.a13.fragment.my.AllBadgeListFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.GameDetailHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Paged grid of BadgeItemBean rows; mType chooses the empty text, whether the equipped marker can
 * show, and whether the base page resume and pause hooks run.
 */
public class NewBadgeListFragment
        extends BasePageRecyclerViewFragment<BadgeItemBean> {

    private GridLayoutManager mGridLayoutManager;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Stays 21 when built through the no-argument or role constructors. Value 20 skips the page
     * resume and pause hooks and, when logged out, shows the empty view instead of requesting.
     * Value 12 changes the empty text, and 1 enables the equipped marker.
     */
    private int mType = 21;
    private int mPersonId;
    private int mRoleId;
    private String mRoleName;
    /**
     * Holds the delayed reload posted by onRefresh, so that onDestroyView can cancel it.
     */
    private Runnable mReloadRunnable;
    private long mLastSend1 = 0;
    private int mOrderId;

    @SuppressLint("ValidFragment")
    public NewBadgeListFragment() {
    }

    /**
     * The role id is appended to the request path and the role name becomes the title; mType keeps
     * its default of 21.
     */
    @SuppressLint("ValidFragment")
    public NewBadgeListFragment(int roleId,String roleName) {
        mRoleId = roleId;
        mRoleName = roleName;
    }

    /**
     * byPerson is not read; only the type and the person id are stored.
     */
    @SuppressLint("ValidFragment")
    public NewBadgeListFragment(int type, int personId, boolean byPerson) {
        mType = type;
        mPersonId = personId;
    }

    @SuppressLint("ValidFragment")
    public NewBadgeListFragment(int type, int orderId) {
        mType = type;
        mOrderId = orderId;
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void pageResume() {
        // Returning before super means the base resume hook never runs for type 20; pagePause does
        // the same.
        if (mType == 20) {
            return;
        }
        super.pageResume();
    }

    @Override
    public void pagePause() {
        if (mType == 20) {
            return;
        }
        super.pagePause();
    }

    /**
     * Overridden with an empty body, so the base implementation of this hook is not run.
     */
    @Override
    public void setSwipeRefreshLayout() {

    }

    @Override
    public void onViewCreated(View convertView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(convertView, savedInstanceState);
        // Registered after super so that the view exists before any event handler touches
        // mRecyclerView or mAdapter.
        EventBus.getDefault().register(this);
        if (mType == 12) {
            setEmptyText("作者大大还在制作当中~");
        } else {
            setEmptyText("尚未获得任何徽章呢~");
        }
        setEmptyImg(R.drawable.empty_3);
        // Tapping the empty view opens the full badge list in a share activity and passes this
        // page's parameters on to it.
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                A13FragmentManager.getInstance().startShareActivity(getActivity(), new AllBadgeListFragment().setFromPageParamInfo(mPageParamBean));
            }
        });
    }

    @Override
    public RelativeLayout getEmptyView() {
        // Inflated without attaching (false), so the caller decides where the empty view is
        // placed.
        return (RelativeLayout) mInflater.inflate(R.layout.empty_view_trans_layout, mLoadContainerView, false);
    }

    @Override
    public void loadData() {
        // Sets mReloadData before the request; a reload always restarts from offset 0.
        mReloadData = true;
        loadBadgeList(0, mLimit);

    }

    private void loadBadgeList(final long offset, final long limit) {
        // Both conditions must hold, so only type 20 is blocked when logged out; every other type
        // sends the request without a login.
        if (!AppTokenUtil.hasLogin() && mType == 20) {
            showEmptyView(true, 4);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // Both values are sent as decimal strings; for a first load they are "0" and "10000".
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));

        String url = "http://portal.example/avg-portal-api/game-role/role-badge/list/" + mRoleId;
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<BadgeBean>() {
            @Override
            public void onResponse(BadgeBean response) {
                // If the response or its data is null, neither dataArrived nor loadDataFail is
                // called.
                if (response != null && response.getData() != null) {
                    // Copied so that the posted runnable counts the same list that was handed to
                    // dataArrived.
                    final List<BadgeItemBean> tmpList = new ArrayList<>();
                    for (BadgeItemBean bean : response.getData()) {
                        tmpList.add(bean);
                    }
                    dataArrived(response.getData());
                    // The label is set inside a posted runnable. If mHandler is null, the list
                    // still updates but the count label does not.
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // With 5 badges the label is the three-character prefix followed
                                // by "5项", and the span covers indices 3 to 5, so only the number
                                // and its unit are colored.
                                String badgeNum = tmpList.size() + "项";
                                SpannableString spannableString = new SpannableString("荣誉：" + badgeNum);
                                ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.parseColor("#F8DA7B"));//设置颜色
                                spannableString.setSpan(blackSpan, 3 , 3 + badgeNum.length(), Spanned
                                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                                mTotalNum.setText(spannableString);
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

    @Override
    public void initRecyclerView() {
        // Must be set before the adapter is used, because Adapter.hasMore compares against this
        // exact value.
        mLimit = 10000L;
        mAdapter = new Adapter(getActivity());
        mGridLayoutManager = new GridLayoutManager(getActivity(), 3);
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // If the adapter is null, type stays -1 and the default case gives the cell one
                // span.
                int type = -1;
                if (mAdapter != null) {
                    type = mAdapter.getItemViewType(position);
                }
                // footer and load-more rows take the full width
                switch (type) {
                    case 3:
                        return mGridLayoutManager.getSpanCount();
                    case 2:
                        return mGridLayoutManager.getSpanCount();
                    default:
                        return 1;
                }
            }
        });
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // The base title is cleared first; a spannable role title replaces it only when a role
        // name was given.
        setTitle("", true);
        if (!TextUtils.isEmpty(mRoleName)) {
            // Truncation happens before the span is computed. A 12-character name becomes its
            // first 10 characters plus "...", which is 13 in all, and the color spans all 13 but
            // not the trailing suffix.
            if (mRoleName.length() > 10) {
                mRoleName = mRoleName.substring(0, 10) + "...";
            }
            String badgeNum = mRoleName + "徽章";
            SpannableString spannableString = new SpannableString(badgeNum);
            ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.parseColor("#CDAB6B"));//设置颜色
            spannableString.setSpan(blackSpan, 0, mRoleName.length(), Spanned
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            mTitle.setText(spannableString);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.new_badge_list_fragment_layout, container, false);
    }

    @OnClick({R.id.ic_back})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
        }
    }

    /**
     * Removes a pending delayed reload so it cannot fire after the view is gone, then unregisters
     * from EventBus.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        if (event != null) {
            reLoadData();
        }
    }

    /**
     * Acts only on event type 1, and only while the fragment is added and has an adapter. It
     * starts a reload and then empties the adapter so the old badges disappear at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(CardsChangeEvent event) {
        if (event != null) {
            if (isAdded() && mAdapter != null) {
                if (event.mType == 1) {
                    reLoadData();
                    mAdapter.clearData();
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Grid adapter with no header, one footer row, and item rows indexed directly into
     * mAdapterData.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<BadgeItemBean> {


        public Adapter(Context context) {
            super(context);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // With hasHeader false, the adapter position is used as the data index as is. Binding
            // a load-more row is what triggers the next page request.
            if (holder instanceof ItemViewHolder) {
                final BadgeItemBean bean = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(bean);
            } else if (holder instanceof BasePageRecyclerViewFragment.LoadMoreViewHolder) {
                loadMore();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            // 1: badge item, 2: load more, 3: footer
            switch (viewType) {
                case 1:
                    view = mInflater.inflate(R.layout.new_badge_item_layout, parent, false);
                    return new ItemViewHolder(view);
                case 3:
                    view = mInflater.inflate(R.layout.new_badge_list_footer, parent, false);
                    return new FooterViewHolder(view);
                case 2:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(view);
                default:
                    view = mInflater.inflate(R.layout.new_badge_item_layout, parent, false);
                    return new ItemViewHolder(view);
            }
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return true;
        }

        @Override
        public boolean hasMore() {
            // the whole list is requested in a single page
            return mLimit == 10000L ? false : mHasMore;
        }

        @Override
        public void loadMore() {
            // Advances by a full page before requesting, for example from 0 to 10000.
            mOffset = mOffset + mLimit;
            loadBadgeList(mOffset, mLimit);
        }

    }

    /**
     * Holds one badge cell: icon, name, equipped marker, and the game-name block.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public ImageView mImageView;
        public TextView mTextView;
        public ImageView mBadgeStatus;
        public View mGameLayout;
        public TextView mGamaName;
        public View mImgLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mImageView = (ImageView) itemView.findViewById(R.id.badge_img);
            mTextView = (TextView) itemView.findViewById(R.id.badge_name);
            mBadgeStatus = (ImageView) itemView.findViewById(R.id.equip_status);
            mGameLayout = itemView.findViewById(R.id.game_layout);
            mGamaName = (TextView) itemView.findViewById(R.id.game_name);
            mImgLayout = itemView.findViewById(R.id.img_layout);
        }

        public void bindView(final BadgeItemBean dataBean) {
            // Skips binding when the bean is null or the fragment has lost its adapter, its view
            // or its attachment, so no image load starts against a dead fragment.
            if (dataBean == null || mAdapter == null || mView == null || !isAdded()) {
                return;
            }
            ImageLoadManager.getInstance().loadOriImg(NewBadgeListFragment.this, dataBean.getIconUrl(), mImageView);
            mTextView.setText(dataBean.getName());
            // The equipped marker can appear only for type 1 and only when getIsEquipped() is 1;
            // in every other case it is hidden.
            if (mType == 1) {
                if (dataBean.getIsEquipped() == 1) {
                    mBadgeStatus.setVisibility(View.VISIBLE);
                } else {
                    mBadgeStatus.setVisibility(View.GONE);
                }
            } else {
                mBadgeStatus.setVisibility(View.GONE);
            }
            if (dataBean.getOfficial() == 1) {
                mGameLayout.setVisibility(View.GONE);
            } else {
                mGameLayout.setVisibility(View.GONE);
                // A game name longer than six characters is cut to six and followed by "...", so
                // an eight-character name shows as nine characters.
                if (!TextUtils.isEmpty(dataBean.getGameName()) && dataBean.getGameName().length() > 6) {
                    mGamaName.setText(dataBean.getGameName().substring(0, 6) + "...");
                } else {
                    mGamaName.setText(dataBean.getGameName());
                }
            }
            // Opens the game detail page for this badge's game id, with an empty fragment
            // callback.
            mGameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GameDetailHelper.jumpToGameDetail(getActivity(), dataBean.getGameId(), "",
                            mPageParamBean, new GameDetailHelper.OnFragmentInstance() {
                                @Override
                                public void onFragment(BaseFragment baseFragment) {
                                }
                            });
                }
            });
            // The whole cell opens the large badge dialog with a one-element list, starting at
            // index 0.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<BadgeItemBean> tmp = new ArrayList<BadgeItemBean>();
                    tmp.add(dataBean);
                    new BigBadgeDialog(getActivity(), tmp, 0, 1, mPageParamBean).show();
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyBoxToTopEvent event) {
        if (event != null) {
            if (event.mPos != 1) {
                if (mRecyclerView != null) {
                    mRecyclerView.scrollToPosition(0);
                }
            } else {
                reLoadData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyFirstLayerChangeEvent event) {
        if (event != null) {
            // Only position 4 scrolls to the top, and any exception thrown while scrolling is
            // swallowed.
            if (event.mPos == 4) {
                try {
                    if (mRecyclerView != null) {
                        mRecyclerView.scrollToPosition(0);
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeToMyTabEvent event) {
        if (event != null) {
            try {
                mRecyclerView.scrollToPosition(0);
                reLoadData();
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onRefresh() {
        // Each refresh creates a new runnable and overwrites the field, so onDestroyView can only
        // cancel the most recent one.
        mReloadRunnable = new Runnable() {
            @Override
            public void run() {
                reLoadData();
            }
        };
        if (mHandler != null) {
            // Waits 1000 ms before reloading; with no handler, the refresh does nothing.
            mHandler.postDelayed(mReloadRunnable, 1000);
        }
    }

    /**
     * Assigned by NewBadgeListFragment_ViewBinding, so it is only usable between binding and
     * unbind.
     */
    @BindView(R.id.total_num)
    public TextView mTotalNum;


    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("角色徽章");
        mPageParamBean.setPageUrl("/role/warehouse#badge");
        mPageParamBean.setPageDetailType("role_badge");
        mPageParamBean.setPageType("WEBSITE");
    }

    private View mTopMore;

    @Override
    public void showTopTitle(boolean show) {
        super.showTopTitle(show);
        if (mHandler != null && mShowTopTitleRunnable != null) {
            mHandler.removeCallbacks(mShowTopTitleRunnable);
        }
        if (show) {
            // The runnable is created once and reused. It checks that the fragment is still
            // attached before it touches the view.
            if (mShowTopTitleRunnable == null) {
                mShowTopTitleRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded() && !isDetached() && mTopMore != null) {
                            mTopMore.setVisibility(View.VISIBLE);
                        }
                    }
                };
            }
            if (mHandler != null) {
                // Showing is delayed by AppConfig.sShowTopDelay, while hiding happens at once in
                // the else branch.
                mHandler.postDelayed(mShowTopTitleRunnable, AppConfig.sShowTopDelay);
            }
        } else {
            if (mTopMore != null) {
                mTopMore.setVisibility(View.GONE);
            }
        }
    }

}
