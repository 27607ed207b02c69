/*
 * Builds and refreshes AppSettings modules. buildRequest creates one with the current resource
 * configuration and a provider array. applyRequest pushes the sources field into an existing
 * module. Both then call schedule with zero delay. loadSources passes the sources field and a
 * builder to Checks.ifNull; the builder tries three providers and leaves out any that throws
 * UnsupportedOperationException.
 */
package avg.net;

import android.content.Context;
import android.content.res.Resources;

import avg.core.AppSettings;
import avg.core.ComponentHost;
import avg.core.ModuleBase;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public final class RequestFactory extends ModuleFactory {
    public NetworkProvider[] sources;

    public RequestFactory() {
        super(AppSettings.class);
    }

    @Override
    public final ModuleBase buildRequest(ComponentHost componentHost, Context context) {
        var request = new AppSettings(componentHost);
        Resources resources = context.getResources();
        // getResources can return null here, in which case the configuration is stored as null.
        request.state.configuration = resources != null ? resources.getConfiguration() : null;
        request.state.providers = loadSources();
        request.state.schedule(0, 0, TimeUnit.MILLISECONDS);
        return request;
    }

    @Override
    public final void applyRequest(ModuleBase request, Context context) {
        var state = ((AppSettings) request).state;
        // Unlike buildRequest, this reads the sources field directly instead of calling
        // loadSources, and it leaves the configuration unchanged.
        state.providers = sources;
        state.schedule(0, 0, TimeUnit.MILLISECONDS);
    }

    public final NetworkProvider[] loadSources() {
        return (NetworkProvider[]) Checks.ifNull(sources, () -> {
            // Each provider is tried on its own, so one unsupported provider does not stop the
            // others. The array can hold from zero to three entries.
            var sources = new ArrayList<NetworkProvider>(2);
            try {
                sources.add(NetworkProviders.createPrimary());
            } catch (UnsupportedOperationException ignored) {}
            try {
                sources.add(NetworkProviders.createSecondary());
            } catch (UnsupportedOperationException ignored) {}
            try {
                sources.add(NetworkProviders.createTertiary());
            } catch (UnsupportedOperationException ignored) {}
            return sources.toArray(new NetworkProvider[0]);
        });
    }
}
