/*
 * Bottom sheet that shows an episode's price against the user's coin, bonus and ticket balance,
 * and lets the user unlock the episode or open help tasks. An unlock that fails with code -10442
 * moves on to recharge packages. Each action runs a network model whose callback hides the shared
 * loading dialog, dismisses the sheet and reports to an UnlockDialogListener set by the host.
 * Balance, banner and episode are saved as JSON in the instance state and restored in onCreate.
 * The listener is not saved, so a recreated sheet reports to no one.
 */
package app.recharge;

import app.binding.DialogUnlockNextEpisodeBinding;
import app.dialog.BaseLoadingDialog.Callback2;
import app.dialog.HelpRewardDialog;
import app.loading.LoadingDialog;
import app.util.AppUtils;
import app.util.SharedPrefs;
import app.util.ToastUtils;
import app.util.UserManager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dalnelia.goshort.R;
import com.dalnelia.goshort.http.bean.BeanHomeBanner;
import com.dalnelia.goshort.http.bean.Episode;
import com.dalnelia.goshort.http.bean.ResBalance;
import com.dalnelia.goshort.http.bean.ResMyHelp;
import com.dalnelia.goshort.http.bean.ResRechargePackage;
import com.dalnelia.goshort.http.bean.ResUnlockEpisodes;
import com.dalnelia.goshort.http.callback.Callback;
import com.dalnelia.goshort.mvp.base.CCApplication;
import com.dalnelia.goshort.mvp.model.MyHelpModel;
import com.dalnelia.goshort.mvp.model.RechargePackageModel;
import com.dalnelia.goshort.mvp.model.UnlockEpisodesModel;

import java.util.HashMap;
import java.util.Map;

import analytics.BuriedTracker;

public class BalanceDialog extends BottomSheetDialogFragment {
    public DialogUnlockNextEpisodeBinding binding;
    /**
     * Source of the coin, bonus and ticket text; when null, that text and the price line are left
     * unset.
     */
    public ResBalance balance;
    /**
     * Supplies the drama id sent on unlock and the autoUnlock value that presets the checkbox.
     */
    public BeanHomeBanner banner;
    public Episode episode;
    @Nullable
    public Context context;
    /**
     * Blocks a second unlock request while one is in flight; both unlock callbacks clear it.
     */
    public boolean unlocking = false;
    public UnlockDialogListener listener;
    /**
     * Created on the first showLoading call and reused by every later request.
     */
    public LoadingDialog loadingDialog;

    /**
     * Stores the four values as given; these are the same fields that onSaveInstanceState writes
     * out.
     */
    public BalanceDialog(Context context, ResBalance balances, BeanHomeBanner bannerInfo, Episode episodeInfo) {
        this.context = context;
        this.balance = balances;
        this.banner = bannerInfo;
        this.episode = episodeInfo;
    }

