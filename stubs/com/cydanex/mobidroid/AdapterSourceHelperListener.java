// Stand-in for the DATracker (Hubble) analytics SDK (shipped under the renamed package com.cydanex): com.cydanex.mobidroid.AdapterSourceHelperListener, only the members the app calls.
package com.cydanex.mobidroid;

public interface AdapterSourceHelperListener {
    String handleJumpData(String data);
}
