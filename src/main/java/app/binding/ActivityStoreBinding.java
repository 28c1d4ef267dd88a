/*
 * Gives typed access to the store layout, activity_store, whose sixteen required children include
 * a Banner, an ExpandableGridView, a StateLayout and a CustomDigitalClock. inflate creates the
 * layout, and bind resolves each child by ID in a fixed order. bind either returns a fully filled
 * binding or throws on the first absent view. The root is a LinearLayout returned by getRoot, and
 * callers read the views straight from the public fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnelia.goshort.R;
import com.dalnelia.goshort.utils.CustomDigitalClock;
import com.dalnelia.goshort.views.custom.CustomerTitle;
import com.dalnelia.goshort.views.custom.ExpandableGridView;
import com.dalnelia.goshort.views.custom.StateLayout;
import com.youth.banner.Banner;

/**
 * All sixteen child fields plus rootView are final; the constructor stores what it is given
 * without checking, so the non-null guarantee comes from bind.
 */
public final class ActivityStoreBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Banner banner;

    @NonNull
    public final LinearLayout btGiftpack;

    @NonNull
    public final ExpandableGridView gridView;

    @NonNull
    public final ImageView ivGif;

    @NonNull
    public final LinearLayout layoutData;

    @NonNull
    public final LinearLayout layoutRefill;

    @NonNull
    public final RelativeLayout rlTimeLimited;

    @NonNull
    public final StateLayout stateLayout;

    @NonNull
    public final CustomerTitle title;

    @NonNull
    public final TextView tvBonus;

    @NonNull
    public final TextView tvConis;

    /**
     * Typed as CustomDigitalClock rather than a plain TextView, so its own API is available
     * directly; the layout must declare that class under this ID or the assignment in bind fails.
     */
    @NonNull
    public final CustomDigitalClock tvDiscountCountdown;

    @NonNull
    public final TextView tvDiscountTitle;

    @NonNull
    public final TextView tvPremiumpack;

    @NonNull
    public final TextView tvRechargePrice;

    @NonNull
    public final TextView tvUnlockingQuantity;

    public ActivityStoreBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
            @NonNull LinearLayout btGiftpack, @NonNull ExpandableGridView gridView, @NonNull ImageView ivGif,
            @NonNull LinearLayout layoutData, @NonNull LinearLayout layoutRefill,
            @NonNull RelativeLayout rlTimeLimited, @NonNull StateLayout stateLayout,
            @NonNull CustomerTitle title, @NonNull TextView tvBonus, @NonNull TextView tvConis,
            @NonNull CustomDigitalClock tvDiscountCountdown, @NonNull TextView tvDiscountTitle,
            @NonNull TextView tvPremiumpack, @NonNull TextView tvRechargePrice,
            @NonNull TextView tvUnlockingQuantity) {
        this.rootView = rootView;
        this.banner = banner;
        this.btGiftpack = btGiftpack;
        this.gridView = gridView;
        this.ivGif = ivGif;
        this.layoutData = layoutData;
        this.layoutRefill = layoutRefill;
        this.rlTimeLimited = rlTimeLimited;
        this.stateLayout = stateLayout;
        this.title = title;
        this.tvBonus = tvBonus;
        this.tvConis = tvConis;
        this.tvDiscountCountdown = tvDiscountCountdown;
        this.tvDiscountTitle = tvDiscountTitle;
        this.tvPremiumpack = tvPremiumpack;
        this.tvRechargePrice = tvRechargePrice;
        this.tvUnlockingQuantity = tvUnlockingQuantity;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStoreBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up; each step sets it first so that a break leaves the
        // failing ID here for the error message.
        int id;
        // The labeled block gives all sixteen checks one shared error path: any null lookup breaks
        // to the code after the block, while a full success returns from inside it.
        missingId: {
            id = R.id.banner;
            // The search runs below the given root; if two views under it shared this ID, the
            // first one met in traversal order would be taken.
            Banner banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.bt_giftpack;
            LinearLayout btGiftpack = ViewBindings.findChildViewById(rootView, id);
            if (btGiftpack == null) {
                break missingId;
            }

            id = R.id.gridView;
            ExpandableGridView gridView = ViewBindings.findChildViewById(rootView, id);
            if (gridView == null) {
                break missingId;
            }

            id = R.id.iv_gif;
            ImageView ivGif = ViewBindings.findChildViewById(rootView, id);
            if (ivGif == null) {
                break missingId;
            }

            id = R.id.layout_data;
            LinearLayout layoutData = ViewBindings.findChildViewById(rootView, id);
            if (layoutData == null) {
                break missingId;
            }

            id = R.id.layout_refill;
            LinearLayout layoutRefill = ViewBindings.findChildViewById(rootView, id);
            if (layoutRefill == null) {
                break missingId;
            }

            id = R.id.rl_time_limited;
            RelativeLayout rlTimeLimited = ViewBindings.findChildViewById(rootView, id);
            if (rlTimeLimited == null) {
                break missingId;
            }

            id = R.id.stateLayout;
            StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
            if (stateLayout == null) {
                break missingId;
            }

            // R.id.title is also used by other bindings here, but the search is limited to this
            // root, so only this layout's title view is returned.
            id = R.id.title;
            CustomerTitle title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_bonus;
            TextView tvBonus = ViewBindings.findChildViewById(rootView, id);
            if (tvBonus == null) {
                break missingId;
            }

            id = R.id.tv_conis;
            TextView tvConis = ViewBindings.findChildViewById(rootView, id);
            if (tvConis == null) {
                break missingId;
            }

            id = R.id.tv_discount_countdown;
            CustomDigitalClock tvDiscountCountdown = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscountCountdown == null) {
                break missingId;
            }

            id = R.id.tv_discount_title;
            TextView tvDiscountTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscountTitle == null) {
                break missingId;
            }

            id = R.id.tv_premiumpack;
            TextView tvPremiumpack = ViewBindings.findChildViewById(rootView, id);
            if (tvPremiumpack == null) {
                break missingId;
            }

            id = R.id.tv_recharge_price;
            TextView tvRechargePrice = ViewBindings.findChildViewById(rootView, id);
            if (tvRechargePrice == null) {
                break missingId;
            }

            id = R.id.tv_unlocking_quantity;
            TextView tvUnlockingQuantity = ViewBindings.findChildViewById(rootView, id);
            if (tvUnlockingQuantity == null) {
                break missingId;
            }

            // Every local is non-null by this point; the cast requires the inflated root to be a
            // LinearLayout and throws ClassCastException otherwise.
            return new ActivityStoreBinding((LinearLayout) rootView, banner, btGiftpack, gridView, ivGif, layoutData, layoutRefill,
                            rlTimeLimited, stateLayout, title, tvBonus, tvConis, tvDiscountCountdown, tvDiscountTitle,
                            tvPremiumpack, tvRechargePrice, tvUnlockingQuantity);
        }
        // Reached only through a break; for example, if tv_bonus were absent, id would hold
        // R.id.tv_bonus and the message would end with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form: no parent and no attaching, so the root gets no parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so that the returned view is the layout root, not parent, which bind
        // requires. The optional addView below then attaches it, and for that parent must be
        // non-null.
        View root = inflater.inflate(R.layout.activity_store, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
