// Stand-in for the thumbnail source of the image loading library that the code holds under avg.thumb (also
// avg.core, avg.ds, avg.plugin): a caller's own loader that opens a thumbnail stream for a content uri at the asked
// size; cancel() stops a running load, cleanUp() frees what the last load held.
package avg.thumb;

import android.net.Uri;

import java.io.InputStream;

public interface UriThumbLoader {
    InputStream loadThumbnail(Uri uri, int width, int height) throws Exception;

    void cancel();

    void cleanUp();
}
