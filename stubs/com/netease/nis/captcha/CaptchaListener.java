/*
 * Stand-in for the Yidun captcha SDK: com.netease.nis.captcha.CaptchaListener (outside code, not served by any registry).
 */
package com.netease.nis.captcha;

public interface CaptchaListener {
    void onValidate(String result, String validate, String message);

    void onClose(Captcha.CloseType closeType);

    void onError(int errorCode, String message);

    void onReady();
}
