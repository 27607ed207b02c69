/*
 * Handles the server reply to an edit request and retries it with the stored id, comment and ids
 * through owner.edit. Code 200000 closes the dialog, deletes saved pictures, clears the draft flag
 * and its map entry, and posts an AddCommentEvent of type 1 with the game id. The captcha codes
 * hand off to EditCaptchaRunnable on the owner's handler. Any other state closes the dialog and
 * shows the server message.
 */
package com.netease.avg.a13.common.view;

import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.bean.AddCommentBean;
import com.netease.avg.a13.fragment.dynamic.detail.AddCommentEvent;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.util.SDCardUtil;

import java.net.URLEncoder;
import java.util.List;

class EditCommentCallback extends ResultCallback<AddCommentBean> {
    public final CommentEditViewUtil owner;

    @Override
    public void onFailure(String error) {
        ToastUtil.getInstance().toast(error);
        owner.disDialog();
    }

    @Override
    public void onResponse(AddCommentBean addCommentBean) {
        // A null reply or null state matches no branch, so nothing is shown and the dialog is left
        // open.
        if (addCommentBean != null && addCommentBean.getState() != null && addCommentBean
                .getState().getCode() ==
                200000) {
            owner.disDialog();
            // If the owner has no activity, the dialog is still closed but the cleanup and the
            // event are skipped.
            if (owner.mActivity == null) {
                return;
            }
            SDCardUtil.deleteAllPic();
            owner.mSaveEdit = false;
            if (AppConfig.sCommentEditMap != null && !TextUtils.isEmpty(owner.mCommentEditKeyName)) {
                AppConfig.sCommentEditMap.remove(owner.mCommentEditKeyName);
            }
            EventBus.getDefault().post(new AddCommentEvent(1, owner.mGameId));
        } else if (addCommentBean != null && addCommentBean.getState() != null) {
            // These codes require a captcha; the edit is retried once it passes
            if (addCommentBean.getState().getCode() == 522008 || addCommentBean.getState()
                    .getCode() == 522009 || addCommentBean.getState().getCode() ==
                    533003) {
                // Code 533003 starts the captcha without a toast; the other two first show the
                // server message.
                if (addCommentBean.getState().getCode() != 533003) {
                    ToastUtil.getInstance().toast(addCommentBean.getState().getMessage());
                }
                owner.mShowCaptchaRunnable = new EditCaptchaRunnable(this);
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
     * Kept so that EditRetryListener can resend the identical edit after the captcha.
     */
    public final int id;
    public final String comment;
    public final List ids;

    public EditCommentCallback(CommentEditViewUtil owner, int id, String comment, List ids) {
        this.owner = owner;
        this.id = id;
        this.comment = comment;
        this.ids = ids;
    }
}
