/*
 * Binds the dialog_episode_introduction layout into a holder for its root LinearLayout and
 * thirteen further references. These are a RelativeLayout, three ImageViews, eight TextViews and
 * the root again as containerLayout. Only the three-argument inflate is offered, so callers state
 * a parent, which may be null, and whether to attach. bind resolves twelve children by id and
 * takes containerLayout straight from the root. It throws with the name of the first id that is
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnelia.goshort.R;

/** 剧集介绍弹窗的视图绑定工具类。 */
public final class DialogEpisodeIntroductionBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final RelativeLayout btPlay;

  @NonNull public final ImageView close;

  /**
   * Not looked up by id. bind assigns it the root view itself, so containerLayout and rootView
   * always refer to the same object for holders built by bind.
   */
  @NonNull public final LinearLayout containerLayout;

  @NonNull public final ImageView imageView;

  @NonNull public final ImageView ivCover;

  @NonNull public final TextView textView;

  @NonNull public final TextView tvAuthorName;

  @NonNull public final TextView tvCompletedStatus;

  @NonNull public final TextView tvEpisode;

  @NonNull public final TextView tvIntroduction;

  @NonNull public final TextView tvMyList;

  @NonNull public final TextView tvShare;

  @NonNull public final TextView tvTitle;

  /**
   * Takes the root twice, as rootView and containerLayout, when called from bind. A direct caller
   * could pass different objects, and nothing here checks them.
   */
  public DialogEpisodeIntroductionBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btPlay, @NonNull ImageView close,
      @NonNull LinearLayout containerLayout, @NonNull ImageView imageView,
      @NonNull ImageView ivCover, @NonNull TextView textView, @NonNull TextView tvAuthorName,
      @NonNull TextView tvCompletedStatus, @NonNull TextView tvEpisode,
      @NonNull TextView tvIntroduction, @NonNull TextView tvMyList, @NonNull TextView tvShare,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btPlay = btPlay;
    this.close = close;
    this.containerLayout = containerLayout;
    this.imageView = imageView;
    this.ivCover = ivCover;
    this.textView = textView;
    this.tvAuthorName = tvAuthorName;
    this.tvCompletedStatus = tvCompletedStatus;
    this.tvEpisode = tvEpisode;
    this.tvIntroduction = tvIntroduction;
    this.tvMyList = tvMyList;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEpisodeIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. attachToRoot is false, and the root is added to
    // parent by hand below when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_episode_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEpisodeIntroductionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups proceed in this order. For example, a layout missing both close and tv_share
      // reports close, because the break happens before tv_share is tried.
      id = R.id.bt_play;
      RelativeLayout btPlay = ViewBindings.findChildViewById(rootView, id);
      if (btPlay == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // Taken from the root itself rather than by id lookup. This step sets no id and cannot break
      // out, but the cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_authorName;
      TextView tvAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorName == null) {
        break missingId;
      }

      id = R.id.tv_completed_status;
      TextView tvCompletedStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletedStatus == null) {
        break missingId;
      }

      id = R.id.tv_episode;
      TextView tvEpisode = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisode == null) {
        break missingId;
      }

      id = R.id.tv_introduction;
      TextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_my_list;
      TextView tvMyList = ViewBindings.findChildViewById(rootView, id);
      if (tvMyList == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside containerLayout, so both constructor arguments
      // are the same LinearLayout.
      return new DialogEpisodeIntroductionBinding((LinearLayout) rootView, btPlay, close,
          containerLayout, imageView, ivCover, textView, tvAuthorName, tvCompletedStatus,
          tvEpisode, tvIntroduction, tvMyList, tvShare, tvTitle);
    }
    // id still holds the failed lookup's id. getResourceName turns it into a package-qualified
    // name, ending for instance in id/tv_authorName, for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
