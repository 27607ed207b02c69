/*
 * Posted when a publish reply asks for a captcha. It closes the fragment's dialog and starts the
 * captcha, with a PublishDoAgainListener as the retry hook.
 */
package com.netease.avg.a13.fragment.dynamic.add;

class ShowCaptchaRunnable implements Runnable {
    public final PublishResultCallback resultCallback;

    @Override
    public void run() {
        resultCallback.tokenCallback.fragment.disDialog();
        // Without a captcha manager, or with the fragment detached, only the dialog is closed.
        if (resultCallback.tokenCallback.fragment.mCaptchaManager != null && resultCallback.tokenCallback.fragment.isAdded()) {
            resultCallback.tokenCallback.fragment.mCaptchaManager.setDoAgainListener(new PublishDoAgainListener(this));
            resultCallback.tokenCallback.fragment.mCaptchaManager.startCaptcha();
        }
    }

    public ShowCaptchaRunnable(PublishResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }
}
