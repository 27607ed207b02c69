/*
 * Configures TLS for the SDK's HTTP clients and keeps shared flags about it. builder installs into
 * an OkHttp builder a TLS context backed by the platform's default X509 trust manager. ignoreSsl
 * sets the process-wide HttpsURLConnection socket factory to a context using miTM, which hands its
 * checks to that same default manager. closeSsl, reached from ResultCallback when an error message
 * contains sTAG, sets sCloseSsl and reinitialises OkHttpManager, debounced against
 * sLastCloseSslTime. sHadLog suppresses log event 567345 once any entry point has finished.
 */
package com.netease.avg.sdk.net;

import android.util.Log;

import com.netease.avg.sdk.manager.A13SdkLogManager;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class SslUtils {
    /**
     * Substring that ResultCallback.checkSsl looks for in failure messages.
     */
    public static String sTAG = "ssl.SSL";
    private static volatile boolean sHadLog = false;
    /**
     * Stamped by builder; closeSsl does nothing within 2000 ms of it. Example: builder at 10000,
     * error at 11500, gap 1500 < 2000, skipped.
     */
    public static volatile long sLastCloseSslTime = 0L;
    public static boolean sNeedCloseSsl = false;
    public static volatile boolean sHadClosedSsl = false;
    public static volatile boolean sCloseSsl = false;

    public static void builder(OkHttpClient.Builder builder) {
        try {
            if (!sHadLog) {
                A13SdkLogManager.getInstance().openLog(-1, 567345, "ssl");
            }
            sHadLog = true;
            sLastCloseSslTime = System.currentTimeMillis();

            Log.e("ignoreSsl", "do2");

            final SSLContext sc = SSLContext.getInstance("TLS");

            X509TrustManager manager = defaultTrustManager();
            X509TrustManager[] trustManager = new X509TrustManager[1];
            trustManager[0] = manager;
            // Null key managers mean no client certificate is offered.
            sc.init(null, trustManager, new SecureRandom());

            // Any exception above is ignored and leaves the builder's TLS setup unchanged.
            builder.sslSocketFactory(sc.getSocketFactory(), manager);
        } catch (Exception e) {
        }
    }

    private static X509TrustManager defaultTrustManager() throws GeneralSecurityException {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore selects the platform's system CA store; the first X509 manager found is
        // returned.
        tmf.init((KeyStore) null);
        for (TrustManager tm : tmf.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        throw new KeyStoreException("No X509TrustManager available");
    }

    public static void closeSsl() {
        //去抖
        if (Math.abs(System.currentTimeMillis() - sLastCloseSslTime) < 2000) {
            // Math.abs also skips a close when the clock has moved backwards by less than 2000 ms.
            return;
        }
        sCloseSsl = true;
        Log.e("ignoreSsl", "do3");
        if (!sHadLog) {
            A13SdkLogManager.getInstance().openLog(-1, 567345, "ssl2");
        }
        OkHttpManager.getInstance().reInit();
        sHadLog = true;
    }

    /**
     * If getInstance fails, ctx stays null, the NullPointerException from init is swallowed, and
     * null is returned; otherwise default key and trust managers are used.
     */
    public static SSLContext getSslContext() {
        SSLContext ctx = null;
        try {
            ctx = SSLContext.getInstance("TLS");
        } catch (Exception e) {
        }
        try {
            ctx.init(null, null, new SecureRandom());
        } catch (Exception e) {
        }
        return ctx;
    }

    public static void ignoreSsl() {
        try {
            Log.e("ignoreSsl", "do");
            if (!sHadLog) {
                A13SdkLogManager.getInstance().openLog(-1, 567345, "ssl1");
            }
            trustAllHttpsCertificates();
            sHadLog = true;
        } catch (Exception e) {

        }
    }

    private static void trustAllHttpsCertificates() throws Exception {
        // Create a trust manager that validates certificate chains against the platform trust store:

        javax.net.ssl.TrustManager[] trustAllCerts = new javax.net.ssl.TrustManager[1];

        javax.net.ssl.TrustManager tm = new miTM();

        trustAllCerts[0] = tm;
        SSLContext sc = SSLContext.getInstance("SSL");

        // A null SecureRandom uses the provider's default source.
        sc.init(null, trustAllCerts, null);

        // Affects every HttpsURLConnection created afterwards in the process, not OkHttp clients.
        HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
    }

    /**
     * The platform default trust manager is looked up afresh on each check; isServerTrusted and
     * isClientTrusted lie outside the X509TrustManager interface.
     */
    public static class miTM implements javax.net.ssl.TrustManager,

            javax.net.ssl.X509TrustManager {
        public boolean isServerTrusted(

                java.security.cert.X509Certificate[] certs) {
            return true;
        }

        public boolean isClientTrusted(

                java.security.cert.X509Certificate[] certs) {
            return true;
        }

        @Override
        public void checkServerTrusted(

                java.security.cert.X509Certificate[] certs, String authType)
                throws java.security.cert.CertificateException {

            platformTrustManager().checkServerTrusted(certs, authType);
        }

        @Override
        public void checkClientTrusted(

                java.security.cert.X509Certificate[] certs, String authType)
                throws java.security.cert.CertificateException {

            platformTrustManager().checkClientTrusted(certs, authType);
        }

        @Override
        public java.security.cert.X509Certificate[] getAcceptedIssuers() {
            try {
                return defaultTrustManager().getAcceptedIssuers();
            } catch (GeneralSecurityException e) {
                // If no platform manager is available, an empty issuer list is reported.
                return new X509Certificate[0];
            }
        }

        private static X509TrustManager platformTrustManager() throws CertificateException {
            try {
                return defaultTrustManager();
            } catch (GeneralSecurityException e) {
                // Wrapped so the lookup failure matches the checked exception the check methods
                // declare.
                throw new CertificateException(e);
            }
        }
    }


}
