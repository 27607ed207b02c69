/*
 * Shows a novel from the editor service as a vertically scrolling reader, with one RecyclerView
 * row for each chapter fetched. Loading fetches the chapter outline list and the novel's title
 * side by side. The outline response picks the starting chapter, and loadChapterContent appends
 * each fetched chapter as a new row. Each row renders its text after binding, and the result of
 * its first render decides which chapter is fetched next, so chapters chain in while mCurrentIndex
 * tracks the chapter last requested. EventBus events save a bookmark, restore one by clearing the
 * rows and scrolling to the stored offset, jump to a chapter or hide the menus.
 */
package com.netease.avg.a13.novel.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import avg.immersionbar.ImmersionBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.NovelBean;
import com.netease.avg.a13.bean.NovelBookMarkAppBean;
import com.netease.avg.a13.bean.NovelBookMarkReqBean;
import com.netease.avg.a13.bean.NovelChapterBean;
import com.netease.avg.a13.bean.NovelChapterListBean;
import com.netease.avg.a13.common.NovelScrollLinearLayoutManager;
import com.netease.avg.a13.event.NovelLoadSaveBookMarkEvent;
import com.netease.avg.a13.event.NovelReadClickEvent;
import com.netease.avg.a13.event.NovelReadJumpChapterEvent;
import com.netease.avg.a13.event.NovelReadSaveBookMarkEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.novel.views.NovelBookMarkDialog;
import com.netease.avg.a13.novel.views.NovelEditReadRichView;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;

