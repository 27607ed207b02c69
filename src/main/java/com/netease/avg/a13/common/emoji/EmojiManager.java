package com.netease.avg.a13.common.emoji;

import android.widget.ImageView;

/**
 * Shows emoji pictures: each emoji's picture is the raw resource named by its file, the way
 * A13EmojiInputView shows them.
 */
public class EmojiManager {

    private static class Holder {
        private static final EmojiManager INSTANCE = new EmojiManager();
    }

    private EmojiManager() {
    }

    public static EmojiManager getInstance() {
        return Holder.INSTANCE;
    }

    /** Puts the emoji's picture in the view; an unknown or missing emoji clears it. */
    public void displayImage(ImageView imageView, Emoji emoji) {
        if (imageView == null) {
            return;
        }
        int resId = emoji == null || emoji.getFile() == null ? 0
                : imageView.getResources().getIdentifier(emoji.getFile(), "raw", imageView.getContext().getPackageName());
        if (resId != 0) {
            imageView.setImageResource(resId);
        } else {
            imageView.setImageDrawable(null);
        }
    }
}
