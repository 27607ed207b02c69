package com.netease.nimflutter;

/**
 * Result handed back to the plugin caller: code 0 with data on success, otherwise a non-zero code
 * and a message.
 */
public class NimResult<T> {
    public static final int SUCCESS = 0;
    public static final int FAILURE = -1;

    public final int code;
    public final T data;
    public final String errorDetails;

    public NimResult(int code, T data, String errorDetails) {
        this.code = code;
        this.data = data;
        this.errorDetails = errorDetails;
    }

    public NimResult(int code, T data) {
        this(code, data, null);
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }

    public static <T> NimResult<T> success(T data) {
        return new NimResult<>(SUCCESS, data, null);
    }

    public static <T> NimResult<T> failure(int code, String errorDetails) {
        return new NimResult<>(code, null, errorDetails);
    }
}
