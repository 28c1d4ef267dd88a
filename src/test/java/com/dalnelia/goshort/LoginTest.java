/*
 * Robolectric tests of PhoneLoginActivity's sign-in buttons. Before each test the Facebook SDK's
 * provider is started, the app logs in a guest by IMEI, and the guest is given 70 coins. Each
 * provider test taps its button, captures the intent that was started, and feeds back a success
 * result (TikTok comes back through a new intent instead). assertLoggedIn then checks that the
 * guest account became a provider account of the expected type and kept its coins.
 * ShadowGraphRequest answers Facebook's profile request synchronously with the JSON the test
 * places in its static field.
 */
package com.dalnelia.goshort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import app.util.UserManager;
import backend.Store;

import com.dalnelia.goshort.mvp.base.CCApplication;
import com.dalnelia.goshort.views.MainActivity;
import com.dalnelia.goshort.views.login.PhoneLoginActivity;
import com.dalnelia.goshort.views.webview.AgreementActivity;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestAsyncTask;
import com.facebook.GraphResponse;
import com.facebook.internal.FacebookInitProvider;
import com.facebook.login.FacebookResults;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.linecorp.linesdk.auth.LineLoginApi;

import java.util.Arrays;
import java.util.Date;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** J14: sign-in with Google, Facebook, LINE or TikTok; the agreement it rests on. */
@Config(shadows = LoginTest.ShadowGraphRequest.class)
public class LoginTest extends AppTestBase {

    /** Facebook's Graph "me" answer: what the sign-in service would hand back, supplied by the test. */
    @Implements(value = GraphRequest.class, isInAndroidSdk = false)
    public static class ShadowGraphRequest {
        /**
         * Static and shared by every GraphRequest. A test must set it before any Graph request
         * runs, because executeAsync reads it.
         */
        static JSONObject me;
        @RealObject GraphRequest request;

        /**
         * Invokes the request's callback synchronously, before executeAsync returns, and returns
         * null in place of a task.
         */
        @Implementation
        protected GraphRequestAsyncTask executeAsync() {
            request.getCallback().onCompleted(new GraphResponse(request, null, me.toString(), me));
            return null;
        }
    }

    Store.User guest;

    @Before
    public void guestWithCoins() {
        Robolectric.setupContentProvider(FacebookInitProvider.class); // the host starts the SDK's provider
        // The guest login is asynchronous. The wait ends once a token is stored, and that token is
        // used to find the store user.
        CCApplication.getInstance().loginByImei();
        waitFor(() -> !TextUtils.isEmpty(UserManager.getToken()));
        guest = TestApp.server.store().userByToken(UserManager.getToken());
        // Sets the guest's coins to 70, the value assertLoggedIn expects to survive the sign-in.
        TestApp.server.store().setBalance(guest.userId, 70, 5, 0);
    }

