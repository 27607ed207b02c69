/*
 * Shows one game vote as a two-column grid of its options, under a header with the vote name,
 * deadline or ended text, total vote count and the user's remaining votes, and lets a logged-in
 * user vote on an option. The vote arrives through the constructor or, after recreation, from
 * saved-state JSON. initRecyclerView fills the adapter from its options and onViewCreated draws
 * the header. When a VoteStatusChangeEvent arrives on the main thread, loadGameVotingDetails
 * refetches the game's votes, swaps in the entry with the same id and redraws the header and grid.
 * Each ItemViewHolder binds one option and sends taps to the image viewer, the option detail
 * dialog or a voting flow that depends on the vote's pay type and status.
 */
package com.netease.avg.a13.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.BigCardBean;
import com.netease.avg.a13.bean.GameVoteListBean;
import com.netease.avg.a13.common.dialog.VoteChooseDialog;
import com.netease.avg.a13.common.dialog.VoteNotEnoughDialog;
import com.netease.avg.a13.common.view.MTextView;
import com.netease.avg.a13.common.view.VerticalAlignImageSpan;
import com.netease.avg.a13.common.view.VoteRuleTipDialog;
import com.netease.avg.a13.event.VoteStatusChangeEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.novel.views.VoteOptionsDetailDialog;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.a13.video.utils.UIUtils;
import com.netease.avg.sdk.bean.GameVoteParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each row is a GameVoteListBean.Options. mAdapter, mHandler, mLimit, mLoadDataDelay,
 * mPageParamBean and the loading and empty views come from the base class, since this class does
 * not declare them.
 */
