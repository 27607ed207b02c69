/*
 * Immutable holder that pairs a Cursor with start and end int bounds.
 */
package avg.cursor;

import android.database.Cursor;

public class CursorRow {
    public final int start;
    public final int end;

    public final Cursor cursor;

    public CursorRow(int start, int end, Cursor cursor) {
        this.start = start;
        this.end = end;
        this.cursor = cursor;
    }
}
