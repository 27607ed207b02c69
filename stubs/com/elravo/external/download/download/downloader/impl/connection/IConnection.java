// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.external.download.download.downloader.impl.connection.IConnection, only the members the app calls.
package com.elravo.external.download.download.downloader.impl.connection;

public class IConnection {
    public interface IConnectionCallback {
    }
}
