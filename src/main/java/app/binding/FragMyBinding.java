/*
 * Binds the frag_my layout. inflate builds the view tree, and bind fetches twenty-two child views
 * by id and wraps them with the ConstraintLayout root in one holder whose fields are all final.
 * The children include ConstraintLayout rows, ImageViews, TextViews and one LinearLayout, each
 * field named after its id. A binding is produced only when every lookup succeeds; otherwise bind
 * throws, and no partial binding is ever returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnelia.goshort.R;

public final class FragMyBinding implements ViewBinding {
  /**
   * getRoot returns this view typed as ConstraintLayout rather than a plain View.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView detail;

  @NonNull
  public final ConstraintLayout earnRewards;

  @NonNull
  public final ConstraintLayout feedback;

  @NonNull
  public final ConstraintLayout invitationCode;

  @NonNull
  public final ConstraintLayout inviteFriends;

  /**
   * The eight iv-prefixed ImageViews are lookups separate from the ConstraintLayout fields with
   * similar names; for example, ivSetting comes from R.id.iv_setting while setting comes from
   * R.id.setting.
   */
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivEarnRewards;

  @NonNull
  public final ImageView ivFeedback;

  @NonNull
  public final ImageView ivInvitationCode;

  @NonNull
  public final ImageView ivInviteFriends;

  @NonNull
  public final ImageView ivLanguange;

  @NonNull
  public final ImageView ivPlaybackHistory;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ConstraintLayout languange;

  /**
   * This is the only LinearLayout child, so the view with id ll_wallet must be a LinearLayout; a
   * view of another type fails at the assignment in bind with a ClassCastException.
   */
  @NonNull
  public final LinearLayout llWallet;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final ConstraintLayout playbackHistory;

  @NonNull
  public final ConstraintLayout setting;

  @NonNull
  public final TextView tvActivateNow;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvSingin;

  @NonNull
  public final TextView tvUid;

  /**
   * Parameters follow alphabetical id order, the same order bind uses. Swapping two arguments of
   * the same type, such as tvCoins and tvUid, would still compile but would bind the wrong views.
   */
  public FragMyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView detail,
      @NonNull ConstraintLayout earnRewards, @NonNull ConstraintLayout feedback,
      @NonNull ConstraintLayout invitationCode, @NonNull ConstraintLayout inviteFriends,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivEarnRewards, @NonNull ImageView ivFeedback,
      @NonNull ImageView ivInvitationCode, @NonNull ImageView ivInviteFriends,
      @NonNull ImageView ivLanguange, @NonNull ImageView ivPlaybackHistory,
      @NonNull ImageView ivSetting, @NonNull ConstraintLayout languange,
      @NonNull LinearLayout llWallet, @NonNull TextView nickname,
      @NonNull ConstraintLayout playbackHistory, @NonNull ConstraintLayout setting,
      @NonNull TextView tvActivateNow, @NonNull TextView tvCoins, @NonNull TextView tvSingin,
      @NonNull TextView tvUid) {
    this.rootView = rootView;
    this.detail = detail;
    this.earnRewards = earnRewards;
    this.feedback = feedback;
    this.invitationCode = invitationCode;
    this.inviteFriends = inviteFriends;
    this.ivAvatar = ivAvatar;
    this.ivEarnRewards = ivEarnRewards;
    this.ivFeedback = ivFeedback;
    this.ivInvitationCode = ivInvitationCode;
    this.ivInviteFriends = ivInviteFriends;
    this.ivLanguange = ivLanguange;
    this.ivPlaybackHistory = ivPlaybackHistory;
    this.ivSetting = ivSetting;
    this.languange = languange;
    this.llWallet = llWallet;
    this.nickname = nickname;
    this.playbackHistory = playbackHistory;
    this.setting = setting;
    this.tvActivateNow = tvActivateNow;
    this.tvCoins = tvCoins;
    this.tvSingin = tvSingin;
    this.tvUid = tvUid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached tree with no parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Supplying parent here lets the inflater derive layout params from it, while attachment is
    // left to the addView call below.
    View root = inflater.inflate(R.layout.frag_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // All view checks happen in bind, so a tree built here and a tree passed to bind directly go
    // through the same validation.
    return bind(root);
  }

  @NonNull
  public static FragMyBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds the missing view's id.
    int id;
    missingId: {
      // Lookups run in the same alphabetical id order as the constructor's parameters, so the id
      // reported is the first missing one in that order.
      id = R.id.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.earn_rewards;
      ConstraintLayout earnRewards = ViewBindings.findChildViewById(rootView, id);
      if (earnRewards == null) {
        break missingId;
      }

      id = R.id.feedback;
      ConstraintLayout feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.invitation_code;
      ConstraintLayout invitationCode = ViewBindings.findChildViewById(rootView, id);
      if (invitationCode == null) {
        break missingId;
      }

      id = R.id.invite_friends;
      ConstraintLayout inviteFriends = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriends == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // Example: if neither iv_avatar nor tv_uid is in the tree, the block exits at this check and
      // the message names iv_avatar only; tv_uid is never searched.
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_earn_rewards;
      ImageView ivEarnRewards = ViewBindings.findChildViewById(rootView, id);
      if (ivEarnRewards == null) {
        break missingId;
      }

      id = R.id.iv_feedback;
      ImageView ivFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedback == null) {
        break missingId;
      }

      id = R.id.iv_invitation_code;
      ImageView ivInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (ivInvitationCode == null) {
        break missingId;
      }

      id = R.id.iv_invite_friends;
      ImageView ivInviteFriends = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteFriends == null) {
        break missingId;
      }

      id = R.id.iv_languange;
      ImageView ivLanguange = ViewBindings.findChildViewById(rootView, id);
      if (ivLanguange == null) {
        break missingId;
      }

      id = R.id.iv_playback_history;
      ImageView ivPlaybackHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaybackHistory == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.languange;
      ConstraintLayout languange = ViewBindings.findChildViewById(rootView, id);
      if (languange == null) {
        break missingId;
      }

      id = R.id.ll_wallet;
      LinearLayout llWallet = ViewBindings.findChildViewById(rootView, id);
      if (llWallet == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.playback_history;
      ConstraintLayout playbackHistory = ViewBindings.findChildViewById(rootView, id);
      if (playbackHistory == null) {
        break missingId;
      }

      id = R.id.setting;
      ConstraintLayout setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.tv_activate_now;
      TextView tvActivateNow = ViewBindings.findChildViewById(rootView, id);
      if (tvActivateNow == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tv_singin;
      TextView tvSingin = ViewBindings.findChildViewById(rootView, id);
      if (tvSingin == null) {
        break missingId;
      }

      id = R.id.tv_uid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups have succeeded; the cast needs the root itself
      // to be a ConstraintLayout.
      return new FragMyBinding((ConstraintLayout) rootView, detail, earnRewards, feedback,
          invitationCode, inviteFriends, ivAvatar, ivEarnRewards, ivFeedback, ivInvitationCode,
          ivInviteFriends, ivLanguange, ivPlaybackHistory, ivSetting, languange, llWallet, nickname,
          playbackHistory, setting, tvActivateNow, tvCoins, tvSingin, tvUid);
    }
    // getResourceName gives the full name, including package and type, of the id that failed, so
    // the message points at the layout entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a binding never exists with a null field, so code that reads these fields
    // needs no null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
