/*
 * Fetches a list by posting the inherited params and turns the reply into BeanHomeBanner objects
 * for the caller. The handler delivers the body as a raw string, and FastJsonTools.parseArray
 * turns it into the list only after the code check passes.
 */
package com.dalnelia.goshort.mvp.model;

import com.dalnelia.goshort.http.FastJsonTools;
import com.dalnelia.goshort.http.MyOkHttp;
import com.dalnelia.goshort.http.bean.BeanHomeBanner;
import com.dalnelia.goshort.http.callback.Callback;
import com.dalnelia.goshort.http.response.RawResponseHandler;
import com.dalnelia.goshort.mvp.base.CCApplication;

import java.util.List;

import base.BaseModel;

public class TrailerModel extends BaseModel {
    /**
     * Set by execute; cancel checks it for null, so calling cancel first has no effect.
     */
    public MyOkHttp okHttp;

    public void cancel() {
        if (okHttp != null) {
            okHttp.cancel(this);
        }
    }

    public void execute(final Callback<List<BeanHomeBanner>> callback) {
        okHttp = CCApplication.getInstance().getOkHttp();
        okHttp.post().url("https://www.app.example/api/trailerList")
                .params(params).tag(this).enqueue(new RawResponseHandler() {

            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }

            @Override
            public void onSuccess(int statusCode, String message, String rawResponse) {
                if (statusCode == 10000) {
                    // Parsing runs only for code 10000. Other codes skip it and go straight to
                    // onFailure with the server message.
                    final List<BeanHomeBanner> list = FastJsonTools.parseArray(rawResponse, BeanHomeBanner.class);
                    callback.onSuccess(statusCode, message, list);
                } else {
                    callback.onFailure(statusCode, message);
                }
            }
        });
    }


}
