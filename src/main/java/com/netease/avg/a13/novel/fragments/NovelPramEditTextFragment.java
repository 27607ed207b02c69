/*
 * Edits the title and body of one novel paragraph, starting from the text of two TextViews
 * supplied by the caller and writing saved text back into those same views. Text watchers on both
 * editors mark unsaved changes by comparing against the caller's views, update the character
 * counter and auto-indent new lines in the body. Saving, from the save button or from the exit
 * dialog's confirm, requires a 1–15 character title and a 1–5000 character body, then copies both
 * into the caller's views and posts a NovelPramSyncEvent. Going back pops the fragment, and asks
 * first through an exit dialog when changes are unsaved. onViewCreated must run initView before
 * initRichView, because showDataSync uses the loading dialog that initView creates.
 */
package com.netease.avg.a13.novel.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import avg.dialog.LoadingDialog2;
import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.TopicDetailBean;
import com.netease.avg.a13.common.view.A13RichView;
import com.netease.avg.a13.common.xrichtext.AtDeletableEditText;
import com.netease.avg.a13.db.TopicDraftDaoUtils;
import com.netease.avg.a13.event.NovelPramSyncEvent;
import com.netease.avg.a13.event.RichEditorImgChangeEvent;
import com.netease.avg.a13.fragment.dynamic.add.AddDynamicUtil;
import com.netease.avg.a13.fragment.dynamic.add.AddNormalUrlFragment;
import com.netease.avg.a13.fragment.dynamic.add.AddProductUrlFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.novel.views.NovelEditExitDialog;
import com.netease.avg.a13.novel.views.NovelRichTextEditor;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.DeviceUtils;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.manager.A13SdkLogManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements CloseImageLister so the rich text editor can report an image removal through
 * closeImg.
 */
public class NovelPramEditTextFragment extends BaseFragment implements NovelRichTextEditor.CloseImageLister {
    @BindView(R.id.content_view1)
    public View mScrollView;
    @BindView(R.id.text_num)
    public TextView mTextNum;
    @BindView(R.id.title_edit)
    public EditText mTitleEdit;
    @BindView(R.id.saved_word)
    public TextView mSaveWord;
    @BindView(R.id.rich_text)
    public EditText mRichTextEditor;
    @BindView(R.id.bottom_publish_layout)
    public View mBottomPublishLayout;
    @BindView(R.id.bottom_layout)
    public View mBottomView;
    @BindView(R.id.ic_back)
    public View mIcBack;
    @BindView(R.id.add_pic)
    public ImageView mAddPic;
    private TopicDetailBean.DataBean mDataBean;
    private TopicDraftDaoUtils mTopicDraftDaoUtils;
    private boolean mFromDraftList;
    private String mDraftId;
    private AlertDialog mBackSureDialog;
    private Runnable mShowKeyBoardRunnable;
    private Runnable mDismissDialogRunnable;
    private Runnable mShowEmotionRunnable;
    private View mAddNormalUrl;
    private View mAddProductUrl;
    private PopupWindow mPopupWindow;
    private View mUrlTypeView;
    /**
     * Set to true by either text watcher when an editor's text differs from the caller's view, and
     * cleared only by a successful save. It stays true even if the text is later edited back to
     * match. doBack reads it to decide whether to show the exit dialog.
     */
    private boolean hasNewContent;
    private LoadingDialog2 insertDialog;
    private LoadingDialog2 loadingDialog;
    private PopupWindow mSavePopView;
    private NovelEditExitDialog mEditExitDialog;
    /**
     * The three caller-owned views below are read for the initial text and written on save.
     * mDeletePram is clicked to remove a paragraph that is left with an empty saved title and
     * content.
     */
    private TextView mTvPramTitle;
    private TextView mTvPramContent;
    private FrameLayout mDeletePram;
    private static int mMaxTextNum = 20000; //正文字数最大限制

    /**
     * The lint check is suppressed because the three caller views come in through this constructor
     * rather than through fragment arguments.
     */
    @SuppressLint("ValidFragment")
    public NovelPramEditTextFragment(TextView mTvPramTitle, TextView mTvPramContent, FrameLayout mDeletePram) {
        this.mTvPramTitle = mTvPramTitle;
        this.mTvPramContent = mTvPramContent;
        this.mDeletePram = mDeletePram;
    }

