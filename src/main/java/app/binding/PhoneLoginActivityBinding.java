/*
 * Binds the activity_phone_login layout: an app icon, four sign-in rows, a check box, a
 * CustomerTitle and a user-agreement text view under a LinearLayout root. inflate creates the tree
 * and always passes it to bind. bind looks up all eight children by id in a fixed order and builds
 * the binding only when every one is found. Callers reach each view through its field and the
 * whole screen through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnelia.goshort.R;
import com.dalnelia.goshort.views.custom.CustomerTitle;

public final class PhoneLoginActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView appIcon;

  /**
   * The four bt fields are LinearLayout rows, not Button widgets, so click handling goes on the
   * row itself.
   */
  @NonNull
  public final LinearLayout btFacebook;

  @NonNull
  public final LinearLayout btGoogle;

  @NonNull
  public final LinearLayout btLine;

  @NonNull
  public final LinearLayout btTiktok;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final CustomerTitle title;

  @NonNull
  public final TextView userAgreement;

  public PhoneLoginActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView appIcon,
      @NonNull LinearLayout btFacebook, @NonNull LinearLayout btGoogle,
      @NonNull LinearLayout btLine, @NonNull LinearLayout btTiktok, @NonNull CheckBox checkbox,
      @NonNull CustomerTitle title, @NonNull TextView userAgreement) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.btFacebook = btFacebook;
    this.btGoogle = btGoogle;
    this.btLine = btLine;
    this.btTiktok = btTiktok;
    this.checkbox = checkbox;
    this.title = title;
    this.userAgreement = userAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that a given parent only supplies layout params; the root joins the
    // parent on the next lines only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_phone_login, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneLoginActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks run in the order of the fields. If, say, bt_google and checkbox are both absent, the
    // loop stops at bt_google and the message names it.
    missingId: {
      id = R.id.app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.bt_facebook;
      LinearLayout btFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btFacebook == null) {
        break missingId;
      }

      id = R.id.bt_google;
      LinearLayout btGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btGoogle == null) {
        break missingId;
      }

      id = R.id.bt_line;
      LinearLayout btLine = ViewBindings.findChildViewById(rootView, id);
      if (btLine == null) {
        break missingId;
      }

      id = R.id.bt_tiktok;
      LinearLayout btTiktok = ViewBindings.findChildViewById(rootView, id);
      if (btTiktok == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.title;
      CustomerTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.user_agreement;
      TextView userAgreement = ViewBindings.findChildViewById(rootView, id);
      if (userAgreement == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException, even though every
      // child was found.
      return new PhoneLoginActivityBinding((LinearLayout) rootView, appIcon, btFacebook, btGoogle,
          btLine, btTiktok, checkbox, title, userAgreement);
    }
    // id still holds the id of the failed lookup, so its resource name points to the first view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
