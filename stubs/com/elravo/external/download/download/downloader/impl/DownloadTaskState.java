// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.external.download.download.downloader.impl.DownloadTaskState, only the members the app calls.
package com.elravo.external.download.download.downloader.impl;

import java.util.HashMap;
import java.util.Map;

public enum DownloadTaskState {
    PENDING, STARTED, RECEIVING, RETRYING, TO_PAUSE, PAUSE, SUCCESS, FAILED;

    /** For each state, the states a task may move to next. */
    public static final Map<DownloadTaskState, DownloadTaskState[]> STATE_TRANSFER_MAP = new HashMap<>();
}
