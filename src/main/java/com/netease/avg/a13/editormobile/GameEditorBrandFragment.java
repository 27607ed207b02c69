/*
 * Edits a game's promotional material: up to a handful of preview pictures, one preview video and
 * a strip of leading roles, all kept inside the GameEditorInfoBean handed to the constructor.
 * onViewCreated splits the bean's comma-separated picture string into mPicList and copies its role
 * list into mRolePicList. Each list also carries a "pic_dynamic_add" sentinel entry that renders
 * as an add tile. updatePics and updateRolePics redraw the two horizontal lists, and updatePics
 * also writes the pictures back into the bean. Picked pictures and videos are uploaded through
 * ImageLoadManager, and listeners holding weak references store the returned URLs. Roles come back
 * from the role editor as EventBus events, and the finish button either saves the bean to the
 * server or passes it on to GameEditorPublishFragment, depending on mFromPublishType.
 */
package com.netease.avg.a13.editormobile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import avg.dialog.LoadingDialog2;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import avg.immersionbar.ImmersionBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.netease.avg.a13.GlideApp;
import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.BigCardBean;
import com.netease.avg.a13.bean.GameEditorInfoBean;
import com.netease.avg.a13.bean.GameEditorModeBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.event.EditorGameVideoPathEvent;
import com.netease.avg.a13.event.FinishEditorGameInfoEvent;
import com.netease.avg.a13.event.FinishEditorGamePublishEvent;
import com.netease.avg.a13.event.MatchExpiredClearSelectEvent;
import com.netease.avg.a13.event.UpdateEditorGameRoleEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.novel.views.NovelCreateExitDialog;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ImageUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.a13.video.activity.VideoAlbumActivity;
import com.netease.avg.a13.video.activity.VideoPreviewActivity;
import com.netease.avg.sdk.util.SDCardUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps the bean as the single store of edits: every picture change, role change and uploaded URL
 * is written into mNewGameEditorInfo.getData(), which is then serialized for saving or handed to
 * the next fragment.
 */
public class GameEditorBrandFragment extends BaseFragment {

    @BindView(R.id.choose_view)
    public RecyclerView mRecyclerView;

    @BindView(R.id.role_choose_view)
    public RecyclerView mRoleRecyclerView;

    private LinearLayoutManager mChooseLinearLayoutManager;

    private LinearLayoutManager mRoleChooseLinearLayoutManager;

    private ChooseAdapter mAdapter;

    private RoleChooseAdapter mRoleAdapter;

    @BindView(R.id.select_role)
    public RoundImageView mSelectRole;

    @BindView(R.id.select_video)
    public RoundImageView mSelectVideo;

    @BindView(R.id.selected_video)
    public RoundImageView mSelectedVideo;

    @BindView(R.id.finish_edit_game)
    public TextView mFinishEditName;

    @BindView(R.id.selected_layout)
    public RelativeLayout mSelectedLayout;

    @BindView(R.id.video_del)
    public ImageView mVideoDel;

    /**
     * Preview picture URLs in display order. While fewer than six entries are present, the
     * "pic_dynamic_add" sentinel is kept at index 0. updatePics rebuilds the bean's comma-joined
     * string from this list, skipping the sentinel.
     */
    private List<String> mPicList = new ArrayList();

    /**
     * Role objects shown in the role strip, including one placeholder role whose painting is
     * "pic_dynamic_add". updateRolePics keeps roles with isDelete != 1 ahead of roles with
     * isDelete == 1. On finish, the bean's saved role list is rebuilt from this list.
     */
    private List<GameEditorInfoBean.EditorRole> mRolePicList = new ArrayList<>();

    /**
     * Object being edited. onViewCreated, the click handlers and both update methods call
     * getData() on it without a null check, so a caller must supply it through one of the argument
     * constructors.
     */
    private GameEditorInfoBean mNewGameEditorInfo;

    private LoadingDialog2 loadingDialog;

    private NovelCreateExitDialog mExitDialog;

    /**
     * When true, the back button pops this fragment at once; otherwise it shows the exit
     * confirmation dialog, creating it only the first time.
     */
    private boolean canExit = true;

    /**
     * Cloud URL returned by the last successful video upload; success() also copies it into the
     * bean's preview video field.
     */
    private String mCloudVideoUrl = "";

    /**
     * Set by the three-argument constructor and 0 otherwise. The value 4 makes the finish button
     * read "确定" and save directly; any other value labels it "下一步" and forwards this value to
     * GameEditorPublishFragment.
     */
    private int mFromPublishType;

    /**
     * Status read by getEditorGameMode. When it is 2, updateGameEditorInfo POSTs to the review
     * endpoint; otherwise it PUTs to the game endpoint. The value stays 0 until that response
     * arrives, so a save made earlier uses the PUT.
     */
    private int editMode = 0;

    @SuppressLint("ValidFragment")
    public GameEditorBrandFragment() {

    }

