// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.api.delegate.ImageDownloadListener, only the members the app calls.
package com.elravo.api.delegate;

public interface ImageDownloadListener {
    void onResult(String originalUrl, boolean success, String filePath);
}
