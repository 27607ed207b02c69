/*
 * Lists the logged-in user's novels and lets each one be opened, given a new cover, edited,
 * deleted, published or switched to another pay mode. loadData fetches the whole list in one
 * request, with an optional reviewStatus filter. It hands the rows to the base class through
 * dataArrived, and the Adapter places them between a hidden header and a footer. Each item holder
 * builds bottom sheets and dialogs whose callbacks end in the private request methods; a
 * successful cover change or delete calls reLoadData. EventBus delivers login changes and
 * new-novel events, which reload or clear the list. The novel chosen for a new cover is kept in a
 * field from the moment the picker opens until onActivityResult uploads the image.
 */
package com.netease.avg.a13.novel.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;

import com.google.gson.Gson;
import com.netease.a13.util.CommomUtil;
import com.netease.a13.util.TextInfoUtil;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.NovelBean;
import com.netease.avg.a13.bean.NovelDeleteReqBean;
import com.netease.avg.a13.bean.NovelLastEditBean;
import com.netease.avg.a13.bean.NovelListBean;
import com.netease.avg.a13.bean.NovelReqBean;
import com.netease.avg.a13.bean.NovelReqPayModeBean;
import com.netease.avg.a13.bean.RankConfigItemBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.event.CreateNewNovelEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.fragment.rank.RankFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.novel.views.BottomNovelOptView;
import com.netease.avg.a13.novel.views.BottomNovelSelectPayModeView;
import com.netease.avg.a13.novel.views.NovelDeleteNovelDialog;
import com.netease.avg.a13.novel.views.NovelPayModeTipDialog;
import com.netease.avg.a13.novel.views.NovelPublishConfirmDialog;
import com.netease.avg.a13.novel.views.NovelSelectCoverView;
import com.netease.avg.a13.novel.views.VerticalText;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ImageUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.util.SDCardUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment showing the current user's novels; it is also the pull-to-refresh listener, and it runs
 * the reload after a delay.
 */
