/*
 * Covers the settings screen, language switching, invite friends and sign-out, clicking through
 * screens with Robolectric and checking accounts in the test server's store. signIn calls
 * LoginModel directly to get a phone account without going through the UI. switchLanguage replays
 * the language screen's restart so translated screens can be checked. The chosen language is
 * stored in SharedPrefs, and the MainActivity built from the restart intent shows it.
 */
package com.dalnelia.goshort;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.view.View;

import app.dialog.MessageDialog;
import app.dialog.RateUsDialog;
import app.util.SharedPrefs;
import app.util.UserManager;

import com.dalnelia.goshort.greendao.service.DramaService;
import com.dalnelia.goshort.http.bean.BeanHomeBanner;
import com.dalnelia.goshort.http.bean.BeanLogin;
import com.dalnelia.goshort.http.builder.PostBuilder;
import com.dalnelia.goshort.http.callback.Callback;
import com.dalnelia.goshort.mvp.base.CCApplication;
import com.dalnelia.goshort.mvp.model.LoginModel;
import com.dalnelia.goshort.views.MainActivity;
import com.dalnelia.goshort.views.my.InviteFriendsActivity;
import com.dalnelia.goshort.views.my.LanguageActivity;
import com.dalnelia.goshort.views.my.MyFragment;
import com.dalnelia.goshort.views.my.SettingActivity;
import com.dalnelia.goshort.views.webview.AgreementActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J16 settings, J17 language, J22 invite friends; sign out back to a guest. */
public class SettingsTest extends AppTestBase {

    /** Signs in with phone and password through the app's login model. */
    static void signIn() {
        // cc, phone and password are the login model's parameters; the values match the phone
        // account OnboardingTest registers.
        Map<String, String> params = new HashMap<>();
        params.put("cc", "66");
        params.put("phone", "812345678");
        params.put("password", "secret1");
        LoginModel model = new LoginModel();
        model.params = params;
        // Only success is acted on, by storing the login. A failure is ignored and leaves the wait
        // below unmet.
        model.execute(new Callback<BeanLogin>() {
            @Override
            public void onSuccess(int code, String msg, BeanLogin bean) {
                UserManager.login(bean);
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
        waitFor(UserManager::isLoggedIn);
    }

    @Test
    public void settingsShowVersionOpenTermsClearTheCacheAndRate() throws Exception {
        // A 2048-byte file in the cache dir makes the size read 2.00KB, which is 2048 divided by
        // 1024 shown to two decimals.
        Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.png").toPath(), new byte[2048]);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("Version 1.0.0", settings.binding.tvVerision.getText().toString());
        assertEquals("2.00KB", settings.binding.tvCacheSize.getText().toString());
        assertEquals(View.GONE, settings.binding.btSignOut.getVisibility()); // a guest has nothing to sign out of

        settings.binding.tvTermsOfService.performClick();
        Intent terms = shadowOf(settings).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("https://www.shortvideo.example/terms", terms.getStringExtra("url"));

        settings.binding.tvClearCache.performClick();
        // Confirming the clear dialog must empty the cache dir and drop the label to 0B.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_yes).performClick();
        assertEquals("0B", settings.binding.tvCacheSize.getText().toString());
        assertEquals(0, settings.getCacheDir().list().length);

        settings.binding.tvRateUs.performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate instanceof RateUsDialog && rate.isShowing());
        // Accepting the rate dialog opens the app's market page and dismisses the dialog.
        rate.findViewById(R.id.bt_yes).performClick();
        assertEquals("market://details?id=com.dalnelia.goshort", shadowOf(settings).getNextStartedActivity().getDataString());
        assertTrue(!rate.isShowing());
    }

    @Test
    public void signOutGivesANewGuestTokenAndClearsTheLocalData() {
        // Sign-in comes first because the sign-out button is hidden for a guest, as the previous
        // test checks.
        signIn();
        String token = UserManager.getToken();
        // A saved drama and a cached balance are planted so the test can show that sign-out
        // removes both.
        BeanHomeBanner drama = new BeanHomeBanner();
        drama.setDramaId(1);
        new DramaService().addDrama(drama);
        SharedPrefs.put("balances", "{\"coins\":1}");

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, settings.binding.btSignOut.getVisibility());
        settings.binding.btSignOut.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_yes).performClick();
        waitFor(settings::isFinishing);

        // Sign-out replaces the token. The new user type reads 100, and the store holds no account
        // name for the new token.
        assertNotEquals(token, UserManager.getToken());
        assertEquals(100, UserManager.getUserType());
        assertNull(TestApp.server.store().userByToken(UserManager.getToken()).account); // a guest of the stand-in
        assertTrue(new DramaService().findAllDrama().isEmpty());
        // The old balance of 1 coin must give way to the new user's 60. That value arrives later,
        // so the test waits for it.
        waitFor(() -> ((String) SharedPrefs.get("balances", "")).contains("\"coins\":60")); // the new guest's balance
    }

