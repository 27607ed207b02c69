// Stand-in for the BY basic SDK (shipped under the renamed package com.solraren; not served): com.solraren.sdk.basic.device.a_2 (a shrunk name), only the members the app calls.
// One entry of the support list: an app, by package name, that the device is asked about.
package com.solraren.sdk.basic.device;

public class a_2 {
    /** The app's package name. */
    public String a;
    /** The name the entry is reported under. */
    public String b;

    public a_2(String packageName, String name) {
        a = packageName;
        b = name;
    }
}
