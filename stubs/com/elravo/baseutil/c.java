// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.baseutil.c, only the members the app calls.
package com.elravo.baseutil;

public class c {
}
