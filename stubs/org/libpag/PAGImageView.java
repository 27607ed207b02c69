/*
 * Stand-in for libpag's PAGImageView (see PAGFile): a plain view that keeps the path, repeat count and scale
 * mode it is given and tells its listeners when an animation starts and, unless it repeats forever (a repeat
 * count of 0), when it ends. It draws nothing.
 */
package org.libpag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PAGImageView extends View {

    public interface PAGImageViewListener {
        void onAnimationStart(PAGImageView view);

        void onAnimationEnd(PAGImageView view);

        void onAnimationCancel(PAGImageView view);

        void onAnimationRepeat(PAGImageView view);

        void onAnimationUpdate(PAGImageView view);
    }

    private final List<PAGImageViewListener> listeners = new ArrayList<>();
    private String path;
    private int repeatCount = 1;
    private int scaleMode = PAGScaleMode.LetterBox;

    public PAGImageView(Context context) {
        super(context);
    }

    public PAGImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PAGImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean setPath(String path) {
        this.path = path;
        return path != null;
    }

    /** Loads the file off the caller's path and hands it (or null) to the listener on the main thread. */
    public void setPathAsync(final String path, final PAGFile.LoadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final PAGFile file = PAGFile.Load(path);
                post(new Runnable() {
                    @Override
                    public void run() {
                        PAGImageView.this.path = file == null ? null : file.path();
                        if (listener != null) {
                            listener.onLoad(file);
                        }
                    }
                });
            }
        }).start();
    }

    public void setComposition(PAGFile file) {
        this.path = file == null ? null : file.path();
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setScaleMode(int scaleMode) {
        this.scaleMode = scaleMode;
    }

    public void addListener(PAGImageViewListener listener) {
        listeners.add(listener);
    }

    public void play() {
        for (PAGImageViewListener listener : new ArrayList<>(listeners)) {
            listener.onAnimationStart(this);
        }
        if (repeatCount > 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    for (PAGImageViewListener listener : new ArrayList<>(listeners)) {
                        listener.onAnimationEnd(PAGImageView.this);
                    }
                }
            });
        }
    }
}
