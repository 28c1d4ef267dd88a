/*
 * A bottom sheet that shows one drama's cover, title, keywords, introduction and episode status.
 * It has buttons to play, add the drama to or remove it from the user's list, share, and close.
 * The drama passed to the constructor is swapped for the record DramaService finds under the same
 * id. It is saved as JSON so a recreated sheet can rebuild itself. Toggling the list updates the
 * icon and flag at once, then sends the request, restoring both if the request fails. Play is
 * handed to the listener the host sets.
 */
package app.dialog;

import app.binding.DialogEpisodeIntroductionBinding;
import app.util.AppUtils;
import app.util.ToastUtils;
import app.util.UserManager;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import analytics.BuriedTracker;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dalnelia.goshort.R;
import com.dalnelia.goshort.greendao.service.DramaService;
import com.dalnelia.goshort.http.bean.BeanCollect;
import com.dalnelia.goshort.http.bean.BeanHomeBanner;
import com.dalnelia.goshort.http.callback.Callback;
import com.dalnelia.goshort.mvp.base.CCApplication;
import com.dalnelia.goshort.mvp.model.CollectModel;

import java.util.HashMap;
import java.util.Map;

public class DramaOptionsSheet extends BottomSheetDialogFragment {
	public Listener listener;
	public DialogEpisodeIntroductionBinding binding;
	public BeanHomeBanner banner;
	public Context context;
	public DramaService dramaService;
	/**
	 * Set while a collect request is in flight; requestCollect returns at once while it is true.
	 */
	public boolean collecting = false;

	public DramaOptionsSheet(Context context, BeanHomeBanner banner) {
		this.banner = banner;
		this.context = context;
		dramaService = new DramaService();
		// When a record exists for this drama id, it replaces the passed banner for everything the
		// sheet shows and sends.
		BeanHomeBanner history = dramaService.findByDramaId(banner.getDramaId());
		if (history != null) {
			this.banner = history;
		}
	}

	/** The system recreates the sheet with this (after a rotation) and hands back its drama. */
	public DramaOptionsSheet() {
	}

