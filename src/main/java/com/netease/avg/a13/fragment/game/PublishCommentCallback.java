/*
 * Handles the server reply to publishing a game comment. Success closes the dialog, toasts the
 * experience gained and posts AddGameCommentEvent. Captcha codes schedule a captcha whose pass
 * republishes the same comment and ids. Other states toast the server message, and transport
 * failures toast the reason. The fragment, comment and ids are held so a retry can resend the same
 * content.
 */
package com.netease.avg.a13.fragment.game;

import org.greenrobot.eventbus.EventBus;

import com.netease.avg.a13.bean.AddCommentBean;
import com.netease.avg.a13.event.AddGameCommentEvent;
import com.netease.avg.a13.manager.A13CaptchaManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.ToastUtil;

import java.util.List;

class PublishCommentCallback extends ResultCallback<AddCommentBean> {
    public final GameDetailFragment fragment;
    public final String comment;
    public final List ids;

    @Override
    public void onFailure(String reason) {
        ToastUtil.getInstance().toast(reason);
        fragment.disDialog();
        // mLastClickTime is reset to 1 after a failure, a success and a retry.
        fragment.mLastClickTime = 1;

    }

    @Override
    public void onResponse(AddCommentBean bean) {
        // Only code 200000 with a data body counts as success, and a null bean or state skips
        // every branch, leaving the dialog shown.
        if (bean != null && bean.getState() != null && bean.getState().getCode() == 200000 && bean.getData() != null) {
            fragment.disDialog();
            // An exp of 0 or less shows the plain success toast, for example exp 5 gives the
            // experience message with 5 appended.
            if (bean.getData().getExp() > 0) {
                ToastUtil.getInstance().toast("发表成功，经验+" + bean.getData().getExp());
            } else {
                ToastUtil.getInstance().toast("评论成功");
            }
            fragment.mLastClickTime = 1;
            EventBus.getDefault().post(new AddGameCommentEvent());
        } else if (bean != null && bean.getState() != null && (bean.getState().getCode() == 522008
                || bean.getState().getCode() == 522009
                || bean.getState().getCode() == 533003)) {
            // These codes require a captcha; publishing is retried once it is passed
            if (bean.getState().getCode() != 533003) {
                // The message is toasted for 522008 and 522009 but not for 533003.
                ToastUtil.getInstance().toast(bean.getState().getMessage());
            }
            // The runnable is kept on the fragment and posted to its handler, and nothing is shown
            // if mHandler is null.
            fragment.mShowCaptchaRunnable = new Runnable() {
                @Override
                public void run() {
                    fragment.disDialog();
                    // The captcha starts only while the fragment is added and has a captcha
                    // manager.
                    if (fragment.mCaptchaManager != null && fragment.isAdded()) {
                        fragment.mCaptchaManager.setDoAgainListener(new A13CaptchaManager.DoAgainListener() {
                            @Override
                            public void doAgain() {
                                // The retry resends the stored comment and ids and returns through
                                // a new request.
                                fragment.publishComment(comment, ids);
                                fragment.mLastClickTime = 1;
                            }
                        });
                        fragment.mCaptchaManager.startCaptcha();
                    }
                }
            };
            if (fragment.mHandler != null) {
                fragment.mHandler.post(fragment.mShowCaptchaRunnable);
            }
        } else if (bean != null && bean.getState() != null) {
            fragment.disDialog();
            ToastUtil.getInstance().toast(bean.getState().getMessage());
        }
    }

    public PublishCommentCallback(GameDetailFragment fragment, String comment, List ids) {
        this.fragment = fragment;
        this.comment = comment;
        this.ids = ids;
    }
}
