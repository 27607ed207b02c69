// Stand-in for the DATracker (Hubble) analytics SDK (shipped under the renamed package com.cydanex): com.cydanex.mobidroid.visualization.VTrack, only the members the app calls.
package com.cydanex.mobidroid.visualization;

public class VTrack extends com.cydanex.mobidroid.DATracker {
    public boolean isValid() { return false; }
    public void disconnect() { }
    public com.cydanex.mobidroid.visualization.VTrack getVTrack() { return this; }
    public java.lang.Object showFloatActionButton() { standin.ads.AdStandIns.shown(this, null); return null; }
    public android.os.Handler getSessionHandler() { return null; }
}
