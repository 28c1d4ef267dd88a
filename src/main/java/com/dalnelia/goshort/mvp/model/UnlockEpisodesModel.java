/*
 * Posts an unlock-episodes request with the inherited params and passes the parsed
 * ResUnlockEpisodes to the caller's Callback.
 */
package com.dalnelia.goshort.mvp.model;

import com.dalnelia.goshort.http.MyOkHttp;
import com.dalnelia.goshort.http.bean.ResUnlockEpisodes;
import com.dalnelia.goshort.http.callback.Callback;
import com.dalnelia.goshort.http.response.BeanResponseHandler;
import com.dalnelia.goshort.mvp.base.CCApplication;

import base.BaseModel;

public class UnlockEpisodesModel extends BaseModel {
    public MyOkHttp mMyOkhttp;

    /**
     * Cancels by the same model instance that execute uses as the tag; before execute, mMyOkhttp
     * is null and nothing happens.
     */
    public void cancel() {
        if (mMyOkhttp != null) {
            mMyOkhttp.cancel(this);
        }
    }

    public void execute(final Callback<ResUnlockEpisodes> callback) {
        mMyOkhttp = CCApplication.getInstance().getOkHttp();
        mMyOkhttp.post().url("https://www.app.example/api/unlockEpisodes")
                .params(params).tag(this).enqueue(new BeanResponseHandler<ResUnlockEpisodes>() {
            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }

            @Override
            public void onSuccess(int code, String msg, ResUnlockEpisodes result) {
                // Success is decided by the code, not by the result object: only 10000 reaches
                // onSuccess, and for any other code the result is dropped.
                if (code == 10000) {
                    callback.onSuccess(code, msg, result);
                } else {
                    callback.onFailure(code, msg);
                }
            }
        });
    }
}
