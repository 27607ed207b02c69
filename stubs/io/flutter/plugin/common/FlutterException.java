// Stand-in for io.flutter.plugin.common.FlutterException (Flutter embedding): an error envelope decoded from a channel reply.
package io.flutter.plugin.common;

public class FlutterException extends RuntimeException {
    public final String code;
    public final Object details;

    public FlutterException(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
