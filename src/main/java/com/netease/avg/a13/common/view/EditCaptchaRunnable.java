/*
 * Posted by EditCommentCallback when a captcha is needed: it closes the dialog, registers an
 * EditRetryListener that resends the same edit, then starts the captcha.
 */
package com.netease.avg.a13.common.view;

class EditCaptchaRunnable implements Runnable {
    @Override
    public void run() {
        callback.owner.disDialog();
        if (callback.owner.mCaptchaManager != null) {
            callback.owner.mCaptchaManager.setDoAgainListener(new EditRetryListener(this));
            callback.owner.mCaptchaManager.startCaptcha();
        }
    }

    public final EditCommentCallback callback;

    public EditCaptchaRunnable(EditCommentCallback callback) {
        this.callback = callback;
    }
}
