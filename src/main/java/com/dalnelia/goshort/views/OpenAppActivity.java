/*
 * Gate shown on each launch. If the saved agreement flag is true it moves straight on; otherwise a
 * dialog that back cannot dismiss waits for agree or cancel. Agreeing saves the flag, so the
 * dialog does not appear again, and cancelling closes this screen without opening the main one.
 * openMain opens the main screen, and a player too when the launching intent names one, then
 * finishes.
 */
package com.dalnelia.goshort.views;

import android.os.Bundle;
import android.text.TextUtils;

import app.binding.OpenAppActivityBinding;
import app.dialog.AgreementDialog;
import app.util.SharedPrefs;

import com.dalnelia.goshort.mvp.base.BActivity;
import com.dalnelia.goshort.mvp.base.BaseActivity;
import com.dalnelia.goshort.views.player.PlayerVerticalActivity;

/**
 * 启动页：首次启动先同意服务条款，然后进入主页面
 */
public class OpenAppActivity extends BActivity {
    public OpenAppActivityBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = OpenAppActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if ((boolean) SharedPrefs.get("agreement", false)) {
            openMain();
            return;
        }
        AgreementDialog dialog = AgreementDialog.create(this);
        dialog.setCancelable(false);
        dialog.setListener(new AgreementDialog.AgreementListener() {
            @Override
            public void onAgree() {
                SharedPrefs.put("agreement", true);
                openMain();
            }

            @Override
            public void onCancel() {
                finish();
            }
        });
        dialog.show();
    }

    public void openMain() {
        BaseActivity.launchActivity(this, MainActivity.class);
        // a tapped push notification names the drama to open over the main screen
        String dramaId = getIntent().getStringExtra("dramaId");
        if (!TextUtils.isEmpty(dramaId)) {
            String episodeId = getIntent().getStringExtra("episodeId");
            Bundle bundle = new Bundle();
            // dramaId and episodeId arrive as strings and must be decimal integers, or parseInt
            // throws. A missing or empty episodeId becomes -1.
            bundle.putInt("dramaId", Integer.parseInt(dramaId));
            bundle.putInt("episodeId", TextUtils.isEmpty(episodeId) ? -1 : Integer.parseInt(episodeId));
            BaseActivity.launchActivityWithBundle(this, PlayerVerticalActivity.class, bundle);
        }
        // Finishing removes this screen, so back does not return to it.
        finish();
    }
}
