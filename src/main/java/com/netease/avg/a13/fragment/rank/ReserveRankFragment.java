/*
 * Shows a paged, reservable game ranking with an optional row of sub-rank tabs above it, and keeps
 * a local copy of the first page for offline use. The constructor turns one rank config into the
 * sub-rank list mBeans, and changeType picks an entry from it, setting the request type, URL tag
 * and notice template that loadGameList and loadRefreshTime read. Pages go to the base class
 * through dataArrived. The first page is also saved per request type through RankDaoUtils, and
 * loadDataFail reads it back when a request fails and nothing is shown yet. The mHadLoadData flag
 * blocks load-more until the current load has had a reply. Reservation changes arrive as
 * GameReserveEvent on the main thread and update the matching row in place.
 */
package com.netease.avg.a13.fragment.rank;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;

import com.GaltaRio.GaltaRioLayout;
import com.google.gson.Gson;
import com.netease.a13.util.CommomUtil;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.RankConfigItemBean;
import com.netease.avg.a13.bean.RankListBean;
import com.netease.avg.a13.bean.RankTime;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.db.RankDaoUtils;
import com.netease.avg.a13.db.entity.RankBean;
import com.netease.avg.a13.event.GameReserveEvent;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GameDetailHelper;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class ReserveRankFragment extends BasePageRecyclerViewFragment<RankListBean.DataBean> {

    /**
     * Bound from the layout and handed to the base class as mRefreshLayout in
     * setSwipeRefreshLayout.
     */
    @BindView(R.id.swipe_refresh_layout)
    public GaltaRioLayout mSwipeRefreshLayout;
    /**
     * Longest sub-rank name seen so far. It is written into the hidden name_hide view of every
     * tab. It is never reset, so it only grows over the fragment's life.
     */
    private String mMaxLengthTitle = "";
    private RankFragment mParentFragment;
    private RankDaoUtils mRankDaoUtils;
    /**
     * Index into mBeans of the selected sub-rank; changeType sets it and the header highlights it
     * on every bind.
     */
    private int mPos;
    private RankConfigItemBean mRankBean;
    /**
     * Sub-rank entries shown as tabs. When a non-null rank config has no sub-ranks, this holds one
     * entry built from the config itself.
     */
    private List<RankConfigItemBean.SubRankObjBean> mBeans = new ArrayList<>();
    /**
     * Sent as the "type" query parameter, and used as the key for the cached first page in
     * RankDaoUtils.
     */
    private int mRequestType;
    /**
     * When non-empty, it replaces the default ranking path after the API root in loadGameList.
     */
    private String mUrlTag;
    /**
     * Notice template in which each "@" is replaced by the formatted publish time in
     * loadRefreshTime.
     */
    private String mRankNoticeStr;
    private Runnable mBindTimeRunnable;
    /**
     * False from the start of each full load until its first reply, whether success or failure.
     * While false, loadMore and non-zero offsets are ignored, and the header does not show the
     * empty image.
     */
    private boolean mHadLoadData;

    /**
     * Used when the system recreates the fragment. mBeans stays empty and mRankBean null, so
     * changeType leaves type 0 and a null URL tag, and the header stays hidden.
     */
    @SuppressLint("ValidFragment")
    public ReserveRankFragment() {
    }

    @SuppressLint("ValidFragment")
    public ReserveRankFragment(RankConfigItemBean rankBean, RankFragment parentFragment) {
        mParentFragment = parentFragment;
        // Sets the base class's load delay field to zero for this fragment.
        mLoadDataDelay = 0;
        List<RankConfigItemBean.SubRankObjBean> subRankObj = null;
        if (rankBean != null) {
            subRankObj = rankBean.getSubRankObj();
        }
        if (subRankObj != null && subRankObj.size() > 0) {
            mBeans.clear();
            mBeans.addAll(subRankObj);
        } else if (rankBean != null) {
            RankConfigItemBean.SubRankObjBean subRankObjBean = new RankConfigItemBean.SubRankObjBean();
            subRankObjBean.setSubRankNoticeStr(rankBean.getRankNoticeStr());
            subRankObjBean.setSubRankRequestUrl(rankBean.getRequestUrl());
            subRankObjBean.setSubRankType(rankBean.getRankType());
            subRankObjBean.setSubRankName(rankBean.getRankName());
            subRankObjBean.setSubRankNoticeStr(rankBean.getRankNoticeStr());
            subRankObjBean.setSubRequestType(rankBean.getRequestType());
            mBeans.add(subRankObjBean);
        }
        mRankBean = rankBean;
    }

    /**
     * Requests one page of ranked games. offset and limit are item counts: the first page is (0,
     * mLimit) and each loadMore adds mLimit to the offset.
     */
    private void loadGameList(long offset, long limit) {
        // A later page asked for before the first reply has arrived is dropped; only offset 0 may
        // start a load.
        if (!mHadLoadData && offset != 0) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(mRequestType));
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        // Default ranking endpoint, used whenever the selected sub-rank gives no URL tag.
        String url = "http://portal.example/avg-portal-api/game/ranking";
        if (!TextUtils.isEmpty(mUrlTag)) {
            url = "http://portal.example/avg-portal-api/" + mUrlTag;
        }
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<RankListBean>() {
            @Override
            public void onFailure(String msg) {
                // Set on failure as well, so load-more and the header's empty state are not
                // blocked forever after a failed request.
                mHadLoadData = true;
                // loadMore moves mOffset forward before calling here, so a failed later page steps
                // it back. Example: limit 15, mOffset 30 fails, it returns to 15 and the next
                // loadMore asks for 30 again. The check mOffset == offset skips the rollback if
                // another load changed the offset meanwhile.
                if (offset > 0 && mOffset == offset) {
                    mOffset -= limit;
                }
                loadDataFail();
            }

            @Override
            public void onResponse(RankListBean response) {
                mHadLoadData = true;
                if (response != null && response.getData() != null) {
                    dataArrived(response.getData());
                    // Only the first page is cached. The whole response is stored as JSON, with
                    // delete then insert, so each request type keeps one row.
                    if (mOffset == 0) {
                        Gson gson = new Gson();
                        RankBean rankBean = new RankBean(gson.toJson(response), mRequestType);
                        mRankDaoUtils.deleteOne(mRequestType);
                        mRankDaoUtils.insertOne(rankBean);
                    }
                }
            }
        });
    }

    /**
     * Fetches the next ranking publish time and shows it as the refresh text; a failed request
     * leaves the current text as it is.
     */
    private void loadRefreshTime() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance()
                .getAsyn("http://portal.example/avg-portal-api/game/ranking/publish/time", params,
                        new ResultCallback<RankTime>() {
                            @Override
                            public void onFailure(String msg) {

                            }

                            @Override
                            public void onResponse(RankTime response) {
                                if (response != null && response.getData() != null) {
                                    // Kept in a field so onDestroyView can remove it if it is
                                    // still queued when the view goes away.
                                    mBindTimeRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            StringBuilder stringBuilder = new StringBuilder();
                                            // With a notice template, every "@" is replaced by the
                                            // formatted time; without one, a fixed label is
                                            // followed by the time.
                                            if (!TextUtils.isEmpty(mRankNoticeStr)) {
                                                stringBuilder.append(mRankNoticeStr.replace("@",
                                                        CommonUtil.longTimeToDayTime(
                                                                response.getData().getPublishTime())));
                                            } else {
                                                stringBuilder.append("下次榜单刷新时间：");
                                                stringBuilder
                                                        .append(CommonUtil.longTimeToDayTime(
                                                                response.getData().getPublishTime()));

                                            }
                                            setRefreshTime(stringBuilder.toString());
                                        }
                                    };
                                    // Without a handler the runnable is built but never posted, so
                                    // the text stays as changeType set it.
                                    if (mHandler != null) {
                                        mHandler.post(mBindTimeRunnable);
                                    }
                                }
                            }
                        });
    }

    /**
     * Selects sub-rank pos. An index outside mBeans or a null entry keeps the previous type, URL
     * tag and notice, but mPos still changes. It does not load; callers call reLoadData
     * afterwards.
     */
    public void changeType(int pos) {
        mPos = pos;
        if (mBeans.size() > pos && mBeans.get(pos) != null) {
            mRequestType = mBeans.get(pos).getSubRequestType();
            mUrlTag = mBeans.get(pos).getSubRankRequestUrl();
            mRankNoticeStr = mBeans.get(pos).getSubRankNoticeStr();
        }
        // Placeholder text for index 0 versus any other index. loadRefreshTime replaces it when
        // its reply arrives.
        if (pos == 0) {
            setRefreshTime("今日人气值每10分钟刷新1次");
        } else {
            setRefreshTime("总人气值每10分钟刷新1次");
        }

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

    /**
     * Lets the base class drive pull-to-refresh through the layout bound above.
     */
    @Override
    public void setSwipeRefreshLayout() {
        mRefreshLayout = mSwipeRefreshLayout;
    }

    @Override
    public void initRecyclerView() {
        mHadLoadData = false;
        mLimit = 15;
        mOffset = 0;
        mHasMore = true;
        if (mStatusBar != null) {
            ViewGroup.LayoutParams lp = mStatusBar.getLayoutParams();
            lp.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(lp);
        }
        // Paired with the unregister in onDestroyView. EventBus rejects a second register of the
        // same subscriber, so this must run once per view.
        EventBus.getDefault().register(this);
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void loadData() {
        mHadLoadData = false;
        loadGameList(0, mLimit);
        loadRefreshTime();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.reserve_rank_list_fragment, container, false);
    }

    @Override
    public void loadDataFail() {
        if (mAdapter != null && mAdapter.getItemCount() > 1) {
            finishRefresh();
            return;
        }

        // Fall back to the cached ranking stored for this request type
        RankBean rankBean = mRankDaoUtils.queryOne(mRequestType);
        RankListBean rankListBean = null;
        if (rankBean != null) {
            try {
                rankListBean = new Gson().fromJson(rankBean.getJson(), RankListBean.class);
            } catch (Exception e) {

            }
        }
        // The cached page is shown only if it holds at least one game; otherwise the base class
        // shows its failure state.
        if (rankListBean != null && rankListBean.getData() != null
                && rankListBean.getData().size() > 0) {
            dataArrived(rankListBean.getData());
        } else {
            super.loadDataFail();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The DAO is created here, before any load reply or failure can use it.
        mRankDaoUtils = new RankDaoUtils(getContext());
        // Reapplies the stored selection so request type, URL tag and label match mPos when the
        // view is rebuilt.
        changeType(mPos);
        // Tapping the empty view hides it, shows the loading view and reloads from the first page.
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEmptyView(false);
                showLoadingViewNow();
                reLoadData();
            }
        });

        if (mViewPageGray == 1) {
            CommomUtil.viewGray(view, 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        if (mHandler != null && mBindTimeRunnable != null) {
            mHandler.removeCallbacks(mBindTimeRunnable);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. Only events with a positive game id are applied, and the row is
     * updated through the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameReserveEvent event) {
        if (event != null && event.mGameId > 0 && mAdapter != null) {
            ((Adapter) mAdapter).updateData(event.mGameId, event.mIsReserve);
        }
    }

    private Runnable mReloadRunnable;

    @Override
    public void onRefresh() {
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

    /**
     * Holds one ranked game row: cover, name, expected launch date, subtitle, reserve count, rank
     * number, rank-change tag and reserve button.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {

        public ImageView mGameImage;
        public TextView mGameName;
        public TextView mReserveTime;
        public TextView mSubTitle;
        public TextView mReserveNum;
        public TextView mReserveStatus;
        public TextView mExcellentNumText;
        public ImageView mImageTag;
        public TextView mListBottom;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mGameImage = itemView.findViewById(R.id.game_image);
            mGameName = itemView.findViewById(R.id.game_name);
            mReserveTime = itemView.findViewById(R.id.reserve_time);
            mListBottom = itemView.findViewById(R.id.list_bottom);
            mImageTag = itemView.findViewById(R.id.image_tag);
            mExcellentNumText = itemView.findViewById(R.id.excellent_num);
            mReserveStatus = itemView.findViewById(R.id.reserve_status);
            mSubTitle = itemView.findViewById(R.id.subtitle);
            mReserveNum = itemView.findViewById(R.id.word_num);
            CommonUtil.boldText(mGameName);
        }

        /**
         * Value 1 shows the reserved style; any other value shows the reserve style.
         */
        private void bindStatus(int isReserved) {
            if (isReserved == 1) {
                CommonUtil.setGradientBackground(mReserveStatus, getActivity(), 12, "#F5F5F5");
                mReserveStatus.setText("已预约");
                mReserveStatus.setTextColor(Color.parseColor("#CCCCCC"));
            } else {
                CommonUtil.setGradientBackground(mReserveStatus, getActivity(), 12, "#FF7CC0");
                mReserveStatus.setText("预约");
                mReserveStatus.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }

        /**
         * Sends the opposite reserve state for the game. Success changes nothing here; failure
         * shows the returned message.
         */
        private void reserveChange(final RankListBean.DataBean dataBean) {
            if (dataBean == null || getActivity() == null) {
                return;
            }
            // Toggle between reserved (1) and not reserved (0)
            int isReserve = (dataBean.getIsReserved() + 1) % 2;
            UserLikeManager.getInstance()
                    .userGameReserve(getActivity(), isReserve, dataBean.getId(),
                            new UserLikeManager.UserLikeManagerListener() {
                                @Override
                                public void success(String msg) {
                                }

                                @Override
                                public void fail(String msg) {
                                    ToastUtil.getInstance().toast(msg);

                                }
                            });
        }

        /**
         * pos is the index in the data list, not the adapter position. With no parent fragment the
         * row is left unbound.
         */
        public void bindView(final RankListBean.DataBean dataBean, final int pos) {
            if (mParentFragment == null || dataBean == null) {
                return;
            }
            String cover = dataBean.getCover();
            // The animated cover is used only when the game has one and the app-wide flag allows
            // it.
            if (!TextUtils.isEmpty(dataBean.getCoverGif()) && AppConfig.sUseCoverGif) {
                cover = dataBean.getCoverGif();
            }
            ImageLoadManager.getInstance()
                    .loadGameCover(1, ReserveRankFragment.this, cover, mGameImage);
            mGameName.setText(dataBean.getGameName());

            mReserveTime.setText(CommonUtil.longTimeToYearDay(dataBean.getEstimatedOnlineTime()));
            bindStatus(dataBean.getIsReserved());

            // Falls back to the tag text, and to an empty string when tags are null, so a recycled
            // row never keeps the last subtitle.
            if (!TextUtils.isEmpty(dataBean.getSubtitle())) {
                mSubTitle.setText(dataBean.getSubtitle());
            } else {
                mSubTitle.setText(dataBean.getTags() == null ? "" : dataBean.getTags());
            }

            mReserveNum.setText(CommonUtil.buildNum(dataBean.getReserveCount()));

            mReserveStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores taps less than 500 ms after the last one; abs also covers a clock
                    // that moved backward.
                    if (Math.abs(System.currentTimeMillis() - mLastClickTime) < 500) {
                        return;
                    }
                    mLastClickTime = System.currentTimeMillis();
                    // With no network the user gets a toast and no request is sent.
                    if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                        ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                        return;
                    }
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            reserveChange(dataBean);
                        }
                    };
                    // Logged-out users go through LoginManager with the reserve action attached;
                    // logged-in users run it at once.
                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn(getActivity(), runnable);
                    } else {
                        runnable.run();
                    }
                }
            });

            CommonUtil.setGradientBackground(mExcellentNumText, getActivity(), 17, "#F4F4F6");
            mExcellentNumText.setTextColor(Color.parseColor("#BBBBBB"));
            mExcellentNumText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    CommonUtil.sp2px(getActivity(), 10.6f));
            // Shows the rank number for the first 99 rows. Example: pos 98 shows "99", while pos
            // 99 is blanked and made invisible so it still keeps its space.
            if (pos <= 98) {
                mExcellentNumText.setVisibility(View.VISIBLE);
                mExcellentNumText.setText(String.valueOf(pos + 1));
            } else {
                mExcellentNumText.setText("");
                mExcellentNumText.setVisibility(View.INVISIBLE);
            }
            // The top three get their own colors; every other row is reset to the default colors,
            // because the holder may last have shown a top-three row.
            if (pos < 3) {
                mExcellentNumText.setVisibility(View.VISIBLE);
                switch (pos) {

                    case 0:
                        CommonUtil.setGradientBackground(mExcellentNumText, getActivity(), 17,
                                "#FFEDAE");
                        mExcellentNumText.setTextColor(Color.parseColor("#FB7A18"));
                        break;
                    case 1:
                        CommonUtil.setGradientBackground(mExcellentNumText, getActivity(), 17,
                                "#E6EDF2");
                        mExcellentNumText.setTextColor(Color.parseColor("#8AA2B4"));
                        break;
                    case 2:
                        CommonUtil.setGradientBackground(mExcellentNumText, getActivity(), 17,
                                "#F4D4A1");
                        mExcellentNumText.setTextColor(Color.parseColor("#B8822E"));
                        break;

                }
            } else {
                CommonUtil.setGradientBackground(mExcellentNumText, getActivity(), 17, "#F4F4F6");
                mExcellentNumText.setTextColor(Color.parseColor("#BBBBBB"));
            }
            // New games show the new tag. A null increment hides the tag. A positive increment
            // shows the down image, a negative one the up image, and zero the hold image.
            mImageTag.setVisibility(View.VISIBLE);
            if (dataBean.isIsNew()) {
                mImageTag.setImageResource(R.drawable.ic_ranking2_new);
            } else if (dataBean.getRankIncrement() == null) {
                mImageTag.setVisibility(View.GONE);
            } else if (dataBean.getRankIncrement() > 0) {
                mImageTag.setImageResource(R.drawable.ic_ranking2_down);
            } else if (dataBean.getRankIncrement() < 0) {
                mImageTag.setImageResource(R.drawable.ic_ranking2_up);
            } else {
                mImageTag.setImageResource(R.drawable.ic_ranking2_hold);
            }

            // Shown only on the last data row: data index plus 1 for the header, plus 1 more,
            // equals the item count. Example: 15 games give count 16, so pos 14 shows it.
            mListBottom.setVisibility(View.GONE);

            if ((pos + 1) + 1 == mAdapter.getItemCount()) {
                mListBottom.setVisibility(View.VISIBLE);
            }

            // Tapping the row opens the game detail with the parent page's parameters; the
            // fragment callback does nothing.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GameDetailHelper
                            .jumpToGameDetail(getContext(), dataBean.getId(), dataBean.getGameName(),
                                    mParentFragment.getPageParamBean(),
                                    new GameDetailHelper.OnFragmentInstance() {
                                        @Override
                                        public void onFragment(BaseFragment fragment) {
                                        }
                                    });
                }
            });

            mListBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        }
    }

    /**
     * Header row: sub-rank tabs plus the empty-list image. The tabs are built once, when the
     * holder is created.
     */
    public class HeaderViewHolder extends BaseRecyclerViewHolder {
        public LinearLayout mHeader;
        public ImageView mEmptyImg;
        public View mEmptyView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            mHeader = itemView.findViewById(R.id.top_title_layout);
            mEmptyView = itemView.findViewById(R.id.ep_view);
            mEmptyImg = itemView.findViewById(R.id.empty_img);
            CommonUtil.setGradientBackground(mHeader, getActivity(), 14, "#F7F7F7");
            // Finds the longest non-empty sub-rank name, which every tab then gets in its hidden
            // text view.
            for (int i = 0; i < mBeans.size(); i++) {
                RankConfigItemBean.SubRankObjBean subRankObjBean = mBeans.get(i);
                if (subRankObjBean != null && !TextUtils.isEmpty(subRankObjBean.getSubRankName())
                        && subRankObjBean.getSubRankName().length() > mMaxLengthTitle.length()) {
                    mMaxLengthTitle = subRankObjBean.getSubRankName();
                }
            }

            // Tabs appear only when the config really had sub-ranks; a single entry built by the
            // constructor gets no header.
            if (mRankBean == null || mRankBean.getSubRankObj() == null
                    || mRankBean.getSubRankObj().size() <= 0) {
                mHeader.setVisibility(View.GONE);
                return;
            }

            mHeader.removeAllViews();
            mHeader.setVisibility(View.VISIBLE);
            for (int i = 0; i < mBeans.size(); i++) {
                final int pos = i;
                RankConfigItemBean.SubRankObjBean subRankObjBean = mBeans.get(i);
                if (subRankObjBean == null) {
                    continue;
                }
                View item = mInflater.inflate(R.layout.rank_sub_title_layout_item, mHeader, false);
                TextView title = item.findViewById(R.id.name);
                TextView titleHide = item.findViewById(R.id.name_hide);
                title.setText(subRankObjBean.getSubRankName());
                titleHide.setText(mMaxLengthTitle);
                // A tab click selects that sub-rank, moves the highlight and reloads from the
                // first page.
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeType(pos);
                        changeTopTitlePos(pos);
                        reLoadData();
                    }
                });
                mHeader.addView(item);
            }

        }

        /**
         * Highlights tab pos and resets the others. Nothing changes if the header is hidden or pos
         * is not below the child count.
         */
        private void changeTopTitlePos(int pos) {
            if (mHeader != null && mHeader.getVisibility() == View.VISIBLE
                    && mHeader.getChildCount() > pos) {
                for (int i = 0; i < mHeader.getChildCount(); i++) {
                    View item = mHeader.getChildAt(i);
                    TextView title = item.findViewById(R.id.name);
                    if (i == pos) {
                        item.setBackgroundResource(R.drawable.rank_top_title_layout_bg);
                        title.setTextColor(Color.parseColor("#333333"));
                        CommonUtil.boldText(title);
                    } else {
                        CommonUtil.setGradientBackground(item, getActivity(), 14, "#00000000");
                        title.setTextColor(Color.parseColor("#999999"));
                        CommonUtil.boldText1(title);
                    }
                }
            }

        }

        public void bindView() {
            // Skips binding when the fragment is detached or the views or adapter are missing.
            if (!isAdded() || mHeader == null || mEmptyView == null || mAdapter == null) {
                return;
            }
            // Reapplies the highlight on every bind, so a recreated header matches mPos.
            changeTopTitlePos(mPos);
            // The empty image appears only after a reply has arrived with no data, not while the
            // first page is still loading.
            if (mAdapter.getDataSize() == 0 && mHadLoadData) {
                mEmptyView.setVisibility(View.VISIBLE);
                mEmptyImg.setImageResource(R.drawable.empty_1);
            } else {
                mEmptyView.setVisibility(View.GONE);
                mEmptyImg.setImageDrawable(null);
            }
        }
    }

    /**
     * Adapter with the header at position 0, items after it, and no footer row of its own.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<RankListBean.DataBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasHeader() {
            return true;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public void loadMore() {
            if (!mHadLoadData) {
                return;
            }
            mOffset += mLimit;
            loadGameList(mOffset, mLimit);
        }

        /**
         * Sets the reserve state on the first row with this game id and redraws the whole list;
         * ids not in the list are ignored.
         */
        public void updateData(int gameId, int isReserve) {
            if (mAdapterData != null) {
                for (RankListBean.DataBean dataBean : mAdapterData) {
                    if (dataBean != null && dataBean.getId() == gameId) {
                        dataBean.setIsReserved(isReserve);
                        notifyDataSetChanged();
                        return;
                    }
                }
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int pos) {
            if (holder instanceof ItemViewHolder) {
                // Position 0 is the header, so data index = adapter position - 1. Example: adapter
                // position 1 binds the first game.
                int position = pos - 1;
                RankListBean.DataBean data = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(data, position);
            } else if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).bindView();
            } else if (holder instanceof BasePageRecyclerViewFragment.LoadMoreViewHolder) {
                // Binding the load-more row, which happens when it comes into view, requests the
                // next page.
                loadMore();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // 0: header, 1: item, 2: load-more footer, anything else: item
            switch (viewType) {
                case 0:
                    View header = mInflater
                            .inflate(R.layout.match_rank_header_layout, parent, false);
                    return new HeaderViewHolder(header);
                case 1:
                    View view = mInflater
                            .inflate(R.layout.fragment_reserve_rank_list_item, parent, false);
                    return new ItemViewHolder(view);
                case 2:
                    View footer = mInflater.inflate(R.layout.bottom_loading_more_layout, parent,
                            false);
                    return new BasePageRecyclerViewFragment.LoadMoreViewHolder(footer);
                default:
                    View defaultView = mInflater
                            .inflate(R.layout.fragment_reserve_rank_list_item, parent, false);
                    return new ItemViewHolder(defaultView);
            }
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            viewRecycled(mRecyclerView);
        }
    }
}
