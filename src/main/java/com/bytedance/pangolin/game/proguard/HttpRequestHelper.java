/*
 * Sends asynchronous GET requests through OkHttp and hands the outcome to an HttpCallback. One
 * shared instance is exposed, but each request builds a new client with a three-second read
 * timeout.
 */
package com.bytedance.pangolin.game.proguard;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpRequestHelper {

    private HttpRequestHelper() {

    }

    public final static HttpRequestHelper instance = new HttpRequestHelper();

    public OkHttpClient createClient() {
        return new OkHttpClient.Builder()
                .readTimeout(3, TimeUnit.SECONDS)
                .build();
    }

    public void request(String url, HttpCallback callback) {
        OkHttpClient client = createClient();
        Request request = new Request.Builder().url(url).build();
        Call call = client.newCall(request);
        // enqueue runs the call on OkHttp's dispatcher, so the callback methods run off the
        // caller's thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) {

                // The response is handed over unread and unclosed, so the callback owns it and
                // must close it.
                callback.onResponse(response);
            }
        });
    }
}
