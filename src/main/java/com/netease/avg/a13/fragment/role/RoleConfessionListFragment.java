/*
 * Shows one role's confession comments as a paged RecyclerView list, themed gold or normal by the
 * role's details. The host calls bindData with the role id and details, and calls needLoadData to
 * open the gate. Until that gate opens, loadRoleConfession returns without sending a request. The
 * "new" and "hot" tabs set mOrderType to 1 or 2 and restart paging from offset 0, while the
 * adapter's loadMore moves mOffset forward by mLimit. Each page is passed to the base class's
 * dataArrived, and each row's holder handles likes, delete or report through a bottom popup, and
 * opening the author's profile.
 */
package com.netease.avg.a13.fragment.role;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.RoleConfessionBean;
import com.netease.avg.a13.bean.RoleDetailBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.bigpic.MakeSureDialog2;
import com.netease.avg.a13.common.view.BottomPopView;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.fragment.ReportFragment;
import com.netease.avg.a13.fragment.person.PersonInfoFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.HashMap;
import java.util.List;

/**
 * The paging fields mOffset, mLimit, mHasMore, mReloadData, mAdapter and mRecyclerView come from
 * BasePageRecyclerViewFragment; this class only sets them and feeds it pages through dataArrived.
 */
public class RoleConfessionListFragment extends
        BasePageRecyclerViewFragment<RoleConfessionBean.DataBean.ListBean> {
    /**
     * ButterKnife binds these tabs, so they stay null until the view is bound; bindTopColor uses
     * that null as its signal to wait.
     */
    @BindView(R.id.tab_new)
    public TextView mTabNew;
    @BindView(R.id.tab_hot)
    public TextView mTabHot;

    /**
     * Kept as a field so the popup's own click listener, created before the window exists, can
     * dismiss it later.
     */
    private PopupWindow mPopupWindow;
    /**
     * Held as a field because the dialog's ok and cancel callbacks are built inside its
     * constructor call and need a reference to dismiss it.
     */
    private MakeSureDialog2 mMakeSureDialog;

    /**
     * Set by bindData and placed in the request path, so it must be set before the first real
     * fetch.
     */
    private int mRoleId;
    /**
     * Sent as the "order" parameter: 1 for the "new" tab (the default) and 2 for "hot". Only order
     * 1 asks for a top entry and gives row 0 the special background.
     */
    private int mOrderType = 1;
    /**
     * Gate for loadRoleConfession: bindData, tab clicks and reLoadData reset paging but send
     * nothing until needLoadData sets this to true.
     */
    private boolean mNeedLoadData;

    /**
     * Its popular, light-up-champion and black-gold flags choose the gold theme; bindTopColor and
     * bindView read it, and bindView skips rows while it is null.
     */
    private RoleDetailBean.DataBean.RoleInfoBean mRoleInfoBean;

    /**
     * Public no-arg constructor for the framework to recreate the fragment; all real state arrives
     * later through bindData.
     */
    @SuppressLint("ValidFragment")
    public RoleConfessionListFragment() {
    }

    /**
     * Colours in two passes: first both tabs get the unselected colour, then the tab for
     * mOrderType is overridden. For example, with a normal role and mOrderType 2, both tabs turn
     * text_color_99 and then "hot" turns main_theme_color.
     */
    private void bindTopColor() {
        if (mTabNew == null) // before its view exists, onViewCreated colours the tabs
            return;
        // Any one of the three flags set to 1 switches to the gold palette and also swaps the
        // empty-state image for the golden one.
        if (mRoleInfoBean.getIsPopular() == 1 || mRoleInfoBean.getLightUpChampion() == 1
                || mRoleInfoBean.getIsBlackGold() == 1) {
            mTabNew.setTextColor(MainRoleCardFragment.COLOR_TEXT_UN_SELECT_POPULAR);
            mTabHot.setTextColor(MainRoleCardFragment.COLOR_TEXT_UN_SELECT_POPULAR);
            setEmptyImg(R.drawable.empty_golden);
        } else {
            mTabNew.setTextColor(getResources().getColor(R.color.text_color_99));
            mTabHot.setTextColor(getResources().getColor(R.color.text_color_99));
        }

        // The second pass must follow the first, or the selected tab would be painted back to the
        // unselected colour.
        if (mRoleInfoBean.getIsPopular() == 1 || mRoleInfoBean.getLightUpChampion() == 1
                || mRoleInfoBean.getIsBlackGold() == 1) {
            if (mOrderType == 1) {
                mTabNew.setTextColor(MainRoleCardFragment.COLOR_TEXT_NORMAL_POPULAR);
            } else {
                mTabHot.setTextColor(MainRoleCardFragment.COLOR_TEXT_NORMAL_POPULAR);
            }
        } else {
            if (mOrderType == 1) {
                mTabNew.setTextColor(getResources().getColor(R.color.main_theme_color));
            } else {
                mTabHot.setTextColor(getResources().getColor(R.color.main_theme_color));
            }
        }
    }

    /**
     * Sends a DELETE for one comment with an empty body. Only a reply whose state code is 200000
     * counts as success; that shows a toast and calls onRefresh. On failure, the string handed to
     * onFailure is shown as a toast.
     */
    private void deleteConfession(int id) {
        OkHttpManager.getInstance().deleteAsyn("http://portal.example/avg-portal-api/game-role/comment/" + id, "",
                new ResultCallback<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean response) {
                        if (response != null && response.getState() != null && response.getState()
                                .getCode() == 200000) {
                            ToastUtil.getInstance().toast("删除成功");
                            onRefresh();
                        }
                    }

                    @Override
                    public void onFailure(String request) {
                        ToastUtil.getInstance().toast(request);
                    }
                });
    }

    /**
     * Builds a GET to the role's comment path with order, offset, limit and topCount, and gives
     * the returned list to dataArrived. Whether that page replaces or extends the list is left to
     * the base class, which sees mReloadData.
     */
    private void loadRoleConfession(long offset, long limit) {
        // Every caller (bindData, reLoadData and loadMore) passes through here, so this single
        // check keeps all fetching off until needLoadData.
        if (!mNeedLoadData) {
            return;
        }
        StringBuilder url = new StringBuilder("http://portal.example/avg-portal-api/game-role/").append(mRoleId).append
                ("/comment");
        HashMap<String, String> params = new HashMap<>();
        params.put("order", String.valueOf(mOrderType));
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        // A top entry is requested only for the newest order, which pairs with bindView treating
        // row 0 as top only when mOrderType is 1.
        if (mOrderType == 1) {
            params.put("topCount", String.valueOf(1));
        } else {
            params.put("topCount", String.valueOf(0));
        }
        OkHttpManager.getInstance().getAsyn(url.toString(), params, new ResultCallback<RoleConfessionBean>() {
            @Override
            public void onResponse(RoleConfessionBean response) {
                // A null response or missing data leaves the list as it is; a present data object
                // with a null list is still forwarded.
                if (response != null && response.getData() != null) {
                    List<RoleConfessionBean.DataBean.ListBean> list = response.getData().getList();
                    dataArrived(list);
                }
            }

            @Override
            public void onFailure(String request) {
                // Failures go to loadDataFail, which this class overrides with an empty body.
                loadDataFail();
            }
        });
    }

    /**
     * Resets paging the same way reLoadData does, recolours the tabs, then asks for the first
     * page. A null dataBean keeps any earlier mRoleInfoBean. The request only leaves if
     * needLoadData has already run; otherwise needLoadData sends it later.
     */
    public void bindData(int roleId, RoleDetailBean.DataBean dataBean) {
        mRoleId = roleId;
        if (dataBean != null) {
            mRoleInfoBean = dataBean.getRoleInfo();
        }
        mHasMore = true;
        mOffset = 0;
        mReloadData = true;
        // Before the view exists this returns at once, and onViewCreated applies the colours
        // instead.
        bindTopColor();
        loadRoleConfession(0, mLimit);
    }

    /**
     * Each tab branch sets mOrderType first because loadRoleConfession reads it while building the
     * request. Tapping the tab that is already selected still reloads from offset 0.
     */
    @OnClick({R.id.ic_back, R.id.tab_new, R.id.tab_hot})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.tab_new:
                mOrderType = 1;
                reLoadData();
                bindTopColor();
                break;
            case R.id.tab_hot:
                mOrderType = 2;
                reLoadData();
                bindTopColor();
                break;
        }
    }

    /**
     * Left empty; loading goes through bindData, needLoadData and reLoadData instead.
     */
    @Override
    public void loadData() {

    }

    /**
     * Inflates a fresh empty view and colours its text by theme. Unlike bindTopColor, this checks
     * mRoleInfoBean for null and falls back to the grey text colour.
     */
    @Override
    public RelativeLayout getEmptyView() {
        RelativeLayout emptyView = (RelativeLayout) mInflater.inflate(R.layout.empty_view_top_50_layout, mLoadContainerView, false);
        emptyView.setBackgroundColor(0xCAAA6B);
        TextView emptyTv = (TextView) emptyView.findViewById(R.id.empty_text);
        if (mRoleInfoBean != null && (mRoleInfoBean.getIsPopular() == 1 || mRoleInfoBean.getLightUpChampion() == 1 ||
                mRoleInfoBean.getIsBlackGold() == 1)) {
            emptyTv.setTextColor(MainRoleCardFragment.COLOR_TEXT_UN_SELECT_POPULAR);
        } else {
            emptyTv.setTextColor(getResources().getColor(R.color.text_color_99));
        }
        return emptyView;
    }

    @Override
    public String setClassName() {
        return "";
    }

    /**
     * Sets the page size, sizes the status-bar spacer when the layout has one, and wires the
     * adapter and the wrap-content layout manager to the list.
     */
    @Override
    public void initRecyclerView() {
        // With 15 per page, loadMore requests offsets 15, 30, 45 and so on after the first page at
        // 0.
        mLimit = 15;
        if (mStatusBar != null) {
            ViewGroup.LayoutParams params = mStatusBar.getLayoutParams();
            // The spacer's height is matched to the device status bar so content starts below it.
            params.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(params);
        }
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Only the first call sets the gate and triggers a reload; later calls do nothing, so repeated
     * calls do not refetch.
     */
    public void needLoadData() {
        if (!mNeedLoadData) {
            mNeedLoadData = true;
            reLoadData();
        }
    }

    /**
     * Sets the default empty image and text first, so that bindTopColor, run next, can still
     * replace the image with the golden one for a themed role. This path covers bindData having
     * run before the view existed.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setEmptyImg(R.drawable.empty_1);
        setEmptyText("还没有人来表白，快来占个位~");
        if (mRoleInfoBean != null)
            bindTopColor();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_role_confession_layout, container, false);
    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    /**
     * Starts over at offset 0 with mHasMore true and mReloadData set, then requests the first
     * page, which still depends on the mNeedLoadData gate.
     */
    @Override
    public void reLoadData() {
        mHasMore = true;
        mOffset = 0;
        mReloadData = true;
        loadRoleConfession(0, mLimit);
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void loadDataFail() {

    }

    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }

    /**
     * Adapter with no header and no footer flag. A bound LoadMoreViewHolder itself triggers the
     * next page, and hasMore mirrors the fragment's mHasMore.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<RoleConfessionBean.DataBean
            .ListBean> {

        public Adapter(Context context) {
            super(context);
        }

        /**
         * Advances the offset before the request, so the second page starts at mLimit: with a
         * limit of 15, offset 0 becomes 15.
         */
        @Override
        public void loadMore() {
            mOffset = mOffset + mLimit;
            loadRoleConfession(mOffset, mLimit);
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        /**
         * View type 2 gets the loading footer; type 1 and any other type get a confession row.
         */
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder holder = null;
            switch (viewType) {
                case 1:
                    View view = mInflater.inflate(R.layout.role_confession_list_item, parent, false);
                    holder = new ItemViewHolder(view);
                    break;
                case 2:
                    View footerView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    holder = new LoadMoreViewHolder(footerView);
                    break;
                default:
                    View defaultView = mInflater.inflate(R.layout.role_confession_list_item, parent, false);
                    holder = new ItemViewHolder(defaultView);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Binding the footer is what fetches the next page, so scrolling the footer into view
            // drives paging.
            if (holder instanceof ItemViewHolder) {
                final RoleConfessionBean.DataBean.ListBean data = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(data, position);
            } else if (holder instanceof BasePageRecyclerViewFragment.LoadMoreViewHolder) {
                loadMore();
            }
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }
    }

    /**
     * Finds the row's views once, in its constructor; bindView then fills them and installs click
     * listeners that capture the row's data and position.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {

        public UserIconView authorImg;
        public TextView userName;
        public TextView info;
        public TextView time;
        public ImageView likeImg;
        public TextView likeNum;
        public TextView listBottom;
        public View likeLayout;
        public View itemBg;
        public ImageView more;
        public View view;

        public ItemViewHolder(View view) {
            super(view);
            this.view = view;
            itemBg = view.findViewById(R.id.item_bg);
            authorImg = (UserIconView) view.findViewById(R.id.author_image);
            userName = (TextView) view.findViewById(R.id.author_name);
            info = (TextView) view.findViewById(R.id.info);
            time = (TextView) view.findViewById(R.id.time);
            listBottom = (TextView) view.findViewById(R.id.list_bottom);
            likeImg = (ImageView) view.findViewById(R.id.ic_like);
            likeNum = (TextView) view.findViewById(R.id.like_num);
            likeLayout = view.findViewById(R.id.like_layout);
            more = (ImageView) view.findViewById(R.id.ic_more);
        }

        /**
         * Sends a PUT with a LikeBean: 0 when the item is liked now (unlike) and 1 otherwise,
         * while actionType 1 forces a like. On a 200000 state code it flips the local item and
         * redraws the whole adapter.
         */
        private void clickLike(final RoleConfessionBean.DataBean.ListBean data, int actionType) {
            StringBuilder actionUrl = new StringBuilder("http://portal.example/avg-portal-api/game-role/comment/").append(data
                    .getId()).append("/like");
            UserLikeManager.LikeBean likeBean;
            if (data.getIsLike() == 1) {
                likeBean = new UserLikeManager.LikeBean(0);
            } else {
                likeBean = new UserLikeManager.LikeBean(1);
            }
            // right after logging in the request is always sent as a like
            if (actionType == 1) {
                likeBean = new UserLikeManager.LikeBean(1);
            }

            Gson gson = new Gson();
            String json = gson.toJson(likeBean);
            OkHttpManager.getInstance().putAsyn(actionUrl.toString(), json,
                    new ResultCallback<BaseBean>() {
                        @Override
                        public void onResponse(BaseBean response) {
                            if (response != null && response.getState() != null && response
                                    .getState().getCode() == 200000) {
                                // The local flip uses the current isLike: a liked item with 5
                                // likes becomes unliked with 4, and an unliked item with 5 becomes
                                // liked with 6.
                                int count = data.getLikeCount();
                                if (data.getIsLike() == 1) {
                                    data.setIsLike(0);
                                    data.setLikeCount(count - 1);
                                } else {
                                    data.setIsLike(1);
                                    data.setLikeCount(count + 1);
                                }
                                // The data is already updated at this point; only the redraw is
                                // skipped if the fragment is gone or detached.
                                if (getActivity() == null || !isAdded()) {
                                    return;
                                }
                                // The redraw is posted to the UI thread and checks isAdded again
                                // there, since the fragment can detach before the runnable runs.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if (mAdapter != null && isAdded()) {
                                                mAdapter.notifyDataSetChanged();
                                            }
                                        } catch (Exception e) {

                                        }
                                    }
                                });
                            }
                        }

                        // Failures are ignored, so the item keeps its old like state and count.
                        @Override
                        public void onFailure(String request) {

                        }
                    });
        }

        /**
         * Asks for confirmation before deleting. Ok sends the delete and closes the dialog, cancel
         * only closes it, and touching outside is disabled, so only these two buttons can close
         * it. Null data shows nothing.
         */
        private void delete(final RoleConfessionBean.DataBean
                                    .ListBean data) {
            if (data != null) {
                mMakeSureDialog = new MakeSureDialog2(getContext(), "确认删除表白内容吗？",
                        new MakeSureDialog2.Listener() {
                            @Override
                            public void ok() {
                                deleteConfession(data.getId());
                                mMakeSureDialog.dismiss();
                            }

                            @Override
                            public void cancel() {
                                mMakeSureDialog.dismiss();

                            }
                        }, "删除", "#FF7CC0");
                mMakeSureDialog.setCanceledOnTouchOutside(false);
                mMakeSureDialog.show();
            }
        }

        /**
         * Opens a bottom popup whose single action depends on ownership: if the comment's user id
         * matches CommonUtil.getUserId(), the action is delete; otherwise it opens ReportFragment
         * with 8, the comment id and the comment text.
         */
        private void moreClick(final RoleConfessionBean.DataBean
                                       .ListBean data) {
            BottomPopView bottomPopView = new BottomPopView(getActivity(), new View
                    .OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        // The save_pic button acts as the delete-or-report action; the same
                        // ownership test as the title decides which one runs.
                        case R.id.save_pic:
                            if (data.getUser() != null && data.getUser().getId() == CommonUtil
                                    .getUserId()) {
                                delete(data);
                            } else {
                                BaseFragment fragment = new ReportFragment(8,
                                        data.getId(), data.getComment());
                                fragment.setFromPageParamInfo(
                                        mXParentPageParamBean);
                                A13FragmentManager.getInstance().startActivity
                                        (getActivity(), fragment);
                            }
                            // The popup is closed after either branch, so a report or delete
                            // confirmation opens with the popup already gone.
                            mPopupWindow.dismiss();
                            break;
                        case R.id.cancel:
                            mPopupWindow.dismiss();
                            break;
                        default:
                            break;
                    }
                }
            });
            if (data.getUser() != null && data.getUser().getId() == CommonUtil.getUserId()) {
                bottomPopView.setTitle("删除");
            } else {
                bottomPopView.setTitle("举报");
            }
            // The window must be stored before it is shown, because the listener above dismisses
            // it through mPopupWindow.
            mPopupWindow = CommonUtil.getSharePopupView(getActivity(), bottomPopView);
            // Dims the activity background to 0.3 alpha while the popup is shown at the bottom of
            // the list.
            CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
            mPopupWindow.showAtLocation(mRecyclerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }

        /**
         * Returns early while the row, adapter, fragment attachment or role info is missing.
         * Otherwise it sets texts and like state, picks a one-line background by theme, top
         * position and birthday flag, then posts a second step that upgrades the background once
         * the comment's line count is known.
         */
        public void bindView(final RoleConfessionBean.DataBean
                                     .ListBean data, final int position) {
            if (data == null || authorImg == null || mAdapter == null || !isAdded() || mRoleInfoBean == null) {
                return;
            }
            // Row 0 counts as top only under order 1: position 0 with order 2 gets the ordinary
            // background.
            boolean isTop = (position == 0 && mOrderType == 1);
            // The list-bottom text shows only on the last row; with 10 items, only position 9
            // shows it.
            if (position + 1 == mAdapter.getItemCount()) {
                listBottom.setVisibility(View.VISIBLE);
            } else {
                listBottom.setVisibility(View.GONE);
            }
            if (data.getUser() != null) {
                userName.setText(data.getUser().getUserName());
                authorImg.bindView(data.getUser().getAvatar(), data.getUser()
                        .getAvatarAttachmentUrl(), data.getUser().getVip());
            }
            time.setText(CommonUtil.longTimeToDate(data.getCreateTime()));
            if (data.getIsLike() == 1) {
                likeImg.setSelected(true);
            } else {
                likeImg.setSelected(false);
            }
            likeNum.setText(CommonUtil.buildNumZero(data.getLikeCount()));
            info.setText(data.getComment());
            // For a birthday comment the top and non-top branches pick the same birthday drawable;
            // only non-birthday rows differ between top and ordinary.
            if (mRoleInfoBean.getIsPopular() == 1 || mRoleInfoBean.getLightUpChampion() == 1
                    || mRoleInfoBean.getIsBlackGold() == 1) {
                if (isTop) {
                    if (data.getIsBirthdayComment() == 1) {
                        itemBg.setBackgroundResource(R.drawable.special_confession_bg_1_popular_birthday);
                    } else {
                        itemBg.setBackgroundResource(R.drawable.special_confession_bg_1_popular);
                    }
                } else {
                    if (data.getIsBirthdayComment() == 1) {
                        itemBg.setBackgroundResource(R.drawable.special_confession_bg_1_popular_birthday);
                    } else {
                        itemBg.setBackgroundResource(R.drawable.confession_bg_1_popular);
                    }
                }
                userName.setTextColor(MainRoleCardFragment.COLOR_TEXT_NORMAL_POPULAR);
                info.setTextColor(MainRoleCardFragment.COLOR_TEXT_NORMAL_POPULAR);
                time.setTextColor(MainRoleCardFragment.COLOR_TEXT_UN_SELECT_POPULAR);
                likeNum.setTextColor(MainRoleCardFragment.COLOR_TEXT_NORMAL_POPULAR);
                listBottom.setTextColor(MainRoleCardFragment.COLOR_TEXT_UN_SELECT_POPULAR);
                more.setImageResource(R.drawable.ic_confession_more_normal_popular);
                likeImg.setImageResource(R.drawable.ic_confession_like_bg_popular);
            } else {
                if (isTop) {
                    if (data.getIsBirthdayComment() == 1) {
                        itemBg.setBackgroundResource(R.drawable.special_confession_bg_1_birthday);
                    } else {
                        itemBg.setBackgroundResource(R.drawable.special_confession_bg_1);
                    }
                } else {
                    if (data.getIsBirthdayComment() == 1) {
                        itemBg.setBackgroundResource(R.drawable.special_confession_bg_1_birthday);
                    } else {
                        itemBg.setBackgroundResource(R.drawable.confession_bg_1);
                    }
                }
                userName.setTextColor(getResources().getColor(R.color.text_color_33));
                info.setTextColor(getResources().getColor(R.color.text_color_33));
                time.setTextColor(getResources().getColor(R.color.text_color_99));
                likeNum.setTextColor(getResources().getColor(R.color.text_color_33));
                listBottom.setTextColor(getResources().getColor(R.color.text_color_cc));
                more.setImageResource(R.drawable.ic_confession_more_normal);
                likeImg.setImageResource(R.drawable.ic_confession_like_bg);
            }

            // Posting waits for layout, so getLineCount reflects the wrapped text: 2 lines picks
            // the bg_2 drawables, 3 or more the bg_3 drawables, and 1 line keeps the background
            // chosen above.
            info.post(new Runnable() {
                @Override
                public void run() {
                    // Any exception in this delayed step is swallowed, leaving the earlier
                    // background in place.
                    try {
                        if (!isAdded()) {
                            return;
                        }
                        if (info == null) {
                            return;
                        }
                        // Reads the fragment's mOrderType again when the step runs, rather than
                        // the value captured at bind time.
                        boolean isTop = (position == 0 && getOuterFragment().mOrderType == 1);
                        if (mRoleInfoBean.getIsPopular() == 1 || mRoleInfoBean.getLightUpChampion() == 1
                                || mRoleInfoBean.getIsBlackGold() == 1) {
                            if (info.getLineCount() == 2) {
                                if (isTop) {
                                    itemBg.setBackgroundResource(R.drawable.special_confession_bg_2_popular);
                                } else {
                                    itemBg.setBackgroundResource(R.drawable.confession_bg_2_popular);
                                }
                            } else if (info.getLineCount() >= 3) {
                                if (isTop) {
                                    itemBg.setBackgroundResource(R.drawable.special_confession_bg_3_popular);
                                } else {
                                    itemBg.setBackgroundResource(R.drawable.confession_bg_3_popular);
                                }
                            }
                        } else {
                            if (info.getLineCount() == 2) {
                                if (isTop) {
                                    itemBg.setBackgroundResource(R.drawable.special_confession_bg_2);
                                } else {
                                    itemBg.setBackgroundResource(R.drawable.confession_bg_2);
                                }
                            } else if (info.getLineCount() >= 3) {
                                if (isTop) {
                                    itemBg.setBackgroundResource(R.drawable.special_confession_bg_3);
                                } else {
                                    itemBg.setBackgroundResource(R.drawable.confession_bg_3);
                                }
                            }
                        }
                    } catch (Exception e2) {

                    }
                }
            });
            // Liking needs login. After logging in, clickLike gets 1 to force a like instead of
            // toggling; a user who is already logged in gets the toggle with 0.
            likeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                            @Override
                            public void run() {
                                clickLike(data, 1);
                            }
                        });
                    } else {
                        clickLike(data, 0);
                    }
                }
            });
            // The popup also needs login; after login it opens with the same data.
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                            @Override
                            public void run() {
                                moreClick(data);
                            }
                        });
                    } else {
                        moreClick(data);
                    }
                }
            });
            // Tapping the row opens the author's profile; rows without a user do nothing.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.getUser() != null) {
                        BaseFragment fragment = new PersonInfoFragment(data.getUser().getId());
                        fragment.setFromPageParamInfo(mXParentPageParamBean);
                        A13FragmentManager.getInstance().startPersonActivity(getActivity(), fragment);
                    }
                }
            });
        }

        /**
         * Gives an explicit reference to the enclosing fragment, which the posted background step
         * uses to read the current mOrderType.
         */
        final RoleConfessionListFragment getOuterFragment() {
            return RoleConfessionListFragment.this;
        }
    }

}
