// Stand-in for the BY basic ad SDK (shipped under the renamed package com.solraren): com.solraren.sdk.basic.device.a_2, only the members the app calls.
package com.solraren.sdk.basic.device;

public class a_2 {
}
