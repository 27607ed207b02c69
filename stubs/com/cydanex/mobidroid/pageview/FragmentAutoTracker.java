// Stand-in for the DATracker (Hubble) analytics SDK (shipped under the renamed package com.cydanex): com.cydanex.mobidroid.pageview.FragmentAutoTracker, only the members the app calls.
package com.cydanex.mobidroid.pageview;

public class FragmentAutoTracker {
    public java.lang.String getScreenUrl() { return ""; }
    public java.lang.String getScreenTitle() { return ""; }
    public java.util.Map<java.lang.String, java.lang.String> getTrackProperties() { return new java.util.HashMap<>(); }
}