    @Test
    public void languageSwitchRestartsTheAppInArabicRightToLeft() {
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        // Six languages are listed; position 5 is Arabic, as the dialog title confirms.
        assertEquals(6, language.adapter.getItemCount());
        // Measuring and laying out the RecyclerView at 720 by 1280 makes it create view holders.
        // Without this, findViewHolderForAdapterPosition finds none to click.
        language.binding.recycleView.measure(0, 0);
        language.binding.recycleView.layout(0, 0, 720, 1280);
        language.binding.recycleView.findViewHolderForAdapterPosition(5).itemView.performClick();

        MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
        assertEquals("Switch to Arabic?", dialog.binding.tvTitle.getText().toString());
        dialog.binding.tvConfirm.performClick();
        assertEquals("ar", SharedPrefs.get("language", ""));
        Intent restart = shadowOf(language).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The restart intent carries FLAG_ACTIVITY_CLEAR_TASK, and the language screen finishes
        // itself.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(language.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        // The restarted activity runs in the Arabic locale, and its decor view lays out right to
        // left.
        assertEquals("ar", main.getResources().getConfiguration().locale.getLanguage());
        assertEquals(View.LAYOUT_DIRECTION_RTL, main.getWindow().getDecorView().getLayoutDirection());
    }

    /** Picks the language at the position on the app's language screen and starts the app as it restarts it. */
    static MainActivity switchLanguage(int position) {
        // Repeats the Arabic test's steps without its assertions and returns the MainActivity
        // built from the restart intent.
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        language.binding.recycleView.measure(0, 0);
        language.binding.recycleView.layout(0, 0, 720, 1280);
        language.binding.recycleView.findViewHolderForAdapterPosition(position).itemView.performClick();
        ((MessageDialog) ShadowDialog.getLatestDialog()).binding.tvConfirm.performClick();
        return Robolectric.buildActivity(MainActivity.class, shadowOf(language).getNextStartedActivity()).setup().get();
    }

    @Test
    public void thaiThenJapaneseTranslateTheMainTabsAndTheMeTab() {
        // Positions 1 and 3 are Thai and Japanese, matched index by index with the two rows of
        // expected texts.
        int[] positions = {1, 3};
        String[][] texts = {{"หน้าแรก", "สำหรับคุณ", "รายการของฉัน", "ฉัน", "ลงชื่อเข้าใช้", "ร้านค้า"},
                {"ホーム", "おすすめ", "マイリスト", "マイページ", "サインイン", "ストア"}};
        for (int l = 0; l < positions.length; l++) {
            MainActivity main = switchLanguage(positions[l]);
            MyFragment me = MeTest.openMe(main);
            // The first four texts are the bottom tabs; the last two are the Me tab's sign-in and
            // activate labels.
            String[] shown = new String[6];
            for (int i = 0; i < 4; i++) shown[i] = main.binding.bottomTabLayout.getTabAt(i).getText().toString();
            shown[4] = me.binding.tvSingin.getText().toString();
            shown[5] = me.binding.tvActivateNow.getText().toString();
            assertArrayEquals(texts[l], shown);
        }
    }

    @Test
    public void inviteFriendsShowsTheUsersCodeThatCopyAndInviteCarry() {
        CCApplication.getInstance().loginByImei();
        waitFor(() -> !TextUtils.isEmpty(UserManager.getToken()));
        // The invitation code is GS followed by the guest's user id, so user 7 would show GS7.
        String code = "GS" + TestApp.server.store().userByToken(UserManager.getToken()).userId;
        InviteFriendsActivity invite = Robolectric.buildActivity(InviteFriendsActivity.class).setup().get();
        waitFor(() -> code.equals(invite.binding.tvInvitationCode.getText().toString()));

        // Copy must place the code on the clipboard and show the copied toast.
        invite.binding.tvCopy.performClick();
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(invite.getString(R.string.copied_successfully), LoginTest.toastText());

        invite.binding.btInviteFriends.performClick();
        Intent chooser = shadowOf(invite).getNextStartedActivity();
        // Invite starts a chooser that wraps an ACTION_SEND intent whose text is the code itself.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(code, send.getStringExtra(Intent.EXTRA_TEXT));

        // The title bar's back view finishes the screen.
        invite.binding.title.getBackView().performClick();
        assertTrue(invite.isFinishing());
    }

    @Test
    public void inviteFriendsOfflineSaysThereIsNoNetwork() {
        CCApplication.getInstance().loginByImei();
        waitFor(() -> !TextUtils.isEmpty(UserManager.getToken()));
        // The API base is moved to the address in the system property and the active network info
        // is cleared. Under these conditions the screen must toast state_no_network.
        System.setProperty(PostBuilder.API_BASE_PROPERTY, "http://127.0.0.1:1");
        shadowOf((ConnectivityManager) CCApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        InviteFriendsActivity invite = Robolectric.buildActivity(InviteFriendsActivity.class).setup().get();
        waitFor(() -> invite.getString(R.string.state_no_network).equals(LoginTest.toastText()));
    }
}
