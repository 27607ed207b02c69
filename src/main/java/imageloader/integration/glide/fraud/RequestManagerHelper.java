/*
 * Reaches private members of Glide's RequestManagerRetriever, RequestManager, the two lifecycle
 * fragment classes and the lifecycle class through reflection, resolving the handles once in a
 * static block and making them accessible. A failed lookup sets canReflect to false but leaves the
 * handles that did resolve usable, so each method checks its own handle and returns false or null
 * instead of throwing. With these, callers can find the lifecycle fragment Glide attached to an
 * Activity or support Fragment, get its Lifecycle and that lifecycle's listener set, and copy the
 * request and target trackers from one RequestManager into another.
 */
package imageloader.integration.glide.fraud;

import android.app.Activity;
import android.app.FragmentManager;

import androidx.fragment.app.Fragment;

import avg.ps.AppContextHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.manager.RequestManagerFragment;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.SupportRequestManagerFragment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;

/**
 * RequestManager的帮助类
 */
public class RequestManagerHelper {

    /**
     * Tag under which both find methods look up the lifecycle fragment in a FragmentManager.
     */
    private static final String FRAGMENT_TAG = "com.bumptech.glide.manager";
    private static final String METHOD_GLIDE_LIFECYCLE = "getGlideLifecycle";
    private static final String FIELD_IMAGE_VIEW_TARGET_FACTORY = "imageViewTargetFactory";
    private static final String FIELD_LIFECYCLE_LISTENERS = "lifecycleListeners";
    private static final String FIELD_TARGET_TRACKER = "targetTracker";
    private static final String FIELD_REQUEST_TRACKER = "requestTracker";
    private static final String FIELD_PENDING_SUPPORT_REQUEST_MANAGER_FRAGMENTS = "pendingSupportRequestManagerFragments";
    private static final String FIELD_PENDING_REQUEST_MANAGER_FRAGMENTS = "pendingRequestManagerFragments";

    private static Field pendingSupportRequestManagerFragmentsField;
    private static Field pendingRequestManagerFragmentsField;
    private static Field requestTrackerField;
    private static Field targetTrackerField;
    private static Method getGlideLifecycleMethod;
    private static Method getGlideLifecycleMethodSupport;
    private static Field lifecycleListenersField;
    private static Field imageViewTargetFactoryField;
    /**
     * Starts true and is set false by any failed lookup in the static block; the methods here do
     * not read it and test their own handle for null instead.
     */
    public static boolean canReflect = true;

    /**************************************************************************************************
     * Static Initializers
     **************************************************************************************************/

    static {
        try {
            pendingSupportRequestManagerFragmentsField = RequestManagerRetriever.class.getDeclaredField(FIELD_PENDING_SUPPORT_REQUEST_MANAGER_FRAGMENTS);
            pendingSupportRequestManagerFragmentsField.setAccessible(true);
        } catch (Exception e) {
            canReflect = false;
        }

        // Each lookup sits in its own try, so one member missing from the Glide version in use
        // leaves the others resolved.
        if (pendingRequestManagerFragmentsField == null) {
            try {
                pendingRequestManagerFragmentsField = RequestManagerRetriever.class.getDeclaredField(FIELD_PENDING_REQUEST_MANAGER_FRAGMENTS);
                pendingRequestManagerFragmentsField.setAccessible(true);
            } catch (Exception e) {
                canReflect = false;
            }
        }

        if (requestTrackerField == null) {
            try {
                requestTrackerField = RequestManager.class.getDeclaredField(FIELD_REQUEST_TRACKER);
                requestTrackerField.setAccessible(true);
            } catch (Exception e) {
                canReflect = false;
            }
        }

        if (targetTrackerField == null) {
            try {
                targetTrackerField = RequestManager.class.getDeclaredField(FIELD_TARGET_TRACKER);
                targetTrackerField.setAccessible(true);
            } catch (Exception e) {
                canReflect = false;
            }
        }

        if (getGlideLifecycleMethod == null) {
            try {
                getGlideLifecycleMethod = RequestManagerFragment.class.getDeclaredMethod(METHOD_GLIDE_LIFECYCLE);
                getGlideLifecycleMethod.setAccessible(true);
            } catch (Exception e) {
                canReflect = false;
            }
        }

        if (getGlideLifecycleMethodSupport == null) {
            try {
                getGlideLifecycleMethodSupport = SupportRequestManagerFragment.class.getDeclaredMethod(METHOD_GLIDE_LIFECYCLE);
                getGlideLifecycleMethodSupport.setAccessible(true);
            } catch (Exception e) {
                canReflect = false;
            }
        }

        if (lifecycleListenersField == null) {
            try {
                // The lifecycle class is loaded by name; if that class or its field is missing,
                // getLifecycleListeners always returns null.
                lifecycleListenersField = Class.forName("com.bumptech.glide.manager.ActivityFragmentLifecycle").getDeclaredField(FIELD_LIFECYCLE_LISTENERS);
                lifecycleListenersField.setAccessible(true);
            } catch (Exception e) {
                canReflect = false;
            }
        }
    }

