// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.remote.dl.AdDlError, only the members the app calls.
package com.elravo.remote.dl;

public class AdDlError {
}
