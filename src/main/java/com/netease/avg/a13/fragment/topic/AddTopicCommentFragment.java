/*
 * Lets the user write a comment on one topic as rich text that mixes typed text with inserted
 * pictures, then publishes it. Text edits and picture removal switch the publish button between
 * half and full opacity, and the publish click reads that alpha to decide whether to act.
 * ProcessPhotosTask shrinks picked photos off the main thread and inserts them into
 * mRichTextEditor. On publish, collectImagePaths gathers local image paths, ImageLoadManager
 * uploads them, buildContentHtml merges the returned URLs with the text blocks into one HTML
 * string, and submitComment sends it. One Handler queues the delayed keyboard, emoji-panel and
 * progress runnables, and onDestroyView removes the keyboard and progress ones.
 */
package com.netease.avg.a13.fragment.topic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.common.view.A13EmojiInputView;
import com.netease.avg.a13.common.xrichtext.RichTextEditor;
import com.netease.avg.a13.novel.views.NovelRichTextEditor.EditData;
import com.netease.avg.a13.common.xrichtext.RichTextUtils;
import com.netease.avg.a13.event.UserStateEvent;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.UserCommentManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ImageUtils;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ScreenUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.ntunisdk.base.SdkMgr;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.iwf.photopicker.PhotoPicker;
import org.greenrobot.eventbus.EventBus;

/**
 * Implements RichTextEditor.CloseImageLister so the editor can call closeImg after a picture is
 * removed.
 */
public class AddTopicCommentFragment extends BaseFragment implements RichTextEditor.CloseImageLister{

    @BindView(R.id.publish)
    TextView mPublish;
    @BindView(R.id.edit_text)
    EditText mEditText;
    @BindView(R.id.a13_emoji)
    A13EmojiInputView mA13EmojiView;
    @BindView(R.id.add_enjoy)
    ImageView mFace;
    @BindView(R.id.rich_text)
    RichTextEditor mRichTextEditor;
    @BindView(R.id.edit_layout)
    RelativeLayout mEditLayout;
    @BindView(R.id.text_num)
    TextView mTextNum;

    private InputMethodManager inputMethodManager = null;
    private LayoutInflater layoutInflater;
    private Handler handler;
    private Runnable showInputRunnable;
    /**
     * Shown by showProgressRunnable one second after publish starts and dismissed by
     * hideProgressRunnable; showProgressRunnable replaces the text set in initDialogs.
     */
    private me.iwf.photopicker.widget.a imageParseDialog;
    /**
     * Shown while ProcessPhotosTask shrinks and inserts picked photos.
     */
    private me.iwf.photopicker.widget.a insertImageDialog;
    private Runnable showProgressRunnable;
    private Runnable hideProgressRunnable;
    /**
     * Created on the first request to show the emoji panel and reused, so removeCallbacks can
     * cancel a pending show.
     */
    private Runnable showEmojiRunnable;

    @SuppressLint("ValidFragment")
    public AddTopicCommentFragment(){

    }

    @SuppressLint("ValidFragment")
    public AddTopicCommentFragment(int topicId){
        this.topicId = topicId;
    }

    /**
     * Topic that submitComment posts to; it stays 0 when the no-argument constructor is used.
     */
    private int topicId;

