/*
 * Binds the dialog_permium_packs layout: a claim button, a GridLayout, a close image and three
 * text views under a LinearLayout root. inflate builds the tree and hands it to bind. bind finds
 * the six children by id in a fixed order and creates the binding only if every one exists. The
 * layout name is used exactly as spelled in the resources.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnelia.goshort.R;

public final class PremiumPacksDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btClaim;

  /**
   * Refers to the GridLayout from the layout itself; children added to it at run time are not
   * tracked by this binding.
   */
  @NonNull
  public final GridLayout gridlayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvObtain;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotal;

  public PremiumPacksDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btClaim,
      @NonNull GridLayout gridlayout, @NonNull ImageView ivClose, @NonNull TextView tvObtain,
      @NonNull TextView tvTitle, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.btClaim = btClaim;
    this.gridlayout = gridlayout;
    this.ivClose = ivClose;
    this.tvObtain = tvObtain;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumPacksDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumPacksDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent, when present, gives layout params only; the addView below
    // attaches the view when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_permium_packs, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumPacksDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Six lookups run in field order. For example, if tv_obtain and tv_total are both absent, the
    // break happens at tv_obtain and only that id appears in the message.
    missingId: {
      id = R.id.bt_claim;
      Button btClaim = ViewBindings.findChildViewById(rootView, id);
      if (btClaim == null) {
        break missingId;
      }

      id = R.id.gridlayout;
      GridLayout gridlayout = ViewBindings.findChildViewById(rootView, id);
      if (gridlayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_obtain;
      TextView tvObtain = ViewBindings.findChildViewById(rootView, id);
      if (tvObtain == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new PremiumPacksDialogBinding((LinearLayout) rootView, btClaim, gridlayout, ivClose,
          tvObtain, tvTitle, tvTotal);
    }
    // The name comes from the id of the last lookup tried, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
