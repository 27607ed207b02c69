/*
 * Reads the active network from ConnectivityManager, turns it into a NetworkDescriptor with a
 * numeric kind and status flags, and rebuilds a RequestHolder around it. resolve calls
 * getNetworkStatus only when the app holds ACCESS_NETWORK_STATE. Without that permission, or when
 * there is no active network, the request gets an empty network array with index 0. Otherwise the
 * descriptor is appended after any continuation networks, and its position becomes the holder's
 * index. getNetworkStatus as written returns false for the downgrade flag and an empty
 * continuation list on both of its paths.
 */
package avg.net;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.util.Pair;
import android.util.SparseBooleanArray;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class ConnectivityResolver extends RequestResolver {
    public static final int NO_FLAGS = 0;
    public final ConnectivityManager connectivity;

    public ConnectivityResolver(ConnectivityManager connectivity) {
        super();
        this.connectivity = connectivity;
    }

    /**
     * The result nests as (downgrade, (current network descriptor or null, continuation
     * networks)).
     */
    public Pair<
            Boolean,
            Pair<
                    NetworkDescriptor,
                    List<NetworkDescriptor>
                    >
            > getNetworkStatus(Context context) {
        // A null active network means there is no descriptor to report, so the method returns
        // before any type mapping.
        var activeNetwork = connectivity.getActiveNetworkInfo();
        if (activeNetwork == null)
            return new Pair<>(false, new Pair<>(null, Collections.emptyList()));
        var status = new SparseBooleanArray();
        int kind;
        // The subtype is checked first, so cellular generations decide the kind: for example
        // NETWORK_TYPE_LTE gives 6, and IWLAN gives 2, the same kind as TYPE_WIFI below. Any
        // unlisted subtype gives 0, which falls through to the type switch.
        var subKind = switch (activeNetwork.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_1xRTT,
                    TelephonyManager.NETWORK_TYPE_CDMA,
                    TelephonyManager.NETWORK_TYPE_EDGE,
                    TelephonyManager.NETWORK_TYPE_GSM,
                    TelephonyManager.NETWORK_TYPE_GPRS,
                    TelephonyManager.NETWORK_TYPE_IDEN -> 4;
            case TelephonyManager.NETWORK_TYPE_UMTS,
                    TelephonyManager.NETWORK_TYPE_EVDO_0,
                    TelephonyManager.NETWORK_TYPE_EVDO_A,
                    TelephonyManager.NETWORK_TYPE_EVDO_B,
                    TelephonyManager.NETWORK_TYPE_EHRPD,
                    TelephonyManager.NETWORK_TYPE_HSDPA,
                    TelephonyManager.NETWORK_TYPE_HSPA,
                    TelephonyManager.NETWORK_TYPE_HSPAP,
                    TelephonyManager.NETWORK_TYPE_HSUPA,
                    TelephonyManager.NETWORK_TYPE_TD_SCDMA -> 5;
            case TelephonyManager.NETWORK_TYPE_LTE -> 6;
            case TelephonyManager.NETWORK_TYPE_NR -> 7;
            case TelephonyManager.NETWORK_TYPE_IWLAN -> 2;
            default -> 0;
        };
        // The transport type decides only when the subtype was not recognised: TYPE_WIFI with
        // subtype 0 gives 2, TYPE_ETHERNET gives 1, and an unlisted type leaves kind at 0.
        if (subKind == 0) {
            kind = switch (activeNetwork.getType()) {
                case ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_MOBILE_DUN, ConnectivityManager.TYPE_MOBILE_HIPRI, ConnectivityManager.TYPE_MOBILE_MMS, ConnectivityManager.TYPE_MOBILE_SUPL -> 3;
                case ConnectivityManager.TYPE_ETHERNET -> 1;
                case ConnectivityManager.TYPE_VPN -> 500;
                case ConnectivityManager.TYPE_WIFI -> 2;
                case ConnectivityManager.TYPE_WIMAX -> 501;
                case ConnectivityManager.TYPE_BLUETOOTH -> 502;
                default -> 0;
            };
        } else {
            kind = subKind;
        }
        // Key 1 holds availability and key 0 holds connectivity. A network that is both available
        // and connected therefore yields flags 1<<1 | 1<<0 = 3, and one that is available but not
        // connected yields 2.
        status.put(1, activeNetwork.isAvailable());
        status.put(0, activeNetwork.isConnected());
        // The builder starts from NetworkDescriptor.DEFAULT with the computed kind, and the flags
        // are written through mutable() before shared is set.
        var cdd = new NetworkDescriptorBuilder(NetworkDescriptor.DEFAULT).withType(kind);
        var flags = NO_FLAGS;
        // every set status key in 0..4 becomes one bit of the descriptor's flags
        for (int i = 0; i < status.size(); ++i) {
            if (!status.valueAt(i)) continue;
            var key = status.keyAt(i);
            // Only keys 0 and 1 are put above, so this range check drops nothing on the current
            // path.
            if (key >= 0 && key <= 4)
                flags |= 1 << key;
        }
        cdd.mutable().flags = flags;
        cdd.shared = true;
        return new Pair<>(false, new Pair<>(cdd.value, Collections.emptyList()));
    }

    @Override
    public final Pair<RequestHolder, Boolean> resolve(RequestHolder request, Context context) {
        // Without ACCESS_NETWORK_STATE the connectivity query is never made, and the else branch
        // returns downgrade false.
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED) {
            var currentNetworkState = getNetworkStatus(context);
            var downgrade = currentNetworkState.first;
            var currentNetworkHolder = currentNetworkState.second;
            var currentNetwork = currentNetworkHolder.first;
            var continuations = currentNetworkHolder.second;
            // The current network goes last, after the continuations, and index points at it. With
            // no continuations the array is [current] and index is 0; with two it is [c0, c1,
            // current] and index is 2.
            if (currentNetwork != null) {
                var list = new ArrayList<>(continuations);
                list.add(currentNetwork);
                int index = list.size() - 1;
                // toArray takes its array type from NO_NETWORKS.items, and the cast to
                // NetworkDescriptor[] depends on that array's runtime type. An empty list reuses
                // the array itself.
                Object[] empty = RequestHolder.NO_NETWORKS.items;
                var networks = (NetworkDescriptor[]) (!list.isEmpty() ? list.toArray(empty) : empty);
                request = new RequestHolder(networks, index, request.configs, request.options);
            } else {
                // With no current network, the index equals the array length, one past the last
                // continuation. That is 0 for the empty list getNetworkStatus returns here.
                int size = continuations.size();
                Object[] empty = RequestHolder.NO_NETWORKS.items;
                var networks = (NetworkDescriptor[]) (!continuations.isEmpty() ? continuations.toArray(empty) : empty);
                request = new RequestHolder(networks, size, request.configs, request.options);
            }
            return new Pair<>(request, downgrade);
        } else {
            Collection<NetworkDescriptor> none = Collections.emptyList();
            Object[] empty = RequestHolder.NO_NETWORKS.items;
            var networks = (NetworkDescriptor[]) (!none.isEmpty() ? none.toArray(empty) : empty);
            return new Pair<>(new RequestHolder(networks, 0, request.configs, request.options), false);
        }
    }
}
