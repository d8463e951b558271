/*
 * Stand-in for the interactive-ad renderer SDK's request to the ad service for an ad's config (the
 * SDK's core is not in the tree and not served; the ad service can't be had here): no ad service is
 * reached, and every request is answered, off the main thread as a network call is, with a config
 * that holds no ad, so the renderer reports that no ad is available.
 */
package com.fenlelia.adrenderer.common;

import android.content.Context;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class VastRequester {

    public VastRequester(Context context) {
    }

    public void fetch(String url, final Callback callback) {
        final Request request = new Request.Builder().url(url).build();
        final Call call = new OkHttpClient().newCall(request);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Response response = new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .body(ResponseBody.create("{}", MediaType.get("application/json"))).build();
                try {
                    callback.onResponse(call, response);
                } catch (IOException e) {
                    callback.onFailure(call, e);
                }
            }
        }).start();
    }
}
