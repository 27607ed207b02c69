package avg.http;

import avg.switchdomain.SwitchDomainInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * The one OkHttpClient of the image loader. Requests pass the switch-domain interceptor, and every
 * response body is a ProgressResponseBody so a fetcher can listen to the download.
 */
public class HttpClientProvider {

    private static volatile OkHttpClient client;

    public static OkHttpClient getClient() {
        if (client == null) {
            synchronized (HttpClientProvider.class) {
                if (client == null) {
                    client = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(20, TimeUnit.SECONDS)
                            .addInterceptor(new SwitchDomainInterceptor())
                            .addNetworkInterceptor(chain -> {
                                Response response = chain.proceed(chain.request());
                                if (response.body() == null) {
                                    return response;
                                }
                                return response.newBuilder().body(new ProgressResponseBody(response.body())).build();
                            })
                            .build();
                }
            }
        }
        return client;
    }
}
