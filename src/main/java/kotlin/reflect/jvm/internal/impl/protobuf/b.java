/*
 * Parser base that turns lite protobuf messages from a ByteString, a raw stream or a
 * length-delimited stream into messages and rejects any that are not fully initialized. Each
 * public parse method calls a partial parser (j, k or l), which reads through parsePartialFrom and
 * checks the input ended at a message boundary, then passes the result to e, which throws if
 * required fields are missing. Errors carry the partly parsed message via setUnfinishedMessage.
 */
package kotlin.reflect.jvm.internal.impl.protobuf;

import java.io.IOException;
import java.io.InputStream;

import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.Parser;

public abstract class b<MessageType extends MessageLite> implements Parser<MessageType> {
    public static final ExtensionRegistryLite a = ExtensionRegistryLite.getEmptyRegistry();

    public final MessageType e(MessageType message) throws InvalidProtocolBufferException {
        // A null message passes through, which is how parseDelimitedFrom returns null at end of
        // stream.
        if (message != null && !message.isInitialized()) {
            throw f(message).asInvalidProtocolBufferException().setUnfinishedMessage(message);
        }
        return message;
    }

    public final UninitializedMessageException f(MessageType message) {
        // a_2 messages build the exception themselves; any other MessageLite gets one built here.
        if (message instanceof a_2) {
            return ((a_2) message).newUninitializedMessageException();
        }
        return new UninitializedMessageException(message);
    }

    public MessageType j(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        int size;
        try {
            int firstByte = input.read();
            // End of stream before the size byte means no more messages, so null is returned
            // rather than an error; reading this byte separately tells that case apart from a
            // truncated size.
            if (firstByte == -1) {
                return null;
            }
            size = CodedInputStream.readRawVarint32(firstByte, input);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage());
        }
        // The a_4 wrapper caps reading at size bytes, so parsing does not run into the next
        // delimited message.
        return l(new a_2.a_3.a_4(input, size), extensionRegistry);
    }

    public MessageType k(ByteString input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        try {
            CodedInputStream codedInput = input.newCodedInput();
            MessageType message = (MessageType) parsePartialFrom(codedInput, extensionRegistry);
            try {
                // Last tag 0 means the input ran to its end rather than stopping at an end-group
                // tag.
                codedInput.checkLastTagWas(0);
                return message;
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(message);
            }
        } catch (InvalidProtocolBufferException e2) {
            throw e2;
        }
    }

    public MessageType l(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        CodedInputStream codedInput = CodedInputStream.newInstance(input);
        MessageType message = (MessageType) parsePartialFrom(codedInput, extensionRegistry);
        try {
            // Same end check as in k, here on the stream; the partly parsed message is attached to
            // the error for callers.
            codedInput.checkLastTagWas(0);
            return message;
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(message);
        }
    }

    @Override
    public MessageType parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return e(j(input, extensionRegistry));
    }

    @Override
    public MessageType parseFrom(ByteString input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return e(k(input, extensionRegistry));
    }

    @Override
    public MessageType parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return e(l(input, extensionRegistry));
    }
}
