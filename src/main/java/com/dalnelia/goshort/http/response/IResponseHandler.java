/*
 * Contract through which the HTTP layer hands a handler a raw response, progress, or a failure
 * code with a message.
 */
package com.dalnelia.goshort.http.response;

import okhttp3.Response;

public interface IResponseHandler {
    void onProgress(long currentBytes, long totalBytes);

    void onSuccess(Response response);

    void onFailure(int statusCode, String error_msg);
}
