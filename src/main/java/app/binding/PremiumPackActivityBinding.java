/*
 * Collects fifteen required child views of the activity_premium_pack layout, plus its LinearLayout
 * root, into final fields. inflate builds the layout and passes the root to bind. bind resolves
 * each child by id in the order the fields are declared. It then either builds the binding or
 * throws a NullPointerException naming the first missing id. The object keeps only these view
 * references and holds no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnelia.goshort.R;
import com.dalnelia.goshort.views.custom.CustomerTitle;
import com.dalnelia.goshort.views.custom.MySeekBar;

public final class PremiumPackActivityBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind requires it to be a LinearLayout and casts it only after all
   * children are found.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btPrice;

  @NonNull
  public final GridView gridView;

  /**
   * layoutNoBuy is a RelativeLayout while layoutYesBuy is a LinearLayout. Each field type must
   * match the view in the layout, since the generic lookup result is cast on assignment and a
   * mismatch throws ClassCastException there.
   */
  @NonNull
  public final RelativeLayout layoutNoBuy;

  @NonNull
  public final LinearLayout layoutYesBuy;

  @NonNull
  public final LinearLayout llSeek;

  @NonNull
  public final MySeekBar seekBar;

  @NonNull
  public final CustomerTitle title;

  @NonNull
  public final TextView tvBonus;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvCoinsBonus;

  @NonNull
  public final TextView tvContent;

  /**
   * Bound from R.id.tv_giftratio; the field name keeps the id's spelling.
   */
  @NonNull
  public final TextView tvGiftratio;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalCount;

  public PremiumPackActivityBinding(@NonNull LinearLayout rootView, @NonNull Button btPrice,
      @NonNull GridView gridView, @NonNull RelativeLayout layoutNoBuy,
      @NonNull LinearLayout layoutYesBuy, @NonNull LinearLayout llSeek,
      @NonNull MySeekBar seekBar, @NonNull CustomerTitle title, @NonNull TextView tvBonus,
      @NonNull TextView tvCoins, @NonNull TextView tvCoinsBonus, @NonNull TextView tvContent,
      @NonNull TextView tvGiftratio, @NonNull TextView tvTitle, @NonNull TextView tvTotal,
      @NonNull TextView tvTotalCount) {
    this.rootView = rootView;
    this.btPrice = btPrice;
    this.gridView = gridView;
    this.layoutNoBuy = layoutNoBuy;
    this.layoutYesBuy = layoutYesBuy;
    this.llSeek = llSeek;
    this.seekBar = seekBar;
    this.title = title;
    this.tvBonus = tvBonus;
    this.tvCoins = tvCoins;
    this.tvCoinsBonus = tvCoinsBonus;
    this.tvContent = tvContent;
    this.tvGiftratio = tvGiftratio;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
    this.tvTotalCount = tvTotalCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so the root gets no layout params from a container.
   */
  @NonNull
  public static PremiumPackActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumPackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the call return the layout root, which bind needs,
    // while a given parent still supplies layout params. Attaching is done afterwards, so passing
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_premium_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumPackActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first miss. For example, if tv_coins is
    // missing, the eight lookups before it succeed and the ninth breaks out, so the exception
    // reports tv_coins. Views after it, such as tv_total, are never looked up.
    missingId: {
      id = R.id.bt_price;
      Button btPrice = ViewBindings.findChildViewById(rootView, id);
      if (btPrice == null) {
        break missingId;
      }

      id = R.id.gridView;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.layout_no_buy;
      RelativeLayout layoutNoBuy = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoBuy == null) {
        break missingId;
      }

      id = R.id.layout_yes_buy;
      LinearLayout layoutYesBuy = ViewBindings.findChildViewById(rootView, id);
      if (layoutYesBuy == null) {
        break missingId;
      }

      id = R.id.ll_seek;
      LinearLayout llSeek = ViewBindings.findChildViewById(rootView, id);
      if (llSeek == null) {
        break missingId;
      }

      id = R.id.seekBar;
      MySeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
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

      id = R.id.tv_coins;
      TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tv_coins_bonus;
      TextView tvCoinsBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinsBonus == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_giftratio;
      TextView tvGiftratio = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftratio == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_total_count;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null views; the root cast happens here,
      // after the child checks.
      return new PremiumPackActivityBinding((LinearLayout) rootView, btPrice, gridView, layoutNoBuy,
          layoutYesBuy, llSeek, seekBar, title, tvBonus, tvCoins, tvCoinsBonus, tvContent,
          tvGiftratio, tvTitle, tvTotal, tvTotalCount);
    }
    // id still holds the value set just before the failed lookup, so the resource name in the
    // message identifies that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
