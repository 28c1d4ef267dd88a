/*
 * Password step of a phone login: it takes the country code and phone number from extras, enables
 * Next only when both password fields are non-empty and equal, and sends the password through
 * LoginPresenter2.login with the "phone" method. Both fields' text watchers re-run
 * updateSubmitState, and each field's visibility toggle switches its input type between plain and
 * masked. On success the login is stored and the user moves to InterestedChannelActivity for login
 * type 2, or to MainActivity for any other type.
 */
package com.dalnelia.goshort.views.login;

import app.util.StatusBarUtils;
import app.util.UserManager;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;

import com.dalnelia.goshort.R;
import com.dalnelia.goshort.http.bean.BeanLogin;
import com.dalnelia.goshort.mvp.base.BaseActivity;
import com.dalnelia.goshort.views.MainActivity;

import app.binding.ActivitySetPasswordBinding;

import ui.LoginView;

import app.presenter.LoginPresenter2;

public class SetPasswordActivity extends BaseActivity<LoginPresenter2> implements LoginView, TextWatcher, CompoundButton.OnCheckedChangeListener {

    public ActivitySetPasswordBinding binding;
    public String countryCode;
    public String phoneNumber;

    @Override
    public LoginPresenter2 createPresenter() {
        return new LoginPresenter2();
    }

    public final String getPassword() {
        return binding.etPassword.getText().toString();
    }

    public final String getConfirmPassword() {
        return binding.etConfirmPassword.getText().toString();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        updateSubmitState();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_next:
                // Only the first field's text is sent; the confirmation field is used only to
                // decide whether the button is enabled. The fourth argument is "".
                presenter.login(countryCode, phoneNumber, getPassword(), "", "phone");
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.cancelLogin();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateSubmitState();
    }

    @Override
    public void handleIntentExtras(Bundle data) {
        // Missing extras become "", and that value is sent unchanged to the presenter on submit.
        countryCode = data.getString("countryCode", "");
        phoneNumber = data.getString("phoneNumber", "");
    }

    @Override
    public void onError(int errCode, String errMsg) {

    }

    @Override
    public void onLoginSuccess(BeanLogin beanLogin) {
        UserManager.login(beanLogin);
        // Login type 2 leads to the channel-preference screen first; every other type goes
        // straight to MainActivity, and the screen finishes in both cases.
        if (beanLogin.getType() == 2) {
            BaseActivity.launchActivity(this, InterestedChannelActivity.class);
        } else {
            BaseActivity.launchActivity(this, MainActivity.class);
        }
        finish();
    }

    @Override
    public View createContentView() {
        StatusBarUtils.setStatusBarColor(SetPasswordActivity.this, R.color.black1B1D25);
        StatusBarUtils.setStatusBarMode(SetPasswordActivity.this, false, false);
        binding = ActivitySetPasswordBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        binding.title.getBackView().setOnClickListener(this);
        binding.btNext.setOnClickListener(this);
        binding.etPassword.addTextChangedListener(this);
        binding.etConfirmPassword.addTextChangedListener(this);
        // Starts disabled because both fields begin empty; only updateSubmitState enables it after
        // that.
        binding.btNext.setEnabled(false);
        binding.ivShowPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    // Checked shows the text in plain form; unchecked restores the text class with
                    // the password variation, which masks the input again.
                    binding.etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    binding.etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });

        binding.ivShowConfirmPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    binding.etConfirmPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    binding.etConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
    }

    public final void updateSubmitState() {
        // Example: "abc" in both fields enables the button; "abc" with "abd", or either field
        // empty, disables it. The comparison is exact, so letter case and spaces count.
        if (TextUtils.isEmpty(getPassword()) || TextUtils.isEmpty(getConfirmPassword()) || !getConfirmPassword().equals(getPassword())) {
            binding.btNext.setEnabled(false);
        } else {
            binding.btNext.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
}
