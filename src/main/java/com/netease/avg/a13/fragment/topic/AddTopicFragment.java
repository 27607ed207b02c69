/*
 * Drives a screen for writing a new topic or editing an existing one: a title field, a rich-text
 * body of text and picture items, an emoji panel and an optional game tag. When a topic bean is
 * passed in, its HTML is parsed on a background task back into editor items; on publish, local
 * pictures are uploaded first, then the editor items are turned into HTML and sent by POST for a
 * new topic or PUT for an edit. The alpha of the publish button is shared state. It is 0.5 while
 * the body is empty, and both the publish click and the back press check whether it is below 1.
 * Handler runnables delay showing the keyboard, the emoji panel and the progress dialog, and they
 * are removed again when the view is destroyed.
 */
package com.netease.avg.a13.fragment.topic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.UiConstants;
import com.netease.avg.a13.event.CommentPublishedEvent;
import com.netease.avg.a13.event.GameSelectEvent;
import com.netease.avg.a13.event.TopicRefreshEvent;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.net.HttpCallback;
import com.netease.avg.a13.net.HttpClient;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.GameHistoryBean;
import com.netease.avg.a13.bean.PublishTopicBean;
import com.netease.avg.a13.bean.TopicDetailBean;
import com.netease.avg.a13.common.view.A13EmojiInputView;
import com.netease.avg.a13.common.xrichtext.RichTextEditor;
import com.netease.avg.a13.common.xrichtext.RichTextUtils;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ImageUtils;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ScreenUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.mobsecurity.rjsb.watchman;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.appcompat.app.AlertDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Listens for picture removals from the rich editor through closeImg, so the publish button can
 * dim again once the last picture is deleted.
 */
public class AddTopicFragment extends BaseFragment implements RichTextEditor.CloseImageLister {

    @BindView(R.id.title_text)
    protected TextView mTitle;

    @BindView(R.id.game_tag)
    TextView mGameTag;

    @BindView(R.id.title_edit)
    EditText mTitleEdit;

    @BindView(R.id.rich_text)
    RichTextEditor mRichTextEditor;

    @BindView(R.id.a13_emoji)
    A13EmojiInputView mA13EmojiView;

    @BindView(R.id.face)
    ImageView mFace;

    @BindView(R.id.add_pic)
    ImageView mAddPic;

    @BindView(R.id.publish)
    TextView mPublish;

    @BindView(R.id.text_num)
    TextView mTextNum;

    @BindView(R.id.text_num1)
    TextView mTextNum1;

    /**
     * Kept in a field so handleBackPress can look up its buttons after show() and recolour them.
     */
    private AlertDialog alertDialog;
    /**
     * Shown while picked photos are being processed and, through showInsertRunnable, while a topic
     * is being sent; created in initEditor.
     */
    private me.iwf.photopicker.widget.a insertDialog;
    /**
     * Shown while an existing topic's HTML is parsed; created in initEditor, so loadHtmlContent
     * must run after it.
     */
    private me.iwf.photopicker.widget.a loadingDialog;

    private int screenWidth, screenHeight;

    /**
     * The game the topic is tagged with; when null, submitTopic sends the parameter class that
     * carries no game id.
     */
    private GameHistoryBean.DataBean selectedGame;
    /**
     * The four runnables are held in fields so the same instances can be passed to removeCallbacks
     * later.
     */
    private Runnable dismissInsertRunnable;
    private Runnable showInsertRunnable;
    private Runnable showInputRunnable;
    private Runnable emojiToggleRunnable;
    private String pendingContent = "";
    /**
     * Set only by the three-argument constructor; initEditor turns these three fields into
     * selectedGame.
     */
    private boolean hasPresetGame = false;
    private int presetGameId;
    private String presetGameName;
    /**
     * Non-null puts the screen in edit mode: a different page title, a prefilled editor, and a PUT
     * to the topic's own path instead of a POST.
     */
    private TopicDetailBean.DataBean editingTopic;

    @SuppressLint("ValidFragment")
    public AddTopicFragment() {
    }

    /**
     * A null bean leaves editingTopic null, so the fragment behaves exactly as if it were created
     * for a new topic.
     */
    @SuppressLint("ValidFragment")
    public AddTopicFragment(TopicDetailBean.DataBean topicDataBean) {
        if (topicDataBean != null) {
            editingTopic = topicDataBean;
        }
    }

    @SuppressLint("ValidFragment")
    public AddTopicFragment(boolean hasPresetGame, int gameId, String gameName) {
        this.hasPresetGame = hasPresetGame;
        this.presetGameId = gameId;
        this.presetGameName = gameName;
    }

