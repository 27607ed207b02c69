/*
 * Sends HTTP requests through Apache HttpClient and turns the responses into strings, files or
 * streams. Each method that takes a URL builds a new client with createHttpClient. That client
 * uses the NetConstants timeouts and limits, the stored userAgent, and has redirect following
 * turned off. Most of these methods then pass the request to executeRequest, which can ask for
 * gzip, inflates gzip bodies and reads them with readStream. Most failures are caught and printed,
 * so callers get null, false or an empty string instead of an exception.
 */
package avg.net2;

import android.text.TextUtils;

import avg.tracking.NetConstants;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

public class HttpHelper {
    
    /**
     * Shared instance, created on the first getInstance call; the field is public, so callers can
     * also assign it directly.
     */
    public static HttpHelper instance;
    
    /**
     * Copied into the params of each new client by createHttpClient, so a change only affects
     * clients created afterwards.
     */
    public String userAgent = null;
    
    public static HttpHelper getInstance() {
        if (instance == null) {
            instance = new HttpHelper();
        }
        return instance;
    }
    
    /**
     * Reads the whole stream line by line in the platform default charset and joins the lines with
     * \n. CRLF endings therefore become LF, and a final newline is added even if the body had
     * none: "a\r\nb" returns "a\nb\n". The stream is closed even on error.
     */
    public String readStream(InputStream is) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is), 8192);
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * Returns the body text, or only the status line (such as "HTTP/1.1 200 OK") when head is true
     * or the response has no entity. The body is inflated only if the server answers with
     * Content-Encoding gzip, whatever useGzip was. Timeout, unknown host, protocol or IO failures
     * give null.
     */
    public final String executeRequest( HttpClient httpclient,
            HttpUriRequest httpget, boolean sendCookie, boolean useGzip, boolean head) {
        
        InputStream instream = null;
        
        String content = null;
        
        try {
            
            if (useGzip) {
                httpget.addHeader("Accept-Encoding", "gzip");
            }
            
            HttpResponse response = httpclient.execute(httpget);
            if (response == null) {
                return null;
            }
            
            HttpEntity entity = response.getEntity();
            // Keeping the status line as the fallback makes a response without an entity return a
            // non-null string.
            content = response.getStatusLine().toString();
            
            // In head mode the entity is never opened, so no body is read.
            if (head) {
                return content;
            }
             
            Header contentencoding = response
                    .getFirstHeader("Content-Encoding");
            if (entity != null) {
                instream = entity.getContent();
                // Only a gzip value, in any letter case, triggers inflating; any other encoding
                // reaches readStream raw.
                if (contentencoding != null
                        && contentencoding.getValue().equalsIgnoreCase("gzip")) {
                    instream = new GZIPInputStream(instream);
                }

                content = readStream(instream);
            }
        } catch (ConnectTimeoutException e) {
            e.printStackTrace();
            content = null;
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            content = null;
        } catch (UnknownHostException e) {
            e.printStackTrace();
            content = null;
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            content = null;
        } catch (IOException e) {
            e.printStackTrace();
            content = null;
        } finally {
            if (instream != null) {
                try {
                    instream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failure to close makes the whole call return null, even if the body was
                    // read in full.
                    content = null;
                }
            }
        }
        return content;
    }
    
    /**
     * An invalid URL, or any other exception, is printed and reported as false.
     */
    public boolean downloadFile(String urlStr, String outputDir, String outputFile) {
        try {
            HttpGet httpget = new HttpGet(urlStr);
            DefaultHttpClient httpClient = createHttpClient();
            return downloadToFile(httpClient, httpget, outputDir, outputFile);
        } catch (Exception e) {
            e.printStackTrace();
        } 
        return false;
    }

    /**
     * Copies the body into outputFile in 1024-byte chunks and returns true once copied. outputFile
     * is opened as given and is not resolved against outputDir, so it should already name a path
     * inside that directory. The status code is not checked: any response with a body is written,
     * and an existing file is overwritten. No entity or no content gives false.
     */
    public final boolean downloadToFile(HttpClient httpclient,
            HttpUriRequest httpget, String outputDir, String outputFile) {
        InputStream instream = null;
        try {
            HttpResponse response = httpclient.execute(httpget);
            HttpEntity entity = response.getEntity();
            if (entity != null) {
                instream = entity.getContent();
                if (instream != null) {
                    File dir = new File(outputDir);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    File file = new File(outputFile);
                    file.createNewFile();
                    FileOutputStream writer = new FileOutputStream(file);
                    final int bufferSize = 1024;  

                    byte[] b = new byte[bufferSize];  

                    int readOnceLength = 0;
                    while ((readOnceLength = instream.read(b)) != -1) {  
                        writer.write(b, 0, readOnceLength);
                    }
                    writer.flush();
                    writer.close();
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (ConnectTimeoutException e) {
            e.printStackTrace();
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (instream != null) {
                try {
                    instream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    // Returning from finally replaces the earlier result, so a close failure turns
                    // a finished download into false.
                    return false;
                }
            }
        }

        return false;
    }
    
    /**
     * Returns the first non-empty Location header, or else the status line, or null on failure.
     * This depends on createHttpClient turning redirect handling off; a client that follows
     * redirects would return the final response instead. The body is never read.
     */
    public final String getRedirectLocation(HttpClient httpclient,
            HttpUriRequest httpget, boolean sendCookie, boolean useGzip, boolean head) {
        
        String content = null;
        
        try {
            
            if (useGzip) {
                httpget.addHeader("Accept-Encoding", "gzip");
            }
            
            HttpResponse response = httpclient.execute(httpget);
            if (response == null) {
                return null;
            }
            
            HttpEntity entity = response.getEntity();
            content = response.getStatusLine().toString();
            
            Header[] locationHeaders = response.getHeaders("Location");
            if (locationHeaders != null && locationHeaders.length > 0) {
                String loc = locationHeaders[0].getValue();
                if (!TextUtils.isEmpty(loc)) {
                    return loc;
                }
            }
        } catch (ConnectTimeoutException e) {
            e.printStackTrace();
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * 发起GET请求,并返回字符串.
     * 
     * @param URL
     *            请求网络地址.
     * @param cookie
     *            未使用.
     * @param useGzip
     *            是否请求gzip压缩.
     * @param needErrorInfo
     *            为true时只返回状态行.
     * @return 成功返回数据,请求失败返回null,创建请求出错返回空字符串.
     */
    public String fetchText(String URL, boolean cookie, boolean useGzip, boolean needErrorInfo) {
        String result = "";
        try {
            HttpGet httpget = new HttpGet(URL);
            DefaultHttpClient httpClient = createHttpClient();
            result = executeRequest(httpClient, httpget, cookie, useGzip, needErrorInfo);
        } catch (Exception e) {
            e.printStackTrace();
        } 
        return result;
    }
    
    /**
     * Each call builds a new client with its own thread-safe pool, capped at maxConnections per
     * route and in total. Socket and connect timeouts are NetConstants.timeout times 1000, so a
     * value of 10 gives 10000 ms.
     */
    public DefaultHttpClient createHttpClient() {
        BasicHttpParams httpParams = new BasicHttpParams();
        ConnManagerParams.setTimeout(httpParams, NetConstants.timeout);
        ConnManagerParams.setMaxConnectionsPerRoute(httpParams,
                new ConnPerRouteBean(NetConstants.maxConnections));
        ConnManagerParams.setMaxTotalConnections(httpParams, NetConstants.maxConnections);

        HttpConnectionParams.setSoTimeout(httpParams,
                NetConstants.timeout * 1000);
        HttpConnectionParams.setConnectionTimeout(httpParams,
                NetConstants.timeout * 1000);
        HttpConnectionParams.setTcpNoDelay(httpParams, true);
        HttpConnectionParams.setSocketBufferSize(httpParams,
                NetConstants.socketBufferSize);

        HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
        // The agent is copied here, so setUserAgent must run before this call to reach this
        // client.
        HttpProtocolParams.setUserAgent(httpParams, userAgent);
        HttpProtocolParams.setUseExpectContinue(httpParams, false);

        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory
                .getSocketFactory(), 80));
        schemeRegistry.register(new Scheme("https", SSLSocketFactory
                .getSocketFactory(), 443));

        ThreadSafeClientConnManager manager = new ThreadSafeClientConnManager(
                httpParams, schemeRegistry);
        
        // With redirects off, 3xx responses reach callers unchanged. The params object is shared
        // with the client, so setting it after the manager is built still takes effect.
        httpParams.setParameter("http.protocol.handle-redirects", Boolean.FALSE);
        httpParams.setParameter("http.protocol.content-charset", "UTF-8");
        return new DefaultHttpClient(manager, httpParams);
    }

    /**
     * Returns the open body stream only for status 200, otherwise null; the caller owns the stream
     * and must close it.
     */
    public InputStream getStream(String URL) {
        HttpClient httpClient = createHttpClient();
        try {
            HttpGet httpget = new HttpGet(URL);
            HttpResponse response = httpClient.execute(httpget);
            if (response != null && response.getStatusLine() != null) {
                if (response.getStatusLine().getStatusCode() == 200) {

                    HttpEntity entity = response.getEntity();
                    if (entity != null) {
                        return entity.getContent();
                    }
                }
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * Sends params as a UTF-8 url-encoded form and returns executeRequest's result. params must
     * not be null, and the pairs follow the map's iteration order.
     */
    public String postForm(String url, Map<String, String> params,
            boolean shouldSendCookie, boolean useGZIP) {
        HttpPost httppost = null;
        try {
            httppost = new HttpPost(url);
        } catch (Exception e) {
            // ignore
        }
        List<BasicNameValuePair> postData = new ArrayList<BasicNameValuePair>();
        for (Map.Entry<String, String> param : params.entrySet()) {
            String name = param.getKey();
            String value = param.getValue();
            BasicNameValuePair pair = new BasicNameValuePair(name, value);
            postData.add(pair);
        }
        try {
            UrlEncodedFormEntity postEntity = new UrlEncodedFormEntity(postData,
                    "UTF-8");
            httppost.setEntity(postEntity);
        } catch (UnsupportedEncodingException e) {
            // ignore
        }
        HttpClient httpClient = createHttpClient();
        return executeRequest(httpClient, httppost, shouldSendCookie, useGZIP, false);
    }

    public String fetchTextSimple(String URL, boolean cookie, boolean useGzip) {
        String result = "";
        try {
            HttpGet httptget = new HttpGet(URL);
            DefaultHttpClient httpClient = createHttpClient();
            result = executeRequest(httpClient, httptget, cookie, useGzip, false);
        } catch (Exception e) {
            e.printStackTrace();
        } 
        return result;
    }

    /**
     * Posts a string body and returns the status line.
     * 
     * @param Url
     *            request address
     * @param json
     *            request body
     * @return the status line, or null on failure
     */
    public String postJson(String Url, String json) {
        String response = null;
        try {
            HttpPost httpPost = new HttpPost(Url);
            httpPost.addHeader("Content-Type", NetConstants.contentTypeHeader);
            StringEntity entity = new StringEntity(json);
            entity.setContentType(NetConstants.entityContentType);
            entity.setContentEncoding(
                    new BasicHeader("Content-Type", NetConstants.contentTypeHeader));
            httpPost.setEntity(entity);

            HttpClient httpClient = createHttpClient();
            // head is true, so only the status line comes back; any exception, including a bad
            // URL, leaves the result null.
            response = executeRequest(httpClient, httpPost, false, false, true);
        } catch (Exception e) {
            // do nothing
        }
        return response;
    }

    public String getText(String URL) {
        return fetchText(URL, false, false, false);
    }

    /**
     * Returns only the status line, such as "HTTP/1.1 404 Not Found", or null on failure.
     */
    public String getStatusLine(String URL) {
        return fetchText( URL, false, false, true);
    }

    public String getPage(String URL) {
        return fetchText(URL, false, false, false);
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }
    
}
