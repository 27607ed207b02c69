// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.api.delegate.ImageDecodeListener, only the members the app calls.
package com.elravo.api.delegate;

public interface ImageDecodeListener {
    void onImageDecoded(String url, boolean isSuccess, android.graphics.Bitmap bitmap);
    android.graphics.BitmapFactory.Options onImageDownloaded(String url, boolean isSuccess, String path);
}
