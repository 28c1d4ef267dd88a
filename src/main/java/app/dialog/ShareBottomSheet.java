/*
 * Presents a bottom sheet that shares one caller-supplied string, set through setShareContent, by
 * clipboard, Facebook, LINE, WeChat, Instagram, SMS or email. Every option sends that string
 * unchanged, and onClick returns at once when it is null or empty. onViewCreated routes all seven
 * buttons to onClick and initializes the Facebook SDK, and each helper builds an Intent that
 * startFragmentActivity launches. The string and context are restored in onCreate after
 * recreation, and Facebook results reach the callbackManager through onActivityResult.
 */
package app.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.binding.ShareDialogBinding;
import app.util.ToastUtils;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.safedk.android.utils.Logger;
import com.dalnelia.goshort.R;

import java.util.ArrayList;
import java.util.List;

public class ShareBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener {
    public ShareDialogBinding binding;
    /**
     * Sent verbatim by every option, including the email body; saved and restored under the key
     * shareContent.
     */
    public String shareContent; // 分享内容
    public CallbackManager callbackManager;
    public ShareDialog shareDialog;
    /**
     * Set by the one-argument constructor, or from requireActivity() on recreation; used for
     * clipboard access.
     */
    public Context context;

    public ShareBottomSheet(Context context) {
        // 保存Context引用
        this.context = context;
    }

    /** The system recreates the sheet with this (after a rotation) and hands back its content. */
    public ShareBottomSheet() {
    }

