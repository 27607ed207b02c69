/*
 * Shows a tappable sound icon that starts muted. A click toggles muted and setSoundDefaultMute
 * sets it; either way updateIcon swaps the drawable and the listener is told whether sound is on.
 */
package com.netease.ntunisdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.netease.ntunisdk.util.DrawableBitmapLoader;

public class NoahSoundSwitchButton extends LinearLayout implements View.OnClickListener {
    public ImageView icon;
    public boolean muted; //记录是否处于静音状态
    public SoundSwitchListener listener;

    public NoahSoundSwitchButton(Context context) {
        this(context, null);
    }

    public NoahSoundSwitchButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        muted = true;
        icon = new ImageView(context);
        // -1 is MATCH_PARENT on both axes, so the icon fills the button.
        LayoutParams params = new LayoutParams(-1, -1);
        icon.setLayoutParams(params);
        addView(icon);
        updateIcon();
        icon.setBackgroundResource(DrawableBitmapLoader.getDrawableId("noah_adn_shape_bg_hc_tip"));
        setOnClickListener(this);
    }

    public void setSoundDefaultMute(boolean defaultMute) {
        // Notifies the listener only if one is already set, so set the listener first to receive
        // the initial state.
        muted = defaultMute;
        updateIcon();
        if (listener != null) {
            // Passes !muted, so true means sound on.
            listener.onSoundSwitched(!muted);
        }
    }

    public final void updateIcon() {
        icon.setImageResource(muted ? DrawableBitmapLoader.getDrawableId("noah_adn_sound_close") : DrawableBitmapLoader.getDrawableId("noah_adn_sound_open"));
    }

    @Override
    public void onClick(View v) {
        // Each click toggles the state, so two clicks return to the start and notify twice.
        muted = !muted;
        updateIcon();
        if (listener != null) {
            listener.onSoundSwitched(!muted);
        }
    }

    /**
     * 设置静音/不静音的监听
     */
    public void setSoundSwitchStatusChangedListener(SoundSwitchListener listener) {
        this.listener = listener;
    }

    /**
     * 底层回调接口
     */
    public interface SoundSwitchListener {
        // 参数为是否开启声音
        void onSoundSwitched(boolean mutable);
    }
}
