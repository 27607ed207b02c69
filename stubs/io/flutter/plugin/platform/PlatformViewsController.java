// Stand-in for io.flutter.plugin.platform.PlatformViewsController (Flutter embedding): keeps the registered view
// factories and creates a platform view of a registered type on request (which Dart would make).
package io.flutter.plugin.platform;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class PlatformViewsController {
    private final Map<String, PlatformViewFactory> viewFactories = new HashMap<>();
    private final Map<Integer, PlatformView> platformViews = new HashMap<>();

    private final PlatformViewRegistry registry = new PlatformViewRegistry() {
        @Override
        public boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
            synchronized (viewFactories) {
                if (viewFactories.containsKey(viewTypeId)) {
                    return false;
                }
                viewFactories.put(viewTypeId, factory);
                return true;
            }
        }
    };

    public PlatformViewRegistry getRegistry() {
        return registry;
    }

    public PlatformViewFactory getFactory(String viewTypeId) {
        synchronized (viewFactories) {
            return viewFactories.get(viewTypeId);
        }
    }

    /** Creates the view of the given type with id viewId; null when no factory is registered for the type. */
    public PlatformView createPlatformView(Context context, String viewTypeId, int viewId, Object args) {
        PlatformViewFactory factory = getFactory(viewTypeId);
        if (factory == null) {
            return null;
        }
        PlatformView view = factory.create(context, viewId, args);
        platformViews.put(viewId, view);
        return view;
    }

    public void disposePlatformView(int viewId) {
        PlatformView view = platformViews.remove(viewId);
        if (view != null) {
            view.dispose();
        }
    }
}
