/*
 * Base fragment showing one RecyclerView under a title bar. onViewCreated creates the layout
 * manager, lets the subclass build the list in initRecyclerView, shows loading and calls initData,
 * which posts loadData on mHandler after mLoadDataDelay. Results come back through dataArrived,
 * which posts a runnable that hides loading, toggles the empty view and replaces the adapter's
 * rows. That runnable is kept in mDateChangeRunnable so onDestroyView can drop it if it has not
 * yet run.
 */
package com.netease.avg.a13.base;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.event.NetworkChangeEvent;
import com.netease.avg.a13.util.CommonUtil;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseRecyclerViewFragment<T> extends BaseFragment {
    @BindView(R.id.base_recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.ic_back)
    public ImageView mIcBack;
    @BindView(R.id.title_text)
    public TextView mTitle;
    /**
     * Created in onViewCreated before initRecyclerView, so subclasses can attach it there.
     */
    public LinearLayoutManager mLinearLayoutManager;
    /**
     * Holds only the most recently posted runnable; onDestroyView can remove only that one.
     */
    public Runnable mDateChangeRunnable;
    /**
     * Not created here. dataArrived and the notify helpers use it, so it must be set before they
     * run.
     */
    public BaseRecyclerViewAdapter<T> mAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_base_recyclerview_layout, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        initRecyclerView();
        showLoadingView();
        initData();
    }

    public abstract void initRecyclerView();

    public void initData() {
        mLoadDataRunnable = new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        };
        mHandler.postDelayed(mLoadDataRunnable, mLoadDataDelay);
    }

    public void setTitle(String title, boolean showBack) {
        // An empty or null title keeps the current text; bolding and the back-icon setting apply
        // either way.
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }
        CommonUtil.boldText(mTitle);
        if (showBack) {
            mIcBack.setVisibility(View.VISIBLE);
        } else {
            mIcBack.setVisibility(View.GONE);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThreadNet(NetworkChangeEvent event) {
        // A non-zero network event retries loading, but only while the empty view is visible.
        if (event != null && event.mType != 0) {
            if (mEmptyView != null && mEmptyView.getVisibility() == View.VISIBLE) {
                loadData();
            }
        }
    }

    public abstract void loadData();

    public void adapterNotifyData(int position, int itemCount) {
        // Posts to the UI thread so it can be called from a background thread. It does nothing
        // when the fragment has no activity and ignores exceptions from the notice.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        mAdapter.notifyItemRangeChanged(position, itemCount);
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    public void adapterNotifyData() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        mAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    public void dataArrived(List<T> data) {
        mDateChangeRunnable = new Runnable() {
            @Override
            public void run() {
                dismissLoadingView();
                // The empty view follows the incoming data, not the adapter. Null data shows it
                // and leaves the adapter's rows unchanged.
                if (data == null || data.size() == 0) {
                    showEmptyView(true, 0);
                } else {
                    showEmptyView(false);
                }
                if (data != null) {
                    mAdapter.updateData(data);
                }
            }
        };
        mHandler.post(mDateChangeRunnable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the pending delivery so it cannot touch views after they are destroyed.
        if (mHandler != null && mDateChangeRunnable != null) {
            mHandler.removeCallbacks(mDateChangeRunnable);
        }
    }
}
