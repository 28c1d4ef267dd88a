/*
 * Gathers the views of the activity_player layout into typed final fields, so activity code reads
 * each view once instead of looking it up repeatedly. Both inflate methods build the layout and
 * pass its root to bind. Callers that already hold an inflated root can call bind directly. bind
 * resolves seven required children in a fixed order and calls the constructor only when all of
 * them are found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnelia.goshort.R;
import com.dalnelia.goshort.views.custom.CircleProgress;

import xyz.doikki.videoplayer.player.VideoView;

public final class PlayerActivityBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the given view to ConstraintLayout, so a root of any other type
   * fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from R.id.circleProgressView, not from an id that matches the field name.
   */
  @NonNull
  public final CircleProgress progress;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCreateMore;

  /**
   * Bound from R.id.iv_title and typed as TextView, so text rather than image methods apply to it.
   */
  @NonNull
  public final TextView ivTitle;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final RelativeLayout movieWatchingTask;

  @NonNull
  public final VideoView player;

  public PlayerActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleProgress progress, @NonNull ImageView ivBack,
      @NonNull ImageView ivCreateMore, @NonNull TextView ivTitle,
      @NonNull RelativeLayout layoutTitle, @NonNull RelativeLayout movieWatchingTask,
      @NonNull VideoView player) {
    this.rootView = rootView;
    this.progress = progress;
    this.ivBack = ivBack;
    this.ivCreateMore = ivCreateMore;
    this.ivTitle = ivTitle;
    this.layoutTitle = layoutTitle;
    this.movieWatchingTask = movieWatchingTask;
    this.player = player;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached.
   */
  @NonNull
  public static PlayerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself, which is what bind needs; a
    // non-null parent is still used to build the root's layout params. Attaching is then done by
    // hand, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the view that was not
    // found; lookups stop at the first miss.
    missingId: {
      id = R.id.circleProgressView;
      CircleProgress progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_create_more;
      ImageView ivCreateMore = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateMore == null) {
        break missingId;
      }

      id = R.id.iv_title;
      TextView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.layout_title;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.movieWatchingTask;
      RelativeLayout movieWatchingTask = ViewBindings.findChildViewById(rootView, id);
      if (movieWatchingTask == null) {
        break missingId;
      }

      id = R.id.player;
      VideoView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      return new PlayerActivityBinding((ConstraintLayout) rootView, progress, ivBack, ivCreateMore,
          ivTitle, layoutTitle, movieWatchingTask, player);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
