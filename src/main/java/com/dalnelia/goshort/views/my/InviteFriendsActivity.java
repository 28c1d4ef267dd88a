/*
 * Shows the user's invite code and lets them copy or share it. initViews wires the back, copy and
 * invite buttons, then runs the presenter's invite model with the stored token. A successful
 * response puts the code into tvInvitationCode. onClick routes clicks by view id. Copy and share
 * both read the code from that text view rather than from the response, so they use whatever it
 * shows at that moment.
 */
package com.dalnelia.goshort.views.my;

import app.util.AppUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import app.util.UserManager;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dalnelia.goshort.R;
import com.dalnelia.goshort.http.bean.ResInviteFriends;
import com.dalnelia.goshort.http.callback.Callback;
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
        } else if (id == R.id.tv_copy) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the text the code view shows now, with an empty clip label. Before the
            // request succeeds, that is the layout's initial text.
            clipboard.setPrimaryClip(ClipData.newPlainText("", binding.tvInvitationCode.getText()));
            ToastUtils.showToast(R.string.copied_successfully);
        } else if (id == R.id.bt_invite_friends) {
            // Sends the code as plain text through the system chooser, which has no title.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, binding.tvInvitationCode.getText().toString());
            startActivity(Intent.createChooser(intent, null));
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

        // The token goes into the model's params before execute, so the request carries the
        // current user's token.
        presenter.inviteFriendsModel.params.put("token", UserManager.getToken());
        presenter.inviteFriendsModel.execute(new Callback<ResInviteFriends>() {
            @Override
            public void onSuccess(int code, String msg, ResInviteFriends data) {
                binding.tvInvitationCode.setText(data.getInviteCode());
            }

            @Override
            public void onFailure(int code, String msg) {
                // Prefers the server's message. When it is empty, the text depends on
                // connectivity: for example, an empty msg with no network shows state_no_network,
                // and with a network shows failed_please_try_again.
                showToastText(TextUtils.isEmpty(msg) ? getString(AppUtils.isNetworkAvailable(InviteFriendsActivity.this) ? R.string.failed_please_try_again : R.string.state_no_network) : msg);
            }
        });
    }

    @Override
    public InvitePresenter createPresenter() {
        return new InvitePresenter();
    }
}
