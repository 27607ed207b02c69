package com.netease.yq.common.adsdk.tools.download;

import avg.s40.b;
import avg.u40.a_2;
import avg.u40.f;
import avg.u40.i;
import avg.u40.o;
import avg.u40.w;
import avg.u40.x;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface IProtocolDownloadService {
    /**
     * 下载文件
     */
    @w
    @f
    b<ResponseBody> downloadFile(@x String url);

    /**
     * position is the full header value, such as "bytes=1024-", not a bare offset.
     */
    @w
    @f
    b<ResponseBody> downloadFileWithBreakpoint(@x String url, @i("Range") String position);

    @w
    @o
    Observable<ResponseBody> doBitmap(@x String url, @a_2 RequestBody requestBody);
}
