/*
 * Wallet home screen: shows cached balance figures and routes the back button, the refill button
 * and four history rows through one onClick. initViews reads the balances once from the "balances"
 * entry in SharedPrefs, a JSON string parsed into ResBalance; if nothing is cached, the balance
 * views keep their layout text. Each navigation tap opens its screen and then records a tracking
 * event, wallet_1 through wallet_5, with the current time. The presenter is created but not called
 * here.
 */
package com.dalnelia.goshort.views.my.mywallet;

import app.util.AppUtils;
import app.util.SharedPrefs;
import app.util.StatusBarUtils;

import android.text.TextUtils;
import android.view.View;

import com.dalnelia.goshort.R;
import com.dalnelia.goshort.http.FastJsonTools;
import com.dalnelia.goshort.http.bean.ResBalance;
import com.dalnelia.goshort.mvp.base.BaseActivity;
import com.dalnelia.goshort.views.store.StoreActivity;

import analytics.BuriedTracker;

import app.binding.ActivityMyWalletBinding;

import base.ActivityContract;

import app.presenter.WalletPresenter;

public class MyWalletActivity extends BaseActivity<WalletPresenter> implements ActivityContract {

    public ActivityMyWalletBinding binding;

    @Override
    public WalletPresenter createPresenter() {
        return new WalletPresenter();
    }

    @Override
    public View createContentView() {
        StatusBarUtils.setStatusBarColor(this, R.color.home_background);
        StatusBarUtils.setStatusBarMode(this, false, false);
        binding = ActivityMyWalletBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        binding.title.getBackView().setOnClickListener(this::onClick);
        binding.btRefiill.setOnClickListener(this::onClick);
        binding.tvTransactionHistory.setOnClickListener(this::onClick);
        binding.tvEpisodesUnlocked.setOnClickListener(this::onClick);
        binding.tvEpisodesOnAutoUnlock.setOnClickListener(this::onClick);
        binding.tvBonusHistory.setOnClickListener(this::onClick);

        // The empty-string default makes a missing key skip parsing.
        String json = (String) SharedPrefs.get("balances", "");
        if (!TextUtils.isEmpty(json)) {
            ResBalance balance = FastJsonTools.parseObject(json, ResBalance.class);
            // Appending "" turns the number into text, so setText receives a string and not a
            // resource id.
            binding.tvTotalBalance.setText(balance.getTotalBalances() + "");
            // The label and value are joined with a space: coins of 120 give the conis string, a
            // space, then 120.
            binding.tvConis.setText(AppUtils.getString(R.string.conis) + " " + balance.getCoins());
            binding.tvBonus.setText(AppUtils.getString(R.string.bonus) + " " + balance.getBonus());
        }
    }

    @Override
    public void onClick(View v) {
        // One handler serves all six clickable views; any other id falls through with no action.
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.bt_refiill) {
            launchActivity(MyWalletActivity.this, StoreActivity.class);
            // The tracking call comes after the launch and is stamped with the tap time in
            // milliseconds.
            BuriedTracker.getInstance().trackByDate("wallet_1", System.currentTimeMillis());
        } else if (id == R.id.tv_transaction_history) {
            launchActivity(MyWalletActivity.this, TransactionHistoryActivity.class);
            BuriedTracker.getInstance().trackByDate("wallet_2", System.currentTimeMillis());
        } else if (id == R.id.tv_episodes_unlocked) {
            launchActivity(MyWalletActivity.this, EpisodesUnlockedActivity.class);
            BuriedTracker.getInstance().trackByDate("wallet_3", System.currentTimeMillis());
        } else if (id == R.id.tv_episodes_on_auto_unlock) {
            launchActivity(MyWalletActivity.this, AutoUnlockActivity.class);
            BuriedTracker.getInstance().trackByDate("wallet_4", System.currentTimeMillis());
        } else if (id == R.id.tv_bonus_history) {
            launchActivity(MyWalletActivity.this, BonusHistoryActivity.class);
            BuriedTracker.getInstance().trackByDate("wallet_5", System.currentTimeMillis());
        }
    }
}
