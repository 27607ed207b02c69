// Stand-in for the OpenSet (KC) ad aggregation SDK (shipped under the renamed package com.kc): com.kc.dw.platform.custom.CustomInfo, only the members the app calls.
package com.kc.dw.platform.custom;

public class CustomInfo {
}
