/*
 * Shows a promoted-ad dialog with a rounded, center-cropped image loaded from imageUrl, a count of
 * ads viewed today and two buttons. The image URL comes in through the constructor. It is written
 * to the saved-state bundle under "imageUrl" and read back in onCreate, so a recreated dialog
 * loads the same image. Tapping the view-ad button passes the tapped view to the optional
 * OnViewAdListener and then dismisses; the close button only dismisses.
 */
package app.recharge;

import app.util.AppUtils;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.dalnelia.goshort.R;
import com.dalnelia.goshort.http.bean.BeanAdInfo;
import com.dalnelia.goshort.mvp.base.CCApplication;

import app.binding.AdDialogBinding;

import xyz.doikki.videoplayer.util.PlayerUtils;

public class PromoteAdDialog extends DialogFragment {

    /**
     * Set in onCreateView; onViewCreated reads its image, text and button views.
     */
    public AdDialogBinding binding;
    public String imageUrl;

    /**
     * Optional; when it is null the view-ad button only dismisses the dialog.
     */
    public OnViewAdListener listener;
    public PromoteAdDialog(String url){
        imageUrl = url;
    }

    /** The system recreates the dialog with this (after a rotation) and hands back its image. */
    public PromoteAdDialog() {
    }

    public void setListener(OnViewAdListener listener){
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateDialog, so 70% of the screen width replaces the screenWidth-80
        // set there; on a 1080 px screen the window becomes 756 px wide.
        int width = (int) (PlayerUtils.getScreenWidth(getContext(), false) * 0.7);
        getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(androidx.fragment.app.DialogFragment.STYLE_NORMAL, R.style.Picture_Theme_Dialog);
        // Only set on recreation; a freshly built dialog keeps the URL from its constructor.
        if (savedInstanceState != null) {
            imageUrl = savedInstanceState.getString("imageUrl");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imageUrl", imageUrl);
    }

    @Override
    public @NonNull
    Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            int screenWidth = PlayerUtils.getScreenWidth(getContext(), false);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            // Copying the current attributes first keeps every other window setting while width
            // becomes the screen width minus 80 px and height follows the content.
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width =  screenWidth-80;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Hides the title bar; Android requires the feature request before the dialog's content is
        // added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = AdDialogBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        int screenWidth = PlayerUtils.getScreenWidth(getContext(), false);
        int width = (int) (screenWidth * 0.7);
        // The image height is 1.33 times 70% of the screen width; on a 1080 px screen 756 * 1.33 =
        // 1005.48, cast down to 1005 px.
        int height = (int) (width*1.33);

        binding.img.getLayoutParams().height = height;

        BeanAdInfo adInfo = CCApplication.getInstance().getAdInfoValue();
        // When the application holds no ad info yet, the viewed-today text stays as laid out.
        if (adInfo != null){
            binding.adsViewed.setText(String.format(AppUtils.getString(R.string.viewed_today), adInfo.getAdsViewed(), adInfo.getTotalAds()));
        }
        // Loads the URL as a bitmap, shows a half-size thumbnail until the full image arrives,
        // skips the fade-in, then center-crops and rounds the corners by 10 dp.
        Glide.with(getContext()).asBitmap()
                .skipMemoryCache(false)
                .load(imageUrl)
                .dontAnimate()
                .thumbnail(0.5f)
                .transform(new CenterCrop(), new RoundedCorners(AppUtils.dp2px(getContext(), 10)))
                .into(binding.img);

        binding.viewAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called first when set; the dialog dismisses either way.
                if (listener!=null){
                    listener.onViewAd(v);
                }
                dismiss();
            }
        });
        binding.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });
    }

   /**
    * Receives the tapped view-ad button when the user chooses to view the ad.
    */
   public interface OnViewAdListener{
        void onViewAd(View v);
    }
}
