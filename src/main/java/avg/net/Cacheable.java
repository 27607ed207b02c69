package avg.net;

/**
 * A value that can write itself as protobuf fields, for example to key or store it.
 */
public interface Cacheable {
    void writeTo(ProtoWriter w);
}