    @Override
    public String setClassName(){
        return AddTopicCommentFragment.class.getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        return inflater.inflate(R.layout.fragment_add_topic_comment_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Starts dimmed because the editor is empty, and an alpha below 1 makes the publish click
        // do nothing.
        mPublish.setAlpha(0.5f);
        mRichTextEditor.setCloseImageLister(this);
        // The limit 1000 also appears in the counter text and in setEmojiPanelVisible, so the
        // three must change together.
        mRichTextEditor.setMaxNum(1000);
        mRichTextEditor.editText.setHint("请输入评论");
        mA13EmojiView.setEditText(mRichTextEditor.editText);
        mRichTextEditor.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after){

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count){
                // Publishing is enabled when there is any text or at least one picture; for
                // example, an empty string with one image still gives alpha 1.
                if(mRichTextEditor.getEditString().length() == 0 && mRichTextEditor.getPicNum() == 0){
                    mPublish.setAlpha(0.5f);
                }else{
                    mPublish.setAlpha(1f);
                }
                if(mTextNum != null){
                    // Shows counts such as "995/1000"; from 991 characters on, the counter
                    // switches to the theme colour.
                    mTextNum.setText(mRichTextEditor.getEditString().length() + "/" + 1000);
                    if(mRichTextEditor.getEditString().length() > 990){
                        mTextNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                    }else{
                        mTextNum.setTextColor(getResources().getColor(R.color.text_color_99));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s){

            }
        });
        // Builds both loading indicators before a picker result or a publish can use them.
        initDialogs();

        layoutInflater = LayoutInflater.from(getContext());
        handler = new Handler();

        mRichTextEditor.editText.setFocusable(true);
        mRichTextEditor.editText.setFocusableInTouchMode(true);
        mRichTextEditor.editText.requestFocus();
        // Tapping the editor reopens the keyboard and hides the emoji panel, so the two are not
        // open at once.
        mRichTextEditor.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                setKeyboardVisible(true);
                setEmojiPanelVisible(false, false);
            }
        });

        setEmojiPanelVisible(false, false);

        showInputRunnable = new Runnable() {
            @Override
            public void run(){
                CommonUtil.showSoftInput(mRichTextEditor.editText, getActivity());
            }
        };
        // The keyboard opens 300 ms after view creation; onDestroyView cancels this if the view
        // goes away first.
        handler.postDelayed(showInputRunnable, 300);

        // collapse the base fragment's top view
        if(mStatusBar != null){
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            // A fallback LayoutParams is created when none is set, so the height can still be
            // forced to 0.
            if(layoutParams == null){
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            layoutParams.height = 0;
            mStatusBar.setLayoutParams(layoutParams);
        }

        hideProgressRunnable = new Runnable() {
            @Override
            public void run(){
                if(imageParseDialog != null){
                    imageParseDialog.dismiss();
                }
            }
        };
        showProgressRunnable = new Runnable() {
            @Override
            public void run(){
                // Any exception from showing is caught and ignored, and the upload goes on without
                // the indicator.
                try{
                    if(imageParseDialog != null){
                        imageParseDialog.show();
                        imageParseDialog.a("话题评论中...");
                    }
                }catch(Exception e){

                }
            }
        };
    }

    /**
     * Shows or hides the soft keyboard for the editor and records the state in the editor's tag: 1
     * when shown, null when hidden.
     */
    private void setKeyboardVisible(boolean visible){
        if(visible){
            inputMethodManager.showSoftInput(mRichTextEditor, 0);
            mRichTextEditor.setTag(1);
        }else{
            inputMethodManager.hideSoftInputFromWindow(mRichTextEditor.getWindowToken(), 0);
            mRichTextEditor.setTag(null);
        }
    }

    /**
     * Rebinds the emoji panel to the editor each call. It then either schedules the panel to
     * appear 200 ms later with the keyboard icon, or cancels any pending show, optionally reopens
     * the keyboard, hides the panel and restores the face icon.
     */
    private void setEmojiPanelVisible(boolean show, boolean showKeyboard){
        mA13EmojiView.setEditText(mRichTextEditor.editText);
        mA13EmojiView.setRichTextEditor(mRichTextEditor, 1000);
        if(show){
            if(showEmojiRunnable == null){
                showEmojiRunnable = new Runnable() {
                    @Override
                    public void run(){
                        mA13EmojiView.setVisibility(View.VISIBLE);
                        mFace.setImageResource(R.drawable.keyboard_bg_selector);
                    }
                };
            }
            if(handler != null && showEmojiRunnable != null){
                // Removing before posting keeps repeated taps from queuing several shows.
                handler.removeCallbacks(showEmojiRunnable);
                handler.postDelayed(showEmojiRunnable, 200);
            }
        }else{
            if(handler != null && showEmojiRunnable != null){
                handler.removeCallbacks(showEmojiRunnable);
            }
            if(showKeyboard){
                CommonUtil.showSoftInput(mRichTextEditor.editText, getActivity());
            }
            mA13EmojiView.setVisibility(View.GONE);
            mFace.setImageResource(R.drawable.face_bg_selector);
        }
    }

    @OnClick({R.id.ic_back, R.id.add_enjoy, R.id.publish, R.id.add_pic, R.id.edit_layout})
    public void click(View view){
        switch(view.getId()){
            case R.id.ic_back:
                CommonUtil.hideSoftInput(mEditText, getActivity());
                getActivity().finish();
                break;
            case R.id.publish:
                // Alpha doubles as the enabled flag, so a tap below full opacity is ignored.
                if(mPublish.getAlpha() < 1){

                }else{
                    // When not logged in, it starts the SDK login and returns without submitting.
                    if(!CommonUtil.checkLogon()){
                        SdkMgr.getInst().ntLogin();
                        return;
                    }
                    if(NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE){
                        ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                        return;
                    }
                    // If canCommit allows it, the commit time is stamped before the upload starts,
                    // so the stamp is set even if the upload or submit later fails; otherwise the
                    // tap does nothing.
                    if(AppTokenUtil.canCommit()){
                        AppTokenUtil.setLastCommitTime(System.currentTimeMillis());
                        showProgress();
                        uploadImagesAndSubmit();
                    }
                }
                break;
            case R.id.add_enjoy:
                // Hides the keyboard, then falls through to the emoji toggle below.
                setKeyboardVisible(false);
            case R.id.face:
                // A hidden panel is shown without the keyboard, and a visible one is hidden with
                // the keyboard reopened.
                if(mA13EmojiView.getVisibility() == View.GONE){
                    setEmojiPanelVisible(true, false);

                }else{
                    setEmojiPanelVisible(false, true);
                }
                break;
            case R.id.add_pic:
                openPhotoPicker();
                break;
            case R.id.edit_layout:
                ToastUtil.getInstance().toast("bug");
                break;
        }
    }

    /**
     * Cancels a show that is still pending and then posts the dismiss, so a request that finishes
     * within the one-second delay never shows the indicator.
     */
    private void hideProgress(){
        if(handler != null && showProgressRunnable != null){
            handler.removeCallbacks(showProgressRunnable);
        }
        if(handler != null && hideProgressRunnable != null){
            handler.post(hideProgressRunnable);
        }
    }

    /**
     * Delays the progress indicator by 1000 ms; hideProgress can cancel it before it appears.
     */
    private void showProgress(){
        if(handler != null && showProgressRunnable != null){
            handler.postDelayed(showProgressRunnable, 1000);
        }
    }

    /**
     * Sends non-empty HTML content to topicId, with the first two arguments fixed at 1 and 0;
     * empty content sends nothing.
     */
    private void submitComment(String content){
        if(!TextUtils.isEmpty(content)){
            UserCommentManager.getInstance().addComment(1, 0, content, topicId,
                    new UserCommentManager.UserCommentListener() {
                        @Override
                        public void success(String result, int code){
                            hideProgress();
                            // Only while the fragment is still attached does it toast, clear the
                            // RichTextUtils cache, post a UserStateEvent and close the screen.
                            if(getActivity() != null){
                                ToastUtil.getInstance().toast("评论成功");
                                RichTextUtils.clearCache();
                                EventBus.getDefault().post(new UserStateEvent());
                                CommonUtil.hideSoftInput(mEditText, getActivity());
                                getActivity().finish();
                            }
                        }

                        @Override
                        public void fail(String error){
                            ToastUtil.getInstance().toast(error);
                            hideProgress();
                        }
                    });
        }
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // Drops pending runnables so they do not run against the destroyed view.
        if(handler != null && showInputRunnable != null){
            handler.removeCallbacks(showInputRunnable);
        }
        if(handler != null && hideProgressRunnable != null){
            handler.removeCallbacks(hideProgressRunnable);
        }
        if(handler != null && showProgressRunnable != null){
            handler.removeCallbacks(showProgressRunnable);
        }

    }

    /**
     * Both indicators are created with no background dim and cannot be dismissed by tapping
     * outside.
     */
    private void initDialogs(){
        // init loading dialog
        insertImageDialog = new me.iwf.photopicker.widget.a(getActivity());
        insertImageDialog.a("正在插入图片...");
        insertImageDialog.getWindow().setDimAmount(0f);
        insertImageDialog.setCanceledOnTouchOutside(false);

        imageParseDialog = new me.iwf.photopicker.widget.a(getActivity());
        imageParseDialog.a("图片解析中...");
        imageParseDialog.getWindow().setDimAmount(0f);
        imageParseDialog.setCanceledOnTouchOutside(false);
        imageParseDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog){
            }
        });
    }

    /**
     * With images, it uploads them first and builds the HTML in the success callback from the
     * returned URLs. Without images, it builds and submits at once. An upload failure hides
     * progress and toasts without submitting.
     */
    private void uploadImagesAndSubmit(){
        List<String> imagePaths = collectImagePaths();
        if(imagePaths.size() > 0){
            ImageLoadManager.getInstance().upLoadImage(imagePaths, new ImageLoadManager.UploadImageListener() {
                @Override
                public void success(List<String> paths){
                    String content = buildContentHtml(paths);
                    submitComment(content);
                }

                @Override
                public void progress(int progress){
                }

                @Override
                public void fail(int status, String error){
                    hideProgress();
                    ToastUtil.getInstance().toast("上传图片失败");
                }
            });
        }else{
            String content = buildContentHtml(null);
            submitComment(content);
        }
    }

    /**
     * Returns local image paths in editor order, which buildContentHtml relies on when it matches
     * URLs by index; an editor that returns null gives an empty list.
     */
    private List<String> collectImagePaths(){
        List<EditData> dataList = mRichTextEditor.buildEditData();
        List<String> temps = new ArrayList<>();
        if(dataList != null){
            for(EditData item : dataList){
                if(item.imagePath != null){
                    temps.add(item.imagePath);
                }
            }
        }
        return temps;
    }

    /**
     * Walks the editor blocks in order: each text block goes through Html.toHtml and then
     * decodeNumericEntities, and each image block takes the URL at counter i. For example, blocks
     * [text, image, text, image] with URLs [u0, u1] give html(text), <img src="u0"/>, newline,
     * html(text), <img src="u1"/>, newline. When imageUrls is null, images are left out, and i
     * advances only when a URL is appended.
     */
    private String buildContentHtml(List<String> imageUrls){
        String content = "";
        if(mRichTextEditor != null){
            List<EditData> dataList = mRichTextEditor.buildEditData();
            StringBuffer stringBuffer = new StringBuffer();
            Spanned spannedString;
            int i = 0;
            for(EditData item : dataList){
                if(item.inputStr != null){
                    spannedString = new SpannableString(item.inputStr);
                    String html = Html.toHtml(spannedString);
                    stringBuffer.append(decodeNumericEntities(html));
                }else if(item.imagePath != null && imageUrls != null){
                    if(imageUrls.size() > i && !TextUtils.isEmpty(imageUrls.get(i))){
                        stringBuffer.append("<img src=\"").append(imageUrls.get(i)).append("\"/>");
                        stringBuffer.append("\n");
                        i++;
                    }
                }
            }
            content = stringBuffer.toString();
        }
        return content;
    }

    // turns numeric character references such as "&#25105;" back into the characters themselves
    public String decodeNumericEntities(String s) {
        // For example, "a&#25105;b" matches "&#25105;", which loses "&#" and ";", and 25105 is
        // turned into its character(s) by Character.toChars in place of the reference.
        Pattern p = Pattern.compile("&#\\d*;");
        Matcher m = p.matcher(s);
        StringBuffer buf = new StringBuffer();
        while(m.find()){
            int ch = Integer.parseInt(m.group(0).replaceAll("(&#)|;",""));
            String repl = new String(Character.toChars(ch));
            // quoteReplacement stops a "$" or "\" in the decoded text from being read as a group
            // reference.
            m.appendReplacement(buf, Matcher.quoteReplacement(repl));
        }
        m.appendTail(buf);
        return buf.toString();
    }

    private void openPhotoPicker(){
        // Request code 233 must match the check in onActivityResult.
        PhotoPicker.a().a(10).b(3).b(true).a(true).c(true).a(getActivity(), this, 233);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent){
        super.onActivityResult(requestCode, resultCode, intent);


        // -1 is Activity.RESULT_OK, so only a successful pick with request code 233 is handled.
        if(resultCode == -1 && intent != null){
            if(requestCode != 1 && requestCode == 233){
                handleSelectedPhotos(intent);
            }
        }
    }

    private void handleSelectedPhotos(Intent intent){
        if(intent != null){
            // The empty String array reaches doInBackground, but compressSelectedPhotos reads the
            // photos from the stored intent instead.
            new ProcessPhotosTask(intent).execute(new String[0]);
        }
    }

    @Override
    public void closeImg(){
        if(mPublish != null && mRichTextEditor != null){
            if(mRichTextEditor.getEditString().length() == 0 && mRichTextEditor.getPicNum() == 0){
                mPublish.setAlpha(0.5f);
            }else{
                mPublish.setAlpha(1f);
            }
        }
    }

    /**
     * onPreExecute shows insertImageDialog and measures the editor on the UI thread,
     * doInBackground shrinks and saves each picked photo, and onPostExecute inserts the saved
     * files back on the UI thread.
     */
    private class ProcessPhotosTask extends AsyncTask{
        private Intent intent;

        public ProcessPhotosTask(Intent intent){
            this.intent = intent;
        }

        @Override
        protected void onPreExecute(){
            super.onPreExecute();
            insertImageDialog.show();
            // Measuring here gives getMeasuredWidth a value when insertPhotos passes it to
            // insertImage.
            mRichTextEditor.measure(0, 0);
        }

        @Override
        protected Object doInBackground(Object[] params){
            return compressSelectedPhotos((String[]) params);
        }

        @Override
        protected void onPostExecute(Object compressPhotosList){
            insertPhotos((List<String>) compressPhotosList);
        }

        @Override
        protected void onCancelled(){
            if(insertImageDialog != null){
                insertImageDialog.dismiss();
            }
        }

        protected List<String> compressSelectedPhotos(String... params){
            // The screen size is the bound passed to getSmallBitmap for each photo.
            int screenWidth = ScreenUtils.getScreenWidth(getActivity());
            int screenHeight = ScreenUtils.getScreenHeight(getActivity());

            // Paths come from the picker intent's SELECTED_PHOTOS list; each photo yields one
            // saved path, in the same order.
            ArrayList<String> photos = intent.getStringArrayListExtra("SELECTED_PHOTOS");
            List<String> compressList = new ArrayList<String>();
            for(String photo : photos){
                Bitmap bitmap = ImageUtils.getSmallBitmap(photo, screenWidth, screenHeight);
                String path = RichTextUtils.saveBitmap(bitmap);
                compressList.add(path);
            }
            return compressList;
        }

        protected void insertPhotos(List<String> photoList){
            if(insertImageDialog != null){
                insertImageDialog.dismiss();
            }
            if(mPublish != null){
                // A picture counts as content, so publishing is enabled at once.
                mPublish.setAlpha(1f);
            }
            if(photoList != null){
                for(String path : photoList){
                    if(!TextUtils.isEmpty(path)){
                        mRichTextEditor.insertImage(path, mRichTextEditor.getMeasuredWidth());
                    }
                }
            }
            // Appends an empty text block after the last index so typing can continue below the
            // inserted images.
            mRichTextEditor.addEditTextAtIndex(mRichTextEditor.getLastIndex(), "");
        }

    }
}