    @Override
    public String setClassName() {
        return "page_create_topic";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_topic_layout, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Order matters here: initEditor creates loadingDialog, which fillEditingTopic needs, and
     * fillEditingTopic runs second so the game of an edited topic replaces any preset game.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initEditor();
        fillEditingTopic();
        // Registered here and unregistered in onDestroyView, so GameSelectEvent is received only
        // while the view exists.
        EventBus.getDefault().register(this);
        // The status bar placeholder from the base fragment is collapsed to zero height; new
        // layout params are created when the view has none yet.
        if (mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            layoutParams.height = 0;
            mStatusBar.setLayoutParams(layoutParams);
        }

        if (editingTopic != null) {
            mTitle.setText("编辑话题");
        } else {
            mTitle.setText("添加话题");
        }

        // Binds the emoji panel to the body's edit text at start-up; toggleEmojiPanel binds it
        // again on every call.
        mA13EmojiView.setEditText(mRichTextEditor.editText);
        toggleEmojiPanel(false, false);

        // While the title has focus, the face and picture buttons are hidden and the title counter
        // replaces the body counter, because emoji and pictures go only into the body.
        mTitleEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus changes can arrive after the fragment has left its activity, when views
                // may already be unbound.
                if (isDetached() || !isAdded()) {
                    return;
                }
                if (mFace == null) {
                    return;
                }

                toggleEmojiPanel(false, false);

                if (hasFocus) {
                    mFace.setVisibility(View.GONE);
                    mAddPic.setVisibility(View.GONE);

                    mTextNum1.setVisibility(View.VISIBLE);
                    mTextNum.setVisibility(View.GONE);
                } else {
                    mFace.setVisibility(View.VISIBLE);
                    mAddPic.setVisibility(View.VISIBLE);

                    mTextNum.setVisibility(View.VISIBLE);
                    mTextNum1.setVisibility(View.GONE);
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
                // Updates the title counter, for example "12/30"; at 30 or more characters it
                // turns to the theme colour.
                if (mTextNum1 != null && s != null) {
                    mTextNum1.setText(s.length() + "/" + 30);
                    if (s != null && s.length() >= 30) {
                        mTextNum1.setTextColor(getResources().getColor(R.color.main_theme_color));
                    } else {
                        mTextNum1.setTextColor(getResources().getColor(R.color.text_color_99));
                    }
                }
            }
        });

        // The keyboard is opened for the title 300 ms after creation, which gives the view time to
        // attach before the input method is asked.
        showInputRunnable = new Runnable() {
            @Override
            public void run() {
                CommonUtil.showSoftInput(mTitleEdit, getActivity());
            }
        };
        mHandler.postDelayed(showInputRunnable, 300);

        // Tapping the body closes the emoji panel without forcing the keyboard open.
        mRichTextEditor.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleEmojiPanel(false, false);
            }
        });

        dismissInsertRunnable = new Runnable() {
            @Override
            public void run() {
                if (insertDialog != null) {
                    insertDialog.dismiss();
                }
            }
        };
        // Posted with a 1000 ms delay by showPublishProgress and removed by
        // dismissPublishProgress, so a request that finishes within a second never shows the
        // dialog.
        showInsertRunnable = new Runnable() {
            @Override
            public void run() {
                // Any exception while showing the dialog is swallowed.
                try {
                    if (insertDialog != null) {
                        insertDialog.show();
                        insertDialog.a("话题发表中...");
                    }
                } catch (Exception e) {
                    // not handle
                }
            }
        };
    }

    /**
     * A game picked on the tag screen arrives here on the main thread; a null event or a null game
     * clears the selection and hides the tag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameSelectEvent event) {
        if (event != null && event.getGame() != null) {
            selectedGame = event.getGame();
        } else {
            selectedGame = null;
        }
        showGameTag(selectedGame);
    }

    /**
     * Shows the name wrapped as "#name#"; a null bean or an empty name hides the tag and clears
     * its text.
     */
    private void showGameTag(GameHistoryBean.DataBean gameBean) {
        if (gameBean != null && !TextUtils.isEmpty(gameBean.getGameName())) {
            String name = gameBean.getGameName();
            mGameTag.setText("#" + name + "#");
            mGameTag.setVisibility(View.VISIBLE);
        } else {
            mGameTag.setVisibility(View.GONE);
            mGameTag.setText("");
        }
    }

    /**
     * In edit mode the publish button is enabled at once, the cursor goes to the end of the title,
     * and the editor's default layout is emptied before the saved HTML is parsed back into it.
     */
    private void fillEditingTopic() {
        mRichTextEditor.setCloseImageLister(this);
        if (editingTopic != null) {
            mPublish.setAlpha(1f);
            if (!TextUtils.isEmpty(editingTopic.getTitle())) {
                mTitleEdit.setText(editingTopic.getTitle());
                mTitleEdit.setSelection(editingTopic.getTitle().length());
            }
            mRichTextEditor.allLayout.removeAllViews();
            loadHtmlContent(editingTopic.getContent());
            // Only the id and name of the edited topic's game are copied into a new bean, and
            // those are the fields submitTopic and showGameTag read.
            GameHistoryBean.DataBean gameBean = new GameHistoryBean.DataBean();
            gameBean.setId(editingTopic.getGameId());
            gameBean.setGameName(editingTopic.getGameName());
            selectedGame = gameBean;
            showGameTag(gameBean);
        }
    }

    /**
     * One handler for all bound clicks, dispatched on the view id.
     */
    @OnClick({R.id.ic_back, R.id.add_pic, R.id.face, R.id.publish, R.id.game_tag, R.id.add_tag,
            R.id.content_view1, R.id.rich_text})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                handleBackPress();
                break;
            case R.id.publish:
                // Alpha below 1 marks the button as disabled, so the tap is ignored.
                if (mPublish.getAlpha() < 1f) {
                    return;
                }
                // The body counts as empty only when it holds no pictures and its text is empty or
                // only spaces; a lone picture is enough to publish.
                if (mRichTextEditor.getPicNum() == 0 &&
                        (TextUtils.isEmpty(mRichTextEditor.getEditString()) || TextUtils.isEmpty(mRichTextEditor.getEditString().replaceAll(" ", "")))) {
                    ToastUtil.getInstance().toast("输入不能为空");
                } else if ((NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE)) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                } else {
                    publishTopic();
                }
                break;
            case R.id.content_view1:
                // Makes the body's edit text focusable and focused, then fires its own click
                // listener, so a tap anywhere in the content area behaves like a tap on the text.
                mRichTextEditor.editText.setFocusable(true);
                mRichTextEditor.editText.setFocusableInTouchMode(true);
                mRichTextEditor.editText.requestFocus();
                mRichTextEditor.editText.callOnClick();
                break;
            case R.id.rich_text:
                mRichTextEditor.editText.setFocusable(true);
                mRichTextEditor.editText.setFocusableInTouchMode(true);
                mRichTextEditor.editText.requestFocus();
                mRichTextEditor.editText.callOnClick();
                break;
            case R.id.face:
                // The face button toggles: it opens the panel when hidden, and otherwise closes it
                // and brings the keyboard back.
                if (mA13EmojiView.getVisibility() == View.GONE) {
                    toggleEmojiPanel(true, false);
                } else {
                    toggleEmojiPanel(false, true);
                }
                break;
            case R.id.add_pic:
                if (CommonUtil.isGrantExternalRW(getActivity())) {
                    CommonUtil.callGallery(AddTopicFragment.this);
                } else {
                    ToastUtil.getInstance().toast("未授权应用读取权限！");
                }
                break;
            case R.id.game_tag:
            case R.id.add_tag:
                CommonUtil.hideSoftInput(mTitleEdit, getActivity());
                // The current selection is handed over through a static field on the activity
                // before it is started, so it can show which game is already chosen.
                EditGameTagActivity.sSelectedBean = selectedGame;
                Intent addGameIntent = new Intent();

                addGameIntent.setClass(getActivity(), EditGameTagActivity.class);
                startActivity(addGameIntent);

                break;
        }
    }

    /**
     * showPanel opens the emoji panel; otherwise it closes it, and showKeyboardAfterHide decides
     * whether the keyboard returns to the body.
     */
    private void toggleEmojiPanel(boolean showPanel, boolean showKeyboardAfterHide) {
        if (mRichTextEditor == null || mA13EmojiView == null) {
            return;
        }

        mA13EmojiView.setEditText(mRichTextEditor.editText);
        // Passes 3000, the same number given to setMaxNum in initEditor.
        mA13EmojiView.setRichTextEditor(mRichTextEditor, 3000);

        if (showPanel) {
            // The keyboard is hidden first and the panel appears 200 ms later, so the two do not
            // show at once.
            CommonUtil.hideSoftInput(mRichTextEditor.editText, getActivity());
            // Created once and reused, so the same instance can be cancelled by later calls.
            if (emojiToggleRunnable == null) {
                emojiToggleRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (mA13EmojiView != null && mFace != null) {
                            mA13EmojiView.setVisibility(View.VISIBLE);
                            mFace.setImageResource(R.drawable.keyboard_bg_selector);
                        }
                    }
                };
            }
            if (mHandler != null && emojiToggleRunnable != null) {
                // Any pending show is removed before reposting, so quick repeated taps schedule
                // only one.
                mHandler.removeCallbacks(emojiToggleRunnable);
                mHandler.postDelayed(emojiToggleRunnable, 200);
            }
        } else {
            // Closing cancels a show that is still pending, or the panel could reappear after
            // being hidden.
            if (mHandler != null && emojiToggleRunnable != null) {
                mHandler.removeCallbacks(emojiToggleRunnable);
            }
            if (showKeyboardAfterHide) {
                CommonUtil.showSoftInput(mRichTextEditor.editText, getActivity());
            }
            mA13EmojiView.setVisibility(View.GONE);
            mFace.setImageResource(R.drawable.face_bg_selector);
        }
    }

    /**
     * With the publish button dimmed there is nothing to lose, so the activity closes straight
     * away; otherwise a dialog asks whether to keep editing or leave without saving.
     */
    public void handleBackPress() {
        if (mPublish != null && mPublish.getAlpha() < 1f) {
            CommonUtil.hideSoftInput(mRichTextEditor.editText, getActivity());
            getActivity().finish();
        } else {

            alertDialog = new AlertDialog.Builder(getContext()).setTitle("编辑未完成")
                    .setMessage("退出后编辑的内容将不保存")
                    .setPositiveButton("继续编辑", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("退出", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            getActivity().finish();

                        }
                    }).create();
            alertDialog.show();
            // Colours the positive and negative buttons after show(), since they can only be
            // looked up then; any failure keeps the default colours.
            try {
                Button btn1 = (Button) alertDialog.findViewById(android.R.id.button1);
                Button btn2 = (Button) alertDialog.findViewById(android.R.id.button2);
                btn1.setTextColor(Color.parseColor("#F9627D"));
                btn2.setTextColor(Color.parseColor("#999999"));
            } catch (Exception e) {
                // not handle
            }
        }
    }

    /**
     * Checks the title, then the commit throttle, then starts the delayed progress dialog; with
     * pictures present, submitTopic runs only from the upload success callback.
     */
    private void publishTopic() {

        // A blank title, or one of only spaces, stops publishing with a toast.
        if (TextUtils.isEmpty(mTitleEdit.getText().toString()) || TextUtils.isEmpty(mTitleEdit.getText().toString().replaceAll(" ", ""))) {
            ToastUtil.getInstance().toast("请输入标题");
            return;
        }

        // Returns without a message when AppTokenUtil.canCommit() is false; otherwise the current
        // time is recorded before any request goes out.
        if (!AppTokenUtil.canCommit()) {
            return;
        }
        AppTokenUtil.setLastCommitTime(System.currentTimeMillis());

        showPublishProgress();

        String title = "";
        if (mTitleEdit.getText() != null && !TextUtils.isEmpty(mTitleEdit.getText().toString())) {
            title = mTitleEdit.getText().toString();
        }
        final String finalTitle = title;
        // Local paths in editor order; the upload result list is matched to image items by
        // position in buildHtmlContent.
        final List<String> imagePaths = collectImagePaths();
        if (imagePaths.size() > 0) {
            ImageLoadManager.getInstance().upLoadImage(imagePaths, new ImageLoadManager.UploadImageListener() {

                @Override
                public void success(List<String> images) {

                    // The HTML is rebuilt from the editor after the upload, with uploaded
                    // addresses in place of local paths.
                    String content = buildHtmlContent(images);
                    String imageString = collectTextContent();
                    submitTopic(finalTitle, content, imageString);
                }

                @Override
                public void progress(int progress) {
                }

                // A failed upload removes the progress dialog and stops; no topic request is sent.
                @Override
                public void fail(int status, String msg) {
                    dismissPublishProgress();
                    ToastUtil.getInstance().toast("上传图片失败");
                }

            });
        } else {
            // With no pictures the HTML is built from the text items alone.
            String content = buildHtmlContent(null);
            String imageString = collectTextContent();
            submitTopic(finalTitle, content, imageString);
        }
    }

    /**
     * Cancels a show that has not fired yet and posts a dismiss, which covers both a dialog still
     * pending and one already visible.
     */
    private void dismissPublishProgress() {
        if (mHandler != null && showInsertRunnable != null) {
            mHandler.removeCallbacks(showInsertRunnable);
        }
        if (mHandler != null && dismissInsertRunnable != null) {
            mHandler.post(dismissInsertRunnable);
        }
    }

    private void showPublishProgress() {
        if (mHandler != null && showInsertRunnable != null) {
            mHandler.postDelayed(showInsertRunnable, 1000);
        }
    }

    /**
     * Removes the pending runnables so none runs against a destroyed view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mHandler != null && dismissInsertRunnable != null) {
            mHandler.removeCallbacks(dismissInsertRunnable);
        }
        if (mHandler != null && showInsertRunnable != null) {
            mHandler.removeCallbacks(showInsertRunnable);
        }
        if (mHandler != null && showInputRunnable != null) {
            mHandler.removeCallbacks(showInputRunnable);
        }
    }

    /**
     * A preset game is applied first and can be replaced by fillEditingTopic.
     */
    private void initEditor() {
        if (hasPresetGame) {
            GameHistoryBean.DataBean presetGame = new GameHistoryBean.DataBean();
            presetGame.setId(presetGameId);
            presetGame.setGameName(presetGameName);
            selectedGame = presetGame;
            showGameTag(presetGame);
        }
        // 3000 is also the limit printed in the body counter and passed in toggleEmojiPanel.
        mRichTextEditor.setMaxNum(3000);
        mRichTextEditor.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the publish button in step with the body: half transparent when both the
                // text and the picture count are zero.
                if (mRichTextEditor.getEditString().length() == 0 && mRichTextEditor.getPicNum() == 0) {
                    mPublish.setAlpha(0.5f);
                } else {
                    mPublish.setAlpha(1f);
                }

                if (mTextNum != null) {
                    // Shows, for example, "2995/3000"; above 2990 characters the counter switches
                    // to the theme colour.
                    mTextNum.setText(mRichTextEditor.getEditString().length() + "/" + 3000);
                    if (mRichTextEditor.getEditString().length() > 2990) {
                        mTextNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                    } else {
                        mTextNum.setTextColor(getResources().getColor(R.color.text_color_99));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        screenWidth = ScreenUtils.getScreenWidth(getActivity());
        screenHeight = ScreenUtils.getScreenHeight(getActivity());
        // Both dialogs are created without background dimming and cannot be dismissed by a tap
        // outside.
        insertDialog = new me.iwf.photopicker.widget.a(getActivity());
        insertDialog.a("正在插入图片");
        insertDialog.getWindow().setDimAmount(0f);
        insertDialog.setCanceledOnTouchOutside(false);

        loadingDialog = new me.iwf.photopicker.widget.a(getActivity());
        loadingDialog.a("加载中");
        loadingDialog.getWindow().setDimAmount(0f);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Serialises the topic with Gson and sends it; the variable imageString holds the text from
     * collectTextContent and is sent as the content abstract.
     */
    private void submitTopic(String title, String content, String imageString) {
        HttpClient httpClient = HttpClient.getInstance();
        String url = "";
        String json;
        Gson gson = new Gson();
        // With a game, the parameter class carrying a game id is used; without one, a class with
        // no game field, so no game id is serialised.
        if (selectedGame != null) {
            Constant.PublishTopicParam publishTopicParam = new Constant.PublishTopicParam();
            publishTopicParam.setTitle(title);
            publishTopicParam.setContent(content);
            publishTopicParam.setContentAbstract(imageString);
            publishTopicParam.setGameId(selectedGame.getId());
            // Both branches add the token returned by watchman.getToken for
            // UiConstants.DUN_BUSINESS_ID.
            publishTopicParam.setDunToken(watchman.getToken(UiConstants.DUN_BUSINESS_ID));
            json = gson.toJson(publishTopicParam);

        } else {
            Constant.PublishTopicParamNoGame publishTopicParam = new Constant.PublishTopicParamNoGame();
            publishTopicParam.setTitle(title);
            publishTopicParam.setContent(content);
            publishTopicParam.setDunToken(watchman.getToken(UiConstants.DUN_BUSINESS_ID));
            publishTopicParam.setContentAbstract(imageString);
            json = gson.toJson(publishTopicParam);
        }
        // A new topic is POSTed to the topic collection; an edit is PUT to that path followed by
        // the topic id.
        if (editingTopic == null) {
            url = "http://api.example/portal-api/topic";
            httpClient.post(url, json, new HttpCallback<PublishTopicBean>() {
                @Override
                public void onResponse(PublishTopicBean response) {
                    handleResponse(response);
                }

                @Override
                public void onFailure(String msg) {
                    ToastUtil.getInstance().toast(msg);
                    dismissPublishProgress();
                }

                public void handleResponse(PublishTopicBean response) {
                    dismissPublishProgress();
                    // Only a state code of exactly 200000 counts as success; any other state shows
                    // its message, and a null response or state shows nothing.
                    if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                        if (getActivity() != null) {
                            ToastUtil.getInstance().toast("发布成功");
                            dismissPublishProgress();
                            CommonUtil.hideSoftInput(mTitleEdit, getActivity());
                            // On success the draft is cleared and two refresh events are posted,
                            // so other screens can reload before this one closes.
                            RichTextUtils.clearDraft();
                            EventBus.getDefault().post(new TopicRefreshEvent());
                            EventBus.getDefault().post(new CommentPublishedEvent());
                            if (response.getData() != null && mTitleEdit != null && mTitleEdit.getText() != null) {
                                // Opens the detail page of the topic just created, using the id
                                // from the response and the title still in the field.
                                A13FragmentManager.getInstance().startActivity(getContext(), new TopicDetailFragment(response.getData().getId(), "", mTitleEdit.getText().toString(), false));
                            }
                            getActivity().finish();
                        }
                    } else if (response != null && response.getState() != null) {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                }
            });
        } else {
            // The URL ends with the edited topic's id, so the PUT replaces that topic.
            url = "http://api.example/portal-api/topic/" + editingTopic.getId();
            httpClient.put(url, json, new HttpCallback<PublishTopicBean>() {
                @Override
                public void onResponse(PublishTopicBean response) {
                    handleResponse(response);
                }

                @Override
                public void onFailure(String msg) {
                    ToastUtil.getInstance().toast(msg);
                    dismissPublishProgress();
                }

                public void handleResponse(PublishTopicBean response) {
                    dismissPublishProgress();
                    // Follows the same success steps as creation, but opens the detail page by the
                    // edited topic's own id and returns result code 1001 to the calling activity.
                    if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                        CommonUtil.hideSoftInput(mTitleEdit, getActivity());
                        ToastUtil.getInstance().toast("修改成功");
                        RichTextUtils.clearDraft();
                        EventBus.getDefault().post(new TopicRefreshEvent());
                        EventBus.getDefault().post(new CommentPublishedEvent());
                        if (editingTopic != null && mTitleEdit != null && mTitleEdit.getText() != null) {
                            A13FragmentManager.getInstance().startActivity(getContext(), new TopicDetailFragment(editingTopic.getId(), "", mTitleEdit.getText().toString(), false));
                        }
                        Intent intent = new Intent();
                        if (getActivity() != null) {
                            getActivity().setResult(1001, intent);
                            getActivity().finish();
                        }
                    } else if (response != null && response.getState() != null) {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                }
            });
        }
    }

    /**
     * An empty string leaves the editor empty and shows no dialog; otherwise the loading dialog
     * stays up until HtmlParseTask ends.
     */
    private void loadHtmlContent(String html) {
        if (!TextUtils.isEmpty(html)) {
            loadingDialog.show();
            loadingDialog.a("加载中");
            new HtmlParseTask(html).execute();
        }
    }

    /**
     * Collects the imagePath of every picture item in editor order; an editor with no items gives
     * an empty list.
     */
    private List<String> collectImagePaths() {
        List<RichTextEditor.EditData> itemList = mRichTextEditor.buildEditData();
        List<String> uploadPaths = new ArrayList<String>();
        if (itemList != null) {
            for (RichTextEditor.EditData item : itemList) {
                if (item.imagePath != null) {
                    uploadPaths.add(item.imagePath);
                }
            }
        }
        return uploadPaths;
    }

    /**
     * Joins the text of every text item with no separator; picture items add nothing.
     */
    private String collectTextContent() {
        List<RichTextEditor.EditData> items = mRichTextEditor.buildEditData();
        StringBuffer sb = new StringBuffer();
        for (RichTextEditor.EditData item : items) {
            if (item.inputStr != null) {
                sb.append(item.inputStr);
            }
        }
        return sb.toString();
    }

    /**
     * Walks the items in order, turning text into HTML and each picture into an img tag using the
     * next uploaded address; with uploadedPaths null, pictures are left out.
     */
    private String buildHtmlContent(List<String> uploadedPaths) {
        List<RichTextEditor.EditData> itemList = mRichTextEditor.buildEditData();
        // Counts uploaded addresses used so far. For items [text, image A, text, image B] and
        // uploads [urlA, urlB], A takes index 0 and B index 1.
        int index = 0;
        StringBuffer sb = new StringBuffer();
        for (RichTextEditor.EditData item : itemList) {
            if (item.inputStr != null) {
                String html = Html.toHtml(new SpannableString(item.inputStr));
                html = decodeNumericEntities(html);
                sb.append(html);
            } else if (item.imagePath != null) {
                if (uploadedPaths != null && uploadedPaths.size() > index && !TextUtils.isEmpty(uploadedPaths.get(index))) {
                    // The newline after each tag puts every picture on its own line, which is what
                    // HtmlParseTask splits on when an edit is reloaded.
                    sb.append("<img src=\"" + uploadedPaths.get(index) + "\"/>");
                    sb.append("\n");
                    index++;
                }
            }
        }
        return sb.toString();
    }

    /**
     * 对unicode字符进行decode处理
     */
    public String decodeNumericEntities(String encodedString) {
        // Html.toHtml writes non-ASCII characters as decimal entities. For example, "&#20320;" is
        // parsed to 20320, and that code point replaces the entity.
        Matcher matcher = Pattern.compile("&#\\d*;").matcher(encodedString);
        StringBuffer sb = new StringBuffer();

        int charValue = 0;
        String numericValue = null;
        String character = null;
        while (matcher.find()) {
            numericValue = matcher.group(0);
            charValue = Integer.parseInt(numericValue.replaceAll("(&#)|;", ""));
            // code points above U+FFFF need a surrogate pair
            if (Character.isValidCodePoint(charValue)) {
                character = new String(Character.toChars(charValue));
            } else {
                // Values above the Unicode range go through a char cast, which keeps only their
                // low 16 bits.
                character = Character.toString((char) charValue);
            }
            // quoteReplacement is needed because a decoded "$" or "\" would otherwise be read by
            // appendReplacement as a group reference or an escape.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(character));
        }
        // Copies the text after the last entity, so a string with no entities comes back
        // unchanged.
        matcher.appendTail(sb);

        return sb.toString();
    }

    /**
     * Only results with RESULT_OK and data are used; request code 1 is skipped and only 233
     * inserts photos.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (data != null && requestCode != 1) {
            if (requestCode == 233) {
                if (mRichTextEditor != null) {
                    // Insertion is refused once the editor already holds more than 30 pictures.
                    if(mRichTextEditor.getPicNum() > 30){
                        ToastUtil.getInstance().toast("最多添加30张图片");
                        return;
                    }
                    insertPhotosFromIntent(data);
                }
            }
        }
    }

    /**
     * Returns early when the fragment is detached or there is no data; otherwise decoding and
     * saving happen off the main thread in PhotoInsertTask.
     */
    private void insertPhotosFromIntent(Intent intent) {
        if (isDetached()) {
            return;
        }
        if (intent == null) {
            return;
        }
        new PhotoInsertTask(intent).execute();
    }

    /**
     * Called by the editor when a picture is removed; it recomputes the publish alpha the same way
     * the body text watcher does.
     */
    @Override
    public void closeImg() {
        if (mPublish != null && mRichTextEditor != null) {
            if (mRichTextEditor.getEditString().length() == 0 && mRichTextEditor.getPicNum() == 0) {
                mPublish.setAlpha(0.5f);
            } else {
                mPublish.setAlpha(1f);
            }
        }
    }

    /**
     * Splits stored HTML into lines off the main thread and rebuilds them in onPostExecute as text
     * or picture items at the end of the editor.
     */
    private class HtmlParseTask extends AsyncTask<String, Void, List<String>> {
        private String html;
        /**
         * Parallel to the result list: entry i is true when result line i is a picture address
         * rather than text.
         */
        private final List<Boolean> imageLines = new ArrayList<Boolean>();

        public HtmlParseTask(String html) {
            this.html = html;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Any exception stops parsing and returns the lines parsed so far, whose flags in
         * imageLines are already set.
         */
        @Override
        protected List<String> doInBackground(String... params) {
            List<String> result = new ArrayList<String>();
            try {
                String[] lines = new String[0];
                if (!TextUtils.isEmpty(html)) {
                    lines = html.split("\\n");
                }
                if (lines != null && lines.length != 0) {
                    for (int i = 0; i < lines.length; i++) {
                        String line = lines[i];
                        // Each line is rendered to plain text on its own, so the HTML of each text
                        // paragraph becomes that paragraph's text.
                        String textLine = CommonUtil.fromHtml(line).toString();
                        // an image line renders as the object replacement character; keep its src instead
                        if (textLine.equals("\uFFFC")) {
                            // Takes the text between the first two double quotes, which for the
                            // tag written by buildHtmlContent is the src value.
                            int index1 = line.indexOf("\"");
                            int index2 = line.indexOf("\"", index1 + 1);
                            result.add(line.substring(index1 + 1, index2));
                            imageLines.add(true);
                        } else {
                            result.add(textLine);
                            imageLines.add(false);
                        }
                    }
                }
            } catch (Exception e) {
                // not handle
            }
            return result;
        }

        @Override
        protected void onPostExecute(List<String> result) {
            if (result != null) {
                // Empty lines are skipped, so blank paragraphs from the split add no items.
                for (int i = 0; i < result.size(); i++) {
                    String line = result.get(i);
                    if (!TextUtils.isEmpty(line)) {
                        // Lines parsed from image tags are inserted as image URLs. Everything else
                        // is inserted as text.
                        if (imageLines.get(i)) {
                            if (mRichTextEditor != null && !TextUtils.isEmpty(line)) {
                                // Every item is added at the editor's last index, which keeps the
                                // stored order.
                                mRichTextEditor.addImageViewAtIndex(mRichTextEditor.getLastIndex(), line);
                            }
                        } else {
                            if (mRichTextEditor != null && !TextUtils.isEmpty(line)) {
                                mRichTextEditor.addEditTextAtIndex(mRichTextEditor.getLastIndex(), line);
                            }
                        }
                    }
                }
            }
            // The dialog is dismissed before the null checks, so it closes even when views are
            // already gone.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            if (loadingDialog == null || mRichTextEditor == null || mPublish == null || mTextNum == null || mTitleEdit == null) {
                return;
            }
            loadingDialog.dismiss();
            // Recomputes the publish alpha and the body counter, since text added here may not
            // pass through the editor's text watcher.
            if (mRichTextEditor.getEditString().length() == 0 && mRichTextEditor.getPicNum() == 0) {
                mPublish.setAlpha(0.5f);
            } else {
                mPublish.setAlpha(1f);
            }
            if (mTextNum != null) {
                mTextNum.setText(mRichTextEditor.getEditString().length() + "/" + 3000);
                if (mRichTextEditor.getEditString().length() > 2990) {
                    mTextNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                } else {
                    mTextNum.setTextColor(getResources().getColor(R.color.text_color_99));
                }
            }
        }

        /**
         * A cancelled parse still closes the loading dialog.
         */
        @Override
        protected void onCancelled() {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Scales each picked photo down to the screen size, saves it, and inserts the saved paths into
     * the editor.
     */
    private class PhotoInsertTask extends AsyncTask<String, Void, List<String>> {
        private Intent intent;

        public PhotoInsertTask(Intent data) {
            this.intent = data;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            insertDialog.show();
            insertDialog.a("正在插入图片");
            // Measured here so that onPostExecute has a width to pass to insertImage.
            mRichTextEditor.measure(0, 0);
        }

        @Override
        protected List<String> doInBackground(String... params) {
            int screenWidth = ScreenUtils.getScreenWidth(AddTopicFragment.this.getActivity());
            int screenHeight = ScreenUtils.getScreenHeight(AddTopicFragment.this.getActivity());

            // Photo paths are read from the "SELECTED_PHOTOS" extra of the picker result.
            ArrayList<String> paths = intent.getStringArrayListExtra("SELECTED_PHOTOS");

            List<String> resultPaths = new ArrayList<String>();
            // Each photo is scaled with ImageUtils.getSmallBitmap and written out by
            // RichTextUtils.saveBitmap; the returned paths are what get inserted.
            for (String pic : paths) {
                Bitmap bitmap = ImageUtils.getSmallBitmap(pic, screenWidth, screenHeight);
                resultPaths.add(RichTextUtils.saveBitmap(bitmap));
            }
            return resultPaths;
        }

        @Override
        protected void onPostExecute(List<String> paths) {
            if (insertDialog != null) {
                insertDialog.dismiss();
            }
            // Paths that came back empty are skipped instead of being inserted.
            if (paths != null) {
                for (String imagePath : paths) {
                    if (!TextUtils.isEmpty(imagePath)) {
                        mRichTextEditor.insertImage(imagePath, mRichTextEditor.getMeasuredWidth());
                    }
                }
            }
            // An empty text item is added after the pictures so typing can continue below them,
            // and a picture always makes the body publishable.
            mRichTextEditor.addEditTextAtIndex(mRichTextEditor.getLastIndex(), "");
            if (mPublish != null) {
                mPublish.setAlpha(1f);
            }
        }

        @Override
        protected void onCancelled() {
            insertDialog.show();
            insertDialog.a("正在插入图片");
        }
    }
}