    /**
     * Returns "" when no toast was shown. Otherwise it reads the text of the custom toast layout,
     * and HomeTest also reads toasts through this method.
     */
    static String toastText() {
        if (ShadowToast.getLatestToast() == null) return "";
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.custom_toast_text)).getText().toString();
    }

    /**
     * The type extra is set only when a value is given. The value "storeActivity" makes the screen
     * return a result instead of opening the main screen.
     */
    static ActivityController<PhoneLoginActivity> open(String type) {
        Intent intent = new Intent(CCApplication.getInstance(), PhoneLoginActivity.class);
        if (type != null) {
            intent.putExtra("type", type);
        }
        return Robolectric.buildActivity(PhoneLoginActivity.class, intent).setup();
    }

    /** The provider's result ends in a logged-in user of that type, who keeps the guest's coins, on the main screen. */
    void assertLoggedIn(PhoneLoginActivity activity, int type, String providerId) {
        // The account string is "sns" followed by the type, a colon and the provider ID, for
        // example type 1 and g-1001 give "sns1:g-1001". The userId must match the guest's, so the
        // sign-in upgrades the guest account rather than creating a new one.
        waitFor(activity::isFinishing);
        assertTrue(UserManager.isLoggedIn());
        assertEquals(type, UserManager.getUserType());
        Store.User user = TestApp.server.store().userByToken(UserManager.getToken());
        assertEquals("sns" + type + ":" + providerId, user.account);
        assertEquals(guest.userId, user.userId);
        assertEquals(70, user.coins);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void googleResultLogsIn() throws Exception {
        PhoneLoginActivity activity = open(null).get();
        activity.binding.btGoogle.performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        // Builds a Google account whose expiry is one hour after the current epoch second. It is
        // handed back under the googleSignInAccount extra, and a Google sign-in is user type 1.
        GoogleSignInAccount account = GoogleSignInAccount.zab("{\"id\":\"g-1001\",\"email\":\"ann@example.com\",\"displayName\":\"Ann\",\"photoUrl\":\"https://photos.example/ann.png\","
                + "\"expirationTime\":\"" + (System.currentTimeMillis() / 1000 + 3600) + "\",\"obfuscatedIdentifier\":\"g\",\"grantedScopes\":[]}");
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        assertLoggedIn(activity, 1, "g-1001");
        assertEquals("Ann", UserManager.getNickname());
        assertEquals("https://photos.example/ann.png", UserManager.getAvatar());
    }

    @Test
    public void facebookResultLogsIn() throws Exception {
        ShadowGraphRequest.me = new JSONObject().put("id", "fb-2002").put("name", "Bo").put("email", "bo@example.com");
        PhoneLoginActivity activity = open(null).get();
        activity.binding.btFacebook.performClick();
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        // The token's user ID matches the id in the Graph answer and expires after 3600000 ms (one
        // hour). FacebookResults.success wraps it in the result intent the login screen expects,
        // and a Facebook sign-in is user type 2.
        AccessToken token = new AccessToken("fb-token", FacebookSdk.getApplicationId(), "fb-2002", Arrays.asList("public_profile"),
                null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, new Date(System.currentTimeMillis() + 3600000), null, null);
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, FacebookResults.success(login.intent, token));
        assertLoggedIn(activity, 2, "fb-2002");
        assertEquals("bo@example.com", UserManager.getCurrentUser().getEmail());
    }

    @Test
    public void lineResultLogsIn() {
        PhoneLoginActivity activity = open(null).get();
        activity.binding.btLine.performClick();
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LineLoginApi.ACTION_LOGIN, login.intent.getAction());
        // The LINE result is a plain intent with responseCode SUCCESS. The userId becomes the
        // provider ID, as in "sns4:U3003".
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, new Intent().putExtra("responseCode", "SUCCESS")
                .putExtra("userId", "U3003").putExtra("displayName", "Cy").putExtra("accessToken", "line-token"));
        assertLoggedIn(activity, 4, "U3003");
    }

    @Test
    public void tiktokResultLogsIn() {
        ActivityController<PhoneLoginActivity> controller = open(null);
        PhoneLoginActivity activity = controller.get();
        activity.binding.btTiktok.performClick();
        // TikTok returns no activity result. A code verifier must already exist when the authorize
        // intent goes out, and the answer arrives through newIntent with the authCode, which
        // becomes the provider ID for type 3.
        assertEquals("com.tiktok.open.sdk.auth.AUTHORIZE", shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(TextUtils.isEmpty(activity.codeVerifier));
        controller.newIntent(new Intent().putExtra("authCode", "tt-4004").putExtra("grantedPermissions", "user.info.basic"));
        assertLoggedIn(activity, 3, "tt-4004");
    }

    @Test
    public void uncheckedAgreementRefusesEverySignIn() {
        PhoneLoginActivity activity = open(null).get();
        // With the agreement unchecked, each of the four buttons must show the agreement toast and
        // start nothing. The user type stays 100, the type held after the IMEI login.
        activity.binding.checkbox.setChecked(false);
        for (View button : new View[]{activity.binding.btGoogle, activity.binding.btFacebook,
                activity.binding.btLine, activity.binding.btTiktok}) {
            button.performClick();
            assertEquals(activity.getString(R.string.please_check_the_agreement), toastText());
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(100, UserManager.getUserType());
    }

    @Test
    public void callerAskingForAResultGetsItInsteadOfTheMainScreen() {
        // With the storeActivity type, a successful sign-in finishes with RESULT_OK. The LINE
        // login is the only activity started, so no main screen follows.
        PhoneLoginActivity activity = open("storeActivity").get();
        activity.binding.btLine.performClick();
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, new Intent().putExtra("responseCode", "SUCCESS")
                .putExtra("userId", "U5005").putExtra("accessToken", "t"));
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(LineLoginApi.ACTION_LOGIN, shadowOf(activity).getNextStartedActivity().getAction()); // the last one started: no main screen
        assertEquals(4, UserManager.getUserType());
    }

    @Test
    public void termsAndPrivacyLinksOpenTheAgreementPages() {
        PhoneLoginActivity activity = open(null).get();
        Spanned text = (Spanned) activity.binding.userAgreement.getText();
        // The agreement text carries exactly two links. Each click's intent is read before the
        // next click, and the first link's URL ends in /terms while the second ends in /privacy.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            link.onClick(activity.binding.userAgreement);
            Intent page = shadowOf(activity).getNextStartedActivity();
            assertEquals(AgreementActivity.class.getName(), page.getComponent().getClassName());
            assertTrue(page.getStringExtra("url").endsWith(link == links[0] ? "/terms" : "/privacy"));
        }
    }
}