    /**
     * Fills both editors from the caller's views first. When mDataBean is present, its title
     * replaces that text with the cursor placed at the end, and its content is loaded through
     * showDataSync, preferring the original content over the processed content.
     */
    private void initRichView() {
        // The body watcher from initView is already attached, so this setText runs it; the text
        // equals the caller's content, so hasNewContent stays false. The title watcher is added
        // later in onViewCreated, so the next line does not run it.
        mRichTextEditor.setText(mTvPramContent.getText().toString());
        mTitleEdit.setText(mTvPramTitle.getText().toString());
        if (mDataBean != null) {
            if (mDataBean.getThemes() != null) {
                CommonUtil.buildAddedList(mDataBean.getThemes(), null);
            }
            if (mDataBean.isFileDelete()) {
                ToastUtil.getInstance().toast("你已删除部分素材，需重新上传");
            }
            updatePublishStatus();
            if (!TextUtils.isEmpty(mDataBean.getTitle())) {
                mTitleEdit.setText(mDataBean.getTitle());
                mTitleEdit.setSelection(mDataBean.getTitle().length());
            }
            if (!TextUtils.isEmpty(mDataBean.getContentOrigin())) {
                showDataSync(mDataBean.getContentOrigin());
            } else {
                showDataSync(mDataBean.getContent());
            }
        }
    }

    @Override
    public String setClassName() {
        return null;
    }

    private void initView() {
        mRichTextEditor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, final int start, int i, int i2) {
                // Runs before the span check, so the layout reset also happens for span-driven
                // changes.
                updatePublishStatus();
                // AtDeletableEditText.sFromSetSpan is a shared static flag. When it is set, the
                // flag is cleared and the rest of this callback is skipped, so one flagged change
                // skips the dirty check, the counter and the auto-indent exactly once.
                if (AtDeletableEditText.sFromSetSpan) {
                    AtDeletableEditText.sFromSetSpan = false;
                    return;
                } else {
                    AtDeletableEditText.sFromSetSpan = false;
                }
                if (!mRichTextEditor.getText().toString().equals(mTvPramContent.getText().toString())) {
                    hasNewContent = true;
                }
                // The counter shows the body's character count followed by 字; for example, 12
                // characters display as "12字".
                mSaveWord.setText(mRichTextEditor.getText().length() + "字");
                // Only warns on each change while the body is over 5000 characters; typing is not
                // blocked, and the limit is enforced on save.
                if (mRichTextEditor.getText().length() > 5000) {
                    ToastUtil.getInstance().toast("段落字数应在5000字以内");
                }
                // 换行后自动缩进新段落
                if (start < charSequence.length() && '\n' == charSequence.charAt(start)) {
                    int next = start + 1;
                    // Skips the indent when the new line already starts with a space, such as when
                    // pasted text is already indented.
                    if (next < charSequence.length() && charSequence.charAt(next) == ' ') {
                        return;
                    }
                    // Inserting during onTextChanged runs the watcher again, which updates the
                    // counter and can set hasNewContent.
                    mRichTextEditor.getText().insert(next, "      ");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Neither dialog dims the screen or closes on an outside tap. The insert dialog is closed
        // by mDismissDialogRunnable or in onDestroyView.
        insertDialog = new LoadingDialog2(getActivity());
        insertDialog.setMessage("正在插入图片");
        insertDialog.getWindow().setDimAmount(0.f);
        insertDialog.setCanceledOnTouchOutside(false);
        loadingDialog = new LoadingDialog2(getActivity());
        loadingDialog.setMessage("加载中");
        loadingDialog.getWindow().setDimAmount(0.f);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.novel_pram_edit_text_layout, container, false);
    }

    /**
     * Treats the keyboard as showing when the visible frame ends above two-thirds of the decor
     * height. For example, with a decor height of 1800 and a visible bottom of 1000, 1200 > 1000
     * gives true; without the keyboard the bottom is near 1800, which gives false.
     */
    private boolean isSoftShowing() {
        //获取当屏幕内容的高度
        int screenHeight = getActivity().getWindow().getDecorView().getHeight();
        //获取View可见区域的bottom
        Rect rect = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        return screenHeight * 2 / 3 > rect.bottom;
    }

    private void showDataSync(String content) {
        loadingDialog.show();
        loadingDialog.setMessage("加载中");
        // The loading dialog is shown in either case, but a task starts only for non-empty
        // content.
        if (!TextUtils.isEmpty(content))
            new ShowImagesTask(this, content).execute();
    }

    /**
     * Holds the fragment through a WeakReference so a pending task does not keep the fragment
     * reachable. The HTML is normalised through A13RichView.getNewHtml when the task is built. The
     * background step returns an empty list, and the result only refreshes the layout.
     */
    public static class ShowImagesTask extends AsyncTask<String, Object, List<String>> {

        private WeakReference<NovelPramEditTextFragment> activityReference;
        private String mHtml;

