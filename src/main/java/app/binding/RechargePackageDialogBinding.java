/*
 * Binds the dialog_recharge_package layout: sixteen views under a LinearLayout root, including
 * buttons, images, a grid, a CustomDigitalClock and several text views. inflate builds the tree
 * and calls bind. bind fills fifteen fields by id lookups and sets contentLayout to the root
 * itself. Unlike the other bindings, there is only the three-argument inflate, so callers must
 * pass a parent (or null) and the attach flag. Any missing child makes bind throw with that
 * child's resource name.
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
import com.dalnelia.goshort.utils.CustomDigitalClock;
import com.dalnelia.goshort.views.custom.ExpandableGridView;

public final class RechargePackageDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout btGiftpack;

  @NonNull
  public final RelativeLayout btStore;

  @NonNull
  public final ImageView close;

  /**
   * Refers to the same object as rootView, not to a separate child, so changes through either
   * field act on one view.
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Typed as ExpandableGridView, so the layout must declare that class for gridView; a plain
   * GridView would fail the generic assignment.
   */
  @NonNull
  public final ExpandableGridView gridView;

  @NonNull
  public final ImageView ivGif;

  @NonNull
  public final LinearLayout layoutRefill;

  @NonNull
  public final RelativeLayout rlTimeLimited;

  @NonNull
  public final TextView tvBonus;

  @NonNull
  public final TextView tvConins;

  /**
   * Declared as CustomDigitalClock rather than TextView, so the layout entry for
   * tv_discount_countdown must be that class.
   */
  @NonNull
  public final CustomDigitalClock tvDiscountCountdown;

  @NonNull
  public final TextView tvDiscountTitle;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRechargePrice;

  @NonNull
  public final TextView tvStore;

  @NonNull
  public final TextView tvUnlockingQuantity;

  public RechargePackageDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btGiftpack, @NonNull RelativeLayout btStore, @NonNull ImageView close,
      @NonNull LinearLayout contentLayout, @NonNull ExpandableGridView gridView,
      @NonNull ImageView ivGif, @NonNull LinearLayout layoutRefill,
      @NonNull RelativeLayout rlTimeLimited, @NonNull TextView tvBonus, @NonNull TextView tvConins,
      @NonNull CustomDigitalClock tvDiscountCountdown, @NonNull TextView tvDiscountTitle,
      @NonNull TextView tvPrice, @NonNull TextView tvRechargePrice, @NonNull TextView tvStore,
      @NonNull TextView tvUnlockingQuantity) {
    this.rootView = rootView;
    this.btGiftpack = btGiftpack;
    this.btStore = btStore;
    this.close = close;
    this.contentLayout = contentLayout;
    this.gridView = gridView;
    this.ivGif = ivGif;
    this.layoutRefill = layoutRefill;
    this.rlTimeLimited = rlTimeLimited;
    this.tvBonus = tvBonus;
    this.tvConins = tvConins;
    this.tvDiscountCountdown = tvDiscountCountdown;
    this.tvDiscountTitle = tvDiscountTitle;
    this.tvPrice = tvPrice;
    this.tvRechargePrice = tvRechargePrice;
    this.tvStore = tvStore;
    this.tvUnlockingQuantity = tvUnlockingQuantity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No single-argument overload exists here; callers wanting a detached view call this with null
   * and false.
   */
  @NonNull
  public static RechargePackageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so a given parent only supplies layout params; the root is added to it below
    // only when requested.
    View root = inflater.inflate(R.layout.dialog_recharge_package, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargePackageDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order, and the first absent view ends the block. For example, with
    // bt_giftpack, bt_store and close present but gridView absent, the message names gridView.
    missingId: {
      id = R.id.bt_giftpack;
      LinearLayout btGiftpack = ViewBindings.findChildViewById(rootView, id);
      if (btGiftpack == null) {
        break missingId;
      }

      id = R.id.bt_store;
      RelativeLayout btStore = ViewBindings.findChildViewById(rootView, id);
      if (btStore == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // Takes the root itself instead of searching by id, and leaves id unchanged, so this step
      // can never be the one named in the exception. The cast runs after three lookups, so a root
      // that is not a LinearLayout throws ClassCastException here, unless one of those first three
      // views is missing.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.gridView;
      ExpandableGridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.iv_gif;
      ImageView ivGif = ViewBindings.findChildViewById(rootView, id);
      if (ivGif == null) {
        break missingId;
      }

      id = R.id.layout_refill;
      LinearLayout layoutRefill = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefill == null) {
        break missingId;
      }

      id = R.id.rl_time_limited;
      RelativeLayout rlTimeLimited = ViewBindings.findChildViewById(rootView, id);
      if (rlTimeLimited == null) {
        break missingId;
      }

      id = R.id.tv_bonus;
      TextView tvBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvBonus == null) {
        break missingId;
      }

      id = R.id.tv_conins;
      TextView tvConins = ViewBindings.findChildViewById(rootView, id);
      if (tvConins == null) {
        break missingId;
      }

      id = R.id.tv_discount_countdown;
      // The generic lookup assigns straight to CustomDigitalClock, so a view of another class
      // under this id throws ClassCastException, not the missing-view exception.
      CustomDigitalClock tvDiscountCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountCountdown == null) {
        break missingId;
      }

      id = R.id.tv_discount_title;
      TextView tvDiscountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountTitle == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_recharge_price;
      TextView tvRechargePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargePrice == null) {
        break missingId;
      }

      id = R.id.tv_store;
      TextView tvStore = ViewBindings.findChildViewById(rootView, id);
      if (tvStore == null) {
        break missingId;
      }

      id = R.id.tv_unlocking_quantity;
      TextView tvUnlockingQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockingQuantity == null) {
        break missingId;
      }

      // Casts rootView again and passes the same object in both the rootView and contentLayout
      // positions.
      return new RechargePackageDialogBinding((LinearLayout) rootView, btGiftpack, btStore, close,
          contentLayout, gridView, ivGif, layoutRefill, rlTimeLimited, tvBonus, tvConins,
          tvDiscountCountdown, tvDiscountTitle, tvPrice, tvRechargePrice, tvStore,
          tvUnlockingQuantity);
    }
    // id holds the first id whose lookup returned null; getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
