/*
 * Stand-in for the Yidun HTProtect anti-cheat SDK: com.netease.htprotect.result.AntiCheatResult (outside code, not served by any registry).
 * A token answer; code 200 means a token was issued.
 */
package com.netease.htprotect.result;

public class AntiCheatResult {
    public static final int OK = 200;
    public static final int NOT_INIT = 300;

    public int code;
    public String token;
    public String msg;

    public AntiCheatResult() {
    }

    public AntiCheatResult(int code, String token) {
        this.code = code;
        this.token = token;
    }
}
