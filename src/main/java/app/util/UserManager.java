/*
 * Keeps the signed-in user in a process-wide singleton backed by preferences. Stored users form a
 * JSON array under the key "user", newest first, and load takes element 0 only if it is marked
 * logged in. login copies a BeanLogin into a BeanUserHome, saves it at the front of the array,
 * reloads the singleton and binds any pending push token. The getters go through getCurrentUser,
 * which creates the singleton on first use and caches an empty user when none is loaded, so they
 * never get a null user.
 */
package app.util;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dalnelia.goshort.R;
import com.dalnelia.goshort.http.FastJsonTools;
import com.dalnelia.goshort.http.bean.BeanLogin;
import com.dalnelia.goshort.http.bean.BeanUserHome;
import com.dalnelia.goshort.mvp.base.CCApplication;

import java.util.ArrayList;
import java.util.List;

public class UserManager {
    /**
     * Set by load on its first call; logout and saveUser read it directly, so load must have run
     * before them.
     */
    public static UserManager instance;

    public BeanUserHome user;

    public Application mApp;

    public UserManager(Application application) {
        mApp = application;
    }

    public static boolean login(BeanLogin login) {
        try {
            BeanUserHome user = new BeanUserHome();
            user.setLogin(true);
            user.setToken(login.getToken());
            user.setPhone(login.getPhone());
            user.setName(login.getName());
            user.setType(login.getType());
            user.setEmail(login.getEmail());
            user.setUserId(login.getUserId());
            user.setAvatar(login.getAvatar());

            // saveUser needs the singleton to exist; load afterwards sets instance.user from the
            // freshly saved first element.
            saveUser(user);
            load(CCApplication.getInstance());
            // A push token received before login is bound now that a user is saved.
            if (!TextUtils.isEmpty(CCApplication.getInstance().pendingPushToken)) {
                CCApplication.getInstance().bindPushToken(CCApplication.getInstance().pendingPushToken);
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // An exception anywhere in copying, saving or reloading is reported as false.
            return false;
        }
    }

    public static void logout() {
        try {
            instance.user = null;
            // Removes the whole stored user list and overwrites the cached "balances" value with
            // an empty string.
            SharedPrefs.remove(instance.mApp, "user");
            SharedPrefs.put("balances", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getUserId() {
        return getCurrentUser().getUserId();
    }

    public static boolean isLoggedIn() {
        return getCurrentUser().isLogin();
    }

    public static BeanUserHome getCurrentUser() {
        if (instance == null) {
            // On first access, this creates the singleton and loads the stored user.
            load(CCApplication.getInstance());
        }

        if (instance.user == null) {
            // With no loaded user, a fresh BeanUserHome is cached, so callers get its default
            // fields rather than null.
            instance.user = new BeanUserHome();
        }
        return instance.user;
    }

    public static String getNickname() {
        String nickname = getCurrentUser().getName();
        if (TextUtils.isEmpty(nickname)) {
            // Falls back to the localized default nickname resource when the name is empty.
            nickname = AppUtils.getString(R.string.nickname);
        }
        return nickname;
    }

    public static String getAvatar() {
        return getCurrentUser().getAvatar();
    }

    public static int getUserType() {
        return getCurrentUser().getType();
    }

    public static String getToken() {
        return getCurrentUser().getToken();
    }

    public static void load(Application application) {
        if (instance == null) {
            instance = new UserManager(application);
        }
        // A String example makes getWithContext return the raw JSON text unchanged; the default ""
        // means nothing is stored.
        String usersJson = (String) SharedPrefs.getWithContext(application, "user", "");
        if (!TextUtils.isEmpty(usersJson)) {
            List<BeanUserHome> users = FastJsonTools.parseArray(usersJson, BeanUserHome.class);
            // Only a first entry still flagged as logged in becomes the current user; otherwise
            // instance.user keeps its previous value.
            if (users.size() > 0 && users.get(0).isLogin()) {
                instance.user = users.get(0);
            }
        }
    }

    public static void saveUser(BeanUserHome user) {
        String usersJson = (String) SharedPrefs.getWithContext(instance.mApp, "user", "");
        List<BeanUserHome> users = new ArrayList<>();

        try {
            // If parsing throws, the catch leaves the list empty, and only the new user is saved.
            List<BeanUserHome> storedUsers = FastJsonTools.parseArray(usersJson, BeanUserHome.class);
            if (storedUsers != null) {
                users.addAll(storedUsers);
            }
            for (int i = 0; i < users.size(); i++) {
                // Entries are matched by token, and one with the same token as the new user is
                // dropped so it is not stored twice.
                if (users.get(i).getToken().equals(user.getToken())) {
                    users.remove(i);
                } else {
                    // every other stored user is marked as logged out
                    users.get(i).setLogin(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The new user goes first, the entry load reads back. For example, stored [A, B] plus a
        // new C with a distinct token becomes [C, A, B], with A and B marked logged out.
        users.add(0, user);

        String json = JSON.toJSONString(users);
        SharedPrefs.putWithContext(instance.mApp, "user", json);
    }
}
