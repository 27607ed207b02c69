// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.remote.subscribe.ISubscribeDownloadManager, only the members the app calls.
package com.elravo.remote.subscribe;

import org.json.JSONObject;

public interface ISubscribeDownloadManager {
    boolean onInitCheck(boolean isSubscribeModule);
    boolean onReceiveSubScribeRequest(JSONObject subscribeInfo);
    void onAppStatusUpload(JSONObject data);
}
