/*
 * Inflates activity_add_email and exposes its LinearLayout root plus nine typed child references.
 * The one-argument inflate delegates to the three-argument form with no parent, and both end in
 * bind, so bind is the single place where ids are resolved. bind checks the nine ids in a fixed
 * order and stops at the first absent one, so only that id appears in the error.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnelia.goshort.R;
import com.dalnelia.goshort.views.custom.CustomerTitle;

public final class AddEmailActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button changeButton;

  @NonNull
  public final Button okButton;

  @NonNull
  public final Button verifyButton;

  @NonNull
  public final EditText emailEdit;

  @NonNull
  public final LinearLayout addEmailLayout;

  @NonNull
  public final LinearLayout modifyLayout;

  @NonNull
  public final CustomerTitle title;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView emailText;

  public AddEmailActivityBinding(@NonNull LinearLayout rootView, @NonNull Button changeButton,
      @NonNull Button okButton, @NonNull Button verifyButton, @NonNull EditText emailEdit,
      @NonNull LinearLayout addEmailLayout, @NonNull LinearLayout modifyLayout,
      @NonNull CustomerTitle title, @NonNull TextView contentText, @NonNull TextView emailText) {
    this.rootView = rootView;
    this.changeButton = changeButton;
    this.okButton = okButton;
    this.verifyButton = verifyButton;
    this.emailEdit = emailEdit;
    this.addEmailLayout = addEmailLayout;
    this.modifyLayout = modifyLayout;
    this.title = title;
    this.contentText = contentText;
    this.emailText = emailText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddEmailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated detached and without parent-derived layout params, and
    // the caller is left to place it, for example through getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddEmailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. LayoutInflater.inflate with attach true would return the parent
    // rather than the layout root, and bind must receive the root.
    View root = inflater.inflate(R.layout.activity_add_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddEmailActivityBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block and is reported by its resource name.
    int id;
    missingId: {
      // Example: if the layout has bt_change and bt_ok but lacks bt_verify, the third check breaks
      // with id equal to R.id.bt_verify. The exception names that entry even if later ids are
      // missing too.
      id = R.id.bt_change;
      Button changeButton = ViewBindings.findChildViewById(rootView, id);
      if (changeButton == null) {
        break missingId;
      }

      id = R.id.bt_ok;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.bt_verify;
      Button verifyButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyButton == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.ll_addemail;
      LinearLayout addEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (addEmailLayout == null) {
        break missingId;
      }

      id = R.id.ll_modify;
      LinearLayout modifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (modifyLayout == null) {
        break missingId;
      }

      // The title id is shared with other layouts, but each lookup is confined to this rootView,
      // so matching ids elsewhere cannot be picked up.
      id = R.id.title;
      CustomerTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout; any other type
      // raises ClassCastException here instead of the missing-view error.
      return new AddEmailActivityBinding((LinearLayout) rootView, changeButton, okButton,
          verifyButton, emailEdit, addEmailLayout, modifyLayout, title, contentText, emailText);
    }
    // getResourceName gives the package:type/entry form, so the message identifies the view by
    // name rather than by its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
