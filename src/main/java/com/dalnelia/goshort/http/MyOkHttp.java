/*
 * Holds the OkHttpClient that request builders send through. It also holds one main-looper
 * Handler, shared by all instances, for posting results to the UI thread.
 */
package com.dalnelia.goshort.http;

import android.os.Handler;
import android.os.Looper;

import com.dalnelia.goshort.http.builder.PostBuilder;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * OkHttp 封装：请求构建、按 tag 取消，回调切回主线程
 */
public class MyOkHttp {
    public static Handler mHandler = new Handler(Looper.getMainLooper());
    public OkHttpClient client;

    public MyOkHttp(OkHttpClient client) {
        this.client = client;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public PostBuilder post() {
        return new PostBuilder(this);
    }

    /**
     * Queued and running calls are both searched, because a matching request may be in either. tag
     * must not be null.
     */
    public void cancel(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
