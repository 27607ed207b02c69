// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.external.download.download.downloader.UcDownloader, only the members the app calls.
package com.elravo.external.download.download.downloader;

public class UcDownloader {
    public static void init(android.content.Context p0, java.lang.Object p1) { standin.ads.AdStandIns.keep(UcDownloader.class, p1); standin.ads.AdStandIns.loaded(UcDownloader.class); }
}
