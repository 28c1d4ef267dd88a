/*
 * Drives EarnRewardsActivity against the test server, checking both the screen and the server-side
 * user record. guest() must run first: it logs in by device id and returns the user record on the
 * server that later assertions read. open() returns only once the first rewards reply has reached
 * the activity, and click() settles after each tap so the request it starts can answer. The long
 * test claims each reward in turn, so the bonus grows 10, 60, 90, 110, 120. The other tests cover
 * a hidden section, a repeated check-in, the cached balance, a bad email and disabled
 * notifications.
 */
package com.dalnelia.goshort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.dialog.BonusDialog;
import app.dialog.MessageDialog;
import app.util.SharedPrefs;
import app.util.UserManager;
import backend.Store;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalnelia.goshort.http.bean.BeanLogin;
import com.dalnelia.goshort.http.callback.Callback;
import com.dalnelia.goshort.mvp.base.CCApplication;
import com.dalnelia.goshort.mvp.model.LoginModel;
import com.dalnelia.goshort.views.login.PhoneLoginActivity;
import com.dalnelia.goshort.views.tab.rewards.AddEmailActivity;
import com.dalnelia.goshort.views.tab.rewards.EarnRewardsActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J20: earn rewards (check-in, login reward, new-drama notifications, movie-watching task, watch ads). */
public class EarnRewardsTest extends AppTestBase {

    /**
     * Login answers asynchronously, so the method waits until a token is stored, then looks up the
     * server's record for that token.
     */
    static Store.User guest() {
        CCApplication.getInstance().loginByImei();
        waitFor(() -> !TextUtils.isEmpty(UserManager.getToken()));
        return TestApp.server.store().userByToken(UserManager.getToken());
    }

    static EarnRewardsActivity open() {
        EarnRewardsActivity activity = Robolectric.buildActivity(EarnRewardsActivity.class).setup().get();
        // The rewards field stays null until the server's reply arrives, and the screen's lists
        // are only filled after that.
        waitFor(() -> activity.rewards != null);
        return activity;
    }

