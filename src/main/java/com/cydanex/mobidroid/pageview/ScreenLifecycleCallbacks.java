/*
 * Sends a "pv" page-view event with "da_screen" whenever an activity resumes, or a fragment
 * resumes inside an activity that opts in. The constructor registers the instance with the
 * Application, and getInstance returns null until initInstance has run. Weak references track the
 * latest created or resumed activity and the latest resumed fragment. onFragmentResume and
 * onFragmentPause keep the fragment reference and a static map of fragments per activity hash code
 * up to date. autoTrackScreen builds the event properties from the activity title and class names,
 * FragmentAutoTracker data, and a referrer taken from the previous tracked URL.
 */
package com.cydanex.mobidroid.pageview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.cydanex.mobidroid.DAConfig;
import com.cydanex.mobidroid.DATracker;
import com.cydanex.mobidroid.JsonFormatter;
import com.cydanex.mobidroid.utils.LogUtil;
import com.cydanex.mobidroid.utils.Pair;
import com.cydanex.mobidroid.utils.ReflectorUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

@TargetApi(14)
public class ScreenLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final static String TAG = "DA.ScreenLifecycleCallbacks";
    /**
     * Each initInstance call replaces this and registers one more instance with the Application.
     */
    public static ScreenLifecycleCallbacks sInstance;
    /**
     * URL of the previous FragmentAutoTracker screen; it becomes the next such screen's
     * "$referrer" when not empty.
     */
    private String mLastScreenUrl;

    /**
     * Both references start empty, so their getters return null until something is set.
     */
    private WeakReference activityWeakRefer = new WeakReference(null);
    private WeakReference fragmentWeakRefer = new WeakReference(null);

    // key1: activityHashCode
    // value: map:  key2: FragmentHashCode;  ,  Value: (Fragment's view hashCode, Fragment's simple name)。
    public static HashMap<Integer, HashMap<Integer, Pair<Integer, String>>> sActivityFragmentMaps = new HashMap<Integer, HashMap<Integer, Pair<Integer, String>>>();

    public static ScreenLifecycleCallbacks getInstance() {
        return sInstance;
    }

    public static void initInstance(Context context) {
        sInstance = new ScreenLifecycleCallbacks(context);
    }

    private ScreenLifecycleCallbacks(Context context) {
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(this);
    }

    private boolean isFragmentAttachedToActivity(Object fragment) {
        final Activity activity = getActivityWeakRefer();
        // False when no activity is recorded, when it has been collected, or when the fragment
        // belongs to a different activity.
        return activity != null && isFragmentAttachedToActivity(activity, fragment);
    }

    private boolean isFragmentAttachedToActivity(Activity activity, Object fragment) {
        // Recognizes framework and androidx fragments; any other object yields false.
        return fragment != null &&
                ((fragment instanceof Fragment && ((Fragment) fragment).getActivity() == activity)
                        || (fragment instanceof androidx.fragment.app.Fragment && ((androidx.fragment.app.Fragment) fragment).getActivity() == activity));
    }

    private void autoTrackScreen(Activity activity) {
        if (activity == null) {
            return;
        }

        Object rawScreen = activity;

        DATracker hubbleIO = DATracker.getInstance();
        if (hubbleIO == null) {
            return;
        }

        HashSet<String> disabledActivity = hubbleIO.getDisabledActivity();
        // Activities are excluded by matching their canonical class name.
        if (disabledActivity != null && disabledActivity.contains(activity.getClass().getCanonicalName())) {
            return;
        }

        if (!DAConfig.getInstance().isPageLog()) {
            return;
        }

        final Map<String, String> properties = new HashMap<>();
        String screenName = activity.getClass().getSimpleName();
        properties.put("$screenTitle", String.valueOf(activity.getTitle()));
        // The fragment reference is set only in onFragmentResume and cleared in onActivityResumed,
        // so it is non-null only when a fragment resumed after its activity did.
        Object fragment = getFragmentWeakRefer();
        if (fragment != null) {
            //use fragment as PageView Event
            if (activity instanceof ActivityAutoTracker && ((ActivityAutoTracker) activity).trackFragmentAsScreen()) {
                rawScreen = fragment;
                screenName += "/" + fragment.getClass().getSimpleName();
            } else {
                LogUtil.d(TAG, String.format("Discards Fragment Screen: %s. Its activity does not enable it.", fragment));
                return;
            }
        }

        properties.put("$screenName", screenName);

        // With no fragment, rawScreen is still the activity, so an activity implementing
        // FragmentAutoTracker also supplies a URL, title and properties.
        if (rawScreen instanceof FragmentAutoTracker) {
            final FragmentAutoTracker autoTrackFragment = (FragmentAutoTracker) rawScreen;
            final String screenUrl = autoTrackFragment.getScreenUrl();
            final String screenTitle = autoTrackFragment.getScreenTitle();
            final Map<String, String> trackProperties = autoTrackFragment.getTrackProperties();
            if (trackProperties != null) {
                // The keys written below are put after this merge, so for "$referrer", "$url" and
                // a non-empty title, the values set below are the ones sent.
                JsonFormatter.mergeMap(trackProperties, properties, true);
            }
            if (!TextUtils.isEmpty(mLastScreenUrl)) {
                properties.put("$referrer", mLastScreenUrl);
            }

            if (!TextUtils.isEmpty(screenUrl)) {
                properties.put("$url", screenUrl);
            }

            // Save url
            mLastScreenUrl = screenUrl;
            if (!TextUtils.isEmpty(screenTitle)) {
                properties.put("$screenTitle", screenTitle);
            }
        }

        // Start to track
        hubbleIO.trackEvent("pv", "da_screen", 0, 0.00d, 0d, properties);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        LogUtil.d("DA.AppState", "onActivityCreated " + activity.toString());
        // Recording the activity at creation lets fragments that resume before the activity's own
        // resume pass the attachment check.
        setActivityWeakRefer(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        LogUtil.d("DA.AppState", "onActivityStarted " + activity.toString());

    }

    @Override
    public void onActivityResumed(Activity activity) {
        LogUtil.d("DA.AppState", "onActivityResumed " + activity.toString());
        setActivityWeakRefer(activity);
        // Clears any fragment from an earlier resume, so the activity is not reported under a
        // stale fragment name.
        fragmentWeakRefer.clear();
        // An opted-in activity sends no page view of its own; its fragments report through
        // onFragmentResume.
        if (activity instanceof ActivityAutoTracker && ((ActivityAutoTracker) activity).trackFragmentAsScreen()) {
            return;
        }
        autoTrackScreen(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        LogUtil.d("DA.AppState", "onActivityPaused " + activity.toString());

    }

    @Override
    public void onActivityStopped(Activity activity) {
        LogUtil.d("DA.AppState", "onActivityStopped " + activity.toString());

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        LogUtil.d("DA.AppState", "onActivitySaveInstanceState " + activity.toString());

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        LogUtil.d("DA.AppState", "onActivityDestroyed " + activity.toString());

        int activityHashCode = activity.hashCode();
        // Removes this activity's fragment map, using the same hash-code key that onFragmentResume
        // writes.
        if (sActivityFragmentMaps.containsKey(activityHashCode)) {
            HashMap<Integer, Pair<Integer, String>> fragmentsAttachMap = sActivityFragmentMaps.get(activityHashCode);
            sActivityFragmentMaps.remove(activityHashCode);
        }
    }

    public Activity getActivityWeakRefer() {
        return (Activity)activityWeakRefer.get();
    }

    public Object getFragmentWeakRefer() {
        return fragmentWeakRefer.get();
    }

    public void setActivityWeakRefer(Activity activity) {
        // Null is ignored, and the previous activity is kept.
        if (activity != null)
            activityWeakRefer = new WeakReference(activity);
    }

    public void onFragmentResume(Object fragment) {
        //Checks if the fragment is attached to an activity
        if (!isFragmentAttachedToActivity(fragment))
            return;

        int activityHashCode = 0;
        int viewHashCode = 0;

        // The first branch handles android.app.Fragment; the second handles the androidx Fragment
        // that ReflectorUtil detects.
        if (fragment instanceof Fragment) {
            Fragment v4Fragment = (Fragment) fragment;
            activityHashCode = v4Fragment.getActivity().hashCode();
            // A view hash of 0 stands for a fragment without a view.
            viewHashCode = v4Fragment.getView() != null ? v4Fragment.getView().hashCode() : 0;

        } else if (ReflectorUtil.isInstanceOfV4Fragment(fragment)) {
            androidx.fragment.app.Fragment v4Fragment = (androidx.fragment.app.Fragment) fragment;
            activityHashCode = v4Fragment.getActivity().hashCode();
            viewHashCode = v4Fragment.getView() != null ? v4Fragment.getView().hashCode() : 0;
        } else {
            return;
        }

        HashMap<Integer, Pair<Integer, String>> fragmentsAttachMap = sActivityFragmentMaps.get(activityHashCode);
        // A new inner map is created when this activity has none; the put below stores it.
        if (fragmentsAttachMap == null)
            fragmentsAttachMap = new HashMap<Integer, Pair<Integer, String>>();

        // Keyed by the fragment's hash, so resuming the same fragment again replaces its entry.
        fragmentsAttachMap.put(fragment.hashCode(), new Pair<Integer, String>(viewHashCode, fragment.getClass().getSimpleName()));
        sActivityFragmentMaps.put(activityHashCode, fragmentsAttachMap);

        // Must be set before autoTrackScreen, which reads it to report this fragment as the
        // screen.
        this.fragmentWeakRefer = new WeakReference(fragment);

        Activity activity = getActivityWeakRefer();
        // The activity comes from the weak reference; if it is gone, autoTrackScreen returns
        // without tracking.
        autoTrackScreen(activity);
    }

    public void onFragmentPause(Object fragment) {
        //Checks if the fragment is attached to an activity
        if (!isFragmentAttachedToActivity(fragment))
            return;

        int activityHashCode = 0;

        if (fragment instanceof Fragment) {
            Fragment v4Fragment = (Fragment) fragment;
            activityHashCode = v4Fragment.getActivity().hashCode();
        } else if (ReflectorUtil.isInstanceOfV4Fragment(fragment)) {
            androidx.fragment.app.Fragment v4Fragment = (androidx.fragment.app.Fragment) fragment;
            activityHashCode = v4Fragment.getActivity().hashCode();
        } else {
            return;
        }

        HashMap<Integer, Pair<Integer, String>> fragmentsAttachMap = sActivityFragmentMaps.get(activityHashCode);
        int fragmentHashCode = fragment.hashCode();

        if (fragmentsAttachMap != null && fragmentsAttachMap.containsKey(fragmentHashCode)) {
            // The activity's inner map stays in place, even when empty, until onActivityDestroyed
            // removes it.
            fragmentsAttachMap.remove(fragmentHashCode);
        }

        // Identity check: only pausing the fragment currently tracked clears the reference, so
        // pausing another fragment keeps it.
        if (fragment == getFragmentWeakRefer()) {
            fragmentWeakRefer.clear();
        }
    }
}
