// Stand-in for io.flutter.embedding.engine.dart.DartExecutor (Flutter embedding). No Dart VM runs here: the executor
// records the entrypoint it was asked to run and is the engine's BinaryMessenger. Messages sent towards Dart get no
// Dart handler, so a reply callback receives null (MethodChannel turns that into Result.notImplemented()), posted to
// the main looper as the engine would. handleMessageFromDart(...) stands for Dart sending a message: it goes to the
// handler the app set on that channel, whose reply comes back to the given BinaryReply.
package io.flutter.embedding.engine.dart;

import android.os.Handler;
import android.os.Looper;

import io.flutter.FlutterInjector;
import io.flutter.plugin.common.BinaryMessenger;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, BinaryMessageHandler> messageHandlers = new HashMap<>();
    private final List<String> sentChannels = new ArrayList<>();
    private DartEntrypoint entrypoint;

    public void executeDartEntrypoint(DartEntrypoint dartEntrypoint) {
        if (entrypoint != null) {
            return;
        }
        entrypoint = dartEntrypoint;
    }

    public boolean isExecutingDart() {
        return entrypoint != null;
    }

    public DartEntrypoint getEntrypoint() {
        return entrypoint;
    }

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public void send(String channel, ByteBuffer message) {
        send(channel, message, null);
    }

    @Override
    public void send(String channel, ByteBuffer message, final BinaryReply callback) {
        synchronized (sentChannels) {
            sentChannels.add(channel);
        }
        if (callback == null) {
            return;
        }
        Looper looper = Looper.getMainLooper();
        if (looper == null) {
            callback.reply(null);
            return;
        }
        new Handler(looper).post(new Runnable() {
            @Override
            public void run() {
                callback.reply(null);
            }
        });
    }

    /** Names of the channels messages were sent on towards Dart, oldest first. */
    public List<String> getSentChannels() {
        synchronized (sentChannels) {
            return new ArrayList<>(sentChannels);
        }
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        synchronized (messageHandlers) {
            if (handler == null) {
                messageHandlers.remove(channel);
            } else {
                messageHandlers.put(channel, handler);
            }
        }
    }

    /** Delivers a message as if Dart sent it on channel; with no handler there the reply is null. */
    public void handleMessageFromDart(String channel, ByteBuffer message, BinaryReply reply) {
        BinaryMessageHandler handler;
        synchronized (messageHandlers) {
            handler = messageHandlers.get(channel);
        }
        BinaryReply sink = reply != null ? reply : new BinaryReply() {
            @Override
            public void reply(ByteBuffer ignored) {
            }
        };
        if (handler == null) {
            sink.reply(null);
            return;
        }
        if (message != null) {
            message.rewind();
        }
        handler.onMessage(message, sink);
    }

    public static class DartEntrypoint {
        public final String pathToBundle;
        public final String dartEntrypointLibrary;
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String pathToBundle, String dartEntrypointFunctionName) {
            this(pathToBundle, null, dartEntrypointFunctionName);
        }

        public DartEntrypoint(String pathToBundle, String dartEntrypointLibrary, String dartEntrypointFunctionName) {
            this.pathToBundle = pathToBundle;
            this.dartEntrypointLibrary = dartEntrypointLibrary;
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }

        public static DartEntrypoint createDefault() {
            return new DartEntrypoint(FlutterInjector.instance().flutterLoader().findAppBundlePath(), "main");
        }
    }
}
