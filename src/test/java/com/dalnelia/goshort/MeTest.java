/*
 * Robolectric tests of the Me tab, the fourth page of MainActivity. openMe selects tab 3 and
 * returns fragment 3 once the main looper has settled. The guest test changes the store user's
 * coins and bonus before the activity is built, waits for the coin label, and then taps each
 * entry. Entries and target screens are index-aligned arrays, so every tap is checked against the
 * next started intent. The signed-in test stores a type-1 login before the activity is built and
 * checks that the name shows and the sign-in entry hides.
 */
package com.dalnelia.goshort;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import app.util.UserManager;
import backend.Store;

import com.dalnelia.goshort.http.bean.BeanLogin;
import com.dalnelia.goshort.views.MainActivity;
import com.dalnelia.goshort.views.login.PhoneLoginActivity;
import com.dalnelia.goshort.views.my.InviteFriendsActivity;
import com.dalnelia.goshort.views.my.LanguageActivity;
import com.dalnelia.goshort.views.my.MyFragment;
import com.dalnelia.goshort.views.my.SettingActivity;
import com.dalnelia.goshort.views.my.mywallet.MyWalletActivity;
import com.dalnelia.goshort.views.playrecord.PlayRecordActivity;
import com.dalnelia.goshort.views.store.StoreActivity;
import com.dalnelia.goshort.views.tab.rewards.EarnRewardsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J6: the Me tab shows the current user and its coins, and each entry opens its screen. */
public class MeTest extends AppTestBase {

    static MyFragment openMe(MainActivity main) {
        main.binding.bottomTabLayout.getTabAt(3).select();
        settle();
        return (MyFragment) main.fragments.get(3);
    }

    @Test
    public void guestSeesNameUidCoinsAndEachEntryOpensItsScreen() {
        Store.User user = WalletTest.guest();
        // The label shows the two balances summed: 120 coins plus 30 bonus gives "150 Coins".
        user.coins = 120;
        user.bonus = 30;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyFragment me = openMe(main);
        waitFor(() -> me.binding.tvCoins.getText().toString().equals("150 Coins"));
        assertEquals(user.name, me.binding.nickname.getText().toString());
        assertEquals("UID: " + user.userId, me.binding.tvUid.getText().toString());
        assertEquals(View.VISIBLE, me.binding.tvSingin.getVisibility());

        // entries[i] must open screens[i]. getNextStartedActivity consumes one intent per check,
        // so each assertion sees only the intent from its own tap.
        View[] entries = {me.binding.tvSingin, me.binding.llWallet, me.binding.tvActivateNow, me.binding.earnRewards,
                me.binding.inviteFriends, me.binding.languange, me.binding.playbackHistory, me.binding.setting};
        Class<?>[] screens = {PhoneLoginActivity.class, MyWalletActivity.class, StoreActivity.class, EarnRewardsActivity.class,
                InviteFriendsActivity.class, LanguageActivity.class, PlayRecordActivity.class, SettingActivity.class};
        for (int i = 0; i < entries.length; i++) {
            entries[i].performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void signedInUserSeesItsNameAndNoSignInButton() {
        Store.User user = WalletTest.guest();
        BeanLogin login = new BeanLogin();
        // Keeps the guest's token and userId so requests still resolve to the same store user.
        // Only the name and type 1 differ from the guest.
        login.setToken(UserManager.getToken());
        login.setUserId(user.userId);
        login.setName("Ana");
        login.setType(1);
        UserManager.login(login);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyFragment me = openMe(main);
        assertEquals("Ana", me.binding.nickname.getText().toString());
        assertEquals(View.GONE, me.binding.tvSingin.getVisibility());
    }
}
