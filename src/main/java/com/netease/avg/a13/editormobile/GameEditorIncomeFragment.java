/*
 * Shows a creator's works statistics as a list topped by a header of totals, with two modes: games
 * (mType 0) and AI roles (mType 1). loadData, loadMore or a tab click starts a request through
 * OkHttpManager. The callback posts back through mHandler, drops the result if the tab changed in
 * the meantime, turns each entry into an IncomeWrapListBean and hands the list to dataArrived. The
 * header reads mDataBean, which only the first page of the games response fills. ItemViewHolder
 * resets its views on every bind because one row layout serves both modes. EventBus is registered
 * in initRecyclerView and unregistered in onDestroyView, and login or tab events call reLoadData.
 */
package com.netease.avg.a13.editormobile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.GameIncomeBeanV2;
import com.netease.avg.a13.bean.IncomeAiRoleListBean;
import com.netease.avg.a13.bean.IncomeWrapListBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.event.ChangeToMyTabEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.fragment.aichat.AiRoleChatFlutterFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Extends the paged recycler fragment typed on IncomeWrapListBean, so game rows and AI-role rows
 * share one adapter data type.
 */
public class GameEditorIncomeFragment extends BasePageRecyclerViewFragment<IncomeWrapListBean> {

    public static final String CONTRACT_URL = "https://storyapp.example/cp/contractApplication";

    /**
     * Time the list was set up. onEventMainThread(LoginChangeEvent) ignores login changes that
     * arrive within 2000 ms of it.
     */
    private long mStartTime;

    @BindView(R.id.new_version)
    public TextView mNewVersion;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Header totals from the latest first-page games response. It stays null until that response
     * arrives, which keeps the header hidden and makes HeaderViewHolder.bindView return early.
     */
    private GameIncomeBeanV2.DataBean mDataBean;

    private int mType = 0;  //0游戏  1ai角色
    /**
     * Pending delayed reload from onRefresh, kept so onDestroyView can cancel it before the view
     * is gone.
     */
    private Runnable mReloadRunnable;

