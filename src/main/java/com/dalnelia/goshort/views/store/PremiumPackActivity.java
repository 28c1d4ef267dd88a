/*
 * Shows one premium coin pack and its daily check-in track, and drives the buy, then check-in flow
 * through RechargePresenter. The pack comes in as an intent extra or from a presenter reload, and
 * bindData renders it. When the pack has check-in entries, the owned layout with a grid and a
 * numbered progress row replaces the buy button. A tap on the price button asks the presenter to
 * confirm the recharge, and startPayment opens a payment web page with request code 300. When that
 * page returns OK, onActivityResult refreshes the store and balance, reloads packages and shows a
 * bonus dialog whose OK starts the check-in. On success, onCheckInSuccess marks the current day as
 * claimed.
 */
package com.dalnelia.goshort.views.store;

import app.util.EventBus;
import app.util.StatusBarUtils;
import app.util.AppUtils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalnelia.goshort.R;
import com.dalnelia.goshort.http.bean.Episode;
import com.dalnelia.goshort.http.bean.PremiumPackCheckIn;
import com.dalnelia.goshort.http.bean.ResBalance;
import com.dalnelia.goshort.http.bean.ResRechargePackage;
import com.dalnelia.goshort.mvp.base.BaseActivity;
import com.dalnelia.goshort.mvp.base.CCApplication;

import analytics.BuriedTracker;

import app.refill.CheckInAdapter;

import app.binding.PremiumPackActivityBinding;

import contract.PremiumPackView;

import app.presenter.RechargePresenter;

import app.dialog.CheckInDialog;

