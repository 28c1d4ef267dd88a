/*
 * Covers phone and password login through SetPasswordActivity, the onboarding pager in
 * InterestedChannelActivity with its three picker screens, and TagFlowLayout's wrapping and single
 * choice. setPassword fills both password fields for a fixed country code and number and clicks
 * Next. pick replays a picker that the onboarding screen started for a result and feeds that
 * result back. The login test depends on call order: the first call registers the phone, and later
 * calls log in against the account the store now holds.
 */
package com.dalnelia.goshort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import app.util.UserManager;
import backend.Store;

import com.dalnelia.goshort.mvp.base.CCApplication;
import com.dalnelia.goshort.views.MainActivity;
import com.dalnelia.goshort.views.flowlayout.TagFlowLayout;
import com.dalnelia.goshort.views.login.InterestedChannelActivity;
import com.dalnelia.goshort.views.login.SetPasswordActivity;
import com.dalnelia.goshort.views.login.welcome.NationalityActivity;
import com.dalnelia.goshort.views.login.welcome.ProfesiActivity;
import com.dalnelia.goshort.views.login.welcome.TagActivity;

import fragment.MyGenderFragment;
import fragment.LikeGenderFragment;
import fragment.NationalityFragment;

import java.util.function.Consumer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** J15: phone + password login, then the onboarding pages; the password and tag rules they rest on. */
public class OnboardingTest extends AppTestBase {

    /**
     * Builds the screen for country code 66 and number 812345678. It checks that Next is disabled
     * at first and enabled once both fields hold the same text, then clicks it. Callers wait for
     * the outcome because it arrives asynchronously.
     */
    static SetPasswordActivity setPassword(String password) {
        Intent intent = new Intent(CCApplication.getInstance(), SetPasswordActivity.class)
                .putExtra("countryCode", "66").putExtra("phoneNumber", "812345678");
        SetPasswordActivity activity = Robolectric.buildActivity(SetPasswordActivity.class, intent).setup().get();
        assertFalse(activity.binding.btNext.isEnabled());
        activity.binding.etPassword.setText(password);
        activity.binding.etConfirmPassword.setText(password);
        assertTrue(activity.binding.btNext.isEnabled());
        activity.binding.btNext.performClick();
        return activity;
    }

