/*
 * Provides blocking GET and POST helpers that open a connection over a given Network, or the
 * default route when none is given, and never go through a proxy. They give HTTPS connections a
 * fresh TLS context, apply the caller's headers and timeouts, and return the body bytes only for
 * status 200. Any other status comes back as the bytes of "code:N", and any caught exception as
 * "Exception:" plus its message. Callers therefore cannot tell such a text from a body that
 * happens to read the same.
 */
package com.netease.htprotect.network;

import android.net.Network;

import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.security.SecureRandom;
import java.util.HashMap;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public final class HttpHelper
{
    public static byte[] httpGet(final Network network, final String url,
        final HashMap headers, final int readTimeoutEnabled)
    {
        HttpURLConnection conn = null;
        byte[] result;
        try
        {
            URL httpUrl = new URL(url);
            // A non-null Network binds the socket to that network instead of the default route.
            if (network != null)
            {
                conn = (HttpURLConnection) network.openConnection(httpUrl, Proxy.NO_PROXY);
            }
            else
            {
                conn = (HttpURLConnection) httpUrl.openConnection(Proxy.NO_PROXY);
            }

            if (conn instanceof HttpsURLConnection)
            {
                // Passing null managers to init uses the platform default key and trust managers.
                SSLContext sc = SSLContext.getInstance("TLS");
                sc.init(null, null, new SecureRandom());
                ((HttpsURLConnection) conn).setSSLSocketFactory(sc.getSocketFactory());
            }

            conn.setRequestMethod("GET");
            // Headers must be non-null with String keys and values; anything else throws and
            // returns an "Exception:" result.
            for (Object key : headers.keySet())
            {
                conn.setRequestProperty((String) key, (String) headers.get(key));
            }
            conn.setConnectTimeout(5000);
            // Only the value 1 sets the 5000 ms read timeout; any other value keeps the
            // connection's default of 0, which waits indefinitely.
            if (readTimeoutEnabled == 1)
            {
                conn.setReadTimeout(5000);
            }
            conn.setUseCaches(false);

            // Only exactly 200 counts as success; for example, 204 returns "code:204".
            int httpCode = conn.getResponseCode();
            if (httpCode != 200)
            {
                result = ("code:" + httpCode).getBytes();
                // The finally block still disconnects after this early return.
                return result;
            }
            result = StreamUtil.readAll(conn.getInputStream());
        }
        catch (Exception e)
        {
            // An exception with no message yields "Exception:null".
            result = ("Exception:" + e.getMessage()).getBytes();
        }
        finally
        {
            if (conn != null)
            {
                conn.disconnect();
            }
        }
        return result;
    }

    public static byte[] httpPost(final Network network, final byte[] data, final String url,
        final HashMap headers, final int readTimeoutEnabled)
    {
        HttpURLConnection conn = null;
        byte[] result;
        try
        {
            URL httpUrl = new URL(url);
            if (network != null)
            {
                conn = (HttpURLConnection) network.openConnection(httpUrl, Proxy.NO_PROXY);
            }
            else
            {
                conn = (HttpURLConnection) httpUrl.openConnection(Proxy.NO_PROXY);
            }

            if (conn instanceof HttpsURLConnection)
            {
                SSLContext sc = SSLContext.getInstance("TLS");
                sc.init(null, null, new SecureRandom());
                ((HttpsURLConnection) conn).setSSLSocketFactory(sc.getSocketFactory());
            }

            conn.setRequestMethod("POST");
            for (Object key : headers.keySet())
            {
                conn.setRequestProperty((String) key, (String) headers.get(key));
            }

            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setConnectTimeout(5000);
            if (readTimeoutEnabled == 1)
            {
                conn.setReadTimeout(5000);
            }
            conn.setUseCaches(false);

            // Sets Content-Length to data.length and streams without buffering; this must precede
            // getOutputStream, and a null body throws and is reported as an exception.
            conn.setFixedLengthStreamingMode(data.length);
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            out.write(data);
            out.flush();
            // The body is fully written and closed before getResponseCode reads the reply.
            out.close();

            int httpCode = conn.getResponseCode();
            if (httpCode != 200)
            {
                result = ("code:" + httpCode).getBytes();
                return result;
            }
            result = StreamUtil.readAll(conn.getInputStream());
        }
        catch (Exception e)
        {
            result = ("Exception:" + e.getMessage()).getBytes();
        }
        finally
        {
            if (conn != null)
            {
                conn.disconnect();
            }
        }
        return result;
    }
}
