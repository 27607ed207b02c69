// Stand-in for the ad playable runtime (shipped under the renamed package com.ralnotro): com.ralnotro.runtime.HostEvents, only the members the app calls.
package com.ralnotro.runtime;

/**
 * Host messages and fetches the core sends when no host handler runs in the container: they go out as broadcasts
 * limited to the app's own package, like SESSION_ENDED.
 */
final class HostEvents {
    private HostEvents() { }

    static void message(android.content.Context context, java.lang.String json) {
        android.content.Intent intent = new android.content.Intent("com.ralnotro.runtime.HOST_MESSAGE");
        intent.setPackage(context.getPackageName());
        intent.putExtra("com.ralnotro.runtime.MESSAGE", json);
        context.sendBroadcast(intent);
    }

    static void fetch(android.content.Context context, long fetchId, java.lang.String url, java.lang.String method,
                      java.lang.String headersJson, byte[] body, int timeoutMs) {
        android.content.Intent intent = new android.content.Intent("com.ralnotro.runtime.HOST_FETCH");
        intent.setPackage(context.getPackageName());
        intent.putExtra("com.ralnotro.runtime.FETCH_ID", fetchId);
        intent.putExtra("com.ralnotro.runtime.URL", url);
        intent.putExtra("com.ralnotro.runtime.METHOD", method);
        intent.putExtra("com.ralnotro.runtime.HEADERS", headersJson);
        intent.putExtra("com.ralnotro.runtime.BODY", body);
        intent.putExtra("com.ralnotro.runtime.TIMEOUT_MS", timeoutMs);
        context.sendBroadcast(intent);
    }
}
