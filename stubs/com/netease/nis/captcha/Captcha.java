/*
 * Stand-in for the Yidun captcha SDK: com.netease.nis.captcha.Captcha (outside code, not served by any registry).
 * No captcha service behind it: validate() always refuses (an empty validate token), then reports the
 * captcha closed.
 */
package com.netease.nis.captcha;

public class Captcha {
    public enum CloseType {
        USER_CLOSE, TIP_CLOSE, VERIFY_SUCCESS_CLOSE, UNDEFINE_CLOSE
    }

    private static final Captcha sInstance = new Captcha();
    private CaptchaConfiguration configuration;

    public static Captcha getInstance() {
        return sInstance;
    }

    public Captcha init(CaptchaConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public void validate() {
        CaptchaListener listener = configuration == null ? null : configuration.listener;
        if (listener != null) {
            listener.onValidate("false", "", "no captcha service");
            listener.onClose(CloseType.UNDEFINE_CLOSE);
        }
    }

    public void destroy() {
        configuration = null;
    }
}
