/*
 * Covers the launch path and the login and balance underneath it. The first two tests drive
 * OpenAppActivity through the terms dialog, where agreeing opens MainActivity and declining
 * finishes the app, and the agreement is remembered in SharedPrefs. The later tests act on
 * UserManager and CCApplication directly: a token the server does not know is swapped for a guest
 * token, and reply data is checked to survive the Des3 encoding in both directions. The
 * guest-token and balance steps run asynchronously, so assertions on them go through waitFor.
 */
package com.dalnelia.goshort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;

import app.dialog.AgreementDialog;
import app.util.DeviceUtils;
import app.util.SharedPrefs;
import app.util.UserManager;

import com.google.android.material.tabs.TabLayout;
import com.dalnelia.goshort.http.Des3;
import com.dalnelia.goshort.http.bean.BeanLogin;
import com.dalnelia.goshort.mvp.base.CCApplication;
import com.dalnelia.goshort.views.MainActivity;
import com.dalnelia.goshort.views.OpenAppActivity;

import java.util.UUID;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** J1: start, first-run terms, main screen with four tabs; the guest token and balance it rests on. */
public class StartTest extends AppTestBase {

    @Test
    public void firstRunAgreesToTermsThenShowsMainScreenWithFourTabs() {
        // setup() runs the activity through create, start and resume, which is what brings up the
        // terms dialog checked next.
        ActivityController<OpenAppActivity> splash = Robolectric.buildActivity(OpenAppActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AgreementDialog);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.bt_yes).performClick();

        // getNextStartedActivity consumes the recorded intent, so it can be read only once per
        // launch.
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        // MainActivity is built from the splash's own intent so any extras it carries reach the
        // main screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TabLayout tabs = main.binding.bottomTabLayout;
        assertEquals(4, tabs.getTabCount());
        assertEquals("Home", tabs.getTabAt(0).getText().toString());
        assertEquals("For You", tabs.getTabAt(1).getText().toString());
        assertEquals("My List", tabs.getTabAt(2).getText().toString());
        assertEquals("Me", tabs.getTabAt(3).getText().toString());
        // Selecting the third tab must move the pager to page 2, which checks that tabs and pages
        // are wired together.
        tabs.getTabAt(2).select();
        assertEquals(2, main.binding.viewpager.getCurrentItem());

        // the upgrade check goes out without a token: -9001, then a guest token by imei and the balance
        waitFor(() -> !TextUtils.isEmpty(UserManager.getToken()));
        assertEquals(100, UserManager.getUserType());
        // with no Android ID the device keeps a random identifier of its own, not one all devices share
        assertNotEquals(new UUID(0, 0).toString(), DeviceUtils.getDeviceIdentifier());
        // Two calls return the same value, so the random identifier is kept once drawn rather than
        // drawn on each call.
        assertEquals(DeviceUtils.getDeviceIdentifier(), DeviceUtils.getDeviceIdentifier());
        // The balance is fetched only after the guest token arrives, so its pref fills later than
        // the token.
        waitFor(() -> !TextUtils.isEmpty((String) SharedPrefs.get("balances", "")));
    }

    @Test
    public void declinedTermsCloseTheAppAndAgreedTermsAreNotAskedAgain() {
        ActivityController<OpenAppActivity> first = Robolectric.buildActivity(OpenAppActivity.class).setup();
        // Declining must both finish the splash and start nothing, which the next two lines check.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_no).performClick();
        assertTrue(first.get().isFinishing());
        assertNull(shadowOf(first.get()).getNextStartedActivity());

        SharedPrefs.put("agreement", true);
        // Without this reset getLatestDialog would still return the first launch's dialog and the
        // null check below would fail.
        ShadowDialog.reset();
        ActivityController<OpenAppActivity> second = Robolectric.buildActivity(OpenAppActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(second.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void staleTokenIsReplacedByAGuestTokenAndTheBalanceLandsInPrefs() {
        // A token the server never issued, so the next balance call is rejected.
        BeanLogin stale = new BeanLogin();
        stale.setToken("stale-token");
        stale.setUserId("0");
        UserManager.login(stale);

        CCApplication.getInstance().refreshBalance();
        // Both conditions are needed: the wait passes neither on the old token nor on an empty
        // one.
        waitFor(() -> !"stale-token".equals(UserManager.getToken()) && !TextUtils.isEmpty(UserManager.getToken()));
        waitFor(() -> !TextUtils.isEmpty((String) SharedPrefs.get("balances", "")));
        assertTrue(((String) SharedPrefs.get("balances", "")).contains("coins"));
    }

    @Test
    public void replyDataRoundTripsThroughTheProtocolEncoding() throws Exception {
        String body = "{\"coins\":120,\"name\":\"ไทย 日本\"}";
        // The server-side codec seals the text and the app's Des3 opens it, so both ends must
        // agree on the format; the Thai and Japanese text checks multi-byte characters.
        String sealed = backend.Des3Codec.encode(body, "DES3_KEY_PLACEHOLDER");
        assertFalse(sealed.contains("coins"));
        assertEquals(body, Des3.decode(sealed, "DES3_KEY_PLACEHOLDER"));
        assertEquals(body, Des3.decode(Des3.encode(body, "DES3_KEY_PLACEHOLDER"), "DES3_KEY_PLACEHOLDER"));
        // Even an empty body encodes to a non-null result.
        assertNotNull(Des3.encode("", "DES3_KEY_PLACEHOLDER"));
    }
}
