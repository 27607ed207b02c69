/*
 * Lists the signed-in user's saved topic drafts, which are read on a worker thread through
 * TopicDraftDaoUtils and handed to the paging base class with dataArrived. A reload starts one
 * second after a swipe refresh, and also on EventBus events for login changes, draft changes,
 * user-info reloads and switching to the My tab. The fragment registers with EventBus in
 * initRecyclerView and unregisters in onDestroyView. Each ItemViewHolder row picks a thumbnail by
 * draft type and flags drafts whose local media files are gone. A tap opens the matching editor
 * after a storage-permission check, and a long press offers deletion.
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

/**
 * Its adapter reports no header, footer or further pages, so each load hands over all of the
 * current user's drafts in one batch.
 */
public class DynamicDraftListFragmentV2P extends
        BasePageRecyclerViewFragment<TopicDraftDataBean> {

    /**
     * Reassigned on the loader thread each time loadGameList queries the database.
     */
    private List<TopicDraftDataBean> mListData = new ArrayList<>();

    /**
     * The empty public constructor is what the Android framework uses to recreate the fragment.
     */
    @SuppressLint("ValidFragment")
    public DynamicDraftListFragmentV2P() {

    }

    /**
     * Filled and cleared by DynamicDraftListFragmentV2P_ViewBinding.
     */
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.add)
    public TextView mPublish;
    /**
     * Created in initRecyclerView, and both loadGameList's worker thread and the delete dialog use
     * it, so they rely on that call having happened first.
     */
    private TopicDraftDaoUtils mTopicDraftDaoUtils;
    /**
     * Kept so that onDestroyView can remove a reload that is still pending.
     */
    private Runnable mReloadRunnable;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must contain swipe_refresh_layout, add and top_more, because the binding
        // class requires all three.
        View view = inflater.inflate(R.layout.fragment_my_common_list_layout_v2p, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The base class shows this image and text when there are no drafts or the user is logged
        // out.
        setEmptyImg(R.drawable.topic_draft_list_empty);
        setEmptyText("保存草稿和发送失败的动态\n将保存在这里");
    }

    @Override
    public String setClassName() {
        return "";
    }

    /**
     * Left empty because the swipe layout is wired in initRecyclerView through
     * initSwipeRefreshLayout.
     */
    @Override
    public void setSwipeRefreshLayout() {
    }

    @Override
    public void setPageParamInfo() {
        // These page params are later passed as the source page to the editors, the add-dynamic
        // menu and the log manager.
        super.setPageParamInfo();
        mPageParamBean.setPageName("我的-动态-草稿");//pageName
        mPageParamBean.setPageUrl("/me/topic/draft");//网址
        mPageParamBean.setPageDetailType("me_topic_draft");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Override
    public void onRefresh() {
        // The reload runs 1000 ms after the pull gesture, and nothing is posted if mHandler is
        // null.
        mReloadRunnable = new Runnable() {
            @Override
            public void run() {
                reLoadData();
            }
        };
        if(mHandler != null) {
            mHandler.postDelayed(mReloadRunnable, 1000);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing pending callbacks keeps a delayed reload or empty-view runnable from running
        // against a destroyed view.
        if(mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        if(mHandler != null && mShowEmptyRunnable != null) {
            mHandler.removeCallbacks(mShowEmptyRunnable);
        }
        // Balances the register call in initRecyclerView, so subscriptions end together with the
        // view.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume writes copyPageParamBean's result for this page into the static
        // sTopicEditFromPageParamBean, replacing whatever another page stored there.
        A13LogManager.sTopicEditFromPageParamBean = CommonUtil.copyPageParamBean(mPageParamBean);
    }

    @Override
    public void initRecyclerView() {

        // Styles the publish button with a gradient background and a text colour.
        initSwipeRefreshLayout(mSwipeRefreshLayout);
        CommonUtil.setGradientBackground(mPublish, getActivity(), 12, "#FFF3F9");
        mPublish.setTextColor(Color.parseColor("#FF7CC0"));

        // Registering here, rather than at fragment creation, ties the subscriptions to the view
        // lifecycle that onDestroyView ends.
        EventBus.getDefault().register(this);

        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        setTitle("草稿箱", true);

        mTopicDraftDaoUtils = new TopicDraftDaoUtils(getContext());
        // The colour has zero alpha, so the load container lets the layout beneath show through.
        if(mLoadContainerView != null) {
            mLoadContainerView.setBackgroundColor(Color.parseColor("#00FFFFFF"));
        }
    }

    /**
     * The draft query depends on login state and the user id, so any login change reloads the
     * list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        if (null != event) {
            reLoadData();
        }
    }

    /**
     * The top-right button opens CommonUtil.showAddDynamic, with this page's params as the source.
     */
    @OnClick({R.id.top_more})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.top_more:
                CommonUtil.showAddDynamic(getActivity(), mRecyclerView, 0, null, mPageParamBean,0);
                break;
        }
    }

    @Override
    public void loadData() {
        mReloadData = true;
        loadGameList();
    }

    private void loadGameList() {
        // When logged out, the query is skipped and the empty view is shown with argument 4.
        if (!AppTokenUtil.hasLogin()) {
            showEmptyView(true, 4);
            return;
        }
        // The database read runs off the main thread, and login is checked again inside because it
        // can change before the thread starts.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (AppTokenUtil.hasLogin()) {
                    // Filtering by CommonUtil.getUserId limits the list to drafts of the account
                    // now signed in.
                    mListData = mTopicDraftDaoUtils.queryAll(CommonUtil.getUserId());
                    dataArrived(mListData);
                }
            }
        }).start();
    }

    /**
     * Shared by all rows: each long press replaces it with a new dialog, and the ok and cancel
     * callbacks dismiss whichever dialog the field holds at that moment.
     */
    private MakeSureDialog2 mMakeSureDialog;

    public class Adapter extends BasePageRecyclerViewAdapter<TopicDraftDataBean> {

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
            return false;
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type 2 builds a load-more row, while type 1 and every other value build a draft
            // row.
            switch (viewType) {
                case 1:
                    View view = mInflater.inflate(R.layout.dynamic_draft_list_item_layout, parent, false);
                    return new ItemViewHolder(view);
                case 2:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(view);
                default:
                    view = mInflater.inflate(R.layout.dynamic_draft_list_item_layout, parent, false);
                    return new ItemViewHolder(view);
            }
        }

        @Override
        public void loadMore() {

        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Only draft rows bind data; a load-more row calls loadMore, which is empty here.
            if (holder instanceof ItemViewHolder) {
                TopicDraftDataBean bean = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(bean, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                loadMore();
            }
        }
    }

    /**
     * An inner class, so rows can reach the fragment's mAdapter, mPageParamBean,
     * mTopicDraftDaoUtils, isAdded and getActivity.
     */
    public class ItemViewHolder extends BaseRecyclerViewHolder {

        public RoundImageView img;
        public View item;
        public TextView title;
        public TextView info;
        public TextView time;
        public View listBottom;
        public View header;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.item = itemView;
            img = itemView.findViewById(R.id.img);
            title = itemView.findViewById(R.id.title);
            info = itemView.findViewById(R.id.info);
            time = itemView.findViewById(R.id.time);
            listBottom = itemView.findViewById(R.id.list_bottom);
            header = itemView.findViewById(R.id.header);
        }

        public void bindView(final TopicDraftDataBean bean, int pos) {
            // Binding is skipped when the fragment is not added, since Glide and getActivity below
            // need a live activity.
            if (null == bean || !isAdded() || null == mAdapter || null == header) {
                return;
            }
            // The header shows only on the first row, and only when the list holds 15 to 19 items.
            // For example, 16 drafts at pos 0 show it, while 20 drafts hide it.
            if(mAdapter.getItemCount() >= 15 && pos == 0 && mAdapter.getItemCount() < 20) {
                header.setVisibility(View.VISIBLE);
            } else {
                header.setVisibility(View.GONE);
            }

            // listBottom shows only under the last row, for example at pos 4 in a 5-item list.
            if (mAdapter.getItemCount() == (pos + 1)) {
                listBottom.setVisibility(View.VISIBLE);
            } else {
                listBottom.setVisibility(View.GONE);
            }

            // Title and info start hidden and are shown only when the draft has text, so a
            // recycled holder does not keep the previous row's text.
            title.setVisibility(View.GONE);
            CommonUtil.boldText(title);
            info.setVisibility(View.GONE);
            time.setText(CommonUtil.longTimeToDate(bean.getMEditTime()));

            // The same converted bean drives the display, goes to the editor on tap, and carries
            // the fileDelete flag that the tap handler checks.
            final TopicDetailBean.DataBean dataBean = bean.toDataBean();
            if (dataBean != null) {
                if (!TextUtils.isEmpty(dataBean.getTitle())) {
                    title.setText(dataBean.getTitle());
                    title.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(dataBean.getContentAbstract())) {
                    info.setText(dataBean.getContentAbstract());
                    info.setVisibility(View.VISIBLE);
                }
                // Any parse or load exception is swallowed, which leaves the thumbnail as last
                // set; the click listeners below are attached either way.
                try {
                    // The placeholder is set first so that a draft with no usable attachment, or a
                    // recycled row, does not keep an old image.
                    img.setImageResource(R.drawable.topic_draft_default);
                    // counts only valid attachments; the first one decides the thumbnail
                    int i = 0;
                    Gson gson = new Gson();
                    // Types 1 and 2 (plain and image topics) read imageInfo as a JSON array of
                    // ImageInfoBean.
                    if (dataBean.getType() == 2 || dataBean.getType() == 1) {
                        if(!TextUtils.isEmpty(dataBean.getImageInfo())) {
                            JsonParser jsonParser = new JsonParser();
                            JsonArray jsonArray = jsonParser.parse(dataBean.getImageInfo()).getAsJsonArray();
                            for (JsonElement jsonIngredient : jsonArray) {
                                ImageInfoBean imageInfo = gson.fromJson(jsonIngredient, ImageInfoBean.class);
                                if (null != getActivity()
                                        && null != imageInfo
                                        && !TextUtils.isEmpty(imageInfo.getRes())) {
                                    // Remote images are not checked; only local paths are tested
                                    // on disk.
                                    if (CommonUtil.isNetworkFile(imageInfo.getRes())) {
                                        // do nothing
                                    } else {
                                        File file = new File(imageInfo.getRes());
                                        // One missing local image flags the whole draft, but the
                                        // icon changes to the deleted image only when it is the
                                        // first valid image.
                                        if (!file.exists()) {
                                            if (i == 0) {
                                                img.setImageResource(R.drawable.topic_draft_deleted);
                                            }
                                            dataBean.setFileDelete(true);
                                        }
                                    }
                                    // The first valid image becomes the thumbnail unless the draft
                                    // is already flagged. If image 0 is missing, nothing is
                                    // loaded. If only image 1 is missing, image 0 is already
                                    // loaded and stays, yet the flag is now true.
                                    if(i == 0 && !dataBean.isFileDelete()) {
                                        // A lower-case compare catches both .GIF and .gif, and
                                        // asGif makes Glide load the file as an animated GIF.
                                        if (imageInfo.getRes().toLowerCase().endsWith(".gif")) {
                                            Glide.with(getActivity()).asGif().load(imageInfo.getRes()).into(img);
                                        } else {
                                            Glide.with(getActivity())
                                                    .load(imageInfo.getRes()).into(img);
                                        }
                                    }
                                    i++;
                                }
                            }
                        }
                    } else if (dataBean.getType() == 3) {
                        // Type 3 reads videoInfo as a JSON array of VideoInfoBean.
                        if(!TextUtils.isEmpty(dataBean.getVideoInfo())) {
                            JsonParser jsonParser = new JsonParser();
                            JsonArray jsonArray = jsonParser.parse(dataBean.getVideoInfo()).getAsJsonArray();
                            for (JsonElement jsonIngredient : jsonArray) {
                                VideoInfoBean videoInfo = gson.fromJson(jsonIngredient, VideoInfoBean.class);
                                if (null != getActivity()
                                        && null != videoInfo
                                        && !TextUtils.isEmpty(videoInfo.getRes())) {
                                    // For a remote video, the cover URL is preferred as the
                                    // thumbnail source, with the video URL as the fallback.
                                    if (CommonUtil.isNetworkFile(videoInfo.getRes())) {
                                        if (!TextUtils.isEmpty(videoInfo.getCover())) {
                                            ImageLoadManager.getInstance()
                                                    .loadDynamicThumbnail(2, DynamicDraftListFragmentV2P.this, videoInfo.getCover(),
                                                            img, 0, 0);
                                        } else {
                                            ImageLoadManager.getInstance()
                                                    .loadDynamicThumbnail(2, DynamicDraftListFragmentV2P.this, videoInfo.getRes(),
                                                            img, 0, 0);
                                        }
                                    } else {
                                        File file = new File(videoInfo.getRes());
                                        File coverFile = null;
                                        if(!TextUtils.isEmpty(dataBean.getVideoCover())) {
                                            coverFile = new File(dataBean.getVideoCover());
                                        }
                                        // coverFile is null only when videoCover is empty, and the
                                        // first test then short-circuits. A set cover that is
                                        // missing or under 50 bytes flags the draft even if the
                                        // video exists. Otherwise the video must exist with at
                                        // least 50 bytes; a 10-byte video with no cover gets
                                        // flagged.
                                        if (!TextUtils.isEmpty(dataBean.getVideoCover()) && (!coverFile.exists() || coverFile.length() < 50)) {
                                            if (i == 0) {
                                                img.setImageResource(R.drawable.topic_draft_deleted);
                                            }
                                            dataBean.setFileDelete(true);
                                        } else if ((file.exists() && file.length() >= 50)) {
                                            if(!TextUtils.isEmpty(dataBean.getVideoCover())) {
                                                Glide.with(getActivity())
                                                        .load(dataBean.getVideoCover()).into(img);
                                            } else {
                                                Glide.with(getActivity())
                                                        .load(VideoUtil.getVideoFilePath(videoInfo.getRes())).into(img);
                                            }
                                        } else {
                                            if (i == 0) {
                                                img.setImageResource(R.drawable.topic_draft_deleted);
                                            }
                                            dataBean.setFileDelete(true);
                                        }
                                    }
                                    i++;
                                }
                            }
                        }
                    } else if (dataBean.getType() == 4) {
                        // Voice drafts always show the voice icon, which changes only when a local
                        // audio file is missing.
                        img.setImageResource(R.drawable.topic_draft_voice);
                        if(!TextUtils.isEmpty(dataBean.getAudioInfo())) {
                            JsonParser jsonParser = new JsonParser();
                            JsonArray jsonArray = jsonParser.parse(dataBean.getAudioInfo()).getAsJsonArray();
                            for (JsonElement jsonIngredient : jsonArray) {
                                AudioInfoBean audioInfo = gson.fromJson(jsonIngredient, AudioInfoBean.class);
                                if (null != getActivity()
                                        && null != audioInfo
                                        && !TextUtils.isEmpty(audioInfo.getRes())) {
                                    if (CommonUtil.isNetworkFile(audioInfo.getRes())) {
                                        // do nothing
                                    } else {
                                        File file = new File(audioInfo.getRes());
                                        if (!file.exists()) {
                                            if (i == 0) {
                                                img.setImageResource(R.drawable.topic_draft_deleted);
                                            }
                                            dataBean.setFileDelete(true);
                                        }
                                    }
                                    i++;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
                // A tap opens the editor that matches the draft type, passing the converted bean
                // and true.
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                if(dataBean.getType() == 1)   {
                                    BaseFragment baseFragment =
                                            new AddPicTextFragment(dataBean, true);
                                    baseFragment.setFromPageParamInfo(mPageParamBean);
                                    A13FragmentManager.getInstance().startActivity(getActivity(), baseFragment);
                                } else if(dataBean.getType() == 2)   {
                                    // 类型，1普通动态，2图片动态，3视频动态，4录音动态
                                    if(dataBean.getSpecialThemeType() == 2) {
                                        // Image drafts with special theme type 2 reopen in
                                        // MaterialAddPicsFragment, and all other image drafts
                                        // reopen in AddPicsFragment.
                                        BaseFragment baseFragment =
                                                new MaterialAddPicsFragment(dataBean, true);
                                        baseFragment.setFromPageParamInfo(mPageParamBean);
                                        A13FragmentManager.getInstance().startActivity(getActivity(), baseFragment);
                                    } else {
                                        BaseFragment baseFragment =
                                                new AddPicsFragment(dataBean, true);
                                        baseFragment.setFromPageParamInfo(mPageParamBean);
                                        A13FragmentManager.getInstance().startActivity(getActivity(), baseFragment);
                                    }
                                } else if(dataBean.getType() == 3)   {
                                    // Video and voice drafts with a missing file are blocked with
                                    // a toast, while plain and image drafts open even when
                                    // flagged.
                                    if(dataBean.isFileDelete()) {
                                        ToastUtil.getInstance().toast("素材被删除，不能继续编辑");
                                    } else {
                                        BaseFragment baseFragment =
                                                new AddVideoFragment(dataBean, true);
                                        baseFragment.setFromPageParamInfo(mPageParamBean);
                                        A13FragmentManager.getInstance().startActivity(getActivity(), baseFragment);
                                    }
                                } else if(dataBean.getType() == 4)   {
                                    if(dataBean.isFileDelete()) {
                                        ToastUtil.getInstance().toast("素材被删除，不能继续编辑");
                                    } else {
                                        BaseFragment baseFragment =
                                                new AddVoiceFragment(dataBean, true);
                                        baseFragment.setFromPageParamInfo(mPageParamBean);
                                        A13FragmentManager.getInstance().startActivity(getActivity(), baseFragment);
                                    }
                                }
                            }
                        };
                        // If access is already granted, the editor opens at once. Otherwise the
                        // runnable is passed along with the permission request, and this tap opens
                        // nothing itself.
                        boolean hasGranted = CommonUtil.isGrantExternalRW(getActivity(), runnable);
                        if (hasGranted) {
                            runnable.run();
                        }
                    }
                });
                // Returning true consumes the long press, so the tap listener does not also fire.
                item.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        mMakeSureDialog = new MakeSureDialog2(getContext(),
                                "确定删除该条草稿？",
                                new MakeSureDialog2.Listener() {
                                    @Override
                                    public void ok() {
                                        mMakeSureDialog.dismiss();
                                        // The stored draft (bean) is deleted, not the converted
                                        // dataBean.
                                        mTopicDraftDaoUtils.deleteItem(bean);
                                    }

                                    @Override
                                    public void cancel() {
                                        mMakeSureDialog.dismiss();
                                    }
                                }, "确定", "#FF7CC0");
                        // Touches outside are ignored, so the dialog closes only through its two
                        // buttons.
                        mMakeSureDialog.setCanceledOnTouchOutside(false);
                        mMakeSureDialog.show();
                        return true;
                    }
                });
            }
        }
    }

    @Override
    public void showTopTitle(boolean show) {
        super.showTopTitle(show);
        // Any pending show is removed first, so repeated calls leave at most one scheduled.
        if (mHandler != null && mShowTopTitleRunnable != null) {
            mHandler.removeCallbacks(mShowTopTitleRunnable);
        }
        if (show) {
            // Created once and reused by later calls.
            if (null == mShowTopTitleRunnable) {
                mShowTopTitleRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // The delayed run checks that the fragment is still attached before
                        // touching the view.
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
            // Hiding takes effect at once, while showing waits AppConfig.sShowTopDelay.
            if (mPublish != null) {
                mPublish.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Any draft change event reloads the full list from the database.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TopicDraftChangeEvent event) {
        if (null != event) {
            reLoadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReloadUserInfoEvent event) {
        if (null != event) {
            reLoadData();
        }
    }

    /**
     * Switching to the tab scrolls to the top and reloads, and any exception thrown is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeToMyTabEvent event) {
        if (null != event) {
            try {
                mRecyclerView.scrollToPosition(0);
                reLoadData();
            } catch (Exception e) {

            }
        }
    }

    @Override
    public RelativeLayout getEmptyView() {
        // Inflated with mLoadContainerView as parent for layout params only, without attaching it.
        return (RelativeLayout) mInflater.inflate(R.layout.empty_draft_list_layout, mLoadContainerView, false);
    }

}
