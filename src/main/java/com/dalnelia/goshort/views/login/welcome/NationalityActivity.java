/*
 * Shows a list of countries read from the bundled country-code.json asset and hands the chosen one
 * back to the screen that opened it. createContentView sets a dark status bar and inflates the
 * layout. initViews then wires the back button and the list, reads the asset through
 * loadCountryCodeJson, parses it with FastJsonTools and passes the result to the adapter. Tapping
 * a row looks up the same countries list by position and returns that country's cn and en names as
 * RESULT_OK extras before closing.
 */
package com.dalnelia.goshort.views.login.welcome;

import app.util.StatusBarUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalnelia.goshort.R;
import com.dalnelia.goshort.http.FastJsonTools;
import com.dalnelia.goshort.http.bean.BeanCountryCode;
import com.dalnelia.goshort.mvp.base.BaseActivity;

import app.binding.NationalityActivityBinding;

import country.CountryCodeAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import base.BasePresenter;
import base.BaseRecyclerAdapter;

/**
 * 国籍
 */
public class NationalityActivity extends BaseActivity implements BaseRecyclerAdapter.OnItemClickListener {
    /**
     * Set in createContentView and read in initViews, so createContentView must run first.
     */
    public NationalityActivityBinding binding;
    public CountryCodeAdapter adapter;
    /**
     * The adapter gets this same list, so a row position from onItemClick indexes it directly.
     * initViews replaces it with whatever the parser returns.
     */
    public List<BeanCountryCode> countries = new ArrayList<>();

    @Override
    public void onClick(View view) {
        if (view.getId()== R.id.back){
            finish();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    public View createContentView() {
        StatusBarUtils.setStatusBarColor(this, R.color.black1B1D25);
        StatusBarUtils.setStatusBarMode(this,false,false);
        binding = NationalityActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        binding.title.getBackView().setOnClickListener(this::onClick);
        binding.recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CountryCodeAdapter(this);
        adapter.setOnItemClickListener(this::onItemClick);
        binding.recycleView.setAdapter(adapter);


        String countryCodeString = loadCountryCodeJson();
        countries = FastJsonTools.parseArray(countryCodeString, BeanCountryCode.class);


        // Only a non-null, non-empty parse result reaches the adapter; otherwise the list shows
        // nothing.
        if (countries != null && countries.size()>0){
            adapter.setData(countries);
        }
    }

    @Override
    public void onItemClick(int position, long id) {
        BeanCountryCode beanCountryCode = countries.get(position);
        Bundle bundle = new Bundle();
        // The caller reads the two country names under the keys cn and en.
        bundle.putString("cn", beanCountryCode.getCn());
        bundle.putString("en", beanCountryCode.getEn());
        Intent intent = new Intent();
        intent.putExtras(bundle);
        this.setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Reads the whole asset at once, sizing the buffer from available(), and decodes it as UTF-8.
     * On an IOException it prints the trace and returns null.
     */
    public String loadCountryCodeJson() {
        String json = null;
        try {
            InputStream is = getAssets().open("country-code.json");
            int size = is.available();   //取得数据流的长度
            byte[] buffer = new byte[size];  //新建等长度的byte数组，用于存放读取的数据
            is.read(buffer);   //读取数据流存到buffer中
            is.close();  //使用完记得关闭
            json = new String(buffer, "UTF-8");  //把byte数组按照UTF-8编码转换成文本内容
        } catch (IOException e) {
            e.printStackTrace();
        }
        return json;
    }

}
