/*
 * Inflates frag_my_list, whose root is a RelativeLayout, and binds it to twelve children, among
 * them nested RelativeLayouts, a GridView with refresh controls and a StateLayout. Both inflate
 * overloads end in bind, which checks the twelve ids in a fixed order and throws a
 * NullPointerException naming the first absent one. Only a fully resolved layout yields an
 * instance. getRoot() returns the RelativeLayout type, unlike the LinearLayout roots of the other
 * bindings in this package.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dalnelia.goshort.R;
import com.dalnelia.goshort.views.custom.StateLayout;

public final class MyListFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button yesButton;

  /**
   * Although named checkbox, this field is typed TextView, matching its lookup in bind. Code that
   * needs CheckBox behaviour from it must cast it itself.
   */
  @NonNull
  public final TextView checkbox;

  @NonNull
  public final ClassicsFooter footer;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final ImageView playRecordIcon;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout moreLayout;

  @NonNull
  public final RelativeLayout selectLayout;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TextView cancelText;

  public MyListFragmentBinding(@NonNull RelativeLayout rootView, @NonNull Button yesButton,
      @NonNull TextView checkbox, @NonNull ClassicsFooter footer, @NonNull GridView gridView,
      @NonNull ImageView moreIcon, @NonNull RelativeLayout titleLayout,
      @NonNull ImageView playRecordIcon, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout moreLayout, @NonNull RelativeLayout selectLayout,
      @NonNull StateLayout stateLayout, @NonNull TextView cancelText) {
    this.rootView = rootView;
    this.yesButton = yesButton;
    this.checkbox = checkbox;
    this.footer = footer;
    this.gridView = gridView;
    this.moreIcon = moreIcon;
    this.titleLayout = titleLayout;
    this.playRecordIcon = playRecordIcon;
    this.refreshLayout = refreshLayout;
    this.moreLayout = moreLayout;
    this.selectLayout = selectLayout;
    this.stateLayout = stateLayout;
    this.cancelText = cancelText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView attaches afterwards when requested, which
    // then needs a non-null parent, and bind always receives the layout root.
    View root = inflater.inflate(R.layout.frag_my_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyListFragmentBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bt_yes;
      Button yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      id = R.id.checkbox;
      // The generic lookup is cast to TextView on assignment. If the layout's checkbox element is
      // not a TextView, ClassCastException is thrown here instead of the missing-view error.
      TextView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.classicsFooter;
      ClassicsFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.gridView;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.iv_more_icon;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      // layout_title, and later rl_more and rl_select, must each be a RelativeLayout in the layout
      // for their assignments to succeed.
      id = R.id.layout_title;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.play_record_icon;
      ImageView playRecordIcon = ViewBindings.findChildViewById(rootView, id);
      if (playRecordIcon == null) {
        break missingId;
      }

      // The footer and grid above were looked up from rootView, not from the refresh layout, so
      // they are found wherever they sit in the subtree.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_more;
      RelativeLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.rl_select;
      RelativeLayout selectLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectLayout == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      // Example: if a layout drops tv_cancel, eleven lookups succeed, the twelfth breaks, and the
      // message names tv_cancel. The RelativeLayout cast of the root is reached only after all
      // twelve pass.
      return new MyListFragmentBinding((RelativeLayout) rootView, yesButton, checkbox, footer,
          gridView, moreIcon, titleLayout, playRecordIcon, refreshLayout, moreLayout, selectLayout,
          stateLayout, cancelText);
    }
    // Resolves the id left from the failing step into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
