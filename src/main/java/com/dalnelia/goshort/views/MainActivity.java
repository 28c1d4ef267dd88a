/*
 * Builds the tabbed main screen and shows at most one start-up notice per screen. Fragments sit in
 * a fixed list behind a ViewPager tied to the bottom tab bar, and each tab's title comes from
 * titles at the same index. showUpgrade takes the result of the upgrade check. It first stores two
 * server switches in the application, then shows either an upgrade dialog or an activity notice if
 * none has been shown yet. The check runs at start-up and again on each guestLogin event. A
 * homeBus event returns to the first tab.
 */
package com.dalnelia.goshort.views;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import app.binding.ActivityMainBinding;
import app.contract.MainView;
import app.dialog.TwoButtonDialog;
import app.foryou.ForyouFragment;
import app.foryou.MyListFragment;
import app.dialog.UpgradeDialog;
import app.home.HomeFragment;
import app.presenter.MainPresenter;
import app.util.AppUtils;
import app.util.EventBus;

import com.dalnelia.goshort.R;
import com.dalnelia.goshort.http.bean.ResUpgrade;
import com.dalnelia.goshort.mvp.base.BaseActivity;
import com.dalnelia.goshort.mvp.base.CCApplication;
import com.dalnelia.goshort.views.my.MyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面：首页、推荐、我的片单、我的 四个标签
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainView {
    public ActivityMainBinding binding;
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Titles line up with fragments by index, so both lists must keep the same order and length.
     */
    public int[] titles = {R.string.tab_home, R.string.tab_for_you, R.string.tab_my_list, R.string.tab_me};
    /** Set once an upgrade or activity notice has been shown on this screen; later checks only apply the switches. */
    private boolean noticeShown;

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    public View createContentView() {
        // initViews works through binding, which is only assigned here.
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        fragments.add(new HomeFragment());
        fragments.add(new ForyouFragment());
        fragments.add(new MyListFragment());
        fragments.add(new MyFragment());
        binding.viewpager.setScrollble(false);
        binding.viewpager.setSmoothScroll(false);
        // A limit of 4 keeps all four pages in memory once created. With
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed.
        binding.viewpager.setOffscreenPageLimit(fragments.size());
        binding.viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return AppUtils.getString(titles[position]);
            }
        });
        binding.bottomTabLayout.setupWithViewPager(binding.viewpager);
        binding.viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Index 1 must stay the ForyouFragment, or this cast fails. It is told each time
                // its tab is selected.
                if (position == 1) {
                    ((ForyouFragment) fragments.get(1)).reportEnter(true);
                }
            }
        });
        EventBus.get("homeBus").observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // Any homeBus value, whatever it carries, switches back to the first tab.
                binding.viewpager.setCurrentItem(0);
            }
        });
        // After a guest login the check runs again and the switches are refreshed. Once a notice
        // has been shown, no second one appears.
        EventBus.with("guestLogin").observe(this, o -> presenter.checkUpgrade());
        presenter.checkUpgrade();
    }

    @Override
    public void showUpgrade(ResUpgrade result) {
        // These two switches are stored on every call, even when no notice will follow.
        CCApplication.getInstance().setTabIndex(result.getBuriedStatus());
        CCApplication.getInstance().setAdType(result.getHelpActivityStatus());
        if (noticeShown) {
            return;
        }
        ResUpgrade.Upgrade upgrade = result.getUpgrade();
        // With no upgrade, the activity notice is shown straight away, if there is one.
        if (upgrade == null) {
            showAppActivity(result.getAppActivity());
            return;
        }
        UpgradeDialog dialog = new UpgradeDialog(this);
        dialog.setTitle(upgrade.getTitle());
        dialog.setMessage(upgrade.getUpgradeContent());
        // iscompulsively 1 means a forced upgrade: no close button and no dismiss listener, so the
        // activity notice never follows. Any other value shows the close button and opens the
        // activity notice after the dialog is dismissed.
        dialog.setCloseVisible(upgrade.getIscompulsively() != 1);
        dialog.setListener(v -> openUrl(upgrade.getUrl()));
        if (upgrade.getIscompulsively() != 1) {
            dialog.setOnDismissListener(d -> showAppActivity(result.getAppActivity()));
        }
        // The flag is set before the dialog shows, so a result that arrives while it is open
        // returns early.
        noticeShown = true;
        dialog.show();
    }

    public void showAppActivity(ResUpgrade.AppActivity activity) {
        // A null activity leaves noticeShown unchanged, so a later check may still show a notice.
        if (activity == null) {
            return;
        }
        TwoButtonDialog dialog = TwoButtonDialog.create(this);
        dialog.setMessageWithIcon(activity.getTitle(), 0);
        dialog.setNegativeText(activity.getActivityContent());
        // Without a URL the icon is hidden and the button reads i_see; with one, it reads go. The
        // listener is set either way, and openUrl ignores an empty URL.
        if (TextUtils.isEmpty(activity.getUrl())) {
            dialog.hideIcon();
            dialog.setPositiveText(AppUtils.getString(R.string.i_see));
        } else {
            dialog.setPositiveText(AppUtils.getString(R.string.go));
        }
        dialog.setListener(v -> openUrl(activity.getUrl()));
        noticeShown = true;
        dialog.show();
    }

    public void openUrl(String url) {
        // Null or empty URLs are ignored. Otherwise the system picks an app to view the link.
        if (!TextUtils.isEmpty(url)) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
