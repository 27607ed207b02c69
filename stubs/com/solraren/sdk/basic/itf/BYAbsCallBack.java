// Stand-in for the BY basic ad SDK (shipped under the renamed package com.solraren): com.solraren.sdk.basic.itf.BYAbsCallBack, only the members the app calls.
package com.solraren.sdk.basic.itf;

public class BYAbsCallBack<T> {
}
