/*
 * An abstract base that holds host, path and query, either empty or copied from a SourceSpec.
 */
package avg.net;

public abstract class UrlParts implements Cacheable {
    public String host = "", path = "", query = "";

    public UrlParts() {
    }

    public UrlParts(SourceSpec spec) {
        host = spec.host;
        path = spec.path;
        query = spec.query;
    }

}
