/*
 * Tests OkHttpManager and the config load against TestServer. The first test loads the app config
 * twice. A 200000 answer stores version v7 and the teen tips, then a load with no answer must
 * bring the tips back from the kept copy, with the second request carrying ver=v7. The second test
 * sends four getAsyn calls, each recorded in an Answer by the get helper. An Events subscriber on
 * the default EventBus collects the anti-addiction and ban events and is unregistered in finally.
 */
package com.netease.avg.a13.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.TestServer;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.event.AntiAddictionEvent;
import com.netease.avg.sdk.event.ForbidDialogEvent;
import com.netease.avg.sdk.util.PreferenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class OkHttpManagerTest {

    private static final String CONFIG = "/avg-portal-api/config/app";

    /** The app config: a 200000 answer is applied and kept, and a failed load falls back to the kept copy. */
    @Test
    public void appConfigIsLoadedFromTheMappedHostAndKeptForAFailedLoad() throws Exception {
        try (TestServer server = new TestServer()) {
            server.answer(CONFIG, "{\"state\":{\"code\":200000,\"message\":\"ok\"},"
                    + "\"data\":{\"ver\":\"v7\",\"teenOpenedTip\":[\"rest\",\"sleep\"]}}");
            // Cleared so the assertion below sees only what this load wrote.
            AppConfig.sTeenOpenedTip.clear();
            CommonUtil.loadConfigApp(0);
            // The stored version turning to v7 shows that the answer was applied and kept.
            TestServer.await("config kept", () -> "v7".equals(PreferenceUtil.getAppConfigVersion()));
            assertEquals(List.of("rest", "sleep"), AppConfig.sTeenOpenedTip);

            // Removing the answer makes the second load fail.
            server.answer(CONFIG, null);
            AppConfig.sTeenOpenedTip.clear();
            CommonUtil.loadConfigApp(0);
            // The failure's callback fills the list on the HTTP thread: it is read once the call is handled.
            TestServer.await("the failed load handled", () -> server.requests(CONFIG).size() == 2 && TestServer.handled(CONFIG));
            assertEquals(List.of("rest", "sleep"), AppConfig.sTeenOpenedTip);
            // The second load asks for changes since the version it holds.
            assertEquals(List.of(CONFIG + "?ver=", CONFIG + "?ver=v7"), server.requests(CONFIG));
        }
    }

    /**
     * Any HTTP answer but a success, and a host that can't be reached, go to onFailure; a parsed
     * answer goes to onResponse whatever its code, and the anti-addiction and ban codes are also
     * posted as events.
     */
    @Test
    public void failuresAndStateCodesReachTheirPaths() throws Exception {
        Events events = new Events();
        EventBus.getDefault().register(events);
        try (TestServer server = new TestServer()) {
            server.answer("/avg-portal-api/tired", "{\"state\":{\"code\":529004,\"message\":\"rest now\"}}");
            server.answer("/avg-portal-api/banned", "{\"state\":{\"code\":511014,\"message\":\"banned\",\"detail\":\"9\"}}");
            // No answer is set for this path, and the test expects the resulting 404 to arrive as
            // this failure message.
            Answer missing = get("http://portal.example/avg-portal-api/missing");
            // Port 1 on loopback refuses the connection, so the failure message is expected to
            // name ConnectException.
            Answer unreachable = get("http://127.0.0.1:1/avg-portal-api/any");
            Answer tired = get("http://portal.example/avg-portal-api/tired");
            Answer banned = get("http://portal.example/avg-portal-api/banned");
            // All four calls are already in flight; each one is awaited in turn.
            for (Answer answer : List.of(missing, unreachable, tired, banned)) {
                TestServer.await("an answer", () -> answer.done);
            }
            assertEquals("request fail on code = 404", missing.failure);
            assertTrue(unreachable.failure, unreachable.failure.contains("ConnectException"));
            assertNull(tired.failure);
            assertEquals(529004, tired.bean.getState().getCode());
            // The parsed bean's message is expected to be empty even though the server sent one;
            // that message is expected on the event instead.
            assertEquals("", tired.bean.getState().getMessage());
            assertEquals(511014, banned.bean.getState().getCode());
            assertEquals(1, events.antiAddiction.size());
            assertEquals("rest now", events.antiAddiction.get(0).mMessage);
            assertEquals(1, events.forbid.size());
            // The ban answer's detail value 9 is expected as the event's user id.
            assertEquals("9", events.forbid.get(0).mUserId);
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    /**
     * Fires an asynchronous GET that parses into BaseBean and returns at once. done turns true in
     * either callback, so callers poll it.
     */
    private static Answer get(String url) {
        Answer answer = new Answer();
        OkHttpManager.getInstance().getAsyn(url, null, new ResultCallback<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                answer.bean = response;
                answer.done = true;
            }

            @Override
            public void onFailure(String error) {
                answer.failure = error;
                answer.done = true;
            }
        });
        return answer;
    }

    /**
     * The fields are volatile because the callbacks write them on the HTTP thread while the test
     * thread polls them.
     */
    static class Answer {
        volatile boolean done;
        volatile BaseBean bean;
        volatile String failure;
    }

    public static class Events {
        /**
         * Copy-on-write lists let the subscribers add from any thread while the test thread reads.
         */
        final List<AntiAddictionEvent> antiAddiction = new CopyOnWriteArrayList<>();
        final List<ForbidDialogEvent> forbid = new CopyOnWriteArrayList<>();

        @Subscribe
        public void on(AntiAddictionEvent event) {
            antiAddiction.add(event);
        }

        @Subscribe
        public void on(ForbidDialogEvent event) {
            forbid.add(event);
        }
    }
}
