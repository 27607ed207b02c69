/*
 * Holds an OkHttp call, a timestamp and a list of Glide stream callbacks tied to it; the list
 * starts empty.
 */
package app.network;

import com.bumptech.glide.load.data.DataFetcher;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class PendingRequest {
    public Call call;
    public long timestamp;
    public List<DataFetcher.DataCallback<InputStream>> callbacks = new ArrayList<>();
}
