/*
 * Shows a paged ranking of users, ordered either by contribution or by popularity, under a header
 * row that can hold an activity banner and an empty-state image. The constructor picks the request
 * type and URL path from the first sub-rank entry, or from the rank config itself when there is
 * none. loadData fetches the first page and the publish time together, and the adapter's load-more
 * row requests each later page. loadGameList stores the first page in a local table keyed by
 * request type, and loadDataFail shows that copy when the list has no rows yet. Runnables posted
 * to mHandler for a delayed reload and for the time text are kept in fields so onDestroyView can
 * remove them.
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

import butterknife.BindView;

import com.GaltaRio.GaltaRioLayout;
import com.google.gson.Gson;
import com.netease.a13.util.CommomUtil;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.ConfigAppBean;
import com.netease.avg.a13.bean.FansRankListBean;
import com.netease.avg.a13.bean.RankConfigItemBean;
import com.netease.avg.a13.bean.RankTime;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.dialog.ShowH5RuleDialog;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.db.RankDaoUtils;
import com.netease.avg.a13.db.entity.RankBean;
import com.netease.avg.a13.fragment.person.PersonInfoFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;

import java.util.HashMap;
import java.util.List;

public class FansRankListFragment extends BasePageRecyclerViewFragment<FansRankListBean.DataBean> {
    @BindView(R.id.swipe_refresh_layout)
    public GaltaRioLayout mSwipeRefreshLayout;
    @BindView(R.id.join_rule)
    public TextView mJoinRule;
    @BindView(R.id.join_play)
    public TextView mJoinPlay;

    /**
     * Sent as the "type" query parameter and also used as the key for the cached first page.
     */
    private int mRequestType;
    /**
     * Path appended to the API base; when it is empty, the default ranking path is used.
     */
    private String mUrlTag;
    private RankFragment mParentFragment;
    private RankConfigItemBean mRankBean;
    private RankDaoUtils mRankDaoUtils;
    /**
     * Kept so onDestroyView can cancel the most recently posted delayed reload.
     */
    private Runnable mReloadRunnable;
    private Runnable mBindTimeRunnable;
    /**
     * Cleared before each first-page request and set by either network callback. The header shows
     * its empty image only once this is true, so no empty state appears before the first answer.
     */
    private boolean mHadLoadData;

    /**
     * With no config, the request type stays 0, the default URL is used and both extra buttons
     * stay hidden.
     */
    @SuppressLint("ValidFragment")
    public FansRankListFragment() {
    }

    /**
     * When rankBean is null, every field keeps its default, the same as with the no-arg
     * constructor.
     */
    @SuppressLint("ValidFragment")
    public FansRankListFragment(RankConfigItemBean rankBean, RankFragment parentFragment) {
        mParentFragment = parentFragment;
        mLoadDataDelay = 0;
        RankConfigItemBean.SubRankObjBean subrankBean = null;
        if (rankBean != null) {
            List<RankConfigItemBean.SubRankObjBean> subrankBeans = rankBean.getSubRankObj();

            // Only the first sub-rank entry is used; any others are ignored.
            if (subrankBeans != null && subrankBeans.size() > 0) {
                subrankBean = subrankBeans.get(0);
            }

            if (subrankBean != null) {
                mRequestType = subrankBean.getSubRequestType();
                mRankBean = rankBean;
                mUrlTag = subrankBean.getSubRankRequestUrl();
                // Writes into the caller's bean, so the sub-rank notice becomes the template that
                // loadRefreshTime fills in.
                mRankBean.setRankNoticeStr(subrankBean.getSubRankNoticeStr());
            } else {
                mRequestType = rankBean.getRequestType();
                mRankBean = rankBean;
                mUrlTag = rankBean.getRequestUrl();
            }
        }
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void setSwipeRefreshLayout() {
        // Exposes the bound refresh layout to the base class through its mRefreshLayout field.
        mRefreshLayout = mSwipeRefreshLayout;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.match_rank_list_fragment, container, false);
        return rootView;
    }

    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }

    @Override
    public void initRecyclerView() {
        // Resets paging to the first page at 15 rows per page and allows more pages.
        mHadLoadData = false;
        mLimit = 15;
        mOffset = 0;
        mHasMore = true;
        // Sizes the status-bar spacer to the device's status-bar height.
        if (mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(layoutParams);
        }
        mAdapter = new Adapter(getActivity());
        // Button A is shown only when its config has a non-empty title; button B below follows the
        // same rule.
        if (mRankBean != null && mRankBean.getExtraBtnA() != null && !TextUtils.isEmpty(mRankBean.getExtraBtnA
                ().getTitle())) {
            mJoinPlay.setVisibility(View.VISIBLE);
            mJoinPlay.setText(mRankBean.getExtraBtnA().getTitle());
        } else {
            mJoinPlay.setVisibility(View.GONE);
        }
        if (mRankBean != null && mRankBean.getExtraBtnB() != null && !TextUtils.isEmpty(mRankBean.getExtraBtnB
                ().getTitle())) {
            mJoinRule.setVisibility(View.VISIBLE);
            mJoinRule.setText(mRankBean.getExtraBtnB().getTitle());
        } else {
            mJoinRule.setVisibility(View.GONE);
        }
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mJoinRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rule dialog opens only when button B has a non-empty URL; otherwise the tap
                // does nothing.
                if (mRankBean != null && mRankBean.getExtraBtnB() != null && !TextUtils.isEmpty(mRankBean
                        .getExtraBtnB().getUrl())) {
                    ShowH5RuleDialog dialog = new ShowH5RuleDialog(getActivity(), mRankBean.getExtraBtnB()
                            .getUrl());
                    dialog.show();
                }
            }
        });
        mJoinPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-in user goes straight to button A's URL. Otherwise login runs first,
                // and its callback repeats the same null and URL checks before opening the URL.
                if (AppTokenUtil.hasLogin()) {
                    if (mParentFragment != null && mRankBean != null && mRankBean.getExtraBtnA() != null &&
                            !TextUtils.isEmpty(mRankBean.getExtraBtnA().getUrl())) {
                        CommonUtil.openUrl(getActivity(), mRankBean.getExtraBtnA().getUrl(),
                                mParentFragment.getPageParamBean());

                    }
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                        @Override
                        public void run() {
                            if (mParentFragment != null && mRankBean != null && mRankBean.getExtraBtnA() !=
                                    null && !TextUtils.isEmpty(mRankBean.getExtraBtnA().getUrl())) {
                                CommonUtil.openUrl(getActivity(), mRankBean.getExtraBtnA().getUrl
                                        (), mParentFragment.getPageParamBean());
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void loadData() {
        // Requests offset 0 and the publish time in parallel. The two callbacks are independent,
        // so either may finish first.
        mHadLoadData = false;
        loadGameList(0, mLimit);
        loadRefreshTime();
    }

    @Override
    public void loadDataFail() {
        // The count includes the header row, so more than one item means rows are already on
        // screen. These are kept and only the refresh indicator is stopped.
        if (mAdapter != null && mAdapter.getItemCount() > 1) {
            finishRefresh();
            return;
        }
        // Needs mRankDaoUtils, which is created in onViewCreated. A missing row or JSON that fails
        // to parse both fall through to the base failure handling.
        RankBean bean = mRankDaoUtils.queryOne(mRequestType);
        FansRankListBean fansRankListBean = null;
        if (bean != null) {
            try {
                fansRankListBean = new Gson().fromJson(bean.getJson(), FansRankListBean.class);
            } catch (Exception e) {

            }
        }

        if (fansRankListBean != null && fansRankListBean.getData() != null && fansRankListBean.getData()
                .size() > 0) {
            // Shows cached rows as if they had just arrived from the network.
            dataArrived(fansRankListBean.getData());
        } else {
            super.loadDataFail();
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
    }

    /**
     * offset and limit are sent as strings together with the request type. The URL is the fixed
     * base plus mUrlTag, or the default ranking path when the tag is empty.
     */
    private void loadGameList(long offset, long limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(mRequestType));
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        String url;
        if (!TextUtils.isEmpty(mUrlTag)) {
            url = "http://rank-service.example/avg-portal-api/" + mUrlTag;
        } else {
            url = "http://rank-service.example/avg-portal-api/game/ranking";
        }
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<FansRankListBean>() {
            @Override
            public void onFailure(String msg) {
                mHadLoadData = true;
                // Rolls back the offset only when the failed request is the latest next page.
                // Example: loadMore moves mOffset from 0 to 15; if that request fails, mOffset
                // returns to 0, so the next load-more asks for offset 15 again. A failed first
                // page leaves mOffset unchanged.
                if (offset > 0 && mOffset == offset) {
                    mOffset -= limit;
                }
                loadDataFail();
            }

            @Override
            public void onResponse(FansRankListBean response) {
                mHadLoadData = true;
                if (response != null && response.getData() != null) {
                    dataArrived(response.getData());
                    // Caches only while mOffset is 0, that is, for the first page. Deleting before
                    // inserting keeps at most one cached row per request type.
                    if (mOffset == 0) {
                        Gson gson = new Gson();
                        RankBean bean = new RankBean(gson.toJson(response), mRequestType);
                        mRankDaoUtils.deleteOne(mRequestType);
                        mRankDaoUtils.insertOne(bean);
                    }
                }
            }
        });
    }

    /**
     * A failure is ignored, so the time text keeps its previous value.
     */
    private void loadRefreshTime() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://rank-service.example/avg-portal-api/game/ranking/publish/time", params,
             new ResultCallback<RankTime>() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onResponse(final RankTime response) {
                if (response != null && response.getData() != null) {
                    mBindTimeRunnable = new Runnable() {
                        @Override
                        public void run() {
                            StringBuilder time = new StringBuilder();
                            // Without a notice template, the text is a fixed label followed by the
                            // formatted publish time. Otherwise every "@" in the template is
                            // replaced by that time; for example, "Updated @" becomes "Updated "
                            // plus the formatted time.
                            if (mRankBean == null || TextUtils.isEmpty(mRankBean.getRankNoticeStr())) {
                                time.append("下次榜单刷新时间：");
                                time.append(CommonUtil.longTimeToDayTime(response.getData().getPublishTime()));
                            } else {
                                time.append(mRankBean.getRankNoticeStr().replace("@", CommonUtil
                                        .longTimeToDayTime(response.getData().getPublishTime())));
                            }
                            setRefreshTime(time.toString());
                        }
                    };
                    // The text is set only through mHandler; if there is no handler, the response
                    // is dropped.
                    if (mHandler != null) {
                        mHandler.post(mBindTimeRunnable);
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Each pull-to-refresh waits 1000 ms and then reloads. The field holds only the latest
        // runnable, which is the one onDestroyView removes.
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
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created here because loadDataFail reads from it when a request fails.
        mRankDaoUtils = new RankDaoUtils(getContext());
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the empty view hides it, shows the loading view at once and reloads from
                // the first page.
                showEmptyView(false);
                showLoadingViewNow();
                reLoadData();
            }
        });

        // When mViewPageGray is 1, the whole page is drawn in grayscale.
        if (mViewPageGray == 1) {
            CommomUtil.viewGray(view, 0);
        }
    }

    public class Adapter extends BasePageRecyclerViewAdapter<FansRankListBean.DataBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type 0 is the header, 2 is the load-more row, and every other type is a ranking
            // row.
            if (viewType == 0) {
                View view = mInflater.inflate(R.layout.fans_rank_header_item_layout, parent, false);
                return new HeaderViewHolder(view);
            } else if (viewType == 2) {
                View view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                return new LoadMoreViewHolder(view);
            } else {
                View view = mInflater.inflate(R.layout.fans_rank_item, parent, false);
                return new ItemViewHolder(view);
            }
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            viewRecycled(mRecyclerView);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                // The header occupies adapter position 0, so data index and rank index are the
                // position minus one.
                FansRankListBean.DataBean dataBean = mAdapterData.get(position - 1);
                ((ItemViewHolder) holder).bindView(dataBean, position - 1);
            } else if(holder instanceof HeaderViewHolder){
                ((HeaderViewHolder)holder).bindView();
            } else if (holder instanceof BasePageRecyclerViewFragment.LoadMoreViewHolder) {
                // Binding the load-more row is what triggers the next page request.
                this.loadMore();
            }
        }

        @Override
        public void loadMore() {
            // Moves the offset forward before the request. For example, offset 0 with limit 15
            // requests offset 15 and limit 15, and a failure rolls this back inside loadGameList.
            mOffset += mLimit;
            loadGameList(mOffset, mLimit);
        }


        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public boolean hasHeader() {
            // Always reserves position 0 for the header, which is why item binding subtracts one.
            return true;
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }
    }

    /**
     * Holds the optional activity banner and the empty-state view that sit at the top of the list.
     */
    public class HeaderViewHolder extends BaseRecyclerViewHolder {
        public LinearLayout mHeader;
        public View mEmptyView;
        public ImageView mEmptyImg;
        public HeaderViewHolder(View itemView) {
            super(itemView);
            mHeader = (LinearLayout) itemView.findViewById(R.id.content);
            mEmptyView = itemView.findViewById(R.id.ep_view);
            mEmptyImg = itemView.findViewById(R.id.empty_img);
        }

        public void bindView(){
            // Returns early when the fragment is detached or a view or the adapter is missing,
            // because the code below needs the activity and mAdapter.
            if(!isAdded() || mHeader == null || mEmptyView == null || mAdapter == null){
                return;
            }
            // The banner is shown only when the global event config exists, has a fancy-rank
            // section and has isShow equal to 1.
            boolean isFancyRankShow = AppConfig.sEventAdvLocationsBean != null&& AppConfig.sEventAdvLocationsBean.getFancyRankConfig() != null&& AppConfig.sEventAdvLocationsBean.getFancyRankConfig().getIsShow() == 1;
            if(isFancyRankShow){
                mHeader.setVisibility(View.VISIBLE);
                ConfigAppBean.DataBean.EventAdvLocationsBean.FancyRankConfigBean fancy = AppConfig.sEventAdvLocationsBean.getFancyRankConfig();
                CommonUtil.buildActivityView(mHeader,fancy.getTitle(),fancy.getHelpUrl(),getActivity(),fancy.getUrl(),fancy.getNeedLogin(),fancy.getBgImg(),mXParentPageParamBean);
            }else {
                mHeader.setVisibility(View.GONE);
            }
            // The empty image appears only when the adapter has no data and a response has already
            // come back. Otherwise the drawable is cleared.
            if(mAdapter.getDataSize() == 0 && mHadLoadData){
                mEmptyView.setVisibility(View.VISIBLE);
                mEmptyImg.setImageResource(R.drawable.empty_1);
            }else {
                mEmptyView.setVisibility(View.GONE);
                mEmptyImg.setImageDrawable(null);
            }
        }
    }

    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public TextView mExcellentNumText;
        public UserIconView mUserImage;
        public TextView mUserName;
        public TextView mGifNumber;
        public TextView mListBottom;
        public View mGiftLayout;
        public View mType0;
        public View mType1;
        public ImageView mImageTag;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mUserImage = (UserIconView) itemView.findViewById(R.id.game_image);
            mUserName = (TextView) itemView.findViewById(R.id.game_name);
            mGifNumber = (TextView) itemView.findViewById(R.id.gift_num);
            mListBottom = itemView.findViewById(R.id.list_bottom);
            mImageTag = itemView.findViewById(R.id.image_tag);
            mExcellentNumText = itemView.findViewById(R.id.excellent_num);
            mGiftLayout = itemView.findViewById(R.id.gift_layout);
            mType0 = itemView.findViewById(R.id.type_0);
            mType1 = itemView.findViewById(R.id.type_1);
        }

        /**
         * position is the zero-based data index, so rank number equals position + 1.
         */
        public void bindView(final FansRankListBean.DataBean dataBean, int position) {
            // Without a parent fragment the row is left as it was, since the click handler needs
            // the parent's page parameters.
            if (dataBean == null || mParentFragment == null) {
                return;
            }

            mUserImage.bindView(1, FansRankListFragment.this, dataBean.getAvatar(), dataBean
                    .getAvatarAttachmentUrl(), dataBean.getVip());
            mUserName.setText(dataBean.getUserName());
            mType0.setVisibility(View.GONE);
            mType1.setVisibility(View.GONE);
            // Type 1 shows the contribution count in dark text; any other type shows the sugar
            // count in grey. In both cases the number area becomes INVISIBLE, not GONE, when the
            // value is 0 or less, so the row layout keeps its space.
            if (mRankBean != null && mRankBean.getDescType() == 1) {//贡献榜
                mType1.setVisibility(View.VISIBLE);
                if (dataBean.getContribution() > 0) {
                    mGiftLayout.setVisibility(View.VISIBLE);
                    mGifNumber.setText(String.valueOf(dataBean.getContribution()));
                    mGifNumber.setTextColor(Color.parseColor("#333333"));
                } else {
                    mGiftLayout.setVisibility(View.INVISIBLE);
                }
            } else { //人气榜
                mType0.setVisibility(View.VISIBLE);
                if (dataBean.getSugar() > 0) {
                    mGiftLayout.setVisibility(View.VISIBLE);
                    mGifNumber.setText(String.valueOf(dataBean.getSugar()));
                    mGifNumber.setTextColor(Color.parseColor("#999999"));
                } else {
                    mGiftLayout.setVisibility(View.INVISIBLE);
                }
            }

            //排名序号样式
            CommonUtil.boldText(mUserName);
            // Applies the default badge style first, so recycled views do not keep a top-three
            // color.
            CommonUtil.setGradientBackground(mExcellentNumText,getActivity() ,17, "#F4F4F6");
            mExcellentNumText.setTextColor(Color.parseColor("#BBBBBB"));
            mExcellentNumText.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtil.sp2px(getActivity(),10.6f));
            // Indexes 0 to 98 show ranks 1 to 99. From index 99 on, the badge is blank and
            // invisible.
            if(position <= 98) {
                mExcellentNumText.setVisibility(View.VISIBLE);
                mExcellentNumText.setText(String.valueOf(position + 1));
            }else {
                mExcellentNumText.setText("");
                mExcellentNumText.setVisibility(View.INVISIBLE);
            }
            // The first three ranks always show their badge and replace the default colors with
            // their own background and text colors.
            if (position < 3) {
                mExcellentNumText.setVisibility(View.VISIBLE);
                switch (position) {
                    case 0:
                        CommonUtil.setGradientBackground(mExcellentNumText,getActivity() ,17, "#FFEDAE");
                        mExcellentNumText.setTextColor(Color.parseColor("#FB7A18"));
                        break;
                    case 1:
                        CommonUtil.setGradientBackground(mExcellentNumText,getActivity() ,17, "#E6EDF2");
                        mExcellentNumText.setTextColor(Color.parseColor("#8AA2B4"));
                        break;
                    case 2:
                        CommonUtil.setGradientBackground(mExcellentNumText,getActivity() ,17, "#F4D4A1");
                        mExcellentNumText.setTextColor(Color.parseColor("#B8822E"));
                        break;
                }

            } else {
                CommonUtil.setGradientBackground(mExcellentNumText,getActivity() ,17,"#F4F4F6");
                mExcellentNumText.setTextColor(Color.parseColor("#BBBBBB"));
            }

            // The "new" tag takes priority over movement. A positive rankIncrement shows the down
            // icon, a negative one shows the up icon, and zero shows the hold icon.
            if (dataBean.getIsNew() == 1) {//1是新上榜，0不是
                mImageTag.setImageResource(R.drawable.ic_ranking2_new);
            } else if (dataBean.getRankIncrement() > 0) {
                mImageTag.setImageResource(R.drawable.ic_ranking2_down);
            } else if (dataBean.getRankIncrement() < 0) {
                mImageTag.setImageResource(R.drawable.ic_ranking2_up);
            } else {
                mImageTag.setImageResource(R.drawable.ic_ranking2_hold);
            }

            mListBottom.setVisibility(View.GONE);
            // Shows the bottom view only on the row where index + 2 equals the item count. For
            // example, with 15 rows plus the header the count is 16, so the row at index 14 shows
            // it.
            if (position + 2 == mAdapter.getItemCount()) {
                mListBottom.setVisibility(View.VISIBLE);
            }
            // A row tap opens the profile of that entry's id and passes the parent fragment's page
            // parameters on.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    A13FragmentManager.getInstance().startPersonActivity(getActivity(),
                            new PersonInfoFragment(dataBean.getId())
                                    .setFromPageParamInfo(mParentFragment.getPageParamBean()));
                }
            });
            mListBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }
}
