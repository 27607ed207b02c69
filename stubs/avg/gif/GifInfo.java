// Stand-in for the GIF helper of the image loading library that the code holds under avg.gif (also avg.compat): the
// decoder behind a Glide GifDrawable (read from Glide's private fields), and the GIF builder for a file request,
// which this replacement never makes, so file requests only download the source.
package avg.gif;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.lang.reflect.Field;

public class GifInfo {
    public static GifDecoder getDecoder(GifDrawable drawable) throws Exception {
        Object state = readField(drawable, "state");
        Object frameLoader = readField(state, "frameLoader");
        return (GifDecoder) readField(frameLoader, "gifDecoder");
    }

    public static RequestBuilder resolve(RequestBuilder requestBuilder) {
        return null;
    }

    private static Object readField(Object owner, String name) throws Exception {
        Class<?> type = owner.getClass();
        while (type != null) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                type = type.getSuperclass();
            }
        }
        throw new NoSuchFieldException(name);
    }
}
