// Stand-in for io.flutter.embedding.android.FlutterTextureView (Flutter embedding): the texture a FlutterView draws
// into; a plain TextureView here, as nothing renders.
package io.flutter.embedding.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class FlutterTextureView extends TextureView {
    public FlutterTextureView(Context context) {
        this(context, null);
    }

    public FlutterTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
