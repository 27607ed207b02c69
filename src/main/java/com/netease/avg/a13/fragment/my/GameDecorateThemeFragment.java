/*
 * Shows the logged-in user's skin themes as a paged list in which each row can be worn or taken
 * off with a server call. onViewCreated sets up the list and asks for the first page. loadGameList
 * fetches rows at an offset and page size and hands them to the Adapter, whose loadMore moves
 * mOffset forward one page when the loading footer is bound. mHasMore, mOffset and mLimit are
 * shared between the request callbacks and the adapter, and list and view changes run in runnables
 * posted through mHandler. A successful wearSkinTheme call clears the list, restarts paging from
 * offset zero and posts a SkinSuitChangeEvent on EventBus.
 */
package com.netease.avg.a13.fragment.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;

import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.PageBgWearReq;
import com.netease.avg.a13.bean.UserPageBackgroudBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.SkinSuitChangeEvent;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

public class GameDecorateThemeFragment extends BaseFragment {

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.top_more)
    public View mTopMore;
    @BindView(R.id.base_recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.empty_container_layout)
    public RelativeLayout mEmptyLayout;
    @BindView(R.id.empty_btn)
    public View mEmptyBtn;

    private int mShowPosition = 0;
    private Runnable mReloadRunnable;
    private BannerBean mBannerBean;
    /**
     * Set once in onViewCreated and compared with the current time in the LoginChangeEvent
     * handler.
     */
    private long mStartTime;

    private int mHadGame = 0;
    /**
     * Page size, set to 15 in onViewCreated. It is also the size a page must reach for mHasMore to
     * become true.
     */
    private int mLimit = 0;
    /**
     * Offset of the most recent page request. loadMore moves it forward and a successful wear
     * change resets it to 0. The response handler reads it to decide whether this is the first
     * page.
     */
    private int mOffset = 0;
    /**
     * Read by Adapter.hasMore. It is true only after a non-empty page with at least mLimit rows.
     */
    private boolean mHasMore = false;
    private boolean mReloadData = false;
    private Adapter mAdapter;
    private WrapContentLinearLayoutManager mLinearLayoutManager;

    /**
     * Data object of the response that arrived while mOffset was 0. Later pages leave it
     * unchanged.
     */
    private UserPageBackgroudBean.DataBean mDataBean;

    /**
     * Fragments are recreated through a public no-argument constructor, so any setup happens in
     * the lifecycle methods instead.
     */
    @SuppressLint("ValidFragment")
    public GameDecorateThemeFragment() {

    }

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_decorate_detail_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These must be set before loadGameList below reads mLimit.
        mLimit = 15;
        mOffset = 0;
        initSwipeRefreshLayout(mSwipeRefreshLayout);
        // The refresh layout is initialised but its pull gesture is turned off, so swiping does
        // not reach onRefresh.
        mSwipeRefreshLayout.setEnabled(false);

        mStartTime = System.currentTimeMillis();

        EventBus.getDefault().register(this);

        mAdapter = new Adapter(getActivity());

        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
        mRecyclerView.setAdapter(mAdapter);

        setEmptyText("");
        setEmptyImg(R.drawable.empty_3);
        // Asks for the first page. When the user is not logged in, this shows the empty view and
        // sends no request.
        loadGameList(0,mLimit);
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        // Fills the page descriptor held by BaseFragment with fixed name, path, detail type and
        // page type values.
        mPageParamBean.setPageName("我的-作品-创作");
        mPageParamBean.setPageUrl("/me/game/create");
        mPageParamBean.setPageDetailType("me_game_create");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent loginChangeEvent) {

        if (System.currentTimeMillis() - mStartTime == 0) {
            return;
        }

    }

    @Override
    public void pagePause() {

    }

    @Override
    public void pageResume() {

    }

    /**
     * Asks for one page of rows. The offset argument is what gets sent, but the response handler
     * checks the field mOffset, so callers keep the two equal, as onViewCreated, loadMore and
     * wearSkinTheme all do. A failed request goes to loadDataFail.
     */
    private void loadGameList(long offset, long limit) {

        if (!AppTokenUtil.hasLogin()) {
            // showEmptyView(true, 4) stands in for the list, and mHasMore keeps its earlier value.
            showEmptyView(true,4);
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("offset",String.valueOf(offset));
        params.put("limit",String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://app.example/avg-portal-api/skin/topic/acquire/list", params, new ResultCallback<UserPageBackgroudBean>() {
            @Override
            public void onResponse(final UserPageBackgroudBean data) {
                // With a null body or null data, paging ends and an empty list is still handed to the
                // adapter, but the empty layout and list visibility stay as they were.
                if (data == null || data.getData() == null) {
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mHasMore = false;
                                mAdapter.addData(new ArrayList<>());
                            }
                        });
                    }
                    return;
                }

                // Only the first page's data object is kept, so later pages cannot replace it.
                if (mOffset == 0) {
                    mDataBean = data.getData();
                }

                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A full page means there may be more. An empty page ends paging and
                            // shows the empty layout only when nothing is loaded.
                            if (data.getData().getList() != null && data.getData().getList().size() > 0) {

                                // With mLimit 15, a page of 15 rows sets mHasMore to true and the
                                // next bound footer asks for offset 15. A page of 9 rows sets it
                                // to false and paging stops.
                                mHasMore = data.getData().getList().size() >= mLimit;
                                mAdapter.addData(data.getData().getList());
                                mAdapter.notifyDataSetChanged();
                                mEmptyLayout.setVisibility(View.INVISIBLE);
                                mRecyclerView.setVisibility(View.VISIBLE);

                            } else {
                                mHasMore = false;
                                mAdapter.addData(new ArrayList<>());
                                if (mAdapter.getDataSize() == 0) {
                                    mEmptyLayout.setVisibility(View.VISIBLE);
                                    mRecyclerView.setVisibility(View.INVISIBLE);
                                }
                            }

                            // The empty button is rebound on every non-null response, so it opens
                            // the empty-state URL from the latest response.
                            mEmptyBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CommonUtil.openUrl(getActivity(),data.getData().getEmptyUrl(), null);
                                }
                            });

                        }
                    });
                }
            }

            @Override
            public void onFailure(String message) {
                loadDataFail();
            }
        });
    }

    /**
     * Sends a PUT whose JSON body holds only the wear flag, to the wear endpoint built from the
     * theme id. ItemViewHolder.bindView passes 1 to put a theme on and 0 to take it off.
     */
    private void wearSkinTheme(final int id, final int wear) {

        Gson gson = new Gson();
        PageBgWearReq req = new PageBgWearReq();
        req.setWear(wear);
        String json = gson.toJson(req);

        String url = "http://app.example/avg-portal-api/skin/topic/" + id + "/wear";

        OkHttpManager.getInstance().putAsyn(url, json, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean data) {
                // Only state code 200000 counts as success. Any other code shows the server's
                // message, and a reply with no state shows nothing.
                if (data != null && data.getState() != null && data.getState().getCode() == 200000) {

                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The confirmation toast appears only when a theme is put on.
                                // Taking one off is silent.
                                if (wear == 1) {
                                    ToastUtil.getInstance().toast("装扮成功");
                                }
                                // Clearing the list and resetting mOffset before the reload makes
                                // the new response count as the first page, so mDataBean is
                                // replaced and every row's wear flag comes fresh from the server.
                                mAdapter.clearData();
                                mOffset = 0;
                                loadGameList(0,mLimit);
                                EventBus.getDefault().post(new SkinSuitChangeEvent());
                            }
                        });
                    }
                } else if (data != null && data.getState() != null) {
                    ToastUtil.getInstance().toast(data.getState().getMessage());
                }
            }

            @Override
            public void onFailure(String message) {
                ToastUtil.getInstance().toast(message);
            }
        });
    }

    /**
     * Requests no data. One second after the call it dismisses the loading and swipe indicators
     * and calls A on mRefreshLayout when that is present. The runnable is kept in mReloadRunnable
     * so onDestroyView can remove it.
     */
    @Override
    public void onRefresh() {

        mReloadRunnable = new Runnable() {
            @Override
            public void run() {

                dismissLoadingView();
                disMissSwipeRefreshLayout();

                if (mRefreshLayout != null) {
                    mRefreshLayout.A();
                }

            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mReloadRunnable, 1000);
        }

    }

    /**
     * Pages rows through BasePageRecyclerViewAdapter with no header or footer. Its paging state
     * lives in the fragment fields mHasMore, mOffset and mLimit.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<UserPageBackgroudBean.UserPageListBean> {

        public Adapter(Context context) {
            super(context);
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
        public void loadMore() {
            // Moves forward one page before the request, for example from 0 to 15 with mLimit 15.
            mOffset = mOffset + mLimit;
            loadGameList(mOffset,mLimit);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder viewHolder = null;
            View view;
            // View type 2 gets the loading-more footer. Type 1 and every other type get the theme
            // row layout.
            switch (viewType) {
                case 1:
                    view = mInflater.inflate(R.layout.game_decorate_detail_item_layout, parent, false);
                    viewHolder = new ItemViewHolder(view);
                    break;
                case 2:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    viewHolder = new LoadMoreViewHolder(view);
                    break;
                default:
                    view = mInflater.inflate(R.layout.game_decorate_detail_item_layout, parent, false);
                    viewHolder = new ItemViewHolder(view);
                    break;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                final UserPageBackgroudBean.UserPageListBean dataBean = mAdapterData.get(position);

                ((ItemViewHolder) holder).bindView(dataBean, position);

            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the footer is what starts the next page request, so each bind of the
                // footer sends another request.
                loadMore();
            }
        }
    }

    /**
     * Holds the views of one theme row. bindView fills them and attaches the wear-toggle and
     * more-link click handlers.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public RoundImageView mGameImage;
        public TextView mItemView;
        public TextView mItemDesc;
        public TextView mUseState;
        public TextView mItemBtn;
        public TextView mItemTime;
        public TextView mListBottom;
        public TextView mLookMore;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mGameImage = (RoundImageView) itemView.findViewById(R.id.game_image);
            mItemView = (TextView) itemView.findViewById(R.id.item_name);
            mItemDesc = (TextView) itemView.findViewById(R.id.item_desc);
            mUseState = (TextView) itemView.findViewById(R.id.use_state);
            mItemBtn = (TextView) itemView.findViewById(R.id.item_btn);
            mItemTime = (TextView) itemView.findViewById(R.id.item_time);
            mListBottom = (TextView) itemView.findViewById(R.id.list_bottom);
            mLookMore = (TextView) itemView.findViewById(R.id.look_more);
        }

        public void bindView(final UserPageBackgroudBean.UserPageListBean dataBean, final int position) {
            // A null row is not bound. A row with no image has its cover cleared and is otherwise
            // bound as usual.
            if (dataBean == null) {
                return;
            }

            if (TextUtils.isEmpty(dataBean.getImage())) {
                mGameImage.setImageDrawable(null);
            } else {
                ImageLoadManager.getInstance().loadBoxCover(1, getActivity(), dataBean.getImage(), mGameImage);
            }

            String itemNameStr = dataBean.getName();
            String itemDescStr = dataBean.getType();
            String showDescStr = itemDescStr;
            String showNameStr = itemNameStr;

            if (!TextUtils.isEmpty(itemNameStr)) {
                // Names longer than 7 characters are cut to their first 6 followed by an ellipsis,
                // so a 10-character name shows as 7 characters. A null or empty name leaves the
                // current text of mItemView as it is.
                if (itemNameStr.length() > 7) {
                    showNameStr = itemNameStr.substring(0, 6) + "…";
                }
                mItemView.setText(showNameStr);
            }
            // The type string is used as the description with no length limit.
            mItemDesc.setText(showDescStr);

            // A wear value of 1 shows the grey restore-default button. Any other value shows the
            // decorate button. The use-state label is hidden in both cases.
            if (dataBean.getWear() == 1) {
                mUseState.setVisibility(View.GONE);
                mItemBtn.setTextColor(Color.parseColor("#909090"));
                mItemBtn.setText("恢复默认");
                mItemBtn.setBackgroundResource(R.drawable.bg_f0eeee_radius_100);
            } else {
                mUseState.setVisibility(View.GONE);
                mItemBtn.setTextColor(Color.parseColor("#FFFFFF"));
                mItemBtn.setText("一键装扮");
                mItemBtn.setBackgroundResource(R.drawable.btn_decorate_bg);
            }

            // An expire type of 0 or more selects the partly time-limited label, and a negative
            // one selects the permanent label.
            if (dataBean.getExpireType() >= 0) {
                mItemTime.setText("部分皮肤限时");
            } else {
                mItemTime.setText("永久");
            }


            // A click sends the opposite of the row's wear flag: 1 becomes 0, and any other value
            // becomes 1.
            mItemBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dataBean.getWear() == 1) {
                        wearSkinTheme(dataBean.getId(), 0);
                    } else {
                        wearSkinTheme(dataBean.getId(), 1);
                    }

                }
            });

            // The bottom marker shows only on the last loaded row. With 15 rows loaded, that is
            // position 14.
            if (position == mAdapter.getDataSize() - 1) {
                mListBottom.setVisibility(View.VISIBLE);
            } else {
                mListBottom.setVisibility(View.GONE);
            }

            mLookMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtil.openUrl(getActivity(),dataBean.getAcquireUrl(), null);
                }
            });

        }

    }

    /**
     * Footer row with no views of its own. When Adapter.onBindViewHolder binds it, loadMore runs.
     */
    public class LoadMoreViewHolder extends BaseRecyclerViewHolder {

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Pending runnables are removed so they cannot run against views that have been torn down. The
     * EventBus.getDefault().unregister(this) call pairs with the EventBus.getDefault().register(this) call in onViewCreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        if (mHandler != null && mShowEmptyRunnable != null) {
            mHandler.removeCallbacks(mShowEmptyRunnable);
        }

        EventBus.getDefault().unregister(this);
    }

}
