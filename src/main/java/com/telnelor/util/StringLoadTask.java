/*
 * Runs one string request from RequestParams on an AsyncTask background thread and passes the
 * text, or null on any failure, to the callback on the UI thread.
 */
package com.telnelor.util;

import android.os.AsyncTask;

final class StringLoadTask extends AsyncTask {

    RequestParams params;

    public StringLoadTask(RequestParams params) {
        this.params = params;
    }

    private String fetchString() {
        String result;
        if (params == null) {
            result = null;
        } else {
            try {
                if (!params.cacheEnabled) {
                    // Uncached requests skip the body.
                    result = HttpClient2.instance.get(params.url);
                } else {
                    result = HttpClient2.instance.get(params.url, params.body);
                }
            } catch (Exception e) {
                result = null;
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    protected final Object doInBackground(Object[] args) {
        return fetchString();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        String text = (String) obj;
        // No callback is made when params or its callback is null.
        if(params != null) {
            if(params.callback != null) {
                params.callback.onResult(text);
            }
        }
    }

}
