// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.external.download.download.downloader.impl.DownloadTaskState, only the members the app calls.
package com.elravo.external.download.download.downloader.impl;

public class DownloadTaskState {
    public static final int STARTED = 10747;
    public static final int PENDING = 8857;
    public static final int PAUSE = 72709;
    public static final int FAILED = 51267;
    public static final int STATE_TRANSFER_MAP = 30504;
    public static final int SUCCESS = 25029;
}
