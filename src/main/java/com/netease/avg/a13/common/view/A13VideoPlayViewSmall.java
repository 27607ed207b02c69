package com.netease.avg.a13.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The small inline player of a game's trailer; it uses the player's standard controls and goes
 * full screen from its enlarge button.
 */
public class A13VideoPlayViewSmall extends StandardGSYVideoPlayer {

    public A13VideoPlayViewSmall(Context context) {
        super(context);
    }

    public A13VideoPlayViewSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
