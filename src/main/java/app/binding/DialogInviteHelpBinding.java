/*
 * Binds the dialog_invite_help layout into a holder for its root LinearLayout, a Button, a
 * GridView, an ImageView and two TextViews. Callers reach the views through the final fields. bind
 * only locates views and sets no adapter or text. Lookups run in a fixed order, and the first
 * absent id ends binding with a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnelia.goshort.R;

/** 邀请帮砍价弹窗的视图绑定工具类。 */
public final class DialogInviteHelpBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final Button btInvite;

  /**
   * Handed back exactly as found in the layout; nothing in this class gives it an adapter or
   * items.
   */
  @NonNull public final GridView gridView;

  @NonNull public final ImageView ivClose;

  @NonNull public final TextView tvContent;

  @NonNull public final TextView tvHelpRules;

  /**
   * Assigns the five views and the root without checks; bind guarantees each argument was found
   * before calling it.
   */
  public DialogInviteHelpBinding(@NonNull LinearLayout rootView, @NonNull Button btInvite,
      @NonNull GridView gridView, @NonNull ImageView ivClose, @NonNull TextView tvContent,
      @NonNull TextView tvHelpRules) {
    this.rootView = rootView;
    this.btInvite = btInvite;
    this.gridView = gridView;
    this.ivClose = ivClose;
    this.tvContent = tvContent;
    this.tvHelpRules = tvHelpRules;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form has no parent, so the root stays detached and gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false applies its layout params. The root joins
    // parent only through addView below when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_invite_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInviteHelpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go bt_invite, gridView, iv_close, tv_content, tv_help_rules. A layout lacking both
      // gridView and tv_content reports gridView, since the first null lookup breaks out.
      id = R.id.bt_invite;
      Button btInvite = ViewBindings.findChildViewById(rootView, id);
      if (btInvite == null) {
        break missingId;
      }

      id = R.id.gridView;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_help_rules;
      TextView tvHelpRules = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpRules == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout, or ClassCastException is
      // thrown after all lookups succeed.
      return new DialogInviteHelpBinding((LinearLayout) rootView, btInvite, gridView, ivClose,
          tvContent, tvHelpRules);
    }
    // getResourceName maps the int id left by the failed lookup to its package-qualified name, one
    // ending in id/tv_help_rules for instance, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
