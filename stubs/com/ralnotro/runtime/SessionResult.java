// Stand-in for the ad playable runtime (shipped under the renamed package com.ralnotro): com.ralnotro.runtime.SessionResult, only the members the app calls.
package com.ralnotro.runtime;

/** Names of the result codes a session ends with (the RESULT extra of SESSION_ENDED). */
final class SessionResult {
    private SessionResult() { }

    static java.lang.String name(int result) {
        switch (result) {
            case 0: return "OK";
            case 1: return "UNSUPPORTED_ABI";
            case 2: return "GRAPHICS_UNAVAILABLE";
            case 3: return "ENGINE_ERROR";
            default: return "UNKNOWN(" + result + ")";
        }
    }
}
