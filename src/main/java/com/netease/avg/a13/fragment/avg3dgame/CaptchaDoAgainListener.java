/*
 * When the captcha manager's DoAgainListener fires, resends the same comment and ids through the
 * detail fragment and resets its mLastClickTime to 1, reaching all of them through the runnable's
 * callback.
 */
package com.netease.avg.a13.fragment.avg3dgame;

import com.netease.avg.a13.manager.A13CaptchaManager;

class CaptchaDoAgainListener implements A13CaptchaManager.DoAgainListener {

    private final CaptchaRunnable captchaRunnable;

    CaptchaDoAgainListener(CaptchaRunnable captchaRunnable) {
        this.captchaRunnable = captchaRunnable;
    }

    @Override
    public void doAgain() {
        this.captchaRunnable.callback.detailFragment.publishComment(this.captchaRunnable.callback.comment, this.captchaRunnable.callback.ids);
        this.captchaRunnable.callback.detailFragment.mLastClickTime = 1;
    }
}
