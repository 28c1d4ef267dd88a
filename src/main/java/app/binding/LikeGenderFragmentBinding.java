/*
 * Inflates fragment_like_gender and binds its LinearLayout root to a next button and four
 * CheckBoxes. bind looks up bt_next, then cb_all, cb_boys, cb_girl and cb_neutral; the first
 * absent id halts it and is reported by resource name through a NullPointerException. The binding
 * holds only view references, and nothing here links the check boxes' states to each other.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnelia.goshort.R;

public final class LikeGenderFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final CheckBox allCheckBox;

  @NonNull
  public final CheckBox boysCheckBox;

  @NonNull
  public final CheckBox girlCheckBox;

  @NonNull
  public final CheckBox neutralCheckBox;

  public LikeGenderFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button nextButton,
      @NonNull CheckBox allCheckBox, @NonNull CheckBox boysCheckBox, @NonNull CheckBox girlCheckBox,
      @NonNull CheckBox neutralCheckBox) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.allCheckBox = allCheckBox;
    this.boysCheckBox = boysCheckBox;
    this.girlCheckBox = girlCheckBox;
    this.neutralCheckBox = neutralCheckBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LikeGenderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is returned detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LikeGenderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets its layout params apply to the root. Attaching is
    // then done by addView only when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_like_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LikeGenderFragmentBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bt_next;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // cb_boys, cb_girl and cb_neutral are also looked up by MyGenderFragmentBinding. Each
      // binding searches only inside its own root, so the shared ids never resolve to the other
      // layout's views.
      id = R.id.cb_all;
      CheckBox allCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (allCheckBox == null) {
        break missingId;
      }

      id = R.id.cb_boys;
      CheckBox boysCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (boysCheckBox == null) {
        break missingId;
      }

      id = R.id.cb_girl;
      CheckBox girlCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (girlCheckBox == null) {
        break missingId;
      }

      id = R.id.cb_neutral;
      CheckBox neutralCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (neutralCheckBox == null) {
        break missingId;
      }

      // Reached only when all five children exist. The cast then requires the root to be a
      // LinearLayout.
      return new LikeGenderFragmentBinding((LinearLayout) rootView, nextButton, allCheckBox,
          boysCheckBox, girlCheckBox, neutralCheckBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
