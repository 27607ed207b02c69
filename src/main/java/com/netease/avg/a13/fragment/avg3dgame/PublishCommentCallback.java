/*
 * Handles the reply to a comment-publish request made by Avg3DGameDetailFragment, keeping the
 * comment text and ids so a captcha retry can send them again. Code 200000 with data closes the
 * dialog and shows a toast, mentioning the experience gain if it is positive. It then resets
 * mLastClickTime to 1 and posts AddGameCommentEvent on EventBus. Codes 522008, 522009 and 533003
 * start the captcha path through CaptchaRunnable. Any other state closes the dialog and shows the
 * server message.
 */
package com.netease.avg.a13.fragment.avg3dgame;

import org.greenrobot.eventbus.EventBus;

import com.netease.avg.a13.bean.AddCommentBean;
import com.netease.avg.a13.event.AddGameCommentEvent;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.ToastUtil;

import java.util.List;

class PublishCommentCallback extends ResultCallback<AddCommentBean> {

    final Avg3DGameDetailFragment detailFragment;
    final String comment;
    /**
     * Raw List passed back unchanged to publishComment on a retry.
     */
    final List ids;

    PublishCommentCallback(Avg3DGameDetailFragment detailFragment, String comment, List ids) {
        this.detailFragment = detailFragment;
        this.comment = comment;
        this.ids = ids;
    }

    @Override
    public void onFailure(String message) {
        ToastUtil.getInstance().toast(message);
        detailFragment.disDialog();
        detailFragment.mLastClickTime = 1;
    }

    @Override
    public void onResponse(AddCommentBean response) {
        if (response != null && response.getState() != null && response.getState().getCode() == 200000 && response.getData() != null) {
            detailFragment.disDialog();
            if (response.getData().getExp() > 0) {
                ToastUtil.getInstance().toast("发表成功，经验+" + response.getData().getExp());
            } else {
                ToastUtil.getInstance().toast("评论成功");
            }
            detailFragment.mLastClickTime = 1;
            EventBus.getDefault().post(new AddGameCommentEvent());
        } else if (response != null && response.getState() != null &&
                (response.getState().getCode() == 522008 || response.getState().getCode() == 522009
                        || response.getState().getCode() == 533003)) {
            // For 533003 no message is shown. In all three codes the dialog is left open here, and
            // CaptchaRunnable closes it.
            if (response.getState().getCode() != 533003) {
                ToastUtil.getInstance().toast(response.getState().getMessage());
            }
            // Stored on the fragment even when mHandler is null, in which case it is never posted.
            detailFragment.mShowCaptchaRunnable = new CaptchaRunnable(this);
            if (detailFragment.mHandler != null) {
                detailFragment.mHandler.post(detailFragment.mShowCaptchaRunnable);
            }
        } else if (response != null && response.getState() != null) {
            detailFragment.disDialog();
            ToastUtil.getInstance().toast(response.getState().getMessage());
        }
    }
}
