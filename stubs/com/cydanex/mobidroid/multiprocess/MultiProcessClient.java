// Stand-in for the DATracker (Hubble) analytics SDK (shipped under the renamed package com.cydanex): com.cydanex.mobidroid.multiprocess.MultiProcessClient, only the members the app calls.
package com.cydanex.mobidroid.multiprocess;

public class MultiProcessClient {
    public MultiProcessClient() {  }
    public MultiProcessClient(android.content.Context p0) {  }
    public void sendMsg(android.os.Message p0) { }
}
