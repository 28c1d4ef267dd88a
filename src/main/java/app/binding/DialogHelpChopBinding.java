/*
 * Wraps the dialog_help_chop layout as a holder of its root LinearLayout, a Button, an ImageView
 * and a TextView. bind resolves bt_chop, iv_close and tv_title under the given root. Ids such as
 * iv_close recur across the dialog layouts, but each lookup is confined to the root passed in, so
 * they do not clash.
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

/** 帮助砍价弹窗的视图绑定工具类。 */
public final class DialogHelpChopBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final Button btChop;

  @NonNull public final ImageView ivClose;

  @NonNull public final TextView tvTitle;

  public DialogHelpChopBinding(@NonNull LinearLayout rootView, @NonNull Button btChop,
      @NonNull ImageView ivClose, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btChop = btChop;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHelpChopBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent-derived layout params; the caller is responsible for
    // showing getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHelpChopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached. addView below attaches it only when
    // attachToParent is true, and that happens before bind can fail.
    View root = inflater.inflate(R.layout.dialog_help_chop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHelpChopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run bt_chop, iv_close, tv_title. A layout missing both iv_close and tv_title
      // reports iv_close, because the first null breaks out of the block.
      id = R.id.bt_chop;
      Button btChop = ViewBindings.findChildViewById(rootView, id);
      if (btChop == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root element to be a LinearLayout, even when every child lookup
      // succeeded.
      return new DialogHelpChopBinding((LinearLayout) rootView, btChop, ivClose, tvTitle);
    }
    // id holds the id of the lookup that failed. getResourceName gives its package-qualified name,
    // such as one ending in id/tv_title, for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
