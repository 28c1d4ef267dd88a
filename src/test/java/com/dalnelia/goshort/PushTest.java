/*
 * Drives the app's Firebase messaging service directly with the intents the SDK delivers, then
 * follows the resulting notifications, splash screen and player through Robolectric shadows. A
 * data message becomes a notification whose tap reaches OpenAppActivity. That activity, after the
 * first-run terms where they apply, starts MainActivity and then the player for the pushed drama
 * and episode. A NEW_TOKEN intent must end with the token saved in SharedPrefs and a binding
 * recorded in the test server's store for the current user. Firebase instances are cleared after
 * each test.
 */
package com.dalnelia.goshort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import app.util.SharedPrefs;
import app.util.UserManager;
import backend.Store;

import com.dalnelia.goshort.pushnotification.MyFirebaseMessagingService;
import com.dalnelia.goshort.views.MainActivity;
import com.dalnelia.goshort.views.OpenAppActivity;
import com.dalnelia.goshort.views.player.PlayerVerticalActivity;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.provider.FirebaseInitProvider;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** J24: push messages open their drama, new push tokens are bound to the user; the rules they rest on. */
public class PushTest extends AppTestBase {

    @After
    public void clearFirebase() {
        // FirebaseApp keeps its instances statically, so clearing them after each test lets the
        // provider test initialise it again from nothing.
        FirebaseApp.clearInstancesForTest();
    }

    /** FCM hands its intents to the service that the manifest registers for MESSAGING_EVENT. */
    static MyFirebaseMessagingService service() {
        Application app = RuntimeEnvironment.getApplication();
        // Limiting the intent to the app's own package means resolution finds only the app's
        // services. The assertion checks that the manifest maps MESSAGING_EVENT to
        // MyFirebaseMessagingService.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        assertEquals(MyFirebaseMessagingService.class.getName(), app.getPackageManager().resolveService(event, 0).serviceInfo.name);
        return Robolectric.setupService(MyFirebaseMessagingService.class);
    }

    /** Posts a data message naming the drama and its episode, as FCM hands it to the app. */
    static void post(String dramaId, String episodeId) {
        // A fresh google.message_id on each call keeps two posts from sharing an id, which the
        // messaging service uses to skip repeated messages.
        service().handleIntent(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("google.message_id", "m" + System.nanoTime())
                .putExtra("title", "New episodes").putExtra("content", "The Secret Bride goes on")
                .putExtra("pushType", "1").putExtra("dramaId", dramaId).putExtra("episodeId", episodeId));
    }

    /** Posts a data message naming drama 1, episode 103, and taps the notification it shows. */
    static Intent postMessageAndTap() throws Exception {
        post("1", "103");
        // Exactly one notification must be showing. Its pending intent is fired to act as the tap,
        // and the activity it starts is read from the application's shadow.
        List<Notification> shown = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("New episodes", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        shown.get(0).contentIntent.send();
        Intent tap = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OpenAppActivity.class.getName(), tap.getComponent().getClassName());
        return tap;
    }

    /** The splash opens the main screen, then the pushed drama's player over it (started activities come back last first). */
    static void assertMainThenPlayer(OpenAppActivity splash) {
        Intent play = shadowOf(splash).getNextStartedActivity();
        assertEquals(PlayerVerticalActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Every data source is given 60000 ms of media and no preparation delay, so the player can
        // load the episode.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        PlayerVerticalActivity player = Robolectric.buildActivity(PlayerVerticalActivity.class, play).setup().get();
        // Waits until the presenter has loaded episode 103, the one named in the message, then
        // checks the banner is drama 1.
        waitFor(() -> player.presenter.getCurrentEpisode() != null && player.presenter.getCurrentEpisode().getEpisodeId() == 103);
        assertEquals(1, player.presenter.getBanner().getDramaId());
    }

    @Test
    public void dataMessageShowsANotificationWhoseTapOpensThatDramasPlayer() throws Exception {
        EarnRewardsTest.guest();
        // With agreement already stored as true, the splash starts its activities without the
        // terms dialog the first-run test expects.
        SharedPrefs.put("agreement", true);
        assertMainThenPlayer(Robolectric.buildActivity(OpenAppActivity.class, postMessageAndTap()).setup().get());
    }

    @Test
    public void newPushTokenIsBoundToTheUser() {
        Store.User guest = EarnRewardsTest.guest();
        // A NEW_TOKEN intent with a token extra is how the SDK reports a new token. The saved
        // pushToken pref is the signal that handling has finished.
        service().handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-token-1"));
        waitFor(() -> "fcm-token-1".equals(SharedPrefs.get("pushToken", "")));
        List<Map<String, String>> bindings = TestApp.server.store().pushBindings();
        // Exactly one binding must exist, pairing the guest's userId with the new token.
        assertEquals(1, bindings.size());
        assertEquals(guest.userId, bindings.get(0).get("userId"));
        assertEquals("fcm-token-1", bindings.get(0).get("pushToken"));
    }

    @Test
    public void twoMessagesShowTwoNotificationsEachOpeningItsOwnDrama() throws Exception {
        // Two messages with different drama ids must give two notifications whose taps carry their
        // own dramaId. Collecting them in a set makes the check independent of notification order.
        post("1", "103");
        post("2", "201");
        Set<String> opened = new HashSet<>();
        for (Notification shown : shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications()) {
            shown.contentIntent.send();
            opened.add(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("dramaId"));
        }
        assertEquals(Set.of("1", "2"), opened);
    }

    @Test
    public void pushTokenHandedBeforeTheGuestLoginIsBoundOnceItArrives() {
        // No guest login is made first, so the token arrives before any user exists. The binding
        // must still end up under the user of the token the app then holds.
        service().handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-token-1"));
        waitFor(() -> "fcm-token-1".equals(SharedPrefs.get("pushToken", "")));
        assertEquals(TestApp.server.store().userByToken(UserManager.getToken()).userId, TestApp.server.store().pushBindings().get(0).get("userId"));
    }

    @Test
    public void firstRunTermsComeBeforeThePushedDrama() throws Exception {
        EarnRewardsTest.guest();
        OpenAppActivity splash = Robolectric.buildActivity(OpenAppActivity.class, postMessageAndTap()).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // While the terms dialog is showing, no activity has been started. Accepting with bt_yes
        // resumes the same main-then-player sequence.
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        dialog.findViewById(R.id.bt_yes).performClick();
        assertMainThenPlayer(splash);
    }

    @Test
    public void firebaseStartsFromItsProviderWithTheAppsOptions() {
        Application app = RuntimeEnvironment.getApplication();
        // no Google Play services here to fetch a token from: keep FCM's start-up token fetch off the network
        app.getSharedPreferences("com.google.firebase.messaging", 0).edit().putBoolean("auto_init", false).commit();
        Robolectric.setupContentProvider(FirebaseInitProvider.class); // the host starts the SDK's provider
        // The SDK's options must come from the app's google_app_id and gcm_defaultSenderId string
        // resources.
        assertEquals(app.getString(R.string.google_app_id), FirebaseApp.getInstance().getOptions().getApplicationId());
        assertEquals(app.getString(R.string.gcm_defaultSenderId), FirebaseApp.getInstance().getOptions().getGcmSenderId());
        assertNotNull(FirebaseMessaging.getInstance());
    }
}
