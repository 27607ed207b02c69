/*
 * Retry hook that EditCaptchaRunnable gives to the captcha manager; when it fires, it runs the
 * edit again through the fragment's reEditTopic.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import com.netease.avg.a13.manager.A13CaptchaManager;

class EditDoAgainListener implements A13CaptchaManager.DoAgainListener {
    public final EditCaptchaRunnable runnable;

    public EditDoAgainListener(EditCaptchaRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void doAgain() {
        // Walks back through the result and token callbacks, so the retry resends exactly the six
        // strings captured for the first attempt.
        runnable.resultCallback.tokenCallback.fragment.reEditTopic(runnable.resultCallback.tokenCallback.title,
                runnable.resultCallback.tokenCallback.content,
                runnable.resultCallback.tokenCallback.absContent,
                runnable.resultCallback.tokenCallback.imageInfo,
                runnable.resultCallback.tokenCallback.videoInfo,
                runnable.resultCallback.tokenCallback.audioInfo);
    }
}