        public ShowImagesTask(NovelPramEditTextFragment fragment, String html) {
            activityReference = new WeakReference<NovelPramEditTextFragment>(fragment);
            this.mHtml = html;
            // Replaces the raw value stored on the previous line with the normalised HTML.
            this.mHtml = A13RichView.getNewHtml(mHtml);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public List<String> doInBackground(String... params) {
            List<String> urldist = new ArrayList<>();
            return urldist;
        }

        @Override
        public void onCancelled() {
            NovelPramEditTextFragment fragment = activityReference.get();
            if (fragment.loadingDialog != null)
                fragment.loadingDialog.dismiss();
        }

        @Override
        public void onPostExecute(List<String> result) {
            NovelPramEditTextFragment fragment = activityReference.get();
            // The fragment may have been collected, or its view unbound, by the time the task
            // finishes.
            if (fragment == null || fragment.mRichTextEditor == null)
                return;
            fragment.updatePublishStatus();
        }
    }

    /**
     * With show true, hides the keyboard and schedules mShowEmotionRunnable 200 ms later, removing
     * any pending copy first so repeated calls leave only one scheduled. With show false, cancels
     * that runnable and shows the keyboard only if showSoftInput is true. Every call in this class
     * passes false for show.
     */
    private void showEmotionList(boolean show, boolean showSoftInput) {
        if (mRichTextEditor == null)
            return;
        if (show) {
            CommonUtil.hideSoftInput(mRichTextEditor, getActivity());

            if (mShowEmotionRunnable == null) {
                mShowEmotionRunnable = new Runnable() {
                    @Override
                    public void run() {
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
            if (showSoftInput) {
                CommonUtil.showSoftInput(mRichTextEditor, getActivity());
            }
        }
    }

    /**
     * Always hides both bottom bars, shows the back icon and makes the scroll view fill its
     * parent, so repeated calls from the watchers, focus changes and saves have no further effect.
     * The cast requires mScrollView's parent to be a RelativeLayout.
     */
    private void updatePublishStatus() {
        mBottomPublishLayout.setVisibility(View.GONE);
        mBottomView.setVisibility(View.GONE);
        mIcBack.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams richLp = (RelativeLayout.LayoutParams) mScrollView.getLayoutParams();
        richLp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        mScrollView.setLayoutParams(richLp);
        updateDraftStatus();

    }

    private void updateDraftStatus() {
    }

    /**
     * One handler serves every bound click and dispatches on the view id.
     */
    @OnClick({2131296506, 2131301954, 2131298674, 2131297666, 2131301404})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                doBack();
                break;
            case R.id.publish:
                try {
                    // With no network only a toast is shown. Otherwise the image load type is set,
                    // and a log entry is opened when UserInfo.doAddToken is at least 10. Any
                    // exception from these calls is caught and ignored.
                    if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                        ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    } else {
                        ImageLoadManager.updateFromType(0);
                        if (UserInfo.doAddToken >= 10) {
                            A13SdkLogManager.getInstance().openLog(-1, 123429, "click3");
                        }
                    }
                } catch (Exception e) {
                }
                break;
            case R.id.add_pic:
                // The gallery call runs directly only when the permission check returns true;
                // otherwise the runnable is handed to the check itself.
                Runnable mRunnable = new Runnable() {
                    @Override
                    public void run() {
                        CommonUtil.callGallery(NovelPramEditTextFragment.this);
                    }
                };
                if (CommonUtil.isGrantExternalRW(getActivity(), mRunnable)) {
                    mRunnable.run();
                }
                break;
            case R.id.rich_text:
                mRichTextEditor.setFocusable(true);
                mRichTextEditor.setFocusableInTouchMode(true);
                mRichTextEditor.requestFocus();
                mRichTextEditor.callOnClick();
                break;
            // A tap on the content area focuses the body and opens the keyboard only if
            // isSoftShowing reports that it is not already visible.
            case R.id.content_view1:
                mRichTextEditor.setFocusable(true);
                mRichTextEditor.setFocusableInTouchMode(true);
                mRichTextEditor.requestFocus();
                if (isSoftShowing()) {
                } else {
                    showEmotionList(false, true);
                }
                break;
            case R.id.novel_edit_save :
                // Both fields must be non-empty to continue. Hiding the keyboard, clearing focus
                // and resetting the layout happen before the range checks, so a rejected save
                // still does these. For example, a 16-character title only shows a toast and
                // writes nothing back.
                if (mTitleEdit.getText().length() != 0 && mRichTextEditor.getText().length() != 0) {
                    CommonUtil.hideSoftInput(mTitleEdit, getActivity());
                    mTitleEdit.clearFocus();
                    mRichTextEditor.clearFocus();
                    updatePublishStatus();
                    String s = mTitleEdit.getText().toString();
                    String s1 = mRichTextEditor.getText().toString();
                    if(s.length() < 1 || s.length() > 15) {
                        ToastUtil.getInstance().toast("标题字数应在1~15之间");
                        return;
                    }
                    if(s1.length() < 1 || s1.length() > 5000) {
                        ToastUtil.getInstance().toast("段落字数应在1~5000之间");
                        return;
                    }
                    if (mTvPramTitle != null) {
                        mTvPramTitle.setText(s);
                    }
                    if (mTvPramContent != null) {
                        mTvPramContent.setText(s1);
                    }
                    // The event carries the title, an empty middle value and the body, in that
                    // order.
                    EventBus.getDefault().post(new NovelPramSyncEvent(s,
                            "",
                            s1));
                    mSaveWord.setText(mRichTextEditor.getText().length() + "字");
                    // Clearing the flag lets a later doBack pop the screen without the exit
                    // dialog.
                    hasNewContent = false;
                    ToastUtil.getInstance().toast("保存成功");
                } else {
                    ToastUtil.getInstance().toast("段落标题或者内容不能为空");
                }
                break;
        }
    }

