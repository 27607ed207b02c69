/*
 * Posted by PublishCommentCallback when a captcha is needed: it closes the dialog, registers a
 * PublishRetryListener that resends the same comment, then starts the captcha.
 */
package com.netease.avg.a13.common.view;

class PublishCaptchaRunnable implements Runnable {
    @Override
    public void run() {
        callback.owner.disDialog();
        if (callback.owner.mCaptchaManager != null) {
            callback.owner.mCaptchaManager.setDoAgainListener(new PublishRetryListener(this));
            callback.owner.mCaptchaManager.startCaptcha();
        }
    }

    public final PublishCommentCallback callback;

    public PublishCaptchaRunnable(PublishCommentCallback callback) {
        this.callback = callback;
    }
}
