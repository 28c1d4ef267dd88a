/*
 * Checks the notices MainActivity shows on launch and the usage events the app posts to the test
 * server's store. Each test drives activities through Robolectric and uses waitFor until a dialog
 * or a server record appears. It then reads dialog bindings and CCApplication's tab index and ad
 * type. startMain logs in as a guest and blocks until a dialog has been shown, so later reads of
 * the latest dialog find the upgrade notice. Server data is changed through TestApp.server.store()
 * before the screen that reads it is built.
 */
package com.dalnelia.goshort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.dialog.TwoButtonDialog;
import app.dialog.UpgradeDialog;
import app.util.UserManager;
import backend.Store;

import com.dalnelia.goshort.mvp.base.CCApplication;
import com.dalnelia.goshort.views.MainActivity;
import com.dalnelia.goshort.views.tab.rewards.EarnRewardsActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** J2: the upgrade and activity notices on the main screen; J25: usage events sent to `buried`. */
public class NoticesTest extends AppTestBase {

    /**
     * Returns the built MainActivity only after Robolectric has recorded a dialog. Callers that
     * cast getLatestDialog rely on this wait, because the dialog may not exist yet when setup
     * returns.
     */
    static MainActivity startMain() {
        EarnRewardsTest.guest();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        return main;
    }

    @Test
    public void upgradeThenActivityNoticeShowAndSetTheSwitches() {
        // Starting from tab 0 makes the later check for tab 1 show a real change rather than a
        // leftover value.
        CCApplication.getInstance().setTabIndex(0);
        startMain();
        UpgradeDialog upgrade = (UpgradeDialog) ShadowDialog.getLatestDialog();
        assertEquals("New version", upgrade.binding.tvTitle.getText().toString());
        assertEquals("Smoother playback and new dramas.", upgrade.binding.tvContent.getText().toString());
        // After launch both the tab index and the ad type read 1; these are the switches the test
        // name refers to.
        assertEquals(1, CCApplication.getInstance().getTabIndex());
        assertEquals(1, CCApplication.getInstance().getAdType());

        // The activity notice is read only after the upgrade dialog is closed and pending work has
        // settled, which fixes the order: upgrade notice first, then the activity notice.
        upgrade.binding.ivClose.performClick();
        settle();
        TwoButtonDialog notice = (TwoButtonDialog) ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals("Weekend special", notice.binding.tvTitle.getText().toString());
        assertEquals("Check in every day this week for double bonus.", notice.binding.tvContent.getText().toString());
    }

    @Test
    public void firstStartShowsTheNoticeOnceTheGuestTokenArrives() {
        // The ad type is reset to 0 so that reading 1 afterwards shows the first start set it.
        CCApplication.getInstance().setAdType(0);
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpgradeDialog);
        assertEquals(1, CCApplication.getInstance().getAdType());

        // The second -9001 reply of the first start arrives after the guest login ended: a second guest login.
        UserManager.logout();
        // After logout, loginByImei runs the second guest login that the comment above describes.
        CCApplication.getInstance().loginByImei();
        waitFor(UserManager::isLoggedIn);
        settle();
        // shown counts every dialog shown so far, not just the latest, so exactly one of each type
        // proves the second login showed no duplicate.
        assertEquals(1, shown(UpgradeDialog.class));
        ((UpgradeDialog) ShadowDialog.getLatestDialog()).binding.ivClose.performClick();
        settle();
        assertEquals(1, shown(TwoButtonDialog.class));
    }

    /**
     * Counts the dialogs Robolectric recorded as shown that are instances of the given class,
     * including subclasses; a dialog that was dismissed still counts.
     */
    static long shown(Class<?> type) {
        return ShadowDialog.getShownDialogs().stream().filter(type::isInstance).count();
    }

    @Test
    public void compulsoryUpgradeHidesCloseAndOpensTheUpdateUrl() {
        // iscompulsively is set to 1 in the catalogue before startMain, so the launch already sees
        // a compulsory upgrade.
        TestApp.server.store().catalogue.data.getJSONObject("upgrade").put("iscompulsively", 1);
        MainActivity main = startMain();
        UpgradeDialog upgrade = (UpgradeDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, upgrade.binding.ivClose.getVisibility());
        upgrade.binding.btUpgrade.performClick();
        // The upgrade button starts an ACTION_VIEW intent from the main activity, read back
        // through its shadow.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("market://details?id=com.dalnelia.goshort", open.getDataString());
    }

    @Test
    public void checkInEventReachesTheBackendOnlyWithTheSwitchOn() {
        Store store = TestApp.server.store();
        startMain();
        EarnRewardsTest.click(EarnRewardsTest.open().binding.btCheckIn);
        // The check-in report reaches the store asynchronously, so the test waits for an event
        // keyed rewards_1 before reading it.
        waitFor(() -> store.buried().stream().anyMatch(e -> "rewards_1".equals(e.get("key"))));
        Map<String, String> event = store.buried().stream().filter(e -> "rewards_1".equals(e.get("key"))).findFirst().get();
        // The event's userId must match the user the store holds for the event's token;
        // concatenating with an empty string turns the id into text for the comparison.
        assertEquals(store.userByToken(event.get("token")).userId + "", event.get("userId"));
        assertFalse(event.get("date").isEmpty());

        // With buriedStatus at 0 a new MainActivity is built, and the test waits for tab index 0
        // before taking the event count as its baseline.
        store.catalogue.data.put("buriedStatus", 0);
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> CCApplication.getInstance().getTabIndex() == 0);
        int sent = store.buried().size();
        EarnRewardsActivity rewards = EarnRewardsTest.open();
        rewards.binding.btLoginReward.performClick();
        // A started activity shows the login-reward click was handled; after settling, the store
        // must hold no more events than the baseline.
        assertTrue(shadowOf(rewards).getNextStartedActivity() != null);
        settle();
        assertEquals(sent, store.buried().size());
    }
}
