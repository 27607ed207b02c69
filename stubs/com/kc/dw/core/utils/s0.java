// Stand-in for the OpenSet (KC) ad aggregation SDK (shipped under the renamed package com.kc): com.kc.dw.core.utils.s0, only the members the app calls.
package com.kc.dw.core.utils;

public class s0 {
}
