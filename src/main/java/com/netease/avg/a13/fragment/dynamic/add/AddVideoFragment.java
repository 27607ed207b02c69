/*
 * Runs the screen for composing a new video post or editing an existing one, whether published or
 * saved as a draft: a title, a rich-text body with mentions, links and emoji, a cover frame, and
 * an optional collection and themes. A new post starts a worker in compressVideoNew that decides
 * whether to re-encode the picked file, and publish, draft saving and preview stay locked until
 * dismissProgressLayout sets mVideoCompressed. updatePublishStatus is the central refresh: it
 * recomputes mCanPublish, binds the cover, and switches between the editing layout and the preview
 * layout according to mIsEditing. Publishing and draft saving both rebuild an AddDynamicUtil from
 * the current editor state. Static state is shared with AddThemeFragment, AddDynamicUtil,
 * AddDynamicPopupView and VideoPreviewActivity, and EventBus events delivered on the main thread
 * close the screen, reload collections, insert links or swap the chosen video.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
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
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.hw.videoprocessor.VideoProcessor;
import com.hw.videoprocessor.util.VideoProgressListener;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.SearchTopicThemeBean;
import com.netease.avg.a13.bean.ThemeTopicBean;
import com.netease.avg.a13.bean.TopicDetailBean;
import com.netease.avg.a13.bean.VideoInfoBean;
import com.netease.avg.a13.common.bigpic.MakeSureDialog2;
import com.netease.avg.a13.common.view.A13CircularProgressView;
import com.netease.avg.a13.common.view.A13EmojiInputView;
import com.netease.avg.a13.common.view.CollectionEntryView;
import com.netease.avg.a13.common.view.SaveDraftBottomPopView;
import com.netease.avg.a13.common.xrichtext.AtDeletableEditText;
import com.netease.avg.a13.common.xrichtext.RichTextEditor;
import com.netease.avg.a13.db.TopicDraftDaoUtils;
import com.netease.avg.a13.db.entity.TopicDraftDataBean;
import com.netease.avg.a13.event.AddTopicUrlEvent;
import com.netease.avg.a13.event.ChooseVideoEvent;
import com.netease.avg.a13.event.CloseTopicEvent;
import com.netease.avg.a13.event.CreateCollectionEvent;
import com.netease.avg.a13.event.GiveUpTopicEditEvent;
import com.netease.avg.a13.event.PublishTopicEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.DeviceUtils;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.a13.video.activity.VideoPreviewActivity;
import com.netease.avg.a13.video.utils.VideoUtil;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.manager.A13SdkLogManager;
import com.netease.avg.sdk.util.SDCardUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import wseemann.media.FFmpegMediaMetadataRetriever;

/**
 * The constructor chosen sets the mode. A video path starts a new post and triggers compression in
 * onViewCreated. A TopicDetailBean.DataBean edits an existing post, and when fromDraftList is also
 * passed it reopens a saved draft.
 */
public class AddVideoFragment extends BaseFragment {
    @BindView(R.id.ic_back)
    public View mIcBack;
    @BindView(R.id.image_view_layout)
    public View mImageViewLayout;
    @BindView(R.id.add_url)
    public ImageView mAddUrl;
    @BindView(R.id.bottom_publish_layout)
    public View mBottomPublishLayout;
    @BindView(R.id.publish)
    public TextView mPublish;
    @BindView(R.id.save_draft)
    public ImageView mSaveDraft;
    @BindView(R.id.a13_emoji)
    public A13EmojiInputView mA13EmojiView;
    @BindView(R.id.collect_entry_view)
    public CollectionEntryView mCollectionEntryView;
    @BindView(R.id.content_view1)
    public ScrollView mScrollView;
    @BindView(R.id.edit_mask)
    public View mEditMask;
    @BindView(R.id.progress_layout)
    public View mProgressLayout;
    @BindView(R.id.progress_number)
    public TextView mProgressNum;
    @BindView(R.id.progress)
    public A13CircularProgressView mProgress;
    @BindView(R.id.pre_view)
    public ImageView mVideoView;
    /**
     * Created in onViewCreated and used only by saveDynamicDraft, to count the user's drafts and
     * to insert the new one.
     */
    private TopicDraftDaoUtils mTopicDraftDaoUtils;
    /**
     * Created lazily on the first tap of the link button, then reused. Either link option closes
     * it after opening its page.
     */
    private PopupWindow mPopupWindow;
    /**
     * Bottom sheet built by doBack that offers to save, discard or cancel. Each of its buttons
     * dismisses it.
     */
    private PopupWindow mSavePopView;
    @BindView(R.id.title_text)
    public TextView mTitle;
    @BindView(R.id.title_edit)
    public EditText mTitleEdit;
    @BindView(R.id.text_num1)
    public TextView mTextNum1;
    @BindView(R.id.save_edit)
    public TextView mSaveEdit;
    @BindView(R.id.bottom_layout)
    public View mBottomView;
    @BindView(R.id.info_edit)
    public RichTextEditor mInfoEdit;
    @BindView(R.id.add_at)
    public ImageView mAddAt;
    @BindView(R.id.face)
    public ImageView mFace;
    private Runnable mShowKeyBoardRunnable;
    /**
     * Created once and reused, so removeCallbacks in showEmotionList and onDestroyView can cancel
     * a pending panel show.
     */
    private Runnable mShowEmotionRunnable;
    private AlertDialog mBackSureDialog;
    /**
     * True while the title or a body block has focus. It switches updatePublishStatus to the
     * full-height editing layout and makes doBack leave editing mode instead of closing the
     * screen.
     */
    private boolean mIsEditing;
    private PopupWindow mEditPopView;
    /**
     * Stays false until dismissProgressLayout runs. While false, publish and draft buttons are
     * disabled, preview is ignored, and doBack offers a sheet whose save option does nothing.
     */
    private boolean mVideoCompressed;
    private MakeSureDialog2 mMakeSureDialog;

    @SuppressLint("ValidFragment")
    public AddVideoFragment() {

    }

    /**
     * The file that is previewed, sent and copied into drafts. It starts as the picked file, is
     * replaced by the compressed output, or, for a draft, is taken from the stored local res in
     * initData.
     */
    private String mVideoPath;
    /**
     * The file as picked, before compression. The cover chooser and bindLocalCover prefer it, and
     * finishFragment(0) deletes it on a background thread.
     */
    private String mOriginalVideoPath;
    /**
     * Cover image location loaded into mVideoView while editing. It can be a remote URL or a local
     * path, and initData chooses it from the draft cover, the entry cover or the thumbnail.
     */
    private String mNetVideoPath;
    /**
     * First frame of the compressed output, captured only when AppConfig.sOldVideoCover is 1.
     * bindLocalCover shows it in preference to decoding a frame from the file.
     */
    private Bitmap mNewLocalCoverBitmap;
    @SuppressLint("ValidFragment")
    public AddVideoFragment(String videoPath) {
        this.mVideoPath = videoPath;
        this.mOriginalVideoPath = videoPath;
    }

    /**
     * Remote video info of the post being edited. initData sets it back to null when the stored
     * res is a local file, so only remote videos keep it.
     */
    private VideoInfoBean mVideoInfoBean;
    /**
     * Recomputed by every updatePublishStatus call. It is true only when there is a video (a path
     * or a bean) and compression has finished.
     */
    private boolean mCanPublish = false;

