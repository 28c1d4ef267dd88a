/*
 * Binds the activity_report layout, whose LinearLayout root contains a submit Button, an EditText,
 * a RecyclerView, a ScrollView, a CustomerTitle and a TextView. inflate builds the layout and
 * passes it to bind. bind checks the six ids in declaration order. It either returns the binding
 * or throws a NullPointerException naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnelia.goshort.R;
import com.dalnelia.goshort.views.custom.CustomerTitle;

public final class ReportActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btSubmit;

  @NonNull
  public final EditText etEmail;

  /**
   * Bound from R.id.recycleView; the field name keeps the id's spelling as it stands.
   */
  @NonNull
  public final RecyclerView recycleView;

  /**
   * Typed as ScrollView, so the view under R.id.scrollview must be a ScrollView or the assignment
   * throws ClassCastException.
   */
  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final CustomerTitle title;

  @NonNull
  public final TextView tvDramaTitle;

  public ReportActivityBinding(@NonNull LinearLayout rootView, @NonNull Button btSubmit,
      @NonNull EditText etEmail, @NonNull RecyclerView recycleView, @NonNull ScrollView scrollview,
      @NonNull CustomerTitle title, @NonNull TextView tvDramaTitle) {
    this.rootView = rootView;
    this.btSubmit = btSubmit;
    this.etEmail = etEmail;
    this.recycleView = recycleView;
    this.scrollview = scrollview;
    this.title = title;
    this.tvDramaTitle = tvDramaTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root has no container layout params.
   */
  @NonNull
  public static ReportActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root rather than the parent, which is what bind must
    // receive; attaching is then manual and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first miss, and id keeps that miss. For example, a layout lacking
    // tv_drama_title passes the first five checks and the exception names tv_drama_title.
    missingId: {
      id = R.id.bt_submit;
      Button btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.title;
      CustomerTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_drama_title;
      TextView tvDramaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDramaTitle == null) {
        break missingId;
      }

      // Reached only when all six views exist; the root cast to LinearLayout happens after the
      // child checks.
      return new ReportActivityBinding((LinearLayout) rootView, btSubmit, etEmail, recycleView,
          scrollview, title, tvDramaTitle);
    }
    // The failing numeric id is converted to its resource name so the exception text identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
