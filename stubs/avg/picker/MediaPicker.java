// Stand-in for the entry of the MediaPicker library (com.mingyuechunqiu.mediapicker.MediaPicker, held under
// avg.picker; not served): with(activity).setMediaPickerConfig(config).pick() would open the library's own picker
// screen, which is not part of this build, so pick() opens nothing and no result comes back.
package avg.picker;

import android.app.Activity;

import com.mingyuechunqiu.mediapicker.data.config.MediaPickerConfig;

public class MediaPicker {
    private final Activity mActivity;
    private MediaPickerConfig mConfig;

    private MediaPicker(Activity activity) {
        mActivity = activity;
    }

    public static MediaPicker with(Activity activity) {
        return new MediaPicker(activity);
    }

    public MediaPicker setMediaPickerConfig(MediaPickerConfig config) {
        mConfig = config;
        return this;
    }

    /** Would start the picker for the set config; the picker screen is not part of this build. */
    public void pick() {
    }
}
