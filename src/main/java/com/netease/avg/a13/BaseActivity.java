package com.netease.avg.a13;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.ToastUtil;

import java.util.HashMap;

/**
 * Base of the app's own activities: keeps AppConfig.sActivity pointing at the activity in front,
 * shows a toast handed over while another screen was open, and subscribes the push id.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Text shown once as a toast the next time this activity resumes, then cleared.
     */
    public String mToastString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConfig.sActivity = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppConfig.sActivity = this;
        if (!TextUtils.isEmpty(mToastString)) {
            ToastUtil.getInstance().toast(mToastString);
            mToastString = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (AppConfig.sActivity == this) {
            AppConfig.sActivity = null;
        }
    }

    /**
     * Registers the push id with the server so that pushes are sent to this device.
     */
    public static void ngpushSubscribe(String token) {
        sendPushToken(token, true);
    }

    /**
     * Removes the push id from the server; no more pushes are sent to this device.
     */
    public static void ngpushUnsubscribe(String token) {
        sendPushToken(token, false);
    }

    private static void sendPushToken(String token, boolean subscribe) {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("pushToken", token);
        String url = "http://portal.example/avg-portal-api/push/" + (subscribe ? "subscribe" : "unsubscribe");
        OkHttpManager.getInstance().postAsyn(url, new Gson().toJson(map), new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }
}
