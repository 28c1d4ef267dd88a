/*
 * Gives the activity_my_wallet layout a typed holder with its root LinearLayout and ten child
 * views. These are a Button, a ScrollView, a CustomerTitle, three TextViews and four
 * ConstraintLayouts. Views are resolved once in bind, so callers reach them through final fields
 * instead of repeated lookups. Both inflate overloads end in bind, which stops at the first absent
 * id and reports it by name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnelia.goshort.R;
import com.dalnelia.goshort.views.custom.CustomerTitle;

/** 我的钱包页面的视图绑定工具类。 */
public final class ActivityMyWalletBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final Button btRefiill;

  @NonNull public final ScrollView scrollview;

  @NonNull public final CustomerTitle title;

  @NonNull public final TextView tvBonus;

  /**
   * Declared as a ConstraintLayout. The view with this id in the layout must be one, or assigning
   * the lookup result throws ClassCastException inside bind.
   */
  @NonNull public final ConstraintLayout tvBonusHistory;

  @NonNull public final TextView tvConis;

  @NonNull public final ConstraintLayout tvEpisodesOnAutoUnlock;

  @NonNull public final ConstraintLayout tvEpisodesUnlocked;

  @NonNull public final TextView tvTotalBalance;

  @NonNull public final ConstraintLayout tvTransactionHistory;

  /**
   * Stores the given references without checking them; bind is the path that verifies every view
   * exists before calling this.
   */
  public ActivityMyWalletBinding(@NonNull LinearLayout rootView, @NonNull Button btRefiill,
      @NonNull ScrollView scrollview, @NonNull CustomerTitle title, @NonNull TextView tvBonus,
      @NonNull ConstraintLayout tvBonusHistory, @NonNull TextView tvConis,
      @NonNull ConstraintLayout tvEpisodesOnAutoUnlock,
      @NonNull ConstraintLayout tvEpisodesUnlocked, @NonNull TextView tvTotalBalance,
      @NonNull ConstraintLayout tvTransactionHistory) {
    this.rootView = rootView;
    this.btRefiill = btRefiill;
    this.scrollview = scrollview;
    this.title = title;
    this.tvBonus = tvBonus;
    this.tvBonusHistory = tvBonusHistory;
    this.tvConis = tvConis;
    this.tvEpisodesOnAutoUnlock = tvEpisodesOnAutoUnlock;
    this.tvEpisodesUnlocked = tvEpisodesUnlocked;
    this.tvTotalBalance = tvTotalBalance;
    this.tvTransactionHistory = tvTransactionHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attachToRoot is false. Attachment happens only through
    // addView below when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyWalletBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ten lookups below share one pattern: set id, find the view, break on null. If several
      // are missing, only the first in this order reaches the message. A layout lacking both
      // scrollview and tv_bonus reports scrollview.
      id = R.id.bt_refiill;
      Button btRefiill = ViewBindings.findChildViewById(rootView, id);
      if (btRefiill == null) {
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

      id = R.id.tv_bonus;
      TextView tvBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvBonus == null) {
        break missingId;
      }

      id = R.id.tv_bonus_history;
      ConstraintLayout tvBonusHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusHistory == null) {
        break missingId;
      }

      id = R.id.tv_conis;
      TextView tvConis = ViewBindings.findChildViewById(rootView, id);
      if (tvConis == null) {
        break missingId;
      }

      id = R.id.tv_episodes_on_auto_unlock;
      ConstraintLayout tvEpisodesOnAutoUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodesOnAutoUnlock == null) {
        break missingId;
      }

      id = R.id.tv_episodes_unlocked;
      ConstraintLayout tvEpisodesUnlocked = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodesUnlocked == null) {
        break missingId;
      }

      id = R.id.tv_total_balance;
      TextView tvTotalBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBalance == null) {
        break missingId;
      }

      id = R.id.tv_transaction_history;
      ConstraintLayout tvTransactionHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionHistory == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The cast still throws ClassCastException if
      // the root element is not a LinearLayout.
      return new ActivityMyWalletBinding((LinearLayout) rootView, btRefiill, scrollview, title,
          tvBonus, tvBonusHistory, tvConis, tvEpisodesOnAutoUnlock, tvEpisodesUnlocked,
          tvTotalBalance, tvTransactionHistory);
    }
    // getResourceName maps the failing int id to its package-qualified resource name, ending in
    // id/tv_conis for instance, so the NullPointerException message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
