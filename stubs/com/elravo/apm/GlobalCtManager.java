// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.apm.GlobalCtManager, only the members the app calls.
package com.elravo.apm;

public class GlobalCtManager extends com.elravo.remote.dl.AdDlState {
}
