/*
 * Defines the low-memory fallback. DEFAULT reads Logger.enableLowMemoryDegrade on each call, and
 * when the system ActivityManager reports low memory it switches the model's decode format to
 * PREFER_RGB_565.
 */
package avg.request;

import android.app.ActivityManager;
import android.content.Context;

import avg.util.Logger;

import imageloader.core.loader.LoadModel;
import imageloader.core.param.DecodeFormat;

/**
 * 内存不足降级
 */
@Deprecated
public interface MemoryPolicy {

    MemoryPolicy DEFAULT = new MemoryPolicy() {
        @Override
        public boolean isLowMemoryEnabled() {
            return Logger.enableLowMemoryDegrade;
        }

        @Override
        public void adjustDecodeFormat(LoadModel loadModel) {
            // With no context or no ActivityManager, nothing changes. Only the format is set, not
            // the flag that decodeFormat() also sets.
            if (loadModel.getContext() != null) {
                ActivityManager activityManager =
                        (ActivityManager) loadModel.getContext().getSystemService(Context.ACTIVITY_SERVICE);
                if (activityManager != null) {
                    ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                    activityManager.getMemoryInfo(memoryInfo);
                    if (memoryInfo.lowMemory) {
                        loadModel.setDecodeFormat(DecodeFormat.PREFER_RGB_565);
                    }
                }
            }
        }
    };

    /**
     * 内存不足时降级
     *
     * @return true 降级
     */
    boolean isLowMemoryEnabled();

    /**
     * 当内存不足时，调整图像解码质量，使之使用更少的内存。
     *
     * @param loadModel 数据载体
     */
    void adjustDecodeFormat(LoadModel loadModel);
}