    /**************************************************************************************************
     * Static Methods
     **************************************************************************************************/
    public static boolean copyRequestManager(RequestManager requestManager, RequestManager fromRequestManager) {
        // Both handles must exist or nothing is copied. Each tracker is copied in its own try, so
        // a failing request tracker copy still lets the target tracker copy run, and true is
        // returned only if both succeed. Field.set assigns the reference, so afterwards both
        // managers hold the same tracker instances.
        if(requestTrackerField == null || targetTrackerField == null) return false;
        boolean once = true;
        try {
            Object current = requestTrackerField.get(fromRequestManager);
            requestTrackerField.set(requestManager, current);
        } catch (Exception e) {
            once = false;
        }
        try {
            Object current = targetTrackerField.get(fromRequestManager);
            targetTrackerField.set(requestManager, current);
        } catch (Exception e) {
            once = false;
        }
        return once;
    }

    public static RequestManagerFragment findRequestManagerFragment(Activity activity) {
        // Uses the platform FragmentManager to match the non-support RequestManagerFragment; a
        // different fragment type under the same tag makes the cast throw ClassCastException.
        FragmentManager fragmentManager = activity.getFragmentManager();
        RequestManagerFragment current = (RequestManagerFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (current != null) {
            return current;
        }

        // When the tag lookup misses, the retriever's pending map, keyed by FragmentManager, is
        // read through reflection to find a fragment whose add has not yet gone through.
        RequestManagerRetriever requestManagerRetriever = Glide.get(AppContextHolder.appContext).getRequestManagerRetriever();

        if (pendingRequestManagerFragmentsField != null) {
            try {
                // Any reflection, cast or null-map failure is swallowed and leaves current null,
                // so the method returns null.
                current = ((Map<android.app.FragmentManager, RequestManagerFragment>) pendingRequestManagerFragmentsField.get(requestManagerRetriever)).get(fragmentManager);
            } catch (Exception e) {

            }
        }

        if (current != null) {
            return current;
        }

        return null;
    }

    public static SupportRequestManagerFragment findSupportRequestManagerFragment(Fragment fragment) {
        // Mirrors findRequestManagerFragment for androidx fragments, using the given Fragment's
        // child FragmentManager both as the tag lookup scope and as the pending map key.
        androidx.fragment.app.FragmentManager fragmentManager = fragment.getChildFragmentManager();

        SupportRequestManagerFragment current = (SupportRequestManagerFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (current != null) {
            return current;
        }

        RequestManagerRetriever requestManagerRetriever = Glide.get(AppContextHolder.appContext).getRequestManagerRetriever();

        if (pendingSupportRequestManagerFragmentsField != null) {
            try {
                current = ((Map<androidx.fragment.app.FragmentManager, SupportRequestManagerFragment>) pendingSupportRequestManagerFragmentsField.get(requestManagerRetriever)).get(fragmentManager);
            } catch (Exception e) {

            }
        }

        if (current != null) {
            return current;
        }

        return null;
    }

    /**
     * Invokes the fragment's getGlideLifecycle method; returns null when the handle was not
     * resolved or the call throws, which includes a null fragment.
     */
    public static Lifecycle getGlideLifecycleByRequestManagerFragment(RequestManagerFragment current) {
        if (getGlideLifecycleMethod != null) {
            try {
                return (Lifecycle) getGlideLifecycleMethod.invoke(current);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    public static Lifecycle getGlideLifecycleBySupportRequestManagerFragment(SupportRequestManagerFragment current) {
        if (getGlideLifecycleMethodSupport != null) {
            try {
                return (Lifecycle) getGlideLifecycleMethodSupport.invoke(current);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Field.get returns the set object the lifecycle holds, so changes made to the returned set
     * are seen by the lifecycle; null comes back if the field is missing or the lifecycle is of
     * another class.
     */
    public static Set<LifecycleListener> getLifecycleListeners(Lifecycle lifecycle) {
        if (lifecycleListenersField != null) {
            try {
                return (Set) lifecycleListenersField.get(lifecycle);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }
}
