// Stand-in for the logging hook of the image loading library that the code holds under avg.plugin (also
// avg.core.LogImageLoader): the app's own logger that Logger hands the library's debug, info and warning lines to.
package avg.plugin;

public interface ImageLoadLogger {
    boolean isDebug();

    void debug(String tag, String msg);

    void info(String tag, String msg);

    void warn(String tag, String msg);
}
