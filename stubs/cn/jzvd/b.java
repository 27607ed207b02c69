// Stand-in for cn.jzvd.b, a shrunk (R8-renamed) class of JiaoZiVideoPlayer that the code calls by its short name:
// a() gives the shared instance, h()/g() release the playing video, and the static f()/e() resume and pause it,
// handing on to cn.jzvd.JZVideoPlayer / JZMediaManager from the served jiaozivideoplayer library.
package cn.jzvd;

public class b {
    private static b sInstance;

    public static synchronized b a() {
        if (sInstance == null) {
            sInstance = new b();
        }
        return sInstance;
    }

    /** Releases the media player before a new video is set up. */
    public void h() {
        JZMediaManager.instance().releaseMediaPlayer();
    }

    /** Releases every video player, as when its screen goes away. */
    public void g() {
        JZVideoPlayer.releaseAllVideos();
    }

    /** Resumes the current video if it was paused by e(). */
    public static void f() {
        JZVideoPlayer.goOnPlayOnResume();
    }

    /** Pauses the current video. */
    public static void e() {
        JZVideoPlayer.goOnPlayOnPause();
    }
}
