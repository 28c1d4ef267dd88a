/*
 * Builds a form-encoded POST and sends it through MyOkHttp's client. Calls chain url, params and
 * tag, then enqueue. The URL passes through resolveUrl, and the outcome reaches the
 * IResponseHandler.
 */
package com.dalnelia.goshort.http.builder;

import com.dalnelia.goshort.http.MyOkHttp;
import com.dalnelia.goshort.http.response.IResponseHandler;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 表单 POST 请求构建。
 * 系统属性 "goshort.api.base"（如 http://127.0.0.1:8089）设置后，所有 /api/ 请求都发往该地址。
 */
public class PostBuilder {
    public static final String API_BASE_PROPERTY = "goshort.api.base";

    public MyOkHttp myOkHttp;
    public String url;
    public Map<String, String> params;
    public Object tag;

    public PostBuilder(MyOkHttp myOkHttp) {
        this.myOkHttp = myOkHttp;
    }

    public PostBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public PostBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * The URL is kept from its first "/api/" on and appended to the base once the base's trailing
     * slashes are removed. For example, base "B//" and URL "S/v1/api/login" give "B/api/login". A
     * URL without "/api/", or an unset or empty property, is returned unchanged.
     */
    public static String resolveUrl(String url) {
        String base = System.getProperty(API_BASE_PROPERTY);
        int api = url.indexOf("/api/");
        if (base == null || base.isEmpty() || api < 0) {
            return url;
        }
        return base.replaceAll("/+$", "") + url.substring(api);
    }

    public void enqueue(final IResponseHandler handler) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Entries with a null key or value are dropped instead of being added to the form.
                if (entry.getKey() != null && entry.getValue() != null) {
                    body.add(entry.getKey(), entry.getValue());
                }
            }
        }
        // url must be set before enqueue, because resolveUrl reads it. A tag set here is what
        // MyOkHttp.cancel matches on.
        Request.Builder builder = new Request.Builder().url(resolveUrl(url)).post(body.build());
        if (tag != null) {
            builder.tag(tag);
        }
        myOkHttp.getOkHttpClient().newCall(builder.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // A network failure reaches the handler on the main thread as code 0 with an empty
                // message. The IOException itself is not passed on.
                MyOkHttp.mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onFailure(0, "");
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) {
                if (response.isSuccessful()) {
                    // Only a 2xx response goes to onSuccess, and it is called directly on OkHttp's
                    // callback thread, not through mHandler. Other status codes are posted to the
                    // main thread as failures with the HTTP code.
                    handler.onSuccess(response);
                } else {
                    MyOkHttp.mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            handler.onFailure(response.code(), "");
                        }
                    });
                }
            }
        });
    }
}
