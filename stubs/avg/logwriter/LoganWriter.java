// Stand-in for the Logan write entry that the code holds under avg.logwriter: write(msg, level) hands the line to
// the Logan file logger (avg.j6.b) with the log level as its type.
package avg.logwriter;

public class LoganWriter {

    public static void write(String msg, int level) {
        avg.j6.b.w(msg, level);
    }
}
