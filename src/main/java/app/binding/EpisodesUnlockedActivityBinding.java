/*
 * Binds the episodes unlocked layout, exposing a title bar, a state layout, a refresh layout with
 * its classic footer and a recycler list under a LinearLayout root. The five ids and view types
 * match the bonus history binding, but inflation reads activity_episodes_unlocked, so that layout
 * must define all five ids itself. inflate creates the tree unattached and passes it to bind,
 * which resolves the ids in order and throws, naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dalnelia.goshort.R;
import com.dalnelia.goshort.views.custom.CustomerTitle;
import com.dalnelia.goshort.views.custom.StateLayout;

public final class EpisodesUnlockedActivityBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final ClassicsFooter classicsFooter;

  @androidx.annotation.NonNull
  public final RecyclerView recycleView;

  @androidx.annotation.NonNull
  public final SmartRefreshLayout refreshLayout;

  @androidx.annotation.NonNull
  public final StateLayout stateLayout;

  @androidx.annotation.NonNull
  public final CustomerTitle title;

  /**
   * Stores the references without checks; only bind verifies that each one was found.
   */
  public EpisodesUnlockedActivityBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull ClassicsFooter classicsFooter,
      @androidx.annotation.NonNull RecyclerView recycleView,
      @androidx.annotation.NonNull SmartRefreshLayout refreshLayout,
      @androidx.annotation.NonNull StateLayout stateLayout, @androidx.annotation.NonNull CustomerTitle title) {
    this.rootView = rootView;
    this.classicsFooter = classicsFooter;
    this.recycleView = recycleView;
    this.refreshLayout = refreshLayout;
    this.stateLayout = stateLayout;
    this.title = title;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    // Returned as LinearLayout, a narrower type than the View that ViewBinding declares.
    return rootView;
  }

  @androidx.annotation.NonNull
  public static EpisodesUnlockedActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static EpisodesUnlockedActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false gives the root the parent's layout params
    // while still returning the root itself, which bind needs.
    View root = inflater.inflate(R.layout.activity_episodes_unlocked, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; it is reached only when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static EpisodesUnlockedActivityBinding bind(@androidx.annotation.NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // classicsFooter is checked first, so a layout missing every view reports classicsFooter.
      id = R.id.classicsFooter;
      ClassicsFooter classicsFooter = ViewBindings.findChildViewById(rootView, id);
      if (classicsFooter == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.title;
      CustomerTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new EpisodesUnlockedActivityBinding((LinearLayout) rootView, classicsFooter,
          recycleView, refreshLayout, stateLayout, title);
    }
    // When only title is missing, the four earlier lookups pass and id is R.id.title here, giving
    // a message that ends in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
