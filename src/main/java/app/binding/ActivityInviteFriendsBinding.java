/*
 * Builds a typed holder for the activity_invite_friends layout: a root LinearLayout plus nine
 * child views. These are a Button, a LinearLayout, a StateLayout, a CustomerTitle and five
 * TextViews. Callers either inflate the layout, optionally attaching it to a parent, or pass an
 * already inflated root to bind. bind resolves every child by id in a fixed order and throws on
 * the first one that is absent, so it never returns a holder with a view left unset.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnelia.goshort.R;
import com.dalnelia.goshort.views.custom.CustomerTitle;
import com.dalnelia.goshort.views.custom.StateLayout;

/** 邀请好友页面的视图绑定工具类。 */
public final class ActivityInviteFriendsBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final Button btInviteFriends;

  /**
   * A LinearLayout found by id beneath the root; it is a separate view from rootView, not the root
   * itself.
   */
  @NonNull public final LinearLayout layoutData;

  @NonNull public final StateLayout stateLayout;

  @NonNull public final CustomerTitle title;

  @NonNull public final TextView tvCopy;

  @NonNull public final TextView tvDirect;

  @NonNull public final TextView tvInvitationCode;

  @NonNull public final TextView tvRule;

  @NonNull public final TextView tvSpacing;

  public ActivityInviteFriendsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btInviteFriends, @NonNull LinearLayout layoutData,
      @NonNull StateLayout stateLayout, @NonNull CustomerTitle title, @NonNull TextView tvCopy,
      @NonNull TextView tvDirect, @NonNull TextView tvInvitationCode, @NonNull TextView tvRule,
      @NonNull TextView tvSpacing) {
    this.rootView = rootView;
    this.btInviteFriends = btInviteFriends;
    this.layoutData = layoutData;
    this.stateLayout = stateLayout;
    this.title = title;
    this.tvCopy = tvCopy;
    this.tvDirect = tvDirect;
    this.tvInvitationCode = tvInvitationCode;
    this.tvRule = tvRule;
    this.tvSpacing = tvSpacing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached to it. When attachToParent is true it
    // is added with addView afterwards, and this happens before bind runs, so a failed bind leaves
    // the root already in parent.
    View root = inflater.inflate(R.layout.activity_invite_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteFriendsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below, and only the first missing view is reported. For example, a
    // layout lacking both tv_copy and tv_rule reports tv_copy, because that lookup comes first and
    // breaks out before tv_rule is tried.
    missingId: {
      id = R.id.bt_invite_friends;
      Button btInviteFriends = ViewBindings.findChildViewById(rootView, id);
      if (btInviteFriends == null) {
        break missingId;
      }

      id = R.id.layout_data;
      LinearLayout layoutData = ViewBindings.findChildViewById(rootView, id);
      if (layoutData == null) {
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

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_direct;
      TextView tvDirect = ViewBindings.findChildViewById(rootView, id);
      if (tvDirect == null) {
        break missingId;
      }

      id = R.id.tv_invitation_code;
      TextView tvInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitationCode == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tv_spacing;
      TextView tvSpacing = ViewBindings.findChildViewById(rootView, id);
      if (tvSpacing == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so binding a root of another type throws
      // ClassCastException here after all nine lookups succeed.
      return new ActivityInviteFriendsBinding((LinearLayout) rootView, btInviteFriends, layoutData,
          stateLayout, title, tvCopy, tvDirect, tvInvitationCode, tvRule, tvSpacing);
    }
    // getResourceName turns the int id left by the failed lookup into its package-qualified name,
    // one ending in id/tv_spacing for example. That name makes the message readable. The failure
    // surfaces as a NullPointerException carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
