package avg.net;

/**
 * Host, path and query of a source; each is an empty string until set.
 */
public final class SourceSpec {
    public String host = "", path = "", query = "";
}
