/*
 * Base class for bug detectors driven by events. onEvent posts each event to ThreadManager queue
 * 3, where the subclass's judgeBug sees it along with all earlier events; the event is then added
 * to history. Bugs it reports are sampled randomly and sent through NHLogger.sendException. All
 * instances share one lazily started HandlerThread for delayed runnables.
 */
package com.netease.ntunisdk.util;

import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.FloatRange;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elravo.common.ThreadManager;
import com.elravo.logger.NHLogger;
import com.elravo.logger.util.RunLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

@Keep
public abstract class BugProbe {
    public static final String TAG = "BugProbe";

    /**
     * Denominator of the report sampling: a bug is sent when nextInt(mSampleRate) is 0, so the
     * default sends about 1 in 10000.
     */
    private int mSampleRate = 10000;
    /**
     * Appended after each judgeBug call, so the list judgeBug receives never contains the current
     * event.
     */
    public final List<Event> mHistoryEvent = new ArrayList<>();

    private static HandlerThread sBugProbeThread;
    private static Handler sHandler;

    /**
     * Double-checked creation under the class lock, so every BugProbe instance shares one thread
     * and handler.
     */
    private static Handler getHandler() {
        if(sHandler == null || sBugProbeThread == null) {
            synchronized (BugProbe.class) {
                if(sHandler == null || sBugProbeThread == null) {
                    sBugProbeThread = new HandlerThread("");
                    sBugProbeThread.start();
                    sHandler = new Handler(sBugProbeThread.getLooper());
                }
            }
        }

        return sHandler;
    }

    public abstract void judgeBug(Event event, List<Event> historyEvent, IBugCallback callback);

    @Keep
    public static class Event {
        public String mEventName;

        public List<Object> mParams;
        public Event(String eventName, Object... params) {
            mEventName = eventName;
            mParams = Arrays.asList(params);
        }

        @NonNull
        @Override
        public String toString() {
            return mEventName;
        }
    }

    @Keep
    public static class Bug {
        @NonNull
        public String mBugName;
        public HashMap<String, String> mExtraMsg;

        public Bug(@NonNull String bugName, @Nullable HashMap<String, String> extraMsg) {
            mBugName = bugName;
            mExtraMsg = extraMsg;
        }

        @NonNull
        @Override
        public String toString() {
            return mBugName;
        }
    }

    public void handleBug(Bug bug) {
        RunLog.e(TAG, "handleBug: %s, report sample: %d", bug, mSampleRate);
        Random random = new Random();
        // nextInt needs a positive bound, so an mSampleRate of 0 would throw here.
        int pset = random.nextInt(mSampleRate);
        if(pset == 0) {
            RunLog.i(TAG, "report bug");
            NHLogger.sendException(bug.mBugName, bug.mExtraMsg);
        }
    }

    @Keep
    public interface IBugCallback {
        @Keep
        void onBugProbed(Bug bug);
    }

    public void onEvent(final Event event) {
        ThreadManager.post(3, new Runnable() {
            @Override
            public void run() {
                RunLog.i(TAG, "onEvent: %s", event);
                // Bugs come back through the callback, and null bugs are ignored.
                judgeBug(event, mHistoryEvent, new IBugCallback() {
                    @Override
                    public void onBugProbed(Bug bug) {
                        if(bug != null) {
                            handleBug(bug);
                        }
                    }
                });

                mHistoryEvent.add(event);
            }
        });
    }

    public void postDelay(Runnable r, long delay) {
        getHandler().postDelayed(r, delay);
    }

    public void removeCallbacks(Runnable r) {
        getHandler().removeCallbacks(r);
    }

    public void setBugReportSampleRate(@FloatRange(from=0.0f, to=1.0f) float sampleRate) {
        // Converts a probability into the denominator. For example, 0.01 gives 100, 1.0 gives 1 so
        // every bug is sent, and 0.3 gives 3.33, truncated to 3, for an actual rate of 1 in 3. A
        // value of 0 gives Infinity, which the int cast turns into Integer.MAX_VALUE.
        mSampleRate = (int) (1.0f / sampleRate);
    }
}
