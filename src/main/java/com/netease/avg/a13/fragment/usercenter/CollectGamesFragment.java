/*
 * Shows the user's favorited games as a paged list, with an edit mode for removing several games
 * at once. requestFavorites fetches a page by offset and limit, hands it to the base class through
 * dataArrived, and schedules refreshStateRunnable to sync the edit, select-all and empty-state
 * views. The visibility of mBottomDel is the edit-mode flag: row binding reads it to show
 * checkboxes and to decide whether a tap toggles selectedGames or opens the game detail.
 * deleteSelected sends all chosen ids in one DELETE request and, on success, posts
 * hideBottomRunnable and then refreshStateRunnable with pendingRefresh set, so the removed rows
 * leave the local list.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.UiConstants;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.base.BaseRecyclerAdapter;
import com.netease.avg.a13.base.BaseViewHolder;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.CollectGameBaen;
import com.netease.avg.a13.bean.IdsBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.HttpCallback;
import com.netease.avg.a13.net.HttpClient;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.ntunisdk.base.SdkMgr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CollectGamesFragment extends BasePageRecyclerViewFragment<CollectGameBaen.DataBean> {

    @BindView(R.id.edit)
    protected TextView mEditAll;
    @BindView(R.id.bottom_delete)
    protected View mBottomDel;
    @BindView(R.id.check_all)
    protected TextView mCheckAll;
    @BindView(R.id.delete_all)
    protected TextView mDelAll;

    /**
     * Highest adapter position already reported as shown by the scroll listener; 0 means the first
     * batch has not been reported yet.
     */
    private int lastLoggedPosition = 0;
    /**
     * Created in initRecyclerView and posted on mHandler after a page loads or a delete succeeds;
     * removed in onDestroyView.
     */
    private Runnable refreshStateRunnable;
    private Runnable hideBottomRunnable;
    private boolean pendingRefresh = false; // 标记是否需要刷新
    private LinearLayoutManager mLayoutManager;
    /**
     * True while a next-page request is outstanding. loadMoreItem sets it, and both the response
     * and the failure callbacks of requestFavorites clear it, so repeated footer binds send only
     * one request.
     */
    private boolean mLoadingMore;

    @Override
    public String setClassName() {
        return "page_game_collection";
    }

    @SuppressLint("ValidFragment")
    public CollectGamesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.collect_game_fragment_layout, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    class CollectGameAdapter extends BasePageRecyclerViewAdapter<CollectGameBaen.DataBean> {

        public CollectGameAdapter(Context context) {
            super(context);
        }

        /**
         * Binding the loading footer is what triggers the next page, so the request starts once
         * the footer is bound.
         */
        public void bindItem(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof GameItemHolder) {
                CollectGameBaen.DataBean bean = mAdapterData.get(position);
                ((GameItemHolder) holder).bind(bean, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                loadMoreItem();
            }
        }

        public BaseRecyclerViewHolder createItemHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder viewHolder;
            View itemView;
            // View type 2 is the loading footer; 1 and any other value get a game row.
            switch (viewType) {
                case 1: {
                    itemView = mInflater.inflate(R.layout.collect_game_item_layout, parent, false);
                    viewHolder = new GameItemHolder(itemView);
                    break;
                }
                case 2: {
                    itemView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    viewHolder = new LoadMoreViewHolder(itemView);
                    break;
                }
                default: {
                    itemView = mInflater.inflate(R.layout.collect_game_item_layout, parent, false);
                    viewHolder = new GameItemHolder(itemView);
                    break;
                }
            }
            return viewHolder;
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            bindItem(holder, position);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        public boolean isRefreshEnabled() {
            return false;
        }

        /**
         * Requests the next page, e.g. offset 0 with limit 20 asks for offset 20; the offset
         * moves forward when that page arrives. Only reachable while mHasMore enables the footer.
         */
        public void loadMoreItem() {
            if (mLoadingMore) {
                return;
            }
            mLoadingMore = true;
            requestFavorites(mOffset + mLimit, mLimit);
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public void loadMore() {
            loadMoreItem();
        }
    }

    class GameItemHolder extends BaseRecyclerViewHolder {
        RoundImageView gameImage;
        TextView gameName;
        TextView hasPlay;
        View hasUpdate;
        View listBottom;
        View headerLayout;
        ImageView checkbox;

        public GameItemHolder(View itemView) {
            super(itemView);
            gameImage = (RoundImageView) itemView.findViewById(R.id.game_image);
            gameName = (TextView) itemView.findViewById(R.id.game_name);
            hasPlay = (TextView) itemView.findViewById(R.id.has_play);
            hasUpdate = itemView.findViewById(R.id.has_update);
            listBottom = itemView.findViewById(R.id.list_bottom);
            headerLayout = itemView.findViewById(R.id.header_layout);
            checkbox = (ImageView) itemView.findViewById(R.id.checkbox);
        }

        public void bind(final CollectGameBaen.DataBean bean, int position) {
            if (bean != null) {
                // The bottom spacer shows only on the row at the last adapter position, e.g.
                // position 9 when getItemCount is 10.
                if (mAdapter != null && mAdapter.getItemCount() == (position + 1)) {
                    listBottom.setVisibility(View.VISIBLE);
                } else {
                    listBottom.setVisibility(View.GONE);
                }

                // The checkbox header is visible only in edit mode, which is signalled by
                // mBottomDel being visible.
                if(mBottomDel.getVisibility() == View.VISIBLE) {
                    headerLayout.setVisibility(View.VISIBLE);
                } else {
                    headerLayout.setVisibility(View.GONE);
                }

                // Selection is matched with List.contains, that is by DataBean.equals, so a row
                // that is rebound restores its checked state.
                if(selectedGames.contains(bean)) {
                    checkbox.setSelected(true);
                } else {
                    checkbox.setSelected(false);
                }

                if(bean.isIsPlay()) {
                    hasPlay.setVisibility(View.VISIBLE);
                } else {
                    hasPlay.setVisibility(View.GONE);
                }

                // A current status of 2 shows the has_update view; any other status hides it.
                if(bean.getCurrentStatus() == 2) {
                    hasUpdate.setVisibility(View.VISIBLE);
                } else {
                    hasUpdate.setVisibility(View.GONE);
                }

                ImageLoadManager.getInstance().loadUrlImage(CollectGamesFragment.this, bean.getCover(), gameImage);
                gameName.setText(bean.getGameName());
                gameName.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
                gameName.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
                gameName.getPaint().setStrokeWidth(UiConstants.TEXT_STROKE_WIDTH);
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 编辑模式下切换选中状态，否则进入游戏详情
                        if (mBottomDel.getVisibility() == View.VISIBLE) {
                            if (selectedGames.contains(bean)) {
                                selectedGames.remove(bean);
                                checkbox.setSelected(false);
                            } else {
                                selectedGames.add(bean);
                                checkbox.setSelected(true);
                            }
                            // The delete button drops to half opacity when nothing is selected.
                            // The select-all label flips once every loaded item is selected, e.g.
                            // 5 of 5.
                            if(selectedGames.size() == 0) {
                                mDelAll.setAlpha(0.5f);
                            } else {
                                mDelAll.setAlpha(1.0f);
                            }
                            if(selectedGames.size() == mAdapter.getDataSize()) {
                                mCheckAll.setText("全不选");
                            } else {
                                mCheckAll.setText("全选");
                            }
                            mDelAll.setText("取消收藏(" + selectedGames.size() + ")");
                        } else {
                            // Outside edit mode a tap logs a page view with the game id and opens
                            // GameDetailFragment; the long id is narrowed to int for both.
                            A13LogManager.getInstance().logPageShow(1, "page_game_collection", "page_game_detail", (int) bean.getId());
                            A13FragmentManager.getInstance().startShareActivity(getContext(), new GameDetailFragment((int) bean.getId(), bean.getGameName()));
                        }
                    }
                });
                listBottom.setOnClickListener(null);
            }
        }
    }

    /**
     * Beans chosen in edit mode. The list is cleared whenever edit mode is toggled or left, when
     * select-all deselects, and when a successful delete is applied.
     */
    private List<CollectGameBaen.DataBean> selectedGames = new ArrayList<>();

    @Override
    public void initRecyclerView() {
        mAdapter = new CollectGameAdapter(getActivity());
        
        // 初始化延迟任务
        hideBottomRunnable = new Runnable() {
            @Override
            public void run() {
                // The null checks cover the runnable firing after the bound views have been
                // cleared.
                if (mBottomDel != null && mAdapter != null) {
                    mBottomDel.setVisibility(View.GONE);
                    mAdapter.notifyDataSetChanged();
                }
            }
        };
        
        // 延迟刷新状态任务
        refreshStateRunnable = new Runnable() {
            @Override
            public void run() {
                // 只在标记了需要刷新时才移除已选数据
                if (pendingRefresh && mAdapter != null && mAdapter.getData() != null && mEditAll != null) {
                    // 从列表中删除已选数据
                    for (CollectGameBaen.DataBean dataBean : selectedGames) {
                        // Each removed bean that was still in the list lowers mOffset by one, so
                        // the next page request shifts back by the number of deleted rows. For
                        // example, mOffset 20 with 3 rows removed gives 17, and loadMoreItem then
                        // asks for offset 37 with limit 20.
                        if (dataBean != null) {
                            int index = mAdapter.getData().indexOf(dataBean);
                            if (index >= 0) {
                                mOffset--;
                            }
                            mAdapter.getData().remove(dataBean);
                            mAdapter.notifyItemRemoved(index);
                        }
                    }
                    selectedGames.clear();
                    
                    // 恢复到非编辑模式
                    mEditAll.setText("编辑");
                    mBottomDel.setVisibility(View.GONE);
                }
                
                // This part runs on every post, including after a page load where pendingRefresh
                // is false. The edit button is dimmed when the adapter is empty, which makes click
                // ignore it, and the empty view follows getDataSize.
                if (mEditAll != null && mAdapter != null && mCheckAll != null) {
                    // 更新编辑按钮状态
                    if (mAdapter.getItemCount() > 0) {
                        mEditAll.setAlpha(1.0f);
                    } else {
                        mEditAll.setAlpha(0.5f);
                    }
                    
                    // 更新全选按钮状态
                    if (selectedGames.size() == mAdapter.getDataSize()) {
                        mCheckAll.setText("全不选");
                    } else {
                        mCheckAll.setText("全选 ");
                    }
                    
                    // 更新数据状态（显示空状态或数据列表）
                    if(mAdapter.getDataSize() == 0) {
                        showEmptyView(true);
                    } else {
                        showEmptyView(false);
                    }
                }
            }
        };
        
        mLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // 上报新滑入可见区域的游戏曝光
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When scrolling stops, only positions after lastLoggedPosition up to the last
                    // visible one are reported. For example, with 4 logged and 9 the last visible
                    // position, positions 5 to 9 are sent.
                    final int i = mLayoutManager.findLastVisibleItemPosition();
                    if (lastLoggedPosition < i) {
                        List<Integer> ids = new ArrayList<>();
                        for (int k = lastLoggedPosition + 1; k <= i; k++) {
                            // Ids are gathered only while the data holds more than i items, which
                            // keeps every get(k) in bounds.
                            if (mAdapter.getDataSize() > i)
                                ids.add((int) mAdapter.getData().get(k).getId());
                        }
                        A13LogManager.getInstance().gameShow(mPageParamBean, ids);
                        lastLoggedPosition = i;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                final int i = mLayoutManager.findLastVisibleItemPosition();
                // The first scroll event reports everything from position 0 to the last visible
                // row. Once lastLoggedPosition moves past 0, only the idle handler reports.
                if (lastLoggedPosition == 0) {
                    List<Integer> ids = new ArrayList<>();
                    for (int k = lastLoggedPosition; k <= i; k++) {
                        if (mAdapter.getDataSize() > i)
                            ids.add((int) mAdapter.getData().get(k).getId());
                    }
                    A13LogManager.getInstance().gameShow(mPageParamBean, ids);
                    lastLoggedPosition = i;
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        setTitle(getString(R.string.collect_game_title), true);
        setEmptyText("那么多好作品都没收藏呢，快去收藏吧~");
        setEmptyImg(R.drawable.empty_3);
    }

    @Override
    public void loadData() {
        // The first page always starts at offset 0; later pages come from loadMoreItem.
        requestFavorites(0, mLimit);
    }

    protected void loadMoreData() {
    }

    public void onDataLoaded() {
    }

    @Override
    public void setSwipeRefreshLayout() {
    }

    /**
     * Leaves edit mode and clears the selection if the bottom bar is showing. Returns true only
     * when it did so, and false when edit mode was already off.
     */
    public boolean hideBottomBar() {
        boolean handled = false;
        if (mBottomDel != null && mBottomDel.getVisibility() != View.GONE) {
            mBottomDel.setVisibility(View.GONE);
            if(mEditAll != null) {
                mEditAll.setText("编辑");
            }
            selectedGames.clear();
            if(mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            handled = true;
        }
        return handled;
    }

    @OnClick({R.id.ic_back, R.id.edit, R.id.check_all, R.id.delete_all})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.edit:
                // An alpha below 1 marks the edit button as disabled, which refreshStateRunnable
                // sets when the list is empty.
                if(mEditAll.getAlpha() < 1.0f) {
                    break;
                } else {
                    // The selection is cleared both on entering and on leaving edit mode, so the
                    // counter set below always shows 0 here.
                    selectedGames.clear();
                    if (mBottomDel.getVisibility() == View.GONE) {
                        mBottomDel.setVisibility(View.VISIBLE);
                        mEditAll.setText("取消");
                    } else {
                        mBottomDel.setVisibility(View.GONE);
                        mEditAll.setText("编辑");
                    }
                    if(mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    if(selectedGames.size() == 0) {
                        mDelAll.setAlpha(0.5f);
                    } else {
                        mDelAll.setAlpha(1.0f);
                    }
                    mDelAll.setText("取消收藏(" + selectedGames.size() + ")");
                    break;
                }
            case R.id.check_all:
                // Equal sizes mean everything is selected, so the button deselects all. With an
                // empty list, 0 equals 0 and it just clears.
                if(selectedGames.size() == mAdapter.getDataSize()) {
                    selectedGames.clear();
                    mCheckAll.setText("全选");
                } else {
                    selectedGames.clear();
                    for(int i = 0; i < mAdapter.getDataSize(); i++) {
                        selectedGames.add(mAdapter.getData().get(i));
                    }
                    mCheckAll.setText("全不选");
                }
                mAdapter.notifyDataSetChanged();
                if(selectedGames.size() == 0) {
                    mDelAll.setAlpha(0.5f);
                } else {
                    mDelAll.setAlpha(1.0f);
                }
                mDelAll.setText("取消收藏(" + selectedGames.size() + ")");
                break;
            case R.id.delete_all:
                deleteSelected();
                break;
        }
    }

    /**
     * offset and limit are sent as strings; the callback compares the captured offset with mOffset
     * to tell whether this page is the next one.
     */
    private void requestFavorites(long offset, long limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        HttpClient.getInstance().get("http://api.example/portal-api/game/favorite", params, new HttpCallback<CollectGameBaen>() {
            @Override
            public void onResponse(final CollectGameBaen response) {
                handleResponse(response);
            }

            @Override
            public void onFailure(String msg) {
                mLoadingMore = false;
                loadDataFail();
            }

            private void handleResponse(CollectGameBaen response) {
                // A null response or null data is treated as an empty page, so dataArrived is
                // always called.
                if (offset == mOffset + mLimit) {
                    // Only a next-page response advances mOffset. With mOffset 0 and mLimit 20,
                    // the first load at offset 0 leaves it at 0, and the request for offset 20
                    // moves it to 20.
                    mOffset += mLimit;
                }
                mLoadingMore = false;
                List<CollectGameBaen.DataBean> dataList = new ArrayList<>();
                if (response != null && response.getData() != null && response.getData().getList() != null) {
                    for (CollectGameBaen.DataBean dataBean : response.getData().getList()) {
                        dataList.add(dataBean);
                    }
                    dataArrived(offset, dataList);
                } else {
                    ArrayList<CollectGameBaen.DataBean> arrayList = new ArrayList<>();
                    dataArrived(offset, arrayList);
                }
                
                // pendingRefresh is reset so that the refresh running 200 ms later only updates
                // the button and empty states and removes no rows.
                if (mHandler != null && refreshStateRunnable != null) {
                    pendingRefresh = false;
                    mHandler.postDelayed(refreshStateRunnable, 200);
                }
            }
        });
    }

    /**
     * Requires a logged-in user, otherwise it starts the SDK login and stops, and a non-empty
     * selection; all selected ids go out in one request.
     */
    public void deleteSelected() {
        if (!CommonUtil.checkLogon()) {
            SdkMgr.getInst().ntLogin();
            return;
        }
        if (selectedGames == null || selectedGames.size() == 0) {
            return;
        }
        // Ids are joined with commas and the trailing comma is cut, e.g. ids 12 and 34 give
        // "12,34".
        String gameIds = "";
        StringBuilder stringBuilder = new StringBuilder(gameIds);
        for (CollectGameBaen.DataBean selectedGame : selectedGames) {
            if(selectedGame != null) {
                stringBuilder.append(selectedGame.getId()).append(",");
            }
        }
        gameIds = stringBuilder.toString();
        
        if (gameIds.endsWith(",")) {
            gameIds = gameIds.substring(0, gameIds.length() - 1);
        }
        
        IdsBean bean = new IdsBean();
        bean.setGameIds(gameIds);
        String url = CommonUtil.checkUrl("http://api.example/portal-api/game/favorite");
        String data = new Gson().toJson(bean);
        HttpClient.getInstance().delete(url, data, new HttpCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                handleDeleteResponse(response);
            }

            @Override
            public void onFailure(String msg) {
            }
            
            private void handleDeleteResponse(BaseBean response) {
                // Only state code 200000 counts as success. Any other state shows the server
                // message, and a missing state does nothing.
                if(response != null && response.getState() != null && response.getState().getCode() == 200000) {
                    // 退出编辑模式
                    if (mHandler != null && hideBottomRunnable != null) {
                        // hideBottomRunnable is posted at once. refreshStateRunnable follows 100
                        // ms later with pendingRefresh set, which removes the selected rows and
                        // clears the selection.
                        mHandler.post(hideBottomRunnable);
                    }
                    
                    // 标记需要刷新，延迟100ms执行
                    if (mHandler != null && refreshStateRunnable != null) {
                        pendingRefresh = true;
                        mHandler.postDelayed(refreshStateRunnable, 100);
                    }
                } else {
                    if(response != null && response.getState() != null) {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending runnables are removed so none of them fires after the view is destroyed.
        if (mHandler != null) {
            if (refreshStateRunnable != null) {
                mHandler.removeCallbacks(refreshStateRunnable);
            }
            if (hideBottomRunnable != null) {
                mHandler.removeCallbacks(hideBottomRunnable);
            }
        }
    }

}
