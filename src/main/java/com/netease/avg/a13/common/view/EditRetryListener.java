/*
 * When the captcha manager calls doAgain, this resends the edit through the owner, using the id,
 * comment and ids stored on the original callback.
 */
package com.netease.avg.a13.common.view;

import com.netease.avg.a13.manager.A13CaptchaManager;

class EditRetryListener implements A13CaptchaManager.DoAgainListener {
    @Override
    public void doAgain() {
        EditCommentCallback callback = runnable.callback;
        callback.owner.edit(callback.id, callback.comment, callback.ids);
    }

    public final EditCaptchaRunnable runnable;

    public EditRetryListener(EditCaptchaRunnable runnable) {
        this.runnable = runnable;
    }
}
