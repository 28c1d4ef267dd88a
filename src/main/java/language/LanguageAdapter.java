/*
 * Binds language beans to rows with a title and a check icon that follows each bean's isSelect
 * flag, so changing the choice means updating the flags and rebinding.
 */
package language;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnelia.goshort.R;
import com.dalnelia.goshort.http.bean.BeanLanguage;

import base.BaseRecyclerAdapter;

/**
 * Rows of the language page: the language's name, checked when it is the app's language.
 */
public class LanguageAdapter extends BaseRecyclerAdapter {

    public LanguageAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new LanguageHolder(inflater.inflate(R.layout.item_language, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object data, int position) {
        LanguageHolder h = (LanguageHolder) holder;
        BeanLanguage language = (BeanLanguage) data;
        h.titleView.setText(language.getTitle());
        // Both states set an image, so a recycled row never keeps another row's check.
        h.checkView.setImageResource(language.isSelect() ? R.mipmap.check_yes : R.mipmap.check_no);
    }

    /**
     * Holds the title and check views, looked up once for each created row.
     */
    public static class LanguageHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView checkView;

        public LanguageHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            checkView = itemView.findViewById(R.id.iv_check);
        }
    }
}
