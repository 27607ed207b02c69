// Stand-in for a helper of the Mercury ad network SDK (shipped under the renamed package com.melsaro), held under the relocated name avg.interaction.AdInteractionHelper: only the members the app calls.
// The interactions of one ad screen: records where a touch went down and up (in the click params, by key
// down_x/down_y/up_x/up_y), counts a lifted touch handled by handleClick as a click, adds a close button, reports
// the exposure once, and passes errors to the ad's listener on the main thread.
package avg.interaction;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melsaro.sdk.core.AdInfoSource;
import com.melsaro.sdk.core.interstitial.InterstitialADListener;
import com.melsaro.sdk.core.model.AdModel;
import com.melsaro.sdk.core.rewardvideo.RewardVideoADListener;
import com.melsaro.sdk.util.ADError;

import java.util.Map;

public class AdInteractionHelper {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Activity activity;
    private View rootView;
    private View container;
    private AdModel adModel;
    private boolean exposed;

    public AdInteractionHelper(Activity activity) {
        this.activity = activity;
    }

    public static void notifyError(AdInfoSource source, final RewardVideoADListener listener, final ADError error) {
        if (listener == null) return;
        runOnMain(new Runnable() {
            @Override
            public void run() {
                listener.onError(error);
            }
        });
    }

    public static void notifyError(AdInfoSource source, final InterstitialADListener listener, final ADError error) {
        if (listener == null) return;
        runOnMain(new Runnable() {
            @Override
            public void run() {
                listener.onError(error);
            }
        });
    }

    private static void runOnMain(Runnable run) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run.run();
        } else {
            MAIN.post(run);
        }
    }

    private static void record(Map<String, Integer> params, MotionEvent event) {
        if (params == null || event == null) return;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            params.put("down_x", (int) event.getRawX());
            params.put("down_y", (int) event.getRawY());
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            params.put("up_x", (int) event.getRawX());
            params.put("up_y", (int) event.getRawY());
        }
    }

    /** Records the touch; a lifted touch is a click of the ad, told to the listener. */
    public void handleClick(Map<String, Integer> params, MotionEvent event, AdModel ad, View view, RewardVideoADListener listener) {
        record(params, event);
        if (event != null && event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            listener.onADClicked();
        }
    }

    /** Records the touch only; the view's own click handling decides whether it is a click. */
    public void handleTouch(Map<String, Integer> params, MotionEvent event, AdModel ad, View view, InterstitialADListener listener) {
        record(params, event);
    }

    public void bindRootView(View root) { rootView = root; }

    public void attachAdInfo(View view, AdModel ad) { adModel = ad; }

    public void attachContainer(View view) { container = view; }

    /** Puts a close button into the container: position 1 at the top left, otherwise at the top right. */
    public void bindCloseClick(View view, View.OnClickListener onClose, int position) {
        if (!(view instanceof ViewGroup)) return;
        ViewGroup group = (ViewGroup) view;
        ImageView close = new ImageView(group.getContext());
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setOnClickListener(onClose);
        int size = (int) (32 * group.getResources().getDisplayMetrics().density);
        ViewGroup.LayoutParams lp;
        if (group instanceof RelativeLayout) {
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(size, size);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            rlp.addRule(position == 1 ? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.ALIGN_PARENT_RIGHT);
            lp = rlp;
        } else {
            lp = new FrameLayout.LayoutParams(size, size, Gravity.TOP | (position == 1 ? Gravity.LEFT : Gravity.RIGHT));
        }
        group.addView(close, lp);
    }

    /** Tells the listener, once per screen, that the ad was seen. */
    public synchronized void notifyExposure(AdInfoSource source, AdModel ad, InterstitialADListener listener, Object extra) {
        if (exposed) return;
        exposed = true;
        if (listener != null) {
            listener.onADExposure();
        }
    }
}
