/*
 * Runs the editor screen for a long text-and-image post: a title field, a RichTextEditor body, an
 * emoji panel, picture, @-mention and link buttons, and a collection picker. Every text, focus or
 * picture change feeds into updatePublishStatus, which recomputes mCanPublish, switches between
 * the editing and publishing layouts, and then refreshes the draft icon. Existing content from an
 * edited post or a reopened draft is loaded through ShowImagesTask, and picked pictures arrive
 * through onActivityResult and InsertImagesTask; both tasks hold the fragment weakly. Publishing
 * and saving rebuild an AddDynamicUtil from the editor's current HTML, abstract and mentions.
 * EventBus events are received between registration in onViewCreated and unregistration in
 * onDestroyView.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import avg.dialog.LoadingDialog2;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.ImageInfoBean;
import com.netease.avg.a13.bean.SearchTopicThemeBean;
import com.netease.avg.a13.bean.ThemeTopicBean;
import com.netease.avg.a13.bean.TopicDetailBean;
import com.netease.avg.a13.common.bigpic.MakeSureDialog2;
import com.netease.avg.a13.common.view.A13EmojiInputView;
import com.netease.avg.a13.common.view.A13RichView;
import com.netease.avg.a13.common.view.CollectionEntryView;
import com.netease.avg.a13.common.view.SaveDraftBottomPopView;
import com.netease.avg.a13.common.xrichtext.AtDeletableEditText;
import com.netease.avg.a13.common.xrichtext.RichTextEditor;
import com.netease.avg.a13.db.TopicDraftDaoUtils;
import com.netease.avg.a13.db.entity.TopicDraftDataBean;
import com.netease.avg.a13.event.AddTopicUrlEvent;
import com.netease.avg.a13.event.CreateCollectionEvent;
import com.netease.avg.a13.event.PublishTopicEvent;
import com.netease.avg.a13.event.RichEditorImgChangeEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.DeviceUtils;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.manager.A13SdkLogManager;
import com.netease.avg.sdk.util.SDCardUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class AddPicTextFragment extends BaseFragment implements RichTextEditor.CloseImageLister {
    @BindView(R.id.ic_back)
    public View mIcBack;
    @BindView(R.id.title_text)
    public TextView mTitle;
    @BindView(R.id.title_edit)
    public EditText mTitleEdit;
    @BindView(R.id.content_view1)
    public View mScrollView;
    @BindView(R.id.rich_text)
    public RichTextEditor mRichTextEditor;
    @BindView(R.id.a13_emoji)
    public A13EmojiInputView mA13EmojiView;
    @BindView(R.id.face)
    public ImageView mFace;
    @BindView(R.id.add_pic)
    public ImageView mAddPic;
    @BindView(R.id.add_at)
    public ImageView mAddAt;
    @BindView(R.id.add_url)
    public ImageView mAddUrl;
    @BindView(R.id.publish)
    public TextView mPublish;
    @BindView(R.id.save_draft)
    public ImageView mSaveDraft;
    @BindView(R.id.collect_entry_view)
    public CollectionEntryView mCollectionEntryView;
    @BindView(R.id.bottom_publish_layout)
    public View mBottomPublishLayout;
    @BindView(R.id.bottom_layout)
    public View mBottomView;
    @BindView(R.id.text_num)
    public TextView mTextNum;
    @BindView(R.id.text_num1)
    public TextView mTextNum1;
    @BindView(R.id.save_edit)
    public TextView mSaveEdit;
    private AlertDialog mBackSureDialog;
    private MakeSureDialog2 mMakeSureDialog;

    /**
     * True when the body has at least one picture or non-empty text; updatePublishStatus and both
     * tasks recompute it, and it gates the publish click and the leave-or-save choice in doBack.
     */
    private boolean mCanPublish = false;
    /**
     * True while the title or a body field holds focus; it selects the compact editing layout in
     * updatePublishStatus and makes doBack only leave editing.
     */
    private boolean mIsEditing;
    /**
     * Shared by InsertImagesTask and the show/dismiss runnables, which set their own message on
     * it; created in initView.
     */
    private LoadingDialog2 insertDialog;
    private PopupWindow mPopupWindow;
    private PopupWindow mSavePopView;
    private View mUrlTypeView;
    private View mAddNormalUrl;
    private View mAddProductUrl;

    /**
     * Character cap for the body, used for the counter text, for trimming over-long input, and for
     * hiding the @ and link buttons near the limit.
     */
    private static int mMaxTextNum = 20000;
    /**
     * Key under which a local draft is stored; taken from the draft when reopened from the draft
     * list, otherwise from DeviceUtils.getShareSession.
     */
    private String mDraftId;
    private AddDynamicUtil mAddDynamicUtil;

    private LoadingDialog2 loadingDialog;
    private TopicDraftDaoUtils mTopicDraftDaoUtils;
    /**
     * Existing post or draft whose content is loaded into the editor; it stays null for a
     * brand-new post.
     */
    private TopicDetailBean.DataBean mDataBean;
    private boolean mFromDraftList;

    @SuppressLint("ValidFragment")
    public AddPicTextFragment() {
    }

    /**
     * A null dataBean leaves mDataBean null, so the screen behaves as a new post.
     */
    @SuppressLint("ValidFragment")
    public AddPicTextFragment(TopicDetailBean.DataBean dataBean) {
        if (dataBean != null) {
            mDataBean = dataBean;
        }
    }

    /**
     * Same as the one-argument form, and also records whether the screen was opened from the draft
     * list, which changes draft ids, the draft limit and finish codes.
     */
    @SuppressLint("ValidFragment")
    public AddPicTextFragment(TopicDetailBean.DataBean dataBean, boolean fromDraftList) {
        if (dataBean != null) {
            mDataBean = dataBean;
        }
        mFromDraftList = fromDraftList;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.add_pic_text_dynamic_layout, container, false);
    }

    /**
     * Pops this fragment first and then reports a code through a_2.b. A code of 0 from a
     * draft-list screen is replaced by -1006; every other code passes through unchanged, so
     * leaving a reopened draft without saving reports -1006, while a successful save reports -1.
     */
    private void finishFragment(int code) {
        A13FragmentManager.getInstance().popTopFragment(getActivity());
        if (code == 0 && mFromDraftList) {
            me.iwf.photopicker.a_2.b(-1006);
        } else {
            me.iwf.photopicker.a_2.b(code);
        }
    }


    /**
     * Does nothing once the fragment is detached, and a null intent starts no task.
     */
    private void insertImagesSync(final Intent imageUrls) {
        if (isDetached()) {
            return;
        }
        if (imageUrls != null) {
            new InsertImagesTask(this, imageUrls).execute();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The util exists only after a publish or save attempt has built it.
        if (mAddDynamicUtil != null) {
            mAddDynamicUtil.onResume();
        }

        // mFromOnCreate is set elsewhere for the first resume. On that first resume the topic
        // selection is refreshed only when AddThemeFragment.mAddedList has entries, while every
        // later resume, such as returning from AddThemeFragment, always refreshes it. The flag is
        // then cleared so later resumes take the second branch.
        if (mFromOnCreate) {
            if (AddThemeFragment.mAddedList != null && AddThemeFragment.mAddedList.size() > 0) {
                mCollectionEntryView.setSelectTopicBean(null);
            }
        } else {
            mCollectionEntryView.setSelectTopicBean(null);
        }
        mFromOnCreate = false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Resets the static click timestamp so a value left by an earlier screen does not carry
        // into this one.
        AddDynamicUtil.sLastClickTime = 0;
        // A reopened draft keeps its own id, so saving is keyed by the same draft id, and a
        // recorded copy directory is put back into a_2.d; otherwise a fresh session id is used.
        if (mFromDraftList && mDataBean != null) {
            mDraftId = mDataBean.getDraftId();
            if (!TextUtils.isEmpty(mDataBean.getCopyFileDir())) {
                me.iwf.photopicker.a_2.d = mDataBean.getCopyFileDir();
            }
        } else {
            mDraftId = DeviceUtils.getShareSession();
        }

        mTitle.setText("添加文字");
        CommonUtil.boldText(mTitleEdit);
        CommonUtil.boldText(mTitle);
        CommonUtil.boldText(mPublish);

        mRichTextEditor.setHintString("输入正文，至少50字哦~ 同人文、小说、心情、纪事都可以记录在这里哦~   转载他人内容要注明出处啦~");
        // Order matters: initView creates loadingDialog, which initRichView needs through
        // showDataSync, and updatePublishStatus reads the views they set up.
        mTopicDraftDaoUtils = new TopicDraftDaoUtils(getActivity());
        initView();
        initRichView();
        updatePublishStatus();

        // Stays 0 for a new post, so no collection is preselected.
        int collectionId = 0;
        if (mDataBean != null) {
            collectionId = mDataBean.getTopicCollectionId();
        }
        mCollectionEntryView.loadData(false, collectionId);
        mCollectionEntryView.setPageParamBean(mPageParamBean);
        // Topic selection needs a network; with one, the current title, editor, data bean, draft
        // id and selected collection are handed to AddThemeFragment.
        mCollectionEntryView.setTopicOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }
                A13FragmentManager.getInstance().startActivity(getActivity(), new AddThemeFragment(1,
                        mTitleEdit.getText().toString(), mRichTextEditor, "", 0, mDataBean,
                        mDraftId, mFromDraftList, mCollectionEntryView.getSelectCollectionBean()).setFromPageParamInfo(mPageParamBean));
            }
        });
        // Paired with the unregister call in onDestroyView; the @Subscribe handlers below only
        // receive events between the two.
        EventBus.getDefault().register(this);


