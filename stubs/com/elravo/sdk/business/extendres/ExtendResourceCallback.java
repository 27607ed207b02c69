// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.sdk.business.extendres.ExtendResourceCallback, only the members the app calls.
package com.elravo.sdk.business.extendres;

public interface ExtendResourceCallback {
    /** The resource was fetched and written to the file at path. */
    void onDownloadSuccess(String path);
}
