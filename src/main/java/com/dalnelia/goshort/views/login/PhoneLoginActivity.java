/*
 * Login screen offering Facebook, Google, TikTok and LINE sign-in, where each provider button
 * first requires the agreement checkbox, which initViews ticks by default. Every provider flow
 * ends by calling LoginPresenter.login with a numeric type (1 Google, 2 Facebook, 3 TikTok, 4
 * LINE), the provider's user id or auth code, and the current UserManager token; the presenter
 * answers through onLoginSuccess or onError. Google and LINE results return through
 * onActivityResult under request codes 5000 and 5001, Facebook through the CallbackManager that
 * also receives those results, and TikTok through the launching intent or onNewIntent. Tracking
 * keys "login_1" to "login_6" record screen open, exit, attempt, success, cancel and failure, with
 * the provider number sent as "dramaId" or as content.
 */
package com.dalnelia.goshort.views.login;

import app.util.AppUtils;
import app.util.Logger2;
import app.util.StatusBarMode;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import app.util.UserManager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.activity.ComponentActivity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.linecorp.linesdk.Scope;
import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;
import com.safedk.android.utils.Logger;
import com.dalnelia.goshort.R;
import com.dalnelia.goshort.http.bean.BaseBean;
import com.dalnelia.goshort.http.bean.BeanLogin;
import com.dalnelia.goshort.http.callback.Callback;
import com.dalnelia.goshort.mvp.base.BaseActivity;
import com.dalnelia.goshort.mvp.base.CCApplication;
import com.dalnelia.goshort.mvp.model.TiktokAccessTokenModel;
import com.dalnelia.goshort.views.MainActivity;
import com.dalnelia.goshort.views.webview.AgreementActivity;
import com.tiktok.open.sdk.auth.AuthApi;
import com.tiktok.open.sdk.auth.AuthRequest;
import com.tiktok.open.sdk.auth.AuthResponse;
import com.tiktok.open.sdk.auth.utils.PKCEUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import analytics.AnalyticsEvents;
import analytics.BuriedTracker;

import app.binding.PhoneLoginActivityBinding;

import contract.LoginView;

import app.presenter.LoginPresenter;

