// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.api.delegate.ImageLoadingListener, only the members the app calls.
package com.elravo.api.delegate;

public interface ImageLoadingListener {
    void onLoadingFailed(String originalUrl, String s);
    void onLoadingSuccess(String originalUrl, android.graphics.Bitmap bitmap);
}
