/*
 * Gives typed access to the settings layout, activity_setting. inflate builds it, and bind finds
 * ten required children below the LinearLayout root by ID. The resulting object exposes them as
 * public final fields, with getRoot returning the root. A missing child stops binding with an
 * exception naming its ID, so a caller either gets every view or none.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnelia.goshort.R;
import com.dalnelia.goshort.views.custom.CustomerTitle;

/**
 * The four tv-prefixed fields tvClearCache, tvPrivacyPolicy, tvRateUs and tvTermsOfService are
 * typed ConstraintLayout, not TextView, so only container and general View methods are available
 * on them.
 */
public final class ActivitySettingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button btSignOut;

    @NonNull
    public final ScrollView scrollview;

    @NonNull
    public final ImageView sd;

    @NonNull
    public final CustomerTitle title;

    @NonNull
    public final TextView tvCacheSize;

    @NonNull
    public final ConstraintLayout tvClearCache;

    @NonNull
    public final ConstraintLayout tvPrivacyPolicy;

    @NonNull
    public final ConstraintLayout tvRateUs;

    @NonNull
    public final ConstraintLayout tvTermsOfService;

    @NonNull
    public final TextView tvVerision;

    public ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull Button btSignOut,
            @NonNull ScrollView scrollview, @NonNull ImageView sd, @NonNull CustomerTitle title,
            @NonNull TextView tvCacheSize, @NonNull ConstraintLayout tvClearCache,
            @NonNull ConstraintLayout tvPrivacyPolicy, @NonNull ConstraintLayout tvRateUs,
            @NonNull ConstraintLayout tvTermsOfService, @NonNull TextView tvVerision) {
        this.rootView = rootView;
        this.btSignOut = btSignOut;
        this.scrollview = scrollview;
        this.sd = sd;
        this.title = title;
        this.tvCacheSize = tvCacheSize;
        this.tvClearCache = tvClearCache;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvRateUs = tvRateUs;
        this.tvTermsOfService = tvTermsOfService;
        this.tvVerision = tvVerision;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View rootView) {
        // Holds the ID of the current lookup; the block below overwrites it step by step, so when
        // a lookup breaks out it names exactly the view that was absent.
        int id;
        missingId: {
            id = R.id.bt_sign_out;
            // findChildViewById is generic and its result type follows the variable, so a view
            // with this ID but of another class fails with ClassCastException at the assignment
            // rather than returning null.
            Button btSignOut = ViewBindings.findChildViewById(rootView, id);
            if (btSignOut == null) {
                break missingId;
            }

            id = R.id.scrollview;
            ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
            if (scrollview == null) {
                break missingId;
            }

            id = R.id.sd;
            ImageView sd = ViewBindings.findChildViewById(rootView, id);
            if (sd == null) {
                break missingId;
            }

            id = R.id.title;
            CustomerTitle title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_cache_size;
            TextView tvCacheSize = ViewBindings.findChildViewById(rootView, id);
            if (tvCacheSize == null) {
                break missingId;
            }

            id = R.id.tv_clear_cache;
            ConstraintLayout tvClearCache = ViewBindings.findChildViewById(rootView, id);
            if (tvClearCache == null) {
                break missingId;
            }

            id = R.id.tv_privacy_policy;
            ConstraintLayout tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.tv_rate_us;
            ConstraintLayout tvRateUs = ViewBindings.findChildViewById(rootView, id);
            if (tvRateUs == null) {
                break missingId;
            }

            id = R.id.tv_terms_of_service;
            ConstraintLayout tvTermsOfService = ViewBindings.findChildViewById(rootView, id);
            if (tvTermsOfService == null) {
                break missingId;
            }

            // Last lookup; only when tv_verision is also found does control reach the constructor
            // call, with all ten references non-null.
            id = R.id.tv_verision;
            TextView tvVerision = ViewBindings.findChildViewById(rootView, id);
            if (tvVerision == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed, matching the type getRoot
            // declares.
            return new ActivitySettingBinding((LinearLayout) rootView, btSignOut, scrollview, sd, title, tvCacheSize,
                    tvClearCache, tvPrivacyPolicy, tvRateUs, tvTermsOfService, tvVerision);
        }
        // Only reached through a break, so id here is the first missing view in lookup order;
        // getResourceName gives the readable name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching; the root's layout_
        // attributes then have no parent to be resolved against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout root itself, which
        // bind needs. Attaching is done separately below and requires parent to be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
