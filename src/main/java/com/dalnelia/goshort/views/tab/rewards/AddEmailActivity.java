/*
 * Lets the user add or replace the email for their account. The email from the launching bundle
 * decides whether initViews shows a summary with a change button or the input form. Verify checks
 * the typed text against a pattern and submits it with the session token. On success the screen
 * returns the email and the awarded bonus to its caller with RESULT_OK, then closes. initViews
 * reads the email field, so it depends on handleIntentExtras having filled it first.
 */
package com.dalnelia.goshort.views.tab.rewards;

import app.binding.AddEmailActivityBinding;
import app.util.AppUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import app.util.UserManager;

import analytics.BuriedTracker;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.dalnelia.goshort.R;
import com.dalnelia.goshort.http.bean.ResCheckIn;
import com.dalnelia.goshort.http.callback.Callback;
import com.dalnelia.goshort.mvp.base.BaseActivity;
import com.dalnelia.goshort.mvp.base.CCApplication;
import com.dalnelia.goshort.mvp.model.AddEmailModel;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import base.BasePresenter;

public class AddEmailActivity extends BaseActivity
{
  public AddEmailActivityBinding binding;

  public String email;

  public AddEmailModel emailModel;

  /**
   * Builds a fresh model for each submission with token and email params and shows the loading
   * indicator; the callback dismisses it on either outcome.
   */
  public final void submitEmail(String email)
  {
    emailModel = new AddEmailModel();
    Map<String, String> params = new HashMap<>();
    params.put("token", UserManager.getToken());
    params.put("email", email);
    showLoading();
    emailModel.params = params;
    emailModel.execute(new Callback()
    {
      @Override
      public void onSuccess(int code, String msg, Object data)
      {
        // The cast expects the model to deliver a ResCheckIn; its bonus is what the caller
        // receives.
        onEmailSaved(code, msg, (ResCheckIn) data);
      }

      public void onEmailSaved(int code, String msg, ResCheckIn data)
      {
        // Both the tracking event and the returned bundle use the submitted address, the method
        // parameter, which shadows the field of the same name.
        BuriedTracker.getInstance().trackContent("rewards_4", System.currentTimeMillis(), email);
        dismissLoading();
        Bundle bundle = new Bundle();
        bundle.putString("email", email);
        bundle.putInt("bonus", data.getBonus());
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
      }

      @Override
      public void onFailure(int code, String msg)
      {
        dismissLoading();
        // An empty server message is replaced by a generic retry text when a network is present,
        // or by a no-network text otherwise, so the toast is never blank.
        if (TextUtils.isEmpty(msg)) {
          if (AppUtils.isNetworkConnected(CCApplication.getInstance())) {
            msg = AppUtils.getString(R.string.failed_please_try_again);
          } else {
            msg = AppUtils.getString(R.string.state_no_network);
          }
        }
        ToastUtils.showToastText(msg);
      }
    });
  }

  @Override
  public void handleIntentExtras(Bundle bundle)
  {
    // Null when the caller passed no email, which initViews treats the same as empty.
    email = bundle.getString("email");
  }

  @Override
  public BasePresenter createPresenter()
  {
    return new BasePresenter();
  }

  @Override
  public View createContentView()
  {
    StatusBarUtils.setStatusBarColor(this, R.color.home_background);
    StatusBarUtils.setStatusBarMode(this, false, false);
    binding = AddEmailActivityBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  @Override
  public void initViews()
  {
    binding.title.getBackView().setOnClickListener(this::onClick);
    binding.verifyButton.setOnClickListener(this::onClick);
    binding.okButton.setOnClickListener(this::onClick);
    binding.changeButton.setOnClickListener(this::onClick);
    binding.emailEdit.addTextChangedListener(new TextWatcher()
    {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after)
      {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count)
      {
        // Verify is enabled only while the field holds text; the address format is checked later,
        // on click.
        if (!TextUtils.isEmpty(s.toString())) {
          binding.verifyButton.setEnabled(true);
        } else {
          binding.verifyButton.setEnabled(false);
        }
      }

      @Override
      public void afterTextChanged(Editable s)
      {

      }
    });
    // Prefilling the field fires the watcher above, so a prefilled address leaves verify enabled.
    binding.emailEdit.setText(email);
    if (!TextUtils.isEmpty(email)) {
      binding.verifyButton.setEnabled(true);
      binding.contentText.setText(R.string.email_modify);
      binding.emailText.setText(email);
      binding.addEmailLayout.setVisibility(View.GONE);
      binding.modifyLayout.setVisibility(View.VISIBLE);
    } else {
      binding.contentText.setText(R.string.add_your_email_to_get_new_dramas);
      binding.addEmailLayout.setVisibility(View.VISIBLE);
      binding.modifyLayout.setVisibility(View.GONE);
    }
  }

  @Override
  public void onClick(View v)
  {
    switch (v.getId()) {
      // Back and OK share one branch: both just close without setting a result.
      case R.id.back:
      case R.id.bt_ok: {
        finish();
      }
      break;
      case R.id.bt_verify: {
        String email = binding.emailEdit.getText().toString();
        String regex = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(email);
        if (!m.matches()) {
          ToastUtils.showToast(R.string.email_format_is_illegal);
          return;
        }
        submitEmail(email);
      }
      break;
      // Switches from the summary to the input form, keeping the prefilled address in the field.
      case R.id.bt_change: {
        binding.contentText.setText(R.string.add_your_email_to_get_new_dramas);
        binding.addEmailLayout.setVisibility(View.VISIBLE);
        binding.modifyLayout.setVisibility(View.GONE);
      }
      break;
    }
  }
}
