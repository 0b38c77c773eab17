package com.http;

import com.loopj.android.http.AsyncHttpClient;

import org.apache.http.conn.scheme.SchemeRegistry;

/**
 * The loopj client of NewApiHttpClient, over the scheme registry it builds.
 */
public class MyAsyncHttpClient extends AsyncHttpClient {

    public MyAsyncHttpClient(SchemeRegistry schemeRegistry) {
        // Uses the given scheme registry in place of loopj's default one.
        super(schemeRegistry);
    }
}
