/*
 * Wraps a captcha library for a caller that must retry an action after verification. The
 * constructor builds one configuration whose listener records the validate token, plus a runnable
 * that initialises the captcha and shows it. startCaptcha posts that runnable to a handler tied to
 * the constructing thread. On success the token is stored and the DoAgainListener fires so the
 * caller can retry, reading the token through getmValidate. After destroy the handler is gone, so
 * startCaptcha does nothing.
 */
package com.netease.avg.a13.manager;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.netease.avg.a13.avg_log.log.L;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;

public class A13CaptchaManager {
    private String mValidate = "";
    private Captcha mCaptcha = null;
    private CaptchaConfiguration mConfiguration = null;
    private String mCaptchaId = "YOUR_CAPTCHA_ID";
    private CaptchaListener myCaptchaListener;
    private Runnable mShowCaptchaRunnable;
    private InitListener mInitListener;
    private Handler mHandler;
    private DoAgainListener mDoAgainListener;

    public interface InitListener {
        void captchaFinish();
    }

    public interface DoAgainListener {
        void doAgain();
    }

    /** Told the validate token once the user has passed the captcha. */
    public interface Listener {
        void onCaptchaValidate(String validate);
    }

    public A13CaptchaManager(final Context context, InitListener initListener) {
        mInitListener = initListener;
        // The no-argument Handler binds to the current thread's Looper, so construction must
        // happen on a thread that has one, such as the main thread.
        mHandler = new Handler();
        myCaptchaListener = new CaptchaListener() {
            @Override
            public void onValidate(String result, String validate, String message) {
                // Only a non-empty token triggers doAgain; a failed attempt resets the token to ""
                // so an earlier token is not reused.
                if (!TextUtils.isEmpty(validate)) {
                    mValidate = validate;
                    if (mDoAgainListener != null) {
                        mDoAgainListener.doAgain();
                    }
                } else {
                    mValidate = "";
                }
            }

            @Override
            public void onClose(Captcha.CloseType closeType) {
            }

            @Override
            public void onError(int errorCode, String message) {
            }

            @Override
            public void onReady() {

            }
        };

        if (mConfiguration == null) {
            mConfiguration = new CaptchaConfiguration.Builder()
                    .timeout(10000L)
                    .debug(false)
                    .captchaId(mCaptchaId)
                    .listener(myCaptchaListener)
                    .build(context);
        }

        mShowCaptchaRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    mCaptcha = Captcha.getInstance().init(mConfiguration);
                    mCaptcha.validate();
                    // captchaFinish fires as soon as validate() returns after showing the captcha,
                    // before the user has answered it.
                    if (mInitListener != null) {
                        mInitListener.captchaFinish();
                    }
                }
                catch (Exception e) {
                    // Failures are only logged, so the caller gets no captchaFinish and no other
                    // signal.
                    L.error("SSS", "" + e.toString());
                }
            }
        };
    }

    /**
     * Afterwards getmValidate returns null. If the library's destroy throws, the exception is
     * swallowed and every field below keeps its value.
     */
    public void destroy() {
        try {
            Captcha.getInstance().destroy();
            mConfiguration = null;
            myCaptchaListener = null;
            mCaptcha = null;
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
            mInitListener = null;
            mDoAgainListener = null;
            mValidate = null;
        }
        catch (Exception e) {
        }
    }

    public void startCaptcha() {
        if (mHandler != null) {
            if (mShowCaptchaRunnable != null) {
                mHandler.post(mShowCaptchaRunnable);
            }
        }
    }

    public String getmValidate() {
        return mValidate;
    }

    public void setDoAgainListener(DoAgainListener doAgainListener) {
        // A null argument is ignored, so only destroy can clear the listener.
        if (doAgainListener != null) {
            mDoAgainListener = doAgainListener;
        }
    }

    public void setmValidate(String validate) {
        mValidate = validate;
    }
}
