package com.netease.a14;

import android.content.Context;

import com.netease.avg.a13.manager.A13CaptchaManager;

/**
 * The account SDK's captcha check: the app's A13CaptchaManager (InitListener, DoAgainListener,
 * startCaptcha, getmValidate).
 */
public class CaptchaManager extends A13CaptchaManager {

    public CaptchaManager(Context context, InitListener initListener) {
        super(context, initListener);
    }
}
