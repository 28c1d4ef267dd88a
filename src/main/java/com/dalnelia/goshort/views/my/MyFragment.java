/*
 * Fills the profile screen on each resume from the current user and the coin balance, and routes
 * taps on its entries to other screens. The balance is shown twice: first from the JSON cached in
 * shared preferences under "balances", then from the result of a fresh balance check. initViews
 * registers the fragment itself as click listener for every entry, and onClick compares the
 * clicked view with each binding field to pick the activity to start.
 */
package com.dalnelia.goshort.views.my;

import android.text.TextUtils;
import android.view.View;

import app.binding.FragMyBinding;
import app.util.AppUtils;
import app.util.SharedPrefs;
import app.util.UserManager;

import base.BaseFragment;
import base.BasePresenter;

import com.bumptech.glide.Glide;
import com.dalnelia.goshort.R;
import com.dalnelia.goshort.http.FastJsonTools;
import com.dalnelia.goshort.http.bean.ResBalance;
import com.dalnelia.goshort.http.callback.Callback;
import com.dalnelia.goshort.mvp.base.BaseActivity;
import com.dalnelia.goshort.mvp.base.CCApplication;
import com.dalnelia.goshort.views.login.PhoneLoginActivity;
import com.dalnelia.goshort.views.my.mywallet.MyWalletActivity;
import com.dalnelia.goshort.views.playrecord.PlayRecordActivity;
import com.dalnelia.goshort.views.store.StoreActivity;
import com.dalnelia.goshort.views.tab.rewards.EarnRewardsActivity;

/**
 * 我的：用户信息、金币，以及各个入口
 */
public class MyFragment extends BaseFragment<BasePresenter> {
    public FragMyBinding binding;

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    public View createView() {
        binding = FragMyBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initViews(View fragmentView) {
        for (View entry : new View[]{binding.tvSingin, binding.llWallet, binding.tvActivateNow, binding.earnRewards,
                binding.inviteFriends, binding.languange, binding.playbackHistory, binding.setting}) {
            entry.setOnClickListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A user counts as a guest when not logged in or when the user type is 100; guests see the
        // sign-in hint and button instead of an email.
        boolean guest = !UserManager.isLoggedIn() || UserManager.getUserType() == 100;
        binding.nickname.setText(UserManager.getNickname());
        // With no user id the field is blanked rather than showing the uid format with an empty
        // value.
        binding.tvUid.setText(TextUtils.isEmpty(UserManager.getUserId()) ? "" : getString(R.string.uid, UserManager.getUserId()));
        binding.detail.setText(guest ? AppUtils.getString(R.string.sign_in_detail) : UserManager.getCurrentUser().getEmail());
        binding.tvSingin.setVisibility(guest ? View.VISIBLE : View.GONE);
        // The bundled avatar is shown while the image loads and when the load fails.
        Glide.with(this).load(UserManager.getAvatar()).placeholder(R.mipmap.avatar).error(R.mipmap.avatar).into(binding.ivAvatar);
        String json = (String) SharedPrefs.get("balances", "");
        // An empty cache skips the early display and leaves the coin text as it was until the
        // check returns.
        if (!TextUtils.isEmpty(json)) {
            showCoins(FastJsonTools.parseObject(json, ResBalance.class));
        }
        CCApplication.getInstance().checkBalance(new Callback<ResBalance>() {
            @Override
            public void onSuccess(int code, String msg, ResBalance result) {
                // The check can finish after the fragment has been removed, so the result is
                // applied only while the fragment is still added.
                if (binding != null && isAdded()) {
                    showCoins(result);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    public void showCoins(ResBalance balance) {
        // A total of 120 shows as "120 " followed by the coin word.
        binding.tvCoins.setText(balance.getTotalBalances() + " " + AppUtils.getString(R.string.conis));
    }

    @Override
    public void onClick(View v) {
        if (v == binding.tvSingin) {
            BaseActivity.launchActivity(getContext(), PhoneLoginActivity.class);
        } else if (v == binding.llWallet) {
            BaseActivity.launchActivity(getContext(), MyWalletActivity.class);
        } else if (v == binding.tvActivateNow) {
            BaseActivity.launchActivity(getContext(), StoreActivity.class);
        } else if (v == binding.earnRewards) {
            BaseActivity.launchActivity(getContext(), EarnRewardsActivity.class);
        } else if (v == binding.inviteFriends) {
            BaseActivity.launchActivity(getContext(), InviteFriendsActivity.class);
        } else if (v == binding.languange) {
            BaseActivity.launchActivity(getContext(), LanguageActivity.class);
        } else if (v == binding.playbackHistory) {
            BaseActivity.launchActivity(getContext(), PlayRecordActivity.class);
        } else if (v == binding.setting) {
            BaseActivity.launchActivity(getContext(), SettingActivity.class);
        }
    }
}
