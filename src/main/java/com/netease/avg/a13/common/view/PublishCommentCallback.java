/*
 * Handles the server reply to publishing a comment and retries it through owner.publishComment
 * with the stored comment and ids. Success needs code 200000 and non-null data. It then closes the
 * dialog, clears the picker cache and saved pictures, drops the draft, toasts a result and posts
 * an AddCommentEvent. The captcha codes hand off to PublishCaptchaRunnable on the owner's handler.
 * Any other state closes the dialog and shows the server message.
 */
package com.netease.avg.a13.common.view;

import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.bean.AddCommentBean;
import com.netease.avg.a13.fragment.dynamic.detail.AddCommentEvent;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.GuideWordsUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.util.SDCardUtil;

import java.net.URLEncoder;
import java.util.List;

class PublishCommentCallback extends ResultCallback<AddCommentBean> {
    public final CommentEditViewUtil owner;

    @Override
    public void onFailure(String error) {
        ToastUtil.getInstance().toast(error);
        owner.disDialog();
    }

    @Override
    public void onResponse(AddCommentBean addCommentBean) {
        // A code of 200000 with null data falls through to the branches below, which then treat it
        // as a non-captcha failure and show the server message.
        if (addCommentBean != null && addCommentBean.getState() != null && addCommentBean
                .getState().getCode() ==
                200000 && addCommentBean.getData() != null) {
            owner.disDialog();
            // If the owner has no activity, the dialog is still closed but the toasts, cleanup and
            // event are skipped.
            if (owner.mActivity == null) {
                return;
            }
            ImageLoadManager.sFilePickerCache.clear();
            // A positive topic id selects the guide-word text; otherwise fixed texts are used.
            // Either way the gained experience is appended only when it is above zero, so exp 5
            // adds "+5" and exp 0 shows the plain text.
            if (owner.mTopicId > 0) {
                if (addCommentBean.getData().getExp() > 0) {
                    ToastUtil.getInstance().toast(GuideWordsUtil.getComments() + "，经验+" +
                            addCommentBean.getData().getExp());
                } else {
                    ToastUtil.getInstance().toast(GuideWordsUtil.getComments());
                }
            } else {
                if (addCommentBean.getData().getExp() > 0) {
                    ToastUtil.getInstance().toast("发表成功，经验+" + addCommentBean.getData()
                            .getExp());
                } else {
                    ToastUtil.getInstance().toast("评论成功");
                }
            }
            SDCardUtil.deleteAllPic();
            owner.mSaveEdit = false;
            if (AppConfig.sCommentEditMap != null && !TextUtils.isEmpty(owner.mCommentEditKeyName)) {
                AppConfig.sCommentEditMap.remove(owner.mCommentEditKeyName);
            }
            // The event carries type 3 with the topic id when a topic id is set, and otherwise
            // type 1 with the game id, matching the text choice above.
            if (owner.mTopicId > 0) {
                EventBus.getDefault().post(new AddCommentEvent(3, owner.mTopicId));
            } else {
                EventBus.getDefault().post(new AddCommentEvent(1, owner.mGameId));
            }
        } else if (addCommentBean != null && addCommentBean.getState() != null) {
            // These codes require a captcha; the publish is retried once it passes
            if (addCommentBean.getState().getCode() == 522008 || addCommentBean.getState()
                    .getCode() == 522009 || addCommentBean.getState().getCode() ==
                    533003) {
                // Code 533003 starts the captcha without a toast; the other two first show the
                // server message.
                if (addCommentBean.getState().getCode() != 533003) {
                    ToastUtil.getInstance().toast(addCommentBean.getState().getMessage());
                }
                // The runnable is kept on the owner and is posted only when the owner has a
                // handler; without one the captcha never starts.
                owner.mShowCaptchaRunnable = new PublishCaptchaRunnable(this);
                if (owner.mHandler != null) {
                    owner.mHandler.post(owner.mShowCaptchaRunnable);
                }
            } else {
                owner.disDialog();
                ToastUtil.getInstance().toast(addCommentBean.getState().getMessage());

                // The device model is URL-encoded as UTF-8, falling back to "unknown" if encoding
                // throws; the keyboard is hidden only when that model appears in
                // AppConfig.sMissKeyBoard.
                String model = "unknown";
                try {
                    model = URLEncoder.encode(android.os.Build.MODEL, "utf-8");
                } catch (Exception e) {

                }
                if (!TextUtils.isEmpty(AppConfig.sMissKeyBoard) && !TextUtils.isEmpty(model) &&
                        AppConfig.sMissKeyBoard.contains(model)) {
                    if (owner.mRichTextEditor != null && owner.mRichTextEditor.lastFocusEdit != null) {
                        CommonUtil.hideSoftInput(owner.mRichTextEditor.lastFocusEdit, owner
                                .mActivity);
                    }
                }
            }
        }
    }

    /**
     * Kept so that PublishRetryListener can resend the same comment and ids after the captcha.
     */
    public final String comment;
    public final List ids;

    public PublishCommentCallback(CommentEditViewUtil owner, String comment, List ids) {
        this.owner = owner;
        this.comment = comment;
        this.ids = ids;
    }
}
