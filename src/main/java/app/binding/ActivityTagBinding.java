/*
 * Ties the views of the activity_tag layout to typed fields. inflate builds the view tree from the
 * layout and hands its root to bind. bind looks up the two TagFlowLayout views and the
 * CustomerTitle by id, then stores them with the root. Callers then read views from the returned
 * binding's final fields instead of searching the tree again.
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
import com.dalnelia.goshort.views.custom.CustomerTitle;
import com.dalnelia.goshort.views.flowlayout.TagFlowLayout;

public final class ActivityTagBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TagFlowLayout flow;

  @NonNull
  public final TagFlowLayout flowMinat;

  @NonNull
  public final CustomerTitle title;

  /**
   * Stores the given views as they are, with no checks; bind is the path that confirms each view
   * exists before calling this.
   */
  public ActivityTagBinding(@NonNull LinearLayout rootView, @NonNull TagFlowLayout flow,
      @NonNull TagFlowLayout flowMinat, @NonNull CustomerTitle title) {
    this.rootView = rootView;
    this.flow = flow;
    this.flowMinat = flowMinat;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while holding back attachment lets the inflater build layout params from
    // parent; the root is then added by hand only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.activity_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTagBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds the missing view's id.
    int id;
    missingId: {
      id = R.id.flow;
      TagFlowLayout flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.flow_minat;
      TagFlowLayout flowMinat = ViewBindings.findChildViewById(rootView, id);
      if (flowMinat == null) {
        break missingId;
      }

      id = R.id.title;
      CustomerTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException rather than the missing-view error.
      return new ActivityTagBinding((LinearLayout) rootView, flow, flowMinat, title);
    }
    // Turns the id of the first missing view into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
