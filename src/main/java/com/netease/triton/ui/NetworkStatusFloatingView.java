/*
 * Shows the current network status as a small always-on-top overlay label in the top-end corner of
 * the screen. Callers build the view, call attachToWindow to add it to the window manager and
 * subscribe it to detection results, and later call detachToWindow to remove and unsubscribe it.
 * Each detection result triggers a UI-thread refresh that reads the status from the network status
 * module service, not from the event itself.
 */
package com.netease.triton.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.netease.android.extension.servicekeeper.service.observable.subscriber.ServiceSubscriber;
import com.netease.triton.modules.detection.NetworkDetectionStatus;
import com.netease.triton.modules.networkstatus.INetworkStatusModule;
import com.netease.triton.modules.networkstatus.NetworkStatus;
import com.netease.triton.util.S;
import com.netease.triton.util.TritonUtil;

public class NetworkStatusFloatingView extends LinearLayout {

    /**
     * Created in init, which every constructor calls, so it exists before the view can be
     * attached.
     */
    private TextView textView;

    private ServiceSubscriber<NetworkDetectionStatus> detectionResultSubscriber = new ServiceSubscriber<NetworkDetectionStatus>() {
        @Override
        public void onReceive(NetworkDetectionStatus networkDetectionStatus) {
            // post queues the update on the view's UI thread, where TextView changes must happen.
            post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The event's own value is ignored; the text comes from the module's
                        // cached status, or NetworkStatus.UNKNOWN's description when no module
                        // proxy is available. Any failure is logged and the label keeps its old
                        // text.
                        INetworkStatusModule networkStatusModule = TritonUtil.getServiceKeeperController().obtainProxyOrNull(S.Service.SUID__MODULE_NETWORK_STATUS);
                        textView.setText(null == networkStatusModule ? NetworkStatus.UNKNOWN.getDesc() : networkStatusModule.getCurrentNetworkDetectionStatus().getNetworkStatus().getDesc());
                    } catch (Throwable e) {
                        S.LOG.e("[NetworkStatusFloatingView]onDetection, error: ", e);
                    }
                }
            });
        }
    };

    public NetworkStatusFloatingView(Context context) {
        super(context);
        init();
    }

    public NetworkStatusFloatingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NetworkStatusFloatingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("NewApi")
    public NetworkStatusFloatingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        textView = new TextView(getContext());
        // Black at alpha 0x77 of 0xFF, about 47% opaque, on a white background; attachToWindow
        // also sets the whole view to 0.8 alpha.
        textView.setTextColor(Color.argb(0x77, 0, 0, 0));
        // Padding values are raw pixels, not dp.
        textView.setPadding(16, 8, 16, 8);
        textView.setBackgroundColor(Color.WHITE);
        addView(textView);
    }

    public boolean attachToWindow() {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // From Android O on, overlays must use TYPE_APPLICATION_OVERLAY and need the
        // draw-over-other-apps permission; without it the settings screen for this package is
        // opened and false is returned without adding the view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            if (!Settings.canDrawOverlays(getContext())) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getContext().getPackageName()));
                // NEW_TASK is required when starting an activity from a context that is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
                return false;
            }

        } else {
            // Older releases use TYPE_PHONE, with no runtime permission check here.
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }

        // NOT_FOCUSABLE keeps key input with the app and lets touches outside the label reach the
        // windows beneath.
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.END | Gravity.TOP;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        setAlpha(0.8f);

        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        try {
            if (null != windowManager) {
                windowManager.addView(this, layoutParams);
            }

            // The subscription is made even if no WindowManager was found; past the permission
            // check the method returns true whether or not adding the view succeeded. The label
            // stays empty until the first detection result arrives.
            TritonUtil.getServiceKeeperController().subscribe(S.Service.SUID__OBSERVABLE_DETECTION_RESULT, detectionResultSubscriber);
        } catch (Throwable e) {
            S.LOG.e("[NetworkStatusFloatingView]attachToWindow, error: ", e);
        }

        return true;
    }

    public void detachToWindow() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        try {
            if (null != windowManager) {
                // removeView runs first; if it throws, for example because the view was never
                // added, the unsubscribe is skipped and the error is only logged.
                windowManager.removeView(this);
                TritonUtil.getServiceKeeperController().unsubscribe(S.Service.SUID__OBSERVABLE_DETECTION_RESULT, detectionResultSubscriber);
            }
        } catch (Throwable e) {
            S.LOG.e("[NetworkStatusFloatingView]attachToWindow, error: ", e);
        }
    }
}
