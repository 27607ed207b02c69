// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.api.InitCallback, only the members the app calls.
package com.elravo.api;

public interface InitCallback {
    default void success() {}
    default void fail(int p0, java.lang.String p1) {}
}
