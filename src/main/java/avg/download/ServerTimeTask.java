/*
 * Reads the server's clock from the Date header of an HTTP response. doInBackground connects to
 * the URL in the first parameter off the main thread, and onPostExecute hands the seconds value to
 * the listener on the main thread.
 */
package avg.download;

import android.os.AsyncTask;

import java.net.URL;
import java.net.URLConnection;

import avg.log.ErrorLogger;

/**
 * 获取服务器时间<br>
 */
public class ServerTimeTask extends AsyncTask<String, Integer, Long> {

    public TimeListener listener;

    public interface TimeListener {

        void onTimeReceived(long time);
    }

    public ServerTimeTask(TimeListener listener) {
        this.listener = listener;
    }

    public Long fetchServerTime(String... params) {
        long timestamp = 0;
        try {
            URL url = new URL(params[0]);
            URLConnection connection = url.openConnection();
            connection.setConnectTimeout(3000);
            connection.connect();
            // getDate gives milliseconds since the epoch, or 0 when the header is absent, and
            // dividing truncates; e.g. 5,250 ms becomes 5. Any exception leaves the result at 0.
            timestamp = connection.getDate() / 1000;
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return timestamp;
    }

    public void deliverResult(Long result) {
        // With no listener the result is dropped silently.
        if (listener != null) {
            listener.onTimeReceived(result);
        }
    }

    @Override
    public Long doInBackground(String... params) {
        return fetchServerTime(params);
    }

    @Override
    public void onPostExecute(Long result) {
        deliverResult(result);
    }
}
