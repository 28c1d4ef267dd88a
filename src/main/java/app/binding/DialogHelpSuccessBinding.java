/*
 * Binds the dialog_help_success layout to a holder for its root LinearLayout, a Button, an
 * ImageView and two RelativeLayouts. It shares the bt_chop and iv_close ids with the
 * dialog_help_chop holder. Each bind searches only beneath its own root, so the two layouts' views
 * are resolved independently.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnelia.goshort.R;

/** 帮助砍价成功弹窗的视图绑定工具类。 */
public final class DialogHelpSuccessBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final Button btChop;

  @NonNull public final ImageView ivClose;

  /**
   * Declared as a RelativeLayout. The view with rl_content in the layout must be one, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull public final RelativeLayout rlContent;

  @NonNull public final RelativeLayout rlTitle;

  public DialogHelpSuccessBinding(@NonNull LinearLayout rootView, @NonNull Button btChop,
      @NonNull ImageView ivClose, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlTitle) {
    this.rootView = rootView;
    this.btChop = btChop;
    this.ivClose = ivClose;
    this.rlContent = rlContent;
    this.rlTitle = rlTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHelpSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHelpSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes only layout params here. Attachment happens through addView below and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_help_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHelpSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is recorded before its lookup so a failure can be named. If rl_title alone is
      // missing, the first three lookups succeed and id is R.id.rl_title at the break.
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

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      // Reached after all four lookups return views. The cast throws ClassCastException if the
      // root element is not a LinearLayout.
      return new DialogHelpSuccessBinding((LinearLayout) rootView, btChop, ivClose, rlContent,
          rlTitle);
    }
    // getResourceName turns the failing int id into its package-qualified name, for example one
    // ending in id/rl_content, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
