/*
 * Works like the typed handler but hands the subclass the decoded data as a string instead of a
 * parsed object. The data field is always run through Des3, with no check for empty or "[]".
 * Reading, logging and decoding happen on the calling thread before a single result is posted to
 * MyOkHttp.mHandler.
 */
package com.dalnelia.goshort.http.response;

import app.util.Logger2;
import app.util.UserManager;

import android.text.TextUtils;

import com.dalnelia.goshort.http.Des3;
import com.dalnelia.goshort.http.FastJsonTools;
import com.dalnelia.goshort.http.MyOkHttp;
import com.dalnelia.goshort.http.bean.ResultBean;
import com.dalnelia.goshort.mvp.base.CCApplication;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class RawResponseHandler implements IResponseHandler {
    public abstract void onSuccess(int statusCode, String message, String responseBodyStr);

    @Override
    public final void onSuccess(final Response response) {
        ResponseBody responseBody = response.body();
        // Both values are assigned inside the try so they are definitely set before the post; the
        // IOException path returns before that.
        final String finalResponseBodyStr;
        final ResultBean finalResult;
        try {
            String responseBodyStr = responseBody.string();

            Logger2.error("MyHttp", "解密前="+responseBodyStr);
            ResultBean resultBean = null;
            if (!TextUtils.isEmpty(responseBodyStr)) {
                try {
                    resultBean = FastJsonTools.parseObject(responseBodyStr, ResultBean.class);
                    // If this decode throws, resultBean is kept, so the subclass gets the result
                    // code with a null body.
                    responseBodyStr = Des3.decode(resultBean.getData(), "DES3_KEY_PLACEHOLDER");
                    Logger2.error("MyHttp", "解密后==="+responseBodyStr);
                } catch (Exception e) {
                    e.printStackTrace();
                    responseBodyStr = null; // the data could not be read: the raw reply is no data
                }
            }
            finalResponseBodyStr = responseBodyStr;
            finalResult = resultBean;

        } catch (IOException e) {
            e.printStackTrace();
            MyOkHttp.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    onFailure(response.code(), "fail read response body1");
                }
            });
            return;
        } finally {
            responseBody.close();
        }

        MyOkHttp.mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // If the body was empty, finalResult is null and this line throws. That case
                    // and any subclass exception both end in the direct onFailure call below,
                    // which already runs on the handler thread.
                    onSuccess(finalResult.getResultCode(), finalResult.getErrorMsg(), finalResponseBodyStr);
                    if (finalResult.getResultCode() == -9001) {
                        UserManager.logout();
                        CCApplication.getInstance().loginByImei();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(response.code(), "fail read response body1");
                }
            }
        });
    }

    @Override
    public void onProgress(long currentBytes, long totalBytes) {
    }
}
