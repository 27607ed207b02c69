// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.adn.huichuan.utils.http.HttpRequester, only the members the app calls.
// A plain HTTP POST on the calling thread through HttpURLConnection: the whole body goes to onBodyReceived, a
// failure or a status other than 2xx to onError.
package com.elravo.adn.huichuan.utils.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HttpRequester {
    public static void post(java.lang.String p0, int p1, java.util.Map p2, byte[] p3, HttpCallback p4) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(p0).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(p1);
            connection.setReadTimeout(p1);
            connection.setDoOutput(true);
            if (p2 != null) {
                for (Object entry : p2.entrySet()) {
                    Map.Entry<?, ?> header = (Map.Entry<?, ?>) entry;
                    connection.setRequestProperty(String.valueOf(header.getKey()), String.valueOf(header.getValue()));
                }
            }
            OutputStream out = connection.getOutputStream();
            try {
                out.write(p3 == null ? new byte[0] : p3);
            } finally {
                out.close();
            }
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                if (p4 != null) {
                    p4.onError(null, String.valueOf(status));
                }
                return;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = connection.getInputStream();
            try {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            if (p4 != null) {
                byte[] bytes = body.toByteArray();
                p4.onBodyReceived(status, bytes, bytes.length, true);
            }
        } catch (Exception e) {
            if (p4 != null) {
                p4.onError(e, String.valueOf(e.getMessage()));
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
