/*
 * Binds the earn rewards layout, whose LinearLayout root holds 26 required views: a title bar, a
 * state layout, a scroll view, a grid view, a recycler list, a check-in button, three
 * RelativeLayout containers, six LinearLayout sections, two image views and nine text views.
 * inflate creates the tree without attaching it, adds it to the parent on request and passes it to
 * bind. bind looks the views up one by one and builds the binding only when none is missing; the
 * first gap aborts with a NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnelia.goshort.R;
import com.dalnelia.goshort.views.custom.CustomerTitle;
import com.dalnelia.goshort.views.custom.StateLayout;

/**
 * Every view sits in a final field, so one instance always describes one inflated tree; another
 * tree needs a new inflate or bind.
 */
public final class EarnRewardsActivityBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, cast to LinearLayout; getRoot hands it back
   * so callers can place the whole screen.
   */
  @androidx.annotation.NonNull
  public final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView adDoubt;

  @androidx.annotation.NonNull
  public final Button btCheckIn;

  /**
   * btLoginReward, btMovieViewing and btNewDrama are typed RelativeLayout, not Button, so only
   * View and ViewGroup methods are available on them.
   */
  @androidx.annotation.NonNull
  public final RelativeLayout btLoginReward;

  @androidx.annotation.NonNull
  public final RelativeLayout btMovieViewing;

  @androidx.annotation.NonNull
  public final RelativeLayout btNewDrama;

  @androidx.annotation.NonNull
  public final ImageView checkInDoubt;

  @androidx.annotation.NonNull
  public final GridView gridView;

  /**
   * Six LinearLayout fields besides the root. bind requires each one to be present, so a layout
   * without any of these ids makes bind throw.
   */
  @androidx.annotation.NonNull
  public final LinearLayout layoutAd;

  @androidx.annotation.NonNull
  public final LinearLayout layoutData;

  @androidx.annotation.NonNull
  public final LinearLayout llLoginNew;

  @androidx.annotation.NonNull
  public final LinearLayout llLoginReward;

  @androidx.annotation.NonNull
  public final LinearLayout llMovieViewingRewards;

  @androidx.annotation.NonNull
  public final LinearLayout llNewDrama;

  /**
   * loginPoints is one of nine TextView fields; with that many of one type, the constructor's
   * argument order alone decides which view lands in which field.
   */
  @androidx.annotation.NonNull
  public final TextView loginPoints;

  @androidx.annotation.NonNull
  public final RecyclerView recycleView;

  @androidx.annotation.NonNull
  public final ScrollView scrollview;

  @androidx.annotation.NonNull
  public final StateLayout stateLayout;

  @androidx.annotation.NonNull
  public final CustomerTitle title;

  @androidx.annotation.NonNull
  public final TextView tvBonuses;

  @androidx.annotation.NonNull
  public final TextView tvCheckInDays;

  @androidx.annotation.NonNull
  public final TextView tvLoginReward;

  @androidx.annotation.NonNull
  public final TextView tvMovieViewing;

  @androidx.annotation.NonNull
  public final TextView tvMovieViewingPoints;

  @androidx.annotation.NonNull
  public final TextView tvMovieViewingTitle;

  @androidx.annotation.NonNull
  public final TextView tvNewDrama;

  @androidx.annotation.NonNull
  public final TextView tvNewDramaPoints;

  /**
   * Takes 27 views in the same order as the fields. Arguments of the same type, such as tvNewDrama
   * and tvNewDramaPoints, can be swapped without a compile error and would silently bind text to
   * the wrong view, so bind's call must keep this order.
   */
  public EarnRewardsActivityBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull ImageView adDoubt, @androidx.annotation.NonNull Button btCheckIn,
      @androidx.annotation.NonNull RelativeLayout btLoginReward,
      @androidx.annotation.NonNull RelativeLayout btMovieViewing,
      @androidx.annotation.NonNull RelativeLayout btNewDrama, @androidx.annotation.NonNull ImageView checkInDoubt,
      @androidx.annotation.NonNull GridView gridView, @androidx.annotation.NonNull LinearLayout layoutAd,
      @androidx.annotation.NonNull LinearLayout layoutData, @androidx.annotation.NonNull LinearLayout llLoginNew,
      @androidx.annotation.NonNull LinearLayout llLoginReward,
      @androidx.annotation.NonNull LinearLayout llMovieViewingRewards,
      @androidx.annotation.NonNull LinearLayout llNewDrama, @androidx.annotation.NonNull TextView loginPoints,
      @androidx.annotation.NonNull RecyclerView recycleView,
      @androidx.annotation.NonNull ScrollView scrollview,
      @androidx.annotation.NonNull StateLayout stateLayout, @androidx.annotation.NonNull CustomerTitle title,
      @androidx.annotation.NonNull TextView tvBonuses, @androidx.annotation.NonNull TextView tvCheckInDays,
      @androidx.annotation.NonNull TextView tvLoginReward, @androidx.annotation.NonNull TextView tvMovieViewing,
      @androidx.annotation.NonNull TextView tvMovieViewingPoints,
      @androidx.annotation.NonNull TextView tvMovieViewingTitle,
      @androidx.annotation.NonNull TextView tvNewDrama, @androidx.annotation.NonNull TextView tvNewDramaPoints) {
    this.rootView = rootView;
    this.adDoubt = adDoubt;
    this.btCheckIn = btCheckIn;
    this.btLoginReward = btLoginReward;
    this.btMovieViewing = btMovieViewing;
    this.btNewDrama = btNewDrama;
    this.checkInDoubt = checkInDoubt;
    this.gridView = gridView;
    this.layoutAd = layoutAd;
    this.layoutData = layoutData;
    this.llLoginNew = llLoginNew;
    this.llLoginReward = llLoginReward;
    this.llMovieViewingRewards = llMovieViewingRewards;
    this.llNewDrama = llNewDrama;
    this.loginPoints = loginPoints;
    this.recycleView = recycleView;
    this.scrollview = scrollview;
    this.stateLayout = stateLayout;
    this.title = title;
    this.tvBonuses = tvBonuses;
    this.tvCheckInDays = tvCheckInDays;
    this.tvLoginReward = tvLoginReward;
    this.tvMovieViewing = tvMovieViewing;
    this.tvMovieViewingPoints = tvMovieViewingPoints;
    this.tvMovieViewingTitle = tvMovieViewingTitle;
    this.tvNewDrama = tvNewDrama;
    this.tvNewDramaPoints = tvNewDramaPoints;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    // Returns the stored root with its concrete LinearLayout type, narrowing the View return type
    // declared by ViewBinding.
    return rootView;
  }

  @androidx.annotation.NonNull
  public static EarnRewardsActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static EarnRewardsActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, because an attaching inflate returns
    // the parent, not the layout root. The separate addView below does the attaching, so bind
    // still receives the root.
    View root = inflater.inflate(R.layout.activity_earn_rewards, parent, false);
    if (attachToParent) {
      // Runs only for attachToParent true; a null parent with that flag fails here before bind is
      // reached.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static EarnRewardsActivityBinding bind(@androidx.annotation.NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups follow the alphabetical order of the field names, from adDoubt to
      // tvNewDramaPoints; that order decides which id is reported when several are missing.
      id = R.id.ad_doubt;
      ImageView adDoubt = ViewBindings.findChildViewById(rootView, id);
      if (adDoubt == null) {
        break missingId;
      }

      id = R.id.bt_check_in;
      Button btCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (btCheckIn == null) {
        break missingId;
      }

      id = R.id.bt_login_reward;
      RelativeLayout btLoginReward = ViewBindings.findChildViewById(rootView, id);
      if (btLoginReward == null) {
        break missingId;
      }

      id = R.id.bt_movie_viewing;
      RelativeLayout btMovieViewing = ViewBindings.findChildViewById(rootView, id);
      if (btMovieViewing == null) {
        break missingId;
      }

      id = R.id.bt_new_drama;
      RelativeLayout btNewDrama = ViewBindings.findChildViewById(rootView, id);
      if (btNewDrama == null) {
        break missingId;
      }

      id = R.id.check_in_doubt;
      ImageView checkInDoubt = ViewBindings.findChildViewById(rootView, id);
      if (checkInDoubt == null) {
        break missingId;
      }

      id = R.id.gridView;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      LinearLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.layout_data;
      LinearLayout layoutData = ViewBindings.findChildViewById(rootView, id);
      if (layoutData == null) {
        break missingId;
      }

      id = R.id.ll_login_new;
      LinearLayout llLoginNew = ViewBindings.findChildViewById(rootView, id);
      if (llLoginNew == null) {
        break missingId;
      }

      id = R.id.ll_login_reward;
      LinearLayout llLoginReward = ViewBindings.findChildViewById(rootView, id);
      if (llLoginReward == null) {
        break missingId;
      }

      id = R.id.ll_movie_viewing_rewards;
      LinearLayout llMovieViewingRewards = ViewBindings.findChildViewById(rootView, id);
      if (llMovieViewingRewards == null) {
        break missingId;
      }

      id = R.id.ll_new_drama;
      LinearLayout llNewDrama = ViewBindings.findChildViewById(rootView, id);
      if (llNewDrama == null) {
        break missingId;
      }

      id = R.id.login_points;
      TextView loginPoints = ViewBindings.findChildViewById(rootView, id);
      if (loginPoints == null) {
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

      id = R.id.stateLayout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.title;
      CustomerTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Nine TextView lookups follow. Any id that R.id defines compiles here, and the lookup binds
      // whichever TextView carries that id.
      id = R.id.tv_bonuses;
      TextView tvBonuses = ViewBindings.findChildViewById(rootView, id);
      if (tvBonuses == null) {
        break missingId;
      }

      id = R.id.tv_check_in_days;
      TextView tvCheckInDays = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInDays == null) {
        break missingId;
      }

      id = R.id.tv_login_reward;
      TextView tvLoginReward = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginReward == null) {
        break missingId;
      }

      id = R.id.tv_movie_viewing;
      TextView tvMovieViewing = ViewBindings.findChildViewById(rootView, id);
      if (tvMovieViewing == null) {
        break missingId;
      }

      id = R.id.tv_movie_viewing_points;
      TextView tvMovieViewingPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvMovieViewingPoints == null) {
        break missingId;
      }

      id = R.id.tv_movie_viewing_title;
      TextView tvMovieViewingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMovieViewingTitle == null) {
        break missingId;
      }

      id = R.id.tv_new_drama;
      TextView tvNewDrama = ViewBindings.findChildViewById(rootView, id);
      if (tvNewDrama == null) {
        break missingId;
      }

      id = R.id.tv_new_drama_points;
      TextView tvNewDramaPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvNewDramaPoints == null) {
        break missingId;
      }

      // Reached only after all 26 lookups succeed; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new EarnRewardsActivityBinding((LinearLayout) rootView, adDoubt, btCheckIn,
          btLoginReward, btMovieViewing, btNewDrama, checkInDoubt, gridView, layoutAd, layoutData,
          llLoginNew, llLoginReward, llMovieViewingRewards, llNewDrama, loginPoints, recycleView,
          scrollview, stateLayout, title, tvBonuses, tvCheckInDays, tvLoginReward, tvMovieViewing,
          tvMovieViewingPoints, tvMovieViewingTitle, tvNewDrama, tvNewDramaPoints);
    }
    // If tv_bonuses and tv_new_drama_points are both missing, the chain leaves at tv_bonuses
    // first. id then holds R.id.tv_bonuses and only that name appears in the message; the other
    // absence shows only once tv_bonuses is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
