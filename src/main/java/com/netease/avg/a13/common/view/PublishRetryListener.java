/*
 * When the captcha manager calls doAgain, this resends the comment through owner.publishComment,
 * using the comment and ids stored on the original callback.
 */
package com.netease.avg.a13.common.view;

import com.netease.avg.a13.manager.A13CaptchaManager;

class PublishRetryListener implements A13CaptchaManager.DoAgainListener {
    @Override
    public void doAgain() {
        PublishCommentCallback callback = runnable.callback;
        callback.owner.publishComment(callback.comment, callback.ids);
    }

    public final PublishCaptchaRunnable runnable;

    public PublishRetryListener(PublishCaptchaRunnable runnable) {
        this.runnable = runnable;
    }
}
