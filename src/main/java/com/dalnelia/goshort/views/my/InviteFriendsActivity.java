package com.dalnelia.goshort.views.my;

import app.util.StatusBarUtils;

import android.view.View;

import com.dalnelia.goshort.R;
import com.dalnelia.goshort.mvp.base.BaseActivity;

import app.binding.ActivityInviteFriendsBinding;

import base.ActivityContract;

import app.presenter.InvitePresenter;

public class InviteFriendsActivity extends BaseActivity<InvitePresenter> implements ActivityContract {
    public ActivityInviteFriendsBinding binding;


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        }
    }

    @Override
    public View createContentView() {
        StatusBarUtils.setStatusBarColor(this, R.color.home_background);
        StatusBarUtils.setStatusBarMode(this, false, false);
        binding = ActivityInviteFriendsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        binding.title.getBackView().setOnClickListener(this::onClick);

        binding.btInviteFriends.setOnClickListener(this::onClick);
        binding.tvCopy.setOnClickListener(this::onClick);
    }

    @Override
    public InvitePresenter createPresenter() {
        return new InvitePresenter();
    }
}
