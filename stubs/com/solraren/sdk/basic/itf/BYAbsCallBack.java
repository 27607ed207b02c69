// Stand-in for the BY basic SDK (shipped under the renamed package com.solraren; not served): com.solraren.sdk.basic.itf.BYAbsCallBack, only the members the app calls.
// Receives one result.
package com.solraren.sdk.basic.itf;

public abstract class BYAbsCallBack<T> {
    public abstract void invoke(T result);
}
