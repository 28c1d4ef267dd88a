/*
 * Popup wrapping one padded TextView with white 12sp text, at most 240 dp wide and sized to its
 * content, over a border_gray10 background.
 */
package ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalnelia.goshort.R;

import app.util.AppUtils;

/**
 * Tip shown under a help icon; closes on a touch outside
 */
public class TooltipPopup extends PopupWindow {
    public TextView textView;

    public TooltipPopup(Context context, String text) {
        super(context);
        textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(12);
        textView.setMaxWidth(AppUtils.dp2px(context, 240));
        int padding = AppUtils.dp2px(context, 8);
        textView.setPadding(padding, padding, padding, padding);
        textView.setBackgroundResource(R.drawable.border_gray10);
        setContentView(textView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background together with outside-touchable lets a touch outside the popup dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        // Focusable, so the popup takes key input and a back press closes it.
        setFocusable(true);
    }
}
