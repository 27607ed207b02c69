// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.remote.subscribe.ISubscribeDownloadManager, only the members the app calls.
package com.elravo.remote.subscribe;

public interface ISubscribeDownloadManager {
}
