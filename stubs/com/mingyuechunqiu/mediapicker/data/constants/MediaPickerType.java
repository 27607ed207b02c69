// Stand-in for com.mingyuechunqiu.mediapicker.data.constants.MediaPickerType (MediaPicker library; not served): which
// kind of media a picker offers.
package com.mingyuechunqiu.mediapicker.data.constants;

public class MediaPickerType {
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_AUDIO = 2;
    public static final int TYPE_IMAGE_AND_VIDEO = 3;
}
