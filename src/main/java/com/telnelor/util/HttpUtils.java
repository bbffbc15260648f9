/*
 * Performs blocking HTTP GETs through one shared, statically configured Apache client and returns
 * the response body as bytes. Any failure surfaces as an unchecked HttpException. Non-2xx
 * responses are drained before the exception is thrown so their pooled connection can be reused.
 */
package com.telnelor.util;

import android.util.Log;

import com.telnelor.network.HttpRequester;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

public final class HttpUtils {

    private static DefaultHttpClient client;
    static {
        // Runs once at class load: 20 s to connect, 60 s between reads, 8 KB socket buffers and
        // Expect: 100-continue; only the http scheme on port 80 is registered with the connection
        // manager.
        HttpParams params = new BasicHttpParams();

        HttpConnectionParams.setConnectionTimeout(params, 20000);
        HttpConnectionParams.setSoTimeout(params, 60000);
        HttpConnectionParams.setSocketBufferSize(params, 8192);
        HttpProtocolParams.setUseExpectContinue(params, true);

        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory
                .getSocketFactory(), 80));

        // The thread-safe manager lets concurrent callers share the single client.
        ClientConnectionManager cm = new ThreadSafeClientConnManager(params,
                schemeRegistry);
        client = new DefaultHttpClient(cm, params);
    }

    /**
     * Blocks the calling thread for the whole request and body read.
     */
    public static byte[] fetchBytes(String url) {
        try {
            Logger.debug("HttpUtils", "getData:" + url);
            HttpEntity entity = executeGet(url);
            return EntityUtils.toByteArray(entity);
        } catch (Exception e) {
            Log.e("HttpUtils", "Get data error", e);
            throw new HttpException(e);
        }
    }

    private static HttpEntity executeGet(String url) {
        HttpEntity entity;
        final HttpGet httpGet = new HttpGet(HttpRequester.resolveUrl(url));

        // The header value is built from fixed literals only.
        final String userAgent = "yixin" + "_" + "httputils" + "/"
                + "0.00";
        httpGet.setHeader("User-Agent", userAgent);

        try {
            HttpResponse response = client.execute(httpGet);
            StatusLine statusLine = response.getStatusLine();
            if (statusLine == null) {
                Log.e("HttpUtils", "StatusLine is null");
                throw new HttpException();
            }
            final int statusCode = statusLine.getStatusCode();
            // Only 200 through 299 count as success; a 304 or a 404, for example, is rejected with
            // its code.
            if (statusCode < 200 || statusCode > 299) {
                // Reading the body to its end hands the connection back to the pool.
                EntityUtils.consumeQuietly(response.getEntity());
                throw new HttpException(statusCode);
            }
            entity = response.getEntity();
        } catch (Exception e) {
            // HttpExceptions built above pass through unchanged so their status code survives;
            // anything else is logged and wrapped with status -1.
            if (e instanceof HttpException) {
                throw (HttpException) e;
            }
            Log.e("HttpUtils", "Get data error", e);
            throw new HttpException(e);
        }
        return entity;
    }
}
