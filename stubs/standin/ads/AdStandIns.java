// Shared behaviour of the ad network stand-ins (com.qq.e, com.bytedance.sdk.openadsdk, com.anythink, com.kwad.sdk,
// com.baidu.mobads, com.sigmob.windad, com.octopus.ad, com.beizi.fusion, com.huawei.hms.ads and the renamed networks):
// no network is reached. A load answers at once through the listeners the caller handed over, with stand-in ad
// objects; a show or render puts a blank view in the caller's container and calls the shown, reward and closed callbacks.
package standin.ads;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Pattern;

public final class AdStandIns {
    private static final String TAG = "AdStandIns";
    private static final Map<Object, List<Object>> LISTENERS = Collections.synchronizedMap(new WeakHashMap<Object, List<Object>>());
    private static final Pattern LOADED = Pattern.compile("(?i).*(load|receiv|success|cached|ready|render|feedad|adlist).*");
    private static final Pattern SHOWN = Pattern.compile("(?i).*(show|expos|impress|present|display).*");
    private static final Pattern REWARD = Pattern.compile("(?i).*(reward|verify).*");
    private static final Pattern CLOSED = Pattern.compile("(?i).*(clos|dismiss|complete|finish).*");
    private static final Pattern FAILED = Pattern.compile("(?i).*(fail|error|noad|no_ad|timeout|before|cancel|skip|click|loss|win|bid|progress|select).*");

    private AdStandIns() {
    }

    /** Keeps a listener or callback the caller handed to an ad object, for the later answers. */
    public static void keep(Object owner, Object listener) {
        if (owner == null || listener == null || listener instanceof String || listener instanceof Number
                || listener instanceof Boolean || listener instanceof View || listener instanceof android.content.Context) {
            return;
        }
        synchronized (LISTENERS) {
            List<Object> list = LISTENERS.get(owner);
            if (list == null) {
                list = new ArrayList<>();
                LISTENERS.put(owner, list);
            }
            if (!list.contains(listener)) {
                list.add(listener);
            }
        }
    }

    /** A load: the kept listeners hear at once that an ad is there. */
    public static void loaded(Object owner) {
        call(owner, LOADED);
    }

    /**
     * A show or render: a blank view goes into the container at once; the shown, reward and closed callbacks
     * come later, as a real network's do (posted to the main looper a second on, as a short video plays, so they
     * arrive after the show call has returned and the caller has registered what it listens with, even where the
     * show is called on another thread).
     */
    public static void shown(final Object owner, Object container) {
        fill(container);
        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                call(owner, SHOWN);
                call(owner, REWARD);
                call(owner, CLOSED);
            }
        }, 1000);
    }

    /** Puts a blank view in the caller's container. */
    public static void fill(Object container) {
        if (container instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) container;
            View blank = new View(group.getContext());
            group.addView(blank, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private static void call(Object owner, Pattern pattern) {
        List<Object> list;
        synchronized (LISTENERS) {
            List<Object> kept = LISTENERS.get(owner);
            if (kept == null) {
                return;
            }
            list = new ArrayList<>(kept);
        }
        for (Object listener : list) {
            for (Method m : listener.getClass().getMethods()) {
                if (m.getDeclaringClass() == Object.class || Modifier.isStatic(m.getModifiers())) {
                    continue;
                }
                String name = m.getName();
                if (!(name.startsWith("on") || name.equals("success")) || !pattern.matcher(name).matches() || FAILED.matcher(name).matches()) {
                    continue;
                }
                try {
                    Type[] types = m.getGenericParameterTypes();
                    Object[] args = new Object[types.length];
                    for (int i = 0; i < types.length; i++) {
                        args[i] = make(types[i], 0);
                    }
                    m.setAccessible(true);
                    m.invoke(listener, args);
                } catch (Throwable e) {
                    Log.w(TAG, "callback " + name + " of " + listener.getClass().getName() + " failed", e);
                }
            }
        }
    }

    /** A stand-in value of a type: a blank ad object for the network's own types, empty values otherwise. */
    @SuppressWarnings("unchecked")
    public static Object make(Type type, int depth) {
        Class<?> raw = type instanceof Class ? (Class<?>) type
                : type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType() : Object.class;
        if (raw == boolean.class) return false;
        if (raw == int.class) return 0;
        if (raw == long.class) return 0L;
        if (raw == float.class) return 0f;
        if (raw == double.class) return 0d;
        if (raw == short.class) return (short) 0;
        if (raw == byte.class) return (byte) 0;
        if (raw == char.class) return '\0';
        if (raw == String.class || raw == CharSequence.class) return "";
        if (raw == Integer.class) return 0;
        if (raw == Long.class) return 0L;
        if (raw == Boolean.class) return false;
        if (raw == Double.class) return 0d;
        if (raw == Float.class) return 0f;
        if (List.class.isAssignableFrom(raw) || raw == java.util.Collection.class) {
            List<Object> list = new ArrayList<>();
            if (type instanceof ParameterizedType && depth < 2) {
                Object one = make(((ParameterizedType) type).getActualTypeArguments()[0], depth + 1);
                if (one != null) list.add(one);
            }
            return list;
        }
        if (Map.class.isAssignableFrom(raw)) return new HashMap<>();
        if (depth > 2 || raw.getName().startsWith("java.") || raw.getName().startsWith("android.")
                || raw.getName().startsWith("androidx.") || raw.getName().startsWith("com.netease.")) {
            return null;
        }
        if (raw.isInterface()) {
            return proxy(raw);
        }
        try {
            for (Constructor<?> c : raw.getDeclaredConstructors()) {
                if (c.getParameterTypes().length == 0) {
                    c.setAccessible(true);
                    return c.newInstance();
                }
            }
        } catch (Throwable e) {
            Log.w(TAG, "no stand-in for " + raw.getName(), e);
        }
        return null;
    }

    private static final Map<Class<?>, Object> SINGLES = new HashMap<>();

    /** The one instance of a stand-in entry class (getInstance and the like). */
    public static synchronized Object single(Class<?> type) {
        Object one = SINGLES.get(type);
        if (one == null) {
            one = make(type, 0);
            SINGLES.put(type, one);
        }
        return one;
    }

    /** A blank ad object for an interface type: getters answer empty values, show and render answer as above. */
    public static Object proxy(Class<?> iface) {
        final Object[] self = new Object[1];
        InvocationHandler handler = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                String name = method.getName();
                if (method.getDeclaringClass() == Object.class) {
                    if (name.equals("equals")) return proxy == args[0];
                    if (name.equals("hashCode")) return System.identityHashCode(proxy);
                    if (name.equals("toString")) return method.getDeclaringClass().getName() + "@standin";
                }
                Object container = null;
                if (args != null) {
                    for (Object a : args) {
                        if (a instanceof ViewGroup && container == null) container = a;
                        else keep(proxy, a);
                    }
                }
                if (name.startsWith("show") || name.startsWith("render")) {
                    shown(proxy, container);
                } else if (name.startsWith("load")) {
                    loaded(proxy);
                }
                return make(method.getGenericReturnType(), 1);
            }
        };
        self[0] = Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[]{iface}, handler);
        return self[0];
    }
}
