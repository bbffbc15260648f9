/*
 * Bundles a request's URL, optional body and result callback for StringLoadTask; the body is
 * passed on only while cacheEnabled stays at its default of true.
 */
package com.telnelor.util;

final class RequestParams {
    String url;
    String body;
    int retries = 0;
    boolean cacheEnabled = true;
    StringCallback callback;
    
    public RequestParams(String url, String body, StringCallback callback) {
        this.body = body;
        this.url = url;
        this.callback = callback;
    }
}
