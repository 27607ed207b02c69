// Stand-in for pl.droidsonroids.gif.b, a shrunk (R8-renamed) name the code uses for GifDrawable: a GifDrawable of the
// served android-gif-drawable library, decoded from a file.
package pl.droidsonroids.gif;

import java.io.File;
import java.io.IOException;

public class b extends GifDrawable {
    public b(File file) throws IOException {
        super(file);
    }
}
