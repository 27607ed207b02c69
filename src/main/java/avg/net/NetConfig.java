/*
 * A config value of ints and strings that can be copied field by field, compared, and serialized
 * to a ProtoWriter. DEFAULT is one shared instance, so changes belong on a copy made with the copy
 * constructor, as MutableConfigHolder does.
 */
package avg.net;

public final class NetConfig implements Cacheable {
    public static final NetConfig DEFAULT = new NetConfig();

    /**
     * A value of -1 in sourceType or offset marks the field as unset, and writeTo then skips it.
     */
    public int sourceType = -1;
    public int flags = 0;
    public int offset = -1;

    public int port;
    public int timeout;
    public int retryCount;
    public int maxAge;

    /**
     * The strings start empty rather than null, which lets equals call equals on them directly.
     */
    public String host = "", path = "", scheme = "", query = "", fragment = "";

    public NetConfig(NetConfig config) {
        sourceType = config.sourceType;
        flags = config.flags;
        offset = config.offset;

        port = config.port;
        timeout = config.timeout;
        retryCount = config.retryCount;
        maxAge = config.maxAge;

        host = config.host;
        path = config.path;
        scheme = config.scheme;
        query = config.query;
        fragment = config.fragment;
    }

    public NetConfig() {
    }


    @Override
    public final int hashCode() {
        // The hash uses only sourceType, which equals also compares, so equal configs always hash
        // alike.
        return sourceType;
    }

    @Override
    public final String toString() {
        return "";
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof NetConfig)) return false;
        var that = (NetConfig) other;
        // offset is not among the compared fields.
        return this == that || sourceType == that.sourceType &&
            flags == that.flags &&
            port == that.port &&
            timeout == that.timeout &&
            retryCount == that.retryCount &&
            maxAge == that.maxAge &&
            host.equals(that.host) &&
            path.equals(that.path) &&
            scheme.equals(that.scheme) &&
            query.equals(that.query) &&
            fragment.equals(that.fragment);
    }

    /**
     * Every field except sourceType and offset is written even at its default value, such as flags
     * 0 or an empty host. An offset of 3 is written as 6 and an offset of -2 as 3.
     */
    @Override
    public final void writeTo(ProtoWriter w) {
        if (sourceType != -1) w.writeFixed(9, sourceType);
        w.writeVarint(16, flags);
        w.writeString(34, host);
        w.writeString(42, path);
        w.writeVarint(48, port);
        w.writeVarint(56, timeout);
        w.writeString(66, scheme);
        w.writeString(74, query);
        w.writeVarint(80, retryCount);
        w.writeVarint(88, maxAge);
        w.writeString(98, fragment);
        // offset is written zigzag-encoded
        if (offset != -1) w.writeVarint(4000, offset >> 31 ^ offset << 1);
    }
}
