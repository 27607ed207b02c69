/*
 * Runs a screen for publishing a picture post with material tags. The screen has a horizontal
 * strip of pictures that ends in a "pic_dynamic_add" tile, a title box, a rich-text body limited
 * to 500 counted characters, and two flow layouts where the user picks one category tag and one
 * usage tag. mPicList drives the strip: updatePics keeps the add tile at its end and reloads the
 * adapter, and updatePublishStatus derives the publish button, draft icon and page layout from it.
 * Publishing and saving build an AddDynamicUtil from the current title, body HTML, abstract and
 * pictures; a local confirm dialog and draft insert run only when that helper cannot be used. Tag
 * choices are shared through the static lists here and AddThemeFragment.mAddedList, which
 * onViewCreated and onDestroyView clear respectively.
 */
package com.netease.avg.a13.editormobile.shareMaterial;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import avg.dialog.LoadingDialog2;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.ImageInfoBean;
import com.netease.avg.a13.bean.MaterialThemeBean;
import com.netease.avg.a13.bean.SearchTopicThemeBean;
import com.netease.avg.a13.bean.ThemeTopicBean;
import com.netease.avg.a13.bean.TopicDetailBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.bigpic.MakeSureDialog2;
import com.netease.avg.a13.common.view.A13EmojiInputView;
import com.netease.avg.a13.common.view.A13RichView;
import com.netease.avg.a13.common.view.FlowLayout;
import com.netease.avg.a13.common.view.MaterialCollectionEntryView;
import com.netease.avg.a13.common.view.SaveDraftBottomPopView;
import com.netease.avg.a13.common.xrichtext.AtDeletableEditText;
import com.netease.avg.a13.common.xrichtext.RichTextEditor;
import com.netease.avg.a13.db.TopicDraftDaoUtils;
import com.netease.avg.a13.db.entity.TopicDraftDataBean;
import com.netease.avg.a13.event.AddTopicUrlEvent;
import com.netease.avg.a13.event.CreateCollectionEvent;
import com.netease.avg.a13.event.PublishTopicEvent;
import com.netease.avg.a13.fragment.dynamic.add.AddDynamicPopupView;
import com.netease.avg.a13.fragment.dynamic.add.AddDynamicUtil;
import com.netease.avg.a13.fragment.dynamic.add.AddNormalUrlFragment;
import com.netease.avg.a13.fragment.dynamic.add.AddProductUrlFragment;
import com.netease.avg.a13.fragment.dynamic.add.AddThemeFragment;
import com.netease.avg.a13.fragment.dynamic.add.AtUserFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.DeviceUtils;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.manager.A13SdkLogManager;
import com.netease.avg.sdk.util.SDCardUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Constructors only store their inputs. Views, lists and listeners are prepared in onViewCreated,
 * which must run before any click, text, event or lifecycle callback that reads them.
 */
public class MaterialAddPicsFragment extends BaseFragment {
    @BindView(R.id.title_text)
    public TextView mTitle;
    /**
     * Shared counter: it shows the title length against 30 while the title has focus, and the body
     * count against 500 otherwise.
     */
    @BindView(R.id.text_num1)
    public TextView mTextNum1;
    @BindView(R.id.ic_back)
    public View mIcBack;
    @BindView(R.id.save_edit)
    public TextView mSaveEdit;
    @BindView(R.id.publish)
    public TextView mPublish;
    @BindView(R.id.bottom_publish_layout)
    public View mBottomPublishLayout;
    @BindView(R.id.bottom_layout)
    public View mBottomView;
    @BindView(R.id.choose_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.title_edit)
    public EditText mTitleEdit;
    @BindView(R.id.collect_entry_view)
    public MaterialCollectionEntryView mCollectionEntryView;
    @BindView(R.id.info_edit)
    public RichTextEditor mInfoEdit;
    @BindView(R.id.material_layout)
    public LinearLayout mMaterialLayout;
    @BindView(R.id.material_category_title)
    public TextView mMaterialCategoryTitle;
    @BindView(R.id.material_category_layout)
    public FlowLayout mMaterialCategoryLayout;
    @BindView(R.id.material_use_title)
    public TextView mMaterialUseTitle;
    @BindView(R.id.material_use_layout)
    public FlowLayout mMaterialUseLayout;
    /**
     * Picture paths or URLs in strip order. While the add tile shows, the marker "pic_dynamic_add"
     * is the last entry, so the real picture count is size minus one. The adapter is refilled from
     * this list, and drag moves swap it together with the adapter data.
     */
    private List<String> mPicList = new ArrayList<>();
    /**
     * Image metadata parsed from the edited post's image JSON. saveDynamicDraft matches network
     * pictures against it to keep their recorded sizes instead of decoding them.
     */
    private List<ImageInfoBean> mPicBeanList = new ArrayList<>();
    /**
     * True while the title or body has focus. updatePublishStatus then switches to the full-height
     * editing layout and hides the strip, tags and publish bar.
     */
    private boolean mIsEditing;
    private ChooseAdapter mAdapter;
    private LinearLayoutManager mChooseLinearLayoutManager;
    private TopicDetailBean.DataBean mDataBean;
    private boolean mFromDraftList;
    /**
     * Recomputed at the start of each updatePublishStatus call. It gates the publish click and
     * decides whether back closes at once or offers to save a draft.
     */
    private boolean mCanPublish = false;
    private LoadingDialog2 insertDialog;
    private Runnable mDismissDialogRunnable;
    private Runnable mShowEmotionRunnable;
    private Runnable mShowDialogRunnable;
    private Runnable mShowKeyBoardRunnable;
    private MakeSureDialog2 mMakeSureDialog;
    private PopupWindow mSavePopView;
    /**
     * Key for the draft record: the existing draft's id when the screen is opened from the draft
     * list, otherwise a session value from DeviceUtils, so saving a new post creates a separate
     * record.
     */
    private String mDraftId;
    private TopicDraftDaoUtils mTopicDraftDaoUtils;
    /**
     * Pictures from the AI constructor. They are appended to the strip in onViewCreated, and
     * bindView never gives them a delete button.
     */
    private List<String> mAiUrls = new ArrayList<>();
    private String mAiString;
    /**
     * State of the AI description switch, 1 by default. A draft restores it, and tapping the
     * switch copies the entry view's current status into it.
     */
    private int mAiStrOpen = 1;
    private List<ThemeTopicBean.DataBean> mAiThemeTopic;

    @BindView(R.id.content_view1)
    public ScrollView mScrollView;
    @BindView(R.id.add_at)
    public ImageView mAddAt;

    @BindView(R.id.add_url)
    public ImageView mAddUrl;

    @BindView(R.id.save_draft)
    public ImageView mSaveDraft;

    @BindView(R.id.face)
    public ImageView mFace;

    /**
     * Content of the URL-type popup, inflated once in onViewCreated; the PopupWindow that shows it
     * is created on the first add-url tap.
     */
    private View mUrlTypeView;
    private PopupWindow mPopupWindow;
    private View mAddNormalUrl;
    private View mAddProductUrl;

    @BindView(R.id.a13_emoji)
    public A13EmojiInputView mA13EmojiView;

    /**
     * Tag options from the material themes request; loadMaterialThemes replaces both lists when a
     * response arrives.
     */
    public List<SearchTopicThemeBean.DataBean.ListBean> mCategoryList = new ArrayList<>();
    public List<SearchTopicThemeBean.DataBean.ListBean> mUsageList = new ArrayList<>();
    /**
     * Static so the selection is reachable outside this instance. A click keeps at most one bean
     * in each list, and publishing requires both lists to be non-empty.
     */
    public static List<SearchTopicThemeBean.DataBean.ListBean> mSelectCategory = new ArrayList<>();
    public static List<SearchTopicThemeBean.DataBean.ListBean> mSelectUsage = new ArrayList<>();
    private AddDynamicUtil mAddDynamicUtil;

