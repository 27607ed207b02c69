/*
 * Shows a paged list of games for picking one to insert as a product link. With an empty search
 * box it loads a ranking list; with text it calls a search service and converts each hit to the
 * same item type. Typing is debounced: each text change cancels the pending reload and posts a new
 * one 300 ms later on mHandler. The adapter requests the next page when its load-more row is
 * bound, advancing mOffset by mLimit. Tapping a row posts an AddTopicUrlEvent with a link built
 * from the game id and its name, then pops this fragment.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.RankListBean;
import com.netease.avg.a13.bean.SearchGameListBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.event.AddTopicUrlEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddProductUrlFragment extends BasePageRecyclerViewFragment<RankListBean.DataBean>{

    public static int mGameId = 0;
    /**
     * Static, so it is shared by every instance; onDestroyView resets it to false.
     */
    public static boolean mIsPageAdd = false;
    @BindView(R.id.self_empty)
    public View mSelfEmpty;
    @BindView(R.id.search_text_edit)
    public EditText mEdit;
    @BindView(R.id.clear_edit_text)
    public View mClear;
    @BindView(R.id.base_recycler_view)
    public RecyclerView mRecyclerView;
    /**
     * The pending debounced reload; kept so a newer keystroke or onDestroyView can cancel it.
     */
    private Runnable mLoadDataRunnable;
    /**
     * Holds the current search text, and it decides which service loadTopicList calls: an empty
     * value means the ranking list.
     */
    private String mKeyWords = "";
    private int mPersonId;

    @OnClick({R.id.clear_edit_text, R.id.ic_back})
    public void click(View view) {
        switch (view.getId()){
            case R.id.clear_edit_text:
                // Setting empty text fires the watcher, which hides this button and schedules a
                // reload that falls back to the ranking list.
                mEdit.setText("");
                break;
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
        }
    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void initRecyclerView() {
        mAdapter = new AddProductUrlFragment.Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        setTitle("添加作品链接", true);
        setEmptyText("什么都没有~");
        setEmptyImg(R.drawable.empty_1);
        // The watcher is added once, when the list is set up, so keyword changes drive every
        // reload after the first load.
        mEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void afterTextChanged(Editable editable) {
                if(editable != null){
                    mKeyWords = editable.toString();
                    if(TextUtils.isEmpty(editable)){
                        mClear.setVisibility(View.GONE);
                    }else{
                        mClear.setVisibility(View.VISIBLE);
                    }
                    mReloadData = true;
                    // drop the pending search so only the latest input triggers a reload
                    if(mHandler != null && mLoadDataRunnable != null){
                        mHandler.removeCallbacks(mLoadDataRunnable);
                    }
                    mLoadDataRunnable = new Runnable() {
                        @Override
                        public void run() {
                            reLoadData();
                        }
                    };
                    // Without a handler no reload is scheduled at all, so the typed keyword only
                    // takes effect on the next load.
                    if(mHandler != null && mLoadDataRunnable != null){
                        mHandler.postDelayed(mLoadDataRunnable, 300);
                    }
                }
            }
        });
    }

    @Override
    public void loadData() {
        mReloadData = true;
        mOffset = 0;
        loadTopicList(mOffset, mLimit);
    }

    @SuppressLint("ValidFragment")
    public AddProductUrlFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_product_url_layout, container, false);
    }
    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AddProductUrlFragment.mIsPageAdd = false;
        // Cancels a pending debounced reload so it cannot run after the view is gone.
        if(mHandler != null && mLoadDataRunnable != null){
            mHandler.removeCallbacks(mLoadDataRunnable);
        }
    }

    private void loadTopicList(final long offset, long limit){
        // The page size sent is always 10 through mLimit, which loadMore also adds to mOffset:
        // pages start at 0, 10, 20.
        mLimit = 10;
        String url = "http://app.example/avg-portal-api/game/ranking";
        HashMap<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(3));
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(mLimit));
        if(getActivity() != null){
            // Posted to the UI thread and guarded by isAdded, so it does nothing once the fragment
            // is detached.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(isAdded()){
                        if(mSelfEmpty != null){
                            mSelfEmpty.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
        if(!TextUtils.isEmpty(mKeyWords)){
            params.put("keyword", mKeyWords);
            mSelfEmpty.setVisibility(View.GONE);
            showLoadingView(1000);
            OkHttpManager.getInstance().getAsyn("http://app.example/avg-portal-api/search/game", params, new ResultCallback<SearchGameListBean>() {
                @Override
                public void onResponse(SearchGameListBean bean) {
                    dismissLoadingViewDelay(1);
                    // Offset 0 means a first-page response, so the reload flag is raised before
                    // the data is delivered.
                    if (offset == 0) {
                        mReloadData = true;
                    }
                    // Only a non-empty game list counts as results. Null entries are skipped, and
                    // only the id and name are copied, so both services feed the adapter the same
                    // item type.
                    if(bean != null && bean.getData() != null && bean.getData().getGameList() != null && bean.getData().getGameList().size() > 0){
                        if(getActivity() != null){
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(isAdded()){
                                        if(mSelfEmpty != null){
                                            mSelfEmpty.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            });
                        }
                        List<RankListBean.DataBean> dataBeans = new ArrayList<>();
                        for (SearchGameListBean.DataBean.GameListBean gameListBean : bean.getData().getGameList()) {
                            if(gameListBean != null){
                                RankListBean.DataBean dataBean = new RankListBean.DataBean();
                                dataBean.setId(gameListBean.getId());
                                dataBean.setGameName(gameListBean.getGameName());
                                dataBeans.add(dataBean);
                            }
                        }
                        dataArrived(dataBeans);
                    }else{
                        // An empty page is still delivered so paging can finish. The custom empty
                        // view is shown only for the first page, so a later empty page keeps the
                        // rows already listed.
                        List<RankListBean.DataBean> dataBeans = new ArrayList<>();
                        dataArrived(dataBeans);
                        if(getActivity() != null && offset == 0){
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(isAdded()){
                                        if(mSelfEmpty != null){
                                            mSelfEmpty.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            });
                        }
                    }
                }

                @Override
                public void onFailure(String string) {
                    loadDataFail();
                }
            });
        }else{
            // The ranking request sends type 3 with offset and limit and no keyword.
            mLimit = 10;
            OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<RankListBean>() {
                @Override
                public void onResponse(RankListBean bean) {
                    if (offset == 0) {
                        mReloadData = true;
                    }
                    if(bean != null && bean.getData() != null){
                        // The ranking data is passed to dataArrived as is; a null response becomes
                        // an empty list.
                        dataArrived(bean.getData());
                    }else{
                        List<RankListBean.DataBean> dataBeans = new ArrayList<>();
                        dataArrived(dataBeans);
                    }
                }

                @Override
                public void onFailure(String string) {
                    loadDataFail();
                }
            });
        }
    }

    /**
     * A single-list adapter with no header or footer; whether more pages exist comes from the
     * fragment's mHasMore.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<RankListBean.DataBean> {
        public Adapter(Context context) {
            super(context);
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
            return mHasMore;
        }

        @Override
        public void loadMore() {
            mOffset = mOffset + mLimit;
            loadTopicList(mOffset, mLimit);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View types 1 and any unknown type both use the item layout; type 2 is the load-more
            // row.
            switch (viewType) {
                case 1:
                    View beanView1 = mInflater.inflate(R.layout.search_prompt_item_layout, parent, false);
                    return new ItemViewHolder(beanView1);
                case 2:
                    View loadingMoreView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(loadingMoreView);
                default:
                    View beanView = mInflater.inflate(R.layout.search_prompt_item_layout, parent, false);
                    return new ItemViewHolder(beanView);
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
            if (holder instanceof ItemViewHolder) {
                RankListBean.DataBean dataBean = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(dataBean, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the load-more row, which happens as it scrolls into view, is what
                // requests the next page.
                loadMore();
            }
        }
    }

    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public TextView mPromptText;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mPromptText = (TextView) itemView.findViewById(R.id.search_prompt_text);
            // Item text is given a fixed dark color and bold style once per holder, not per bind.
            mPromptText.setTextColor(Color.parseColor("#333333"));
            CommonUtil.boldText(mPromptText);
        }

        /**
         * Sets the game name as the row text and replaces the row's click listener on each bind,
         * so a recycled holder always reports its current item.
         */
        public void bindView(final RankListBean.DataBean dataBean, final int position) {
            if(dataBean != null && mPromptText != null){
                mPromptText.setText(dataBean.getGameName());
            }
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(dataBean != null){
                        // A null item leaves the tap with no effect; otherwise the event carries a
                        // link made by appending the id to a game detail path, and this screen
                        // closes.
                        int id = dataBean.getId();
                        EventBus.getDefault().post(new AddTopicUrlEvent("http://app.example/game/detail/" + id, dataBean.getGameName()));
                        A13FragmentManager.getInstance().popTopFragment(getActivity());
                    }
                }
            });
        }
    }

}
