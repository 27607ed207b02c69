/*
 * Shows the options of a single game vote as a list under a header with the vote name, end time,
 * total votes and the user's remaining votes. The vote comes in through the two-argument
 * constructor, or is restored from saved state as JSON after the fragment is recreated.
 * initRecyclerView fills the adapter from mVoteData, and each row reads mVoteData again at bind
 * time to pick its width, styling and which vote dialog to open. A VoteStatusChangeEvent, such as
 * the one posted after a successful single vote, triggers a refetch of the game's votes. The
 * refetch swaps in the entry whose id matches, then redraws the header and the rows on mHandler.
 */
package com.netease.avg.a13.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import avg.immersionbar.ImmersionBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BaseBean;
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

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class GameVoteTextDetailFragment extends BasePageRecyclerViewFragment
        <GameVoteListBean.Options> implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.base_recycler_view)
    public RecyclerView mRecyclerView;
    /**
     * Holds a plain vertical LinearLayoutManager; it is created in initRecyclerView and set on
     * mRecyclerView there.
     */
    public LinearLayoutManager mGridLayoutManager;
    public MTextView voteNameTv;
    public TextView voteEndTimeTv;
    public TextView voteBalanceTv;
    public LinearLayout voteBalanceLayout;

    /**
     * Sent as the gameId query parameter when the game's votes are fetched again, and saved with
     * the vote data so a restored fragment can refetch.
     */
    private int mGameId;

    @Override
    public void initData() {
        loadData();
    }

    /**
     * The vote this page shows. Rows and click handlers read it when they run rather than copying
     * it, so after loadGameVotingDetails replaces it, the next bind and the next click use the new
     * values.
     */
    private GameVoteListBean.DataBean mVoteData;

    /**
     * The rows come from mVoteData rather than from a paged request, so only the user info is
     * reloaded here and the loading view is dismissed at once.
     */
    @Override
    public void loadData() {
        CommonUtil.loadUserInfo();
        dismissLoadingView();
    }

    /**
     * Counts a device as a pad when its screen layout is large or bigger, or when its diagonal is
     * at least 7 inches. The diagonal is the pixel size divided by dpi on each axis, combined with
     * Pythagoras.
     */
    public static boolean isPad(Context context) {
        boolean isPad = false;
        if ((context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE)
            isPad = true;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        // Pixels are divided by a float dpi, so this is float division. Example: 1200 by 1920 px
        // at 240 dpi on both axes gives 5 and 8 inches, so sqrt(25 + 64) is about 9.43 inches and
        // the check passes.
        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        double screenInches = Math.sqrt(x + y);
        isPad = isPad || screenInches >= 7.0;
        return isPad;
    }


    /**
     * Needs mVoteData to be set, either from the constructor or from onCreate's restore.
     * getOptions is called on it without a null check.
     */
    @Override
    public void initRecyclerView() {
        try {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        } catch (Exception e) {

        }
        // The EventBus subscription starts here and is removed in onDestroyView and onDestroy.
        // mLimit and mLoadDataDelay are fields of the base page fragment.
        mLoadDataDelay = 0;
        EventBus.getDefault().register(this);

        mLimit = 10;
        mAdapter = new Adapter(getActivity());
        mGridLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        // The options are added to the adapter before it is attached, so the first layout already
        // has every row.
        mAdapter.addData(mVoteData.getOptions());
        mRecyclerView.setAdapter(mAdapter);
        setEmptyText("这是一个没有券的券包");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_vote_text_detail_layout, container, false);
    }

    /**
     * Only the back icon is bound, and it pops this fragment off the stack kept by
     * A13FragmentManager.
     */
    @OnClick({R.id.ic_back})
    public void click(View view) {
        if (view.getId() == R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }


    /**
     * No-argument form for when the system recreates the fragment. mVoteData stays null here until
     * onCreate restores it from the saved bundle.
     */
    @SuppressLint("ValidFragment")
    public GameVoteTextDetailFragment() {
    }

    /**
     * The normal entry point. It keeps the vote and the game id in fields, and onSaveInstanceState
     * writes both to the bundle.
     */
    @SuppressLint("ValidFragment")
    public GameVoteTextDetailFragment(GameVoteListBean.DataBean dataBean, int gameId) {
        mVoteData = dataBean;
        mGameId = gameId;
    }

    /**
     * Restores state only when mVoteData is still null and a bundle exists. A fragment built with
     * data keeps what it was given.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the same "voteData" and "gameId" keys that onSaveInstanceState writes, turning the
        // JSON back into a DataBean with Gson.
        if (mVoteData == null && savedInstanceState != null) {
            mVoteData = new Gson().fromJson(savedInstanceState.getString("voteData"), GameVoteListBean.DataBean.class);
            mGameId = savedInstanceState.getInt("gameId");
        }
    }

    /**
     * The vote is stored as a Gson JSON string, so the whole DataBean, options included, survives
     * recreation without being Parcelable.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("voteData", new Gson().toJson(mVoteData));
        outState.putInt("gameId", mGameId);
    }

    @Override
    public String setClassName() {
        return "";
    }

    /**
     * Fills the page info bean prepared by the base class with fixed name, URL, detail type and
     * page type values.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("Ai角色等级");
        mPageParamBean.setPageUrl("/ai/level");
        mPageParamBean.setPageDetailType("ai_level");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * A bare holder that binds nothing itself; onBindViewHolder calls loadMore when it meets one.
     */
    public class LoadMoreViewHolder extends BaseRecyclerViewHolder {

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Delivered on the main thread. Any non-null event refetches the votes, so vote counts and the
     * remaining balance update after a vote is cast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread10(VoteStatusChangeEvent event) {
        if (event != null) {
            loadGameVotingDetails();
        }
    }

    /**
     * When the adapter already has more than one row, a failed load just ends the refresh and
     * keeps those rows. With one row or none, the base class shows its failure state.
     */
    @Override
    public void loadDataFail() {
        if (mAdapter != null && mAdapter.getItemCount() > 1) {
            finishRefresh();
        } else {
            super.loadDataFail();
        }
    }

    /**
     * Empty, so a pull-to-refresh reloads nothing. New data comes only through
     * VoteStatusChangeEvent.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A flat list with no header, footer or load-more row. Its data is the option list of
     * mVoteData.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<GameVoteListBean.Options> {

        public Adapter(Context context) {
            super(context);
        }

        /**
         * Returning false for hasMore, hasHeader and hasFooter tells the base adapter that the
         * option list is complete and has no extra rows.
         */
        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        /**
         * Dispatches on the holder's class. Any exception while binding is caught, so a bad row
         * leaves that row as it is rather than ending the app.
         */
        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            try {
                if (holder instanceof ItemViewHolder) {
                    GameVoteListBean.Options dataBean = mAdapterData.get(position);
                    ((ItemViewHolder) holder).bindView(dataBean, position);
                } else if (holder instanceof LoadMoreViewHolder) {
                    loadMore();
                } else if (holder instanceof FooterViewHolder) {
                    ((FooterViewHolder) holder).bindView(position);
                }
            } catch (Exception e) {

            }

        }

        /**
         * Every view type inflates the option row layout and gets an ItemViewHolder.
         */
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = null;
            itemView = mInflater.inflate(R.layout.game_vote_text_detail_sub_item, parent, false);
            return new ItemViewHolder(itemView);
        }

        @Override
        public void loadMore() {
        }

        /**
         * Returns the same type for every position, so the RecyclerView can recycle any row into
         * any other.
         */
        @Override
        public int getItemViewType(int position) {
            return 1;
        }

        @Override
        public int getItemCount() {
            return mAdapterData.size();
        }

        /**
         * Looks up three state views. The third field is filled from the type_3 id.
         */
        public class FooterViewHolder extends BasePageRecyclerViewFragment.FooterViewHolder {
            public View mType0;
            public View mType1;
            public View mType2;

            public FooterViewHolder(View itemView) {
                super(itemView);
                if (itemView != null) {
                    mType0 = itemView.findViewById(R.id.type_0);
                    mType1 = itemView.findViewById(R.id.type_1);
                    mType2 = itemView.findViewById(R.id.type_3);
                }
            }

            /**
             * Shows the view held in mType2 and hides the other two. Only mType0 is checked for
             * null before all three are used.
             */
            public void bindView(int position) {
                if (mType0 != null) {
                    mType2.setVisibility(View.VISIBLE);
                    mType0.setVisibility(View.GONE);
                    mType1.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
        }

        /**
         * Lets the fragment's viewRecycled react to each recycled row, after the base adapter has
         * handled it.
         */
        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            GameVoteTextDetailFragment.this.viewRecycled(mRecyclerView);
        }
    }

    /**
     * Binds one option row: its name, vote count, a bar sized by its share of the votes, up to two
     * ranking avatars, a has-voted marker and the vote button.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        private View baseView;
        private TextView mOptionName;
        private LinearLayout mVoteDetailLayout;
        private ImageView mRank1Avatar;
        private ImageView mRank2Avatar;
        private TextView mVoteNumText;
        private ImageView mVoteNumArrow;
        private View mVotePercent;
        private ImageView mGotoVote;
        private FrameLayout mRank1Layout;
        private FrameLayout mRank2Layout;
        private RelativeLayout mInfoLayout;
        private RelativeLayout mRankInfo;
        private ImageView mTopHasVotedIcon;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            baseView = itemView.findViewById(R.id.base_view);
            mOptionName = (TextView) itemView.findViewById(R.id.option_name);
            mRank1Avatar = (ImageView) itemView.findViewById(R.id.vote_rank_1_avatar);
            mRank2Avatar = (ImageView) itemView.findViewById(R.id.vote_rank_2_avatar);
            mVoteNumText = (TextView) itemView.findViewById(R.id.vote_num_text);
            mVotePercent = itemView.findViewById(R.id.vote_percent);
            mGotoVote = (ImageView) itemView.findViewById(R.id.goto_vote);
            mInfoLayout = (RelativeLayout) itemView.findViewById(R.id.option_info_layout);
            mTopHasVotedIcon = (ImageView) itemView.findViewById(R.id.option_top_has_voted_icon);
            mVoteNumArrow = (ImageView) itemView.findViewById(R.id.vote_num_arrow);
            mRankInfo = (RelativeLayout) itemView.findViewById(R.id.rank_info);
            mRank1Layout = (FrameLayout) itemView.findViewById(R.id.vote_rank_1);
            mRank2Layout = (FrameLayout) itemView.findViewById(R.id.vote_rank_2);
            mVoteDetailLayout = (LinearLayout) itemView.findViewById(R.id.vote_detail_layout);
        }

        /**
         * A null option leaves the row exactly as it was recycled.
         */
        public void bindView(GameVoteListBean.Options dataBean, int position) {
            if (dataBean != null) {
                // The info area is 267dp wide, or 314dp for status 2 or 3, which are also the
                // states in which the vote button is hidden further down.
                int defaultWidth = UIUtils.dp2Px(267);
                if (mVoteData != null && (mVoteData.getStatus() == 3 || mVoteData.getStatus() == 2)) {
                    defaultWidth = UIUtils.dp2Px(314);
                }
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mInfoLayout.getLayoutParams();
                layoutParams.width = defaultWidth;
                mInfoLayout.setLayoutParams(layoutParams);
                mOptionName.setText(dataBean.getText());
                mVoteNumText.setText(CommonUtil.buildGameVoteNum(dataBean.getTotal()) + "票");
                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mVotePercent.getLayoutParams();
                // voteItemTotalNum is set to the vote's total in loadGameVotingDetails. While it
                // is zero the bar stays at zero width, and the division below is skipped.
                int votePrecent = 0;
                if (dataBean.voteItemTotalNum > 0) {
                    // The bar is scaled against 267dp and multiplied in long, so large vote counts
                    // cannot overflow int before the division. Example: if 267dp is 800 px, 30 of
                    // 120 votes gives 800 * 30 / 120 = 200 px.
                    votePrecent = (int) ((long) UIUtils.dp2Px(267) * dataBean.getTotal() / dataBean.voteItemTotalNum);
                }
                layoutParams1.width = votePrecent;
                // A bar that reaches the info width is clamped to it and gets the fully rounded
                // background.
                if (votePrecent >= defaultWidth) {
                    layoutParams1.width = defaultWidth;
                    mVotePercent.setBackgroundResource(R.drawable.bg_fef8ed_color_radius_6);
                    mVotePercent.setLayoutParams(layoutParams1);
                } else {
                    // A partial bar is capped at 6dp less than the info width. Example: with 800
                    // px width and 6dp as 18 px, a 790 px bar becomes 782 px.
                    votePrecent = votePrecent > defaultWidth - UIUtils.dp2Px(6) ? defaultWidth - UIUtils.dp2Px(6) : votePrecent;
                    layoutParams1.width = votePrecent;
                    mVotePercent.setLayoutParams(layoutParams1);
                }
                // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift
                // between voted and unvoted rows.
                if (dataBean.getUserVoteCount() > 0) {
                    mTopHasVotedIcon.setVisibility(View.VISIBLE);
                } else {
                    mTopHasVotedIcon.setVisibility(View.INVISIBLE);
                }
                // Pay type 1 hides the rank block and the arrow. The rank branch below still sets
                // the arrow again, INVISIBLE for that pay type.
                if (mVoteData.getPayType() == 1) {
                    mRankInfo.setVisibility(View.INVISIBLE);
                    mVoteNumArrow.setVisibility(View.INVISIBLE);
                }
                // The first avatar needs at least one rank entry. An empty avatar URL clears the
                // image, so a recycled row does not show the previous option's picture.
                if (dataBean.getRank() != null && dataBean.getRank().size() > 0) {
                    mRank1Layout.setVisibility(View.VISIBLE);
                    mVoteNumArrow.setVisibility(mVoteData.getPayType() == 1 ? View.INVISIBLE : View.VISIBLE);
                    if (!android.text.TextUtils.isEmpty(dataBean.getRank().get(0).getAvatar())) {
                        ImageLoadManager.getInstance().loadBoxCover(2,
                                (Activity) getContext(), dataBean.getRank().get(0).getAvatar(), mRank1Avatar);
                    } else {
                        mRank1Avatar.setImageDrawable(null);
                    }
                } else {
                    mRank1Layout.setVisibility(View.GONE);
                    mVoteNumArrow.setVisibility(View.GONE);
                }

                // The second avatar needs at least two rank entries, and the same clearing
                // applies.
                if (dataBean.getRank() != null && dataBean.getRank().size() > 1) {
                    mRank2Layout.setVisibility(View.VISIBLE);
                    if (!android.text.TextUtils.isEmpty(dataBean.getRank().get(1).getAvatar())) {
                        ImageLoadManager.getInstance().loadBoxCover(2,
                                (Activity) getContext(), dataBean.getRank().get(1).getAvatar(), mRank2Avatar);
                    } else {
                        mRank2Avatar.setImageDrawable(null);
                    }
                } else {
                    mRank2Layout.setVisibility(View.GONE);
                }
                // Opens the option's detail dialog. Pay type 1, and options with zero or fewer
                // votes, do nothing.
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mVoteData != null && mVoteData.getPayType() == 1) {
                            return;
                        } else {
                            if (dataBean.getTotal() <= 0) {
                                return;
                            }
                            new VoteOptionsDetailDialog((AppCompatActivity) getContext(), mVoteData.getId(), dataBean, mVoteData).show();
                        }
                    }
                };
                mVoteDetailLayout.setOnClickListener(onClickListener);
                mRank2Avatar.setOnClickListener(onClickListener);

                // A user who is not logged in is sent to login with a null callback, and the vote
                // logic in the runnable is not run. The button has to be tapped again after
                // logging in.
                mGotoVote.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                // Status 3 only shows a toast. Pay type 1 goes to the one-vote
                                // confirm dialog. Any other pay type opens the choose dialog while
                                // votes remain, and the not-enough dialog otherwise.
                                if (mVoteData.getStatus() == 3) {
                                    ToastUtil.getInstance().toast("投票已结束");
                                } else if (mVoteData.getPayType() == 1) {
                                    // For pay type 1, a second vote is refused when this option
                                    // already has a vote from the user or no remaining count is
                                    // left.
                                    if (dataBean.getUserVoteCount() > 0 || mVoteData.getUserRemainCount() <= 0) {
                                        ToastUtil.getInstance().toast("您已投过票啦~");
                                    } else {
                                        new FreeVoteConfirmDialog(getActivity(), new FreeVoteConfirmDialog.Listener() {
                                            @Override
                                            public void cancel() {

                                            }

                                            @Override
                                            public void ok() {
                                                // One vote for this option. The URL path carries the
                                                // vote id, the option id and the count 1, and the
                                                // JSON body repeats the option id and count.
                                                GameVoteParams params = new GameVoteParams();
                                                params.optionNum = dataBean.getId();
                                                params.count = 1;
                                                OkHttpManager.getInstance().postAsyn("http://api.example/avg-portal-api/game-voting/" + mVoteData.getId() + "/vote/" + dataBean.getId() + "/1", new Gson().toJson(params), new ResultCallback<BaseBean>() {
                                                    @Override
                                                    public void onResponse(BaseBean response) {
                                                        // Only state code 200000 counts as success, and only
                                                        // success posts the change event that refreshes this
                                                        // page. Other codes show the server message. A null
                                                        // response or a null state shows nothing, and a
                                                        // transport failure shows a failure toast.
                                                        if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                                                            ToastUtil.getInstance().toast("投票成功");
                                                            EventBus.getDefault().post(new VoteStatusChangeEvent());
                                                        } else if (response != null && response.getState() != null) {
                                                            ToastUtil.getInstance().toast(response.getState().getMessage());
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(String errorMsg) {
                                                        ToastUtil.getInstance().toast("投票失败");
                                                    }
                                                });
                                            }
                                        }).show();
                                    }
                                } else {
                                    // For other pay types the remaining count decides which dialog
                                    // opens, so the user cannot reach the choose dialog with
                                    // nothing to spend.
                                    if (mVoteData.getUserRemainCount() > 0) {
                                        new VoteChooseDialog((Activity) getContext(), dataBean, mVoteData).show();
                                    } else {
                                        new VoteNotEnoughDialog((Activity) getContext()).show();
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
                // Status 2 or 3 greys the text, bar and info background and hides the vote button.
                // This styling runs after the active styling above, so it overrides it.
                if (mVoteData != null && (mVoteData.getStatus() == 3 || mVoteData.getStatus() == 2)) {
                    mOptionName.setTextColor(Color.parseColor("#999999"));
                    mVoteNumText.setTextColor(Color.parseColor("#999999"));

                    // A bar that reached the info width keeps the fully rounded grey drawable; a
                    // shorter one gets the left_radius grey drawable.
                    if (layoutParams1.width >= defaultWidth) {
                        layoutParams1.width = defaultWidth;
                        mVotePercent.setBackgroundResource(R.drawable.bg_f0f0f0_color_radius_6);
                        mVotePercent.setLayoutParams(layoutParams1);
                    } else {
                        mVotePercent.setBackgroundResource(R.drawable.bg_f0f0f0_color_left_radius_6);
                        mVotePercent.setLayoutParams(layoutParams1);
                    }
                    mInfoLayout.setBackgroundResource(R.drawable.bg_999999_color_radius_6);
                    mTopHasVotedIcon.setImageResource(R.drawable.option_top_has_voted_icon_grey);
                    mVoteNumArrow.setImageResource(R.drawable.vote_num_arrow_icon_grey);
                    mGotoVote.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The isRegistered check matters because onDestroyView runs first and has already
     * unregistered. This keeps the subscription from being removed twice.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            ImmersionBar.with(this)
                    .destroy();
        } catch (Exception e) {

        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    /**
     * An empty override, so the base class's swipe refresh setup does not run for this page.
     */
    @Override
    public void setSwipeRefreshLayout() {
    }

    /**
     * Ends the event subscription together with the views, because the event handler writes into
     * the header views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fills the header from mVoteData, which must be non-null here because getName is called
     * before any null check.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        voteNameTv = (MTextView) view.findViewById(R.id.vote_name);
        voteNameTv.setText(mVoteData.getName());
        voteEndTimeTv = (TextView) view.findViewById(R.id.vote_endtime);
        String endTimeStr = "投票截止至" + CommonUtil.longTimeToNormalDate(mVoteData.getEndTime());
        String peopleNumStr = " · 共投" + CommonUtil.buildGameVoteNum(mVoteData.getTotal()) + "票";
        voteEndTimeTv.setText(endTimeStr + peopleNumStr);
        voteBalanceTv = (TextView) view.findViewById(R.id.vote_number_text);
        voteBalanceTv.setText("" + CommonUtil.buildGameVoteNum(mVoteData.getUserRemainCount()));
        voteBalanceLayout = (LinearLayout) view.findViewById(R.id.vote_balance_layout);
        voteBalanceTv.setText("" + CommonUtil.buildGameVoteNum(mVoteData.getUserRemainCount()));
        // Pay type 1 hides the balance with INVISIBLE, which keeps its space. The ended branch
        // below uses GONE instead.
        if (mVoteData != null && mVoteData.getPayType() == 1) {
            voteBalanceLayout.setVisibility(View.INVISIBLE);
        }
        voteBalanceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new VoteRuleTipDialog((Activity)getContext()).show();
            }
        });
        // Status 2 or 3 replaces the end-time line with the ended text and removes the balance.
        // Both branches put a status icon before the vote name.
        if (mVoteData != null && (mVoteData.getStatus() == 3 || mVoteData.getStatus() == 2)) {
            String peopleNumStr2 = " · 共投" + CommonUtil.buildGameVoteNum(mVoteData.getTotal()) + "票";
            voteEndTimeTv.setText("投票已结束" + peopleNumStr2);
            voteBalanceLayout.setVisibility(View.GONE);
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.vote_status_voted_icon);
            drawable.setBounds(0, 0, UIUtils .dp2Px(33), UIUtils.dp2Px(14));//设置边界
            VerticalAlignImageSpan span = new VerticalAlignImageSpan(drawable);
            // The two leading spaces let the span cover only the first one, so the icon replaces
            // it and the second space sits between the icon and the name.
            SpannableString spannableString = new SpannableString("  " + mVoteData.getName());
            spannableString.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//0~1 即代表你要替换的文本text

            voteNameTv.setMText(spannableString);
            voteNameTv.setTextColor(Color.parseColor("#333333"));
            voteNameTv.invalidate();
        } else {
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.vote_status_voting_icon);
            drawable.setBounds(0, 0, UIUtils .dp2Px(33), UIUtils.dp2Px(14));//设置边界
            VerticalAlignImageSpan span = new VerticalAlignImageSpan(drawable);
            SpannableString spannableString = new SpannableString("  " + mVoteData.getName());
            spannableString.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//0~1 即代表你要替换的文本text

            voteNameTv.setMText(spannableString);
            voteNameTv.setTextColor(Color.parseColor("#333333"));
            voteNameTv.invalidate();
        }
    }

    /**
     * Fetches every vote of mGameId and keeps only the one whose id matches the vote on screen,
     * then redraws the header and the rows.
     */
    private void loadGameVotingDetails() {
        Map<String, String> map = new HashMap<>();
        map.put("gameId", String.valueOf(mGameId));
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/game-voting/detail",
                map,
                new ResultCallback<GameVoteListBean>() {
                    @Override
                    public void onResponse(final GameVoteListBean response) {
                        // A null response, data or list leaves mVoteData unchanged, but the redraw
                        // below still runs with the current values.
                        if (response != null && response.getData() != null && response.getData().getList() != null) {
                            for (GameVoteListBean.DataBean bean : response.getData().getList()) {
                                // Matching is by vote id. If no entry matches, the page keeps the
                                // vote it already had.
                                if (bean.getId() == mVoteData.getId()) {
                                    mVoteData = bean;
                                    // Each option gets the vote's total so that bindView can size
                                    // its bar. Without this step, bars would keep the totals from
                                    // before the refetch.
                                    for (GameVoteListBean.Options options : mVoteData.getOptions()) {
                                        options.voteItemTotalNum = mVoteData.getTotal();
                                    }
                                }
                            }
                        }
                        // UI work is posted to mHandler and skipped once the fragment is no longer
                        // added, so detached views are not touched.
                        if (mHandler != null && isAdded()) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    voteNameTv.setText(mVoteData.getName());
                                    String endTimeStr = "投票截止至" + CommonUtil.longTimeToNormalDate(mVoteData.getEndTime());
                                    String peopleNumStr = " · 共投" + CommonUtil.buildGameVoteNum(mVoteData.getTotal()) + "票";
                                    voteEndTimeTv.setText(endTimeStr + peopleNumStr);
                                    voteBalanceTv.setText("" + CommonUtil.buildGameVoteNum(mVoteData.getUserRemainCount()));
                                    voteBalanceTv.setText("" + CommonUtil.buildGameVoteNum(mVoteData.getUserRemainCount()));
                                    if (mVoteData != null && mVoteData.getPayType() == 1) {
                                        voteBalanceLayout.setVisibility(View.INVISIBLE);
                                    }
                                    voteBalanceLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            new VoteRuleTipDialog((Activity)getContext()).show();
                                        }
                                    });
                                    if (mVoteData != null && (mVoteData.getStatus() == 3 || mVoteData.getStatus() == 2)) {
                                        String peopleNumStr2 = " · 共投" + CommonUtil.buildGameVoteNum(mVoteData.getTotal()) + "票";
                                        voteEndTimeTv.setText("投票已结束" + peopleNumStr2);
                                        voteBalanceLayout.setVisibility(View.GONE);
                                    }
                                    // The adapter is refilled from the new option list and redrawn
                                    // as a whole, because option order and count may differ from
                                    // before.
                                    mAdapter.clearData();
                                    mAdapter.addData(mVoteData.getOptions());
                                    mAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }

                    // A failed refetch changes nothing, so the page keeps showing the last data it
                    // had.
                    @Override
                    public void onFailure(String errorMsg) {

                    }
                });
    }
}
