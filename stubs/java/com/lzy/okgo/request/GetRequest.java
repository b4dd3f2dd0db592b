// Stand-in for OkGo / OkServer (not served): the members this app calls, over okhttp.
package com.lzy.okgo.request;

import okhttp3.Request;

/** A GET of a URL; T is the type of its result (a File for downloads). */
public class GetRequest<T> {
    private final String url;

    public GetRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public Request.Builder newRequestBuilder() {
        return new Request.Builder().url(url).get();
    }
}
