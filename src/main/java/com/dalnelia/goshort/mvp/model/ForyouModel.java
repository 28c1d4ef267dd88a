/*
 * Loads a list of BeanHomeBanner items from a versioned endpoint: execute posts the inherited
 * params, receives the body unparsed, and on status 10000 turns it into a list with
 * FastJsonTools.parseArray before Callback.onSuccess. cancel tolerates a client that has not been
 * set yet.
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

public class ForyouModel extends BaseModel {

    public MyOkHttp okHttp;

    public void cancel() {
        // Skips cancelling when execute has never run and the field is still null.
        if (okHttp != null)
            okHttp.cancel(this);
    }

    public void execute(final Callback<List<BeanHomeBanner>> callback) {
        okHttp = CCApplication.getInstance().getOkHttp();
        okHttp.post()
                .url("https://www.videoapp.example/api/v3.0/foryou")
                .params(params)
                .tag(this)
                .enqueue(new RawResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        callback.onFailure(statusCode, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, String response_msg, String rawResponse) {
                        if (statusCode == 10000) {
                            // Reached only for status 10000, so failure bodies are never parsed.
                            List<BeanHomeBanner> list = FastJsonTools.parseArray(rawResponse, BeanHomeBanner.class);
                            callback.onSuccess(statusCode, response_msg, list);
                        } else {
                            callback.onFailure(statusCode, response_msg);
                        }
                    }
                });
    }
}
