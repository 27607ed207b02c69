/*
 * Shows a titled, horizontally scrolling list of AI roles taken from a HomeAiRoleListBean, and
 * opens a role's chat when its card is tapped. bindView swaps the adapter's rows and shows or
 * collapses base_view. It also stores mRecommendGroupBean, and every row's bindView checks that
 * field before drawing anything. Pulling the list does not reload it. After 200 ms the refresh is
 * closed and clickMore posts a HomePositionEvent on the default EventBus, at most once per 500 ms.
 * Tapping a card opens the chat only for a logged-in user and otherwise starts login.
 */
package com.netease.avg.a13.fragment.home;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.HomeAiRoleListBean;
import com.netease.avg.a13.common.pull.PullRefreshRecyclerView;
import com.netease.avg.a13.common.pull.PullToRefreshBase;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.event.HomePositionEvent;
import com.netease.avg.a13.fragment.aichat.AiRoleChatFlutterFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;

/**
 * The Activity constructor builds the whole view tree, so only instances made by it can be bound.
 */
public class HorizontalScrollSummonedItem extends RelativeLayout {

    private View baseView;
    /**
     * Captured once from the inflated layout, so that bindView can restore base_view after a null
     * bind has set both values to zero.
     */
    private int mBaseHeight;
    private int mBaseBottomMargin;

    public View mView;
    public Activity mActivity;
    public Fragment mFragment;
    public PullRefreshRecyclerView mRecyclerView;
    /**
     * The last non-null group passed to bindView; a null bind leaves it as it was.
     */
    public HomeAiRoleListBean mRecommendGroupBean;
    public TextView mTitle;
    public Adapter mAdapter;

    /**
     * Starts at 0, so the first clickMore is never treated as a repeat.
     */
    private long mLastClickTime = 0;