    private AddDynamicUtil mAddDynamicUtil;
    private List<ThemeTopicBean.DataBean> mThemes = new ArrayList<ThemeTopicBean.DataBean>();
    /**
     * Stays 0 for a new post and holds the post id when editing. A value above 0 together with
     * mVideoInfoBean makes preview play the remote res.
     */
    private int mTopicId = 0;
    /**
     * Copy of the cover, thumbnail and res of the existing video, filled by initData and handed
     * unchanged to AddThemeFragment and AddDynamicUtil.
     */
    private VideoInfoBean mDelVideoInfoBean = new VideoInfoBean();
    private TopicDetailBean.DataBean mDataBean;
    private View mUrlTypeView;
    private View mAddNormalUrl;
    private View mAddProductUrl;
    /**
     * Key of the draft row and base name of the copied draft files (<id>.mp4, <id>.jpg). A
     * reopened draft keeps its own id, and every other case gets a fresh share-session id.
     */
    private String mDraftId;
    private boolean mFromDraftList;

    @SuppressLint("ValidFragment")
    public AddVideoFragment(TopicDetailBean.DataBean dataBean) {
        this.mDataBean = dataBean;
    }

    @SuppressLint("ValidFragment")
    public AddVideoFragment(TopicDetailBean.DataBean dataBean, boolean fromDraftList) {
        this.mDataBean = dataBean;
        this.mFromDraftList = fromDraftList;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.add_video_dynamic_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        // Resets the click timestamp shared through AddDynamicUtil, so a value left by an earlier
        // screen does not carry over.
        AddDynamicUtil.sLastClickTime = 0;
        // Edit mode never compresses, so the progress layout is released at once. That sets
        // mVideoCompressed, which in turn allows publishing.
        if (mDataBean != null) {
            dismissProgressLayout();
            mTopicId = mDataBean.getId();
            if (mDataBean.getThemes() != null) {
                mThemes.addAll(mDataBean.getThemes());
                CommonUtil.buildAddedList(mThemes, null);
                mCollectionEntryView.setSelectTopicBean(null);
            }
        } else {
            // New-post mode. Here mOriginalVideoPath still equals the constructor path.
            compressVideoNew(mOriginalVideoPath);
        }
        // A published post opened for editing also takes the else branch and gets a new draft id,
        // because mFromDraftList is false.
        if (mFromDraftList && mDataBean != null) {
            mDraftId = mDataBean.getDraftId();
            AddDynamicUtil.mStartDuration = mDataBean.getVideoCoverStartDuration();
            mOriginalVideoPath = mDataBean.getOriginalVideoPath();
        } else {
            mDraftId = DeviceUtils.getShareSession();
        }
        mTopicDraftDaoUtils = new TopicDraftDaoUtils(getActivity());
        mA13EmojiView.setEditText(mInfoEdit.lastFocusEdit);
        // Clears the cover chosen on an earlier screen. Without this, a stale cover would be shown
        // and published.
        AddThemeFragment.mVideoCoverPath = "";
        mTitle.setText("添加文字");
        mProgress.setBgColor(Color.parseColor("#00000000"));
        mProgress.setRingWidth(CommonUtil.sp2px(getActivity(), 4));
        CommonUtil.boldText(mTitle);
        CommonUtil.boldText(mPublish);
        CommonUtil.boldText(mTitleEdit);
        mInfoEdit.setHintString("好的封面会帮你获得更多关注哦~记得编辑封面哦~");
        // Starts with the emoji panel hidden and the face icon set to the emoji image, without
        // raising the keyboard.
        showEmotionList(false, false);
        initData();
        updatePublishStatus();
        int collectionId = 0;
        if (mDataBean != null) {
            collectionId = mDataBean.getTopicCollectionId();
        }
        // Pre-selects the post's collection when editing. A new post passes 0.
        mCollectionEntryView.loadData(false, collectionId);
        mCollectionEntryView.setPageParamBean(mPageParamBean);
        mCollectionEntryView.setTopicOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The theme page needs the network. Without it, a toast is shown and nothing
                // opens.
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }
                // Hands the theme page a snapshot of the current title, HTML body, abstract,
                // video, mentions, themes and collection. Later edits made here are not reflected
                // there.
                A13FragmentManager.getInstance().startActivity(getActivity(), new AddThemeFragment(3,
                        mTitleEdit.getText().toString(),
                        getUpdateEditData(),
                        getContentAbstract(), mVideoPath, mVideoPath,
                        mInfoEdit.buildAtNameList(), mVideoInfoBean, mTopicId,
                        mThemes, mDelVideoInfoBean, mDraftId, mFromDraftList,
                        mCollectionEntryView.getSelectCollectionBean(), mInfoEdit.getEditStringNum())
                        .setFromPageParamInfo(mPageParamBean));
            }
        });
        // The link-type popup content is inflated once with no parent and reused by mPopupWindow.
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
        mInfoEdit.setFocusChangeListener(new RichTextEditor.FocusChangeListener() {
            @Override
            public void isFoucs(boolean hasFocus) {
                // Body focus restores the body tools and the counter. Example: 495 characters and
                // 10 mentions give a highlighted counter (495 is at least 490), a visible link
                // button (below 500 and below 150 mentions) and a visible mention button (below
                // 499 and below 50).
                mIsEditing = hasFocus;
                updatePublishStatus();
                mFace.setVisibility(View.VISIBLE);
                mAddAt.setVisibility(View.VISIBLE);
                mAddUrl.setVisibility(View.VISIBLE);
                mTextNum1.setText(mInfoEdit.getEditString().length() + "/500");
                if (mInfoEdit.getEditString().length() >= 490) {
                    mTextNum1.setTextColor(getResources().getColor(R.color.main_theme_color));
                } else {
                    mTextNum1.setTextColor(getResources().getColor(R.color.text_color_99));
                }
                if (mInfoEdit.getEditStringNum() < 500 && mInfoEdit.getAtNum() < 150) {
                    mAddUrl.setVisibility(View.VISIBLE);
                } else {
                    mAddUrl.setVisibility(View.GONE);
                }
                if (mInfoEdit.getEditStringNum() < 499 && mInfoEdit.getAtNum() < 50) {
                    mAddAt.setVisibility(View.VISIBLE);
                } else {
                    mAddAt.setVisibility(View.GONE);
                }
            }
        });
        mTitleEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus changes can arrive while the view is torn down, so the method stops when
                // the fragment is detached or its views are gone.
                if (isDetached() || !isAdded()) {
                    return;
                }
                if (mFace == null) {
                    return;
                }
                showEmotionList(false, false);
                // The title has no emoji, mention or link tools, and its counter uses a
                // 30-character limit.
                if (hasFocus) {
                    mIsEditing = true;
                    updatePublishStatus();
                    mFace.setVisibility(View.GONE);
                    mAddAt.setVisibility(View.GONE);
                    mAddUrl.setVisibility(View.GONE);
                    mTextNum1.setText(mTitleEdit.getText().length() + "/30");
                    if (mTitleEdit.getText().length() >= 30) {
                        mTextNum1.setTextColor(getResources().getColor(R.color.main_theme_color));
                    } else {
                        mTextNum1.setTextColor(getResources().getColor(R.color.text_color_99));
                    }
                } else {
                    // Losing title focus applies the same body counter and thresholds as the body
                    // focus listener.
                    mFace.setVisibility(View.VISIBLE);
                    mAddAt.setVisibility(View.VISIBLE);
                    mAddUrl.setVisibility(View.VISIBLE);
                    mTextNum1.setText(mInfoEdit.getEditString().length() + "/500");
                    if (mInfoEdit.getEditString().length() >= 490) {
                        mTextNum1.setTextColor(getResources().getColor(R.color.main_theme_color));
                    } else {
                        mTextNum1.setTextColor(getResources().getColor(R.color.text_color_99));
                    }

                    if (mInfoEdit.getEditStringNum() < 500 && mInfoEdit.getAtNum() < 150) {
                        mAddUrl.setVisibility(View.VISIBLE);
                    } else {
                        mAddUrl.setVisibility(View.GONE);
                    }
                    if (mInfoEdit.getEditStringNum() < 499 && mInfoEdit.getAtNum() < 50) {
                        mAddAt.setVisibility(View.VISIBLE);
                    } else {
                        mAddAt.setVisibility(View.GONE);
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

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the title counter current. It turns the highlight color at 30 characters.
                if (mTextNum1 != null && s != null) {
                    mTextNum1.setText(s.length() + "/30");
                    if (s.length() >= 30) {
                        mTextNum1.setTextColor(getResources().getColor(R.color.main_theme_color));
                    } else {
                        mTextNum1.setTextColor(getResources().getColor(R.color.text_color_99));
                    }
                }
            }
        });
        mInfoEdit.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEmotionList(false, false);
            }
        });
        mInfoEdit.setTextWatcher(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A single typed character that is '@' opens the mention picker at offset start,
                // but only while the body is below 499 characters and 50 mentions. Pasted text
                // containing '@' has count above 1 and does not open the picker.
                if (s != null && s.length() > start && count == 1) {
                    if ('@' == s.charAt(start)) { // 添加了一位
                        if (mInfoEdit.getEditStringNum() < 499 && mInfoEdit.getAtNum() < 50) {
                            A13FragmentManager.getInstance().startActivity(getActivity(), new AtUserFragment(start,
                                    mInfoEdit.lastFocusEdit));
                        }
                    }
                }

                if (mTextNum1 != null) {
                    mTextNum1.setText(mInfoEdit.getEditStringNum() + "/500");
                    // Here the highlight starts above 490, while the focus listeners highlight at
                    // 490 or more. The link button hides at 500 regardless of the mention count.
                    if (mInfoEdit.getEditStringNum() > 490) {
                        mTextNum1.setTextColor(getResources().getColor(R.color.main_theme_color));
                    } else {
                        mTextNum1.setTextColor(getResources().getColor(R.color.text_color_99));
                    }
                    if (mInfoEdit.getEditStringNum() >= 500) {
                        mAddUrl.setVisibility(View.GONE);
                    } else {
                        mAddUrl.setVisibility(View.VISIBLE);
                    }

                    if (mInfoEdit.getEditStringNum() < 499 && mInfoEdit.getAtNum() < 50) {
                        mAddAt.setVisibility(View.VISIBLE);
                    } else {
                        mAddAt.setVisibility(View.GONE);
                    }
                }

                // A change caused by inserting a span skips the trimming below. The flag is reset
                // in both branches, so it affects only one callback.
                if (AtDeletableEditText.sFromSetSpan) {
                    AtDeletableEditText.sFromSetSpan = false;
                    return;
                } else {
                    AtDeletableEditText.sFromSetSpan = false;
                }
                // Trims whatever went over 500 from the end of the inserted text. Example: at 498
                // characters, pasting 5 at start 100 gives 503, so [102,105) is deleted and 2
                // pasted characters remain. An exception from the delete is swallowed and the text
                // is left as it was.
                if (mInfoEdit.getEditStringNum() > 500 && count > 0) {
                    try {
                        Editable s2 = mInfoEdit.lastFocusEdit.getText();
                        s2.delete(start + count - (mInfoEdit.getEditStringNum() - 500), start + count);
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        if (mHandler != null) {
            // After 300 ms, any editing mode entered by focus during setup (for example from
            // setText in initData) is cancelled. The screen then opens in the preview layout with
            // the keyboard hidden.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mIsEditing && isAdded() && !isDetached()) {
                        if (mTitleEdit != null) {
                            CommonUtil.hideSoftInput(mTitleEdit, getActivity());
                            mTitleEdit.clearFocus();
                            mInfoEdit.lastFocusEdit.clearFocus();
                            mIsEditing = false;
                            updatePublishStatus();
                        }
                    }
                }
            }, 300);
        }
        // With no source game id, the topic layout is enabled and the select-top layout disabled.
        // A game id reverses both.
        if (AddDynamicPopupView.sFromGameId == 0) {
            mCollectionEntryView.enableTopicLayout(true);
            mCollectionEntryView.enableSelectTopLayout(false);
        } else {
            mCollectionEntryView.enableTopicLayout(false);
            mCollectionEntryView.enableSelectTopLayout(true);
        }
    }

    private void showEmotionList(boolean showEmotion, boolean showKeyboard) {
        // Both flags false hides the panel without raising the keyboard. Every call re-targets the
        // emoji view at the body block that last had focus, with a 500 limit.
        if (mInfoEdit == null || mA13EmojiView == null) {
            return;
        }
        mA13EmojiView.setEditText(mInfoEdit.lastFocusEdit);
        mA13EmojiView.setRichTextEditor(null, 500);
        if (showEmotion) {
            // The keyboard is hidden first and the panel appears 200 ms later, so the two are not
            // on screen together. Any earlier pending show is removed, so repeated taps post only
            // one.
            CommonUtil.hideSoftInput(mInfoEdit, getActivity());
            if (mShowEmotionRunnable == null) {
                mShowEmotionRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (mA13EmojiView != null && mFace != null) {
                            mA13EmojiView.setVisibility(View.VISIBLE);
                            mFace.setImageResource(R.drawable.edit_keyboard_new);

                        }
                    }
                };
            }
            if (mHandler != null && mShowEmotionRunnable != null) {
                mHandler.removeCallbacks(mShowEmotionRunnable);
                mHandler.postDelayed(mShowEmotionRunnable, 200);
            }
        } else {
            // Cancels a show that is still pending, so a quick toggle does not reopen the panel
            // after it was hidden.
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

    private void updatePublishStatus() {
        // Cases: a new post still compressing has a path but no mVideoCompressed, so it is
        // disabled. A published post with a remote video has no path but has mDataBean, so it is
        // enabled once released. No video and no bean stays disabled.
        mCanPublish = false;
        if (!TextUtils.isEmpty(mVideoPath)) {
            mCanPublish = true;
            bindLocalCover();
            if (!TextUtils.isEmpty(mNetVideoPath)) {
                // A draft with a local res has both a path and mNetVideoPath. The draft cover
                // loaded here replaces what bindLocalCover drew.
                Glide.with(getActivity()).load(mNetVideoPath).into(mVideoView);
            }
        } else if (mDataBean != null) {
            mCanPublish = true;
            if (CommonUtil.isNetworkFile(mNetVideoPath)) {
                ImageLoadManager.getInstance().loadDynamicCover(getActivity(), mNetVideoPath, mVideoView);
            } else {
                ImageLoadManager.getInstance().loadLocalVideoCover(getActivity(), mNetVideoPath, mVideoView);
            }
            // This runs after dismissProgressLayout has shown the mask, so the cover chooser stays
            // hidden when there is no local file to pick frames from. For a new post the mask
            // stays visible.
            mEditMask.setVisibility(View.GONE);
        } else {
            mEditMask.setVisibility(View.GONE);
        }
        if (mCanPublish && mVideoCompressed) {
            mSaveDraft.setImageResource(R.drawable.save_draft_available);
            mPublish.setBackgroundResource(R.drawable.theme_325_50);
        } else {
            mCanPublish = false;
            mSaveDraft.setImageResource(R.drawable.save_draft_unavailable);
            mPublish.setBackgroundResource(R.drawable.bt_bg_no_radius_50);
        }
        // Editing layout: the scroll area takes the full height, the input tool bar and the done
        // button show, and the back button, publish bar and collection entry hide.
        if (mIsEditing) {
            mImageViewLayout.setVisibility(View.GONE);
            mTitle.setVisibility(View.VISIBLE);
            mCollectionEntryView.setVisibility(View.GONE);
            mBottomPublishLayout.setVisibility(View.GONE);
            mSaveEdit.setVisibility(View.VISIBLE);
            mBottomView.setVisibility(View.VISIBLE);
            mIcBack.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mScrollView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mScrollView.setLayoutParams(layoutParams);
        } else {
            mImageViewLayout.setVisibility(View.VISIBLE);
            mTitle.setVisibility(View.INVISIBLE);
            // The collection entry returns 100 ms later, and only if the fragment is still
            // attached.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded() || isDetached()) {
                        return;
                    }
                    mCollectionEntryView.setVisibility(View.VISIBLE);
                }
            }, 100);

            mBottomView.setVisibility(View.GONE);
            mBottomPublishLayout.setVisibility(View.VISIBLE);
            mSaveEdit.setVisibility(View.GONE);
            mIcBack.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mScrollView.getLayoutParams();
            // The preview layout caps the scroll area at 284 sp converted to pixels.
            layoutParams.height = CommonUtil.sp2px(getActivity(), 284);
            mScrollView.setLayoutParams(layoutParams);
        }
    }

    private void finishFragment(int id) {
        // Pops the screen first. Only id 0 then deletes the original file, on a thread. A file of
        // length 0 (for example a missing one) is not deleted, and a failed delete is only logged.
        A13FragmentManager.getInstance().popTopFragment(getActivity());
        if (id == 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!TextUtils.isEmpty(mOriginalVideoPath)) {
                            File file = new File(mOriginalVideoPath);
                            if (file.length() > 0 && !file.delete()) {
                                L.error("delete file fail: " + file.getAbsolutePath());
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }).start();
        }
    }

    private String getContentAbstract() {
        // Plain-text concatenation of every text block, with line breaks kept. It returns an empty
        // string when the editor is gone or has no text blocks.
        StringBuffer sb = new StringBuffer();
        if (mInfoEdit != null) {
            List<RichTextEditor.EditData> editList = mInfoEdit.buildEditData();
            for (RichTextEditor.EditData itemData : editList) {
                if (itemData.inputStr != null) {
                    sb.append(CommonUtil.fromHtmlKeepBreaks(itemData.inputStr));
                }
            }
        }
        return sb.toString();
    }

    private String getUpdateEditData() {
        // HTML body for sending and drafts. Only the first text block is built with isFirst true,
        // and the joined result passes through CommonUtil.changeHtml.
        String result = "";
        if (mInfoEdit == null) {
            return result;
        }
        List<RichTextEditor.EditData> editList = mInfoEdit.buildEditData();
        StringBuffer sb = new StringBuffer();
        boolean isFirst = true;
        for (RichTextEditor.EditData itemData : editList) {
            if (itemData.inputStr != null) {
                String content = CommonUtil.buildA13Html(itemData.inputStr, isFirst);
                isFirst = false;
                sb.append(content);
            }
        }
        return CommonUtil.changeHtml(sb.toString());
    }

    @OnClick({R.id.ic_back, R.id.info_edit_layout, R.id.add_at,
            R.id.add_url, R.id.face, R.id.add_pic, R.id.save_edit, R.id.save_draft,
            R.id.publish, R.id.edit_mask, R.id.pre_view})
    public void click(View v) {
        // Dispatches the taps bound by ButterKnife. Publish and draft return early while
        // mCanPublish is false, and preview returns early until compression ends.
        switch (v.getId()) {
            case R.id.ic_back:
                doBack();
                break;
            case R.id.add_pic:
                // The gallery opens only when storage read/write permission is granted. Its result
                // arrives in onActivityResult.
                if (CommonUtil.isGrantExternalRW(getActivity())) {
                    CommonUtil.callGallery(AddVideoFragment.this);
                } else {
                    ToastUtil.getInstance().toast("未授权应用读取权限！");
                }

                break;
            case R.id.info_edit_layout:
                // Makes the last body block focusable and focuses it. The keyboard is requested
                // only if it is not already up, and the request also hides the emoji panel.
                mInfoEdit.lastFocusEdit.setFocusable(true);
                mInfoEdit.lastFocusEdit.setFocusableInTouchMode(true);
                mInfoEdit.lastFocusEdit.requestFocus();
                if (!isSoftShowing()) {
                    showEmotionList(false, true);
                }
                break;
            case R.id.save_draft:
                if (!mCanPublish) {
                    return;
                }
                makeSureSave();
                break;
            case R.id.add_url:
                // The popup is focusable, and its non-null background lets it close on outside
                // touches. The offsets move it left by 101 and up by 106 (sp converted to pixels)
                // relative to the link button.
                if (mPopupWindow == null) {
                    mPopupWindow = new PopupWindow(mUrlTypeView,
                            CommonUtil.sp2px(getActivity(), 204), ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                } else {
                    mPopupWindow.showAsDropDown(mAddUrl, -CommonUtil.sp2px(getActivity(), 101),
                            -CommonUtil.sp2px(getActivity(), 106));
                }
                break;
            case R.id.add_at:
                // Unlike a typed '@', the button passes -1 rather than a text offset.
                A13FragmentManager.getInstance().startActivity(getActivity(), new AtUserFragment(-1,
                        mInfoEdit.lastFocusEdit));
                break;
            case R.id.face:
                // The face button toggles: from a hidden panel it shows emoji, and from a shown
                // panel it returns to the keyboard.
                if (mA13EmojiView.getVisibility() == View.GONE) {
                    showEmotionList(true, false);
                } else {
                    showEmotionList(false, true);
                }
                break;
            case R.id.save_edit:
                // Leaves editing mode just as doBack does, but also hides the keyboard.
                CommonUtil.hideSoftInput(mTitleEdit, getActivity());
                mTitleEdit.clearFocus();
                mInfoEdit.lastFocusEdit.clearFocus();
                mIsEditing = false;
                updatePublishStatus();
                break;
            case R.id.publish:
                if (!mCanPublish) {
                    return;
                }
                // Publishing is refused offline and above 500 body characters, each time with a
                // toast.
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }
                if (mInfoEdit.getEditStringNum() > 500) {
                    ToastUtil.getInstance().toast("正文字数不能超过500字");
                    return;
                }

                try {
                    // When no cover was chosen, a frame is grabbed. With sOldVideoCover set to 1
                    // it is the frame at 0, taken by FFmpeg when oldCompress is 0, otherwise by
                    // the platform retriever, which falls back to any frame it can return.
                    if (AppConfig.sOldVideoCover == 1) {
                        if (TextUtils.isEmpty(AddThemeFragment.mVideoCoverPath)) {
                            Bitmap bitmap = null;
                            if (VideoPreviewActivity.oldCompress == 0) {
                                //time单位为微秒
                                FFmpegMediaMetadataRetriever mmr = new FFmpegMediaMetadataRetriever();
                                mmr.setDataSource(mVideoPath);
                                bitmap = mmr.getFrameAtTime(0l);
                                mmr.release();
                            } else {
                                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                retriever.setDataSource(mVideoPath);
                                bitmap = retriever.getFrameAtTime(0);
                                if (bitmap == null) {
                                    L.error("SDDSDDS", "e.toString(");
                                    bitmap = retriever.getFrameAtTime();
                                }
                                if (bitmap == null) {
                                    L.error("SDDSDDS", "e.toString(");
                                }
                                retriever.release();
                            }
                            // The grabbed frame is saved as a timestamped jpeg in the video
                            // picture directory. Storing its path in the shared field makes later
                            // publishes from this screen skip the grab.
                            AddThemeFragment.mVideoCoverPath = VideoUtil.saveImageToSDForEdit(bitmap,
                                    SDCardUtil.getVideoPicDir(), "cover_" + System.currentTimeMillis() + ".jpeg");
                        }
                    } else {
                        // Uses the sync frame closest to the start time chosen in the cover
                        // picker. mStartDuration is in ms and is scaled to µs, so 2500 becomes
                        // 2,500,000. FFmpeg is tried only when the platform retriever returns
                        // null.
                        if (TextUtils.isEmpty(AddThemeFragment.mVideoCoverPath)) {
                            //time单位为微秒
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            retriever.setDataSource(mVideoPath);
                            Bitmap bitmap = retriever.getFrameAtTime(AddDynamicUtil.mStartDuration * 1000, MediaMetadataRetriever.
                                    OPTION_CLOSEST_SYNC);
                            retriever.release();
                            if (bitmap == null) {
                                FFmpegMediaMetadataRetriever mmr = new FFmpegMediaMetadataRetriever();
                                mmr.setDataSource(mVideoPath);
                                bitmap = mmr.getFrameAtTime(AddDynamicUtil.mStartDuration * 1000);
                                mmr.release();
                            }
                            AddThemeFragment.mVideoCoverPath =
                                    VideoUtil.saveImageToSDForEdit(bitmap,
                                            SDCardUtil.getVideoPicDir(), "cover_" + System.currentTimeMillis() + ".jpeg");
                        }
                    }
                    ImageLoadManager.updateFromType(0);
                    if (UserInfo.doAddToken >= 10) {
                        A13SdkLogManager.getInstance().openLog(-1, 123429, "click4");
                    }
                    // Rebuilt from the current editor state on every publish. Any exception,
                    // including a cover grab failure, cancels the send with a toast.
                    initAddDynamicUtil();
                    mAddDynamicUtil.send();
                } catch (Exception e) {
                    ToastUtil.getInstance().toast("发布失败");
                }
                break;
            case R.id.pre_view:
                // Preview is ignored until compression has finished, and a CloseTopicEvent
                // carrying the topic id is posted before it opens.
                if (!mVideoCompressed) {
                    return;
                }
                if (isSoftShowing()) {
                    CommonUtil.hideSoftInput(mInfoEdit, getActivity());
                }
                EventBus.getDefault().post(new CloseTopicEvent(mTopicId));
                // An edited post with a remote video previews its res URL. Every other case
                // previews the local mVideoPath, which may be the compressed file.
                if (mTopicId > 0 && mVideoInfoBean != null) {
                    VideoPreviewActivity.startActivity(getContext(), mVideoInfoBean.getRes());
                } else {
                    VideoPreviewActivity.startActivity(getContext(), mVideoPath);
                }
                break;

            case R.id.edit_mask:
                if (isSoftShowing()) {
                    CommonUtil.hideSoftInput(mInfoEdit, getActivity());
                }

                // The cover chooser prefers the uncompressed original, and falls back to
                // mVideoPath when the original path is empty or the file has length 0.
                String path = mOriginalVideoPath;
                if (TextUtils.isEmpty(mOriginalVideoPath) || new File(path).length() <= 0) {
                    path = mVideoPath;
                }
                if (TextUtils.isEmpty(path)) {
                    return;
                }
                A13FragmentManager.getInstance().startShareActivity(getActivity(), new ChoiceCoverFragment(path, new ChoiceCoverFragment.ChoiceCoverListener() {
                    @Override
                    public void doCover(long startDuration, Bitmap coverBitmap) {
                        // The start time goes to the shared AddDynamicUtil field, which publishing
                        // and draft saving read. The returned bitmap only updates the preview
                        // image.
                        AddDynamicUtil.mStartDuration = startDuration;
                        if (coverBitmap != null && mVideoView != null) {
                            mVideoView.setImageBitmap(coverBitmap);
                        }
                    }
                }));
                break;
            default:
                break;
        }
    }

    public void doBack() {
        // There are three outcomes. Editing mode is left. With nothing to publish after
        // compression, the screen closes and the original is deleted. Otherwise the save/discard
        // sheet opens.
        if (mIsEditing) {
            mTitleEdit.clearFocus();
            mInfoEdit.lastFocusEdit.clearFocus();
            mIsEditing = false;
            updatePublishStatus();
            return;
        }
        if (!mCanPublish && mVideoCompressed) {
            finishFragment(0);
        } else {
            if (getActivity() == null) {
                return;
            }
            // Type 1 marks a sheet opened while still compressing. With that type, save only
            // closes the sheet.
            final int finalType = !mVideoCompressed ? 1 : 0;
            SaveDraftBottomPopView fillInfoBottomPopView = new SaveDraftBottomPopView(getActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.cancel:
                            mSavePopView.dismiss();
                            break;
                        case R.id.save:
                            if (finalType == 0) {
                                makeSureSave();
                            }
                            mSavePopView.dismiss();
                            break;
                        case R.id.no_save:
                            mSavePopView.dismiss();
                            // Discarding tells other screens through GiveUpTopicEditEvent, closes
                            // both keyboards and finishes with id 0, which also deletes the
                            // original file.
                            EventBus.getDefault().post(new GiveUpTopicEditEvent());
                            CommonUtil.hideSoftInput(mTitleEdit, getActivity());
                            CommonUtil.hideSoftInput(mInfoEdit.lastFocusEdit, getActivity());
                            finishFragment(0);
                            break;
                        default:
                            break;
                    }
                }
            }, finalType);
            // The sheet shows only if the helper returned a window. The keyboards are hidden first
            // and the background is dimmed.
            mSavePopView = CommonUtil.getSharePopupView(getActivity(), fillInfoBottomPopView);
            if (mSavePopView != null) {
                CommonUtil.hideSoftInput(mTitleEdit, getActivity());
                CommonUtil.hideSoftInput(mInfoEdit.lastFocusEdit, getActivity());
                CommonUtil.setBackgroundAlphaAnimation(getActivity(), true);
                mSavePopView.showAtLocation(mIcBack, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }

        }
    }

    private boolean isSoftShowing() {
        //获取当前屏幕的高度
        int screenHeight = getActivity().getWindow().getDecorView().getHeight();
        //获取当前屏幕的显示区域
        Rect rect = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // The keyboard is counted as shown when the visible frame ends above two thirds of the
        // decor height. Example: for a decor of 2400, a bottom at 1500 is below 1600 and returns
        // true, while a bottom at 2400 returns false.
        if (screenHeight * 2 / 3 > rect.bottom) {
            return true;
        } else {
            return false;
        }
    }

    private synchronized void makeSureSave() {
        // Prefers the save flow of AddDynamicUtil, built from the current state.
        // initAddDynamicUtil assigns a new object before the null check, so the local dialog below
        // is reached only when building it or calling it throws.
        try {
            initAddDynamicUtil();
            if (mAddDynamicUtil != null) {
                mAddDynamicUtil.makeSureSave();
                return;
            }
        } catch (Exception e) {

        }

        mMakeSureDialog = new MakeSureDialog2(getContext(), "确定保存笔记至草稿箱？", new MakeSureDialog2.Listener() {
            @Override
            public void ok() {
                mMakeSureDialog.dismiss();
                // Draft saving copies files and writes the database, so it runs on a new thread
                // after confirmation.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        saveDynamicDraft();
                    }
                }).start();
            }

            @Override
            public void cancel() {
                mMakeSureDialog.dismiss();
            }
        }, "确定", "#FF7CC0");
        mMakeSureDialog.setCanceledOnTouchOutside(false);
        mMakeSureDialog.show();
    }

    private synchronized void saveDynamicDraft() {
        try {
            int userId = CommonUtil.getUserId();
            long haveSize = 0;
            try {
                haveSize = SDCardUtil.getHaveSize();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Saving requires getHaveSize to report at least 20 × 1024 × 1024. The check is
            // skipped as failing when getHaveSize throws, because haveSize then stays 0 and saving
            // stops.
            if (haveSize < 1024 * 1024 * 20) {
                ToastUtil.getInstance().toast("内存不足，无法保存");
                return;
            }

            List<TopicDraftDataBean> dataBeanList = mTopicDraftDaoUtils.
                    queryAll(userId);
            // A user may hold at most 20 drafts. A draft reopened from the list is still saved
            // when the limit is reached.
            if (dataBeanList != null && dataBeanList.size() >= 20) {
                if (!mFromDraftList) {
                    ToastUtil.getInstance().toast("草稿箱已满");
                    return;
                }
            }
            TopicDetailBean.DataBean dataBean = new TopicDetailBean.DataBean();
            // Type 3 matches the type that this screen passes to AddThemeFragment and
            // AddDynamicUtil.
            dataBean.setType(3);
            if (mDataBean != null) {
                dataBean.setId(mDataBean.getId());
            }

            if (mCollectionEntryView != null && mCollectionEntryView.getSelectCollectionBean() != null && mCollectionEntryView.getSelectCollectionBean().getId() > 0) {
                dataBean.setTopicCollectionId(mCollectionEntryView.getSelectCollectionBean().getId());
            }
            dataBean.setTitle(mTitleEdit.getText().toString());
            dataBean.setContent(getUpdateEditData());
            dataBean.setContentAbstract(getContentAbstract());
            dataBean.setGameId(AddThemeFragment.mGameId);
            dataBean.setVideoCoverStartDuration(AddDynamicUtil.mStartDuration);
            List<VideoInfoBean> videoInfoBeanList = new ArrayList<>();
            // A remote video is stored as its info bean. A local one is copied to <draftId>.mp4 in
            // the draft directory before CommonUtil.deleteVideoFile runs below, and the bean
            // points at that copy.
            if (mVideoInfoBean != null) {
                videoInfoBeanList.add(mVideoInfoBean);
            } else if (!TextUtils.isEmpty(mVideoPath)) {
                String tempVideoPath = SDCardUtil.getVideoDraftDir() + mDraftId + ".mp4";
                CommonUtil.copyFile(mVideoPath, tempVideoPath);
                VideoInfoBean videoInfoBean = new VideoInfoBean();
                videoInfoBean.setRes(tempVideoPath);
                // Only a local cover is copied, as <draftId>.jpg. A remote cover URL is not copied
                // into the draft.
                if (!TextUtils.isEmpty(AddThemeFragment.mVideoCoverPath)
                        && !CommonUtil.isNetworkFile(AddThemeFragment.mVideoCoverPath)) {
                    String tempCoverPath = SDCardUtil.getVideoDraftDir() + mDraftId + ".jpg";
                    CommonUtil.copyFile(AddThemeFragment.mVideoCoverPath, tempCoverPath);
                    dataBean.setVideoCover(tempCoverPath);
                }
                videoInfoBeanList.add(videoInfoBean);
            }
            dataBean.setVideoInfo(new Gson().toJson(videoInfoBeanList));

            // Themes come from the shared selection list of AddThemeFragment, converted field by
            // field into ThemeTopicBean entries.
            if (AddThemeFragment.mAddedList.size() > 0) {
                List<ThemeTopicBean.DataBean> themes = new ArrayList<>();
                for (SearchTopicThemeBean.DataBean.ListBean listBean : AddThemeFragment.mAddedList) {
                    ThemeTopicBean.DataBean themeBean = new ThemeTopicBean.DataBean();
                    themeBean.setId(listBean.getId());
                    themeBean.setName(listBean.getName());
                    themeBean.setGameId(listBean.getGameId());
                    themeBean.setGameName(listBean.getGameName());
                    themeBean.setRoleId(listBean.getRoleId());
                    themes.add(themeBean);
                }
                dataBean.setThemes(themes);
            }
            CommonUtil.deleteVideoFile();
            // The event is posted before the insert. This fragment's own subscriber also receives
            // it and calls finishFragment with the event's id.
            EventBus.getDefault().post(new PublishTopicEvent());
            boolean success = mTopicDraftDaoUtils.insertData(userId, mDraftId, dataBean);
            // On success, the keyboards are hidden and the hosting activity is finished. On
            // failure, a toast is shown. Any exception in the method is swallowed silently.
            if (success) {
                ToastUtil.getInstance().toast("已保存至个人中心-草稿箱");
                if (getActivity() != null) {
                    CommonUtil.hideSoftInput(mTitleEdit, getActivity());
                    CommonUtil.hideSoftInput(mInfoEdit.lastFocusEdit, getActivity());
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            } else {
                ToastUtil.getInstance().toast("保存失败");
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 1:
                break;
            case 233:
                if (data != null) {
                    data.getStringArrayListExtra("SELECTED_PHOTOS");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public String setClassName() {
        // Sets the log page type and detail type as a side effect before returning the page
        // identifier.
        mLogPageType = "COMMUNITY";
        mLogPageDetailType = "topic_add_video_edit";
        return "http://app.example/topic/add/video/edit";
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        // Editing a published post logs a page URL containing its id. New posts and drafts share a
        // generic page, and only new posts record the page they came from.
        if (mDataBean != null && !mFromDraftList) {
            mPageParamBean.setPageName("编辑视频");
            mPageParamBean.setPageUrl("/topic/video/edit/" + mDataBean.getId());
            mPageParamBean.setPageDetailType("topic_add_video_edit");
            mPageParamBean.setPageType("COMMUNITY");
        } else {
            mPageParamBean.setPageName("动态视频编辑");
            mPageParamBean.setPageUrl("/topic/video/edit");
            mPageParamBean.setPageDetailType("topic_add_video_edit");
            mPageParamBean.setPageType("COMMUNITY");
            if (!mFromDraftList) {
                mPageParamBean.setFromPage(A13LogManager.sTopicEditFromPageParamBean);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Tears down the util, unregisters the subscription made in onViewCreated, cancels pending
        // posts and deletes video files through CommonUtil.
        super.onDestroyView();
        if (mAddDynamicUtil != null) {
            mAddDynamicUtil.destroy();
        }
        EventBus.getDefault().unregister(this);
        if (mHandler != null && mShowEmotionRunnable != null) {
            mHandler.removeCallbacks(mShowEmotionRunnable);
        }
        if (mHandler != null && mShowKeyBoardRunnable != null) {
            mHandler.removeCallbacks(mShowKeyBoardRunnable);
        }

        try {
            if (mBackSureDialog != null) {
                mBackSureDialog.dismiss();
            }
        } catch (Exception e) {

        }
        CommonUtil.deleteVideoFile();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAddDynamicUtil != null) {
            mAddDynamicUtil.onResume();
        }
        // On the first resume the topic selection is refreshed only when themes were already
        // added. Every later resume, such as a return from AddThemeFragment, always refreshes it.
        // The flag is then cleared.
        if (mFromOnCreate) {
            if (AddThemeFragment.mAddedList != null && AddThemeFragment.mAddedList.size() > 0) {
                mCollectionEntryView.setSelectTopicBean(null);
            }
        } else {
            mCollectionEntryView.setSelectTopicBean(null);
        }
        mFromOnCreate = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublishTopicEvent event) {
        // Closes this screen on any publish event. Only an event id of 0 also deletes the original
        // file.
        if (event != null) {
            finishFragment(event.mId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChooseVideoEvent event) {
        if (event != null) {
            // The new path is read from the static field of AddDynamicPopupView, not from the
            // event.
            mVideoPath = AddDynamicPopupView.mVideoPath;
            updatePublishStatus();
        }
    }

    private void initData() {
        // A new post only binds the local cover. Edit mode restores the cover, the video, the
        // title and the body from the bean.
        String tempCover = "";
        if (mDataBean == null) {
            bindLocalCover();
        } else {
            if (!TextUtils.isEmpty(mDataBean.getVideoCover())) {
                AddThemeFragment.mVideoCoverPath = mDataBean.getVideoCover();
            }
            if (!TextUtils.isEmpty(mDataBean.getVideoInfo())) {
                Gson gson = new Gson();
                try {
                    JsonArray array = new JsonParser().parse(mDataBean.getVideoInfo()).getAsJsonArray();
                    for (JsonElement element : array) {
                        // Only the first entry with a non-empty res is used. The cover priority is
                        // the bean's videoCover, then the entry cover. mNetVideoPath falls back
                        // further to the thumbnail. Example: with both covers empty, mNetVideoPath
                        // is the thumbnail and the shared cover path stays empty.
                        VideoInfoBean bean = gson.fromJson(element, VideoInfoBean.class);
                        if (bean != null && !TextUtils.isEmpty(bean.getRes())) {
                            mVideoInfoBean = bean;
                            tempCover = bean.getCover();
                            if (!TextUtils.isEmpty(mDataBean.getVideoCover())) {
                                AddThemeFragment.mVideoCoverPath = mDataBean.getVideoCover();
                            } else if (!TextUtils.isEmpty(tempCover)) {
                                AddThemeFragment.mVideoCoverPath = tempCover;
                            }
                            mDelVideoInfoBean.setCover(bean.getCover());
                            mDelVideoInfoBean.setThumbnail(bean.getThumbnail());
                            mDelVideoInfoBean.setRes(bean.getRes());
                            mNetVideoPath = TextUtils.isEmpty(tempCover) ? bean.getThumbnail() : tempCover;
                            if (!TextUtils.isEmpty(AddThemeFragment.mVideoCoverPath)) {
                                mNetVideoPath = AddThemeFragment.mVideoCoverPath;
                            }
                            // A local res, as stored by a draft, becomes mVideoPath and drops the
                            // bean, so it is handled as a local upload. A JSON parse error is
                            // swallowed and leaves these fields unset.
                            if (!CommonUtil.isNetworkFile(bean.getRes())) {
                                mVideoInfoBean = null;
                                mVideoPath = bean.getRes();
                            }
                            if (CommonUtil.isNetworkFile(mNetVideoPath)) {
                                ImageLoadManager.getInstance().loadDynamicCover(getActivity(), mNetVideoPath, mVideoView);
                            } else {
                                ImageLoadManager.getInstance().loadLocalVideoCover(getActivity(), mNetVideoPath, mVideoView);
                            }
                            break;
                        }
                    }
                } catch (Exception e) {
                }
            }
            if (mDataBean.getTitle() != null) {
                mTitleEdit.setText(mDataBean.getTitle());
                mTitleEdit.setSelection(mDataBean.getTitle().length());
            }
            // The original content is preferred over the rendered content. The default blocks are
            // removed first, so the restored body is not appended after them.
            if (!TextUtils.isEmpty(mDataBean.getContentOrigin())) {
                mInfoEdit.allLayout.removeAllViews();
                initInfoEdit(mDataBean.getContentOrigin());
            } else if (!TextUtils.isEmpty(mDataBean.getContent())) {
                mInfoEdit.allLayout.removeAllViews();
                initInfoEdit(mDataBean.getContent());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CreateCollectionEvent event) {
        if (event != null) {
            if (mCollectionEntryView != null) {
                // Reloads the collection list after a collection is created, with no pre-selected
                // id.
                mCollectionEntryView.loadData(true, 0);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddTopicUrlEvent event) {
        if (event != null) {
            if (mInfoEdit != null) {
                AtDeletableEditText editText;
                editText = mInfoEdit.lastFocusEdit;
                if (editText != null) {
                    // Inserts the link from the link pages as a span into the body block that last
                    // had focus.
                    editText.addUrlSpan(event.title, event.url);
                }
            }
        }
    }

    private void initInfoEdit(String str) {
        // setRichView rebuilds the blocks, and an empty text block is added after the last index.
        // The counter and the button visibility then follow the same thresholds as onTextChanged.
        mInfoEdit.setRichView(str);
        int index = mInfoEdit.getLastIndex();
        mInfoEdit.addEditTextAtIndex(index, "");

        if (mInfoEdit != null && mTextNum1 != null) {
            mTextNum1.setText(mInfoEdit.getEditStringNum() + "/500");
            if (mInfoEdit.getEditStringNum() > 490) {
                mTextNum1.setTextColor(getResources().getColor(R.color.main_theme_color));
            } else {
                mTextNum1.setTextColor(getResources().getColor(R.color.text_color_99));
            }
            if (mInfoEdit.getEditStringNum() >= 500) {
                mAddUrl.setVisibility(View.GONE);
            } else {
                mAddUrl.setVisibility(View.VISIBLE);
            }

            if (mInfoEdit.getEditStringNum() < 499 && mInfoEdit.getAtNum() < 50) {
                mAddAt.setVisibility(View.VISIBLE);
            } else {
                mAddAt.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Decides whether the picked video must be re-encoded and publishes the result in mVideoPath.
     * Metadata, size checks and encoding run on a worker thread. The progress layout and
     * mVideoCompressed are released through dismissProgressLayout when the worker ends, also
     * after an exception.
     */
    private void compressVideoNew(String srcDirPath) {
        final String selectVideoPath = srcDirPath;
        String videoEditDir = SDCardUtil.getVideoEditDir();
        // The output name is timestamped in the edit directory and fixed before the worker starts.
        File file1 = new File(videoEditDir, "compress" + System.currentTimeMillis() + ".mp4");
        final String destDirPath1 = file1.getAbsolutePath();
        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
        // setDataSource runs on the calling thread, so an unreadable source throws out of this
        // method before the worker is created.
        metadataRetriever.setDataSource(selectVideoPath);
        try {
            metadataRetriever.release();
        } catch (Exception e) {
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    MediaMetadataRetriever retr = new MediaMetadataRetriever();
                    retr.setDataSource(selectVideoPath);
                    String height = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);// 视频高度
                    String width = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);// 视频宽度
                    String duration1 = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    String rotate = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);// 视频旋转方向
                    retr.release();
                    // If any metadata key is missing, parsing throws and the outer catch ends the
                    // worker. dismissProgressLayout is then called from that catch, so the editor
                    // unlocks with the original file.
                    long duration = Long.parseLong(duration1);
                    int intWidth = Integer.parseInt(width);
                    int intHeight = Integer.parseInt(height);
                    int rotateInt = Integer.parseInt(rotate);
                    // 码率1.5M
                    int destBitRate = 1500000;
                    // Non-zero static values from VideoPreviewActivity replace the source width,
                    // height and the 1.5 Mbps bitrate.
                    if (VideoPreviewActivity.w != 0) {
                        intWidth = VideoPreviewActivity.w;
                    }
                    if (VideoPreviewActivity.h != 0) {
                        intHeight = VideoPreviewActivity.h;
                    }
                    if (VideoPreviewActivity.b != 0) {
                        destBitRate = VideoPreviewActivity.b;
                    }
                    boolean needCompress;

                    // Start: compression is needed unless the file exists and is at most 20 MiB.
                    File file = new File(selectVideoPath);
                    if (file.exists() && file.length() <= 20 * 1024 * 1024) {
                        needCompress = false;
                    } else {
                        needCompress = true;
                    }

                    // 按时长估算的大小上限内无需压缩
                    if (file.exists() && file.length() <= (duration / 1000D / 60D) * (15 * 1024 * 1024)) {
                        needCompress = false;
                    }

                    // Any rotation other than 0 forces re-encoding, even after the waivers above.
                    if (rotateInt != 0) {
                        needCompress = true;
                    }

                    if (VideoPreviewActivity.oldCompress == 0) {
                        MediaExtractor mediaExtractor = new MediaExtractor();
                        mediaExtractor.setDataSource(selectVideoPath);
                        String mime = "";
                        // Selects the first track whose mime starts with "video". If none does,
                        // mime keeps the last track's value (for example an audio type), and since
                        // that is not video/avc it forces compression.
                        for (int i = 0; i < mediaExtractor.getTrackCount(); i++) {
                            MediaFormat trackFormat = mediaExtractor.getTrackFormat(i);
                            mime = trackFormat.getString(MediaFormat.KEY_MIME);
                            if (mime.startsWith("video")) {
                                mediaExtractor.selectTrack(i);
                                break;
                            }
                        }
                        mediaExtractor.release();
                        if (!needCompress && !TextUtils.isEmpty(mime) && !mime.toLowerCase().equals("video/avc")) {
                            needCompress = true;
                        }
                    }

                    if (needCompress) {
                        try {
                            // Re-encodes the whole clip, from 0 to the duration in ms, at the
                            // chosen size and bitrate and at 24 fps.
                            VideoProcessor.Builder builder = VideoProcessor.processor(getActivity().getApplicationContext())
                                    .input(selectVideoPath) // 输入视频文件路径
                                    .output(destDirPath1) // 输出视频文件路径
                                    .outWidth(intWidth) // 输出视频宽度
                                    .outHeight(intHeight) // 输出视频高度
                                    .startTimeMs(0) // 裁剪视频的开始时间
                                    .endTimeMs((int) duration) // 裁剪视频的结束时间
                                    .bitrate(destBitRate) // 输出视频码率
                                    .frameRate(24);
                            builder.progressListener(new VideoProgressListener() {
                                @Override
                                public void onProgress(float progress) {
                                    // Progress arrives as a fraction and is drawn on the UI
                                    // thread. For example, 0.375 shows as 37%. UI errors here are
                                    // swallowed.
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                mProgress.setProgress(progress);
                                                mProgressNum.setText("" + (int) (progress * 100) + "%");
                                            } catch (Exception e) {
                                            }
                                        }
                                    });
                                }
                            });
                            // Blocks this worker until encoding ends. If the fragment left
                            // meanwhile, the method returns without touching views.
                            builder.process();
                            if (!isAdded() || isDetached()) {
                                return;
                            }
                            File oFile = new File(destDirPath1);
                            // An output below 5 KiB counts as failure: the edit directory is sent
                            // to the media scanner, a toast is shown and dealVideoFail closes the
                            // editor.
                            if (oFile.length() < 5 * 1024) {
                                Intent intent = new Intent(
                                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                String videoEditDir = SDCardUtil.getVideoEditDir();
                                intent.setData(Uri.fromFile(new File(videoEditDir)));
                                getActivity().sendBroadcast(intent);
                                ToastUtil.getInstance().toast("视频压缩失败,换个视频试试");
                                dealVideoFail();
                            } else {
                                mVideoPath = destDirPath1;
                                // In the old-cover mode the compressed file also becomes the
                                // original, so the cover chooser and finishFragment use it, and
                                // its first frame is cached for bindLocalCover.
                                if (AppConfig.sOldVideoCover == 1) {
                                    mOriginalVideoPath = mVideoPath;
                                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                    retriever.setDataSource(mVideoPath);
                                    mNewLocalCoverBitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever
                                            .OPTION_CLOSEST_SYNC);
                                    retriever.release();
                                }
                                dismissProgressLayout();
                            }
                        } catch (Exception e) {
                        }

                    } else {
                        // No re-encode: the picked file is used as is.
                        mVideoPath = selectVideoPath;
                        dismissProgressLayout();
                    }
                    // Also reached when encoding throws inside the inner try. The editor then
                    // unlocks with mVideoPath still at the constructor path.
                    dismissProgressLayout();
                } catch (Exception e) {
                    dismissProgressLayout();
                }
            }
        }).start();
    }

    private void dealVideoFail() {
        // Returns without changes once the fragment has left. Otherwise it unlocks the editor,
        // announces the discard, hides both keyboards and closes with id 0, which deletes the
        // original.
        if (!isAdded() || isDetached()) {
            return;
        }
        dismissProgressLayout();
        EventBus.getDefault().post(new GiveUpTopicEditEvent());
        CommonUtil.hideSoftInput(mTitleEdit, getActivity());
        CommonUtil.hideSoftInput(mInfoEdit.lastFocusEdit, getActivity());
        finishFragment(0);
    }

    private void dismissProgressLayout() {
        // The flag is set at once on the calling thread, which may be the worker. Only the view
        // changes go through mHandler, and when mHandler is null only the flag changes.
        mVideoCompressed = true;
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded() || isDetached()) {
                        return;
                    }
                    // Shows the cover-chooser mask before updatePublishStatus, which hides it
                    // again in edit mode without a local file.
                    mEditMask.setVisibility(View.VISIBLE);
                    updatePublishStatus();
                    mProgressLayout.setVisibility(View.GONE);
                }
            });
        }
    }

    private void initAddDynamicUtil() {
        // Builds a fresh snapshot of the editor state, so publish and save always send the latest
        // text. mVideoPath is passed for both video arguments, and the cover start time is read
        // from the static AddDynamicUtil field rather than passed.
        mAddDynamicUtil = new AddDynamicUtil(this,
                3, mTitleEdit.getText().toString(), getUpdateEditData(), getContentAbstract()
                , mVideoPath, mVideoPath, mInfoEdit.buildAtNameList(), mVideoInfoBean,
                mTopicId, mThemes, mDelVideoInfoBean, mDraftId, mFromDraftList, mCollectionEntryView.getSelectCollectionBean(),
                mInfoEdit.getEditStringNum(), null, mDataBean, null, null, 0, mOriginalVideoPath, mPageParamBean);
    }

    private void bindLocalCover() {
        // Cover priority is the chosen cover path, then the cached bitmap, then a frame from the
        // original file, then a frame from mVideoPath.
        if (!TextUtils.isEmpty(AddThemeFragment.mVideoCoverPath)) {
            Glide.with(getActivity())
                    .load(AddThemeFragment.mVideoCoverPath)
                    .into(mVideoView);
        } else if (!TextUtils.isEmpty(mOriginalVideoPath)) {
            if (mNewLocalCoverBitmap != null) {
                mVideoView.setImageBitmap(mNewLocalCoverBitmap);
            } else {
                ImageLoadManager.getInstance().loadLocalVideoCover(getActivity(), mOriginalVideoPath, mVideoView);
            }
        } else {
            ImageLoadManager.getInstance().loadLocalVideoCover(getActivity(), mVideoPath, mVideoView);
        }
    }
}
