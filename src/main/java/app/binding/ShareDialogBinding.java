/*
 * Binds the dialog_share layout: a LinearLayout root holding a copy-link TextView and six share
 * TextViews. Callers inflate through the three-argument inflate or call bind on an existing root.
 * bind looks up the seven TextViews in order and fills shareContainer from the root itself rather
 * than by lookup. A missing TextView makes it throw a NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnelia.goshort.R;

public final class ShareDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView copyLink;

  /**
   * The same object as rootView: bind takes it from the root rather than from a child id.
   */
  @NonNull
  public final LinearLayout shareContainer;

  @NonNull
  public final TextView shareFacebook;

  @NonNull
  public final TextView shareInstagram;

  @NonNull
  public final TextView shareLine;

  @NonNull
  public final TextView shareMail;

  @NonNull
  public final TextView shareMessages;

  @NonNull
  public final TextView shareWechat;

  public ShareDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView copyLink,
      @NonNull LinearLayout shareContainer, @NonNull TextView shareFacebook,
      @NonNull TextView shareInstagram, @NonNull TextView shareLine, @NonNull TextView shareMail,
      @NonNull TextView shareMessages, @NonNull TextView shareWechat) {
    this.rootView = rootView;
    this.copyLink = copyLink;
    this.shareContainer = shareContainer;
    this.shareFacebook = shareFacebook;
    this.shareInstagram = shareInstagram;
    this.shareLine = shareLine;
    this.shareMail = shareMail;
    this.shareMessages = shareMessages;
    this.shareWechat = shareWechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate entry point here, so callers always supply a parent (or null) and the attach
   * flag.
   */
  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the dialog root for bind, while a non-null parent still yields layout
    // params. With attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break leaves the failing id. For example, if share_mail is
    // missing, copy_link and the first three share views pass and the exception names share_mail.
    missingId: {
      id = R.id.copy_link;
      TextView copyLink = ViewBindings.findChildViewById(rootView, id);
      if (copyLink == null) {
        break missingId;
      }

      // This step cannot fail a lookup, so it does not touch id. It throws ClassCastException if
      // the root is not a LinearLayout, before any later share view is checked.
      LinearLayout shareContainer = (LinearLayout) rootView;

      id = R.id.share_facebook;
      TextView shareFacebook = ViewBindings.findChildViewById(rootView, id);
      if (shareFacebook == null) {
        break missingId;
      }

      id = R.id.share_instagram;
      TextView shareInstagram = ViewBindings.findChildViewById(rootView, id);
      if (shareInstagram == null) {
        break missingId;
      }

      id = R.id.share_line;
      TextView shareLine = ViewBindings.findChildViewById(rootView, id);
      if (shareLine == null) {
        break missingId;
      }

      id = R.id.share_mail;
      TextView shareMail = ViewBindings.findChildViewById(rootView, id);
      if (shareMail == null) {
        break missingId;
      }

      id = R.id.share_messages;
      TextView shareMessages = ViewBindings.findChildViewById(rootView, id);
      if (shareMessages == null) {
        break missingId;
      }

      id = R.id.share_wechat;
      TextView shareWechat = ViewBindings.findChildViewById(rootView, id);
      if (shareWechat == null) {
        break missingId;
      }

      // rootView and shareContainer are passed as the same LinearLayout, so both fields refer to
      // one view.
      return new ShareDialogBinding((LinearLayout) rootView, copyLink, shareContainer,
          shareFacebook, shareInstagram, shareLine, shareMail, shareMessages, shareWechat);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
