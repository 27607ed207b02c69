/*
 * Shows a game's reservation progress log as a vertical list. When the view is created, the
 * fragment requests the game's progress entries over HTTP from offset 0. The response is handed to
 * the base class's dataArrivedGame; a null response, data or list arrives as an empty list, and a
 * failed request goes to loadDataFail. The inner Adapter inflates a log row or a load-more row by
 * view type. ItemViewHolder binds each entry's online time and description and marks the first row
 * differently. onRefresh resets the base class's paging fields and requests from offset 0 again.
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

public class GameReserveLogFragment extends BasePageRecyclerViewFragment<GameUpdateLogBean.DataBean.ListBean>
        implements HeaderScrollHelper.ScrollableContainer {

    /**
     * Game id placed in the request URL; it stays 0 when the no-argument constructor is used.
     */
    private int mGameId;

    @SuppressLint("ValidFragment")
    public GameReserveLogFragment() {

    }

    @SuppressLint("ValidFragment")
    public GameReserveLogFragment(int gameId) {
        mGameId = gameId;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initRecyclerView() {
        // The adapter is created before it is attached, so the RecyclerView never holds a null
        // adapter while its layout manager is set.
        mAdapter = new Adapter(getActivity());
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public View getScrollableView() {
        // Hands the list to the header-scroll helper so it can coordinate scrolling between a
        // header and this list.
        return mRecyclerView;
    }


    /**
     * The offset is passed back to dataArrivedGame along with the results; the params map stays
     * empty, so only the game id in the path shapes the request.
     */
    private void loadGameComments(final long offset, final long limit) {
        // Copies the id at call time, so the callback's request always uses the id the fragment
        // had when the load began.
        final int gameId = mGameId;
        Map<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://portal.example/portal-api/game/" + gameId + "/progress", params, new ResultCallback<GameUpdateLogBean>() {

            @Override
            public void onResponse(GameUpdateLogBean result) {
                List<GameUpdateLogBean.DataBean.ListBean> commentList = new ArrayList<>();
                // Each level is checked before it is read, so a response with missing data reaches
                // the base class as an empty page instead of throwing inside the callback.
                if (result != null && result.getData() != null && result.getData().getList() != null) {
                    commentList.addAll(result.getData().getList());
                }
                dataArrivedGame(0, offset, commentList);
            }

            @Override
            public void onFailure(final String err) {
                loadDataFail();
            }
        });
    }

    public class Adapter extends BasePageRecyclerViewAdapter<GameUpdateLogBean.DataBean.ListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public void loadMore() {
            // mOffset is advanced before the request, so with mLimit 20 a first load-more moves
            // the offset from 0 to 20 and requests from there.
            mOffset = mOffset + mLimit;
            loadGameComments(mOffset, mLimit);
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int pos) {
            // The size check keeps a position past the current data from throwing when the row
            // count and the data list briefly disagree.
            if (holder instanceof ItemViewHolder) {
                if (mAdapterData.size() > pos) {
                    ((ItemViewHolder) holder).bindView(mAdapterData.get(pos), pos);
                }
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the load-more row is what triggers the next page; no scroll listener is
                // used here.
                loadMore();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            BaseRecyclerViewHolder holder;
            // View type 2 gives the load-more row; type 1 and any other value fall through to a
            // normal log row.
            switch (viewType) {
                case 2:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    holder = new LoadMoreViewHolder(view);
                    break;
                case 1:
                default:
                    view = mInflater.inflate(R.layout.game_detail_update_line_item_layout, parent, false);
                    holder = new ItemViewHolder(view);
                    break;
            }
            return holder;
        }


        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            viewRecycled(mRecyclerView);
        }
    }

    public class ItemViewHolder extends BaseRecyclerViewHolder {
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
            // The tag text is bolded once, when the holder is created, rather than on every bind.
            CommonUtil.boldText(mTag);
        }

        public void bindView(GameUpdateLogBean.DataBean.ListBean updateBean, final int pos) {
            // A null entry returns early, so a recycled row keeps whatever text its previous
            // binding set.
            if (updateBean == null) {
                return;
            }
            mUpdateTime.setText(CommonUtil.longTimeToYearDay(updateBean.getOnlineTime()));
            mUpdateDetail.setText(updateBean.getVersionDescription());
            // The cast requires the line view's parent to be a RelativeLayout in the row layout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLine.getLayoutParams();

            // Both branches set the margin and the dot explicitly because holders are reused. For
            // example, a holder first bound at position 0 gets a 5sp top margin and a red dot, and
            // it returns to 0 and gray when it is reused at position 3.
            if (pos != 0) {
                mPoint.setImageResource(R.drawable.gray_11);
                mTitleLayout.setVisibility(View.GONE);
                layoutParams.topMargin = CommonUtil.sp2px(getActivity(), 0);
            } else {
                layoutParams.topMargin = CommonUtil.sp2px(getActivity(), 5);
                mPoint.setImageResource(R.drawable.game_update_log_red);
                mTitleLayout.setVisibility(View.GONE);
            }
            mLine.setLayoutParams(layoutParams);

        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.game_reserve_progress_log_layout, container, false);
    }

    public class LoadMoreViewHolder extends BaseRecyclerViewHolder {

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    private boolean mNeedLoadData;

    public void needLoadData() {

    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    @Override
    public void onRefresh() {
        // These three fields in the base class are reset together so the refresh is treated as a
        // fresh first page rather than an appended one.
        mHasMore = true;
        mOffset = 0;
        mReloadData = true;
        loadGameComments(0, mLimit);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        {
            // Creates the base class's handler here, on the main thread, after the view exists.
            mHandler = new Handler();
        }
        // Starts the first load as soon as the view is created, without waiting for loadData.
        loadGameComments(0, mLimit);
    }

    @Override
    public String setClassName() {
        return "";
    }

    public void scrollTop() {
        // The null check lets this be called before the view is created or after it is gone.
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
    }
}
