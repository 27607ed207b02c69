/*
 * Shows a role's fan leaderboard as a paged list with three tabs: week, month and all time.
 * bindData supplies the role info and creates one paging ListNode per tab, keyed by the type code
 * that each tab sends to the server. A tab click or a reload resets the active node and requests
 * its first page. When the adapter binds its load-more row, the next page is requested. Each
 * response advances the node's page number and cursor and hands the rows to the inherited
 * dataArrived. Header colors, the rule icon and row colors switch between two palettes, chosen by
 * whether the role has any of three special flags.
 */
package com.netease.avg.a13.fragment.role;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

import com.GaltaRio.GaltaRioLayout;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.RoleDetailBean;
import com.netease.avg.a13.bean.RoleRankDynamicBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.dialog.ShowH5RuleDialog;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.fragment.person.PersonInfoFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tabs are tracked twice: mRankType holds the tab index (0 week, 1 month, 2 all), and mDynamicType
 * holds the server type code for that tab. reLoadData and bindData keep the two in step.
 */
public class RoleFansRankFragment extends
        BasePageRecyclerViewFragment<RoleDetailBean.DataBean.RankListBean> {

    @BindView(R.id.swipe_refresh_layout)
    public GaltaRioLayout mSwipeRefreshLayout;
    @BindView(R.id.base_recycler_view)
    public RecyclerView mRecyclerView;

    @BindView(R.id.rank_rule)
    public ImageView mRankRule;
    @BindView(R.id.month_top)
    public TextView mMonthTop;
    @BindView(R.id.week_top)
    public TextView mWeekTop;
    @BindView(R.id.all_top)
    public TextView mAllTop;

    /**
     * Selected tab index. It is written by click() and by the header's tab listeners, then turned
     * into mDynamicType and passed to PositionChangeListener.
     */
    private int mRankType = 0;
    /**
     * Server type code of the active tab. It starts at the week code and selects both the "type"
     * request parameter and the ListNode in mListMap.
     */
    private int mDynamicType = 6;
    private static final int D_TYPE_WEEK = 6;
    private static final int D_TYPE_MONTH = 4;
    private static final int D_TYPE_ALL = 5;

    /**
     * Stays null until bindData receives a non-null detail. Until then, reLoadData skips loading
     * and the bind, color and empty-view methods fall back or return early.
     */
    private RoleDetailBean.DataBean.RoleInfoBean mRoleInfoBean;

    /**
     * Paging state of one rank list
     */
    public class ListNode {
        /**
         * Starts at 1 and is incremented after every response, whether empty, null or full. A
         * failed request does not increment it, so a retry asks for the same page again.
         */
        public int pageNum = 1;
        /**
         * lastOrderId and lastSugar hold the order and sugar of the last row received. While
         * either is 0, the request omits both cursor parameters.
         */
        public int lastOrderId;
        public int lastSugar;
        public boolean hasMore = true;
        /**
         * Each non-empty page is appended here. reLoadData clears the list when the tab is reset.
         */
        public List<RoleDetailBean.DataBean.RankListBean> mRankList = new ArrayList<>();
    }

    /**
     * Maps each type code (week 6, month 4, all 5) to its paging node. bindData fills it; before
     * that, lookups return null and loadGameList returns without requesting.
     */
    private Map<Integer, ListNode> mListMap = new HashMap<>();

    @SuppressLint("ValidFragment")
    public RoleFansRankFragment() {
    }

    /**
     * Receives the tab index (0, 1 or 2) each time reLoadData runs, before the request is sent.
     */
    public interface PositionChangeListener {
        void posChange(int pos);
    }

    private PositionChangeListener mPositionChangeListener;

    public void setPositionChangeListener(PositionChangeListener mPositionChangeListener) {
        this.mPositionChangeListener = mPositionChangeListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.role_fans_recyclerview_layout, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void loadData() {

    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    @Override
    public void initRecyclerView() {
        // This value and the adapter, layout manager and empty text and image are set on the
        // inherited paging fields that the base fragment works with. The EventBus registration
        // below is paired with the unregister call in onDestroyView.
        mLimit = 10;
        // 注册事件
        EventBus.getDefault().register(this);
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        setEmptyText("还没有人上榜呢，快去表白吧~");
        setEmptyImg(R.drawable.empty_3);
    }

    @Override
    public void setSwipeRefreshLayout() {
        // Hands the bound refresh layout to the inherited field and turns off its header.
        mRefreshLayout = mSwipeRefreshLayout;
        mRefreshLayout.setHasHeader(false);
    }

    public class Adapter extends BasePageRecyclerViewAdapter<RoleDetailBean.DataBean.RankListBean> {
        public Adapter(Context context) {
            super(context);
        }

        /**
         * View types: 0 gives a header card with tabs and an empty view, 1 gives a rank row, 2
         * gives the load-more row. Any other type falls back to a rank row.
         */
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent,
                                                         int viewType) {
            View view;
            switch (viewType) {
                case 0:
                    view = mInflater.inflate(R.layout.card_bottom_view_layout, parent, false);
                    return new HeaderViewHolder(view);
                case 1:
                    view = mInflater.inflate(R.layout.gift_rank_item_layout, parent, false);
                    return new ItemViewHolder(view);
                case 2:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(view);
                default:
                    view = mInflater.inflate(R.layout.gift_rank_item_layout, parent, false);
                    return new ItemViewHolder(view);
            }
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
         * Because hasHeader is false, the row position indexes mAdapterData directly with no
         * offset.
         */
        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder,
                                     final int position) {
            if (holder instanceof ItemViewHolder) {
                RoleDetailBean.DataBean.RankListBean itemData = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(itemData, position);
            } else if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).bindView();
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the load-more row is what triggers the next page request, so paging
                // moves forward as that row scrolls into view.
                loadMore();
            }
        }

        @Override
        public void loadMore() {
            // Sends the role's id as the path value. This needs mRoleInfoBean to be set by
            // bindData first.
            loadGameList(mRoleInfoBean.getId());
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }
    }

    /**
     * Requests the next page for the active tab only. The callback holds on to the node it was
     * called with and updates that node when the response arrives.
     */
    private void loadGameList(int gameId) {
        final ListNode node = mListMap.get(mDynamicType);
        if(node == null) {
            return;
        }
        // Once a tab has reported an empty page, later calls send no request. They clear the
        // shared more flag and pass an empty list.
        if (!node.hasMore) {
            //  load complete
            mHasMore = false;
            dataArrived(new ArrayList<RoleDetailBean.DataBean.RankListBean>());
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(mDynamicType));
        params.put("pageNum", String.valueOf(node.pageNum));
        // Both cursor values must be non-zero to be sent. For example, if the last row was order
        // 10 with sugar 250, the next request carries pageNum 2, lastOrderId 10 and lastSugar 250.
        // A last row with 0 sugar sends no cursor at all.
        if (node.lastOrderId != 0 && node.lastSugar != 0) {
            params.put("lastOrderId", String.valueOf(node.lastOrderId));
            params.put("lastSugar", String.valueOf(node.lastSugar));
        }
        String url = "http://portal.example/avg-portal-api/game-role/" + gameId + "/rank/v2";
        OkHttpManager.getInstance().getAsyn(url, params,
                new ResultCallback<RoleRankDynamicBean>() {
                    @Override
                    public void onResponse(RoleRankDynamicBean response) {
                        // The page number goes up before the body is inspected, so a null or empty
                        // response also counts as a consumed page.
                        node.pageNum++;
                        // A null response or missing data stops adapter paging through mHasMore,
                        // but leaves node.hasMore unchanged. A later reload or retry can then
                        // request again.
                        if (response == null || response.getData() == null) {
                            mHasMore = false;
                            dataArrived(new ArrayList<RoleDetailBean.DataBean.RankListBean>());
                        } else if (response.getData().getList() != null && response.getData().getList().size() > 0) {
                            // A non-empty page is stored in the node, sets the cursor from its
                            // last row and is forwarded as is.
                            List<RoleDetailBean.DataBean.RankListBean> wrapData = response.getData().getList();
                            node.mRankList.addAll(wrapData);
                            RoleDetailBean.DataBean.RankListBean orderBean = wrapData.get(wrapData.size() - 1);
                            // cursor for the next page
                            node.lastSugar = orderBean.getSugar();
                            node.lastOrderId = orderBean.getOrder();
                            node.hasMore = true;
                            dataArrived(wrapData);
                        } else {
                            // An empty list marks both the adapter and this tab's node as
                            // finished.
                            mHasMore = false;
                            node.hasMore = false;
                            dataArrived(new ArrayList<RoleDetailBean.DataBean.RankListBean>());
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        // Node state is left as it was, so the next attempt repeats the same page
                        // and cursor.
                        loadDataFail();
                    }
                });
    }

    public class HeaderViewHolder extends BaseRecyclerViewHolder {
        public View mEmptyView;
        public TextView mEmptyText;
        public TextView mMonthTop;
        public TextView mWeekTop;
        public TextView mAllTop;
        public View mRankRule;
        public View view;
        public HeaderViewHolder(View view) {
            super(view);
            this.view = view;
            mRankRule = view.findViewById(R.id.rank_rule);
            mMonthTop = view.findViewById(R.id.month_top);
            mWeekTop = view.findViewById(R.id.week_top);
            mAllTop = view.findViewById(R.id.all_top);

            mEmptyView = view.findViewById(R.id.empty_view);
            mEmptyText = view.findViewById(R.id.empty_text);
        }

        /**
         * Returns early unless the fragment is attached, the views and adapter exist and role info
         * is set. First it gives all three tab labels and the empty text a base color, then it
         * recolors the selected tab. A role with any of the three flags equal to 1 uses one
         * palette; any other role uses the theme color for the selected tab.
         */
        public void bindView() {
            if (!isAdded() || mWeekTop == null || mAdapter == null || mRoleInfoBean == null) {
                return;
            }
            if(mRoleInfoBean.getIsPopular() == 1 || mRoleInfoBean.getLightUpChampion() == 1 || mRoleInfoBean.getIsBlackGold() == 1) {
                mWeekTop.setTextColor(getResources().getColor(R.color.text_color_99));
                mMonthTop.setTextColor(getResources().getColor(R.color.text_color_99));
                mAllTop.setTextColor(getResources().getColor(R.color.text_color_99));
                mEmptyText.setTextColor(getResources().getColor(R.color.text_color_99));
            } else {
                mWeekTop.setTextColor(MainRoleCardFragment.COLOR_TEXT_UN_SELECT_POPULAR);
                mMonthTop.setTextColor(MainRoleCardFragment.COLOR_TEXT_UN_SELECT_POPULAR);
                mAllTop.setTextColor(MainRoleCardFragment.COLOR_TEXT_UN_SELECT_POPULAR);
                mEmptyText.setTextColor(MainRoleCardFragment.COLOR_TEXT_UN_SELECT_POPULAR);
            }

            // The header's empty view follows the adapter's data count, so it shows only while no
            // rows are loaded.
            if (mAdapter.getDataSize() == 0) {
                        mEmptyView.setVisibility(View.VISIBLE);
            } else {
                        mEmptyView.setVisibility(View.GONE);
            }
            // Only the label for mRankType is overwritten here. For example, with mRankType 2 on a
            // flagged role, only the all-time label changes.
            if(mRoleInfoBean.getIsPopular() == 1 || mRoleInfoBean.getLightUpChampion() == 1 || mRoleInfoBean.getIsBlackGold() == 1) {
                if (mRankType == 0) {
                    mWeekTop.setTextColor(MainRoleCardFragment.COLOR_TEXT_UN_SELECT_POPULAR);
                } else if (mRankType == 1) {
                    mMonthTop.setTextColor(MainRoleCardFragment.COLOR_TEXT_UN_SELECT_POPULAR);
                } else {
                    mAllTop.setTextColor(MainRoleCardFragment.COLOR_TEXT_UN_SELECT_POPULAR);
                }
            } else {
                if (mRankType == 0) {
                    mWeekTop.setTextColor(getResources().getColor(R.color.main_theme_color));
                } else if (mRankType == 1) {
                    mMonthTop.setTextColor(getResources().getColor(R.color.main_theme_color));
                } else {
                    mAllTop.setTextColor(getResources().getColor(R.color.main_theme_color));
                }
            }

            // These header listeners set the tab index and reload. Unlike click(), they do not
            // call bindTopColor.
            mWeekTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRankType = 0;
                    reLoadData();
                }
            });
            mMonthTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRankType = 1;
                    reLoadData();
                }
            });
            mAllTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRankType = 2;
                    reLoadData();
                }
            });
            // Opens the leaderboard rule page in an H5 dialog, using the same address as the
            // fragment's own rule button.
            mRankRule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowH5RuleDialog ruleDialog = new ShowH5RuleDialog(getActivity(), CommonUtil.checkUrl("http://portal.example/campaign/20190829/mobile/rule/fansRankRule.html"));
                    ruleDialog.show();
                }
            });

        }
    }

    public class ItemViewHolder extends BaseRecyclerViewHolder {
        private TextView rankNum;
        private UserIconView userIcon;
        private TextView userName;
        private TextView userInfo, giftNum;
        private TextView listBottom;
        private View view;
        private ImageView mBubbleImg;
        private RelativeLayout mPanelLayout;
        private View mLine;
        public RelativeLayout mBubbleLayoutLong;
        public ImageView mBubbleAvatar;
        public ImageView mBubbleBg;
        public TextView mBubbleName;

        public RelativeLayout mBubbleLayoutShort;
        public ImageView mBubbleAvatarShort;
        public ImageView mBubbleBgShort;
        public TextView mBubbleNameShort;

        public ItemViewHolder(View view) {
            super(view);
            this.view = view;
            rankNum = (TextView) view.findViewById(R.id.rank_num);
            userIcon = (UserIconView) view.findViewById(R.id.user_icon);
            userName = (TextView) view.findViewById(R.id.user_name);
            userInfo = (TextView) view.findViewById(R.id.user_info);
            giftNum = (TextView) view.findViewById(R.id.gift_num);
            listBottom = (TextView) view.findViewById(R.id.list_bottom);
            mBubbleImg = view.findViewById(R.id.bubble_bg);
            mPanelLayout = view.findViewById(R.id.panel_layout);
            mLine = view.findViewById(R.id.view_line);

            mBubbleLayoutLong = view.findViewById(R.id.role_bubble_layout_long);
            mBubbleAvatar = view.findViewById(R.id.role_avatar);
            mBubbleBg = view.findViewById(R.id.role_bg);
            mBubbleName = view.findViewById(R.id.role_name);
            mBubbleLayoutShort = view.findViewById(R.id.role_bubble_layout_short);
            mBubbleAvatarShort = view.findViewById(R.id.role_avatar_short);
            mBubbleBgShort = view.findViewById(R.id.role_bg_short);
            mBubbleNameShort = view.findViewById(R.id.role_name_short);
            CommonUtil.boldText(rankNum);
        }

        /**
         * Returns early when the bean, the views or the role info are missing. Holders are
         * recycled, so every color and visibility is first reset to its default and then set again
         * for this row.
         */
        public void bindView(final RoleDetailBean.DataBean.RankListBean bean, int position) {
            if (bean == null || rankNum == null || mRoleInfoBean == null) {
                return;
            }
            userName.setTextColor(getResources().getColor(R.color.text_color_33));
            userInfo.setTextColor(getResources().getColor(R.color.text_color_99));
            giftNum.setTextColor(getResources().getColor(R.color.text_color_99));
            listBottom.setTextColor(getResources().getColor(R.color.text_color_cc));
            mLine.setBackgroundColor(getResources().getColor(R.color.px_2_line_color));

            // The decoration needs the whole chain bubble, then config, then appWear to be
            // non-null. If any link is missing, the decoration image is hidden and the panel is
            // given a white background.
            if (bean.getRoleGuardBubble() != null && bean.getRoleGuardBubble().getConfig() != null && bean.getRoleGuardBubble().getConfig().getAppWear() != null) {
                final RoleDetailBean.DataBean.AppWear appWear = bean.getRoleGuardBubble().getConfig().getAppWear();
                if(!TextUtils.isEmpty(appWear.getTop())) {
                    // Posting waits until the panel has been laid out, so mPanelLayout.getHeight()
                    // returns its measured height rather than 0. The runnable checks the top image
                    // again because it runs later.
                    mPanelLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            if(!TextUtils.isEmpty(appWear.getTop())) {
                                mBubbleImg.setVisibility(View.VISIBLE);
                                ImageLoadManager.getInstance().loadRealImg(getActivity(), appWear.getTop(), mBubbleImg);
                                // The bubble image's layout params are given the panel's height,
                                // so the decoration matches the row's height.
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBubbleImg.getLayoutParams();
                                params.height = mPanelLayout.getHeight();
                                mPanelLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                                userName.setTextColor(Color.parseColor("#333333"));
                                userInfo.setTextColor(Color.parseColor("#999999"));
                            }
                        }
                    });
                } else {
                    mBubbleImg.setVisibility(View.GONE);
                    mPanelLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                }
            } else {
                mBubbleImg.setVisibility(View.GONE);
                mPanelLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            }

            // The role bubble shows the role's painting and name in either a long or a short
            // layout. Which one depends on the name length and the guard type.
            if(bean.getRoleGuardBubble() != null && bean.getRoleGuardBubble().getRole() != null) {
                // This branch assumes the role name is non-null whenever the role is.
                ImageLoadManager.getInstance().loadRealImg(getActivity(), bean.getRoleGuardBubble().getRole().getPainting(), mBubbleAvatar);
                ImageLoadManager.getInstance().loadRealImg(getActivity(), bean.getRoleGuardBubble().getRole().getPainting(), mBubbleAvatarShort);
                mBubbleName.setText(bean.getRoleGuardBubble().getRole().getRoleName());
                mBubbleNameShort.setText(bean.getRoleGuardBubble().getRole().getRoleName());
                // Names longer than two characters use the long layout. For example, a
                // five-character name shows the long bubble and a two-character name shows the
                // short one.
                if(bean.getRoleGuardBubble().getRole().getRoleName().length() > 2) {
                    mBubbleLayoutLong.setVisibility(View.VISIBLE);
                    mBubbleLayoutShort.setVisibility(View.GONE);
                } else {
                    mBubbleLayoutLong.setVisibility(View.GONE);
                    mBubbleLayoutShort.setVisibility(View.VISIBLE);
                }
                // Any guard type other than 1 or 2 hides both bubble layouts, even after the
                // length check above has shown one.
                if(bean.getRoleGuardBubble().getGuardType() != 2 && bean.getRoleGuardBubble().getGuardType() != 1) {
                    mBubbleLayoutLong.setVisibility(View.GONE);
                    mBubbleLayoutShort.setVisibility(View.GONE);
                }
                if(bean.getRoleGuardBubble().getConfig() != null && bean.getRoleGuardBubble().getConfig().getAppWear() != null) {
                    RoleDetailBean.DataBean.AppWear bubbleAppWear = bean.getRoleGuardBubble().getConfig().getAppWear();
                    // Each decoration image loads only when its address is non-empty. Otherwise
                    // the image view keeps whatever it showed before.
                    if(!TextUtils.isEmpty(bubbleAppWear.getDecorationLong())) {
                        ImageLoadManager.getInstance().loadBoxCover(2, RoleFansRankFragment.this, bubbleAppWear.getDecorationLong(), mBubbleBg);
                    }
                    if(!TextUtils.isEmpty(bubbleAppWear.getDecorationShort())) {
                        ImageLoadManager.getInstance().loadBoxCover(2, RoleFansRankFragment.this, bubbleAppWear.getDecorationShort(), mBubbleBgShort);
                    }

                    // The configured color is stored without a leading '#'. For example, "FF6600"
                    // becomes "#FF6600". Color.parseColor throws IllegalArgumentException on text
                    // that is not 6 or 8 hex digits.
                    if(!TextUtils.isEmpty(bubbleAppWear.getColor())) {
                        mBubbleName.setTextColor(Color.parseColor("#" + bubbleAppWear.getColor()));
                        mBubbleNameShort.setTextColor(Color.parseColor("#" + bubbleAppWear.getColor()));
                    }

                }

                // One listener serves both bubble layouts. It checks the role again at click time
                // and opens the guard bubble page with the game id and the URL-encoded game name.
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(bean.getRoleGuardBubble() != null && bean.getRoleGuardBubble().getRole() != null) {
                            String url = "http://portal.example/cp/guardRole/bubbleSelectPage?gameId=" + bean.getRoleGuardBubble().getRole().getGameId() + "&gameName="+ Uri.encode(bean.getRoleGuardBubble().getRole().getGameName()) + "&tab=5&a13htb=1";
                            CommonUtil.openUrl(getActivity(), url, mPageParamBean);
                        }
                    }
                };
                mBubbleLayoutLong.setOnClickListener(listener);
                mBubbleLayoutShort.setOnClickListener(listener);
            } else {
                mBubbleLayoutLong.setVisibility(View.GONE);
                mBubbleLayoutShort.setVisibility(View.GONE);
            }


            // The footer text appears only on the last adapter position. For example, with 10
            // items it shows at position 9.
            if ((position + 1) == mAdapter.getItemCount()) {
                listBottom.setVisibility(View.VISIBLE);
            } else {
                listBottom.setVisibility(View.GONE);
            }

            rankNum.setText(String.valueOf(bean.getOrder()));
            String userNameTxt = bean.getUserName();
            if (!TextUtils.isEmpty(userNameTxt)) {
                // Names longer than 8 characters are cut to their first 8 characters plus "...".
                // An empty name leaves the text view unchanged.
                if (userNameTxt.length() > 8) {
                    userNameTxt = userNameTxt.substring(0, 8) + "...";
                }
                userName.setText(userNameTxt);
            }
            // A non-empty remark is wrapped in curly quotes. An empty remark clears the field.
            if (!TextUtils.isEmpty(bean.getRemark())) {
                userInfo.setText("“" + bean.getRemark() + "”");
            } else {
                userInfo.setText("");
            }
            giftNum.setText(String.valueOf(bean.getSugar()));
            // The switch uses order minus one, so ranks 1, 2 and 3 fall into cases 0, 1 and 2.
            // Each of those gets its own number color and a fixed frame image address for the
            // avatar.
            switch (bean.getOrder() - 1) {
                case 0:
                    rankNum.setTextColor(Color.parseColor("#FFE159"));
                    userIcon.bindView(bean.getAvatar(), "https://files.example/file/5d26ece096dee487d6caa0795OJcgPkV02", bean.getVip());
                    break;
                case 1:
                    rankNum.setTextColor(Color.parseColor("#D8E3EB"));
                    userIcon.bindView(bean.getAvatar(), "https://files.example/file/5d26ece06f0494f10e630c1bvwXJm6sK02", bean.getVip());
                    break;
                case 2:
                    rankNum.setTextColor(Color.parseColor("#F0C98D"));
                    userIcon.bindView(bean.getAvatar(), "https://files.example/file/5d26ece06f04943f84d16b00cBCsOQQ102", bean.getVip());
                    break;
                default:
                    // Ranks from 4 onward get no avatar frame. Their number color follows the same
                    // three-flag test as the header.
                    if(mRoleInfoBean.getIsPopular() == 1 || mRoleInfoBean.getLightUpChampion() == 1 || mRoleInfoBean.getIsBlackGold() == 1) {
                        rankNum.setTextColor(MainRoleCardFragment.COLOR_TEXT_UN_SELECT_POPULAR);
                    } else {
                        rankNum.setTextColor(Color.parseColor("#DDDDDD"));
                    }
                    userIcon.bindView(bean.getAvatar(), "", bean.getVip());
                    break;
            }

            // Clicking a row opens that user's profile, passing along the parent page parameters.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseFragment personInfoFragment = new PersonInfoFragment(bean.getUserId());
                    personInfoFragment.setFromPageParamInfo(mXParentPageParamBean);
                    A13FragmentManager.getInstance().startPersonActivity(getActivity(), personInfoFragment);

                }
            });

        }
    }

    @Override
    public RelativeLayout getEmptyView() {
        // The empty view is inflated into the inherited load container. Its text color comes from
        // the popular and light-up champion flags only, and it falls back to the default gray
        // while role info is null.
        RelativeLayout emptyView = (RelativeLayout) mInflater.inflate(R.layout.empty_view_top_50_layout,
                mLoadContainerView, false);
        emptyView.setBackgroundColor(0xcaaa6b);
        TextView emptyText = (TextView) emptyView.findViewById(R.id.empty_text);
        if(mRoleInfoBean != null && (mRoleInfoBean.getIsPopular() == 1 || mRoleInfoBean.getLightUpChampion() == 1)) {
            emptyText.setTextColor(MainRoleCardFragment.COLOR_TEXT_UN_SELECT_POPULAR);
        } else {
            emptyText.setTextColor(getResources().getColor(R.color.text_color_99));
        }

        return emptyView;
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void onDestroyView() {
        // The unregister call matches the registration in initRecyclerView, so the event bus stops
        // holding this fragment once its view is gone.
        super.onDestroyView();
        // 反注册事件
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only the role detail argument is read here. Call this before any loading: it fills mListMap
     * and sets the role info that loadGameList and loadMore need.
     */
    public void bindData(List<RoleDetailBean.DataBean.RankListBean> list1, List<RoleDetailBean.DataBean.RankListBean> list2, List<RoleDetailBean.DataBean.RankListBean> list3, RoleDetailBean.DataBean roleDetailBean) {
        // A null detail keeps the role info from an earlier call, if there was one.
        if(roleDetailBean != null) {
            mRoleInfoBean = roleDetailBean.getRoleInfo();
        }
        mReloadData = true;
        // Each call replaces all three nodes with fresh ones, which drops the paging state of
        // every tab, not just the active one.
        ListNode week = new ListNode();
        ListNode month = new ListNode();
        ListNode all = new ListNode();
        mListMap.put(D_TYPE_WEEK, week);
        mListMap.put(D_TYPE_MONTH, month);
        mListMap.put(D_TYPE_ALL, all);
        // The current tab is mapped to its type code here, and reLoadData maps it again in the
        // same way.
        if (mRankType == 0) {
            mDynamicType = D_TYPE_WEEK;
        } else if (mRankType == 1) {
            mDynamicType = D_TYPE_MONTH;
        } else {
            mDynamicType = D_TYPE_ALL;
        }
        // reLoadData must run after the nodes are in mListMap; otherwise the lookup returns null
        // and no request is sent. Colors are applied afterwards so they reflect the new role info.
        reLoadData();
        bindTopColor();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void reLoadData() {
        // Resets the shared adapter paging, recomputes the type code and then resets the node of
        // the tab being loaded.
        mHasMore = true;
        mOffset = 0;
        mReloadData = true;
        if (mRankType == 0) {
            mDynamicType = D_TYPE_WEEK;
        } else if (mRankType == 1) {
            mDynamicType = D_TYPE_MONTH;
        }
        // 总榜单
        else {
            mDynamicType = D_TYPE_ALL;
        }
        // The node reset here is looked up with the type code just mapped.
        ListNode node = mListMap.get(mDynamicType);
        // 重置当前榜单的分页状态
        if(node != null) {
            node.hasMore = true;
            node.mRankList.clear();
            node.lastOrderId = 0;
            node.lastSugar = 0;
            node.pageNum = 1;
        }
        // The listener is told of the tab change even when no request follows because role info is
        // missing.
        if (mPositionChangeListener != null) {
            mPositionChangeListener.posChange(mRankType);
        }
        // Without role info no page is requested. The adapter keeps its reset flags until a later
        // call.
        if (mRoleInfoBean != null) {
            loadGameList(mRoleInfoBean.getId());
        }
    }

    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }

    /**
     * Bound through ButterKnife to the fragment's own tab and rule views, which are separate from
     * the same-named views inside HeaderViewHolder.
     */
    @OnClick({R.id.week_top, R.id.month_top, R.id.all_top, R.id.rank_rule})
    public void click(View view) {
        // Each tab case updates the index, reloads that tab, then recolors the tab labels so the
        // highlight moves to the new tab.
        switch (view.getId()) {
            case R.id.week_top:
                mRankType = 0;
                reLoadData();
                bindTopColor();
                break;
            case R.id.month_top:
                mRankType = 1;
                reLoadData();
                bindTopColor();
                break;
            case R.id.all_top:
                mRankType = 2;
                reLoadData();
                bindTopColor();
                break;
            // Opens the same rule page as the header's rule button.
            case R.id.rank_rule:
                ShowH5RuleDialog ruleDialog = new ShowH5RuleDialog(getActivity(), CommonUtil.checkUrl("http://portal.example/campaign/20190829/mobile/rule/fansRankRule.html"));
                ruleDialog.show();
                break;
        }
    }

    /**
     * Returns early unless the fragment is attached and the bound views and role info are present.
     * It sets the rule icon, the empty image and the unselected color of all three labels, then
     * recolors the selected one.
     */
    private void bindTopColor() {
        if(!isAdded() || isDetached() || mRankRule == null || mRoleInfoBean == null) {
            return;
        }
        // A role with any one of the popular, light-up champion or black gold flags equal to 1
        // gets the golden icon, the golden empty image and the popular palette.
        if(mRoleInfoBean.getIsPopular() == 1 || mRoleInfoBean.getLightUpChampion() == 1 || mRoleInfoBean.getIsBlackGold() == 1) {
            mRankRule.setImageResource(R.drawable.ic_card_tips_popular);
            mWeekTop.setTextColor(MainRoleCardFragment.COLOR_TEXT_UN_SELECT_POPULAR);
            mMonthTop.setTextColor(MainRoleCardFragment.COLOR_TEXT_UN_SELECT_POPULAR);
            mAllTop.setTextColor(MainRoleCardFragment.COLOR_TEXT_UN_SELECT_POPULAR);
            setEmptyImg(R.drawable.empty_golden);
        } else {
            mRankRule.setImageResource(R.drawable.ic_card_tips);
            mWeekTop.setTextColor(getResources().getColor(R.color.text_color_99));
            mMonthTop.setTextColor(getResources().getColor(R.color.text_color_99));
            mAllTop.setTextColor(getResources().getColor(R.color.text_color_99));
            setEmptyImg(R.drawable.empty_3);
        }
        // For example, a popular role with mRankType 1 ends with the month label in
        // COLOR_TEXT_NORMAL_POPULAR and the other two in COLOR_TEXT_UN_SELECT_POPULAR.
        if(mRoleInfoBean.getIsPopular() == 1 || mRoleInfoBean.getLightUpChampion() == 1 || mRoleInfoBean.getIsBlackGold() == 1) {
            if (mRankType == 0) {
                mWeekTop.setTextColor(MainRoleCardFragment.COLOR_TEXT_NORMAL_POPULAR);
            } else if (mRankType == 1) {
                mMonthTop.setTextColor(MainRoleCardFragment.COLOR_TEXT_NORMAL_POPULAR);
            } else {
                mAllTop.setTextColor(MainRoleCardFragment.COLOR_TEXT_NORMAL_POPULAR);
            }
        } else {
            if (mRankType == 0) {
                mWeekTop.setTextColor(getResources().getColor(R.color.main_theme_color));
            } else if (mRankType == 1) {
                mMonthTop.setTextColor(getResources().getColor(R.color.main_theme_color));
            } else {
                mAllTop.setTextColor(getResources().getColor(R.color.main_theme_color));
            }
        }
    }

}
