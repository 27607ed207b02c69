/*
 * Builds a recommendation block for a novel home feed: a one-column vertical list of novels, with
 * a "more" text and icon. The Activity constructor inflates the layout into this view, records the
 * base view's height and bottom margin, and loads six empty placeholders into the adapter.
 * bindView collapses the block to zero height and margin when the group has no novels. Otherwise
 * it restores the recorded size, stores the group and replaces the list contents. ItemViewHolder
 * binds nothing until a group has been stored, and the item tries to register with EventBus while
 * it is attached to a window.
 */
package com.netease.avg.a13.novel.fragments;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.NovelHomeDataBean;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.fragment.home.NovelItemInterface;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.List;

public class NovelRecommendItem extends RelativeLayout implements NovelItemInterface {
    public Activity mActivity;
    public View baseView;
    /**
     * Both values are read once from the inflated layout, so bindView can restore the block after
     * an empty group has collapsed it.
     */
    private int mBaseHeight, mBaseBottomMargin;
    public View mView;
    public TextView textMore;
    public ImageView imgMore;
    public RecyclerView mRecyclerView;
    public Adapter mAdapter;
    public GridLayoutManager mGridLayoutManager;
    public Fragment mFragment;
    private PageParamBean mPageParamBean = new PageParamBean();

    public NovelRecommendItem(Activity activity, Fragment fragment) {
        super(activity);
        this.mActivity = activity;
        mFragment = fragment;
        // With this as the root, the layout's children are attached to this RelativeLayout, and
        // View.inflate returns the root. So mView is this view itself.
        mView = View.inflate(activity, R.layout.novel_item_recommend, this);
        baseView = mView.findViewById(R.id.base_view);
        mBaseHeight = baseView.getLayoutParams().height;
        // The cast needs base_view's layout params to be RelativeLayout.LayoutParams, which means
        // its parent must be a RelativeLayout. Otherwise it throws ClassCastException.
        mBaseBottomMargin = ((RelativeLayout.LayoutParams) baseView.getLayoutParams()).bottomMargin;
        textMore = mView.findViewById(R.id.more_text);
        imgMore = mView.findViewById(R.id.more_icon);
        mRecyclerView = mView.findViewById(R.id.list_recycler);

        mGridLayoutManager = new GridLayoutManager(mActivity, 1);
        mGridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mAdapter = new Adapter(activity);
        mRecyclerView.setAdapter(mAdapter);
        // Six empty placeholder items fill the list before real data arrives
        for (int i = 0; i < 6; i++) {
            mDatas.add(new NovelHomeDataBean.DataBean.GroupBean.NovelBean());
        }
        // mDatas is declared lower in the class, but field initializers run before the constructor
        // body, so the list already exists here.
        mAdapter.addData(mDatas);
    }

    /**
     * This constructor only calls super. baseView and mAdapter stay unset, so bindView needs an
     * instance built with the Activity constructor.
     */
    public NovelRecommendItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindView(NovelHomeDataBean.DataBean.GroupBean bean, int position, PageParamBean pageParamBean) {
        // A null group, a null novel list and a list of size 0 all take the collapse branch. In
        // that branch mRecommendGroupBean and the adapter's current items are left as they were.
        if (bean == null || bean.getNovelList() == null || bean.getNovelList().size() <= 0) {
            // Collapse the block when there is nothing to show
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) baseView.getLayoutParams();
            layoutParams.height = 0;
            layoutParams.bottomMargin = 0;
            baseView.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams baseParams = (RelativeLayout.LayoutParams) baseView.getLayoutParams();
            baseParams.height = mBaseHeight;
            baseParams.bottomMargin = mBaseBottomMargin;
            baseView.setLayoutParams(baseParams);
            // A non-empty group is stored and its novels replace the placeholder items.
            this.mRecommendGroupBean = bean;
            // clearData runs before addData so the placeholders, or the previous group's novels,
            // do not stay ahead of the new items.
            mAdapter.clearData();
            mAdapter.addData(bean.getNovelList());
        }
    }

    public NovelHomeDataBean.DataBean.GroupBean mRecommendGroupBean;
    private List<NovelHomeDataBean.DataBean.GroupBean.NovelBean> mDatas = new ArrayList<>();

    @Override
    public NovelItemInterface.ShowBean getShowBean() {
        // Each call returns a new default ShowBean, and nothing from the bound group is put into
        // it.
        return new ShowBean();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // Any exception from register is swallowed, and the item then stays unsubscribed while
            // it is attached.
            EventBus.getDefault().register(this);
        } catch (Exception e) {

        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            // unregister is wrapped in the same way, so detaching an item whose registration
            // failed does not throw.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {

        }
    }

    public class Adapter extends BasePageRecyclerViewAdapter<NovelHomeDataBean.DataBean.GroupBean.NovelBean> {
        public Adapter(Context context) {
            super(context);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.home_novel_item_recommend_item, parent, false);
            ItemViewHolder holder = new ItemViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder viewHolder, int position) {
            // position is used as a direct index into mAdapterData. That works because hasHeader
            // and hasFooter both return false.
            NovelHomeDataBean.DataBean.GroupBean.NovelBean post = mAdapterData.get(position);
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            holder.bindView(post, position);
        }

        @Override
        public void loadMore() {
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
        public void deleteOneItem(int position) {
            super.deleteOneItem(position);
        }
    }

    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public RoundImageView mNovelImage;
        public TextView mNovelName;
        public View mView;

        public ItemViewHolder(View view) {
            super(view);

            mNovelImage = view.findViewById(R.id.novel_image);
            mNovelName = view.findViewById(R.id.novel_name);
            mView = view;
        }

        public void bindView(NovelHomeDataBean.DataBean.GroupBean.NovelBean bean, final int position) {
            // The method returns early while no group is stored, so the six placeholders from the
            // constructor show only the bare inflated item layout.
            if (bean == null || mNovelImage == null || mAdapter == null || mRecommendGroupBean == null)
                return;
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mView.getLayoutParams();
            if (mRecommendGroupBean != null) {
                mView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        }
    }
}
