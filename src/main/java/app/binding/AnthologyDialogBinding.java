/*
 * Inflates dialog_anthology and binds its LinearLayout root to a close icon, a GridView, a
 * material TabLayout and a text view. The container field is not found by id: bind reuses the root
 * for it, so container, rootView and getRoot() all refer to one object. bind checks close,
 * gridView, tab_layout and tv_completed_status in order and throws on the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.dalnelia.goshort.R;

public final class AnthologyDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  /**
   * Always the same instance as rootView, so a change made through either field, such as
   * visibility or padding, shows through the other.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView completedStatus;

  public AnthologyDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIcon,
      @NonNull LinearLayout container, @NonNull GridView gridView, @NonNull TabLayout tabLayout,
      @NonNull TextView completedStatus) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.container = container;
    this.gridView = gridView;
    this.tabLayout = tabLayout;
    this.completedStatus = completedStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnthologyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnthologyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root itself; attaching is done afterwards
    // by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_anthology, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnthologyDialogBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block and is reported by its resource name.
    int id;
    missingId: {
      // This lookup runs before the root is cast for container. When close is missing, the
      // missing-view error is raised even if the root is not a LinearLayout.
      id = R.id.close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // The root view itself doubles as the container.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.gridView;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_completed_status;
      TextView completedStatus = ViewBindings.findChildViewById(rootView, id);
      if (completedStatus == null) {
        break missingId;
      }

      // container and rootView are passed as the same object, so the constructor receives the root
      // twice.
      return new AnthologyDialogBinding((LinearLayout) rootView, closeIcon, container, gridView,
          tabLayout, completedStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
