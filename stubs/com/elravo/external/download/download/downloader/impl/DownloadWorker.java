// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.external.download.download.downloader.impl.DownloadWorker, only the members the app calls.
package com.elravo.external.download.download.downloader.impl;

public class DownloadWorker {
}
