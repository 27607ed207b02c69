/*
 * Shows a vertical list of monthly celebrity ranking entries that are pushed in from outside
 * rather than fetched, since loadData and the load hooks are empty. updateCelebrities sends the
 * first batch into the base page's dataArrived and appends later batches straight to
 * CelebrityMonthAdapter, which has no header, footer or paging. Each row is filled by
 * CelebrityMonthViewHolder, whose clicks open a role card or a game detail page carrying
 * mPageParamBean. When a row attaches to the window, the adapter calls back into the fragment to
 * hide the empty view.
 */
package com.netease.avg.a13.fragment.celebrity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.base.BaseRecyclerAdapter;
import com.netease.avg.a13.base.BaseViewHolder;
import com.netease.avg.a13.bean.CelebrityDataBean;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.fragment.role.MainRoleCardFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class CelebrityMonthFragment extends BasePageRecyclerViewFragment<CelebrityDataBean.DataBean.UrBean> {

    /**
     * Typed handle on the same instance stored in the base field mAdapter, so getDataSize and
     * addData can be called without a cast.
     */
    private CelebrityMonthAdapter adapter;
    private boolean isFragmentHidden;

    @SuppressLint("ValidFragment")
    public CelebrityMonthFragment() {
    }

    @Override
    public String setClassName() {
        return CelebrityMonthFragment.class.getSimpleName();
    }

    @Override
    public void setSwipeRefreshLayout() {
    }

    @Override
    public void loadData() {
    }

    // Once rows are attached the list is no longer empty, so an empty view shown before goes away.
    private void checkRecyclerView(RecyclerView recyclerView) {
        if (recyclerView != null && recyclerView.getChildCount() > 0) {
            showEmptyView(false);
        }
    }

    @Override
    public void initRecyclerView() {
        adapter = new CelebrityMonthAdapter(getActivity());
        // The base class works through mAdapter while updateCelebrities uses adapter; both refer
        // to this one instance, so data from either path lands in the same list.
        mAdapter = adapter;
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_celebrity_card_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    public void onLoadMoreStart() {

    }

    public void onLoadMoreEnd() {

    }

    /**
     * A null adapter can only mean initRecyclerView has not run yet, and that case is handled like
     * an empty list: the batch goes to dataArrived.
     */
    public void updateCelebrities(List<CelebrityDataBean.DataBean.UrBean> mData) {
        // first batch goes through the page's own data path, later ones are appended to the adapter
        if (adapter == null || adapter.getDataSize() == 0) {
            isFragmentHidden = true;
            dataArrived(mData);
        } else {
            adapter.addData(mData);
        }
    }

    protected void onRefreshStart() {

    }

    protected void onDataLoadStart() {

    }

    protected void onDataLoadEnd() {

    }

    class CelebrityMonthAdapter extends BasePageRecyclerViewAdapter<CelebrityDataBean.DataBean.UrBean> {

        public CelebrityMonthAdapter(Context context) {
            super(context);
        }

        /**
         * With no header, footer or load-more row, adapter positions map one-to-one onto
         * mAdapterData indices, which is what onBindViewHolder relies on.
         */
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
        public void loadMore() {
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.celebrity_month_list_item, parent, false);
            return new CelebrityMonthViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder h, int position) {
            // The cast below holds because onCreateViewHolder only ever creates
            // CelebrityMonthViewHolder.
            final CelebrityDataBean.DataBean.UrBean bean = mAdapterData.get(position);
            ((CelebrityMonthViewHolder) h).bindData(bean, position);
        }

        /**
         * Each attach re-checks the fragment's list, so the empty view is dismissed as soon as the
         * first row appears.
         */
        public void onViewAttachedToWindow(BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            CelebrityMonthFragment.this.checkRecyclerView(mRecyclerView);
        }
    }

    /**
     * Holds the views of one list row; styling that does not depend on the entry is applied once
     * in the constructor, and bindData fills in the rest for each position.
     */
    class CelebrityMonthViewHolder extends BaseRecyclerViewHolder {

        ImageView gameImage;
        ImageView gameImageBg;
        TextView cardName;
        TextView gameName;
        TextView sugarNum;
        TextView buyGiftButton;
        TextView rankTimes;
        TextView timeInfo;
        View timeLine;
        public RelativeLayout contentLayout;

        public CelebrityMonthViewHolder(View itemView) {
            super(itemView);
            gameImage = (ImageView) itemView.findViewById(R.id.game_image);
            gameImageBg = (ImageView) itemView.findViewById(R.id.game_image_bg);
            cardName = (TextView) itemView.findViewById(R.id.card_name);
            gameName = (TextView) itemView.findViewById(R.id.game_name);
            sugarNum = (TextView) itemView.findViewById(R.id.sugar_num);
            buyGiftButton = (TextView) itemView.findViewById(R.id.buy_gift);
            rankTimes = (TextView) itemView.findViewById(R.id.rank_times);
            timeInfo = (TextView) itemView.findViewById(R.id.time_info);
            timeLine = itemView.findViewById(R.id.time_line);
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.content);
            // Gradient backgrounds and the button's text colour are set here once per holder,
            // since they are the same for every entry.
            CommonUtil.setGradientBackground(timeLine, getActivity(), 0.9f,
                    "#F3F4F5");
            CommonUtil.boldText(cardName);
            CommonUtil.setGradientBackground(buyGiftButton, getActivity(), 12,
                    "#FFF3F9");
            buyGiftButton.setTextColor(Color.parseColor("#FF7CC0"));

        }

        /**
         * Does nothing when the entry or mPageParamBean is null, so a recycled holder then keeps
         * whatever it showed before.
         */
        public void bindData(final CelebrityDataBean.DataBean.UrBean bean, int position) {
            if (bean != null && mPageParamBean != null) {
                // Only the first row gets a top padding of 10 sp converted to pixels. Other rows
                // reset it to 0 because a holder that once showed row 0 can be reused further down
                // the list.
                if (position == 0) {
                    contentLayout.setPadding(0, CommonUtil.sp2px(getActivity(), 10), 0, 0);
                } else {
                    contentLayout.setPadding(0, 0, 0, 0);
                }
                ImageLoadManager.getInstance().loadCardImage(getActivity(), bean.getPainting(), gameImage);
                ImageLoadManager.getInstance().loadCardDecoration(CelebrityMonthFragment.this, bean.getDecoration(), bean.getDecorationMoving(), gameImageBg);
                gameName.setText(bean.getGameName());
                cardName.setText(bean.getRoleName());
                // The sugar count is formatted by CommonUtil.buildNum, the champion count is
                // wrapped in fixed text, and the entry's date is shown as a month.
                sugarNum.setText(CommonUtil.buildNum(bean.getMonthSugar()));
                rankTimes.setText("上榜" + bean.getChampionCnt() + "次");
                timeInfo.setText(CommonUtil.longTimeToMonth(bean.getDate()));
                // Listeners are replaced on every bind so that they capture the current entry
                // rather than the one the holder first showed.
                buyGiftButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The gift button opens the role card page for the entry's own id.
                        A13FragmentManager.getInstance().startShareActivity(getContext(), new MainRoleCardFragment(bean.getId()).setFromPageParamInfo(mPageParamBean));
                    }
                });
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Copies the matching fields of the ranking entry into a game detail bean
                        // by serialising it with Gson and parsing the JSON back as
                        // GameDetailBean.DataBean. The id is then overwritten with the game id,
                        // because the entry's own id is the one the role card page uses.
                        GameDetailBean.DataBean gameDetailBean = CommonUtil.getJsonObject(GameDetailBean.DataBean.class, new Gson().toJson(bean));
                        if (gameDetailBean != null) {
                            gameDetailBean.setId(bean.getGameId());
                            A13FragmentManager.getInstance().startShareActivity(getContext(), new GameDetailFragment(gameDetailBean).setFromPageParamInfo(mPageParamBean));
                        } else {
                            A13FragmentManager.getInstance().startShareActivity(getContext(), new GameDetailFragment(bean.getGameId(), bean.getGameName()).setFromPageParamInfo(mPageParamBean));
                        }
                    }
                });
            }
        }
    }
}
