/*
 * Gives typed access to the upgrade dialog layout, dialog_upgrade, whose root is a RelativeLayout.
 * inflate builds the layout, and bind finds six required children by ID. bind returns a binding
 * holding all of them or throws on the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnelia.goshort.R;

public final class DialogUpgradeBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final Button btUpgrade;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llContent;

    /**
     * Despite the ll prefix this is an ImageView, so LinearLayout methods do not apply to it; the
     * layout must declare an ImageView under ll_top.
     */
    @NonNull
    public final ImageView llTop;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    public DialogUpgradeBinding(@NonNull RelativeLayout rootView, @NonNull Button btUpgrade,
            @NonNull ImageView ivClose, @NonNull LinearLayout llContent, @NonNull ImageView llTop,
            @NonNull TextView tvContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btUpgrade = btUpgrade;
        this.ivClose = ivClose;
        this.llContent = llContent;
        this.llTop = llTop;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogUpgradeBinding bind(@NonNull View rootView) {
        // Each lookup assigns id first, so on a break it still holds the ID that was not found.
        int id;
        missingId: {
            id = R.id.bt_upgrade;
            Button btUpgrade = ViewBindings.findChildViewById(rootView, id);
            if (btUpgrade == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.ll_top;
            ImageView llTop = ViewBindings.findChildViewById(rootView, id);
            if (llTop == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast ties this binding to a RelativeLayout root, the same type getRoot returns;
            // another root type throws ClassCastException.
            return new DialogUpgradeBinding((RelativeLayout) rootView, btUpgrade, ivClose, llContent, llTop,
                    tvContent, tvTitle);
        }
        // Reached only by a break; for example, a missing ll_content yields a message ending in
        // that ID's resource name, not the number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so nothing is attached and the root's layout_ attributes have no
        // parent to resolve against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached so the return value is the dialog root; attaching happens
        // below and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_upgrade, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
