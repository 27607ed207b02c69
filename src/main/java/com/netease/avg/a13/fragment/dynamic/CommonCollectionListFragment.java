/*
 * Shows a two-column grid of topic collections fetched page by page over HTTP, with mType choosing
 * the endpoint: 0 requests the caller's own collections, 1 the favorites, and 2 the collections of
 * the space given by mPersonId. loadData and the adapter's loadMore both go through loadTopicList,
 * whose callback hands each page to dataArrived or calls loadDataFail. For type 2 nothing is
 * fetched until needLoadData is called. The fragment registers with EventBus in initRecyclerView,
 * unregisters in onDestroyView, and reloads whenever a CreateCollectionEvent arrives. The create
 * buttons open CreateCollectionFragment after a login check.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.MyCollectionListBean;
import com.netease.avg.a13.event.CreateCollectionEvent;
import com.netease.avg.a13.fragment.dynamic.add.CreateCollectionFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class CommonCollectionListFragment extends BasePageRecyclerViewFragment<MyCollectionListBean.DataBean.ListBean> {

    /**
     * Space owner id, read only when mType is 2: it goes into the URL and decides whether the
     * create layout shows.
     */
    private int                 mPersonId;

    /**
     * Selects the endpoint, empty-state text, first-row margins and paging behaviour; it stays 0
     * when the no-argument constructor is used.
     */
    private int                 mType;
    @BindView(R.id.create_collection)
    public TextView             mCreateCollection;
    @BindView(R.id.collection_num)
    public TextView             mCreateNum;
    @BindView(R.id.create_collection_layout)
    public View mCreateCollectionLayout;

    /**
     * Starts false and is set once by needLoadData; it gates every load for type 2 lists.
     */
    private boolean             mNeedLoadData;

    /**
     * Kept as a field so the span lookup can read the span count.
     */
    public GridLayoutManager mGridLayoutManager;

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    @SuppressLint("ValidFragment")
    public CommonCollectionListFragment() {
    }

    @SuppressLint("ValidFragment")
    public CommonCollectionListFragment(int personId, int type) {
        mPersonId = personId;
        mType = type;
    }

    /**
     * Loads at most once, because a second call finds the flag already set and does nothing. For
     * type 2 this is the only way past the guard in loadTopicList.
     */
    public void needLoadData(){
        if (!mNeedLoadData) {
            mNeedLoadData = true;
            loadData();
        }
    }

    @Override
    public void loadData() {
        // Always starts from offset 0; later pages come from the adapter's loadMore.
        loadTopicList(0L, mLimit);
    }

    private void loadTopicList(final long offset, long limit) {
        // Type 2 lists stay empty until needLoadData has run, whether this call came from loadData
        // or loadMore.
        if (!mNeedLoadData&&mType==2){
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        // The type 0 endpoint is the default; types 1 and 2 replace it below, and type 2 also
        // appends mPersonId into the path.
        StringBuilder url = new StringBuilder("http://api.example/avg-portal-api/topic/collection/my");
        if (mType == 1) {
            url = new StringBuilder("http://api.example/avg-portal-api/topic/collection/favorite");
        } else if (mType == 2) {
            url = new StringBuilder("http://api.example/avg-portal-api/space/");
            url.append(mPersonId).append("/topic/collection");
        }

        OkHttpManager.getInstance().getAsyn(url.toString(), params, new ResultCallback<MyCollectionListBean>() {

            @Override
            public void onResponse(MyCollectionListBean response) {
                // A null response, data or list yields an empty page rather than a failure, so
                // dataArrived is still called.
                List<MyCollectionListBean.DataBean.ListBean> list = new ArrayList<>();
                if (response != null && response.getData() != null && response.getData().getList() != null) {
                    list.addAll(response.getData().getList());
                }
                // Only a first-page response sets mHasMore and mReloadData to true, and it does so
                // before dataArrived sees the list.
                if (offset == 0) {
                    mHasMore = true;
                    mReloadData = true;
                }
                dataArrived(list);
            }

            @Override
            public void onFailure(String errorMsg) {
                loadDataFail();
            }
        });
    }

    @Override
    public void onRefresh() {
        reLoadData();
    }

    @Override
    public void initRecyclerView() {
        // The create button is kept only for the own-collections list.
        if (mType!=0){
            mCreateCollection.setVisibility(View.GONE);
        }
        // Page size 20, used by loadData and by every loadMore step.
        mLimit = 20;
        mAdapter = new Adapter(getActivity());
        mGridLayoutManager=new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // the load-more footer (view type 2) spans the whole row
                if (mAdapter.getItemViewType(position)!= 2){
                    return 1;
                }else{
                    return mGridLayoutManager.getSpanCount();
                }
            }
        });
        // This call is paired with EventBus.getDefault().unregister(this) in onDestroyView, and onEventMainThread depends
        // on it.
        EventBus.getDefault().register(this);
        // Default empty text, replaced just below for favorites.
        setEmptyText("还没有任何合集呢~");
        if (mType==1){
            setEmptyText("还没有收藏的合集呢~");
            setEmptyImg(R.drawable.empty_collection);
        }else{
            setEmptyImg(R.drawable.empty_3);
        }
        // The create layout shows only on the signed-in user's own space, found by comparing
        // mPersonId with CommonUtil.getUserId().
        if (mType == 2 && mPersonId == CommonUtil.getUserId()) {
            mCreateCollectionLayout.setVisibility(View.VISIBLE);
        } else {
            mCreateCollectionLayout.setVisibility(View.GONE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_common_collection_list, container, false);
    }

    public class Adapter extends BasePageRecyclerViewAdapter<MyCollectionListBean.DataBean.ListBean> {


        public Adapter(Context context) {
            super(context);
        }

        @Override
        public void deleteOneItem(int position) {

        }

        @Override
        public int getItemCount() {
            // One extra trailing row is added only when data exists and hasMore is true. Because
            // hasMore is false for types 0 and 2, only favorites ever get it. Example: 20 items
            // with more pending give 21 rows.
            if (mAdapterData.size() == 0 || !hasMore()) {
                return mAdapterData.size();
            } else {
                return mAdapterData.size() + 1;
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

        @Override
        public boolean hasMore() {
            // Own and space lists are treated as a single page; only favorites follow mHasMore.
            if (mType == 0 || mType == 2) {
                return false;
            } else {
                return mHasMore;
            }
        }

        @Override
        public void loadMore() {
            // The offset advances before the fetch, so with limit 20 the requests use offsets 20,
            // 40, 60 and so on.
            mOffset += mLimit;
            loadTopicList(mOffset, mLimit);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                MyCollectionListBean.DataBean.ListBean topicBean = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(topicBean, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the trailing row is what triggers the next page fetch.
                loadMore();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any unknown view type falls back to an item row.
            switch (viewType) {
                case 1:
                    View view = mInflater.inflate(R.layout.fragment_common_collection_list_item, parent, false);
                    return new ItemViewHolder(view);
                case 2:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(view);
                default:
                    view = mInflater.inflate(R.layout.fragment_common_collection_list_item, parent, false);
                    return new ItemViewHolder(view);
            }
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            viewRecycled(mRecyclerView);
        }
    }

    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public ImageView cover;
        public TextView  number;
        public TextView  title;
        public View      view;
        public View      newTopicView;
        public TextView  newTopicText;

        public ItemViewHolder(View view) {
            super(view);
            cover=view.findViewById(R.id.cover);
            number=view.findViewById(R.id.number);
            title=view.findViewById(R.id.title);
            newTopicView = view.findViewById(R.id.new_topic_layout);
            newTopicText = view.findViewById(R.id.new_topic);
            this.view=view;
            CommonUtil.boldText(title);
        }

        public void bindView(final MyCollectionListBean.DataBean.ListBean bean, int position) {
            // Binding is skipped once the fragment is detached, since getActivity is needed below.
            if (bean == null || view==null||!isAdded()) {
                return;
            }
            RecyclerView.LayoutParams lp= (RecyclerView.LayoutParams) view.getLayoutParams();
            if (lp!=null){
                // Positions 0 and 1 form the first grid row. They get an 8sp top margin, 12sp for
                // type 0, and none for type 2. Every later row gets 0, which also resets margins
                // on reused views.
                if (position==0||position==1){
                    lp.topMargin=CommonUtil.sp2px(getActivity(),8);
                    if (mType == 0) {
                        lp.topMargin=CommonUtil.sp2px(getActivity(),12);
                    } else if (mType == 2) {
                        lp.topMargin=CommonUtil.sp2px(getActivity(),0);
                    }
                }else{
                    lp.topMargin=0;
                }
                view.setLayoutParams(lp);
            }
            title.setText(bean.getName());
            // The count is hidden first so a reused view doesn't keep an old count; it is shown
            // only when the count is positive.
            number.setVisibility(View.GONE);
            CommonUtil.setGradientBackground(view, getActivity(), 4, "#ffffff");
            if (bean.getTopicCount()>0){
                number.setVisibility(View.VISIBLE);
                number.setText(String.valueOf(bean.getTopicCount()));
            }
            if (bean.getNewTopicCount() > 0) {
                newTopicView.setVisibility(View.VISIBLE);
                newTopicText.setText(new StringBuilder(CommonUtil.buildNum(bean.getNewTopicCount())).append("条新动态"));
            } else {
                newTopicView.setVisibility(View.GONE);
            }
            ImageLoadManager.getInstance().loadDynamicCover(getActivity(),bean.getCover(),cover);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing the count on the bean keeps the badge hidden when this item is
                    // bound again.
                    bean.setNewTopicCount(0);
                    newTopicView.setVisibility(View.GONE);
                    BaseFragment fragment = new CollectionDetailFragment(bean.getId(), false);
                    if (mType == 1||mType==0||mType==2) {
                        fragment.setFromPageParamInfo(mXParentPageParamBean);
                    }
                    A13FragmentManager.getInstance().startShareActivity(CommonCollectionListFragment.this.getContext(), fragment);
                }
            });
        }
    }

    public class LoadMoreViewHolder extends BaseRecyclerViewHolder {

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the register call in initRecyclerView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CreateCollectionEvent event) {
        // Any non-null creation event calls reLoadData, the same path a refresh takes.
        if (event != null) {
            reLoadData();
        }
    }

    public void setCollectionNum(int num) {
        // The count view may not be bound yet, in which case the call is ignored.
        if(mCreateNum != null){
            mCreateNum.setText(new StringBuilder("共").append(num).append("个合集"));
        }
    }

    @OnClick({R.id.ic_back, R.id.create_collection, R.id.create_collection_click})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.create_collection:
            case R.id.create_collection_click:
                // Opening CreateCollectionFragment is wrapped twice: first in
                // CommonUtil.canSpeech, then in this runnable. The runnable runs at once when the
                // user is logged in; otherwise it is passed to LoginManager.loginIn.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        CommonUtil.canSpeech(getActivity(), new Runnable() {
                            @Override
                            public void run() {
                                BaseFragment createCollectionFragment = new CreateCollectionFragment(false);
                                if (mType == 1||mType==0||mType==2) {
                                    createCollectionFragment.setFromPageParamInfo(mXParentPageParamBean);
                                }
                                A13FragmentManager.getInstance().startActivity(getContext(), createCollectionFragment);
                            }
                        });
                    }
                };
                if (AppTokenUtil.hasLogin()) {
                    runnable.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), runnable);
                }
                break;
        }
    }

}
