/*
 * An ImageView that shows a network image: it reads the URL from an Image object and asks the SDK
 * bridge to fetch and decode it. Both calls are made through ReflectInvoker, which takes the
 * target class name, method name and JVM descriptor, so no compiled reference to either method is
 * needed. The decoded bitmap reaches the view through an ImageDecodeListener.
 */
package com.netease.ntunisdk.business.render.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.netease.ntunisdk.business.render.SdkBridgeHolder;
import com.netease.ntunisdk.iso.ReflectInvoker;
import com.elravo.api.delegate.ImageDecodeListener;
import com.elravo.common.Image;

/**
 * 支持加载 Noah 的图片
 */
@SuppressLint({"AppCompatCustomView", "ViewConstructor"})
public class SdkBusinessWidgetImageView extends ImageView {

    public SdkBusinessWidgetImageView(Context context) {
        super(context);
    }

    public SdkBusinessWidgetImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SdkBusinessWidgetImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadNoahImage (Image noahImage) {
        // getUrl is read reflectively and cast to String. A non-String result would throw
        // ClassCastException here.
        String noahUrl = (String) ReflectInvoker.invoke(noahImage,
                new Object[]{},
                "com.elravo.common.Image", "getUrl", "()Ljava/lang/String;");
        // The descriptor says decodeNetImage takes a String and an ImageDecodeListener and returns
        // void. It must match the bridge method exactly for the reflective lookup to find it.
        ReflectInvoker.invokeVoid(SdkBridgeHolder.getSdkBridge(),
                new Object[] {noahUrl, new ImageDecodeListener() {
                    @Override
                    public void onImageDecoded(String url, boolean isSuccess, Bitmap bitmap) {
                        // Failures, null bitmaps and recycled bitmaps are ignored, so the view
                        // keeps whatever image it showed before.
                        if (isSuccess && bitmap != null && !bitmap.isRecycled()) {
                            setImageBitmap(bitmap);
                        }
                    }

                    @Override
                    public BitmapFactory.Options onImageDownloaded(String url, boolean isSuccess, String path) {
                        // Returning null passes no BitmapFactory.Options to the decode step.
                        return null;
                    }
                }},
                "com.elravo.api.ISdkBridge", "decodeNetImage", "(Ljava/lang/String;Lcom/elravo/api/delegate/ImageDecodeListener;)V");
    }
}
