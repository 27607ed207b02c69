// Stand-in for the DATracker (Hubble) analytics SDK (shipped under the renamed package com.cydanex): com.cydanex.mobidroid.People, only the members the app calls.
package com.cydanex.mobidroid;

import java.util.Map;

public interface People {
    void set(String property, String value);
    void set(Map<String, String> properties);
}