    /**
     * The framework recreates fragments through a public no-argument constructor, so this one must
     * stay.
     */
    @SuppressLint("ValidFragment")
    public GameEditorIncomeFragment() {
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_editor_income_layout, container, false);
    }

    @Override
    public String setClassName() {
        return "";
    }

    /**
     * Left empty because the swipe layout is connected in initRecyclerView through
     * initSwipeRefreshLayout.
     */
    @Override
    public void setSwipeRefreshLayout() {

    }

    /**
     * The back icon pops this fragment off the app's fragment stack.
     */
    @OnClick({R.id.ic_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
        }
    }

    @Override
    public void initRecyclerView() {
        // Page size. loadMore steps mOffset by this amount, so game pages start at offsets 0, 15,
        // 30 and so on.
        mLimit = 15;
        initSwipeRefreshLayout(mSwipeRefreshLayout);
        // Recorded during setup so the login debounce measures from here.
        mStartTime = System.currentTimeMillis();
        // Must be matched by the unregister in onDestroyView. EventBus rejects a second
        // registration of a subscriber that is still registered.
        EventBus.getDefault().register(this);
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        mRecyclerView.setAdapter(mAdapter);
        setTitle("作品数据", true);
        // Text and image for the empty view that showEmptyView displays.
        setEmptyText("");
        setEmptyImg(R.drawable.empty_3);
        // Opens the external data-center page full screen.
        mNewVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://storyapp.example/cp/dataCenter/brief?a13htb=1&hstb=1";
                CommonUtil.openFullScreenUrl(getActivity(), url, null);
            }
        });
    }

    /**
     * Lays out one header row at position 0, followed by the item rows. In this adapter hasMore
     * and hasFooter both return false.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<IncomeWrapListBean> {
        public Adapter(Context context) {
            super(context);
        }

        @Override
        public void loadMore() {
            // Advances the shared offset before the request. The AI-role request ignores the
            // offset and reloads its whole list, replacing the rows instead of appending to them.
            mOffset = mOffset + mLimit;
            if (mType == 0) {
                loadGameList(mOffset, mLimit);
            } else {
                loadAiRoleList();
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Item positions are shifted by one for the header. Adapter position 3 binds
            // mAdapterData element 2, and the shifted index is also passed on for the last-row
            // check in bindView.
            if (holder instanceof ItemViewHolder) {
                ((ItemViewHolder) holder).bindView(mAdapterData.get(position - 1), position - 1);
            } else if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).bindView();
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the loading row is what starts the next page request.
                loadMore();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View types are 0 for the header, 1 for an item row and 2 for the loading row. Any
            // other type falls back to an item row.
            switch (viewType) {
                case 0:
                    View headerView = mInflater.inflate(R.layout.game_editor_income_header_layout, parent, false);
                    return new HeaderViewHolder(headerView);
                case 1:
                    View itemView = mInflater.inflate(R.layout.game_editor_income_item_layout, parent, false);
                    return new ItemViewHolder(itemView);
                case 2:
                    View loadMoreView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(loadMoreView);
                default:
                    itemView = mInflater.inflate(R.layout.game_editor_income_item_layout, parent, false);
                    return new ItemViewHolder(itemView);
            }
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public boolean hasHeader() {
            // In game mode the header appears if the AI-role tab is on or the last response held a
            // game. In AI-role mode a non-null mDataBean is enough. mDataBean is only ever set by
            // the game request, so the AI-role header shows totals from the games list.
            if (mType == 0) {
                return (mDataBean != null && mDataBean.getGameList() != null && mDataBean.getGameList().size() > 0)
                        || (mDataBean != null && AppTokenUtil.getAiSummonedRoleSwitch(CommonUtil.getUserId()) == 1);
            } else {
                return mDataBean != null;
            }
        }

        @Override
        public boolean hasFooter() {
            return false;
        }
    }

    /**
     * Header row holding the four summary figures and the two tab labels. Tab colours come from
     * mType when the holder is created. Each tab click updates mType before reloading, so the
     * response callbacks accept only data for the chosen tab.
     */
    public class HeaderViewHolder extends BaseRecyclerViewHolder {
        public TextView totalIncome;
        public TextView yIncome;
        public TextView totalReader;
        public TextView yReader;
        public TextView tvGameList;
        public TextView tvAiRoleList;
        public View gameLine;
        public View roleLine;

        public HeaderViewHolder(View v) {
            super(v);
            yIncome = v.findViewById(R.id.y_income);
            totalIncome = v.findViewById(R.id.total_income);
            yReader = v.findViewById(R.id.y_reader);
            totalReader = v.findViewById(R.id.total_reader);
            tvGameList = v.findViewById(R.id.game_list);
            tvAiRoleList = v.findViewById(R.id.ai_role_list);
            gameLine = v.findViewById(R.id.game_list_line);
            roleLine = v.findViewById(R.id.ai_role_list_line);
            CommonUtil.boldText(yIncome);
            CommonUtil.boldText(yReader);
            // Highlights the active tab and greys the other.
            if (mType == 0) {
                tvGameList.setTextColor(getResources().getColor(R.color.color_33));
                tvAiRoleList.setTextColor(getResources().getColor(R.color.color_99));
            } else {
                tvAiRoleList.setTextColor(getResources().getColor(R.color.color_33));
                tvGameList.setTextColor(getResources().getColor(R.color.color_99));
            }
            // Sets mType to 0 before reLoadData, so the games callback passes its mType check and
            // the AI-role callback drops any late response.
            tvGameList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvGameList.setTextColor(getResources().getColor(R.color.color_33));
                    tvAiRoleList.setTextColor(getResources().getColor(R.color.color_99));
                    mType = 0;
                    gameLine.setVisibility(View.VISIBLE);
                    roleLine.setVisibility(View.INVISIBLE);
                    reLoadData();
                }
            });
            // The AI-role tab is shown only when the per-user switch reads 1. hasHeader uses the
            // same switch in game mode.
            if (AppTokenUtil.getAiSummonedRoleSwitch(CommonUtil.getUserId()) == 1) {
                tvAiRoleList.setVisibility(View.VISIBLE);
            } else {
                tvAiRoleList.setVisibility(View.GONE);
            }
            // Switches to AI-role mode the same way: colours, underline, then mType = 1 before the
            // reload.
            tvAiRoleList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvAiRoleList.setTextColor(getResources().getColor(R.color.color_33));
                    tvGameList.setTextColor(getResources().getColor(R.color.color_99));
                    mType = 1;
                    gameLine.setVisibility(View.INVISIBLE);
                    roleLine.setVisibility(View.VISIBLE);
                    reLoadData();
                }
            });
        }

        /**
         * Fills the summary from mDataBean, writing "-" for any figure that is null. Income
         * strings drop a trailing ".0", so a total of 128.0 shows as "128".
         */
        public void bindView() {
            if (mDataBean == null) {
                return;
            }
            // Skips the fill when the holder's views were not found.
            if (yIncome == null) {
                return;
            }
            if (mDataBean.getTotalIncome() != null) {
                String num = String.valueOf(mDataBean.getTotalIncome());
                if (num.endsWith(".0")) {
                    num = num.replace(".0", "");
                } else if (num.endsWith(".00")) {
                    num = num.replace(".00", "");
                }
                String totalIcomeStr = "近60日收入" + num + "元";
                SpannableString spannableString = new SpannableString(totalIcomeStr);
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(2f);
                // The text before the number is six characters long, so this span covers exactly
                // the number. For num "128" the text is the six-character prefix plus "128元", and
                // the span runs from index 6 to 9. The same range then gets the pink colour.
                spannableString.setSpan(sizeSpan, 6, 6 + num.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF799C"));
                spannableString.setSpan(colorSpan, 6, 6 + num.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                totalIncome.setText(spannableString);
            } else {
                totalIncome.setText("-");
            }

            if (mDataBean.getYesterdayIncome() != null) {
                String num = String.valueOf(mDataBean.getYesterdayIncome());
                if (num.endsWith(".0")) {
                    num = num.replace(".0", "");
                } else if (num.endsWith(".00")) {
                    num = num.replace(".00", "");
                }
                String totalIcomeStr = num + "元";
                SpannableString spannableString = new SpannableString(totalIcomeStr);
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(2f);
                // The number starts this text, so the enlarged span runs from 0 to the number's
                // length, with no colour span.
                spannableString.setSpan(sizeSpan, 0, num.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                yIncome.setText(spannableString);
            } else {
                yIncome.setText("-");
            }

            if (mDataBean.getTotalPlayUserCount() != null) {
                // CommonUtil.buildNum formats the count, and the length of that formatted string,
                // not the raw value, sizes the span.
                String num = CommonUtil.buildNum(mDataBean.getTotalPlayUserCount());
                String totalIncomeStr = "近60日读者数" + num + "人";
                SpannableString spannableString = new SpannableString(totalIncomeStr);
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(2f);
                // This prefix is seven characters, one longer than the income prefix, so the span
                // starts at 7.
                spannableString.setSpan(sizeSpan, 7, 7 + num.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF799C"));
                spannableString.setSpan(colorSpan, 7, 7 + num.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                totalReader.setText(spannableString);
            } else {
                totalReader.setText("-");
            }
            if (mDataBean.getYesterdayPlayUserCount() != null) {
                String num = CommonUtil.buildNum(mDataBean.getYesterdayPlayUserCount());
                String totalIcomeStr = num + "人";
                SpannableString spannableString = new SpannableString(totalIcomeStr);
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(2f);
                spannableString.setSpan(sizeSpan, 0, num.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                yReader.setText(spannableString);
            } else {
                yReader.setText("-");
            }
        }
    }

    /**
     * One row layout serves both games and AI roles, and bindView switches which sub-views are
     * visible. Each branch must set every visibility it depends on, or a reused row keeps the
     * other mode's state.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {

        public RoundImageView mGameImage, mRoleBg;
        public TextView mGameName;
        public TextView mYestodayReaderNum;
        public TextView mYestodayReaderTip;
        public TextView mYestodayIncomeTip;
        public TextView mYestodayDate;
        public TextView mYestodayIncome;
        public TextView mTotalReaderNum;
        public TextView mTotalReaderTip;
        public TextView mTotalIncomeTip;
        public TextView mTotalDate;
        public TextView mTotalIncome;
        public TextView mPublishStatus;
        public TextView mTotalTitle;
        public TextView mYestodayReserveNum;
        public TextView mYestodayReserveTip;
        public TextView mTotalReserveNum;
        public TextView mTotalReserveTip;
        public View mListBottom;
        public ColorStateList mPublishStatusColors;

        // aichat
        public TextView mTotalRole;
        public TextView mTotalRoleTip;
        public TextView mYestodayRole;
        public TextView mYestodayRoleTip;


        public ItemViewHolder(View itemView) {
            super(itemView);
            mGameImage = itemView.findViewById(R.id.game_image);
            mRoleBg = itemView.findViewById(R.id.role_image_bg);
            mGameName = itemView.findViewById(R.id.game_name);

            mListBottom = itemView.findViewById(R.id.list_bottom);

            mYestodayReaderNum = itemView.findViewById(R.id.yestoday_reader_num);
            mYestodayReaderTip = itemView.findViewById(R.id.reader_tip);
            mYestodayDate = itemView.findViewById(R.id.yestoday_date);
            mYestodayIncome = itemView.findViewById(R.id.yestoday_income);
            mYestodayIncomeTip = itemView.findViewById(R.id.yestoday_income_tip);
            mYestodayReserveNum = itemView.findViewById(R.id.yestoday_reverse_num);
            mYestodayReserveTip = itemView.findViewById(R.id.yestoday_reserve_tip);

            mTotalReaderNum = itemView.findViewById(R.id.total_reader_num);
            mTotalReaderTip = itemView.findViewById(R.id.total_reader_tip);
            mTotalDate = itemView.findViewById(R.id.total_date);
            mTotalIncome = itemView.findViewById(R.id.total_income);
            mTotalIncomeTip = itemView.findViewById(R.id.total_income_tip);
            mPublishStatus = itemView.findViewById(R.id.game_publish_status);
            // Captured before any bind changes the label, so bindView can restore the layout's
            // default colours after a "新建" row has turned it pink.
            mPublishStatusColors = mPublishStatus.getTextColors();
            mTotalReserveNum = itemView.findViewById(R.id.total_reserve_num);
            mTotalReserveTip = itemView.findViewById(R.id.total_reserve_tip);

            mTotalTitle = itemView.findViewById(R.id.total_title);


            // aichat
            mYestodayRole = itemView.findViewById(R.id.yestoday_role_num);
            mYestodayRoleTip = itemView.findViewById(R.id.yestoday_role_tip);
            mTotalRole = itemView.findViewById(R.id.total_role_num);
            mTotalRoleTip = itemView.findViewById(R.id.total_role_tip);

            CommonUtil.boldText(mYestodayReaderNum);
            CommonUtil.boldText(mYestodayIncome);
            CommonUtil.boldText(mYestodayReserveNum);
            CommonUtil.boldText(mTotalReaderNum);
            CommonUtil.boldText(mTotalIncome);
            CommonUtil.boldText(mTotalReserveNum);
            CommonUtil.boldText(mYestodayRole);
            CommonUtil.boldText(mTotalRole);
        }

        /**
         * The games branch runs when mType is 0 and the bean is present. Otherwise the AI-role
         * layout is used.
         */
        public void bindView(IncomeWrapListBean dataBean, int index) {
            if (null != dataBean && mType == 0) {
                mRoleBg.setVisibility(View.GONE);
                mYestodayRole.setVisibility(View.GONE);
                mYestodayRoleTip.setVisibility(View.GONE);
                mTotalRole.setVisibility(View.GONE);
                mTotalRoleTip.setVisibility(View.GONE);
                // Shows the bottom spacer only on the last row. The item count includes the
                // header, so with 5 rows and the header as the only extra row the count is 6, and
                // the row at index 4 matches 4 + 2.
                if (mAdapter != null && mAdapter.getItemCount() == index + 2) {
                    mListBottom.setVisibility(View.VISIBLE);
                } else {
                    mListBottom.setVisibility(View.GONE);
                }
                String imageUrl = dataBean.getCover();
                if (!TextUtils.isEmpty(imageUrl)) {
                    ImageLoadManager.getInstance().loadGameCover(1, GameEditorIncomeFragment.this, imageUrl, mGameImage);
                } else {
                    // Clearing the image stops a reused row from showing another game's cover.
                    mGameImage.setImageDrawable(null);
                }

                // Same trailing ".0" trimming as in the header, with "-" when the value is null.
                if (dataBean.getYesterdayIncome() != null) {
                    String incomeStr = String.valueOf(dataBean.getYesterdayIncome());
                    if (incomeStr.endsWith(".0")) {
                        incomeStr = incomeStr.replace(".0", "");
                    } else if (incomeStr.endsWith(".00")) {
                        incomeStr = incomeStr.replace(".00", "");
                    }
                    mYestodayIncome.setText(incomeStr);
                } else {
                    mYestodayIncome.setText("-");
                }

                // Yesterday is now minus 86,400,000 ms, which is one day. The total column is
                // labelled with today's date.
                long currentTime = System.currentTimeMillis();
                String yearStr = CommonUtil.longTimeToYearMonthDay(currentTime);
                long yestodayTime = currentTime - 86400000;
                String yestodayStr = CommonUtil.longTimeToYearMonthDay(yestodayTime);
                mYestodayDate.setText(yestodayStr);
                mTotalDate.setText(yearStr);
                // Resets to the default games layout first. Status 6 below swaps reserve counts in
                // for the reader and income figures.
                mYestodayReserveNum.setVisibility(View.GONE);
                mYestodayReserveTip.setVisibility(View.GONE);
                mTotalReserveNum.setVisibility(View.GONE);
                mTotalReserveTip.setVisibility(View.GONE);

                mYestodayReaderNum.setVisibility(View.VISIBLE);
                mYestodayIncome.setVisibility(View.VISIBLE);
                mYestodayReaderTip.setVisibility(View.VISIBLE);
                mYestodayIncomeTip.setVisibility(View.VISIBLE);
                mTotalReaderNum.setVisibility(View.VISIBLE);
                mTotalReaderTip.setVisibility(View.VISIBLE);
                mTotalIncome.setVisibility(View.VISIBLE);
                mTotalIncomeTip.setVisibility(View.VISIBLE);

                mTotalTitle.setText("近60日数据");
                // Restores the colours cached in the constructor, undoing the pink set for status
                // 0 on an earlier bind of this holder.
                mPublishStatus.setTextColor(mPublishStatusColors);

                // Each status sets the label text and background. Status 6 also retitles the
                // totals and swaps which columns are visible.
                if (dataBean.getStatus() == 3) {
                    // 未上架
                    mPublishStatus.setText("未上架");
                    mPublishStatus.setBackgroundResource(R.drawable.editor_game_incom_unpublish_icon);

                } else if (dataBean.getStatus() == 2) {
                    // 已上架
                    mPublishStatus.setText("已上架");
                    mPublishStatus.setBackgroundResource(R.drawable.editor_game_incom_published_icon);

                } else if (dataBean.getStatus() == 6) {
                    // 预约中
                    mTotalTitle.setText("累计数据");
                    mYestodayReserveNum.setVisibility(View.VISIBLE);
                    mYestodayReserveTip.setVisibility(View.VISIBLE);
                    mTotalReserveNum.setVisibility(View.VISIBLE);
                    mTotalReserveTip.setVisibility(View.VISIBLE);

                    mYestodayReaderNum.setVisibility(View.GONE);
                    mYestodayIncome.setVisibility(View.GONE);
                    mYestodayReaderTip.setVisibility(View.GONE);
                    mYestodayIncomeTip.setVisibility(View.GONE);
                    mTotalReaderNum.setVisibility(View.GONE);
                    mTotalReaderTip.setVisibility(View.GONE);
                    mTotalIncome.setVisibility(View.GONE);
                    mTotalIncomeTip.setVisibility(View.GONE);

                    // Negative reserve counts are not written to the view.
                    if (dataBean.getTotalReserveCount() >= 0) {
                        mTotalReserveNum.setText(dataBean.getTotalReserveCount() + "");
                    }
                    if (dataBean.getYesterdayReserveCount() >= 0) {
                        mYestodayReserveNum.setText(dataBean.getYesterdayReserveCount() + "");
                    }

                    mPublishStatus.setText("预约中");
                    mPublishStatus.setBackgroundResource(R.drawable.editor_game_incom_reserving_icon);

                } else if (dataBean.getStatus() == 0) {
                    // 新建
                    mPublishStatus.setText("新建");
                    mPublishStatus.setTextColor(Color.parseColor("#FF799C"));
                    mPublishStatus.setBackgroundResource(R.drawable.editor_game_incom_new_icon);

                } else if (dataBean.getStatus() == 7) {
                    // 审核中
                    mPublishStatus.setText("审核中");
                    mPublishStatus.setBackgroundResource(R.drawable.editor_game_incom_auditting_icon);

                }

                // The total income follows the same trimming rule as yesterday's income.
                if (dataBean.getTotalIncome() != null) {
                    String incomeStr = String.valueOf(dataBean.getTotalIncome());
                    if (incomeStr.endsWith(".0")) {
                        incomeStr = incomeStr.replace(".0", "");
                    } else if (incomeStr.endsWith(".00")) {
                        incomeStr = incomeStr.replace(".00", "");
                    }
                    mTotalIncome.setText(incomeStr);
                } else {
                    mTotalIncome.setText("-");
                }

                // Reader counts go through CommonUtil.buildNum, and "-" is shown when the count is
                // null.
                if (dataBean.getYesterdayPlayUserCount() != null) {
                    mYestodayReaderNum.setText(CommonUtil.buildNum(dataBean.getYesterdayPlayUserCount()));
                } else {
                    mYestodayReaderNum.setText("-");
                }

                if (dataBean.getTotalPlayUserCount() != null) {
                    mTotalReaderNum.setText(CommonUtil.buildNum(dataBean.getTotalPlayUserCount()));
                } else {
                    mTotalReaderNum.setText("-");
                }

                mGameName.setText(dataBean.getGameName());

                // Tapping the row opens the game editor with this game's id. The listener captures
                // this bean, so each rebind replaces it with one for the new bean.
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int gameId = dataBean.getId();
                        CommonUtil.openGameMaker(getActivity(), gameId);
                    }
                });

                // Removes any click handler so the spacer does not react to taps.
                mListBottom.setOnClickListener(null);

                // Puts back the labels that the AI-role branch replaces with chat-count labels.
                mYestodayReaderTip.setText("读者");
                mTotalReaderTip.setText("读者");

                mPublishStatus.setVisibility(View.VISIBLE);

            } else {

                // Same last-row check as in the games branch.
                if (mAdapter != null && mAdapter.getItemCount() == index + 2) {
                    mListBottom.setVisibility(View.VISIBLE);
                } else {
                    mListBottom.setVisibility(View.GONE);
                }

                // The decorate image goes into the main image and the background URL into mRoleBg.
                // Each load is skipped when its URL is empty.
                String imageUrl = dataBean.getDecorateUrl();
                if (!TextUtils.isEmpty(imageUrl)) {
                    ImageLoadManager.getInstance().loadGameCover(1, GameEditorIncomeFragment.this, imageUrl, mGameImage);
                }
                mRoleBg.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(dataBean.getBackgroundUrl())) {
                    ImageLoadManager.getInstance().loadGameCover(1, GameEditorIncomeFragment.this, dataBean.getBackgroundUrl(), mRoleBg);
                }

                // Roles have no income, so the income views are set INVISIBLE and keep their
                // space, while the reserve and total-reader views are set GONE further down.
                mTotalTitle.setText("累计数据");
                mTotalIncome.setVisibility(View.INVISIBLE);
                mYestodayIncome.setVisibility(View.INVISIBLE);

                mGameName.setText(dataBean.getName());

                mYestodayIncomeTip.setVisibility(View.INVISIBLE);
                mTotalIncomeTip.setVisibility(View.INVISIBLE);
                mYestodayReaderTip.setText("对话次数");
                mTotalReaderTip.setText("对话次数");

                mYestodayRole.setVisibility(View.VISIBLE);
                mYestodayRoleTip.setVisibility(View.VISIBLE);
                mTotalRole.setVisibility(View.VISIBLE);
                mTotalRoleTip.setVisibility(View.VISIBLE);
                // The chat counts become text through string concatenation.
                mYestodayRole.setText(dataBean.getYesterdayChatNumber() + "");
                mTotalRole.setText(dataBean.getChatNumber() + "");


                mTotalReaderTip.setVisibility(View.INVISIBLE);
                mYestodayReaderTip.setVisibility(View.INVISIBLE);
                mYestodayReaderNum.setVisibility(View.INVISIBLE);
                mPublishStatus.setVisibility(View.INVISIBLE);

                mTotalReserveNum.setVisibility(View.GONE);
                mTotalReserveTip.setVisibility(View.GONE);
                mTotalReaderNum.setVisibility(View.GONE);
                mTotalReaderTip.setVisibility(View.GONE);
                mYestodayReserveNum.setVisibility(View.GONE);
                mYestodayReserveTip.setVisibility(View.GONE);

                // Opening a role chat needs a login. Without one, the tap starts the login flow
                // instead.
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AppTokenUtil.hasLogin()) {
                            AiRoleChatFlutterFragment fragment = new AiRoleChatFlutterFragment(dataBean.getRoleId());
                            A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
                        } else {
                            LoginManager.getInstance().loginIn(getActivity(), null);
                        }
                    }
                });
            }
        }
    }


    /**
     * Requests one page of game statistics, sending only the offset to the server. Without a login
     * it shows the empty view and sends nothing.
     */
    private void loadGameList(long offset, long limit) {
        if (!AppTokenUtil.hasLogin()) {
            showEmptyView(true, 4);
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("offset", String.valueOf(offset));
        OkHttpManager.getInstance().getAsyn("https://storyapp.example/avg-portal-api/game/income/v2", params, new ResultCallback<GameIncomeBeanV2>() {
            @Override
            public void onResponse(GameIncomeBeanV2 response) {
                // The callback can arrive after the fragment is detached. If there is no handler
                // or the fragment is not added, the result is dropped.
                if (mHandler == null) {
                    return;
                }
                if (!isAdded()) {
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Drops a games response that arrives after the user switched to the
                        // AI-role tab, so it cannot overwrite that list.
                        if (mType != 0) {
                            return;
                        }
                        if (response != null && response.getData() != null) {
                            // Checks the field mOffset, not the offset argument. Only the first
                            // page replaces the header totals and clears the old rows; later pages
                            // append.
                            if (mOffset == 0) {
                                mDataBean = response.getData();
                                mAdapter.clearData();
                            }
                            if (response.getData().getGameList() != null && response.getData().getGameList().size() > 0) {
                                List<IncomeWrapListBean> list = new ArrayList<>();
                                for (GameIncomeBeanV2.DataBean.GameIncomeListBean bean : response.getData().getGameList()) {
                                    IncomeWrapListBean incomeWrapListBean = IncomeWrapListBean.buildFromGame(bean);
                                    list.add(incomeWrapListBean);
                                }
                                // An empty or missing list still calls dataArrived with an empty
                                // list, so the loading state ends.
                                dataArrived(list);
                            } else {
                                dataArrived(new ArrayList<>());
                            }
                        } else {
                            dataArrived(new ArrayList<>());
                        }
                    }
                });
            }

            @Override
            public void onFailure(String errorMsg) {
                // Failures go to the base class's loadDataFail. mDataBean and the current rows are
                // left as they were.
                loadDataFail();
            }
        });
    }

    /**
     * Fetches all AI-role statistics in one request with no paging parameters, so each response
     * replaces the whole list.
     */
    private void loadAiRoleList() {
        if (!AppTokenUtil.hasLogin()) {
            showEmptyView(true, 4);
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        OkHttpManager.getInstance().getAsyn("https://storyapp.example/avg-portal-api/aigc/role/works/info", params, new ResultCallback<IncomeAiRoleListBean>() {
            @Override
            public void onResponse(IncomeAiRoleListBean response) {
                if (mHandler == null) {
                    return;
                }
                if (!isAdded()) {
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Same tab check as the games request, for AI-role mode.
                        if (mType != 1) {
                            return;
                        }
                        if (response != null && response.getData() != null) {
                            // Clearing on every response, not only the first page, keeps loadMore
                            // from duplicating the list.
                            mAdapter.clearData();
                            if (response.getData() != null && response.getData().size() > 0) {
                                List<IncomeWrapListBean> list = new ArrayList<>();
                                for (IncomeAiRoleListBean.DataBean bean : response.getData()) {
                                    IncomeWrapListBean incomeWrapListBean = IncomeWrapListBean.buildFromAIRole(bean);
                                    list.add(incomeWrapListBean);
                                }
                                dataArrived(list);
                            } else {
                                dataArrived(new ArrayList<>());
                            }
                        } else {
                            dataArrived(new ArrayList<>());
                        }
                    }
                });
            }

            @Override
            public void onFailure(String errorMsg) {
                loadDataFail();
            }
        });
    }

    /**
     * Starting point for a fresh load. It sets mReloadData, then requests games from offset 0 or
     * the full AI-role list, depending on mType.
     */
    @Override
    public void loadData() {
        mReloadData = true;
        if (mType == 0) {
            loadGameList(0, mLimit);
        } else {
            loadAiRoleList();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending reload and empty-view callbacks so they cannot run against a destroyed
        // view.
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        if (mHandler != null && mShowEmptyRunnable != null) {
            mHandler.removeCallbacks(mShowEmptyRunnable);
        }
        // Pairs with the register call in initRecyclerView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        // Login changes within 2 seconds of setup are ignored. Math.abs stops a clock set
        // backwards from producing a negative gap that would pass this check.
        if ((Math.abs(System.currentTimeMillis() - mStartTime)) < 2000) {
            return;
        }
        if (event == null) {
            return;
        }
        reLoadData();
    }

    @Override
    public void onRefresh() {
        // The reload runs one second after the pull. The runnable is stored so onDestroyView can
        // cancel it, and a new pull replaces the stored reference.
        mReloadRunnable = new Runnable() {
            @Override
            public void run() {
                reLoadData();
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mReloadRunnable, 1000);
        }
    }

    @Override
    public void setPageParamInfo() {
        // Adds this screen's tracking name, path, detail type and page type to the base page
        // parameters.
        super.setPageParamInfo();
        mPageParamBean.setPageName("我的-作品-创作");
        mPageParamBean.setPageUrl("/me/game/create");
        mPageParamBean.setPageDetailType("me_game_create");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeToMyTabEvent event) {
        if (event == null) {
            return;
        }
        // Scrolls to the top and reloads when the my tab is selected. Any exception thrown while
        // doing this is swallowed.
        try {
            mRecyclerView.scrollToPosition(0);
            reLoadData();
        } catch (Exception e) {

        }
    }

    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