    /**
     * A fixed list with no header, footer or paging, so adapter positions map straight onto
     * mAdapterData indexes.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<HomeAiRoleListBean.DataBean> {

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
            return false;
        }

        @Override
        public void loadMore() {

        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            final HomeAiRoleListBean.DataBean item = mAdapterData.get(position);
            ((ItemViewHolder) holder).bindView(item, position);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating against the parent without attaching gives the card
            // RecyclerView.LayoutParams, which ItemViewHolder.bindView casts in order to set its
            // margins.
            final View view = mInflater.inflate(R.layout.home_scroll_item_summon_item,
                    parent, false);
            ItemViewHolder viewHolder = new ItemViewHolder(view);
            return viewHolder;
        }

        @Override
        public void deleteOneItem(int position) {
            super.deleteOneItem(position);

        }
    }

    public HorizontalScrollSummonedItem(Activity activity,
                                        Fragment mFragment, int pageType) {
        super(activity);
        mActivity = activity;

        this.mFragment = mFragment;

        // inflate attaches the layout to this view and returns this, so the findViewById calls
        // below search this item's own children.
        View view = inflate(activity, R.layout.item_summon_horizontal_scroll, this);
        baseView = view.findViewById(R.id.base_view);
        // The cast needs base_view to sit directly inside a RelativeLayout in
        // item_summon_horizontal_scroll.
        RelativeLayout.LayoutParams baseParams = (RelativeLayout.LayoutParams) baseView.getLayoutParams();
        mBaseHeight = baseParams.height;
        mBaseBottomMargin = baseParams.bottomMargin;

        mView = view;

        mTitle = (TextView) view.findViewById(R.id.title);
        CommonUtil.boldText(mTitle);

        mRecyclerView = (PullRefreshRecyclerView) view
                .findViewById(R.id.list_recycler);
        mAdapter = new Adapter(mActivity);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(final PullToRefreshBase<RecyclerView> refreshView) {
                // The no-argument Handler posts to the looper of the thread that called onRefresh.
                // After 200 ms the pull indicator is closed and clickMore runs, so a pull only
                // fires the event and never reloads the data.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        try {
                            refreshView.onRefreshComplete();
                            clickMore();
                        } catch (Exception e) {

                        }
                    }
                }, 200);
            }
        });

        mRecyclerView.getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mRecommendGroupBean != null) {
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Inflates nothing and creates no adapter, so baseView and mAdapter stay null for views built
     * this way.
     */
    public HorizontalScrollSummonedItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private void clickMore() {
        // Math.abs means the check uses the distance in either direction from the last accepted
        // time. Example: an accepted call at 1000 ms blocks a call at 1300 ms (300 < 500), while a
        // call at 1600 ms passes and becomes the new mark.
        if (Math.abs(mLastClickTime - System.currentTimeMillis()) < 500) {
            return;
        }

        mLastClickTime = System.currentTimeMillis();

        // Only posts; the receiver of HomePositionEvent decides what the argument means.
        HomePositionEvent event = new HomePositionEvent(1);
        EventBus.getDefault().post(event);
    }

    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * A null bean collapses base_view to zero height and clears the old roles from the adapter. A
     * later non-null bind restores the height and bottom margin taken from the layout.
     */
    public void bindView(HomeAiRoleListBean recommendGroupBean) {
        if (recommendGroupBean == null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) baseView.getLayoutParams();
            params.height = 0;
            params.bottomMargin = 0;
            baseView.setLayoutParams(params);
            mAdapter.clearData();
            return;
        }
        // A non-null bind undoes any earlier collapse by putting back the height and margin from
        // the layout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) baseView.getLayoutParams();
        params.height = mBaseHeight;
        params.bottomMargin = mBaseBottomMargin;
        baseView.setLayoutParams(params);
        mRecommendGroupBean = recommendGroupBean;
        // Clearing before adding replaces the rows rather than appending them: binding 5 roles and
        // then 3 shows 3.
        mAdapter.clearData();
        mAdapter.addData(recommendGroupBean.getData());
    }

    public class ItemViewHolder extends BaseRecyclerViewHolder {

        public RoundImageView mRoleImage;
        public RoundImageView mRoleBg;
        public TextView mRoleName;
        public TextView mChatNum;

        public View mView;

        public ItemViewHolder(View view) {
            super(view);
            mRoleImage = view.findViewById(R.id.role_image);
            mRoleBg = view.findViewById(R.id.role_bg);

            mRoleName = view.findViewById(R.id.role_name);
            mChatNum = view.findViewById(R.id.hot_num);
            mView = view;
        }

        public void bindView(HomeAiRoleListBean.DataBean finalItem,
                             int position) {
            // A null item or an unfound role_image leaves the recycled card exactly as it was
            // drawn before.
            if (finalItem == null || mRoleImage == null) {
                return;
            }

            if (mAdapter == null || mRecommendGroupBean == null) {
                return;
            }

            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams)
                    mView.getLayoutParams();
            if (lp != null) {
                // Edge cards get 12 on their outer side and 4 on the inner side; inner cards get 4
                // on both sides. With a single role, position 0 is also the last position, but the
                // first branch wins, giving 12 on the left and 4 on the right.
                if (position == 0) {
                    lp.leftMargin = CommonUtil.sp2px(HorizontalScrollSummonedItem.this.getContext(), 12);
                    lp.rightMargin = CommonUtil.sp2px(HorizontalScrollSummonedItem.this.getContext(), 4);
                } else if (position == mAdapter.getItemCount() - 1) {
                    lp.leftMargin = CommonUtil.sp2px(HorizontalScrollSummonedItem.this.getContext(), 4);
                    lp.rightMargin = CommonUtil.sp2px(HorizontalScrollSummonedItem.this.getContext(), 12);
                } else {
                    lp.leftMargin = CommonUtil.sp2px(HorizontalScrollSummonedItem.this.getContext(), 4);
                    lp.rightMargin = CommonUtil.sp2px(HorizontalScrollSummonedItem.this.getContext(), 4);
                }
                mView.setLayoutParams(lp);
            }

            // Cleared first because holders are reused; without this, a role with no name would
            // show the name from the card's previous row.
            mRoleName.setText("");
            if (!TextUtils.isEmpty(finalItem.getName())) {
                mRoleName.setText(finalItem.getName());
            }

            mChatNum.setText(CommonUtil.buildNum(finalItem.getChatNumber()));

            // The decoration and the background go to two stacked image views and load separately
            // with the same loader setting.
            ImageLoadManager.getInstance().loadGameCover(2,
                    mFragment, finalItem.getDecorateUrl(), mRoleImage);
            ImageLoadManager.getInstance().loadGameCover(2,
                    mFragment, finalItem.getBackgroundUrl(), mRoleBg);

            // The listener is replaced on every bind, so a recycled card opens the role it now
            // shows.
            mView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The login check runs on each tap, so the result depends on the login state
                    // at click time, not at bind time.
                    if(AppTokenUtil.hasLogin()) {
                        AiRoleChatFlutterFragment fragment = new AiRoleChatFlutterFragment(finalItem.getRoleId());
                        A13FragmentManager.getInstance().startShareActivity(HorizontalScrollSummonedItem.this.getContext(),
                                fragment);
                    }else{
                        LoginManager.getInstance().loginIn(mActivity, null);
                    }
                }
            });
        }
    }
}