    /**
     * Only forwards to the superclass; no gallery result is handled in this class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called by the rich editor when an image is removed. Posts a RichEditorImgChangeEvent so
     * subscribers can react, then resets the layout.
     */
    @Override
    public void closeImg() {
        EventBus.getDefault().post(new RichEditorImgChangeEvent());
        updatePublishStatus();
    }
    /**
     * Has three outcomes. If either editor is empty, a toast is shown and the screen stays open.
     * If changes are unsaved, the exit dialog is shown. Otherwise the screen is popped. The empty
     * test that triggers deletion reads the caller's views, not the editors, so a paragraph whose
     * title and content were never saved is removed on leaving even while the editors hold text.
     */
    public void doBack() {
        if (mTitleEdit.getText().length() != 0 && mRichTextEditor.getText().length() != 0) {
            if (hasNewContent) { // 有新内容，弹出提示
                if (getActivity() == null) {
                    return;
                }
                // The dialog is built once and reused, and its callbacks act on this fragment's
                // fields.
                if (mEditExitDialog == null) {
                    mEditExitDialog = new NovelEditExitDialog(getActivity(), new NovelEditExitDialog.Callback() {
                        @Override
                        public void cancel() {
                            // Cancel discards the edits. The caller's views still hold the last
                            // saved text, and if both are empty the paragraph is deleted before
                            // popping. Only the two text views are null-checked; mDeletePram must
                            // be non-null.
                            if (mTvPramTitle != null
                                    && TextUtils.isEmpty(mTvPramTitle.getText().toString())
                                    && mTvPramContent != null
                                    && TextUtils.isEmpty(mTvPramContent.getText().toString())) {
                                mDeletePram.callOnClick();
                            }
                            A13FragmentManager.getInstance().popTopFragment(getActivity());
                        }

                        @Override
                        public void confirm() {
                            // Confirm applies the same 15 and 5000 length checks as the save
                            // button, and leaves the screen open.
                            CommonUtil.hideSoftInput(mTitleEdit, getActivity());
                            mTitleEdit.clearFocus();
                            mRichTextEditor.clearFocus();
                            updatePublishStatus();
                            String s = mTitleEdit.getText().toString();
                            String s1 = mRichTextEditor.getText().toString();
                            if (s.length() < 1 || s.length() > 15) {
                                ToastUtil.getInstance().toast("标题字数应在1~15之间");
                                return;
                            }
                            if (s1.length() < 1 || s1.length() > 5000) {
                                ToastUtil.getInstance().toast("段落字数应在1~5000之间");
                                return;
                            }
                            if (mTvPramTitle != null) {
                                mTvPramTitle.setText(s);
                            }
                            if (mTvPramContent != null) {
                                mTvPramContent.setText(s1);
                            }
                            hasNewContent = false;
                            mSaveWord.setText(mRichTextEditor.getText().length() + "字");
                            EventBus.getDefault().post(new NovelPramSyncEvent(s,
                                    "",
                                    s1));
                        }
                    });
                }
                // Guards against showing the same dialog twice on repeated back presses.
                if (!mEditExitDialog.isShowing()) {
                    mEditExitDialog.show();
                }
            } else {
                if (mTvPramTitle != null
                        && TextUtils.isEmpty(mTvPramTitle.getText().toString())
                        && mTvPramContent != null
                        && TextUtils.isEmpty(mTvPramContent.getText().toString())) {
                    mDeletePram.callOnClick();
                }
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }
        } else {
            ToastUtil.getInstance().toast("段落标题或者内容不能为空");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes pending runnables so they cannot run against a view that has been torn down.
        if (mHandler != null && mDismissDialogRunnable != null) {
            mHandler.removeCallbacks(mDismissDialogRunnable);
        }
        if (mHandler != null && mShowKeyBoardRunnable != null) {
            mHandler.removeCallbacks(mShowKeyBoardRunnable);
        }
        if (mHandler != null && mShowEmotionRunnable != null) {
            mHandler.removeCallbacks(mShowEmotionRunnable);
        }
        // Dismissal errors are caught, including the case where a dialog field was never created.
        try {
            if (mBackSureDialog != null) {
                mBackSureDialog.dismiss();
            }
            insertDialog.dismiss();
            loadingDialog.dismiss();
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // mFromOnCreate comes from BaseFragment and is cleared on every resume.
        mFromOnCreate = false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AddDynamicUtil.sLastClickTime = 0;
        // The draft id comes from mDataBean only when mFromDraftList is set and a bean exists;
        // otherwise a new session id from DeviceUtils is used.
        if (mFromDraftList && mDataBean != null) {
            mDraftId = mDataBean.getDraftId();
            if (!TextUtils.isEmpty(mDataBean.getCopyFileDir())) {
                me.iwf.photopicker.a_2.d = mDataBean.getCopyFileDir();
            }
        } else {
            mDraftId = DeviceUtils.getShareSession();
        }

        CommonUtil.boldText(mTitleEdit);

        mTopicDraftDaoUtils = new TopicDraftDaoUtils(getActivity());
        // The order matters: initView creates the dialogs that initRichView uses, and the title
        // watcher is added further down, so loading the initial title does not mark the screen
        // dirty.
        initView();
        initRichView();
        updatePublishStatus();
        if (mDataBean != null) {
            mDataBean.getTopicCollectionId();
        }
        // Collapses the inherited status bar placeholder to zero height, creating layout params if
        // it has none.
        if (mStatusBar != null) {
            ViewGroup.LayoutParams lps = mStatusBar.getLayoutParams();
            if (lps == null) {
                lps = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            lps.height = 0;
            mStatusBar.setLayoutParams(lps);
        }
        // Inflates the content for the link-type popup. Each option opens its link fragment and
        // dismisses mPopupWindow if that window exists and is showing.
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
        showEmotionList(false, false);
        // Both focus branches hide the picture button and the counter. Gaining focus also resets
        // the layout.
        mTitleEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (isDetached() || !isAdded()) {
                    return;
                }
                showEmotionList(false, false);
                if (hasFocus) {
                    updatePublishStatus();
                    mAddPic.setVisibility(View.GONE);
                    mTextNum.setVisibility(View.GONE);
                } else {
                    mAddPic.setVisibility(View.GONE);
                    mTextNum.setVisibility(View.GONE);
                }
            }
        });
        mTitleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, final int start, int i, int end) {
                // Reads mTvPramTitle without a null check, so the caller's title view must be
                // non-null. The counter refreshed below always shows the body's length, not the
                // title's.
                if (!mTitleEdit.getText().toString().equals(mTvPramTitle.getText().toString())) {
                    hasNewContent = true;
                }
                mSaveWord.setText(mRichTextEditor.getText().length() + "字");
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable == null) {
                    return;
                }
                updatePublishStatus();
            }
        });
        // Kept in a field so onDestroyView can remove it if it is still pending.
        mDismissDialogRunnable = new Runnable() {
            @Override
            public void run() {
                if (insertDialog != null) {
                    insertDialog.dismiss();
                }
            }
        };
        if(mHandler != null) {
            // After 300 ms, hides the keyboard and clears focus from both editors, and does
            // nothing if the fragment is no longer attached.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded() || isDetached()) {
                        return;
                    }
                    if (mTitleEdit != null) {
                        CommonUtil.hideSoftInput(mTitleEdit, getActivity());
                        mTitleEdit.clearFocus();
                        mRichTextEditor.clearFocus();
                        updatePublishStatus();
                    }
                }
            }, 300);

            // After 500 ms, refreshes the counter from the body's current length, and does nothing
            // if the fragment is no longer attached.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded() || isDetached()) {
                        return;
                    }
                    if (mSaveWord != null) {
                        mSaveWord.setText(mRichTextEditor.getText().length() + "字");
                    }
                }
            }, 500);
        }
    }
}
