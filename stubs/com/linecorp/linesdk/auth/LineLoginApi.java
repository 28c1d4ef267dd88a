package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.linecorp.linesdk.LineApiResponseCode;

/**
 * Stand-in for the LINE SDK's login entry (a sign-in service, not served by any registry). The login
 * intent leads nowhere by itself: whoever answers it (the host, or a test) returns an intent whose extras
 * carry the result — "responseCode" (a LineApiResponseCode name), "userId", "displayName",
 * "statusMessage", "pictureUrl", "accessToken", "errorMessage".
 */
public class LineLoginApi {
    public static final String ACTION_LOGIN = "com.linecorp.linesdk.auth.LOGIN";

    public static Intent getLoginIntent(Context context, String channelId, LineAuthenticationParams params) {
        Intent intent = new Intent(ACTION_LOGIN);
        intent.setPackage(context.getPackageName());
        intent.putExtra("channelId", channelId);
        return intent;
    }

    public static LineLoginResult getLoginResultFromIntent(Intent data) {
        if (data == null) {
            return new LineLoginResult(LineApiResponseCode.INTERNAL_ERROR, null, null, "no result intent");
        }
        LineApiResponseCode code = LineApiResponseCode.valueOf(data.getStringExtra("responseCode"));
        if (code != LineApiResponseCode.SUCCESS) {
            return new LineLoginResult(code, null, null, data.getStringExtra("errorMessage"));
        }
        String picture = data.getStringExtra("pictureUrl");
        LineLoginResult.LineProfile profile = new LineLoginResult.LineProfile(data.getStringExtra("userId"),
                data.getStringExtra("displayName"), picture == null ? null : Uri.parse(picture), data.getStringExtra("statusMessage"));
        LineLoginResult.LineCredential credential = new LineLoginResult.LineCredential(data.getStringExtra("accessToken"));
        return new LineLoginResult(code, profile, credential, null);
    }
}
