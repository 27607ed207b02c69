// Stand-in for me.iwf.photopicker.b (shrunk name in the PhotoPicker library): holds the picker's page event c, posted
// on EventBus when the picker page opens (c == 1) and when it closes (c == 0, with a = seconds on the page).
package me.iwf.photopicker;

public class b {
    public static class c {
        /** Seconds spent on the picker page (close event). */
        public long a;
        /** Where the picker was opened from (the builder's b(int)). */
        public int b;
        /** 1 when the page opens, 0 when it closes. */
        public int c;

        public c(long a, int b, int c) {
            this.a = a;
            this.b = b;
            this.c = c;
        }
    }
}