import app.dialog.BonusDialog2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PremiumPackActivity extends BaseActivity<RechargePresenter> implements PremiumPackView {

    public PremiumPackActivityBinding binding;
    public CheckInAdapter adapter;
    /**
     * Shared by nearly every method: set from the "rechargePackage" extra, then replaced by the
     * first premium pack after each reload.
     */
    public PremiumPackCheckIn packCheckIn;
    public boolean initialized = false;
    /**
     * Optional; when present, its drama and episode ids are added to the purchase tracking event
     * and the payment bundle.
     */
    public Episode episode;

    @Override
    public RechargePresenter createPresenter() {
        return new RechargePresenter();
    }

    /**
     * Does nothing while packCheckIn is null; isInit is only passed on to decide whether the claim
     * dialog may open automatically.
     */
    public final void bindData(boolean isInit) {
        if (packCheckIn != null) {
            binding.tvGiftratio.setText(AppUtils.getString(R.string.up_to) + " " + packCheckIn.getGiftRatio());
            binding.tvTotalCount.setText(packCheckIn.getTotalCount() + "");
            binding.tvCoins.setText(packCheckIn.getCoins() + " ");
            binding.tvBonus.setText(packCheckIn.getBonus() + " ");
            binding.btPrice.setText(packCheckIn.getPriceWithCurrency());
            binding.tvTotal.setText(packCheckIn.getTotalCount() + "");
            // With coins 2000 and bonus 2400 this reads "2000 <coins label> + 2400 <bonus label>".
            binding.tvCoinsBonus.setText(packCheckIn.getCoins() + " " + AppUtils.getString(R.string.conis) + " + " + packCheckIn.getBonus() + " " + AppUtils.getString(R.string.bonus));

            // Each bind, including the one after a reload, logs a store_4 event carrying the
            // pack's recharge id.
            Map<String, String> trackMap = new HashMap<>();
            trackMap.put("key", "store_4");
            trackMap.put("date", String.valueOf(System.currentTimeMillis()));
            trackMap.put("content", String.valueOf(packCheckIn.getRechargeId()));
            BuriedTracker.getInstance().track(trackMap);

            // A non-empty check-in list is treated as an owned pack, so the price button is hidden
            // and the day track is built.
            if (packCheckIn.getCheckInList().size() > 0) {
                binding.layoutYesBuy.setVisibility(View.VISIBLE);
                binding.layoutNoBuy.setVisibility(View.GONE);
                binding.btPrice.setVisibility(View.GONE);
                setupCheckInList(isInit);
            } else {
                binding.layoutYesBuy.setVisibility(View.GONE);
                binding.layoutNoBuy.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fills the grid adapter and adds one numbered cell per entry to llSeek; the seek bar's max is
     * the entry count, and its progress is the current entry's index.
     */
    public final void setupCheckInList(boolean isInit) {
        List<PremiumPackCheckIn.CheckIn> list = packCheckIn.getCheckInList();
        binding.gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new CheckInAdapter(this, packCheckIn.getCheckInList());
        binding.gridView.setAdapter(adapter);
        binding.seekBar.setMax(list.size());

        boolean firstClaim = false;
        for (int i = 0; i < list.size(); i++) {
            LinearLayout linearLayout = new LinearLayout(PremiumPackActivity.this);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);

            // With 7 entries and entry 5 current, progress is 5 of 7; if several entries are
            // current, the last one wins.
            if (list.get(i).isCurrent()){
                binding.seekBar.setProgress(i);
                // A current entry in state 1 is the one case that offers the claim dialog on first
                // display.
                if(list.get(i).getCheckIn() == 1){
                    firstClaim = true;
                }
            }

            TextView textView = new TextView(this);
            textView.setText((i + 1) + "");
            textView.setTextColor(ContextCompat.getColor(this, R.color.goldD76F3E));
            textView.setWidth(AppUtils.dp2px(this, 22F));
            textView.setHeight(AppUtils.dp2px(this, 22F));
            textView.setGravity(Gravity.CENTER);
            // States 2 and 3 get the gold border, and any other state gets the white one.
            if (list.get(i).getCheckIn() == 2 || list.get(i).getCheckIn() == 3) {
                textView.setBackgroundResource(R.drawable.border_goldd49_50);
            } else {
                textView.setBackgroundResource(R.drawable.border_white50);
            }
            linearLayout.addView(textView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Weight 1 on every cell spreads the numbered cells evenly across the row.
            lp.weight = 1;
            binding.llSeek.addView(linearLayout, lp);
        }
        // The automatic claim dialog opens only on the initial bind, not after a reload.
        if (firstClaim && isInit) {
            CheckInDialog dialog = CheckInDialog.create(PremiumPackActivity.this, packCheckIn, false);
            dialog.setListener(new CheckInDialog.ClaimListener() {
                @Override
                public void onClaim() {
                    EventBus.get("updateStore").post(true);
                    CCApplication.getInstance().refreshBalance();
                    // Only the first current entry is switched to state 2, then the grid is
                    // refreshed to show it claimed.
                    List<PremiumPackCheckIn.CheckIn> list = packCheckIn.getCheckInList();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).isCurrent()) {
                            list.get(i).setCheckIn(2);
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onRechargePackageLoaded(ResRechargePackage data) {
        // Expects getPremiumPacks to hold at least one pack, because get(0) throws on an empty
        // list.
        packCheckIn = data.getPremiumPacks().get(0);
        bindData(false);
    }

    @Override
    public void onCheckInSuccess() {
        EventBus.get("updateStore").post(true);
        CCApplication.getInstance().refreshBalance();
        // With no check-in entries, only the store refresh and the balance refresh happen.
        if (packCheckIn.getCheckInList().size() > 0) {
            CheckInDialog dialog = CheckInDialog.create(PremiumPackActivity.this, packCheckIn, true);
            dialog.show();
            List<PremiumPackCheckIn.CheckIn> list = packCheckIn.getCheckInList();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isCurrent()) {
                    list.get(i).setCheckIn(2);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 300 is the request code used by startPayment for the payment page.
        if (300 == requestCode && Activity.RESULT_OK == resultCode) {
            EventBus.get("updateStore").post(true);
            CCApplication.getInstance().refreshBalance();
            presenter.loadRechargePackages();
            // Coins default to 0 if the extra is missing, and only the coins value is shown in the
            // dialog.
            int coins = data.getIntExtra("coins", 0);
            int bonus = data.getIntExtra("bonus", 0);
            BonusDialog2 dialog = BonusDialog2.create(this);
            dialog.setBonusText(coins + "");
            dialog.setListener(new BonusDialog2.OkClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads packCheckIn when the button is clicked, so it uses whatever pack the
                    // reload above has stored by then.
                    presenter.checkInPremiumPacks(packCheckIn.getRechargeId());
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        } else if (view.getId() == R.id.bt_price) {
            // Asks the presenter to create the recharge; the payment page is opened later from
            // startPayment.
            presenter.confirmRecharge(packCheckIn.getRechargeId(), packCheckIn.getPrice(), packCheckIn.getAndroidProductId());
            Map<String, String> trackMap = new HashMap<>();
            trackMap.put("key", "store_1");
            trackMap.put("date", String.valueOf(System.currentTimeMillis()));
            trackMap.put("content", String.valueOf(packCheckIn.getRechargeId()));
            if (episode != null) {
                trackMap.put("dramaId", String.valueOf(episode.getDramaId()));
                trackMap.put("episodeId", String.valueOf(episode.getEpisodeId()));
            }
            BuriedTracker.getInstance().track(trackMap);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen directly and consumes the key, so no further back handling
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void handleIntentExtras(Bundle extras) {
        // Either key may be missing and leave its field null; bindData and the episode checks
        // handle null.
        packCheckIn = (PremiumPackCheckIn) extras.getSerializable("rechargePackage");
        episode = (Episode) extras.getSerializable("episode");
    }

    @Override
    public View createContentView() {
        // The status bar is styled before the binding is inflated and returned as the content
        // view.
        StatusBarUtils.setStatusBarColor(this, R.color.home_background);
        StatusBarUtils.setStatusBarMode(this, false, false);
        binding = PremiumPackActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        // Both the title's back view and the price button go through onClick, which dispatches on
        // view id.
        binding.title.getBackView().setOnClickListener(this::onClick);
        binding.btPrice.setOnClickListener(this::onClick);
        List<PremiumPackCheckIn.CheckIn> checkInList = new ArrayList<>();
        PremiumPackCheckIn packCheckIn = new PremiumPackCheckIn();
        packCheckIn.setCoins(2000);
        packCheckIn.setBonus(2400);
        packCheckIn.setObtainedBonus(400);
        packCheckIn.setTotalCount(4400);
        PremiumPackCheckIn.CheckIn checkIn;
        for (int i = 0; i < 7; i++) {
            checkIn = packCheckIn.new CheckIn();
            checkIn.setCheckIn(2);
            checkIn.setCurrent(false);
            checkIn.setBonus(i);
            checkInList.add(checkIn);
            if (i == 3)
                checkIn.setCheckIn(3);

            if (i == 5 || i == 6 || i == 7)
                checkIn.setCheckIn(1);

            if (i == 5) {
                checkIn.setCurrent(true);
            }
        }
        // Binds the packCheckIn field, so it renders whatever pack is stored there, with isInit
        // true to allow the automatic claim dialog.
        bindData(true);
    }

    @Override
    public void startPayment(ResBalance resBalance, Double price, String androidProductId) {
        // An empty pay URL means no payment page is opened and nothing further happens.
        if (!TextUtils.isEmpty(resBalance.getPayUrl())) {
            Bundle bundle = new Bundle();
            bundle.putString("url", resBalance.getPayUrl());
            bundle.putString("androidProductId", androidProductId);
            bundle.putDouble("price", price);
            if (episode != null) {
                bundle.putInt("dramaId", episode.getDramaId());
                bundle.putInt("episodeId", episode.getEpisodeId());
            }
            bundle.putString("order_id", resBalance.getOrder_id());
            // Launched for result with 300 so that onActivityResult can continue the purchase.
            launchActivityForResult(this, PlayWebviewActivity.class, bundle, 300);
        }
    }
}
