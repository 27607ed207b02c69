// Stand-in for the audio recorder library that the code holds under avg.recorder: records the microphone with
// Android's MediaRecorder (AAC in an MP4 container) into a new file in the save directory; stop() ends the
// recording and hands the file to the listener.
package avg.recorder;

import android.media.MediaRecorder;

import avg.recordcallback.RecordResultListener;

import java.io.File;

public class AudioRecorder {
    private static final AudioRecorder INSTANCE = new AudioRecorder();

    private String mSavePath;
    private RecordResultListener mListener;
    private MediaRecorder mRecorder;
    private File mFile;

    public static AudioRecorder getInstance() {
        return INSTANCE;
    }

    /** The directory new recordings are written to. */
    public void setSavePath(String savePath) {
        mSavePath = savePath;
    }

    public void setListener(RecordResultListener listener) {
        mListener = listener;
    }

    public synchronized void start() throws Exception {
        if (mRecorder != null) {
            return;
        }
        File dir = new File(mSavePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        mFile = new File(dir, "record_" + System.currentTimeMillis() + ".m4a");
        MediaRecorder recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(mFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            recorder.release();
            throw e;
        }
        mRecorder = recorder;
    }

    public synchronized void stop() {
        if (mRecorder == null) {
            return;
        }
        MediaRecorder recorder = mRecorder;
        mRecorder = null;
        try {
            recorder.stop();
        } catch (RuntimeException ignored) {
            // Stopped before any audio arrived; the file stays empty.
        } finally {
            recorder.release();
        }
        if (mListener != null) {
            mListener.onResult(mFile);
        }
    }
}
