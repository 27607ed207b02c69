// Stand-in for org.cocos2dx.lib.AVGGameView, the view the Cocos2d-x AVG engine draws a game into (engine host, not
// rebuilt): a plain, empty FrameLayout.
package org.cocos2dx.lib;

import android.content.Context;
import android.widget.FrameLayout;

public class AVGGameView extends FrameLayout {
    public AVGGameView(Context context) {
        super(context);
    }
}
