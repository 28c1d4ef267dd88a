/*
 * Turns the activity_interested_channel layout into a typed holder for its root LinearLayout, a
 * CustomerTitle and a MyViewPager. Both inflate overloads end in bind. bind looks up each child by
 * id and either builds the holder or throws with the name of the first id it could not find.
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
import com.dalnelia.goshort.views.custom.MyViewPager;

/** 兴趣频道页面的视图绑定工具类。 */
public final class ActivityInterestedChannelBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final CustomerTitle title;

  @NonNull public final MyViewPager viewPager;

  public ActivityInterestedChannelBinding(@NonNull LinearLayout rootView,
      @NonNull CustomerTitle title, @NonNull MyViewPager viewPager) {
    this.rootView = rootView;
    this.title = title;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInterestedChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller places getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInterestedChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can derive layout params from it. attachToRoot stays
    // false, and the root is attached by hand below only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_interested_channel, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInterestedChannelBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. When a lookup returns null and the block is left, id still
    // holds the missing view's id for the message. For example, a layout without R.id.viewpager
    // ends here with id equal to R.id.viewpager.
    missingId: {
      id = R.id.title;
      CustomerTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewpager;
      MyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException even when both children were found.
      return new ActivityInterestedChannelBinding((LinearLayout) rootView, title, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
