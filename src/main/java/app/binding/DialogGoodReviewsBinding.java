/*
 * Binds the dialog_good_reviews layout to a holder of a root LinearLayout, three Buttons and a
 * TextView. inflate creates the root and delegates to bind. bind checks bt_feedback,
 * bt_good_review, bt_next_time and tv_title in that order and throws a NullPointerException naming
 * the first one missing.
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

/** 好评弹窗的视图绑定工具类。 */
public final class DialogGoodReviewsBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final Button btFeedback;

  @NonNull public final Button btGoodReview;

  @NonNull public final Button btNextTime;

  @NonNull public final TextView tvTitle;

  /**
   * Stores the four views and the root as given; bind calls this only after every lookup has
   * returned a view.
   */
  public DialogGoodReviewsBinding(@NonNull LinearLayout rootView, @NonNull Button btFeedback,
      @NonNull Button btGoodReview, @NonNull Button btNextTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btFeedback = btFeedback;
    this.btGoodReview = btGoodReview;
    this.btNextTime = btNextTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGoodReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGoodReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attachToRoot false gives parent-based layout params without attaching.
    // The explicit addView below attaches only when asked.
    View root = inflater.inflate(R.layout.dialog_good_reviews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoodReviewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each find keeps the failing id available after the break. If
      // bt_good_review is absent, id is R.id.bt_good_review when control reaches the message
      // below.
      id = R.id.bt_feedback;
      Button btFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btFeedback == null) {
        break missingId;
      }

      id = R.id.bt_good_review;
      Button btGoodReview = ViewBindings.findChildViewById(rootView, id);
      if (btGoodReview == null) {
        break missingId;
      }

      id = R.id.bt_next_time;
      Button btNextTime = ViewBindings.findChildViewById(rootView, id);
      if (btNextTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast needs the root element to be a
      // LinearLayout.
      return new DialogGoodReviewsBinding((LinearLayout) rootView, btFeedback, btGoodReview,
          btNextTime, tvTitle);
    }
    // getResourceName converts the int id into a readable package-qualified name, one ending in
    // id/bt_next_time for example, for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
