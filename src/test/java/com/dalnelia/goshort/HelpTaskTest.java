package com.dalnelia.goshort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.dialog.HelpRewardDialog;
import app.util.SharedPrefs;
import app.util.UserManager;
import backend.Api;
import backend.Store;

import com.alibaba.fastjson.JSONObject;
import com.dalnelia.goshort.http.bean.BeanLogin;
import com.dalnelia.goshort.views.my.LanguageActivity;

import help.HelpTaskDialog;
import help.PassVerifyDialog;
import help.ShareDialog2;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** J21: a friend's share password on the clipboard, the help dialogs, the movie tickets of a complete task. */
public class HelpTaskTest extends AppTestBase {

    /** Calls the stand-in as the user with this token (another phone's app). */
    static JSONObject api(String token, String path, String... keyValues) {
        Map<String, String> p = new HashMap<>();
        p.put("token", token);
        for (int i = 0; i < keyValues.length; i += 2) p.put(keyValues[i], keyValues[i + 1]);
        return (JSONObject) new Api(TestApp.server.store()).call(path, p);
    }

    /** A user signed in with a sign-in service on another phone. */
    static JSONObject account(String id) {
        return api("", "login", "access_token", id, "type", "1");
    }

    /** A friend's app verifies the share text and confirms the help. */
    static void helpAs(String friend, String shareText) {
        String token = account(friend).getString("token");
        api(token, "confirmHelp", "passwordId", api(token, "passwordVerify", "content", shareText).getString("passwordId"));
    }

    static ClipboardManager clipboard() {
        return (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    static String clip() {
        ClipData clip = clipboard().getPrimaryClip();
        return clip == null ? null : String.valueOf(clip.getItemAt(0).getText());
    }

    /** The app goes to the background and comes back: BActivity.onResume checks again. */
    static void backAndForth(ActivityController<?> screen) {
        screen.pause().stop();
        screen.restart().resume();
    }

    static <T extends Dialog> T dialog(Class<T> type) {
        waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /** The invite dialog once shown (with this help status). */
    static ShareDialog2 shareDialog(LanguageActivity activity, int status) {
        ShareDialog2[] found = new ShareDialog2[1];
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof ShareDialog2 && ((ShareDialog2) f).binding != null && ((ShareDialog2) f).myHelp.getStatus() == status) found[0] = (ShareDialog2) f;
            }
            return found[0] != null;
        });
        return found[0];
    }

    static String helpers(ShareDialog2 share) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < share.binding.gridView.getAdapter().getCount(); i++) {
            names.append(((TextView) share.binding.gridView.getAdapter().getView(i, null, share.binding.gridView).findViewById(R.id.tv_title)).getText()).append('|');
        }
        return names.toString();
    }

    @Test
    public void friendsHelpEachOtherWithTheirSharePasswordsAndTheCompleteTaskGrantsTickets() {
        Store.User b = WalletTest.guest();
        JSONObject a = account("friend-a");
        Store.User userA = TestApp.server.store().user(a.getString("userId"));
        clipboard().setPrimaryClip(ClipData.newPlainText("", "Look: " + api(a.getString("token"), "myHelp").getString("shareContent")));

        // B's app comes to the foreground with A's share text on the clipboard
        ActivityController<LanguageActivity> screen = Robolectric.buildActivity(LanguageActivity.class).setup();
        PassVerifyDialog verify = dialog(PassVerifyDialog.class);
        assertEquals("", clip());
        verify.binding.btChop.performClick();
        HelpTaskDialog helped = dialog(HelpTaskDialog.class);
        assertEquals(1, userA.helpTask.helpers.size());
        assertEquals(b, userA.helpTask.helpers.get(0));
        helped.binding.btChop.performClick();
        ShareDialog2 share = shareDialog(screen.get(), 2);
        String shareOfB = b.helpTask.password;
        assertTrue(share.binding.tvContent.getText().toString().contains("#" + shareOfB + "#"));
        assertEquals("Waiting for help|Waiting for help|Waiting for help|", helpers(share));
        screen.recreate(); // a rotation brings the invite dialog back with its task
        share = shareDialog(screen.get(), 2);
        assertTrue(share.binding.tvContent.getText().toString().contains("#" + shareOfB + "#"));
        share.binding.btInvite.performClick();
        assertTrue(clip().contains("#" + shareOfB + "#"));
        Intent chooser = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());

        // on A's phone B's share text is pasted: A helps B back and sees A's own task with B as helper
        UserManager.login(a.toJavaObject(BeanLogin.class));
        backAndForth(screen);
        dialog(PassVerifyDialog.class).binding.btChop.performClick();
        dialog(HelpTaskDialog.class).binding.btChop.performClick();
        share = shareDialog(screen.get(), 3);
        assertTrue(b.helpTask.helpers.contains(userA));
        assertEquals(b.name + "|Waiting for help|Waiting for help|", helpers(share));
        share.dismiss();

        // two more friends help A; A's app comes back and offers the movie tickets
        helpAs("friend-c", "#" + userA.helpTask.password + "#");
        helpAs("friend-d", "#" + userA.helpTask.password + "#");
        int tickets = userA.tickets;
        backAndForth(screen);
        HelpRewardDialog reward = dialog(HelpRewardDialog.class);
        assertEquals("+2", reward.binding.tvMovieTickets.getText().toString());
        reward.binding.btOk.performClick();
        waitFor(() -> !reward.isShowing());
        assertEquals(tickets + 2, userA.tickets);
    }

    @Test
    public void anInvalidPasswordClearsTheClipboardAndShowsNoDialog() {
        WalletTest.guest();
        clipboard().setPrimaryClip(ClipData.newPlainText("", "Help me: #GSZZZZZZ#"));
        Robolectric.buildActivity(LanguageActivity.class).setup();
        waitFor(() -> "".equals(clip()));
        settle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aFinishedTaskGrantsItsTicketsOnce() {
        Store.User owner = WalletTest.guest();
        SharedPrefs.put("helpTasks", "1"); // the app has seen helpers on its task (HelpTaskDialog keeps the update time)
        String shareText = api(UserManager.getToken(), "myHelp").getString("shareContent");
        for (String friend : new String[]{"friend-b", "friend-c", "friend-d"}) helpAs(friend, shareText);
        int tickets = owner.tickets;
        ActivityController<LanguageActivity> screen = Robolectric.buildActivity(LanguageActivity.class).setup();
        HelpRewardDialog reward = dialog(HelpRewardDialog.class);
        reward.binding.btOk.performClick();
        reward.binding.btOk.performClick(); // a double tap sends the claim twice
        waitFor(() -> !reward.isShowing());
        backAndForth(screen);
        settle();
        assertEquals(reward, ShadowDialog.getLatestDialog());
        assertEquals(tickets + 2, owner.tickets);
    }
}
