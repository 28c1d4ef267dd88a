/*
 * Shows the share text and a grid of helpers, padded with blank entries up to the required count;
 * the invite button copies the text, opens the system share chooser and closes. The task object is
 * saved as JSON in the instance state and read back in onCreate, along with the host activity,
 * which is how the no-argument constructor gets its fields after recreation.
 */
package help;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.binding.DialogInviteHelpBinding;
import app.util.AppUtils;
import app.util.ToastUtils;
import ui.adapter.HelpPersonAdapter;

import com.alibaba.fastjson.JSON;
import com.dalnelia.goshort.R;
import com.dalnelia.goshort.http.bean.ResHelpPerson;
import com.dalnelia.goshort.http.bean.ResMyHelp;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请好友助力：显示助力进度，分享口令
 */
public class ShareDialog2 extends DialogFragment {
    public FragmentActivity activity;
    public ResMyHelp myHelp;
    public DialogInviteHelpBinding binding;

    public ShareDialog2(FragmentActivity activity, ResMyHelp myHelp) {
        this.activity = activity;
        this.myHelp = myHelp;
    }

    /** The system recreates the dialog with this (after a rotation) and hands back its task. */
    public ShareDialog2() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Picture_Theme_Dialog);
        // Runs only after recreation, when the fields of the two-argument constructor are empty
        // until they are restored here.
        if (savedInstanceState != null) {
            activity = requireActivity();
            myHelp = JSON.parseObject(savedInstanceState.getString("myHelp"), ResMyHelp.class);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog is 320 dp wide, and its height wraps the content.
        getDialog().getWindow().setLayout(AppUtils.dp2px(activity, 320), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("myHelp", JSON.toJSONString(myHelp));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogInviteHelpBinding.inflate(inflater, container, false);
        binding.tvContent.setText(myHelp.getShareContent());
        // Copied so the padding leaves myHelp's list untouched. Example: 2 helpers with a quantity
        // of 5 add 3 blank entries for 5 cells, while 6 helpers add none.
        List<ResHelpPerson> persons = new ArrayList<>(myHelp.getHelpList());
        while (persons.size() < myHelp.getHelpQuantity()) {
            persons.add(new ResHelpPerson());
        }
        binding.gridView.setAdapter(new HelpPersonAdapter(activity, persons));
        binding.ivClose.setOnClickListener(v -> dismiss());
        binding.btInvite.setOnClickListener(v -> invite());
        return binding.getRoot();
    }

    public void invite() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard and the share intent carry the same text.
        clipboard.setPrimaryClip(ClipData.newPlainText("", myHelp.getShareContent()));
        ToastUtils.showToast(R.string.copied_successfully);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, myHelp.getShareContent());
        startActivity(Intent.createChooser(intent, null));
        dismiss();
    }
}
