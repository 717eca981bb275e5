/*
 * Receives an OkHttp request's outcome: either the IOException or the Response.
 */
package com.bytedance.pangolin.game.proguard;

import java.io.IOException;

import okhttp3.Response;

public interface HttpCallback {

    void onFailure(IOException e);

    void onResponse(Response response);
}
