package com.telnelor.util;

import com.telnelor.network.HttpRequester;
import com.telnelor.network.ServerType;

/**
 * Requests a string off the main thread and hands it to a StringCallback on the main thread. The
 * posted body travels in RequestParams: caching is on by default, so StringLoadTask calls
 * get(url, body), which posts the body (e.g. the SdkParams JSON of the update check).
 */
public final class HttpClient2 {

    /**
     * The get methods block on the network, so call them off the main thread.
     */
    public static final HttpClient2 instance = new HttpClient2();

    /**
     * Every request goes through this one requester; the URL decides the host.
     */
    private final HttpRequester requester = new HttpRequester(ServerType.ILOOK);

    /**
     * The callback gets null when the request fails.
     */
    public static void post(String url, String body, StringCallback callback) {
        new StringLoadTask(new RequestParams(url, body, callback)).execute();
    }

    /**
     * GETs url and returns the response text; throws HttpException on failure.
     */
    public String get(String url) {
        // A null body makes HttpRequester send a GET.
        return requester.post(url, null);
    }

    /**
     * POSTs body and returns the response text; throws HttpException on failure.
     */
    public String get(String url, String body) {
        // Same requester as get(url), but a non-null body makes it a POST.
        return requester.post(url, body);
    }
}
