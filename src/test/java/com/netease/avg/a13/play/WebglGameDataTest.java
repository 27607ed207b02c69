/*
 * Builds a RalnoTroSdkHandler for game 42 on the main screen and attaches a reply that records the
 * fetch result as one line. It then calls onHostFetch with request id 7 for a GET of the test
 * server's save path. The test waits until the reply fires and expects request id, status, body
 * and error, in that order.
 */
package com.netease.avg.a13.play;

import static org.junit.Assert.assertEquals;

import com.netease.avg.a13.AppStart;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.webgl.ralnotro.RalnoTroSdkHandler;
import com.ralnotro.runtime.HostHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class WebglGameDataTest {

    /** A running WebGL game fetches its data: the call goes through the app's data provider and the answer comes back. */
    @Test
    public void theGamesDataFetchReachesTheProviderAndComesBack() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer("/game/42/save", "{\"level\":3}");
            MainActivity main = AppStart.startToMain();
            RalnoTroSdkHandler game = new RalnoTroSdkHandler(main, "{\"gameId\":\"42\"}");
            // A one-slot array lets the anonymous reply store a result the test can read; a null
            // slot means no answer has come yet.
            String[] answer = new String[1];
            game.attach(new HostHandler.Reply() {
                @Override
                public void message(String message) {
                }

                @Override
                public void fetchResult(long reqId, int statusCode, String statusText, String responseHeaders,
                                        byte[] responseBody, String error) {
                    answer[0] = reqId + " " + statusCode + " " + new String(responseBody, StandardCharsets.UTF_8) + " " + error;
                }
            });
            try {
                game.onHostFetch(7, "GET", System.getProperty(CommonUtil.HOST_PROPERTY) + "/game/42/save", "[]", null, 5000);
                TestServer.await("the fetch result", () -> answer[0] != null);
                assertEquals("7 200 {\"level\":3} null", answer[0]);
            } finally {
                // Released in finally so the handler is let go even when the wait or the assertion
                // fails.
                game.release();
            }
        }
    }
}
