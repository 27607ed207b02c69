// Stand-in for com.cjt2325.cameralibrary.JCameraView (CameraView library; not served): the camera capture view. The
// camera and recorder are devices and get a plain stand-in: an empty FrameLayout that keeps its settings and
// listeners and never captures or records.
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.cjt2325.cameralibrary.listener.RecordStateListener;

/**
 * Nothing here opens a camera or draws a preview: the setters only store values, and no stored
 * listener is ever called, so error, capture, record and click callbacks never fire.
 */
public class JCameraView extends FrameLayout {
    public static final int BUTTON_STATE_ONLY_CAPTURE = 0x101;
    public static final int BUTTON_STATE_ONLY_RECORDER = 0x102;
    public static final int BUTTON_STATE_BOTH = 0x103;
    public static final int MEDIA_QUALITY_HIGH = 20 * 100000;
    public static final int MEDIA_QUALITY_MIDDLE = 16 * 100000;

    private String saveVideoPath;
    private int minDuration;
    private int duration;
    private int features = BUTTON_STATE_BOTH;
    private String tip;
    private String recordShortTip;
    private int mediaQuality = MEDIA_QUALITY_MIDDLE;
    private ErrorListener errorListener;
    private JCameraListener jCameraListener;
    private ClickListener leftClickListener;
    private ClickListener rightClickListener;
    private RecordStateListener recordStateListener;
    private boolean resumed;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attribute set is passed on to FrameLayout but none of the camera's own attributes are
     * read, so settings start at the field defaults.
     */
    public JCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSaveVideoPath(String path) {
        saveVideoPath = path;
    }

    public String getSaveVideoPath() {
        return saveVideoPath;
    }

    public void setMinDuration(int minDuration) {
        this.minDuration = minDuration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFeatures(int state) {
        features = state;
    }

    public int getFeatures() {
        return features;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setRecordShortTip(String tip) {
        recordShortTip = tip;
    }

    public void setMediaQuality(int quality) {
        mediaQuality = quality;
    }

    public void setErrorLisenter(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setJCameraLisenter(JCameraListener jCameraListener) {
        this.jCameraListener = jCameraListener;
    }

    public void setLeftClickListener(ClickListener clickListener) {
        leftClickListener = clickListener;
    }

    public void setRightClickListener(ClickListener clickListener) {
        rightClickListener = clickListener;
    }

    public void setRecordStateListener(RecordStateListener recordStateListener) {
        this.recordStateListener = recordStateListener;
    }

    /**
     * Only a flag is set here; no camera is opened on resume or released on pause.
     */
    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public boolean isResumed() {
        return resumed;
    }
}
