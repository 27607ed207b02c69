/*
 * Retrofit endpoints for streaming downloads. Each URL is supplied per call, and @Streaming keeps
 * bodies from being buffered fully in memory.
 */
package com.netease.yq.common.adsdk.tools.download;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface IProtocolDownloadService {
    /**
     * 下载文件
     */
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);

    /**
     * The position string is sent verbatim as the HTTP Range header, for example "bytes=1024-".
     */
    @Streaming
    @GET
    Call<ResponseBody> downloadFileWithBreakpoint(@Url String url, @Header("Range") String position);

    /**
     * This POST returns an RxJava Observable rather than a Call.
     */
    @Streaming
    @POST
    Observable<ResponseBody> doBitmap(@Url String url, @Body RequestBody requestBody);
}
