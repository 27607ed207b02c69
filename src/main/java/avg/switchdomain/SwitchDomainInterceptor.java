/*
 * Routes OkHttp requests for hosts that have a backup domain, while the controller is enabled and
 * its strategy is valid. A forced pair or an already switched backup sends the request straight to
 * the backup host. Otherwise the origin is tried first and, if it fails without being cancelled,
 * the backup is tried next. One total is then recorded for the origin unless a call was cancelled
 * or no distinct backup URL could be built. A failure and an overflow check are added only when
 * the backup succeeded after the origin failed. Any other request passes through unchanged.
 */
package avg.switchdomain;

import android.text.TextUtils;

import avg.util.Logger;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/***
 * 域名切换拦截器
 */
public class SwitchDomainInterceptor implements Interceptor {

    public String TAG = "SwitchDomainInterceptor";

    /**
     * The shared controller, so settings and counters are common to every interceptor.
     */
    public SwitchDomainController controller;

    public SwitchDomainInterceptor() {
        controller = SwitchDomainController.getInstance();
    }

    /**
     * 以备份域名为参照，分为：
     * 代理未开启，不做处理
     * 双提
     * 1、主域名请求成功，备域名不请求
     * 2、主域名请求失败，备域名请求（只要有一个成功，就视为成功）
     * 3、主域名请求被取消，备域名不请求
     * 4、主域名http code异常，备域名请求
     * 复用（备域名已激活或强制切换）
     * 直接请求备域名
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl httpUrl = request.url();

        //代理开启且策略可用
        if (controller.isEnabled()) {
            if (controller.isStrategyValid()) {
                //获取备域名
                String originDomain = httpUrl.host();
                String backupDomain = controller.getBackupDomain(originDomain);

                if (TextUtils.isEmpty(backupDomain)) {
                    //未命中的域名
                    return chain.proceed(request);
                } else {
                    // Nothing is counted on this route; if the host cannot be rewritten, the
                    // request goes to the origin unchanged.
                    if (controller.isForceSwitch(originDomain) || controller.isSwitched(backupDomain)) {//备域名激活复用，或强制切换域名
                        Request.Builder backupRequest = request.newBuilder();
                        backupRequest.url(controller.rewriteToBackup(httpUrl));
                        return chain.proceed(backupRequest.build());
                    } else {//备域名激活前双提
                        Response response = null;
                        boolean firstDomainIsCanceled = false;
                        boolean secondDomainIsCanceled = false;

                        //1、第一次请求
                        try {
                            // Exceptions are swallowed here: response stays null, and the backup
                            // is tried unless the call was cancelled.
                            response = chain.proceed(request);
                        } catch (Exception e) {
                            if (e instanceof IOException) {
                                String message = ((IOException) e).getMessage();
                                // Cancellation is recognised only by this exact message; any other
                                // exception, runtime ones included, counts as a failure.
                                if ("Canceled".equals(message)) {
                                    firstDomainIsCanceled = true;
                                }
                            }
                        }
                        //2、如果未人为取消，则进行第二次请求，并结合第一次，决定是否累计当前域名的总次数
                        if (!firstDomainIsCanceled) {//仅在判断为未取消才统计
                            // isSuccessful is false for codes outside 200 to 299, so an error
                            // status also leads to the backup.
                            if (response == null || !response.isSuccessful()) {
                                //备域名构造
                                HttpUrl httpUrlBackup = controller.rewriteToBackup(httpUrl);
                                // Equal URLs mean no backup URL could be built; then the first
                                // response, or null, is kept and nothing is recorded.
                                if (!httpUrl.equals(httpUrlBackup)) {
                                    Request.Builder backupRequest = request.newBuilder();
                                    backupRequest.url(httpUrlBackup);
                                    // The first response is closed before the backup call, which the client
                                    // refuses while it is still open.
                                    if (response != null) {
                                        response.close();
                                        // Cleared so that a failed backup call leaves null rather
                                        // than the closed first response.
                                        response = null;
                                    }
                                    try {
                                        response = chain.proceed(backupRequest.build());
                                    } catch (Exception e) {
                                        if (e instanceof IOException) {
                                            String message = ((IOException) e).getMessage();
                                            if ("Canceled".equals(message)) {
                                                secondDomainIsCanceled = true;
                                            }
                                        }

                                        Logger.getInstance().debug(TAG, "firstDomain fail(" + originDomain + "), secondDomain(" + backupDomain + ") fail with exception: " + e + ", firstUrl:" + httpUrl);
                                    }

                                    // One total per exchange, charged to the origin domain,
                                    // whether the backup succeeded or not.
                                    if (!secondDomainIsCanceled) {
                                        controller.recordSuccess(originDomain);
                                    } else {
                                        Logger.getInstance().debug(TAG, "DO NOT add total count for second domain request is canceled, response below must be NULL");
                                    }

                                    if (response != null && response.isSuccessful()) {
                                        Logger.getInstance().info(TAG, "firstDomain fail(" + originDomain + "), secondDomain(" + backupDomain + ") SUCCESS, firstUrl:" + httpUrl);

                                        // When both attempts fail only the total grows, so the
                                        // failure rate rises only for failures the backup could
                                        // serve.
                                        controller.recordFailure(originDomain);
                                        controller.checkDomainOverflow(originDomain);
                                    } else if (response == null) {
                                        Logger.getInstance().debug(TAG, "firstDomain fail(" + originDomain + "), secondDomain(" + backupDomain + ") fail with response NULL, firstUrl:" + httpUrl);
                                    } else {
                                        // The unsuccessful backup response is still returned to
                                        // the caller.
                                        int failCode = response.code();
                                        Logger.getInstance().info(TAG, "firstDomain fail(" + originDomain + "), secondDomain(" + backupDomain + ") fail with http error code: " + failCode + ", firstUrl:" + httpUrl);
                                    }
                                }
                            } else {//第一域名成功时增加总数
                                Logger.getInstance().debug(TAG, "firstUrl SUCCESS: " + httpUrl);
                                controller.recordSuccess(originDomain);
                            }
                        }
                        if (response == null) {
                            // Every path that ends without a response, a cancelled first call
                            // included, surfaces as this IOException instead of the exception that
                            // was caught.
                            throw new IOException("response null");
                        } else {
                            return response;
                        }
                    }
                }
            }
        }

        // Reached when switching is off or the strategy is not valid.
        return chain.proceed(request);
    }
}
