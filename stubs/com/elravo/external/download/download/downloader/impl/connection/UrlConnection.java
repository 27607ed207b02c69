// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.external.download.download.downloader.impl.connection.UrlConnection, only the members the app calls.
package com.elravo.external.download.download.downloader.impl.connection;

public class UrlConnection extends com.elravo.external.download.download.downloader.impl.connection.IConnection {
    public void cancel() { }
    public UrlConnection() {  }
    public UrlConnection(com.elravo.external.download.download.downloader.impl.connection.IConnection.IConnectionCallback p0) {  standin.ads.AdStandIns.keep(this, p0); }
}
