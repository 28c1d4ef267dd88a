/*
 * Binds the dialog_promote_drama layout: a Banner and a LinearLayout play row under a LinearLayout
 * root. bind looks up both by id and returns the binding, or throws with the name of the first
 * missing view.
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
import com.youth.banner.Banner;

public final class PromoteDramaDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  /**
   * A LinearLayout row rather than a Button, so the click listener goes on the row.
   */
  @NonNull
  public final LinearLayout btPlay;

  public PromoteDramaDialogBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull LinearLayout btPlay) {
    this.rootView = rootView;
    this.banner = banner;
    this.btPlay = btPlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoteDramaDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoteDramaDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so a given parent only supplies layout params; attaching happens next, and
    // only on request, and a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.dialog_promote_drama, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoteDramaDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // banner is checked first, so if both views are absent the message names banner.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bt_play;
      LinearLayout btPlay = ViewBindings.findChildViewById(rootView, id);
      if (btPlay == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new PromoteDramaDialogBinding((LinearLayout) rootView, banner, btPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
