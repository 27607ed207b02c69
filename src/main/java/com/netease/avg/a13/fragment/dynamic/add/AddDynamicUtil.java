/*
 * Drives publishing and draft keeping for the dynamic pages. send sorts the chosen pictures into
 * local files and strings that are already remote, and uploads the local ones. It then turns the
 * pictures and the video bean into JSON strings and hands them to publishTopic, which passes them
 * to a token callback. Upload results, dialogs and the captcha runnable all go through the
 * main-thread handler, and destroy drops whatever is still queued there. The draft DAO and the
 * captcha manager exist only when the fragment had an activity; without them, saving a draft does
 * nothing and no captcha is shown.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.netease.a14.util.WatchManUtil;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.ImageInfoBean;
import com.netease.avg.a13.bean.MyCollectionListBean;
import com.netease.avg.a13.bean.TopicDetailBean;
import com.netease.avg.a13.bean.VideoInfoBean;
import com.netease.avg.a13.common.dialog.MakeSureDialog;
import com.netease.avg.a13.common.xrichtext.RichTextEditor;
import com.netease.avg.a13.db.TopicDraftDaoUtils;
import com.netease.avg.a13.manager.A13CaptchaManager;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.PageParamBean;
import com.netease.avg.sdk.view.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Publishes a dynamic from the publish pages (type 1 text with pictures, 2 pictures, 3 video):
 * local pictures are uploaded first, then an anti-cheat token is fetched
 * (AddDynamicUtilTokenCallback) and the dynamic is posted (AddDynamicUtilPublishCallback). When the
 * server asks for a captcha the post is sent again after it. Also keeps drafts.
 */
public class AddDynamicUtil implements A13CaptchaManager.InitListener {
    /**
     * Time of the last send, to drop a second tap within two seconds.
     */
    public static long sLastClickTime = 0;
    /**
     * Where in the video (in seconds) its cover is taken from.
     */
    public static long mStartDuration = 0;

    public BaseFragment mFragment;
    public Activity mActivity;
    public int mDynamicType;
    public String mTitle;
    public String mContent;
    public String mAbstract;
    public String mVideoPath;
    public String mVideoCoverPath;
    public List<String> mAtUserName;
    public VideoInfoBean mVideoInfoBean;
    public int mTopicId;
    public Object mThemes;
    public VideoInfoBean mDelVideoInfoBean;
    public String mDraftId;
    public boolean mFromDraftList;
    public MyCollectionListBean.DataBean.ListBean mCollectionBean;
    public int mWordCount;
    public List<String> mPictures;
    public TopicDetailBean.DataBean mDataBean;
    public RichTextEditor mRichTextEditor;
    public String mOriginalVideoPath;
    public PageParamBean mPageParamBean;
    public boolean mPublishSuccess;
    public A13CaptchaManager mCaptchaManager;
    public int mAiDesOpen;
    public String mAiDesString;
    public Runnable mShowCaptchaRunnable;
    public TopicDraftDaoUtils mTopicDraftDaoUtils;
    /**
     * Bound to the main looper so that upload results, which arrive on the upload callback, touch
     * dialogs and start the post on the UI thread; destroy removes everything still queued on it.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Covers the whole publish, from the tap to the server's answer; closed by disDialog.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Shown only while local pictures upload, on top of mLoadingDialog; closed by disDialog1.
     */
    private LoadingDialog mUploadDialog;

    public AddDynamicUtil(BaseFragment fragment, int dynamicType, String title, String content, String contentAbstract,
                          String videoPath, String videoCoverPath, List<String> atUserName, VideoInfoBean videoInfoBean,
                          int topicId, Object themes, VideoInfoBean delVideoInfoBean, String draftId, boolean fromDraftList,
                          MyCollectionListBean.DataBean.ListBean collectionBean, int wordCount, List<String> pictures,
                          TopicDetailBean.DataBean dataBean, RichTextEditor richTextEditor, Object extra, int extraType,
                          String originalVideoPath, PageParamBean pageParamBean) {
        mFragment = fragment;
        // Fragment.getActivity returns null when the fragment is not attached, and everything that
        // needs a Context checks mActivity for that case.
        mActivity = fragment != null ? fragment.getActivity() : null;
        mDynamicType = dynamicType;
        mTitle = title;
        mContent = content;
        mAbstract = contentAbstract;
        mVideoPath = videoPath;
        mVideoCoverPath = videoCoverPath;
        mAtUserName = atUserName;
        mVideoInfoBean = videoInfoBean;
        mTopicId = topicId;
        mThemes = themes;
        mDelVideoInfoBean = delVideoInfoBean;
        mDraftId = draftId;
        mFromDraftList = fromDraftList;
        mCollectionBean = collectionBean;
        mWordCount = wordCount;
        mPictures = pictures;
        mDataBean = dataBean;
        mRichTextEditor = richTextEditor;
        mOriginalVideoPath = originalVideoPath;
        mPageParamBean = pageParamBean;
        // Without an activity neither helper is created, so saveDraft returns early and the
        // captcha runnable skips the captcha.
        if (mActivity != null) {
            mTopicDraftDaoUtils = new TopicDraftDaoUtils(mActivity);
            mCaptchaManager = new A13CaptchaManager(mActivity, this);
        }
    }

