/*
 * Static entry point holding the application context and a shared instance. initWith must run
 * before clearFailed, which passes that context and the failed-events store name to
 * PrefsUtil.clear.
 */
package avg.tracking;

import android.content.Context;

import avg.k3.PrefsUtil;

public class TrackingFacade {

    // 单例实例
    public static TrackingFacade instance = new TrackingFacade();

    //上下文对象
    public static Context appContext;

    //发送normal事件sender
    public static Sender normalSender;

    //发送failed事件sender
    public static Sender failedSender;

    public static TrackingFacade initWith(final Context context) {
        appContext = context;
        return instance;
    }

    public void clearFailed(){
        PrefsUtil.clear(appContext, "cn.com.mma.mobile.tracking.falied");
    }
}
