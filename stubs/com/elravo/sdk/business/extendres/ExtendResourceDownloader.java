// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.sdk.business.extendres.ExtendResourceDownloader, only the members the app calls.
// No resource server is reached: a download of a type answers success when the file for that type is already at
// its path (ExtendResourcePathHelper), and says nothing otherwise.
package com.elravo.sdk.business.extendres;

import java.io.File;

public class ExtendResourceDownloader {
    private static final ExtendResourceDownloader INSTANCE = new ExtendResourceDownloader();

    public static ExtendResourceDownloader getInstance() {
        return INSTANCE;
    }

    public void download(String type, ExtendResourceCallback callback) {
        String path = ExtendResourcePathHelper.getResourcePath(type);
        if (callback != null && path != null && path.length() > 0 && new File(path).isFile()) {
            callback.onDownloadSuccess(path);
        }
    }
}
