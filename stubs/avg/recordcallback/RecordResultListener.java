// Stand-in for the result callback of the audio recorder library that the code holds under avg.recordcallback:
// told the recorded file when a recording stops.
package avg.recordcallback;

import java.io.File;

public interface RecordResultListener {
    void onResult(File audioFile);
}
