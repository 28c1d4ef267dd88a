/*
 * Shows the rewards hub: check-in streak, login and new-drama notification tasks, a movie-watching
 * task and a list of ad rewards. initViews asks the presenter to load, and showRewards stores the
 * response in rewards and binds each section. The buttons that read rewards only get click
 * listeners during that binding. Taps ask the presenter to claim a reward by a numeric type. The
 * presenter answers through onCheckInRewarded or onMovieRewardClaimed, which update rewards in
 * place, redraw the affected row and refresh the app balance.
 */
package com.dalnelia.goshort.views.tab.rewards;

import app.binding.EarnRewardsActivityBinding;
import app.dialog.BonusDialog;
import app.dialog.MessageDialog;
import app.notify.NotificationHelper;
import app.presenter.EarnRewardsPresenter;
import app.util.AppUtils;
import app.util.SharedPrefs;
import app.util.StatusBarUtils;
import app.util.ToastUtils;

import analytics.BuriedTracker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.safedk.android.utils.Logger;
import com.dalnelia.goshort.R;
import com.dalnelia.goshort.http.FastJsonTools;
import com.dalnelia.goshort.http.bean.BeanMovieViewing;
import com.dalnelia.goshort.http.bean.ResCheckIn;
import com.dalnelia.goshort.http.bean.ResEarnRewards;
import com.dalnelia.goshort.mvp.base.BaseActivity;
import com.dalnelia.goshort.mvp.base.CCApplication;
import com.dalnelia.goshort.views.custom.StateLayout;

import ui.CheckInAdapter;
import ui.TooltipPopup;
import ui.WatchAdsAdapter;

import app.contract.EarnRewardsView;

public class EarnRewardsActivity extends BaseActivity<EarnRewardsPresenter> implements EarnRewardsView
{
  public EarnRewardsActivityBinding binding;

  /**
   * Last loaded response; claims change it locally instead of reloading it.
   */
  public ResEarnRewards rewards;

  public CheckInAdapter checkInAdapter;

  public WatchAdsAdapter watchAdsAdapter;

  @Override
  public void onClick(View v)
  {
    int id = v.getId();
    if (id == R.id.back) {
      finish();
    } else if (id == R.id.bt_movie_viewing) {
      // Picks the first movie task with status 1; bindMovieViewing applies the same rule, so the
      // label and this handler refer to the same task.
      BeanMovieViewing movieViewing = null;
      for (int i = 0; i < rewards.getMovieViewing().size(); i++) {
        if (rewards.getMovieViewing().get(i).getStatus() == 1) {
          movieViewing = rewards.getMovieViewing().get(i);
          break;
        }
      }
      if (movieViewing != null) {
        // Reads back the task stored by an earlier tap. A first tap stores the task and relabels
        // the button. A later tap on the same id claims only once alreadyWatchedTime reaches
        // watchTime, and otherwise closes this screen.
        BeanMovieViewing beanMovieViewing = FastJsonTools.parseObject((String) SharedPrefs.get("movieViewing", ""), BeanMovieViewing.class);
        if (beanMovieViewing != null && beanMovieViewing.getId() == movieViewing.getId()) {
          if (beanMovieViewing.getAlreadyWatchedTime() >= movieViewing.getWatchTime()) {
            presenter.claimMovieViewing(movieViewing.getId());
          } else {
            finish();
          }
        } else {
          binding.tvMovieViewing.setText(AppUtils.getString(R.string.go));
          SharedPrefs.put("movieViewing", JSON.toJSONString(movieViewing));
          ToastUtils.showToast(R.string.received_movie_watching_task);
        }
      }
    } else if (id == R.id.check_in_doubt) {
      TooltipPopup tooltipPopup = new TooltipPopup(this, AppUtils.getString(this, R.string.log_in_every));
      tooltipPopup.showAsDropDown(binding.checkInDoubt);
    } else if (id == R.id.ad_doubt) {
      TooltipPopup tooltipPopup = new TooltipPopup(this, AppUtils.getString(R.string.ad_doubt));
      tooltipPopup.showAsDropDown(binding.adDoubt);
    } else if (id == R.id.bt_check_in) {
      presenter.claimReward(1, 0);
      BuriedTracker.getInstance().trackByDate("rewards_1", System.currentTimeMillis());
    } else if (id == R.id.bt_login_reward) {
      // Login value 1 opens the login screen and 2 claims directly; showRewards and
      // onCheckInRewarded remove the listener for values 3 and 4.
      if (rewards.loginReward == 1) {
        openLoginScreen();
      } else if (rewards.loginReward == 2) {
        presenter.claimReward(2, 0);
      } else if (rewards.loginReward == 2) {
        openLoginScreen();
      }
      BuriedTracker.getInstance().trackByDate("rewards_2", System.currentTimeMillis());
    } else if (id == R.id.bt_new_drama) {
      // With notifications off, only the permission dialog is shown. Otherwise the reward is
      // claimed at once when the status is 2 and an email is on file. Any other case opens the
      // email screen with request code 222, whose result onActivityResult handles.
      if (NotificationHelper.areNotificationsEnabled(this)) {
        if (rewards.newDramaNotifications == 2 && !TextUtils.isEmpty(rewards.getEmail())) {
          presenter.claimReward(3, 0);
        } else {
          Bundle bundle = new Bundle();
          bundle.putString("email", rewards.getEmail());
          BaseActivity.launchActivityForResult(this, AddEmailActivity.class, bundle, 222);
          BuriedTracker.getInstance().trackByDate("rewards_3", System.currentTimeMillis());
        }
      } else {
        showNotificationPermissionDialog();
      }
    }
  }