    public boolean isAdded() {
        return mFragment != null && mFragment.isAdded();
    }

    /**
     * The activity of the publishing page, as the fragment gave it when this was made.
     */
    public Activity getActivity() {
        return mActivity;
    }

    public Context getContext() {
        return mActivity;
    }

    /**
     * The AI description of an AI picture post, sent with it when open is 1.
     */
    public void setAiInfo(String aiDes, int open) {
        mAiDesString = aiDes;
        mAiDesOpen = open;
    }

    @Override
    public void captchaFinish() {
    }

    /**
     * Publishes: uploads the local pictures, then posts.
     */
    public void send() {
        // sLastClickTime is static and shared by every instance, which matters because the pages
        // build a new instance for each tap; a second send 1500 ms after the first returns here
        // with no dialog and no request.
        long now = System.currentTimeMillis();
        if (now - sLastClickTime < 2000) {
            return;
        }
        sLastClickTime = now;
        // Cleared for every attempt; only the publish callback sets it back to true on code
        // 200000.
        mPublishSuccess = false;
        showDialog();
        final List<String> local = new ArrayList<>();
        final List<String> remote = new ArrayList<>();
        if (mPictures != null) {
            for (String picture : mPictures) {
                if (TextUtils.isEmpty(picture)) {
                    continue;
                }
                // A path that exists on disk must be uploaded first; any other non-empty string is
                // treated as already uploaded and sent as it is.
                if (new File(picture).exists()) {
                    local.add(picture);
                } else {
                    remote.add(picture);
                }
            }
        }
        // With nothing to upload the post starts at once, and with no pictures at all the image
        // info is "".
        if (local.isEmpty()) {
            publishTopic(mTitle, mContent, mAbstract, buildImageInfo(remote), buildVideoInfo(), "");
            return;
        }
        showUploadDialog();
        ImageLoadManager.getInstance().upLoadFileToFp(0, local, new ImageLoadManager.UploadImageListener() {
            @Override
            public void success(final List<String> files) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        disDialog1();
                        // Remote entries come first and uploaded ones follow in the order the
                        // upload returns them, so [local A, remote B] is sent as [B, A'], with A'
                        // standing for the uploaded A.
                        List<String> all = new ArrayList<>(remote);
                        if (files != null) {
                            all.addAll(files);
                        }
                        publishTopic(mTitle, mContent, mAbstract, buildImageInfo(all), buildVideoInfo(), "");
                    }
                });
            }

            @Override
            public void fail(int status, final String message) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A failed upload closes both dialogs and posts nothing; publishing again
                        // needs a new tap, which the two-second guard lets through only after that
                        // time.
                        disDialog();
                        disDialog1();
                        ToastUtil.getInstance().toast(TextUtils.isEmpty(message) ? "图片上传失败" : message);
                    }
                });
            }

            @Override
            public void progress(int progress) {
            }
        });
    }

    /**
     * Wraps each URL in an ImageInfoBean with only res set and serialises the list with Gson; a
     * null or empty list gives "".
     */
    private String buildImageInfo(List<String> urls) {
        if (urls == null || urls.isEmpty()) {
            return "";
        }
        List<ImageInfoBean> list = new ArrayList<>();
        for (String url : urls) {
            ImageInfoBean bean = new ImageInfoBean();
            bean.setRes(url);
            list.add(bean);
        }
        return new Gson().toJson(list);
    }

    /**
     * Gives a one-element JSON array holding mVideoInfoBean, or "" when there is no video.
     */
    private String buildVideoInfo() {
        if (mVideoInfoBean == null) {
            return "";
        }
        List<VideoInfoBean> list = new ArrayList<>();
        list.add(mVideoInfoBean);
        return new Gson().toJson(list);
    }

    /**
     * Gets the anti-cheat token; the token callback posts the dynamic.
     */
    public void publishTopic(String title, String content, String absContent, String imageInfo, String videoInfo, String audioInfo) {
        // absContent moves from third position here to last in the constructor, so the two orders
        // must be kept matching when either changes.
        WatchManUtil.setIriskToken(new AddDynamicUtilTokenCallback(this, title, content, imageInfo, videoInfo, audioInfo, absContent));
    }

    /**
     * Gets the anti-cheat token; the token callback sends the edit of the published dynamic
     * mTopicId.
     */
    public void reEditTopic(String title, String content, String absContent, String imageInfo, String videoInfo, String audioInfo) {
        WatchManUtil.setIriskToken(new AddDynamicUtilReEditTokenCallback(this, title, content, imageInfo, videoInfo, audioInfo, absContent));
    }

    /**
     * Asks whether to keep what was written as a draft, then leaves the page.
     */
    public void makeSureSave() {
        if (mActivity == null) {
            return;
        }
        // Both buttons close the page; only ok writes the draft first, and a failed save still
        // closes the page without the toast.
        new MakeSureDialog(mActivity, "是否保存草稿？", new MakeSureDialog.Listener() {
            @Override
            public void cancel() {
                A13FragmentManager.getInstance().popTopFragment(mActivity);
            }

            @Override
            public void ok() {
                saveDraft();
                A13FragmentManager.getInstance().popTopFragment(mActivity);
            }
        }, "保存", "#FF7CC0").show();
    }

    /**
     * Edits mDataBean in place when it exists, so the bean the page was opened with takes the new
     * title, content, type and pictures.
     */
    private void saveDraft() {
        if (mTopicDraftDaoUtils == null) {
            return;
        }
        TopicDetailBean.DataBean bean = mDataBean != null ? mDataBean : new TopicDetailBean.DataBean();
        bean.setTitle(mTitle);
        bean.setContent(mContent);
        bean.setType(mDynamicType);
        bean.setContentAbstract(mAbstract);
        if (mPictures != null) {
            // Pictures are stored as they stand, local paths included, since no upload happens for
            // a draft.
            bean.setImageInfo(buildImageInfo(mPictures));
        }
        // Reusing mDraftId lets a draft opened from the list be written over; otherwise each save
        // creates a new draft under a random UUID.
        String draftId = !TextUtils.isEmpty(mDraftId) ? mDraftId : UUID.randomUUID().toString();
        bean.setDraftId(draftId);
        // Keyed by the current user and the draft id; the toast shows only when insertData reports
        // success.
        if (mTopicDraftDaoUtils.insertData(CommonUtil.getUserId(), draftId, bean)) {
            ToastUtil.getInstance().toast("已保存到草稿箱");
        }
    }

    /**
     * Shows the captcha again after the app comes back, when the server asked for one.
     */
    public void onResume() {
        // The captcha runnable runs once per resume and is then cleared, so another resume does
        // not show it again unless the publish callback sets it anew.
        if (mShowCaptchaRunnable != null && mHandler != null) {
            mHandler.post(mShowCaptchaRunnable);
            mShowCaptchaRunnable = null;
        }
    }

    public void destroy() {
        disDialog();
        disDialog1();
        // Passing null removes every pending runnable, including upload results and the captcha,
        // so nothing touches dialogs or the page after it is gone.
        mHandler.removeCallbacksAndMessages(null);
        mShowCaptchaRunnable = null;
    }

    /**
     * Removes an uploaded file that the failed post no longer needs.
     */
    public void deleteFpFile(String type, String url) {
    }

    /**
     * Reuses one dialog for the life of this instance and does not show it twice.
     */
    private void showDialog() {
        if (mActivity == null) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mActivity);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    private void showUploadDialog() {
        if (mActivity == null) {
            return;
        }
        if (mUploadDialog == null) {
            mUploadDialog = new LoadingDialog(mActivity);
        }
        if (!mUploadDialog.isShowing()) {
            mUploadDialog.show();
        }
    }

    public void disDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void disDialog1() {
        if (mUploadDialog != null && mUploadDialog.isShowing()) {
            mUploadDialog.dismiss();
        }
    }
}
