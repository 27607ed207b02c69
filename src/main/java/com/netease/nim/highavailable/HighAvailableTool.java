/*
 * Exposes native helpers for high-availability HTTP requests and host-to-IP lookups, and defines
 * the Java types passed across that boundary. A caller fills a HavHttpRequest, attaches callbacks
 * and passes it to postHttpRequest. The check callback sees an HttpRequestCheckParam for each
 * attempt and may override the SDK's default verdict. The complete callback receives an
 * HttpRequestCompleteParam. queryHostIP reports its address list through QueryHostIPCallback. The
 * result types expose getters only, so Java callers read them but cannot build or alter them.
 */
package com.netease.nim.highavailable;

/**
 * 本地辅助工具有
 * 高可用 http请求
 * httpdns域名解析
 */

public class HighAvailableTool {

    private native boolean nativePostHttpRequest(HavHttpRequest request);

    private native boolean nativeQueryHostIP(String host, int afType, QueryHostIPCallback callback);

    private native void nativeCancelHttpRequest(long requestId);


    /**
     * Forwards the request object unchanged and returns the native boolean. Nothing is validated
     * here, so set the complete callback, which the field comment marks as required, before
     * posting.
     */
    public boolean postHttpRequest(final HavHttpRequest request) {
        return nativePostHttpRequest(request);
    }

    /**
     * The callback receives the queried host and afType back along with the IP list, so one
     * callback can tell apart several lookups in flight.
     */
    public boolean queryHostIP(String host, int afType, QueryHostIPCallback callback) {
        return nativeQueryHostIP(host, afType, callback);
    }

    /**
     * Takes the same kind of network request id that HavHttpRequest and both result types carry.
     */
    public void cancelHttpRequest(long requestId){
        nativeCancelHttpRequest(requestId);
    }


    /**
     * @brief 域名解析结果回调接口
     */
    public interface QueryHostIPCallback {
        /**
         *
         * @param host      输入的域名
         * @param afType    地址族类型
         * @param data      域名对应的ip列表
         */
        void onQueryHostIPResult(String host, int afType, String data);
    }



    /**
     * @brief 自己定义校验规则，校验返回的http内容中是否满足业务请求
     */
    public interface HttpRequestCheckCallback {

        /**
         *
         * @param request      请求的信息
         * @param defaultCheckResult  sdk默认校验结果
         * @return 校验结果
         */
        boolean onHttpRequestCheck(HttpRequestCheckParam request,boolean defaultCheckResult);
    }


    /**
     * @brief http请求的完成结果回调
     */
    public interface HttpRequestCompleteCallback {
        /**
         *
         * @param request 请求的信息
         */
        void onHttpRequestComplete(HttpRequestCompleteParam request);
    }


    /**
     * Outcome of a finished request, handed to HttpRequestCompleteCallback. It has no setters and
     * no constructor arguments, so its values can only be read.
     */
    public static class HttpRequestCompleteParam{

        private long id;        ///网络请求id
        private HttpResponseCode code;   // 错误信息
        private String head;     /////json格式，返回的head数据 ,可能为nil。格式为：{"key":[value]}
        private String body;      ////json格式，返回的body体数据

        ////错误信息
        public static  class HttpResponseCode {
            /**
             * Test for 0 before relying on head or body; any other value is an error described by
             * errorMessage.
             */
            private int errorCode;  // 0 正确 ，其他错误
            private String errorMessage;    //// 错误信息


            public int getErrorCode() {
                return errorCode;
            }

            public String getErrorMessage() {
                return errorMessage;
            }

            @Override
            public String toString() {
                return "HttpResponseCode{" +
                        "errorCode=" + errorCode +
                        ", errorMessage='" + errorMessage + '\'' +
                        '}';
            }
        }

        public long getId() {
            return id;
        }

        public HttpResponseCode getCode() {
            return code;
        }

        public String getHead() {
            return head;
        }

        public String getBody() {
            return body;
        }

        @Override
        public String toString() {
            return "HttpRequestCompleteParam{" +
                    "id=" + id +
                    ", code=" + code +
                    ", head='" + head + '\'' +
                    ", body='" + body + '\'' +
                    '}';
        }
    }



    /**
     * Snapshot of one attempt, handed to HttpRequestCheckCallback along with the default verdict.
     * For example, index 2 means the third attempt, that is, the second retry.
     */
    public static class HttpRequestCheckParam{

