/*
 * Gives typed access to the views of the password-setting layout, activity_setpassword. inflate
 * builds that layout and passes its root to bind. bind finds six required children by ID and
 * either returns a binding holding them plus the LinearLayout root, or throws on the first one it
 * cannot find. After that, callers work through the public final fields and use getRoot for the
 * root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnelia.goshort.R;
import com.dalnelia.goshort.views.custom.CustomerTitle;

/**
 * Each field is assigned once in the constructor, so one instance stays tied to the single view
 * tree it was built from.
 */
public final class ActivitySetPasswordBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button btNext;

    @NonNull
    public final EditText etConfirmPassword;

    @NonNull
    public final EditText etPassword;

    @NonNull
    public final CheckBox ivShowConfirmPassword;

    @NonNull
    public final CheckBox ivShowPassword;

    @NonNull
    public final CustomerTitle title;

    public ActivitySetPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btNext,
            @NonNull EditText etConfirmPassword, @NonNull EditText etPassword,
            @NonNull CheckBox ivShowConfirmPassword, @NonNull CheckBox ivShowPassword,
            @NonNull CustomerTitle title) {
        this.rootView = rootView;
        this.btNext = btNext;
        this.etConfirmPassword = etConfirmPassword;
        this.etPassword = etPassword;
        this.ivShowConfirmPassword = ivShowConfirmPassword;
        this.ivShowPassword = ivShowPassword;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySetPasswordBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the ID whose
        // lookup just failed, which the message below reports.
        int id;
        // The six lookups run in a fixed order and the first null ends the block, so with both
        // et_password and title absent only et_password is named.
        missingId: {
            id = R.id.bt_next;
            Button btNext = ViewBindings.findChildViewById(rootView, id);
            if (btNext == null) {
                break missingId;
            }

            id = R.id.et_confirm_password;
            EditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
            if (etConfirmPassword == null) {
                break missingId;
            }

            id = R.id.et_password;
            EditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.iv_show_confirm_password;
            CheckBox ivShowConfirmPassword = ViewBindings.findChildViewById(rootView, id);
            if (ivShowConfirmPassword == null) {
                break missingId;
            }

            id = R.id.iv_show_password;
            CheckBox ivShowPassword = ViewBindings.findChildViewById(rootView, id);
            if (ivShowPassword == null) {
                break missingId;
            }

            id = R.id.title;
            CustomerTitle title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other root type fails
            // here with ClassCastException instead of the missing-view error.
            return new ActivitySetPasswordBinding((LinearLayout) rootView, btNext, etConfirmPassword, etPassword,
                    ivShowConfirmPassword, ivShowPassword, title);
        }
        // Reached only by a break; getResourceName turns the numeric ID into its readable
        // package:type/entry name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes have nothing to be resolved against, and
        // the view is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the layout root, not parent; parent
        // only lends layout params, and the addView below does any attaching. Passing
        // attachToParent as true therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_setpassword, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