    /**
     * Long-press drag reorders the pictures. The callback below keeps the add tile fixed in the
     * last slot and never allows swipes.
     */
    public ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // GridLayoutManager is tested first because it is a subclass of LinearLayoutManager.
            // The strip uses a horizontal linear manager, so only LEFT and RIGHT drags apply to
            // it.
            int dragFlags = 0;
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            }
            // Zero flags make the add tile immovable. Example: with three pictures and the tile,
            // the size is 4, so the holder at position 3 gets no drag.
            if (viewHolder != null && viewHolder.getAdapterPosition() == mPicList.size() - 1
                    && mPicList.contains("pic_dynamic_add")) {
                dragFlags = 0;
            }
            return makeMovementFlags(dragFlags, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
            int fromPosition = srcHolder.getAdapterPosition();
            int toPosition = targetHolder.getAdapterPosition();
            // While the add tile is present, a forward move is applied only when the target is
            // before the last slot, so no picture can be dragged past the add tile. The method
            // still returns true when it
            // ignores a move. A backward move cannot reach the last slot because the target is
            // below the source.
            if (fromPosition < toPosition) {
                if (toPosition < mPicList.size() - 1 || !mPicList.contains("pic_dynamic_add")) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        // Adjacent swaps move one item and keep the others in order. Example:
                        // moving 0 to 2 on [A,B,C,+] goes [B,A,C,+] and then [B,C,A,+]. Both the
                        // adapter data and mPicList are swapped so their order stays aligned.
                        Collections.swap(mAdapter.getData(), i, i + 1);
                        Collections.swap(mPicList, i, i + 1);
                    }
                    mAdapter.notifyItemMoved(fromPosition, toPosition);
                }
            } else {
                // A backward move swaps downwards one step at a time. Example: moving 2 to 0 on
                // [A,B,C,+] gives [C,A,B,+].
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(mAdapter.getData(), i, i - 1);
                    Collections.swap(mPicList, i, i - 1);
                }
                mAdapter.notifyItemMoved(fromPosition, toPosition);
            }
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        }

        /**
         * 长按选中Item的时候开始调用 长按高亮
         */
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // The add tile gets no highlight, and super is skipped for it too. When the state
            // becomes idle the holder may be null, but the position check guards against that
            // before any scaling.
            if (viewHolder != null && viewHolder.getAdapterPosition() == mPicList.size() - 1
                    && mPicList.contains("pic_dynamic_add")) {
                return;
            }
            // Any active drag state enlarges the item by 10% and shows its mask; clearView undoes
            // both when the item is released.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                if (viewHolder instanceof ChooseItemViewHolder) {
                    ((ChooseItemViewHolder) viewHolder).mMask.setVisibility(View.VISIBLE);
                }
                viewHolder.itemView.setScaleX(1.1f);
                viewHolder.itemView.setScaleY(1.1f);
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        /**
         * 移动结束后调用 松手后取消高亮
         */
        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            if (viewHolder instanceof ChooseItemViewHolder) {
                ((ChooseItemViewHolder) viewHolder).mMask.setVisibility(View.GONE);
            }
            viewHolder.itemView.setScaleX(1.0f);
            viewHolder.itemView.setScaleY(1.0f);
            // A full rebind after the drop is needed because bindView uses each item's position
            // for its edge margins and captures its data in click listeners. A moved item would
            // otherwise keep stale margins.
            mAdapter.notifyDataSetChanged();
        }
    });

    /**
     * Pops this fragment, then passes a flag to a_2.b. A plain close (flag 0) while editing from
     * the draft list is sent as -1006; any other flag, such as a publish event's id, is passed
     * unchanged.
     */
    private void finishFragment(int flag) {
        A13FragmentManager.getInstance().popTopFragment(getActivity());
        me.iwf.photopicker.a_2.b(flag == 0 && mFromDraftList ? -1006 : flag);
    }

    @SuppressLint("ValidFragment")
    public MaterialAddPicsFragment() {
    }

    /**
     * The AI pictures are copied with addAll, so later changes to the caller's list do not reach
     * mAiUrls. A null list leaves mAiUrls empty.
     */
    @SuppressLint("ValidFragment")
    public MaterialAddPicsFragment(List<String> aiUrls, String aiName, List<ThemeTopicBean.DataBean> aiThemeBean) {
        super();
        if (aiUrls != null) {
            mAiUrls.addAll(aiUrls);
        }
        mAiString = aiName;
        mAiThemeTopic = aiThemeBean;
    }

    @SuppressLint("ValidFragment")
    public MaterialAddPicsFragment(TopicDetailBean.DataBean dataBean) {
        super();
        mDataBean = dataBean;
    }

    @SuppressLint("ValidFragment")
    public MaterialAddPicsFragment(TopicDetailBean.DataBean dataBean, boolean fromDraftList) {
        super();
        mDataBean = dataBean;
        mFromDraftList = fromDraftList;
    }

    /**
     * An empty start path adds nothing. Otherwise that picture comes first in the strip, before
     * the pictures that onViewCreated appends.
     */
    @SuppressLint("ValidFragment")
    public MaterialAddPicsFragment(TopicDetailBean.DataBean dataBean, String startPicPath) {
        super();
        mDataBean = dataBean;
        if (!TextUtils.isEmpty(startPicPath)) {
            mPicList.add(startPicPath);
        }
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.material_add_pics_dynamic_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration lets the three @Subscribe handlers receive events. onDestroyView
        // unregisters, so each view creation registers once.
        EventBus.getDefault().register(this);
        // The static selections outlive the fragment instance, so they start empty here. When the
        // tags load, bindTagView refills them from the beans already in
        // AddThemeFragment.mAddedList.
        mSelectCategory.clear();
        mSelectUsage.clear();

        AddDynamicUtil.sLastClickTime = 0;
        if (me.iwf.photopicker.a_2.c != null) {
            mPicList.addAll(me.iwf.photopicker.a_2.c);
        }
        // A draft keeps its own id so that saving overwrites it. Every other case gets a new
        // session key.
        if (mFromDraftList && mDataBean != null) {
            mDraftId = mDataBean.getDraftId();
        } else {
            mDraftId = DeviceUtils.getShareSession();
        }
        CommonUtil.boldText(mPublish);
        CommonUtil.boldText(mTitleEdit);
        mInfoEdit.setHintString("第一张图将会成为封面哦~~记得美美哒~");
        // collectionId stays 0 when there is no data bean, so loadData gets 0 for a new post.
        int collectionId = 0;
        if (mDataBean != null) {
            collectionId = mDataBean.getTopicCollectionId();
            // An AI description stored on the post replaces the constructor's value. The switch
            // state is restored only for drafts, so editing a published post keeps the default of
            // 1.
            if (!TextUtils.isEmpty(mDataBean.getAiDesc())) {
                mAiString = mDataBean.getAiDesc();
                if (mFromDraftList) {
                    mAiStrOpen = mDataBean.getAiDesOpen();
                }
            }
        }
        mCollectionEntryView.loadData(false, collectionId);
        mCollectionEntryView.setPageParamBean(mPageParamBean);
        mCollectionEntryView.setTopicOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }
                A13FragmentManager.getInstance().startActivity(getActivity(),
                        new AddThemeFragment(2, mTitleEdit.getText().toString(), getUpdateEditData(),
                                getContentAbstract(), mPicList, mInfoEdit.buildAtNameList(),
                                mDataBean, mDraftId, mFromDraftList, mCollectionEntryView.getSelectCollectionBean(),
                                mInfoEdit.getEditStringNum()).setFromPageParamInfo(mPageParamBean));
            }
        });

        // The AI switch row is set up only when there is description text. A tap re-runs
        // updatePublishStatus, which reads the switch from the entry view to size the scroll view.
        if (!TextUtils.isEmpty(mAiString)) {
            mCollectionEntryView.setAiDesListener(mAiString, mAiStrOpen, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updatePublishStatus();
                    mAiStrOpen = mCollectionEntryView.getAiDesSwitchStatus();
                }
            });
        }
        mTopicDraftDaoUtils = new TopicDraftDaoUtils(getActivity());
        if (mDataBean != null) {
            me.iwf.photopicker.a_2.b(-1006);
            if (!TextUtils.isEmpty(mDataBean.getCopyFileDir())) {
                me.iwf.photopicker.a_2.d = mDataBean.getCopyFileDir();
            }
            if (mDataBean.isFileDelete()) {
                ToastUtil.getInstance().toast("你已删除部分素材，需重新上传");
            }
            if (mDataBean.getThemes() != null) {
                CommonUtil.buildAddedList(mDataBean.getThemes(), null);
                mCollectionEntryView.setSelectTopicBean(null);
            }
            // Each entry with a non-empty res goes into mPicBeanList. It joins the strip only if
            // it is a network file or a local file that still exists, so deleted local pictures
            // drop out. A parse error is swallowed and keeps whatever was added before it.
            if (!TextUtils.isEmpty(mDataBean.getImageInfo())) {
                Gson gson = new Gson();
                try {
                    JsonArray array = new JsonParser().parse(mDataBean.getImageInfo()).getAsJsonArray();
                    if (array != null) {
                        for (JsonElement jsonElement : array) {
                            ImageInfoBean imageInfo = gson.fromJson(jsonElement, ImageInfoBean.class);
                            if (imageInfo != null && !TextUtils.isEmpty(imageInfo.getRes())) {
                                mPicBeanList.add(imageInfo);
                                if (CommonUtil.isNetworkFile(imageInfo.getRes())) {
                                    mPicList.add(imageInfo.getRes());
                                } else {
                                    if (new File(imageInfo.getRes()).exists()) {
                                        mPicList.add(imageInfo.getRes());
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
            // The cursor is placed at the end of the restored title.
            if (mDataBean.getTitle() != null) {
                mTitleEdit.setText(mDataBean.getTitle());
                mTitleEdit.setSelection(mDataBean.getTitle().length());
            }
            // Original content is preferred over plain content. The body layout is emptied first,
            // then showDataSync rebuilds the body from the HTML in its post-execute step.
            if (!TextUtils.isEmpty(mDataBean.getContentOrigin())) {
                mInfoEdit.allLayout.removeAllViews();
                showDataSync(mDataBean.getContentOrigin());
            } else if (!TextUtils.isEmpty(mDataBean.getContent())) {
                mInfoEdit.allLayout.removeAllViews();
                showDataSync(mDataBean.getContent());
            }
        }
        // Each option in the URL-type popup opens its own page and then closes the popup if it is
        // showing. The added link comes back through AddTopicUrlEvent.
        mUrlTypeView = LayoutInflater.from(getContext()).inflate(R.layout.topic_add_url_pop_layout, null);
        mAddNormalUrl = mUrlTypeView.findViewById(R.id.add_normal_url);
        mAddProductUrl = mUrlTypeView.findViewById(R.id.add_product_url);
        mAddNormalUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                A13FragmentManager.getInstance().startActivity(getActivity(), new AddNormalUrlFragment());
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });
        mAddProductUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                A13FragmentManager.getInstance().startActivity(getActivity(), new AddProductUrlFragment());
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });
        // The emoji view writes into the body's last-focused edit. showEmotionList sets this again
        // on every call because focus can move between the body's edit fields.
        mA13EmojiView.setEditText(mInfoEdit.lastFocusEdit);

        // The loading dialog has no dim and ignores outside taps. mShowDialogRunnable later shows
        // it and replaces its message with the publishing text.
        insertDialog = new LoadingDialog2(getActivity());
        insertDialog.setMessage("正在插入图片");
        insertDialog.getWindow().setDimAmount(0);
        insertDialog.setCanceledOnTouchOutside(false);

        // The emoji panel starts hidden and the keyboard is not raised.
        showEmotionList(false, false);
        mTitle.setText("添加文字");
        CommonUtil.boldText(mTitle);
        mInfoEdit.setMaxNum(500);
        mInfoEdit.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing a single '@' opens the user picker with the insert position. This happens
                // only while the body is under 499 and has fewer than 50 mentions. The length
                // check keeps charAt(start) in range.
                if (s != null && s.length() > start) {
                    if (count == 1 && '@' == s.charAt(start) && mInfoEdit.getEditStringNum() < 499 && mInfoEdit.getAtNum() < 50) {
                        A13FragmentManager.getInstance().startActivity(getActivity(), new AtUserFragment(start,
                                mInfoEdit.lastFocusEdit));
                    }
                }
                updateDraftStatus();
                if (mTextNum1 != null) {
                    mTextNum1.setText(new StringBuilder().append(mInfoEdit.getEditStringNum()).append("/500"));
                    if (mInfoEdit.getEditStringNum() > 490) {
                        mTextNum1.setTextColor(getResources().getColor(R.color.main_theme_color));
                    } else {
                        mTextNum1.setTextColor(getResources().getColor(R.color.text_color_99));
                    }
                    // The @ button hides at 499 counted characters or 50 mentions, matching the
                    // limits that the '@' shortcut above checks. The URL button hides at 500.
                    if (mInfoEdit.getEditStringNum() >= 499 || mInfoEdit.getAtNum() >= 50) {
                        mAddAt.setVisibility(View.GONE);
                    } else {
                        mAddAt.setVisibility(View.VISIBLE);
                    }
                    if (mInfoEdit.getEditStringNum() >= 500) {
                        mAddUrl.setVisibility(View.GONE);
                    } else {
                        mAddUrl.setVisibility(View.VISIBLE);
                    }
                }
                // A change caused by setting a mention span returns here and skips the length trim
                // below. The flag is reset on both branches, so it affects only one change.
                if (AtDeletableEditText.sFromSetSpan) {
                    AtDeletableEditText.sFromSetSpan = false;
                    return;
                } else {
                    AtDeletableEditText.sFromSetSpan = false;
                }
                //限制文字数量500
                if (mInfoEdit.getEditStringNum() > 500) {
                    if (count > 0) {
                        try {
                            Editable editable = mInfoEdit.lastFocusEdit.getText();
                            editable.delete(start + count - (mInfoEdit.getEditStringNum() - 500),
                                    start + count);
                        } catch (Exception e) {
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Body focus sets the editing flag and refreshes the layout first. On focus the tools and
        // counter are restored; the URL button also hides once 150 mentions exist, and the counter
        // turns to the theme color at 490.
        mInfoEdit.setFocusChangeListener(new RichTextEditor.FocusChangeListener() {
            @Override
            public void isFoucs(boolean isFocus) {
                mIsEditing = isFocus;
                updatePublishStatus();
                if (mIsEditing) {
                    mFace.setVisibility(View.VISIBLE);
                    if (mInfoEdit.getEditStringNum() < 499 && mInfoEdit.getAtNum() < 50) {
                        mAddAt.setVisibility(View.VISIBLE);
                    } else {
                        mAddAt.setVisibility(View.GONE);
                    }

                    if (mInfoEdit.getEditStringNum() < 500 && mInfoEdit.getAtNum() < 150) {
                        mAddUrl.setVisibility(View.VISIBLE);
                    } else {
                        mAddUrl.setVisibility(View.GONE);
                    }

                    mTextNum1.setText(new StringBuilder().append(mInfoEdit.getEditStringNum()).append("/500"));
                    if (mInfoEdit.getEditStringNum() >= 490) {
                        mTextNum1.setTextColor(getResources().getColor(R.color.main_theme_color));
                    } else {
                        mTextNum1.setTextColor(getResources().getColor(R.color.text_color_99));
                    }
                }
            }
        });
        mTitleEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus changes can arrive while the fragment is detaching. The check avoids
                // touching views or resources in that state.
                if (isDetached() || !isAdded() || mFace == null) {
                    return;
                }
                showEmotionList(false, false);
                // The face, @ and URL tools act on the body, so they hide while the title has
                // focus and the counter switches to the title's /30 count.
                if (hasFocus) {
                    mIsEditing = true;
                    updatePublishStatus();
                    mFace.setVisibility(View.GONE);
                    mAddAt.setVisibility(View.GONE);
                    mAddUrl.setVisibility(View.GONE);

                    mTextNum1.setText(new StringBuilder().append(mTitleEdit.getText().length()).append("/30"));
                    if (mTitleEdit.getText().length() >= 30) {
                        mTextNum1.setTextColor(getResources().getColor(R.color.main_theme_color));
                    } else {
                        mTextNum1.setTextColor(getResources().getColor(R.color.text_color_99));
                    }
                } else {
                    mFace.setVisibility(View.VISIBLE);
                    if (mInfoEdit.getEditStringNum() < 499 && mInfoEdit.getAtNum() < 50) {
                        mAddAt.setVisibility(View.VISIBLE);
                    } else {
                        mAddAt.setVisibility(View.GONE);
                    }
                    if (mInfoEdit.getEditStringNum() < 500 && mInfoEdit.getAtNum() < 150) {
                        mAddUrl.setVisibility(View.VISIBLE);
                    } else {
                        mAddUrl.setVisibility(View.GONE);
                    }

                    mTextNum1.setText(new StringBuilder().append(mInfoEdit.getEditStringNum()).append("/500"));
                    if (mInfoEdit.getEditStringNum() >= 490) {
                        mTextNum1.setTextColor(getResources().getColor(R.color.main_theme_color));
                    } else {
                        mTextNum1.setTextColor(getResources().getColor(R.color.text_color_99));
                    }
                }
            }
        });
        mTitleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The title counter turns to the theme color at 30 characters. A title change also
                // updates the draft icon.
                if (mTextNum1 != null && s != null) {
                    mTextNum1.setText(new StringBuilder().append(s.length()).append("/30"));
                    if (s.length() >= 30) {
                        mTextNum1.setTextColor(getResources().getColor(R.color.main_theme_color));
                    } else {
                        mTextNum1.setTextColor(getResources().getColor(R.color.text_color_99));
                    }
                    updateDraftStatus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Tapping the body closes the emoji panel without raising the keyboard.
        mInfoEdit.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEmotionList(false, false);
            }
        });
        // The runnables are kept in fields so onDestroyView can remove them from mHandler before
        // the views are gone.
        mDismissDialogRunnable = new Runnable() {
            @Override
            public void run() {
                if (insertDialog != null) {
                    insertDialog.dismiss();
                }
            }
        };
        mShowDialogRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (insertDialog != null && !insertDialog.isShowing()) {
                        insertDialog.show();
                        insertDialog.setMessage("话题发表中...");
                    }
                } catch (Exception e) {

                }
            }
        };

        // AI pictures go after the constructor, draft and edited-post pictures. AI themes are
        // passed to CommonUtil.buildAddedList only when pictures were supplied.
        if (mAiUrls.size() > 0) {
            mPicList.addAll(mAiUrls);
            if (mAiThemeTopic != null) {
                CommonUtil.buildAddedList(mAiThemeTopic, null);
                mCollectionEntryView.setSelectTopicBean(null);
            }
        }
        // The add tile is appended here. updatePics removes it again when the list reaches 10
        // entries, which means nine pictures.
        mPicList.add("pic_dynamic_add");
        // The strip scrolls horizontally. The drag helper must be attached after the adapter is
        // set, because its callback reads mAdapter.
        mChooseLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mChooseLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(mChooseLinearLayoutManager);
        mAdapter = new ChooseAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        helper.attachToRecyclerView(mRecyclerView);
        updatePics(mPicList);
        // After 300 ms, if a field has taken focus during setup, the keyboard is hidden, both
        // fields lose focus and the page returns to the non-editing layout.
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mIsEditing && isAdded() && !isDetached() && mTitleEdit != null) {
                        CommonUtil.hideSoftInput(mTitleEdit, getActivity());
                        mTitleEdit.clearFocus();
                        mInfoEdit.lastFocusEdit.clearFocus();
                        mIsEditing = false;
                        updatePublishStatus();
                    }
                }
            }, 300);
        }
        // A zero AddDynamicPopupView.sFromGameId enables the topic layout and disables the
        // select-top layout; any other value does the reverse.
        if (AddDynamicPopupView.sFromGameId == 0) {
            mCollectionEntryView.enableTopicLayout(true);
            mCollectionEntryView.enableSelectTopLayout(false);
        } else {
            mCollectionEntryView.enableTopicLayout(false);
            mCollectionEntryView.enableSelectTopLayout(true);
        }
        loadMaterialThemes();
    }

    /**
     * Rebuilds one tag group from listBeans. A null title, layout or list does nothing; an empty
     * list hides the group. Each bean becomes a chip, pink when AddThemeFragment.mAddedList
     * contains it. On first load (fromClick false) pink beans are also recorded in mSelectCategory
     * or mSelectUsage; clicks pass true, so redraws do not record them twice.
     */
    public void bindTagView(TextView title, FlowLayout flowLayout, List<SearchTopicThemeBean.DataBean.ListBean> listBeans,
                            boolean isCategory, boolean fromClick) {
        if (title == null || flowLayout == null || listBeans == null) {
            return;
        }
        if (listBeans.size() > 0) {
            title.setVisibility(View.VISIBLE);
            flowLayout.setVisibility(View.VISIBLE);
            flowLayout.removeAllViews();
        } else {
            title.setVisibility(View.GONE);
            flowLayout.setVisibility(View.GONE);
            return;
        }
        for (int i = 0; i < listBeans.size(); i++) {
            View view = mInflater.inflate(R.layout.material_theme_item_layout, flowLayout, false);
            CommonUtil.setGradientBackground(view, getActivity(), 17, "#F6F7F9");
            TextView title1 = view.findViewById(R.id.title);
            SearchTopicThemeBean.DataBean.ListBean bean = listBeans.get(i);
            // A null bean is skipped after its view is inflated, and that view is never added to
            // the layout.
            if (bean == null) {
                continue;
            }
            if (AddThemeFragment.mAddedList.contains(bean)) {
                title1.setTextColor(Color.parseColor("#FFFFFF"));
                CommonUtil.setGradientBackground(view, getActivity(), 17, "#FF799C");
                if (!fromClick) {
                    if (isCategory) {
                        mSelectCategory.add(bean);
                    } else {
                        mSelectUsage.add(bean);
                    }
                }
            } else {
                title1.setTextColor(Color.parseColor("#999999"));
                CommonUtil.setGradientBackground(view, getActivity(), 17, "#F3F3F3");
            }
            if (!TextUtils.isEmpty(bean.getName())) {
                // Names longer than 11 characters show their first 10 followed by "...". Example:
                // a 12-character name shows 10 characters and the dots, while an 11-character name
                // shows in full.
                if (bean.getName().length() > 11) {
                    title1.setText(new StringBuilder(bean.getName().substring(0, 10)).append("..."));
                } else {
                    title1.setText(bean.getName());
                }
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Single choice per group. Tapping the selected chip clears it from both
                    // lists. Tapping another chip removes every earlier choice from mAddedList,
                    // clears the group list and selects the new bean. The whole group is then
                    // redrawn so each chip's colors match the lists.
                    if (isCategory) {
                        if (mSelectCategory.contains(bean)) {
                            title1.setTextColor(Color.parseColor("#000000"));
                            CommonUtil.setGradientBackground(view, getActivity(), 17, "#F3F3F3");
                            mSelectCategory.remove(bean);
                            AddThemeFragment.mAddedList.remove(bean);
                        } else {
                            if (mSelectCategory.size() > 0) {
                                for (SearchTopicThemeBean.DataBean.ListBean listBean : mSelectCategory) {
                                    AddThemeFragment.mAddedList.remove(listBean);
                                }
                                mSelectCategory.clear();
                            }
                            title1.setTextColor(Color.parseColor("#FFFFFF"));
                            CommonUtil.setGradientBackground(view, getActivity(), 17, "#FF799C");
                            mSelectCategory.add(bean);
                            AddThemeFragment.mAddedList.add(bean);
                        }
                        bindTagView(mMaterialCategoryTitle, mMaterialCategoryLayout, mCategoryList, true, true);

                    } else {
                        if (mSelectUsage.contains(bean)) {
                            title1.setTextColor(Color.parseColor("#000000"));
                            CommonUtil.setGradientBackground(view, getActivity(), 17, "#F3F3F3");
                            mSelectUsage.remove(bean);
                            AddThemeFragment.mAddedList.remove(bean);
                        } else {
                            if (mSelectUsage.size() > 0) {
                                for (SearchTopicThemeBean.DataBean.ListBean listBean : mSelectUsage) {
                                    AddThemeFragment.mAddedList.remove(listBean);
                                }
                                mSelectUsage.clear();
                            }
                            title1.setTextColor(Color.parseColor("#FFFFFF"));
                            CommonUtil.setGradientBackground(view, getActivity(), 17, "#FF799C");
                            mSelectUsage.add(bean);
                            AddThemeFragment.mAddedList.add(bean);
                        }
                        bindTagView(mMaterialUseTitle, mMaterialUseLayout, mUsageList, false, true);
                    }
                }
            });
            flowLayout.addView(view);
        }
    }

    @OnClick({R.id.ic_back, R.id.save_edit, R.id.publish, R.id.bottom_layout, R.id.info_edit_layout, R.id.rich_text,
            R.id.face, R.id.add_at, R.id.add_url, R.id.save_draft})
    public void click(View view) {
        switch (view.getId()) {
            // Taps on the body area focus its last edit. The keyboard is requested only when
            // isSoftShowing reports that it is not already visible.
            case R.id.info_edit_layout:
            case R.id.rich_text:
                mInfoEdit.lastFocusEdit.setFocusable(true);
                mInfoEdit.lastFocusEdit.setFocusableInTouchMode(true);
                mInfoEdit.lastFocusEdit.requestFocus();
                if (!isSoftShowing()) {
                    showEmotionList(false, true);
                }
                break;
            case R.id.ic_back:
                doBack();
                break;
            // The done button leaves editing mode: it hides the keyboard, clears both focuses and
            // restores the normal layout.
            case R.id.save_edit:
                CommonUtil.hideSoftInput(mTitleEdit, getActivity());
                mTitleEdit.clearFocus();
                mInfoEdit.lastFocusEdit.clearFocus();
                mIsEditing = false;
                updatePublishStatus();
                break;
            case R.id.publish:
                try {
                    // Checks run in order: a picture is present, the network is up, both tags are
                    // chosen, and the body is within 500. Each failure returns with a toast except
                    // the first, which returns silently.
                    if (!mCanPublish) {
                        return;
                    }
                    if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                        ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                        return;
                    }
                    if (mSelectCategory.isEmpty() || mSelectUsage.isEmpty()) {
                        ToastUtil.getInstance().toast("请选择素材分类、素材用途");
                        return;
                    }
                    if (mInfoEdit.getEditStringNum() > 500) {
                        ToastUtil.getInstance().toast("正文字数不能超过500字");
                        return;
                    }
                    ImageLoadManager.updateFromType(0);
                    if (UserInfo.doAddToken >= 10) {
                        A13SdkLogManager.getInstance().openLog(-1, 123429, "click2");
                    }
                    // A new helper is built on each publish so it carries the current title, body,
                    // pictures and collection. Any exception leaves the page unchanged.
                    initAddDynamicUtil();
                    if (mAddDynamicUtil != null && mCollectionEntryView != null) {
                        mAddDynamicUtil.setAiInfo(mAiString, mCollectionEntryView.getAiDesSwitchStatus());
                        mAddDynamicUtil.send();
                    }
                } catch (Exception e) {
                }
                break;
            case R.id.add_at:
                A13FragmentManager.getInstance().startActivity(getActivity(), new AtUserFragment(-1,
                        mInfoEdit.lastFocusEdit));
                break;
            case R.id.add_url:
                // The popup is 204 sp wide and focusable. It is created once with a transparent
                // background; a second tap on the button dismisses it.
                if (mPopupWindow == null) {
                    mPopupWindow = new PopupWindow(mUrlTypeView, CommonUtil.sp2px(getActivity(), 204), ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
                }
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                } else {
                    // The popup is shifted left by 101 sp and up by 106 sp from its default
                    // drop-down position below the URL button.
                    mPopupWindow.showAsDropDown(mAddUrl, -CommonUtil.sp2px(getActivity(), 101),
                            -CommonUtil.sp2px(getActivity(), 106));
                }
                break;
            case R.id.face:
                // The face button toggles the panel: when hidden, the emoji panel opens; when
                // shown, it closes and the keyboard returns.
                if (mA13EmojiView.getVisibility() == View.GONE) {
                    showEmotionList(true, false);
                } else {
                    showEmotionList(false, true);
                }
                break;
            case R.id.save_draft:
                // Saving is skipped when the strip holds only the add tile and both title and body
                // are empty. If any of the checked views is missing, the check is passed over and
                // makeSureSave still runs.
                if (isAdded() && mSaveDraft != null && mTitleEdit != null
                        && mTitleEdit.getText() != null && mInfoEdit != null) {
                    if (mPicList.size() <= 1 && mTitleEdit.getText().length() == 0 && mInfoEdit.getEditString().length() == 0) {
                        break;
                    }
                }
                makeSureSave();
                break;
        }
    }

    /**
     * Back works in steps. First it leaves editing mode. Then it closes at once when nothing is
     * publishable. Otherwise it shows a bottom sheet with no-save, save and cancel, built on first
     * use and reused.
     */
    public void doBack() {
        if (mIsEditing) {
            mTitleEdit.clearFocus();
            mInfoEdit.lastFocusEdit.clearFocus();
            mIsEditing = false;
            updatePublishStatus();
            return;
        }
        if (!mCanPublish) {
            finishFragment(0);
            return;
        }
        if (getActivity() == null) {
            return;
        }
        if (mSavePopView == null) {
            SaveDraftBottomPopView view = new SaveDraftBottomPopView(getActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.no_save:
                            mSavePopView.dismiss();
                            CommonUtil.hideSoftInput(mTitleEdit, getActivity());
                            CommonUtil.hideSoftInput(mInfoEdit.lastFocusEdit, getActivity());
                            finishFragment(0);
                            break;
                        case R.id.save:
                            makeSureSave();
                            mSavePopView.dismiss();
                            break;
                        case R.id.cancel:
                            mSavePopView.dismiss();
                            break;
                    }
                }
            }, 0);
            mSavePopView = CommonUtil.getSharePopupView(getActivity(), view);
        }
        if (mSavePopView != null) {
            CommonUtil.hideSoftInput(mTitleEdit, getActivity());
            CommonUtil.hideSoftInput(mInfoEdit.lastFocusEdit, getActivity());
            CommonUtil.setBackgroundAlphaAnimation(getActivity(), true);
            mSavePopView.showAtLocation(mRecyclerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * A newly created collection makes the entry view reload its collection data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CreateCollectionEvent event) {
        if (event != null && mCollectionEntryView != null) {
            mCollectionEntryView.loadData(true, 0);
        }
    }

    /**
     * A link chosen on the URL pages is inserted as a span at the body's last-focused edit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddTopicUrlEvent event) {
        if (event != null && mInfoEdit != null && mInfoEdit.lastFocusEdit != null) {
            mInfoEdit.lastFocusEdit.addUrlSpan(event.title, event.url);
        }
    }

    private boolean isSoftShowing() {
        //获取当屏幕高度
        int screenHeight = getActivity().getWindow().getDecorView().getHeight();
        //获取当前窗口可视区域
        Rect rect = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        //可视区域底部低于屏幕高度的2/3时视为软键盘弹出
        return screenHeight * 2 / 3 > rect.bottom;
    }

    /**
     * The emoji view is re-pointed at the last-focused edit on every call, with a 500 limit and no
     * editor.
     */
    private void showEmotionList(boolean show, boolean showKeyboard) {
        if (mInfoEdit == null || mA13EmojiView == null) {
            return;
        }
        mA13EmojiView.setEditText(mInfoEdit.lastFocusEdit);
        mA13EmojiView.setRichTextEditor(null, 500);
        // Showing hides the keyboard and reveals the panel 200 ms later. Any pending show is
        // removed first, so repeated taps post only one.
        if (show) {
            CommonUtil.hideSoftInput(mInfoEdit.lastFocusEdit, getActivity());
            if (mShowEmotionRunnable == null) {
                mShowEmotionRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (mA13EmojiView == null || mFace == null) {
                            return;
                        }
                        mA13EmojiView.setVisibility(View.VISIBLE);
                        mFace.setImageResource(R.drawable.edit_keyboard_new);
                    }
                };
            }
            if (mHandler != null && mShowEmotionRunnable != null) {
                mHandler.removeCallbacks(mShowEmotionRunnable);
                mHandler.postDelayed(mShowEmotionRunnable, 200);
            }
        } else {
            // Hiding cancels a pending show before hiding the panel, so a show posted less than
            // 200 ms ago cannot reopen it. The face icon returns to the emoji image.
            if (mHandler != null && mShowEmotionRunnable != null) {
                mHandler.removeCallbacks(mShowEmotionRunnable);
            }
            if (showKeyboard) {
                CommonUtil.showSoftInput(mInfoEdit.lastFocusEdit, getActivity());
            }
            mA13EmojiView.setVisibility(View.GONE);
            mFace.setImageResource(R.drawable.edit_emoji_new);
        }
    }

    /**
     * Keeps the add tile rule, then refreshes. The tile is added when the list has at most 8
     * entries and no tile, and removed when it reaches 10 with the tile. Example: 8 pictures plus
     * the tile stays at 9 entries, while 9 pictures plus the tile drops the tile. The adapter is
     * refilled from mPicList itself, which every caller passes.
     */
    private void updatePics(List<String> picList) {
        if (!isAdded() || picList == null) {
            return;
        }
        if (picList.size() <= 8 && !picList.contains("pic_dynamic_add")) {
            picList.add("pic_dynamic_add");
        } else {
            if (picList.size() == 10 && picList.contains("pic_dynamic_add")) {
                picList.remove("pic_dynamic_add");
            }
        }
        mAdapter.clearData();
        mAdapter.addData(mPicList);
        mAdapter.notifyDataSetChanged();
        updatePublishStatus();
    }

    /**
     * The adapter is a single fixed page with no header, footer or paging. Item deletion is done
     * by the holders' delete buttons, not deleteOneItem.
     */
    public class ChooseAdapter extends BasePageRecyclerViewAdapter<String> {

        public ChooseAdapter(Context c) {
            super(c);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.add_pics_dynamic_pic_item, parent, false);
            return new ChooseItemViewHolder(view);
        }


        @Override
        public void deleteOneItem(int pos) {

        }

        @Override
        public void loadMore() {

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
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // The total count is passed so bindView can give the first and last items their edge
            // margins.
            if (holder instanceof ChooseItemViewHolder) {
                String data = mAdapterData.get(position);
                ((ChooseItemViewHolder) holder).bindView(data, position, mAdapterData.size());
            }
        }
    }

    public class ChooseItemViewHolder extends BaseRecyclerViewHolder {
        public ImageView mImg;
        public ImageView mDel;
        public View mMask;

        public ChooseItemViewHolder(final View view) {
            super(view);
            mView = view;
            mImg = (ImageView) view.findViewById(R.id.img);
            mDel = (ImageView) view.findViewById(R.id.del);
            mMask = (View) view.findViewById(R.id.mask);
        }

        public void bindView(final String data, int position, int count) {
            // Binding is skipped for empty data or when the fragment is no longer added.
            if (TextUtils.isEmpty(data) || mImg == null || !isAdded() || mAdapter == null) {
                return;
            }
            if (data.equals("pic_dynamic_add")) {
                mImg.setImageResource(R.drawable.add_dynamic_pic);
                mDel.setVisibility(View.GONE);
            } else {
                if (getActivity() != null) {
                    // The GIF check ignores case, so ".GIF" paths also load as animated images.
                    if (data.toLowerCase().endsWith(".gif")) {
                        Glide.with(getActivity()).asGif().load(data).into(mImg);
                    } else {
                        Glide.with(getActivity()).load(data).into(mImg);
                    }
                }
                mDel.setVisibility(View.VISIBLE);
            }
            // AI pictures never get a delete button, even though other pictures show one.
            if (mAiUrls.contains(data)) {
                mDel.setVisibility(View.GONE);
            }
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mView.getLayoutParams();
            // Position 0 is checked first, so a lone item (count 1) takes the first-item margins.
            // Middle items get -6 sp on both sides.
            if (position == 0) {
                layoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 4);
                layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), -6);

            } else {
                if (position == count - 1) {
                    layoutParams.leftMargin = CommonUtil.sp2px(getActivity(), -6);
                    layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 4);
                } else {
                    layoutParams.leftMargin = CommonUtil.sp2px(getActivity(), -6);
                    layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), -6);
                }
            }
            mView.setLayoutParams(layoutParams);
            // The listeners are set again on every bind so they capture the current data. Delete
            // removes the first entry equal to that path, then updatePics puts back the add tile
            // if needed.
            mDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPicList.remove(data);
                    updatePics(mPicList);
                }
            });
            mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.equals("pic_dynamic_add")) {
                        if (CommonUtil.isGrantExternalRW(getActivity())) {
                            // The gallery is opened for 10 minus the list size, which counts the
                            // tile. Example: three pictures plus the tile allows 6 more, for a
                            // total of nine.
                            CommonUtil.callGallery(MaterialAddPicsFragment.this, 10 - mPicList.size());
                        } else {
                            ToastUtil.getInstance().toast("未授权应用读取权限！");
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 1:
                    break;
                // Request 1 is accepted and ignored. For the picker result, a null list changes
                // nothing; otherwise the last entry is removed before the selections are appended,
                // and updatePics restores the tile.
                case 233:
                    // 图片选择器返回：去掉末尾的添加按钮后追加所选图片
                    ArrayList<String> ret = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    if (ret != null && mAdapter != null) {
                        if (mPicList.size() > 0) {
                            mPicList.remove(mPicList.get(mPicList.size() - 1));
                        }
                        mPicList.addAll(ret);
                        updatePics(mPicList);
                    }
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume after creation the strip and entry view are refreshed only when
        // AddThemeFragment.mAddedList has tags. Every later resume, such as returning from another
        // page, always refreshes them.
        if (mFromOnCreate) {
            if (AddThemeFragment.mAddedList != null && AddThemeFragment.mAddedList.size() > 0) {
                updatePics(mPicList);
                mCollectionEntryView.setSelectTopicBean(null);
            }
        } else {
            updatePics(mPicList);
            mCollectionEntryView.setSelectTopicBean(null);
        }

        mFromOnCreate = false;
        // The publish helper also receives the resume when it exists.
        if (mAddDynamicUtil != null) {
            mAddDynamicUtil.onResume();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering matches the registration in onViewCreated. Removing the stored runnables
        // keeps them from running against destroyed views.
        EventBus.getDefault().unregister(this);
        if (mAddDynamicUtil != null) {
            mAddDynamicUtil.destroy();
        }
        if (mHandler != null && mDismissDialogRunnable != null) {
            mHandler.removeCallbacks(mDismissDialogRunnable);
        }
        if (mHandler != null && mShowEmotionRunnable != null) {
            mHandler.removeCallbacks(mShowEmotionRunnable);
        }
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null && mShowKeyBoardRunnable != null) {
            mHandler.removeCallbacks(mShowKeyBoardRunnable);
        }
        if (mHandler != null && mShowCaptchaRunnable != null) {
            mHandler.removeCallbacks(mShowCaptchaRunnable);
        }
        // The shared tag list is cleared so the next editor starts with no selected tags.
        AddThemeFragment.mAddedList.clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublishTopicEvent event) {
        // A publish event closes the screen and passes the event id on as the flag.
        if (event != null) {
            finishFragment(event.mId);
        }
    }

    private void updatePublishStatus() {
        // The flag is cleared before the early return, so a detached fragment always reads as not
        // publishable.
        mCanPublish = false;
        if (mPublish == null || isDetached() || !isAdded()) {
            return;
        }
        // Publishable when the strip has more than one entry, meaning at least one picture beside
        // the tile, or when there is more than one AI picture. Example: [A, +] has size 2, so
        // publishing is enabled.
        if (mPicList.size() > 1 || mAiUrls.size() > 1) {
            mCanPublish = true;
        }
        if (mCanPublish) {
            mPublish.setBackgroundResource(R.drawable.theme_325_50);
            mSaveDraft.setImageResource(R.drawable.save_draft_available);
        } else {
            mPublish.setBackgroundResource(R.drawable.bt_bg_no_radius_50);
            mSaveDraft.setImageResource(R.drawable.save_draft_unavailable);
        }
        // The editing layout hides the strip, collection view, material tags and publish bar,
        // shows the title and done button, and lets the scroll view fill the height.
        if (mIsEditing) {
            mTitle.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            mCollectionEntryView.setVisibility(View.GONE);
            mMaterialLayout.setVisibility(View.GONE);
            mBottomPublishLayout.setVisibility(View.GONE);
            mSaveEdit.setVisibility(View.VISIBLE);
            mBottomView.setVisibility(View.VISIBLE);
            mIcBack.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mScrollView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mScrollView.setLayoutParams(layoutParams);
        } else {
            // The collection view and tags come back 100 ms later, and only if the fragment is
            // still added.
            mRecyclerView.setVisibility(View.VISIBLE);
            mTitle.setVisibility(View.INVISIBLE);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded() && !isDetached()) {
                        mCollectionEntryView.setVisibility(View.VISIBLE);
                        mMaterialLayout.setVisibility(View.VISIBLE);
                    }
                }
            }, 100);
            mBottomView.setVisibility(View.GONE);
            mBottomPublishLayout.setVisibility(View.VISIBLE);
            mSaveEdit.setVisibility(View.GONE);
            mIcBack.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mScrollView.getLayoutParams();
            // The scroll view is 294 sp high, or 294 - 75 = 219 sp while the AI description switch
            // is on.
            int changeHeight = 0;
            if (mCollectionEntryView.getAiDesSwitchStatus() == 1) {
                changeHeight = 75;
            }
            layoutParams.height = CommonUtil.sp2px(getActivity(), 294 - changeHeight);
            mScrollView.setLayoutParams(layoutParams);
        }
        // This runs last and may change the draft icon again. While editing with content,
        // updateDraftStatus leaves the icon as set above.
        updateDraftStatus();
    }

    /**
     * Sets the two logging fields and returns this page's address string.
     */
    @Override
    public String setClassName() {
        mLogPageType = "COMMUNITY";
        mLogPageDetailType = "topic_add_image_edit";
        return "http://community.example/topic/add/image/edit";
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        // A new post or a draft uses the generic edit page info, and only new posts record the
        // page they came from. Editing a published post uses its own page name and appends the
        // post id to the path.
        if (mDataBean == null || mFromDraftList) {
            mPageParamBean.setPageName("动态图文编辑");
            mPageParamBean.setPageUrl("/topic/add/image/edit");
            mPageParamBean.setPageDetailType("topic_add_image_edit");
            mPageParamBean.setPageType("COMMUNITY");
            if (!mFromDraftList) {
                mPageParamBean.setFromPage(A13LogManager.sTopicEditFromPageParamBean);
            }
        } else {
            mPageParamBean.setPageName("编辑图文");
            mPageParamBean.setPageUrl("/topic/add/image/edit/" + mDataBean.getId());
            mPageParamBean.setPageDetailType("topic_add_image_edit");
            mPageParamBean.setPageType("COMMUNITY");
        }
    }

    private void loadMaterialThemes() {
        HashMap<String, String> map = new HashMap<>();
        // The request is sent with no parameters. A failure is ignored, so the tag groups stay as
        // they are laid out.
        OkHttpManager.getInstance().getAsyn("http://community.example/avg-portal-api/topic/material/themes", map,
                new ResultCallback<MaterialThemeBean>() {
                    @Override
                    public void onResponse(MaterialThemeBean response) {
                        if (response != null && response.getData() != null) {
                            mCategoryList = response.getData().getMaterialCategory();
                            mUsageList = response.getData().getMaterialUsage();
                            // The lists are updated on the callback's thread, but the views change
                            // only through mHandler and only while the fragment is added.
                            // fromClick is false so tags that are already chosen get recorded in
                            // the static selections.
                            if (mHandler != null && isAdded()) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mCategoryList == null || mCategoryList.isEmpty()) {
                                            mMaterialCategoryTitle.setVisibility(View.GONE);
                                            mMaterialCategoryLayout.setVisibility(View.GONE);
                                        } else {
                                            mMaterialCategoryTitle.setVisibility(View.VISIBLE);
                                            mMaterialCategoryLayout.setVisibility(View.VISIBLE);
                                            bindTagView(mMaterialCategoryTitle, mMaterialCategoryLayout, mCategoryList, true, false);
                                        }
                                        if (mUsageList == null || mUsageList.isEmpty()) {
                                            mMaterialUseTitle.setVisibility(View.GONE);
                                            mMaterialUseLayout.setVisibility(View.GONE);
                                        } else {
                                            mMaterialUseTitle.setVisibility(View.VISIBLE);
                                            mMaterialUseLayout.setVisibility(View.VISIBLE);
                                            bindTagView(mMaterialUseTitle, mMaterialUseLayout, mUsageList, false, false);
                                        }
                                        mCollectionEntryView.setSelectTopicBean(null);
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onFailure(String str) {

                    }
                });
    }

    /**
     * Saving normally goes through AddDynamicUtil. The local confirm dialog and the local save
     * run only if building that helper throws, or if the helper or the
     * collection view is null.
     */
    private synchronized void makeSureSave() {
        try {
            initAddDynamicUtil();
            if (mAddDynamicUtil != null && mCollectionEntryView != null) {
                mAddDynamicUtil.setAiInfo(mAiString, mCollectionEntryView.getAiDesSwitchStatus());
                mAddDynamicUtil.makeSureSave();
                return;
            }
        } catch (Exception e) {
        }
        // OK dismisses the dialog and then saves, and cancel only dismisses. Outside taps do not
        // close it.
        mMakeSureDialog = new MakeSureDialog2(getContext(), "确定保存笔记至草稿箱？", new MakeSureDialog2.Listener() {
            @Override
            public void ok() {
                mMakeSureDialog.dismiss();
                saveDynamicDraft();
            }

            @Override
            public void cancel() {
                mMakeSureDialog.dismiss();
            }
        }, "确定", "#FF7CC0");
        mMakeSureDialog.setCanceledOnTouchOutside(false);
        mMakeSureDialog.show();
    }

    /**
     * This runs on the main thread from the confirm dialog in makeSureSave. It stops when free
     * space is below 20971520 bytes (20 × 1024 × 1024 = 20 MB), or when 20 drafts already exist.
     * The draft limit does not apply when editing from the draft list, because that save
     * overwrites an existing draft.
     */
    private synchronized void saveDynamicDraft() {
        try {
            int userId = CommonUtil.getUserId();
            long freeSize = 0;
            try {
                // If reading the free space throws, freeSize stays 0, which is below the limit, so
                // the save is refused.
                freeSize = SDCardUtil.getHaveSize();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 剩余空间不足20MB时不保存
            if (freeSize < 20971520L) {
                ToastUtil.getInstance().toast("内存不足，无法保存");
                return;
            }
            List<TopicDraftDataBean> list = mTopicDraftDaoUtils.queryAll(userId);
            if (list != null && list.size() >= 20 && !mFromDraftList) {
                ToastUtil.getInstance().toast("草稿箱已满");
                return;
            }
            // Type 2 matches the type given to AddDynamicUtil. The edited post's id is kept so the
            // draft refers to it.
            TopicDetailBean.DataBean dataBean = new TopicDetailBean.DataBean();
            dataBean.setType(2);
            if (mDataBean != null) {
                dataBean.setId(mDataBean.getId());
            }
            dataBean.setTitle(mTitleEdit.getText().toString());
            dataBean.setContent(getUpdateEditData());
            // A collection is stored only when one is selected with an id above 0.
            if (mCollectionEntryView != null && mCollectionEntryView.getSelectCollectionBean() != null
                    && mCollectionEntryView.getSelectCollectionBean().getId() > 0) {
                dataBean.setTopicCollectionId(mCollectionEntryView.getSelectCollectionBean().getId());
            }
            dataBean.setContentAbstract(getContentAbstract());
            dataBean.setGameId(AddThemeFragment.mGameId);
            List<ImageInfoBean> tempList = new ArrayList<>();
            // The add tile and empty paths are skipped. A network picture is kept only if, after
            // ImageLoadManager.COMPRESSION2 is removed from its path, it matches a res in
            // mPicBeanList; unmatched network pictures are dropped.
            if (mPicList.size() > 0) {
                for (String path : mPicList) {
                    if (!TextUtils.isEmpty(path) && !"pic_dynamic_add".equals(path)) {
                        if (CommonUtil.isNetworkFile(path)) {
                            for (ImageInfoBean imageInfoBean : mPicBeanList) {
                                if (imageInfoBean.getRes().equals(path.replaceAll(ImageLoadManager.COMPRESSION2, ""))) {
                                    tempList.add(imageInfoBean);
                                    break;
                                }
                            }
                        } else {
                            // With inJustDecodeBounds only the size is read and decodeFile returns
                            // null, so no pixels are loaded. Files with no readable size are left
                            // out. Example: 1080 by 1920 stores a size of 1080*1920 = 2073600.
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                            int h = options.outHeight;
                            int w = options.outWidth;
                            if (h > 0 && w > 0) {
                                ImageInfoBean imageInfoBean = new ImageInfoBean();
                                imageInfoBean.setRes(path);
                                imageInfoBean.setH(h);
                                imageInfoBean.setW(w);
                                imageInfoBean.setSize(h * w);
                                tempList.add(imageInfoBean);
                            }
                            if (bitmap != null) {
                                bitmap.recycle();
                            }
                        }
                    }
                }
            }
            Gson gson = new Gson();
            dataBean.setImageInfo(gson.toJson(tempList));
            // The chosen tags are stored as themes, copying id, name, game and role from each bean
            // in AddThemeFragment.mAddedList.
            if (AddThemeFragment.mAddedList.size() > 0) {
                List<ThemeTopicBean.DataBean> list1 = new ArrayList<>();
                for (SearchTopicThemeBean.DataBean.ListBean listBean : AddThemeFragment.mAddedList) {
                    ThemeTopicBean.DataBean dataBean1 = new ThemeTopicBean.DataBean();
                    dataBean1.setId(listBean.getId());
                    dataBean1.setName(listBean.getName());
                    dataBean1.setGameId(listBean.getGameId());
                    dataBean1.setGameName(listBean.getGameName());
                    dataBean1.setRoleId(listBean.getRoleId());
                    list1.add(dataBean1);
                }
                dataBean.setThemes(list1);
            }
            //保存素材种类
            dataBean.setSpecialThemeType(2);
            // The draft is stored under the user and mDraftId. On success the keyboard is hidden
            // and the screen closes with flag 0; on failure only a toast is shown. Any exception
            // ends the method silently.
            boolean saveTopicSuc = mTopicDraftDaoUtils.insertData(userId, mDraftId, dataBean);
            if (saveTopicSuc) {
                ToastUtil.getInstance().toast("已保存至个人中心-草稿箱");
                if (getActivity() != null) {
                    CommonUtil.hideSoftInput(mTitleEdit, getActivity());
                    CommonUtil.hideSoftInput(mInfoEdit.lastFocusEdit, getActivity());
                    finishFragment(0);
                }
            } else {
                ToastUtil.getInstance().toast("保存失败");
            }
        } catch (Exception e) {
        }
    }


    /**
     * Empty HTML starts no task, and the body keeps its cleared layout.
     */
    private void showDataSync(final String html) {
        if (!TextUtils.isEmpty(html)) {
            new ShowImagesTask(MaterialAddPicsFragment.this, html).execute();
        }
    }

    /**
     * Restores the body from HTML. The HTML is converted in the constructor on the calling thread,
     * and the background step returns an empty list. onPostExecute runs on the main thread: it
     * loads the rich view, adds an empty edit at the end and refreshes the counter and tool
     * buttons. If the fragment is gone, the exception raised is swallowed and nothing changes.
     */
    public static class ShowImagesTask extends AsyncTask<String, Object, List<String>> {
        private WeakReference<MaterialAddPicsFragment> activityReference;
        private String mHtml;

        // only retain a weak reference to the fragment
        public ShowImagesTask(MaterialAddPicsFragment context, String html) {
            activityReference = new WeakReference<>(context);
            mHtml = html;
            mHtml = A13RichView.getNewHtml(html);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public List<String> doInBackground(String... params) {
            List<String> imagePaths = new ArrayList<>();
            return imagePaths;
        }

        @Override
        public void onPostExecute(List<String> result) {
            MaterialAddPicsFragment activity = activityReference.get();
            try {
                activity.mInfoEdit.setRichView(mHtml);
                activity.mInfoEdit.addEditTextAtIndex(activity.mInfoEdit.getLastIndex(), "");
                if (activity.mInfoEdit != null && activity.mTextNum1 != null) {
                    activity.mTextNum1.setText(new StringBuilder().append(activity.mInfoEdit.getEditStringNum()).append("/500"));
                    if (activity.mInfoEdit.getEditStringNum() > 490) {
                        activity.mTextNum1.setTextColor(activity.getResources().getColor(R.color.main_theme_color));
                    } else {
                        activity.mTextNum1.setTextColor(activity.getResources().getColor(R.color.text_color_99));
                    }
                    // Unlike the text watcher, only the character count decides the @ button here;
                    // mentions are not counted.
                    if (activity.mInfoEdit.getEditStringNum() >= 499) {
                        activity.mAddAt.setVisibility(View.GONE);
                    } else {
                        activity.mAddAt.setVisibility(View.VISIBLE);
                    }

                    if (activity.mInfoEdit.getEditStringNum() >= 500) {
                        activity.mAddUrl.setVisibility(View.GONE);
                    } else {
                        activity.mAddUrl.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onCancelled() {

        }
    }

    /**
     * Joins the plain text of every text block, converted by CommonUtil.fromHtmlKeepBreaks. Blocks
     * with no inputStr are skipped, and a null editor gives an empty string.
     */
    private String getContentAbstract() {
        StringBuilder stringBuilder = new StringBuilder();
        if (mInfoEdit != null) {
            List<RichTextEditor.EditData> editList = mInfoEdit.buildEditData();
            for (RichTextEditor.EditData editData : editList) {
                if (editData.inputStr != null) {
                    stringBuilder.append(CommonUtil.fromHtmlKeepBreaks(editData.inputStr));
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Builds the body HTML block by block. buildA13Html gets true only on the first iteration,
     * because lastEditData is null only then, even when that first block has no text. The joined
     * result then goes through CommonUtil.changeHtml. A null editor gives an empty string.
     */
    private String getUpdateEditData() {
        if (mInfoEdit == null) {
            return "";
        }
        List<RichTextEditor.EditData> editList = mInfoEdit.buildEditData();
        StringBuilder stringBuilder = new StringBuilder();
        RichTextEditor.EditData lastEditData = null;
        for (RichTextEditor.EditData editData : editList) {
            if (editData.inputStr != null) {
                stringBuilder.append(CommonUtil.buildA13Html(editData.inputStr, lastEditData == null));
            }
            lastEditData = editData;
        }
        return CommonUtil.changeHtml(stringBuilder.toString());
    }

    private void updateDraftStatus() {
        if (!isAdded() || mSaveDraft == null || mTitleEdit == null || mTitleEdit.getText() == null || mInfoEdit == null) {
            return;
        }
        // The icon is available when there is a picture, a title or body text. While editing with
        // content, the icon is left unchanged.
        if (mPicList.size() > 1 || mTitleEdit.getText().length() > 0 || mInfoEdit.getEditString().length() > 0) {
            if (!mIsEditing) {
                mSaveDraft.setImageResource(R.drawable.save_draft_available);
            }
        } else {
            mSaveDraft.setImageResource(R.drawable.save_draft_unavailable);
        }
    }

    /**
     * Builds the helper from a copy of the strip without the trailing add tile. An empty mPicList
     * makes the last-item lookup throw; both callers run this inside a try block. Type 2 matches
     * the draft type used in saveDynamicDraft.
     */
    private void initAddDynamicUtil() {
        List<String> pictures = new ArrayList<>();
        pictures.addAll(mPicList);
        if ("pic_dynamic_add".equals(pictures.get(pictures.size() - 1))) {
            pictures.remove(pictures.get(pictures.size() - 1));
        }
        mAddDynamicUtil = new AddDynamicUtil(this, 2,
                mTitleEdit.getText().toString(), getUpdateEditData(),
                getContentAbstract(), null, null, mInfoEdit.buildAtNameList(), null, 0, null,
                null, mDraftId, mFromDraftList, mCollectionEntryView.getSelectCollectionBean(),
                mInfoEdit.getEditStringNum(), pictures, mDataBean, null, null, 0, "",
                mPageParamBean);
    }
}
