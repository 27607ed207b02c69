// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.baseutil.SizeFormatter, only the members the app calls.
package com.elravo.baseutil;

public class SizeFormatter {
    public static java.lang.Object formatSize(long p0) { return null; }
    public static int formatSize(int p0) { return 0; }
}
