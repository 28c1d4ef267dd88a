/*
 * Gives typed access to the unlock-next-episode dialog layout, dialog_unlock_next_episode. inflate
 * builds it, and bind looks up thirteen required children by ID. The root LinearLayout itself
 * serves as both rootView and contentLayout. A binding is returned only when every view is found,
 * since the first missing ID throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnelia.goshort.R;

/**
 * rootView and contentLayout refer to the same LinearLayout object, so changing one, such as its
 * padding, changes what the other shows.
 */
public final class DialogUnlockNextEpisodeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RelativeLayout btAdUnlock;

    @NonNull
    public final RelativeLayout btHelp;

    @NonNull
    public final RelativeLayout btUnlockNow;

    @NonNull
    public final CheckBox checkbox;

    @NonNull
    public final ImageView close;

    /**
     * Not a separate child: bind fills it with the root, so it is identical to rootView.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView ivHelp;

    @NonNull
    public final ImageView ivUnlockNow;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView tvBonus;

    @NonNull
    public final TextView tvConins;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvTickets;

    public DialogUnlockNextEpisodeBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout btAdUnlock,
            @NonNull RelativeLayout btHelp, @NonNull RelativeLayout btUnlockNow, @NonNull CheckBox checkbox,
            @NonNull ImageView close, @NonNull LinearLayout contentLayout, @NonNull ImageView imageView,
            @NonNull ImageView ivHelp, @NonNull ImageView ivUnlockNow, @NonNull TextView textView,
            @NonNull TextView tvBonus, @NonNull TextView tvConins, @NonNull TextView tvPrice,
            @NonNull TextView tvTickets) {
        this.rootView = rootView;
        this.btAdUnlock = btAdUnlock;
        this.btHelp = btHelp;
        this.btUnlockNow = btUnlockNow;
        this.checkbox = checkbox;
        this.close = close;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.ivHelp = ivHelp;
        this.ivUnlockNow = ivUnlockNow;
        this.textView = textView;
        this.tvBonus = tvBonus;
        this.tvConins = tvConins;
        this.tvPrice = tvPrice;
        this.tvTickets = tvTickets;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogUnlockNextEpisodeBinding bind(@NonNull View rootView) {
        // Set before every lookup so that, after a break, it names the ID that was not found.
        int id;
        missingId: {
            // Lookups run in this order and the first null wins, so if both bt_help and tv_price
            // were absent the error would name bt_help.
            id = R.id.bt_ad_unlock;
            RelativeLayout btAdUnlock = ViewBindings.findChildViewById(rootView, id);
            if (btAdUnlock == null) {
                break missingId;
            }

            id = R.id.bt_help;
            RelativeLayout btHelp = ViewBindings.findChildViewById(rootView, id);
            if (btHelp == null) {
                break missingId;
            }

            id = R.id.bt_unlock_now;
            RelativeLayout btUnlockNow = ViewBindings.findChildViewById(rootView, id);
            if (btUnlockNow == null) {
                break missingId;
            }

            id = R.id.checkbox;
            // The result type comes from the variable, so a view with this ID that is not a
            // CheckBox fails with ClassCastException rather than null.
            CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            // This step does no lookup and leaves id unchanged. The content layout is the root
            // itself, cast to LinearLayout, so a root of another type throws ClassCastException
            // here, before the remaining eight lookups run.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.iv_help;
            ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
            if (ivHelp == null) {
                break missingId;
            }

            id = R.id.iv_unlock_now;
            ImageView ivUnlockNow = ViewBindings.findChildViewById(rootView, id);
            if (ivUnlockNow == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.tv_bonus;
            TextView tvBonus = ViewBindings.findChildViewById(rootView, id);
            if (tvBonus == null) {
                break missingId;
            }

            id = R.id.tv_conins;
            TextView tvConins = ViewBindings.findChildViewById(rootView, id);
            if (tvConins == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_tickets;
            TextView tvTickets = ViewBindings.findChildViewById(rootView, id);
            if (tvTickets == null) {
                break missingId;
            }

            // contentLayout is passed twice, once as the root and once as the content field, which
            // is why both fields point at one object.
            return new DialogUnlockNextEpisodeBinding(contentLayout, btAdUnlock, btHelp, btUnlockNow,
                    checkbox, close, contentLayout, imageView, ivHelp, ivUnlockNow, textView, tvBonus, tvConins,
                    tvPrice, tvTickets);
        }
        // Reached only through a break; getResourceName converts the failing numeric ID to its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogUnlockNextEpisodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the dialog's own root, not parent. parent
        // may be null when attachToParent is false, but must be non-null when it is true because
        // addView is called on it.
        View root = inflater.inflate(R.layout.dialog_unlock_next_episode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
