// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.external.download.download.downloader.DownloadEnvironment, only the members the app calls.
package com.elravo.external.download.download.downloader;

public class DownloadEnvironment {
    public java.lang.Object setConnectionFactory(com.elravo.external.download.download.downloader.DownloadEnvironment.ConnectionFactory p0) { standin.ads.AdStandIns.keep(this, p0); return null; }
    public interface ConnectionFactory {
        com.elravo.external.download.download.downloader.impl.connection.IConnection createNewConnection(com.elravo.external.download.download.downloader.impl.connection.IConnection.IConnectionCallback callback, com.elravo.external.download.download.downloader.CreateTaskInfo createTaskInfo);
    }
}
