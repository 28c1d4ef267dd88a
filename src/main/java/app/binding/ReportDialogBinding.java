/*
 * Binds the dialog_report layout, a LinearLayout root with two clickable containers found under
 * bt_cancel and bt_report. inflate builds the layout and delegates to bind. bind requires both ids
 * and throws a NullPointerException naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnelia.goshort.R;

public final class ReportDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Although named like a button, this field is typed LinearLayout, and so is btReport; the views
   * under these ids must be LinearLayouts.
   */
  @NonNull
  public final LinearLayout btCancel;

  @NonNull
  public final LinearLayout btReport;

  public ReportDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btCancel,
      @NonNull LinearLayout btReport) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btReport = btReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the dialog root for bind; attachToParent true then attaches it
    // by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportDialogBinding bind(@NonNull View rootView) {
    int id;
    // bt_cancel is checked before bt_report, so when both are missing only bt_cancel appears in
    // the message.
    missingId: {
      id = R.id.bt_cancel;
      LinearLayout btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_report;
      LinearLayout btReport = ViewBindings.findChildViewById(rootView, id);
      if (btReport == null) {
        break missingId;
      }

      return new ReportDialogBinding((LinearLayout) rootView, btCancel, btReport);
    }
    // id still holds the id that failed, turned here into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
