package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dalnelia.goshort.R;

import app.binding.DialogGoodReviewsBinding;

/** Asks for a review: the store page of the app, or later. */
public class ReviewDialog extends Dialog {
    public DialogGoodReviewsBinding binding;

    public ReviewDialog(Context context) {
        super(context, R.style.Picture_Theme_Dialog);
        binding = DialogGoodReviewsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.btGoodReview.setOnClickListener(v -> {
            // The package id comes from the context, so the link follows the installed app.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
            dismiss();
        });
        binding.btFeedback.setOnClickListener(v -> dismiss());
        binding.btNextTime.setOnClickListener(v -> dismiss());
    }
}
