/*
 * Shows the signed-in user's saved topic drafts from a local database in a swipe-to-refresh list,
 * and opens the matching editor when a row is tapped. Loading reads the user's drafts on a worker
 * thread and passes them to the base class through dataArrived. Login, draft-change, user-info and
 * tab-switch events from EventBus, and a swipe refresh after a one-second delay, all call
 * reLoadData. The inner adapter builds plain draft rows. The view holder turns each stored draft
 * into a topic bean, picks a thumbnail from its image, video or audio JSON, and flags drafts whose
 * local files are gone. Long-pressing a row asks for confirmation and then deletes the draft
 * through the DAO.
 */
package com.netease.avg.a13.fragment.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.AudioInfoBean;
import com.netease.avg.a13.bean.ImageInfoBean;
import com.netease.avg.a13.bean.TopicDetailBean;
import com.netease.avg.a13.bean.VideoInfoBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.bigpic.MakeSureDialog2;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.db.TopicDraftDaoUtils;
import com.netease.avg.a13.db.entity.TopicDraftDataBean;
import com.netease.avg.a13.editormobile.shareMaterial.MaterialAddPicsFragment;
import com.netease.avg.a13.event.ChangeToMyTabEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.TopicDraftChangeEvent;
import com.netease.avg.a13.fragment.dynamic.add.AddPicTextFragment;
import com.netease.avg.a13.fragment.dynamic.add.AddPicsFragment;
import com.netease.avg.a13.fragment.dynamic.add.AddVideoFragment;
import com.netease.avg.a13.fragment.dynamic.add.AddVoiceFragment;
import com.netease.avg.a13.event.ReloadUserInfoEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.a13.video.utils.VideoUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class DynamicDraftListFragment extends BasePageRecyclerViewFragment<TopicDraftDataBean> {
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.add)
    public TextView mPublish;

    /**
     * Pending delayed reload posted by onRefresh. It is kept so onDestroyView can remove it from
     * the handler; each refresh replaces the reference.
     */
    private Runnable mReloadRunnable;
    /**
     * Last result of the database query. It is reassigned on the loader thread and passed to
     * dataArrived from there.
     */
    private List<TopicDraftDataBean> mListData = new ArrayList<>();
    /**
     * Created in initRecyclerView. loadGameList and the delete confirmation both depend on it
     * already existing.
     */
    private TopicDraftDaoUtils mTopicDraftDaoUtils;
    /**
     * Rebuilt on every long press. The dialog's own listener refers back to this field so it can
     * dismiss itself.
     */
    private MakeSureDialog2 mMakeSureDialog;

    /**
     * Reads every draft stored for the current user id, off the main thread. When nobody is signed
     * in, it shows the empty view at once and never starts a query.
     */
    private void loadGameList() {
        if (!AppTokenUtil.hasLogin()) {
            showEmptyView(true, 4);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Login is checked again inside the thread because the user may sign out between
                // starting the thread and running the query.
                if (!AppTokenUtil.hasLogin()) {
                    return;
                }
                mListData = mTopicDraftDaoUtils.queryAll(CommonUtil.getUserId());
                dataArrived(mListData);
            }
        }).start();
    }

    /**
     * Only the top_more button is bound. It opens the add-dynamic chooser, anchored on the
     * recycler view, with this page's parameters.
     */
    @OnClick({R.id.top_more})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.top_more:
                CommonUtil.showAddDynamic(getActivity(), mRecyclerView, 0, null, mPageParamBean, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Sets up swipe refresh, the styled publish button, the EventBus subscription, the adapter and
     * the layout manager. It also creates the DAO that loading needs.
     */
    @Override
    public void initRecyclerView() {
        initSwipeRefreshLayout(mSwipeRefreshLayout);
        CommonUtil.setGradientBackground(mPublish, getActivity(), 12f, "#FFF3F9");
        mPublish.setTextColor(Color.parseColor("#FF7CC0"));
        // Registration is paired with the unregister call in onDestroyView. The events delivered
        // between these two calls drive all reloads.
        EventBus.getDefault().register(this);
        mAdapter = new DynamicDraftListFragment.Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        setTitle("草稿箱", true);

        mTopicDraftDaoUtils = new TopicDraftDaoUtils(getContext());
        if (mLoadContainerView != null) {
            // The loading container is made fully transparent so the page background shows
            // through.
            mLoadContainerView.setBackgroundColor(Color.parseColor("#00FFFFFF"));
        }
    }

    /**
     * Marks the load as a fresh reload for the base class before querying the database.
     */
    @Override
    public void loadData() {
        mReloadData = true;
        loadGameList();
    }

    /**
     * Removes the pending reload and empty-view callbacks and drops the EventBus subscription.
     * Without this, no delayed callback or event could reach a fragment whose view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        if (mHandler != null && mShowEmptyRunnable != null) {
            mHandler.removeCallbacks(mShowEmptyRunnable);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any login change reloads the list. After a sign-out, loadGameList then shows the empty view
     * instead of querying.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent loginChangeEvent) {
        if (loginChangeEvent != null) {
            reLoadData();
        }
    }

    /**
     * Defers the reload by 1000 ms through the shared handler. If the handler is null, the refresh
     * request is dropped.
     */
    @Override
    public void onRefresh() {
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

    /**
     * Each time this page resumes, a copy of its page parameters is stored in a static field of
     * A13LogManager, so the value reflects the draft page seen most recently.
     */
    @Override
    public void onResume() {
        super.onResume();
        A13LogManager.sTopicEditFromPageParamBean = CommonUtil.copyPageParamBean(mPageParamBean);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setEmptyImg(R.drawable.topic_draft_list_empty);
        setEmptyText("保存草稿和发送失败的动态\n将保存在这里");
    }

    /**
     * Returns an empty class name to the base fragment.
     */
    @Override
    public String setClassName() {
        return "";
    }

    /**
     * Fills in the page name, URL, detail type and page type used for this page's page parameters.
     * These parameters are later passed to the editors opened from a row.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("我的-动态-草稿");
        mPageParamBean.setPageUrl("/me/topic/draft");
        mPageParamBean.setPageDetailType("me_topic_draft");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * Shows the publish button only after AppConfig.sShowTopDelay when the title appears, and
     * hides it at once when the title hides. Any still-pending show is removed first, so a hide
     * that arrives before the delay ends is not undone later.
     */
    @Override
    public void showTopTitle(boolean show) {
        super.showTopTitle(show);
        if (mHandler != null && mShowTopTitleRunnable != null) {
            mHandler.removeCallbacks(mShowTopTitleRunnable);
        }
        if (show) {
            if (mShowTopTitleRunnable == null) {
                mShowTopTitleRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // The delayed runnable may fire after the fragment is detached, so it
                        // touches the button only while the fragment is still attached.
                        if (!isAdded() || isDetached()) {
                            return;
                        }
                        if (mPublish != null) {
                            mPublish.setVisibility(View.VISIBLE);
                        }
                    }
                };
            }
            if (mHandler != null) {
                mHandler.postDelayed(mShowTopTitleRunnable, AppConfig.sShowTopDelay);
            }
        } else {
            if (mPublish != null) {
                mPublish.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Posted whenever drafts change, so the list is re-queried from the database.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TopicDraftChangeEvent topicDraftChangeEvent) {
        if (topicDraftChangeEvent != null) {
            reLoadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReloadUserInfoEvent reloadUserInfoEvent) {
        if (reloadUserInfoEvent != null) {
            reLoadData();
        }
    }

    /**
     * Switching to the My tab scrolls back to the top and reloads. Any exception thrown by the
     * scroll or the reload is caught and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeToMyTabEvent changeToMyTabEvent) {
        if (changeToMyTabEvent != null) {
            try {
                mRecyclerView.scrollToPosition(0);
                reLoadData();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Inflates the draft-specific empty layout into the load container without attaching it; the
     * caller decides where it goes.
     */
    @Override
    public RelativeLayout getEmptyView() {
        RelativeLayout emptyView = (RelativeLayout) mInflater
                .inflate(R.layout.empty_draft_list_layout, mLoadContainerView, false);
        return emptyView;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_common_list_layout, container, false);
    }

    /**
     * Left empty on purpose; the swipe layout is already set up by initRecyclerView through
     * initSwipeRefreshLayout.
     */
    @Override
    public void setSwipeRefreshLayout() {
    }

    /**
     * Adapter for a single, fully loaded page: it has no header, no footer and no paging, so
     * loadMore does nothing.
     */
    public class Adapter extends BasePageRecyclerViewAdapter<TopicDraftDataBean> {
        public Adapter(Context context) {
            super(context);
        }

        @Override
        public void loadMore() {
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
        public boolean hasMore() {
            return false;
        }

        /**
         * Only draft rows get data. A load-more holder would only call the empty loadMore.
         */
        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                TopicDraftDataBean dataBean = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(dataBean, position);
            } else if (holder instanceof BasePageRecyclerViewFragment.LoadMoreViewHolder) {
                loadMore();
            }
        }

        /**
         * View type 2 gives the loading-more row. Type 1 and every other type give a draft row
         * built from the same layout.
         */
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 1:
                    View view4 = mInflater
                            .inflate(R.layout.dynamic_draft_list_item_layout, parent, false);
                    return new DynamicDraftListFragment.ItemViewHolder(view4);
                case 2: {
                    View view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new BasePageRecyclerViewFragment.LoadMoreViewHolder(view);
                }
                default: {
                    View view3 = mInflater
                            .inflate(R.layout.dynamic_draft_list_item_layout, parent, false);
                    return new DynamicDraftListFragment.ItemViewHolder(view3);
                }
            }
        }
    }

    /**
     * Holds one draft row's views. header and listBottom are optional markers whose visibility
     * depends on the row's position.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {
        public View header;
        public View item;
        public RoundImageView img;
        public TextView title;
        public TextView info;
        public TextView time;
        public View listBottom;

        public ItemViewHolder(View itemView) {
            super(itemView);
            item = itemView;
            img = (RoundImageView) itemView.findViewById(R.id.img);
            title = (TextView) itemView.findViewById(R.id.title);
            info = (TextView) itemView.findViewById(R.id.info);
            time = (TextView) itemView.findViewById(R.id.time);
            listBottom = itemView.findViewById(R.id.list_bottom);
            header = itemView.findViewById(R.id.header);
        }

        /**
         * Fills the row and attaches the click and long-press handlers. It returns early if the
         * draft is null, the fragment is not attached, the adapter is missing or the layout has no
         * header view.
         */
        public void bindView(final TopicDraftDataBean dataBean, final int position) {
            if (dataBean == null || !isAdded() || mAdapter == null || header == null) {
                return;
            }

            // The header shows only above the first row, and only when the list has 15 to 19
            // items. For example, with 17 drafts it shows above row 0; with 14 or 20 drafts it
            // stays hidden.
            if (mAdapter.getItemCount() >= 15 && position == 0
                    && mAdapter.getItemCount() < 20) {
                header.setVisibility(View.VISIBLE);
            } else {
                header.setVisibility(View.GONE);
            }
            // The bottom marker appears on the last row only. With 5 items, that is position 4.
            if (mAdapter.getItemCount() == position + 1) {
                listBottom.setVisibility(View.VISIBLE);
            } else {
                listBottom.setVisibility(View.GONE);
            }
            // Title and abstract start hidden, because recycled holders keep the previous draft's
            // state. Each is shown again only when this draft has text for it.
            title.setVisibility(View.GONE);

            CommonUtil.boldText(title);

            info.setVisibility(View.GONE);
            time.setText(CommonUtil.longTimeToDate(dataBean.getMEditTime()));

            // A fresh topic bean is built for each bind. The fileDelete flag set on it below is
            // read later by the click handler captured for this row.
            TopicDetailBean.DataBean data = dataBean.toDataBean();

            if (data != null) {
                if (!TextUtils.isEmpty(data.getTitle())) {
                    title.setText(data.getTitle());
                    title.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(data.getContentAbstract())) {
                    info.setText(data.getContentAbstract());
                    info.setVisibility(View.VISIBLE);
                }

                Gson gson = new Gson();
                try {
                    // The generic placeholder goes in first. Each media branch then replaces it
                    // with a loaded thumbnail or the deleted marker.
                    img.setImageResource(R.drawable.topic_draft_default);
                    // pos counts only the media entries that passed the skip check. Only the entry
                    // at pos 0 can set the thumbnail.
                    int pos = 0;
                    // Types 1 and 2 are both read from the image JSON array.
                    if (data.getType() == 2 || data.getType() == 1) {
                        if (!TextUtils.isEmpty(data.getImageInfo())) {
                            JsonParser parser = new JsonParser();
                            JsonArray array = parser.parse(data.getImageInfo()).getAsJsonArray();
                            for (JsonElement element : array) {
                                ImageInfoBean infoBean = gson.fromJson(element, ImageInfoBean.class);
                                if (getActivity() == null || infoBean == null || TextUtils.isEmpty(infoBean.getRes())) {
                                    continue;
                                }
                                // Only local paths are checked on disk; network URLs are assumed
                                // present. If any local image is missing, the whole draft is
                                // flagged. The deleted icon is shown only when the missing file is
                                // the first counted entry.
                                if (!CommonUtil.isNetworkFile(infoBean.getRes())) {
                                    if (!new File(infoBean.getRes()).exists()) {
                                        if (pos == 0) {
                                            img.setImageResource(R.drawable.topic_draft_deleted);
                                        }
                                        data.setFileDelete(true);
                                    }
                                }
                                // The first image is loaded only when no missing file has been
                                // found up to that point. GIF paths use Glide's GIF decoder so the
                                // thumbnail animates. For example, if the second of three images
                                // is missing, the first still loads, but the draft is flagged
                                // anyway.
                                if (pos == 0 && !data.isFileDelete()) {
                                    if (infoBean.getRes().toLowerCase().endsWith(".gif")) {
                                        Glide.with(getActivity()).asGif().load(infoBean.getRes()).into(img);
                                    } else {
                                        Glide.with(getActivity()).load(infoBean.getRes()).into(img);
                                    }
                                }
                                pos++;
                            }
                        }
                    } else if (data.getType() == 3) {
                        // Type 3 drafts read the video JSON array, and the thumbnail comes from
                        // the stored cover or from the video.
                        if (!TextUtils.isEmpty(data.getVideoInfo())) {
                            JsonParser parser = new JsonParser();
                            JsonArray array = parser.parse(data.getVideoInfo()).getAsJsonArray();
                            for (JsonElement element : array) {
                                VideoInfoBean infoBean = gson.fromJson(element, VideoInfoBean.class);
                                if (getActivity() == null || infoBean == null || TextUtils.isEmpty(infoBean.getRes())) {
                                    continue;
                                }
                                if (!CommonUtil.isNetworkFile(infoBean.getRes())) {
                                    // A missing or nearly empty local cover or video marks the draft's material as deleted
                                    File file = new File(infoBean.getRes());
                                    File imgFile = null;
                                    if (!TextUtils.isEmpty(data.getVideoCover())) {
                                        imgFile = new File(data.getVideoCover());
                                    }
                                    // A cover path takes precedence. If it is set but its file is
                                    // missing or under 50 bytes, the draft counts as deleted even
                                    // when the video itself is intact; for example, a 30-byte
                                    // cover marks the draft deleted.
                                    if (!TextUtils.isEmpty(data.getVideoCover())
                                            && (imgFile == null || !imgFile.exists() || imgFile.length() < 50)) {
                                        if (pos == 0) {
                                            img.setImageResource(R.drawable.topic_draft_deleted);
                                        }
                                        data.setFileDelete(true);
                                    } else if (file == null || !file.exists() || file.length() < 50 ) {
                                        if (pos == 0) {
                                            img.setImageResource(R.drawable.topic_draft_deleted);
                                        }
                                        data.setFileDelete(true);
                                    } else {
                                        // With both files present, the stored cover is shown.
                                        // Without a cover, Glide loads from the path that
                                        // VideoUtil derives from the video resource.
                                        if (!TextUtils.isEmpty(data.getVideoCover())) {
                                            Glide.with(getActivity())
                                                    .load(data.getVideoCover())
                                                    .into(img);
                                        } else {
                                            Glide.with(getActivity())
                                                    .load(VideoUtil.getVideoFilePath(infoBean.getRes()))
                                                    .into(img);
                                        }
                                    }
                                } else {
                                    // For remote videos, the thumbnail manager loads the server
                                    // cover when one exists, and the video URL otherwise.
                                    if (!TextUtils.isEmpty(infoBean.getCover())) {
                                        ImageLoadManager.getInstance().loadDynamicThumbnail(2,
                                                DynamicDraftListFragment.this, infoBean.getCover(), img, 0, 0);
                                    } else {
                                        ImageLoadManager.getInstance().loadDynamicThumbnail(2,
                                                DynamicDraftListFragment.this, infoBean.getRes(), img, 0, 0);
                                    }
                                }
                                pos++;
                            }
                        }
                    } else if (data.getType() == 4) {
                        // Type 4 drafts always show the voice icon unless the first local audio
                        // file is missing. Missing audio files still set the deleted flag.
                        img.setImageResource(R.drawable.topic_draft_voice);
                        if (!TextUtils.isEmpty(data.getAudioInfo())) {
                            JsonParser parser = new JsonParser();
                            JsonArray array = parser.parse(data.getAudioInfo()).getAsJsonArray();
                            for (JsonElement element : array) {
                                AudioInfoBean infoBean = gson.fromJson(element, AudioInfoBean.class);
                                if (getActivity() == null || infoBean == null || TextUtils.isEmpty(infoBean.getRes())) {
                                    continue;
                                }
                                if (!CommonUtil.isNetworkFile(infoBean.getRes())) {
                                    if (!new File(infoBean.getRes()).exists()) {
                                        if (pos == 0) {
                                            img.setImageResource(R.drawable.topic_draft_deleted);
                                        }
                                        data.setFileDelete(true);
                                    }
                                }
                                pos++;
                            }
                        }
                    }
                } catch (Exception e) {
                }

                // Opens the editor that matches the draft's type, passing the draft and this
                // page's parameters. Video and voice drafts flagged as deleted show a toast
                // instead; image drafts open even when flagged.
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                if (data.getType() == 1) {
                                    AddPicTextFragment fragment = new AddPicTextFragment(data, true);
                                    fragment.setFromPageParamInfo(mPageParamBean);
                                    A13FragmentManager.getInstance().startActivity(getActivity(), fragment);
                                } else if (data.getType() == 2) {
                                    // Image drafts with special theme type 2 go to the material
                                    // picture editor; all other image drafts go to the normal
                                    // picture editor.
                                    if (data.getSpecialThemeType() == 2) {
                                        MaterialAddPicsFragment fragment = new MaterialAddPicsFragment(data, true);
                                        fragment.setFromPageParamInfo(mPageParamBean);
                                        A13FragmentManager.getInstance().startActivity(getActivity(), fragment);
                                    } else {
                                        AddPicsFragment fragment = new AddPicsFragment(data, true);
                                        fragment.setFromPageParamInfo(mPageParamBean);
                                        A13FragmentManager.getInstance().startActivity(getActivity(), fragment);
                                    }
                                } else if (data.getType() == 3) {
                                    if (data.isFileDelete()) {
                                        ToastUtil.getInstance().toast("素材被删除，不能继续编辑");
                                    } else {
                                        AddVideoFragment fragment = new AddVideoFragment(data, true);
                                        fragment.setFromPageParamInfo(mPageParamBean);
                                        A13FragmentManager.getInstance().startActivity(getActivity(), fragment);
                                    }
                                } else if (data.getType() == 4) {
                                    if (data.isFileDelete()) {
                                        ToastUtil.getInstance().toast("素材被删除，不能继续编辑");
                                    } else {
                                        AddVoiceFragment fragment = new AddVoiceFragment(data, true);
                                        fragment.setFromPageParamInfo(mPageParamBean);
                                        A13FragmentManager.getInstance().startActivity(getActivity(), fragment);
                                    }
                                }
                            }
                        };
                        // The editor launch needs external storage access. It runs here only if
                        // the permission check returns true; otherwise the runnable is handed to
                        // the check and not run at this point.
                        if (CommonUtil.isGrantExternalRW(getActivity(), runnable)) {
                            runnable.run();
                        }
                    }
                });
                // Long press asks for confirmation before deleting. It returns true so the tap
                // listener does not also fire.
                item.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        mMakeSureDialog = new MakeSureDialog2(getContext(), "确定删除该条草稿？", new MakeSureDialog2.Listener() {
                            @Override
                            public void ok() {
                                mMakeSureDialog.dismiss();
                                // The stored bean that was bound is passed to the DAO, not the
                                // converted topic bean. The adapter's data is not changed in this
                                // method.
                                mTopicDraftDaoUtils.deleteItem(dataBean);
                            }

                            @Override
                            public void cancel() {
                                mMakeSureDialog.dismiss();
                            }
                        }, "确定", "#FF7CC0");
                        // Touches outside the dialog are ignored, so only the two buttons can
                        // close it.
                        mMakeSureDialog.setCanceledOnTouchOutside(false);
                        mMakeSureDialog.show();
                        return true;
                    }
                });
            }
        }
    }
}
