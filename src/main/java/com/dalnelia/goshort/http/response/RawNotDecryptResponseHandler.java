/*
 * Passes the undecoded response body text and the HTTP status code to a subclass. The body is read
 * and closed on the calling thread. Then either the result or a read failure is posted to
 * MyOkHttp.mHandler, so exactly one of the two callbacks fires per response.
 */
package com.dalnelia.goshort.http.response;

import com.dalnelia.goshort.http.MyOkHttp;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

//执行成功时只返回字符串，不做编解码处理
public abstract class RawNotDecryptResponseHandler implements IResponseHandler {
    /**
     * Here statusCode is the HTTP code from response.code(), not the server result code that the
     * decoding handlers pass.
     */
    public abstract void onSuccess(int statusCode, String responseBodyStr);

    @Override
    public final void onSuccess(final Response response) {
        ResponseBody responseBody = response.body();
        final String finalResponseBodyStr;
        try {
            finalResponseBodyStr = responseBody.string();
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
            // Closing in finally releases the body whether or not the read worked.
            responseBody.close();
        }

        MyOkHttp.mHandler.post(new Runnable() {
            @Override
            public void run() {
                onSuccess(response.code(), finalResponseBodyStr);
            }
        });
    }

    @Override
    public void onProgress(long currentBytes, long totalBytes) {
    }
}