    /**
     * The body comes from the shareContent field rather than the url parameter, and onClick passes
     * that same field, so both hold the same text; the subject is empty.
     */
    public final void shareByEmail(String url) {
        Uri uriData = Uri.parse("mailto:");
        PackageManager packageManager = getActivity().getPackageManager();
        List<ApplicationInfo> packages = packageManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
        // 去除一些相同的邮箱
        List<String> packageNames = new ArrayList<>();
        List<Intent> resolveInfoList = new ArrayList<>();
        // One entry per unique installed package; only whether the list is empty decides between
        // opening the chooser and logging.
        for (ApplicationInfo ai : packages) {
            String appName = ai.packageName;
            if (!packageNames.contains(appName)) {
                packageNames.add(appName);
                resolveInfoList.add(getActivity().getPackageManager().getLaunchIntentForPackage(appName));
            }
        }

        if (!resolveInfoList.isEmpty()) {
            Intent data = new Intent(Intent.ACTION_SENDTO, uriData);
            data.putExtra(Intent.EXTRA_SUBJECT, "");

            data.putExtra(Intent.EXTRA_TEXT, shareContent);
            Intent chooserIntent = Intent.createChooser(data, "");
            if (chooserIntent != null) {
                startFragmentActivity(this, chooserIntent);
            } else {
                Log.d("openEmail", "没有邮箱类型应用1");
            }
        } else {
            Log.d("openEmail", "没有邮箱类型应用2");
        }
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    /**
     * The message goes into sms_body for the default messaging app; a failure to start, such as no
     * app for smsto:, is printed and swallowed.
     */
    public final void shareBySms(String message) {
        try {
            // 通过smsto URI调起系统默认短信应用发送
            Uri smsToUri = Uri.parse("smsto:");
            Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
            intent.putExtra("sms_body", message);
            startFragmentActivity(this, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The given string is sent as plain text straight to the Instagram package; a missing app's
     * ActivityNotFoundException is ignored.
     */
    public final void shareToInstagram(String videoUrl) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");

            // 设置 instagram 客户端包名
            intent.setPackage("com.instagram.android");

            Uri uri = Uri.parse(videoUrl);
            intent.putExtra(Intent.EXTRA_TEXT, videoUrl);

            startFragmentActivity(this, intent);
        } catch (Exception ignored) {

        }
    }

    /**
     * The explicit launch carries no text, so the string is copied to the clipboard afterwards for
     * pasting; a failed launch skips the copy and its toast.
     */
    public final void shareToWeChat(String videoUrl) {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startFragmentActivity(this, intent);
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                ClipData clip = ClipData.newPlainText("text", videoUrl);
                clipboard.setPrimaryClip(clip);
                ToastUtils.showToast(R.string.copied_successfully);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        getDialog().getWindow();
        super.onActivityCreated(savedInstanceState);
        // Any dismissal of the dialog also removes the fragment, without the exception a commit
        // would raise after state was saved.
        getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Relies on callbackManager having been created by a Facebook tap in onClick.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // 检查 shareContent 是否为空
        if (TextUtils.isEmpty(shareContent)) {
            // 如果为空，直接返回
            return;
        }

        // Null or empty content has already returned above, so every branch below gets a non-empty
        // string.
        final int id = v.getId();
        if (id == R.id.copy_link) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                ClipData clip = ClipData.newPlainText("text", shareContent);
                clipboard.setPrimaryClip(clip);
                ToastUtils.showToast(R.string.copied_successfully);
            }
        } else if (id == R.id.share_facebook) {
            // A fresh manager and dialog are made per tap; the registered handlers are empty, so
            // success, cancel and error cause no visible reaction.
            callbackManager = CallbackManager.Factory.create();

            shareDialog = new ShareDialog(this.getActivity());

            shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
                @Override
                public void onSuccess(Sharer.Result result) {
                    this.handleResult(result);
                }

                private void handleResult(final Sharer.Result result) {
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onError(FacebookException error) {
                }
            });

            shareToFacebook(shareContent);
        } else if (id == R.id.share_line) {
            try {
                Uri uri = Uri.parse("line://msg/text/" + Uri.encode(shareContent));
                startFragmentActivity(this, new Intent(Intent.ACTION_VIEW, uri));
            } catch (Exception ignored) {

            }
        } else if (id == R.id.share_wechat) {
            shareToWeChat(shareContent);
        } else if (id == R.id.share_instagram) {
            shareToInstagram(shareContent);
        } else if (id == R.id.share_messages) {
            shareBySms(shareContent);
        } else if (id == R.id.share_mail) {
            shareByEmail(shareContent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
        // A non-null bundle means recreation: the no-argument constructor left context and
        // shareContent unset, so both are rebuilt here.
        if (savedInstanceState != null) {
            context = requireActivity();
            shareContent = savedInstanceState.getString("shareContent");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A plain String goes into the bundle directly under the key onCreate reads.
        outState.putString("shareContent", shareContent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ShareDialogBinding.inflate(getLayoutInflater(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        View bottomSheet = dialog.getWindow().findViewById(R.id.design_bottom_sheet);
        // Clearing the bottom sheet container's background leaves only the inflated layout's own
        // background visible; by onStart the dialog and its window exist.
        bottomSheet.setBackgroundResource(android.R.color.transparent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.copyLink.setOnClickListener(this::onClick);
        binding.shareLine.setOnClickListener(this::onClick);
        binding.shareInstagram.setOnClickListener(this::onClick);
        binding.shareMessages.setOnClickListener(this::onClick);
        binding.shareMail.setOnClickListener(this::onClick);
        binding.shareWechat.setOnClickListener(this::onClick);
        binding.shareFacebook.setOnClickListener(this::onClick);
        // Initialized on every view creation, before any button can be tapped.
        FacebookSdk.sdkInitialize(getActivity());
    }

    /**
     * Builds link-share content from the URL and shows it in a Facebook ShareDialog over the
     * activity.
     */
    public final void shareToFacebook(String shareLink) {
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(shareLink))
                .build();

        ShareDialog shareDialog = new ShareDialog(this.getActivity());
        shareDialog.show(content);
    }

    /**
     * Starts the intent after writing a fixed log line; a null intent is skipped, while exceptions
     * from startActivity, such as no matching app, reach the caller.
     */
    public static void startFragmentActivity(Fragment fragment, android.content.Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }

        fragment.startActivity(intent);
    }
}
