/*
 * Runs one shared NELivePlayer behind a TextureView and relays its events to whichever
 * JCVideoPlayer VideoPlayerManager reports as current. The first surface texture that becomes
 * available is kept in a static field and triggers prepare, which queues a release and then a
 * rebuild on a private HandlerThread. The rebuild creates the player, points every listener at
 * this object and starts asynchronous preparation. Callbacks are posted to mainHandler, so the UI
 * player's methods run on the thread that created the instance.
 */
package app.player;

import android.app.Application;
import android.content.Context;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import com.netease.neliveplayer.sdk.NELivePlayer;

import fm.jiecao.jcvideoplayer_lib.JCResizeTextureView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import pl.droidsonroids.relinker.ReLinker;

public class LivePlayer implements TextureView.SurfaceTextureListener, NELivePlayer.OnPreparedListener,
        NELivePlayer.OnCompletionListener, NELivePlayer.OnBufferingUpdateListener,
        NELivePlayer.OnSeekCompleteListener, NELivePlayer.OnErrorListener, NELivePlayer.OnInfoListener,
        NELivePlayer.OnVideoSizeChangedListener {

    /**
     * Both codes go through the same background looper, so a release sent before a prepare always
     * runs first.
     */
    public static final int MSG_PREPARE = 0;
    public static final int MSG_RELEASE = 2;

    public static String logTag = "JieCaoVideoPlayer";
    public static Context appContext;

    /**
     * Static so the texture outlives any one TextureView: later views are handed this same
     * texture, and onSurfaceTextureDestroyed keeps it alive while it is set.
     */
    public static SurfaceTexture surfaceTexture;

    public PlayerHandler handler;
    public HandlerThread handlerThread;
    public Handler mainHandler;
    /**
     * Read only when a prepare message is handled, so a change applies at the next prepare: true
     * passes -1 to setLooping, false passes 0.
     */
    public boolean looping = true;
    /**
     * Zero means the size is not known yet; both are reset to zero at each prepare and set by
     * onVideoSizeChanged.
     */
    public int videoWidth = 0;
    public int videoHeight = 0;

    public NELivePlayer player;
    private Surface surface;

    public static LivePlayer instance;
    public static JCResizeTextureView textureView;

    public  static String dataSource;
    public static Map<String, String> headers;

    public static boolean initialized = false;

    static {
        // Obtains the application context by reflection on ActivityThread.currentApplication, so
        // no Context has to be passed in; ReLinker needs it to load native libraries. If a
        // reflective step throws one of the caught exceptions, appContext stays null.
        Application application = null;

        try {
            final Class< ? > activityThreadClass =
                    Class.forName("android.app.ActivityThread");
            final Method method = activityThreadClass.getDeclaredMethod("currentApplication");
            application = (Application) method.invoke(null);

            appContext = application.getApplicationContext();

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * Executes player commands on handlerThread's looper, one message at a time, in the order they
     * were sent.
     */
    public class PlayerHandler extends Handler {
        public PlayerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_PREPARE:{

                    try {
                        videoWidth = 0;
                        videoHeight = 0;
                        if (player != null) {
                            player.release();
                        }
                        // The old player is released above and replaced here by a fresh one, which
                        // comes from LivePlayerFactory if one is installed.
                        recreatePlayer(LivePlayer.this);
                        player.setDataSource(dataSource == null ? "" : dataSource);
                        player.setShouldAutoplay(false);
                        if (looping) {
                            player.setLooping(-1);
                        }
                        else{
                            player.setLooping(0);
                        }


                        // All listeners are attached before prepareAsync, so onPrepared and early
                        // size or error callbacks reach this object.
                        player.setOnPreparedListener(LivePlayer.this);
                        player.setOnCompletionListener(LivePlayer.this);
                        player.setOnBufferingUpdateListener(LivePlayer.this);
                        player.setOnSeekCompleteListener(LivePlayer.this);
                        player.setOnErrorListener(LivePlayer.this);
                        player.setOnInfoListener(LivePlayer.this);
                        player.setOnVideoSizeChangedListener(LivePlayer.this);
                        if (surface != null) {
                            surface.release();
                        }
                        surface = new Surface(surfaceTexture);
                        player.setSurface(surface);
                        player.setBufferStrategy(3);
                        LivePlayerFactory factory = LivePlayerHolder.factory;
                        if (factory != null) {
                            player.setHardwareDecoder(factory.shouldEnableHardwareDecoder());
                        } else {
                            player.setHardwareDecoder(false);
                        }
                        // The timeout passed is 30 * 1000 = 30000, and the buffer size on the next
                        // line is 200 * 256 * 1024 = 52,428,800.
                        player.setPlaybackTimeout(30 * 1000);
                                             player.setBufferSize(200*256*1024);
                        // Preparation finishes later in onPrepared. If any step above throws, the
                        // error is printed and the remaining steps are skipped.
                        player.prepareAsync();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                }
                case MSG_RELEASE: {
                    // Reset comes before release. The player field keeps its reference, and the
                    // next prepare releases it again before replacing it.
                    if (player != null) {
                        player.reset();
                        player.release();
                    }
                    break;
                }
            }
        }
    }

    /**
     * Must run on a thread with a Looper: new Handler() binds mainHandler to the calling thread's
     * looper and throws otherwise. A player is created at once, though each prepare replaces it.
     */
    public LivePlayer() {
        handlerThread = new HandlerThread(logTag);
        handlerThread.start();

        handler = new PlayerHandler(handlerThread.getLooper());

        mainHandler = new Handler();
        createPlayer();
    }

    /**
     * Creates the instance lazily on the first call and returns that same object afterwards.
     */
    public static LivePlayer getInstance() {
        if (instance == null) {
            instance = new LivePlayer();
        }
        return instance;
    }

    /**
     * An installed factory supplies the player. Otherwise the SDK creates it; on
     * UnsatisfiedLinkError the three native libraries are loaded with ReLinker and creation is
     * retried once, and a second failure propagates. Any other Throwable is only logged and leaves
     * player unchanged.
     */
    public final void createPlayer() {

        LivePlayerFactory factory = LivePlayerHolder.factory;
        if (factory != null) {
            player = factory.onCreatePlayer();
        } else {
            try {
                player = NELivePlayer.create();
            } catch (UnsatisfiedLinkError e) { // 在 neliveplayer.so 不存在的时候重新加载
                Log.e(logTag, "NELivePlayer create: " + e);
                ReLinker.loadLibrary(appContext, "nelpengine");
                ReLinker.loadLibrary(appContext, "nelprender");
                ReLinker.loadLibrary(appContext, "neliveplayer");
                player = NELivePlayer.create();
            } catch (Throwable e) {
                Log.e(logTag, "NELivePlayer create: " + e);
            }
        }
    }

    /**
     * For example, a 1280x720 stream yields Point(1280, 720); if either dimension is still 0 the
     * result is null.
     */
    public Point getVideoSize() {
        if (videoWidth == 0 || videoHeight == 0) {
            return null;
        }
        return new Point(videoWidth, videoHeight);
    }

    /**
     * Releasing first makes the queued order release then prepare, so the old player is reset
     * before the handler builds a new one.
     */
    public void prepare() {
        release();
        Message msg = new Message();
        msg.what = MSG_PREPARE;
        handler.sendMessage(msg);
    }

    public void release() {
        Message msg = new Message();
        msg.what = MSG_RELEASE;
        handler.sendMessage(msg);
    }

    /**
     * Playback starts here because setShouldAutoplay(false) left it to this callback; then D() is
     * called on the current UI player on the main thread.
     */
    @Override
    public void onPrepared(NELivePlayer neLivePlayer) {
        neLivePlayer.start();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (VideoPlayerManager.getCurrentPlayer() != null) {
                    VideoPlayerManager.getCurrentPlayer().D();
                }
            }
        });
    }

    /**
     * Only the first texture is stored and starts a prepare. A later view receives the stored
     * texture instead, so rendering continues into the original texture and no new prepare is
     * queued.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        Log.i(logTag, "onSurfaceTextureAvailable [" + this.hashCode() + "] ");

        if (this.surfaceTexture == null) {
            this.surfaceTexture = surfaceTexture;
            prepare();
        } else {
            textureView.setSurfaceTexture(this.surfaceTexture);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Log.i(logTag, "onSurfaceTextureSizeChanged [" + this.hashCode() + "] ");
    }

    /**
     * Invoked when the specified {@link SurfaceTexture} is about to be destroyed.
     * If returns true, no rendering should happen inside the surface texture after this method
     * is invoked. If returns false, the client needs to call {@link SurfaceTexture#release()}.
     * Most applications should return true.
     *
     * @param surface The surface about to be destroyed
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {

        // Returns false whenever the static texture is set, so the TextureView leaves it
        // unreleased and it can be attached to the next view.
        if (LivePlayer.surfaceTexture == null) {
            return true;
        }
        return false;
    }

    /**
     * Invoked when the specified {@link SurfaceTexture} is updated through
     * {@link SurfaceTexture#updateTexImage()}.
     *
     * @param surface The surface just updated
     */
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * The sample aspect ratio arguments are ignored; width and height are stored and F() is posted
     * to the current UI player.
     */
    @Override
    public void onVideoSizeChanged(NELivePlayer player, int width, int height, int sarNum, int sarDen) {
        this.videoWidth = width;
        this.videoHeight = height;

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (VideoPlayerManager.getCurrentPlayer() != null) {
                    VideoPlayerManager.getCurrentPlayer().F();
                }
            }
        });
    }

    public static void recreatePlayer(LivePlayer livePlayer) {

        livePlayer.createPlayer();
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /**
     * percent is final so the posted Runnable can capture it.
     */
    @Override
    public void onBufferingUpdate(NELivePlayer player, final int percent) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (VideoPlayerManager.getCurrentPlayer() != null) {
                    VideoPlayerManager.getCurrentPlayer().setBufferProgress(percent);
                }
            }
        });
    }

    /**
     * Like every relay here, the null check runs only when the Runnable executes, so a UI player
     * cleared after the post is skipped.
     */
    @Override
    public void onCompletion(NELivePlayer player) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (VideoPlayerManager.getCurrentPlayer() != null) {
                    VideoPlayerManager.getCurrentPlayer().y();
                }
            }
        });
    }

    /**
     * onError always returns true and onInfo always returns false; both post what and extra to the
     * UI player.
     */
    @Override
    public boolean onError(NELivePlayer player, final int what, final int extra) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (VideoPlayerManager.getCurrentPlayer() != null) {
                    VideoPlayerManager.getCurrentPlayer().A(what, extra);
                }
            }
        });

        return true;
    }

    @Override
    public boolean onInfo(NELivePlayer player, final int what, final int extra) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (VideoPlayerManager.getCurrentPlayer() != null) {
                    VideoPlayerManager.getCurrentPlayer().C(what, extra);
                }
            }
        });

        return false;
    }

    @Override
    public void onSeekComplete(NELivePlayer player) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (VideoPlayerManager.getCurrentPlayer() != null) {
                    VideoPlayerManager.getCurrentPlayer().E();
                }
            }
        });
    }
}
