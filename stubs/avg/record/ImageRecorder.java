// Stand-in for the debug url record of the image loading library that the code holds under avg.record: in debug
// builds each raw url and the url actually asked for are kept (the last 200) and logged when saved.
package avg.record;

import android.util.Log;

import java.util.ArrayDeque;
import java.util.Deque;

public class ImageRecorder {
    private static final ImageRecorder INSTANCE = new ImageRecorder();
    private static final int MAX = 200;
    private final Deque<String[]> records = new ArrayDeque<>();
    private String[] last;

    public static ImageRecorder getInstance() {
        return INSTANCE;
    }

    public synchronized ImageRecorder record(String rawUrl, String realUrl) {
        last = new String[]{rawUrl, realUrl};
        return this;
    }

    public synchronized void save() {
        if (last == null) {
            return;
        }
        records.addLast(last);
        while (records.size() > MAX) {
            records.removeFirst();
        }
        Log.d("ImageRecorder", last[0] + " -> " + last[1]);
        last = null;
    }
}
