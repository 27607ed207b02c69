/*
 * Adds pull-to-refresh and offset paging state to the recycler fragment. onViewCreated puts a
 * Lottie header into the refresh layout and shows its refresh-time text only on certain rank
 * screens. It also makes a tap on the empty view reload from the first page. reLoadData resets
 * mOffset and mHasMore and sets mReloadData, and then calls loadData, which subclasses supply to
 * fetch and hand results to one of the delivery methods. Each delivery method posts a runnable on
 * mHandler that appends rows, updates the paging flags and shows or hides the empty view. The
 * runnable is kept in mDateChangeRunnable so the base class can drop it in onDestroyView.
 */
package com.netease.avg.a13.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import avg.refresh.OnRefreshListener;
import org.greenrobot.eventbus.Subscribe;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.LottieView;
import com.netease.avg.a13.event.NetworkChangeEvent;
import com.netease.avg.a13.fragment.home.HomePageFragment;
import com.netease.avg.a13.fragment.rank.AutoMatchRankListFragment;
import com.netease.avg.a13.fragment.rank.CollectionRankListFragment;
import com.netease.avg.a13.fragment.rank.FansRankListFragment;
import com.netease.avg.a13.fragment.rank.MatchRankListFragment;
import com.netease.avg.a13.fragment.rank.NewMatchRankListFragment;
import com.netease.avg.a13.fragment.rank.NormalRankFragment;
import com.netease.avg.a13.fragment.rank.ReserveRankFragment;
import com.netease.avg.a13.fragment.rank.RoleRankListFragment;
import com.netease.avg.a13.util.CommonUtil;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public abstract class BasePageRecyclerViewFragment<T> extends BaseRecyclerViewFragment<T> implements OnRefreshListener {
    /**
     * Starts true and goes false when a delivery sees an empty page or, in some methods, a page
     * shorter than mLimit. reLoadData sets it true again.
     */
    public boolean mHasMore = true;
    /**
     * Only dataArrivedGame sets this: true when the server reports a block (hasBlock 1) and the
     * page is empty.
     */
    public boolean mHasBlockFooter = false;
    /**
     * Set by reLoadData so that the next delivery clears the old rows before appending. Each
     * delivery that handles non-null data resets it.
     */
    public boolean mReloadData = false;
    /**
     * Reset to 0 by reLoadData. Nothing in this class advances it.
     */
    public long mOffset = 0;
    /**
     * Page size. With a limit of 5, a page of 3 items makes updateData, dataArrivedNew and
     * dataArrived(offset, data) set mHasMore false.
     */
    public long mLimit = 5;
    public TextView mRefreshTime;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before the null check, so the refresh setup below happens only if the subclass's
        // implementation leaves mRefreshLayout set.
        setSwipeRefreshLayout();
        if (mRefreshLayout != null) {
            LottieView lottieView = new LottieView(getContext(), R.layout.lottie_gift, R.id.animation_view);
            lottieView.setPullOriginProgress(1);
            mRefreshLayout.setHeaderHeight(CommonUtil.getDimens(getContext(), R.dimen.dp_100));
            mRefreshLayout.setHeaderView(lottieView);
            mRefreshLayout.setOnRefreshListener(this);
            // If the text view cannot be found, the exception is ignored, mRefreshTime stays null
            // and setRefreshTime does nothing.
            try {
                mRefreshTime = (TextView) lottieView.getView().findViewById(R.id.refresh_text);
            } catch (Exception ignore) {
            }
            if (mRefreshTime != null) {
                // Hidden by default and shown only for the rank-list fragments listed below.
                mRefreshTime.setVisibility(View.GONE);
                if (this instanceof NormalRankFragment
                        || this instanceof RoleRankListFragment
                        || this instanceof MatchRankListFragment
                        || this instanceof FansRankListFragment
                        || this instanceof CollectionRankListFragment
                        || this instanceof ReserveRankFragment
                        || this instanceof AutoMatchRankListFragment
                        || this instanceof NewMatchRankListFragment) {
                    mRefreshTime.setVisibility(View.VISIBLE);
                }
            }
            if (this instanceof HomePageFragment) {
                if (mRecyclerView != null) {
                    // Inflated with the recycler view as parent for layout params but not
                    // attached; the refresh layout shows it as its bottom view.
                    View view1 = mInflater.inflate(R.layout.home_page_bottom_view, mRecyclerView, false);
                    mRefreshLayout.setBottomView(view1);
                }
            }
        }
        // Tapping the empty view hides it, shows loading at once and restarts from the first page.
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEmptyView(false);
                showLoadingViewNow();
                reLoadData();
            }
        });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThreadNet(NetworkChangeEvent event) {
        // Unlike the base handler, this reloads from the first page through reLoadData and skips
        // the home page. It acts only for a non-zero event type and only while the empty view is
        // visible.
        if (event != null && event.mType != 0 && !(this instanceof HomePageFragment)) {
            if (mEmptyView != null && mEmptyView.getVisibility() == View.VISIBLE) {
                reLoadData();
            }
        }
    }

    public void reLoadData() {
        // The flags are reset before loadData so that the response, whenever it arrives, replaces
        // the old rows instead of appending to them.
        mHasMore = true;
        mOffset = 0;
        mReloadData = true;
        loadData();
    }

    public void setRefreshTime(String time) {
        if (mRefreshTime != null) {
            mRefreshTime.setText(time);
        }
    }

    public abstract void setSwipeRefreshLayout();

    @Override
    public abstract void loadData();

    /**
     * Neither hides loading nor touches the empty view. It does nothing for null data, and with
     * notify true it adds a full refresh after the append.
     */
    public void updateData(List<T> data, boolean notify) {
        mDateChangeRunnable = new Runnable() {
            @Override
            public void run() {
                if (data != null) {
                    if (mReloadData) {
                        mAdapter.clearData();
                    }
                    mReloadData = false;
                    mAdapter.addData(data);
                    // A page shorter than mLimit is taken as the last one.
                    if (data.size() < mLimit) {
                        mHasMore = false;
                    }
                    if (notify) {
                        mAdapter.notifyDataSetChanged();
                    }
                    if (mRefreshLayout != null) {
                        mRefreshLayout.A();
                    }
                }
            }
        };
        mHandler.post(mDateChangeRunnable);
    }

    /**
     * Ends paging only on an empty page, not on a short one.
     */
    @Override
    public void dataArrived(List<T> data) {
        mDateChangeRunnable = new Runnable() {
            @Override
            public void run() {
                dismissLoadingView();
                disMissSwipeRefreshLayout();
                if (mRefreshLayout != null) {
                    mRefreshLayout.A();
                }
                if (data != null) {
                    if (data.size() == 0) {
                        mHasMore = false;
                    }
                    if (mReloadData) {
                        mAdapter.clearData();
                    }
                    mReloadData = false;
                    mAdapter.addData(data);
                    if (mRefreshLayout != null) {
                        mRefreshLayout.A();
                    }
                }
                // The empty view is chosen from the adapter's count. If the adapter is a
                // BasePageRecyclerViewAdapter with a header, that count is 1 even with no data, so
                // the empty view stays hidden.
                if (mAdapter.getItemCount() == 0) {
                    showEmptyView(true, 0);
                } else {
                    showEmptyView(false);
                }
            }
        };
        // Without a handler the delivery is dropped and nothing on screen changes.
        if (mHandler != null) {
            mHandler.post(mDateChangeRunnable);
        }
    }

    /**
     * An offset of 0 is treated as the first page and clears old rows, just as a reload does.
     */
    public void dataArrivedGame(int hasBlock, long offset, List<T> data) {
        mDateChangeRunnable = new Runnable() {
            @Override
            public void run() {
                dismissLoadingView();
                disMissSwipeRefreshLayout();
                if (mRefreshLayout != null) {
                    mRefreshLayout.A();
                }
                if (data != null) {
                    // A blocked empty page stops paging and marks the block footer. Any other page
                    // clears the block footer and stops paging only when empty.
                    if (hasBlock == 1 && data.size() == 0) {
                        mHasBlockFooter = true;
                        mHasMore = false;
                    } else {
                        if (data.size() == 0) {
                            mHasMore = false;
                        }
                        mHasBlockFooter = false;
                    }
                    if (mReloadData || offset == 0) {
                        mAdapter.clearData();
                    }
                    mReloadData = false;
                    mAdapter.addData(data);
                    if (mRefreshLayout != null) {
                        mRefreshLayout.A();
                    }
                }
                // When hasBlock is 1, the empty view stays hidden even with no rows, which leaves
                // room for the block footer.
                if (mAdapter.getItemCount() == 0 && hasBlock == 0) {
                    showEmptyView(true, 0);
                } else {
                    showEmptyView(false);
                }
            }
        };
        if (mHandler != null) {
            mHandler.post(mDateChangeRunnable);
        }
    }

    /**
     * Prepends the page through addDataNew and passes mHasMore after the short-page check, so the
     * last page gets a full refresh instead of an animated insert. It does not call
     * disMissSwipeRefreshLayout.
     */
    public void dataArrivedNew(List<T> data) {
        mDateChangeRunnable = new Runnable() {
            @Override
            public void run() {
                dismissLoadingView();
                if (mRefreshLayout != null) {
                    mRefreshLayout.A();
                }
                if (data != null) {
                    if (data.size() < mLimit) {
                        mHasMore = false;
                    }
                    if (mReloadData) {
                        mAdapter.clearData();
                    }
                    mReloadData = false;
                    mAdapter.addDataNew(data, mHasMore);
                    if (mRefreshLayout != null) {
                        mRefreshLayout.A();
                    }
                }
                if (mAdapter.getItemCount() == 0) {
                    showEmptyView(true, 0);
                } else {
                    showEmptyView(false);
                }
            }
        };
        if (mHandler != null) {
            mHandler.post(mDateChangeRunnable);
        }
    }

    /**
     * Combines the short-page rule with first-page clearing. For example, offset 0 and 5 items
     * with mLimit 5 clears the adapter, appends all 5 and leaves mHasMore true.
     */
    public void dataArrived(long offset, List<T> data) {
        mDateChangeRunnable = new Runnable() {
            @Override
            public void run() {
                dismissLoadingView();
                disMissSwipeRefreshLayout();
                if (mRefreshLayout != null) {
                    mRefreshLayout.A();
                }
                if (data != null) {
                    if (data.size() < mLimit) {
                        mHasMore = false;
                    }
                    if (mReloadData || offset == 0) {
                        mAdapter.clearData();
                    }
                    mReloadData = false;
                    mAdapter.addData(data);
                    if (mRefreshLayout != null) {
                        mRefreshLayout.A();
                    }
                }
                if (mAdapter.getItemCount() == 0) {
                    showEmptyView(true, 0);
                } else {
                    showEmptyView(false);
                }
            }
        };
        if (mHandler != null) {
            mHandler.post(mDateChangeRunnable);
        }
    }

    /**
     * Holder for the loading-more row; it adds nothing to the base holder.
     */
    public static class LoadMoreViewHolder extends BaseRecyclerViewHolder {
        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for the footer row; it adds nothing to the base holder.
     */
    public static class FooterViewHolder extends BaseRecyclerViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

}
