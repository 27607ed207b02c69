// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.remote.dl.IRemoteAdDlManager, only the members the app calls.
package com.elravo.remote.dl;

import android.content.Context;

public interface IRemoteAdDlManager {
    void addDlListener(IAdDownloadListener adDownloadListener);
    void removeDlListener(IAdDownloadListener adDownloadListener);
    AdDlListView getView(Context context);
    long latestActionTime();
    void refreshTheme(boolean isNightMode);
}
