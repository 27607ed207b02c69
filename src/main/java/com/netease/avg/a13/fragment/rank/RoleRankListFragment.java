/*
 * Shows one role ranking as a paged list under a header of sub-ranking tabs, and keeps the first
 * page in a local cache. The constructor turns the rank config into a list of sub rankings, or
 * builds a single one from the rank itself. changeType copies the chosen entry's type, request id,
 * URL suffix and notice text into fields that loadGameList and loadRefreshTime read. Pages of 15
 * reach the base class through dataArrived, and the adapter asks for the next page when its
 * load-more row is bound. If a request fails while the list is empty, loadDataFail shows the
 * cached first page for the current type; mRankDaoUtils, created in onViewCreated, serves both the
 * cache write and that read.
 */
package com.netease.avg.a13.fragment.rank;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.RankConfigItemBean;
import com.netease.avg.a13.bean.RankTime;
import com.netease.avg.a13.bean.RoleRankListBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.span.CenterImageSpan;
import com.netease.avg.a13.common.view.RankRoleCardView;
import com.netease.avg.a13.db.RankDaoUtils;
import com.netease.avg.a13.db.entity.RankBean;
import com.netease.avg.a13.fragment.celebrity.CelebrityFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GameDetailHelper;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RoleRankListFragment extends BasePageRecyclerViewFragment<RoleRankListBean.DataBean> {

    @BindView(R.id.swipe_refresh_layout)
    public GaltaRioLayout mSwipeRefreshLayout;

    /**
     * One entry per sub-ranking tab; when the config has no sub rankings this holds a single entry
     * built from the rank itself, and with the no-argument constructor it stays empty.
     */
    private List<RankConfigItemBean.SubRankObjBean> mBeans = new ArrayList<>();
    /**
     * Longest sub-ranking name seen so far, kept across header creations and written into every
     * tab's hidden name view.
     */
    private String mMaxLengthTitle = "";
    /**
     * Sub-rank type of the selected entry; it is also the key under which the first page is cached
     * and looked up.
     */
    private int mType;
    /**
     * Sent to the server as the "type" query parameter.
     */
    private int mRequestId;
    /**
     * Index of the selected tab in mBeans; it starts at 0, so onViewCreated selects the first
     * entry.
     */
    private int mPos;
    /**
     * When not empty, replaces the default ranking path after the common API prefix.
     */
    private String mUrlTag;
    /**
     * Notice template whose "@" is replaced by the formatted publish time.
     */
    private String mRankNoticeStr;
    /**
     * Set while a role pool request is running and cleared only by its finish callback, so taps in
     * between are ignored.
     */
    public boolean mRolePoolRequesting = false;
    private Runnable mReloadRunnable;
    private RankDaoUtils mRankDaoUtils;
    /**
     * Kept in a field so onDestroyView can remove it if it is still queued.
     */
    private Runnable mBindTimeRunnable;
    /**
     * Becomes true once a list request has finished, by success or failure; the header uses it to
     * tell "still loading" from "loaded but empty".
     */
    private boolean mHadLoadData;
    private RankFragment mParentFragment;
    private RankConfigItemBean mRankBean;

    @SuppressLint("ValidFragment")
    public RoleRankListFragment() {
    }

    @SuppressLint("ValidFragment")
    public RoleRankListFragment(RankConfigItemBean rankBean, RankFragment parentFragment) {
        // The parent fragment supplies page parameters for every click. Without it, as with the
        // no-argument constructor, item rows skip binding and the celebrity entry does nothing.
        mParentFragment = parentFragment;
        mLoadDataDelay = 0;
        // A null rankBean leaves mBeans empty, so changeType later changes nothing but mPos.
        List<RankConfigItemBean.SubRankObjBean> subRankObjList = null;
        if (rankBean != null) {
            subRankObjList = rankBean.getSubRankObj();
        }
        // 子排行
        if (subRankObjList != null && subRankObjList.size() > 0) {
            mBeans.clear();
            mBeans.addAll(subRankObjList);
        } else if (rankBean != null) {
            mBeans.clear();
            // Builds a single entry that copies the top-level rank's request settings, so the rest
            // of the class can always read from mBeans.
            RankConfigItemBean.SubRankObjBean bean = new RankConfigItemBean.SubRankObjBean();
            bean.setSubRankNoticeStr(rankBean.getRankNoticeStr());
            bean.setSubRankRequestUrl(rankBean.getRequestUrl());
            bean.setSubRankType(rankBean.getRankType());
            bean.setSubRankName(rankBean.getRankName());
            bean.setSubRankNoticeStr(rankBean.getRankNoticeStr());
            bean.setSubRequestType(rankBean.getRequestType());
            mBeans.add(bean);
        }
        // The header checks mRankBean's own sub list, not mBeans, so a synthesized single entry
        // never produces tabs.
        mRankBean = rankBean;
    }

    private void goRoleCardPool(int id, int gameId, PageParamBean pageParamBean) {
        // Guards against starting a second role pool request while one is still open.
        if (!mRolePoolRequesting) {
            mRolePoolRequesting = true;
            CommonUtil.getRolePool(getActivity(), id, gameId, pageParamBean, new CommonUtil.GoRolePoolPageCallBack() {
                @Override
                public void requestFinish() {
                    mRolePoolRequesting = false;
                }
            });
        }
    }

    /**
     * Requests one page at the given offset for the selected sub ranking; the query carries
     * mRequestId as "type" together with offset and limit.
     */
    private void loadGameList(final long offset, long limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(mRequestId));
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        String requestUrl = "http://api.example/avg-portal-api/game-role/ranking";
        if (!TextUtils.isEmpty(mUrlTag)) {
            requestUrl = "http://api.example/avg-portal-api/" + mUrlTag;
        }
        OkHttpManager.getInstance().getAsyn(requestUrl, params, new ResultCallback<RoleRankListBean>() {
            @Override
            public void onResponse(RoleRankListBean response) {
                // A null response or null data list is dropped without calling loadDataFail, so
                // the refresh state and mHadLoadData stay unchanged.
                if (null == response || null == response.getData()) {
                    return;
                }
                mHadLoadData = true;
                dataArrived(response.getData());

                // Checks the field mOffset, not the parameter, so only a response that arrives
                // while the list is on its first page overwrites the cache. The old row for mType
                // is deleted first so one row is kept per type.
                if (mOffset == 0) {
                    Gson gson = new Gson();
                    RankBean bean = new RankBean(gson.toJson(response), mType);
                    mRankDaoUtils.deleteOne(mType);
                    mRankDaoUtils.insertOne(bean);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                mHadLoadData = true;
                // Steps the offset back only if this failed page is still the latest one asked
                // for. For example, when loading 15..29 fails, mOffset goes from 15 back to 0 and
                // the same page can be asked for again; a failure of the first page (offset 0)
                // changes nothing.
                if (offset > 0 && mOffset == offset) {
                    mOffset -= limit;
                }
                loadDataFail();
            }
        });

    }

    /**
     * Fetches when the ranking is next published and shows it as the refresh time; a failure is
     * ignored and leaves the current text.
     */
    private void loadRefreshTime() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/game/ranking/publish/time", params,
                new ResultCallback<RankTime>() {
                    @Override
                    public void onResponse(final RankTime response) {
                        if (response == null || response.getData() == null) {
                            return;
                        } else {
                            // The text is built inside the runnable, so it reads mRankNoticeStr at
                            // run time, which may differ from the tab that was selected when the
                            // request began.
                            mBindTimeRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    StringBuilder stringBuilder = new StringBuilder();
                                    // With a notice such as "updates at @", the "@" becomes the
                                    // formatted time; with no notice a fixed prefix followed by
                                    // the time is used.
                                    if (!TextUtils.isEmpty(mRankNoticeStr)) {
                                        stringBuilder.append(mRankNoticeStr.replace("@",
                                                CommonUtil.longTimeToDayTime(response.getData().getPublishTime())));
                                    } else {
                                        stringBuilder.append("下次榜单刷新时间：");
                                        stringBuilder.append(CommonUtil.longTimeToDayTime(response.getData().getPublishTime()));
                                    }
                                    setRefreshTime(stringBuilder.toString());
                                }
                            };
                            // If there is no handler the text is simply not shown.
                            if (mHandler != null) {
                                mHandler.post(mBindTimeRunnable);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {

                    }
                });

    }

    public class Adapter extends BasePageRecyclerViewAdapter<RoleRankListBean.DataBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasMore() {
            // Follows the base fragment's mHasMore flag, so the load-more row disappears when the
            // server reports no more pages.
            return mHasMore;
        }

        @Override
        public boolean hasHeader() {
            // A header always takes adapter position 0, which is why item rows read mAdapterData
            // at position - 1.
            return true;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            // View type 0 is the header, 2 the load-more row, and 1 or any other value a ranking
            // item.
            switch (viewType) {
                case 0:
                    view = mInflater.inflate(R.layout.role_rank_header_layout, parent, false);
                    return new RoleRankListFragment.HeaderViewHolder(view);
                case 2:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new RoleRankListFragment.LoadMoreViewHolder(view);
                case 1:
                    view = mInflater.inflate(R.layout.role_rank_list_item, parent, false);
                    return new RoleRankListFragment.ItemViewHolder(view);
                default:
                    view = mInflater.inflate(R.layout.role_rank_list_item, parent, false);
                    return new RoleRankListFragment.ItemViewHolder(view);
            }
        }

        @Override
        public void loadMore() {
            // Moves to the next page before requesting it, e.g. 0 → 15 → 30 with a limit of 15;
            // the failure callback undoes the step.
            mOffset += mLimit;
            loadGameList(mOffset, mLimit);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof RoleRankListFragment.HeaderViewHolder) {
                ((HeaderViewHolder) holder).bindView();
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the load-more row is what asks for the next page, so scrolling it into
                // view pages the list.
                loadMore();
            } else if (holder instanceof ItemViewHolder) {
                RoleRankListBean.DataBean bean = mAdapterData.get(position - 1);
                ((ItemViewHolder) holder).bindView(bean, position - 1);
            }

        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            viewRecycled(mRecyclerView);
        }
    }

    /**
     * Holds the tab strip, the empty-state view and the celebrity entry. Tabs are built once when
     * the holder is created, and bindView then refreshes the highlight and the empty state.
     */
    public class HeaderViewHolder extends BaseRecyclerViewHolder {

        public LinearLayout mHeader;
        public View mEmptyView;
        public ImageView mEmptyImg;
        public LinearLayout mCelebrityEntry;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            mHeader = itemView.findViewById(R.id.top_title_layout);
            mEmptyView = itemView.findViewById(R.id.ep_view);
            mEmptyImg = itemView.findViewById(R.id.empty_img);
            mCelebrityEntry = itemView.findViewById(R.id.content);
            CommonUtil.setGradientBackground(mHeader, getActivity(), 14, "#F7F7F7");
            // Finds the longest non-empty name first, because each tab's hidden text is set to it
            // below.
            for (int i = 0; i < mBeans.size(); i++) {
                RankConfigItemBean.SubRankObjBean bean = mBeans.get(i);
                if (bean != null && !TextUtils.isEmpty(bean.getSubRankName()) && bean.getSubRankName().length() > mMaxLengthTitle.length()) {
                    mMaxLengthTitle = bean.getSubRankName();
                }
            }
            // Tabs and the celebrity entry are shown only when the config has real sub rankings;
            // otherwise both are hidden.
            if (mRankBean != null && mRankBean.getSubRankObj() != null && mRankBean.getSubRankObj().size() > 0) {
                mHeader.removeAllViews();
                mHeader.setVisibility(View.VISIBLE);
                mCelebrityEntry.setVisibility(View.VISIBLE);
                for (int i = 0; i < mBeans.size(); i++) {
                    RankConfigItemBean.SubRankObjBean bean = mBeans.get(i);
                    if (bean != null) {
                        View headerView;
                        headerView = mInflater.inflate(R.layout.rank_sub_title_layout_item, mHeader, false);
                        TextView name = headerView.findViewById(R.id.name);
                        TextView nameHide = headerView.findViewById(R.id.name_hide);
                        name.setText(bean.getSubRankName());
                        nameHide.setText(mMaxLengthTitle);

                        // Copied into a final local because the click listener runs later and
                        // needs this tab's index.
                        final int pos = i;
                        headerView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Order matters: the request fields and mPos must change before
                                // reLoadData so the new request uses the chosen sub ranking.
                                changeType(pos);
                                changeTopTitlePos(pos);
                                reLoadData();
                            }
                        });
                        mHeader.addView(headerView);
                    }
                }
            } else {
                mHeader.setVisibility(View.GONE);
                mCelebrityEntry.setVisibility(View.GONE);
            }
            mCelebrityEntry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mParentFragment != null) {
                        A13FragmentManager.getInstance().startShareActivity(getActivity(),
                                new CelebrityFragment().setFromPageParamInfo(mParentFragment.getPageParamBean()));
                    }
                }
            });
        }

        private void changeTopTitlePos(int pos) {
            // Does nothing when the strip is hidden or has no child at pos, so a position past the
            // end leaves the current highlight in place.
            if (mHeader != null && mHeader.getVisibility() == View.VISIBLE && mHeader.getChildCount() > pos) {
                for (int i = 0; i < mHeader.getChildCount(); i++) {
                    View headerViewChild = mHeader.getChildAt(i);
                    TextView name = headerViewChild.findViewById(R.id.name);
                    if (i == pos) {
                        // The selected tab gets the highlight background, dark text and bold;
                        // every other tab gets a transparent background and grey text.
                        headerViewChild.setBackgroundResource(R.drawable.rank_top_title_layout_bg);
                        name.setTextColor(Color.parseColor("#333333"));
                        CommonUtil.boldText(name);
                    } else {
                        CommonUtil.setGradientBackground(headerViewChild, getActivity(), 14, "#00000000");
                        name.setTextColor(Color.parseColor("#999999"));
                        CommonUtil.boldText1(name);
                    }
                }
            }
        }

        public void bindView() {
            // Skips binding when the fragment is detached or the views or adapter are missing.
            if (!isAdded() || mHeader == null || mEmptyView == null || mAdapter == null) {
                return;
            }
            changeTopTitlePos(mPos);
            // The empty view appears only when the list has no data and a request has finished, so
            // it does not flash while the first page is loading.
            if ((mAdapter.getDataSize() == 0) && mHadLoadData) {
                mEmptyView.setVisibility(View.VISIBLE);
                mEmptyImg.setImageResource(R.drawable.empty_1);
            } else {
                mEmptyView.setVisibility(View.GONE);
                mEmptyImg.setImageDrawable(null);
            }
        }
    }

    /**
     * One ranking row: card art, names, honour line, gift count, rank badge and trend icon. Each
     * bind sets every state again because holders are reused.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {

        public RankRoleCardView mRoleCardView;
        public TextView mCardName;
        public TextView mGameName;
        public TextView mAuthorTag;
        public View mGiftLayout;
        public TextView mGiftNum;
        public View mPopularLayout;
        public TextView mPopularTip;
        public TextView mListBottom;
        public TextView mExcellentNumText;
        public ImageView mImageTag;
        public TextView mBuyGift;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mRoleCardView = itemView.findViewById(R.id.game_image);
            mCardName = itemView.findViewById(R.id.card_name);
            mGameName = itemView.findViewById(R.id.game_name);
            mGiftNum = itemView.findViewById(R.id.gift_num);
            mAuthorTag = itemView.findViewById(R.id.author_name);
            mListBottom = itemView.findViewById(R.id.list_bottom);
            mImageTag = itemView.findViewById(R.id.image_tag);
            mGiftLayout = itemView.findViewById(R.id.gift_layout);
            mExcellentNumText = itemView.findViewById(R.id.excellent_num);
            mBuyGift = itemView.findViewById(R.id.buy_gift);
            mPopularTip = itemView.findViewById(R.id.popular_tip);
            mPopularLayout = itemView.findViewById(R.id.popular_tip_layout);
            CommonUtil.setGradientBackground(mBuyGift, getActivity(), 12, "#FFF3F9");
            CommonUtil.boldText(mCardName);
        }

        public void bindView(final RoleRankListBean.DataBean dataBean, int position) {
            // Returns early without a parent fragment, because the click handlers below read its
            // page parameters.
            if (dataBean == null || mParentFragment == null || !isAdded() || getActivity() == null) {
                return;
            }

            mRoleCardView.bindView(dataBean.getPainting(), dataBean.getDecoration(), dataBean.getDecorationMoving(),
                    dataBean.getIsPopular(), dataBean.getLightUpChampion(), dataBean.getFrame(), dataBean.getCornerTag(), dataBean.getIsLimit(),
                    dataBean.getAnimationType());

            mGameName.setText(dataBean.getGameName());
            mCardName.setText(dataBean.getRoleName());

            if (TextUtils.isEmpty(dataBean.getPopularTip())) {
                mPopularLayout.setVisibility(View.GONE);
            } else {
                mPopularTip.setText(dataBean.getPopularTip());
                mPopularLayout.setVisibility(View.VISIBLE);
                // Style 1 gets a filled background; any other value gets an outlined one.
                if (dataBean.getPopularTipsStyle() == 1) {
                    CommonUtil.setGradientBackground(mPopularLayout, getActivity(), 2, "#FFF7DA");
                } else {
                    CommonUtil.setStrokeGradientBackground(mPopularLayout, getActivity(), 2, "#00F7F7F7", 2, "#EFAE45");
                }
            }

            mPopularLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on the popular tip do nothing when the bean has no URL.
                    if (!TextUtils.isEmpty(dataBean.getPopularUrl())) {
                        CommonUtil.openUrl(getActivity(), dataBean.getPopularUrl(), mParentFragment.getPageParamBean());
                    }
                }
            });

            StringBuilder stringBuilder = new StringBuilder();
            // Peak rank is shown only from 1 to 20. With a peak of 3 and a Top5 count of 2 the
            // text is "巅峰NO.3·Top5 2次"; without a peak the Top5 part stands alone with no
            // separator.
            if (dataBean.getMaxRank() <= 20 && dataBean.getMaxRank() > 0) {
                stringBuilder.append("巅峰NO.").append(dataBean.getMaxRank());
            }
            if (dataBean.getTop5Cnt() > 0) {
                if (TextUtils.isEmpty(stringBuilder)) {
                    stringBuilder.append("Top5 ").append(dataBean.getTop5Cnt()).append("次");
                } else {
                    stringBuilder.append("·Top5 ").append(dataBean.getTop5Cnt()).append("次");
                }
            }
            // The "·" separator (index 6 in the example above) is drawn as a centred image span
            // instead of the character.
            if (stringBuilder.toString().contains("·")) {
                SpannableString styledText = new SpannableString(stringBuilder.toString());
                int start = stringBuilder.toString().indexOf("·");
                styledText.setSpan(new CenterImageSpan(getActivity(), R.drawable.point_112), start, start + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mAuthorTag.setText(styledText);
            } else {
                mAuthorTag.setText(stringBuilder);
            }
            // Hidden when neither the peak rank nor the Top5 count applies.
            if (stringBuilder.length() > 0) {
                mAuthorTag.setVisibility(View.VISIBLE);
            } else {
                mAuthorTag.setVisibility(View.GONE);
            }

            mGiftNum.setText(CommonUtil.buildNum(dataBean.getSugar()));
            // INVISIBLE rather than GONE, so the row keeps its layout when there is no sugar
            // count.
            if (dataBean.getSugar() <= 0) {
                mGiftLayout.setVisibility(View.INVISIBLE);
            } else {
                mGiftLayout.setVisibility(View.VISIBLE);
            }
            mBuyGift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goRoleCardPool(dataBean.getId(), dataBean.getGameId(), mParentFragment.getPageParamBean());
                }
            });
            // Colour and size are reset on every bind so that top-three styling does not stay on a
            // reused holder.
            mExcellentNumText.setTextColor(Color.parseColor("#BBBBBB"));
            mExcellentNumText.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtil.sp2px(getActivity(), 10.6f));
            // Order numbers up to 99 are shown; above that the badge keeps its space but shows no
            // text.
            if (dataBean.getOrderId() <= 99) {
                mExcellentNumText.setVisibility(View.VISIBLE);
                mExcellentNumText.setText(dataBean.getOrderId() + "");
            } else {
                mExcellentNumText.setVisibility(View.INVISIBLE);
                mExcellentNumText.setText("");
            }
            // Orders 1, 2 and 3 get their own badge colours through orderId - 1 = 0, 1, 2. Orders
            // from 4 up get the grey badge, and values below 1 match no case and keep only the
            // grey text set above.
            if (dataBean.getOrderId() < 4) {
                switch (dataBean.getOrderId() - 1) {
                    case 0: {
                        CommonUtil.setGradientBackground(mExcellentNumText, getActivity(), 17, "#FFEDAE");
                        mExcellentNumText.setTextColor(Color.parseColor("#FB7A18"));
                    }
                    break;
                    case 1: {
                        CommonUtil.setGradientBackground(mExcellentNumText, getActivity(), 17, "#E6EDF2");
                        mExcellentNumText.setTextColor(Color.parseColor("#8AA2B4"));
                    }
                    break;
                    case 2: {
                        CommonUtil.setGradientBackground(mExcellentNumText, getActivity(), 17, "#F4D4A1");
                        mExcellentNumText.setTextColor(Color.parseColor("#B8822E"));
                    }
                    break;
                }
            } else {
                CommonUtil.setGradientBackground(mExcellentNumText, getActivity(), 17, "#F4F4F6");
                mExcellentNumText.setTextColor(Color.parseColor("#BBBBBB"));
            }
            // The "new" flag wins over any rank change. After that a positive increment shows the
            // down drawable, a negative one the up drawable, and zero the hold drawable.
            if (dataBean.getIsNew() == 1) {
                mImageTag.setImageResource(R.drawable.ic_ranking2_new);
            } else if (dataBean.getRankIncrement() > 0) {
                mImageTag.setImageResource(R.drawable.ic_ranking2_down);
            } else if (dataBean.getRankIncrement() < 0) {
                mImageTag.setImageResource(R.drawable.ic_ranking2_up);
            } else {
                mImageTag.setImageResource(R.drawable.ic_ranking2_hold);
            }
            mListBottom.setVisibility(View.GONE);
            // position is the data index, so position + 2 equals the item count only when this row
            // is the adapter's last; only that row shows the bottom marker.
            if (position + 1 + 1 == mAdapter.getItemCount()) {
                mListBottom.setVisibility(View.VISIBLE);
            }
            // Tapping the row opens the detail page of the game the role belongs to.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GameDetailHelper.jumpToGameDetail(getContext(), dataBean.getGameId(), dataBean.getGameName(), mParentFragment.getPageParamBean(), new GameDetailHelper.OnFragmentInstance() {
                        @Override
                        public void onFragment(BaseFragment baseFragment) {

                        }
                    });
                }
            });
            mListBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }

    /**
     * Records the tab index and, when it names an entry, copies that entry's request settings into
     * the fields used by the next load. An index out of range, or a null entry, keeps the previous
     * settings.
     */
    public void changeType(final int pos) {
        mPos = pos;
        if (mBeans.size() > pos && mBeans.get(pos) != null) {
            mType = mBeans.get(pos).getSubRankType();
            mRequestId = mBeans.get(pos).getSubRequestType();
            mUrlTag = mBeans.get(pos).getSubRankRequestUrl();
            mRankNoticeStr = mBeans.get(pos).getSubRankNoticeStr();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rank_normal_layout, container, false);
    }

    /**
     * Resets paging to offset 0 with pages of 15 and clears mHadLoadData before the adapter is
     * attached.
     */
    @Override
    public void initRecyclerView() {
        mHadLoadData = false;
        mLimit = 15;
        mOffset = 0;
        mHasMore = true;
        // Sizes the status bar spacer, if present, to the device's status bar height.
        if (mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(layoutParams);
        }
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void loadData() {
        // Cleared so the header keeps hiding the empty view until this load finishes.
        mHadLoadData = false;
        // Always asks for the first page, and also reloads the refresh-time text alongside it.
        loadGameList(0, mLimit);
        loadRefreshTime();
    }

    @Override
    public void loadDataFail() {
        // With more than one item (the header plus at least one row) the list already shows data,
        // so a failure only ends the refresh animation.
        if (mAdapter != null && mAdapter.getItemCount() > 1) {
            finishRefresh();
            return;
        }
        // Otherwise tries the first page cached for the current type; a missing row or JSON that
        // cannot be parsed falls through to the base failure handling.
        RankBean rankBean = mRankDaoUtils.queryOne(mType);
        RoleRankListBean response = null;
        if (rankBean != null) {
            try {
                Gson gson = new Gson();
                response = gson.fromJson(rankBean.getJson(), RoleRankListBean.class);
            } catch (Exception e) {
            }
        }
        // A cached page with no entries counts as nothing cached.
        if (response != null && response.getData() != null && response.getData().size() > 0) {
            dataArrived(response.getData());
        } else {
            super.loadDataFail();
        }
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void pagePause() {

    }

    @Override
    public void pageResume() {

    }

    @Override
    public void setSwipeRefreshLayout() {
        mRefreshLayout = mSwipeRefreshLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes pending reload and refresh-time runnables so they do not run against a destroyed
        // view.
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        if (mHandler != null && mBindTimeRunnable != null) {
            mHandler.removeCallbacks(mBindTimeRunnable);
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads after a one-second delay instead of at once; the runnable is
        // kept so onDestroyView can remove it.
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
        // Copies the settings of the entry at mPos (the first one by default) into the request
        // fields before any data is asked for.
        changeType(mPos);
        // Created here; loadGameList writes to it and loadDataFail reads from it, so it must exist
        // before any response arrives.
        mRankDaoUtils = new RankDaoUtils(getContext());
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view hides it, shows the loading view and asks for the data
                // again.
                showEmptyView(false);
                showLoadingViewNow();
                reLoadData();
            }
        });
        // 变灰
        if (mViewPageGray == 1) {
            CommomUtil.viewGray(view, 0);
        }
    }
}
