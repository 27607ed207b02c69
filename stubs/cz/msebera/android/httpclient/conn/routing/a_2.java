// Stand-in for cz.msebera.android.httpclient.conn.routing.a_2, a shrunk (R8-renamed) name for HttpRoute. HttpRoute is
// final in the served cz.msebera httpclient, so this wraps one and hands its route queries on to it.
package cz.msebera.android.httpclient.conn.routing;

import cz.msebera.android.httpclient.HttpHost;

import java.net.InetAddress;

public class a_2 implements RouteInfo {
    private final HttpRoute route;

    public a_2(HttpRoute route) {
        this.route = route;
    }

    public a_2(HttpHost target) {
        this(new HttpRoute(target));
    }

    public HttpRoute getRoute() {
        return route;
    }

    @Override
    public HttpHost getTargetHost() {
        return route.getTargetHost();
    }

    @Override
    public InetAddress getLocalAddress() {
        return route.getLocalAddress();
    }

    @Override
    public int getHopCount() {
        return route.getHopCount();
    }

    @Override
    public HttpHost getHopTarget(int hop) {
        return route.getHopTarget(hop);
    }

    @Override
    public HttpHost getProxyHost() {
        return route.getProxyHost();
    }

    @Override
    public TunnelType getTunnelType() {
        return route.getTunnelType();
    }

    @Override
    public boolean isTunnelled() {
        return route.isTunnelled();
    }

    @Override
    public LayerType getLayerType() {
        return route.getLayerType();
    }

    @Override
    public boolean isLayered() {
        return route.isLayered();
    }

    @Override
    public boolean isSecure() {
        return route.isSecure();
    }

    /**
     * Matches only another wrapper holding an equal route, unlike HttpRoute.equals, which matches
     * any HttpRoute with equal fields, so a bare HttpRoute is never equal here.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof a_2 && route.equals(((a_2) obj).route);
    }

    @Override
    public int hashCode() {
        return route.hashCode();
    }

    @Override
    public String toString() {
        return route.toString();
    }
}
