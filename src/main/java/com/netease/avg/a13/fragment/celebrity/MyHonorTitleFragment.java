/*
 * Shows the honor titles held for one role id in a list, with the current user's avatar and
 * nickname above it. When initRecyclerView runs, it attaches the adapter and then starts an async
 * fetch for mRoleId. The response's data is kept in mDataBean, and a runnable posted through
 * mHandler writes the total count into two text views. That runnable then hands the list to
 * bindData, which either feeds it to the base class's dataArrived or shows the empty image. Each
 * list bean is drawn by ItemViewHolder, and the item's height depends on how many titles the bean
 * carries.
 */
package com.netease.avg.a13.fragment.celebrity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.HonorTitleListBean;
import com.netease.avg.a13.common.view.HonorTitleItemLayout;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.video.utils.UIUtils;

import java.util.HashMap;
import java.util.List;

/**
 * The type argument is the per-row bean that the base paging fragment and Adapter store in
 * mAdapterData.
 */
public class MyHonorTitleFragment extends BasePageRecyclerViewFragment<HonorTitleListBean.DataBean.ListBean> {

    @BindView(R.id.empty_view)
    public ImageView mEmptyView;

    @BindView(R.id.total_title)
    public TextView mTotalTitle;

    @BindView(R.id.avtar)
    public ImageView mAvatar;

    @BindView(R.id.nick_name)
    public TextView mNickName;

    @BindView(R.id.total_title_tip)
    public TextView mTotalTitleTip;

    @BindView(R.id.ic_back)
    public ImageView mIcBack;


    /**
     * Holds the data from the latest non-null response. A failed or empty response does not clear
     * it, so the runnable posted afterwards redraws whatever an earlier response stored.
     */
    private HonorTitleListBean.DataBean mDataBean;

    /**
     * With this constructor the role id stays 0, and 0 is what the request path carries.
     */
    @SuppressLint("ValidFragment")
    public MyHonorTitleFragment() {
        this.mRoleId = 0;
    }

    /**
     * Becomes the path segment just before the trailing title segment of the request URL.
     */
    private int mRoleId;

    private LinearLayoutManager mLinearLayoutManager;

    /**
     * The role id is fixed for the fragment's life; nothing else assigns mRoleId.
     */
    @SuppressLint("ValidFragment")
    public MyHonorTitleFragment(int roleId) {
        this.mRoleId = roleId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_honor_title_layout, container, false);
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

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    /**
     * Does nothing here. The only request is started from initRecyclerView.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void loadDataFail() {

    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    private void loadHonorTitleInfo() {
        HashMap<String, String> params = new HashMap<String, String>();
        // The role id is concatenated in as decimal text, so role 12 yields the path segment "12".
        String url = "http://api.example/avg-portal-api/leading-role/" + mRoleId + "/title";
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<HonorTitleListBean>() {
            @Override
            public void onResponse(HonorTitleListBean response) {
                // A null response or null data calls loadDataFail, which is empty here. Control
                // still falls through to the post below.
                if (response != null && response.getData() != null) {
                    mDataBean = response.getData();
                } else {
                    loadDataFail();
                }
                // View updates go through mHandler instead of running in the callback. If mHandler
                // is null, nothing is drawn for this response.
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Skips drawing when no response has ever produced data.
                            if (mDataBean == null) {
                                return;
                            }
                            // Appending "" turns the count into a String. Calling setText with a
                            // bare int would look it up as a string resource id.
                            mTotalTitle.setText(mDataBean.getTotalSize() + "");
                            // The label text is followed by the count and a trailing space.
                            mTotalTitleTip.setText("已获得头衔 " + mDataBean.getTotalSize() + " ");
                            bindData(mDataBean.getList());
                        }
                    });
                }

            }

            @Override
            public void onFailure(String errorMsg) {
                loadDataFail();
            }
        });
    }

    /**
     * Hands a non-empty list to the base class and hides the empty image. A null or empty list
     * only shows the image and leaves the adapter's data untouched.
     */
    public void bindData(List<HonorTitleListBean.DataBean.ListBean> list) {
        if (list != null && list.size() > 0) {
            dataArrived(list);
            mEmptyView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initRecyclerView() {
        // The adapter and layout manager are attached before the request starts, so the later
        // dataArrived call has an adapter to fill.
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        loadHonorTitleInfo();
        // Shadow radius 48 with an offset of 3 px right and 3 px down, in the given colour.
        mTotalTitle.setShadowLayer(48, 3, 3, Color.parseColor("#FFF9D5"));
        mIcBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon pops the topmost fragment of the host activity.
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no logged-in user bean, the avatar and nickname keep whatever the layout shows.
        if (AppConfig.sUserBean != null) {
            ImageLoadManager.getInstance().loadBoxCover(2, this, AppConfig.sUserBean.getAvatar(), mAvatar);
            // Names longer than 8 characters are cut. A 10-character name shows its first 8
            // characters plus "...", while an 8-character name shows in full.
            if (AppConfig.sUserBean.getUserName().length() > 8) {
                mNickName.setText(AppConfig.sUserBean.getUserName().substring(0, 8) + "...");
            } else {
                mNickName.setText(AppConfig.sUserBean.getUserName());
            }
        }
    }

    public class ItemViewHolder extends BaseRecyclerViewHolder {

        private HonorTitleItemLayout mHonorTitleItemLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mHonorTitleItemLayout = (HonorTitleItemLayout) itemView.findViewById(R.id.honor_layout_item);
        }

        public void bindView(HonorTitleListBean.DataBean.ListBean bean, int position) {
            // If the bean or mXParentPageParamBean is null, nothing is set, so a recycled holder
            // keeps its previous row's content and height.
            if (bean != null && mXParentPageParamBean != null) {
                // Three or fewer titles get a 178 dp row and four or more get 336 dp. For example,
                // 3 titles give 178 dp and 4 give 336 dp. The cast requires the item's parent in
                // the row layout to be a RelativeLayout.
                if (bean.getTitles().size() <= 3) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mHonorTitleItemLayout.getLayoutParams();
                    params.height = UIUtils.dp2Px(178);
                    mHonorTitleItemLayout.setLayoutParams(params);
                } else {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mHonorTitleItemLayout.getLayoutParams();
                    params.height = UIUtils.dp2Px(336);
                    mHonorTitleItemLayout.setLayoutParams(params);
                }
                mHonorTitleItemLayout.setDatas(MyHonorTitleFragment.this, bean);
            }
        }
    }

