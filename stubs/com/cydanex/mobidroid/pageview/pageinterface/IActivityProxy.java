// Stand-in for the DATracker (Hubble) analytics SDK (shipped under the renamed package com.cydanex): com.cydanex.mobidroid.pageview.pageinterface.IActivityProxy, only the members the app calls.
package com.cydanex.mobidroid.pageview.pageinterface;

public interface IActivityProxy {
    default void onActivityResume() {}
    default void onActivityPause() {}
}
