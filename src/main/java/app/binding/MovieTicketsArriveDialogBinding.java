/*
 * Gives typed access to the views of the dialog_movie_tickets_arrive layout. inflate builds the
 * view tree and hands its root to bind. bind looks up one button, one close image and two text
 * views by id, then stores them with the root in one object whose fields never change. Callers use
 * getRoot for the whole tree and the public fields for each child; bind throws rather than
 * returning a binding that is only partly filled.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnelia.goshort.R;

public final class MovieTicketsArriveDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btOk;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvMovieTickets;

  @NonNull
  public final TextView tvTitle;

  public MovieTicketsArriveDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btOk,
      @NonNull ImageView ivClose, @NonNull TextView tvMovieTickets, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btOk = btOk;
    this.ivClose = ivClose;
    this.tvMovieTickets = tvMovieTickets;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MovieTicketsArriveDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout params and the root is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MovieTicketsArriveDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attach false even when a parent is given, so the parent only supplies layout params;
    // the view is attached on the next lines, and only when asked.
    View root = inflater.inflate(R.layout.dialog_movie_tickets_arrive, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MovieTicketsArriveDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each check runs in a fixed order, so id holds the first missing id. For example, with bt_ok
    // present and iv_close absent, the message names iv_close.
    missingId: {
      id = R.id.bt_ok;
      Button btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_movie_tickets;
      TextView tvMovieTickets = ViewBindings.findChildViewById(rootView, id);
      if (tvMovieTickets == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new MovieTicketsArriveDialogBinding((LinearLayout) rootView, btOk, ivClose,
          tvMovieTickets, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
