/*
 * Lets the user switch the app language and restarts the app in the new language. initViews builds
 * a fixed list of six title and code pairs, marks the entry matching AppInfo.getLanguage() as
 * selected, and hands the list to the adapter. A row click opens a confirmation dialog unless that
 * language is already in use. Confirming saves the code, reapplies the language through the
 * application and relaunches MainActivity in a fresh task.
 */
package com.dalnelia.goshort.views.my;

import app.util.AppInfo;
import app.util.SharedPrefs;
import app.util.StatusBarUtils;
import app.util.AppUtils;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalnelia.goshort.R;
import com.dalnelia.goshort.http.bean.BeanLanguage;
import com.dalnelia.goshort.mvp.base.BaseActivity;
import com.dalnelia.goshort.mvp.base.CCApplication;
import com.dalnelia.goshort.views.MainActivity;

import language.LanguageAdapter;

import java.util.ArrayList;
import java.util.List;

import analytics.BuriedTracker;

import app.binding.ActivityLanguageBinding;

import base.BasePresenter;
import base.BaseRecyclerAdapter;

import app.dialog.MessageDialog;

/**
 * (设置语言）
 */
public class LanguageActivity extends BaseActivity<BasePresenter> implements BaseRecyclerAdapter.OnItemClickListener {
    public ActivityLanguageBinding binding;
    public LanguageAdapter adapter;
    /**
     * Filled in initViews in display order. The adapter shows this list, so onItemClick positions
     * index it.
     */
    public List<BeanLanguage> languages = new ArrayList<>();
    public MessageDialog languageDialog;


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    public View createContentView() {
        StatusBarUtils.setStatusBarColor(this, R.color.home_background);
        StatusBarUtils.setStatusBarMode(this, false, false);
        binding = ActivityLanguageBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        binding.title.getBackView().setOnClickListener(this::onClick);
        binding.recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new LanguageAdapter(this);
        adapter.setOnItemClickListener(this::onItemClick);
        binding.recycleView.setAdapter(adapter);
        // Each entry pairs a localized title with the code that is compared against
        // AppInfo.getLanguage() and saved on confirm.
        languages.add(new BeanLanguage(AppUtils.getString(R.string.english), "en"));
        languages.add(new BeanLanguage(AppUtils.getString(R.string.thai_language), "th"));
        languages.add(new BeanLanguage(AppUtils.getString(R.string.language_id), "in"));
        languages.add(new BeanLanguage(AppUtils.getString(R.string.language_ja), "ja"));
        languages.add(new BeanLanguage(AppUtils.getString(R.string.language_ko), "ko"));
        languages.add(new BeanLanguage(AppUtils.getString(R.string.language_ar), "ar"));
        String language = AppInfo.getLanguage();
        // Only the entry whose code equals the current setting is selected; if none matches, no
        // row is selected. For example, a current code of th selects index 1 only.
        for (int i = 0; i < languages.size(); i++) {
            if (language.equals(languages.get(i).getLanguage())) {
                languages.get(i).setSelect(true);
            } else {
                languages.get(i).setSelect(false);
            }
        }
        adapter.setData(languages);
    }

    @Override
    public void onItemClick(int position, long itemId) {
        String currentLanguage = AppInfo.getLanguage();
        final BeanLanguage item = languages.get(position);
        // Clicking the language already in use returns here, so no dialog or restart happens.
        if (currentLanguage.equals(item.getLanguage())) {
            return;
        }
        languageDialog = MessageDialog.create(this);
        // The switch_to string is formatted with the chosen title as its only argument.
        languageDialog.setMessage(String.format(AppUtils.getString(R.string.switch_to), item.getTitle()));
        languageDialog.setListener(new MessageDialog.MessageListener() {
            @Override
            public void onClick(View view) {
                // The code is saved under the language key before initLanguage runs. MainActivity
                // is then started with NEW_TASK and CLEAR_TASK, which removes the existing screens
                // so the app reopens in the new language, with no transition animation.
                SharedPrefs.put("language", item.getLanguage());
                CCApplication.getInstance().initLanguage();
                BuriedTracker.getInstance().trackContent("language_1", System.currentTimeMillis(), item.getLanguage());
                Intent intent = new Intent(LanguageActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });
        languageDialog.show();
    }
}