	/**
	 * status is the new flag value chosen by the click, 1 or 2; on success the server's returned
	 * status is stored and the application is asked to refresh its lists.
	 */
	private void requestCollect(final int status) {
		if (collecting) return;
		collecting = true;

		CollectModel collectModel = new CollectModel();
		Map<String, String> params = new HashMap<>();
		params.put("token", UserManager.getToken());
		params.put("dramaId", String.valueOf(banner.getDramaId()));
		params.put("status", String.valueOf(status));
		collectModel.params = params;
		collectModel.execute(new Callback<BeanCollect>() {
			@Override
			public void onSuccess(int code, String msg, BeanCollect data) {
				collecting = false;
				banner.setIsCollect(data.getCollectStatus());
				CCApplication.getInstance().notifyRefreshLists();
			}

			@Override
			public void onFailure(int code, String msg) {
				collecting = false;
				// Revert the state toggled on click
				if (status == 2) {
					// A failed change to 2 puts the flag back to 1 with its icon, and a failed
					// change to 1 puts it back to 2.
					banner.setIsCollect(1);
					binding.tvMyList.setCompoundDrawablesWithIntrinsicBounds(null, binding.getRoot().getResources().getDrawable(R.mipmap.icon_item_history_collcet, null), null, null);
				} else {
					banner.setIsCollect(2);
					binding.tvMyList.setCompoundDrawablesWithIntrinsicBounds(null, binding.getRoot().getResources().getDrawable(R.mipmap.icon_item_history_collect_none, null), null, null);
				}
				ToastUtils.showToast(R.string.collection_failed);
			}
		});
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		getDialog().getWindow();
		super.onActivityCreated(savedInstanceState);
		// Any dismissal of the underlying dialog, such as the back key, also removes the fragment;
		// dismissAllowingStateLoss avoids an exception if the activity state was already saved.
		getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				dismissAllowingStateLoss();
			}
		});
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
		// After recreation the constructor's arguments are gone, so the context comes from the
		// activity and the banner is parsed back from the JSON written in onSaveInstanceState.
		if (savedInstanceState != null) {
			context = requireActivity();
			banner = JSON.parseObject(savedInstanceState.getString("banner"), BeanHomeBanner.class);
		}
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		// fastjson writes the whole banner, including its current collect flag, under the "banner"
		// key that onCreate reads back.
		outState.putString("banner", JSON.toJSONString(banner));
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = DialogEpisodeIntroductionBinding.inflate(getLayoutInflater(), container, false);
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
		// design_bottom_sheet is the Material container around the content; clearing its
		// background leaves only the inflated layout's own background visible.
		View bottomSheet = dialog.getWindow().findViewById(R.id.design_bottom_sheet);
		bottomSheet.setBackgroundResource(android.R.color.transparent);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		binding.close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		binding.btPlay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a listener, Play just closes the sheet.
				if (listener != null) {
					listener.onPlay();
				}
				dismiss();
			}
		});

		binding.tvMyList.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Flag 2 flips to 1, and 1 or any other value flips to 2; the icon and flag change
				// before the request, so the tap shows at once.
				if (banner.getIsCollect() == 2) {
					binding.tvMyList.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_item_history_collcet, null), null, null);
					banner.setIsCollect(1);
					requestCollect(1);
				} else {
					binding.tvMyList.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_item_history_collect_none, null), null, null);
					banner.setIsCollect(2);
					requestCollect(2);
				}

				// The tracked content is the flag after the toggle, so it is 1 when the drama was
				// just switched from 2.
				Map<String, String> param = new HashMap<>();
				param.put("key", "home_3");
				param.put("date", String.valueOf(System.currentTimeMillis()));
				param.put("dramaId", String.valueOf(banner.getDramaId()));
				param.put("content", String.valueOf(banner.getIsCollect()));
				BuriedTracker.getInstance().track(param);
			}
		});
		binding.tvShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The share sheet is added as a child of this fragment, and the tap is tracked as
				// home_4 with the time and drama id.
				BannerShareSheet sheet = new BannerShareSheet(getActivity());
				sheet.setBanner(banner);
				sheet.show(getChildFragmentManager(), sheet.getTag());
				BuriedTracker.getInstance().trackDrama("home_4", System.currentTimeMillis(), banner.getDramaId());
			}
		});
		// Without a banner, the views keep their layout defaults.
		if (banner != null) {
			RequestOptions options = new RequestOptions().placeholder(R.drawable.border_gray10);
			RequestOptions roundedCorners = RequestOptions.bitmapTransform(new RoundedCorners(AppUtils.dpToPx(context, 10.0F)));
			// The cover skips Glide's memory cache and is center-cropped, then rounded by 10 dp.
			Glide.with(context)
					.asBitmap()
					.skipMemoryCache(true)
					.load(banner.getCoverImgUrl())
					.apply(roundedCorners)
					.transform(new CenterCrop(), new RoundedCorners(AppUtils.dpToPx(context, 10.0F)))
					.into(binding.ivCover);
			boolean rtlLanguage = false;
			String lang = CCApplication.getInstance().getSystemLanguage();
			// Arabic and Farsi system languages align the three text blocks to the end edge.
			if (lang.equals("ar")) {
				rtlLanguage = true;
			}
			if (lang.equals("fa")) {
				rtlLanguage = true;
			}
			if (rtlLanguage) {
				binding.tvTitle.setGravity(Gravity.END);
				binding.tvAuthorName.setGravity(Gravity.END);
				binding.tvIntroduction.setGravity(Gravity.END);
			}

			binding.tvTitle.setText(banner.getDramaTitle());
			binding.tvAuthorName.setText(banner.getDramaKeywords());
			binding.tvIntroduction.setText(banner.getDramaIntroduction());
			// Completed status 1 shows updated over total episodes, such as 12/40 plus the
			// episodes word; any other value shows only the total, such as 40.
			if (banner.getCompletedStatus() == 1) {
				binding.tvCompletedStatus.setText(AppUtils.getString(R.string.serializing) + " . ");
				binding.tvEpisode.setText(banner.getUpdateEpisodeCount() + "/" + banner.getTotalEpisodeCount() + " " + AppUtils.getString(R.string.episodes));
			} else {
				binding.tvCompletedStatus.setText(AppUtils.getString(R.string.completed) + " . ");
				binding.tvEpisode.setText(banner.getTotalEpisodeCount() + " " + AppUtils.getString(R.string.episodes));
			}

			// Flag 2 shows the collect_none icon and any other value the collcet icon, matching
			// the toggle in the click handler.
			if (banner.getIsCollect() == 2) {
				binding.tvMyList.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_item_history_collect_none, null), null, null);
			} else {
				binding.tvMyList.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_item_history_collcet, null), null, null);
			}
		}
	}

	public interface Listener {
		void onPlay();
	}
}