public class PhoneLoginActivity
        extends BaseActivity<LoginPresenter>
        implements LoginView, CompoundButton.OnCheckedChangeListener {
    /**
     * Read from the extras with "" as the default; an empty value makes a successful login open
     * MainActivity, and any other value returns RESULT_OK to the caller instead.
     */
    public String type;
    public GoogleSignInClient googleSignInClient;
    public AppEventsLogger logger;
    /**
     * Created in initViews before any button can be pressed, and given every onActivityResult call
     * so the Facebook SDK can route its own result to the callback registered in
     * registerFacebookCallback.
     */
    public CallbackManager callbackManager;
    public PhoneLoginActivityBinding binding;
    public AuthApi authApi;
    /**
     * PKCE verifier made fresh on each TikTok button press and sent again with the auth code in
     * the token parameters; it lives in a field because the response arrives in a later callback,
     * and it is null if this instance never started a TikTok authorization.
     */
    public String codeVerifier;

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    /**
     * Shared by the title back view and the hardware back key, so both paths record "login_2" with
     * the current time before finishing.
     */
    public final void exitLogin() {
        BuriedTracker.getInstance()
                .trackByDate("login_2", System.currentTimeMillis());
        finish();
    }

    /**
     * Registers on this activity's callbackManager on every Facebook button press. On success it
     * shows loading and requests the user's profile from the Graph API; that request's callback
     * either reports failure or passes the profile to the presenter with type 2.
     */
    public final void registerFacebookCallback() {
        LoginManager.getInstance()
                .registerCallback(
                        callbackManager,
                        new FacebookCallback<LoginResult>() {
                            @Override
                            public void onSuccess(LoginResult loginResult) {
                                // Handle success
                                AccessToken token = AccessToken.getCurrentAccessToken();
                                String facebookAccessToken = token.getToken();
                                String facebookUserId = token.getUserId();
                                // On this path the loading indicator is dismissed here only when
                                // the Graph request fails.
                                showLoading();

                                GraphRequest request =
                                        GraphRequest.newMeRequest(
                                                loginResult.getAccessToken(),
                                                new GraphRequest.GraphJSONObjectCallback() {
                                                    @Override
                                                    public void onCompleted(
                                                            JSONObject object,
                                                            GraphResponse response) {
                                                        // A Graph error still toasts a failure even though
                                                        // Facebook login itself succeeded; tracking is
                                                        // wrapped so an exception while building or sending
                                                        // the event is swallowed after the toast has shown.
                                                        if (response.getError() != null) {
                                                            dismissLoading();
                                                            ToastUtils.showToast(R.string.login_failed);
                                                            try {
                                                                Map<String, String> trackMap = new HashMap();
                                                                trackMap.put("key", "login_6");
                                                                trackMap.put("date", String.valueOf(System.currentTimeMillis()));
                                                                trackMap.put("dramaId", String.valueOf(2));
                                                                trackMap.put("content", response.getError().getErrorMessage());
                                                                BuriedTracker.getInstance().track(trackMap);
                                                            } catch (Exception ignore) {

                                                            }
                                                        } else {
                                                            // optString returns "" for absent keys, so a profile
                                                            // without email or name sends empty strings to the
                                                            // presenter.
                                                            String email = object.optString("email");
                                                            String name = object.optString("name");
                                                            String birthDay =
                                                                    object.optString("user_birthday");
                                                            // The avatar is the Graph picture address for this
                                                            // user id at the large size, built locally rather
                                                            // than read from the response.
                                                            String avatar =
                                                                    "https://graph.facebook.com/"
                                                                            + facebookUserId
                                                                            + "/picture?type=large";
                                                            // Type 2 marks Facebook; the Facebook user id serves
                                                            // as the account id, along with the token
                                                            // UserManager currently holds.
                                                            presenter.login(
                                                                    2,
                                                                    facebookUserId,
                                                                    UserManager.getToken(),
                                                                    email,
                                                                    name,
                                                                    avatar);
                                                        }
                                                    }
                                                });
                                Bundle parameters = new Bundle();
                                // Limits which profile fields the Graph API returns; it must be
                                // set before executeAsync sends the request.
                                parameters.putString(
                                        "fields", "id,name,link,email,gender, birthday");
                                request.setParameters(parameters);
                                request.executeAsync();
                            }

                            @Override
                            public void onCancel() {
                                // Handle cancellation
                                Map<String, String> trackMap = new HashMap();
                                trackMap.put("key", "login_5");
                                trackMap.put("date", String.valueOf(System.currentTimeMillis()));
                                trackMap.put("dramaId", String.valueOf(2));
                                BuriedTracker.getInstance().track(trackMap);
                            }

                            @Override
                            public void onError(FacebookException exception) {
                                // Handle error
                                Map<String, String> trackMap = new HashMap();
                                trackMap.put("key", "login_6");
                                trackMap.put("date", String.valueOf(System.currentTimeMillis()));
                                trackMap.put("dramaId", String.valueOf(2));
                                trackMap.put("content", exception.toString());
                                BuriedTracker.getInstance().track(trackMap);
                                ToastUtils.showToast(R.string.login_failed);
                            }
                        });
    }

    /**
     * Runs for the launching intent in initViews and for every intent in onNewIntent, returning
     * early when the intent carries no TikTok response. With an auth code it sends a token request
     * through TiktokAccessTokenModel and, without waiting for that request, logs in with type 3
     * using the auth code itself as the id. Without a code, a non-zero error code is only logged;
     * a response with neither is ignored.
     */
    public final void handleTikTokResponse(Intent intent) {
        // Parses the auth code from the redirect url that TikTok sends back to the app.
        AuthResponse authResponse =
                authApi.getAuthResponseFromIntent(intent, "https://www.app-th.example/tiktok");
        if (authResponse == null) {
            return;
        }

        if (!TextUtils.isEmpty(authResponse.getAuthCode())) {
            String authCode = authResponse.getAuthCode();

            authResponse.getGrantedPermissions();
            Map<String, String> params = new HashMap<String, String>();
            params.put("code", authCode);
            params.put("client_key", "YOUR_TIKTOK_CLIENT_KEY");
            params.put("client_secret", "");
            params.put("grant_type", "authorization_code");
            params.put("redirect_uri", "REDIRECT_URL");
            // Must be the same verifier passed to AuthRequest in onClick, or the code exchange
            // cannot match the authorization.
            params.put("code_verifier", this.codeVerifier);


            TiktokAccessTokenModel model = new TiktokAccessTokenModel();
            model.params = params;
            model.execute(new Callback<BaseBean>() {
                @Override
                public void onSuccess(int code, String msg, BaseBean data) {
                }

                @Override
                public void onFailure(int statusCode, String err) {
                }

            });
            presenter.login(3, authCode, UserManager.getToken(), "", "", "");
        } else if (authResponse.getErrorCode() != 0) {
            if (!TextUtils.isEmpty(authResponse.getErrorMsg())) {
                Logger2.error("wy", authResponse.getErrorCode() + "  " + authResponse.getErrorMsg());
            } else if (!TextUtils.isEmpty(authResponse.getAuthErrorDescription())) {
                Logger2.error("wy", authResponse.getAuthError() + "  " + authResponse.getAuthErrorDescription());
            } else {
                Logger2.error("wy", authResponse.getErrorCode() + "  " + authResponse.getAuthError());
            }
        }
    }

    /**
     * SUCCESS logs in with type 4 using the LINE user id, display name and picture; CANCEL only
     * records "login_5" for provider 4; every other response code toasts a failure and records
     * "login_6" with the error data.
     */
    public final void handleLineLoginResult(LineLoginResult result) {
        switch (result.getResponseCode()) {
            case SUCCESS:
                // Login successful
                String accessToken = result.getLineCredential().getAccessToken().getTokenString();
                String nickname = result.getLineProfile().getDisplayName();
                String statusMessage = result.getLineProfile().getStatusMessage();
                String lineUserId = result.getLineProfile().getUserId();
                Uri headUri = result.getLineProfile().getPictureUrl();
                // A missing picture gives a null avatar here, whereas the Google path sends "" in
                // the same case.
                String avatar = headUri != null ? headUri.toString() : null;
                presenter.login(4, lineUserId, UserManager.getToken(), "", nickname, avatar);
                break;

            case CANCEL:
                // Login canceled by user
                Log.e("ERROR", "LINE Login Canceled by user.");
                Map<String, String> trackMap = new HashMap();
                trackMap.put("key", "login_5");
                trackMap.put("date", String.valueOf(System.currentTimeMillis()));
                trackMap.put("dramaId", String.valueOf(4));
                BuriedTracker.getInstance().track(trackMap);
                break;

            default:
                // Login FAILED!
                Log.e("ERROR", "Login FAILED!");
                // The error data is logged outside the try, so only the tracking step has its
                // exceptions swallowed.
                Log.e("ERROR", result.getErrorData().toString());
                ToastUtils.showToast(R.string.login_failed);

                try {
                    Map<String, String> errorTrackMap = new HashMap();
                    errorTrackMap.put("key", "login_6");
                    errorTrackMap.put("date", String.valueOf(System.currentTimeMillis()));
                    errorTrackMap.put("dramaId", String.valueOf(4));
                    errorTrackMap.put("content", result.getErrorData().toString());
                    BuriedTracker.getInstance().track(errorTrackMap);
                } catch (Exception ignore) {

                }

                break;
        }
    }

    /**
     * getResult throws the task's failure as ApiException, which dismisses the loading shown by
     * startGoogleSignIn, toasts, and records "login_6" for provider 1. On success the Google
     * account id, email, name and photo (or "" without one) go to the presenter as type 1.
     */
    public final void handleGoogleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            Uri headUri = account.getPhotoUrl();
            presenter.login(
                    1,
                    account.getId(),
                    UserManager.getToken(),
                    account.getEmail(),
                    account.getDisplayName(),
                    headUri != null ? headUri.toString() : "");
        } catch (ApiException e) {
            e.printStackTrace();
            dismissLoading();
            ToastUtils.showToast(R.string.login_failed);

            try {
                Map<String, String> errorTrackMap = new HashMap();
                errorTrackMap.put("key", "login_6");
                errorTrackMap.put("date", String.valueOf(System.currentTimeMillis()));
                errorTrackMap.put("dramaId", String.valueOf(1));
                errorTrackMap.put("content", e.getMessage());
                BuriedTracker.getInstance().track(errorTrackMap);
            } catch (Exception ignore) {

            }
        }
    }

    /**
     * Shows loading before launching Google sign-in under request code 5000, the code
     * onActivityResult checks; the loading is cleared there on cancel, or in
     * handleGoogleSignInResult on failure.
     */
    public final void startGoogleSignIn() {
        showLoading();
        Intent signInIntent = googleSignInClient.getSignInIntent();
        PhoneLoginActivity.startActivityForResultSafely(this, signInIntent, 5000);
    }

    /**
     * Builds a client with the same options as initViews and signs out, with a completion listener
     * bound to this activity that takes no further action. Used when the Google button is pressed
     * while an account is cached, so that press signs out, and a later press, once the cached
     * account is cleared, starts sign-in.
     */
    public final void signOutGoogle() {
        GoogleSignInOptions gso =
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .build();

        GoogleSignInClient signInClient = GoogleSignIn.getClient(this, gso);

        signInClient
                .signOut()
                .addOnCompleteListener(
                        this,
                        new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(Task<Void> task) {
                                // Handle sign-out completion
                            }
                        });
    }

    /**
     * Stores the login in UserManager before the application-wide refresh calls and navigation.
     * With an empty type it opens MainActivity; otherwise it sets RESULT_OK for the caller. Both
     * paths log sign-up, record "login_4" with the returned login type, and finish.
     */
    @Override
    public void onLoginSuccess(BeanLogin beanLogin) {
        UserManager.login(beanLogin);
        CCApplication.getInstance().refreshBalance();
        CCApplication.getInstance().notifyRefreshAll();
        if (TextUtils.isEmpty(type)) {
            BaseActivity.launchActivity(this, MainActivity.class);
        } else {
            setResult(RESULT_OK);
        }
        AnalyticsEvents.logSignUp();
        BuriedTracker.getInstance()
                .trackContent(
                        "login_4",
                        System.currentTimeMillis(),
                        String.valueOf(beanLogin.getType()));
        finish();
    }

    /**
     * Ignores the code and message; it only signs out a cached Google account, so the next Google
     * button press starts a fresh sign-in instead of taking the sign-out branch in onClick.
     */
    @Override
    public void onError(int code, String msg) {
        if (GoogleSignIn.getLastSignedInAccount(this) != null) {
            signOutGoogle();
        }
    }

    /**
     * callbackManager receives every result before the request-code checks so Facebook can pick
     * out its own request. For Google (5000), only RESULT_OK and RESULT_CANCELED are handled; any
     * other result code leaves the loading indicator as it is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 5000) {

            if (resultCode == RESULT_OK) {
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                handleGoogleSignInResult(task);
            } else if (resultCode == RESULT_CANCELED) {
                Map<String, String> trackMap = new HashMap();
                trackMap.put("key", "login_5");
                trackMap.put("date", String.valueOf(System.currentTimeMillis()));
                trackMap.put("dramaId", String.valueOf(1));
                BuriedTracker.getInstance().track(trackMap);
                dismissLoading();
            }
        } else if (requestCode == 5001) {
            // For LINE, success, cancel and failure are told apart by the result's response code
            // in handleLineLoginResult, not by resultCode.
            LineLoginResult result = LineLoginApi.getLoginResultFromIntent(data);
            handleLineLoginResult(result);
        }
    }

    @Override
    public void onClick(View view) {
        // Each provider case checks the agreement checkbox first; when it is unchecked the user
        // gets a toast and the method returns before starting any sign-in or tracking.
        switch (view.getId()) {
            case R.id.bt_facebook:
                if (binding.checkbox.isChecked()) {
                    // The callback is registered before logInWithReadPermissions so it is in place
                    // when the Facebook result arrives through onActivityResult.
                    registerFacebookCallback();
                    // Request the user's public profile
                    LoginManager.getInstance()
                            .logInWithReadPermissions(
                                    this, Arrays.asList("public_profile"));
                    BuriedTracker.getInstance()
                            .trackContent(
                                    "login_3",
                                    System.currentTimeMillis(),
                                    String.valueOf(2));
                } else {
                    ToastUtils.showToast(R.string.please_check_the_agreement);
                    return;
                }
                break;
            case R.id.bt_google:
                if (binding.checkbox.isChecked()) {
                    // A cached account means this press only signs out; no sign-in starts and no
                    // "login_3" is recorded until the account is cleared.
                    GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
                    if (account != null) {
                        // Already signed in: sign out of Google
                        signOutGoogle();
                    } else {
                        startGoogleSignIn();
                        BuriedTracker.getInstance()
                                .trackContent(
                                        "login_3",
                                        System.currentTimeMillis(),
                                        String.valueOf(1));
                    }
                } else {
                    ToastUtils.showToast(R.string.please_check_the_agreement);
                    return;
                }
                break;
            case R.id.bt_tiktok:
                if (!binding.checkbox.isChecked()) {
                    ToastUtils.showToast(R.string.please_check_the_agreement);
                    return;
                }
                // A new verifier is made for each attempt, and the same value goes into
                // AuthRequest and later into the token parameters in handleTikTokResponse.
                codeVerifier = PKCEUtils.generateCodeVerifier();
                authApi.authorize(new AuthRequest("YOUR_TIKTOK_CLIENT_KEY", "user.info.basic", "https://www.app-th.example/tiktok", codeVerifier), AuthApi.AuthMethod.TikTokApp);
                break;
            case R.id.bt_line:
                if (binding.checkbox.isChecked()) {
                    try {
                        // Building the LINE intent uses StatusBarMode.appId; any exception while
                        // building or launching it is logged and shown as a login failure instead
                        // of crashing.
                        Intent loginIntent =
                                LineLoginApi.getLoginIntent(
                                        view.getContext(),
                                        StatusBarMode.appId,
                                        new LineAuthenticationParams.Builder()
                                                .scopes(Arrays.asList(Scope.PROFILE))
                                                .build());
                        PhoneLoginActivity.startActivityForResultSafely(this, loginIntent, 5001);
                        BuriedTracker.getInstance()
                                .trackContent(
                                        "login_3",
                                        System.currentTimeMillis(),
                                        String.valueOf(4));
                    } catch (Exception e) {
                        Log.e("ERROR", e.toString());
                        ToastUtils.showToast(R.string.login_failed);
                    }

                } else {
                    ToastUtils.showToast(R.string.please_check_the_agreement);
                    return;
                }

                break;
            case R.id.back:
                exitLogin();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.cancelRequests();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by returning true, so the default back handling does not also
        // run, and "login_2" is recorded just as for the title back view.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitLogin();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.handleTikTokResponse(intent);
    }

    @Override
    public void handleIntentExtras(Bundle data) {
        // An absent key gives "", which onLoginSuccess treats as the MainActivity case.
        type = data.getString("type", "");
    }

    @Override
    public View createContentView() {
        StatusBarUtils.setStatusBarColor(PhoneLoginActivity.this, R.color.home_background);
        StatusBarUtils.setStatusBarMode(PhoneLoginActivity.this, false, false);
        binding = PhoneLoginActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initViews() {

        binding.title.getBackView().setOnClickListener(this);
        binding.btFacebook.setOnClickListener(this);
        binding.btGoogle.setOnClickListener(this);
        binding.btTiktok.setOnClickListener(this);
        binding.btLine.setOnClickListener(this);
        binding.checkbox.setOnCheckedChangeListener(this);
        String curLanguage = CCApplication.getInstance().getSystemLanguage();
        // For the "ar" and "fa" system languages the agreement text is aligned to the end.
        boolean rightGravity = curLanguage.equals("ar");
        rightGravity |= curLanguage.equals("fa");
        if (rightGravity) {
            binding.userAgreement.setGravity(Gravity.END);
        }
        SpannableStringBuilder spannableString = buildAgreementText();
        // LinkMovementMethod is what lets the ClickableSpans in the agreement text receive taps.
        binding.userAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        binding.userAgreement.setText(spannableString);
        // Starts checked, so the provider buttons work until the user unticks the box; the
        // activity's own onCheckedChanged takes no action.
        binding.checkbox.setChecked(true);

        GoogleSignInOptions gso =
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .build();

        googleSignInClient = GoogleSignIn.getClient(this, gso);

        AppEventsLogger.activateApp(getApplication());
        logger = AppEventsLogger.newLogger(this);

        callbackManager = CallbackManager.Factory.create();

        // authApi must exist before handleTikTokResponse reads the launching intent on the next
        // line, since that method calls it immediately.
        authApi = new AuthApi(this);
        // Tiktok authentication callback is handled in this method
        handleTikTokResponse(getIntent());
        BuriedTracker.getInstance()
                .trackByDate("login_1", System.currentTimeMillis());
    }

    /**
     * Builds "<prompt> <terms> & <policy>", and right after each append styles the range from
     * length minus the part's length to length, which is exactly the text just added. For example,
     * a 6-character prompt plus a space (7) followed by a 5-character terms string gives length 12
     * and a span range of 7 to 12. Each part opens AgreementActivity with its own "url" extra and
     * is drawn blue on a transparent background.
     */
    public final SpannableStringBuilder buildAgreementText() {
        String terms = AppUtils.getString(R.string.terms_of_service);
        String policy = AppUtils.getString(R.string.privacy_policy);
        SpannableStringBuilder spannableString =
                new SpannableStringBuilder(AppUtils.getString(R.string.user_login_and_register) + " ");
        spannableString.append(terms);
        ClickableSpan termsSpan =
                new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", "https://www.app.example/terms");
                        Intent intent = new Intent();
                        intent.setClass(PhoneLoginActivity.this, AgreementActivity.class);
                        intent.putExtras(bundle);
                        PhoneLoginActivity.startActivitySafely(PhoneLoginActivity.this, intent);
                    }
                };
        spannableString.setSpan(
                termsSpan,
                spannableString.length() - terms.length(),
                spannableString.length(),
                0);
        // 将字符串设为蓝色
        spannableString.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.blue)),
                spannableString.length() - terms.length(),
                spannableString.length(),
                0);
        spannableString.setSpan(
                new BackgroundColorSpan(Color.TRANSPARENT),
                spannableString.length() - terms.length(),
                spannableString.length(),
                0);
        // The separator is appended only after the terms spans are set, so it falls outside their
        // range.
        spannableString.append(" & ");
        // 设置部分字符串可点击属性
        spannableString.append(policy);
        ClickableSpan policySpan =
                new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", "https://www.app.example/privacy");
                        Intent intent = new Intent();
                        intent.setClass(PhoneLoginActivity.this, AgreementActivity.class);
                        intent.putExtras(bundle);
                        PhoneLoginActivity.startActivitySafely(PhoneLoginActivity.this, intent);
                    }
                };
        // The length is read again after the policy append, so these spans cover only the policy
        // text and not the earlier parts.
        spannableString.setSpan(
                policySpan,
                spannableString.length() - policy.length(),
                spannableString.length(),
                0);
        // 将字符串设为蓝色
        spannableString.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.blue)),
                spannableString.length() - policy.length(),
                spannableString.length(),
                0);
        spannableString.setSpan(
                new BackgroundColorSpan(Color.TRANSPARENT),
                spannableString.length() - policy.length(),
                spannableString.length(),
                0);
        return spannableString;
    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

    }

    /**
     * Does nothing for a null intent and otherwise starts it from the given context;
     * startActivityForResultSafely below does the same and also passes the request code.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    public static void startActivityForResultSafely(ComponentActivity context, Intent intent, int requestCode)
    {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        context.startActivityForResult(intent, requestCode);
    }
}