    /** The system recreates the sheet with this (after a rotation) and hands back its episode. */
    public BalanceDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before the dialog is built, for the bottom-sheet theme to take
        // effect.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
        // Runs only on recreation: rebuilds from the JSON strings written in onSaveInstanceState
        // what the full constructor would have set.
        if (savedInstanceState != null) {
            context = requireActivity();
            balance = JSON.parseObject(savedInstanceState.getString("balance"), ResBalance.class);
            banner = JSON.parseObject(savedInstanceState.getString("banner"), BeanHomeBanner.class);
            episode = JSON.parseObject(savedInstanceState.getString("episode"), Episode.class);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreate.
        outState.putString("balance", JSON.toJSONString(balance));
        outState.putString("banner", JSON.toJSONString(banner));
        outState.putString("episode", JSON.toJSONString(episode));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogUnlockNextEpisodeBinding.inflate(getLayoutInflater(), container, false);
        return binding.getRoot();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The help button is shown only when the application's ad type is 1.
        binding.btHelp.setVisibility(CCApplication.getInstance().getAdType() == 1 ? View.VISIBLE : View.GONE);

        binding.close.setOnClickListener(v -> dismiss());
        binding.btAdUnlock.setOnClickListener(v -> {
        });
        binding.btUnlockNow.setOnClickListener(this::onUnlockClick);
        binding.btHelp.setOnClickListener(this::onHelpClick);
        binding.checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {

        });
        // The price line still reads from episode, although only balance is checked here.
        if(balance != null){
            binding.tvPrice.setText(episode.getPrice() + " " + AppUtils.getString(R.string.conis) + " / "
                    + AppUtils.getString(R.string.bonus));
            binding.tvConins.setText(balance.getCoins() + " " + AppUtils.getString(R.string.conis));
            binding.tvBonus.setText(balance.getBonus() + " " + AppUtils.getString(R.string.bonus));
            binding.tvTickets.setText(balance.getTickets() + "");
            // Warns but does not block, and only when the price exceeds both coins and bonus. For
            // example, price 60 with 50 coins and 80 bonus shows no toast, because 60 > 80 is
            // false.
            if (episode.getPrice() > balance.getCoins() && episode.getPrice() > balance.getBonus()) {
                ToastUtils.showToast(R.string.insufficient_balance);
            }
        }
        // The box is checked when autoUnlock is 1 or 3 and unchecked for any other value, such as
        // 2.
        binding.checkbox.setChecked(banner.getAutoUnlock() == 1 || banner.getAutoUnlock() == 3);
    }

    public final void onUnlockClick(View v) {
        // Checked maps to 1 and unchecked to 2; the same value goes to the server and into the
        // tracking event's content field.
        int autoUnlock = binding.checkbox.isChecked() ? 1 : 2;
        // The tracking below fires on every tap, even when unlockEpisode returns early because a
        // request is still pending.
        unlockEpisode(banner.getDramaId(), autoUnlock);
        //埋点统一数据解锁页点击
        Map<String, String> param = new HashMap<>();
        param.put("key", "player_8");
        // The click time in epoch milliseconds.
        param.put("date", String.valueOf(System.currentTimeMillis()));
        param.put("dramaId", String.valueOf(episode.getDramaId()));
        param.put("episodeId", String.valueOf(episode.getEpisodeId()));
        param.put("content", String.valueOf(autoUnlock));
        BuriedTracker.getInstance().track(param);
    }

    public final void onHelpClick(View v) {
        loadMyHelp();
    }

    public void setListener(UnlockDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Sends the token, the caller's drama id, this sheet's episode id and autoUnlock. The
     * unlocking flag stays set until one of the callbacks runs.
     */
    public final void unlockEpisode(int dramaId, int autoUnlock) {
        if (unlocking) {
            return;
        }
        unlocking = true;
        UnlockEpisodesModel model = new UnlockEpisodesModel();
        Map<String, String> params = new HashMap<>();
        params.put("token", UserManager.getToken());
        params.put("dramaId", "" + dramaId);
        params.put("episodeId", "" + episode.getEpisodeId());
        params.put("autoUnlock", "" + autoUnlock);
        model.params = params;
        showLoading();
        model.execute(new Callback() {

            @Override
            public void onSuccess(int code, String message, Object result) {
                ResUnlockEpisodes resultInfo = (ResUnlockEpisodes) result;
                unlocking = false;
                // Stores the whole unlock response as JSON under the balances key before the
                // listener is told.
                SharedPrefs.put("balances", JSON.toJSONString(resultInfo));
                if (listener != null) {
                    // The listener hears of the unlock before the sheet is dismissed.
                    listener.onEpisodeUnlocked(episode.getEpisodeId(), autoUnlock);
                }
                hideLoading();
                dismiss();
            }

            @Override
            public void onFailure(int code, String message) {
                // The flag is cleared first, so a later tap can retry whichever branch follows.
                unlocking = false;
                // on this code the recharge packages are offered instead; they hide the loading dialog
                if(code == -10442) {
                    loadRechargePackages();
                }else {
                    hideLoading();
                }
            }
        });
    }

    /**
     * The outcome depends on the returned status. Status 1 shows a no-tasks toast. Statuses 2 and
     * 3 close the sheet and pass the result to the listener. Status 4 clears the stored helpTasks
     * value and opens a reward dialog with the ticket count. Any other status only hides the
     * loading dialog.
     */
    private void loadMyHelp() {
        MyHelpModel model = new MyHelpModel();
        Map<String, String> params = new HashMap<>();
        params.put("token", UserManager.getToken());
        model.params = params;
        showLoading();
        model.execute(new Callback() {
            @Override
            public void onSuccess(int code, String message, Object result) {
                ResMyHelp myHelp = (ResMyHelp) result;
                hideLoading();
                if (myHelp.getStatus() == 1) {
                    ToastUtils.showToast(R.string.there_are_no_tasks_at_the_moment);
                } else if (myHelp.getStatus() == 2 || myHelp.getStatus() == 3) {
                    dismiss();
                    // Only status 3 records the update time under helpTasks; status 2 leaves the
                    // stored value as it is.
                    if(myHelp.getStatus() == 3){
                        SharedPrefs.put("helpTasks", String.valueOf(myHelp.getUpdateTime()));
                    }
                    if (listener != null) {
                        listener.onHelpTasks(myHelp);
                    }
                } else if (myHelp.getStatus() == 4) {
                    SharedPrefs.put("helpTasks", "");
                    dismiss();
                    HelpRewardDialog rewardDialog = HelpRewardDialog.create(getActivity());
                    rewardDialog.setTicketsQuantity(myHelp.getMovieTicketsQuantity());
                    rewardDialog.setListener(new Callback2() {
                    });
                    rewardDialog.show();
                }
            }

            @Override
            public void onFailure(int code, String message) {
                hideLoading();
                // A blank server message is replaced by a retry text when the network is up, or by
                // a no-network text when it is not.
                if (TextUtils.isEmpty(message)) {
                    message = AppUtils.isNetworkAvailable(CCApplication.getInstance()) ? AppUtils.getString(R.string.failed_please_try_again) : AppUtils.getString(R.string.state_no_network);
                }
                ToastUtils.showToastText(message);
            }
        });
    }

    /**
     * This does not call showLoading. It hides the loading dialog that the unlock request left
     * showing. A sheet the system recreated has no listener, and then only closes.
     */
    public final void loadRechargePackages() {
        RechargePackageModel model = new RechargePackageModel();
        Map<String, String> params = new HashMap<>();
        params.put("token", UserManager.getToken());
        model.params = params;
        model.execute(new Callback() {
            @Override
            public void onSuccess(int code, String message, Object result) {
                ResRechargePackage resRechargePackage = (ResRechargePackage) result;
                hideLoading();
                resRechargePackage.getGiftPack();
                // The sheet closes before the listener receives the packages.
                dismiss();
                if (listener != null) {
                    listener.onRechargePackage(resRechargePackage);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                hideLoading();
                // Same fallback-message rule as the help request's failure path.
                if (TextUtils.isEmpty(message)) {
                    message = AppUtils.isNetworkAvailable(CCApplication.getInstance()) ? AppUtils.getString(R.string.failed_please_try_again) : AppUtils.getString(R.string.state_no_network);
                }
                ToastUtils.showToastText(message);
            }
        });
    }

    /**
     * Calling this twice while a request runs still shows a single dialog, because the visible
     * check skips show().
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Does nothing if the dialog was never created or is already hidden.
     */
    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart, once the dialog window exists, to make the standard bottom-sheet
        // container transparent so the layout's own background shows.
        View bottomSheet = ((BottomSheetDialog) getDialog()).getWindow().findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundResource(android.R.color.transparent);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        getDialog().getWindow();
        super.onActivityCreated(savedInstanceState);
        // Any dismissal of the underlying dialog, such as a back press or outside tap, also
        // removes the fragment, even if the state has already been saved.
        getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * onEpisodeUnlocked is called before the sheet is dismissed; the other two are called after
     * it.
     */
    public interface UnlockDialogListener {
        void onEpisodeUnlocked(int episodeId, int autoUnlock);

        void onHelpTasks(ResMyHelp myHelp);

        void onRechargePackage(ResRechargePackage resRechargePackage);
    }
}
