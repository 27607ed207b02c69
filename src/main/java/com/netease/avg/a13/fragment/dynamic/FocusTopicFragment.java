/*
 * Lists the topic themes a person follows, 20 per page, with no header, no footer and no
 * pull-to-refresh. loadData fetches offset 0. When the adapter binds its loading row, loadMore
 * moves mOffset on by mLimit and fetches the next page. Each answer goes back to the base fragment
 * through dataArrived or loadDataFail. Tapping a row opens TopicDetailFragment for that theme.
 * mPersonId chooses whose follows are loaded, and mType chooses both the empty-state text and
 * whether the parent page info is passed on.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.SearchTopicThemeBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The themes a person follows, the second tab of PersonFocusFragment next to FocusUserFragment.
 * Tapping a theme opens its page.
 */
public class FocusTopicFragment extends
        BasePageRecyclerViewFragment<SearchTopicThemeBean.DataBean.ListBean> {

    /**
     * Checked for 1 in onViewCreated and for 0 when a row is tapped. Any other value therefore
     * gets the own-page empty text but passes no page info.
     */
    private int mType;
    /**
     * Appended to the request path; the no-argument constructor leaves it 0.
     */
    private int mPersonId;

    /**
     * Type 1 is another person's page, any other value the user's own.
     */
    @SuppressLint("ValidFragment")
    public FocusTopicFragment(int type, int personId) {
        this.mType = type;
        this.mPersonId = personId;
    }

    /**
     * Leaves mType and mPersonId at 0, so this instance loads the follows of person id 0 and shows
     * the own-page empty text.
     */
    @SuppressLint("ValidFragment")
    public FocusTopicFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.recyclerview_no_header_layout, container, false);
    }

    /**
     * The fragment offers no refresh action; setSwipeRefreshLayout below is empty as well.
     */
    @Override
    public void onRefresh() {

    }

    public class Adapter extends BasePageRecyclerViewAdapter<SearchTopicThemeBean.DataBean.ListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasMore() {
            // Reads the base fragment's mHasMore flag, which decides whether the loading row keeps
            // asking for pages.
            return mHasMore;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public void loadMore() {
            // The offset is advanced before the request is made. With mLimit at 20, successive
            // pages ask for offsets 20, 40, 60 and so on, while offset 0 comes from loadData.
            mOffset += mLimit;
            loadThemeList(mOffset, mLimit);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                ((ItemViewHolder) holder).bindView(mAdapterData.get(position));
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the bottom loading row requests the next page.
                loadMore();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type 2 gets the bottom loading layout, whose binding calls loadMore; every
            // other view type is shown as a theme row.
            if (viewType == 2) {
                View moreView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                return new BasePageRecyclerViewFragment.LoadMoreViewHolder(moreView);
            }
            View view = mInflater.inflate(R.layout.search_theme_result_item, parent, false);
            return new ItemViewHolder(view);
        }
    }

    public class ItemViewHolder extends BaseRecyclerViewHolder {
        private TextView mName;
        private TextView mGameName;

        public ItemViewHolder(View view) {
            super(view);
            mName = view.findViewById(R.id.name);
            mGameName = view.findViewById(R.id.game_name);
        }

        public void bindView(final SearchTopicThemeBean.DataBean.ListBean bean) {
            // A null bean, or a layout without the name view, leaves the row unbound.
            if (bean == null || mName == null) {
                return;
            }
            mName.setText("#" + bean.getName());
            mGameName.setText(bean.getGameName() == null ? "" : bean.getGameName());
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BaseFragment fragment = new TopicDetailFragment(bean.getId(), false);
                    // Only mType 0 forwards the parent page's info to the detail page.
                    if (mType == 0) {
                        fragment.setFromPageParamInfo(mXParentPageParamBean);
                    }
                    A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                }
            });
        }
    }

    /**
     * mPersonId goes into the path and paging into the query.
     */
    private void loadThemeList(long offset, long limit) {
        // The person id goes into the path, while paging goes into the query.
        StringBuilder url = new StringBuilder("http://portal.example/avg-portal-api/topic/theme/focus/user/");
        url.append(mPersonId);
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn(url.toString(), params, new ResultCallback<SearchTopicThemeBean>() {
            @Override
            public void onResponse(SearchTopicThemeBean bean) {
                // A missing list is passed on as an empty one, so paging stops or the empty view
                // shows.
                if (bean != null && bean.getData() != null && bean.getData().getList() != null) {
                    // Passes the page to the base fragment as it was received.
                    dataArrived(bean.getData().getList());
                } else {
                    List<SearchTopicThemeBean.DataBean.ListBean> list = new ArrayList<>();
                    // A missing list is passed on as an empty one, not dropped.
                    dataArrived(list);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // On failure no data is added, and mOffset keeps the value loadMore already moved
                // it to.
                loadDataFail();
            }
        });
    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    @Override
    public void initRecyclerView() {
        // loadData and loadMore both read mLimit, so they rely on initRecyclerView having run
        // first.
        mLimit = 20;
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void loadData() {
        loadThemeList(0, mLimit);
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Picks the empty-state text for another person's page when mType is 1.
        if (mType == 1) {
            setEmptyText("TA还没有关注任何话题哦~");
        } else {
            setEmptyText("你还没有关注任何话题哦~");
        }
        setEmptyImg(R.drawable.empty_3);
    }
}
