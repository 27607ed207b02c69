/*
 * Posted to the fragment's handler when an edit reply asks for a captcha. It closes the fragment's
 * dialog and starts the captcha, with an EditDoAgainListener as the retry hook.
 */
package com.netease.avg.a13.fragment.dynamic.add;

class EditCaptchaRunnable implements Runnable{
    public final EditResultCallback resultCallback;

    public EditCaptchaRunnable(EditResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public void run() {
        resultCallback.tokenCallback.fragment.disDialog();
        // If there is no captcha manager or the fragment is detached, only the dialog is closed
        // and nothing retries.
        if (resultCallback.tokenCallback.fragment.mCaptchaManager != null && resultCallback.tokenCallback.fragment.isAdded()) {
            resultCallback.tokenCallback.fragment.mCaptchaManager.setDoAgainListener(new EditDoAgainListener(this));
            resultCallback.tokenCallback.fragment.mCaptchaManager.startCaptcha();
        }
    }
}