    /**
     * Leaves mFromPublishType at 0, so the finish button opens the publish fragment instead of
     * saving.
     */
    @SuppressLint("ValidFragment")
    public GameEditorBrandFragment(GameEditorInfoBean gameEditorInfoBean) {
        mNewGameEditorInfo = gameEditorInfoBean;
    }

    @SuppressLint("ValidFragment")
    public GameEditorBrandFragment(GameEditorInfoBean gameEditorInfoBean, int fromType) {
        mNewGameEditorInfo = gameEditorInfoBean;
        mFromPublishType = fromType;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_editor_brand_layout, container, false);
    }

    @Override
    public String setClassName() {
        return "";
    }

    /**
     * Fills the page descriptor that is later passed to child fragments through
     * setFromPageParamInfo when the role editor or the publish page is opened.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();

        mPageParamBean.setPageName("基本信息");
        mPageParamBean.setPageUrl("/novel/create");
        mPageParamBean.setPageDetailType("anovel_create");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Override
    public void loadDataFail() {
        super.loadDataFail();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // EventBus throws if the same subscriber registers twice, and onViewCreated can run again
        // when the view is recreated, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The placeholder is added before the saved roles so that it starts at index 0 of the role
        // strip.
        GameEditorInfoBean.EditorRole editorRole = new GameEditorInfoBean.EditorRole();
        editorRole.setPainting("pic_dynamic_add");
        mRolePicList.add(editorRole);

        mChooseLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mChooseLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(mChooseLinearLayoutManager);
        mAdapter = new ChooseAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);

        mRoleChooseLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRoleChooseLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRoleRecyclerView.setLayoutManager(mRoleChooseLinearLayoutManager);
        mRoleAdapter = new RoleChooseAdapter(getActivity());
        mRoleRecyclerView.setAdapter(mRoleAdapter);

        // The stored value is a comma-separated list. For example, "a.jpg,b.jpg" becomes
        // ["a.jpg","b.jpg"], and updatePics below turns it into
        // ["pic_dynamic_add","a.jpg","b.jpg"].
        if (mNewGameEditorInfo != null && !TextUtils.isEmpty(mNewGameEditorInfo.getData().getPreviewPictures())) {
            String[] tempPreviewPictures = mNewGameEditorInfo.getData().getPreviewPictures().split(",");
            for (int i = 0; i < tempPreviewPictures.length; i++) {
                mPicList.add(tempPreviewPictures[i]);
            }
        }

        if (mNewGameEditorInfo != null && mNewGameEditorInfo.getData().getLeadingRoleList() != null) {
            mRolePicList.addAll(mNewGameEditorInfo.getData().getLeadingRoleList());
        }

        // The picker tile is shown by default, and the thumbnail layout replaces it only when the
        // bean already has a preview video.
        mSelectVideo.setVisibility(View.VISIBLE);
        mSelectedLayout.setVisibility(View.INVISIBLE);

        if (mNewGameEditorInfo != null && !TextUtils.isEmpty(mNewGameEditorInfo.getData().getPreviewVideos())) {
            Glide.with(getActivity()).load(mNewGameEditorInfo.getData().getPreviewVideos()).into(mSelectedVideo);
            mSelectVideo.setVisibility(View.INVISIBLE);
            mSelectedLayout.setVisibility(View.VISIBLE);
        }

        // These calls apply the placeholder and ordering rules to the seeded lists, fill both
        // adapters and write the picture string back into the bean.
        updatePics(mPicList);
        updateRolePics(mRolePicList);

        // Opens the role editor with no role. An UpdateEditorGameRoleEvent with mAddNew set is
        // what adds a role to this page.
        mSelectRole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseFragment baseFragment = new GameEditorRoleInfoFragment();
                baseFragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startActivity(getContext(), baseFragment);
            }
        });

        if (mFromPublishType == 4) {
            mFinishEditName.setText("确定");
        } else {
            mFinishEditName.setText("下一步");
        }

        mSelectVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The album is opened only after the storage read/write check passes. A path it
                // posts back as EditorGameVideoPathEvent is shown and uploaded by the handler
                // further down.
                if (CommonUtil.isGrantExternalRW(getActivity())) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), VideoAlbumActivity.class);
                    intent.putExtra("game_editor_mode", 1);
                    getContext().startActivity(intent);
                } else {
                    ToastUtil.getInstance().toast("未授权应用读取权限！");
                }
            }
        });

        mVideoDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the video clears only the bean's field and the view; mCloudVideoUrl
                // keeps the last uploaded URL.
                mSelectVideo.setVisibility(View.VISIBLE);
                mSelectedLayout.setVisibility(View.INVISIBLE);
                if (mNewGameEditorInfo != null) {
                    mNewGameEditorInfo.getData().setPreviewVideos(null);
                }
            }
        });

        mSelectedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays whatever URL the bean currently holds. A newly picked video becomes
                // playable here only after its upload succeeds and writes the cloud URL into the
                // bean.
                if (!TextUtils.isEmpty(mNewGameEditorInfo.getData().getPreviewVideos())) {
                    VideoPreviewActivity.startActivity(getContext(), mNewGameEditorInfo.getData().getPreviewVideos());
                }
            }
        });

        // Fetches the server status into editMode before any save, because that status chooses
        // between the review POST and the plain PUT.
        getEditorGameMode(mNewGameEditorInfo.getData().getId());
    }

    @OnClick({R.id.finish_edit_game, R.id.ic_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.finish_edit_game:
                // Type 4 saves in place. Only real, non-hidden roles are kept. For example,
                // [placeholder, A, B with isDelete 1] is saved as [A].
                if (mFromPublishType == 4) {
                    List<GameEditorInfoBean.EditorRole> dataList = new ArrayList();
                    for (GameEditorInfoBean.EditorRole item : mRolePicList) {
                        if (!item.getPainting().equals("pic_dynamic_add") && item.getIsDelete() != 1) {
                            dataList.add(item);
                        }
                        // Runs on each pass with the same list object, so after the loop the bean
                        // refers to the fully filtered list.
                        mNewGameEditorInfo.getData().setLeadingRoleList(dataList);
                    }
                    updateGameEditorInfo(mNewGameEditorInfo.getData().getId());
                } else {
                    List<GameEditorInfoBean.EditorRole> dataList = new ArrayList();
                    for (GameEditorInfoBean.EditorRole item : mRolePicList) {
                        if (!item.getPainting().equals("pic_dynamic_add") && item.getIsDelete() != 1) {
                            dataList.add(item);
                        }
                        mNewGameEditorInfo.getData().setLeadingRoleList(dataList);
                    }
                    // For other types nothing is sent to the server here; the filtered bean is
                    // handed to the publish fragment together with the publish type.
                    GameEditorPublishFragment baseFragment = new GameEditorPublishFragment(mFromPublishType, mNewGameEditorInfo);
                    baseFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(), baseFragment);
                }
                break;
            case R.id.ic_back:
                if (canExit) {
                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                } else {
                    if (mExitDialog == null) {
                        mExitDialog = new NovelCreateExitDialog(getActivity());
                    }
                    if (!mExitDialog.isShowing()) {
                        mExitDialog.show();
                    }
                }
                break;
        }
    }

    /**
     * Single-page adapter for the picture strip: it has no paging, header or footer, and
     * updatePics replaces its whole data set on every change.
     */
    public class ChooseAdapter extends BasePageRecyclerViewAdapter<String> {

        @Override
        public void deleteOneItem(int position) {

        }

        public ChooseAdapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasMore() {
            return false;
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

        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.add_game_brand_pic_item, parent, false);
            BaseRecyclerViewHolder baseRecyclerViewHolder = new ChooseItemViewHolder(view);
            return baseRecyclerViewHolder;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ChooseItemViewHolder) {
                String bean = mAdapterData.get(position);

                ((ChooseItemViewHolder) holder).bindView(bean, position, mAdapterData.size());
            }
        }
    }

    /**
     * Same single-page setup for the role strip; updateRolePics replaces its data on every change.
     */
    public class RoleChooseAdapter extends BasePageRecyclerViewAdapter<GameEditorInfoBean.EditorRole> {

        @Override
        public void deleteOneItem(int position) {

        }

        public RoleChooseAdapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasMore() {
            return false;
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

        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.add_game_brand_role_pic_item, parent, false);
            BaseRecyclerViewHolder baseRecyclerViewHolder = new RoleChooseItemViewHolder(view);
            return baseRecyclerViewHolder;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof RoleChooseItemViewHolder) {
                GameEditorInfoBean.EditorRole bean = mAdapterData.get(position);

                ((RoleChooseItemViewHolder) holder).bindView(bean, position, mAdapterData.size());
            }
        }
    }

    public class ChooseItemViewHolder extends BaseRecyclerViewHolder {
        public ImageView mImg;

        public ImageView mDel;

        public View mMask;

        public ChooseItemViewHolder(View view) {
            super(view);
            mView = view;
            mImg = view.findViewById(R.id.img);
            mDel = view.findViewById(R.id.del);
            mMask = view.findViewById(R.id.mask);
        }


        /**
         * The sentinel URL shows the add icon with no delete button. Other URLs load through
         * Glide, decoding as a GIF when the lowercased URL ends in ".gif", so "x.GIF" also
         * animates.
         */
        public void bindView(final String url, final int position, int totalSize) {
            // Skips binding when the fragment is detached or the adapter is not yet created, since
            // the click handlers below touch fragment state.
            if (TextUtils.isEmpty(url) || mImg == null || !isAdded() || mAdapter == null) {
                return;
            }
            if (url.equals("pic_dynamic_add")) {
                mImg.setImageResource(R.drawable.add_game_cover_icon);
                mDel.setVisibility(View.GONE);
            } else {
                if (getActivity() != null) {
                    if (url.toLowerCase().endsWith(".gif")){
                        Glide.with(getActivity()).asGif().load(url).into(mImg);
                    } else {
                        Glide.with(getActivity()).load(url).into(mImg);
                    }
                }
                mDel.setVisibility(View.VISIBLE);
            }

            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) mView.getLayoutParams();
            mView.setLayoutParams(lp);

            mDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the first entry equal to this URL, so a duplicated URL loses one
                    // copy. updatePics then re-inserts the add tile if the count drops below six.
                    mPicList.remove(url);
                    updatePics(mPicList);
                }
            });

            mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The add tile opens the gallery once storage access is granted. A real
                    // picture opens the large-image viewer with a single card at index 0.
                    if (url.equals("pic_dynamic_add")) {
                        if (CommonUtil.isGrantExternalRW(getActivity())) {
                            callGallery();
                        } else {
                            ToastUtil.getInstance().toast("未授权应用读取权限！");
                        }
                    } else {
                        List<BigCardBean> bigCardInfoList = new ArrayList<>();
                        BigCardBean bigCardBean = new BigCardBean();
                        bigCardBean.setCardUrl(url);
                        bigCardInfoList.add(bigCardBean);
                        A13FragmentManager.getInstance().openBiPicActivityNew((Activity) getContext(), mImg, bigCardInfoList, 0);
                    }

                }
            });
        }
    }

    public class RoleChooseItemViewHolder extends BaseRecyclerViewHolder {
        public ImageView mImg;

        public ImageView mDel;

        public View mMask;

        public TextView mRoleName;

        public ImageView mAddImg;
        public ImageView mVisibleRole;
        public ImageView mInvisibleRole;
        public ImageView mInvisibleCenter;

        public RoleChooseItemViewHolder(View view) {
            super(view);
            mView = view;
            mImg = view.findViewById(R.id.img);
            mAddImg = view.findViewById(R.id.add_img);
            mDel = view.findViewById(R.id.del);
            mMask = view.findViewById(R.id.mask);
            mRoleName = view.findViewById(R.id.role_name);
            mVisibleRole = view.findViewById(R.id.visible_role_icon);
            mInvisibleRole = view.findViewById(R.id.invisible_role_icon);
            mInvisibleCenter = view.findViewById(R.id.invisible_center);
        }


        /**
         * The placeholder role hides the picture and shows the add button labelled "添加". A real
         * role shows its painting and name, and its delete button or visibility toggle is chosen
         * from the bean status and the role's localAdd flag.
         */
        public void bindView(final GameEditorInfoBean.EditorRole role, final int position, int totalSize) {
            final String url = role.getPainting();
            if (TextUtils.isEmpty(url) || mImg == null || !isAdded()) {
                return;
            }
            if (url.equals("pic_dynamic_add")) {
                mImg.setVisibility(View.INVISIBLE);
                mRoleName.setVisibility(View.VISIBLE);
                mAddImg.setVisibility(View.VISIBLE);
                mAddImg.setImageResource(R.drawable.add_game_role_cover_icon_new);
                mDel.setVisibility(View.GONE);
                mInvisibleCenter.setVisibility(View.GONE);
                mVisibleRole.setVisibility(View.GONE);
                mInvisibleRole.setVisibility(View.GONE);
                mRoleName.setText("添加");
            } else {
                mAddImg.setVisibility(View.GONE);
                mImg.setVisibility(View.VISIBLE);
                mRoleName.setVisibility(View.VISIBLE);
                // Hidden roles (isDelete 1) get the centre mark here. The status block below may
                // override this.
                if (role.getIsDelete() == 1) {
                    mInvisibleCenter.setVisibility(View.VISIBLE);
                } else {
                    mInvisibleCenter.setVisibility(View.GONE);
                }
                if (getActivity() != null) {
                    if (url.toLowerCase().endsWith(".gif")){
                        Glide.with(getActivity()).asGif().load(url).into(mImg);
                    } else {
                        Glide.with(getActivity()).load(url).into(mImg);
                    }
                }

                // At status 2 or 7, roles added in this session keep a delete button, while roles
                // already on the server get a visible/hidden toggle instead. At any other status,
                // every real role gets the delete button and no toggle.
                if (mNewGameEditorInfo.getData().getStatus() == 2 || mNewGameEditorInfo.getData().getStatus() == 7) {
                    if (role.localAdd) {
                        mDel.setVisibility(View.VISIBLE);
                        mInvisibleRole.setVisibility(View.GONE);
                        mInvisibleCenter.setVisibility(View.GONE);
                        mVisibleRole.setVisibility(View.GONE);
                        mDel.setImageResource(R.drawable.icon_del_add_dynamic);
                    } else {
                        mDel.setVisibility(View.GONE);
                        if (role.getIsDelete() == 1) {
                            mInvisibleRole.setVisibility(View.VISIBLE);
                            mInvisibleCenter.setVisibility(View.VISIBLE);
                            mVisibleRole.setVisibility(View.GONE);
                        } else {
                            mInvisibleRole.setVisibility(View.GONE);
                            mInvisibleCenter.setVisibility(View.GONE);
                            mVisibleRole.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    mDel.setVisibility(View.VISIBLE);
                    mInvisibleRole.setVisibility(View.GONE);
                    mInvisibleCenter.setVisibility(View.GONE);
                    mVisibleRole.setVisibility(View.GONE);
                    mDel.setImageResource(R.drawable.icon_del_add_dynamic);
                }

                mRoleName.setText(role.getRoleName());
            }

            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) mView.getLayoutParams();
            mView.setLayoutParams(lp);

            mDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deleting asks for confirmation. It removes the role object from
                    // mRolePicList and from the stored role list, and the saved list is rebuilt
                    // from mRolePicList when finishing.
                    new EditGameCommonDialog(getActivity(), new EditGameCommonDialog.Listener() {
                        @Override
                        public void ok() {
                            mRolePicList.remove(role);
                            if (mNewGameEditorInfo.getData().getLeadingRoleList() != null) {
                                mNewGameEditorInfo.getData().getLeadingRoleList().remove(role);
                            }
                            updateRolePics(mRolePicList);
                        }

                        @Override
                        public void cancel() {
                        }
                    }, "确认删除角色吗？", "删除后角色所有信息将被删除", "删除", "取消").show();

                }
            });

            // The two toggles flip isDelete, and updateRolePics then reorders the list. Hiding B
            // in [placeholder, A, B, C] gives [placeholder, A, C, B]. Hidden roles are also left
            // out of the list saved on finish.
            mInvisibleRole.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    role.setIsDelete(0);
                    updateRolePics(mRolePicList);
                }
            });

            mVisibleRole.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    role.setIsDelete(1);
                    updateRolePics(mRolePicList);
                }
            });

            mAddImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (url.equals("pic_dynamic_add")) {
                        // The limit is checked against the adapter's item count rather than
                        // against mRolePicList itself.
                        if (mRoleAdapter.getItemCount() > 100) {
                            ToastUtil.getInstance().toast("最多添加100个角色");
                            return;
                        }
                        BaseFragment baseFragment = new GameEditorRoleInfoFragment();
                        baseFragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), baseFragment);
                    }
                }
            });

            mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (url.equals("pic_dynamic_add")) {
                        if (mRoleAdapter.getItemCount() > 100) {
                            ToastUtil.getInstance().toast("最多添加100个角色");
                            return;
                        }
                        BaseFragment baseFragment = new GameEditorRoleInfoFragment();
                        baseFragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), baseFragment);
                    } else {
                        // At status 7 only roles added in this session can be edited; at any other
                        // status every role opens in the editor.
                        if (role.localAdd || mNewGameEditorInfo.getData().getStatus() != 7) {
                            BaseFragment baseFragment = new GameEditorRoleInfoFragment(role);
                            baseFragment.setFromPageParamInfo(mPageParamBean);
                            A13FragmentManager.getInstance().startActivity(getContext(), baseFragment);
                        } else {
                            ToastUtil.getInstance().toast("当前状态角色不可修改");
                        }
                    }

                }
            });
        }
    }

    /**
     * Resets the picker's static field, configures a single-selection picker and launches it with
     * request code 233, which onActivityResult matches.
     */
    private void callGallery() {
        me.iwf.photopicker.a_2.b_4 = 0x0;
        me.iwf.photopicker.a_2.a()
                .d(1)
                .g(true)
                .c(3)
                .h(3)
                .i(0.5625f)
                .j(false)
                .e(false)
                .b(1)
                .n(getActivity(), this, 233);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 233 with RESULT_OK (-1), non-null data and exactly one selected path is
        // handled; any other result is ignored silently.
        if (requestCode == 233) {
            if (resultCode == -1 && data != null) {
                ArrayList<String> sdcardPathList = data.getStringArrayListExtra("SELECTED_PHOTOS");

                if (sdcardPathList != null && sdcardPathList.size() == 1) {
                    String sdcardPath = sdcardPathList.get(0);

                    // Both Glide caches are bypassed so that the picked file is decoded fresh from
                    // disk.
                    GlideApp.with(this)
                            .asBitmap()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .load(sdcardPath).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            ToastUtil.getInstance().toast("失败");
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            L.error("wwwwwwwww", "0sdds" + resource.getWidth() + resource.getHeight());
                            Bitmap bm;
                            int screenWidth = resource.getWidth();
                            int screenHeight = resource.getHeight();
                            // The 1:1 scale matrix redraws the decoded image into a bitmap of the
                            // same size, and that bitmap is what gets saved to storage.
                            Matrix mtx = new Matrix();
                            mtx.postScale(1f, 1f);
                            try {
                                bm = Bitmap.createBitmap(resource, 0, 0, screenWidth, screenHeight, mtx, true);

                                String path = SDCardUtil.saveToSdCard(bm);

                                List<String> imgs = new ArrayList<>();
                                // large pictures are shrunk and saved again before upload
                                if (!CommonUtil.isSmallPic(path)) {
                                    Bitmap result = ImageUtils.getSmallBitmap(path);
                                    path = SDCardUtil.saveToSdCard(result);
                                    imgs.add(path);
                                    result.recycle();
                                } else {
                                    imgs.add(path);
                                }

                                // Sets the upload source type and then uploads the single path.
                                // UploadImageListener appends the returned URLs to mPicList and
                                // refreshes the strip.
                                ImageLoadManager.updateFromType(12);
                                ImageLoadManager.getInstance().upLoadFileToFp(3, imgs, new UploadImageListener(GameEditorBrandFragment.this));
                            } catch (Exception e) {
                                ToastUtil.getInstance().toast("上传失败");
                            }

                        }
                    });
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateEditorGameRoleEvent event) {
        if (event != null) {
            // A new role is appended to the bean's list, and mRolePicList is then rebuilt as
            // placeholder plus that list. The rebuild discards the previous on-screen order, which
            // updateRolePics restores by visibility.
            if (event.mAddNew) {
                if (mNewGameEditorInfo.getData().getLeadingRoleList() == null) {
                    mNewGameEditorInfo.getData().setLeadingRoleList(new ArrayList<GameEditorInfoBean.EditorRole>());
                }
                mNewGameEditorInfo.getData().getLeadingRoleList().add(event.mRole);
                mRolePicList.clear();
                GameEditorInfoBean.EditorRole editorRole = new GameEditorInfoBean.EditorRole();
                editorRole.setPainting("pic_dynamic_add");
                mRolePicList.add(editorRole);
                if (mNewGameEditorInfo != null && mNewGameEditorInfo.getData().getLeadingRoleList() != null) {
                    mRolePicList.addAll(mNewGameEditorInfo.getData().getLeadingRoleList());
                }
                updateRolePics(mRolePicList);
            } else {
                // Without mAddNew the list is only re-rendered, which shows any changes made to
                // role objects it already holds.
                updateRolePics(mRolePicList);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EditorGameVideoPathEvent event) {
        // Shows the thumbnail at once and starts the upload. The bean's preview video field
        // changes only in UploadVideoListener.success.
        if (event != null && !TextUtils.isEmpty(event.mVideoPath)) {
            Glide.with(getActivity()).load(event.mVideoPath).into(mSelectedVideo);
            mSelectVideo.setVisibility(View.INVISIBLE);
            mSelectedLayout.setVisibility(View.VISIBLE);
            List<String> tempFileList = new ArrayList<>();
            if (!TextUtils.isEmpty(event.mVideoPath)) {
                tempFileList.add(event.mVideoPath);
            }
            ImageLoadManager.updateFromType(14);
            ImageLoadManager.getInstance().upLoadFileToFp(1, tempFileList, new UploadVideoListener(GameEditorBrandFragment.this, tempFileList));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishEditorGamePublishEvent event) {
        if (event != null) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // ImmersionBar teardown errors are swallowed so that the EventBus unregistration below
        // still runs.
        try {
            ImmersionBar.with(this).destroy();
        } catch (Exception e1) {

        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Holds the fragment weakly so that a pending upload does not keep a destroyed fragment alive.
     * Each callback first checks that the fragment is still there.
     */
    public static class UploadVideoListener implements ImageLoadManager.UploadImageListener {

        public WeakReference<GameEditorBrandFragment> fragment;
        public List<String> imgs = new ArrayList<>();

        public UploadVideoListener(GameEditorBrandFragment fragment, List<String> tempImgs) {
            this.fragment = new WeakReference<>(fragment);
            imgs.clear();
            if (tempImgs != null) {
                imgs.addAll(tempImgs);
            }
        }

        @Override
        public void progress(int percent) {

        }

        @Override
        public void success(List<String> newImgsUrl) {
            if (fragment != null && fragment.get() != null) {
                // Takes the first returned URL as the video's cloud address and stores it in the
                // bean, so the thumbnail click and the saved JSON both use it.
                fragment.get().mCloudVideoUrl = newImgsUrl.get(0);
                fragment.get().mNewGameEditorInfo.getData().setPreviewVideos(fragment.get().mCloudVideoUrl);
            }
        }

        @Override
        public void fail(int errorType, String errorMsg) {
            if (fragment != null && fragment.get() != null) {
                final GameEditorBrandFragment f = fragment.get();
                ToastUtil.getInstance().toast("上传失败");
                if (f.mHandler != null) {
                    // The view reset goes through mHandler and is dropped if the fragment has
                    // detached. With no stored video the picker tile returns; otherwise the
                    // thumbnail reloads the previously stored video.
                    f.mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!f.isAdded()) {
                                return;
                            }
                            String stored = f.mNewGameEditorInfo.getData().getPreviewVideos();
                            if (TextUtils.isEmpty(stored)) {
                                f.mSelectVideo.setVisibility(View.VISIBLE);
                                f.mSelectedLayout.setVisibility(View.INVISIBLE);
                            } else {
                                Glide.with(f.getActivity()).load(stored).into(f.mSelectedVideo);
                            }
                        }
                    });
                }
            }
        }
    }

    public static class UploadImageListener implements ImageLoadManager.UploadImageListener {

        public WeakReference<GameEditorBrandFragment> fragment;


        public UploadImageListener(GameEditorBrandFragment fragment) {
            this.fragment = new WeakReference<>(fragment);
        }

        @Override
        public void progress(int percent) {

        }

        /**
         * The success toast shows whether or not the fragment is still alive. The new URLs are
         * appended right away, and the redraw is posted through mHandler.
         */
        @Override
        public void success(List<String> newimgs) {
            ToastUtil.getInstance().toast("上传成功");
            if (fragment.get() != null) {
                fragment.get().mPicList.addAll(newimgs);
                if (fragment.get().mHandler != null) {
                    fragment.get().mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // updatePics applies the placeholder rule. For example, [add, p1..p4]
                            // plus an uploaded p5 has six entries including the placeholder, so
                            // the placeholder is removed and five pictures show without an add
                            // tile.
                            fragment.get().updatePics(fragment.get().mPicList);
                        }
                    });
                }
            }
        }

        @Override
        public void fail(int errorType, String errorMsg) {
            if (fragment != null && fragment.get() != null) {
                // For error type 503003 the upload manager's own message is shown; every other
                // failure gets the generic toast.
                if (errorType == 503003) {
                    ToastUtil.getInstance().toast(errorMsg);
                } else {
                    ToastUtil.getInstance().toast("上传失败");
                }
            }
        }
    }

    /**
     * Normalizes the placeholder, writes the joined picture string into the bean and refreshes the
     * adapter. It returns early when the fragment is detached or the list is null.
     */
    private void updatePics(List<String> mPicList) {
        if (!isAdded()) {
            return;
        }
        if (mPicList == null) {
            return;
        }
        // the "add" placeholder stays at the front while fewer than six pictures are chosen
        if (mPicList.size() < 6 && !mPicList.contains("pic_dynamic_add")) {
            mPicList.add(0, "pic_dynamic_add");
        } else if (mPicList.size() == 6 && mPicList.contains("pic_dynamic_add")) {
            mPicList.remove("pic_dynamic_add");
        }
        StringBuilder preViewPics = new StringBuilder();
        // The loop reads the field, which is the same list every caller passes in. A comma follows
        // each URL that is not last; the sentinel sits at index 0, so [add, a, b] yields "a,b" and
        // [add] yields "".
        for (int i = 0; i < this.mPicList.size(); i++) {
            String url = this.mPicList.get(i);
            if (!url.equals("pic_dynamic_add")) {
                if (i < this.mPicList.size() - 1) {
                    preViewPics.append(url).append(",");
                } else if (i == this.mPicList.size() - 1) {
                    preViewPics.append(url);
                }
            }
        }
        mNewGameEditorInfo.getData().setPreviewPictures(preViewPics.toString());

        // The adapter's data is cleared and refilled from the full list rather than diffed.
        mAdapter.clearData();
        mAdapter.addData(this.mPicList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Reorders roles so that hidden ones sit at the end, keeps a placeholder role while the list
     * is short, and refreshes the role adapter. It returns early when the fragment is detached or
     * the list is null.
     */
    private void updateRolePics(List<GameEditorInfoBean.EditorRole> mRolePicList) {
        if (!isAdded()) {
            return;
        }
        if (mRolePicList == null) {
            return;
        }

        // hidden roles are moved behind the visible ones
        List<GameEditorInfoBean.EditorRole> showArray = new ArrayList<>();
        // The split keeps each group's relative order. For example, [A hidden, placeholder, B]
        // becomes [placeholder, B, A].
        List<GameEditorInfoBean.EditorRole> noShowArray = new ArrayList<>();
        for (GameEditorInfoBean.EditorRole item : this.mRolePicList) {
            if (item.getIsDelete() == 1) {
                noShowArray.add(item);
            } else {
                showArray.add(item);
            }
        }

        this.mRolePicList.clear();
        this.mRolePicList.addAll(showArray);
        this.mRolePicList.addAll(noShowArray);

        // With eight or fewer entries and no placeholder present, a new placeholder is appended at
        // the end rather than the front.
        if (mRolePicList.size() <= 8) {
            GameEditorInfoBean.EditorRole masterItem = null;
            for (GameEditorInfoBean.EditorRole item : mRolePicList) {
                if (item.getPainting().equals("pic_dynamic_add")) {
                    masterItem = item;
                    break;
                }
            }
            if (masterItem == null) {
                GameEditorInfoBean.EditorRole editorRole = new GameEditorInfoBean.EditorRole();
                editorRole.setPainting("pic_dynamic_add");
                mRolePicList.add(editorRole);
            }
        } else if (mRolePicList.size() == 10 && mRolePicList.contains("pic_dynamic_add")) {
            GameEditorInfoBean.EditorRole masterItem = null;
            for (GameEditorInfoBean.EditorRole item : mRolePicList) {
                if (item.getPainting().equals("pic_dynamic_add")) {
                    masterItem = item;
                    break;
                }
            }
            if (masterItem != null) {
                mRolePicList.remove(masterItem);
            }
        }

        mRoleAdapter.clearData();
        mRoleAdapter.addData(this.mRolePicList);
        mRoleAdapter.notifyDataSetChanged();
    }

    /**
     * Runs through mHandler. A new dialog is created only when none is showing, so repeated calls
     * while it is visible do not stack dialogs.
     */
    public void showLoadingDialog(final String msg) {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                public void run() {
                    if (loadingDialog == null || !loadingDialog.isShowing()) {
                        loadingDialog = new LoadingDialog2(getActivity());
                        loadingDialog.setCanceledOnTouchOutside(false);
                        loadingDialog.show();
                        loadingDialog.setMessage(msg);
                    }
                }
            });
        }
    }

    /**
     * Also posted through mHandler, so a dismiss queued after a show runs after it.
     */
    public void dismissLoadingDialog() {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Reads the game's status from the status endpoint built from gameId. Only a response with
     * non-null data changes editMode, and a failure only reaches loadDataFail.
     */
    private void getEditorGameMode(int gameId) {
        Map<String, String> params = new HashMap<>();
        String url = "http://api.example/avg-editor-api/game/" + gameId + "/status/info";
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<GameEditorModeBean>() {
            @Override
            public void onResponse(GameEditorModeBean callBackObj) {
                if (callBackObj != null && callBackObj.getData() != null) {
                    editMode = callBackObj.getData().getStatus();
                }
            }

            @Override
            public void onFailure(String error) {
                loadDataFail();
            }
        });
    }

    private void updateGameEditorInfo(int gameId) {
        // The whole bean data, including the picture string, the preview video URL and the
        // filtered role list, is serialized with Gson as the request body.
        showLoadingDialog("更新中...");
        Gson gson = new Gson();
        String json = gson.toJson(mNewGameEditorInfo.getData());
        Map<String, String> params = new HashMap<>();
        String url = "http://api.example/avg-editor-api/game/" + gameId;
        // Status 2 sends the body as a POST to the review endpoint; any other status sends the
        // same body as a PUT to the game endpoint.
        if (editMode == 2) {
            String URL = "http://api.example/avg-editor-api/game/" + gameId + "/review";
            OkHttpManager.getInstance().postAsyn(URL, json, new ResultCallback<BaseBean>() {
                @Override
                public void onResponse(BaseBean callBackObj) {
                    dismissLoadingDialog();
                    // The server message is always shown. Code 200000 closes the hosting activity
                    // and posts FinishEditorGameInfoEvent, code 538002 posts
                    // MatchExpiredClearSelectEvent, and other codes only show the toast.
                    if (callBackObj != null && callBackObj.getState() != null) {
                        ToastUtil.getInstance().toast(callBackObj.getState().getMessage());
                        if (callBackObj.getState().getCode() == 200000) {
                            getActivity().finish();
                            EventBus.getDefault().post(new FinishEditorGameInfoEvent());
                        } else if (callBackObj.getState().getCode() == 538002) {
                            EventBus.getDefault().post(new MatchExpiredClearSelectEvent());
                        }
                    }
                }

                @Override
                public void onFailure(String error) {
                    // On network failure the dialog is dismissed and loadDataFail runs; the edits
                    // stay in the bean, so the user can try again.
                    dismissLoadingDialog();
                    loadDataFail();
                }
            });
        } else {
            OkHttpManager.getInstance().putAsyn(url, json, new ResultCallback<BaseBean>() {
                @Override
                public void onResponse(BaseBean callBackObj) {
                    // Same handling of the response codes as the review branch above.
                    dismissLoadingDialog();
                    if (callBackObj != null && callBackObj.getState() != null) {
                        ToastUtil.getInstance().toast(callBackObj.getState().getMessage());
                        if (callBackObj.getState().getCode() == 200000) {
                            getActivity().finish();
                            EventBus.getDefault().post(new FinishEditorGameInfoEvent());
                        } else if (callBackObj.getState().getCode() == 538002) {
                            EventBus.getDefault().post(new MatchExpiredClearSelectEvent());
                        }
                    }
                }

                @Override
                public void onFailure(String error) {
                    dismissLoadingDialog();
                    loadDataFail();
                }
            });
        }
    }
}
