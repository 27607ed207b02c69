// Stand-in for fm.jiecao.jcvideoplayer_lib.JCVideoPlayer (JieCaoVideoPlayer, shrunk member names; not served): the
// player view the media player reports to. It keeps the playback state the callbacks move it through: D() prepared
// (playing), F() video size changed, setBufferProgress(int), y() completed, A(what, extra) error, C(what, extra)
// info, E() seek done, z() released; f(enabled) and g(clearFlags, setFlags) come from the player manager.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class JCVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    public int currentState = CURRENT_STATE_NORMAL;
    public int bufferProgress;
    public int videoSizeChanges;
    public int errorWhat;
    public int errorExtra;
    public int infoWhat;
    public int infoExtra;
    public int seekCompletions;
    public boolean clearFlags;
    public boolean setFlags;

    public JCVideoPlayer(Context context) {
        super(context);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The media player is prepared and playing. */
    public void D() {
        currentState = CURRENT_STATE_PLAYING;
    }

    /** The video size changed; the texture view re-measures from the new size. */
    public void F() {
        videoSizeChanges++;
        requestLayout();
    }

    public void setBufferProgress(int bufferProgress) {
        if (bufferProgress != 0) {
            this.bufferProgress = bufferProgress;
        }
    }

    /** Playback reached the end. */
    public void y() {
        currentState = CURRENT_STATE_AUTO_COMPLETE;
    }

    /** The media player reported an error. */
    public void A(int what, int extra) {
        errorWhat = what;
        errorExtra = extra;
        currentState = CURRENT_STATE_ERROR;
    }

    /** The media player reported an info event. */
    public void C(int what, int extra) {
        infoWhat = what;
        infoExtra = extra;
    }

    /** A seek finished. */
    public void E() {
        seekCompletions++;
    }

    /** The player is let go: back to the normal (idle) state. */
    public void z() {
        currentState = CURRENT_STATE_NORMAL;
    }

    /** Enables or disables the player view. */
    public void f(boolean enabled) {
        setEnabled(enabled);
    }

    /** Keeps the two flags the player manager hands to every player. */
    public void g(boolean clearFlags, boolean setFlags) {
        this.clearFlags = clearFlags;
        this.setFlags = setFlags;
    }
}
