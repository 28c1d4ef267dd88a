/*
 * Posts the inherited params to the myHelp endpoint and, on success, may reset the stored
 * helpTasks value before handing the ResMyHelp to the callback. execute must come before cancel,
 * since mMyOkhttp is set only there.
 */
package com.dalnelia.goshort.mvp.model;

import app.util.SharedPrefs;

import com.dalnelia.goshort.http.MyOkHttp;
import com.dalnelia.goshort.http.bean.ResMyHelp;
import com.dalnelia.goshort.http.callback.Callback;
import com.dalnelia.goshort.http.response.BeanResponseHandler;
import com.dalnelia.goshort.mvp.base.CCApplication;

import base.BaseModel;

public class MyHelpModel extends BaseModel {

    public MyOkHttp mMyOkhttp;

    public void cancel() {
        mMyOkhttp.cancel(this);
    }

    public void execute(final Callback<ResMyHelp> callback) {
        mMyOkhttp = CCApplication.getInstance().getOkHttp();
        mMyOkhttp.post().url("https://www.video-app.example/api/myHelp").params(params).tag(this).enqueue(new BeanResponseHandler<ResMyHelp>() {

            @Override
            public void onFailure(int errcode, String errmsg) {
                callback.onFailure(errcode, errmsg);
            }

            @Override
            public void onSuccess(int code, String msg, ResMyHelp data) {
                if (code == 10000) {
                    try {
                        // Statuses 1, 2 and 4 set helpTasks to an empty string. Status 3 or any
                        // other value leaves the stored value as it is. If data is null or
                        // getStatus throws, the empty catch below skips the reset.
                        if (data.getStatus() == 4 || data.getStatus() == 1 || data.getStatus() == 2) {
                            SharedPrefs.put("helpTasks", "");
                        }
                    } catch (Exception e) {
                    }
                    // Reached whether or not the reset ran or threw, so success is reported for
                    // every 10000 reply.
                    callback.onSuccess(code, msg, data);
                } else {
                    // Non-10000 codes skip the helpTasks check entirely.
                    callback.onFailure(code, msg);
                }
            }
        });
    }
}
