package avg.cursor;

import android.database.Cursor;

/**
 * Pairs a cursor with start and end values; all three fields are fixed at construction.
 */
public class CursorRow {
    public final int start;
    public final int end;

    public final Cursor cursor;

    public CursorRow(int s, int e, Cursor c) {
        this.start = s;
        this.end = e;
        this.cursor = c;
    }
}
