package com.netease.avg.a13;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.netease.avg.a13.common.flutter.AvgFlutterFragment;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.util.CommonUtil;
import com.sun.net.httpserver.HttpServer;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * A local JSON server for tests: it listens on a free port of this machine and points the app's
 * hosts at itself (system property CommonUtil.HOST_PROPERTY) until closed. It answers each path
 * given to {@link #answer} with its JSON (HTTP 200), every other path with 404, and records each
 * request as "path?query" (a post's or put's body, form or JSON, stands as its query, after the URL's own),
 * and as "host/path?query" with the host it was asked of. A "host/path" key answers only that host's requests.
 */
public final class TestServer implements AutoCloseable {

    private final HttpServer server;
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final Map<String, String> types = new ConcurrentHashMap<>();
    private final Map<String, Integer> statuses = new ConcurrentHashMap<>();
    private final Map<String, byte[]> pictures = new ConcurrentHashMap<>();
    private final Map<String, CountDownLatch> holds = new ConcurrentHashMap<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final List<String> hostRequests = new CopyOnWriteArrayList<>();
    private final List<String[]> bodies = new CopyOnWriteArrayList<>();

    public TestServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getQuery();
            String sent = query;
            if (!"GET".equals(exchange.getRequestMethod())) {
                // A form post's fields (or a post's or put's JSON) are recorded as its query (after the URL's own), decoded the same way.
                String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                bodies.add(new String[] {path, form});
                String fields = form;
                try {
                    fields = form.isEmpty() ? null : java.net.URLDecoder.decode(form, StandardCharsets.UTF_8);
                } catch (IllegalArgumentException binary) {
                    // an uploaded file's bytes, kept as they came
                }
                sent = query == null ? fields : fields == null ? query : query + "&" + fields;
                query = query == null ? fields : query;
            }
            requests.add(sent == null ? path : path + "?" + sent);
            hostRequests.add(host + (sent == null ? path : path + "?" + sent));
            if (answers.containsKey(host + path + "?" + query) || answers.containsKey(host + path)) {
                path = host + path;
            }
            try {
                // A held path's answer (and every request after it) waits for the test's release, 60 seconds at most.
                holds.getOrDefault(path, new CountDownLatch(0)).await(60, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            String json = answers.getOrDefault(path + "?" + query, answers.get(path));
            byte[] body = pictures.containsKey(path) ? pictures.get(path) : (json == null ? "" : json).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", types.getOrDefault(path, "application/json; charset=utf-8"));
            exchange.sendResponseHeaders(json == null ? 404 : statuses.getOrDefault(path, 200), body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty(CommonUtil.HOST_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    /**
     * Answers path (e.g. "/avg-portal-api/game/7/detail") with json; null makes it a 404 again. A
     * "path?query" key answers that exact request before its path's answer does.
     */
    public TestServer answer(String path, String json) {
        if (json == null) {
            answers.remove(path);
        } else {
            answers.put(path, json);
        }
        return this;
    }

    /** Answers path with an HTTP error status (e.g. 503) and body. */
    public TestServer answer(String path, int status, String body) {
        statuses.put(path, status);
        return answer(path, body);
    }

    /** Answers path with body as a file of contentType (e.g. "audio/mpeg"). */
    public TestServer answer(String path, String contentType, String body) {
        types.put(path, contentType);
        return answer(path, body);
    }

    /** Answers path with a width×height PNG picture of one colour, as an image server does. */
    public TestServer picture(String path, int width, int height) throws IOException {
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        pictures.put(path, png.toByteArray());
        return answer(path, "image/png", "");
    }

    /**
     * Holds path's answers back, as a slow network does, until the latch returned is counted down; requests to
     * other paths that come in meanwhile wait behind them. Once it is counted down, path is answered at once again.
     */
    public CountDownLatch hold(String path) {
        CountDownLatch latch = new CountDownLatch(1);
        holds.put(path, latch);
        return latch;
    }

    /**
     * The requests received so far whose path starts with pathPrefix, as "path?query"; a pathPrefix without a
     * leading "/" (e.g. "localhost/ad/") is matched against, and returns, "host/path?query".
     */
    public List<String> requests(String pathPrefix) {
        List<String> found = new CopyOnWriteArrayList<>();
        for (String request : pathPrefix.startsWith("/") ? requests : hostRequests) {
            if (request.startsWith(pathPrefix)) {
                found.add(request);
            }
        }
        return found;
    }

    /** The bodies, as sent, of the posts and puts received so far whose path starts with pathPrefix. */
    public List<String> bodies(String pathPrefix) {
        List<String> found = new ArrayList<>();
        for (String[] body : bodies) {
            if (body[0].startsWith(pathPrefix)) {
                found.add(body[1]);
            }
        }
        return found;
    }

    @Override
    public void close() {
        System.clearProperty(CommonUtil.HOST_PROPERTY);
        server.stop(0);
    }

    /**
     * Runs the main looper (including delayed posts) until condition holds, waiting for background
     * threads between rounds; fails after about 10 seconds.
     */
    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for: " + what);
    }

    /** Runs the frames of pager's animated slide to page, which Robolectric does not draw, until it shows that page. */
    public static void slide(ViewPager pager, int page) throws InterruptedException {
        await("the pager on page " + page, () -> {
            pager.computeScroll();
            return pager.getScrollX() == page * pager.getWidth();
        });
    }

    /**
     * Sends method, with its arguments as json, on page's channel as its Dart side does, then runs the main looper;
     * [0] of the array returned holds the decoded reply once the page answers ("notImplemented" when it answers nothing).
     */
    public static Object[] dart(AvgFlutterFragment page, String method, String json) {
        Object[] answer = new Object[1];
        page.mFlutterEngine.getDartExecutor().handleMessageFromDart(AvgFlutterFragment.METHOD_CHANNEL,
                StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, json)),
                reply -> answer[0] = reply == null ? "notImplemented" : StandardMethodCodec.INSTANCE.decodeEnvelope(reply));
        shadowOf(Looper.getMainLooper()).idle();
        return answer;
    }

    /**
     * Whether the app's HTTP calls to path have all been answered and handed to their callbacks (none of them still
     * running or waiting in its client); calls to other paths, an earlier test's among them, may still run.
     */
    public static boolean handled(String path) {
        okhttp3.Dispatcher calls = OkHttpManager.getInstance().mOkHttpClient.dispatcher();
        return java.util.stream.Stream.concat(calls.runningCalls().stream(), calls.queuedCalls().stream())
                .noneMatch(call -> call.request().url().encodedPath().startsWith(path));
    }

    /**
     * The texts that a user sees under view, in tree order: of the text views shown and laid out inside the window
     * (rows below it are read once the test scrolls to them).
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (!seen(view)) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The text of view as a user sees it: empty when the view is hidden, not laid out or outside the window. */
    public static String text(TextView view) {
        return seen(view) ? view.getText().toString() : "";
    }

    /** The text view under view that a user sees showing text, or null. */
    public static View find(View view, String text) {
        if (view instanceof TextView && text.equals(text((TextView) view))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps view, which must be shown, as a user taps what he sees: the view, or the row or control around it that takes
     * the tap; then lets a second pass, so that the next tap comes later than the app's quick-tap guards.
     */
    public static void tap(View view) {
        assertTrue(String.valueOf(view), view != null && seen(view));
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** Whether view is shown and lies, laid out, inside the window. */
    public static boolean seen(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }
}
