// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.common.INativeAssets, only the members the app calls.
package com.elravo.common;

public class INativeAssets {
}
