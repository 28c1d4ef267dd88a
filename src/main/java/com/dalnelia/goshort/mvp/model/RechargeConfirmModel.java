/*
 * Posts the confirm-recharge request with the inherited params field and hands the parsed
 * ResBalance to the caller's Callback. On a 10000 code it also reports an event to Adjust that
 * carries the current user id.
 */
package com.dalnelia.goshort.mvp.model;

import app.util.UserManager;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.dalnelia.goshort.http.MyOkHttp;
import com.dalnelia.goshort.http.bean.ResBalance;
import com.dalnelia.goshort.http.callback.Callback;
import com.dalnelia.goshort.http.response.BeanResponseHandler;
import com.dalnelia.goshort.mvp.base.CCApplication;

import base.BaseModel;

public class RechargeConfirmModel extends BaseModel {
    /**
     * Stays null until execute runs, so cancel called before any execute does nothing.
     */
    public MyOkHttp mMyOkhttp;

    public void cancel() {
        if (mMyOkhttp != null) {
            mMyOkhttp.cancel(this);
        }
    }

    public void execute(final Callback<ResBalance> callback) {
        mMyOkhttp = CCApplication.getInstance().getOkHttp();
        // The request is tagged with this model, and cancel passes the same instance, which is how
        // cancel finds this request.
        mMyOkhttp.post().url("https://www.app.example/api/rechargeConfirm")
                .params(params).tag(this).enqueue(new BeanResponseHandler<ResBalance>() {
            @Override
            public void onFailure(int code, String msg) {
                callback.onFailure(code, msg);
            }

            @Override
            public void onSuccess(int code, String msg, ResBalance result) {
                if (code == 10000) {
                    callback.onSuccess(code, msg, result);

                    // Report the recharge to Adjust
                    AdjustEvent adjustEvent = new AdjustEvent("YOUR_ADJUST_EVENT_TOKEN");
                    adjustEvent.addCallbackParameter("user_id", UserManager.getUserId());
                    // Runs only after the caller's onSuccess has returned, so an exception thrown
                    // in that callback skips the tracking.
                    Adjust.trackEvent(adjustEvent);
                } else {
                    callback.onFailure(code, msg);
                }
            }
        });
    }
}