    /**
     * Only built for view type 0, which getItemViewType returns only when hasHeader is true.
     */
    public class HeaderViewHolder extends BaseRecyclerViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
        }

        public void bindView() {

        }
    }

    public class Adapter extends BasePageRecyclerViewAdapter<HonorTitleListBean.DataBean.ListBean> {

        public Adapter(Context context) {
            super(context);
        }

        /**
         * Data size plus one slot each for a header and a footer. Both flags are false here, so
         * the count equals the data size.
         */
        @Override
        public int getItemCount() {
            int count = mAdapterData.size();
            if (hasHeader()) {
                count++;
            }
            if (hasFooter()) {
                count++;
            }
            return count;
        }

        // view types: 0 header, 1 item, 3 footer
        @Override
        public int getItemViewType(int position) {
            // With no header or footer, positions 0 and 1 are type 1, and any later position is
            // type 3 only when it is the last. With 3 items, positions 0, 1 and 2 map to 1, 1 and
            // 3. Type 3 gets the same layout and ItemViewHolder below, so it renders like any
            // other row.
            if (position == 0) {
                if (hasHeader()) {
                    return 0;
                }

                if (hasFooter() && mAdapterData != null && getDataSize() == 0) {
                    return 3;
                }

                return 1;
            } else if (position == 1) {
                if (hasFooter() && mAdapterData != null && getDataSize() == 0) {
                    return 3;
                }

                return 1;
            } else {
                if (position == getItemCount() - 1) {
                    return 3;
                }
                return 1;
            }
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
            return false;
        }

        @Override
        public void loadMore() {

        }


        /**
         * Non-header holders index mAdapterData by adapter position directly, which lines up only
         * because no header shifts the positions.
         */
        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof HeaderViewHolder) {
                HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
                viewHolder.bindView();
            } else {
                HonorTitleListBean.DataBean.ListBean info = mAdapterData.get(position);
                ItemViewHolder viewHolder = (ItemViewHolder) holder;
                viewHolder.bindView(info, position);
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            // Type 1 and any type other than 0 inflate the title row layout. Only type 0 gets the
            // header layout and HeaderViewHolder.
            if (viewType == 1) {
                view = mInflater.inflate(R.layout.honor_title_item_layout, parent, false);
            } else if (viewType == 0) {
                view = mInflater.inflate(R.layout.coupon_use_header_layout, parent, false);
                return new HeaderViewHolder(view);
            } else {
                view = mInflater.inflate(R.layout.honor_title_item_layout, parent, false);
            }
            return new ItemViewHolder(view);
        }

        @Override
        public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            // Each recycle also runs the base class's viewRecycled on the whole RecyclerView.
            viewRecycled(mRecyclerView);
        }
    }
}
