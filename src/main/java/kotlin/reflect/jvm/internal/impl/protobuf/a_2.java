/*
 * Base for lite protobuf messages that adds length-delimited writing, plus a builder base and a
 * stream wrapper that caps how many bytes may be read. writeDelimitedTo writes the message size as
 * a varint followed by the message body. The parser in b reads that format back by decoding the
 * varint and wrapping the stream in a_4 with that size, so parsing stops at the message boundary.
 */
package kotlin.reflect.jvm.internal.impl.protobuf;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class a_2 implements MessageLite {
    public int memoizedHashCode = 0;

    public void writeDelimitedTo(OutputStream output) throws IOException {
        int serialized = getSerializedSize();
        // The buffer is sized for the varint prefix plus the body; for a 300-byte message the
        // prefix takes 2 bytes, so 302 is passed to computePreferredBufferSize.
        CodedOutputStream codedOutput = CodedOutputStream.newInstance(output, CodedOutputStream.computePreferredBufferSize(CodedOutputStream.computeRawVarint32Size(serialized) + serialized));
        codedOutput.writeRawVarint32(serialized);
        writeTo(codedOutput);
        // The coded stream buffers its writes, so without this flush bytes may never reach output.
        codedOutput.flush();
    }

    public UninitializedMessageException newUninitializedMessageException() {
        return new UninitializedMessageException(this);
    }

    public static abstract class a_3<BuilderType extends a_3<BuilderType>> implements MessageLite.Builder {
        @Override
        public abstract BuilderType clone();

        @Override
        public abstract BuilderType mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException;

        public static UninitializedMessageException d(MessageLite message) {
            return new UninitializedMessageException(message);
        }

        /**
         * Reads at most a fixed number of bytes from the wrapped stream.
         */
        public static final class a_4 extends FilterInputStream {

            // bytes still allowed to be read
            public int a;

            public a_4(InputStream in, int limit) {
                super(in);
                this.a = limit;
            }

            @Override
            public int available() throws IOException {
                return Math.min(super.available(), this.a);
            }

            @Override
            public int read() throws IOException {
                // a is the remaining byte budget; once it reaches 0 this reports end of stream
                // even if the wrapped stream has more.
                if (this.a <= 0) {
                    return -1;
                }
                int result = super.read();
                if (result >= 0) {
                    this.a--;
                }
                return result;
            }

            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                int remaining = this.a;
                if (remaining <= 0) {
                    return -1;
                }
                // The request is trimmed to the budget, e.g. len 100 with 40 left reads at most
                // 40; a -1 from the wrapped stream leaves a unchanged.
                int result = super.read(b, off, Math.min(len, remaining));
                if (result >= 0) {
                    this.a -= result;
                }
                return result;
            }

            @Override
            public long skip(long n) throws IOException {
                long result = super.skip(Math.min(n, this.a));
                if (result >= 0) {
                    // result cannot exceed a, so the difference fits back in an int.
                    this.a = (int) (this.a - result);
                }
                return result;
            }
        }
    }
}