// 占位布局调整
        if (mStatusBar != null) {
            // Forces the status-bar placeholder to zero height, creating layout params if the view
            // has none.
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            layoutParams.height = 0;
            mStatusBar.setLayoutParams(layoutParams);
        }


        // The link-type popup content is inflated once and reused by mPopupWindow in the add_url
        // click; each option opens its link screen, whose result comes back as AddTopicUrlEvent.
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

        // Binds the emoji panel to the currently focused body field and starts with the panel
        // hidden and the emoji icon shown.
        mA13EmojiView.setEditText(mRichTextEditor.lastFocusEdit);
        showEmotionList(false, false);



        // Body focus sets mIsEditing and shows the toolbar, then applies the limits: the link
        // button hides once the count reaches mMaxTextNum or mentions reach 150, and the @ button
        // hides at mMaxTextNum - 1 (19999) characters or 50 mentions. The body counter replaces
        // the title counter.
        mRichTextEditor.setFocusChangeListener(new RichTextEditor.FocusChangeListener() {
            @Override
            public void isFoucs(boolean isFoucs) {
                mIsEditing = isFoucs;
                updatePublishStatus();
                mFace.setVisibility(View.VISIBLE);
                mAddPic.setVisibility(View.VISIBLE);
                mAddAt.setVisibility(View.VISIBLE);
                mAddUrl.setVisibility(View.VISIBLE);
                if (mRichTextEditor.getEditStringNum() < mMaxTextNum &&
                        mRichTextEditor.getAtNum() < 150) {
                    mAddUrl.setVisibility(View.VISIBLE);
                } else {
                    mAddUrl.setVisibility(View.GONE);
                }
                if (mRichTextEditor.getEditStringNum() < mMaxTextNum - 1
                        && mRichTextEditor.getAtNum() < 50) {
                    mAddAt.setVisibility(View.VISIBLE);
                } else {
                    mAddAt.setVisibility(View.GONE);
                }
                mTextNum.setVisibility(View.VISIBLE);
                mTextNum1.setVisibility(View.GONE);
            }
        });

        // Title focus always hides the emoji panel. Gaining focus enters editing but hides every
        // body tool and shows the title counter. Losing focus restores the tools with the same
        // limits as the body listener; it does not clear mIsEditing, so the layout stays in
        // editing mode.
        mTitleEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!isDetached() && isAdded() && mFace != null) {
                    showEmotionList(false, false);
                    if (hasFocus) {
                        mIsEditing = true;
                        updatePublishStatus();
                        mFace.setVisibility(View.GONE);
                        mAddPic.setVisibility(View.GONE);
                        mAddAt.setVisibility(View.GONE);
                        mAddUrl.setVisibility(View.GONE);
                        mTextNum1.setVisibility(View.VISIBLE);
                        mTextNum.setVisibility(View.GONE);
                    } else {
                        mFace.setVisibility(View.VISIBLE);
                        mAddPic.setVisibility(View.VISIBLE);
                        mAddAt.setVisibility(View.VISIBLE);
                        mAddUrl.setVisibility(View.VISIBLE);
                        if (mRichTextEditor.getEditStringNum() < mMaxTextNum
                                && mRichTextEditor.getAtNum() < 150) {
                            mAddUrl.setVisibility(View.VISIBLE);
                        } else {
                            mAddUrl.setVisibility(View.GONE);
                        }
                        if (mRichTextEditor.getEditStringNum() < mMaxTextNum - 1
                                && mRichTextEditor.getAtNum() < 50) {
                            mAddAt.setVisibility(View.VISIBLE);
                        } else {
                            mAddAt.setVisibility(View.GONE);
                        }
                        mTextNum.setVisibility(View.VISIBLE);
                        mTextNum1.setVisibility(View.GONE);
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
                // Shows the title length over 30 and switches to the theme color at 30 or more,
                // e.g. 30 characters shows "30/30" highlighted. The title does not enter
                // mCanPublish in updatePublishStatus, but it does change the draft icon through
                // updateDraftStatus.
                if (mTextNum1 != null && s != null) {
                    mTextNum1.setText(s.length() + "/30");
                    if (s.length() >= 30) {
                        mTextNum1.setTextColor(getResources().getColor(R.color.main_theme_color));
                    } else {
                        mTextNum1.setTextColor(getResources().getColor(R.color.text_color_99));
                    }
                    updatePublishStatus();
                }
            }
        });

        mRichTextEditor.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the body hides the emoji panel without forcing the keyboard open.
                showEmotionList(false, false);
            }
        });


        // Both runnables are built here only so onDestroyView can remove them from mHandler; the
        // show runnable ignores any exception raised while showing the dialog.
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
                } catch (Exception exception) {

                }
            }
        };

        // Shortly after creation, if focus has already put the screen into editing mode, the
        // keyboard is hidden and focus cleared so the screen opens in the publishing layout.
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mIsEditing && isAdded() && !isDetached() && mTitleEdit != null) {
                        CommonUtil.hideSoftInput(mTitleEdit, getActivity());
                        mTitleEdit.clearFocus();
                        mRichTextEditor.lastFocusEdit.clearFocus();
                        mIsEditing = false;
                        updatePublishStatus();
                    }
                }
            }, 300L);
        }
        // A zero AddDynamicPopupView.sFromGameId enables the topic layout and disables the
        // select-top layout; a nonzero value swaps the two.
        if (AddDynamicPopupView.sFromGameId == 0) {
            mCollectionEntryView.enableTopicLayout(true);
            mCollectionEntryView.enableSelectTopLayout(false);
        } else {
            mCollectionEntryView.enableTopicLayout(false);
            mCollectionEntryView.enableSelectTopLayout(true);
        }
    }

    /**
     * Sets the body cap, installs the body text watcher and builds both loading dialogs. The
     * dialogs must exist before showDataSync or InsertImagesTask run.
     */
    private void initView() {
        mRichTextEditor.setMaxNum(mMaxTextNum);
        mRichTextEditor.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing a single '@' opens the mention picker at that position, but only below
                // 9999 characters and 50 mentions; pasted text containing '@' has count greater
                // than 1 and is ignored.
                if (s != null && s.length() > start && count == 1 &&
                        '@' == s.charAt(start) && mRichTextEditor.getEditStringNum() < 9999 &&
                        mRichTextEditor.getAtNum() < 50) {
                    A13FragmentManager.getInstance().startActivity(getActivity(), new AtUserFragment(start, mRichTextEditor.lastFocusEdit));
                }
                // Alpha 0.999 versus 1 marks an empty editor with no pictures without visibly
                // changing the button.
                if (mRichTextEditor.getEditString().length() == 0 &&
                        mRichTextEditor.getPicNum() == 0) {
                    mPublish.setAlpha(0.999f);
                } else {
                    mPublish.setAlpha(1f);
                }

                updatePublishStatus();
                if (mTextNum != null) {
                    // Counter turns to the theme color above mMaxTextNum - 10, i.e. from 19991
                    // characters on; the @ and link buttons use the same limits as the focus
                    // listeners, except that the link button here ignores the mention count.
                    mTextNum.setText(mRichTextEditor.getEditStringNum() + "/" + mMaxTextNum);
                    if (mRichTextEditor.getEditStringNum() > mMaxTextNum - 10) {
                        mTextNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                    } else {
                        mTextNum.setTextColor(getResources().getColor(R.color.text_color_99));
                    }
                    if (mRichTextEditor.getEditStringNum() < mMaxTextNum - 1
                            && mRichTextEditor.getAtNum() < 50) {
                        mAddAt.setVisibility(View.VISIBLE);
                    } else {
                        mAddAt.setVisibility(View.GONE);
                    }
                    if (mRichTextEditor.getEditStringNum() < mMaxTextNum) {
                        mAddUrl.setVisibility(View.VISIBLE);
                    } else {
                        mAddUrl.setVisibility(View.GONE);
                    }
                }
                // While the static AtDeletableEditText.sFromSetSpan flag is set, it is cleared and
                // the over-limit trimming below is skipped for this change.
                if (AtDeletableEditText.sFromSetSpan) {
                    AtDeletableEditText.sFromSetSpan = false;
                    return;
                }
                AtDeletableEditText.sFromSetSpan = false;
                // Removes the overflow from the end of the just-inserted range. Example: pasting
                // 10 characters at start 100 brings the count to 20005, so end is 110 and
                // characters 105 to 110 are deleted, leaving exactly 20000. A failing delete is
                // ignored.
                if (mRichTextEditor.getEditStringNum() > mMaxTextNum && count > 0) {
                    try {
                        Editable editable = mRichTextEditor.lastFocusEdit.getText();
                        int end = start + count;
                        editable.delete(end - (mRichTextEditor.getEditStringNum() - mMaxTextNum), end);
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // No dimming and no dismissal by outside touch; InsertImagesTask replaces the message when
        // it shows this dialog.
        insertDialog = new LoadingDialog2(getActivity());
        insertDialog.setMessage("正在插入图片");
        insertDialog.getWindow().setDimAmount(0f);
        insertDialog.setCanceledOnTouchOutside(false);

        loadingDialog = new LoadingDialog2(getActivity());
        loadingDialog.setMessage("加载中");
        loadingDialog.getWindow().setDimAmount(0f);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Takes a snapshot of the editor at call time (HTML, abstract, mention list, character count),
     * so it is called again immediately before every publish and every save rather than reused.
     */
    private void initAddDynamicUtil() {
        String showString = getUpdateEditData();
        mAddDynamicUtil = new AddDynamicUtil(this, 1,
                mTitleEdit.getText().toString(), showString,
                getContentAbstract(),
                null, null, mRichTextEditor.buildAtNameList(),
                null, 0, null, null, mDraftId, mFromDraftList, mCollectionEntryView.getSelectCollectionBean(),
                mRichTextEditor.getEditStringNum(), null, mDataBean, mRichTextEditor, null, 0, "", mPageParamBean);
    }

    /**
     * Created lazily and reused so removeCallbacks can cancel a pending show when the panel is
     * closed first.
     */
    private Runnable mShowEmotionRunnable;

    /**
     * Rebinds the emoji panel to the current lastFocusEdit on every call, because the focused body
     * field changes as blocks are added. Showing hides the keyboard and reveals the panel 200 ms
     * later, cancelling any earlier pending show; hiding cancels a pending show, optionally
     * reopens the keyboard, and restores the emoji icon.
     */
    private void showEmotionList(boolean isShow, boolean showKeyBoard) {
        if (mRichTextEditor == null || mA13EmojiView == null) {
            return;
        }
        mA13EmojiView.setEditText(mRichTextEditor.lastFocusEdit);
        mA13EmojiView.setRichTextEditor(mRichTextEditor, mMaxTextNum);
        if (isShow) {
            CommonUtil.hideSoftInput(mRichTextEditor.lastFocusEdit, getActivity());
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
            if (mHandler != null && mShowEmotionRunnable != null) {
                mHandler.removeCallbacks(mShowEmotionRunnable);
            }
            if (showKeyBoard) {
                CommonUtil.showSoftInput(mRichTextEditor.lastFocusEdit, getActivity());
            }
            mA13EmojiView.setVisibility(View.GONE);
            mFace.setImageResource(R.drawable.edit_emoji_new);
        }
    }

    /**
     * Walks the editor's blocks into HTML: text blocks go through buildA13Html, pictures become
     * img tags, and the result passes through changeHtml. isFirstInsert is true at the start and
     * after each picture. A text block directly after a picture is dropped when empty, so blocks
     * [text "a", picture p, empty text, picture q] yield html("a"), img p, img q.
     */
    private String getUpdateEditData() {


        if (mRichTextEditor == null) {
            return "";
        }
        List<RichTextEditor.EditData> editList = mRichTextEditor.buildEditData();
        StringBuffer content = new StringBuffer();
        boolean isFirstInsert = true;
        for (int i = 0, len = editList.size(); i < len; i++) {
            RichTextEditor.EditData itemData = editList.get(i);
            boolean showIn = true;
            if (i > 0) {
                RichTextEditor.EditData lastData = editList.get(i - 1);
                if (lastData.imagePath != null) {
                    if (TextUtils.isEmpty(itemData.inputStr)) {
                        showIn = false;
                    }
                }
            }

            if (itemData.inputStr != null && showIn) {
                content.append(CommonUtil.buildA13Html(itemData.inputStr, isFirstInsert));
                isFirstInsert = false;
            } else if (itemData.imagePath != null) {

                content.append("<img src=\"").append(itemData.imagePath).append("\"/>");
                isFirstInsert = true;
            }
        }
        return CommonUtil.changeHtml(content.toString());
    }

    /**
     * Concatenates the plain text of every text block, keeping line breaks and ignoring pictures;
     * returns an empty string when there is no editor.
     */
    private String getContentAbstract() {

        StringBuffer contentAbstract = new StringBuffer();
        if (mRichTextEditor == null) {
            return contentAbstract.toString();
        }
        List<RichTextEditor.EditData> editList = mRichTextEditor.buildEditData();
        for (int i = 0, len = editList.size(); i < len; i++) {
            RichTextEditor.EditData itemData = editList.get(i);
            if (itemData.inputStr != null) {
                contentAbstract.append(CommonUtil.fromHtmlKeepBreaks(itemData.inputStr));
            }
        }
        return contentAbstract.toString();
    }

    /**
     * Registers this fragment as the image-close listener, so closeImg runs when a picture is
     * removed.
     */
    private void initRichView() {

        mRichTextEditor.setCloseImageLister(this);
        // 草稿箱 或者 编辑
        if (mDataBean != null) {
            if (mDataBean.getThemes() != null) {
                CommonUtil.buildAddedList(mDataBean.getThemes(), null);
                mCollectionEntryView.setSelectTopicBean(null);
            }
            if (mDataBean.isFileDelete()) {
                final String title1 = "你已删除部分素材，需重新上传";
                ToastUtil.getInstance().toast(title1);
            }
            mPublish.setAlpha(1f);
            updatePublishStatus();
            if (!TextUtils.isEmpty(mDataBean.getTitle())) {
                mTitleEdit.setText(mDataBean.getTitle());
                mTitleEdit.setSelection(mDataBean.getTitle().length());
            }

            mRichTextEditor.allLayout.removeAllViews();
            if (!TextUtils.isEmpty(mDataBean.getContentOrigin())) {
                showDataSync(mDataBean.getContentOrigin());
            } else {
                showDataSync(mDataBean.getContent());
            }
        }
    }

    /**
     * Only non-empty HTML shows the loading dialog and starts the task that later dismisses it.
     */
    private void showDataSync(String html) {
        if (!TextUtils.isEmpty(html)) {
            loadingDialog.show();
            loadingDialog.setMessage("加载中");
            new ShowImagesTask(this, html).execute();
        }
    }

    /**
     * Converts the HTML with A13RichView.getNewHtml in its constructor, on the calling thread.
     * doInBackground returns an empty list, so the rendering itself happens in onPostExecute on
     * the main thread. The weak reference lets the fragment be collected while the task is
     * pending.
     */
    public static class ShowImagesTask extends AsyncTask<String, Object, List<String>> {

        private WeakReference<AddPicTextFragment> activityReference;
        private String mHtml;

        public ShowImagesTask(AddPicTextFragment fragment, String html) {
            activityReference = new WeakReference<AddPicTextFragment>(fragment);
            mHtml = html;
            // The stored value is the converted form that setRichView later renders.
            mHtml = A13RichView.getNewHtml(html);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Dismisses the loading dialog if the task is cancelled before it finishes.
         */
        @Override
        public void onCancelled() {
            AddPicTextFragment fragment = activityReference.get();
            if (fragment.loadingDialog != null) {
                fragment.loadingDialog.dismiss();
            }
        }

        @Override
        public List<String> doInBackground(String... params) {
            List<String> imagePaths = new ArrayList<>();
            return imagePaths;
        }


        @Override
        public void onPostExecute(List<String> imagePathList) {
            // Returns early once the fragment is collected or its views are unbound.
            final AddPicTextFragment fragment = activityReference.get();
            if (fragment == null) {
                return;
            }
            if (fragment.mRichTextEditor == null) {
                return;
            }
            if (fragment.mRichTextEditor != null) {
                // After rendering, an empty text block is appended at the last index so there is
                // always a field to type into after a trailing picture.
                fragment.mRichTextEditor.setRichView(mHtml);
                fragment.mRichTextEditor.addEditTextAtIndex(fragment.mRichTextEditor.getLastIndex(), "");
            }
            if (fragment.loadingDialog != null) {
                fragment.loadingDialog.dismiss();
            }
            if (fragment.loadingDialog != null && fragment.mRichTextEditor != null && fragment.mPublish != null
                    && fragment.mTextNum != null && fragment.mTitleEdit != null) {
                fragment.loadingDialog.dismiss();
                if (fragment.mRichTextEditor.getEditString().length() == 0 &&
                        fragment.mRichTextEditor.getPicNum() == 0) {
                    fragment.mPublish.setAlpha(0.99f);
                } else {
                    fragment.mPublish.setAlpha(1f);
                }
                // This check also counts the title, unlike updatePublishStatus. A title-only draft
                // sets true here, but the updatePublishStatus call at the end resets it to false,
                // because that method ignores the title.
                fragment.mCanPublish = false;
                if (fragment.mRichTextEditor.getPicNum() == 0 &&
                        TextUtils.isEmpty(fragment.mRichTextEditor.getEditString()) &&
                        TextUtils.isEmpty(fragment.mTitleEdit.getText().toString())) {
                    fragment.mCanPublish = false;
                } else {
                    fragment.mCanPublish = true;
                }
                if (fragment.mCanPublish) {
                    fragment.mPublish.setBackgroundResource(R.drawable.theme_325_50);
                } else {
                    fragment.mPublish.setBackgroundResource(R.drawable.bt_bg_no_radius_50);
                }

                if (fragment.mTextNum != null) {
                    fragment.mTextNum.setText(fragment.mRichTextEditor.getEditStringNum() + "/" + mMaxTextNum);
                    if (fragment.mRichTextEditor.getEditStringNum() > mMaxTextNum - 10) {
                        fragment.mTextNum.setTextColor(fragment.getResources().getColor(R.color.main_theme_color));
                    } else {
                        fragment.mTextNum.setTextColor(fragment.getResources().getColor(R.color.text_color_99));
                    }

                    // These checks only hide the link and @ buttons at the limits; they never make
                    // them visible again.
                    if (fragment.mRichTextEditor.getEditStringNum() >= mMaxTextNum) {
                        fragment.mAddUrl.setVisibility(View.GONE);
                    }

                    if (fragment.mRichTextEditor.getEditStringNum() >= mMaxTextNum - 1
                            || fragment.mRichTextEditor.getAtNum() >= 50) {
                        fragment.mAddAt.setVisibility(View.GONE);
                    }
                }
            }
            fragment.updatePublishStatus();
        }
    }

    /**
     * onPreExecute shows insertDialog and measures the editor unconstrained, so getMeasuredWidth
     * has a value when pictures are inserted. doInBackground copies the "SELECTED_PHOTOS" paths
     * out of the intent, and onPostExecute inserts them on the main thread.
     */
    public static class InsertImagesTask extends AsyncTask<String, Object, List<String>> {

        private WeakReference<AddPicTextFragment> activityReference;
        private Intent mData;

        public InsertImagesTask(AddPicTextFragment fragment, Intent imageUrls) {
            activityReference = new WeakReference<AddPicTextFragment>(fragment);
            mData = imageUrls;
        }

        /**
         * Shows the insert dialog again with the inserting message when the task is cancelled.
         */
        @Override
        public void onCancelled() {
            AddPicTextFragment fragment = activityReference.get();
            fragment.insertDialog.show();
            fragment.insertDialog.setMessage("正在插入图片");
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            AddPicTextFragment fragment = activityReference.get();
            fragment.insertDialog.show();
            fragment.insertDialog.setMessage("正在加载中");
            fragment.mRichTextEditor.measure(0, 0);
        }

        @Override
        public List<String> doInBackground(String... params) {
            List<String> imagePaths = new ArrayList<>();
            ArrayList<String> imageUrls = mData.getStringArrayListExtra("SELECTED_PHOTOS");
            for (String imgUri : imageUrls) {
                imagePaths.add(imgUri);
            }
            return imagePaths;
        }

        @Override
        public void onPostExecute(List<String> imagePathList) {
            final AddPicTextFragment fragment = activityReference.get();
            if (fragment == null) {
                return;
            }
            if (fragment.mRichTextEditor == null) {
                return;
            }

            if (fragment.insertDialog != null) {
                fragment.insertDialog.dismiss();
            }
            if (imagePathList != null) {
                for (String imagePath : imagePathList) {
                    if (TextUtils.isEmpty(imagePath)) {
                        continue;
                    }
                    // Each non-empty path is inserted at the editor's measured width; empty paths
                    // are skipped.
                    fragment.mRichTextEditor.insertImage(imagePath, fragment.mRichTextEditor.getMeasuredWidth());
                }
            }

            // Appends an empty text block after the inserted pictures so typing can continue below
            // them.
            fragment.mRichTextEditor.addEditTextAtIndex(fragment.mRichTextEditor.getLastIndex(), "");
            if (fragment.mPublish != null) {
                fragment.mPublish.setAlpha(1f);
            }

            // Unlike updatePublishStatus, this check counts the title. The method sets only the
            // publish background, so the draft icon and layout keep their state until the next
            // updatePublishStatus call.
            fragment.mCanPublish = false;
            if (fragment.mRichTextEditor.getPicNum() == 0 &&
                    TextUtils.isEmpty(fragment.mRichTextEditor.getEditString()) &&
                    TextUtils.isEmpty(fragment.mTitleEdit.getText().toString())) {
                fragment.mCanPublish = false;
            } else {
                fragment.mCanPublish = true;
            }

            if (fragment.mCanPublish) {
                fragment.mPublish.setBackgroundResource(R.drawable.theme_325_50);
            } else {
                fragment.mPublish.setBackgroundResource(R.drawable.bt_bg_no_radius_50);
            }
        }
    }

    /**
     * Both runnables are assigned in onViewCreated and removed from mHandler in onDestroyView.
     */
    private Runnable mDismissDialogRunnable;
    private Runnable mShowDialogRunnable;

    private Runnable mShowKeyBoardRunnable;

    /**
     * mCanPublish becomes true exactly when there is a picture or non-empty body text; the title
     * is ignored. Editing mode shows the header title, toolbar and save_edit button, hides the
     * collection view, publish bar and back icon, and lets the scroll view fill its parent.
     * Publishing mode reverses this, limits the scroll view to 170 sp in pixels, and shows the
     * collection view 100 ms later only if the fragment is still attached.
     */
    private void updatePublishStatus() {

        mCanPublish = false;
        if (mRichTextEditor.getPicNum() == 0 &&
                TextUtils.isEmpty(mRichTextEditor.getEditString())) {
            mCanPublish = false;
        } else {
            mCanPublish = true;
        }

        if (mCanPublish) {
            mPublish.setBackgroundResource(R.drawable.theme_325_50);
            mSaveDraft.setImageResource(R.drawable.save_draft_available);
        } else {
            mPublish.setBackgroundResource(R.drawable.bt_bg_no_radius_50);
            mSaveDraft.setImageResource(R.drawable.save_draft_unavailable);
        }
        if (mIsEditing) {
            mTitle.setVisibility(View.VISIBLE);
            mCollectionEntryView.setVisibility(View.GONE);
            mBottomPublishLayout.setVisibility(View.GONE);
            mSaveEdit.setVisibility(View.VISIBLE);
            mBottomView.setVisibility(View.VISIBLE);
            mIcBack.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mScrollView.getLayoutParams();
            layoutParams1.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            mScrollView.setLayoutParams(layoutParams1);
        } else {
            mTitle.setVisibility(View.INVISIBLE);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(isAdded() && !isDetached()) {
                        mCollectionEntryView.setVisibility(View.VISIBLE);
                    }
                }
            }, 100);
            mBottomView.setVisibility(View.GONE);
            mBottomPublishLayout.setVisibility(View.VISIBLE);
            mSaveEdit.setVisibility(View.GONE);
            mIcBack.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mScrollView.getLayoutParams();
            layoutParams1.height = CommonUtil.sp2px(getActivity(), 170);
            mScrollView.setLayoutParams(layoutParams1);
        }
        // Runs last and may override the draft icon set above. Example: title only, not editing,
        // sets the icon to unavailable above, but here the title is non-empty, so it becomes
        // available; while editing it stays unavailable.
        updateDraftStatus();
    }

    @OnClick({R.id.publish, R.id.ic_back, R.id.add_pic,
            R.id.content_view1, R.id.face, R.id.add_at, R.id.add_url, R.id.save_draft, R.id.save_edit})
    public void click(View view) {
        switch (view.getId()) {
            // Leaves editing mode: hides the keyboard, clears focus from the title and the body,
            // and restores the publishing layout.
            case R.id.save_edit:
                CommonUtil.hideSoftInput(mTitleEdit, getActivity());
                mTitleEdit.clearFocus();
                mRichTextEditor.lastFocusEdit.clearFocus();
                mIsEditing = false;
                updatePublishStatus();
                break;
            case R.id.save_draft:
                // A save is ignored when title, body text and pictures are all empty, the same
                // emptiness test as updateDraftStatus.
                if (isAdded() && mSaveDraft != null && mTitleEdit != null && mTitleEdit.getText() != null
                        && mRichTextEditor != null && mRichTextEditor.getPicNum() <= 0 && mTitleEdit.getText().length() == 0
                        && mRichTextEditor.getEditString().length() == 0) {
                    return;
                }
                makeSureSave();
                break;
            case R.id.ic_back:
                doBack();
                break;
            case R.id.publish:
                try {
                    // Checks run in order: nothing publishable; no pictures and body only spaces;
                    // no pictures and under 50 characters; over mMaxTextNum; no network. Example:
                    // 30 characters with no picture stops at the third check, while one picture
                    // with any text passes the first three. Any exception during sending is
                    // ignored.
                    if (!mCanPublish) {
                        ToastUtil.getInstance().toast("正文要写哦~");
                        return;
                    }
                    if (mRichTextEditor.getPicNum() == 0 && (TextUtils.isEmpty(mRichTextEditor.getEditString())
                            || TextUtils.isEmpty(mRichTextEditor.getEditString().replaceAll(" ", "")))) {
                        ToastUtil.getInstance().toast("正文要写哦~");
                        return;
                    }
                    if (mRichTextEditor.getPicNum() == 0 && !TextUtils.isEmpty(mRichTextEditor.getEditString())
                            && mRichTextEditor.getEditString().length() < 50) {
                        ToastUtil.getInstance().toast("正文需要50字以上哦~\n我是长图文嘛~");
                        return;
                    }
                    if (mRichTextEditor.getEditStringNum() > mMaxTextNum) {
                        ToastUtil.getInstance().toast("正文字数不能超过" + mMaxTextNum + "字");
                        return;
                    }
                    if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                        ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                        return;
                    }
                    ImageLoadManager.updateFromType(0);
                    // Once UserInfo.doAddToken reaches 10 or more, an extra SDK log entry is
                    // written before sending.
                    if (UserInfo.doAddToken >= 10) {
                        A13SdkLogManager.getInstance().openLog(-1, 123429, "click3");
                    }
                    initAddDynamicUtil();
                    mAddDynamicUtil.send();
                } catch (Exception e) {
                }
                break;
            case R.id.add_at:
                // Passes -1 as the position, unlike a typed '@', which passes its index in the
                // text.
                A13FragmentManager.getInstance().startActivity(getActivity(), new AtUserFragment(-1, mRichTextEditor.lastFocusEdit));
                break;
            case R.id.add_url:
                // The popup is created once, sized to 204 sp in pixels with a transparent
                // background and focusable, so a touch outside dismisses it. Clicking toggles it,
                // offset left by 101 sp and up by 106 sp from the button.
                if (mPopupWindow == null) {
                    mPopupWindow = new PopupWindow(mUrlTypeView, CommonUtil.sp2px(getActivity(), 204), ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
                }
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                } else {
                    mPopupWindow.showAsDropDown(mAddUrl, -CommonUtil.sp2px(getActivity(), 101), -CommonUtil.sp2px(getActivity(), 106));
                }
                break;
            case R.id.face:
                // Toggles the emoji panel; closing it through this button reopens the keyboard.
                if (mA13EmojiView.getVisibility() == View.GONE) {
                    showEmotionList(true, false);
                } else {
                    showEmotionList(false, true);
                }
                break;
            case R.id.content_view1:
                // Focuses the last edited body field and, if the keyboard seems hidden, closes the
                // emoji panel and opens the keyboard.
                mRichTextEditor.lastFocusEdit.setFocusable(true);
                mRichTextEditor.lastFocusEdit.setFocusableInTouchMode(true);
                mRichTextEditor.lastFocusEdit.requestFocus();
                if (!isSoftShowing()) {
                    showEmotionList(false, true);
                }
                break;
            case R.id.rich_text:
                mRichTextEditor.lastFocusEdit.setFocusable(true);
                mRichTextEditor.lastFocusEdit.setFocusableInTouchMode(true);
                mRichTextEditor.lastFocusEdit.requestFocus();
                mRichTextEditor.lastFocusEdit.callOnClick();
                break;
            case R.id.add_pic:
                // When isGrantExternalRW reports permission, the gallery opens at once; otherwise
                // the runnable is handed to isGrantExternalRW.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        CommonUtil.callGallery(AddPicTextFragment.this);
                    }
                };
                if (CommonUtil.isGrantExternalRW(getActivity(), runnable)) {
                    runnable.run();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Treats the keyboard as showing when the visible bottom edge lies above two thirds of the
     * decor height. Example: for a 1920 px decor the threshold is 1280, so a visible bottom of
     * 1100 returns true and 1920 returns false.
     */
    private boolean isSoftShowing() {
        //获取当屏幕内容的高度
        int screenHeight = getActivity().getWindow().getDecorView().getHeight();
        //获取View可见区域的bottom
        Rect rect = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        return screenHeight * 2 / 3 > rect.bottom;
    }

    public void doBack() {
        // While editing, back only leaves editing mode and keeps the screen open.
        if (mIsEditing) {
            mTitleEdit.clearFocus();
            mRichTextEditor.lastFocusEdit.clearFocus();
            mIsEditing = false;
            updatePublishStatus();
            return;
        }
        // With nothing publishable the screen closes with code 0, which finishFragment turns into
        // -1006 for a reopened draft.
        if (!mCanPublish) {
            finishFragment(0);
        } else {
            if (getActivity() == null) {
                return;
            }
            // The save-or-discard popup is built once and reused: cancel dismisses it, no_save
            // hides both keyboards and finishes with 0, and save goes through makeSureSave. Before
            // it is shown, the keyboards are hidden and the background dimming animation starts.
            if (mSavePopView == null) {
                SaveDraftBottomPopView view = new SaveDraftBottomPopView(getActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.cancel:
                                mSavePopView.dismiss();
                                break;
                            case R.id.no_save:
                                mSavePopView.dismiss();
                                CommonUtil.hideSoftInput(mTitleEdit, getActivity());
                                CommonUtil.hideSoftInput(mRichTextEditor.lastFocusEdit, getActivity());
                                finishFragment(0);
                                break;
                            case R.id.save:
                                makeSureSave();
                                mSavePopView.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                }, 0);
                mSavePopView = CommonUtil.getSharePopupView(getActivity(), view);
            }
            if (mSavePopView != null) {
                CommonUtil.hideSoftInput(mTitleEdit, getActivity());
                CommonUtil.hideSoftInput(mRichTextEditor.lastFocusEdit, getActivity());
                CommonUtil.setBackgroundAlphaAnimation(getActivity(), true);
                mSavePopView.showAtLocation(mTitle, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; cancelled pickers and results without data are ignored.
        if (resultCode != -1 || data == null) {
            return;
        }

        // 233: photo picker result
        if (requestCode == 233) {
            if (mRichTextEditor == null) {
                return;
            }
            // The picture limit is 30, or 20 when NTAvg.sVideoAdLog equals 1; it is compared with
            // the pictures already in the editor before the new ones are inserted, so an editor
            // already holding 30 refuses any further pick with a toast.
            int maxNum = 30;
            if(NTAvg.sVideoAdLog == 1) {
                maxNum = 20;
            }
            if (mRichTextEditor.getPicNum() >= maxNum) {
                ToastUtil.getInstance().toast("最多添加" + maxNum + "张图片");
                return;
            }
            insertImagesSync(data);
        }
    }

    /**
     * An empty title, body and picture list always marks the draft icon unavailable. Otherwise it
     * becomes available only outside editing; while editing the icon keeps whatever
     * updatePublishStatus set.
     */
    private void updateDraftStatus() {
        if (isAdded() && mSaveDraft != null && mTitleEdit != null && mTitleEdit.getText() != null
                && mRichTextEditor != null) {
            if (mRichTextEditor.getPicNum() <= 0 && mTitleEdit.getText().length() == 0
                    && mRichTextEditor.getEditString().length() == 0) {
                mSaveDraft.setImageResource(R.drawable.save_draft_unavailable);
            } else {
                if (!mIsEditing) {
                    mSaveDraft.setImageResource(R.drawable.save_draft_available);
                }
            }
        }
    }

    /**
     * Rebuilds the util and delegates the save to it, returning there. The local confirmation
     * dialog below is reached only when building or delegating throws or the util is null;
     * confirming runs saveDynamicDraft on a new thread.
     */
    private synchronized void makeSureSave() {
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

    /**
     * Tears down in reverse of setup: destroys the util, unregisters from EventBus, removes
     * pending runnables from mHandler, and dismisses dialogs while ignoring any exception from
     * dismissal.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mAddDynamicUtil != null) {
            mAddDynamicUtil.destroy();
        }
        EventBus.getDefault().unregister(this);
        if (mHandler != null && mDismissDialogRunnable != null) {
            mHandler.removeCallbacks(mDismissDialogRunnable);
        }
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }

        if (mHandler != null && mShowKeyBoardRunnable != null) {
            mHandler.removeCallbacks(mShowKeyBoardRunnable);
        }

        if (mHandler != null && mShowEmotionRunnable != null) {
            mHandler.removeCallbacks(mShowEmotionRunnable);
        }

        try {
            if (mBackSureDialog != null) {
                mBackSureDialog.dismiss();
            }
            insertDialog.dismiss();
            loadingDialog.dismiss();
        } catch (Exception e) {

        }
    }

    /**
     * Called by RichTextEditor when a picture is removed. Posts RichEditorImgChangeEvent, which
     * this fragment also receives, to refresh the counter and buttons, and then recomputes the
     * publish state.
     */
    @Override
    public void closeImg() {
        if (mPublish != null && mRichTextEditor != null) {
            if (mRichTextEditor.getEditString().length() == 0 &&
                    mRichTextEditor.getPicNum() == 0) {
                mPublish.setAlpha(0.99f);
            } else {
                mPublish.setAlpha(1f);
            }
        }
        EventBus.getDefault().post(new RichEditorImgChangeEvent());
        updatePublishStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublishTopicEvent event) {
        // Finishes with the event's id, which passes through finishFragment's mapping, so an id of
        // 0 on a reopened draft becomes -1006.
        if (event != null) {
            finishFragment(event.mId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CreateCollectionEvent event) {
        // Reloads the collection list so a newly created collection appears.
        if (event != null) {
            if (mCollectionEntryView != null) {
                mCollectionEntryView.loadData(true, 0);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddTopicUrlEvent event) {
        if (event != null) {
            // Inserts the chosen link as a span, with its title, into the last focused body field.
            if (mRichTextEditor != null && mRichTextEditor.lastFocusEdit != null) {
                mRichTextEditor.lastFocusEdit.addUrlSpan(event.title, event.url);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RichEditorImgChangeEvent event) {
        // Repeats the counter and button rules of the body text watcher after a picture change.
        if (event != null && mTextNum != null) {
            mTextNum.setText(mRichTextEditor.getEditStringNum() + "/" + mMaxTextNum);
            if (mRichTextEditor.getEditStringNum() > mMaxTextNum - 10) {
                mTextNum.setTextColor(getResources().getColor(R.color.main_theme_color));
            } else {
                mTextNum.setTextColor(getResources().getColor(R.color.text_color_99));
            }
            if (mRichTextEditor.getEditStringNum() < mMaxTextNum - 1
                    && mRichTextEditor.getAtNum() < 50) {
                mAddAt.setVisibility(View.VISIBLE);
            } else {
                mAddAt.setVisibility(View.GONE);
            }
            if (mRichTextEditor.getEditStringNum() < mMaxTextNum) {
                mAddUrl.setVisibility(View.VISIBLE);
            } else {
                mAddUrl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs on the worker thread started by the confirmation dialog. It stops on low free space or
     * a full draft box, builds a type-1 DataBean from the title, HTML, abstract, game id, picture
     * sizes, collection and topics, and stores it under the user id and mDraftId. Success finishes
     * the screen with -1; any exception ends the save silently.
     */
    private synchronized void saveDynamicDraft() {
        try {
            int userId = CommonUtil.getUserId();
            long haveSize = 0;

            try {
                haveSize = SDCardUtil.getHaveSize();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Saving stops when the reported free size is below 20971520; a failed size query
            // leaves haveSize at 0, which also stops it.
            if (haveSize < 20971520) {
                ToastUtil.getInstance().toast("内存不足，无法保存");
                return;
            }


            List<TopicDraftDataBean> totalList = mTopicDraftDaoUtils.queryAll(userId);
            // At 20 or more stored drafts a new draft is refused, but a reopened draft may still
            // be saved.
            if (totalList != null && totalList.size() >= 20 && !mFromDraftList) {
                ToastUtil.getInstance().toast("草稿箱已满");
                return;
            }
            TopicDetailBean.DataBean dataBean = new TopicDetailBean.DataBean();
            dataBean.setType(1);
            if (mDataBean != null) {
                // Keeps the original post id so the draft stays linked to the edited post.
                dataBean.setId(mDataBean.getId());
            }
            dataBean.setTitle(mTitleEdit.getText().toString());
            dataBean.setContent(getUpdateEditData());
            dataBean.setContentAbstract(getContentAbstract());
            dataBean.setGameId(AddThemeFragment.mGameId);
            if (getImageInfo() != null && getImageInfo().size() > 0) {

                Gson gson = new Gson();


                dataBean.setImageInfo(gson.toJson(getImageInfo()));
            }


            // Only a selected collection with a positive id is recorded.
            if (mCollectionEntryView != null && mCollectionEntryView.getSelectCollectionBean() != null
                    && mCollectionEntryView.getSelectCollectionBean().getId() > 0) {
                dataBean.setTopicCollectionId(mCollectionEntryView.getSelectCollectionBean().getId());
            }


            // Converts the static added-topic list into theme beans, copying id, name, game id,
            // game name and role id.
            if (AddThemeFragment.mAddedList.size() > 0) {
                List<ThemeTopicBean.DataBean> addedList = new ArrayList<>();
                for (SearchTopicThemeBean.DataBean.ListBean listBean : AddThemeFragment.mAddedList) {
                    ThemeTopicBean.DataBean bean = new ThemeTopicBean.DataBean();
                    bean.setId(listBean.getId());
                    bean.setName(listBean.getName());
                    bean.setGameId(listBean.getGameId());
                    bean.setGameName(listBean.getGameName());
                    bean.setRoleId(listBean.getRoleId());
                    addedList.add(bean);
                }
                dataBean.setThemes(addedList);
            }


            boolean draftResult = mTopicDraftDaoUtils.insertData(userId, mDraftId, dataBean);
            if (draftResult) {
                ToastUtil.getInstance().toast("已保存至个人中心-草稿箱");
                if (getActivity() != null) {
                    CommonUtil.hideSoftInput(mTitleEdit, getActivity());
                    CommonUtil.hideSoftInput(mRichTextEditor.lastFocusEdit, getActivity());
                    finishFragment(-1);
                }
            } else {
                ToastUtil.getInstance().toast("保存失败");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds one size record per picture, in editor order. Records from the original post are
     * parsed from mDataBean's JSON array, keeping only those with a non-empty res; malformed JSON
     * leaves that list empty. Network pictures reuse the original record whose res equals the path
     * with ImageLoadManager.COMPRESSION2 removed, and are left out when none matches. Local files
     * are measured from their headers.
     */
    private List<ImageInfoBean> getImageInfo() {
        List<ImageInfoBean> imageInfoBeans = new ArrayList<>();
        if (mRichTextEditor == null) {
            return imageInfoBeans;
        }
        List<ImageInfoBean> originImageInfoBeans = new ArrayList<>();
        if (mDataBean != null && !TextUtils.isEmpty(mDataBean.getImageInfo())) {
            Gson gson = new Gson();
            try {
                JsonArray elements = new JsonParser().parse(mDataBean.getImageInfo()).getAsJsonArray();
                for (JsonElement element : elements) {
                    ImageInfoBean infoBean = gson.fromJson(element, ImageInfoBean.class);
                    if (infoBean != null && !TextUtils.isEmpty(infoBean.getRes())) {
                        originImageInfoBeans.add(infoBean);
                    }
                }
            } catch (Exception e) {
            }
        }
        List<String> imagePaths = getEditImageData();
        for (int i = 0; i < imagePaths.size(); i++) {
            String path = imagePaths.get(i);
            if (TextUtils.isEmpty(path)) {
                continue;
            }

            if (CommonUtil.isNetworkFile(path)) {
                for (ImageInfoBean originImageInfoBean : originImageInfoBeans) {
                    if (originImageInfoBean.getRes().equals(path.replaceAll(ImageLoadManager.COMPRESSION2, ""))) {
                        imageInfoBeans.add(originImageInfoBean);
                        break;
                    }
                }
                continue;
            }

            // inJustDecodeBounds reads only the dimensions without loading pixels; a local a.jpg
            // of 800x600 yields res a.jpg, h 600, w 800, and unreadable files give 0 and are
            // skipped.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            int height = options.outHeight;
            int width = options.outWidth;
            if (height > 0 && width > 0) {
                ImageInfoBean infoBean = new ImageInfoBean();
                infoBean.setRes(path);
                infoBean.setH(height);
                infoBean.setW(width);
                imageInfoBeans.add(infoBean);
            }

            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        return imageInfoBeans;
    }

    /**
     * Returns picture paths in block order; returns an empty list when there is no editor.
     */
    private List<String> getEditImageData() {

        List<String> imagePaths = new ArrayList<>();
        if (mRichTextEditor != null) {
            List<RichTextEditor.EditData> editList = mRichTextEditor.buildEditData();
            if (editList != null) {
                for (RichTextEditor.EditData itemData : editList) {
                    if (itemData.imagePath != null) {
                        imagePaths.add(itemData.imagePath);
                    }
                }
            }
        }
        return imagePaths;
    }

    @Override
    public String setClassName() {
        mLogPageType = "COMMUNITY";
        mLogPageDetailType = "topic_add_article_edit";
        return "http://community.example/topic/article/create";
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        if (mDataBean != null && !mFromDraftList) {
            mPageParamBean.setPageName("编辑长图文");
            mPageParamBean.setPageUrl("/topic/article/edit/" + mDataBean.getId());
            mPageParamBean.setPageDetailType("topic_add_article_edit");
            mPageParamBean.setPageType("COMMUNITY");
        } else {
            mPageParamBean.setPageName("动态长图文编辑");
            mPageParamBean.setPageUrl("/topic/article/edit");
            mPageParamBean.setPageDetailType("topic_add_article_edit");
            mPageParamBean.setPageType("COMMUNITY");
            if (!mFromDraftList) {
                mPageParamBean.setFromPage(A13LogManager.sTopicEditFromPageParamBean);
            }
        }
    }
}
