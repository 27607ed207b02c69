// Stand-in for the settings and log hub of the image loading library that the code holds under avg.util (also
// avg.common.Logger): the process-wide switches ImageLoader sets, the decode config and the app's logger; log lines
// go to the app's ImageLoadLogger when one is set, else to android.util.Log.
package avg.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import avg.plugin.Generator;
import avg.plugin.ImageLoadLogger;

public class Logger {
    public static Context context;
    public static boolean enableLowMemoryDegrade;
    public static boolean enableQuality;
    public static boolean lowMemoryMode;
    public static boolean savingTraffic;
    public static boolean monitorEnabled;
    public static int threadPriority = android.os.Process.THREAD_PRIORITY_BACKGROUND;
    public static Class<? extends Activity>[] lowMemActivities;
    public static DeviceClassifier deviceClassifier;

    private static volatile ImageLoadLogger logImageLoader;
    private static volatile Generator generator;
    private static final Logger INSTANCE = new Logger();

    public static Logger getInstance() {
        return INSTANCE;
    }

    public static Logger instance() {
        return INSTANCE;
    }

    public static boolean isDebug() {
        ImageLoadLogger logger = logImageLoader;
        return logger != null && logger.isDebug();
    }

    public static Generator getDecodeConfig() {
        return generator;
    }

    public static void setGenerator(Generator config) {
        generator = config;
    }

    public static void setLogImageLoader(ImageLoadLogger logger) {
        logImageLoader = logger;
    }

    public static void enableMonitor(boolean enable) {
        monitorEnabled = enable;
    }

    public static void setLowMemActivities(Class<? extends Activity>[] activities) {
        lowMemActivities = activities;
    }

    public static void setDeviceClassifier(DeviceClassifier classifier) {
        deviceClassifier = classifier;
    }

    public void debug(String tag, String msg) {
        ImageLoadLogger logger = logImageLoader;
        if (logger != null) {
            logger.debug(tag, msg);
        } else {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public void info(String tag, String msg) {
        ImageLoadLogger logger = logImageLoader;
        if (logger != null) {
            logger.info(tag, msg);
        } else {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public void warn(String tag, String msg) {
        ImageLoadLogger logger = logImageLoader;
        if (logger != null) {
            logger.warn(tag, msg);
        } else {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public void log(String tag, String msg) {
        debug(tag, msg);
    }
}
