/*
 * Holds typed references to the ConstraintLayout root of the activity_player_vertical layout and
 * its four required children. The inflate overloads build that layout and hand it to bind. bind
 * looks up circleProgressView, iv_thumb, movieWatchingTask and viewPager in that order. It throws
 * a NullPointerException naming the first view that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnelia.goshort.R;
import com.dalnelia.goshort.views.custom.CircleProgress;
import com.dalnelia.goshort.views.custom.VerticalViewPager;

public final class PlayerVerticalActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from R.id.circleProgressView, the same id PlayerActivityBinding uses for its progress
   * field.
   */
  @NonNull
  public final CircleProgress progress;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final RelativeLayout movieWatchingTask;

  @NonNull
  public final VerticalViewPager viewPager;

  public PlayerVerticalActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleProgress progress, @NonNull ImageView ivThumb,
      @NonNull RelativeLayout movieWatchingTask, @NonNull VerticalViewPager viewPager) {
    this.rootView = rootView;
    this.progress = progress;
    this.ivThumb = ivThumb;
    this.movieWatchingTask = movieWatchingTask;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is created detached and without parent layout
   * params.
   */
  @NonNull
  public static PlayerVerticalActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerVerticalActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes this call return the layout root, which bind expects; with
    // attachToParent true the parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_player_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerVerticalActivityBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the constructor and lands on the error path with id still set to the failed
    // lookup. For example, if viewPager is absent, the first three lookups succeed and the message
    // names viewPager's resource.
    missingId: {
      id = R.id.circleProgressView;
      CircleProgress progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.movieWatchingTask;
      RelativeLayout movieWatchingTask = ViewBindings.findChildViewById(rootView, id);
      if (movieWatchingTask == null) {
        break missingId;
      }

      id = R.id.viewPager;
      VerticalViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast runs only after every child is found, so a wrong root type surfaces as
      // ClassCastException rather than the missing-view error.
      return new PlayerVerticalActivityBinding((ConstraintLayout) rootView, progress, ivThumb,
          movieWatchingTask, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
