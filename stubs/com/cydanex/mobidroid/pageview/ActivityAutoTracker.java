// Stand-in for the DATracker (Hubble) analytics SDK (shipped under the renamed package com.cydanex): com.cydanex.mobidroid.pageview.ActivityAutoTracker, only the members the app calls.
package com.cydanex.mobidroid.pageview;

public interface ActivityAutoTracker {
    default boolean trackFragmentAsScreen() { return false; }
}