    @Test
    public void newPhoneRegistersThenKnownPhoneLogsInWithItsPasswordOnly() {
        SetPasswordActivity first = setPassword("secret1");
        waitFor(first::isFinishing);
        assertTrue(UserManager.isLoggedIn());
        Store.User user = TestApp.server.store().userByToken(UserManager.getToken());
        // The store account joins code and number, so 66 and 812345678 become phone:66812345678;
        // the password is kept exactly as typed.
        assertEquals("phone:66812345678", user.account);
        assertEquals("secret1", user.password);
        // A newly registered phone goes on to the onboarding screen.
        assertEquals(InterestedChannelActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        // After logout the phone is known, so a different password is rejected with a toast, and
        // the screen stays open with no user logged in.
        UserManager.logout();
        SetPasswordActivity wrong = setPassword("other");
        waitFor(() -> LoginTest.toastText().equals("Wrong phone number or password"));
        assertFalse(wrong.isFinishing());
        assertFalse(UserManager.isLoggedIn());

        // The right password logs into the same user id and goes straight to MainActivity instead
        // of onboarding.
        SetPasswordActivity again = setPassword("secret1");
        waitFor(again::isFinishing);
        assertEquals(user.userId, UserManager.getUserId());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aConfirmationThatDiffersKeepsNextDisabled() {
        // Built with no intent extras, because only the enabling of Next is under test.
        SetPasswordActivity activity = Robolectric.buildActivity(SetPasswordActivity.class).setup().get();
        activity.binding.etPassword.setText("secret1");
        activity.binding.etConfirmPassword.setText("secret2");
        // Next stays disabled while the two fields differ and enables as soon as the confirmation
        // matches.
        assertFalse(activity.binding.btNext.isEnabled());
        activity.binding.etConfirmPassword.setText("secret1");
        assertTrue(activity.binding.btNext.isEnabled());
    }

    /** Sends the picker's choice back to the onboarding page that asked for it. */
    static <A extends Activity> A pick(InterestedChannelActivity channel, Class<A> picker, Consumer<A> choose) {
        // Takes the next activity the onboarding screen started for a result and checks it is the
        // expected picker. The picker is then built from that same intent so it sees the same
        // extras.
        ShadowActivity.IntentForResult asked = shadowOf(channel).getNextStartedActivityForResult();
        assertEquals(picker.getName(), asked.intent.getComponent().getClassName());
        A screen = Robolectric.buildActivity(picker, asked.intent).setup().get();
        choose.accept(screen);
        // Choosing must finish the picker. Its result code and intent are then delivered to the
        // onboarding screen as if the system returned them, which is how the profile page gets the
        // choice.
        assertTrue(screen.isFinishing());
        shadowOf(channel).receiveResult(asked.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return screen;
    }

    /**
     * Passes only if the view is shown and its bottom edge (window y plus height) is within the
     * root view's height. For example, y 1100 with height 100 fits a 1280-pixel root, but y 1200
     * does not.
     */
    static void assertOnScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue(view.isShown() && at[1] + view.getHeight() <= view.getRootView().getHeight());
    }

    /**
     * The fixed screen size and density make the on-screen checks below give the same result on
     * every run.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void onboardingGoesFromGenderPagesToProfileWithItsPickers() {
        InterestedChannelActivity channel = Robolectric.buildActivity(InterestedChannelActivity.class).setup().get();
        // The pager opens on its last page, index 2, and each Next moves back one index, so the
        // profile page is index 0.
        assertEquals(2, channel.binding.viewPager.getCurrentItem());
        ((MyGenderFragment) channel.fragments[2]).binding.nextButton.performClick();
        assertEquals(1, channel.binding.viewPager.getCurrentItem());
        ((LikeGenderFragment) channel.fragments[1]).binding.nextButton.performClick();
        assertEquals(0, channel.binding.viewPager.getCurrentItem());
        NationalityFragment profile = (NationalityFragment) channel.fragments[0];
        // All four profile rows, Next included, must fit on this small screen without scrolling.
        for (View row : new View[] {profile.binding.layoutNationality, profile.binding.layoutProfesi, profile.binding.layoutTag, profile.binding.btNext}) {
            assertOnScreen(row);
        }
        // Next draws its layout's pink, untinted
        assertNull(profile.binding.btNext.getBackgroundTintList());
        assertEquals(0xFFF04276, ((GradientDrawable) profile.binding.btNext.getBackground()).getColor().getDefaultColor());

        profile.binding.layoutNationality.performClick();
        pick(channel, NationalityActivity.class, screen -> {
            // The nationality list must hold more than 200 entries with Afghanistan first;
            // clicking the first row is the choice.
            assertTrue(screen.adapter.getItemCount() > 200);
            View first = screen.binding.recycleView.getChildAt(0);
            assertEquals("Afghanistan", ((TextView) first).getText().toString());
            first.performClick();
        });
        assertEquals("Afghanistan", profile.binding.tvNationality.getText().toString());

        profile.binding.layoutProfesi.performClick();
        // Profession and tag are chosen by child index, and the profile text must equal the
        // picker's tags entry at that same index.
        ProfesiActivity profession = pick(channel, ProfesiActivity.class, screen -> screen.binding.flow.getChildAt(1).performClick());
        assertEquals(profession.tags[1], profile.binding.tvProfesi.getText().toString());

        profile.binding.layoutTag.performClick();
        TagActivity tags = pick(channel, TagActivity.class, screen -> screen.binding.flowMinat.getChildAt(2).performClick());
        assertEquals(tags.tags[2], profile.binding.tvTag.getText().toString());

        profile.binding.btNext.performClick();
        // Next on the profile page finishes the onboarding activity.
        assertTrue(channel.isFinishing());
    }

    @Test
    public void tagsWrapIntoRowsAndASingleChoiceMoves() {
        TagActivity screen = Robolectric.buildActivity(TagActivity.class).setup().get();
        TagFlowLayout flow = screen.binding.flow;
        View first = flow.getChildAt(0);
        View last = flow.getChildAt(flow.getChildCount() - 1);
        // The last tag sitting lower than the first shows the tags wrapped into more than one row.
        // Its right edge inside the padding shows no tag overflows the width.
        assertTrue(last.getTop() > first.getTop());
        assertTrue(last.getRight() <= flow.getWidth() - flow.getPaddingRight());

        // maxSelect 1 makes the flow single-choice. With the click listener cleared, the final
        // check expects the screen set no result.
        flow.maxSelect = 1;
        flow.setOnTagClickListener(null);
        first.performClick();
        last.performClick();
        // Clicking a second tag moves the single selection: the first is deselected and selected
        // holds one entry.
        assertFalse(first.isSelected());
        assertTrue(last.isSelected());
        assertEquals(1, flow.selected.size());
        assertNull(shadowOf(screen).getResultIntent());
    }
}
