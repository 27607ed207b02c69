/*
 * Posted to the detail fragment's handler after a captcha-requiring reply, it closes the dialog,
 * then registers a CaptchaDoAgainListener and starts the captcha, but only if a captcha manager
 * exists and the fragment is added.
 */
package com.netease.avg.a13.fragment.avg3dgame;

class CaptchaRunnable implements Runnable {

    final PublishCommentCallback callback;

    CaptchaRunnable(PublishCommentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.detailFragment.disDialog();
        if (callback.detailFragment.mCaptchaManager != null && callback.detailFragment.isAdded()) {
            callback.detailFragment.mCaptchaManager.setDoAgainListener(new CaptchaDoAgainListener(this));
            callback.detailFragment.mCaptchaManager.startCaptcha();
        }
    }
}