        private String url;     //http请求地址
        private long id;        ///网络请求id
        private int index;      //第几次重试，0表示第一次请求

        /**
         * A plain int HTTP status here, unlike the structured HttpResponseCode in
         * HttpRequestCompleteParam.
         */
        private int code;   //http errorcode
        private String head;     /////json格式，返回的head数据 ,可能为nil。格式为：{"key":[value]}
        private String body;      ////json格式，返回的body体数据。

        public String getUrl() {
            return url;
        }

        public long getId() {
            return id;
        }

        public int getIndex() {
            return index;
        }

        public int getCode() {
            return code;
        }

        public String getHead() {
            return head;
        }

        public String getBody() {
            return body;
        }

        @Override
        public String toString() {
            return "HttpRequestCheckParam{" +
                    "url='" + url + '\'' +
                    ", id=" + id +
                    ", index=" + index +
                    ", code=" + code +
                    ", head='" + head + '\'' +
                    ", body='" + body + '\'' +
                    '}';
        }
    }


    /**
     * The boxed fields let "unset" differ from any real value. Each int getter turns a null field
     * into -1, so -1 cannot be used as a real timeout, method or address family.
     */
    public static  class HavHttpRequest {

        private String url;   ///http或https请求地址

        private String head; ///网络请求的头部 格式{"key":[value]}
        private String body; ///网络请求的body体

        private String host;        ////说明：格式，有端口号，则用":"分隔
        private Integer method;       ///0 get 1 post
        private Integer timeout;    //网络请求的超时时间，单位ms
        private Integer multipleTimeout;  ////unit ms

        private Integer addrFamily; // ipv4 or ipv6 : htcAF_INET 0   htcAF_INET6: 1  other : -1

        private HttpRequestCompleteCallback completeCallback;  //必传
        private HttpRequestCheckCallback checkCallback;

        private Boolean useHttpDnsIfFail;   //在获取不到ip、或请求出错的情况下，是否使用httpdns
        /**
         * A primitive long, so an id that was never set reads as 0, not -1.
         */
        private long id;      //网络请求id

        // 未设置的值返回 -1
        public int getAddrFamily() {
            // For example, setAddrFamily(1) returns 1, which is IPv6 per the field comment, while
            // a request that was never set returns -1.
            return addrFamily != null ? addrFamily : -1;
        }

        public int getMethod() {
            return method != null ? method : -1;
        }

        public int getMultipleTimeout() {
            return multipleTimeout != null ? multipleTimeout : -1;
        }

        public int getTimeout() {
            return timeout != null ? timeout : -1;
        }

        /**
         * Encodes three states as an int: true gives 1, false gives 0 and unset gives -1. Despite
         * the "is" prefix, it does not return a boolean.
         */
        public int isUseHttpDnsIfFail() {
            if (useHttpDnsIfFail != null) {
                return useHttpDnsIfFail ? 1 : 0;
            }
            return -1;
        }

        public String getBody() {
            return body;
        }

        public HttpRequestCheckCallback getCheckCallback() {
            return checkCallback;
        }

        public HttpRequestCompleteCallback getCompleteCallback() {
            return completeCallback;
        }

        public String getHead() {
            return head;
        }

        public String getHost() {
            return host;
        }

        public long getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public void setAddrFamily(int addrFamily) {
            this.addrFamily = addrFamily;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public void setCheckCallback(HttpRequestCheckCallback checkCallback) {
            this.checkCallback = checkCallback;
        }

        public void setCompleteCallback(HttpRequestCompleteCallback completeCallback) {
            this.completeCallback = completeCallback;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public void setId(long id) {
            this.id = id;
        }

        /**
         * The only setter that takes a boxed value, so passing null returns the method to unset
         * and getMethod then returns -1.
         */
        public void setMethod(Integer method) {
            this.method = method;
        }

        /**
         * The primitive parameter means that once a value is set, it cannot be cleared back to
         * unset through this setter.
         */
        public void setMultipleTimeout(int multipleTimeout) {
            this.multipleTimeout = multipleTimeout;
        }

        public void setTimeout(int timeout) {
            this.timeout = timeout;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * The value is autoboxed into the field, so after any call isUseHttpDnsIfFail returns 0 or
         * 1 and never -1 again.
         */
        public void setUseHttpDnsIfFail(boolean useHttpDnsIfFail) {
            this.useHttpDnsIfFail = useHttpDnsIfFail;
        }
    }
}
