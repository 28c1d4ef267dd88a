package app.player;

import android.view.View;
import android.view.ViewGroup;

/** Helpers for moving the one video view between pages. */
public class PlayerUtils {

    /** Takes the view out of its parent, if it has one. */
    public static void removeViewFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
