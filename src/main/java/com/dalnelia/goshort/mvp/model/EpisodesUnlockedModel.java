/*
 * Loads unlocked episodes as a list: execute posts the inherited params, receives the raw body
 * string, and on status 10000 converts it with FastJsonTools.parseArray into ResEpisodesUnlocked
 * objects before calling Callback.onSuccess. cancel checks the client for null, so it is harmless
 * before the first execute.
 */
package com.dalnelia.goshort.mvp.model;

import com.dalnelia.goshort.http.FastJsonTools;
import com.dalnelia.goshort.http.MyOkHttp;
import com.dalnelia.goshort.http.bean.ResEpisodesUnlocked;
import com.dalnelia.goshort.http.callback.Callback;
import com.dalnelia.goshort.http.response.RawResponseHandler;
import com.dalnelia.goshort.mvp.base.CCApplication;

import java.util.List;

import base.BaseModel;

public class EpisodesUnlockedModel extends BaseModel {

    public MyOkHttp okHttp;

    public void cancel() {
        // The client stays null until execute assigns it.
        if (okHttp != null)
            okHttp.cancel(this);
    }

    public void execute(final Callback<List<ResEpisodesUnlocked>> callback) {
        okHttp = CCApplication.getInstance().getOkHttp();
        okHttp.post()
                .url("https://www.videoapp.example/api/episodesUnlocked")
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
                            // Runs only for status 10000; other statuses skip parsing and go to
                            // onFailure with the server message.
                            List<ResEpisodesUnlocked> list = FastJsonTools.parseArray(rawResponse, ResEpisodesUnlocked.class);
                            callback.onSuccess(statusCode, response_msg, list);
                        } else {
                            callback.onFailure(statusCode, response_msg);
                        }
                    }
                });
    }
}
