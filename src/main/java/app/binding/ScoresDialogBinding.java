/*
 * Binds the dialog_scores layout: a LinearLayout root with two Buttons under bt_no and bt_yes.
 * inflate builds the layout and hands it to bind. bind requires both buttons and throws a
 * NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnelia.goshort.R;

public final class ScoresDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound from R.id.bt_no, the same id TermsOfServiceDialogBinding uses for its btNo.
   */
  @NonNull
  public final Button btNo;

  @NonNull
  public final Button btYes;

  public ScoresDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btNo,
      @NonNull Button btYes) {
    this.rootView = rootView;
    this.btNo = btNo;
    this.btYes = btYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoresDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoresDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root rather than the parent; attaching afterwards
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_scores, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoresDialogBinding bind(@NonNull View rootView) {
    int id;
    // bt_no is looked up first, so if both buttons are absent the exception names bt_no only.
    missingId: {
      id = R.id.bt_no;
      Button btNo = ViewBindings.findChildViewById(rootView, id);
      if (btNo == null) {
        break missingId;
      }

      id = R.id.bt_yes;
      Button btYes = ViewBindings.findChildViewById(rootView, id);
      if (btYes == null) {
        break missingId;
      }

      // Built only after both lookups succeed; the cast makes a non-LinearLayout root fail with
      // ClassCastException.
      return new ScoresDialogBinding((LinearLayout) rootView, btNo, btYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
