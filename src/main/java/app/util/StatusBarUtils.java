/*
 * Switches the status bar between light and dark content for an Activity or a Window, choosing a
 * strategy by ROM type. setStatusBarMode detects the type once through RomDetector and caches it
 * in StatusBarMode.romType. It routes type 1 to a reflective vendor extra-flag path and types 2
 * and 3 to the standard system UI visibility flags. setStatusBarColor separately gives the bar a
 * solid color taken from a color resource.
 */
package app.util;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class StatusBarUtils {
    /**
     * Accepts an Activity or a Window; any other target, or null, returns without effect.
     */
    public static void setLightStatusBar(Object target, boolean light) {
        Window window = null;
        if (target instanceof Activity) {
            window = ((Activity) target).getWindow();
        } else if (target instanceof Window) {
            window = (Window) target;
        }

        if (window == null) {
            return;
        }

        Class clazz = window.getClass();
        try {
            int darkModeFlag = 0;
            // The vendor layout-params class and its flag constant are found by reflection. Where
            // they are absent the lookup throws, and the empty catch makes the whole method do
            // nothing.
            Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            darkModeFlag = field.getInt(layoutParams);
            Method setExtraFlags = clazz.getMethod("setExtraFlags", int.class, int.class);
            if (light) {
                setExtraFlags.invoke(window, darkModeFlag, darkModeFlag);
            } else {
                setExtraFlags.invoke(window, 0, darkModeFlag);
            }

            // When RomDetector asks for it, the standard flags are applied too; this runs only if
            // none of the reflective steps above threw.
            if (RomDetector.needsSystemUiFlags()) {
                if (light) {
                    // setSystemUiVisibility replaces the whole flag set, so each branch writes a
                    // full combination rather than toggling one bit.
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Uses only public View flags. Light adds LIGHT_STATUS_BAR for dark icons, translucent adds
     * LAYOUT_FULLSCREEN so content draws under the bar, and the non-light cases use LAYOUT_STABLE
     * in place of the light flag.
     */
    public static void setSystemUiFlags(Object target, boolean light, boolean translucent) {
        View contentView = null;
        if (target instanceof Activity) {
            contentView = ((Activity) target).getWindow().getDecorView();
        } else if (target instanceof Window) {
            contentView = ((Window) target).getDecorView();
        }

        if (contentView == null) {
            return;
        }

        if (light) {
            if (translucent) {
                contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } else {
            if (translucent) {
                contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }

    public static void setStatusBarMode(Activity activity, boolean light, boolean translucent) {
        // -1 marks a ROM not yet detected; detection runs once and later calls reuse the result.
        if (StatusBarMode.romType == -1) {
            StatusBarMode.romType = RomDetector.getRomType();
        }
        // Any other type value leaves the status bar unchanged.
        switch (StatusBarMode.romType) {
            case 1:
                setLightStatusBar(activity, light);
                break;
            case 2:
                setSystemUiFlags(activity, light, translucent);
                break;
            case 3:
                setSystemUiFlags(activity, light, translucent);
                break;
        }
    }

    /**
     * color is a resource id resolved through the activity's resources, not a raw ARGB value.
     */
    public static void setStatusBarColor(Activity context, int color) {
        Window window = context.getWindow();
        // Translucent status must be cleared and system-bar background drawing enabled, or
        // setStatusBarColor has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(context.getResources().getColor(color));
    }
}