public class NovelHomeAllFragment extends BasePageRecyclerViewFragment<NovelListBean.DataBean> implements
    SwipeRefreshLayout.OnRefreshListener {
    private List<NovelListBean.DataBean> mDatas = new ArrayList<>();
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Holds whichever bottom sheet was built most recently, either the cover sheet or the option
     * sheet; the sheet listeners dismiss it through this field.
     */
    PopupWindow mSharePopView;
    /**
     * The delayed reload posted by onRefresh, kept so onDestroyView can remove it from the
     * handler.
     */
    private Runnable mReloadRunnable;
    /**
     * Novel whose cover is being replaced. It is set when the cover sheet's select panel is tapped
     * and read in the upload success callback to choose which novel gets the PUT.
     */
    private NovelListBean.DataBean mCurrentUpdateCover;
    private int mPos;
    /**
     * Cleared before each list request and set once a response or failure arrives; a null response
     * or null data leaves it false.
     */
    private boolean mHadLoadData;

    private RankConfigItemBean mRankBean;
    private RankFragment mParentFragment;
    /**
     * -2 means no filter: loadAllNovelList adds the reviewStatus query parameter only when the
     * value differs from -2.
     */
    private int mReviewStatus = -2;

    @SuppressLint("ValidFragment")
    public NovelHomeAllFragment() {

    }

    /**
     * The filter is also put into the arguments, so a fragment rebuilt by the system through the
     * no-arg constructor takes it back in onCreate.
     */
    @SuppressLint("ValidFragment")
    public NovelHomeAllFragment(int reviewStatus) {
        mReviewStatus = reviewStatus;
        Bundle args = new Bundle();
        args.putInt("reviewStatus", reviewStatus);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The field value is the fallback, so an instance without the key keeps the -2 "no
            // filter" value.
            mReviewStatus = getArguments().getInt("reviewStatus", mReviewStatus);
        }
    }

    @Nullable
    @Override
    public View onCreateView(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_novel_home_all_layout, container, false);
        return view;
    }

    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }

    @Override
    public void setSwipeRefreshLayout() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public String setClassName() {
        return "";
    }

    @Override
    public void initRecyclerView() {
        mHadLoadData = false;
        // A limit of 1000 with offset 0 brings the whole list in one page; hasMore returns false
        // and loadMore only advances the offset, so no second page is requested.
        mLimit = 1000;
        mOffset = 0;
        // The status bar spacer is sized to the system status bar height, so the content starts
        // below it.
        if (mStatusBar != null) {
            ViewGroup.LayoutParams params = mStatusBar.getLayoutParams();
            params.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(params);
        }
        // 设置下拉刷新
        initSwipeRefreshLayout(mSwipeRefreshLayout);
        // 设置适配器
        mAdapter = new Adapter(getActivity());
        // 设置布局管理器
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void loadData() {
        // Without login no request is sent; onViewCreated shows the empty view with a login button
        // instead.
        if (!AppTokenUtil.hasLogin()) {
            return;
        }

        // Reset here so the flag reflects only the request started on the next line.
        mHadLoadData = false;
        loadAllNovelList(0, mLimit);
    }

    @Override
    public void loadDataFail() {
        // getItemCount is never below 2 because of the header and footer, so the refresh is
        // finished whenever an adapter exists, which stops the spinner after a failed load.
        if (mAdapter != null && mAdapter.getItemCount() > 1) {
            finishRefresh();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Retry handler for the empty view: it hides the empty view, shows the loading view and
        // reloads.
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEmptyView(false);
                showLoadingViewNow();
                reLoadData();
            }
        });
        // The check keeps a second onViewCreated from registering again, since EventBus rejects a
        // duplicate registration; unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The base-class flag mViewPageGray set to 1 applies a grey filter to the whole page.
        if (mViewPageGray == 1) {
            CommomUtil.viewGray(view, 0);
        }
        // Without login no list is loaded, so the empty view shows at once; after 300 ms the
        // runnable turns its text and button into a login entry.
        if (mHandler != null) {
            if (!AppTokenUtil.hasLogin()) {
                showEmptyView(true);
            }
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Login is checked again when the runnable runs, so a login that finishes
                    // within the 300 ms leaves the empty view as it is.
                    if (!AppTokenUtil.hasLogin()) {
                        mEmptyText.setText("登录才能看到哦~");
                        mEmptyButton.setText("立即登录");
                        mEmptyButton.setTextColor(Color.parseColor("#FFFFFF"));
                        mEmptyButton.setVisibility(View.VISIBLE);
                        mEmptyButton.setBackgroundResource(
                            R.drawable.avg_login_a13_btn_bg);
                        mEmptyButton.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    LoginManager.getInstance().loginIn(getActivity(), null);
                                }
                            });
                    }
                }
            }, 300);
        }

    }

    /**
     * A null event does nothing and a login reloads the list. A logout clears the adapter, sets
     * the base-class mReloadData flag and delivers an empty list through dataArrived, so the old
     * user's novels disappear.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        // 刷新登录状态
        if (event == null || event.mLogin) {
            if (event != null) {
                reLoadData();
            }
        } else {
            if (mAdapter != null) {
                mAdapter.clearData();
                mAdapter.notifyDataSetChanged();
            }
            mReloadData = true;
            mAdapter.clearData();
            dataArrived(new ArrayList<NovelListBean.DataBean>());
        }
    }

    /**
     * A novel created elsewhere triggers a reload so it appears in this list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CreateNewNovelEvent event) {
        if (event != null) {
            reLoadData();
        }
    }

    @Override
    public void onRefresh() {
        // The reload runs 1000 ms after the pull; each pull replaces the stored runnable.
        mReloadRunnable = new Runnable() {
            @Override
            public void run() {
                reLoadData();
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mReloadRunnable, 1000);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the pending delayed reload so it does not run after the view is gone.
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onViewCreated; it is placed in onDestroy so registration
        // lasts across view recreation.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    /**
     * Builds the list query. Example: new NovelHomeAllFragment(1) sends offset=0, limit=1000 and
     * reviewStatus=1, while the no-arg instance sends only offset and limit.
     */
    private void loadAllNovelList(long offset, long limit) {
        HashMap<String, String> params = new HashMap<>();

        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        if (mReviewStatus != -2) {
            params.put("reviewStatus", String.valueOf(mReviewStatus));
        }

        OkHttpManager.getInstance().getAsyn("http://editor.example/avg-editor-api/novel", params,
            new ResultCallback<NovelListBean>() {
                @Override
                public void onFailure(String errorMsg) {
                    // On failure the load counts as finished, the refresh is stopped and the empty
                    // view is shown with type 2.
                    mHadLoadData = true;
                    loadDataFail();
                    showEmptyView(true, 2);
                }

                @Override
                public void onResponse(final NovelListBean response) {
                    // A null response or null data returns before anything is marked or shown, so
                    // the previous list stays on screen.
                    if (response == null || response.getData() == null) {
                        return;
                    }
                    mHadLoadData = true;
                    // A result that arrives after the fragment is detached, or when there is no
                    // handler, is dropped.
                    if (mHandler == null || !isAdded()) {
                        return;
                    }
                    // UI changes go through mHandler. The adapter is cleared first so a reload
                    // replaces the rows instead of appending to them.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.clearData();
                            // An empty or missing list shows empty view type 10 and installs the
                            // retry listener again; a non-empty list goes to dataArrived.
                            if (response.getData().getList() == null ||
                                response.getData().getList().size() == 0) {
                                showEmptyView(true, 10);
                                setEmptyListener(
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            showEmptyView(false);
                                            showLoadingViewNow();
                                            reLoadData();
                                        }
                                    });
                            } else {
                                showEmptyView(false);
                                dataArrived(response.getData().getList());
                            }
                        }
                    });
                }
            });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 233 is the request code callGallery passes to the picker; only RESULT_OK results
            // that carry data are handled.
            if (data != null && requestCode == 233) {
                ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");

                List<String> imgs = new ArrayList<>();
                // Each picked path is downscaled with ImageUtils.getSmallBitmap and saved to
                // storage, and the upload receives the saved paths.
                for (String item : photos) {
                    imgs.add(SDCardUtil.saveToSdCard(ImageUtils.getSmallBitmap(item)));
                }
                ImageLoadManager.updateFromType(2);
                ImageLoadManager.getInstance().upLoadImage(imgs, new ImageLoadManager.UploadImageListener() {
                    @Override
                    public void success(List<String> urls) {
                        // Only the first uploaded URL is used, and only if a novel was remembered
                        // in mCurrentUpdateCover when the picker was opened.
                        if (mCurrentUpdateCover != null && urls != null && urls.size() > 0) {
                            updateNovel(urls.get(0), mCurrentUpdateCover.getId());
                        }
                    }

                    @Override
                    public void fail(int errorCode, String errorMsg) {
                        // Only error code 503003 shows the server message as a toast; other upload
                        // failures show nothing.
                        if (errorCode == 503003) {
                            ToastUtil.getInstance().toast(errorMsg);
                        }
                    }

                    @Override
                    public void progress(int pos) {

                    }
                });
            }
        }
    }

    /**
     * Row layout: position 0 is the hidden header (type 0), the last position is the footer (type
     * 3), and every other position is a novel (type 1). Example: three novels give five rows, with
     * positions 1 to 3 showing list entries 0 to 2 and position 4 the footer.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<NovelListBean.DataBean> {
        public Adapter(Context context) {
            super(context);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                // 第一条
                if (hasHeader()) {
                    return 0;
                }
            } else if (hasFooter() && position == getItemCount() - 1) {
                return 3;
            }
            return 1;
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            viewRecycled(mRecyclerView);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup,
            int viewType) {
            switch (viewType) {
                case 0:
                    View headerView = mInflater.inflate(
                        R.layout.novel_novel_list_header_layout, viewGroup, false);
                    HeaderViewHolder headerViewHolder = new HeaderViewHolder(headerView);
                    return headerViewHolder;
                case 2:
                    View moreView = mInflater.inflate(R.layout.bottom_loading_more_layout,
                        viewGroup, false);
                    BasePageRecyclerViewFragment.LoadMoreViewHolder moreViewHolder = new BasePageRecyclerViewFragment.LoadMoreViewHolder(
                        moreView);
                    return moreViewHolder;
                case 3:
                    View footerView = mInflater.inflate(R.layout.novel_fooder_layout,
                        viewGroup, false);
                    FooterViewHolder footerViewHolder = new FooterViewHolder(footerView);
                    return footerViewHolder;
                default:
                    View view = mInflater.inflate(R.layout.novel_list_item, viewGroup, false);
                    ItemViewHolder itemViewHolder = new ItemViewHolder(view);
                    return itemViewHolder;
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                // The header occupies position 0, so adapter position p shows list entry p - 1,
                // and that index is also passed to the holder.
                NovelListBean.DataBean data = mAdapterData.get(position - 1);
                ((ItemViewHolder) holder).bindView(data, position - 1);
            } else if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).bindView();
            } else if (holder instanceof BasePageRecyclerViewFragment.LoadMoreViewHolder) {
                // 加载更多
                loadMore();
            }
        }

        @Override
        public void loadMore() {
            // Only advances the offset by mLimit; no request is made here.
            mOffset = mOffset + mLimit;
        }

        @Override
        public boolean hasFooter() {
            return true;
        }

        @Override
        public boolean hasHeader() {
            return true;
        }

        @Override
        public boolean hasMore() {
            // With no further pages there is never a load-more row.
            return false;
        }

        @Override
        public int getItemCount() {
            // Two rows are added on top of the data: the header and the footer.
            return mAdapterData.size() + 2;
        }
    }

    /**
     * Card for one novel: bindView fills in the title, status label, cover and counts, and
     * installs click handlers for the covers, the edit button, the panel and the publish button.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        private RelativeLayout mPanel;
        private TextView mTitle;
        private TextView mInfo;
        private TextView mEdit;
        private TextView mPublish;
        private TextView mFinish;
        private VerticalText mNovelName;
        private VerticalText mNovelAuthor;
        private FrameLayout mDefaultCover;
        private RoundImageView mUrlCover;

        public ItemViewHolder(View view) {
            super(view);
            mTitle = view.findViewById(R.id.novel_title);
            mEdit = view.findViewById(R.id.novel_edit);
            mFinish = view.findViewById(R.id.novel_finish);
            mPublish = view.findViewById(R.id.novel_publish);
            mInfo = view.findViewById(R.id.novel_text_info);
            mPanel = view.findViewById(R.id.novel_panel);
            mNovelName = (VerticalText) view.findViewById(R.id.novel_name);
            mNovelAuthor = (VerticalText) view.findViewById(R.id.novel_author);
            mDefaultCover = view.findViewById(R.id.novel_default_cover);
            mUrlCover = view.findViewById(R.id.novel_url_cover);
            // The vertical author text on the default cover is fixed at size 6.
            mNovelAuthor.setTextSize(6);
            mView = view;
        }

        public void bindView(final NovelListBean.DataBean dataBean, int pos) {
            if (dataBean == null || !isAdded() || getActivity() == null) {
                return;
            }
            mTitle.setText(dataBean.getName());
            // Status label comes from reviewStatus -1, 0, 1 and 2. The status check below runs
            // afterwards, so a novel with status 2 always shows the status-2 label.
            if (dataBean.getReviewStatus() == -1) {
                mFinish.setText("不通过");
            } else if (dataBean.getReviewStatus() == 0) {
                mFinish.setText("新建");
            } else if (dataBean.getReviewStatus() == 1) {
                mFinish.setText("审核中");
            } else if (dataBean.getReviewStatus() == 2) {
                mFinish.setText("已发布");
            }

            if (dataBean.getStatus() == 2) {
                mFinish.setText("已下架");
            }
            // With a cover URL the image is loaded into the round view. Without one, the default
            // cover is shown and the author and title are drawn on it as vertical text.
            if (!TextUtils.isEmpty(dataBean.getCover())) {
                mUrlCover.setVisibility(View.VISIBLE);
                mDefaultCover.setVisibility(View.GONE);
                ImageLoadManager.getInstance().loadGameCover(1, NovelHomeAllFragment.this,
                    dataBean.getCover(), mUrlCover);
            } else {
                mUrlCover.setVisibility(View.GONE);
                mDefaultCover.setVisibility(View.VISIBLE);
                if (AppConfig.sUserBean != null) {
                    // The author name is cut to its first 4 characters before the suffix is added;
                    // for example, a 6-character name shows only its first 4.
                    if (AppConfig.sUserBean.getUserName().length() > 4) {
                        mNovelAuthor
                            .setText(AppConfig.sUserBean.getUserName().substring(0, 4) + " 著");
                    } else {
                        mNovelAuthor.setText(AppConfig.sUserBean.getUserName() + " 著");
                    }

                    mNovelAuthor.requestLayout();
                }

                // A title longer than 10 characters is shown as its first 7 plus "...". For
                // example, a 12-character title becomes 7 characters plus the ellipsis. A title of
                // 0 or 1 characters gets two trailing spaces, and titles of 2 to 10 characters are
                // shown unchanged.
                if (dataBean.getName().length() > 10) {
                    mNovelName.setText(dataBean.getName().substring(0, 7) + "...");
                } else if (dataBean.getName().length() <= 1) {
                    mNovelName.setText(dataBean.getName() + "  ");
                } else {
                    mNovelName.setText(dataBean.getName());
                }
                mNovelName.requestLayout();
            }
            // Shared by both cover views. It is blocked with a toast while the novel is under
            // review (reviewStatus 1) or has status 2, and otherwise opens the cover sheet.
            View.OnClickListener opt = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dataBean.getReviewStatus() == 1) {
                        ToastUtil.getInstance().toast("请等待审核结束后上传");
                        return;
                    }
                    if (dataBean.getStatus() == 2) {
                        ToastUtil.getInstance().toast("已下架作品不支持修改");
                        return;
                    }
                    View.OnClickListener sharePanelListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.select_panel:
                                    // The novel is stored before the picker opens, because
                                    // onActivityResult has no other way to know which novel the
                                    // photo is for.
                                    mCurrentUpdateCover = dataBean;
                                    callGallery();
                                    mSharePopView.dismiss();
                                    break;
                                default:
                                    break;
                            }
                        }
                    };
                    View sharePanelView = new NovelSelectCoverView(
                        getContext(), sharePanelListener);
                    mSharePopView = CommonUtil.getSharePopupView(
                        getActivity(), sharePanelView);
                    if (mSharePopView != null) {
                        CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
                        mSharePopView.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                            0);
                    }

                }
            };
            mDefaultCover.setOnClickListener(opt);
            mUrlCover.setOnClickListener(opt);
            // Word count is formatted by CommonUtil.buildNum and followed by the chapter count.
            mInfo.setText(CommonUtil.buildNum(dataBean.getWordCount()) + "字 | " +
                dataBean.getChapterCount() + "章");
            mEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPopupWindow != null) {
                        mPopupWindow.dismiss();
                    }
                    if (dataBean.getStatus() == 2) {
                        ToastUtil.getInstance().toast("已下架作品不支持修改");
                        return;
                    }
                    // 整体编辑
                    View.OnClickListener sharePanelListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.ll_delete_novel:
                                    // 删除作品
                                    if (dataBean.getReviewStatus() == 1) {
                                        ToastUtil.getInstance().toast("审核中的作品不可删除");
                                        return;
                                    }
                                    NovelDeleteNovelDialog deleteDialog = new NovelDeleteNovelDialog(
                                        getActivity(), new NovelDeleteNovelDialog.Callback() {
                                        @Override
                                        public void cancel() {
                                        }

                                        @Override
                                        public void confirm() {
                                            deleteNovel(dataBean.getId());
                                        }
                                    });
                                    deleteDialog.show();
                                    mSharePopView.dismiss();
                                    break;
                                case R.id.cancel:
                                    mSharePopView.dismiss();
                                    break;
                                case R.id.ll_modify_novel:
                                    // 修改作品
                                    if (dataBean.getReviewStatus() == 1) {
                                        ToastUtil.getInstance().toast("审核中的作品不可修改");
                                        return;
                                    }
                                    NovelModifyNovelFragment modifyFragment = new NovelModifyNovelFragment(
                                        dataBean.getId(), dataBean.getReviewStatus(), dataBean.getIsContract());
                                    A13FragmentManager.getInstance().startActivity(getContext(), modifyFragment);
                                    mSharePopView.dismiss();
                                    break;
                                case R.id.ll_pay_mode_novel:
                                    // 修改收费模式
                                    View.OnClickListener payModeListener = new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            switch (v.getId()) {
                                                // The ad option is selected at once, without a
                                                // dialog.
                                                case R.id.ad_sys_rl:
                                                    if (mBottomSelectView != null) {
                                                        mBottomSelectView.selectAd();
                                                    }
                                                    break;
                                                // Confirm shows a tip dialog. Its confirm callback
                                                // sends the sheet's current mPayMode through
                                                // updateNovelPayMode and closes the sheet, unless
                                                // the sheet reports unmodifiable == 1.
                                                case R.id.confirm:
                                                    NovelPayModeTipDialog dialog = new NovelPayModeTipDialog(
                                                        getActivity(),
                                                        new NovelPayModeTipDialog.Callback() {
                                                            @Override
                                                            public void confirm() {
                                                                if (mBottomSelectView != null && mBottomSelectView.unmodifiable == 1) {
                                                                    ToastUtil.getInstance().toast("不可再修改");
                                                                    return;
                                                                }
                                                                updateNovelPayMode(dataBean.getId(), mBottomSelectView.mPayMode);
                                                                if (mPayModePopView != null) {
                                                                    mPayModePopView.dismiss();
                                                                }
                                                            }

                                                            @Override
                                                            public void cancel() {

                                                            }
                                                        }, "选项付费说明",
                                                        "修改为选项付费后，请前往作品内对选项重新设置并发布，发布后才会生效");
                                                    dialog.show();
                                                    break;
                                                case R.id.pay_sys_rl:
                                                    // Choosing the pay option needs a confirmation
                                                    // dialog before selectPay marks it on the sheet.
                                                    dialog = new NovelPayModeTipDialog(
                                                        getActivity(),
                                                        new NovelPayModeTipDialog.Callback() {
                                                            @Override
                                                            public void confirm() {
                                                                if (mBottomSelectView != null) {
                                                                    mBottomSelectView.selectPay();
                                                                }
                                                            }

                                                            @Override
                                                            public void cancel() {

                                                            }
                                                        }, "选项付费",
                                                        "一旦修改为选项付费，作品无法再改回系统广告，是否确认修改");
                                                    dialog.show();
                                                    break;
                                                case R.id.close_icon:
                                                    if (mPayModePopView != null) {
                                                        mPayModePopView.dismiss();
                                                    }
                                                default:
                                                    break;
                                            }
                                        }
                                    };
                                    // The sheet and its popup are kept in fields so the nested
                                    // dialog callbacks above can reach the sheet that is currently
                                    // open.
                                    mBottomSelectView = new BottomNovelSelectPayModeView(getContext(),
                                        payModeListener, 3, dataBean.getId());
                                    mPayModePopView = CommonUtil.getSharePopupView(
                                        getActivity(), mBottomSelectView);
                                    // The option sheet is closed before the pay-mode sheet is
                                    // shown.
                                    mSharePopView.dismiss();
                                    if (mPayModePopView != null) {
                                        CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
                                        mPayModePopView.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                                            0);
                                    }
                                default:
                                    break;
                            }
                        }
                    };
                    View sharePanelView;
                    // Option sheet mode: status 2 gives 3, otherwise reviewStatus 0 gives 1, and
                    // anything else gives 2; the contract flag is passed along in each case.
                    if (dataBean.getStatus() == 2) {
                        sharePanelView = new BottomNovelOptView(getContext(), sharePanelListener, 3, dataBean.getIsContract());
                    } else if (dataBean.getReviewStatus() == 0) {
                        sharePanelView = new BottomNovelOptView(getContext(), sharePanelListener, 1, dataBean.getIsContract());
                    } else {
                        sharePanelView = new BottomNovelOptView(getContext(), sharePanelListener, 2, dataBean.getIsContract());
                    }

                    mSharePopView = CommonUtil.getSharePopupView(
                        getActivity(), sharePanelView);
                    if (mSharePopView != null) {
                        CommonUtil.setBackgroundAlpha(getActivity(), 0.3f);
                        mSharePopView.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                            0);
                    }
                    return;
                }
            });
            // Tapping the panel reopens the editor where the user last worked on this novel, if
            // the last-edit cache records it.
            mPanel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dataBean.getStatus() == 2) {
                        ToastUtil.getInstance().toast("已下架作品不支持修改");
                        return;
                    }
                    // The cache is JSON parsed into NovelLastEditBean, whose edit lists are keyed
                    // by the current user's id and hold novel and chapter ids.
                    String info = TextInfoUtil.getNovelLastEditInfo();
                    boolean hadEdit = false;
                    if (!TextUtils.isEmpty(info)) {
                        NovelLastEditBean bean = new Gson().fromJson(info, NovelLastEditBean.class);
                        List<NovelLastEditBean.DataBean> beans = bean.getEditInfos().get(AppConfig.sUserBean.getId());
                        if (beans != null) {
                            for (NovelLastEditBean.DataBean cacheBean : beans) {
                                // A cached entry for this novel id opens the text editor at the
                                // cached chapter.
                                if (cacheBean.getNovelId() == dataBean.getId()) {
                                    NovelEditTextFragment fragment = new NovelEditTextFragment(cacheBean.getNovelId(), cacheBean.getChapterId(), dataBean.getIsContract());
                                    A13FragmentManager.getInstance()
                                        .startActivity(getActivity(), fragment);
                                    hadEdit = true;
                                }
                            }
                        }
                    } else {
                        // With no cache at all, the outline opens directly.
                        NovelOutlineFragment fragment = new NovelOutlineFragment(dataBean.getId(), true, dataBean.getIsContract());
                        A13FragmentManager.getInstance()
                            .startActivity(getContext(), fragment);
                        hadEdit = true;
                    }
                    // A cache with no entry for this novel also falls back to the outline.
                    if (!hadEdit) {
                        NovelOutlineFragment fragment = new NovelOutlineFragment(dataBean.getId(), true, dataBean.getIsContract());
                        A13FragmentManager.getInstance()
                            .startActivity(getContext(), fragment);
                    }

                }
            });
            mPublish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Publishing is refused for status 2. Otherwise a confirmation dialog runs
                    // getNovelInfo, which checks the novel before publishing it.
                    if (dataBean.getStatus() == 2) {
                        ToastUtil.getInstance().toast("已下架作品不支持修改");
                        return;
                    }
                    // 发布作品
                    NovelPublishConfirmDialog publish = new NovelPublishConfirmDialog(
                        getActivity(), new NovelPublishConfirmDialog.Callback() {
                        @Override
                        public void cancel() {

                        }

                        @Override
                        public void confirm() {
                            getNovelInfo(dataBean.getId());
                        }
                    });
                    publish.show();
                }
            });
        }

    }

    public class HeaderViewHolder extends BaseRecyclerViewHolder {
        public HeaderViewHolder(View view) {
            super(view);
            // The header is hidden but still takes position 0, which is why item positions are
            // offset by one.
            view.setVisibility(View.GONE);
        }

        public void bindView() {

        }

    }

    private void callGallery() {
        // The static PhotoPicker.b_4 is reset before each launch. The picker is started for this
        // fragment with request code 233, so the result reaches onActivityResult here.
        PhotoPicker.b_4 = 0;
        PhotoPicker.builder()
            .d(1)
            .g(true)
            .c(3)
            .h(3)
            .i(mShowRate)
            .j(false)
            .e(false)
            .b(1)
            .start(getActivity(), NovelHomeAllFragment.this, 233);
    }

    private float mShowRate = 1.3333F;

    private boolean firstLoad = true;

    /**
     * Fetches the novel and checks its details before publishing. A failed request only stops the
     * refresh.
     */
    private void getNovelInfo(int novelId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(novelId));
        OkHttpManager.getInstance().getAsyn("http://editor.example/avg-editor-api/novel/" + novelId, params,
            new ResultCallback<NovelBean>() {
                @Override
                public void onFailure(String errorMsg) {
                    loadDataFail();
                }

                @Override
                public void onResponse(final NovelBean response) {
                    if (response == null || response.getData() == null) {
                        return;
                    }
                    if (mHandler == null || !isAdded()) {
                        return;
                    }
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            NovelBean.Data data = response.getData();
                            // Each failed check opens NovelPublishNovelFragment instead of
                            // publishing. The name must be non-empty and at most 15 characters.
                            // The description must be 30 to 500 characters, so a 25-character
                            // description opens that fragment.
                            if (TextUtils.isEmpty(data.getName()) || data.getName().length() > 15) {
                                NovelPublishNovelFragment fragment = new NovelPublishNovelFragment(novelId);
                                A13FragmentManager.getInstance()
                                    .startActivity(getContext(), fragment);
                                return;
                            }
                            if (TextUtils.isEmpty(data.getDescription()) || data.getDescription().length() > 500
                                || data.getDescription().length() < 30) {
                                NovelPublishNovelFragment fragment = new NovelPublishNovelFragment(novelId);
                                A13FragmentManager.getInstance()
                                    .startActivity(getContext(), fragment);
                                return;
                            }
                            // creativeType and readerGender must each be 1 or 2; any other value
                            // also sends the user to the publish form.
                            if (data.getCreativeType() != 1 && data.getCreativeType() != 2) {
                                NovelPublishNovelFragment fragment = new NovelPublishNovelFragment(novelId);
                                A13FragmentManager.getInstance()
                                    .startActivity(getContext(), fragment);
                                return;
                            }
                            if (data.getReaderGender() != 1 && data.getReaderGender() != 2) {
                                NovelPublishNovelFragment fragment = new NovelPublishNovelFragment(novelId);
                                A13FragmentManager.getInstance()
                                    .startActivity(getContext(), fragment);
                                return;
                            }
                            // All checks passed, so the publish request is sent.
                            publishNovel(novelId);
                        }
                    });
                }
            });
    }

    /**
     * PUTs a JSON body holding only the cover URL. Code 200000 reloads the list on the UI thread;
     * any other state shows the server's message as a toast.
     */
    private void updateNovel(String cover, int novelId) {
        NovelReqBean req = new NovelReqBean();
        req.setCover(cover);
        String json = new Gson().toJson(req);
        OkHttpManager.getInstance().putAsyn("http://editor.example/avg-editor-api/novel/" + novelId, json,
            new ResultCallback<BaseBean>() {
                @Override
                public void onResponse(BaseBean response) {
                    final Activity activity = getActivity();
                    if (isAdded() && activity != null && response != null
                        && response.getState() != null) {
                        if (response.getState().getCode() == 200000) {
                            activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    reLoadData();
                                }
                            });
                            return;
                        }
                    }
                    if (isAdded() && getActivity() != null && response != null
                        && response.getState() != null) {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                }

                @Override
                public void onFailure(String errorMsg) {

                }
            });
    }

    /**
     * Sends a DELETE with the id both in the path and in the JSON body. Code 200000 shows a toast
     * and reloads the list; other states show the server message.
     */
    final void deleteNovel(int novelId) {
        String url = "http://editor.example/avg-editor-api/novel/" + novelId;
        NovelDeleteReqBean req = new NovelDeleteReqBean();
        req.setNovelId(novelId);
        OkHttpManager.getInstance().deleteAsyn(url, new Gson().toJson(req),
            new ResultCallback<BaseBean>() {
                @Override
                public void onResponse(BaseBean response) {
                    final Activity activity = getActivity();
                    if (isAdded() && activity != null && response != null
                        && response.getState() != null) {
                        if (response.getState().getCode() == 200000) {
                            ToastUtil.getInstance().toast("已删除");
                            activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    // Any exception thrown by reLoadData here is caught and not
                                    // passed on.
                                    try {
                                        reLoadData();
                                    } catch (Exception e) {

                                    }
                                }
                            });
                            return;
                        }
                    }
                    if (isAdded() && getActivity() != null && response != null
                        && response.getState() != null) {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }

                }

                @Override
                public void onFailure(String errorMsg) {

                }
            });
    }

    /**
     * Set by the pay-mode branch of the option sheet and read by its dialog callbacks.
     */
    BottomNovelSelectPayModeView mBottomSelectView;
    PopupWindow mPayModePopView;
    PopupWindow mPopupWindow;
    /**
     * PUTs the chosen pay mode to the novel's mode endpoint. Success only shows a toast and does
     * not reload the list; other states show the server message.
     */
    final void updateNovelPayMode(int novelId, int payMode) {
        NovelReqPayModeBean req = new NovelReqPayModeBean();
        req.setPayMode(payMode);
        String json = new Gson().toJson(req);
        OkHttpManager.getInstance().putAsyn("http://editor.example/avg-editor-api/novel/" + novelId + "/mode", json,
            new ResultCallback<BaseBean>() {
                @Override
                public void onResponse(BaseBean response) {
                    final FragmentActivity activity = getActivity();
                    if (isAdded() && activity != null && response != null
                        && response.getState() != null) {
                        if (response.getState().getCode() == 200000) {
                            ToastUtil.getInstance().toast("设置成功");
                            return;
                        }
                    }
                    if (isAdded() && getActivity() != null && response != null
                        && response.getState() != null) {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                }

                @Override
                public void onFailure(String errorMsg) {

                }
            });
    }

    /**
     * POSTs an empty body to the novel's publish endpoint. Code 200000 shows a toast and the list
     * is not reloaded; other states show the server message.
     */
    private void publishNovel(int novelId) {
        String url = "http://editor.example/avg-editor-api/novel/" + novelId + "/publish";
        OkHttpManager.getInstance().postAsyn(url, "",
            new ResultCallback<BaseBean>() {
                @Override
                public void onResponse(BaseBean response) {
                    final Activity activity = getActivity();
                    if (isAdded() && activity != null && response != null
                        && response.getState() != null) {
                        if (response.getState().getCode() == 200000) {
                            ToastUtil.getInstance().toast("已发布");
                            activity.runOnUiThread(new Runnable() {
                                public void run() {
                                }
                            });
                            return;
                        }
                    }
                    if (isAdded() && getActivity() != null && response != null
                        && response.getState() != null) {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }

                }

                @Override
                public void onFailure(String errorMsg) {

                }
            });
    }
}
