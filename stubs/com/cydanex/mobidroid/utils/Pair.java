// Stand-in for the DATracker (Hubble) analytics SDK (shipped under the renamed package com.cydanex): com.cydanex.mobidroid.utils.Pair, only the members the app calls.
package com.cydanex.mobidroid.utils;

public class Pair<T, U> {
    public Pair() {  }
    public Pair(int p0, java.lang.String p1) {  }
}
