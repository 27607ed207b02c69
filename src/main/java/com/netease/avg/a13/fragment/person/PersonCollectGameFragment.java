/*
 * Shows a paged list of the games one user has favorited, requested fifteen at a time from a
 * favorites path built from that user's id. The base page fragment supplies the recycler view, the
 * paging fields and the result handlers. initRecyclerView installs the adapter and subscribes to
 * EventBus, and loadData fetches from offset 0. The adapter requests the next page whenever its
 * load-more row is bound. Each reply goes to dataArrived with the offset it was requested for, or
 * to loadDataFail when the call fails or brings no data, and a RefreshEvent on the bus reloads the
 * list.
 */
package com.netease.avg.a13.fragment.person;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.CollectGameBaen;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.event.RefreshEvent;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.HttpCallback;
import com.netease.avg.a13.net.HttpClient;
import com.netease.avg.a13.util.CommonUtil;

import java.util.HashMap;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Returns its recycler view as the scrollable child, so an enclosing header-scroll container can
 * coordinate its own scrolling with the list's.
 */
public class PersonCollectGameFragment extends
        BasePageRecyclerViewFragment<CollectGameBaen.DataBean> implements
        com.netease.avg.a13.common.hvp.HeaderScrollHelper.ScrollableContainer {
    /**
     * Selects whose favorites are requested. It stays 0 when the no-argument constructor is used,
     * and the request path is then built with 0.
     */
    private int userId = 0;
    /**
     * Holds the time of the last accepted play tap. It is one field for the whole fragment, so a
     * tap on any row blocks play taps on every row for the next 1.5 seconds.
     */
    private long lastPlayClickTime;
    private LinearLayoutManager mLayoutManager;

    @SuppressLint("ValidFragment")
    public PersonCollectGameFragment() {
    }

    @SuppressLint("ValidFragment")
    public PersonCollectGameFragment(int userId) {
        this.userId = userId;
    }

    protected void onInitData() {

    }

    /**
     * The empty override means the base class's version of this step does not run for this list.
     */
    @Override
    public void setSwipeRefreshLayout() {
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_person_collect_layout, container, false);
        return rootView;
    }

    @Override
    public void initRecyclerView() {
        // Sets the page size. Both the first load and each next page send it as the limit, and
        // loadNextPage also moves the offset forward by it. The EventBus registration that follows
        // is paired with the unregister in onDestroyView, and greenrobot EventBus throws if a
        // subscriber registers twice, so the two calls must stay balanced.
        mLimit = 15;
        // 注册，监听数据更新
        EventBus.getDefault().register(this);
        mAdapter = new GameCollectAdapter(getActivity());
        mLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        setTitle(getString(R.string.collect_game_title), true);
        setEmptyText("还没有收藏作品呢~");
        setEmptyImg(R.drawable.empty_3);
    }

    @Override
    public void loadData() {
        // A load from here always starts again at offset 0 and is flagged through mReloadData as a
        // refresh.
        mReloadData = true;
        loadCollectGames(0, mLimit);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Requests one page: offset and size go as query parameters and the user id goes into the
     * path. The offset is captured by the callback, so the list that arrives is filed under the
     * page that was asked for. For example, loadCollectGames(30, 15) asks for items 30 to 44.
     */
    private void loadCollectGames(long offset, long size) {
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(size));
        int userId = this.userId;
        HttpClient.getInstance()
                .request("http://api.example/avg-portal-api/space/" + userId + "/game/favorite",
                        params, new HttpCallback<CollectGameBaen>() {
                    @Override
                    public void onResponse(CollectGameBaen baen) {
                        // The answer comes parsed as a CollectGameBaen.
                        handleResponse(baen);
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        // A network or server failure takes the same path as a reply with no data.
                        loadDataFail();
                    }

                    public void handleResponse(CollectGameBaen baen) {
                        // A null body or null data is handled as a failed load.
                        if (baen != null && baen.getData() != null) {
                            dataArrived(offset, baen.getData().getList());
                        } else {
                            loadDataFail();
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // A refresh gesture and a RefreshEvent both reload through reLoadData.
        reLoadData();
    }

    @Override
    public void scrollToTop() {
        // Scrolling is skipped when the fragment is detached, when the view or adapter is not
        // ready, or when the list is empty.
        if (isAdded() && mRecyclerView != null && mAdapter != null) {
            if (mAdapter.getItemCount() > 0) {
                mRecyclerView.smoothScrollToPosition(0);
            }
        }
    }

    /**
     * 接收到分发到事件
     *
     * @param event 分发的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        // Any non-null RefreshEvent reloads the list, whatever it carries. The MAIN thread mode
        // lets the reload touch views directly.
        if (event != null) {
            reLoadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending posts of mRunnable so they cannot run against a destroyed view.
        if (mHandler != null && mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
        }
        // Ends the registration made in initRecyclerView, so no events reach a fragment that has
        // no view.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds game cards plus a loading row. It turns off the base header and footer, and it
     * fetches further pages from within binding.
     */
    class GameCollectAdapter extends BasePageRecyclerViewAdapter<CollectGameBaen.DataBean> {

        public GameCollectAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent,
                                                       int viewType) {
            BaseRecyclerViewHolder viewHolder = null;
            // View type 2 gets the loading-more row; type 1 and any other value get a game card.
            switch (viewType) {
                case 1:
                default: {
                    View view = mInflater.inflate(
                            R.layout.person_collect_game_item, parent, false);
                    viewHolder = new GameViewHolder(view);
                    break;
                }
                case 2:
                    // 加载更多
                    View view = mInflater.inflate(R.layout.bottom_loading_more_layout,
                            parent, false);
                    viewHolder = new LoadMoreViewHolder(view);
                    break;
            }

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // A game row reads mAdapterData at its own position, so that list must line up with
            // adapter positions. Binding the load-more row, which happens as it comes into view,
            // is what requests the next page.
            if (holder instanceof GameViewHolder) {
                CollectGameBaen.DataBean data = mAdapterData
                        .get(position);
                ((GameViewHolder) holder).bindData(data, position);
            } else if (holder instanceof BasePageRecyclerViewFragment.LoadMoreViewHolder) {
                loadNextPage();
            }
        }

        /**
         * Reached both from the loading row's binding and from loadMore. mOffset moves forward
         * before the request, so the value sent is the start of the new page.
         */
        public void loadNextPage() {
            // Advances by one page. With mLimit 15, the offsets run 0, 15, 30.
            mOffset = mOffset + mLimit;
            loadCollectGames(mOffset, mLimit);
        }

        @Override
        public void loadMore() {
            loadNextPage();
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
            // Reports the base fragment's mHasMore flag.
            return mHasMore;
        }

    }

    /**
     * Holds one game card's views, each looked up by id once when the holder is created.
     */
    class GameViewHolder extends BaseRecyclerViewHolder {
        RoundImageView gameImage;
        TextView gameName;
        ImageView hasPlayIcon;
        View hasUpdateLayout;
        TextView hasUpdateText;
        View listBottom;
        View pointLayout;
        TextView pointText;
        TextView playButton;

        public GameViewHolder(View itemView) {
            super(itemView);
            gameImage = (RoundImageView) itemView
                    .findViewById(R.id.game_image);
            gameName = (TextView) itemView.findViewById(R.id.game_name);
            hasPlayIcon = (ImageView) itemView.findViewById(R.id.has_play);
            hasUpdateLayout = itemView.findViewById(R.id.has_update);
            hasUpdateText = (TextView) itemView.findViewById(R.id.has_update_1);
            listBottom = itemView.findViewById(R.id.list_bottom);
            pointLayout = itemView.findViewById(R.id.point_layout);
            pointText = (TextView) itemView
                    .findViewById(R.id.point);
            playButton = (TextView) itemView
                    .findViewById(R.id.play);
        }

        /**
         * Fills a card from one favorite. Null data leaves the recycled card's views as they were,
         * and every listener is set again on each bind, so a reused card acts on its current game.
         */
        public void bindData(final CollectGameBaen.DataBean data, final int position) {
            if (data != null) {
                // The bottom spacer shows only on the last adapter position. For example, with 3
                // items, position 2 plus 1 equals getItemCount() of 3, so the spacer is shown.
                if (mAdapter != null && mAdapter.getItemCount() == position + 1) {
                    listBottom.setVisibility(View.VISIBLE);
                } else {
                    listBottom.setVisibility(View.GONE);
                }

                if (data.isRecentlyPlay()) {
                    hasPlayIcon.setVisibility(View.VISIBLE);
                } else {
                    hasPlayIcon.setVisibility(View.GONE);
                }


                // The status-name check below runs after this one and sets the same layout's
                // visibility again. The final state therefore follows whether a status name is
                // present.
                if (data.getCurrentStatus() == 2) {
                    hasUpdateLayout.setVisibility(View.VISIBLE);
                } else {
                    hasUpdateLayout.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(data.getCurrentStatusName())) {
                    hasUpdateText.setText(data.getCurrentStatusName());
                    hasUpdateLayout.setVisibility(View.VISIBLE);
                } else {
                    hasUpdateText.setText("");
                    hasUpdateLayout.setVisibility(View.GONE);
                }

                // Popularity is shown through CommonUtil.buildNum formatting.
                pointText.setText(CommonUtil.buildNum(data.getPopularity()));
                pointLayout.setVisibility(View.VISIBLE);

                ImageLoadManager.getInstance().loadGameSecondImage(getActivity(), data.getCover(), gameImage);
                gameName.setText(data.getGameName());
                // A tap anywhere on the card opens the game's detail page with its id and name.
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(A13LogManager.TOPIC_SESSION_ID)) {

                        }
                        A13FragmentManager.getInstance().startShareActivity(getContext(), new GameDetailFragment((int) data.getId(), data.getGameName()));
                    }
                });
                playButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Math.abs keeps the gap positive if the clock moves backwards. For
                        // example, a tap at 10,000 ms after one accepted at 9,000 ms is 1,000
                        // apart, not above 1,500, so it is ignored; a tap at 11,000 ms passes.
                        // lastPlayClickTime starts at 0, so the first tap goes through.
                        long time = System.currentTimeMillis();
                        // 防止短期内点击多次
                        if (Math.abs(time - lastPlayClickTime) > 1500) {
                            lastPlayClickTime = System.currentTimeMillis();
                            A13FragmentManager.getInstance().playGame(getActivity(), (int) data.getId(), data.getGameName(), mPageParamBean);
                        }
                    }
                });
                // Removes any click listener from the bottom spacer.
                listBottom.setOnClickListener(null);
            }
        }
    }

}
