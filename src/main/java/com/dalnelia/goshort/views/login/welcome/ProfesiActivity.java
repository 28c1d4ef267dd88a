/*
 * Lets the user pick one profession from a fixed set of labels drawn as tappable tags, and returns
 * the pick to the screen that opened it. initViews fills the flow layout from the tags array
 * through a TagAdapter, which inflates one TextView per label. A tag click reads the label at the
 * clicked position from the same array and sends it back under the profesi key with RESULT_OK. The
 * screen then closes.
 */
package com.dalnelia.goshort.views.login.welcome;

import app.util.StatusBarUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalnelia.goshort.R;
import com.dalnelia.goshort.mvp.base.BaseActivity;
import com.dalnelia.goshort.views.flowlayout.FlowLayout;
import com.dalnelia.goshort.views.flowlayout.TagFlowLayout;
import com.dalnelia.goshort.views.flowlayout.TagAdapter;

import java.util.Set;

import app.binding.ProfessionActivityBinding;

import base.BasePresenter;

/**
 * 选择职业
 */
public class ProfesiActivity extends BaseActivity {

    public ProfessionActivityBinding binding;
    /**
     * Fixed list of fifteen labels. The adapter shows them in this order, and the click handler
     * indexes the array by the same position.
     */
    public String[] tags = new String[]{"金融大咖","IT精英","王牌律师","自家公司","数字游民","币圈大佬","币圈韭菜","搬砖王者","富二代","白衣天使","投资人","餐饮专家","我家有厂","老板派我 来旅游","运动专家"};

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
        binding = ProfessionActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        LayoutInflater mInflater = LayoutInflater.from(this);
        binding.title.getBackView().setOnClickListener(this::onClick);
        binding.flow.setAdapter(new TagAdapter<String>(tags)
        {
            @Override
            public View getView(FlowLayout parent, int position, String s)
            {
                // Each tag is a new TextView from R.layout.tv, inflated against the flow for its
                // layout params but not attached to it.
                TextView tv = (TextView) mInflater.inflate(R.layout.tv,
                        binding.flow, false);
                tv.setText(s);
                return tv;
            }
        });
        binding.flow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The clicked label itself is returned. The screen closes at once, so each launch
                // yields at most one profession.
                String data = tags[position];
                Bundle bundle = new Bundle();
                bundle.putString("profesi",data);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK,intent);
                finish();
                return false;
            }

        });

        binding.flow.setOnSelectListener(new TagFlowLayout.OnSelectListener()
        {
            @Override
            public void onSelected(Set<Integer> selectPosSet)
            {
            }
        });
    }
}
