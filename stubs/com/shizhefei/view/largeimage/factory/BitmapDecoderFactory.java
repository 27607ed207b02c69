// Stand-in for com.shizhefei.view.largeimage.factory.BitmapDecoderFactory (LargeImageView library; not served): where
// a LargeImageView gets the image it shows.
package com.shizhefei.view.largeimage.factory;

import android.graphics.BitmapRegionDecoder;

import java.io.IOException;

public interface BitmapDecoderFactory {
    BitmapRegionDecoder made() throws IOException;

    /** Width and height of the image. */
    int[] getImageInfo();
}