public class NovelEditorReadListFragment extends BasePageRecyclerViewFragment<NovelChapterBean.Data>
        implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Created in initRecyclerView and null until then.
     */
    public NovelScrollLinearLayoutManager mGridLayoutManager;
    @BindView(R.id.base_recycler_view)
    public RecyclerView      mRecyclerView;

    @BindView(R.id.title_text)
    public TextView mTitle;

    /**
     * Novel whose data is fetched; only the three-argument constructor sets it, so the no-argument
     * constructor leaves it at 0.
     */
    private int mNovelId;

    /**
     * Chapter id to open first, where 0 means the first outline in the list; loading a bookmark
     * replaces it.
     */
    private int mFirstChapterId;

    private NovelBookMarkDialog mBookMarkDialog;

    /**
     * Index in mChapterList of the chapter last requested. It can step to mChapterList.size()
     * after the last chapter, and each use that indexes the list in this class checks it against
     * the size first.
     */
    private int mCurrentIndex = 0;

    /**
     * Chapter outlines in server order, refilled by each outline response; chapters are looked up
     * here either by id or by order id and title.
     */
    private List<NovelChapterListBean.DataBean> mChapterList = new ArrayList<>();

    /**
     * Rows whose first rendering has already acted on its result.
     */
    private final Set<NovelChapterBean.Data> mAdvancedRows =
            Collections.newSetFromMap(new IdentityHashMap<NovelChapterBean.Data, Boolean>());

    /**
     * Static, so every instance shares it; saveBookMark sets it to the chapter id of the bookmark
     * it sends.
     */
    public static int mCurrentChapterId;

    /**
     * Static; saveBookMark reads it as the index of the row to bookmark in the adapter's data.
     */
    public static int mLastVisibleItemPosition;

    @BindView(R.id.menu_status_top)
    public LinearLayout mMenuTop;
    @BindView(R.id.menu_status_bottom)
    public LinearLayout mMenuBottom;
    @BindView(R.id.mune_open)
    public LinearLayout mMenuOpen;

    @BindView(R.id.menu_reset)
    public LinearLayout mMenuReset;

    @BindView(R.id.novel_read_container)
    public RelativeLayout mContainer;

    @BindView(R.id.ll_book_mark)
    public RelativeLayout mRlBookMark;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_novel_chapter_list_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration is checked first because EventBus rejects registering the same subscriber
        // twice; onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(NovelEditorReadListFragment.this)) {
            EventBus.getDefault().register(NovelEditorReadListFragment.this);
        }
        mRlBookMark.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Both back icons and the title close this screen by popping the top fragment.
     */
    @OnClick({R.id.ic_back, R.id.ic_back_2, R.id.title_text})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
            case R.id.ic_back_2:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.title_text:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Used when the framework re-creates the fragment; it leaves mNovelId and mFirstChapterId at
     * 0.
     */
    @SuppressLint("ValidFragment")
    public NovelEditorReadListFragment() {
    }

    /**
     * currentScroll goes into the static mCurrentItemScroll, so it also changes the offset that
     * any other instance sees.
     */
    @SuppressLint("ValidFragment")
    public NovelEditorReadListFragment(int novelId, int firstChapterId, int currentScroll) {
        mNovelId = novelId;
        mFirstChapterId = firstChapterId;
        mCurrentItemScroll = currentScroll;
    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void initRecyclerView() {
        mLoadDataDelay = 0;
        mLimit = 1000;
        // The status bar starts in the reader's background color, and a tap on a row toggles it
        // against white.
        getActivity().getWindow().setStatusBarColor(Color.parseColor("#F5F2F0"));
        mAdapter = new NovelEditorReadListFragment.Adapter(getActivity());
        mGridLayoutManager = new NovelScrollLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mGridLayoutManager);

        mRecyclerView.setAdapter(mAdapter);
        // Both menus start hidden and are hidden again on every NovelReadClickEvent.
        mMenuTop.setVisibility(View.GONE);
        mMenuBottom.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        loadData();
    }

    /**
     * Each call starts both requests anew; getNovelOutlines leads on to chapter content, while
     * getNovelInfo only sets the title.
     */
    @Override
    public void loadData() {
        CommonUtil.loadUserInfo();
        getNovelOutlines();
        getNovelInfo();
    }

    /**
     * Every failed request in this class ends here. With no adapter or at most one row, the base
     * failure handling runs; once two or more chapters are shown, the failure only ends the
     * refresh. For example, a failed fetch of a third chapter leaves the first two rows readable.
     */
    @Override
    public void loadDataFail() {
        if (mAdapter == null || mAdapter.getItemCount() <= 1) {
            super.loadDataFail();
        } else {
            finishRefresh();
        }
    }

    /**
     * Fetches the novel record and shows its name as the title; the response is dropped if the
     * fragment is detached or mHandler is null.
     */
    private void getNovelInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", mNovelId + "");
        String url = "http://api.example/avg-editor-api/novel/" + mNovelId;
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<NovelBean>() {
            @Override
            public void onResponse(final NovelBean response) {
                if (response == null || response.getData() == null || mHandler == null || !isAdded()) {
                    return;
                }
                // The view update is posted to mHandler rather than done in the callback, so the
                // TextView is touched on the handler's thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mTitle.setText(response.getData().getName());
                    }
                });
            }

            @Override
            public void onFailure(String errMsg) {
                loadDataFail();
            }

        });
    }

    /**
     * Fetches the chapter outlines from offset 0, replaces mChapterList and starts the fetch of
     * the starting chapter.
     */
    private void getNovelOutlines() {
        HashMap<String, String> params = new HashMap<>();
        params.put("novedId", mNovelId + "");
        params.put("offset", 0 + "");
        String url = "http://api.example/avg-editor-api/novel/" + mNovelId + "/chapter";
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<NovelChapterListBean>() {
            @Override
            public void onResponse(final NovelChapterListBean response) {
                if (response == null || response.getData() == null || mHandler == null || !isAdded()) {
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing before addAll keeps a repeated load from duplicating outlines.
                        mChapterList.clear();
                        mChapterList.addAll(response.getData().getList());
                        // If mFirstChapterId is not in the list, no chapter is loaded. With 0,
                        // the first chapter is loaded if the list has one.
                        if (mFirstChapterId != 0) {
                            for (int i = 0; i < mChapterList.size(); i++) {
                                NovelChapterListBean.DataBean bean = mChapterList.get(i);
                                if (mFirstChapterId == bean.getId()) {
                                    mCurrentIndex = i;
                                    loadChapterContent(bean.getId() + "", false);
                                    break;
                                }
                            }
                        } else if (!mChapterList.isEmpty()) {
                            mCurrentIndex = 0;
                            loadChapterContent(mChapterList.get(0).getId() + "", false);
                        }
                    }
                });
            }

            @Override
            public void onFailure(String errMsg) {
                loadDataFail();
            }

        });
    }

    /**
     * Fetches one chapter and appends it as a single row through dataArrived. Only the content,
     * title and order id are copied into the row, which is why saveBookMark matches rows to
     * outlines by order id and title. With reset true, the stored scroll offset is applied once
     * the row is added.
     */
    private void loadChapterContent(String chapterId, final boolean reset) {
        HashMap<String, String> params = new HashMap<>();
        params.put("novelId", mNovelId + "");
        params.put("chapterId", chapterId);
        String url = "http://api.example/avg-editor-api/novel/" + mNovelId + "/chapter/" + chapterId;
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<NovelChapterBean>() {
            @Override
            public void onResponse(final NovelChapterBean response) {
                if (response == null || response.getData() == null || mHandler == null || !isAdded()) {
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        List<NovelChapterBean.Data> list = new ArrayList<>();
                        NovelChapterBean.Data data = new NovelChapterBean.Data();
                        data.setContent(response.getData().getContent());
                        data.setTitle(response.getData().getTitle());
                        data.setOrderId(response.getData().getOrderId());
                        list.add(data);
                        dataArrived(list);
                        // The 500 ms delay lets the new row lay out before scrolling, and
                        // mCurrentItemScroll is read when the delay ends. For example, an offset
                        // of 1200 scrolls the list down 1200 pixels from where it is at that
                        // moment.
                        if (reset) {
                            mRecyclerView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mRecyclerView.scrollBy(0, mCurrentItemScroll);
                                }
                            }, 500);
                        }
                    }
                });
            }

            @Override
            public void onFailure(String errMsg) {
                loadDataFail();
            }

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Errors from ImmersionBar teardown are ignored, so the EventBus unregister below still
        // runs.
        try {
            ImmersionBar.with(this).destroy();
        } catch (Exception ignore) {

        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Any reader tap hides both menus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(NovelReadClickEvent event) {
        if (null == event) {
            return;
        }
        mMenuTop.setVisibility(View.GONE);
        mMenuBottom.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(NovelReadSaveBookMarkEvent event) {
        if (null == event) {
            return;
        }

        saveBookMark();
    }

    /**
     * Restores a bookmark: event.chapterId becomes the chapter to open, and the stored content
     * becomes the scroll offset. The current rows are dropped, and that chapter is fetched with
     * reset so the offset is applied once it arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(NovelLoadSaveBookMarkEvent event) {
        if (null == event) {
            return;
        }
        mFirstChapterId = event.chapterId;
        Gson gson = new Gson();
        // Newlines are stripped from the stored content. Plain text is the offset itself, as
        // saveBookMark stores it; otherwise it is parsed as JSON and the offset is cast to int,
        // which drops any fraction.
        String content = event.content.replaceAll("\n", "");
        try {
            // For example, "1200\n" becomes "1200" and parses straight to 1200; any text that is
            // not an integer takes the JSON path.
            mCurrentItemScroll = Integer.parseInt(content.trim());
        } catch (NumberFormatException e) {
            NovelBookMarkAppBean bean = gson.fromJson(content, NovelBookMarkAppBean.class);
            mCurrentItemScroll = (int) bean.getOffset();
        }
        // Rows are cleared before the fetch so the restored chapter becomes the only row.
        mAdapter.clearData();

        // A nonzero id that is not in mChapterList fetches nothing, and the rows stay empty. The 0
        // case needs mChapterList to be non-empty, since get(0) is called without a check.
        if (mFirstChapterId != 0) {
            for (int i = 0; i < mChapterList.size(); i++) {
                NovelChapterListBean.DataBean bean1 = mChapterList.get(i);
                if (mFirstChapterId == bean1.getId()) {
                    mCurrentIndex = i;
                    loadChapterContent(bean1.getId() + "", true);
                    break;
                }
            }
        } else {
            mCurrentIndex = 0;
            loadChapterContent(mChapterList.get(0).getId() + "", true);
        }
    }

    /**
     * Bookmarks the row at mLastVisibleItemPosition. Rows carry no chapter id, so the outline is
     * found by equal order id and title. The first match is saved with the current scroll offset
     * as plain text, which is the form the loader parses first. If nothing matches, nothing is
     * sent.
     */
    private void saveBookMark() {
        NovelChapterBean.Data data = mAdapter.getData().get(mLastVisibleItemPosition);
        for (NovelChapterListBean.DataBean bean : mChapterList) {
            if (bean.getOrderId() == data.getOrderId() && bean.getTitle().equals(data.getTitle())) {
                mCurrentChapterId = bean.getId();
                saveBookMarkToCloud(mCurrentChapterId, mCurrentItemScroll + "");
                break;
            }
        }
    }

    /**
     * Sends the chapter id and content as a Gson-built JSON body in a PUT to the novel's bookmark
     * endpoint.
     */
    private void saveBookMarkToCloud(int chapterId, String mContent) {
        NovelBookMarkReqBean bookMarkReqBean = new NovelBookMarkReqBean();
        bookMarkReqBean.setChapterId(chapterId);
        bookMarkReqBean.setContent(mContent);
        Gson gson = new Gson();
        String json = gson.toJson(bookMarkReqBean);
        String url = "http://api.example/avg-portal-api/novel/" + mNovelId + "/bookmark";
        OkHttpManager.getInstance().putAsyn(url, json, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(final BaseBean bean) {
                FragmentActivity activity = getActivity();
                // Only that one state code counts as success and shows a fixed toast; any other
                // state shows the server's message. A null bean or state, a detached fragment or a
                // network failure shows nothing.
                if (isAdded() && activity != null && bean != null && bean.getState() != null && bean.getState().getCode() == 200000) {
                    ToastUtil.getInstance().toast("书签添加成功");
                } else if (isAdded() && getActivity() != null && bean != null && bean.getState() != null) {
                    ToastUtil.getInstance().toast(bean.getState().getMessage());
                }
            }

            @Override
            public void onFailure(final String errMsg) {

            }

        });
    }

    /**
     * Handles link jumps. A "section" link without another ol advances to the next outline, and
     * past the last outline nothing is fetched. Any other link fetches event.id. mCurrentIndex
     * moves to the outline with that id and keeps its old value if none matches; the scan does not
     * stop early, so the last match wins.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(NovelReadJumpChapterEvent event) {
        if (null == event) {
            return;
        }

        if (event.hrefType.equals("section")) {
            if (!event.hasAnotherOl) {
                mCurrentIndex++;
                if (mCurrentIndex < mChapterList.size()) {
                    loadChapterContent(mChapterList.get(mCurrentIndex).getId() + "", false);
                }
            }
        } else {
            for (int i = 0; i < mChapterList.size(); i++) {
                NovelChapterListBean.DataBean bean = mChapterList.get(i);
                if (event.id.equals(bean.getId() + "")) {
                    mCurrentIndex = i;
                }
            }

            loadChapterContent(event.id, false);
        }
    }

    /**
     * Static scroll offset shared by every instance. The constructor and bookmark loading set it,
     * saveBookMark sends it, and reset fetches apply it.
     */
    public static int mCurrentItemScroll;

    /**
     * Plain list adapter with no header, footer or paging, so the item count is exactly the number
     * of chapter rows loaded.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<NovelChapterBean.Data> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public void loadMore() {

        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Exceptions thrown while binding are caught and ignored, so a failing row stays as it
            // was.
            try {
                if (holder instanceof NovelEditorReadListFragment.ItemViewHolder) {
                    NovelChapterBean.Data data = mAdapterData.get(position);
                    ((NovelEditorReadListFragment.ItemViewHolder) holder).bindView(data, position);
                } else if (holder instanceof NovelEditorReadListFragment.LoadMoreViewHolder) {
                    loadMore();
                } else if (holder instanceof NovelEditorReadListFragment.Adapter.FooterViewHolder) {
                    ((NovelEditorReadListFragment.Adapter.FooterViewHolder) holder).bindView(position);
                }
            } catch (Exception ignore) {
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            // Every row is inflated as an ItemViewHolder whatever viewType is.
            view = mInflater.inflate(R.layout.novel_read_edit_list_item, parent, false);
            return new NovelEditorReadListFragment.ItemViewHolder(view);
        }

        @Override
        public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            // After the base recycling step, the list is passed to the base class's viewRecycled.
            viewRecycled(mRecyclerView);
        }

        @Override
        public int getItemCount() {
            return mAdapterData.size();
        }

        /**
         * There is a single view type, so the RecyclerView may reuse any row holder for any
         * chapter.
         */
        @Override
        public int getItemViewType(int position) {
            return 1;
        }

        public class FooterViewHolder extends BasePageRecyclerViewFragment.FooterViewHolder {

            public FooterViewHolder(View view) {
                super(view);
            }

            public void bindView(int position) {
            }
        }
    }

    /**
     * Holds the rich text view of one chapter row.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {

        private NovelEditReadRichView mReadView;

        public ItemViewHolder(View view) {
            super(view);
            mView = view;
            mReadView = mView.findViewById(R.id.novel_read_text);
        }

        public void bindView(final NovelChapterBean.Data dataBean, int position) {
            if (null == dataBean) {
                return;
            }

            // Null or empty content is replaced by a single space before rendering. The row object
            // itself is changed, so later binds see the space.
            if (TextUtils.isEmpty(dataBean.getContent())) {
                dataBean.setContent(" ");
            }

            // The chapter id comes from mCurrentIndex at bind time; past the end of mChapterList,
            // setChapterId is skipped and the view keeps any id it already had.
            mReadView.setNovelId(mNovelId);
            if (mCurrentIndex < mChapterList.size()) {
                mReadView.setChapterId(mChapterList.get(mCurrentIndex).getId());
            }

            // Rendering runs 300 ms after binding. On a row's first bind only, its result can start
            // the next chapter load, so binding a row can append another row. A result of 0, or any negative other than -1,
            // loads nothing.
            mReadView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // -1 continues with the next chapter; a positive result is the id of the chapter to load
                    int result = mReadView.setRichView(dataBean.getContent(), 55, null, dataBean.getTitle());
                    // Each fetched chapter is a new row object, and the identity set keeps two
                    // rows with equal fields apart. A rebind after scrolling renders again but
                    // does not start a second fetch.
                    if (!mAdvancedRows.add(dataBean)) {
                        return;
                    }
                    if (result == -1) {
                        mCurrentIndex++;
                        if (mCurrentIndex < mChapterList.size()) {
                            loadChapterContent(mChapterList.get(mCurrentIndex).getId() + "", false);
                        }
                    } else if (result > 0) {
                        // Example: a result of 42, with outline 42 at index 3, sets mCurrentIndex
                        // to 3 and fetches chapter 42. If no outline has id 42, mCurrentIndex is
                        // unchanged and the outline at that index is fetched again.
                        for (int i = 0; i < mChapterList.size(); i++) {
                            NovelChapterListBean.DataBean bean = mChapterList.get(i);
                            if (bean.getId() == result) {
                                mCurrentIndex = i;
                                break;
                            }
                        }
                        if (mCurrentIndex < mChapterList.size()) {
                            loadChapterContent(mChapterList.get(mCurrentIndex).getId() + "", false);
                        }
                    }
                }
            }, 300);

            // Tapping a row toggles the status bar between white and the reader's background
            // color; getActivity() must still be non-null at the time of the tap.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity().getWindow().getStatusBarColor() != Color.parseColor("#FFFFFF")) {
                        getActivity().getWindow().setStatusBarColor(Color.parseColor("#FFFFFF"));
                    } else {
                        getActivity().getWindow().setStatusBarColor(Color.parseColor("#F5F2F0"));
                    }
                }
            });
        }
    }

    public class LoadMoreViewHolder extends BaseRecyclerViewHolder {

        public LoadMoreViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Fills the base page parameters with this screen's name, path, detail type and page type.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("预览页");
        mPageParamBean.setPageUrl("/novel/preview");
        mPageParamBean.setPageDetailType("novel_previev");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * Returns an empty name to the base class.
     */
    @Override
    public String setClassName() {
        return "";
    }
}