public class GameVoteImageDetailFragment extends BasePageRecyclerViewFragment<GameVoteListBean.Options> implements
        SwipeRefreshLayout.OnRefreshListener {

    //RecyclerView
    @BindView(R.id.base_recycler_view)
    public RecyclerView mRecyclerView;
    //GridLayoutManager
    public LinearLayoutManager mGridLayoutManager;

    /**
     * Header views. onViewCreated looks them up, and the reload runnable in loadGameVotingDetails
     * writes to them again, so that runnable must only run while this view exists.
     */
    public MTextView voteNameTv;
    public TextView voteEndTimeTv;
    public TextView voteBalanceTv;
    public LinearLayout voteBalanceLayout;
    /**
     * The vote being shown. ItemViewHolder is an inner class of the fragment, not of Adapter, so
     * its bindView and click handlers read this field and see the replacement object after a
     * reload.
     */
    private GameVoteListBean.DataBean mVoteData;
    /**
     * Sent as the gameId query parameter when the vote list is refetched.
     */
    private int mGameId;

    @SuppressLint("ValidFragment")
    public GameVoteImageDetailFragment() {
    }

    /**
     * This is the constructor that supplies the data the page renders. With the no-arg constructor,
     * as when the system recreates the page, onCreate takes the vote back from the saved state.
     */
    @SuppressLint("ValidFragment")
    public GameVoteImageDetailFragment(GameVoteListBean.DataBean voteData, int gameId) {
        mVoteData = voteData;
        mGameId = gameId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved state is used only when no vote came through the constructor, so a vote passed
        // in directly is never overwritten by an older saved copy.
        if (mVoteData == null && savedInstanceState != null) {
            // The keys "voteData" and "gameId" must match the ones onSaveInstanceState writes, or
            // the restore silently yields null and zero.
            mVoteData = new Gson().fromJson(savedInstanceState.getString("voteData"), GameVoteListBean.DataBean.class);
            mGameId = savedInstanceState.getInt("gameId");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The bean is stored as a Gson JSON string, so restoring it needs only Gson-readable
        // fields on DataBean, not Parcelable support.
        outState.putString("voteData", new Gson().toJson(mVoteData));
        outState.putInt("gameId", mGameId);
    }

    @Override
    public void initData() {
        // Nothing is fetched for the grid here. Its rows come from the options already inside
        // mVoteData, which initRecyclerView adds.
        loadData();
    }

    /**
     * Called only from the VoteStatusChangeEvent handler. It requests every vote of mGameId and
     * keeps the entry whose id equals the current one. If no entry matches, mVoteData stays as it
     * was, but the header and grid are still redrawn from it.
     */
    private void loadGameVotingDetails() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("gameId", String.valueOf(mGameId));
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/game-voting/detail",
                params,
                new ResultCallback<GameVoteListBean>() {
                    @Override
                    public void onResponse(GameVoteListBean response) {
                        if (response != null && response.getData() != null && response.getData().getList() != null) {
                            // The loop does not stop at the first match, so if two entries share
                            // the id, the last one wins.
                            for (GameVoteListBean.DataBean dataBean : response.getData().getList()) {
                                if (dataBean.getId() == mVoteData.getId()) {
                                    mVoteData = dataBean;
                                }
                            }
                        }
                        // isAdded is checked once, when the response arrives. The posted runnable
                        // then touches getContext() and the header views without checking again.
                        if (mHandler != null && isAdded()) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // This repeats the header rendering of onViewCreated, including
                                    // the status icon span before the name.
                                    Drawable drawable = getContext().getResources().getDrawable((mVoteData.getStatus() == 3 || mVoteData.getStatus() == 2) ? R.drawable.vote_status_voted_icon : R.drawable.vote_status_voting_icon);
                                    // The icon uses the same 33 x 14 dp bounds as onViewCreated.
                                    // The span covers index 0..1, the first of the two leading
                                    // spaces, and the second space separates the icon from the
                                    // name.
                                    drawable.setBounds(0, 0, UIUtils.dp2Px(33), UIUtils.dp2Px(14));
                                    SpannableString spanString = new SpannableString("  " + mVoteData.getName());
                                    spanString.setSpan(new VerticalAlignImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    voteNameTv.setMText(spanString);
                                    voteNameTv.invalidate();
                                    String remain;
                                    // The active-vote text is the deadline date followed by the
                                    // total from buildGameVoteNum. The ended-state block below
                                    // replaces it when the status is 2 or 3.
                                    remain = "投票截止至" + CommonUtil.longTimeToNormalDate(mVoteData.getEndTime());
                                    String num = CommonUtil.buildGameVoteNum(mVoteData.getTotal());
                                    remain = remain + " · 共投" + num + "票";
                                    voteEndTimeTv.setText(remain);
                                    voteBalanceTv.setText(CommonUtil.buildGameVoteNum(mVoteData.getUserRemainCount()) + "");
                                    // INVISIBLE hides the balance but keeps its space in the
                                    // header row.
                                    if (mVoteData != null && mVoteData.getPayType() == 1) {
                                        voteBalanceLayout.setVisibility(View.INVISIBLE);
                                    }
                                    voteBalanceLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            VoteRuleTipDialog dialog = new VoteRuleTipDialog((Activity) getContext());
                                            dialog.show();
                                        }
                                    });
                                    // This block must follow the pay-type block. For status 2 or 3
                                    // it replaces the deadline text and sets the balance to GONE,
                                    // which wins over the earlier INVISIBLE.
                                    if (mVoteData != null && (mVoteData.getStatus() == 3 || mVoteData.getStatus() == 2)) {
                                        String voteNum = CommonUtil.buildGameVoteNum(mVoteData.getTotal());
                                        String end = " · 共投" + voteNum + "票";
                                        voteEndTimeTv.setText("投票已结束" + end);
                                        voteBalanceLayout.setVisibility(View.GONE);
                                    }
                                    // The grid is rebuilt from the refreshed options.
                                    // notifyDataSetChanged rebinds every cell, so new totals, the
                                    // voted icon and the grey ended styling all show up.
                                    mAdapter.clearData();
                                    mAdapter.addData(mVoteData.getOptions());
                                    mAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }

                    // On failure the header and grid keep the values from before the event.
                    @Override
                    public void onFailure(String error) {

                    }
                });
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_vote_image_detail_layout, container, false);
    }

    @Override
    public String setClassName() {

        return "";
    }

    /**
     * Pull-to-refresh is never configured and onRefresh does nothing. The only reload path is the
     * VoteStatusChangeEvent handler.
     */
    @Override
    public void setSwipeRefreshLayout() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void loadData() {
        // No list request is made. The loading view is dismissed at once because the grid is
        // filled from mVoteData in initRecyclerView.
        CommonUtil.loadUserInfo();

        dismissLoadingView();
    }

    @Override
    public void loadDataFail() {

        // If the adapter already has more than one option, the failure only ends the refresh and
        // the content stays. With zero or one item, the base class's failure handling runs.
        if (mAdapter != null && mAdapter.getItemCount() > 1) {
            finishRefresh();
        } else {
            super.loadDataFail();
        }

    }

    @Override
    public void initRecyclerView() {
        // A failure in status-bar styling is swallowed so that it cannot stop the list setup
        // below.
        try {
            ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        } catch (Exception e) {
        }
        mLoadDataDelay = 0;
        // EventBus throws if the same subscriber registers twice, so registration is guarded. This
        // lets initRecyclerView run again for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mLimit = 10;
        // The adapter gets the context and the vote. Its rows are added separately below.
        mAdapter = new GameVoteImageDetailFragment.Adapter(getActivity(), mVoteData);
        // A two-span grid, stored in a field typed as LinearLayoutManager, which GridLayoutManager
        // extends.
        mGridLayoutManager = (GridLayoutManager) new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        // The options are added before setAdapter, so the first layout already has every cell and
        // needs no later notify.
        mAdapter.addData(mVoteData.getOptions());
        //设置适配器
        mRecyclerView.setAdapter(mAdapter);
        setEmptyText("这是一个没有券的券包");

    }


    @Override
    public void onDestroy() {
        // onDestroyView normally unregisters first, so the isRegistered check makes this call a
        // no-op in that case.
        super.onDestroy();
        try {
            ImmersionBar.with(this).destroy();
        } catch (Exception e) {
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering when the view goes away stops later events from starting reloads that
        // would write to header views that no longer exist.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The header is drawn straight from mVoteData, which must be non-null by now. This code
        // and the reload runnable hold the same rules and must be changed together.
        voteNameTv = (MTextView) view.findViewById(R.id.vote_name);
        voteEndTimeTv = (TextView) view.findViewById(R.id.vote_endtime);
        String remain;
        remain = "投票截止至" + CommonUtil.longTimeToNormalDate(mVoteData.getEndTime());
        String num = CommonUtil.buildGameVoteNum(mVoteData.getTotal());
        remain = remain + " · 共投" + num + "票";
        voteEndTimeTv.setText(remain);
        voteBalanceTv = (TextView) view.findViewById(R.id.vote_number_text);
        voteBalanceLayout = (LinearLayout) view.findViewById(R.id.vote_balance_layout);
        voteBalanceTv.setText(CommonUtil.buildGameVoteNum(mVoteData.getUserRemainCount()) + "");
        // Pay type 1 hides the balance with INVISIBLE. The ended-state branch below can turn that
        // into GONE.
        if (mVoteData != null && mVoteData.getPayType() == 1) {
            voteBalanceLayout.setVisibility(View.INVISIBLE);
        }
        voteBalanceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VoteRuleTipDialog dialog = new VoteRuleTipDialog((Activity) getContext());
                dialog.show();
            }
        });
        // Status 2 or 3 gets the ended text, no balance and the voted icon. Any other status gets
        // the voting icon. Both branches use a 33 x 14 dp icon span over the first space and
        // #333333 text.
        if (mVoteData != null && (mVoteData.getStatus() == 3 || mVoteData.getStatus() == 2)) {
            String voteNum = CommonUtil.buildGameVoteNum(mVoteData.getTotal());
            String end = " · 共投" + voteNum + "票";
            voteEndTimeTv.setText("投票已结束" + end);
            voteBalanceLayout.setVisibility(View.GONE);
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.vote_status_voted_icon);
            drawable.setBounds(0, 0, UIUtils.dp2Px(33), UIUtils.dp2Px(14));
            VerticalAlignImageSpan spanIamge = new VerticalAlignImageSpan(drawable);
            SpannableString spanString = new SpannableString("  " + mVoteData.getName());
            spanString.setSpan(spanIamge, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            voteNameTv.setMText(spanString);
            voteNameTv.setTextColor(Color.parseColor("#333333"));
            voteNameTv.invalidate();
        } else {
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.vote_status_voting_icon);
            drawable.setBounds(0, 0, UIUtils.dp2Px(33), UIUtils.dp2Px(14));
            VerticalAlignImageSpan spanIamge = new VerticalAlignImageSpan(drawable);
            SpannableString spanString = new SpannableString("  " + mVoteData.getName());
            spanString.setSpan(spanIamge, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            voteNameTv.setMText(spanString);
            voteNameTv.setTextColor(Color.parseColor("#333333"));
            voteNameTv.invalidate();
        }

    }

    @OnClick({R.id.ic_back})
    public void click(View view) {
        // The back button pops this fragment through A13FragmentManager instead of finishing the
        // activity.
        if (view.getId() == R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(GameVoteImageDetailFragment.this.getActivity());
        }
    }


    /**
     * Has no header, footer or paging, so each adapter position is a direct index into
     * mAdapterData.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<GameVoteListBean.Options> {

        /**
         * Assigned once in the constructor.
         */
        public GameVoteListBean.DataBean mVoteData;

        public Adapter(Context context, GameVoteListBean.DataBean voteData) {
            super(context);
            mVoteData = voteData;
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
            try {
                // Any exception thrown while binding is swallowed. A bad option then leaves its
                // cell showing whatever the recycled view last held, and the list does not crash.
                if (holder instanceof GameVoteImageDetailFragment.ItemViewHolder) {
                    GameVoteListBean.Options to = mAdapterData.get(position);
                    ((GameVoteImageDetailFragment.ItemViewHolder) holder).bindView(to, position);
                } else if (holder instanceof GameVoteImageDetailFragment.LoadMoreViewHolder) {
                    loadMore();
                } else if (holder instanceof GameVoteImageDetailFragment.Adapter.FooterViewHolder) {
                    ((GameVoteImageDetailFragment.Adapter.FooterViewHolder) holder).bindView(position);
                }
            } catch (Exception e) {
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every view type inflates the same option layout into an ItemViewHolder.
            View v = mInflater.inflate(R.layout.game_vote_image_detail_sub_item, parent, false);
            return new GameVoteImageDetailFragment.ItemViewHolder(v);
        }

        @Override
        public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            // After the base recycling step, the fragment's viewRecycled is called with this
            // adapter's RecyclerView.
            GameVoteImageDetailFragment.this.viewRecycled(GameVoteImageDetailFragment.this.mRecyclerView);
        }

        public class FooterViewHolder extends BasePageRecyclerViewFragment.FooterViewHolder {

            public View mType0;
            public View mType1;
            public View mType2;

            public FooterViewHolder(View view) {
                super(view);
                if (view != null) {
                    mType0 = view.findViewById(R.id.type_0);
                    mType1 = view.findViewById(R.id.type_1);
                    mType2 = view.findViewById(R.id.type_3);
                }
            }

            public void bindView(int position) {
                if (mType0 != null) {
                    mType0.setVisibility(View.GONE);
                    mType1.setVisibility(View.GONE);
                    mType2.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public int getItemCount() {
            // With no header or footer rows, the count is exactly the number of options, for
            // example 4 options give 4 cells and 2 grid rows.
            return mAdapterData.size();
        }

        @Override
        public int getItemViewType(int position) {

            return 1;
        }
    }


    public class LoadMoreViewHolder extends BaseRecyclerViewHolder {


        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    //第一层adapter holder
    public class ItemViewHolder extends BaseRecyclerViewHolder {

        private View baseView;
        private ImageView optionImage;
        private TextView optionName;
        private ImageView rank1Avatar;
        private ImageView rank2Avatar;
        private TextView voteYouNum;
        private ImageView optionHasVoteIcon;
        private FrameLayout rank1Layout;
        private FrameLayout rank2Layout;
        private LinearLayout mVoteDetailLayout;
        private RelativeLayout mInfoLayout;
        private RelativeLayout mRankInfo;
        private ImageView mVoteArrow;
        private ImageView mGotoVote;

        /**
         * Looks up every child view once per holder. bindView then only sets their content,
         * visibility and listeners.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            baseView = mView.findViewById(R.id.base_view);
            optionImage = mView.findViewById(R.id.option_image1);
            optionName = mView.findViewById(R.id.option_name);
            rank1Avatar = mView.findViewById(R.id.vote_rank_1_avatar);
            rank2Avatar = mView.findViewById(R.id.vote_rank_2_avatar);
            voteYouNum = mView.findViewById(R.id.vote_you_num);
            optionHasVoteIcon = mView.findViewById(R.id.option_top_has_voted_icon);
            mGotoVote = mView.findViewById(R.id.goto_vote);
            mInfoLayout = itemView.findViewById(R.id.option_info_layout_1);
            mVoteArrow = itemView.findViewById(R.id.image_vote_arrow);
            mRankInfo = itemView.findViewById(R.id.rank_info);
            this.rank1Layout = (FrameLayout) itemView.findViewById(R.id.vote_rank_1);
            this.rank2Layout = (FrameLayout) itemView.findViewById(R.id.vote_rank_2);
            this.mVoteDetailLayout = (LinearLayout) itemView.findViewById(R.id.vote_detail_layout);
        }

        /**
         * Cells are recycled, so every visibility and image that depends on the option is set in
         * both branches. A null option returns early and leaves the previous contents in place.
         */
        public void bindView(final GameVoteListBean.Options dataBean, int position) {
            if (dataBean == null) {
                return;
            }
            ImageLoadManager.getInstance().loadBoxCover(
                    1,
                    GameVoteImageDetailFragment.this,
                    dataBean.getImageUrl(),
                    optionImage);
            optionImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The viewer gets a one-item list at index 0, so it shows only this option's
                    // image.
                    List<BigCardBean> mPicList = new ArrayList<>();
                    BigCardBean bigCardBean = new BigCardBean();
                    bigCardBean.setCardUrl(dataBean.getImageUrl());
                    mPicList.add(bigCardBean);
                    int index = 0;
                    A13FragmentManager.getInstance().openBiPicActivityNew((Activity) getContext(),
                            optionImage,
                            mPicList, index);
                }
            });
            optionName.setText(dataBean.getText());
            // The option's total is formatted by buildGameVoteNum and followed by the "票" suffix.
            voteYouNum.setText(CommonUtil.buildGameVoteNum(dataBean.getTotal()) + "票");
            // The voted marker shows only when the user gave this option at least one vote.
            // INVISIBLE keeps its space, so the layout does not shift between cells.
            if (dataBean.getUserVoteCount() > 0) {
                optionHasVoteIcon.setVisibility(View.VISIBLE);
            } else {
                optionHasVoteIcon.setVisibility(View.INVISIBLE);
            }
            // The first rank entry fills the first avatar and shows the arrow, and a second entry
            // fills the second avatar. For example, a rank list of size 1 shows rank1 and hides
            // rank2. An empty avatar URL clears the image so that a recycled cell does not show
            // another option's avatar.
            if (dataBean.getRank() != null && dataBean.getRank().size() > 0) {
                rank1Layout.setVisibility(View.VISIBLE);
                mVoteArrow.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(dataBean.getRank().get(0).getAvatar())) {
                    ImageLoadManager.getInstance().loadBoxCover(
                            2,
                            (Activity) getContext(),
                            dataBean.getRank().get(0).getAvatar(),
                            rank1Avatar);
                } else {
                    rank1Avatar.setImageDrawable(null);
                }
            } else {
                rank1Layout.setVisibility(View.GONE);
                mVoteArrow.setVisibility(View.GONE);
            }
            if (dataBean.getRank() != null && dataBean.getRank().size() > 1) {
                rank2Layout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(dataBean.getRank().get(1).getAvatar())) {
                    ImageLoadManager.getInstance().loadBoxCover(
                            2,
                            (Activity) getContext(),
                            dataBean.getRank().get(1).getAvatar(),
                            rank2Avatar);
                } else {
                    rank2Avatar.setImageDrawable(null);
                }
            } else {
                rank2Layout.setVisibility(View.GONE);
            }
            // The detail dialog does not open for pay type 1 or for an option with no votes (total
            // 0 or less). The same listener is attached to the detail layout and the second
            // avatar.
            View.OnClickListener gotoClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mVoteData != null && mVoteData.getPayType() == 1) {
                        return;
                    }
                    if (dataBean.getTotal() <= 0) {
                        return;
                    }
                    VoteOptionsDetailDialog dialog = new VoteOptionsDetailDialog((AppCompatActivity) getContext(), mVoteData.getId(),
                            dataBean, mVoteData);
                    dialog.show();
                }
            };
            mVoteDetailLayout.setOnClickListener(gotoClickListener);
            rank2Avatar.setOnClickListener(gotoClickListener);
            mGotoVote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The vote flow is wrapped in a runnable that runs only when the user is
                    // already logged in. Otherwise the login flow starts with a null callback, and
                    // this runnable is not passed to it.
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            // Status 3 stops here with a toast before any dialog opens.
                            if (mVoteData.getStatus() == 3) {
                                ToastUtil.getInstance().toast("投票已结束");
                                return;
                            }
                            // For pay type 1, a vote is allowed only if the user has not voted for
                            // this option and still has votes left. For example, a user vote count
                            // of 0 with 2 remaining opens the confirm dialog. A count of 1, or no
                            // votes left, shows the already-voted toast.
                            if (mVoteData.getPayType() == 1) {
                                if (dataBean.getUserVoteCount() <= 0 && mVoteData.getUserRemainCount() > 0) {
                                    FreeVoteConfirmDialog freeVoteConfirmDialog = new FreeVoteConfirmDialog(getActivity(), new FreeVoteConfirmDialog.Listener() {
                                        @Override
                                        public void cancel() {

                                        }

                                        @Override
                                        public void ok() {
                                            // Exactly one vote is cast. The option id and count 1
                                            // appear both in the JSON body and in the request
                                            // path, after the vote id.
                                            GameVoteParams voteParams = new GameVoteParams();
                                            voteParams.optionNum = dataBean.getId();
                                            voteParams.count = 1;
                                            OkHttpManager.getInstance().postAsyn("http://portal.example/avg-portal-api/game-voting/" + mVoteData.getId() + "/vote/" + dataBean.getId() + "/" + 1, new Gson().toJson(voteParams), new ResultCallback<BaseBean>() {
                                                @Override
                                                public void onResponse(BaseBean response) {
                                                    // Only code 200000 counts as success. The event it
                                                    // posts brings this fragment back through
                                                    // loadGameVotingDetails to show the new totals. Any
                                                    // other state shows the server message, and a
                                                    // network failure shows a failure toast.
                                                    if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                                                        ToastUtil.getInstance().toast("投票成功");
                                                        EventBus.getDefault().post(new VoteStatusChangeEvent());
                                                    } else if (response != null && response.getState() != null) {
                                                        ToastUtil.getInstance().toast(response.getState().getMessage());
                                                    }
                                                }

                                                @Override
                                                public void onFailure(String error) {
                                                    ToastUtil.getInstance().toast("投票失败");
                                                }
                                            });
                                        }
                                    });
                                    freeVoteConfirmDialog.show();
                                } else {
                                    ToastUtil.getInstance().toast("您已投过票啦~");
                                }
                            } else {
                                // Other pay types open the vote choice dialog while the user has
                                // votes left, and the not-enough dialog when the count is 0 or
                                // less.
                                if (mVoteData.getUserRemainCount() > 0) {
                                    VoteChooseDialog openDialog = new VoteChooseDialog((Activity) getContext(), dataBean, mVoteData);
                                    openDialog.show();
                                } else {
                                    VoteNotEnoughDialog dialog = new VoteNotEnoughDialog(
                                            (Activity) getContext());
                                    dialog.show();
                                }
                            }
                        }
                    };
                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn(getActivity(), null);
                    } else {
                        runnable.run();
                    }
                }
            });
            // For status 2 or 3, the cell turns grey, the voted icon and arrow switch to grey
            // versions and the go-vote button is removed. None of this is reset for active votes,
            // and every cell reads the same vote status.
            if (mVoteData != null && (mVoteData.getStatus() == 3 || mVoteData.getStatus() == 2)) {
                voteYouNum.setTextColor(Color.parseColor("#999999"));
                optionName.setTextColor(Color.parseColor("#999999"));
                mInfoLayout.setBackgroundResource(R.drawable.bg_999999_color_radius_6);
                optionHasVoteIcon.setImageResource(R.drawable.option_top_has_voted_icon_grey);
                mVoteArrow.setImageResource(R.drawable.vote_num_arrow_icon_grey);
                mGotoVote.setVisibility(View.GONE);
            }
            // For pay type 1, the arrow and rank area are hidden with INVISIBLE, overriding the
            // VISIBLE set above. The detail listener also does nothing for this pay type.
            if (mVoteData != null && mVoteData.getPayType() == 1) {
                mVoteArrow.setVisibility(View.INVISIBLE);
                mRankInfo.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Runs on the main thread. Any non-null VoteStatusChangeEvent starts a reload, including the
     * one posted after a successful vote here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread10(VoteStatusChangeEvent drawEvent) {
        if (drawEvent != null) {
            loadGameVotingDetails();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Fills the base class's page parameters with fixed name, URL path, detail type and page type
     * strings after the base values are set.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("Ai角色等级");
        mPageParamBean.setPageUrl("/ai/level");
        mPageParamBean.setPageDetailType("ai_level");
        mPageParamBean.setPageType("WEBSITE");
    }

}
