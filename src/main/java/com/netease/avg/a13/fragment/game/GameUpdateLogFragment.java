/*
 * Shows a paged list of a game's version update log inside a scroll container. Nothing is
 * requested until needLoadData is called. That call refreshes from offset 0, and the adapter's
 * load-more row fetches each later page by moving mOffset forward by mLimit. Results go to the
 * base class's dataArrived and failures to its loadDataFail. The game id is kept in the arguments
 * bundle and the loading flag in saved state, so a page the system makes again can resume loading.
 */
package com.netease.avg.a13.fragment.game;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.GameUpdateLogBean;
import com.netease.avg.a13.common.hvp.HeaderScrollHelper;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameUpdateLogFragment
        extends BasePageRecyclerViewFragment<GameUpdateLogBean.DataBean.ListBean>
        implements HeaderScrollHelper.ScrollableContainer {

    /**
     * Set by the one-argument constructor, and read back from the arguments in onCreate when the
     * page is made again.
     */
    private int mGameId;

    /**
     * Gate for every request: loadGameComments returns at once while this is false, so onRefresh
     * or loadMore before needLoadData sends nothing.
     */
    private boolean mNeedLoadData;

    /**
     * Used when the system makes the page again (a rotation, a restored process): onCreate takes
     * the game id back from the arguments.
     */
    @SuppressLint("ValidFragment")
    public GameUpdateLogFragment() {
    }

    /**
     * The id goes into both the field and the arguments, so an instance made through the
     * no-argument constructor still finds it in onCreate.
     */
    @SuppressLint("ValidFragment")
    public GameUpdateLogFragment(int gameId) {
        mGameId = gameId;
        Bundle args = new Bundle();
        args.putInt("gameId", gameId);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // If the key is missing, the value already in mGameId is kept.
            mGameId = getArguments().getInt("gameId", mGameId);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so onViewCreated can start loading again after the page is made again.
        outState.putBoolean("needLoadData", mNeedLoadData);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.game_update_layout, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mHandler = new Handler();
        // A page made again by the system loads its log again if it was loading before.
        if (savedInstanceState != null && savedInstanceState.getBoolean("needLoadData")) {
            needLoadData();
        }
    }

    /**
     * Overridden with an empty body, so this page does no swipe-refresh setup of its own.
     */
    @Override
    public void setSwipeRefreshLayout() {

    }

    /**
     * Empty: the first load waits for needLoadData.
     */
    @Override
    public void loadData() {

    }

    /**
     * The failure view's retry and a network change reload through onRefresh, as loadData is empty.
     */
    @Override
    public void reLoadData() {
        onRefresh();
    }

    /**
     * Guarded because the list may not exist yet, or may no longer exist.
     */
    public void scrollTop(){
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void initRecyclerView() {
        mAdapter = new Adapter(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    @Override
    public String setClassName() {
        return "";
    }

    /**
     * Only the first call sets the flag and refreshes, so calling it again does not restart
     * loading from offset 0.
     */
    public void needLoadData() {
        if (!mNeedLoadData) {
            mNeedLoadData = true;
            onRefresh();
        }
    }

    /**
     * offset and limit go to the server as query strings; for example, offset 20 and limit 10 ask
     * for the page that begins after the first 20 entries.
     */
    private void loadGameComments(long offset, long limit) {
        if (!mNeedLoadData) {
            return;
        }
        final int gameId = mGameId;
        Map<String, String> param = new HashMap<>();
        param.put("offset", String.valueOf(offset));
        param.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance()
                .getAsyn("http://api.example/portal-api/game/" + gameId + "/version", param,
                        new ResultCallback<GameUpdateLogBean>() {

                            @Override
                            public void onResponse(GameUpdateLogBean response) {
                                // The list is never null: a null response, missing data or a
                                // missing list all pass an empty list to dataArrived.
                                List<GameUpdateLogBean.DataBean.ListBean> list = new ArrayList<>();
                                if (response != null
                                        && response.getData() != null
                                        && response.getData().getList() != null) {
                                    list.addAll(response.getData().getList());
                                }
                                GameUpdateLogFragment.this.dataArrived(list);
                            }

                            @Override
                            public void onFailure(String e) {
                                // Any failure goes to the base handler; a failed later page
                                // gives its offset back so the next load asks for it again.
                                if (offset != 0 && mOffset == offset) {
                                    mOffset -= limit;
                                }
                                GameUpdateLogFragment.this.loadDataFail();
                            }
                        });
    }

    @Override
    public void onRefresh() {
        // Resets paging to the first page; the request is still blocked until needLoadData has set
        // the flag.
        mHasMore = true;
        mOffset = 0;
        mReloadData = true;
        loadGameComments(mOffset, mLimit);
    }

    /**
     * No header or footer rows; whether more can load is read live from the fragment's mHasMore.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<GameUpdateLogBean.DataBean.ListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type 1 is a log entry and 2 is the loading row; any other type falls back to
            // the log-entry layout.
            if (viewType == 1) {
                View view = mInflater.inflate(R.layout.game_detail_update_line_item_layout, parent, false);
                return new ItemViewHolder(view);
            } else if (viewType == 2){
                View view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                return new LoadMoreViewHolder(view);
            }
            View view = mInflater.inflate(R.layout.game_detail_update_line_item_layout, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void loadMore() {
            // The offset is moved forward before the request, for example from 0 to mLimit, and
            // onFailure moves it back if that page fails.
            mOffset += mLimit;
            loadGameComments(mOffset, mLimit);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                // Positions past the end of the data are skipped rather than read out of range.
                if (mAdapterData.size() > position) {
                    ((ItemViewHolder) holder).bindView(mAdapterData.get(position), position);
                }
            }else if (holder instanceof LoadMoreViewHolder) {
                // Binding the loading row, which happens when it comes into view, is what requests
                // the next page.
                loadMore();
            }
        }


        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            viewRecycled(mRecyclerView);
        }
    }

    public class ItemViewHolder extends BaseRecyclerViewHolder{

        private TextView mUpdateTime;
        private TextView mUpdateDetail;
        private ImageView mPoint;
        private View mTitleLayout;
        private TextView mTag;
        private View mLine;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mUpdateTime = itemView.findViewById(R.id.item_update_time);
            mUpdateDetail = itemView.findViewById(R.id.item_update_detail);
            mPoint = itemView.findViewById(R.id.point);
            mTitleLayout = itemView.findViewById(R.id.title_layout);
            mTag = itemView.findViewById(R.id.tag);
            mLine = itemView.findViewById(R.id.line);
            CommonUtil.boldText(mTag);
        }

        /**
         * Every branch sets the point image, the title's visibility and the line margin, so a
         * recycled holder never keeps the look of its last position. Position 0 gets the red
         * point, the visible title and a top margin of 5 converted by sp2px. Every other position
         * gets the gray point, the hidden title and a margin of 0.
         */
        public void bindView(GameUpdateLogBean.DataBean.ListBean listBean, int position) {
            if (listBean == null) {
                return;
            }
            mUpdateTime.setText(CommonUtil.longTimeToYearDay(listBean.getOnlineTime()));
            mUpdateDetail.setText(listBean.getVersionDescription());
            // The cast needs the line's parent in the item layout to be a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)mLine.getLayoutParams();
            if (position != 0) {
                mPoint.setImageResource(R.drawable.gray_11);
                mTitleLayout.setVisibility(View.GONE);
                layoutParams.topMargin = CommonUtil.sp2px(getActivity(), 0);
            } else {
                layoutParams.topMargin = CommonUtil.sp2px(getActivity(), 5);
                mPoint.setImageResource(R.drawable.game_update_log_red);
                mTitleLayout.setVisibility(View.VISIBLE);
            }
            mLine.setLayoutParams(layoutParams);
        }


    }

    public class LoadMoreViewHolder extends BaseRecyclerViewHolder{

        public LoadMoreViewHolder(View view) {
            super(view);
        }

    }

}
