/*
 * Binds country beans to rows whose root view is itself the TextView, showing each bean's getEn
 * value.
 */
package country;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnelia.goshort.R;
import com.dalnelia.goshort.http.bean.BeanCountryCode;

import base.BaseRecyclerAdapter;

/**
 * Rows of the nationality list: one country's name each.
 */
public class CountryCodeAdapter extends BaseRecyclerAdapter {

    public CountryCodeAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // A bare anonymous holder is enough because binding casts itemView directly, so the root
        // of item_country_code must be a TextView.
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_country_code, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object data, int position) {
        ((TextView) holder.itemView).setText(((BeanCountryCode) data).getEn());
    }
}
