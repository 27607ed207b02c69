package com.netease.avg.a13.webgl.ralnotro;

/**
 * Where RalnoTroSdkHandler sends its answers to the game running in the container: sdk replies
 * (JSON messages) and the results of network fetches.
 */
public interface Reply {
    void message(String message);

    void fetchResult(long reqId, int statusCode, String statusText, String responseHeaders, byte[] responseBody,
                     String error);
}
