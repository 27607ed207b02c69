package avg.net;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes protobuf fields into a byte buffer. Each write takes the field's tag, which is the field
 * number times 8 plus the wire type, and writes it ahead of the value.
 */
public final class ProtoWriter {
    public final ByteArrayOutputStream out = new ByteArrayOutputStream();

    /**
     * Writes value as an unsigned 32-bit varint, so a zigzag-encoded value keeps all its bits.
     */
    public final void writeVarint(int tag, int value) {
        writeRawVarint(tag & 0xFFFFFFFFL);
        writeRawVarint(value & 0xFFFFFFFFL);
    }

    /**
     * Writes value little-endian: 8 bytes for wire type 1, 4 bytes for wire type 5.
     */
    public final void writeFixed(int tag, int value) {
        writeRawVarint(tag & 0xFFFFFFFFL);
        int size = (tag & 7) == 1 ? 8 : 4;
        long bits = value;
        for (int i = 0; i < size; i++) out.write((int) (bits >>> (8 * i)) & 0xFF);
    }

    /**
     * Writes the UTF-8 bytes of value after their length.
     */
    public final void writeString(int tag, String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeRawVarint(tag & 0xFFFFFFFFL);
        writeRawVarint(bytes.length);
        out.write(bytes, 0, bytes.length);
    }

    public final void writeRawVarint(long value) {
        while ((value & ~0x7FL) != 0) {
            out.write((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write((int) value);
    }

    public final byte[] toByteArray() {
        return out.toByteArray();
    }
}
