/*
 * Shows a paged list of the games one user has joined, fetched for the person id given at
 * construction. Nothing is requested until needLoadData flips the gate flag once; loadData then
 * asks for the first page from offset 0. Later pages come from the adapter's loadMore, which runs
 * when the loading-more row is bound. Results go to the base class through dataArrived, and
 * failures go through loadDataFail. Each row shows a status badge, the first tag, the cover, the
 * name and the position, and a click on the row opens that game's detail page.
 */
package com.netease.avg.a13.fragment.person;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.GameHistoryBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.hvp.HeaderScrollHelper;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GameDetailHelper;

import java.util.HashMap;

public class PersonJoinedGamesFragment extends
        BasePageRecyclerViewFragment<GameHistoryBean.DataBean> implements HeaderScrollHelper.ScrollableContainer {

    /**
     * The binding class fills this field, and it throws if the layout lacks this view.
     */
    @BindView(R.id.base_recycler_view)
    public RecyclerView mRecyclerView;
    /**
     * Stays false until needLoadData runs. While it is false, loadGameList returns before any
     * request is made, so refreshes and load-more do nothing until the first explicit load.
     */
    private boolean mNeedLoadData;

    private int mPersonId;

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public RelativeLayout getEmptyView() {
        // The view is inflated against mLoadContainerView with attachToRoot false, so it takes
        // that container's layout params but is not added to it here.
        return (RelativeLayout) mInflater.inflate(R.layout.empty_view_top_50_layout,
                mLoadContainerView, false);
    }

    @Override
    public void loadData() {
        // Sets the base-class reload flag before requesting the first page from offset 0.
        mReloadData = true;
        loadGameList(0, mLimit);
    }

    /**
     * Triggers at most one load through this path, because later calls find the flag already true
     * and do nothing.
     */
    public void needLoadData() {
        if (!mNeedLoadData) {
            mNeedLoadData = true;
            loadData();
        }
    }

    @SuppressLint("ValidFragment")
    public PersonJoinedGamesFragment() {
        // With no id given, requests are made with person id 0.
        mPersonId = 0;
    }

    @SuppressLint("ValidFragment")
    public PersonJoinedGamesFragment(int userId) {
        this.mPersonId = userId;
    }

    @Override
    public void onRefresh() {
        reLoadData();
    }

    /**
     * Offset and limit are sent as string query parameters. For example, offset 15 with limit 15
     * asks for the second page of 15 games.
     */
    private void loadGameList(long offset, long limit) {
        if (!mNeedLoadData) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", offset + "");
        params.put("limit", limit + "");
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api" +
                        "/space/" + mPersonId + "/game",
                params, new ResultCallback<GameHistoryBean>() {
                    @Override
                    public void onResponse(GameHistoryBean response) {
                        // A null response or null data is dropped: neither dataArrived nor
                        // loadDataFail runs, so the base loading state is left unchanged.
                        if (response == null || response.getData() == null) {
                            return;
                        }
                        dataArrived(response.getData());
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        loadDataFail();
                    }
                });

    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_join_layout, container,
                false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void initRecyclerView() {
        // This registration is paired with the unregister call in onDestroyView.
        EventBus.getDefault().register(this);
        // Page size of 15 is shared by the first load and by every loadMore call.
        mLimit = 15;
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        setTitle(getString(R.string.scan_history_title), true);
        setEmptyText("没有任何东西哟~");
        setEmptyImg(R.drawable.empty_3);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    public class Adapter extends BasePageRecyclerViewAdapter<GameHistoryBean.DataBean> {


        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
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
        public void loadMore() {
            // The offset advances before the request, so the pages fetched start at 0, then 15,
            // then 30, and so on.
            mOffset += mLimit;
            loadGameList(mOffset, mLimit);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Type 2 is the loading-more row; type 1 and any other type become game rows.
            switch (viewType) {
                case 1: {
                    View itemView = mInflater.inflate(R.layout.fragment_join_item,
                            viewGroup, false);
                    return new ItemViewHolder(itemView);
                }
                case 2: {
                    return new LoadMoreViewHolder(mInflater.inflate(R.layout.bottom_loading_more_layout,
                            viewGroup, false));
                }
                default: {
                    View itemView = mInflater.inflate(R.layout.fragment_join_item,
                            viewGroup, false);
                    return new ItemViewHolder(itemView);
                }
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                GameHistoryBean.DataBean item = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(item, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the loading-more row is what fetches the next page, so pages load as
                // that row scrolls into view.
                loadMore();
            }
        }

    }

    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public RoundImageView mGameImage;
        public View mRecommendLayout;
        public TextView mRecommendText;
        public TextView mContentTag;
        public View mListBottom;
        public TextView mGameName;
        public TextView mGameInfo;
        public View mView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mGameImage = (RoundImageView) itemView.findViewById(R.id.game_image);
            mRecommendLayout = itemView.findViewById(R.id.recommend_layout);
            mRecommendText = (TextView) itemView.findViewById(R.id.recommend_text);
            mContentTag = (TextView) itemView.findViewById(R.id.content_tag);
            mListBottom = itemView.findViewById(R.id.list_bottom);
            mGameName = (TextView) itemView.findViewById(R.id.game_name);
            mGameInfo = (TextView) itemView.findViewById(R.id.game_info);
            mView = itemView;
        }

        public void bindView(GameHistoryBean.DataBean item, int position) {
            // Binding uses getActivity for colouring and image loading, so it stops once the
            // fragment is no longer added, and it also stops on a null item.
            if (!isAdded() || item == null) {
                return;
            }
            mRecommendLayout.setVisibility(View.VISIBLE);
            // A status name takes precedence. Otherwise a finish flag of 1 shows a fixed label,
            // and in any other case the badge is hidden with empty text.
            if (!TextUtils.isEmpty(item.getCurrentStatusName())) {
                mRecommendText.setText(item.getCurrentStatusName());
            } else if (item.getIsFinish() == 1) {
                mRecommendText.setText("完结");
            } else {
                mRecommendText.setText("");
                mRecommendLayout.setVisibility(View.GONE);
            }
            mContentTag.setVisibility(View.GONE);
            // Only the first comma-separated tag is shown; for example, "a,b" shows "a". The tag
            // view is reset to hidden first, so recycled rows do not keep an old tag.
            if (!TextUtils.isEmpty(item.getTags())) {
                String[] tagArray = item.getTags().split(",");
                if (tagArray.length > 0) {
                    mContentTag.setVisibility(View.VISIBLE);
                    mContentTag.setText(tagArray[0]);
                    CommonUtil.buildTextColor(mContentTag, getActivity());
                }
            }
            // The bottom view is shown only on the adapter's last position and hidden on every
            // other row, so recycled rows are reset.
            if (position == mAdapter.getItemCount() - 1) {
                mListBottom.setVisibility(View.VISIBLE);
            } else {
                mListBottom.setVisibility(View.GONE);
            }
            mGameName.setText(item.getGameName());
            mGameInfo.setText("职责：" + item.getPosition());

            // The GIF cover replaces the static one only when it is non-empty and the global GIF
            // setting is on.
            String imgUrl = item.getCover();
            if (!TextUtils.isEmpty(item.getCoverGif()) && AppConfig.sUseCoverGif) {
                imgUrl = item.getCoverGif();
            }
            ImageLoadManager.getInstance().loadHomeBanner(getActivity(),
                    imgUrl, mGameImage);
            // The listener is set on every bind, so a recycled row opens the game of the item it
            // currently shows.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GameDetailHelper.jumpToGameDetail(getContext(), item.getId(),
                            item.getGameName(), mXParentPageParamBean, new GameDetailHelper.OnFragmentInstance() {
                                @Override
                                public void onFragment(BaseFragment fragment) {
                                }
                            });
                }
            });
        }
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    @Override
    public void scrollToTop() {
        // Does nothing before the view is bound or while the list is empty.
        if (isAdded() && mRecyclerView != null && mAdapter != null && mAdapter.getItemCount() > 0) {
            mRecyclerView.scrollToPosition(0);
        }
    }
}
