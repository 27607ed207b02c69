/*
 * Shows the games saved in one favorite group as a paged list. Each entry can be opened, reserved
 * or played, and a multi-select edit mode lets the user remove entries or move them to another
 * group. Pages of 15 come from the group endpoint through loadGameList, which hands each list to
 * dataArrived; that posts onto mHandler, where a reload replaces the adapter data and later pages
 * append. The Adapter and ItemViewHolder read the fragment's shared state directly: mEditing
 * decides whether checkboxes appear and whether recommendation rows are counted, and mCheckedIds
 * holds the selection that the bottom bar, doDelete and the group picker act on. EventBus events
 * trigger reloads, renames or in-place updates of single items; registration happens in
 * initRecyclerView and is undone in onDestroyView.
 */
package com.netease.avg.a13.fragment.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.CollectGameBaen;
import com.netease.avg.a13.bean.IdsBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.bigpic.MakeSureDialog2;
import com.netease.avg.a13.common.view.BottomPopView;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.event.ChangeToMyTabEvent;
import com.netease.avg.a13.event.GameCollectEvent;
import com.netease.avg.a13.event.GameGroupChangeEvent;
import com.netease.avg.a13.event.GameReserveEvent;
import com.netease.avg.a13.event.MyFirstLayerChangeEvent;
import com.netease.avg.a13.event.OpenGameDetailEvent;
import com.netease.avg.a13.event.PlayGameEvent;
import com.netease.avg.a13.fragment.game.CreateGameGroupFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.manager.UserCollectManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GameDetailHelper;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.view.GameDisReserveDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class GameGroupFragment extends BasePageRecyclerViewFragment<CollectGameBaen.DataBean> {

    private boolean mDelete = false;
    private boolean mDeleteTag = false;
    private boolean mShowHeader = true;
    /**
     * Items selected in edit mode, matched by the bean's equals. The remove button label shows its
     * size, and doDelete and the group picker read it. showBottomView(false) clears it, and the
     * invalid-item dialogs replace it with a one-item list.
     */
    private List<CollectGameBaen.DataBean> mCheckedIds = new ArrayList<>();
    private List<CollectGameBaen.DataBean> mDataList = new ArrayList<>();
    /**
     * Recommendation beans shown after the group's own rows; onBindViewHolder indexes it with
     * position minus the data size. It is a synchronized list, and initRecyclerView empties it for
     * each new view.
     */
    private List<CollectGameBaen.DataBean> mRecommendList = Collections.synchronizedList(new ArrayList<CollectGameBaen.DataBean>());
    /**
     * The bottom menu currently shown, kept so the menu's click handlers can dismiss it;
     * showLongClick and showPop each overwrite it with a fresh popup.
     */
    private PopupWindow mPopView;
    /**
     * Read by bindView: when above zero, the last data row shows the end-of-recommendations block
     * instead of the plain list footer.
     */
    private int mHaveRecommendList;
    /**
     * Confirmation for bulk removal, built anew on each delete_all tap; its own callbacks and
     * mEditStatusRunnable dismiss it through this field.
     */
    private MakeSureDialog2 mMakeSureDialog;
    /**
     * Both runnables are built in initRecyclerView and removed from mHandler in onDestroyView.
     */
    private Runnable mEditStatusRunnable;
    private Runnable mDeleteRunnable;
    /**
     * Title placed above the first recommendation row and in the bottom recommendation block.
     */
    private String mHeaderString = "为你推荐";
    /**
     * True while multi-select edit mode is on. showBottomView sets it either way;
     * initRecyclerView, a successful doDelete, a type 3 group event and mEditStatusRunnable set it
     * false.
     */
    private boolean mEditing;
    /**
     * Number of recommendation rows appended outside edit mode; getItemCount adds it and
     * dataArrived counts it when choosing the empty view. initRecyclerView sets it to 0.
     */
    private int mRecommendListNum;
    @BindView(R.id.bottom_delete)
    public View mBottomDel;
    @BindView(R.id.check_all)
    public TextView mCheckAll;
    @BindView(R.id.edit)
    public TextView mEditAll;
    @BindView(R.id.delete_all)
    public TextView mDelAll;
    @BindView(R.id.group_count)
    public TextView mGroupCount;
    @BindView(R.id.group_name)
    public TextView mGroupName;
    /**
     * Time of the last accepted action-button tap, used for the 500 ms debounce in bindView.
     */
    public long mLastClickTime;
    /**
     * Group id appended to the list URL and passed to the picker, editor and delete calls; the
     * no-argument constructor leaves it 0.
     */
    private long mGroupId;
    /**
     * Initial work count shown in the header until the first page reports the server's total.
     */
    private int mNumber;
    /**
     * Current group name; a rename event updates it so the editor opened from showPop receives the
     * new name.
     */
    private String mGroupNameString;

    /**
     * Leaves the group id and count at 0 and the name null, and the list request and header then
     * use these values as they are.
     */
    @SuppressLint("ValidFragment")
    public GameGroupFragment() {

    }

    /**
     * Stores the group to show; the values are read later in initRecyclerView and loadGameList,
     * once the view exists.
     */
    @SuppressLint("ValidFragment")
    public GameGroupFragment(long groupId, int number, String groupName) {
        mGroupId = groupId;
        mNumber = number;
        mGroupNameString = groupName;
    }

    /**
     * Tags this screen in the base fragment's page bean, which is then passed to the detail page,
     * the group picker and the group editor.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("收藏分组详情页");
        mPageParamBean.setPageUrl("/app/favorite/game/group/info");
        mPageParamBean.setPageDetailType("app_favorite_game_group_info");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending runnables would otherwise run against views that no longer exist.
        if (mHandler != null && mEditStatusRunnable != null) {
            mHandler.removeCallbacks(mEditStatusRunnable);
        }
        if (mHandler != null && mDeleteRunnable != null) {
            mHandler.removeCallbacks(mDeleteRunnable);
        }
        // Pairs with the register call in initRecyclerView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any favorite change elsewhere reloads the whole list from the first page; mAdapter is null
     * until initRecyclerView has run, so earlier events are skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameCollectEvent event) {
        if (event != null && mAdapter != null) {
            reLoadData();
        }
    }

    /**
     * Scrolls to the top and reloads; any exception, for instance a NullPointerException while
     * mRecyclerView is null, is swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeToMyTabEvent event) {
        if (event != null) {
            try {
                mRecyclerView.scrollToPosition(0);
                reLoadData();
            } catch (Exception e) {
            }

        }
    }

    /**
     * Shows the edit button only after AppConfig.sShowTopDelay, and hides it at once when the
     * title is hidden.
     */
    @Override
    public void showTopTitle(boolean show) {
        super.showTopTitle(show);
        // Cancelling first keeps at most one delayed show pending across repeated calls, and lets
        // a hide cancel a show still waiting.
        if (mHandler != null && mShowTopTitleRunnable != null) {
            mHandler.removeCallbacks(mShowTopTitleRunnable);
        }
        if (show) {
            if (mShowTopTitleRunnable == null) {
                mShowTopTitleRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // The delay may outlast the fragment, so the view is touched only while
                        // the fragment is still added.
                        if (isAdded() && !isDetached()) {
                            if (mEditAll != null) {
                                mEditAll.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                };
            }
            if (mHandler != null) {
                mHandler.postDelayed(mShowTopTitleRunnable, AppConfig.sShowTopDelay);
            }
        } else {
            if (mEditAll != null) {
                mEditAll.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_group_layout, container, false);
    }

    /**
     * Sets up the header, adapter, layout manager and local runnables, and resets paging and
     * selection. It must run before loadData, because the load and event paths use mAdapter and
     * mLimit.
     */
    @Override
    public void initRecyclerView() {
        // Page size for every request; loadMore steps mOffset by it and dataArrived treats a
        // shorter page as the last one.
        mLimit = 15L;
        EventBus.getDefault().register(this);
        CommonUtil.boldText(mGroupName);
        CommonUtil.setGradientBackground(mCheckAll, getActivity(), 20f, "#FF7CC0");
        CommonUtil.setGradientBackground(mDelAll, getActivity(), 20f, "#96A2BE");
        mGroupName.setText(mGroupNameString);
        // Initial count from the constructor; the first page replaces it with the server's total.
        mGroupCount.setText(mNumber + "个作品");
        mAdapter = new Adapter(getActivity());
        // Leaves the edit UI by hiding the bottom bar, resetting the edit button label and
        // redrawing rows. It changes neither mEditing nor mCheckedIds.
        mDeleteRunnable = new Runnable() {
            @Override
            public void run() {
                if (mBottomDel == null || mAdapter == null) {
                    return;
                }
                mBottomDel.setVisibility(View.GONE);
                mEditAll.setText("编辑");
                mAdapter.notifyDataSetChanged();
            }
        };
        // When run, dismisses the confirmation dialog, removes each checked item from the adapter
        // locally, then ends edit mode. The dismiss sits in a try that swallows any exception, so
        // the list update still happens.
        mEditStatusRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (mMakeSureDialog != null && mMakeSureDialog.isShowing()) {
                        mMakeSureDialog.dismiss();
                    }
                } catch (Exception e) {

                }
                if (mAdapter != null && mAdapter.getData() != null && mEditAll != null) {
                    for (CollectGameBaen.DataBean dataBean : mCheckedIds) {
                        if (dataBean != null) {
                            // The index is read before removal so notifyItemRemoved gets the row
                            // the item occupied.
                            int position = mAdapter.getData().indexOf(dataBean);
                            mAdapter.getData().remove(dataBean);
                            mAdapter.notifyItemRemoved(position);
                        }
                    }
                    mCheckedIds.clear();
                    mEditing = false;
                    // A full refresh follows the per-row notifications because leaving edit mode
                    // changes getItemCount and hides every checkbox.
                    mAdapter.notifyDataSetChanged();
                    showBottomView(false);
                }

            }
        };
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Resets paging so the next load starts from the first page and loadMore can fetch again.
        mOffset = 0;
        mHasMore = true;
        // Clears selection and recommendations so a recreated view starts outside edit mode with
        // no extra rows.
        if (mRecommendList != null && mCheckedIds != null) {
            mRecommendList.clear();
            mCheckedIds.clear();
            mHaveRecommendList = 0;
            mRecommendListNum = 0;
            mAdapter.notifyDataSetChanged();
            mEditing = false;
            mAdapter.notifyDataSetChanged();
        }
        setTitle(getString(R.string.collect_game_title), true);
        setEmptyText("");
        setEmptyImg(R.color.transparent);
    }

    /**
     * This method and onRefresh override the base hooks with empty bodies, so neither runs the
     * base class's code.
     */
    @Override
    public void setSwipeRefreshLayout() {

    }

    @Override
    public void onRefresh() {

    }

    /**
     * Marks the next arriving page as a reload, so dataArrived clears old rows before adding, and
     * fetches the first mLimit items.
     */
    @Override
    public void loadData() {
        mReloadData = true;
        loadGameList(0, mLimit);
    }

    /**
     * Requests one page of this group's favorites. When no user is signed in it returns before any
     * request, so neither callback runs.
     */
    private void loadGameList(final long offset, long limit) {
        if (!AppTokenUtil.hasLogin()) {
            return;
        }
        // offset is a count of items, not a page number, as loadMore's steps of mLimit show.
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/game/favorite/group/" + mGroupId,
                params, new ResultCallback<CollectGameBaen>() {
                    @Override
                    public void onResponse(final CollectGameBaen data) {
                        // Only the first page updates the header count, and it uses the server's
                        // total rather than the number of rows received.
                        if (offset == 0 && mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The response may arrive after the view is gone.
                                    if (!isAdded() || isDetached() || mGroupCount == null) {
                                        return;
                                    }
                                    if (data != null && data.getData() != null) {
                                        mGroupCount.setText(data.getData().getTotalSize() + "个作品");
                                    }
                                }
                            });
                        }
                        // A response without a list never reaches dataArrived, so rows and
                        // mHasMore stay as they were.
                        if (data != null && data.getData() != null && data.getData().getList() != null) {
                            dataArrived(data.getData().getList());
                        }
                    }

                    @Override
                    public void onFailure(final String msg) {
                        // Runs on mHandler because it touches views and mOffset, which loadMore
                        // also changes.
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The offset advanced for this page is stepped back so the
                                    // next load-more asks for the same page again.
                                    if (offset > 0 && mOffset == offset) {
                                        mOffset -= mLimit;
                                    }
                                    dismissLoadingView();
                                    if (mRefreshLayout != null) {
                                        mRefreshLayout.A();
                                    }
                                    if (!TextUtils.isEmpty(msg)) {
                                        ToastUtil.getInstance().toast(msg);
                                    }
                                }
                            });
                        }
                    }

                });
    }

    /**
     * Applies a page on mHandler. With mLimit 15, a reload bringing 9 items clears the adapter,
     * adds the 9 and sets mHasMore false, so hasMore stops paging; a page of exactly 15 keeps
     * mHasMore true.
     */
    @Override
    public void dataArrived(final List<CollectGameBaen.DataBean> data) {
        mDateChangeRunnable = new Runnable() {
            @Override
            public void run() {
                dismissLoadingView();
                disMissSwipeRefreshLayout();
                if (mRefreshLayout != null) {
                    mRefreshLayout.A();
                }

                if (data != null) {
                    if (data.size() < mLimit) {
                        mHasMore = false;
                    }
                    // mReloadData is set by loadData and cleared here, so only the first page
                    // after a reload replaces rows and later pages append.
                    if (mReloadData) {
                        mAdapter.clearData();
                    }
                    mReloadData = false;
                    mAdapter.addData(data);
                    if (mRefreshLayout != null) {
                        mRefreshLayout.A();
                    }

                }
                // The empty-view decision counts both group rows and recommendation rows, and runs
                // even when the page itself was null.
                if (mAdapter.getItemCount() + mRecommendListNum == 0) {
                    showEmptyView(true, 0);
                } else {
                    showEmptyView(false);
                }

            }
        };
        if (mHandler != null) {
            mHandler.post(mDateChangeRunnable);
        }
    }


    /**
     * Lists the group's items followed, outside edit mode, by mRecommendListNum recommendation
     * rows. It reports no header or footer row, and paging is driven by hasMore and loadMore.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<CollectGameBaen.DataBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        /**
         * In edit mode the recommendation rows are not counted, so only the group's own items can
         * be selected; showBottomView refreshes the adapter so the changed count takes effect.
         */
        @Override
        public int getItemCount() {
            if (mEditing) {
                return super.getItemCount();
            } else {
                return super.getItemCount() + mRecommendListNum;
            }
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        /**
         * Advances mOffset and fetches the next page. After a first page of 15 rows, mOffset goes
         * from 0 to 15. The first branch covers a list already longer than one page while mOffset
         * is still 0: with 30 rows it jumps straight to 30 instead of 15, so rows are not fetched
         * twice.
         */
        @Override
        public void loadMore() {
            if (mOffset == 0 && mAdapterData.size() > mLimit) {
                mOffset = mAdapterData.size();
            } else {
                mOffset += mLimit;
            }
            loadGameList(mOffset, mLimit);
        }

        /**
         * Rows past the group's data map into mRecommendList: with 15 data rows, position 16 binds
         * recommendation index 1. A position beyond both lists binds null, which bindView returns
         * on. Binding the load-more row is what requests the next page.
         */
        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                CollectGameBaen.DataBean dataBean = null;
                if (position < mAdapterData.size()) {
                    dataBean = mAdapterData.get(position);
                } else if (mRecommendList != null && mRecommendList.size() > (position - mAdapterData.size())) {
                    dataBean = mRecommendList.get(position - mAdapterData.size());
                }
                ((ItemViewHolder) holder).bindView(dataBean, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                loadMore();
            }
        }

        /**
         * View type 2 gets the bottom loading row; any other type gets the game item layout.
         */
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType != 2) {
                View view = mInflater.inflate(R.layout.collect_game_item_layout, parent, false);
                return new ItemViewHolder(view);
            } else {
                View loadView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                return new GameGroupFragment.LoadMoreViewHolder(loadView);
            }
        }

        /**
         * Sets the reservation state of the first item with this id in the group's data and
         * redraws. Recommendation rows are not searched.
         */
        public void updateData(int gameId, int isReserved) {
            if (mAdapterData != null) {
                for (CollectGameBaen.DataBean dataBean : mAdapterData) {
                    if (dataBean != null && dataBean.getId() == gameId) {
                        dataBean.setIsReserved(isReserved);
                        notifyDataSetChanged();
                        return;
                    }
                }
            }
        }

        /**
         * Clears the newly-online and updated-since-last-play flags of the first matching item,
         * which removes its badge on the next bind.
         */
        public void updateData(int gameId, boolean isReserve) {
            if (mAdapterData != null) {
                for (CollectGameBaen.DataBean dataBean : mAdapterData) {
                    if (dataBean != null && dataBean.getId() == gameId) {
                        dataBean.setReserveNewOnline(0);
                        dataBean.setUpdateAfterLastPlay(0);
                        notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
    }

    /**
     * One row layout serves each row kind: a game, a nested group tile of four covers, the first
     * row's empty block, the header above recommendations and the bottom recommendation block.
     * bindView switches these parts on and off for each position.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public RoundImageView mGameImage;
        public RoundImageView mGameImage1;
        public RoundImageView mGameImage2;
        public RoundImageView mGameImage3;
        public RoundImageView mGameImage4;
        public FrameLayout mGameGroup;
        public TextView mGameName;
        public TextView mUpdateText;
        public ImageView mUpdateTag;
        public TextView mPlay;
        public TextView mGamePlayTime;
        public TextView mListBottom;
        public View mHeaderLayout;
        public View mPlayLayout;
        public View mTopLayout;
        public ImageView mCheckbox;
        public ImageView mEmptyImg;
        public TextView mEmptyText;
        public View mEmptyInfo;
        public TextView mTopHeader;
        public View mBottomEmptyInfo;
        public TextView mBottomEmptyText;
        public ImageView mBottomEmptyImg;
        public TextView mBottomEmptyTitle;
        public TextView mEmptyButton;

        /**
         * Looks up each child once. bindView then calls these views without null checks, except
         * for mTopLayout.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            mGameImage = (RoundImageView) itemView.findViewById(R.id.game_image);
            mGameImage1 = (RoundImageView) itemView.findViewById(R.id.game_image_1);
            mGameImage2 = (RoundImageView) itemView.findViewById(R.id.game_image_2);
            mGameImage3 = (RoundImageView) itemView.findViewById(R.id.game_image_3);
            mGameImage4 = (RoundImageView) itemView.findViewById(R.id.game_image_4);

            mGameGroup = (FrameLayout) itemView.findViewById(R.id.group_layout);

            mGameName = (TextView) itemView.findViewById(R.id.game_name);
            mUpdateText = (TextView) itemView.findViewById(R.id.update_text);
            mUpdateTag = (ImageView) itemView.findViewById(R.id.update_tag);
            mListBottom = (TextView) itemView.findViewById(R.id.list_bottom);
            mHeaderLayout = itemView.findViewById(R.id.header_layout);
            mCheckbox = (ImageView) itemView.findViewById(R.id.checkbox);
            mPlay = (TextView) itemView.findViewById(R.id.play);
            mPlayLayout = itemView.findViewById(R.id.play_layout);
            mGamePlayTime = (TextView) itemView.findViewById(R.id.game_play_time);
            mTopLayout = itemView.findViewById(R.id.top_layout);
            mTopHeader = (TextView) itemView.findViewById(R.id.top_header);
            mEmptyText = (TextView) itemView.findViewById(R.id.empty_text);
            mEmptyButton = (TextView) itemView.findViewById(R.id.empty_button);
            mEmptyImg = (ImageView) itemView.findViewById(R.id.empty_img);
            mEmptyInfo = itemView.findViewById(R.id.empty_info);
            mBottomEmptyInfo = itemView.findViewById(R.id.bottom_empty_info);
            mBottomEmptyTitle = (TextView) itemView.findViewById(R.id.bottom_header_title);
            mBottomEmptyImg = (ImageView) itemView.findViewById(R.id.bottom_empty_img);
            mBottomEmptyText = (TextView) itemView.findViewById(R.id.bottom_empty_text);
            CommonUtil.boldText(mTopHeader);
            CommonUtil.boldText(mBottomEmptyTitle);
        }

        /**
         * Binds one bean at a position. Every optional part is reset first, because holders are
         * recycled between game rows, group rows and recommendation rows. Comparing the position
         * with the adapter's data size tells whether the row is one of the group's items or a
         * recommendation.
         */
        public void bindView(final CollectGameBaen.DataBean dataBean, final int position) {
            // A null bean leaves whatever the recycled row last showed.
            if (dataBean == null || mAdapter == null || mTopLayout == null) {
                return;
            }
            mTopLayout.setVisibility(View.GONE);
            mTopHeader.setVisibility(View.GONE);
            mEmptyButton.setVisibility(View.GONE);
            mEmptyInfo.setVisibility(View.GONE);
            mEmptyImg.setImageDrawable(null);
            mEmptyButton.setBackground(null);
            mTopHeader.setText("");
            mEmptyText.setText("");

            mBottomEmptyInfo.setVisibility(View.GONE);
            mBottomEmptyTitle.setText("");
            mBottomEmptyImg.setImageDrawable(null);
            mBottomEmptyText.setText("");

            mGameImage1.setImageDrawable(null);
            mGameImage2.setImageDrawable(null);
            mGameImage3.setImageDrawable(null);
            mGameImage4.setImageDrawable(null);
            mGameGroup.setVisibility(View.GONE);
            mGameImage.setVisibility(View.VISIBLE);
            // The last row normally shows the list-end footer text. The recommendation end block
            // replaces it only when recommendations exist, this is the last data row, and edit
            // mode is off.
            if (mAdapter.getItemCount() == position + 1) {
                //最后一个
                if (mHaveRecommendList > 0 && position == mAdapter.getDataSize() - 1 && !mEditing) {
                    mBottomEmptyInfo.setVisibility(View.VISIBLE);
                    mBottomEmptyTitle.setText(mHeaderString);
                    mBottomEmptyImg.setImageResource(R.drawable.empty_1);
                    mBottomEmptyText.setText("没有更多推荐了~");
                } else {
                    mListBottom.setVisibility(View.VISIBLE);
                    mListBottom.setText(R.string.list_bottom_text);
                }
            } else {
                mListBottom.setVisibility(View.GONE);
                mListBottom.setText("");
            }
            // The first row of an empty group shows the empty block, and signed-out users also get
            // a login button. The header check inside is always true in this branch, since
            // position and data size are both 0.
            if (position == 0 && mAdapter.getDataSize() == 0) {
                mTopLayout.setVisibility(View.VISIBLE);
                mEmptyInfo.setVisibility(View.VISIBLE);
                mEmptyImg.setImageResource(R.drawable.empty_collection);
                if (AppTokenUtil.hasLogin()) {
                    mEmptyText.setText("还没有已收藏的作品呢~");
                } else {
                    mEmptyText.setText("登录才能看到哦~");
                    mEmptyButton.setText("立即登录");
                    mEmptyButton.setVisibility(View.VISIBLE);
                    mEmptyButton.setBackgroundResource(R.drawable.avg_login_a13_btn_bg);
                    mEmptyButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LoginManager.getInstance().loginIn(getActivity(), null);
                        }
                    });
                }
                if (position == mAdapter.getDataSize()) {
                    mTopHeader.setVisibility(View.VISIBLE);
                    mTopHeader.setText(mHeaderString);
                }
                //下面为你推荐
            } else if (position == mAdapter.getDataSize()) {
                // The first recommendation row, at a position equal to the data size, gets the
                // header above it.
                mTopLayout.setVisibility(View.VISIBLE);
                mTopHeader.setVisibility(View.VISIBLE);
                mTopHeader.setText(mHeaderString);
            }
            // The checkbox area appears only in edit mode.
            if (mEditing) {
                mHeaderLayout.setVisibility(View.VISIBLE);
            } else {
                mHeaderLayout.setVisibility(View.GONE);
            }
            if (mCheckedIds.contains(dataBean)) {
                mCheckbox.setSelected(true);
            } else {
                mCheckbox.setSelected(false);
            }
            // The update label starts as the last online date plus an update suffix. The finished
            // label replaces it when getIsFinish is 1, and a discount name further down replaces
            // it again if one exists.
            StringBuilder builder = new StringBuilder(CommonUtil.longTimeToYear(dataBean.getLastOnlineTime()));
            builder.append(" 更新");
            if (dataBean.getIsFinish() == 1) {
                builder = new StringBuilder("完结");
            }
            mUpdateText.setText(builder);
            // The second line shows word count and play time as formatted by CommonUtil; the
            // reservation and recommendation branches below may overwrite it.
            StringBuilder wordCount = new StringBuilder("字数：");
            wordCount.append(CommonUtil.buildNum(dataBean.getWordCount()));
            wordCount.append(" · ");
            wordCount.append("阅读：");
            wordCount.append(CommonUtil.buildPlayTime(dataBean.getPlayedTime()));
            mGamePlayTime.setText(wordCount);
            mUpdateText.setVisibility(View.VISIBLE);
            // A discount tag gets a fixed height of 16 sp in pixels. Otherwise the height returns
            // to wrap content, which a recycled row needs after showing a discount.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mUpdateText.getLayoutParams();
            if (!TextUtils.isEmpty(dataBean.getDiscountName())) {
                mUpdateText.setBackgroundResource(R.drawable.discount_tag_bg);
                mUpdateText.setText(dataBean.getDiscountName());
                mUpdateText.setTextSize(11);
                layoutParams.height = CommonUtil.sp2px(getActivity(), 16);
            } else {
                mUpdateText.setTextSize(9.6f);
                mUpdateText.setBackgroundResource(R.drawable.bg_label_update);
                layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            }
            mUpdateText.setLayoutParams(layoutParams);
            mUpdateTag.setVisibility(View.GONE);
            // The colour is reset here because bindStatus greys the text for reserved items and
            // the row may be reused.
            mPlay.setTextColor(Color.parseColor("#FFFFFF"));

            // Action button states in priority order: newly online after a reservation, awaiting
            // release, updated since last play, then plain continue reading. Only the first
            // matching flag applies.
            if (dataBean.getReserveNewOnline() == 1) {
                //已预约，有新上线
                mUpdateTag.setVisibility(View.VISIBLE);
                mUpdateTag.setImageResource(R.drawable.game_tags_new);
                mGamePlayTime.setText("作品已上线");
                mPlay.setText("去阅读");
                CommonUtil.setGradientBackground(mPlay, getActivity(), 15f, "#FF7CC0");

            } else if (dataBean.getReserve() == 1) {
                //预约作品
                mGamePlayTime.setText("预计" + CommonUtil.longTimeToYear(dataBean.getEstimatedOnlineTime())
                        + "日上线");
                // The update label is hidden but keeps its space; the button shows whether the
                // user has reserved.
                mUpdateText.setVisibility(View.INVISIBLE);
                bindStatus(dataBean.getIsReserved());
            } else if (dataBean.getUpdateAfterLastPlay() == 1) {
                //阅读过有更新
                mUpdateTag.setVisibility(View.VISIBLE);
                mUpdateTag.setImageResource(R.drawable.game_update_tag);
                mPlay.setText("追更");
                CommonUtil.setGradientBackground(mPlay, getActivity(), 15f, "#FF7CC0");
            } else {
                mPlay.setText("续看");
                CommonUtil.setGradientBackground(mPlay, getActivity(), 15f, "#43A4FF");
            }
            // Recommendation rows override the button with the collect label and replace the
            // second line with a short run of tags.
            if (position >= mAdapter.getDataSize()) {
                //推荐样式
                mPlay.setText("收藏");
                CommonUtil.setGradientBackground(mPlay, getActivity(), 15f, "#FF7CC0");
                SpannableString spanString = new SpannableString("");
                StringBuilder tags = new StringBuilder("");
                try {
                    if (!TextUtils.isEmpty(dataBean.getTags())) {
                        String[] split = dataBean.getTags().split(",");
                        int splitSize = 0;
                        if (split.length > 0) {
                            for (int i = 0; i < split.length; i++) {
                                // Stops before a tag that would push the text past 14 characters,
                                // separator included. With tags "ab,cde,fghijklmn": "ab·" makes 3,
                                // "cde·" makes 7, then 7 + 9 + 1 = 17 > 14 stops, so splitSize is
                                // 2.
                                if (tags.length() + split[i].length() + 1 > 14) {
                                    break;
                                }
                                tags.append(split[i]).append("·");
                                splitSize = i + 1;
                            }
                        }

                        if (tags.length() > 0) {
                            // Drops the trailing separator, so the example shows "ab·cde".
                            spanString = new SpannableString(tags.toString().substring(0, tags.length() - 1));
                            //用图片替换标签之间的分隔符
                            int spannIndex = 0;
                            // Each separator's index is the running offset plus that tag's length;
                            // in the example the first one sits at index 2, right after "ab". Any
                            // exception in this block is swallowed, and the second line then shows
                            // spanString as it stood.
                            for (int i = 0; i < splitSize; i++) {
                                ImageSpan imageSpan = new ImageSpan(getContext(), R.drawable.point_112);
                                spanString.setSpan(imageSpan, spannIndex + split[i].length(), spannIndex + split[i].length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannIndex = spannIndex + split[i].length() + 1;
                            }
                        }
                    }
                } catch (Exception e) {

                }
                mGamePlayTime.setText(spanString);
            }
            // Invalid items show a fixed placeholder cover. Otherwise the animated cover is used
            // when present and AppConfig.sUseCoverGif allows it.
            if (dataBean.getIsInvalid() == 1) {
                mGameImage.setImageResource(R.drawable.game_invalid);
            } else {
                String imgUrl = dataBean.getCover();
                if (!TextUtils.isEmpty(dataBean.getCoverGif()) && AppConfig.sUseCoverGif) {
                    imgUrl = dataBean.getCoverGif();
                }
                ImageLoadManager.getInstance().loadGameCoverSmall(getActivity(), imgUrl, mGameImage);
            }

            mGameName.setText(dataBean.getGameName());
            // In edit mode a row tap toggles the item in mCheckedIds and updates the remove
            // button. Outside edit mode, invalid items offer removal through a dialog and valid
            // ones open the detail page.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mEditing) {
                        if (mCheckedIds.contains(dataBean)) {
                            mCheckedIds.remove(dataBean);
                            mCheckbox.setSelected(false);
                        } else {
                            mCheckedIds.add(dataBean);
                            mCheckbox.setSelected(true);
                        }
                        // The remove button's alpha doubles as its enabled flag: click ignores
                        // delete_all while alpha is below 1.
                        if (mCheckedIds.size() == 0) {
                            mDelAll.setAlpha(0.5f);
                        } else {
                            mDelAll.setAlpha(1);
                        }
                        mDelAll.setText("取消收藏(" + mCheckedIds.size() + ")");
                    } else {
                        if (dataBean.getIsInvalid() == 1) {
                            //游戏下架
                            StringBuilder custom = new StringBuilder("该内容已失效，无法访问");
                            if (!TextUtils.isEmpty(dataBean.getOfflineBulletin())) {
                                custom = new StringBuilder(dataBean.getOfflineBulletin());
                            }
                            new GameDisReserveDialog(getActivity(), new GameDisReserveDialog.ClickListener() {
                                @Override
                                public void ok() {
                                    // The selection is replaced by this one item, so deleteAll
                                    // removes only it; a new list is assigned rather than the old
                                    // one cleared.
                                    mCheckedIds = new ArrayList<CollectGameBaen.DataBean>();
                                    mCheckedIds.add(dataBean);
                                    deleteAll();
                                }

                                @Override
                                public void cancel() {

                                }
                            }, custom.toString(), 2).show();
                        } else {
                            GameDetailHelper.jumpToGameDetail(getContext(), (int) dataBean.getId(), dataBean.getGameName(), mPageParamBean, new GameDetailHelper.OnFragmentInstance() {
                                @Override
                                public void onFragment(BaseFragment baseFragment) {

                                }
                            });
                        }
                    }
                }
            });
            // Long press opens the item menu outside edit mode. Returning true consumes the press
            // in both modes, so no tap follows it.
            mView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (!mEditing) {
                        showLongClick(dataBean);
                    }
                    return true;
                }
            });
            // In edit mode a button tap toggles selection like a row tap. Outside it, taps are
            // debounced: with an accepted tap at 1000 ms, a tap at 1300 ms is dropped and one at
            // 1600 ms is accepted. Reservation items toggle their reservation instead of opening
            // details.
            mPlayLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (mEditing) {
                        if (mCheckedIds.contains(dataBean)) {
                            mCheckedIds.remove(dataBean);
                            mCheckbox.setSelected(false);
                        } else {
                            mCheckedIds.add(dataBean);
                            mCheckbox.setSelected(true);
                        }
                        if (mCheckedIds.size() == 0) {
                            mDelAll.setAlpha(0.5f);
                        } else {
                            mDelAll.setAlpha(1);
                        }
                        mDelAll.setText("取消收藏(" + mCheckedIds.size() + ")");
                    } else {
                        if (Math.abs(System.currentTimeMillis() - mLastClickTime) > 500) {
                            mLastClickTime = System.currentTimeMillis();
                        } else {
                            return;
                        }
                        if (dataBean.getIsInvalid() == 1) {
                            //游戏下架
                            StringBuilder custom = new StringBuilder("该内容已失效，无法访问");
                            if (!TextUtils.isEmpty(dataBean.getOfflineBulletin())) {
                                custom = new StringBuilder(dataBean.getOfflineBulletin());
                            }
                            new GameDisReserveDialog(getActivity(), new GameDisReserveDialog.ClickListener() {
                                @Override
                                public void ok() {
                                    mCheckedIds = new ArrayList<CollectGameBaen.DataBean>();
                                    mCheckedIds.add(dataBean);
                                    deleteAll();
                                }

                                @Override
                                public void cancel() {

                                }
                            }, custom.toString(), 2).show();
                        } else if (dataBean.getReserve() == 1) {
                            reserveChange(dataBean);
                        } else {
                            GameDetailHelper.jumpToGameDetail(getContext(), (int) dataBean.getId(), dataBean.getGameName(), mPageParamBean, new GameDetailHelper.OnFragmentInstance() {
                                @Override
                                public void onFragment(BaseFragment baseFragment) {

                                }
                            });
                        }
                    }

                }
            });
            // Cleared so these parts do not keep listeners from an earlier binding of the holder.
            mListBottom.setOnClickListener(null);
            mTopLayout.setOnClickListener(null);
            mBottomEmptyInfo.setOnClickListener(null);
            // Business type 1 marks a nested group entry. The single cover, update label and
            // action button give way to a tile of up to four covers, the group's count and its
            // name.
            if(dataBean.getBusinessType()==1){
                //分组样式
                mGameGroup.setVisibility(View.VISIBLE);
                mGameImage.setVisibility(View.INVISIBLE);
                mUpdateText.setVisibility(View.INVISIBLE);
                if (dataBean.getGroupInfo() != null) {
                    mGamePlayTime.setText(dataBean.getGroupInfo().getCount()+"个作品");
                    mGameName.setText(dataBean.getGroupInfo().getGroupName());
                }
                mPlayLayout.setVisibility(View.INVISIBLE);
                // Each slot loads only when the cover list is long enough; unused slots stay empty
                // from the reset at the top.
                if(dataBean.getGroupInfo()!=null&&dataBean.getGroupInfo().getCover()!=null&&dataBean.getGroupInfo().getCover().size()>0){
                    ImageLoadManager.getInstance().loadGameCoverSmall(getActivity(),dataBean.getGroupInfo().getCover().get(0),mGameImage1);
                }
                if(dataBean.getGroupInfo()!=null&&dataBean.getGroupInfo().getCover()!=null&&dataBean.getGroupInfo().getCover().size()>1){
                    ImageLoadManager.getInstance().loadGameCoverSmall(getActivity(),dataBean.getGroupInfo().getCover().get(1),mGameImage2);
                }
                if(dataBean.getGroupInfo()!=null&&dataBean.getGroupInfo().getCover()!=null&&dataBean.getGroupInfo().getCover().size()>2){
                    ImageLoadManager.getInstance().loadGameCoverSmall(getActivity(),dataBean.getGroupInfo().getCover().get(2),mGameImage3);
                }
                if(dataBean.getGroupInfo()!=null&&dataBean.getGroupInfo().getCover()!=null&&dataBean.getGroupInfo().getCover().size()>3){
                    ImageLoadManager.getInstance().loadGameCoverSmall(getActivity(),dataBean.getGroupInfo().getCover().get(3),mGameImage4);
                }
            }
        }

        /**
         * Builds the same invalid-item dialog that the two click handlers create inline. The
         * message is the offline bulletin when present, else a default text, and confirming
         * removes just this item through deleteAll.
         */
        private void isInvalid(final CollectGameBaen.DataBean dataBean){
            StringBuilder custom = new StringBuilder("该内容已失效，无法访问");
            if (!TextUtils.isEmpty(dataBean.getOfflineBulletin())) {
                custom = new StringBuilder(dataBean.getOfflineBulletin());
            }
            new GameDisReserveDialog(getActivity(), new GameDisReserveDialog.ClickListener() {
                @Override
                public void ok() {
                    mCheckedIds = new ArrayList<CollectGameBaen.DataBean>();
                    mCheckedIds.add(dataBean);
                    deleteAll();
                }

                @Override
                public void cancel() {

                }
            }, custom.toString(), 2).show();
        }

        /**
         * 预约状态变化
         */
        private void reserveChange(final CollectGameBaen.DataBean dataBean) {
            // Sends the opposite of the current reservation: isReserved 1 sends 0, any other value
            // sends 1. Only failures are shown here; this method does not change the row's label.
            if (dataBean != null && getActivity() != null) {
                int preserveStatus = 1;
                if (dataBean.getIsReserved() == 1) {
                    preserveStatus = 0;
                }
                UserLikeManager.getInstance().userGameReserve(getActivity(), preserveStatus, (int) dataBean.getId(), new UserLikeManager.UserLikeManagerListener() {
                    @Override
                    public void fail(String msg) {
                        ToastUtil.getInstance().toast(msg);
                    }

                    @Override
                    public void success(String msg) {

                    }
                });
            }
        }

        /**
         * Reserved items get a grey button with grey text; others get the pink reserve button with
         * white text.
         */
        private void bindStatus(int reserve) {
            if (reserve == 1) {
                CommonUtil.setGradientBackground(mPlay, getActivity(), 15f, "#F5F5F5");
                mPlay.setText("已预约");
                mPlay.setTextColor(Color.parseColor("#CCCCCC"));
            } else {
                CommonUtil.setGradientBackground(mPlay, getActivity(), 15f, "#FF7CC0");
                mPlay.setText("预约");
                mPlay.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }
    }

    /**
     * Removes each item in mCheckedIds from favorites. A signed-out user is asked to sign in
     * first, and doDelete runs as the sign-in callback.
     */
    public void deleteAll() {
        if (!AppTokenUtil.hasLogin()) {
            LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                @Override
                public void run() {
                    doDelete();
                }
            });
        } else {
            doDelete();
        }
    }

    /**
     * An empty selection sends nothing.
     */
    private void doDelete() {
        if (mCheckedIds == null || mCheckedIds.size() == 0) {
            return;
        }
        // Ids are joined with commas: checked ids 12 and 34 give "12,34,", and the trailing comma
        // is cut to "12,34". Null entries are skipped.
        StringBuilder ids = new StringBuilder("");
        for (CollectGameBaen.DataBean dataBean : mCheckedIds) {
            if (dataBean != null) {
                ids.append(dataBean.getId());
                ids.append(",");
            }
        }
        String sIds = ids.toString();
        if (sIds.endsWith(",")) {
            sIds = sIds.substring(0, sIds.length() - 1);
        }
        IdsBean idsBean = new IdsBean();
        idsBean.setGameIds(sIds);
        String requestUrl = CommonUtil.checkUrl("http://api.example/avg-portal-api/game/favorite");
        // Sent as a JSON body on a DELETE request to the favorites endpoint.
        String params = new Gson().toJson(idsBean);
        OkHttpManager.getInstance().deleteAsyn(requestUrl, params, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                // Only state code 200000 counts as success. Any other code shows the server's
                // message, and onFailure shows nothing.
                if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                    // Edit state is reset at once. The view change is posted to mHandler because
                    // it touches views, and then the list reloads from the first page.
                    mEditing = false;
                    mCheckedIds.clear();
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mBottomDel != null && mAdapter != null) {
                                    showBottomView(false);
                                }
                            }
                        });
                    }
                    reLoadData();
                } else {
                    if (response != null && response.getState() != null) {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final MyFirstLayerChangeEvent event) {
        // Scrolls to the top when the first-layer position 0 is chosen; exceptions are swallowed.
        if (event != null && event.mPos == 0) {
            try {
                mRecyclerView.scrollToPosition(0);
            } catch (Exception e) {

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final GameGroupChangeEvent event) {
        // Type 1 with this group's id renames the header and keeps the new name for later edits.
        // Type 3 for any group ends edit mode and reloads. Other types, including the type 2
        // posted after a group deletion here, change nothing.
        if (event != null && event.mType == 1 && event.mId == mGroupId) {
            mGroupName.setText(event.mName);
            mGroupNameString = event.mName;
        } else if (event != null && event.mType == 3) {
            mEditing = false;
            mCheckedIds.clear();
            showBottomView(false);
            reLoadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlayGameEvent event) {
        // A play event reloads the list from the first page.
        if (event != null && mAdapter != null) {
            reLoadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OpenGameDetailEvent event) {
        // Opening a game's detail clears that item's new and updated badges in place, without a
        // reload.
        if (event != null && mAdapter != null) {
            ((Adapter) mAdapter).updateData(event.mGameId, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameReserveEvent event) {
        // Updates one item's reservation state in place; events without a positive game id are
        // ignored.
        if (event != null && event.mGameId > 0 && mAdapter != null) {
            ((Adapter) mAdapter).updateData(event.mGameId, event.mIsReserve);
        }
    }

    @OnClick({R.id.edit, R.id.delete_all, R.id.check_all, R.id.ic_back, R.id.move_all})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.move_all:
                // Moves the checked items through UserLikeManager.moveGroup. Both callbacks are
                // empty, so the list and edit mode stay as they are until an event reloads.
                if (mCheckedIds.size() > 0) {
                    List<Long> selectedIds = new ArrayList<Long>();
                    for (CollectGameBaen.DataBean dataBean : mCheckedIds) {
                        if (dataBean != null) {
                            selectedIds.add(dataBean.getId());
                        }
                    }
                    UserLikeManager.getInstance().moveGroup(0, 0, selectedIds, null, new UserLikeManager.UserLikeManagerListener() {
                        @Override
                        public void fail(String msg) {

                        }

                        @Override
                        public void success(String msg) {

                        }
                    });
                }
                break;
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.edit:
                // The edit button toggles: with the bottom bar open it leaves edit mode, otherwise
                // it opens the group menu, from which edit mode is entered.
                if (mBottomDel.getVisibility() == View.VISIBLE) {
                    showBottomView(false);
                } else {
                    showPop();
                }
                break;
            case R.id.check_all:
                // check_all opens the group picker for the checked items, passing this group's id;
                // with no selection nothing happens.
                if (mCheckedIds.size() > 0) {
                    List<Long> selectedIds = new ArrayList<Long>();
                    for (CollectGameBaen.DataBean dataBean : mCheckedIds) {
                        selectedIds.add(dataBean.getId());
                    }
                    CommonUtil.showGameGroupList(getActivity(), getView(), 0, 0, mGroupId, selectedIds, null, mPageParamBean);
                }
                break;
            case R.id.delete_all:
                // An alpha below 1 means nothing is checked.
                if (mDelAll.getAlpha() < 1) {
                    return;
                }
                // The count in the title is fixed when the dialog is built.
                mMakeSureDialog = new MakeSureDialog2(getContext(), "取消收藏" + mCheckedIds.size() + "个作品？", new MakeSureDialog2.Listener() {
                    @Override
                    public void ok() {
                        deleteAll();
                        mMakeSureDialog.dismiss();
                    }

                    @Override
                    public void cancel() {
                        mMakeSureDialog.dismiss();
                    }
                }, "取消收藏", "#FF7CC0");
                mMakeSureDialog.setCanceledOnTouchOutside(false);
                mMakeSureDialog.show();
                break;

        }
    }

    /**
     * Returns true when back only closes edit mode. Otherwise it pops this fragment and returns
     * false.
     */
    public boolean doBack() {
        if (mEditing) {
            showBottomView(false);
            return true;
        }
        A13FragmentManager.getInstance().popTopFragment(getActivity());
        return false;
    }

    /**
     * Switches edit mode on or off. Turning it off also clears the selection, and the remove
     * button label and alpha are recomputed from mCheckedIds either way.
     */
    private void showBottomView(boolean show) {
        if (show) {
            mBottomDel.setVisibility(View.VISIBLE);
            mEditing = true;
            mEditAll.setText("取消");
        } else {
            mBottomDel.setVisibility(View.GONE);
            mEditing = false;
            mCheckedIds.clear();
            mEditAll.setText("编辑");
        }
        // Full refresh because edit mode changes getItemCount and each row's checkbox visibility.
        mAdapter.notifyDataSetChanged();
        if (mCheckedIds.size() == 0) {
            mDelAll.setAlpha(0.5f);
        } else {
            mDelAll.setAlpha(1);
        }
        mDelAll.setText("取消收藏(" + mCheckedIds.size() + ")");
    }


    //长按菜单
    private void showLongClick(final CollectGameBaen.DataBean dataBean) {
        // Opens the item menu for one entry; the listener switches on the clicked view's id.
        if (dataBean == null) {
            return;
        }
        BottomPopView bottomPopView = new BottomPopView(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // Removes this item from the group through moveGroup and toasts on success.
                    case R.id.save_pic_1:
                        mPopView.dismiss();
                        List<Long> selectedIds = new ArrayList<Long>();
                        selectedIds.add(dataBean.getId());
                        UserLikeManager.getInstance().moveGroup(0, 0, selectedIds, null, new UserLikeManager.UserLikeManagerListener() {
                            @Override
                            public void fail(String msg) {

                            }

                            @Override
                            public void success(String msg) {
                                ToastUtil.getInstance().toastCenter("已移出");
                            }
                        });
                        break;
                    case R.id.save_pic:
                        mPopView.dismiss();
                        //取消收藏
                        UserCollectManager.getInstance().userCollect("", getActivity(), 2, false, (int) dataBean.getId(),
                                new UserCollectManager.UserFavoriteListener() {
                                    @Override
                                    public void success(String msg) {

                                    }

                                    @Override
                                    public void fail(String msg) {
                                        ToastUtil.getInstance().toast(msg);
                                    }
                                });
                        break;
                    case R.id.cancel:
                        mPopView.dismiss();
                        break;
                    // Opens the group picker for this single item.
                    case R.id.move_group:
                        mPopView.dismiss();
                        List<Long> selectedIds1 = new ArrayList<Long>();
                        selectedIds1.add(dataBean.getId());
                        CommonUtil.showGameGroupList(getActivity(), getView(), 0, 0, mGroupId, selectedIds1, null, mPageParamBean);
                        break;
                }
            }
        }, "取消收藏", "移出分组", "移动至分组");
        // The popup comes from CommonUtil, and the window behind it is dimmed to 0.3 alpha before
        // it is shown at the bottom.
        mPopView = CommonUtil.getSharePopupView(getActivity(), bottomPopView);
        CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
        mPopView.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    //分组管理菜单
    private void showPop() {
        // Opens the group menu; the listener switches on the clicked view's id.
        BottomPopView bottomPopView = new BottomPopView(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.save_pic_1:
                        // Asks for confirmation, then deletes the whole group. Failures are
                        // toasted in the centre.
                        new GameGroupDeleteDialog(getActivity(), new GameGroupDeleteDialog.ClickListener() {
                            @Override
                            public void cancel() {

                            }

                            @Override
                            public void ok() {
                                UserLikeManager.getInstance().deleteGroup(0, mGroupId, new UserLikeManager.UserLikeManagerListener() {
                                    @Override
                                    public void fail(String msg) {
                                        ToastUtil.getInstance().toastCenter(msg);
                                    }

                                    @Override
                                    public void success(String msg) {
                                        // Other screens learn of the deletion through a type 2
                                        // group event, and then this screen closes.
                                        EventBus.getDefault().post(new GameGroupChangeEvent(2, 0, ""));
                                        A13FragmentManager.getInstance().popTopFragment(getActivity());
                                    }
                                });
                            }
                        }).show();
                        mPopView.dismiss();
                        break;
                    case R.id.save_pic:
                        // Opens the group editor preloaded with this group's id and current name.
                        BaseFragment createGameGAgFragment = new CreateGameGroupFragment(mGroupId, mGroupNameString);
                        createGameGAgFragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getActivity(), createGameGAgFragment);
                        mPopView.dismiss();
                        break;
                    case R.id.cancel:
                        mPopView.dismiss();
                        break;
                    case R.id.move_group:
                        mPopView.dismiss();
                        // Edit mode starts 300 ms after the menu is dismissed. The try swallows
                        // any exception showBottomView throws at that time.
                        if (mHandler != null) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        showBottomView(true);
                                    } catch (Exception e) {

                                    }
                                }
                            }, 300);
                        }
                        break;
                }
            }
        }, "重命名", "删除分组", "批量管理");
        mPopView = CommonUtil.getSharePopupView(getActivity(), bottomPopView);
        CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
        mPopView.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
