/*
 * Toast that shows its text in a custom_toast_layout view; both setText overloads write into that
 * layout's TextView.
 */
package com.dalnelia.goshort.views.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dalnelia.goshort.R;
import com.dalnelia.goshort.mvp.base.CCApplication;

public class CustomToast extends Toast {

	private TextView mTextView;

	public CustomToast(Context context) {
		super(context);
		View view = LayoutInflater.from(context).inflate(R.layout.custom_toast_layout, null);
		mTextView = view.findViewById(R.id.custom_toast_text);
		setView(view);
	}

	public void setText(String text) {
		mTextView.setText(text);
	}

	@Override
	public void setText(int id) {
		// The resource id is resolved through the application instance, not the context passed to
		// the constructor.
		mTextView.setText(CCApplication.getInstance().getString(id));
	}
}
