/*
 * Receives messages relayed from other processes and forwards them to the session Handler that
 * DATracker returns. onCreate starts a dedicated HandlerThread whose Looper drives ServiceHandler.
 * onBind hands out the binder of a Messenger over that handler, so incoming messages are processed
 * on that thread. ServiceHandler copies each message and rebuilds its obj from the "msg"
 * Serializable in the data Bundle, parsing strings with the "$json$" prefix into a JSONObject. It
 * then posts the copy to the session handler. onDestroy quits the looper, which ends the thread.
 */
package com.cydanex.mobidroid.multiprocess;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.cydanex.mobidroid.DATracker;
import com.cydanex.mobidroid.utils.LogUtil;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将子进程的 message 转发到本进程的会话 Handler 中
 */
public class MultiProcessService extends Service {
    /**
     * Read once in onCreate; every forwarded message goes to the handler DATracker returned at
     * that moment.
     */
    private Handler mSessionHandler;
    private volatile Looper mServiceLooper;
    private volatile ServiceHandler mServiceHandler;
    private Messenger mMessenger;

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.e("abc", "MultiProcessService: onCreate");
        HandlerThread thread = new HandlerThread("ServiceHandler: " + this);
        thread.start();
        // getLooper blocks until the new thread has prepared its Looper, so the handler built next
        // is bound to a live loop.
        mServiceLooper = thread.getLooper();
        mServiceHandler = new ServiceHandler(mServiceLooper);
        mMessenger = new Messenger(mServiceHandler);
        mSessionHandler = DATracker.getInstance().getSessionHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Looper.quit drops any messages still queued, so relays not yet handled are lost when the
        // service is destroyed.
        mServiceLooper.quit();
        LogUtil.e("abc", "MultiProcessService: onDestroy");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mMessenger.getBinder();
    }

    public class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        private Message handleMsg(Message msg) {
            final Bundle bundle = msg.getData();
            // The Bundle may carry app-defined Serializable classes, so it is given this class's
            // loader before the value is read.
            bundle.setClassLoader(this.getClass().getClassLoader());

            Serializable ser = bundle.getSerializable("msg");
            // An obj already set on the message is kept; the Serializable is used only when obj is
            // null.
            if (msg.obj == null && ser != null) {
                if (ser instanceof String) {
                    handleString(msg, ser);
                } else {
                    msg.obj = ser;
                }
            }
            LogUtil.e("abc", "Got message from sub process: " + msg.what);
            return msg;
        }

        private void handleString(Message msg, Serializable ser) {
            String temp = (String) ser;
            if (temp.startsWith("$json$")) {
                // replace strips every occurrence of the prefix, not only the leading one;
                // "$json${"a":1}" becomes {"a":1}.
                String json = temp.replace("$json$", "");
                try {
                    msg.obj = new JSONObject(json);
                } catch (JSONException e) {
                    // On a parse failure obj stays null, and the message is still forwarded.
                    e.printStackTrace();
                }
            } else {
                msg.obj = temp;
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // The Looper recycles the incoming Message once handleMessage returns, so a copy is
            // what gets queued on the session handler.
            Message msgNew = Message.obtain(msg);
            mSessionHandler.sendMessage(handleMsg(msgNew));
        }
    }
}
