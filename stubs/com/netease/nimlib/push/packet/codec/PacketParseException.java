/*
 * Stand-in for the NetEase IM (NIM/QChat) client SDK: com.netease.nimlib.push.packet.codec.PacketParseException (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.nimlib.push.packet.codec;

public class PacketParseException extends RuntimeException {
    public PacketParseException() { }
    public PacketParseException(String message) { super(message); }
    public PacketParseException(String message, Throwable cause) { super(message, cause); }
    public PacketParseException(Throwable cause) { super(cause); }
}
