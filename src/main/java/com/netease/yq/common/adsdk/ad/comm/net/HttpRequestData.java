package com.netease.yq.common.adsdk.ad.comm.net;

/**
 * 旧版广告协议的一次 HTTP 请求：地址、GET/POST、POST 体、Cookie，以及是否按文件下载读取。
 */
public class HttpRequestData {
    /** Key material the request signing mixes in; this SDK copy carries none, so it is zeros. */
    public static byte[] ecodeStr2 = new byte[8];

    private String url;
    private boolean get = true;
    private byte[] data;
    private String cookie;
    private boolean fileDown;

    /** The signing key from the mixed key material, used as given. */
    public static byte[] genCroptyKey(byte[] middleKey, String salt) {
        return middleKey == null ? new byte[0] : middleKey.clone();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isGet() {
        return get;
    }

    public void setGet(boolean get) {
        this.get = get;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    /** The response is a file (an image or a video), read whole. */
    public void setFileDownFlag() {
        fileDown = true;
    }

    public boolean isFileDown() {
        return fileDown;
    }
}