    static void click(View view) {
        view.performClick();
        settle();
    }

    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns an empty string when no toast has been shown, so callers can compare with
        // equals; the text is read from the custom toast layout.
        return toast == null ? "" : ((TextView) toast.getView().findViewById(R.id.custom_toast_text)).getText().toString();
    }

    @Test
    public void eachRewardOnTheScreenIsEarned() {
        Store.User user = guest();
        EarnRewardsActivity activity = open();
        // Seven check-in days in the grid and three ad rows in the list.
        assertEquals(7, activity.binding.gridView.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.binding.layoutAd.getVisibility());
        assertEquals(3, activity.binding.recycleView.getAdapter().getItemCount());
        click(activity.binding.checkInDoubt);
        // The question-mark button opens a popup window rather than a dialog.
        assertEquals("Log in every day to get bonus", ((TextView) shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView()).getText().toString());

        // daily check-in: the BonusDialog shows the day's bonus, the button waits for tomorrow
        click(activity.binding.btCheckIn);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BonusDialog);
        assertEquals("+10 Bonus", ((BonusDialog) ShadowDialog.getLatestDialog()).binding.bonusText.getText().toString());
        assertEquals("1", activity.binding.tvCheckInDays.getText().toString());
        assertEquals("Come back tomorrow", activity.binding.btCheckIn.getText().toString());
        assertTrue(activity.rewards.getCheckInList().get(0).isCheckIn());

        // login reward: a guest is sent to the login screen; once logged in, the reward is claimed
        click(activity.binding.btLoginReward);
        assertEquals(PhoneLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // After logging in, a fresh screen is opened so that it loads the rewards of the logged-in
        // account.
        logIn();
        EarnRewardsActivity screen = open();
        // screen stays effectively final for the lambdas below, while activity is reassigned.
        activity = screen;
        click(activity.binding.btLoginReward);
        waitFor(() -> screen.rewards.getLoginReward() == 3);
        // The bonus goes from 10 to 60, so the login reward is worth 50.
        assertEquals(60, user.bonus);

        // new-drama notifications: the email is added on AddEmailActivity, then the reward is claimed
        click(activity.binding.btNewDrama);
        // The screen starts AddEmailActivity for a result; the test builds that activity from the
        // same intent and later hands its result intent back through receiveResult.
        Intent addEmail = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AddEmailActivity.class.getName(), addEmail.getComponent().getClassName());
        AddEmailActivity emailScreen = Robolectric.buildActivity(AddEmailActivity.class, addEmail).setup().get();
        emailScreen.binding.emailEdit.setText("viewer@example.com");
        click(emailScreen.binding.verifyButton);
        waitFor(emailScreen::isFinishing);
        shadowOf(activity).receiveResult(addEmail, Activity.RESULT_OK, shadowOf(emailScreen).getResultIntent());
        waitFor(() -> screen.rewards.getNewDramaNotifications() == 3);
        assertEquals("viewer@example.com", user.email);
        // From 60 to 90, so the notification reward is worth 30.
        assertEquals(90, user.bonus);

        // movie-watching task: accepted here, watched in the player (its record in prefs), then claimed
        click(activity.binding.btMovieViewing);
        assertEquals("Movie-watching task accepted", toast());
        assertEquals("Go", activity.binding.tvMovieViewing.getText().toString());
        JSONObject task = JSON.parseObject((String) SharedPrefs.get("movieViewing", ""));
        // The task is stored as JSON in prefs; setting alreadyWatchedTime to watchTime makes it
        // count as fully watched without opening the player.
        SharedPrefs.put("movieViewing", task.fluentPut("alreadyWatchedTime", task.getLongValue("watchTime")).toJSONString());
        click(activity.binding.btMovieViewing);
        // The title changing to the next task is the sign that the claim's reply has reached the
        // screen; 90 plus 20 gives 110.
        waitFor(() -> "Watch dramas for 15 minutes".equals(screen.binding.tvMovieViewingTitle.getText().toString()));
        assertEquals(110, user.bonus);

        // watch ads: the ad info came with the login; AppLovin finds no ad here; a rewarded ad claims the row's bonus
        waitFor(() -> CCApplication.getInstance().getAdInfoValue() != null);
        click(activity.binding.recycleView.getChildAt(0).findViewById(R.id.bt_watch));
        assertEquals("ad-unit-rewarded-1", activity.watchAdsAdapter.rewardedAd.getAdUnitId());
        // The reward callback is called directly, as if the ad had finished; 110 plus 10 gives
        // 120, and the balance on screen shows the same.
        activity.watchAdsAdapter.onUserRewarded(null, null);
        waitFor(() -> screen.rewards.getWatchAds().get(0).isAdStatus());
        assertEquals(120, user.bonus);
        assertEquals("120", activity.binding.tvBonuses.getText().toString());
    }

    /**
     * Sends the login request itself and then stores the reply through UserManager, in the same
     * way a completed social login would.
     */
    static void logIn() {
        LoginModel model = new LoginModel();
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("access_token", "google-user-1");
        // The guest's current token goes along with the social access token.
        params.put("token", UserManager.getToken());
        model.params = params;
        // The one-element array lets the anonymous callback hand back its result; on failure it
        // stays null and waitFor fails after 10 s.
        BeanLogin[] login = new BeanLogin[1];
        model.execute(new Callback<BeanLogin>() {
            @Override
            public void onSuccess(int code, String msg, BeanLogin data) {
                login[0] = data;
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
        waitFor(() -> login[0] != null);
        UserManager.login(login[0]);
    }

    @Test
    public void doneTasksWithNoMovieTaskListHideTheirSection() {
        guest();
        EarnRewardsActivity activity = open();
        activity.rewards.setLoginReward(3);
        activity.rewards.setNewDramaNotifications(4);
        // showRewards must cope with a missing movie list; with both other tasks done the whole
        // section is hidden.
        activity.rewards.setMovieViewing(null); // a reply without the movie-watching list
        activity.showRewards(activity.rewards);
        assertEquals(View.GONE, activity.binding.llLoginNew.getVisibility());
    }

    @Test
    public void aSecondCheckInTheSameDayIsRefused() {
        Store.User user = guest();
        EarnRewardsActivity activity = open();
        click(activity.binding.btCheckIn);
        waitFor(() -> user.bonus == 10);

        // Sends a second check-in request directly, because the button no longer offers one; the
        // server refuses it and the bonus stays 10.
        activity.presenter.claimReward(1, 0);
        waitFor(() -> "Already checked in today".equals(toast()));
        assertEquals(10, user.bonus);
        // A freshly opened screen still shows the done state, so that state comes from the server
        // and not only from the first screen.
        assertEquals("Come back tomorrow", open().binding.btCheckIn.getText().toString());
    }

    @Test
    public void theBonusReachesTheBalance() {
        Store.User user = guest();
        click(open().binding.btCheckIn);
        waitFor(() -> user.bonus == 10);
        // The client caches balances as JSON in prefs; its bonus must match the server's 10.
        waitFor(() -> JSON.parseObject((String) SharedPrefs.get("balances", "")).getIntValue("bonus") == 10);
    }

    @Test
    public void anInvalidEmailIsRefused() {
        Store.User user = guest();
        AddEmailActivity activity = Robolectric.buildActivity(AddEmailActivity.class).setup().get();
        activity.binding.emailEdit.setText("not-an-email");
        click(activity.binding.verifyButton);
        assertEquals("The email address is not valid", toast());
        // No request is sent for an invalid address, so the user's email is unchanged and the
        // screen stays open.
        assertEquals("", user.email);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void newDramaRewardAsksForNotificationsFirst() {
        guest();
        NotificationManager manager = (NotificationManager) CCApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        // With notifications off, the new-drama button asks first in a MessageDialog, and
        // confirming opens the app's notification settings.
        shadowOf(manager).setNotificationsEnabled(false);
        EarnRewardsActivity activity = open();
        click(activity.binding.btNewDrama);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MessageDialog);
        click(((MessageDialog) dialog).binding.tvConfirm);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
