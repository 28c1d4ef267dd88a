/*
 * Hosts a three-page pager of NationalityFragment, LikeGenderFragment and MyGenderFragment that
 * cannot be swiped and opens on its last page, with a title-bar right text that closes the screen.
 * createContentView builds the binding that initViews then uses to wire the close action and set
 * up the pager, while handleIntentExtras stores an optional "type" extra.
 */
package com.dalnelia.goshort.views.login;

import app.util.StatusBarUtils;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.dalnelia.goshort.R;
import com.dalnelia.goshort.mvp.base.BaseActivity;

import fragment.MyGenderFragment;
import fragment.LikeGenderFragment;
import fragment.NationalityFragment;

import app.binding.ActivityInterestedChannelBinding;

import base.BasePresenter;

public class InterestedChannelActivity extends BaseActivity {

    public ActivityInterestedChannelBinding binding;
    public Fragment[] fragments;
    /**
     * Stays "register" when no extras arrive; when extras are present but lack the key, getString
     * also falls back to "register".
     */
    public String type = "register";

    private void setupViewPager() {
        fragments = createFragments();
        PagerAdapter adapter = new ChannelPagerAdapter(getSupportFragmentManager(), fragments);

        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setScrollble(false);
        binding.viewPager.setSmoothScroll(false);
        // Setting the limit to the page count (three here) keeps every page's fragment alive, so
        // none is destroyed and rebuilt when the selected item changes.
        binding.viewPager.setOffscreenPageLimit(adapter.getCount());
    }

    private Fragment[] createFragments() {
        // Array order is page order, so index 2, the page selected in initViews, is
        // MyGenderFragment.
        return new Fragment[]{
                new NationalityFragment(),
                new LikeGenderFragment(),
                new MyGenderFragment()
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void handleIntentExtras(Bundle data) {
        if (data != null) {
            type = data.getString("type", "register");
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    public View createContentView() {
        StatusBarUtils.setStatusBarColor(InterestedChannelActivity.this, R.color.home_background);
        StatusBarUtils.setStatusBarMode(InterestedChannelActivity.this, false, false);
        binding = ActivityInterestedChannelBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        binding.title
                .getRightText()
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
        setupViewPager();
        // Runs after setupViewPager because the adapter must be set before an item can be
        // selected.
        binding.viewPager.setCurrentItem(2);
    }

    /**
     * getItem returns the instances already held in the array rather than creating a new fragment
     * on each call.
     */
    public class ChannelPagerAdapter extends FragmentStatePagerAdapter {
        public Fragment[] fragments;

        public ChannelPagerAdapter(FragmentManager fm, Fragment[] fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }
    }
}
