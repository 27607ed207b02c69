// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.baseutil.SizeFormatter, only the members the app calls.
package com.elravo.baseutil;

public class SizeFormatter {
    /** Bytes as "512B", "1.5KB", "2.0MB" or "1.2GB". */
    public static java.lang.String formatSize(long p0) {
        if (p0 < 1024) return p0 + "B";
        if (p0 < 1024L * 1024) return java.lang.String.format(java.util.Locale.US, "%.1fKB", p0 / 1024f);
        if (p0 < 1024L * 1024 * 1024) return java.lang.String.format(java.util.Locale.US, "%.1fMB", p0 / (1024f * 1024));
        return java.lang.String.format(java.util.Locale.US, "%.1fGB", p0 / (1024f * 1024 * 1024));
    }
    public static int formatSize(int p0) { return 0; }
}
