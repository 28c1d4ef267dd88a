/*
 * Binds the activity_main layout to a holder exposing its root LinearLayout, a TabLayout and a
 * MyViewPager. bind looks up bottom_tab_layout and then viewpager beneath the root. It either
 * constructs the holder or throws a NullPointerException that names the first id not found.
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

import com.google.android.material.tabs.TabLayout;
import com.dalnelia.goshort.R;
import com.dalnelia.goshort.views.custom.MyViewPager;

/** 主页面的视图绑定工具类。 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final TabLayout bottomTabLayout;

  @NonNull public final MyViewPager viewpager;

  public ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull TabLayout bottomTabLayout,
      @NonNull MyViewPager viewpager) {
    this.rootView = rootView;
    this.bottomTabLayout = bottomTabLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form yields a detached root; the caller must then place getRoot() in a
    // window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to parent.
    // addView below then attaches it only on request.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup searches the root's children and their descendants, so a view with this id
      // must sit below the root element. If it is absent, id stays R.id.bottom_tab_layout for the
      // error.
      id = R.id.bottom_tab_layout;
      TabLayout bottomTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomTabLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      MyViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; the returned holder keeps the same root object for
      // getRoot.
      return new ActivityMainBinding((LinearLayout) rootView, bottomTabLayout, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