  public final void openNotificationSettings()
  {
    Intent intent = new Intent();
    // Both branches open the app notification settings: API 26 and later identify the app with the
    // standard package extra, older versions with app_package and app_uid extras.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
      intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
    } else {
      intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
      intent.putExtra("app_package", getPackageName());
      intent.putExtra("app_uid", getApplicationInfo().uid);
    }
    // The new-task flag lets the settings screen start as its own task.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    EarnRewardsActivity.safedkStartActivity(this, intent);
  }

  public void showNotificationPermissionDialog()
  {
    MessageDialog dialog = MessageDialog.create(this);
    dialog.setMessage(AppUtils.getString(R.string.notification_permissions_enabled));
    dialog.setConfirmText(AppUtils.getString(R.string.setting));
    dialog.setListener(new MessageDialog.MessageListener()
    {
      @Override
      public void onClick(View view)
      {
        // Sends the user to the system notification settings so they can enable notifications
        // there.
        openNotificationSettings();
      }
    });
    dialog.show();
  }

  public final void bindWatchAds()
  {
    // When the list is empty the ad section keeps its layout visibility; otherwise the adapter is
    // rebuilt on each bind.
    if (rewards.getWatchAds().size() > 0) {
      binding.layoutAd.setVisibility(View.VISIBLE);
      watchAdsAdapter = new WatchAdsAdapter(this);
      binding.recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
      binding.recycleView.setAdapter(watchAdsAdapter);
      watchAdsAdapter.setData(rewards.getWatchAds());
    }
  }

  public final void bindCheckInList()
  {
    // The transparent selector hides the grid's pressed highlight.
    binding.gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
    checkInAdapter = new CheckInAdapter(this, rewards.getCheckInList());
    binding.gridView.setAdapter(checkInAdapter);
  }

  public final void bindMovieViewing()
  {
    // With no movie tasks, or none with status 1, the button is dimmed, its listener is removed,
    // its text is replaced by an icon, and the reward line is hidden.
    if (rewards.getMovieViewing() != null && rewards.getMovieViewing().size() > 0) {
      BeanMovieViewing movieViewing = null;
      for (int i = 0; i < rewards.getMovieViewing().size(); i++) {
        if (rewards.getMovieViewing().get(i).getStatus() == 1) {
          movieViewing = rewards.getMovieViewing().get(i);
          break;
        }
      }
      if (movieViewing != null) {
        BeanMovieViewing beanMovieViewing = FastJsonTools.parseObject((String) SharedPrefs.get("movieViewing", ""), BeanMovieViewing.class);
        if (beanMovieViewing != null && beanMovieViewing.getId() == movieViewing.getId()) {
          // Shows go once this task has been stored by a tap, and receive before that.
          binding.tvMovieViewing.setText(AppUtils.getString(R.string.go));
        } else {
          binding.tvMovieViewing.setText(AppUtils.getString(R.string.receive));
        }

        // Alpha 255 shows the button fully opaque with a listener; the dimmed branches use 20 and
        // drop the listener, so the button cannot be tapped.
        binding.btMovieViewing.getBackground().setAlpha(255);
        binding.btMovieViewing.setOnClickListener(this::onClick);
        // watchTime is divided by 1000 and then by 60 and truncated, so 1,800,000 shows as 30 and
        // 90,000 as 1.
        binding.tvMovieViewingTitle.setText(String.format(getResources().getString(R.string.how_long_does_it_take_to_watch_the_movie), ((int) (movieViewing.getWatchTime() / 1000 / 60)) + ""));
        binding.tvMovieViewingPoints.setText("+" + movieViewing.getBonus());
      } else {
        binding.btMovieViewing.getBackground().setAlpha(20);
        binding.btMovieViewing.setOnClickListener(null);
        binding.tvMovieViewing.setText("");
        binding.tvMovieViewing.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.dg, null), null, null, null);
        binding.llMovieViewingRewards.setVisibility(View.GONE);
      }
    } else {
      binding.btMovieViewing.getBackground().setAlpha(20);
      binding.btMovieViewing.setOnClickListener(null);
      binding.tvMovieViewing.setText("");
      binding.tvMovieViewing.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.dg, null), null, null, null);
      binding.llMovieViewingRewards.setVisibility(View.GONE);
    }
  }

  @Override
  public EarnRewardsPresenter createPresenter()
  {
    return new EarnRewardsPresenter();
  }

  @Override
  public View createContentView()
  {
    StatusBarUtils.setStatusBarColor(this, R.color.home_background);
    StatusBarUtils.setStatusBarMode(this, false, false);
    binding = EarnRewardsActivityBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  @Override
  public void initViews()
  {
    binding.title.getBackView().setOnClickListener(this::onClick);
    binding.checkInDoubt.setOnClickListener(this::onClick);
    binding.adDoubt.setOnClickListener(this::onClick);
    binding.stateLayout.setOnReloadListener(new StateLayout.OnReloadListener()
    {
      @Override
      public void onReload()
      {
        presenter.loadRewards();
      }
    });
    // Type 1 is set before the request; showRewards changes it to 5 and onError to 2, and the
    // reload listener simply requests again.
    binding.stateLayout.setStateType(1);
    presenter.loadRewards();
  }

  @Override
  public void showRewards(ResEarnRewards rewards)
  {
    binding.layoutData.setVisibility(View.VISIBLE);
    binding.stateLayout.setStateType(5);
    this.rewards = rewards;
    bindCheckInList();
    bindWatchAds();
    binding.tvCheckInDays.setText(this.rewards.getCheckInDays() + "");
    // A finished check-in is dimmed with no listener; otherwise the listener is attached here, the
    // only place bt_check_in gets one.
    if (this.rewards.isCheckIn()) {
      binding.btCheckIn.getBackground().setAlpha(20);
      binding.btCheckIn.setOnClickListener(null);
      binding.btCheckIn.setText(AppUtils.getString(this, R.string.return_tomorrow));
    } else {
      binding.btCheckIn.getBackground().setAlpha(255);
      binding.btCheckIn.setText(AppUtils.getString(this, R.string.check_in));
      binding.btCheckIn.setOnClickListener(this::onClick);
    }
    // Login and new-drama values 3 and 4 are both treated as done: the row is dimmed, made
    // unclickable and its reward line is hidden. Any other value keeps it tappable with go.
    if (this.rewards.loginReward == 3 || this.rewards.loginReward == 4) {
      binding.btLoginReward.getBackground().setAlpha(20);
      binding.btLoginReward.setOnClickListener(null);
      binding.tvLoginReward.setText("");
      binding.tvLoginReward.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.dg, null), null, null, null);
      binding.llLoginReward.setVisibility(View.GONE);
    } else {
      binding.btLoginReward.getBackground().setAlpha(255);
      binding.btLoginReward.setOnClickListener(this::onClick);
      binding.tvLoginReward.setText(AppUtils.getString(R.string.go));
    }
    if (this.rewards.newDramaNotifications == 3 || this.rewards.newDramaNotifications == 4) {
      binding.btNewDrama.getBackground().setAlpha(20);
      binding.btNewDrama.setOnClickListener(null);
      binding.tvNewDrama.setText("");
      binding.tvNewDrama.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.dg, null), null, null, null);
      binding.llNewDrama.setVisibility(View.GONE);
    } else {
      binding.btNewDrama.getBackground().setAlpha(255);
      binding.btNewDrama.setOnClickListener(this::onClick);
      binding.tvNewDrama.setText(AppUtils.getString(R.string.go));
    }

    bindMovieViewing();

    // The combined login and new-drama block is hidden only when both tasks are at 3 or 4 and
    // there is no movie task at all.
    if ((this.rewards.loginReward == 3 || this.rewards.loginReward == 4)
        && (this.rewards.newDramaNotifications == 3 || this.rewards.newDramaNotifications == 4)
        && (this.rewards.getMovieViewing() == null || this.rewards.getMovieViewing().size() == 0)) {
      binding.llLoginNew.setVisibility(View.GONE);
    }

    binding.tvBonuses.setText(this.rewards.getBonus() + "");
    binding.loginPoints.setText("+" + this.rewards.getLoginBonus());
    binding.tvNewDramaPoints.setText("+" + this.rewards.getNewDramaNotificationsBonus());
  }

  @Override
  public void onError(int code, String msg)
  {
    binding.stateLayout.setStateType(2);
  }

  @Override
  public void onCheckInRewarded(ResCheckIn data, int type, int adId)
  {
    // The bonus is added to the local total and shown at once; refreshBalance at the end asks the
    // application to update the balance.
    rewards.setBonus(rewards.getBonus() + data.getBonus());
    binding.tvBonuses.setText(rewards.getBonus() + "");
    // type selects the row: 1 check-in, 2 login, 3 new drama, 4 the ad whose id equals adId.
    if (type == 1) {
      binding.tvCheckInDays.setText(data.getCheckInDays() + "");
      rewards.setCheckIn(true);
      binding.btCheckIn.getBackground().setAlpha(20);
      binding.btCheckIn.setOnClickListener(null);
      binding.btCheckIn.setText(AppUtils.getString(R.string.return_tomorrow));

      // Only the entry flagged current is marked checked in, then the grid adapter is refreshed.
      for (int i = 0; i < rewards.getCheckInList().size(); i++) {
        if (rewards.getCheckInList().get(i).isCurrent()) {
          rewards.getCheckInList().get(i).setCheckIn(true);
          checkInAdapter.notifyDataSetChanged();
          break;
        }
      }

      BonusDialog bonusDialog = BonusDialog.create(this);
      bonusDialog.setBonusText("+" + data.getBonus());
      bonusDialog.setTicketCount(data.getMovieTickets());
      bonusDialog.show();
    } else if (type == 2) {
      // Storing 3 puts the login task in a value that showRewards and the login tap handler treat
      // as done.
      rewards.setLoginReward(3);
      binding.btLoginReward.getBackground().setAlpha(20);
      binding.btLoginReward.setOnClickListener(null);
      binding.tvLoginReward.setText("");
      binding.tvLoginReward.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.dg, null), null, null, null);
    } else if (type == 3) {
      rewards.setNewDramaNotifications(3);
      binding.btNewDrama.getBackground().setAlpha(20);
      binding.btNewDrama.setOnClickListener(null);
      binding.tvNewDrama.setText("");
      binding.tvNewDrama.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.dg, null), null, null, null);
    } else if (type == 4) {
      // Marks the ad with the matching adId as done; an unknown adId leaves the list unchanged.
      for (int i = 0; i < rewards.getWatchAds().size(); i++) {
        if (rewards.getWatchAds().get(i).getAdId() == adId) {
          rewards.getWatchAds().get(i).setAdStatus(true);
          watchAdsAdapter.notifyDataSetChanged();
          break;
        }
      }
    }
    CCApplication.getInstance().refreshBalance();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // 222 matches the request code used to open the email screen. The returned email is stored
    // even when empty, and the new-drama reward is claimed only when it is not empty.
    if (resultCode == Activity.RESULT_OK && requestCode == 222) {
      if (data != null) {
        String email = data.getExtras().getString("email", "");
        rewards.setEmail(email);
        if (!TextUtils.isEmpty(email)) {
          presenter.claimReward(3, 0);
        }
      }
    }
  }

  @Override
  public void onMovieRewardClaimed(int bonus, int id)
  {
    // Clearing the stored task means the next movie task starts again from receive.
    SharedPrefs.put("movieViewing", "");
    rewards.setBonus(rewards.getBonus() + bonus);
    binding.tvBonuses.setText(rewards.getBonus() + "");
    BonusDialog bonusDialog = BonusDialog.create(this);
    bonusDialog.setBonusText("+" + bonus);
    bonusDialog.setSubtitle(AppUtils.getString(R.string.reward_received_successfully));
    bonusDialog.show();
    if (rewards != null) {
      for (int i = 0; i < rewards.getMovieViewing().size(); i++) {
        if (rewards.getMovieViewing().get(i).getId() == id) {
          // Status 3 removes the task from the status-1 search, so the rebind below shows the next
          // available task or dims the button.
          rewards.getMovieViewing().get(i).setStatus(3);
          break;
        }
      }
    }
    bindMovieViewing();
  }

  // Logs the call and starts the activity unless the intent is null
  public static void safedkStartActivity(Context context, Intent intent) {
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
    if (intent == null) {
        return;
    }
    context.startActivity(intent);
  }
}
