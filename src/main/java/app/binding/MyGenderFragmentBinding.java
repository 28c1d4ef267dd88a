/*
 * Inflates fragment_my_gender and binds its LinearLayout root to a next button and three
 * CheckBoxes. Both inflate overloads reach bind, which looks up bt_next, cb_boys, cb_girl and
 * cb_neutral in that order. It throws on the first missing one, naming it by resource name.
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

public final class MyGenderFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final CheckBox boysCheckBox;

  @NonNull
  public final CheckBox girlCheckBox;

  @NonNull
  public final CheckBox neutralCheckBox;

  /**
   * Unlike LikeGenderFragmentBinding, this binding has no cb_all view, so code handling both must
   * not expect one here.
   */
  public MyGenderFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button nextButton,
      @NonNull CheckBox boysCheckBox, @NonNull CheckBox girlCheckBox,
      @NonNull CheckBox neutralCheckBox) {
    this.rootView = rootView;
    this.nextButton = nextButton;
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
  public static MyGenderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyGenderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added to the parent afterwards only when asked, so
    // a non-null parent is needed in that case and bind always gets the layout root.
    View root = inflater.inflate(R.layout.fragment_my_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyGenderFragmentBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bt_next;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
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

      // All four lookups succeeded to reach this point. The cast then requires the layout's top
      // element to be a LinearLayout.
      return new MyGenderFragmentBinding((LinearLayout) rootView, nextButton, boysCheckBox,
          girlCheckBox, neutralCheckBox);
    }
    // Example: a layout lacking cb_girl passes the first two checks, breaks at the third, and the
    // message names cb_girl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
