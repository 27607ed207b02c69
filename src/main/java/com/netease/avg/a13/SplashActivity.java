/*
 * Entry activity that forwards Qiyu customer-service notification taps as a QiYuPushEvent on the
 * EventBus and otherwise routes the launch onward. onCreate records any push NotifyMessage in
 * AppConfig.sMsg, reads its ext JSON as a PushBean, and then either opens AgreeProtocolActivity or
 * simply finishes.
 */
package com.netease.avg.a13;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;

import com.google.gson.Gson;
import com.netease.avg.a13.avg_log.log.L;
import com.netease.avg.a13.bean.PushBean;
import com.netease.avg.a13.event.QiYuPushEvent;
import com.netease.push.utils.NotifyMessage;

public class SplashActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        parseIntent();
        Intent intent = getIntent();
        L.error("WWWWWW", "111114");
        // When Application.sFromOnCreate is false and the intent carries the Qiyu notification
        // extra, parseIntent has already posted the event and the activity just finishes.
        if (Application.sFromOnCreate || intent == null || !intent.hasExtra("com.qiyukf.nim.EXTRA.NOTIFY_CONTENT")) {
            doScheme(getIntent());
            NotifyMessage from = NotifyMessage.getFrom(this);
            if (from != null) {
                AppConfig.sMsg = from;
            }
            PushBean pushBean = null;
            try {
                // Malformed ext JSON is swallowed and leaves pushBean null.
                if (!(AppConfig.sMsg == null || TextUtils.isEmpty(AppConfig.sMsg.getExt()))) {
                    pushBean = new Gson().fromJson(AppConfig.sMsg.getExt(), PushBean.class);
                }
            } catch (Exception e) {
            }
            // 0x400000: the activity was only brought to the front of an existing task
            if ((pushBean != null && pushBean.getType() != 0) || (getIntent().getFlags() & 4194304) == 0) {
                // Runs for a push with a non-zero type, or for any launch that did not merely
                // bring an existing task forward; the transition overrides around finish suppress
                // animations.
                setContentView(R.layout.activity_splash);
                Intent agreeIntent = new Intent(this, AgreeProtocolActivity.class);
                startActivity(agreeIntent);
                overridePendingTransition(0, 0);
                finish();
                overridePendingTransition(0, 0);
                return;
            }
            // A plain return to an existing task with no typed push just closes this activity.
            finish();
            return;
        }
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        parseIntent();
        // getIntent() still returns the launch intent here because setIntent is not called. This
        // check and parseIntent therefore look at the original intent, while NotifyMessage is read
        // from the new one.
        Intent currentIntent = getIntent();
        if (currentIntent == null || !currentIntent.hasExtra("com.qiyukf.nim.EXTRA.NOTIFY_CONTENT")) {
            doScheme(intent);
            NotifyMessage from = NotifyMessage.getFrom(intent);
            if (from != null) {
                if (!TextUtils.isEmpty(from.getTitle())) {
                }
                AppConfig.sMsg = from;
                return;
            }
            return;
        }
        finish();
    }

    private void doScheme(Intent intent) {
    }

    /**
     * Posts QiYuPushEvent when the launch intent has the Qiyu notification extra. While
     * Application.sFromOnCreate is set, the post is delayed 500 ms on a Handler created on the
     * calling thread's looper.
     */
    private void parseIntent() {
        if (getIntent().hasExtra("com.qiyukf.nim.EXTRA.NOTIFY_CONTENT")) {
            if (!Application.sFromOnCreate) {
                EventBus.getDefault().post(new QiYuPushEvent());
                return;
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new QiYuPushEvent());
                }
            }, 500);
        }
    }
}
