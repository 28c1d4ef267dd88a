/*
 * Title bar that inflates title_layout into itself and fills its left image, left text, title and
 * right parts from XML attributes. The constructor reads the attributes first and then applies
 * them to the inflated children. Getters hand out those children, and the setters change the title
 * text, its colour, and the visibility of the back area and right-hand parts.
 */
package com.dalnelia.goshort.views.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.dalnelia.goshort.R;

import ui.attrs.ViewStyleables;

/**
 * 标题
 */
public class CustomerTitle extends LinearLayout {
	private LinearLayout rootView;
	private LinearLayout mBack;
	private ImageView mLeftImg;
	private TextView mLeftText;
	private TextView mTitle;
	private ImageView mRightImg;
	private TextView mRightText;


	private Drawable leftImage;
	private Drawable rightImage;
	private CharSequence leftText;
	private CharSequence centerText;
	private CharSequence rightText;
	private int centerTextColor;

	public CustomerTitle(Context context) {
		this(context, null);
	}

	public CustomerTitle(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, -1);
	}

	public CustomerTitle(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// initData applies the fields that initAttrs fills, so this order is required.
		initAttrs(context, attrs);
		initData(context);
	}

	private void initAttrs(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs, ViewStyleables.CustomerTitleBar);
		leftImage = typedArray.getDrawable(ViewStyleables.CustomerTitleBar_left_image);
		rightImage = typedArray.getDrawable(ViewStyleables.CustomerTitleBar_right_image);

		centerText = typedArray.getText(ViewStyleables.CustomerTitleBar_center_text);
		leftText = typedArray.getText(ViewStyleables.CustomerTitleBar_left_text);
		rightText = typedArray.getText(ViewStyleables.CustomerTitleBar_right_text);
		// Integer.MAX_VALUE marks an absent colour attribute; in that case initData leaves the
		// layout's own title colour.
		centerTextColor = typedArray.getColor(ViewStyleables.CustomerTitleBar_center_text_color, Integer.MAX_VALUE);
	}

	private void initData(Context context) {
		// With this view as root, the layout is attached under this view and this view itself is
		// returned, so rootView is this view.
		rootView = (LinearLayout) View.inflate(context, R.layout.title_layout, this);
		mBack = rootView.findViewById(R.id.back);
		mLeftImg = rootView.findViewById(R.id.left_img);
		mLeftText = rootView.findViewById(R.id.left_text);
		mTitle = rootView.findViewById(R.id.tv_title);
		mRightImg = rootView.findViewById(R.id.im_right);
		mRightText = rootView.findViewById(R.id.right_text);

		// The left image is shown only when an attribute supplies it, and is removed from layout
		// otherwise.
		if (null != leftImage) {
			mLeftImg.setImageDrawable(leftImage);
			mLeftImg.setVisibility(VISIBLE);
		} else {
			mLeftImg.setVisibility(GONE);
		}

		// Only null is skipped here. The centre and right texts also skip an empty value and keep
		// the layout's text.
		if (null != leftText) {
			mLeftText.setText(leftText);
		}

		if (!TextUtils.isEmpty(centerText)) {
			mTitle.setText(centerText);
		}

		if (!TextUtils.isEmpty(rightText)) {
			mRightText.setText(rightText);
		}

		if (centerTextColor != Integer.MAX_VALUE) {
			mTitle.setTextColor(centerTextColor);
		}

		// The right image's visibility stays as the layout sets it; showImRight changes it.
		if (null != rightImage) {
			mRightImg.setImageDrawable(rightImage);
		}
	}

	// ---------------------------------------------------------
//                      穿透性设置
//-----------------------------------------------------------
	@Override
	public LinearLayout getRootView() {
		// Returns this title view, the inflation root, rather than the top of the window's
		// hierarchy.
		return rootView;
	}

	/**
	 * 得到返回按钮
	 */
	public LinearLayout getBackView() {
		return mBack;
	}

	public ImageView getImLeft() {
		return mLeftImg;
	}

	public ImageView getImRight() {
		return mRightImg;
	}

	public TextView getLeftText() {
		return mLeftText;
	}

	public TextView getRightText() {
		return mRightText;
	}

	/**
	 * 设置题目颜色
	 */
	public void setTextColor(@ColorInt int color) {
		mTitle.setTextColor(color);
	}

	/**
	 * 设置标题
	 */
	public void setTitle(String title) {
		// A null or empty title is ignored, keeping the current text.
		if (!TextUtils.isEmpty(title)) {
			mTitle.setText(title);
		}
	}

	/**
	 * 返回按钮是否显示
	 */
	public void showBack(boolean b) {
		mBack.setVisibility(b ? View.VISIBLE : View.GONE);
	}

	/**
	 * 右侧按钮是否显示
	 */
	public void showImRight(boolean b) {
		mRightImg.setVisibility(b ? View.VISIBLE : View.GONE);
	}

	/**
	 * 右侧文字是否显示
	 */
	public void showRightText(boolean b) {
		mRightText.setVisibility(b ? View.VISIBLE : View.GONE);
	}
}
