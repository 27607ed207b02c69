/*
 * Static helpers: one returns a video option builder preset to autoplay policy 1 with muted
 * autoplay, and one loads an image URL into an ImageView through Glide.
 */
package com.melsaro.sdk.util;

import android.widget.ImageView;

import androidx.annotation.Keep;

import com.bumptech.glide.Glide;

import com.solraren.sdk.basic.util.BYUtil;
import com.melsaro.sdk.core.config.VideoOption;

@Keep
public class MercuryTool {
    /**
     * 构建视频默认参数
     * */
    public static VideoOption.Builder getDefaultVideoBuilder(){
        VideoOption.Builder builder = new VideoOption.Builder();
        builder.setAutoPlayPolicy(1);
        builder.setAutoPlayMuted(true);
        return builder;
    }

    /**
     * 加载网络异步图片的方法，可自行编写加载网络图片的实现
     */
    public static void renderNetImg(String url, ImageView imageView) {
        // Any Throwable thrown while starting the load is printed and swallowed, so callers get no
        // failure signal.
        try {
            Glide.with(BYUtil.getCtx()).load(url).into(imageView);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
