// Stand-in for io.flutter.embedding.android.FlutterView (Flutter embedding): a plain FrameLayout that attaches to and
// detaches from a FlutterEngine and keeps first-frame listeners. Nothing renders, so no frame is ever reported.
package io.flutter.embedding.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;

import java.util.HashSet;
import java.util.Set;

public class FlutterView extends FrameLayout {
    private final Set<FlutterUiDisplayListener> flutterUiDisplayListeners = new HashSet<>();
    private final FlutterTextureView flutterTextureView;
    private FlutterEngine flutterEngine;

    public FlutterView(Context context) {
        this(context, (AttributeSet) null);
    }

    public FlutterView(Context context, AttributeSet attrs) {
        this(context, attrs, new FlutterTextureView(context));
    }

    public FlutterView(Context context, FlutterTextureView flutterTextureView) {
        this(context, null, flutterTextureView);
    }

    private FlutterView(Context context, AttributeSet attrs, FlutterTextureView flutterTextureView) {
        super(context, attrs);
        this.flutterTextureView = flutterTextureView;
        addView(flutterTextureView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void attachToFlutterEngine(FlutterEngine flutterEngine) {
        if (this.flutterEngine == flutterEngine) {
            return;
        }
        if (this.flutterEngine != null) {
            detachFromFlutterEngine();
        }
        this.flutterEngine = flutterEngine;
    }

    public void detachFromFlutterEngine() {
        flutterEngine = null;
    }

    public boolean isAttachedToFlutterEngine() {
        return flutterEngine != null;
    }

    public FlutterEngine getAttachedFlutterEngine() {
        return flutterEngine;
    }

    public void addOnFirstFrameRenderedListener(FlutterUiDisplayListener listener) {
        if (listener != null) {
            flutterUiDisplayListeners.add(listener);
        }
    }

    public void removeOnFirstFrameRenderedListener(FlutterUiDisplayListener listener) {
        flutterUiDisplayListeners.remove(listener);
    }
}
