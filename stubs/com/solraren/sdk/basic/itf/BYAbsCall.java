// Stand-in for the BY basic SDK (shipped under the renamed package com.solraren; not served): com.solraren.sdk.basic.itf.BYAbsCall, only the members the app calls.
// Gives a value when asked: BYCacheUtil calls it when nothing fresh is cached.
package com.solraren.sdk.basic.itf;

public abstract class BYAbsCall<T> {
    public abstract T getValue();
}
