/*
 * Shows a blurred copy of the part of another view that lies behind this image view. refreshBG
 * builds the background view's drawing cache, and getBitmap crops it to this view's screen bounds.
 * blur(Bitmap, ImageView, float) then shrinks the crop by scaleFactor, runs a RenderScript blur
 * and sets the result as this view's image.
 */
package com.dalnelia.goshort.views.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public class BlurBGImageView extends ImageView {
	/**
	 * Latest blurred bitmap set on this view; it is recycled at the start of the next blur.
	 */
	Bitmap overlay = null;

	/**
	 * Integer divisor for both sides of the crop, so it must be at least 1.
	 */
	int scaleFactor = 2;
	int radius = 8;

	public BlurBGImageView(Context context) {
		super(context);
	}

	public BlurBGImageView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public BlurBGImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	private void blur(Bitmap bkg, ImageView view, float radius) {
		if (overlay != null)
			overlay.recycle();

		// A 400 by 300 crop with scaleFactor 2 becomes 200 by 150 before blurring.
		overlay = Bitmap.createScaledBitmap(bkg, bkg.getWidth() / scaleFactor,
				bkg.getHeight() / scaleFactor, false);
		// The helper recycles the bitmap it is given, so overlay must take its return value.
		overlay = blur(getContext(), overlay, radius);
		view.setImageBitmap(overlay);
	}

	/**
	 * 利用renderscript进行bitmap高斯模糊
	 *
	 * @param context    上下文
	 * @param sentBitmap 被模糊的bitmap
	 * @param radius     模糊度系数
	 * @return 模糊后的bitmap
	 */
	private Bitmap blur(Context context, Bitmap sentBitmap, float radius) {
		//创建RenderScript
		RenderScript rs = RenderScript.create(context);

		//创建ARGB_8888格式的输出bitmap
		Bitmap bitmap = Bitmap.createBitmap(sentBitmap.getWidth(), sentBitmap.getHeight(), Bitmap.Config.ARGB_8888);

		//创建一个模糊效果的RenderScript的工具对象
		ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

		//创建一个分配对象，用于存储要进行操作的数据
		Allocation allIn = Allocation.createFromBitmap(rs, sentBitmap);
		// Output allocation backed by a bitmap of the same size and ARGB_8888 format, so the blur
		// writes one output pixel per input pixel.
		Allocation allOut = Allocation.createFromBitmap(rs, bitmap);

		//设置模糊半径
		blurScript.setRadius(radius);

		//设置输入
		blurScript.setInput(allIn);
		//设置输出
		blurScript.forEach(allOut);

		// Moves the blurred pixels from the allocation back into the returned bitmap.
		allOut.copyTo(bitmap);

		//回收了资源
		sentBitmap.recycle();

		//退出操作
		rs.destroy();

		return bitmap;
	}




	private Bitmap getBitmap(View v) {
		Bitmap bitmap = v.getDrawingCache();
		if (bitmap != null) {
			int width = getWidth();
			int height = getHeight();
			int[] location = new int[2];
			getLocationOnScreen(location);
			int x = location[0];
			int y = location[1];
			int[] viewLocation = new int[2];
			v.getLocationOnScreen(viewLocation);
			int viewX = viewLocation[0];
			int viewY = viewLocation[1];
			// The crop origin is this view's screen position minus the background's. At (40, 300)
			// over a background at (0, 100) it starts at (40, 200). A crop running past the cache
			// edge throws, and refreshBG catches it.
			bitmap = Bitmap.createBitmap(bitmap, x-viewX, y-viewY, width, height);
		}
		return bitmap;
	}

	public void refreshBG(View backgroundView) {
		// getBitmap reads the drawing cache, so the cache is built first and turned off again at
		// the end.
		backgroundView.setDrawingCacheEnabled(true);
		backgroundView.buildDrawingCache();
		Bitmap img = null;
		try {
			img = getBitmap(backgroundView);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (img != null) {
			blur(img, BlurBGImageView.this, radius);
			img.recycle();
		}
		backgroundView.setDrawingCacheEnabled(false);

	}

	public void setScaleFactor(int scaleFactor) {
		this.scaleFactor = scaleFactor;
	}
}
