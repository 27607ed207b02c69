/*
 * Fetches the device's advertising ID from the Honor ID service and hands it to a listener.
 * bindOaidService first checks that the "com.hihonor.id" package is installed and exposes the
 * "com.hihonor.id.HnOaIdService" service, then binds to it. Once connected, the callback wraps the
 * binder in a proxy and sends a request carrying an OaidResultBinder. That binder's onResult
 * unbinds the service and, when the result code is 0, reads the ID from the returned Bundle and
 * forwards it to listener. boundContext is shared by the bind and unbind steps and is guarded by
 * this object's lock.
 */
package com.meishu.sdk.core.oaid.honor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.meishu.sdk.core.utils.LogUtil;
import com.meishu.sdk.core.utils.OaidCallbackAdapter;

import java.util.List;

/**
 * * 荣耀设备的OAID。
 */
public class HonorOaidUtil {

    /**
     * When a result arrives this is cast to OaidCallbackAdapter. Any other implementation throws
     * ClassCastException, which the Exception handler in onResult logs, and the ID is dropped.
     */
    public OaidListener listener;

    /**
     * Holds the context passed to bindService, so the unbind is made on that same context. It is
     * null when nothing is bound.
     */
    private Context boundContext;

    /**
     * Reading and clearing the field under the lock makes every later call a no-op, so the
     * connection is unbound at most once.
     */
    private synchronized void unbindOaidService() {
        Context ctx = boundContext;
        boundContext = null;
        if (ctx != null) {
            try {
                ctx.unbindService(connection);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    public interface OaidListener {
    }

    public void bindOaidService(final Context context) {
        boolean isSupport = false;
        try {
            PackageManager pm = context.getPackageManager();
            // Throws NameNotFoundException when the package is missing. The empty catch then
            // leaves isSupport false, and the method returns without binding.
            pm.getPackageInfo("com.hihonor.id", 0);
            Intent queryIntent = new Intent("com.hihonor.id.HnOaIdService");
            queryIntent.setPackage("com.hihonor.id");
            List<ResolveInfo> resInfo = pm.queryIntentServices(queryIntent, 0);
            if (!resInfo.isEmpty()) {
                isSupport = true;
            }
        } catch (Throwable e) {

        }
        if (!isSupport) {
            return;
        }
        try {
            final Intent intent = new Intent();
            // 接口配置信息。
            intent.setAction("com.hihonor.id.HnOaIdService");
            // 指定包名。
            intent.setPackage("com.hihonor.id");
            // The context is recorded before bindService, so a result that arrives quickly can
            // still find it to unbind.
            synchronized (this) {
                boundContext = context;
            }
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                // Every exception from the proxy call is printed and swallowed, so a failed
                // request leaves the service bound.
                HonerWriterBinder.Stub.Proxy proxy = new HonerWriterBinder.Stub.Proxy(service);
                proxy.requestOaid(new OaidResultBinder());
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    public class OaidResultBinder extends IHonorBinder.AbstractBinder {

        @Override
        public void onResult(int resultCode, Bundle data) {
            // The service is unbound before the result code is checked, so it is released on
            // success and on failure alike.
            unbindOaidService();
            if (resultCode == 0) {
                try {
                    data.keySet();
                    // 获取荣耀的OAID。
                    String honorOaid = data.getString("oa_id_flag");
                    LogUtil.d("HonorOaidUtil", "honorOaid=" + honorOaid);
                    if (listener != null) {
                        ((OaidCallbackAdapter) listener).onOaid(honorOaid);
                    }
                } catch (Exception e) {
                    try {
                        android.util.Log.i("AdvertisingIdPlatform", "OAIDCallBack handleResult error: " + e.getMessage());
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                } catch (Throwable throwable) {

                }

            }
        }

        @Override
        public void onExtraResult(int code, long longValue, boolean flag, float floatValue, double doubleValue, String text) {

        }
    }

}
